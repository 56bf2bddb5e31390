package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in for the app's backend: one in-process HTTP server on 127.0.0.1 for the three hosts of
 * the urlname header. The base host answers on path "/" by the query parameter r; cms_java
 * (/api/...) and cms_go (/dtk_go_app_api/...) by path; /img/... are the image files of the data.
 * Every answer is computed from the JSON files in the data folder and the request.
 * System properties: stub.server.port (8765, the port of res/values/hosts.xml) and stub.server.data.
 */
public final class StubServer {

    public static final int PORT = Integer.getInteger("stub.server.port", 8765);
    public static final String HOST = "http://127.0.0.1:" + PORT;
    static final File DATA = new File(System.getProperty("stub.server.data", "stubs/server/data"));

    private static final Map<String, Handler> ROUTES = new HashMap<>();

    /** An endpoint: the answer (a BaseResult, see Json.ok and Json.error) to a request. */
    public interface Handler {
        Object answer(Req req);
    }

    static {
        // One line per area; each area's endpoints are in its own class and data file(s).
        DetailArea.register();
        SearchArea.register();
        SignInArea.register();
        CommentsArea.register();
        BrandArea.register();
        NineArea.register();
        PersonalArea.register();
        ThingsArea.register();
        HalfFareArea.register();
        HomeArea.register();
    }

    private StubServer() {
    }

    /** An operation of the base host: path "/", chosen by the query or form parameter r. */
    static void base(String r, Handler handler) {
        ROUTES.put("/?r=" + r, handler);
    }

    /** An endpoint of the cms_java or cms_go host, by its path. */
    static void path(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** Starts the server once per JVM (the flag is a system property, shared by Robolectric's sandboxes). */
    public static synchronized void ensureStarted() throws IOException {
        if (System.getProperty("stub.server.started") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::serve);
        server.start();
        System.setProperty("stub.server.started", HOST);
        System.getProperties().put("stub.server", server);
    }

    /** Stops the server, as if the backend were down; ensureStarted starts it again. */
    public static synchronized void stop() {
        HttpServer server = (HttpServer) System.getProperties().remove("stub.server");
        if (server != null) {
            server.stop(0);
            System.clearProperty("stub.server.started");
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(DATA, path);
        if (path.startsWith("/img/") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        int code = 200;
        Object answer;
        try {
            Req req = new Req(exchange);
            Handler handler = ROUTES.get("/".equals(path) ? "/?r=" + req.param("r") : path);
            if (handler == null) {
                code = 404;
                answer = Json.error(404, "no endpoint " + exchange.getRequestURI());
            } else {
                answer = handler.answer(req);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = Json.error(500, String.valueOf(e));
        }
        send(exchange, code, "application/json; charset=utf-8",
                Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
