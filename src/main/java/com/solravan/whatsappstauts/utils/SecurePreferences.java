/*
 * Reads and writes string values in one named SharedPreferences file, which is opened again from
 * the given Context on every call.
 */
package com.solravan.whatsappstauts.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's private SharedPreferences.
 */
public class SecurePreferences {
    private static final String PREFS_NAME = "whatsappstauts_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreference(String key, String value, Context context) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getPreference already sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * The stored string, or defaultValue when none is stored under key.
     */
    public static String getPreference(String key, String defaultValue, Context context) {
        return getPrefs(context).getString(key, defaultValue);
    }
}
