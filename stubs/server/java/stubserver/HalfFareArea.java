package stubserver;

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
 * The half-price sale rounds of the day (half_fare.json: status 0 over, 1 on now, 2 to come) and a
 * round's goods, paged: the shared goods, by id, in the round's order.
 */
final class HalfFareArea {

    private HalfFareArea() {
    }

    static void register() {
        path("/api/half-fare/rounds", req -> {
            JsonArray rounds = new JsonArray();
            for (JsonElement round : rounds()) {
                JsonObject answer = round.getAsJsonObject().deepCopy();
                answer.remove("goods");
                rounds.add(answer);
            }
            return ok(rounds);
        });
        path("/api/half-fare/goods", req -> {
            JsonArray found = filter(rounds(), r -> r.get("id").getAsString().equals(req.param("roundId")));
            if (found.size() == 0) {
                return error(404, "unknown round " + req.param("roundId"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : found.get(0).getAsJsonObject().getAsJsonArray("goods")) {
                list.addAll(filter(goods(), g -> g.get("id").equals(id)));
            }
            return ok(page(list, req));
        });
    }

    private static JsonArray rounds() {
        return data("half_fare.json").getAsJsonArray("rounds");
    }
}
