package stubserver;

import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.ok;
import static stubserver.Json.page;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The personal page (personal.json): the entries of its config, the invite code and posters, and
 * the user's fans: "inviter" "me" is a direct fan, a fan invited by a direct fan an indirect one;
 * each fan is answered with fansNum, the number of fans it invited.
 */
final class PersonalArea {

    private PersonalArea() {
    }

    static void register() {
        path("/api/personal/config", req -> ok(data("personal.json").get("config")));
        path("/api/personal/invite-poster", req -> ok(data("personal.json").get("invite")));
        // type 1 all, 2 direct, 3 indirect; the totals are of all the user's fans.
        path("/api/personal/fans", req -> {
            Set<String> direct = ids(invitedBy(Collections.singleton("me")));
            Set<String> inviters = new HashSet<>(direct);
            inviters.add("me");
            JsonArray all = invitedBy(inviters);
            int type = req.intParam("type", 1);
            JsonArray fans = type == 1 ? all : filter(all, f -> direct.contains(f.get("id").getAsString()) == (type == 2));
            JsonObject answer = new JsonObject();
            answer.add("fansList", page(withFansNum(fans), req).get("list"));
            answer.addProperty("allNum", all.size());
            answer.addProperty("effectiveNum", filter(all, f -> f.get("effective").getAsBoolean()).size());
            return ok(answer);
        });
        path("/api/personal/agent-fans", req ->
                ok(page(withFansNum(invitedBy(Collections.singleton(req.param("agentId")))), req).get("list")));
    }

    private static JsonArray invitedBy(Set<String> inviters) {
        return filter(data("personal.json").getAsJsonArray("fans"), f -> inviters.contains(f.get("inviter").getAsString()));
    }

    private static Set<String> ids(JsonArray fans) {
        Set<String> ids = new HashSet<>();
        fans.forEach(f -> ids.add(f.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    private static JsonArray withFansNum(JsonArray fans) {
        JsonArray answer = new JsonArray();
        for (JsonElement fan : fans) {
            JsonObject copy = fan.getAsJsonObject().deepCopy();
            copy.addProperty("fansNum", invitedBy(Collections.singleton(copy.get("id").getAsString())).size());
            answer.add(copy);
        }
        return answer;
    }
}
