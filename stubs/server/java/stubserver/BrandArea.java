package stubserver;

import static stubserver.Json.byId;
import static stubserver.Json.data;
import static stubserver.Json.error;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The brand column and its brand sales, and the share content of the pages (brand.json). A sale ends
 * "endIn" seconds after the request; its goods are goods.json's, by id (a list shows the first 3).
 */
final class BrandArea {

    private static final int LIST_GOODS = 3;

    private BrandArea() {
    }

    static void register() {
        path("/api/brand/column", req -> ok(data("brand.json").get("column")));
        // cid 0: the pick tab, all brands.
        path("/api/brand/list", req -> {
            int cid = req.intParam("cid", 0);
            JsonArray brands = new JsonArray();
            for (JsonElement b : filter(brands(), b -> cid == 0 || b.get("cid").getAsInt() == cid)) {
                brands.add(brand(b.getAsJsonObject(), LIST_GOODS));
            }
            return ok(page(brands, req));
        });
        path("/api/brand/detail", req -> byId(brands(), req, b -> brand(b, Integer.MAX_VALUE)));
        // type and page choose the content; the short url carries the source.
        path("/api/share/content", req -> {
            JsonArray found = filter(data("brand.json").getAsJsonArray("share"),
                    s -> s.get("type").getAsString().equals(req.param("type")) && s.get("page").getAsString().equals(req.param("page")));
            if (found.size() == 0) {
                return error(404, "no share content for " + req.param("page"));
            }
            JsonObject share = found.get(0).getAsJsonObject().deepCopy();
            share.addProperty("shortUrl", share.remove("url").getAsString() + "?from=" + req.param("shareSource"));
            return ok(share);
        });
    }

    private static JsonArray brands() {
        return data("brand.json").getAsJsonArray("brands");
    }

    /** The brand with its end time and its first maxGoods goods. */
    private static JsonObject brand(JsonObject brand, int maxGoods) {
        JsonObject answer = brand.deepCopy();
        answer.addProperty("endTime", System.currentTimeMillis() + 1000L * brand.get("endIn").getAsLong());
        JsonArray list = new JsonArray();
        for (JsonElement id : brand.getAsJsonArray("goods")) {
            if (list.size() < maxGoods) {
                list.addAll(filter(goods(), g -> g.get("id").equals(id)));
            }
        }
        answer.add("goods", list);
        return answer;
    }
}
