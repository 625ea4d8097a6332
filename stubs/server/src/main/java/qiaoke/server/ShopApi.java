// Stand-in replacement for the app's server, which cannot be had; written from the app's calls.
// Catalogue, cart, checkout, payment, buyer orders and sellers' community orders.
package qiaoke.server;

import qiaoke.server.Store.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static qiaoke.server.Store.*;

final class ShopApi {
    static final class Line { Goods g; Sku k; int n; Cart cart; }

    private final Store s;
    ShopApi(Store s) { this.s = s; }

    void routes(Map<String, StubServer.Handler> m) {
        m.put("/api/index", r -> index());
        m.put("/api/banners", r -> s.seed.banners.stream().map(b -> m("img_url", s.abs(b.img_url), "jumps", b.jumps,
                "link_url", b.jumps == 1 ? s.abs(b.link_url) : b.link_url)).toList());
        m.put("/api/commodity/cate", r -> s.seed.cates.stream().map(this::cate).toList());
        m.put("/api/commodity/info", this::goodsList);
        m.put("/api/commodity/view", r -> detail(r.need("commodity_id", "缺少商品编号")));
        m.put("/api/commodity/promotion", r -> cursor(desc(s.seed.goods.stream().filter(g -> g.on_sale && g.promotion)),
                r.get("pages"), g -> g.id).stream().map(this::goodsBean).toList());
        m.put("/api/commodity/guesslike", r -> s.seed.goods.stream().filter(g -> g.on_sale)
                .sorted((a, b) -> b.sold != a.sold ? Integer.compare(b.sold, a.sold) : Long.compare(a.id, b.id))
                .limit(6).map(this::goodsBean).toList());
        m.put("/api/hotkey", r -> s.seed.hotkeys);
        m.put("/api/news", r -> cursor(articles(), r.get("pages"), a -> a.article_id).stream().map(this::article).toList());
        m.put("/api/tips", r -> tips());
        m.put("/api/app/update_info", r -> {
            Map<String, Object> u = new LinkedHashMap<>(s.seed.update);
            u.put("down_url", s.abs("/download/app-" + u.get("version") + ".apk"));
            return u;
        });
        m.put("/api/cityinfo", r -> s.seed.cities);
        m.put("/api/service/time", r -> s.seed.send_times);

        m.put("/api/cart", r -> { User u = r.user(); return carts(u).stream().map(this::cartBean).toList(); });
        m.put("/api/cart/insert", this::cartInsert);
        m.put("/api/cart/subtract", this::cartChange);
        m.put("/api/cart/del", r -> {
            User u = r.user();
            List<String> ids = r.list("cart_id");
            if (ids.isEmpty()) throw fail("请选择要删除的商品");
            if (!s.carts.removeIf(c -> c.user == u.id && ids.contains("" + c.id))) throw fail("购物车商品不存在");
            r.msg = "删除成功";
            return null;
        });
        m.put("/api/cart/empty", r -> {
            User u = r.user();
            s.carts.removeIf(c -> c.user == u.id && !valid(c));
            r.msg = "已清空失效商品";
            return null;
        });
        m.put("/api/cart/allsum", r -> { User u = r.user(); return m("allsum", carts(u).stream().mapToInt(c -> c.n).sum()); });
        m.put("/api/cart/settle", this::settle);
        m.put("/api/submitorder", this::submit);

        m.put("/api/pay", this::payWay);
        m.put("/api/pay/payment", this::pay);
        m.put("/api/order", this::orderList);
        m.put("/api/order/show", r -> detail(mine(r)));
        m.put("/api/order/cancel", r -> {
            Order o = mine(r);
            if (o.status.equals("-1")) throw fail("订单已取消");
            if (!o.status.equals("0")) throw fail("订单已支付，不能取消");
            s.cancel(o, "买家取消订单");
            r.msg = "订单已取消";
            return null;
        });
        m.put("/api/order/confirm", this::confirm);

        m.put("/api/order/single", this::singleList);
        m.put("/api/order/single_show", this::singleShow);
        m.put("/api/order/single_submit", this::singleSubmit);
        m.put("/api/order/single_delivery", this::singleDelivery);
    }

    // ---- catalogue ----
    private static List<Goods> desc(java.util.stream.Stream<Goods> st) {
        return st.sorted((a, b) -> Long.compare(b.id, a.id)).toList();
    }

    private List<Article> articles() {
        return s.seed.articles.stream().sorted((a, b) -> Long.compare(b.article_id, a.article_id)).toList();
    }

    private Map<String, Object> cate(Cate c) { return m("cate_id", c.cate_id, "cate_name", c.cate_name, "cate_img", s.abs(c.cate_img)); }

    private Map<String, Object> article(Article a) {
        return m("article_id", "" + a.article_id, "title", a.title, "imgs", s.abs(a.imgs), "read_sum", "" + a.read_sum,
                "createtime", a.createtime, "link_url", s.abs("/page/article/" + a.article_id));
    }

    private String img(Goods g) { return s.abs(g.imgs.isEmpty() ? "/uploads/goods_" + g.id + ".jpg" : g.imgs.get(0)); }

    private static String shownPrice(Goods g) {
        return g.skus.isEmpty() ? g.price : g.skus.stream().map(k -> dec(k.price)).min(BigDecimal::compareTo).map(Store::money).orElse(g.price);
    }

    Map<String, Object> goodsBean(Goods g) {
        return m("id", "" + g.id, "commodity_id", "" + g.id, "commodity_name", g.name, "imgs", img(g), "price", shownPrice(g),
                "elide_price", g.elide_price, "sold", "" + g.sold);
    }

    private Object index() {
        List<Object> cates = new ArrayList<>(s.seed.cates.stream().limit(9).map(this::cate).toList());
        cates.add(m("cate_id", "0", "cate_name", "全部分类", "cate_img", s.abs("/uploads/cate_all.png")));
        List<Object> special = new ArrayList<>();
        for (Special sp : s.seed.specials)
            special.add(m("title_img", s.abs(sp.title_img), "info_list", sp.goods.stream().map(id -> s.goods("" + id))
                    .filter(g -> g != null && g.on_sale).map(this::goodsBean).toList()));
        return m("cate_info", cates,
                "article_info", articles().stream().limit(5).map(this::article).toList(),
                "promotion", s.seed.goods.stream().filter(g -> g.on_sale && g.promotion).limit(6).map(this::goodsBean).toList(),
                "baokuan", s.seed.goods.stream().filter(g -> g.on_sale && g.hot).limit(6).map(this::goodsBean).toList(),
                "special", special);
    }

    private Object goodsList(StubServer.Req r) {
        String cate = r.get("cate_id"), kw = r.get("keyword"), tab = r.opt("tabtypes", "moren");
        boolean asc = "asc".equalsIgnoreCase(r.opt("sort", "desc"));
        BigDecimal min, max;
        try {
            min = empty(r.get("price_min")) ? null : dec(r.get("price_min"));
            max = empty(r.get("price_max")) ? null : dec(r.get("price_max"));
        } catch (NumberFormatException e) { throw fail("价格区间格式不正确"); }
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.seed.goods) {
            BigDecimal p = dec(shownPrice(g));
            if (!g.on_sale || (!empty(cate) && !cate.equals("0") && !cate.equals(g.cate_id))) continue;
            if (!empty(kw) && !g.name.toLowerCase().contains(kw.toLowerCase())) continue;
            if ((min != null && p.compareTo(min) < 0) || (max != null && p.compareTo(max) > 0)) continue;
            list.add(g);
        }
        Comparator<Goods> c = null;
        if (tab.equals("sales")) c = Comparator.comparingInt(g -> g.sold);
        else if (tab.equals("prices")) c = Comparator.comparing(g -> dec(shownPrice(g)));
        if (c != null) {
            if (!asc) c = c.reversed();
            list.sort(c.thenComparingLong(g -> g.id));
        }
        return pageNo(list, r.get("pages")).stream().map(this::goodsBean).toList();
    }

    private static String couponLabel(CouponT t) {
        return (dec(t.min).signum() > 0 ? "满" + plain(dec(t.min)) : "无门槛") + "减" + plain(dec(t.decrease));
    }

    private Object detail(String id) {
        Goods g = s.goods(id);
        if (g == null || !g.on_sale) throw fail("商品不存在或已下架");
        List<Object> skus = new ArrayList<>();
        for (Sku k : g.skus) {
            List<Object> info = new ArrayList<>();
            for (int i = 0; i < g.specs.size(); i++) info.add(m("key", g.specs.get(i).sepc_name, "value", k.spec.get(i)));
            skus.add(m("product_id", k.product_id, "stock", "" + k.stock, "price", k.price, "elide_price", k.elide_price, "spec_info", info));
        }
        List<String> imgs = g.imgs.isEmpty() ? List.of(img(g)) : g.imgs.stream().map(s::abs).toList();
        return m("commodity_id", "" + g.id, "commodity_name", g.name, "imgs", imgs, "price", shownPrice(g),
                "elide_price", g.elide_price, "sold", "" + g.sold, "stock", "" + stock(g, null),
                "details_url", s.abs("/page/goods/" + g.id), "share_url", s.abs("/page/goods/" + g.id),
                "coupon_tab", s.seed.coupons.stream().map(ShopApi::couponLabel).toList(),
                "spec_show", g.specs, "spec_sku", skus);
    }

    private Object tips() {
        Map<String, Object> t = new LinkedHashMap<>(s.seed.tips);
        for (String k : new String[]{"user_service_protocol", "privacy_policy", "invitation_share_url", "invitation_share_img"})
            if (t.get(k) instanceof String) t.put(k, s.abs((String) t.get(k)));
        return t;
    }

    // ---- cart ----
    private List<Cart> carts(User u) {
        return s.carts.stream().filter(c -> c.user == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
    }

    private Cart cart(User u, String id) {
        return s.carts.stream().filter(x -> x.user == u.id && ("" + x.id).equals(id)).findFirst().orElseThrow(() -> fail("购物车商品不存在"));
    }

    private boolean valid(Cart c) {
        Goods g = s.goods("" + c.goods);
        Sku k = c.sku == null ? null : sku(g, c.sku);
        return g.on_sale && (c.sku == null || k != null) && stock(g, k) > 0;
    }

    private Map<String, Object> cartBean(Cart c) {
        Goods g = s.goods("" + c.goods);
        Sku k = c.sku == null ? null : sku(g, c.sku);
        return m("id", "" + c.id, "cart_id", "" + c.id, "commodity_id", "" + g.id, "commodity_name", g.name, "imgs", img(g),
                "price", money(price(g, k)), "elide_price", k != null ? k.elide_price : g.elide_price, "sold", "" + g.sold,
                "sku_product_text", specText(k), "buysum", "" + c.n, "stock", "" + stock(g, k), "status", valid(c) ? "1" : "0");
    }

    private Object cartInsert(StubServer.Req r) {
        User u = r.user();
        Goods g = s.goods(r.need("commodity_id", "缺少商品编号"));
        if (g == null || !g.on_sale) throw fail("商品不存在或已下架");
        int n = r.integer("buysum", "购买数量不正确");
        if (n < 1) throw fail("购买数量不正确");
        Sku k = pickSku(g, r.get("product_sku_id"));
        Cart c = null;
        for (Cart x : s.carts) if (x.user == u.id && x.goods == g.id && Objects.equals(x.sku, k == null ? null : k.product_id)) c = x;
        int total = n + (c == null ? 0 : c.n);
        if (total > stock(g, k)) throw fail("库存不足");
        if (c == null) {
            c = new Cart(); c.id = s.nid(); c.user = u.id; c.goods = g.id; c.sku = k == null ? null : k.product_id; s.carts.add(c);
        }
        c.n = total;
        r.msg = "加入购物车成功";
        return null;
    }

    private static Sku pickSku(Goods g, String pid) {
        if (g.skus.isEmpty()) return null;
        if (empty(pid)) throw fail("请选择商品规格");
        Sku k = sku(g, pid.trim());
        if (k == null) throw fail("商品规格不存在");
        return k;
    }

    private Object cartChange(StubServer.Req r) {
        User u = r.user();
        String id = r.need("cart_id", "缺少购物车编号"), t = r.opt("types", "");
        Cart c = cart(u, id);
        Goods g = s.goods("" + c.goods);
        if (t.equals("1")) {
            if (c.n + 1 > stock(g, c.sku == null ? null : sku(g, c.sku))) throw fail("库存不足");
            c.n++;
        } else if (t.equals("0")) {
            if (c.n <= 1) throw fail("数量不能少于1");
            c.n--;
        } else throw fail("操作类型不正确");
        return null;
    }

    // ---- checkout ----
    private List<Line> lines(StubServer.Req r, User u) {
        List<Line> ls = new ArrayList<>();
        List<String> ids = r.list("cart_id");
        if (!ids.isEmpty()) {
            for (String id : ids) {
                Cart c = cart(u, id);
                Line l = new Line(); l.cart = c; l.g = s.goods("" + c.goods); l.k = c.sku == null ? null : sku(l.g, c.sku); l.n = c.n;
                ls.add(l);
            }
        } else {
            Line l = new Line();
            l.g = s.goods(r.need("commodity_id", "请选择商品"));
            if (l.g == null) throw fail("商品不存在或已下架");
            l.n = r.integer("buysum", "购买数量不正确");
            if (l.n < 1) throw fail("购买数量不正确");
            l.k = pickSku(l.g, r.get("product_sku_id"));
            ls.add(l);
        }
        return ls;
    }

    private static String problem(List<Line> ls) {
        for (Line l : ls) {
            if (!l.g.on_sale) return l.g.name + " 已下架";
            if (l.n > stock(l.g, l.k)) return l.g.name + " 库存不足";
        }
        return null;
    }

    static BigDecimal goodsAmount(List<Line> ls) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : ls) t = t.add(price(l.g, l.k).multiply(BigDecimal.valueOf(l.n)));
        return t;
    }

    /** Free delivery from 39.00, otherwise 5.00 (the tips' shipping_tip says so). */
    static BigDecimal freight(BigDecimal goods) { return goods.compareTo(new BigDecimal("39")) >= 0 ? BigDecimal.ZERO : new BigDecimal("5"); }

    private Object settle(StubServer.Req r) {
        User u = r.user();
        List<Line> ls = lines(r, u);
        BigDecimal prod = goodsAmount(ls), fr = freight(prod);
        int usable = s.usable(u, prod).size();
        String bad = problem(ls);
        List<Object> info = new ArrayList<>();
        for (Line l : ls)
            info.add(m("id", l.cart == null ? "" + l.g.id : "" + l.cart.id, "cart_id", l.cart == null ? "" : "" + l.cart.id,
                    "commodity_id", "" + l.g.id, "commodity_name", l.g.name, "imgs", img(l.g), "price", money(price(l.g, l.k)),
                    "sku_product_text", specText(l.k), "buysum", "" + l.n, "stock", "" + stock(l.g, l.k), "status", "1"));
        Addr a = s.defaultAddr(u);
        return m("address_info", a == null ? null : UserApi.addrBean(a), "info_list", info,
                "product_amount", money(prod), "freight_amount", money(fr), "pay_amount", money(prod.add(fr)),
                "buysum_total", "" + ls.stream().mapToInt(l -> l.n).sum(),
                "coupon_status", usable > 0 ? "1" : "0", "coupon_usable", usable > 0 ? usable + "张可用" : "暂无可用",
                "shop_status", bad == null ? "1" : "0", "shop_status_text", bad == null ? "" : bad);
    }

    static Order createOrder(Store s, User u, List<Line> ls, Addr a, String serviceTime, UCoupon c, String note) {
        Order o = new Order();
        o.id = s.nid(); o.user = u.id; o.created = now();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
        o.deadline = o.created + Long.parseLong(s.tip("pay_overtime")) * 1000;
        for (Line l : ls) {
            Item it = new Item(); it.id = s.nid(); it.goods = l.g.id; it.sku = l.k == null ? null : l.k.product_id;
            it.name = l.g.name; it.img = l.g.imgs.isEmpty() ? "/uploads/goods_" + l.g.id + ".jpg" : l.g.imgs.get(0);
            it.spec = specText(l.k); it.price = price(l.g, l.k); it.n = l.n;
            o.items.add(it);
            if (l.k != null) l.k.stock -= l.n; else l.g.stock -= l.n;
            l.g.sold += l.n;
        }
        o.consignee = a.names; o.phone = a.mobile;
        o.address = String.join("", Arrays.asList(s.regionName(a.province), s.regionName(a.citys),
                "0".equals(a.county) ? "" : s.regionName(a.county)).stream().filter(Objects::nonNull).toList()) + a.addr;
        o.serviceTime = serviceTime; o.note = note == null ? "" : note;
        o.goodsAmt = goodsAmount(ls); o.freight = freight(o.goodsAmt);
        o.coupon = c == null ? BigDecimal.ZERO : dec(c.t.decrease);
        o.amount = o.goodsAmt.add(o.freight).subtract(o.coupon).max(BigDecimal.ZERO);
        if (c != null) { c.used = true; o.ucoupon = c; }
        o.log.add(time(o.created) + " 订单已提交，等待付款");
        s.orders.add(o);
        return o;
    }

    private Object submit(StubServer.Req r) {
        User u = r.user();
        List<Line> ls = lines(r, u);
        String bad = problem(ls);
        if (bad != null) throw fail(bad);
        String aid = r.need("addr_id", "请添加收货地址");
        Addr a = s.addrs.stream().filter(x -> x.user == u.id && ("" + x.id).equals(aid)).findFirst().orElseThrow(() -> fail("收货地址不存在"));
        String st = r.opt("service_time", "0"), stText = "尽快送达";
        if (!st.equals("0")) stText = s.seed.send_times.stream().filter(x -> x.id.equals(st)).map(x -> x.title).findFirst().orElseThrow(() -> fail("配送时间不正确"));
        UCoupon c = null;
        String code = r.get("coupon_code");
        if (!empty(code)) {
            BigDecimal prod = goodsAmount(ls);
            c = s.usable(u, prod).stream().filter(x -> ("" + x.id).equals(code)).findFirst().orElseThrow(() -> fail("优惠券不可用"));
        }
        Order o = createOrder(s, u, ls, a, stText, c, r.get("note"));
        for (Line l : ls) if (l.cart != null) s.carts.remove(l.cart);
        r.msg = "下单成功";
        return o.no;
    }

    // ---- payment ----
    private Order mine(StubServer.Req r) {
        User u = r.user();
        s.expire();
        Order o = s.order(u, r.need("order_id", "缺少订单号"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private Order payable(StubServer.Req r) {
        Order o = mine(r);
        if (o.status.equals("-1")) throw fail("订单已取消");
        if (!o.status.equals("0")) throw fail("订单已支付");
        return o;
    }

    private Object payWay(StubServer.Req r) {
        Order o = payable(r);
        User u = s.user(o.user);
        long left = Math.max(0, (o.deadline - now()) / 1000);
        return m("order_amount", o.amount.signum() == 0 ? "0" : money(o.amount), "payment_countdown", "" + left,
                "countdown_status", left == 0 ? "1" : "0", "wallet_balance", money(u.balance),
                "wallet_status", u.balance.compareTo(o.amount) >= 0 ? "1" : "0",
                "open_wallet", "1", "open_alipay", "1", "open_weixin", "1");
    }

    private Object pay(StubServer.Req r) {
        Order o = payable(r);
        User u = s.user(o.user);
        String method = r.need("pay_method", "请选择支付方式");
        String wallet = "0", zero = "0", alipay = "";
        Map<String, Object> wx = m();
        switch (method) {
            case "wallet":
                if (u.balance.compareTo(o.amount) < 0) throw fail("余额不足");
                s.walletRecord(u, o.amount.negate(), "订单支付", "订单号 " + o.no);
                s.markPaid(o, "余额支付");
                wallet = "1"; r.msg = "支付成功";
                break;
            case "zeropay":
                if (o.amount.signum() != 0) throw fail("订单金额不为0");
                s.markPaid(o, "零元支付");
                zero = "1"; r.msg = "支付成功";
                break;
            case "alipay":
                alipay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.no
                        + "&total_amount=" + money(o.amount) + "&sign=" + StubServer.sha("ali" + o.no).substring(0, 40);
                break;
            case "weixin":
                String nonce = StubServer.sha(o.no + now()).substring(0, 32), ts = "" + now() / 1000;
                wx = m("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + StubServer.sha("p" + o.no).substring(0, 30),
                        "noncestr", nonce, "timestamp", ts, "sign", StubServer.sha(nonce + ts).substring(0, 32).toUpperCase(),
                        "package", "Sign=WXPay", "packageStr", "Sign=WXPay");
                break;
            default:
                throw fail("不支持的支付方式");
        }
        return m("wallet", wallet, "zeropay", zero, "alipay", m("payment", alipay), "weixin", wx);
    }

    // ---- buyer orders ----
    private static final String[] STATUS_NAME = {"待付款", "待发货", "待收货", "已完成"};
    private static final String[] STATUS_TIP = {"等待付款，超时未支付订单将自动取消", "商家正在备货，请耐心等待", "商品已发出，请注意查收", "订单已完成，感谢您的购买"};

    private Map<String, Object> itemBean(Item it) {
        return m("item_id", "" + it.id, "commodity_id", "" + it.goods, "commodity_name", it.name, "item_img", s.abs(it.img),
                "spec_info", it.spec, "price", money(it.price), "number", "" + it.n, "confirm_status", it.received ? "1" : "0");
    }

    private List<Map<String, Object>> items(List<Item> its) { return its.stream().map(this::itemBean).toList(); }

    private Object orderList(StubServer.Req r) {
        User u = r.user();
        s.expire();
        // status is the app's tab: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 done (order_status 0..3)
        String tab = r.opt("status", "0");
        boolean one = tab.matches("[1-4]");
        String st = one ? String.valueOf(Integer.parseInt(tab) - 1) : "";
        List<Order> list = s.orders.stream().filter(o -> o.user == u.id && !o.status.equals("-1") && (!one || o.status.equals(st)))
                .sorted((a, b) -> Long.compare(b.id, a.id)).toList();
        List<Object> out = new ArrayList<>();
        for (Order o : cursor(list, r.get("pages"), o -> o.id))
            out.add(m("id", "" + o.id, "order_id", o.no, "order_status", o.status, "order_status_name", STATUS_NAME[Integer.parseInt(o.status)],
                    "good_sum", "" + o.items.stream().mapToInt(i -> i.n).sum(), "order_amount", money(o.amount), "item", items(o.items)));
        return out;
    }

    private Object detail(Order o) {
        if (o.status.equals("-1")) throw fail("订单已取消");
        int st = Integer.parseInt(o.status);
        return m("order_id", o.no, "order_status", o.status, "status_tip", STATUS_TIP[st],
                "payment_time", st == 0 ? "" + Math.max(0, (o.deadline - now()) / 1000) : "0",
                "consignee", o.consignee, "consignee_phone", o.phone, "consignee_address", o.address, "service_time", o.serviceTime,
                "item", items(o.items), "goods_amount", money(o.goodsAmt), "cost_freight", money(o.freight),
                "coupon_sale", o.coupon.signum() == 0 ? "0" : money(o.coupon), "order_amount", money(o.amount),
                "note", o.note, "createtime", time(o.created), "order_log", o.log);
    }

    private static Item item(Order o, String id) {
        return o.items.stream().filter(x -> ("" + x.id).equals(id)).findFirst().orElseThrow(() -> fail("订单中没有该商品"));
    }

    private Object confirm(StubServer.Req r) {
        Order o = mine(r);
        if (!o.status.equals("2")) throw fail("订单当前不能确认收货");
        List<String> ids = r.list("item_id");
        if (ids.isEmpty()) throw fail("请选择要确认收货的商品");
        List<Item> chosen = new ArrayList<>();
        for (String id : ids) {
            Item it = item(o, id);
            if (it.received) throw fail(it.name + " 已确认收货");
            chosen.add(it);
        }
        for (Item it : chosen) it.received = true;
        o.log.add(time(now()) + " 买家确认收货：" + chosen.stream().map(i -> i.name).collect(Collectors.joining("、")));
        settleSellers(s, o);
        if (o.items.stream().allMatch(i -> i.received)) {
            o.status = "3";
            o.log.add(time(now()) + " 订单已完成");
        }
        r.msg = "确认收货成功";
        return null;
    }

    /** Each seller whose items in the order are all received earns their value once (achievement row + wallet). */
    static void settleSellers(Store s, Order o) {
        Set<Long> sellers = o.items.stream().map(i -> i.seller).filter(x -> x != 0).collect(Collectors.toSet());
        for (long sid : sellers) {
            if (o.settled.contains(sid)) continue;
            List<Item> its = o.items.stream().filter(i -> i.seller == sid).toList();
            if (!its.stream().allMatch(i -> i.received)) continue;
            o.settled.add(sid);
            BigDecimal amt = sum(its);
            Ach a = new Ach(); a.id = s.nid(); a.user = sid; a.time = now(); a.remark = "订单 " + o.no + " 已完成"; a.amount = amt;
            s.achs.add(a);
            s.walletRecord(s.user(sid), amt, "订单收益", "订单号 " + o.no);
        }
    }

    // ---- community orders (seller side) ----
    private User seller(StubServer.Req r) {
        User u = r.user();
        if (!"1".equals(u.is_supplier)) throw fail("您还不是认证商家");
        s.expire();
        return u;
    }

    private static boolean robOpen(Order o) { return o.status.equals("1") && now() < o.paid + ROB_WINDOW; }
    private static List<Item> free(Order o) { return o.items.stream().filter(i -> i.seller == 0).toList(); }
    private static List<Item> of(Order o, long sid) { return o.items.stream().filter(i -> i.seller == sid).toList(); }

    /** Items of the order that the seller sees under tab st ("0" rob, "1" ship, "2" receive, "3" done); empty = not listed. */
    private static List<Item> view(Order o, long sid, String st) {
        List<Item> mine = of(o, sid);
        switch (st) {
            case "0": return robOpen(o) ? free(o) : List.of();
            case "1": return mine.stream().anyMatch(i -> !i.shipped) ? mine : List.of();
            case "2": return !mine.isEmpty() && mine.stream().allMatch(i -> i.shipped) && !mine.stream().allMatch(i -> i.received) ? mine : List.of();
            case "3": return !mine.isEmpty() && mine.stream().allMatch(i -> i.received) ? mine : List.of();
            default: return List.of();
        }
    }

    private String mileage(Order o) { return String.format("%.1fkm", 0.5 + (o.id % 50) / 10.0); }

    static BigDecimal sum(List<Item> its) {
        BigDecimal t = BigDecimal.ZERO;
        for (Item i : its) t = t.add(i.price.multiply(BigDecimal.valueOf(i.n)));
        return t;
    }

    List<Object> singles(User seller, String st) {
        List<Object> out = new ArrayList<>();
        List<Order> list = s.orders.stream().filter(o -> !o.status.equals("-1") && !o.status.equals("0"))
                .sorted((a, b) -> Long.compare(b.id, a.id)).toList();
        for (Order o : list) {
            List<Item> its = view(o, seller.id, st);
            if (its.isEmpty()) continue;
            User b = s.user(o.user);
            out.add(m("order_id", o.no, "order_status", st, "real_amount", money(sum(its)), "service_time_info", o.serviceTime,
                    "item", items(its), "good_sum", "" + its.stream().mapToInt(i -> i.n).sum(), "nickname", b.nickname,
                    "avatar", s.abs(b.avatar), "createtime", time(o.created), "consignee_address", o.address, "mileage", mileage(o)));
        }
        return out;
    }

    private Object singleList(StubServer.Req r) {
        User u = seller(r);
        String st = r.opt("status", "0");
        if (!st.matches("[0-3]")) throw fail("状态不正确");
        return pageNo(singles(u, st), r.get("pages"));
    }

    private Order anyOrder(StubServer.Req r) {
        Order o = s.order(null, r.need("order_id", "缺少订单号"));
        if (o == null || o.status.equals("-1") || o.status.equals("0")) throw fail("订单不存在");
        return o;
    }

    private Object singleShow(StubServer.Req r) {
        User u = seller(r);
        Order o = anyOrder(r);
        String st = null;
        for (String t : new String[]{"1", "0", "2", "3"}) if (!view(o, u.id, t).isEmpty()) { st = t; break; }
        if (st == null) throw fail("订单已被其他商家抢走");
        List<Item> its = view(o, u.id, st);
        String[] tips = {"待抢单，请在倒计时结束前抢单", "已抢单，请尽快发货", "已发货，等待买家确认收货", "买家已确认收货，订单完成"};
        return m("order_id", o.no, "order_status", st, "status_tip", tips[Integer.parseInt(st)],
                "single_time", st.equals("0") ? "" + Math.max(0, (o.paid + ROB_WINDOW - now()) / 1000) : "0",
                "consignee", o.consignee, "consignee_phone", o.phone, "consignee_address", o.address, "mileage", mileage(o),
                "service_time_info", o.serviceTime, "item", items(its), "goods_amount", money(sum(its)), "order_log", o.log);
    }

    private Object singleSubmit(StubServer.Req r) {
        User u = seller(r);
        Order o = anyOrder(r);
        if (!robOpen(o)) throw fail("该订单已不能抢单");
        List<String> ids = r.list("item_id");
        if (ids.isEmpty()) throw fail("请选择要抢的商品");
        List<Item> chosen = new ArrayList<>();
        for (String id : ids) {
            Item it = item(o, id);
            if (it.seller != 0) throw fail(it.name + " 已被其他商家抢走");
            chosen.add(it);
        }
        String delivery = "1".equals(r.get("delivery")) ? "1" : "0";
        for (Item it : chosen) { it.seller = u.id; it.delivery = delivery; }
        o.log.add(time(now()) + " 商家 " + u.nickname + " 已接单（" + (delivery.equals("1") ? "公司配送" : "商家自送") + "）："
                + chosen.stream().map(i -> i.name).collect(Collectors.joining("、")));
        r.msg = "抢单成功";
        return null;
    }

    private Object singleDelivery(StubServer.Req r) {
        User u = seller(r);
        Order o = anyOrder(r);
        List<Item> todo = of(o, u.id).stream().filter(i -> !i.shipped).toList();
        if (todo.isEmpty()) throw fail("没有待发货的商品");
        for (Item i : todo) i.shipped = true;
        o.log.add(time(now()) + " 商家 " + u.nickname + " 已发货：" + todo.stream().map(i -> i.name).collect(Collectors.joining("、")));
        if (o.status.equals("1") && o.items.stream().allMatch(i -> i.shipped)) {
            o.status = "2";
            o.log.add(time(now()) + " 商品已全部发出");
            s.message(o.user, "订单通知", "您的订单 " + o.no + " 已发货，请注意查收。");
        }
        r.msg = "发货成功";
        return null;
    }
}
