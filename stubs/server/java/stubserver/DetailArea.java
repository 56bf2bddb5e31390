package stubserver;

import static stubserver.Json.byId;
import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.Json.sortDown;
import static stubserver.StubServer.base;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The goods detail endpoints (DetailExApi): goods of goods.json by "id", shops and the share switch
 * of detail.json. The base routes take r = goods/...; POSTs send r and id in a form body.
 */
final class DetailArea {

    private DetailArea() {
    }

    static void register() {
        base("goods/detail", req -> byId(goods("tb"), req, g -> g));
        base("goods/tb-link", req -> byId(goods("tb"), req, DetailArea::tbLink));
        base("goods/share", req -> byId(goods("tb"), req, DetailArea::share));
        base("goods/collect", req -> byId(goods(), req, DetailArea::toggleCollected));
        base("goods/save-money", req -> byId(goods(), req, g -> saveMoney(g, req)));
        // cid 0 or none: all Taobao goods.
        base("goods/list", req -> ok(page(filter(goods("tb"), g -> req.intParam("cid", 0) == 0
                || g.get("cid").getAsInt() == req.intParam("cid", 0)), req)));
        base("goods/pics", req -> byId(goods(), req, g -> g.get("pics")));
        base("goods/hot-recommend", req -> byId(goods("tb"), req, DetailArea::hotAndRecommend));
        path("/api/agency/config/get-share-config-status", req -> ok(data("detail.json").get("shareConfig")));
        path("/api/goods/get-comment-introduce", req -> byId(goods(), req, g -> g.get("comment")));
        path("/api/goods/get-goods-shop-info", req -> byId(goods(), req, DetailArea::shop));
        path("/dtk_go_app_api/cms/v1/get-goods-buy-history", req -> byId(goods(), req, g -> g.get("buyers")));
        path("/dtk_go_app_api/cms/v1/jd/goods-detail", req -> byId(goods("jd"), req, g -> g));
        path("/dtk_go_app_api/cms/v1/jd/goods-share", req -> byId(goods("jd"), req, DetailArea::share));
        path("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-detail", req -> byId(goods("pdd"), req, g -> g));
        path("/dtk_go_app_api/cms/pdd/v1/oauth-goods-prom-url-generate", req -> byId(goods("pdd"), req, DetailArea::share));
    }

    private static String link(JsonObject goods) {
        return StubServer.HOST + "/item/" + goods.get("platform").getAsString() + "/" + goods.get("id").getAsString();
    }

    private static JsonObject tbLink(JsonObject goods) {
        JsonObject link = new JsonObject();
        link.addProperty("couponLink", link(goods) + "/coupon");
        link.addProperty("tpwd", "￥TB" + goods.get("id").getAsString() + "￥");
        return link;
    }

    private static JsonObject share(JsonObject goods) {
        JsonObject share = new JsonObject();
        share.add("title", goods.get("title"));
        share.add("pic", goods.get("mainPic"));
        share.addProperty("link", link(goods));
        share.addProperty("text", goods.get("title").getAsString() + "\n券后价 ¥" + goods.get("actualPrice").getAsString()
                + "\n" + link(goods));
        return share;
    }

    private static JsonObject toggleCollected(JsonObject goods) {
        goods.addProperty("collected", !goods.get("collected").getAsBoolean());
        JsonObject answer = new JsonObject();
        answer.add("id", goods.get("id"));
        answer.add("collected", goods.get("collected"));
        return answer;
    }

    /** Adds the request's money to the goods' saved money and to the user's total (detail.json). */
    private static JsonObject saveMoney(JsonObject goods, Req req) {
        double money = Double.parseDouble(req.param("money"));
        JsonObject detail = data("detail.json");
        goods.addProperty("savedMoney", (goods.has("savedMoney") ? goods.get("savedMoney").getAsDouble() : 0) + money);
        detail.addProperty("savedMoney", detail.get("savedMoney").getAsDouble() + money);
        JsonObject answer = new JsonObject();
        answer.add("id", goods.get("id"));
        answer.add("savedMoney", goods.get("savedMoney"));
        answer.add("total", detail.get("savedMoney"));
        return answer;
    }

    /** hot: the 4 best-selling other Taobao goods; recommend: the other goods of its category. */
    private static JsonObject hotAndRecommend(JsonObject goods) {
        JsonArray others = filter(goods("tb"), g -> g != goods);
        JsonArray bySales = sortDown(others, "monthSales");
        JsonArray hot = new JsonArray();
        for (int i = 0; i < 4 && i < bySales.size(); i++) {
            hot.add(bySales.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("hot", hot);
        answer.add("recommend", filter(others, g -> g.get("cid").equals(goods.get("cid"))));
        return answer;
    }

    /** The goods' shop from detail.json, with the number of goods of that shop. */
    private static JsonObject shop(JsonObject goods) {
        JsonObject shop = filter(data("detail.json").getAsJsonArray("shops"),
                s -> s.get("shopId").equals(goods.get("shopId"))).get(0).getAsJsonObject().deepCopy();
        shop.addProperty("goodsCount", filter(goods(), g -> g.get("shopId").equals(goods.get("shopId"))).size());
        return shop;
    }
}
