// Stand-in for the shop's server (the HTTP API behind every placeholder host the buyer app names), for tests and the start class.
// Plain JDK com.sun.net.httpserver + Gson, in memory, seeded from server/seed.json on the class path.
//
//   ShopServer server = ShopServer.start();   // binds the loopback address on a free port
//   System.setProperty("buyer.server", server.origin());   // "http://127.0.0.1:PORT"
//   ...  server.store (the data; hooks: advance(orderId, type), markPaid(orderNo), lastCode(phone))  ...
//   server.stop();
// ShopServer.main() starts one and prints its origin.
//
// Routes by path alone; reads POST form fields (urlencoded or multipart) and query parameters.
// Replies {"data": ..., "state": {"code": 0, "msg": ...}}; /userapi/Voucher/* use the string code "200" for success;
// the handlers add other top-level keys where a caller reads them (paypass).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class ShopServer {
    public interface Route { Object run(Req q) throws Exception; }

    /** A failed request: the reply carries this code and msg with an empty data of the path's shape. */
    public static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A reply with a code other than 0, or with extra top-level keys. */
    public static class Reply {
        final int code; final String msg; final Object data; final Map<String, Object> top = new LinkedHashMap<>();
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    /** One request: its fields (query + form + multipart text), uploaded files and the store. */
    public static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Store st;
        Req(Store st) { this.st = st; }
        boolean has(String k) { return p.containsKey(k); }
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        /** The user of `token`, or Fail 401. */
        Store.User user() { Store.User u = st.byToken(s("token")); if (u == null) throw new Fail(401, "请先登录"); return u; }
    }

    public final Store store;
    private final HttpServer http;
    private final String origin;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> lists = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer() throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        store.origin = origin;
        AccountApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        GroupApi.register(this);
        http.createContext("/", this::handle);
    }

    /** Starts a fresh server (fresh seed data) on 127.0.0.1 and a free port. */
    public static ShopServer start() throws IOException {
        ShopServer s = new ShopServer();
        s.http.start();
        return s;
    }

    public String origin() { return origin; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println("shop server stand-in at " + start().origin());
    }

    /** Registers a path; `list` tells the shape of data on failure ([] or {}). */
    void on(String path, boolean list, Route r) {
        routes.put(path, r);
        if (list) lists.add(path);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Reply msg(String msg, Object data) { return new Reply(0, msg, data); }

    static Fail fail(String msg) { return new Fail(1, msg); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/upload/")) { image(ex, path); return; }
            Route r = routes.get(path);
            if (r == null) { send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8)); return; }
            Req q = new Req(store);
            parseForm(ex.getRequestURI().getRawQuery(), q.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), q);
            else parseForm(new String(body, StandardCharsets.UTF_8), q.p);
            Reply reply;
            synchronized (store) {
                try {
                    Object out = r.run(q);
                    reply = out instanceof Reply ? (Reply) out : new Reply(0, "成功", out);
                } catch (Fail f) {
                    reply = new Reply(f.code, f.getMessage(), lists.contains(path) ? new ArrayList<>() : new LinkedHashMap<>());
                }
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("data", reply.data == null ? new LinkedHashMap<>() : reply.data);
            Object code = path.startsWith("/userapi/Voucher/") ? (reply.code == 0 ? "200" : String.valueOf(reply.code)) : (Object) reply.code;
            env.put("state", m("code", code, "msg", reply.msg));
            env.putAll(reply.top);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** /img/NAME: a plain solid square whose colour follows the name; /upload/ID...: an uploaded file. */
    private void image(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/upload/")) {
            byte[] b;
            synchronized (store) { b = store.uploads.get(Integer.parseInt(path.replaceAll("\\D", ""))); }
            if (b == null) send(ex, 404, "text/plain", new byte[0]); else send(ex, 200, "image/jpeg", b);
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files (any part name). */
    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int nextSep = indexOf(body, sep, start);
            if (headEnd < 0 || nextSep < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, nextSep - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) q.files.put(name, content);
            else if (name != null) q.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = nextSep;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
