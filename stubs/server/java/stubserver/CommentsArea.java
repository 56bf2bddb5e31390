package stubserver;

import static stubserver.Json.byId;
import static stubserver.Json.data;
import static stubserver.Json.filter;
import static stubserver.Json.goods;
import static stubserver.Json.sortDown;
import static stubserver.StubServer.path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A goods' comments and questions (comments.json, by the goods "id" of goods.json; a goods not
 * listed there has none). The keyword tags are counted from the tags of the comments.
 */
final class CommentsArea {

    private CommentsArea() {
    }

    static void register() {
        path("/api/goods/get-goods-comments", req -> byId(goods(), req, g -> comments(entry(g, "comments"))));
        path("/api/goods/get-goods-questions", req -> byId(goods(), req, g -> questions(entry(g, "questions"))));
    }

    private static JsonArray entry(JsonObject goods, String list) {
        JsonArray found = filter(data("comments.json").getAsJsonArray("goods"), c -> c.get("id").equals(goods.get("id")));
        return found.size() == 0 ? new JsonArray() : found.get(0).getAsJsonObject().getAsJsonArray(list);
    }

    /** {keywords: [{word, count}] most used first, comments}. */
    private static JsonObject comments(JsonArray comments) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement comment : comments) {
            for (JsonElement tag : comment.getAsJsonObject().getAsJsonArray("tags")) {
                counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        JsonArray keywords = new JsonArray();
        counts.forEach((word, count) -> {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("word", word);
            keyword.addProperty("count", count);
            keywords.add(keyword);
        });
        JsonObject answer = new JsonObject();
        answer.add("keywords", sortDown(keywords, "count"));
        answer.add("comments", comments);
        return answer;
    }

    /** {questions: [{question, answer (the first), answerCount}]}. */
    private static JsonObject questions(JsonArray questions) {
        JsonArray list = new JsonArray();
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject();
            JsonArray answers = question.getAsJsonArray("answers");
            JsonObject item = new JsonObject();
            item.add("question", question.get("question"));
            item.add("answer", answers.size() == 0 ? null : answers.get(0));
            item.addProperty("answerCount", answers.size());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("questions", list);
        return answer;
    }
}
