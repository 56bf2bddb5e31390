/*
 * Robolectric tests of HalfFareNewActivity, opened the way the nine tab's 每日半价 entry opens it,
 * with StubServer supplying the data. They check the round tabs, each round's goods list with
 * paging and float buttons, refresh, opening a goods detail, the share channels and clipboard
 * copy, and the error and retry views. pageIntent captures the intent IndexActivity starts, and
 * open() builds the activity from it, then waits until either the error view or a non-empty list
 * shows. list() resolves the list of whichever round is shown, so after a tab click it points at
 * the new round.
 */
package com.elmerix.shoppingguide.page.mrbj;

import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.awaitText;
import static com.elmerix.shoppingguide.Screens.shownChild;
import static com.elmerix.shoppingguide.Screens.tap;
import static com.elmerix.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    /** A goods of each round. */
    private static final String[] GOODS = {"每日坚果30包", "纯棉船袜5双", "真丝连衣裙", "无线降噪蓝牙耳机"};

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** The half-price page as the 9.9 tab's entry (a jump of type 21) starts it. */
    private static Intent pageIntent() throws Exception {
        // Needs the server running, because the entry only shows after the nine tab has loaded.
        Activity host = Robolectric.setupActivity(IndexActivity.class);
        host.findViewById(R.id.tab_index_nine).performClick();
        awaitText(host, "每日半价");
        tap(host.getWindow().getDecorView(), "每日半价");
        return shadowOf(host).getNextStartedActivity();
    }

    private static HalfFareNewActivity open() throws Exception {
        return open(pageIntent());
    }

    private static HalfFareNewActivity open(Intent intent) throws Exception {
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
        // Either outcome ends the wait, so the same helper serves both the loaded case and the
        // server-down case.
        await(() -> activity.findViewById(R.id.load_status_error).isShown() || !texts(list(activity)).isEmpty());
        return activity;
    }

    /** The goods list of the round shown. */
    private static View list(Activity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        View page = shownChild(pager);
        // Before any round page shows, for example on the error screen, the pager itself is
        // returned, so texts() reads whatever is inside it.
        return page != null ? page.findViewById(R.id.swipe_target) : pager;
    }

    private static void drag(View view, float... ys) {
        // Sends a down and then moves with no up; callers add an up when the drag should end. Each
        // y is a screen position, so falling values drag the list upward.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
    }

    @Test
    public void theJumpOpensATabPerRoundOnTheRoundOnNowEachListingItsGoodsWithTheFloatButtons() throws Exception {
        HalfFareNewActivity activity = open();
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("00:00 已开抢", "10:00 抢购中", "15:00 即将开始", "20:00 即将开始"),
                texts(activity.findViewById(R.id.custom_smart_text_tab_half_fare)));
        // Item 1, the 10:00 round marked 抢购中, is selected on opening.
        assertEquals(1, activity.getViewPager().getCurrentItem());

        // 10:00 has 12 goods: 10, the next page at the end of the list, then the end.
        View list = list(activity);
        View floatButtons = activity.findViewById(R.id.relative_float_btn);
        assertFalse(floatButtons.isShown());
        // Dragging up 1500 px brings out the float count showing 12, the round's total goods.
        drag(list, 1500, 1400, 1000, 500, 0);
        assertTrue(activity.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // The drag reaches the end of the first 10 goods, which loads the next page holding the
        // mouse pad.
        await(() -> texts(list).contains("加厚大鼠标垫"));
        drag(list, 1500, 0, -1500, -3000);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, -3000, 0));
        // After lifting, the current-position counter reads 12, the last goods; the count gives
        // way to the to-top button.
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertTrue(texts(list).contains("没有更多数据了"));
        assertFalse(activity.findViewById(R.id.linear_float_btn_num).isShown());
        assertTrue(activity.findViewById(R.id.linear_float_btn_to_top).isShown());

        // Each round lists its goods; their lists, at their top, have no float buttons.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab_half_fare)).getChildAt(0);
        for (int i = 0; i < GOODS.length; i++) {
            tabRow.getChildAt(i).performClick();
            String goods = GOODS[i];
            await(() -> texts(list(activity)).contains(goods));
            // Each round's list stays at its top except round 1, which was scrolled above, so only
            // its tab shows the float buttons.
            assertEquals(i == 1, floatButtons.isShown());
        }
        tabRow.getChildAt(1).performClick();
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        // Back on round 1, to-top scrolls its list fully up and hides the float buttons.
        assertFalse(list.canScrollVertically(-1));
        assertFalse(floatButtons.isShown());

        // The list's parent is the SwipeToLoadLayout that drives the refresh.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        // After the refresh, the first row is the first goods again.
        assertEquals("纯棉船袜5双", texts(list).get(0));
        ((ViewGroup) list).getChildAt(1).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("902", goods.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void shareSendsTheFetchedContentThroughAChannelAndCopyPutsTheShortUrlOnTheClipboard() throws Exception {
        HalfFareNewActivity activity = open();
        activity.findViewById(R.id.image_share).performClick();
        // The share dialog opens only after its content has been fetched, so the test waits for
        // it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_pop_share);
        // Clearing the log keeps only entries from this click; channel 0 logs its share under the
        // UMShareAPI tag.
        ShadowLog.clear();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        await(() -> !ShadowLog.getLogsForTag("UMShareAPI").isEmpty());
        // The short URL is served by the server at this path and ends both the shared text and the
        // clipboard copy.
        String shortUrl = StubServer.HOST + "/s/half-price?from=android";
        assertTrue(ShadowLog.getLogsForTag("UMShareAPI").get(0).msg
                .startsWith("share WEIXIN: 每日半价，好货半价抢 每天四场半价抢购，手慢无 | " + shortUrl));

        // Grid item 4 copies the short URL instead of sharing.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shortUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withTheServerDownTheErrorsShowAndRetryAndRefreshLoad() throws Exception {
        // The intent is captured while the server runs, because getting it needs the nine tab
        // loaded.
        Intent start = pageIntent();
        StubServer.stop();
        HalfFareNewActivity activity;
        try {
            activity = open(start);
            assertTrue(activity.findViewById(R.id.load_status_error).isShown());
            // On the error screen the round tab bar stays hidden, and the share button answers
            // with a toast.
            assertFalse(activity.findViewById(R.id.relative_tab_bac).isShown());
            activity.findViewById(R.id.image_share).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            StubServer.ensureStarted();
        }
        activity.findViewById(R.id.load_status_retry).performClick();
        // More than one text means the round pages have loaded, not just the error view.
        await(() -> texts(list(activity)).size() > 1);
        assertTrue(activity.findViewById(R.id.relative_tab_bac).isShown());

        // The list's grandparent is the round's page, which holds its own swipe layout and status
        // view.
        View page = (View) list(activity).getParent().getParent();
        StubServer.stop();
        try {
            ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            // A refresh with the server down replaces this round's list with the page's own error
            // status.
            await(() -> page.findViewById(R.id.load_status_error).isShown());
        } finally {
            StubServer.ensureStarted();
        }
        page.findViewById(R.id.load_status_retry).performClick();
        // The skeleton stands in the status view's place while the list loads.
        assertTrue(page.findViewById(R.id.load_status_view) == null);
        await(() -> page.findViewById(R.id.load_status_view) != null);
        // Once the list has loaded, the status view is back but hidden, and goods show.
        assertFalse(page.findViewById(R.id.load_status_view).isShown());
        assertFalse(texts(list(activity)).isEmpty());
    }
}
