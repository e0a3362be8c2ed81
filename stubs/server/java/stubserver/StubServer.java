// Stand-in for the app's backend: the HTTP core on 127.0.0.1:80 (headers, token, JSON bodies, routing) and the test accessors.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The app's own header key (AesUtil): AES/ECB/PKCS5Padding, Base64 text. */
    private static final byte[] AES_KEY = "AES_KEY_16_CHARS".getBytes(StandardCharsets.UTF_8);
    /** Header fields the app sends in plain form when encryption is off. */
    private static final String[] PLAIN_HEADERS = {"appid", "appCode", "appStore", "servername", "ua", "token", "userid",
            "version", "android_id", "oaid", "imei", "randomImei", "time", "nsSecret1"};

    private static StubServer instance;

    private final HttpServer http;
    private final Backend backend = new Backend();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server once (binds 127.0.0.1 port 80); later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
            StubServer server = new StubServer(http);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            instance = server;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server cannot bind 127.0.0.1:80", e);
        }
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on 127.0.0.1:80");
        Thread.currentThread().join();
    }

    // ---- test accessors ----

    /** The last SMS code made for this phone, or null. */
    public String lastCode(String phone) { synchronized (backend) { return backend.lastSent.get(phone); } }

    public void setDictionary(String key, String value) { synchronized (backend) { backend.dictionary.put(key, value); } }

    public String dictionary(String key) { synchronized (backend) { return backend.dictionary.get(key); } }

    /** Marks a cancellation review done: pending (0) becomes reviewed (2). */
    public boolean markReviewDone(int reviewId) { synchronized (backend) { return backend.markReviewDone(reviewId); } }

    /** The status of a cancellation review (0 pending, 2 reviewed, 3 got back, 4 cancelled), or -1. */
    public int reviewStatus(int reviewId) {
        synchronized (backend) { Backend.Review r = backend.reviews.get(reviewId); return r == null ? -1 : r.status; }
    }

    /** Stored feedback rows, oldest first: id, memberId, createTime, content, picture, result. */
    public List<Map<String, Object>> feedback() {
        synchronized (backend) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Backend.Feedback f : backend.feedback) rows.add(f.row(true));
            return rows;
        }
    }

    /** Answers a feedback row, so the member's list shows the reply. */
    public boolean replyFeedback(int feedbackId, String reply) {
        synchronized (backend) {
            for (Backend.Feedback f : backend.feedback) if (f.id == feedbackId) { f.result = reply; return true; }
            return false;
        }
    }

    /** Uploaded files by name (the last path segment of the URL the upload returned). */
    public Map<String, byte[]> uploads() {
        synchronized (backend) {
            Map<String, byte[]> out = new HashMap<>();
            backend.uploads.forEach((k, v) -> out.put(k, v.bytes));
            return out;
        }
    }

    /** Device reports (the `str` of api/app/package), oldest first. */
    public List<String> packageReports() { synchronized (backend) { return new ArrayList<>(backend.packageReports); } }

    public void setMinVersion(int version) { synchronized (backend) { backend.minVersion = version; } }

    public int minVersion() { synchronized (backend) { return backend.minVersion; } }

    public void setAppMode(String appMode) { synchronized (backend) { backend.appMode = appMode; } }

    /** Creates a member with phone and password (as registration does); returns its member id. */
    public String addMember(String phone, String password) {
        synchronized (backend) {
            Backend.Member m = backend.byPhone(phone);
            if (m == null) m = backend.newMember(phone);
            m.password = password;
            return m.id;
        }
    }

    public String memberId(String phone) { synchronized (backend) { Backend.Member m = backend.byPhone(phone); return m == null ? null : m.id; } }

    /** The member's current token, or null when logged out or unknown. */
    public String token(String phone) { synchronized (backend) { Backend.Member m = backend.byPhone(phone); return m == null ? null : m.token; } }

    public void setStrength(String phone, int strength) { synchronized (backend) { Backend.Member m = backend.byPhone(phone); backend.refill(m); m.strength = strength; } }

    public int strength(String phone) { synchronized (backend) { Backend.Member m = backend.byPhone(phone); backend.refill(m); return m.strength; } }

    public int exp(String phone) { synchronized (backend) { return backend.byPhone(phone).exp; } }

    /** Moves the server's day forward (the daily question, strength and sign-in follow the day). */
    public void advanceDays(int days) { synchronized (backend) { backend.dayOffset += days; } }

    /** Forgets all members, codes, records and settings, and reloads the question bank. */
    public void reset() { synchronized (backend) { backend.reset(); } }

    // ---- HTTP ----

    /** One request as the handlers see it. */
    static final class Req {
        String path;
        String host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> head = new HashMap<>();
        byte[] body;
        String contentType = "";
        boolean badHeader;
        /** The caller found from the token; a login sets it to the member it logs in. */
        Backend.Member member;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** The body the app reads: success, message, data, status. */
    static final class Reply {
        final boolean success;
        final String message;
        final Object data;
        final String status;

        Reply(boolean success, String message, Object data, String status) {
            this.success = success;
            this.message = message;
            this.data = data;
            this.status = status;
        }
    }

    static Reply ok(String message, Object data) { return new Reply(true, message, data, "200"); }

    static Reply fail(String message) { return new Reply(false, message, null, "400"); }

    static Reply fail(String status, String message) { return new Reply(false, message, null, status); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(Backend.FILE_PATH)) {
                Backend.Upload up;
                synchronized (backend) { up = backend.uploads.get(path.substring(Backend.FILE_PATH.length())); }
                if (up == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, up.contentType, up.bytes);
                return;
            }
            Req r = parse(ex, path);
            Backend.Route route = backend.routes.get(path);
            if (route == null) {
                sendJson(ex, 404, fail("404", "接口不存在: " + path));
                return;
            }
            Reply reply;
            synchronized (backend) {
                reply = dispatch(r, route);
                if (r.member != null && r.member.token != null && backend.members.containsKey(r.member.id)) {
                    ex.getResponseHeaders().set("token", r.member.token);
                }
            }
            sendJson(ex, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("500", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Req r, Backend.Route route) {
        if (r.badHeader) return fail("401", "请求头无效");
        if (r.head.containsKey("nsSecret1") && !r.head.get("nsSecret1").equals(sign(r.head))) return fail("401", "签名错误");
        if (parseInt(r.head.get("version"), Integer.MAX_VALUE) < backend.minVersion) {
            return fail("version_update", "当前版本过低，请更新到最新版本");
        }
        r.member = backend.memberFor(r.head.get("token"), r.head.get("userid"));
        if (route.needsMember && r.member == null) return fail("600", "登录已失效，请重新登录");
        return route.handler.apply(r);
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "127.0.0.1";
        r.body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        String a = ex.getRequestHeaders().getFirst("a");
        if (a != null && !a.isEmpty()) {
            try {
                JsonObject json = new JsonParser().parse(decrypt(a)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.head.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                r.badHeader = true;
            }
        } else {
            for (String name : PLAIN_HEADERS) {
                String v = ex.getRequestHeaders().getFirst(name);
                if (v != null) r.head.put(name, v);
            }
        }
        return r;
    }

    /** The header signature as RetrofitFactory.getHeaderSign makes it with the XgucnUtil stand-in (SHA-256 hex of "ch1|url|params|time"). */
    static String sign(Map<String, String> head) {
        StringBuilder params = new StringBuilder();
        for (String f : new String[]{"appCode", "appStore", "imei", "oaid", "servername", "ua", "userid", "version"}) {
            if (params.length() > 0) params.append('#');
            params.append(f).append(':').append(head.getOrDefault(f, "null")); // a null value is left out of the JSON, "null" in the sign
        }
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(("ch1|url|" + params + "|" + head.get("time")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses AesUtil.encrypt: Base64, then AES/ECB/PKCS5Padding with the app's key. */
    static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    /** The app's own encryption, for callers that build an `a` header by hand. */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String filename;
        String contentType = "application/octet-stream";
        byte[] bytes;
    }

    static List<Part> multipart(Req r) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(line);
                    if (n.find()) part.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) part.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = next - 2; // CRLF before the next boundary
            part.bytes = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void sendJson(HttpExchange ex, int code, Reply reply) throws IOException {
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("success", reply.success);
        body.put("message", reply.message);
        body.put("data", reply.data);
        body.put("status", reply.status);
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
