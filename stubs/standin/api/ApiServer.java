/*
 * Stand-in for the training platform's HTTP API (the server behind Constant.BASE_URL and its
 * picture hosts), which can't be had here. A small HTTP server on 127.0.0.1 that does the
 * platform's work on its own data, kept in memory and seeded from seed.json beside this file.
 *
 * The app reaches it as its HTTP proxy (JVM properties http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>), so the app's URLs stay as they are: each request arrives in absolute
 * form and is routed by its path. Paths under /edu-gateway/ are API calls, answered with the
 * envelope {code, message, data} (the captcha, course pictures and the update file as they are);
 * any other path, and one under /edu-gateway/ that ends in a picture's extension, is a picture
 * and gets a placeholder PNG.
 *
 * The app's https URLs take its HTTPS proxy (https.proxyHost, https.proxyPort): a CONNECT tunnel
 * to the same routes over TLS (see Tunnel), the stand-in's certificate in the JVM's trust store.
 * appSettings() lists these properties.
 *
 * Start on its own: java -cp <classes> standin.api.ApiServer [port]   (default 8089)
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {
    static final String GATEWAY = "/edu-gateway/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Tunnel tunnel;
    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();

    /** One API path's work: reads the call, answers with a Reply. */
    public interface Endpoint {
        Reply handle(Call call);
    }

    private ApiServer(int port) throws IOException {
        store = Store.load();
        Accounts.register(this);
        Trade.register(this);
        CourseStudy.register(this);
        Catalog.register(this);
        News.register(this);
        Study.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        tunnel = new Tunnel(this::serve);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        tunnel.stop();
    }

    /** The JVM properties that make the app's JVM use this server as its HTTP and HTTPS proxy and trust its certificate. */
    public Map<String, String> appSettings() throws IOException {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("http.proxyHost", "127.0.0.1");
        settings.put("http.proxyPort", String.valueOf(port()));
        settings.put("https.proxyHost", "127.0.0.1");
        settings.put("https.proxyPort", String.valueOf(tunnel.port()));
        settings.put("javax.net.ssl.trustStore", Tunnel.keyStore());
        settings.put("javax.net.ssl.trustStorePassword", Tunnel.PASSWORD);
        return settings;
    }

    /** The server's data, for a test's own in-process calls. */
    public Store store() {
        return store;
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(GATEWAY)) {
                String api = path.substring(GATEWAY.length());
                Endpoint endpoint = routes.get(api);
                if (endpoint == null) {
                    reply = api.matches(".*\\.(png|jpe?g|gif)") ? Reply.png(Images.placeholder()) : Reply.status(404, "no such API: " + api);
                } else {
                    Call call = new Call(params(exchange), store);
                    synchronized (store) {
                        reply = endpoint.handle(call);
                    }
                }
            } else {
                reply = Reply.png(Images.placeholder());
            }
        } catch (Call.NotLoggedIn e) {
            reply = Reply.fail("100", "登录已失效，请重新登录");
        } catch (RuntimeException e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            decodeForm(new String(readAll(in), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer server = start(port);
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<String, String> setting : server.appSettings().entrySet()) {
            settings.append(" -D").append(setting.getKey()).append('=').append(setting.getValue());
        }
        System.out.println("API stand-in listening on 127.0.0.1:" + server.port()
                + " (use it as the app's proxy:" + settings + ")");
    }

    /** A reply: the JSON envelope, a picture, or an HTTP error. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        private Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply ok(Object data) {
            return envelope("000", "成功", data);
        }

        public static Reply fail(String code, String message) {
            return envelope(code, message, null);
        }

        public static Reply envelope(String code, String message, Object data) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply png(byte[] png) {
            return new Reply(200, "image/png", png);
        }

        public static Reply file(byte[] bytes) {
            return new Reply(200, "application/octet-stream", bytes);
        }

        static Reply status(int status, String text) {
            return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
