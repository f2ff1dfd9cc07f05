// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the account area — SMS login, profile and avatar, cars, coupons and vouchers,
// messages, write-off codes, month cards, wallet records, refunds, points, feedback.
package com.galralin.cartwash.server;

import static com.galralin.cartwash.server.BackendServer.fail;
import static com.galralin.cartwash.server.BackendServer.obj;
import static com.galralin.cartwash.server.BackendServer.ok;
import static com.galralin.cartwash.server.BackendServer.page;
import static com.galralin.cartwash.server.Store.time;
import static com.galralin.cartwash.server.Store.yuan;

import com.galralin.cartwash.server.BackendServer.Fail;
import com.galralin.cartwash.server.BackendServer.Part;
import com.galralin.cartwash.server.BackendServer.Req;
import com.galralin.cartwash.server.Store.Coupon;
import com.galralin.cartwash.server.Store.CreditItem;
import com.galralin.cartwash.server.Store.Record;
import com.galralin.cartwash.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the account routes against the in-memory Store: register binds each path to a handler,
 * either open to anyone or requiring a logged-in user (r.user), and handlers read request fields
 * through need or i, update that user's lists and counters, and answer through ok or throw fail.
 * Login needs a prior sendSms call: the msg_id it returns keys the mobile, code and send time, and
 * checkCode accepts the code only for that same mobile within ten minutes. Coupon status is worked
 * out on each read rather than stored, so a status-1 coupon past its endTime reads as 3 in the
 * usable counts, the list tabs and transfers.
 */
class UserApi {
    static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.open("appapi/user/postSendSms", this::sendSms);
        s.open("appapi/user/postLogin", this::login);
        s.user("appapi/user/getUserInfo", r -> ok("获取成功", info(r, r.user)));
        s.user("appapi/user/postCloseAccount", this::closeAccount);
        s.user("appapi/user/putUserInfo", this::edit);
        s.user("appapi/user/putAvatar", this::avatar);
        s.user("appapi/user/getCarList", r -> {
            List<Object> l = new ArrayList<>();
            for (String c : r.user.cars) {
                l.add(obj("car_no", c));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/user/postAddCar", this::addCar);
        s.user("appapi/user/postDeleteCar", r -> {
            if (!r.user.cars.remove(r.need("car_no", "请选择车牌号"))) {
                throw fail("车牌不存在");
            }
            return ok("删除成功", null);
        });
        s.user("appapi/user/getCouponList", this::coupons);
        s.user("appapi/user/getSearchUser", this::search);
        s.user("appapi/user/postGiveCoupon", this::give);
        s.user("appapi/user/postScanCoupon", this::scanCoupon);
        s.user("appapi/user/getMessageList", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Message m : page(r.user.messages, r, 10)) {
                l.add(obj("id", m.id, "title", m.title, "content", m.content, "add_time", m.add_time,
                        "detail_url", r.url("page/message/" + m.id), "is_read", m.is_read));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/user/getVerifiCodeList", this::codes);
        s.user("appapi/user/getMonthCardList", this::cards);
        s.user("appapi/user/getBalanceList", r -> {
            List<Object> l = new ArrayList<>();
            for (Record w : page(r.user.wallet, r, 10)) {
                l.add(obj("title", w.title, "money", yuan(w.amount), "add_time", w.add_time, "type", w.type));
            }
            return ok("获取成功", l);
        });
        s.open("appapi/user/getRefundReason", r -> {
            List<Object> l = new ArrayList<>();
            for (String t : store.seed.refundReasons) {
                l.add(obj("title", t));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/user/postRefundApply", this::refund);
        s.user("appapi/user/getRefundList", r -> ok("获取成功", page(r.user.refunds, r, 10)));
        s.user("appapi/user/getCreditsShop", this::creditsShop);
        s.user("appapi/user/postCreditsOperate", this::creditsOperate);
        s.user("appapi/user/getCreditsDetail", r -> {
            List<Object> l = new ArrayList<>();
            for (Record c : page(r.user.credits, r, 10)) {
                l.add(obj("imageUrl", r.url("img/credits/" + (c.type == 1 ? "in" : "out") + ".png"), "title", c.title,
                        "add_time", c.add_time, "type", c.type, "value", String.valueOf(c.amount)));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/user/postFeedback", r -> {
            store.feedbacks.add(Map.of("user_id", r.user.id, "content", r.need("content", "请输入反馈内容"),
                    "images", String.join(",", save(store, r, "fb")), "add_time", time(System.currentTimeMillis())));
            return ok("提交成功", null);
        });
    }

    Map<String, Object> info(Req r, User u) {
        Store.Order o = store.activeOrder(u);
        int unread = 0;
        for (Store.Message m : u.messages) {
            unread += m.is_read == 0 ? 1 : 0;
        }
        return obj("token", u.token, "user_id", u.id, "user_mobile", u.mobile, "user_nickname", u.nickname,
                "user_avatar", r.url(u.avatar), "user_sex", u.sex, "balance", yuan(u.balance),
                "coupon", String.valueOf(usable(u, 1)), "free", String.valueOf(usable(u, 2)), "no_readMsgNum", unread,
                "order_no", o == null ? "" : o.order_no, "device_no", o == null ? "" : o.device_no,
                "order_status", o == null ? 0 : o.state, "status", u.status);
    }

    static int status(Coupon c) {
        return c.status == 1 && c.endTime < System.currentTimeMillis() ? 3 : c.status;
    }

    private static int usable(User u, int kind) {
        int n = 0;
        for (Coupon c : u.coupons) {
            n += c.tpl.kind == kind && status(c) == 1 ? 1 : 0;
        }
        return n;
    }

    private static String mobile(Req r, String key) throws Fail {
        String m = r.need(key, "请输入手机号");
        if (!m.matches("^1\\d{10}$")) {
            throw fail("请输入正确的手机号");
        }
        return m;
    }

    private Object sendSms(Req r) throws Fail {
        String mobile = mobile(r, "mobile");
        String id = "m" + store.nextId() + store.token().substring(0, 6);
        String code = store.smsCode();
        store.sms.put(id, new String[]{mobile, code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[短信] 手机号 " + mobile + " 验证码 " + code + " (msg_id " + id + ")");
        return ok("验证码已发送", obj("msg_id", id));
    }

    private Object login(Req r) throws Fail {
        String mobile = mobile(r, "mobile");
        checkCode(r, mobile);
        User u = store.ensureUser(mobile);
        if ("2".equals(u.status)) {
            u.token = "";
            return ok("账号已冻结", info(r, u));
        }
        u.token = store.token();
        return ok("登录成功", info(r, u));
    }

    /** The request's code must be the one sent to this mobile under its msg_id (login, mobile change). */
    private void checkCode(Req r, String mobile) throws Fail {
        String code = r.need("code", "请输入验证码");
        String[] sent = store.sms.get(r.need("msg_id", "请先获取验证码"));
        if (sent == null || !sent[0].equals(mobile)) {
            throw fail("请先获取验证码");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[2]) > 10 * 60 * 1000) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[1].equals(code)) {
            throw fail("验证码错误");
        }
    }

    private Object closeAccount(Req r) throws Fail {
        if (r.user.balance > 0) {
            throw fail("您还有未使用的金额，无法注销账号");
        }
        if (store.activeOrder(r.user) != null) {
            throw fail("您有进行中的订单，无法注销账号");
        }
        store.users.remove(r.user.id);
        return ok("注销成功", null);
    }

    private Object edit(Req r) throws Fail {
        if (r.f.containsKey("user_nickname")) {
            String n = r.need("user_nickname", "昵称不能为空");
            if (n.length() > 16) {
                throw fail("昵称不能超过16个字");
            }
            r.user.nickname = n;
            return ok("修改成功", null);
        }
        if (r.f.containsKey("user_sex")) {
            String sex = r.s("user_sex");
            if (!sex.equals("1") && !sex.equals("2")) {
                throw fail("请选择性别");
            }
            r.user.sex = sex;
            return ok("修改成功", null);
        }
        if (r.f.containsKey("user_mobile")) {
            String mobile = mobile(r, "user_mobile");
            checkCode(r, mobile);
            User other = store.user(mobile);
            if (other != null && other != r.user) {
                throw fail("该手机号已被其他账号使用");
            }
            r.user.mobile = mobile;
            return ok("修改成功", null);
        }
        throw fail("没有要修改的内容");
    }

    /** Keeps the uploaded pictures; answers their paths (served under img/upload/). */
    static List<String> save(Store store, Req r, String prefix) {
        List<String> paths = new ArrayList<>();
        for (Part p : r.files) {
            if (p.bytes.length == 0) {
                continue;
            }
            String type = Pages.imageType(p.bytes, p.contentType);
            String name = prefix + store.nextId() + (type.endsWith("png") ? ".png" : ".jpg");
            store.files.put(name, new Store.Upload(type, p.bytes));
            paths.add("img/upload/" + name);
        }
        return paths;
    }

    private Object avatar(Req r) throws Fail {
        List<String> saved = save(store, r, "avatar" + r.user.id + "-");
        if (saved.isEmpty()) {
            throw fail("请选择头像图片");
        }
        r.user.avatar = saved.get(0);
        return ok("头像修改成功", null);
    }

    private Object addCar(Req r) throws Fail {
        String car = r.need("car_no", "请输入车牌号").toUpperCase();
        if (!PLATE.matcher(car).matches()) {
            throw fail("车牌号格式不正确");
        }
        if (r.user.cars.contains(car)) {
            throw fail("该车牌已添加");
        }
        if (r.user.cars.size() >= 5) {
            throw fail("最多只能添加5个车牌");
        }
        r.user.cars.add(car);
        return ok("添加成功", null);
    }

    private Object coupons(Req r) throws Fail {
        int kind = r.i("kind", 1);
        int tab = r.i("type", 0);   // 0 all, 1 usable, 2 used, 3 expired
        List<Coupon> picked = new ArrayList<>();
        for (Coupon c : r.user.coupons) {
            if (c.tpl.kind == kind && (tab == 0 || status(c) == tab)) {
                picked.add(c);
            }
        }
        List<Object> l = new ArrayList<>();
        for (Coupon c : page(picked, r, 10)) {
            l.add(obj("id", c.id, "coupon_id", kind == 1 ? c.tpl.id : 0, "free_id", kind == 2 ? c.tpl.id : 0,
                    "source", c.source, "status", status(c), "title", c.tpl.title, "money", c.tpl.money,
                    "end_time", time(c.endTime), "content", c.tpl.content + "（" + c.from + "）"));
        }
        return ok("获取成功", l);
    }

    private Object search(Req r) throws Fail {
        String key = r.need("mobile_key", "请输入手机号");
        if (key.length() < 4) {
            throw fail("请输入至少4位手机号");
        }
        List<Object> l = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u != r.user && u.mobile.contains(key)) {
                l.add(obj("user_id", u.id, "mobile", u.mobile, "user_nickname", u.nickname, "user_avatar", r.url(u.avatar)));
            }
        }
        return ok("获取成功", l);
    }

    private Object give(Req r) throws Fail {
        int rowId = r.i("user_coupon_id", 0);
        Coupon c = null;
        for (Coupon x : r.user.coupons) {
            if (x.id == rowId) {
                c = x;
            }
        }
        if (c == null || c.tpl.kind != r.i("type", 0) || c.tpl.id != r.i("coupon_id", -1)) {
            throw fail("券不存在");
        }
        if (status(c) != 1) {
            throw fail("该券已使用或已过期");
        }
        if (c.source != 2 && c.source != 3) {
            throw fail("该券不能被转赠");
        }
        User to = store.user(r.need("mobile", "请选择转赠对象"));
        if (to == null) {
            throw fail("该用户不存在");
        }
        if (to == r.user) {
            throw fail("不能转赠给自己");
        }
        r.user.coupons.remove(c);
        c.source = 4;
        c.from = "好友转赠";
        to.coupons.add(0, c);
        store.message(to, "收到转赠", r.user.nickname + "转赠给您一张" + c.tpl.title + "，请在有效期内使用。");
        return ok("已转赠", null);
    }

    private Object scanCoupon(Req r) throws Fail {
        return ok("领取成功", claim(store, r.user, r.need("code", "二维码无效,请重试")));
    }

    /** A scanned "freecode" link gives its coupon once per user; answers "coupon" or "free". */
    static String claim(Store store, User u, String code) throws Fail {
        Matcher m = Pattern.compile("freecode\\D*(\\d+)").matcher(code);
        Store.CouponTemplate t = m.find() ? store.template(Integer.parseInt(m.group(1))) : null;
        if (t == null) {
            throw fail("二维码无效,请重试");
        }
        for (Coupon c : u.coupons) {
            if (c.tpl == t && "扫码领取".equals(c.from)) {
                throw fail("您已领取过该券");
            }
        }
        store.giveCoupon(u, t, "扫码领取");
        return t.kind == 1 ? "coupon" : "free";
    }

    private Object codes(Req r) throws Fail {
        List<Object> l = new ArrayList<>();
        for (Store.VerifiCode v : page(r.user.codes, r, 10)) {
            l.add(obj("add_time", v.add_time, "verifi_code_url", r.url("img/code/" + v.code + ".png"), "verifi_time", v.verifi_time,
                    "title", v.title, "device_title", v.device_title, "status", v.status));
        }
        if (l.isEmpty()) {
            throw new Fail("1", "没有更多数据了");
        }
        return ok("获取成功", l);
    }

    private Object cards(Req r) throws Fail {
        if (r.user.cards.isEmpty()) {
            throw new Fail("1", "暂无月卡");
        }
        List<Object> l = new ArrayList<>();
        for (Store.MonthCard c : page(r.user.cards, r, 10)) {
            l.add(obj("day", c.day(), "car_no", c.car_no, "title", c.title, "end_time", time(c.endTime),
                    "add_time", time(c.addTime), "money", yuan(c.money)));
        }
        return ok("获取成功", l);
    }

    private Object refund(Req r) throws Fail {
        String account = r.need("account", "请输入银行卡号").replace(" ", "");
        if (!account.matches("^\\d{12,19}$")) {
            throw fail("请输入正确的银行卡号");
        }
        String bank = r.need("bank", "请输入开户银行");
        String name = r.need("user_realname", "请输入持卡人姓名");
        if (!r.need("id_number", "请输入身份证号").matches("^\\d{17}[\\dXx]$")) {
            throw fail("请输入正确的身份证号");
        }
        String reason = r.need("reason", "请选择退款原因");
        if (reason.equals("其他")) {
            throw fail("请填写具体的退款原因");
        }
        User u = r.user;
        if (u.balance <= 0) {
            throw fail("账户余额为0，无需退款");
        }
        if (store.activeOrder(u) != null) {
            throw fail("您有进行中的订单，暂不能退款");
        }
        long now = System.currentTimeMillis();
        u.refunds.add(0, obj("money", yuan(u.balance), "account", "**** " + account.substring(account.length() - 4),
                "bank", bank, "user_realname", name, "reason", reason, "add_time", time(now), "statusshow", "审核中", "status", 0));
        u.wallet.add(0, new Record("余额退款", u.balance, now, 2));
        store.message(u, "退款申请已提交", "您申请退款" + yuan(u.balance) + "元至" + bank + "，预计3-5个工作日到账。");
        u.balance = 0;
        return ok("申请成功", null);
    }

    private Object creditsShop(Req r) {
        List<Object> groups = new ArrayList<>();
        for (Store.CreditGroup g : store.seed.credits) {
            List<Object> items = new ArrayList<>();
            for (CreditItem it : g.items) {
                items.add(obj("id", it.id, "title", it.title, "detaile", it.detaile, "type", it.type,
                        "isHave", r.user.creditState.getOrDefault(it.id, 0), "imageUrl", r.url("img/credits/item" + it.id + ".png")));
            }
            groups.add(obj("title", g.title, "items", items));
        }
        Map<String, Object> m = ok("获取成功", groups);
        m.put("creditesCount", String.valueOf(r.user.points));
        return m;
    }

    private Object creditsOperate(Req r) throws Fail {
        int id = r.i("credits_id", 0);
        CreditItem it = null;
        for (CreditItem x : store.creditItems()) {
            if (x.id == id) {
                it = x;
            }
        }
        if (it == null) {
            throw fail("该项目不存在");
        }
        User u = r.user;
        long now = System.currentTimeMillis();
        if (u.creditState.getOrDefault(id, 0) != 0) {
            throw fail(it.type == 1 ? "您已领取过该任务" : "您已兑换过该商品");
        }
        if (it.type == 1) {
            if ("sign".equals(it.goal)) {
                u.creditState.put(id, 2);
                u.points += it.points;
                u.credits.add(0, new Record(it.title, it.points, now, 1));
                return ok("签到成功，获得" + it.points + "积分", null);
            }
            u.creditState.put(id, 1);
            return ok("领取成功，完成任务后获得" + it.points + "积分", null);
        }
        if (u.points < it.points) {
            throw fail("积分不足");
        }
        u.points -= it.points;
        u.creditState.put(id, 1);
        u.credits.add(0, new Record("兑换" + it.title, it.points, now, 2));
        store.giveCoupon(u, store.template(it.tpl), "积分兑换");
        return ok("兑换成功", null);
    }
}
