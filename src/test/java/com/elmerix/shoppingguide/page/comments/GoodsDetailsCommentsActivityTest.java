/*
 * Robolectric tests for the comments screen of a goods, driven against StubServer. Each test opens
 * GoodsDetailsCommentsActivity from its newIntent with a goods id, and idles the main looper until
 * the loading view hides. It then reads the shown texts through Screens.texts. Goods 101, 103 and
 * 104 select different answers from the server. The tests cover the one-line and full tag lists
 * behind the arrow, pull refresh, the empty state, the error view with retry, and the questions
 * tab with its detail page.
 */
package com.elmerix.shoppingguide.page.comments;

import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test, because the server-down test stops the server and relies on a
        // restart to leave it running for later tests.
        StubServer.ensureStarted();
    }

    /**
     * Builds and sets up the activity from the real intent, then blocks until the first answer has
     * landed. Callers therefore see content, or the empty or error state, and never the loading
     * view.
     */
    private static GoodsDetailsCommentsActivity open(String tbId) throws InterruptedException {
        GoodsDetailsCommentsActivity activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                GoodsDetailsCommentsActivity.newIntent(RuntimeEnvironment.getApplication(), tbId)).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    /** Idles the main looper until the answer has come (the status view no longer shows loading). */
    private static void awaitLoaded(Activity activity) throws InterruptedException {
        // isShown is false when the view or any ancestor is not visible, so this also ends once
        // the whole status view is hidden.
        await(() -> !activity.findViewById(R.id.load_status_loading).isShown());
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void commentsShowTheirTagsInOneLineThatTheArrowOpensAndRefresh() throws Exception {
        GoodsDetailsCommentsActivity activity = open("101");
        RecyclerView oneLine = activity.findViewById(R.id.rv_single_line_comments);
        RecyclerView allTags = activity.findViewById(R.id.rv_comments);
        // These texts are kept and compared after the refresh at the end, so a refresh must
        // rebuild exactly the same rows in the same order.
        List<String> list = texts(activity.findViewById(R.id.swipe_target));
        assertFalse(shown(activity, R.id.load_status_view));
        assertEquals("质量好(3)", texts(oneLine).get(0));
        assertTrue(list.contains("面料很舒服，洗了两次也没有变形，尺码标准。"));
        // The last row is the end-of-list footer, so all comments of goods 101 fit on the first
        // page.
        assertEquals("没有更多评论了", list.get(list.size() - 1));
        // Before the arrow is tapped, only the one-line tag list is visible.
        assertFalse(allTags.isShown());

        activity.findViewById(R.id.btn_arrow).performClick();
        // A narrow screen, so that the tags take several lines.
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view by hand gives every view a real size, which the
        // height comparison below depends on.
        root.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 160, 800);
        assertTrue(allTags.isShown());
        assertFalse(oneLine.isShown());
        assertEquals(10, texts(allTags).size());
        // The full list must be taller than two rows of the one-line list, so the ten tags must
        // wrap onto at least three lines at 160 pixels wide.
        assertTrue(allTags.getHeight() > 2 * oneLine.getLayoutParams().height);
        // A second tap on the arrow collapses the tags back to the one-line list.
        activity.findViewById(R.id.btn_arrow).performClick();
        assertTrue(oneLine.isShown());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Starting the refresh from code shows the header at once; the test then waits until the
        // reload has ended and the header is gone.
        swipe.setRefreshing(true);
        assertTrue(shown(activity, R.id.swipe_refresh_header));
        await(() -> !swipe.isRefreshing());
        assertFalse(shown(activity, R.id.swipe_refresh_header));
        assertEquals(list, texts(activity.findViewById(R.id.swipe_target)));
    }

    @Test
    public void aGoodsWithoutCommentsShowsTheEmptyState() throws Exception {
        GoodsDetailsCommentsActivity activity = open("104");
        assertTrue(shown(activity, R.id.load_status_empty));
    }

    @Test
    public void withTheServerDownTheErrorShowsAndRetryLoadsOnceItRuns() throws Exception {
        // Stopping the server before open makes the first load fail. The finally block restarts it
        // even if open throws, so no later test runs without it.
        StubServer.stop();
        GoodsDetailsCommentsActivity activity;
        try {
            activity = open("103");
        } finally {
            StubServer.ensureStarted();
        }
        assertTrue(shown(activity, R.id.load_status_error));

        // Retry loads again, now against the running server, and goods 103 answers with its
        // comments.
        activity.findViewById(R.id.load_status_retry).performClick();
        awaitLoaded(activity);
        assertFalse(shown(activity, R.id.load_status_view));
        assertTrue(texts(activity.findViewById(R.id.swipe_target)).contains("坚果很新鲜，每包分量刚好。"));
    }

    @Test
    public void theQuestionsTabListsTheQuestionsAndATapOpensTheDetail() throws Exception {
        GoodsDetailsCommentsActivity activity = open("101");
        activity.findViewById(R.id.tv_tab_questions).performClick();
        awaitLoaded(activity);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        List<String> texts = texts(list);
        assertEquals("身高160体重100斤穿什么码？", texts.get(0));
        assertEquals("M码刚好，宽松一点。", texts.get(1));
        assertEquals("共2个回答", texts.get(2));
        assertTrue(texts.contains("白色透不透？"));

        // Tapping a row opens the question detail inside frame_comments_content. Back must restore
        // the same list, which is checked against all the texts captured before the tap.
        list.getChildAt(1).performClick();
        assertEquals("问题详情", texts(activity.findViewById(R.id.frame_comments_content)).get(0));
        activity.onBackPressed();
        awaitLoaded(activity);
        assertEquals(texts, texts(activity.findViewById(R.id.swipe_target)));
    }
}
