/*
 * Stand-in for the app's server (own code written from AppClient's calls): a small in-memory HTTP
 * server on loopback. It is not the real server; it keeps what the app posts and answers reads
 * from that state and from stubs/server/catalogue.json.
 */
package stubs.server;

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
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Entry point of the server stand-in. {@link #start()} starts it once on a free loopback port,
 * points the app's address properties at it and returns the app's base URL; a second call returns
 * the running one. The static hooks are for a test's own use.
 */
public final class StubServer {

    /** Property that AppClient.BASE_URL reads. */
    public static final String PROP_SERVER = "kanbaijia.server";
    /** Property for the WeChat sign-in host that AppClient.API_GET_WEIXIN_OPENID reads. */
    public static final String PROP_WEIXIN = "kanbaijia.weixin_api";
    /** Property for the map geocoder host that AppClient.API_GET_CITY_BY_BMAPI reads. */
    public static final String PROP_BAIDU = "kanbaijia.baidu_api";
    /** Optional property naming the catalogue file. */
    public static final String PROP_CATALOGUE = "kanbaijia.catalogue";

    private static HttpServer server;
    private static String root;
    private static Api api;

    private StubServer() {
    }

    /**
     * Starts the server (once) and sets the address properties to it.
     *
     * @return the app's base URL, e.g. http://127.0.0.1:PORT/BestApp/
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                root = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                api = new Api(Catalogue.load(), root + "BestApp/");
                s.createContext("/", StubServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread so that its dispatcher thread is one too and does
                // not keep a test's JVM alive.
                Thread starter = new Thread(s::start, "stub-server-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                // No run reaches a host outside this machine (such as the fixed addresses in the
                // app's sample replies): requests to any other host go to a closed local port and
                // fail as they would without a network.
                ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                closed.close();
                final List<Proxy> nowhere = Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), closed.getLocalPort())));
                final ProxySelector direct = ProxySelector.getDefault();
                ProxySelector.setDefault(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        String host = uri.getHost();
                        boolean local = host == null || "localhost".equals(host) || host.startsWith("127.");
                        return local || !uri.getScheme().startsWith("http") ? direct.select(uri) : nowhere;
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress address, IOException e) {
                    }
                });
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty(PROP_SERVER, root + "BestApp/");
        System.setProperty(PROP_WEIXIN, root);
        System.setProperty(PROP_BAIDU, root);
        return root + "BestApp/";
    }

    /** The last SMS code issued to the phone, or null. */
    public static String lastSmsCode(String phone) {
        return api().lastSmsCode(phone);
    }

    /** Credits the user's balance (a test's own call; no payment path of the app does this). */
    public static void credit(String phone, double amount) {
        api().credit(phone, amount);
    }

    /** Credits the user's recommendation awards (the stand-in computes no commissions itself). */
    public static void creditAwards(String phone, double amount) {
        api().creditAwards(phone, amount);
    }

    /** Balance of the user with this phone, or null when there is none. */
    public static Double balance(String phone) {
        return api().balanceOf(phone);
    }

    /** Marks a paid order as shipped (moves it to 待收货), as a shop would. */
    public static boolean ship(int orderId) {
        return api().ship(orderId);
    }

    /** Passes or refuses the order's refund / exchange / cancel request with the reasons, as a shop would. */
    public static boolean auditRefund(int orderId, boolean pass, String reasons) {
        return api().auditRefund(orderId, pass, reasons);
    }

    /** Current state of an order as JSON (the order list's row), or null. */
    public static JsonObject order(int orderId) {
        return api().orderJson(orderId);
    }

    /** Everything posted to a store kept by name (e.g. "suggestions", "complaints", "applications"). */
    public static java.util.List<JsonObject> posted(String store) {
        return api().posted(store);
    }

    /** Forgets all posted state (users, orders, ...) and reloads the catalogue. */
    public static synchronized void reset() {
        start();
        api = new Api(Catalogue.load(), root + "BestApp/");
    }

    private static Api api() {
        start();
        return api;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Req r = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, r);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
            }
            byte[] bytes = api.file(path);
            if (bytes != null) {
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
                send(ex, bytes);
                return;
            }
            String page = api.html(path, r);
            if (page != null) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement out = api.dispatch(path, r);
            byte[] text = out.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, text);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One request: its path, its parameters (query, form or multipart fields) and uploaded files. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** The first non-empty of several parameter names. */
        String any(String... keys) {
            for (String k : keys) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "";
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }
}
