package stubserver;

import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.StubServer.base;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The search endpoints (SearchExApi): hot words, banners and the ranking of search.json; goods of
 * goods.json whose title or tags hold the "keyword", paged; suggested and narrowing words from them.
 */
final class SearchArea {

    private SearchArea() {
    }

    static void register() {
        base("search/hot-words", req -> ok(data("search.json").get("hotWords")));
        base("search/banner", req -> ok(data("search.json").get("banners")));
        path("/api/category/get-host-search-list", req -> ok(data("search.json").get("ranks")));
        base("search/suggest", SearchArea::suggest);
        base("search/sub-filter", SearchArea::subFilter);
        base("search/tb", req -> ok(page(matching(goods("tb"), req), req)));
        path("/dtk_go_app_api/cms/v1/jd/goods-list", req -> ok(page(matching(goods("jd"), req), req)));
        path("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search", req -> ok(page(matching(goods("pdd"), req), req)));
    }

    private static JsonArray matching(JsonArray goods, Req req) {
        String keyword = req.param("keyword");
        return filter(goods, g -> g.get("title").getAsString().contains(keyword) || g.get("tags").toString().contains(keyword));
    }

    /** Up to 10 hot words and goods tags that hold the keyword, as [{word}]. */
    private static Object suggest(Req req) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement hot : data("search.json").getAsJsonArray("hotWords")) {
            words.add(hot.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement g : goods()) {
            g.getAsJsonObject().getAsJsonArray("tags").forEach(tag -> words.add(tag.getAsString()));
        }
        JsonArray answer = new JsonArray();
        for (String word : words) {
            if (word.contains(req.param("keyword")) && answer.size() < 10) {
                JsonObject item = new JsonObject();
                item.addProperty("word", word);
                answer.add(item);
            }
        }
        return ok(answer);
    }

    /** The tags of the goods that match the keyword, other than the keyword itself. */
    private static Object subFilter(Req req) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement g : matching(goods(), req)) {
            g.getAsJsonObject().getAsJsonArray("tags").forEach(tag -> words.add(tag.getAsString()));
        }
        words.remove(req.param("keyword"));
        JsonObject answer = new JsonObject();
        answer.addProperty("keyword", req.param("keyword"));
        answer.add("words", Json.GSON.toJsonTree(words));
        return ok(answer);
    }
}
