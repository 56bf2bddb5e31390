/*
 * Robolectric tests for the main screen IndexActivity: its bottom tabs, and the static view fields
 * that its home and nine pages set. The second test opens the nine tab so that both
 * IndexHomeNewFragment and IndexNineNewFragment have set their statics, then destroys the
 * activity. It idles while collecting RxJava errors from answers that arrive late, and checks that
 * none occurred and that all four static fields are null.
 */
package com.elmerix.shoppingguide.page.index.aindex;

import static com.elmerix.shoppingguide.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.elmerix.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void bottomBarShowsTheTabsAndTappingOneSelectsIt() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        TextView home = activity.findViewById(R.id.tab_index_home);
        TextView mine = activity.findViewById(R.id.tab_index_mine);
        assertEquals("首页", home.getText().toString());
        assertEquals("我的", mine.getText().toString());
        // The home tab is selected from the start.
        assertTrue(home.isSelected());

        mine.performClick();

        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());
    }

    @Test
    public void closingTheMainScreenLetsGoOfTheViewsThatItsPagesShare() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Opening the nine tab creates that page, so both pages' static fields are set before the
        // activity is destroyed.
        controller.get().findViewById(R.id.tab_index_nine).performClick();
        assertNotNull(IndexHomeNewFragment.getFloatBtnBase());
        assertNotNull(IndexNineNewFragment.getRelativeFloatBtn());

        controller.pause().stop().destroy();
        // the pages' answers that come after take no views
        List<Throwable> errors = new ArrayList<>();
        // Undeliverable RxJava errors go to this handler instead of the default, so a late answer
        // that touches a released view shows up in the list. reset in finally restores the default
        // handler for other tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // A condition that never holds makes this run all 30 idle rounds, purely to let
            // pending answers arrive.
            idleUntil(30, Duration.ZERO, () -> false);
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing the list's toString with "[]" prints every collected error in the failure
        // message.
        assertEquals("[]", errors.toString());

        assertNull(IndexHomeNewFragment.getFloatBtnBase());
        assertNull(IndexHomeNewFragment.getSnapTopLine());
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
    }
}
