/*
 * Calls the search gateways directly, with no screen involved, and checks the parsed answers for
 * suggestions, hot words, banner, rank, a paged first-tab search, sub-filters, and the two
 * platform searches. ServerCalls.params builds each request from key and value pairs, and data
 * unwraps the payload of the answer.
 */
package com.elmerix.shoppingguide.page.search0724.net;

import static com.elmerix.shoppingguide.ServerCalls.data;
import static com.elmerix.shoppingguide.ServerCalls.params;
import static org.junit.Assert.assertEquals;

import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;
import com.dtk.lib_base.entity.SearchWordRelativeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchNetTest {

    @Test
    public void searchApiGatewayAnswersFromTheSearchData() throws Exception {
        SearchApiGateway gateway = SearchApiGateway.INSTANCE;
        // The prefix 耳 gets exactly one suggestion, 耳机.
        List<SearchWordRelativeBean> words = data(gateway.getCompleteSearchWords(params("r", "search/suggest", "keyword", "耳")));
        assertEquals("耳机", words.get(0).getWord());
        assertEquals(1, words.size());
        assertEquals("T恤", data(gateway.getHotSearch(params("r", "search/hot-words"))).get(0).getName());
        assertEquals("103", data(gateway.getSearchBanner(params("r", "search/banner"))).get(0).getJump().getJump_value());
        // The rank call sends no parameters at all.
        assertEquals("坚果", data(gateway.getSearchRank(params())).get(0).getWord());

        // Page 2 with a page size of 1 returns the second of 2 matches for 零食, id 104, while the
        // total still counts both.
        SearchResultData second = data(gateway.searchTb(params("r", "search/tb", "keyword", "零食", "page", "2", "pageSize", "1")));
        assertEquals(2, second.getTotal());
        assertEquals("104", second.getList().get(0).getId());
        assertEquals(Arrays.asList("坚果", "礼包", "牛奶", "面包"),
                data(gateway.getSubFilter(params("r", "search/sub-filter", "keyword", "零食"))).getWords());
    }

    @Test
    public void jdPddSearchGatewaySearchesEachPlatformsGoods() throws Exception {
        // Each platform search returns its single match: id 201 for 数码 and 301 for T恤.
        SearchResultJdData jd = data(JdPddSearchGateway.INSTANCE.searchJd(params("keyword", "数码")));
        assertEquals(1, jd.getTotal());
        assertEquals("201", jd.getList().get(0).getId());
        SearchResultPddData pdd = data(JdPddSearchGateway.INSTANCE.searchPdd(params("keyword", "T恤")));
        assertEquals(1, pdd.getTotal());
        assertEquals("301", pdd.getList().get(0).getId());
    }
}
