// Stand-in replacement for the app's server, which cannot be had; written from the app's calls.
// Accounts, SMS codes, profile, seller application, uploads, addresses, bank cards, wallet,
// withdrawals, coupons, messages and invites.
package qiaoke.server;

import qiaoke.server.Store.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

import static qiaoke.server.Store.*;

final class UserApi {
    private final Store s;
    private final ShopApi shop;
    UserApi(Store s) { this.s = s; this.shop = new ShopApi(s); }

    void routes(Map<String, StubServer.Handler> m) {
        m.put("/api/auth/send_sms", this::sendSms);
        m.put("/api/auth/register", this::register);
        m.put("/api/auth/login", this::login);
        m.put("/api/auth/weixin_login", r -> {
            String openid = r.need("openid", "缺少openid");
            User u = s.users.stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
            if (u == null) return m("status", "0", "token", "", "mobile", "", "is_supplier", "0", "wallet_balance", "0.00");
            s.issueToken(u);
            return userInfo(u);
        });
        m.put("/api/auth/find_password", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            User u = s.byMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            s.checkCode(mobile, "3", r.get("verif_code"));
            String raw = r.need("password", "请输入新密码"), pwd = StubServer.decrypt(raw);
            pwd = pwd != null ? pwd : raw;
            if (pwd.length() < 6) throw fail("密码至少6位");
            s.useCode(mobile, "3");
            u.password = pwd;
            r.msg = "密码修改成功";
            return null;
        });

        m.put("/api/my", r -> userInfo(r.user()));
        m.put("/api/my/info_save", this::infoSave);
        m.put("/api/my/change_account", this::changeAccount);
        m.put("/api/my/device", r -> { r.user().deviceid = r.need("deviceid", "缺少设备号"); return null; });
        m.put("/api/my/feedback", r -> {
            User u = r.user();
            s.feedback.add(Map.of("user", "" + u.id, "note", r.need("note", "请输入反馈内容"), "time", time(now())));
            r.msg = "感谢您的反馈";
            return null;
        });
        m.put("/image/upload", this::upload);
        m.put("/api/my/seller_info", this::sellerInfo);
        m.put("/api/my/become_seller", this::becomeSeller);
        m.put("/api/my/achievement", this::achievement);

        m.put("/api/address", r -> {
            User u = r.user();
            return s.addrs.stream().filter(a -> a.user == u.id).sorted((a, b) -> a.def != b.def ? (a.def ? -1 : 1) : Long.compare(b.id, a.id))
                    .map(a -> addrBean(a)).toList();
        });
        m.put("/api/address/operation", this::addressSave);
        m.put("/api/address/del", r -> {
            User u = r.user();
            Addr a = addr(u, r.need("addr_id", "缺少地址编号"));
            s.addrs.remove(a);
            if (a.def) s.addrs.stream().filter(x -> x.user == u.id).max(Comparator.comparingLong(x -> x.id)).ifPresent(x -> x.def = true);
            r.msg = "地址已删除";
            return null;
        });

        m.put("/api/bank", r -> {
            User u = r.user();
            return cursor(banks(u), r.get("pages"), b -> b.id).stream().map(UserApi::bankBean).toList();
        });
        m.put("/api/bank/operation", this::bankSave);
        m.put("/api/bank/del", r -> {
            User u = r.user();
            String id = r.need("bank_id", "请选择银行卡");
            if (!s.banks.removeIf(b -> b.user == u.id && ("" + b.id).equals(id))) throw fail("银行卡不存在");
            r.msg = "银行卡已删除";
            return null;
        });

        m.put("/api/wallet", r -> {
            User u = r.user();
            List<Wal> list = s.wals.stream().filter(w -> w.user == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
            return cursor(list, r.get("pages"), w -> w.id).stream().map(w -> m("id", "" + w.id, "remark", w.remark,
                    "amount", w.amount, "note", w.note, "createtime", time(w.time))).toList();
        });
        m.put("/api/withdraw", r -> {
            User u = r.user();
            List<Bank> bs = banks(u);
            return m("wallet", money(u.balance), "bank_info", bs.isEmpty() ? null : bankBean(bs.get(bs.size() - 1)));
        });
        m.put("/api/withdraw/operation", this::withdraw);

        m.put("/api/coupon/viewinfo", r -> cursor(s.seed.coupons.stream().sorted((a, b) -> Long.compare(b.coupon_id, a.coupon_id))
                .toList(), r.get("pages"), t -> t.coupon_id).stream().map(t -> couponBean(t, null)).toList());
        m.put("/api/coupon/receive", r -> {
            User u = r.user();
            String id = r.need("coupon_id", "缺少优惠券编号");
            CouponT t = s.couponT(num(id));
            if (t == null) throw fail("优惠券不存在");
            if (s.ucoupons.stream().anyMatch(c -> c.user == u.id && c.t == t)) throw fail("您已领取过该优惠券");
            s.giveCoupon(u, t);
            r.msg = "领取成功";
            return null;
        });
        m.put("/api/coupon/info", r -> {
            User u = r.user();
            String type = r.opt("type", "1");
            BigDecimal amount = null;
            if (type.equals("2")) {
                try { amount = dec(r.need("amount", "缺少订单金额")); } catch (NumberFormatException e) { throw fail("订单金额不正确"); }
            } else if (!type.equals("1")) throw fail("类型不正确");
            return pageNo(s.usable(u, amount), r.get("pages")).stream().map(c -> couponBean(c.t, c)).toList();
        });

        m.put("/api/message", r -> {
            User u = r.user();
            List<Msg> list = s.msgs.stream().filter(g -> g.user == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
            return cursor(list, r.get("pages"), g -> g.id).stream().map(g -> m("id", "" + g.id, "types", g.types, "contents", g.contents,
                    "is_read", g.read ? "1" : "0", "createtime", time(g.time))).toList();
        });
        m.put("/api/message/operation", r -> {
            User u = r.user();
            String t = r.need("types", "缺少操作类型");
            if (t.equals("2")) s.msgs.stream().filter(g -> g.user == u.id).forEach(g -> g.read = true);
            else if (t.equals("1")) {
                String id = r.need("id", "缺少消息编号");
                s.msgs.stream().filter(g -> g.user == u.id && ("" + g.id).equals(id)).findFirst().orElseThrow(() -> fail("消息不存在")).read = true;
            } else throw fail("操作类型不正确");
            r.msg = "操作成功";
            return null;
        });
        m.put("/api/message/unread", r -> {
            User u = r.user();
            return m("all_message", "" + s.msgs.stream().filter(g -> g.user == u.id && !g.read).count());
        });

        m.put("/api/invite/friends", r -> {
            User u = r.user();
            List<User> list = s.users.stream().filter(x -> x.inviter == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
            return cursor(list, r.get("pages"), x -> x.id).stream().map(x -> m("pages", "" + x.id, "avatar", s.abs(x.avatar),
                    "nickname", x.nickname, "createtime", time(x.created))).toList();
        });
        m.put("/api/invite/detail", r -> {
            User u = r.user();
            List<Reward> list = s.rewards.stream().filter(x -> x.user == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
            return cursor(list, r.get("pages"), x -> x.id).stream().map(x -> {
                User f = s.user(x.invitee);
                return m("id", "" + x.id, "avatar", s.abs(f.avatar), "nickname", f.nickname, "createtime", time(x.time), "reward_amount", money(x.amount));
            }).toList();
        });
    }

    // ---- beans ----
    Map<String, Object> userInfo(User u) {
        String sup = u.is_supplier;
        String[] verify = {"未认证", "已认证", "审核中", "审核未通过"};
        return m("token", u.token, "status", "1", "user_id", "" + u.id, "invite_code", "" + u.id, "avatar", s.abs(u.avatar),
                "nickname", u.nickname, "realname", u.realname, "mobile", u.mobile, "sex", u.sex,
                "supplier_text", sup.equals("1") ? "认证商家" : "", "verify_status", sup.matches("[0-3]") ? verify[Integer.parseInt(sup)] : "",
                "is_supplier", sup, "single_info", sup.equals("1") ? shop.singles(u, "0").stream().limit(3).toList() : List.of(),
                "unpaid", count(u, "0"), "unsend", count(u, "1"), "unreceiving", count(u, "2"), "wallet_balance", money(u.balance));
    }

    private String count(User u, String st) {
        s.expire();
        return "" + s.orders.stream().filter(o -> o.user == u.id && o.status.equals(st)).count();
    }

    static Map<String, Object> addrBean(Addr a) {
        return m("addr_id", "" + a.id, "names", a.names, "mobile", a.mobile, "location", a.addr, "province", a.province,
                "citys", a.citys, "county", a.county, "is_default", a.def ? "1" : "0");
    }

    private static Map<String, Object> bankBean(Bank b) {
        return m("bank_id", "" + b.id, "bank_name", b.bank_name, "bank_branch", b.bank_branch, "bank_card", b.bank_card, "realname", b.realname);
    }

    private static Map<String, Object> couponBean(CouponT t, UCoupon c) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy.MM.dd");
        return m("code_id", c == null ? "" : "" + c.id, "coupon_id", "" + t.coupon_id, "decrease", plain(dec(t.decrease)),
                "cond_name", t.cond_name, "validity", c == null ? "领取后" + t.days + "天内有效" : f.format(new Date(c.got)) + "-" + f.format(new Date(c.expires)),
                "types_name", t.types_name, "type", t.type, "description", t.description);
    }

    // ---- auth ----
    private static String mobile(StubServer.Req r, String key) {
        String m = r.need(key, "请输入手机号");
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    private Object sendSms(StubServer.Req r) {
        String mobile = mobile(r, "mobile"), t = r.need("types", "缺少短信类型");
        User u = s.byMobile(mobile);
        switch (t) {
            case "1": if (u != null) throw fail("该手机号已注册"); break;
            case "2": case "3": if (u == null) throw fail("该手机号未注册"); break;
            default: throw fail("短信类型不正确");
        }
        s.code(mobile, t);
        r.msg = "验证码已发送";
        return null;
    }

    private String password(StubServer.Req r) {
        String p = StubServer.decrypt(r.need("password", "请输入密码"));
        if (p == null) throw fail("密码解密失败");
        return p;
    }

    private Object register(StubServer.Req r) {
        String mobile = mobile(r, "mobile"), source = r.opt("source", "0");
        if (!"1".equals(r.get("is_agree"))) throw fail("请先同意用户协议和隐私政策");
        if (s.byMobile(mobile) != null) throw fail("该手机号已注册");
        s.checkCode(mobile, "1", r.get("verif_code"));
        String pwd = password(r);
        if (pwd.length() < 6) throw fail("密码至少6位");
        User inviter = null;
        String ic = r.get("invite_code");
        if (!empty(ic)) {
            inviter = s.users.stream().filter(x -> ("" + x.id).equals(ic) || x.mobile.equals(ic)).findFirst().orElse(null);
            if (inviter == null) throw fail("邀请码不存在");
        }
        String openid = r.get("openid");
        if (source.equals("1")) {
            if (empty(openid)) throw fail("缺少微信信息");
            if (s.users.stream().anyMatch(x -> openid.equals(x.openid))) throw fail("该微信已绑定其他账号");
        }
        s.useCode(mobile, "1");
        User u = s.newUser(mobile, pwd);
        if (source.equals("1")) {
            u.openid = openid;
            if (!empty(r.get("nickname"))) u.nickname = r.get("nickname");
            u.sex = sex(r.opt("sex", "0"));
            u.avatar = r.opt("headimgurl", "");
        }
        if (inviter != null) {
            u.inviter = inviter.id;
            BigDecimal amt = dec(s.tip("invitation_amount"));
            Reward w = new Reward(); w.id = s.nid(); w.user = inviter.id; w.invitee = u.id; w.time = now(); w.amount = amt;
            s.rewards.add(w);
            s.walletRecord(inviter, amt, "邀请奖励", "邀请好友 " + u.nickname + " 注册");
            s.message(inviter.id, "邀请奖励", "好友 " + u.nickname + " 已通过您的邀请注册，奖励 " + money(amt) + " 元已到账。");
        }
        s.issueToken(u);
        r.msg = "注册成功";
        return userInfo(u);
    }

    private Object login(StubServer.Req r) {
        String mobile = r.need("login_account", "请输入手机号");
        User u = s.byMobile(mobile);
        String pwd = password(r);
        if (u == null || !u.password.equals(pwd)) throw fail("手机号或密码错误");
        if ("1".equals(r.get("source"))) {
            String openid = r.need("openid", "缺少微信信息");
            if (s.users.stream().anyMatch(x -> x != u && openid.equals(x.openid))) throw fail("该微信已绑定其他账号");
            u.openid = openid;
        }
        s.issueToken(u);
        r.msg = "登录成功";
        return userInfo(u);
    }

    private static String sex(String v) {
        switch (v) {
            case "男": case "1": return "1";
            case "女": case "2": return "2";
            default: return "0";
        }
    }

    // ---- profile ----
    private Object infoSave(StubServer.Req r) {
        User u = r.user();
        String av = r.get("avatar"), nick = r.get("nickname"), real = r.get("realname"), sex = r.get("sex");
        if (empty(av) && empty(nick) && empty(real) && empty(sex)) throw fail("没有要修改的内容");
        if (!empty(real) && real.length() > 10) throw fail("真实姓名不能超过10个字");
        if (!empty(av)) { Image im = s.images.get(av); u.avatar = im != null ? im.url : av; }
        if (!empty(nick)) u.nickname = nick;
        if (!empty(real)) u.realname = real;
        if (!empty(sex)) u.sex = sex(sex);
        r.msg = "保存成功";
        return null;
    }

    private Object changeAccount(StubServer.Req r) {
        User u = r.user();
        String mobile = mobile(r, "mobile");
        if (mobile.equals(u.mobile)) throw fail("新手机号不能与原手机号相同");
        if (s.byMobile(mobile) != null) throw fail("该手机号已被使用");
        s.checkCode(u.mobile, "2", r.get("old_verif_code"));
        s.checkCode(mobile, "1", r.get("verif_code"));
        s.useCode(u.mobile, "2");
        s.useCode(mobile, "1");
        u.mobile = mobile;
        r.msg = "手机号修改成功";
        return null;
    }

    private Object upload(StubServer.Req r) {
        r.user();
        StubServer.Part p = r.files.get("photo");
        if (p == null || p.data.length == 0) throw fail("请选择图片");
        String fn = p.filename == null ? "" : p.filename.toLowerCase();
        String ext = fn.endsWith(".png") ? "png" : fn.endsWith(".gif") ? "gif" : fn.endsWith(".webp") ? "webp" : "jpg";
        String type = p.type != null && p.type.startsWith("image/") ? p.type : "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        Image im = new Image(); im.id = "" + s.nid(); im.type = type; im.data = p.data; im.url = "/uploads/" + im.id + "." + ext;
        s.images.put(im.id, im);
        r.msg = "上传成功";
        return m("image_id", im.id, "url", s.abs(im.url));
    }

    private static final String[] IMAGE_KEYS = {"card_front", "card_back", "license_img", "license_food_img"};
    private static final String[] TEXT_KEYS = {"company_name", "deputy", "deputy_mobile", "province", "citys", "county", "addr"};

    private Object sellerInfo(StubServer.Req r) {
        User u = r.user();
        if (u.company == null) throw fail("暂无入驻信息");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : TEXT_KEYS) out.put(k, u.company.getOrDefault(k, ""));
        for (String k : IMAGE_KEYS) {
            String id = u.company.getOrDefault(k, "");
            Image im = s.images.get(id);
            out.put(k, id);
            out.put(k.equals("license_img") ? "license_imgurl" : k.equals("license_food_img") ? "license_food_imgurl" : k + "_imgurl",
                    s.abs(im != null ? im.url : "/uploads/" + id + ".jpg"));
        }
        return out;
    }

    private Object becomeSeller(StubServer.Req r) {
        User u = r.user();
        if (u.is_supplier.equals("1")) throw fail("您已是认证商家");
        if (u.is_supplier.equals("2")) throw fail("您的申请正在审核中");
        Map<String, String> c = new LinkedHashMap<>();
        for (String k : TEXT_KEYS) c.put(k, r.need(k, "请填写完整的入驻信息"));
        if (!c.get("deputy_mobile").matches("1\\d{10}")) throw fail("联系电话格式不正确");
        if (s.regionName(c.get("province")) == null || s.regionName(c.get("citys")) == null) throw fail("请选择所在地区");
        for (String k : IMAGE_KEYS) {
            String id = r.need(k, "请上传证件照片");
            if (!s.images.containsKey(id) && (u.company == null || !id.equals(u.company.get(k)))) throw fail("请上传证件照片");
            c.put(k, id);
        }
        u.company = c;
        u.is_supplier = "2";
        s.message(u.id, "商家认证", "您的商家入驻申请已提交，我们将尽快审核。");
        r.msg = "提交成功，请等待审核";
        return null;
    }

    private static LocalDate date(String v) {
        String[] p = v.trim().split("\\D+");
        try { return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])); }
        catch (Exception e) { throw fail("日期格式不正确"); }
    }

    private Object achievement(StubServer.Req r) {
        User u = r.user();
        if (!"1".equals(u.is_supplier)) throw fail("您还不是认证商家");
        LocalDate today = LocalDate.now();
        LocalDate from = empty(r.get("starttime")) ? today.withDayOfMonth(1) : date(r.get("starttime"));
        LocalDate to = empty(r.get("endtime")) ? today : date(r.get("endtime"));
        if (from.isAfter(to)) throw fail("开始日期不能晚于结束日期");
        long a = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long b = to.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Ach> list = s.achs.stream().filter(x -> x.user == u.id && x.time >= a && x.time < b)
                .sorted((x, y) -> Long.compare(y.id, x.id)).toList();
        BigDecimal total = list.stream().map(x -> x.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd");
        return m("achievement_amount", money(total), "dateinfo", f.format(from) + "-" + f.format(to),
                "listinfo", cursor(list, r.get("pages"), x -> x.id).stream().map(x -> m("id", "" + x.id, "remark", x.remark,
                        "amount", money(x.amount), "createtime", time(x.time))).toList());
    }

    // ---- addresses, bank cards, withdrawals ----
    private Addr addr(User u, String id) {
        return s.addrs.stream().filter(a -> a.user == u.id && ("" + a.id).equals(id)).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    private Object addressSave(StubServer.Req r) {
        User u = r.user();
        String id = r.opt("addr_id", "0");
        Addr a = id.equals("0") ? new Addr() : addr(u, id);
        String names = r.need("names", "请输入收货人"), mobile = mobile(r, "mobile");
        String pr = r.need("province", "请选择所在地区"), ci = r.need("citys", "请选择所在地区"), co = r.opt("county", "0");
        if (s.regionName(pr) == null || s.regionName(ci) == null || (!co.equals("0") && s.regionName(co) == null)) throw fail("所在地区不正确");
        a.names = names; a.mobile = mobile; a.province = pr; a.citys = ci; a.county = co;
        a.addr = r.need("addr", "请输入详细地址");
        if (id.equals("0")) { a.id = s.nid(); a.user = u.id; s.addrs.add(a); }
        boolean def = "1".equals(r.get("is_default")) || s.addrs.stream().noneMatch(x -> x.user == u.id && x.def && x != a);
        if (def) {
            for (Addr x : s.addrs) if (x.user == u.id) x.def = x == a;
        } else a.def = false;
        r.msg = id.equals("0") ? "地址已添加" : "地址已保存";
        return addrBean(a);
    }

    private List<Bank> banks(User u) {
        return s.banks.stream().filter(b -> b.user == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).toList();
    }

    private Bank bank(User u, String id) {
        return s.banks.stream().filter(x -> x.user == u.id && ("" + x.id).equals(id)).findFirst().orElseThrow(() -> fail("银行卡不存在"));
    }

    private Object bankSave(StubServer.Req r) {
        User u = r.user();
        String id = r.get("bank_id");
        Bank b = empty(id) ? new Bank() : bank(u, id);
        String card = r.need("bank_card", "请输入银行卡号").replace(" ", "");
        if (!card.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        b.bank_name = r.need("bank_name", "请输入开户银行");
        b.bank_branch = r.opt("bank_branch", "");
        b.bank_card = card;
        b.realname = r.need("realname", "请输入持卡人姓名");
        if (empty(id)) { b.id = s.nid(); b.user = u.id; s.banks.add(b); }
        r.msg = empty(id) ? "银行卡已添加" : "银行卡已保存";
        return bankBean(b);
    }

    private Object withdraw(StubServer.Req r) {
        User u = r.user();
        String id = r.need("bank_id", "请选择银行卡");
        Bank b = bank(u, id);
        BigDecimal amt;
        try { amt = dec(r.need("amount", "请输入提现金额")); } catch (NumberFormatException e) { throw fail("提现金额不正确"); }
        if (amt.signum() <= 0 || amt.scale() > 2) throw fail("提现金额不正确");
        if (amt.compareTo(u.balance) > 0) throw fail("余额不足");
        String tail = b.bank_card.substring(Math.max(0, b.bank_card.length() - 4));
        s.walletRecord(u, amt.negate(), "提现", b.bank_name + "（尾号" + tail + "）");
        s.message(u.id, "提现通知", "您申请提现 " + money(amt) + " 元到 " + b.bank_name + "（尾号" + tail + "），预计1-3个工作日到账。");
        r.msg = "提现申请已提交";
        return null;
    }
}
