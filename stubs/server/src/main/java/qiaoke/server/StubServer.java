// Stand-in replacement for the app's server, which cannot be had; written from the app's calls.
// HTTP plumbing: routing, the {status_code, message, data} envelope, token lookup, form and
// multipart parsing, RSA password decryption, uploads, tiny pages and the WeChat sign-in stand-in.
package qiaoke.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    interface Handler { Object run(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Part { String filename, type; byte[] data; }

    /** One request: query and form/multipart fields in one map, the token header, uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        Store s; String token, msg;

        String get(String k) { String v = p.get(k); return v == null ? null : v.trim(); }
        String opt(String k, String def) { String v = get(k); return Store.empty(v) ? def : v; }
        String need(String k, String msg) { String v = get(k); if (Store.empty(v)) throw Store.fail(msg); return v; }
        Store.User userOrNull() { Long id = token == null ? null : s.tokens.get(token); return id == null ? null : s.user(id); }
        Store.User user() { Store.User u = userOrNull(); if (u == null) throw new Fail(401, "请先登录"); return u; }
        /** "[3, 5, 8]" or "3,5,8" into trimmed values. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            String v = get(k);
            if (v == null) return out;
            for (String x : v.replace("[", "").replace("]", "").split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }
        int integer(String k, String msg) {
            try { return Integer.parseInt(need(k, msg)); } catch (NumberFormatException e) { throw Store.fail(msg); }
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** X.509 public key the app encrypts passwords with (RSA/ECB/PKCS1Padding, Base64). */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJFtMuAKaSCJhZsKn7qLXnqkamAEVk95XXuv7GKJtJTtxiWIkLi4WUc0Af"
            + "BmDSLyl/4UHJ8MQFoLfmsKIUdSnC1fQkZIMc6CVHN+WDLlveoMDI2iKD7USIkk1NaeVgPGl79WVgojeq2zQJAXGePdMMxSUd"
            + "gdbcC3SVo6FCKmkrPQIDAQAB";
    private static final String PRIVATE_KEY = "MIICdrMWPTJQZiojjzjD1h5MZYTQUPQKBvLmvbIaIkYERkYSUFmB9u6HggIJmTpteryztaelCbRFSZD8txu0/fEgh1rZ4HRK"
            + "iQuLkJLaCS0GHHZxDZ/mCzlnuXSbd+oxygA6VwNS8XVvoftsIXk40QMuJ22biVevTfHmQRrALQ7g2HP1oMb4OLGmZ8nfUVzP"
            + "cZ497kvPIU5M2uzBiQNceJIqlVs1DcORQGLYkKSYpeU1VJaPgcnE4y5CRKiImsF9kUEIcmhgmG58RxC08PzEcr0KExXKpZml"
            + "H+hrCNzYH5qx3un6uOfiLFTcDEXNXmQXfnkT3rwNA5J7VcQ1Jm3uy8NkmHOdOnGny5dhD7y3d1NobOMJRsvljuS3Us95JfSO"
            + "0YSqM0J55yiaVSCkgWRGUWR+P2AZMVp+wWerhbPZZvBJRxiIIQ19w+F5EJ41hbDZ4c5+Z1EJ17cAKQWQEaIT8bU+0DOB90qC"
            + "ZxFd6k4Cr+FOYUNNB8Lqfj5IL82SmTbQLtolGHFkxZHvCHlJ7jVggRPIFHHUxdZWbsPtP8jtRyroThzE3Lw2sEtHtGww4lS0"
            + "5F7dSmKCnOkM871ZIaaHYiHACIkiF62AuHgouZk8DackO7m6urAs4ILatWPdCITXh3VBO+kZzWg5PDh4+tQ5w/rp63GsEkEQ"
            + "irdgENrgfcHFa8o00xopRAebZDjw/VGfsbVAkMdHlgtZrhOd+EaUaNFXDPKI4nTAww7D6tF1wCzytEANbuKn4QOWEEvSJGOr"
            + "RNXhO/QsCaKVbvSk2Xj8Qkiqn13WYrlxAUDCi+Gk4Tsdv96S8aMPxdvf4psiu9CT+fJQNwvS43oHEIP=";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        store.port = http.getAddress().getPort();
        store.load();
        new ShopApi(store).routes(routes);
        new UserApi(store).routes(routes);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return store.port; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last code issued for that mobile and type (what the SMS gateway would have delivered), or null. */
    public String smsCode(String mobile, String types) {
        synchronized (store) { Store.Code c = store.codes.get(mobile + "|" + types); return c == null ? null : c.code; }
    }

    /** Adds money to a user's wallet (with a wallet record), as the back office would. */
    public void credit(String mobile, String amount) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user " + mobile);
            store.walletRecord(u, new BigDecimal(amount), "平台充值", "后台充值");
        }
    }

    /** Back-office review of a seller application: "1" approved, "3" rejected (also "0"/"2"). */
    public void setSupplier(String mobile, String isSupplier) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user " + mobile);
            u.is_supplier = isSupplier;
            if (isSupplier.equals("1") || isSupplier.equals("3"))
                store.message(u.id, "商家认证", isSupplier.equals("1") ? "您的商家入驻申请已通过审核。" : "您的商家入驻申请未通过审核，请修改后重新提交。");
        }
    }

    /** Publishes a new coupon that any user may receive, as the back office would; its id. */
    public String addCoupon(String decrease, String min) {
        synchronized (store) {
            Store.CouponT t = new Store.CouponT();
            t.coupon_id = store.seed.coupons.stream().mapToLong(c -> c.coupon_id).max().orElse(0) + 1;
            t.decrease = decrease; t.min = min; t.cond_name = "满" + min + "元可用";
            t.types_name = "平台券"; t.type = "满减券"; t.description = "满" + min + "减" + decrease;
            store.seed.coupons.add(t);
            return "" + t.coupon_id;
        }
    }

    /** Publishes a newer app version for /api/app/update_info. */
    public void setUpdate(String version, String content, boolean mandatory) {
        synchronized (store) {
            store.seed.update.put("version", version);
            store.seed.update.put("update_content", content);
            store.seed.update.put("is_mandatory", mandatory ? "1" : "0");
            store.seed.update.put("is_online", "1");
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("qiaoke.port", 8080);
        StubServer s = start(port);
        System.out.println("Stand-in server on http://localhost:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (!path.startsWith("/")) path = "/" + path;
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            Store.BASE.set(host == null ? null : "http://" + host);
            Req r = parse(ex);
            if (path.startsWith("/sns/")) { wechat(ex, path, r); return; }
            if (path.startsWith("/uploads/") || path.startsWith("/page/") || path.startsWith("/download/")) { files(ex, path); return; }
            Handler h = routes.get(path);
            if (h == null) { send(ex, 404, "application/json; charset=utf-8", envelope(404, "Not found: " + path, null)); return; }
            int code = 200; String msg; Object data = null;
            synchronized (store) {
                try {
                    data = h.run(r);
                    msg = r.msg != null ? r.msg : "success";
                } catch (Fail f) {
                    code = f.code; msg = f.getMessage(); data = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500; msg = "服务器错误：" + e; data = null;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(code, msg, data));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            Store.BASE.remove();
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = Store.m("status_code", code, "message", msg, "data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.s = store;
        r.token = ex.getRequestHeaders().getFirst("token");
        if (r.token != null && r.token.trim().isEmpty()) r.token = null;
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0) {
            if (ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    private static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void multipart(byte[] b, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int next = indexOf(b, delim, start), he = indexOf(b, crlf2, start);
            if (next < 0 || he < 0 || he > next) break;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = PART_TYPE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) {
                Part p = new Part(); p.filename = f.group(1); p.type = t.find() ? t.group(1) : null; p.data = data;
                r.files.put(name, p);
            } else r.p.put(name, new String(data, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Base64 RSA/ECB/PKCS1Padding ciphertext to text, or null when it does not decrypt. */
    static String decrypt(String b64) {
        if (b64 == null) return null;
        try {
            PrivateKey k = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, k);
            byte[] in = Base64.getMimeDecoder().decode(b64.trim().replace(' ', '+'));
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- plain JSON stand-in for WeChat's sign-in service (no envelope, as WeChat answers) ----
    private void wechat(HttpExchange ex, String path, Req r) throws IOException {
        Map<String, Object> out;
        synchronized (store) {
            // Real WeChat's oauth2/access_token also requires appid, secret and grant_type, and
            // accepts each code only once and only for a few minutes, answering errcode 40029
            // otherwise. This stub ignores those parameters and accepts any non-empty code any
            // number of times. It derives the openid from the code's SHA-256, so the same code
            // always yields the same openid and a fresh access token.
            if (path.equals("/sns/oauth2/access_token")) {
                String code = r.get("code");
                if (Store.empty(code)) out = Store.m("errcode", 40029, "errmsg", "invalid code");
                else {
                    String openid = "o" + sha("wx:" + code).substring(0, 27);
                    String at = "AT" + UUID.randomUUID().toString().replace("-", "");
                    store.wxTokens.put(at, openid);
                    // Real WeChat expires the access token after expires_in seconds and offers a
                    // refresh endpoint. Here the token stays in wxTokens until the server stops.
                    // No /sns route accepts the refresh_token; a refresh call falls through to
                    // errcode 40066.
                    out = Store.m("access_token", at, "expires_in", 7200, "refresh_token", "RT" + sha(at).substring(0, 30),
                            "openid", openid, "scope", "snsapi_userinfo");
                }
            } else if (path.equals("/sns/userinfo")) {
                String openid = store.wxTokens.get(String.valueOf(r.get("access_token")));
                // Real sns/userinfo requires the openid parameter and returns the signed-in WeChat
                // user's own profile. This stub accepts a missing openid and checks only that a
                // given one matches the token. It then answers fixed sex, province, city and
                // country, a nickname built from the openid's last four characters, and a
                // headimgurl on this server that files() serves only if an upload has that exact
                // URL.
                if (openid == null || (r.get("openid") != null && !openid.equals(r.get("openid"))))
                    out = Store.m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
                else out = Store.m("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                        "sex", 1, "province", "广东", "city", "广州", "country", "中国",
                        "headimgurl", store.abs("/uploads/wx_" + openid.substring(1, 9) + ".jpg"), "privilege", new ArrayList<>());
            } else out = Store.m("errcode", 40066, "errmsg", "invalid url");
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // ---- uploaded images, the tiny HTML pages the tips and articles point at, the update package ----
    private void files(HttpExchange ex, String path) throws IOException {
        byte[] body = null; String type = "text/html; charset=utf-8";
        synchronized (store) {
            if (path.startsWith("/uploads/")) {
                for (Store.Image im : store.images.values())
                    if (im.url.equals(path)) { body = im.data; type = im.type; }
            } else if (path.startsWith("/download/")) {
                body = ("Stand-in update package " + path).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else {
                String[] seg = path.split("/");
                String title = null, text = null;
                if (path.equals("/page/agreement")) { title = "用户服务协议"; text = "本协议是您与本平台之间关于使用本应用服务的约定。注册即表示您同意遵守本协议。"; }
                else if (path.equals("/page/privacy")) { title = "隐私政策"; text = "我们仅为完成订单、配送与售后收集必要的信息，不会向第三方出售您的个人信息。"; }
                else if (path.equals("/page/invite")) { title = "邀请好友"; text = "好友注册时填写您的邀请码，您即可获得 " + store.tip("invitation_amount") + " 元奖励。"; }
                else if (seg.length == 4 && seg[2].equals("article")) {
                    for (Store.Article a : store.seed.articles)
                        if (String.valueOf(a.article_id).equals(seg[3])) { a.read_sum++; title = a.title; text = a.body; }
                } else if (seg.length == 4 && seg[2].equals("goods")) {
                    Store.Goods g = store.goods(seg[3]);
                    if (g != null) { title = g.name; text = g.details; }
                }
                if (title != null) body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }
}
