package stubserver;

import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.StubServer.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The things tab (things.json): the material category tree; the materials of a child category
 * ("id"), paged, each with its goods (by "goodsId") as the share poster takes it.
 */
final class ThingsArea {

    private ThingsArea() {
    }

    static void register() {
        base("things/category", req -> ok(data("things.json").get("category")));
        base("things/list", req -> {
            JsonArray materials = new JsonArray();
            for (JsonElement item : filter(data("things.json").getAsJsonArray("materials"),
                    m -> m.get("cid").getAsString().equals(req.param("id")))) {
                JsonObject material = item.deepCopy().getAsJsonObject();
                if (material.has("goodsId")) {
                    material.add("goods", shareGoods(material.get("goodsId").getAsString()));
                }
                materials.add(material);
            }
            return ok(page(materials, req));
        });
    }

    /** The goods' fields that a share poster shows (GoodsShareBean). */
    private static JsonObject shareGoods(String id) {
        JsonObject g = filter(goods(), x -> x.get("id").getAsString().equals(id)).get(0).getAsJsonObject();
        JsonObject share = new JsonObject();
        share.add("id", g.get("id"));
        share.add("title", g.get("title"));
        share.add("price", g.get("actualPrice"));
        share.add("original_price", g.get("originalPrice"));
        share.add("quan_price", g.get("couponPrice"));
        share.add("is_tmall", g.get("isTmall"));
        share.add("goods_end_time", g.get("couponEndTime"));
        return share;
    }
}
