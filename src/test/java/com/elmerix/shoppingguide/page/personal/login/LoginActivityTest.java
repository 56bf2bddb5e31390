/*
 * Checks that tapping the login button stores a logged-in flag, reports it through UserManager,
 * posts one LoginPoster on the default EventBus and finishes LoginActivity.
 */
package com.elmerix.shoppingguide.page.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.elmerix.shoppingguide.account.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Counts the LoginPoster events delivered to this instance while it is registered.
     */
    private int posted;

    @Subscribe
    public void onLogin(LoginPoster poster) {
        posted++;
    }

    @Test
    public void loginButtonLogsInForGoodTellsTheScreensAndCloses() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(UserManager.getInstance().isLogin(app));
        // The test stays registered only around the click, so the count covers just that tap.
        // Default-mode subscribers run on the posting thread, so delivery is done by the time
        // performClick returns.
        EventBus.getDefault().register(this);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        activity.findViewById(R.id.btn_login).performClick();
        EventBus.getDefault().unregister(this);

        assertTrue(activity.isFinishing());
        assertEquals(1, posted);
        // The flag is read straight from the user preferences file, so the login must be stored
        // there.
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("is_login", false));
        assertTrue(UserManager.getInstance().isLogin(app));
    }
}
