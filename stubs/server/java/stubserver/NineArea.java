package stubserver;

import static stubserver.Json.byId;
import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.StubServer.base;

import com.google.gson.JsonArray;

/**
 * The nine page (nine.json): its config (navigation entries, categories); the goods of a category
 * ("id" a cid, "0" for all) and of a gather list ("id" its tag, the goods at most its price), paged.
 * The page's goods are the Taobao goods that carry nine.json's tag.
 */
final class NineArea {

    private NineArea() {
    }

    static void register() {
        base("nine/config", req -> ok(data("nine.json").get("config")));
        base("nine/category", req -> ok(page(filter(nine(),
                g -> "0".equals(req.param("id")) || g.get("cid").getAsString().equals(req.param("id"))), req)));
        base("nine/gather", req -> byId(data("nine.json").getAsJsonArray("gathers"), req, gather -> page(filter(nine(),
                g -> g.get("actualPrice").getAsDouble() <= gather.get("maxPrice").getAsDouble()), req)));
    }

    private static JsonArray nine() {
        return filter(goods("tb"), g -> g.getAsJsonArray("tags").contains(data("nine.json").get("tag")));
    }
}
