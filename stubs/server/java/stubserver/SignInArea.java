package stubserver;

import static stubserver.Json.data;
import static stubserver.Json.error;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.ok;
import static stubserver.Json.sortDown;
import static stubserver.StubServer.base;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Sign-in (sign.json: the user's days in a row, points, last sign-in date, the rewards of the days of
 * a week, the notices by type) and the snap-up ranking of the goods by sales.
 */
final class SignInArea {

    private SignInArea() {
    }

    static void register() {
        base("sign/sign-detail", req -> ok(state()));
        base("sign/sign", req -> signIn());
        path("/api/point/sign-notify", req -> {
            JsonArray notices = filter(data("sign.json").getAsJsonArray("notices"),
                    n -> n.get("type").getAsInt() == req.intParam("type", 0));
            return notices.size() == 0 ? error(404, "unknown type " + req.param("type")) : ok(notices.get(0));
        });
        // cid -2: all categories.
        base("home/rushing-ranking", req -> {
            int cid = req.intParam("cid", -2);
            JsonArray list = sortDown(filter(goods("tb"), g -> cid == -2 || g.get("cid").getAsInt() == cid), "monthSales");
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return ok(answer);
        });
    }

    /** The days in a row that today's sign-in continues (0 when the last one is older than yesterday). */
    private static int daysBefore(JsonObject sign) {
        LocalDate last = LocalDate.parse(sign.get("lastSign").getAsString());
        boolean inRow = !last.isBefore(LocalDate.now().minusDays(1));
        return inRow ? sign.get("days").getAsInt() : 0;
    }

    private static JsonObject state() {
        JsonObject sign = data("sign.json");
        boolean signed = LocalDate.parse(sign.get("lastSign").getAsString()).equals(LocalDate.now());
        int days = daysBefore(sign);
        JsonArray rewards = sign.getAsJsonArray("rewards");
        JsonObject state = new JsonObject();
        state.addProperty("signed", signed);
        state.addProperty("days", days);
        state.add("points", sign.get("points"));
        state.add("reward", rewards.get((signed ? days - 1 : days) % rewards.size()));
        return state;
    }

    private static JsonObject signIn() {
        JsonObject sign = data("sign.json");
        if (state().get("signed").getAsBoolean()) {
            return error(1, "今天已签到");
        }
        int days = daysBefore(sign) + 1;
        JsonArray rewards = sign.getAsJsonArray("rewards");
        sign.addProperty("days", days);
        sign.addProperty("points", sign.get("points").getAsInt() + rewards.get((days - 1) % rewards.size()).getAsInt());
        sign.addProperty("lastSign", LocalDate.now().toString());
        return ok(state());
    }
}
