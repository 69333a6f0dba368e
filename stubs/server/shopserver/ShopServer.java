// Stand-in for the app's shop server, which can't be had here: a small in-memory server on a
// loopback port (the JDK's com.sun.net.httpserver) answering the calls the app's jobs make, from
// what it was sent. Not the real server.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls are answered by handlers registered per path (the part after /api/), each package's in a
 * class of its own (see SessionCalls). A handler gets the request and returns the BaseResult's
 * data, or throws Failure for another code.
 * <p>
 * A part adds a call in a line or two, in its register method:
 * <pre>
 *     Carts carts = server.keep(new Carts());
 *     server.on("shoppingcart/add", call -> carts.add(call.member(), call.as(AddCart.class)));
 * </pre>
 * call.member() is the member signed in with the call's token (or the token error the app
 * answers); server.part(Carts.class) reaches a part's state from tests and other parts.
 */
public class ShopServer {
    public static final String BASE_URL_PROPERTY = "api.base.url";
    /**
     * The code of an answer that refuses what was asked (wrong password, unknown member...).
     */
    public static final int REFUSED = 400;

    private static ShopServer instance;

    final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
    private final HttpServer http;

    public interface Handler {
        Object answer(Call call) throws Failure;
    }

    /**
     * One request: the BaseRequest body's reqData, and the token header; a multipart body (an
     * upload) is in body, as sent, with its contentType.
     */
    public static class Call {
        public final JsonElement reqData;
        public final String token;
        public final String contentType;
        public final byte[] body;
        private final ShopServer server;

        Call(ShopServer server, JsonElement reqData, String token, String contentType, byte[] body) {
            this.server = server;
            this.reqData = reqData;
            this.token = token;
            this.contentType = contentType;
            this.body = body;
        }

        /**
         * The member whose session the token names; a missing or ended token fails as the app's
         * server does (see SessionCalls).
         */
        public SessionCalls.Member member() throws Failure {
            return server.part(SessionCalls.class).member(token);
        }

        /**
         * reqData read as the given type (a request bean of the app, a List type...).
         */
        public <T> T as(Type type) {
            return server.gson.fromJson(reqData, type);
        }

        public String string() {
            return reqData.isJsonPrimitive() ? reqData.getAsString() : null;
        }

        public String field(String name) {
            JsonElement value = reqData.isJsonObject() ? reqData.getAsJsonObject().get(name) : null;
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /**
     * An answer with a code other than 200.
     */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The one server of this JVM, started on first use; the app finds it through the base-URL
     * property, which MyApplication reads as it starts.
     */
    public static synchronized ShopServer start() throws IOException {
        if (instance == null) {
            instance = new ShopServer();
            SessionCalls.register(instance);
            ConfigCalls.register(instance);
            GalleryCalls.register(instance);
            NaviCalls.register(instance);
            TenantCalls.register(instance);
            HomeCalls.register(instance);
            MallCalls.register(instance);
            ToBuyCalls.register(instance);
            UserCalls.register(instance);
            AuthCalls.register(instance);
            IncomeCalls.register(instance);
            MyOrderCalls.register(instance);
            CartCalls.register(instance);
            GroupCalls.register(instance);
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + instance.http.getAddress().getPort() + "/api/");
        }
        return instance;
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::serve);
        http.start();
    }

    /**
     * The server itself, once started; null before.
     */
    public static synchronized ShopServer get() {
        return instance;
    }

    public ShopServer on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /**
     * Keeps a part's state object, one per class, for part(Class).
     */
    public <T> T keep(T part) {
        parts.put(part.getClass(), part);
        return part;
    }

    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /**
     * The time now, as the shop's answers give times.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A request's field left out or empty.
     */
    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * One page of the items as the app's BaseListData (list, hasNextPage); firstPage is the number
     * the request's paging starts at (1 for ListPage, 0 for HelpBuyRequest).
     */
    public static Map<String, Object> page(List<?> items, int pageNum, int pageSize, int firstPage) {
        int from = Math.min(items.size(), Math.max(0, (pageNum - firstPage) * pageSize));
        int to = Math.min(items.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(items.subList(from, to)));
        page.put("hasNextPage", to < items.size());
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject result = new JsonObject();
        Handler handler = handlers.get(path);
        try {
            if (handler == null) throw new Failure(404, "no such call: " + path);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes = read(exchange.getRequestBody());
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            JsonElement body = multipart ? JsonNull.INSTANCE
                    : JsonParser.parseString(bytes.length == 0 ? "{}" : new String(bytes, StandardCharsets.UTF_8));
            JsonElement reqData = body.isJsonObject() && body.getAsJsonObject().has("reqData")
                    ? body.getAsJsonObject().get("reqData") : JsonNull.INSTANCE;
            Object data = handler.answer(new Call(this, reqData, exchange.getRequestHeaders().getFirst("token"), contentType, bytes));
            result.addProperty("code", 200);
            result.addProperty("msg", "success");
            result.add("data", gson.toJsonTree(data));
        } catch (Failure failure) {
            result.addProperty("code", failure.code);
            result.addProperty("msg", failure.getMessage());
        } catch (RuntimeException e) {
            result.addProperty("code", 500);
            result.addProperty("msg", String.valueOf(e));
        }
        byte[] answer = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
