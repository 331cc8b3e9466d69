/*
 * Lenient readers over org.json objects that return null for absent values instead of throwing.
 */
package br.com.lanrivel.cegonheiro.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Accepts an Integer or a numeric string. A missing key, an empty string or another type, such
     * as a Double, gives null. A non-numeric string throws NumberFormatException.
     */
    public static Integer getInt(JSONObject object, String key) throws JSONException {
        if (object.has(key)) {
            Object value = object.get(key);

            if (value instanceof Integer)
                return (Integer)value;

            if (value instanceof String) {
                String stringValue = (String)value;

                if (!stringValue.isEmpty())
                    return Integer.parseInt(stringValue);
            }
        }

        return null;
    }

    /**
     * The string at the key, or null for a missing key or a JSON null.
     */
    public static String optString(JSONObject object, String key) throws JSONException {
        return object.isNull(key) ? null : object.getString(key);
    }

}
