/*
 * Checks how JumpNavigator routes jumps from an IndexActivity: a goods jump opens that goods'
 * detail, a pick-page bean goes back to IndexActivity carrying the bean, and a type with no screen
 * starts nothing.
 */
package com.elmerix.shoppingguide.util.route.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpNavigatorTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own IndexActivity and an
     * empty record of started intents.
     */
    private final Activity activity = Robolectric.setupActivity(IndexActivity.class);

    /**
     * Parses JSON through Gson, so the bean is filled by the same field names the data uses. For
     * example, jump(1, "6123") parses {"jump_type":1,"jump_value":"6123"}. The value goes between
     * quotes unescaped, so it must not contain a quote or a backslash.
     */
    private static JumpBean jump(int type, String value) {
        return new Gson().fromJson("{\"jump_type\":" + type + ",\"jump_value\":\"" + value + "\"}", JumpBean.class);
    }

    @Test
    public void goodsJumpOpensGoodsDetailOfThatGoods() {
        JumpNavigator.navigate(activity, jump(1, "6123"), "首页/banner1");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6123", intent.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
        // The default of -1 makes this fail if the extra is missing, rather than reading 0 by
        // chance.
        assertEquals(0, intent.getIntExtra(GoodsDetailActivity.EXTRA_DETAIL_TYPE, -1));
    }

    @Test
    public void pickPageJumpIsPushedToTheMainScreen() {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpNavigator.TYPE_HOME_PICK);
        bean.setUrl("pick://7");
        JumpNavigator.navigate(bean, activity);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pick://7", ((IntentDataBean) intent.getSerializableExtra("intentBean")).getUrl());
        // Marks that the main screen was reached through a jump.
        assertEquals("jump", intent.getStringExtra("INTENT_FROM_TYPE"));
    }

    @Test
    public void typeWithoutScreenOpensNothing() {
        JumpNavigator.jumpByBean(jump(9999, "x"), "", activity);

        // A null next intent means no activity was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
