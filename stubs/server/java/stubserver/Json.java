package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The helpers that every area's endpoints share: the data files, the BaseResult envelope, look-up by
 * id, filtering and paging.
 */
public final class Json {

    static final Gson GSON = new Gson();

    private static final Map<String, JsonObject> FILES = new HashMap<>();

    private Json() {
    }

    /**
     * A data file of stubs/server/data, read once and kept (the POSTs change it in memory); "${host}" in
     * it stands for this server's address, so image URLs follow the port.
     */
    public static synchronized JsonObject data(String file) {
        JsonObject data = FILES.get(file);
        if (data == null) {
            try {
                String text = new String(Files.readAllBytes(new File(StubServer.DATA, file).toPath()), StandardCharsets.UTF_8);
                data = JsonParser.parseString(text.replace("${host}", StubServer.HOST)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            FILES.put(file, data);
        }
        return data;
    }

    /** The goods of goods.json and of each area's goods_<area>.json (all platforms), which every area shares. */
    public static JsonArray goods() {
        JsonArray all = new JsonArray();
        for (String file : new TreeSet<>(Arrays.asList(StubServer.DATA.list((dir, name) -> name.startsWith("goods"))))) {
            all.addAll(data(file).getAsJsonArray("goods"));
        }
        return all;
    }

    /** The goods of one platform: tb, jd or pdd. */
    public static JsonArray goods(String platform) {
        return filter(goods(), g -> platform.equals(g.get("platform").getAsString()));
    }

    public static JsonObject ok(Object data) {
        JsonObject result = error(0, "");
        result.add("data", GSON.toJsonTree(data));
        return result;
    }

    public static JsonObject error(int status, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        return result;
    }

    /** ok(answer(item)) for the item whose "id" is the request's id, or the error status 404. */
    public static JsonObject byId(JsonArray items, Req req, Function<JsonObject, Object> answer) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(req.param("id"))) {
                return ok(answer.apply(item.getAsJsonObject()));
            }
        }
        return error(404, "unknown id " + req.param("id"));
    }

    public static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** The items sorted by a number field, largest first. */
    public static JsonArray sortDown(JsonArray items, String field) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> Double.compare(b.getAsJsonObject().get(field).getAsDouble(),
                a.getAsJsonObject().get(field).getAsDouble()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** {list, total, page}: page "page" (from 1) of "pageSize" items (10 when absent). */
    public static JsonObject page(JsonArray items, Req req) {
        int page = req.intParam("page", 1);
        int size = req.intParam("pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", items.size());
        result.addProperty("page", page);
        return result;
    }
}
