package com.elmerix.shoppingguide.manager;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.GuideApplication;

/**
 * The names of the user levels (res/values/personal_strings.xml, level_names: level 0 first).
 */
public class LevelManager {

    private static final LevelManager INSTANCE = new LevelManager();

    private LevelManager() {
    }

    public static LevelManager getInstance() {
        return INSTANCE;
    }

    /** The name of the level, the key being its number; "" for an unknown level. */
    public String getLevelName(String levelKey) {
        String[] names = GuideApplication.getInstance().getResources().getStringArray(R.array.level_names);
        // A key that isn't a number (including null) or is out of range ends up here. Example: "2"
        // gives the third name; "-1", "9" past the end, or "abc" give "".
        try {
            return names[Integer.parseInt(levelKey)];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
