/*
 * Returns a new day/month/year 24-hour formatter on each call; SimpleDateFormat is not
 * thread-safe, so instances are never shared between callers.
 */
package br.com.lanrivel.cegonheiro.util;

import java.text.SimpleDateFormat;

public class Locale {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///
    public static SimpleDateFormat getDateTimeFormatter() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm");
    }
}
