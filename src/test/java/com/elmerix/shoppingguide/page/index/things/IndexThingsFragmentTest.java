/*
 * Robolectric tests of the things tab of IndexActivity, with data from StubServer: the intro shown
 * on the first visit, the category strip and its child pages, float buttons and paging, switching
 * child pages by title, swipe or grid picker, and sharing a material as a poster, several
 * pictures, or saved pictures or video. The helpers read the latest toast and dialog through
 * Robolectric shadows, so each assertion refers to whatever was shown most recently. openThingsTab
 * waits for DRESS, so each test starts with the first child page loaded. Tests that stop the
 * server restart it in finally blocks before going on.
 */
package com.elmerix.shoppingguide.page.index.things;

import static android.os.Looper.getMainLooper;
import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.awaitText;
import static com.elmerix.shoppingguide.Screens.find;
import static com.elmerix.shoppingguide.Screens.shownChild;
import static com.elmerix.shoppingguide.Screens.tap;
import static com.elmerix.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.Constants;
import com.elmerix.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexThingsFragmentTest {

    /**
     * Text of the first material on the first child page; openThingsTab waits for it as the sign
     * that the tab has loaded.
     */
    private static final String DRESS = "真丝连衣裙今日券后159，手慢无";

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** The page of the tab shown: the home tab's page beside it has views of the same ids. */
    private static View shownPage(IndexActivity activity) {
        // Looks views up under the shown child of index_container, because the home tab's page
        // beside it uses the same ids.
        return shownChild(activity.findViewById(R.id.index_container));
    }

    private static String toast() {
        // Returns null when no toast has been shown; otherwise reads the text from the custom
        // toast layout's tv_toast_custom view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time are both now, with no meta state; the tests chain these into
        // synthetic drags.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static void grantStorage() {
        // Grants both storage permissions to the application; until this runs, saving pictures
        // stops with a permission toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View dialog() {
        // Needs a dialog to have been shown already, because getLatestDialog() returns null before
        // the first one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void share(IndexActivity activity, String material) {
        View item = find(activity.getWindow().getDecorView(), material);
        // Climbs from the material's text view to the first ancestor that holds a share button,
        // which is that material's item.
        while (item.findViewById(R.id.tv_things_share) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.tv_things_share).performClick();
        // Idling the main looper lets the share dialog show before the caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    private static IndexActivity openThingsTab() throws InterruptedException {
        // Each call builds a new activity, so a second call stands for a second visit to the tab.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_things).performClick();
        awaitText(activity, DRESS);
        return activity;
    }

    @Test
    public void theFirstVisitShowsTheIntroThenTheCategoryStripAndItsFirstChildsMaterialsPaged() throws Exception {
        IndexActivity activity = openThingsTab();
        // The first visit starts the intro activity; the test builds it from the intent that was
        // captured.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ThingsIntroActivity intro = Robolectric.buildActivity(ThingsIntroActivity.class, intent).setup().get();
        ImageView image = intro.findViewById(R.id.img_intross);
        for (int picture : new int[]{R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3}) {
            // The looper is idled before each check so that the picture change posted by the
            // previous click has been applied.
            shadowOf(getMainLooper()).idle();
            assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
            image.performClick();
        }
        // The click on the third picture finishes the intro.
        assertTrue(intro.isFinishing());
        // A second intro built from the same intent is closed with the skip button.
        ThingsIntroActivity skipped = Robolectric.buildActivity(ThingsIntroActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        skipped.findViewById(R.id.tv_pass_intro).performClick();
        assertTrue(skipped.isFinishing());

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("穿搭", "美食", "活动", "女装", "男装", "鞋包", "美妆", "夏季穿搭合集，照着买不出错")));
        View list = find(activity.getWindow().getDecorView(), R.id.swipe_target);
        // Moving the finger from y 300 to 50 drags the list up; while the finger is down, the
        // float button shows the goods count, 11.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 300));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 250));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 50));
        assertTrue(shownPage(activity).findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("11", ((TextView) shownPage(activity).findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Once the finger lifts, the to-top button shows in place of the count.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 50));
        assertTrue(shownPage(activity).findViewById(R.id.linear_float_btn_to_top).isShown());
        list.scrollBy(0, 100000);
        await(() -> texts(list).contains("女装上新第11期"));

        // A second visit starts no activity, so the intro is shown only on the first one.
        assertNull(shadowOf(openThingsTab()).getNextStartedActivity());
    }

    @Test
    public void aChildTitleASwipeOrTheGridPickerSwitchesTheChildPage() throws Exception {
        IndexActivity activity = openThingsTab();
        View root = activity.getWindow().getDecorView();
        tap(root, "男装");
        // Tapping a child title swaps the page: the men's goods appear and DRESS is gone.
        await(() -> texts(root).contains("男士T恤三件套") && !texts(root).contains(DRESS));

        View pager = find(root, R.id.sub_viewpager);
        // A 200 px swipe to the right returns to the previous child page, the one with DRESS.
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 300));
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 300, 300));
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 300, 300));
        assertTrue(texts(root).contains(DRESS));

        find(root, R.id.img_arrrow_choise).performClick();
        View grid = find(root, R.id.recycleView);
        // The picker grid lists the eight children in strip order.
        assertEquals(List.of("女装", "男装", "鞋包", "配饰", "内衣", "童装", "运动", "美妆"), texts(grid));
        tap(grid, "鞋包");
        // Choosing a child closes the grid; 鞋包 has no materials, so its page shows the empty
        // status.
        assertFalse(grid.isShown());
        await(() -> find(root, R.id.load_status_empty) != null);

        tap(root, "美食");
        await(() -> texts(root).contains("办公室零食清单"));
        // The 美食 category has no picker arrow, whereas 活动 has one but answers it with the
        // no-filter toast.
        assertNull(find(root, R.id.img_arrrow_choise));
        tap(root, "活动");
        find(root, R.id.img_arrrow_choise).performClick();
        assertEquals("暂无筛选数据", toast());
    }

    @Test
    public void sharingAMaterialOffersItsRowsThenChannelsHowToPostAndSavesItsPicturesOrVideo() throws Exception {
        IndexActivity activity = openThingsTab();
        // Consumes the intro intent from the first visit, so the next call returns the poster
        // intent.
        shadowOf(activity).getNextStartedActivity();
        share(activity, DRESS);
        assertEquals(List.of("分享海报", "分享多图", "保存图片"), texts(dialog()));
        tap(dialog(), "分享海报");
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSharePosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster receives the material's goods as a GoodsShareBean; its id, 1001, is the goods
        // id and not the file-name number checked below.
        assertEquals("1001", ((GoodsShareBean) poster.getSerializableExtra(Constants.EXTRA_BEAN)).getId());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        share(activity, DRESS);
        tap(dialog(), "保存图片");
        // Without storage permission the save stops at the toast and writes no file.
        assertEquals("请授权存储权限", toast());
        assertFalse(new File(pictures, "things_1101_0.png").exists());
        grantStorage();

        share(activity, DRESS);
        tap(dialog(), "分享多图");
        // Sharing several pictures offers saving and four channels.
        assertEquals(List.of("分享到", "保存图片", "微信", "朋友圈", "微博", "QQ"), texts(dialog()));
        tap(dialog(), "朋友圈");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Picking a channel first copies the material's text to the clipboard, then saves both
        // pictures.
        assertEquals(DRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> "已保存2个文件".equals(toast()));
        // The files are named things_<id>_<index> in the public Pictures directory, one per
        // picture.
        assertTrue(new File(pictures, "things_1101_0.png").length() > 0 && new File(pictures, "things_1101_1.png").length() > 0);
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog()).contains("点击打开微信"));
        tap(dialog(), "点击打开微信");
        // The how-to dialog closes when its open button is tapped.
        assertFalse(howTo.isShowing());

        share(activity, "上身视频看这里");
        // A video material offers 保存视频, which writes one .mp4 to the public Movies directory.
        tap(dialog(), "保存视频");
        await(() -> "已保存1个文件".equals(toast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "things_1103_0.mp4").isFile());
    }

    @Test
    public void withoutTheServerTheTabShowsTheErrorAndRetryLoadsIt_aPosterWithoutGoodsOrAFailedSaveTellsSo() throws Exception {
        StubServer.stop();
        IndexActivity activity;
        try {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            activity.findViewById(R.id.tab_index_things).performClick();
            // With the server stopped the tab shows the error status; the finally block restarts
            // the server before retry is tapped.
            await(() -> find(activity.getWindow().getDecorView(), R.id.load_status_error) != null);
        } finally {
            StubServer.ensureStarted();
        }
        find(activity.getWindow().getDecorView(), R.id.load_status_retry).performClick();
        awaitText(activity, DRESS);

        share(activity, "夏季穿搭合集，照着买不出错");
        tap(dialog(), "分享海报");
        // A material that has no goods answers the poster choice with a toast instead of starting
        // an activity.
        assertEquals("该素材没有商品", toast());

        grantStorage();
        // Permission is granted, so only the stopped server can make this save fail and produce
        // the 保存失败 toast.
        StubServer.stop();
        try {
            share(activity, "夏季穿搭合集，照着买不出错");
            tap(dialog(), "保存图片");
            await(() -> "保存失败".equals(toast()));
        } finally {
            StubServer.ensureStarted();
        }
    }
}
