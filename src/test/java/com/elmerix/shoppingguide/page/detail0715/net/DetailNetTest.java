/*
 * Calls the detail repositories DetailExRepository and DetailPlatformRepository directly against
 * the server's goods data, without any screen. params builds query parameters from key-value
 * pairs, and form builds a POST body. ServerCalls.data unwraps a call's payload, while await
 * returns the whole BaseResult so that error statuses can be checked. The collect calls change
 * server state: the first collect of goods 103 sets it as collected and the second undoes it.
 */
package com.elmerix.shoppingguide.page.detail0715.net;

import static com.elmerix.shoppingguide.ServerCalls.await;
import static com.elmerix.shoppingguide.ServerCalls.data;
import static com.elmerix.shoppingguide.ServerCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.elmerix.shoppingguide.constants.ResultCodes;
import com.elmerix.shoppingguide.page.detail.bean.RecommendHotBean;
import com.elmerix.shoppingguide.page.index.home.bean.ModuleGoods;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class DetailNetTest {

    /**
     * One shared singleton instance serves every test in the class.
     */
    private final DetailExRepository repo = DetailExRepository.INSTANCE;

    private static RequestBody form(String r, String id) {
        // Every form carries money 5.5, and setSaveMoney reports that amount back as its total.
        return new FormBody.Builder().add("r", r).add("id", id).add("money", "5.5").build();
    }

    @Test
    public void detailExRepositoryAnswersFromTheGoodsData() throws Exception {
        assertEquals("每日坚果混合果仁30包装", data(repo.fetchBasicDetails(params("r", "goods/detail", "id", "103"))).getTitle());
        assertEquals("￥TB103￥", data(repo.fetchTbLink(params("r", "goods/tb-link", "id", "103"))).getTpwd());
        assertTrue(data(repo.fetchShareBean(params("r", "goods/share", "id", "103"))).getText().contains("券后价 ¥49.9"));
        assertEquals(1, data(repo.fetchProxyShareSwitch(params())).getStatus());

        // The first collect answers collected true, and the detail of 103 then reports
        // isCollected.
        JsonElement collected = data(repo.collectOrCancelGoods(form("goods/collect", "103")));
        assertTrue(collected.getAsJsonObject().get("collected").getAsBoolean());
        assertTrue(data(repo.fetchBasicDetails(params("r", "goods/detail", "id", "103"))).isCollected());
        // A second collect flips the state back, leaving goods 103 uncollected as it was before.
        assertFalse(data(repo.collectOrCancelGoods(form("goods/collect", "103"))).getAsJsonObject().get("collected").getAsBoolean());
        // A delta of 0 requires the total to equal 5.5 exactly.
        assertEquals(5.5, data(repo.setSaveMoney(form("goods/save-money", "104"))).getAsJsonObject().get("total").getAsDouble(), 0);

        // Category 2 with pageSize 1 and page 2 returns its second goods, 104. getTotal counts the
        // whole category, 2 goods, not just the page.
        ModuleGoods food = data(repo.fetchHomeGoodsList(params("r", "goods/list", "cid", "2", "page", "2", "pageSize", "1")));
        assertEquals(2, food.getTotal());
        assertEquals("104", food.getList().get(0).getId());
        // Both the comments intro and the shop data are looked up by the goods id alone.
        assertEquals(99.1, data(repo.fetchCommentsIntro(params("id", "103"))).getGoodRate(), 0);
        ShopInfoResponse.Shop shop = data(repo.fetchShopData(params("id", "103")));
        assertEquals("好味零食铺", shop.getShopName());
        assertEquals(4, shop.getGoodsCount());
        assertEquals(1125, data(repo.fetchDetailPics(params("r", "goods/pics", "id", "103"))).get(0).getHeight());
        RecommendHotBean hot = data(repo.fetchHotAndRecommend(params("r", "goods/hot-recommend", "id", "103")));
        assertEquals("101", hot.getHot().get(0).getId());
        assertEquals("104", hot.getRecommend().get(0).getId());
    }

    @Test
    public void detailPlatformRepositoryAnswersJdPddAndBuyers() throws Exception {
        DetailPlatformRepository platform = DetailPlatformRepository.INSTANCE;
        // Goods 101 has two recent buyers in the server data.
        List<DetailOthersBuyBean> buyers = data(platform.fetchOthersBuy(params("id", "101")));
        assertEquals(2, buyers.size());
        assertEquals("小*鱼", buyers.get(0).getNickname());
        assertEquals(1, data(platform.fetchProxyShareSwitch(params())).getStatus());
        assertEquals(89, data(platform.fetchJdGoodsDetails(params("id", "201"))).getActualPrice(), 0);
        assertTrue(data(platform.fetchJdShare(params("id", "201"))).getLink().endsWith("/item/jd/201"));
        assertEquals(86000, data(platform.fetchPddGoodsDetail(params("id", "302"))).getMonthSales());
        assertTrue(data(platform.fetchPddShare(params("id", "302"))).getText().startsWith("拼多多 手撕面包"));
    }

    @Test
    public void anUnknownIdGetsAnErrorStatus() throws Exception {
        // await is used instead of data so that the failed result itself, with its status and
        // message, can be inspected.
        BaseResult<?> unknown = await(repo.fetchBasicDetails(params("r", "goods/detail", "id", "999")));
        assertNotEquals(ResultCodes.SUCCESS, unknown.getStatus());
        assertEquals("unknown id 999", unknown.getMsg());
        // A Taobao id is no JD goods.
        assertNotEquals(ResultCodes.SUCCESS, await(DetailPlatformRepository.INSTANCE.fetchJdGoodsDetails(params("id", "101"))).getStatus());
    }
}
