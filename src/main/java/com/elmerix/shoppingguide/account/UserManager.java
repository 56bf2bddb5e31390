/*
 * Login state is one boolean in the private "user" preferences file, reached through a single
 * shared instance; it reads false until login has stored true.
 */
package com.elmerix.shoppingguide.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's login state, kept in SharedPreferences so that it outlives the process.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_LOGIN = "is_login";

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    public void login(Context context) {
        // apply() writes to disk in the background, but the new value is at once visible to
        // isLogin.
        prefs(context).edit().putBoolean(KEY_LOGIN, true).apply();
    }

    /**
     * Each call looks the file up through the application context, so any Context a caller passes
     * reaches the same "user" file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
