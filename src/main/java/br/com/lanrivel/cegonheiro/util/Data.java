/*
 * Saves and reads booleans, strings and longs in one private SharedPreferences file named by
 * SP_ID, reached through the application context from AppController. Each save method takes a new
 * editor and commits before returning, and each load method reads the file directly. When no
 * application context exists, saves do nothing and loads return the caller's default, so a missing
 * context looks the same as an absent key.
 */
package br.com.lanrivel.cegonheiro.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.lanrivel.cegonheiro.AppController;

import java.util.Map;

public class Data {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Attributes ///
    private static final String SP_ID = "evo-sp";

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///
    private static Context getContext() {
        return AppController.getAppContext();
    }

    /**
     * Returns null instead of throwing when the context is absent, and the load methods fall back
     * to their defaults on that null.
     */
    private static SharedPreferences getSharedPreferences() {
        Context context = Data.getContext();

        if (context == null) {
            return null;
        }

        return context.getSharedPreferences(SP_ID, Context.MODE_PRIVATE);
    }

    /**
     * Each call yields a new editor, so pending changes are never shared between two save calls.
     */
    private static SharedPreferences.Editor getEditor() {
        Context context = Data.getContext();

        if (context == null) {
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences(SP_ID, Context.MODE_PRIVATE);

        return sp.edit();
    }

    public static void saveBoolean(String field, Boolean value) {
        SharedPreferences.Editor editor = Data.getEditor();

        if (editor == null) {
            return;
        }

        // putBoolean takes a primitive, so a null value throws NullPointerException when it is
        // unboxed.
        editor.putBoolean(field, value);
        // commit writes to storage on the calling thread before this method returns.
        editor.commit();
    }

    public static Boolean loadBoolean(String tag, Boolean defaultValue) {
        SharedPreferences sp = Data.getSharedPreferences();

        if (sp != null) {
            return sp.getBoolean(tag, defaultValue);
        }

        return defaultValue;
    }

    public static void saveString(String field, String value) {
        SharedPreferences.Editor editor = Data.getEditor();

        if (editor == null) {
            return;
        }

        editor.putString(field, value);
        editor.commit();
    }

    public static void saveLong(String field, Long value) {
        SharedPreferences.Editor editor = Data.getEditor();

        if (editor == null) {
            return;
        }

        editor.putLong(field, value);
        editor.commit();
    }

    public static void saveMultipleString(Map<String, String> values) {
        SharedPreferences.Editor editor = Data.getEditor();

        if (editor == null) {
            return;
        }

        // All entries go into one editor and a single commit, so the whole map is stored together;
        // an empty map still commits with no changes.
        for (String field : values.keySet()) {
            editor.putString(field, values.get(field));
        }

        editor.commit();
    }

    public static String loadString(String tag, String defaultValue) {
        SharedPreferences sp = Data.getSharedPreferences();

        if (sp != null) {
            return sp.getString(tag, defaultValue);
        }

        return defaultValue;
    }

    public static Long loadLong(String tag, Long defaultValue) {
        SharedPreferences sp = Data.getSharedPreferences();

        if (sp != null) {
            // getLong takes a primitive default, so a null defaultValue throws
            // NullPointerException on unboxing even when the key exists.
            return sp.getLong(tag, defaultValue);
        }

        return defaultValue;
    }
}
