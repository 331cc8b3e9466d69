/*
 * Reports whether a JSON field is missing, explicitly null or holds an empty string, so callers
 * can treat all three as absent.
 */
package br.com.lanrivel.cegonheiro.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSON {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///
    public static boolean nullOrEmptyString(JSONObject object, String field) throws JSONException {
        return object.isNull(field) || object.getString(field).isEmpty();
    }
}
