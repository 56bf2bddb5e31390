/*
 * Tests the goods detail screen's picture pager and video button, the picture and video browser it
 * opens, and the full-screen video player, all under Robolectric. The goods and images come from
 * the stub server. Each test opens a detail through the helpers, so the first picture has loaded
 * before any swipe or tap. Each next screen is then built from the intent the previous one
 * started. Goods "1301" is expected to have two pictures and no video, and "1300" a video plus
 * pictures.
 */
package com.elmerix.shoppingguide.page.video;

import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.find;
import static com.elmerix.shoppingguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsMediaTest {

    /**
     * Runs before every test, because the detail screens load their goods, images and video from
     * the stub server.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // Fails at once if the captured intent targets another screen, instead of building the
        // wrong activity from it. setup() then takes the activity through create, start and
        // resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The goods' detail as a goods click opens it, its pictures shown. */
    private static GoodsDetailActivity detail(String id) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Detail type 0 is the value JumpNavigatorTest expects a goods click to pass.
        GoodsDetailActivity.start(app, id, 0);
        // The application's shadow records the intent, so the detail is built from exactly what
        // the static start method produced.
        GoodsDetailActivity activity = start(GoodsDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // Waits until the pager's picture has a drawable, so callers start with the first image
        // already loaded.
        await(() -> picture(activity) != null && picture(activity).getDrawable() != null);
        return activity;
    }

    private static ImageView picture(Activity activity) {
        // Which ImageView this returns depends on the pager's current children, so it can change
        // after a swipe; the first test relies on that.
        return find(activity.findViewById(R.id.pager_goods_pics), v -> v instanceof ImageView);
    }

    private static void swipe(View pager, boolean toNext) {
        long t = SystemClock.uptimeMillis();
        // Worked example for toNext: the drag starts at x=250 and ten moves of -20 end it at 50, a
        // 200-pixel drag to the left that turns to the next page. Otherwise it runs from 50 to
        // 250, to the previous page.
        int from = toNext ? 250 : 50;
        int step = toNext ? -20 : 20;
        // y stays at 100 on every event, so the drag is purely horizontal.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, from + i * step, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, from + 10 * step, 100, 0));
    }

    /** A tap on the detail's picture shown opens the browser at that picture. */
    private static GoodsResourceBroswerActivity tapPicture(Activity detail) {
        // Taps whichever picture is shown now, so the browser opens at that index.
        picture(detail).performClick();
        return start(GoodsResourceBroswerActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void swipedPicturesOpenTheBrowserAtThePictureTappedWhichSwipesAndSavesWhenPermitted() throws Exception {
        GoodsDetailActivity detail = detail("1301");
        // This goods has no video, so the detail hides its video button.
        assertFalse(detail.findViewById(R.id.btn_goods_video).isShown());
        ImageView first = picture(detail);
        swipe(detail.findViewById(R.id.pager_goods_pics), true);
        // A different ImageView with a loaded drawable shows that the swipe reached the second
        // picture.
        await(() -> picture(detail) != first && picture(detail).getDrawable() != null);

        GoodsResourceBroswerActivity browser = tapPicture(detail);
        // The browser opens at the tapped second picture; with no video there are no tabs in the
        // indicator.
        assertEquals("2/2", text(browser, R.id.tv_indicore));
        assertEquals(0, ((ViewGroup) browser.findViewById(R.id.magic_indicator)).getChildCount());
        swipe(browser.findViewById(R.id.viewPager), false);
        assertEquals("1/2", text(browser, R.id.tv_indicore));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        browser.findViewById(R.id.tv_save_img).performClick();
        // Without storage permission, saving shows this toast and writes nothing; list() is null
        // when the folder does not exist.
        assertEquals("请授权存储权限", ShadowToast.getTextOfLatestToast());
        assertTrue(pictures.list() == null || pictures.list().length == 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser.findViewById(R.id.tv_save_img).performClick();
        await(() -> pictures.list() != null && pictures.list().length == 1);
        // The picture now shown is 1/2, which is index 0, hence the _0 the file name must end in.
        assertTrue(pictures.list()[0].matches("dtk\\d+_0\\.jpg"));

        browser.findViewById(R.id.img_back).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aGoodsWithAVideoShowsItFirstInTheBrowserWithTheVideoAndPictureTabsAndPlaysIt() throws Exception {
        GoodsResourceBroswerActivity browser = tapPicture(detail("1300"));
        // With the video counted as entry 1, the first picture is 2 of 4.
        assertEquals("2/4", text(browser, R.id.tv_indicore));
        View indicator = browser.findViewById(R.id.magic_indicator);
        TextView pictureTab = find(indicator, "图片");
        assertTrue(pictureTab.isShown());

        find(indicator, "视频").performClick();
        assertEquals("1/4", text(browser, R.id.tv_indicore));
        // Saving is hidden while the video is shown.
        assertFalse(browser.findViewById(R.id.tv_save_img).isShown());
        ShadowVideoView video = shadowOf((VideoView) find(browser.findViewById(R.id.viewPager), v -> v instanceof VideoView));
        assertTrue(video.getVideoURIString().endsWith("/img/goods_video.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        swipe(browser.findViewById(R.id.viewPager), true);
        // Paging away from the video pauses it rather than leaving it playing.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals("2/4", text(browser, R.id.tv_indicore));
    }

    @Test
    public void theDetailsVideoPlaysFullScreenUntilBack() throws Exception {
        GoodsDetailActivity detail = detail("1300");
        detail.findViewById(R.id.btn_goods_video).performClick();
        VideoPlayFullActivity full = start(VideoPlayFullActivity.class, shadowOf(detail).getNextStartedActivity());
        ShadowVideoView video = shadowOf((VideoView) find(full.findViewById(R.id.content), v -> v instanceof VideoView));
        // The full-screen player receives the whole stub-server URL, not only its path.
        assertEquals(StubServer.HOST + "/img/goods_video.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        full.findViewById(R.id.img_back).performClick();
        assertTrue(full.isFinishing());
    }
}
