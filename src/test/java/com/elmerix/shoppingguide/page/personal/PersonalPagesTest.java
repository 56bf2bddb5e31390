/*
 * Robolectric tests drive the mine tab of IndexActivity and the fans, invite and login screens it
 * opens, with StubServer answering their requests. The helpers chain: mineTab sets up the index
 * screen and waits for its three hot entries, openEntry taps one entry by label and checks the
 * started intent, and open builds the target screen and waits until its loading view is hidden.
 * Some tests change shared state: the personal.json config, the server's running state, the
 * network, or storage permissions. The tests that change the data or stop the server put them back
 * in finally blocks.
 */
package com.elmerix.shoppingguide.page.personal;

import static android.os.Looper.getMainLooper;
import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.idleUntil;
import static com.elmerix.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.elmerix.shoppingguide.page.personal.fans.FansActivity;
import com.elmerix.shoppingguide.page.personal.fans.FansChildActivity;
import com.elmerix.shoppingguide.page.personal.invite.InviteActivity;
import com.elmerix.shoppingguide.page.personal.login.LoginActivity;
import com.elmerix.shoppingguide.page.point.help.PointHelpTexts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Json;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    /**
     * Runs before each test. The server-down test also restarts the server in its own finally
     * block, so the next test does not depend on this step alone.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** IndexActivity on the mine tab, its hot promotion entries loaded. */
    private static ActivityController<IndexActivity> mineTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume before the mine tab is
        // clicked.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_index_mine).performClick();
        RecyclerView hot = controller.get().findViewById(R.id.hot_proxy_area);
        // Waits until exactly three entries are laid out, since openEntry and the first test index
        // into these children by position.
        await(() -> hot.getChildCount() == 3);
        return controller;
    }

    /** Taps the mine tab's entry and opens the screen it starts. */
    private static <T extends Activity> T openEntry(String label, Class<T> screen) throws InterruptedException {
        IndexActivity index = mineTab().get();
        RecyclerView hot = index.findViewById(R.id.hot_proxy_area);
        // The label's position in texts(hot) is used as the child index, which assumes each entry
        // yields one text, in child order. An absent label gives -1, getChildAt returns null, and
        // the click throws.
        hot.getChildAt(texts(hot).indexOf(label)).performClick();
        // getNextStartedActivity pops the intent recorded by the click, so a later call cannot see
        // the same intent again.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits only for the loading view to be hidden, so it returns on success, empty and error
        // states alike. The callers then check which state they got.
        await(() -> !activity.findViewById(R.id.load_status_loading).isShown());
        return activity;
    }

    @Test
    public void mineTabShowsTheHotEntriesInOneRowAndTheLoginState() throws Exception {
        ActivityController<IndexActivity> controller = mineTab();
        IndexActivity activity = controller.get();
        RecyclerView hot = activity.findViewById(R.id.hot_proxy_area);
        assertEquals(Arrays.asList("我的粉丝", "邀请好友", "今日爆款"), texts(hot));
        // Equal tops for the first and third entries, and no overlap between the first two, show
        // that all three sit side by side in one row.
        assertEquals(hot.getChildAt(0).getTop(), hot.getChildAt(2).getTop());
        assertTrue(hot.getChildAt(0).getRight() <= hot.getChildAt(1).getLeft());

        hot.getChildAt(2).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals("101", goods.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));

        TextView user = activity.findViewById(R.id.tv_personal_user);
        assertEquals("登录/注册", user.getText().toString());
        user.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        // The index screen is paused while the login screen runs and is resumed afterwards. The
        // label is read only after that resume, which is where it must already show the new login
        // state.
        controller.pause();
        Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.btn_login).performClick();
        controller.resume();
        assertEquals("已登录", user.getText().toString());
    }

    @Test
    public void mineTabWithoutHotEntriesShowsAnEmptyRow() throws Exception {
        // The config array in the object from Json.data is swapped for an empty one. The original
        // goes back in finally, so the change is undone even when an assertion fails.
        JsonObject personal = Json.data("personal.json");
        JsonElement config = personal.get("config");
        personal.add("config", new JsonArray());
        try {
            IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
            activity.findViewById(R.id.tab_index_mine).performClick();
            // There is nothing to wait for when the row stays empty, so a never-true condition
            // just idles the looper for the helper's full span of 50 steps.
            idleUntil(50, Duration.ZERO, () -> false);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.hot_proxy_area)).getChildCount());
            // The login area still shows, so an empty hot list does not hide the rest of the tab.
            assertTrue(activity.findViewById(R.id.tv_personal_user).isShown());
        } finally {
            personal.add("config", config);
        }
    }

    @Test
    public void myFansListsEachTypeWithTotalsPagesAndOpensAFansOwnFans() throws Exception {
        FansActivity fans = openEntry("我的粉丝", FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.swipe_target);
        List<String> shown = texts(list);
        // The header row comes first with its two totals, 15 and 11, and their labels. The first
        // fan row follows with name, level, masked phone, date and invite count.
        assertEquals(Arrays.asList("15人", "全部用户", "11人", "有效人数"), shown.subList(0, 4));
        assertEquals(Arrays.asList("小橙", "会员", "138****1001", "2024-02-02", "邀请2人"), shown.subList(4, 9));
        assertTrue(shown.contains("暂无昵称"));
        // Only 10 of the 15 fans are laid out at first, so the rest must arrive through a further
        // load.
        assertEquals(10, names(fans).size());

        // Scrolling far past the end triggers the next load, which raises the shown names from 10
        // to 15.
        list.scrollBy(0, 100000);
        await(() -> names(fans).size() == 15);
        // at the end, the footer asks again and finds no more fans
        list.scrollBy(0, 100000);
        await(() -> texts(list).contains("没有更多粉丝了~"));

        // Child 0 is the header, whose help view opens a dialog holding the invite-count
        // explanation from PointHelpTexts.
        list.getChildAt(0).findViewById(R.id.tv_help).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("名词解释：", PointHelpTexts.inviteUserCountInfo)));

        // Child 1 is the first fan row. Its count arrow starts FansChildActivity for that fan,
        // whose title and two fans are then checked.
        list.getChildAt(1).findViewById(R.id.tv_count_arrow).performClick();
        FansChildActivity child = open(FansChildActivity.class, shadowOf(fans).getNextStartedActivity());
        assertTrue(texts(child.getWindow().getDecorView()).contains("小橙的粉丝"));
        assertEquals(Arrays.asList("阿花", "石头"), names(child));
        // too short to scroll, the list reaches its end text all the same
        await(() -> texts(child.findViewById(R.id.swipe_target)).contains("没有更多粉丝了~"));

        // tab_fans keeps its tab views inside its first child, so the tabs are looked up one level
        // down. The third tab switches the list to a type with three fans.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fans.findViewById(R.id.tab_fans)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        await(() -> names(fans).size() == 3);
        assertEquals(Arrays.asList("阿花", "石头", "豆豆"), names(fans));
    }

    /** The names in the list of fans on the page shown. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        ViewGroup pager = activity.findViewById(R.id.vp_fans);
        for (int page = 0; page < pager.getChildCount(); page++) {
            RecyclerView list = pager.getChildAt(page).findViewById(R.id.swipe_target);
            // Hidden pager pages are skipped by the isShown check, so names kept on off-screen
            // pages do not mix in. Rows without tv_user_name, such as the header and the footer,
            // add nothing.
            for (int i = 0; pager.getChildAt(page).isShown() && list != null && i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_user_name);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    @Test
    public void inviteShowsThePostersAndCardCopiesSharesAndSavesWhenPermitted() throws Exception {
        InviteActivity invite = openEntry("邀请好友", InviteActivity.class);
        assertEquals("GUIDE8", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        RecyclerView posters = invite.findViewById(R.id.recycerview);
        // The invite code comes from the server, and exactly three posters are laid out.
        assertEquals(3, posters.getChildCount());
        ImageView card = invite.findViewById(R.id.image);
        ImageView qr = invite.findViewById(R.id.qr_img);
        // Both images load later, so the first card drawable is captured only once both are
        // present; it is compared against after the swipe.
        await(() -> card.getDrawable() != null && qr.getDrawable() != null);
        Drawable first = card.getDrawable();

        // All events share one timestamp t. The drag starts at x 250, y 100, sends ten MOVE events
        // at 230, 210 and so on down to 50, then lifts at 50. That is a 200 px leftward swipe
        // across the posters.
        long t = SystemClock.uptimeMillis();
        posters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        for (int x = 230; x >= 50; x -= 20) {
            posters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        posters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
        // Drawables are compared by identity, so the card must hold a different Drawable instance
        // after the swipe.
        await(() -> card.getDrawable() != first);
        assertNotSame(first, card.getDrawable());

        invite.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GUIDE8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idling the main looper runs the work the copy tap queued before the share taps start.
        shadowOf(getMainLooper()).idle();

        invite.findViewById(R.id.tv_share).performClick();
        // The share tap is observed through what it logs under that tag; the first message there
        // must mention image.
        assertTrue(ShadowLog.getLogsForTag("UMShareAPI").get(0).msg.contains("image"));

        // Without a network the tap saves the card instead, once the storage permission is granted.
        shadowOf((ConnectivityManager) invite.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The pictures directory is resolved before any tap. The first tap runs without storage
        // permission, so no file may appear from it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        shadowOf(getMainLooper()).idle();
        invite.findViewById(R.id.tv_share).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, saved(pictures).size());

        // Both storage permissions are granted to the application, after which the same tap must
        // write exactly one file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        invite.findViewById(R.id.tv_share).performClick();
        await(() -> saved(pictures).size() == 1);
        // Only digits may sit between the app_invite_ prefix and the .jpg extension.
        assertTrue(saved(pictures).get(0).matches("app_invite_\\d+\\.jpg"));
    }

    private static List<String> saved(File dir) {
        // File.list returns null when the directory does not exist or cannot be read, as before
        // anything is saved. The null becomes an empty list so the size checks still work.
        String[] names = dir.list();
        return names == null ? new ArrayList<>() : Arrays.asList(names);
    }

    @Test
    public void aFanWithoutFansShowsTheEmptyState() throws Exception {
        // The intent is built directly with a fan name and user id u5, and the test expects the
        // empty state for that fan.
        FansChildActivity child = open(FansChildActivity.class,
                FansChildActivity.createIntent(RuntimeEnvironment.getApplication(), "晴天", "u5"));
        assertTrue(child.findViewById(R.id.load_status_empty).isShown());
        assertTrue(texts(child.findViewById(R.id.load_status_view)).contains("您还没有自己的粉丝哦~"));
    }

    @Test
    public void withTheServerDownFansAndInviteShowTheErrorAndRetryLoads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server is stopped before both screens open and restarted in finally. That way it is
        // back for the retries and for later tests, even if opening a screen throws.
        StubServer.stop();
        FansActivity fans;
        InviteActivity invite;
        try {
            fans = open(FansActivity.class, new Intent(app, FansActivity.class));
            invite = open(InviteActivity.class, InviteActivity.newIntent(app));
        } finally {
            StubServer.ensureStarted();
        }
        // Each screen must first show its error view. Its retry tap must then hide the whole
        // status view once the reload succeeds against the restarted server.
        for (Activity activity : Arrays.asList(fans, invite)) {
            assertTrue(activity.findViewById(R.id.load_status_error).isShown());
            activity.findViewById(R.id.load_status_retry).performClick();
            await(() -> !activity.findViewById(R.id.load_status_view).isShown());
        }
        assertTrue(texts(fans.findViewById(R.id.swipe_target)).contains("小橙"));
        assertEquals("GUIDE8", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
    }
}
