/*
 * Reads and writes string settings by key in one private preferences file, opened through the
 * application context so no activity is held.
 */
package com.dtk.lib_base.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (SharedPreferences); an unset string reads as "".
 */
public class SpUtil {

    private final SharedPreferences prefs;

    private SpUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dtk_settings", Context.MODE_PRIVATE);
    }

    public static SpUtil from(Context context) {
        return new SpUtil(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply returns at once and writes in the background; a read right after it already sees
        // the new value.
        prefs.edit().putString(key, value).apply();
    }
}
