/*
 * Robolectric tests open SearchActivity from the home search bar of IndexActivity and check its
 * three tabs. They cover shared search history, hot words, the rank list, the banner, suggestions,
 * results, and the screens those start. Local helpers wrap the Screens utilities: await and idle
 * step the looper in 10 ms slices, and texts keeps only shown views with a width. page picks the
 * pager child on screen, so every lookup stays on the current tab. Searches run through type and
 * back, which tap labelled views, and results are waited for by their title in list_search_result.
 */
package com.elmerix.shoppingguide.page.search0724;

import static com.elmerix.shoppingguide.Screens.idleUntil;
import static com.elmerix.shoppingguide.Screens.shownChild;
import static com.elmerix.shoppingguide.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.Screens;
import com.elmerix.shoppingguide.model.db.GoodsSearchHistoryDb;
import com.elmerix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.elmerix.shoppingguide.page.index.aindex.IndexActivity;
import com.elmerix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import stubserver.Json;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Polls up to 300 steps of 10 ms, about 3 seconds, and fails the test if done never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(idleUntil(300, Duration.ofMillis(10), done));
    }

    private static void idle(int millis) throws InterruptedException {
        // A never-true condition turns this into a plain wait: 300 ms becomes 30 steps of 10 ms.
        // Anything under 10 ms becomes 0 steps through integer division.
        idleUntil(millis / 10, Duration.ofMillis(10), () -> false);
    }

    /** The texts shown in the view (a folded tag has no size), in order. */
    private static List<String> texts(View view) {
        // Requiring a width above 0 drops tags that are laid out but folded away.
        return Screens.texts(view, v -> v.isShown() && v.getWidth() > 0);
    }

    /** The search screen as the home search bar opens it, its Taobao tab loaded. */
    private static Activity openSearch() throws Exception {
        Activity index = Robolectric.setupActivity(IndexActivity.class);
        // Waits in case the search bar is not yet in the view hierarchy right after setup.
        await(() -> index.findViewById(R.id.linear_index_home_search_base) != null);
        index.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent search = started(index);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // 搜索榜单 appears only on the first tab, so seeing it on the shown page marks that tab as
        // loaded.
        await(() -> texts(page(activity)).contains("搜索榜单"));
        return activity;
    }

    /** The tab page shown. */
    private static View page(Activity activity) {
        ViewGroup pager = activity.findViewById(R.id.pager_search);
        // Falls back to the pager itself when no child is shown, so callers always get a view to
        // search in.
        View page = shownChild(pager);
        return page != null ? page : pager;
    }

    private static void showTab(Activity activity, String title) throws Exception {
        tap(activity.findViewById(R.id.tab_search), title);
        // Every tab shows 热门搜索 once loaded, so this is the wait used after switching tabs.
        await(() -> texts(page(activity)).contains("热门搜索"));
    }

    private static List<String> history(Activity activity) {
        return texts(page(activity).findViewById(R.id.flowlayout_search_history));
    }

    /** The rows of history tags shown. */
    private static long rows(Activity activity) {
        ViewGroup flow = page(activity).findViewById(R.id.flowlayout_search_history);
        // Rows are counted as distinct top offsets of the tags that have a width. For example,
        // tags at tops 0, 0, 40 and 40 make 2 rows.
        return IntStream.range(0, flow.getChildCount()).mapToObj(flow::getChildAt)
                .filter(tag -> tag.getWidth() > 0).mapToInt(View::getTop).distinct().count();
    }

    private static void type(Activity activity, String word) {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(word);
        // Sets the text and then taps the view labelled 搜索 anywhere in the window to run the
        // search.
        tap(activity.getWindow().getDecorView(), "搜索");
    }

    private static void awaitResult(Activity activity, String title) throws Exception {
        await(() -> texts(activity.findViewById(R.id.list_search_result)).contains(title));
    }

    private static void back(Activity activity) {
        tap(activity.getWindow().getDecorView(), "返回");
    }

    private static Intent started(Activity activity) {
        // Pops the next started intent, so each call sees a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTaobaoTabShowsFoldedHistoryHotWordsBannerAndRanksTheOtherTabsHistoryAndHotWords() throws Exception {
        // Thirty entries are stored before the screen opens, and the newest, 宝贝30, must be listed
        // first.
        for (int i = 1; i <= 30; i++) {
            GoodsSearchHistoryDb.add(RuntimeEnvironment.getApplication(), "宝贝" + i);
        }
        Activity activity = openSearch();
        View arrow = page(activity).findViewById(R.id.btn_search_history_expand);
        // history, hot words and banner come in apart
        await(() -> arrow.isShown() && texts(page(activity).findViewById(R.id.flowlayout_search_hot)).size() == 4
                && page(activity).findViewById(R.id.img_search_banner).isShown());
        // Folded, the 30 tags take 2 rows. After the arrow tap, the flow must grow to 3 rows.
        assertEquals(2, rows(activity));
        assertEquals("宝贝30", history(activity).get(0));
        assertEquals(List.of("零食", "耳机", "新", "9块9包邮"), texts(page(activity).findViewById(R.id.flowlayout_search_hot)));
        assertTrue(page(activity).findViewById(R.id.img_search_banner).isShown());
        // The rank list interleaves each position number with its word.
        assertEquals(List.of("1", "坚果", "2", "T恤", "3", "蓝牙耳机", "4", "牛仔裤"), texts(page(activity).findViewById(R.id.list_search_rank)));
        arrow.performClick();
        await(() -> rows(activity) == 3);

        // The other two tabs share the history and hot words but have no rank list.
        for (String tab : new String[]{"京东", "拼多多"}) {
            showTab(activity, tab);
            assertEquals("宝贝30", history(activity).get(0));
            assertTrue(texts(page(activity)).containsAll(List.of("历史搜索", "热门搜索", "零食", "9块9包邮")));
            assertFalse(texts(page(activity)).contains("搜索榜单"));
        }
    }

    @Test
    public void typingSuggestsWordsASearchShowsThePlatformsGoodsFirstInHistoryEverywhereAndClearEmptiesIt() throws Exception {
        Activity activity = openSearch();
        ListView suggestions = activity.findViewById(R.id.list_search_suggest);
        type(activity, "耳机");
        awaitResult(activity, "蓝牙耳机无线降噪运动款");
        // idle(300) lets pending work run, so the suggestion list is checked only after the screen
        // settles.
        idle(300);
        assertFalse(suggestions.isShown());
        back(activity);

        ((EditText) activity.findViewById(R.id.edit_search)).setText("耳");
        // Setting 耳 without tapping search must bring exactly one suggestion, 耳机. Clicking that
        // suggestion runs the search.
        await(() -> texts(suggestions).equals(List.of("耳机")));
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        awaitResult(activity, "蓝牙耳机无线降噪运动款");
        assertFalse(suggestions.isShown());
        // The first tab's results show a filter row containing 数码, while on the 京东 tab this row
        // stays hidden.
        await(() -> texts(activity.findViewById(R.id.flowlayout_search_filter)).contains("数码"));
        tap(activity.findViewById(R.id.list_search_result), "蓝牙耳机无线降噪运动款");
        Intent detail = started(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
        // The first tab's result opens detail with id 105 and type 0; the 京东 result opens id 201
        // with type 1. The default -1 would show a missing extra.
        assertEquals(0, detail.getIntExtra(GoodsDetailActivity.EXTRA_DETAIL_TYPE, -1));

        back(activity);
        assertEquals(List.of("耳机"), history(activity));
        showTab(activity, "京东");
        assertEquals(List.of("耳机"), history(activity));
        type(activity, "数码");
        awaitResult(activity, "京东自营 移动电源20000毫安快充");
        assertFalse(activity.findViewById(R.id.flowlayout_search_filter).isShown());
        tap(activity.findViewById(R.id.list_search_result), "京东自营 移动电源20000毫安快充");
        detail = started(activity);
        assertEquals("201", detail.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
        assertEquals(1, detail.getIntExtra(GoodsDetailActivity.EXTRA_DETAIL_TYPE, -1));

        back(activity);
        showTab(activity, "拼多多");
        // History is shared across tabs, newest first, so 数码 from the 京东 tab comes before 耳机.
        assertEquals(List.of("数码", "耳机"), history(activity));
        type(activity, "T恤");
        awaitResult(activity, "拼多多 夏季冰丝短袖T恤男");
        back(activity);
        // Clearing on one tab hides the history block there and on the first tab as well.
        tap(page(activity), "清空");
        assertFalse(page(activity).findViewById(R.id.linear_search_history_base).isShown());
        showTab(activity, "淘宝");
        assertFalse(page(activity).findViewById(R.id.linear_search_history_base).isShown());
    }

    @Test
    public void aHotWordOrRankEntrySearchesItsWordAndAHotWordOrBannerWithAJumpFollowsIt() throws Exception {
        Activity activity = openSearch();
        await(() -> texts(page(activity)).contains("耳机"));
        tap(page(activity), "耳机");
        awaitResult(activity, "蓝牙耳机无线降噪运动款");
        // The hot tag labelled 耳机 searches for 蓝牙耳机, as the edit box shows, so a tag's label and
        // its search word can differ.
        assertEquals("蓝牙耳机", ((EditText) activity.findViewById(R.id.edit_search)).getText().toString());
        back(activity);
        tap(page(activity), "坚果");
        awaitResult(activity, "每日坚果混合果仁30包装");
        back(activity);

        // A hot word with a jump opens NineGatherGoodsListActivity with intent_tag 99 instead of
        // searching. The banner opens goods detail 103.
        tap(page(activity), "9块9包邮");
        Intent nine = started(activity);
        assertEquals(NineGatherGoodsListActivity.class.getName(), nine.getComponent().getClassName());
        assertEquals("99", nine.getStringExtra("intent_tag"));
        page(activity).findViewById(R.id.linear_search_banner_base).performClick();
        assertEquals("103", started(activity).getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void theHistoryPutsTheLatestKeywordFirstAndHoldsEachOnce() throws Exception {
        Activity activity = openSearch();
        // 零食 is searched twice around 坚果. The second search moves it to the front instead of
        // adding a copy.
        for (String word : new String[]{"零食", "坚果", "零食"}) {
            type(activity, word);
            back(activity);
        }
        await(() -> history(activity).equals(List.of("零食", "坚果")));
    }

    @Test
    public void hotWordsThatAreAllAssignedHideTheirBlockWithoutAskingAgain() throws Exception {
        StubServer.stop();
        StubServer.ensureStarted();
        JsonObject data = Json.data("search.json");
        JsonArray hotWords = data.getAsJsonArray("hotWords");
        // Every hot word in a deep copy gets assign 1, so the original array stays intact to be
        // put back in finally.
        JsonArray assigned = hotWords.deepCopy();
        assigned.forEach(word -> word.getAsJsonObject().addProperty("assign", 1));
        data.add("hotWords", assigned);
        List<View> pages = new ArrayList<>();
        try {
            Activity activity = openSearch();
            idle(300);
            // Each tab's page view is kept after its own 300 ms wait, so all three can be checked
            // at the end.
            pages.add(page(activity));
            for (String tab : new String[]{"京东", "拼多多"}) {
                tap(activity.findViewById(R.id.tab_search), tab);
                idle(300);
                pages.add(page(activity));
            }
        } finally {
            data.add("hotWords", hotWords);
        }
        // The check runs after the original words are back and a further 500 ms wait, so it also
        // covers the pages' state after that restore. Each block must be GONE, not merely
        // invisible.
        idle(500);
        for (View page : pages) {
            assertEquals(View.GONE, page.findViewById(R.id.linear_search_new_hot_base).getVisibility());
        }
    }
}
