package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's backend (scenead_core_service, scenead_config_service and the frontend
 * pages), a game/ad server that is not part of this code. A small HTTP server on this machine (the
 * settings server_host and frontend_host point at it) that answers the paths the app calls from
 * the request and the state it keeps for the run. It answers JSON; an error is an HTTP error
 * status with {"msg": "..."}. The start command and the tests start it.
 */
public class BackendServer {

    /**
     * Answers one path: a JSONObject (sent as JSON) or a String (sent as an HTML page).
     */
    public interface Api {
        Object answer(Call call) throws ApiError, JSONException;
    }

    /**
     * An answer with an error status.
     */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /**
     * One request as it arrived.
     */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final JSONObject body;

        Call(String method, URI uri, String body) throws JSONException {
            this.method = method;
            this.path = uri.getPath();
            this.body = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        /**
         * The last segment of the path, for paths that end in an id.
         */
        public String lastSegment() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static BackendServer sInstance;

    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, ApiError> failures = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();

    public final CoreApi core;
    public final AdApi ad;
    public final AccountApi account;
    public final WheelApi wheel;
    public final IdiomApi idiom;
    public final SignInApi signIn;
    public final DynamicIdApi dynamicId;
    public final FrontendApi frontend;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        core = new CoreApi(this);
        ad = new AdApi(this);
        account = new AccountApi(this);
        wheel = new WheelApi(this);
        idiom = new IdiomApi(this);
        signIn = new SignInApi(this);
        dynamicId = new DynamicIdApi(this);
        frontend = new FrontendApi(this);
        server.start();
    }

    /**
     * Starts the server on the port once; later calls give the running one.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new BackendServer(port);
        }
        return sInstance;
    }

    public static synchronized BackendServer get() {
        return sInstance;
    }

    /**
     * Serves a path; a path ending in "/*" serves every path one segment below it.
     */
    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /**
     * The next call to the path answers this error status and message.
     */
    public synchronized void failNext(String path, int status, String msg) {
        failures.put(path, new ApiError(status, msg));
    }

    /**
     * The calls received on a path so far.
     */
    public synchronized List<Call> calls(String path) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                result.add(call);
            }
        }
        return result;
    }

    private Api find(String path) {
        Api api = routes.get(path);
        if (api == null && path.lastIndexOf('/') > 0) {
            api = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        return api;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        String text;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI(), read(exchange.getRequestBody()));
            ApiError failure;
            synchronized (this) {
                calls.add(call);
                failure = failures.remove(call.path);
            }
            Api api = find(call.path);
            if (failure != null) {
                throw failure;
            }
            if (api == null) {
                throw new ApiError(404, "没有这个接口: " + call.path);
            }
            Object answer;
            synchronized (this) {
                answer = api.answer(call);
            }
            if (answer instanceof String) {
                contentType = "text/html; charset=utf-8";
            }
            text = answer.toString();
        } catch (ApiError e) {
            status = e.status;
            text = error(e.getMessage());
        } catch (JSONException e) {
            status = 400;
            text = error("请求格式错误: " + e.getMessage());
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String msg) {
        try {
            return new JSONObject().put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
