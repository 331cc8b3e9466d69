package br.com.lanrivel.cegonheiro.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the user types them and the server sends them ("dd/MM/yyyy HH:mm:ss" or
 * "dd/MM/yyyy"), and in the API date format ("yyyy-MM-dd", birth dates). Parsing is strict and
 * gives null for a text that is not a valid date.
 */
public class DateUtil {
    private static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";
    private static final String LOCALE_DATE_FORMAT = "dd/MM/yyyy";
    private static final String API_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Reads "dd/MM/yyyy HH:mm:ss" or "dd/MM/yyyy". Null for null, empty or invalid text.
     */
    public static Date fromString(String text) {
        Date date = parse(text, DATE_TIME_FORMAT);

        return date != null ? date : parse(text, LOCALE_DATE_FORMAT);
    }

    public static Date fromAPIDateFormat(String text) {
        return parse(text, API_DATE_FORMAT);
    }

    /**
     * Null for a null date.
     */
    public static String toAPIDateFormat(Date date) {
        return date == null ? null : new SimpleDateFormat(API_DATE_FORMAT).format(date);
    }

    public static String toLocaleDateFormat(Date date) {
        return new SimpleDateFormat(LOCALE_DATE_FORMAT).format(date);
    }

    // The whole text must match the format
    private static Date parse(String text, String format) {
        if (text == null) {
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setLenient(false);

        ParsePosition position = new ParsePosition(0);
        Date date = dateFormat.parse(text, position);

        return position.getIndex() == text.length() ? date : null;
    }
}
