// Stand-in replacement for the app's server, which cannot be had; written from the app's calls.
// In-memory state (seeded from seed.json) and the helpers the handlers share.
package qiaoke.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.ToLongFunction;

final class Store {
    // ---- catalogue, filled by Gson from seed.json ----
    static final class Cate { String cate_id, cate_name, cate_img; }
    static final class SpecShow { String sepc_name; List<String> child = new ArrayList<>(); }
    static final class Sku { String product_id, price, elide_price = "0"; List<String> spec = new ArrayList<>(); int stock; }
    static final class Goods {
        long id; String cate_id, name, price, elide_price = "0", details = ""; List<String> imgs = new ArrayList<>();
        int stock, sold; boolean promotion, hot, on_sale = true;
        List<SpecShow> specs = new ArrayList<>(); List<Sku> skus = new ArrayList<>();
    }
    static final class Special { String title_img; List<Long> goods = new ArrayList<>(); }
    static final class Banner { String img_url, link_url = ""; int jumps; }
    static final class Article { long article_id; String title, imgs = "", createtime, body = ""; int read_sum; }
    static final class CouponT { long coupon_id; String decrease, min = "0", cond_name, types_name, type, description; int days = 30; }
    static final class City { String region_id, local_name; List<City> child = new ArrayList<>(); }
    static final class Slot { String id, title; }
    static final class SeedUser {
        String mobile, password, nickname, realname = "", avatar = "", sex = "0", balance = "0", is_supplier = "0";
        List<Long> coupons = new ArrayList<>(); Map<String, String> company; List<Map<String, String>> addresses = new ArrayList<>();
    }
    static final class SeedOrder { String buyer, seller, stage; List<Map<String, String>> items = new ArrayList<>(); }
    static final class Seed {
        List<Cate> cates; List<Goods> goods; List<Special> specials; List<Banner> banners; List<Article> articles;
        List<String> hotkeys; List<CouponT> coupons; List<City> cities; List<Slot> send_times;
        LinkedHashMap<String, Object> tips; LinkedHashMap<String, String> update; List<SeedUser> users; List<SeedOrder> orders;
    }

    // ---- state changed through the API ----
    static final class User {
        long id, inviter, created; String mobile, password, nickname = "", realname = "", avatar = "", sex = "0", openid,
                is_supplier = "0", token, deviceid; BigDecimal balance = BigDecimal.ZERO; Map<String, String> company;
    }
    static final class Code { String code; long expires; }
    static final class Cart { long id, user, goods; String sku; int n; }
    static final class Addr { long id, user; String names, mobile, province, citys, county, addr; boolean def; }
    static final class Bank { long id, user; String bank_name, bank_branch, bank_card, realname; }
    static final class UCoupon { long id, user, got, expires; CouponT t; boolean used; }
    static final class Msg { long id, user, time; String types, contents; boolean read; }
    static final class Wal { long id, user, time; String remark, amount, note; }
    static final class Reward { long id, user, invitee, time; BigDecimal amount; }
    static final class Ach { long id, user, time; String remark; BigDecimal amount; }
    static final class Image { String id, type, url; byte[] data; }
    static final class Item {
        long id, goods, seller; String sku, name, img, spec, delivery = "0"; BigDecimal price; int n; boolean received, shipped;
    }
    static final class Order {
        long id, user, created, deadline, paid; String no, status = "0", consignee, phone, address, serviceTime, note = "";
        List<Item> items = new ArrayList<>(); BigDecimal goodsAmt, freight, coupon, amount; UCoupon ucoupon;
        List<String> log = new ArrayList<>(); Set<Long> settled = new HashSet<>();
    }

    static final long ROB_WINDOW = 24 * 3600 * 1000L; // a paid order may be taken by sellers for 24 h
    static final ThreadLocal<String> BASE = new ThreadLocal<>();
    int port;
    private long seq = 1000;

    Seed seed;
    final List<User> users = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Cart> carts = new ArrayList<>();
    final List<Addr> addrs = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final List<UCoupon> ucoupons = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Wal> wals = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Ach> achs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, Image> images = new LinkedHashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();

    // ---- small helpers ----
    synchronized long nid() { return ++seq; }
    static long now() { return System.currentTimeMillis(); }
    static StubServer.Fail fail(String msg) { return new StubServer.Fail(400, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static BigDecimal dec(String s) { return new BigDecimal(s.trim()); }
    static String plain(BigDecimal d) { return d.stripTrailingZeros().toPlainString(); }
    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static long num(String s) { try { return Long.parseLong(s.trim()); } catch (Exception e) { return -1; } }

    String base() { String b = BASE.get(); return b != null ? b : "http://localhost:" + port; }
    /** Paths stored as "/uploads/x.jpg" become absolute URLs of this server. */
    String abs(String p) { return empty(p) ? "" : p.startsWith("/") ? base() + p : p; }

    /** Cursor list: items already in the list's fixed order (newest first); next 10 with key < cursor. */
    static <T> List<T> cursor(List<T> desc, String pages, ToLongFunction<T> key) {
        long c = empty(pages) ? 0 : num(pages);
        return desc.stream().filter(x -> c <= 0 || key.applyAsLong(x) < c).limit(10).toList();
    }

    /** Page-number list: pages "1", "2", ... */
    static <T> List<T> pageNo(List<T> all, String pages) {
        long p = Math.max(1, num(pages == null ? "1" : pages));
        return all.stream().skip((p - 1) * 10).limit(10).toList();
    }

    // ---- lookups ----
    User user(long id) { for (User u : users) if (u.id == id) return u; return null; }
    User byMobile(String mobile) { for (User u : users) if (u.mobile.equals(mobile)) return u; return null; }
    Goods goods(String id) { long n = num(id == null ? "" : id); for (Goods g : seed.goods) if (g.id == n) return g; return null; }
    static Sku sku(Goods g, String pid) { for (Sku k : g.skus) if (k.product_id.equals(pid)) return k; return null; }
    static int stock(Goods g, Sku k) { return k != null ? k.stock : g.skus.isEmpty() ? g.stock : g.skus.stream().mapToInt(x -> x.stock).sum(); }
    static BigDecimal price(Goods g, Sku k) { return dec(k != null ? k.price : g.price); }
    static String specText(Sku k) { return k == null ? "" : String.join("/", k.spec); }
    Order order(User u, String no) {
        for (Order o : orders) if (o.no.equals(no) && (u == null || o.user == u.id)) return o;
        return null;
    }

    // ---- shared state changes ----
    void message(long user, String title, String text) {
        Msg g = new Msg(); g.id = nid(); g.user = user; g.types = title; g.contents = text; g.time = now(); msgs.add(g);
    }

    void walletRecord(User u, BigDecimal delta, String remark, String note) {
        u.balance = u.balance.add(delta);
        Wal w = new Wal(); w.id = nid(); w.user = u.id; w.time = now(); w.remark = remark; w.note = note;
        w.amount = (delta.signum() >= 0 ? "+" : "-") + money(delta.abs()); wals.add(w);
    }

    String code(String mobile, String types) {
        String c = String.format("%06d", new Random().nextInt(1_000_000));
        Code k = new Code(); k.code = c; k.expires = now() + 10 * 60_000; codes.put(mobile + "|" + types, k);
        System.out.println("SMS to " + mobile + " (types " + types + "): " + c);
        return c;
    }

    void checkCode(String mobile, String types, String given) {
        Code k = codes.get(mobile + "|" + types);
        if (k == null || empty(given) || !k.code.equals(given.trim())) throw fail("验证码错误");
        if (k.expires < now()) throw fail("验证码已过期，请重新获取");
    }

    void useCode(String mobile, String types) { codes.remove(mobile + "|" + types); }

    String issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return u.token;
    }

    User newUser(String mobile, String password) {
        User u = new User(); u.id = nid(); u.mobile = mobile; u.password = password; u.created = now();
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.add(u);
        message(u.id, "系统通知", "欢迎加入社区生鲜！新用户可在商品详情页领取优惠券。");
        message(u.id, "优惠活动", "满39元免运费，时令水果每日特价，快去看看吧。");
        return u;
    }

    UCoupon giveCoupon(User u, CouponT t) {
        UCoupon c = new UCoupon(); c.id = nid(); c.user = u.id; c.t = t; c.got = now();
        c.expires = c.got + t.days * 86_400_000L; ucoupons.add(c); return c;
    }

    /** The user's unused, unexpired coupons, newest first; with amount, only those whose condition it meets. */
    List<UCoupon> usable(User u, BigDecimal amount) {
        long t = now();
        return ucoupons.stream().filter(c -> c.user == u.id && !c.used && c.expires > t
                        && (amount == null || amount.compareTo(dec(c.t.min)) >= 0))
                .sorted((a, b) -> Long.compare(b.id, a.id)).toList();
    }

    Addr defaultAddr(User u) {
        Addr first = null;
        for (Addr a : addrs) if (a.user == u.id) { if (a.def) return a; if (first == null) first = a; }
        return first;
    }

    String regionName(String id) { return regionName(seed.cities, id); }
    private static String regionName(List<City> list, String id) {
        for (City c : list) {
            if (c.region_id.equals(id)) return c.local_name;
            String n = regionName(c.child, id); if (n != null) return n;
        }
        return null;
    }

    String tip(String key) { Object v = seed.tips.get(key); return v == null ? "" : v.toString(); }

    /** Cancels an unpaid order: gives back stock, sold count and coupon. */
    void cancel(Order o, String why) {
        o.status = "-1";
        for (Item it : o.items) {
            Goods g = goods("" + it.goods); Sku k = it.sku == null ? null : sku(g, it.sku);
            if (k != null) k.stock += it.n; else g.stock += it.n;
            g.sold = Math.max(0, g.sold - it.n);
        }
        if (o.ucoupon != null) o.ucoupon.used = false;
        o.log.add(time(now()) + " " + why);
    }

    /** Unpaid orders past their deadline are cancelled. */
    void expire() {
        long t = now();
        for (Order o : orders) if ("0".equals(o.status) && o.deadline < t) cancel(o, "超时未支付，订单已自动取消");
    }

    void markPaid(Order o, String how) {
        o.status = "1"; o.paid = now();
        o.log.add(time(o.paid) + " 订单已支付（" + how + "），等待商家接单");
        message(o.user, "订单通知", "您的订单 " + o.no + " 已支付成功，商家正在备货。");
    }

    // ---- seed ----
    void load() {
        InputStream in = Store.class.getResourceAsStream("/qiaoke/server/seed.json");
        if (in == null) throw new IllegalStateException("qiaoke/server/seed.json is not on the classpath");
        seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Seed>() {}.getType());
        Object ps = seed.tips.get("pages_sum");
        if (ps instanceof Number) seed.tips.put("pages_sum", ((Number) ps).intValue());
        for (SeedUser su : seed.users) {
            User u = newUser(su.mobile, su.password);
            u.nickname = su.nickname; u.realname = su.realname; u.avatar = su.avatar; u.sex = su.sex;
            u.is_supplier = su.is_supplier; u.balance = dec(su.balance); u.company = su.company;
            for (Long cid : su.coupons) giveCoupon(u, couponT(cid));
            for (Map<String, String> a : su.addresses) {
                Addr d = new Addr(); d.id = nid(); d.user = u.id; d.names = a.get("names"); d.mobile = a.get("mobile");
                d.province = a.get("province"); d.citys = a.get("citys"); d.county = a.get("county"); d.addr = a.get("addr");
                d.def = defaultAddr(u) == null; addrs.add(d);
            }
        }
        for (SeedOrder so : seed.orders) seedOrder(so);
    }

    CouponT couponT(long id) { for (CouponT t : seed.coupons) if (t.coupon_id == id) return t; return null; }

    private void seedOrder(SeedOrder so) {
        User buyer = byMobile(so.buyer);
        List<ShopApi.Line> lines = new ArrayList<>();
        for (Map<String, String> i : so.items) {
            ShopApi.Line l = new ShopApi.Line(); l.g = goods(i.get("commodity_id"));
            l.k = i.get("product_id") == null ? null : sku(l.g, i.get("product_id"));
            l.n = Integer.parseInt(i.get("number")); lines.add(l);
        }
        Order o = ShopApi.createOrder(this, buyer, lines, defaultAddr(buyer), "尽快送达", null, "");
        if (so.stage.equals("unpaid")) return;
        markPaid(o, "余额支付");
        if (so.stage.equals("rob")) return;
        User seller = byMobile(so.seller);
        for (Item it : o.items) { it.seller = seller.id; it.delivery = "1"; }
        o.log.add(time(now()) + " 商家已接单");
        if (so.stage.equals("ship")) return;
        for (Item it : o.items) it.shipped = true;
        o.status = "2"; o.log.add(time(now()) + " 商品已全部发出");
        if (so.stage.equals("receive")) return;
        for (Item it : o.items) it.received = true;
        ShopApi.settleSellers(this, o);
        o.status = "3"; o.log.add(time(now()) + " 买家已确认收货，订单完成");
    }
}
