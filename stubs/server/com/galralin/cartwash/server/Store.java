// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the in-memory state, seeded from stubs/server/seed.json. Its fields are public
// so tests can arrange cases (a frozen user, a balance, a failing device, a newer app version).
package com.galralin.cartwash.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {
    // Order states. 1-4 are also the user-info order_status of an order in progress.
    public static final int QUEUED = 1, CHECKING = 2, WASHING = 3, PAUSED = 4, DONE = 5, FAILED = 6, CANCELLED = 7;
    static final long DAY = 24L * 3600 * 1000;

    // ---- settings (system properties cartwash.delay.ready / .stage / .gap, in ms) ----
    /** From a queued order's first heartbeat to the machine's answer (5, 3 or 19). */
    public volatile long readyDelayMs = Long.getLong("cartwash.delay.ready", 1500);
    /** Between the wash stages 17, 18 and the result 2 / 8. */
    public volatile long stageDelayMs = Long.getLong("cartwash.delay.stage", 1000);
    /** Least time between two writes on one connection (the app reads one message per read). */
    public volatile long gapMs = Long.getLong("cartwash.delay.gap", 250);
    /** Seconds the pre-wash check may take (#54). */
    public volatile int checkSeconds = 120;
    public volatile int appVersionCode = 1;
    public volatile String appVersionName = "1.0";
    public volatile boolean appForcedUpgrade = false;
    /** #20 answers a popup only when this is on. */
    public volatile boolean activityPopup = false;
    /** Next queued order that becomes ready gets "19,<plate>" (plate mismatch) instead of "5". */
    public volatile String nextPlate;
    /** Next queued order that becomes ready gets "3,<device_no>" (car is at that station) instead of "5". */
    public volatile String nextStation;

    // ---- data ----
    public final Seed seed;
    public final List<Station> stations;
    public final Map<String, User> users = new LinkedHashMap<>();          // by user_id
    public final Map<String, Order> orders = new LinkedHashMap<>();        // by order_no
    public final Map<String, PayOrder> payOrders = new LinkedHashMap<>(); // by order_no
    public final Map<String, String[]> sms = new HashMap<>();              // msg_id -> {mobile, code}
    public final Map<String, Upload> files = new HashMap<>();              // served under img/upload/
    public final List<Map<String, String>> faults = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();   // #1 and #25
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    public Store(Seed seed) {
        this.seed = seed;
        this.stations = seed.stations;
    }

    public static Store load() {
        String path = System.getProperty("cartwash.seed");
        File f = path != null ? new File(path) : new File("stubs/server/seed.json");
        if (!f.exists()) {
            f = new File("seed.json");
        }
        try {
            return new Store(new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found: " + f.getAbsolutePath(), e);
        }
    }

    // ---- what tests arrange ----
    public synchronized User user(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this mobile, created (with the welcome pack) if new. */
    public synchronized User ensureUser(String mobile) {
        User u = user(mobile);
        return u != null ? u : newUser(mobile);
    }

    public synchronized void freeze(String mobile, boolean frozen) {
        ensureUser(mobile).status = frozen ? "2" : "1";
    }

    public synchronized void setBalance(String mobile, String yuan) {
        ensureUser(mobile).balance = cents(yuan);
    }

    public synchronized void failDevice(String deviceNo, boolean failing) {
        station(deviceNo).failing = failing;
    }

    public void queuePlateMismatch(String plate) {
        nextPlate = plate;
    }

    public void queueStationMismatch(String deviceNo) {
        nextStation = deviceNo;
    }

    /** A third-party payment (#36/#37 order) reported paid: applies the top-up or the month card. */
    public synchronized boolean completePayment(String orderNo) {
        PayOrder p = payOrders.get(orderNo);
        if (p == null || p.paid) {
            return false;
        }
        applyPayment(p);
        return true;
    }

    // ---- lookups ----
    public synchronized Station station(String deviceNo) {
        for (Station s : stations) {
            if (s.device_no.equals(deviceNo)) {
                return s;
            }
        }
        return null;
    }

    synchronized Station stationById(String id) {
        for (Station s : stations) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    synchronized User byToken(String userId, String token) {
        User u = users.get(userId);
        return u != null && u.token != null && !u.token.isEmpty() && u.token.equals(token) ? u : null;
    }

    public synchronized Order activeOrder(User u) {
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && o.state <= PAUSED) {
                return o;
            }
        }
        return null;
    }

    Mode mode(int id) {
        for (Mode m : seed.washModes) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    CardOffer offer(int id) {
        for (CardOffer c : seed.cardOffers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    CouponTemplate template(int id) {
        for (CouponTemplate t : seed.couponTemplates) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    // ---- changes shared by the HTTP side and the machine channel ----
    synchronized String nextNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    synchronized int nextId() {
        return ++seq;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    synchronized User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.mobile = mobile;
        u.nickname = "车主" + mobile.substring(Math.max(0, mobile.length() - 4));
        Welcome w = seed.welcome;
        long now = System.currentTimeMillis();
        u.cars.addAll(w.cars);
        for (Welcome.Given g : w.coupons) {
            Coupon c = giveCoupon(u, template(g.tpl), "新用户礼包");
            c.status = g.status;
        }
        for (String[] m : w.messages) {
            message(u, m[0], m[1]);
        }
        for (Welcome.Code c : w.codes) {
            VerifiCode v = new VerifiCode();
            v.code = String.valueOf(100000000 + nextId());
            v.title = c.title;
            v.device_title = station(c.device_no).title;
            v.status = c.status;
            v.add_time = time(now - 3 * DAY);
            v.verifi_time = c.status == 1 ? time(now - DAY) : "";
            u.codes.add(v);
        }
        for (Welcome.Card c : w.cards) {
            CardOffer o = offer(c.offer);
            MonthCard m = new MonthCard();
            m.device_no = c.device_no;
            m.car_no = c.car_no;
            m.title = station(c.device_no).title + " " + o.title;
            m.money = cents(o.disMoney);
            m.addTime = now - (o.day - c.days_left) * DAY;
            m.endTime = now + c.days_left * DAY;
            u.cards.add(m);
        }
        long spent = 0;
        for (Welcome.PastOrder p : w.orders) {
            Station s = station(p.device_no);
            Order o = newOrder(u, s, p.car_no, p.wash_type);
            o.addTime = o.startTime = now - p.days_ago * DAY;
            o.endTime = o.addTime + 10 * 60 * 1000;
            if (p.finish_remark == null || p.finish_remark.isEmpty()) {
                o.state = DONE;
                o.paid = o.price;
                o.payTime = o.endTime;
                o.payType = "余额支付";
                spent += o.price;
                u.wallet.add(new Record(s.title + " 洗车", o.price, o.endTime, 2));
            } else {
                o.state = FAILED;
                o.finish_remark = p.finish_remark;
            }
        }
        u.balance = cents(w.balance);
        u.wallet.add(new Record("新用户注册赠送", u.balance + spent, now - 30 * DAY, 1));
        u.points = w.points;
        u.credits.add(new Record("新用户注册奖励", w.points, now, 1));
        users.put(u.id, u);
        return u;
    }

    synchronized Order newOrder(User u, Station s, String carNo, int washType) {
        Order o = new Order();
        o.order_no = nextNo();
        o.userId = u.id;
        o.device_no = s.device_no;
        o.car_no = carNo == null ? "" : carNo;
        o.wash_type = washType;
        Mode m = mode(washType);
        o.modeTitle = m == null ? "" : m.title;
        o.price = s.price(washType);
        o.addTime = System.currentTimeMillis();
        o.state = QUEUED;
        orders.put(o.order_no, o);
        return o;
    }

    /** The user's month card that pays for this order, or null. */
    synchronized MonthCard cardFor(User u, Order o) {
        for (MonthCard c : u.cards) {
            if (c.device_no.equals(o.device_no) && c.endTime > System.currentTimeMillis()
                    && (c.car_no.isEmpty() || c.car_no.equals(o.car_no))) {
                return c;
            }
        }
        return null;
    }

    synchronized boolean canPay(User u, Order o) {
        return cardFor(u, o) != null || u.balance >= o.price;
    }

    /** The machine answered "ready": the order goes to the pre-wash check (or the parking flow). */
    synchronized void ready(Order o) {
        o.state = station(o.device_no).stop_check == 0 ? CHECKING : PAUSED;
        o.readyAt = System.currentTimeMillis();
    }

    /** Ends a wash: charged on success, free on failure. */
    synchronized void finish(Order o, boolean ok, String remark) {
        User u = users.get(o.userId);
        Station s = station(o.device_no);
        o.endTime = System.currentTimeMillis();
        if (!ok) {
            o.state = FAILED;
            o.finish_remark = remark;
            if (u != null) {
                message(u, "洗车失败", "您在" + s.title + "的洗车订单" + o.order_no + "未完成：" + remark + "，本次不扣费。");
            }
            return;
        }
        o.state = DONE;
        o.payTime = o.endTime;
        if (u == null) {
            return;
        }
        MonthCard card = cardFor(u, o);
        if (card != null) {
            o.paid = 0;
            o.payType = "月卡抵扣";
        } else {
            o.paid = o.price;
            o.payType = "余额支付";
            u.balance -= o.price;
            u.wallet.add(0, new Record(s.title + " 洗车", o.price, o.endTime, 2));
        }
        for (CreditItem it : creditItems()) {
            if ("wash".equals(it.goal) && u.creditState.getOrDefault(it.id, 0) == 1) {
                u.creditState.put(it.id, 2);
                u.points += it.points;
                u.credits.add(0, new Record(it.title, it.points, o.endTime, 1));
            }
        }
        message(u, "洗车完成", "您在" + s.title + "的洗车订单" + o.order_no + "已完成，实付" + yuan(o.paid) + "元（" + o.payType + "）。");
    }

    List<CreditItem> creditItems() {
        List<CreditItem> all = new ArrayList<>();
        for (CreditGroup g : seed.credits) {
            all.addAll(g.items);
        }
        return all;
    }

    synchronized Coupon giveCoupon(User u, CouponTemplate t, String from) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.tpl = t;
        c.source = t.source;
        c.status = 1;
        c.endTime = System.currentTimeMillis() + t.days * DAY;
        c.from = from;
        u.coupons.add(0, c);
        return c;
    }

    public synchronized Message message(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.title = title;
        m.content = content;
        m.add_time = time(System.currentTimeMillis());
        u.messages.add(0, m);
        return m;
    }

    synchronized void applyPayment(PayOrder p) {
        User u = users.get(p.userId);
        p.paid = true;
        if (u == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (p.type == 1) {
            RechargeOption r = null;
            for (RechargeOption x : seed.recharge) {
                if (x.id == p.activityId) {
                    r = x;
                }
            }
            long bonus = "0".equals(r.free_num) ? cents(r.discount) : 0;
            u.balance += p.money + bonus;
            u.wallet.add(0, new Record("余额充值" + (bonus > 0 ? "（赠送" + yuan(bonus) + "元）" : ""), p.money + bonus, now, 1));
            for (int i = 0; i < Integer.parseInt(r.free_num); i++) {
                giveCoupon(u, template(seed.rechargeVoucher), "充值赠送");
            }
            message(u, "充值成功", "您已成功充值" + yuan(p.money) + "元，当前余额" + yuan(u.balance) + "元。");
            return;
        }
        CardOffer o = offer(p.activityId);
        Station s = station(p.deviceNo);
        MonthCard card = null;
        for (MonthCard c : u.cards) {
            if (c.device_no.equals(p.deviceNo) && c.car_no.equals(p.carNo)) {
                card = c;
            }
        }
        if (card == null) {
            card = new MonthCard();
            card.device_no = p.deviceNo;
            card.car_no = p.carNo;
            card.addTime = now;
            card.endTime = now;
            card.title = s.title + " " + o.title;
        }
        u.cards.remove(card);
        u.cards.add(0, card);
        card.endTime = Math.max(card.endTime, now) + o.day * DAY;
        card.money += p.money;
        message(u, "月卡购买成功", "您已购买" + s.title + "的" + o.title + "，有效期至" + time(card.endTime) + "。");
    }

    // ---- formatting ----
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    // ---- model ----
    public static class User {
        public String id, mobile, token = "", nickname, avatar = "", sex = "0", status = "1";
        public long balance;                 // cents
        public int points;
        public final List<String> cars = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<VerifiCode> codes = new ArrayList<>();
        public final List<MonthCard> cards = new ArrayList<>();
        public final List<Map<String, Object>> refunds = new ArrayList<>();
        public final List<Record> wallet = new ArrayList<>();
        public final List<Record> credits = new ArrayList<>();
        public final Map<Integer, Integer> creditState = new HashMap<>();   // credit item id -> isHave
    }

    public static class Order {
        public String order_no, userId, device_no, car_no, modeTitle, payType = "", finish_remark = "", commentText = "";
        public int wash_type, state, comment, stage;   // stage: 0, 1 (17 sent), 2 (18 sent)
        public long price, paid, addTime, payTime, readyAt, startTime, endTime;
        boolean readyScheduled, washScheduled;
    }

    public static class PayOrder {
        public String order_no, userId, deviceNo = "", carNo = "", channel;
        public int type, activityId;    // type 1 top-up, 2 month card
        public long money;
        public boolean paid;
    }

    public static class Coupon {
        public int id, source, status;  // status 1 usable, 2 used, 3 expired
        public CouponTemplate tpl;
        public long endTime;
        public String from;
    }

    public static class Message {
        public int id, is_read;
        public String title, content, add_time;
    }

    public static class VerifiCode {
        public String code, title, device_title, add_time, verifi_time;
        public int status;
    }

    public static class MonthCard {
        public String device_no, car_no, title;
        public long money, addTime, endTime;

        public int day() {
            long left = endTime - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
        }
    }

    public static class Record {
        public String title, add_time;
        public long amount;   // cents for the wallet, points for credits
        public int type;      // 1 in, 2 out

        public Record(String title, long amount, long at, int type) {
            this.title = title;
            this.amount = amount;
            this.add_time = time(at);
            this.type = type;
        }
    }

    public static class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---- seed (filled by Gson from seed.json) ----
    public static class Seed {
        public String kfphone, font_color, back_color, warn_text, active_start, jumpId, activity_image;
        public String popup_type, popup_img, popup_path, app_description;
        public int popup_count_down, rechargeVoucher;
        public List<Station> stations;
        public List<Mode> washModes;
        public List<CardOffer> cardOffers;
        public List<RechargeOption> recharge;
        public List<CouponTemplate> couponTemplates;
        public List<HelpCategory> help;
        public List<String> refundReasons;
        public List<Named> faultCategories;
        public List<CreditGroup> credits;
        public Map<String, Named> pages;
        public Welcome welcome;
    }

    public static class Station {
        public String id, device_no, title, address, latitude, longitude, make_order_type, device_kind,
                stop_text = "", device_leader, leader_mobile, open_time, description;
        public int status, status_flag, default_wash_type, stop_check, auto_open;
        public boolean failing;
        public List<String> labels = new ArrayList<>();
        public Map<String, String> prices = new LinkedHashMap<>();   // wash mode id -> price
        public List<Integer> cards = new ArrayList<>();             // month-card offer ids

        public long price(int washType) {
            String p = prices.get(String.valueOf(washType));
            return cents(p != null ? p : prices.get(String.valueOf(default_wash_type)));
        }

        public boolean open() {
            return status == 0 && status_flag == 1;
        }
    }

    public static class Mode {
        public int id;
        public String title, desc;
    }

    public static class CardOffer {
        public int id, day;
        public String title, money, disMoney, content;
    }

    public static class RechargeOption {
        public int id;
        public String money, discount, free_num;
    }

    public static class CouponTemplate {
        public int id, kind, days, source;   // kind 1 coupon, 2 free-wash voucher
        public String title, money, content;
    }

    public static class HelpCategory {
        public int id;
        public String title;
        public List<Named> articles;
    }

    public static class Named {
        public int id;
        public String title, body;
    }

    public static class CreditGroup {
        public String title;
        public List<CreditItem> items;
    }

    public static class CreditItem {
        public int id, type, points, tpl;   // type 1 task, 2 exchange (tpl = coupon given)
        public String title, detaile, goal;  // goal "sign" (done at once) or "wash" (done by the next wash)
    }

    public static class Welcome {
        public String balance;
        public int points;
        public List<String> cars;
        public List<Given> coupons;
        public List<String[]> messages;
        public List<Code> codes;
        public List<Card> cards;
        public List<PastOrder> orders;

        public static class Given {
            public int tpl, status;
        }

        public static class Code {
            public String title, device_no;
            public int status;
        }

        public static class Card {
            public int offer, days_left;
            public String device_no, car_no;
        }

        public static class PastOrder {
            public String device_no, car_no, finish_remark;
            public int wash_type, days_ago;
        }
    }
}
