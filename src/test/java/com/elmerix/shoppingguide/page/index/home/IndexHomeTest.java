/*
 * Robolectric tests of the home tab of IndexActivity against StubServer. They cover the search bar
 * and category tabs, category pages with sorting, paging and pull refresh, the floating counter
 * and to-top button, error and retry, the category grid, the web column, jigsaw pictures, sign-in,
 * messages and push intents. Before each test, open replaces Glide, starts the server and launches
 * a fresh activity; close destroys it and restarts the server. The helpers find views by their
 * text in the decor view, wait by idling the main looper, build touch gestures and read the
 * intents the activity started. Some tests change shared state: the sign.json data, the logged-in
 * user and HomePickPresenterImpl.pickUrl. The sign data and pickUrl are restored in finally
 * blocks.
 */
package com.elmerix.shoppingguide.page.index.home;

import static com.elmerix.shoppingguide.Screens.find;
import static com.elmerix.shoppingguide.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.elmerix.shoppingguide.account.UserManager;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.elmerix.shoppingguide.page.personal.login.LoginActivity;
import com.elmerix.shoppingguide.page.personal.msg.MessageActivity;
import com.elmerix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.google.gson.JsonObject;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Json;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    /**
     * Kept so that close can destroy the activity and tests can drive its lifecycle or send new
     * intents.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void open() throws Exception {
        // A new Glide for each test: an earlier test's looper dropped the last step of its
        // picture loads, and Glide would join a new load of the same picture to such a load.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so it is reached through reflection.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The retriever keeps an application-wide request manager. Clearing its cached field stops
        // the torn-down Glide's manager from being reused by the new instance.
        Field appManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        appManager.setAccessible(true);
        appManager.set(RequestManagerRetriever.get(), null);
        // The server must run before launch, because the home page starts loading during setup.
        StubServer.ensureStarted();
        launch();
    }

    private void launch() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() throws Exception {
        controller.destroy();
        // Restarts the server in case a test stopped it and failed before restarting it.
        StubServer.ensureStarted();
    }

    /** Idles the main looper until the condition holds: the stand-in answers on another thread. */
    private void waitFor(BooleanSupplier condition) throws Exception {
        // Fails the test when the condition still does not hold after 500 idle rounds of
        // Duration.ofMillis(20) each.
        assertTrue(idleUntil(500, Duration.ofMillis(20), condition));
    }

    private boolean shows(String text) {
        // find searches the whole decor view for a view showing this text, and returns null when
        // there is none.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private void tap(String text) throws Exception {
        // Waiting first makes a missing text fail the assertion in waitFor instead of raising a
        // NullPointerException on the click.
        waitFor(() -> shows(text));
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    /** The page of the home pager that shows. */
    private View page() {
        ViewGroup pager = activity.findViewById(R.id.index_home_view_pager);
        // Returns the first pager child that is VISIBLE, or null when none is.
        // webColumnPageLoadsItsUrl checks for that null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    private static void pull(View layout) {
        // A downward drag at x 100, from y 10 to y 300, which pulls the swipe layout far enough to
        // start a refresh.
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 300);
        touch(layout, MotionEvent.ACTION_UP, 300);
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    private static String title(RecyclerView list, int position) {
        // position is a child index, which matches the adapter position only while the first item
        // is also the first child.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_home_goods_title)).getText().toString();
    }

    private Intent next() {
        // Robolectric removes the intent it returns, and returns null when no activity was started
        // since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // The push extras that IndexActivity reads. In these tests type 6 carries a web URL and
        // type 13 a pick-feed URL.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void homeTabShowsSearchBarCategoryTabsAndPickFeed() throws Exception {
        waitFor(() -> shows("碎花雪纺连衣裙"));
        assertTrue(shows("搜索商品名或粘贴宝贝标题"));
        for (String tab : new String[]{"精选", "女装", "美食", "数码", "专题"}) {
            assertTrue(tab, shows(tab));
        }
    }

    @Test
    public void categoryTabShowsItsGoodsSortedPagedAndRefreshed() throws Exception {
        tap("女装");
        waitFor(() -> shows("短款牛仔外套"));
        RecyclerView list = page().findViewById(R.id.swipe_target);
        // Ten goods plus one extra adapter item; after paging the count is 12 + 1.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        // The goods of another category do not show on this page.
        assertFalse(shows("纯棉宽松短袖T恤"));

        tap("价格");
        // After the price sort, the first two titles change to the sorted order.
        waitFor(() -> "修身吊带背心".equals(title(list, 0)));
        assertEquals("冰丝垂感阔腿裤", title(list, 1));

        // Scrolling far past the end loads the next page. The list ends at 12 goods, with the
        // no-more footer shown.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 1);
        assertEquals("双面呢羊毛大衣", title(list, 11));
        assertTrue(shows("没有更多数据了"));

        list.scrollBy(0, -100000);
        // The pull refresh reloads the first page; the count falls back to 10 + 1, and the first
        // title shows the price sort still applies.
        pull(page().findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 1);
        assertEquals("修身吊带背心", title(list, 0));
        list.getChildAt(0).performClick();
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The tap opens the detail screen with the id of the first goods, 509.
        assertEquals("509", goods.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void aDraggedHomeListShowsTheCounterThenTheToTopButtonThatTakesItBack() throws Exception {
        waitFor(() -> shows("碎花雪纺连衣裙"));
        // Each row holds the tab label, a goods title to wait for, and the total the floating
        // counter must show.
        for (String[] tab : new String[][]{{"精选", "碎花雪纺连衣裙", "10"}, {"女装", "短款牛仔外套", "12"}}) {
            tap(tab[0]);
            waitFor(() -> shows(tab[1]));
            RecyclerView list = page().findViewById(R.id.swipe_target);
            // A press at y 300 that moves to 250 and then to 50 drags the list up by 250 pixels.
            // The counter shows during the drag, and the to-top button shows after release.
            touch(list, MotionEvent.ACTION_DOWN, 300);
            touch(list, MotionEvent.ACTION_MOVE, 250);
            touch(list, MotionEvent.ACTION_MOVE, 50);
            assertTrue(shown(activity.getWindow().getDecorView(), R.id.linear_float_btn_num));
            assertEquals(tab[2], ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
            touch(list, MotionEvent.ACTION_UP, 50);
            assertTrue(shown(activity.getWindow().getDecorView(), R.id.linear_float_btn_to_top));

            activity.findViewById(R.id.linear_float_btn_to_top).performClick();
            // The to-top tap leaves the list at its very top and hides the whole floating button
            // area.
            assertFalse(list.canScrollVertically(-1));
            assertFalse(shown(activity.getWindow().getDecorView(), R.id.relative_float_btn));
        }
    }

    @Test
    public void categoryWithoutTheStandInShowsTheErrorAndRetryLoadsIt() throws Exception {
        waitFor(() -> shows("美食"));
        // The server is stopped only after the home has loaded, so only the newly opened category
        // page fails.
        StubServer.stop();
        tap("美食");
        waitFor(() -> shown(page(), R.id.load_status_error));

        // This restart is not in a finally block; close restarts the server when an assertion
        // fails earlier.
        StubServer.ensureStarted();
        page().findViewById(R.id.load_status_retry).performClick();
        waitFor(() -> shows("每日坚果30包"));
        assertFalse(shown(page(), R.id.load_status_view));
    }

    @Test
    public void homeWithoutTheStandInShowsTheErrorAndItsButtonLoadsThePages() throws Exception {
        // The first activity is destroyed before the server stops, so the relaunched home fails
        // its very first load.
        controller.destroy();
        StubServer.stop();
        launch();
        tap("重新加载");
        // Reloading while the server is down keeps the error: the category tabs still do not
        // appear.
        assertFalse(shows("精选"));

        StubServer.ensureStarted();
        tap("重新加载");
        waitFor(() -> shows("碎花雪纺连衣裙"));
        assertTrue(shows("搜索商品名或粘贴宝贝标题"));
    }

    @Test
    public void categoryGridOpensSwitchesThePageAndBackClosesIt() throws Exception {
        waitFor(() -> shows("专题"));
        // The arrow opens the category grid, which has five entries in the same order as the tabs.
        View arrow = activity.findViewById(R.id.img_index_home_category_pick_pic);
        arrow.performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertTrue(grid.isShown());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("数码", grid.getAdapter().getItem(3));

        // Clicking position 3 with a null view and id 3 switches the pager to the fourth category
        // and closes the grid.
        grid.performItemClick(null, 3, 3);
        waitFor(() -> shows("无线降噪蓝牙耳机"));
        waitFor(() -> !grid.isShown());

        arrow.performClick();
        assertTrue(grid.isShown());
        // The first back press only closes the grid; the second one finishes the activity.
        activity.onBackPressed();
        waitFor(() -> !grid.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webColumnPageLoadsItsUrl() throws Exception {
        tap("专题");
        waitFor(() -> page() != null && page().findViewById(R.id.swipe_target) instanceof WebView);
        WebView web = page().findViewById(R.id.swipe_target);
        // The web column loads the URL from the server's column data, which here is the banner
        // picture URL.
        assertEquals(StubServer.HOST + "/img/banner.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void jigsawModulesShowTheirPicturesAndATapFollowsItsJump() throws Exception {
        waitFor(() -> shows("碎花雪纺连衣裙"));
        // img1 is a picture of the first jigsaw module on the pick page; tapping it follows its
        // jump to the detail of goods 500.
        ImageView first = page().findViewById(R.id.img1);
        waitFor(() -> first.getDrawable() != null);

        first.performClick();
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("500", goods.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void signInOpensLoginWhenLoggedOutElseTheSignInPageThatSignsIn() throws Exception {
        // Json.data returns the object that the server answers from, so edits change its next
        // answers. The deep copy's properties are written back in finally.
        JsonObject sign = Json.data("sign.json");
        JsonObject saved = sign.deepCopy();
        // An old lastSign leaves today unsigned, and 120 points is the starting balance.
        sign.addProperty("lastSign", "2020-01-01");
        sign.addProperty("points", 120);
        try {
            View entry = activity.findViewById(R.id.relative_index_home_sign_base);
            entry.performClick();
            // While logged out, the entry opens LoginActivity.
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            // Logs in directly through UserManager, and the user stays logged in for the rest of
            // this test.
            UserManager.getInstance().login(activity);
            entry.performClick();
            SignInNewActivity page = Robolectric.buildActivity(SignInNewActivity.class, next()).setup().get();
            TextView info = page.findViewById(R.id.tv_sign_in_info);
            TextView button = page.findViewById(R.id.btn_sign_in);
            waitFor(() -> "已连续签到0天，积分120".contentEquals(info.getText()));
            assertEquals("签到领5积分", button.getText().toString());

            button.performClick();
            // Signing adds 5 points, so 120 becomes 125 and the streak becomes 1; the button then
            // reads as already signed and is disabled.
            waitFor(() -> "已连续签到1天，积分125".contentEquals(info.getText()));
            assertEquals("今日已签到", button.getText().toString());
            assertFalse(button.isEnabled());
            // Pause and resume make the home re-read the sign status and show the signed label.
            controller.pause().resume();
            waitFor(() -> shows("已签到"));
        } finally {
            saved.entrySet().forEach(e -> sign.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void messagesOpenLoginWhenLoggedOutElseTheMessagesScreen() throws Exception {
        // The login prompt shows, so the test starts logged out.
        waitFor(() -> shows("立即登录"));
        View entry = activity.findViewById(R.id.linear_index_home_msg_base);
        entry.performClick();
        // Logging in through LoginActivity's button removes the home's login prompt without any
        // other step.
        Robolectric.buildActivity(LoginActivity.class, next()).setup().get().findViewById(R.id.btn_login).performClick();
        assertFalse(shows("立即登录"));

        entry.performClick();
        Intent messages = next();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        assertEquals("消息", ((TextView) page.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void pushesOpenTheirWebPageOrGoToTheHomeTabsPickFeedWhicheverTabShows() throws Exception {
        waitFor(() -> shows("碎花雪纺连衣裙"));
        // Switching to the mine tab first means the push must act whichever tab shows.
        tap("我的");
        // Type 6 starts an ACTION_VIEW intent for the pushed URL.
        controller.newIntent(push(6, "http://127.0.0.1/h5"));
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/h5", web.getDataString());

        // Type 13 points the home's pick feed at category 2, whose goods replace the default feed.
        // pickUrl is static, so finally clears it for later tests.
        controller.newIntent(push(13, "/?r=home/pick&cid=2"));
        try {
            waitFor(() -> shows("每日坚果30包") && !shows("碎花雪纺连衣裙"));
        } finally {
            HomePickPresenterImpl.pickUrl = "";
        }
    }

    @Test
    public void aPushThatStartsTheAppShowsItsPickFeed() throws Exception {
        controller.destroy();
        // The push arrives in the launch intent itself rather than through newIntent.
        controller = Robolectric.buildActivity(IndexActivity.class, push(13, "/?r=home/pick&cid=2")).setup();
        activity = controller.get();
        try {
            waitFor(() -> shows("每日坚果30包"));
            // Twenty more rounds check that the default feed never replaces the pushed one.
            assertFalse(idleUntil(20, Duration.ofMillis(20), () -> shows("碎花雪纺连衣裙")));
        } finally {
            HomePickPresenterImpl.pickUrl = "";
        }
    }
}
