/*
 * Robolectric tests for the goods detail screen, opened the way a goods click opens it. start
 * calls GoodsDetailActivity.start and builds the activity from the intent that the application
 * shadow recorded. open also waits until the loading view hides and the detail pictures, comments
 * title and shop name are all filled. The tests check the loaded fields for goods of types 0, 1
 * and 2, a goods with neither comments nor detail pictures, an unknown id, and the comments page
 * embedded in the detail with its error, retry and back.
 */
package com.elmerix.shoppingguide.page.detail0715;

import static android.os.Looper.getMainLooper;
import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.Screens;
import com.elmerix.shoppingguide.page.comments.GoodsDetailsCommentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** Opens the detail as a goods click does. */
    private static GoodsDetailActivity start(String id, int type) {
        Application app = RuntimeEnvironment.getApplication();
        GoodsDetailActivity.start(app, id, type);
        // getNextStartedActivity removes the recorded intent, so each call to start consumes
        // exactly the intent it produced.
        return Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Opens the detail and waits until it has loaded. */
    private static GoodsDetailActivity open(String id, int type) throws InterruptedException {
        GoodsDetailActivity activity = start(id, type);
        // All four parts must be present; a goods lacking comments or detail pictures would never
        // satisfy this, which is why goods 500 uses start with its own condition.
        await(() -> !activity.findViewById(R.id.load_status_loading).isShown()
                && ((ViewGroup) activity.findViewById(R.id.layout_detail_pics)).getChildCount() > 0
                && text(activity, R.id.tv_comments_title).length() > 0 && text(activity, R.id.tv_shop_name).length() > 0);
        return activity;
    }

    /** The texts of all TextViews in the view, shown or not, one a line. */
    private static String texts(View view) {
        // The predicate accepts every view, so hidden TextViews count too. Joining with newlines
        // lets contains search the whole list at once.
        return String.join("\n", Screens.texts(view, v -> true));
    }

    @Test
    public void aGoodsClickShowsItsPicturesPricesCouponShopAndComments() throws Exception {
        GoodsDetailActivity activity = open("601", 0);
        assertFalse(activity.findViewById(R.id.load_status_view).isShown());
        assertEquals("天猫 真丝印花连衣裙", text(activity, R.id.tv_goods_title));
        assertEquals("¥199", text(activity, R.id.tv_goods_price));
        assertEquals("¥299", text(activity, R.id.tv_goods_price_origin));
        assertEquals("100元券", text(activity, R.id.tv_goods_coupon));
        assertEquals("棉语女装旗舰店", text(activity, R.id.tv_shop_name));
        assertTrue(text(activity, R.id.tv_shop_info).startsWith("描述评分 4.8 · 在售"));
        assertEquals("评价(320) 好评率97.5% 查看全部 >", text(activity, R.id.tv_comments_title));
        assertEquals("垂感好  颜色正", text(activity, R.id.tv_comments_tags));
        // The detail-picture container holds one child per picture, four for goods 601.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.layout_detail_pics)).getChildCount());

        // Ids 602 and 603 open with types 1 and 2, and each must still load its title or price.
        assertEquals("京东自营 机械键盘", text(open("602", 1), R.id.tv_goods_title));
        assertEquals("¥29", text(open("603", 2), R.id.tv_goods_price));
    }

    @Test
    public void aGoodsWithoutCommentsOrDetailPicturesShowsItsGoodsAndItsRowOpensTheCommentsScreen() throws Exception {
        GoodsDetailActivity activity = start("500", 0);
        await(() -> text(activity, R.id.tv_shop_name).length() > 0 && text(activity, R.id.tv_goods_title).length() > 0);
        // Runs 50 idle rounds without delay and returns true as soon as the status view shows;
        // false means it stayed hidden in every round.
        assertFalse(Screens.idleUntil(50, Duration.ZERO, () -> activity.findViewById(R.id.load_status_view).isShown()));
        assertEquals("碎花雪纺连衣裙女夏季收腰显瘦长裙", text(activity, R.id.tv_goods_title));
        // Without comments, the comments title stays empty.
        assertEquals("", text(activity, R.id.tv_comments_title));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_detail_pics)).getChildCount());

        // The questions row starts GoodsDetailsCommentsActivity with the goods id in EXTRA_TB_ID,
        // and for goods 500 that screen ends in its empty state.
        activity.findViewById(R.id.tv_goods_questions).performClick();
        GoodsDetailsCommentsActivity comments = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> comments.findViewById(R.id.load_status_empty).isShown());
        assertEquals("500", comments.getIntent().getStringExtra(GoodsDetailsCommentsActivity.EXTRA_TB_ID));
    }

    @Test
    public void anUnknownGoodsShowsTheErrorView() throws Exception {
        // The server does not know id 999, so the detail ends in its error view.
        GoodsDetailActivity activity = start("999", 0);
        await(() -> activity.findViewById(R.id.load_status_error).isShown());
        assertTrue(activity.findViewById(R.id.load_status_error).isShown());
    }

    @Test
    public void theCommentsEntryShowsTheCommentsPageWhoseBackReturnsToTheDetail() throws Exception {
        GoodsDetailActivity activity = open("101", 0);
        // The comments page is a view inside the detail activity, and ids such as
        // load_status_error occur in both. Lookups through page keep the assertions on the page
        // itself.
        View page = activity.findViewById(R.id.layout_comments_page);
        // The server is stopped before the entry is tapped, so the page's first load fails;
        // finally restarts it even if the wait fails.
        StubServer.stop();
        try {
            activity.findViewById(R.id.layout_comments).performClick();
            await(() -> page.findViewById(R.id.load_status_error).isShown());
            assertTrue(page.findViewById(R.id.load_status_error).isShown());
        } finally {
            StubServer.ensureStarted();
        }
        page.findViewById(R.id.load_status_retry).performClick();
        await(() -> !page.findViewById(R.id.load_status_view).isShown());
        ViewGroup topBar = page.findViewById(R.id.top_bar);
        // Child 0 of the top bar is the title and child 1 is the back control tapped below.
        assertEquals("评价", ((TextView) topBar.getChildAt(0)).getText().toString());
        assertEquals("质量好(3)", text(page.findViewById(R.id.rv_single_line_comments), R.id.tv_tag));
        assertTrue(texts(page.findViewById(R.id.swipe_target)).contains("面料很舒服，洗了两次也没有变形，尺码标准。"));

        // Runs all pending main-looper work before back is tapped.
        shadowOf(getMainLooper()).idle();
        topBar.getChildAt(1).performClick();
        // Back hides the page and shows the detail again in the same activity.
        assertFalse(page.isShown());
        assertTrue(activity.findViewById(R.id.tv_goods_title).isShown());
    }
}
