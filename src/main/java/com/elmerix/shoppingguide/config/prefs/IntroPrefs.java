/*
 * Keeps one flag in the private "intro" preferences file, reached through the application
 * instance, so the calls work only after GuideApplication.onCreate has run.
 */
package com.elmerix.shoppingguide.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmerix.shoppingguide.GuideApplication;

/**
 * Which first-use intros the user has seen, kept in the app's preferences.
 */
public final class IntroPrefs {

    private static final String KEY_THINGS = "things_intro_shown";

    private IntroPrefs() {
    }

    public static void setThingsIntroShown(boolean shown) {
        prefs().edit().putBoolean(KEY_THINGS, shown).apply();
    }

    public static boolean isThingsIntroShown() {
        // Reads false until setThingsIntroShown(true) has been stored, so on a fresh install the
        // intro counts as unseen.
        return prefs().getBoolean(KEY_THINGS, false);
    }

    private static SharedPreferences prefs() {
        return GuideApplication.getInstance().getSharedPreferences("intro", Context.MODE_PRIVATE);
    }
}
