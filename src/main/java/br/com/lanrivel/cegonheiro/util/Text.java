/*
 * Static string helpers: null-safe emptiness, extension extraction from paths or URLs,
 * nth-occurrence search, and joining or splitting lists around a separator.
 */
package br.com.lanrivel.cegonheiro.util;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Text {

    public static boolean isEmpty(String string) {
        return (string == null || string.length() == 0);
    }

    public static String getExtensionFromPathOrURL(String path) {
        if(path.indexOf("?") > -1) {
            path = path.substring(0, path.indexOf("?"));
        }
        if(path.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = path.substring(path.lastIndexOf(".") + 1);
            if(ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if(ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    /**
     * Index of the nth occurrence counting from 1, or -1 if fewer exist; n of 0 or less returns
     * the first. Each search restarts one past the last hit, so overlaps count: "aaa", "aa", 2
     * gives 1.
     */
    public static int ordinalIndexOf(String str, String substr, int n) {
        int pos = str.indexOf(substr);
        while (--n > 0 && pos != -1) {
            pos = str.indexOf(substr, pos + 1);
        }
        return pos;
    }

    /**
     * Empty items before the first non-empty one vanish because s stays "": ["", "a"] with ","
     * gives "a", while ["a", "", "b"] gives "a,,b".
     */
    public static String joinList(String glue, List<String> list) {

        String s = "";
        for (String item : list) {

            if(s.equals("")) {
                s = item;

            } else {
                s += glue + item;
            }
        }

        return s;
    }

    /**
     * A null list yields "".
     */
    public static String joinIntList(String glue, List<Integer> list) {

        String s = "";
        if(list != null) {
            for (Integer item : list) {

                if (s.equals("")) {
                    s = item + "";

                } else {
                    s += glue + item;
                }
            }
        }

        return s;
    }

    /**
     * glue is a regular expression for String.split; parts that fail to parse, blanks included,
     * are logged and dropped, so "1,x,3" gives [1, 3] and "" gives an empty list.
     */
    public static List<Integer> splitIntList(String glue, String s) {

        List<Integer> list = new ArrayList<>();
        if(s != null) {
            for (String sitem : s.split(glue)) {

                try {
                    list.add(Integer.parseInt(sitem));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

}
