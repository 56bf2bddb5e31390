/*
 * Robolectric tests drive the nine tab of IndexActivity and the NineGatherGoodsListActivity it
 * opens, with StubServer supplying the data. They check the entries and category tabs, paging to
 * the end of a goods list, the float buttons, pull-to-refresh, opening a goods detail, a pushed
 * intent selecting a category, and the error view with retry. Because more than one page holds
 * views with the same ids, the helpers look views up under the page currently shown. Tests that
 * stop the server start it again in a finally block, so later steps and tests find it running.
 */
package com.elmerix.shoppingguide.page.index.nine;

import static com.elmerix.shoppingguide.Screens.await;
import static com.elmerix.shoppingguide.Screens.awaitText;
import static com.elmerix.shoppingguide.Screens.find;
import static com.elmerix.shoppingguide.Screens.shownChild;
import static com.elmerix.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app490125.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Before
    public void startServer() throws Exception {
        // Runs before each test; the tests that stop the server also call it again in their
        // finally blocks.
        StubServer.ensureStarted();
    }

    /** Taps the list item that shows the text. */
    private static void tapItem(Activity activity, String text) {
        // Climbs from the view showing the text to the list item whose parent is the RecyclerView,
        // so the click reaches the item's own listener rather than an inner TextView; if no
        // ancestor is a RecyclerView, the loop climbs past the root and the cast fails.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The goods list of the page shown. */
    private static RecyclerView shownList(Activity activity) {
        View page = shownChild(activity.findViewById(R.id.viewpager));
        // When the view pager has no shown child, the lookup falls back to the shown tab page;
        // either way the list is the view with id swipe_target under it.
        return (page != null ? page : shownPage(activity)).findViewById(R.id.swipe_target);
    }

    /** The page of the tab shown: the home tab's page beside it has views of the same ids. */
    private static View shownPage(Activity activity) {
        return shownChild(activity.findViewById(R.id.index_container));
    }

    private static ActivityController<IndexActivity> openNineTab() {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can also deliver a new intent.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_index_nine).performClick();
        return controller;
    }

    @Test
    public void theNineTabShowsItsEntriesAndCategoriesWhoseGoodsComePagedRefreshAndOpenTheDetail() throws Exception {
        IndexActivity activity = openNineTab().get();
        // The first goods appearing means the first category's first page has loaded; the mouse
        // pad, asserted absent below, only arrives with a later page.
        awaitText(activity, "纯棉船袜5双");
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("5.9元区", "9.9元区", "19.9元区", "精选", "女装", "美食", "数码", "券后 ¥5.9")));
        assertFalse(texts.contains("加厚大鼠标垫"));

        RecyclerView list = shownList(activity);
        // Scrolling far past the end triggers the next page load; the end-of-list text appears
        // once the last page is in.
        list.scrollBy(0, 100000);
        awaitText(activity, "没有更多数据了");
        assertTrue(texts(list).contains("加厚大鼠标垫"));
        // The float button shows the total count of goods, 12 here, after every page has loaded.
        assertEquals("12", ((TextView) shownPage(activity).findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        shownPage(activity).findViewById(R.id.linear_float_btn_to_top).performClick();
        // The to-top button scrolls the list back to 0 and hides the float buttons.
        assertEquals(0, list.getScrollY());
        assertFalse(shownPage(activity).findViewById(R.id.relative_float_btn).isShown());

        find(activity.findViewById(R.id.tab), "美食").performClick();
        awaitText(activity, "香辣牛肉干");
        // The list shown is now the other category's, so goods of the first category are gone from
        // it.
        assertFalse(texts(shownList(activity)).contains("纯棉船袜5双"));

        SwipeToLoadLayout swipe = shownPage(activity).findViewById(R.id.swipeToLoadLayout);
        // setRefreshing(true) starts a reload; the await holds until it ends and the goods are
        // listed again.
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing() && texts(shownList(activity)).contains("香辣牛肉干"));

        tapItem(activity, "香辣牛肉干");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the goods id as a string extra.
        assertEquals("902", detail.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void aPushedUrlSelectsItsCategory() throws Exception {
        ActivityController<IndexActivity> controller = openNineTab();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("93");
        // newIntent delivers a push-type intent whose IntentDataBean url is "93"; the page reacts
        // by selecting the 数码 category and loading its goods.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        awaitText(controller.get(), "快充数据线");
        assertTrue(find(controller.get().findViewById(R.id.tab), "数码").isSelected());
    }

    @Test
    public void aNavigationEntryOpensItsGatherListWithItsTitleAndGoodsPagedRefreshedAndBack() throws Exception {
        IndexActivity index = openNineTab().get();
        awaitText(index, "19.9元区");
        tapItem(index, "19.9元区");
        Intent intent = shadowOf(index).getNextStartedActivity();
        // The entry passes its tag as the intent_tag extra; the gather activity is then built from
        // that very intent.
        assertEquals("199", intent.getStringExtra("intent_tag"));
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        awaitText(activity, "纯棉船袜5双");
        assertEquals("19.9元区", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.swipe_target);
        list.scrollBy(0, 100000);
        awaitText(activity, "加厚大鼠标垫");

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        // A refresh reloads from the first page, so goods from the second page no longer show.
        assertTrue(texts(list).contains("纯棉船袜5双"));
        assertFalse(texts(list).contains("加厚大鼠标垫"));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheServerDownBothPagesShowTheErrorAndRetryLoadsOnceItRuns() throws Exception {
        // Stopping the server before the activities load makes their first requests fail; the
        // finally block restarts it even if an await times out.
        StubServer.stop();
        IndexActivity index;
        NineGatherGoodsListActivity gather;
        try {
            index = openNineTab().get();
            await(() -> index.findViewById(R.id.load_status_error).isShown());
            // The gather activity is built directly with the tag and title extras an entry would
            // pass.
            gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, new Intent()
                    .putExtra("intent_tag", "59").putExtra("intent_title", "5.9元区")).setup().get();
            await(() -> gather.findViewById(R.id.load_status_error).isShown());
        } finally {
            StubServer.ensureStarted();
        }
        // Retry is only tapped after the server runs again, so it loads the content that failed
        // before.
        index.findViewById(R.id.load_status_retry).performClick();
        awaitText(index, "纯棉船袜5双");
        gather.findViewById(R.id.load_status_retry).performClick();
        awaitText(gather, "大号鲨鱼夹");
    }
}
