/*
 * Drives BrandActivity and BrandDetailActivity as a user would, against the StubServer, which is
 * started before each test and stopped inside some of them. The column is reached the way the app
 * reaches it: IndexActivity's 9.9 tab is opened, its entry is tapped, and the captured Intent
 * starts BrandActivity. Every step that needs an answer idles the main looper through
 * Screens.await until a condition on the shown views holds. Lists are read as the trimmed texts of
 * the visible pager page's list, or of the detail's single list.
 */
package com.elmerix.shoppingguide.page.brand;

import static android.os.Looper.getMainLooper;
import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.shownChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.elmerix.shoppingguide.Screens;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.elmerix.shoppingguide.widget.dialog.CommonShareDialogFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    /**
     * The short link the server gives for the brand share, expected both in the shared text and
     * alone on the clipboard.
     */
    private static final String SHORT_URL = StubServer.HOST + "/s/brand?from=android";

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** The brand column as the 9.9 tab's entry (a jump of type 20) starts it. */
    private static Intent columnIntent() throws Exception {
        // The intent comes from the real entry, so it carries the extras that this jump sets.
        Activity host = Robolectric.setupActivity(IndexActivity.class);
        host.findViewById(R.id.tab_index_nine).performClick();
        Screens.awaitText(host, "品牌特卖会");
        Screens.tap(host.getWindow().getDecorView(), "品牌特卖会");
        // Robolectric records the start instead of launching the activity, so the test builds the
        // activity from this intent.
        return shadowOf(host).getNextStartedActivity();
    }

    private static BrandActivity openColumn() throws Exception {
        return openColumn(columnIntent());
    }

    private static BrandActivity openColumn(Intent intent) throws Exception {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        // The wait ends once loading is over and the list is not empty, or as soon as the error
        // view shows, since && binds before ||. The server-down test relies on the second case.
        await(() -> !activity.findViewById(R.id.load_status_loading).isShown()
                && !texts(list(activity)).isEmpty() || activity.findViewById(R.id.load_status_error).isShown());
        return activity;
    }

    /** The list of the brand detail, or of the column's tab shown. */
    private static View list(Activity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        View page = pager == null ? null : shownChild(pager);
        // The pages share the swipe_target id, so an activity-wide lookup could return another
        // tab's list; with no pager, as in the detail, the single list is found directly.
        return page != null ? page.findViewById(R.id.swipe_target) : activity.findViewById(R.id.swipe_target);
    }

    /** The texts shown in the view, in order, trimmed (the list's end text starts with a line break). */
    private static List<String> texts(View view) {
        return Screens.texts(view).stream().map(String::trim).collect(Collectors.toList());
    }

    private static void touch(View view, int action, float y) {
        // Times and meta state are 0 and x stays at 100; only y changes, so a series of calls
        // forms a vertical drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void theJumpOpensTheColumnWhoseTabsListTheirBrandsWithFloatButtonsThatFollowTheScroll() throws Exception {
        BrandActivity activity = openColumn();
        assertEquals("品牌特卖会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<String> tabs = texts(activity.findViewById(R.id.custom_smart_text_tab));
        assertEquals(Arrays.asList("精选", "服饰", "美食", "数码"), tabs);
        List<String> all = texts(list(activity));
        assertTrue(all.containsAll(Arrays.asList("棉语", "果仁铺子", "声动数码", "优品百货")));
        // The last shown text is the footer's 没有更多了！, so loading has reached the list's end.
        assertEquals("没有更多了！", all.get(all.size() - 1));

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(2).performClick();
        // The tap above hits child 2 of the strip's first child, the third of the four tabs; its
        // list must then hold 果仁铺子 and 优品百货 but not 棉语.
        await(() -> texts(list(activity)).contains("果仁铺子"));
        View food = list(activity);
        assertTrue(texts(food).contains("优品百货"));
        assertFalse(texts(food).contains("棉语"));

        // The list's parent is the refresh layout; a refresh reloads, and the result must show the
        // same texts as before.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) food.getParent();
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        assertEquals(texts(food), texts(list(activity)));

        View floatButtons = activity.findViewById(R.id.relative_float_btn);
        assertFalse(floatButtons.isShown());
        // An upward drag of 300 px, y going from 400 to 100, scrolls the list and shows the number
        // view, whose total reads 2.
        touch(food, MotionEvent.ACTION_DOWN, 400);
        touch(food, MotionEvent.ACTION_MOVE, 300);
        touch(food, MotionEvent.ACTION_MOVE, 100);
        assertTrue(activity.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Lifting the finger hides the number view again.
        touch(food, MotionEvent.ACTION_UP, 100);
        assertFalse(activity.findViewById(R.id.linear_float_btn_num).isShown());
        // To-top hides the float buttons and returns the list to its top, so it can no longer
        // scroll up.
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertFalse(floatButtons.isShown());
        assertFalse(food.canScrollVertically(-1));
    }

    @Test
    public void aBrandOpensItsDetailWithAllItsGoodsAndBackClosesIt() throws Exception {
        BrandActivity column = openColumn();
        // Child 3 of the column list is a brand card that previews three goods; tapping its head
        // starts the detail for brand b4.
        ViewGroup brandCard = (ViewGroup) ((ViewGroup) list(column)).getChildAt(3);
        assertEquals(3, ((ViewGroup) brandCard.findViewById(R.id.linear_brand_goods)).getChildCount());
        brandCard.findViewById(R.id.linear_brand_head).performClick();
        Intent intent = shadowOf(column).getNextStartedActivity();
        assertEquals("b4", intent.getStringExtra(BrandDetailActivity.EXTRA_BRAND_ID));

        // The detail is built from the captured intent and lists four goods, one more than the
        // card's preview.
        BrandDetailActivity detail = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        await(() -> texts(list(detail)).contains("优品百货"));
        List<String> texts = texts(list(detail));
        assertTrue(texts.containsAll(Arrays.asList("新品首发8折", "纯棉短袖T恤女宽松百搭上衣", "网红零食大礼包一整箱", "¥39")));
        ViewGroup goods = detail.findViewById(R.id.linear_brand_goods);
        assertEquals(4, goods.getChildCount());

        goods.getChildAt(1).performClick();
        Intent goodsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goodsIntent.getComponent().getClassName());
        assertEquals("102", goodsIntent.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));

        // A 60 px scroll fades in the second title bar, so its alpha rises above 0.
        list(detail).scrollBy(0, 60);
        assertTrue(detail.findViewById(R.id.linear_brand_change_title_base).getAlpha() > 0);
        detail.findViewById(R.id.linear_left_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void closingTheColumnLetsGoOfItsPagerAndFloatButtons() throws Exception {
        // A controller lets the test drive the lifecycle through to destroy.
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class, columnIntent()).setup();
        await(() -> !texts(list(controller.get())).isEmpty());

        controller.pause().stop().destroy();

        // BrandActivity holds its pager and float button views in static fields; each must be null
        // after destroy.
        assertNull(BrandActivity.viewPager);
        assertNull(BrandActivity.getFloatBtnLayout());
        assertNull(BrandActivity.getFloatBtnNumCurrent());
    }

    @Test
    public void theSharePanelOffersTheChannelsAndCopyAndSharesTheFetchedContent() throws Exception {
        BrandActivity activity = openColumn();
        activity.findViewById(R.id.image_share).performClick();
        // The panel opens as a dialog only after the share content arrives, so the test waits for
        // it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_pop_share);
        assertEquals(Arrays.asList("微信好友", "朋友圈", "QQ", "微博", "复制文案"), texts(grid));

        // Clearing the log makes entry 0 the record of this tap.
        ShadowLog.clear();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The share is observed through its log line under the tag UMShareAPI: the channel, then
        // the title and text, then the short link.
        await(() -> !ShadowLog.getLogsForTag("UMShareAPI").isEmpty());
        String share = ShadowLog.getLogsForTag("UMShareAPI").get(0).msg;
        assertTrue(share, share.startsWith("share WEIXIN: 品牌特卖，大牌好货低至5折 每天精选品牌限时特卖，快来抢 | " + SHORT_URL));

        // Item 4, 复制文案, puts the short link alone on the clipboard.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHORT_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The default instance keeps a fifth item, 复制链接, while newInstanceShowCopy(false) leaves
        // it out.
        CommonShareDialogFragment1.newInstance().show(activity.getSupportFragmentManager(), "share1");
        shadowOf(getMainLooper()).idle();
        assertEquals("复制链接", texts(ShadowDialog.getLatestDialog().findViewById(R.id.grid_pop_share)).get(4));
        CommonShareDialogFragment1.newInstanceShowCopy(false).show(activity.getSupportFragmentManager(), "share2");
        shadowOf(getMainLooper()).idle();
        assertFalse(texts(ShadowDialog.getLatestDialog().findViewById(R.id.grid_pop_share)).contains("复制链接"));
    }

    @Test
    public void aSaleWhoseCountdownEndsReloadsTheList() throws Exception {
        BrandActivity activity = openColumn();
        // The card at child 2 counts down; advancing the looper clock by 301 seconds runs it past
        // its end.
        TextView countdown = ((ViewGroup) list(activity)).getChildAt(2).findViewById(R.id.tv_brand_countdown);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertEquals("已结束", countdown.getText().toString());
        // The ended sale reloads the list, and the row is looked up again because the reload can
        // bind a new view at that position.
        await(() -> ((TextView) ((ViewGroup) list(activity)).getChildAt(2).findViewById(R.id.tv_brand_countdown))
                .getText().toString().startsWith("距结束"));
    }

    @Test
    public void withTheServerDownTheErrorsShowAndRetryLoads() throws Exception {
        // Captured while the server is still up, since reaching the column needs it.
        Intent column = columnIntent();
        StubServer.stop();
        BrandActivity activity;
        BrandDetailActivity detail;
        try {
            activity = openColumn(column);
            assertTrue(activity.findViewById(R.id.load_status_error).isShown());
            activity.findViewById(R.id.image_share).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            // The app's toast uses a custom view, so its text is read from that view.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
            assertEquals("分享内容获取失败，请重试", toast.getText().toString());
            // The detail is opened straight from an intent for brand b2, without going through the
            // column.
            Intent intent = new Intent().putExtra(BrandDetailActivity.EXTRA_BRAND_ID, "b2");
            detail = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
            await(() -> detail.findViewById(R.id.load_status_error).isShown());
        } finally {
            // Restarted in finally, so a failing check does not leave later tests without the
            // server.
            StubServer.ensureStarted();
        }
        // With the server back, retry reloads each screen in place.
        activity.findViewById(R.id.load_status_retry).performClick();
        await(() -> texts(list(activity)).contains("棉语"));
        detail.findViewById(R.id.load_status_retry).performClick();
        await(() -> texts(list(detail)).contains("果仁铺子"));
        assertFalse(detail.findViewById(R.id.load_status_view).isShown());

        // The tab page is the list's grandparent, above the refresh layout, and has its own status
        // views.
        View page = (View) list(activity).getParent().getParent();
        StubServer.stop();
        try {
            ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            // With the server down, the refresh started above must show this page's own error
            // view.
            await(() -> page.findViewById(R.id.load_status_error).isShown());
        } finally {
            StubServer.ensureStarted();
        }
        page.findViewById(R.id.load_status_retry).performClick();
        // The skeleton stands in the status view's place while the list loads.
        await(() -> page.findViewById(R.id.load_status_view) != null);
        // After the retry, the status view stays hidden and the list holds its brands again.
        assertFalse(page.findViewById(R.id.load_status_view).isShown());
        assertTrue(texts(list(activity)).contains("棉语"));
    }
}
