package stubserver;

import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.Json.sortDown;
import static stubserver.StubServer.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tab (home.json): its config, its pages, the pick feed (the modules, then the picked
 * goods, or a category's best-selling Taobao goods when a pushed url names cid) and a category's
 * Taobao goods (cid; sort 0 as listed, 1 by sales, 2 by price from the lowest; paged).
 */
final class HomeArea {

    private HomeArea() {
    }

    static void register() {
        base("home/config", req -> ok(data("home.json").get("config")));
        base("home/categories", req -> ok(data("home.json").get("categories")));
        base("home/pick", req -> {
            JsonObject pick = new JsonObject();
            pick.add("modules", data("home.json").get("modules"));
            JsonArray goods = new JsonArray();
            if (req.intParam("cid", 0) != 0) {
                goods = page(sortDown(category(req), "monthSales"), req).getAsJsonArray("list");
            } else {
                for (JsonElement id : data("home.json").getAsJsonArray("pick")) {
                    goods.addAll(filter(goods(), g -> g.get("id").equals(id)));
                }
            }
            pick.add("goods", goods);
            return ok(pick);
        });
        base("home/goods", req -> {
            JsonArray goods = category(req);
            if (req.intParam("sort", 0) == 1) {
                goods = sortDown(goods, "monthSales");
            } else if (req.intParam("sort", 0) == 2) {
                JsonArray byPrice = sortDown(goods, "actualPrice");
                goods = new JsonArray();
                for (int i = byPrice.size() - 1; i >= 0; i--) {
                    goods.add(byPrice.get(i));
                }
            }
            return ok(page(goods, req));
        });
    }

    /** The Taobao goods of category cid, all of them without one. */
    private static JsonArray category(Req req) {
        int cid = req.intParam("cid", 0);
        return filter(goods("tb"), g -> cid == 0 || g.get("cid").getAsInt() == cid);
    }
}
