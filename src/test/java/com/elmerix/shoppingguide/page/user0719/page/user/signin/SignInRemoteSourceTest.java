/*
 * Exercises SignInRemoteSource against the server data. It checks sign-in info before and after
 * signing in, a repeated sign-in, sign notices by type, and the ranking list. await is used where
 * a non-success status is expected, and data where the payload is read.
 */
package com.elmerix.shoppingguide.page.user0719.page.user.signin;

import static com.elmerix.shoppingguide.ServerCalls.await;
import static com.elmerix.shoppingguide.ServerCalls.data;
import static com.elmerix.shoppingguide.ServerCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dtk.lib_base.entity.ResponseSignInfo;
import com.elmerix.shoppingguide.constants.ResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInRemoteSourceTest {

    @Test
    public void signingInOnceADayEarnsTheDaysRewardAndTheNoticesGoByType() throws Exception {
        params();
        Context app = RuntimeEnvironment.getApplication();
        SignInRemoteSource source = new SignInRemoteSource();
        ResponseSignInfo.Data before = data(source.getSignInfo(app));
        assertFalse(before.isSigned());
        // Signing in raises the points from 120 to 125 and starts a run of 1 day.
        assertEquals(120, before.getPoints());

        ResponseSignInfo.Data after = data(source.signIn(app));
        assertTrue(after.isSigned());
        assertEquals(1, after.getDays());
        assertEquals(125, after.getPoints());
        // A second sign-in straight after the first must not succeed.
        assertNotEquals(ResultCodes.SUCCESS, await(source.signIn(app)).getStatus());

        assertEquals("连续签到", data(source.getPointSignNotify(app, 2)).getTitle());
        // Notice type 2 returns a titled notice, while type 9 gets a non-success status.
        assertNotEquals(ResultCodes.SUCCESS, await(source.getPointSignNotify(app, 9)).getStatus());
        assertEquals("103", data(source.getRushingRanking(app)).getList().get(0).getId());
    }
}
