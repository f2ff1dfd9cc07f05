// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the station and wash-order area — stations near a point, wash modes, placing,
// moving and cancelling orders, scans at the machine, the pre-wash check, starting the wash
// (the machine channel then runs it), order history, ratings and fault reports.
package com.galralin.cartwash.server;

import static com.galralin.cartwash.server.BackendServer.fail;
import static com.galralin.cartwash.server.BackendServer.obj;
import static com.galralin.cartwash.server.BackendServer.ok;
import static com.galralin.cartwash.server.BackendServer.page;
import static com.galralin.cartwash.server.Store.CANCELLED;
import static com.galralin.cartwash.server.Store.CHECKING;
import static com.galralin.cartwash.server.Store.DONE;
import static com.galralin.cartwash.server.Store.FAILED;
import static com.galralin.cartwash.server.Store.PAUSED;
import static com.galralin.cartwash.server.Store.QUEUED;
import static com.galralin.cartwash.server.Store.WASHING;
import static com.galralin.cartwash.server.Store.time;
import static com.galralin.cartwash.server.Store.yuan;

import com.galralin.cartwash.server.BackendServer.Fail;
import com.galralin.cartwash.server.BackendServer.Req;
import com.galralin.cartwash.server.Store.Order;
import com.galralin.cartwash.server.Store.Station;
import com.galralin.cartwash.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CarApi {
    private final Store store;
    private final MachineChannel machine;

    CarApi(Store store, MachineChannel machine) {
        this.store = store;
        this.machine = machine;
    }

    void register(BackendServer s) {
        s.open("appapi/car/getDeviceList", this::stations);
        s.open("appapi/car/getDeviceInfo", r -> {
            Station st = store.stationById(r.need("device_id", "请选择站点"));
            if (st == null) {
                throw fail("站点不存在");
            }
            return ok("获取成功", obj("device_no", st.device_no, "wash_price", yuan(st.price(st.default_wash_type)),
                    "address", st.address, "title", st.title, "stop_text", st.stop_text, "status", st.status,
                    "status_flag", st.status_flag, "label", st.labels));
        });
        s.open("appapi/car/getDeviceDetail", r -> {
            Station st = station(r);
            return ok("获取成功", obj("id", Integer.parseInt(st.id), "title", st.title, "device_no", st.device_no,
                    "price", yuan(st.price(st.default_wash_type)), "wash_price", yuan(st.price(st.default_wash_type)),
                    "device_leader", st.device_leader, "leader_mobile", st.leader_mobile, "description", st.description,
                    "province", "浙江省", "city", "杭州市", "address", st.address, "longitude", st.longitude,
                    "latitude", st.latitude, "status", st.status, "status_flag", st.status_flag, "open_time", st.open_time,
                    "stop_check", String.valueOf(st.stop_check), "more_type", st.prices.size() > 1 ? 1 : 0,
                    "auto_open", st.auto_open, "default_wash_type", st.default_wash_type, "stop_text", st.stop_text,
                    "make_order_type", st.make_order_type, "card_price", st.cards.isEmpty() ? "" : store.offer(st.cards.get(0)).disMoney));
        });
        s.open("appapi/car/getWashModel", r -> {
            Station st = station(r);
            List<Object> l = new ArrayList<>();
            for (String id : st.prices.keySet()) {
                Store.Mode m = store.mode(Integer.parseInt(id));
                l.add(obj("id", m.id, "ico", r.url("img/mode/" + m.id + ".png"), "title", m.title, "desc", m.desc,
                        "wash_price", yuan(st.price(m.id))));
            }
            return ok("获取成功", l);
        });
        s.open("appapi/car/getMonitorImage", r -> ok("获取成功",
                r.url("img/monitor/" + station(r).device_no + "-" + System.currentTimeMillis() / 1000 + ".png")));
        s.open("appapi/car/getFaultCategory", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Named c : store.seed.faultCategories) {
                l.add(obj("id", c.id, "title", c.title));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/car/postOrderAdd", this::orderAdd);
        s.user("appapi/car/postScanOrder", r -> {
            String code = r.need("code", "二维码无效,请重试");
            if (code.contains("freecode")) {
                return ok("领取成功", obj("data", UserApi.claim(store, r.user, code)));
            }
            Map<String, Object> m = scan(r, code);
            return ok((String) m.get("msg"), m);
        });
        s.user("appapi/car/postScanOpen", r -> {
            Map<String, Object> m = scan(r, r.need("device_no", "二维码无效,请重试"));
            return ok((String) m.get("msg"), m);
        });
        s.user("appapi/car/postOrderScanOpen", r -> {
            Order o = own(r);
            if (o.state == QUEUED) {
                store.ready(o);
            }
            if (o.state != CHECKING && o.state != PAUSED) {
                throw fail("订单状态异常");
            }
            return opened(o);
        });
        s.user("appapi/car/getQueueDevice", r -> {
            Order o = own(r);
            Map<String, Object> m = location(r, store.station(o.device_no), o);
            m.put("car_no", o.car_no);
            m.put("add_time", time(o.addTime));
            return ok("获取成功", m);
        });
        s.user("appapi/car/postUpdateCarNo", r -> {
            Order o = queued(r);
            o.car_no = plate(r);
            return ok("车牌修改成功", null);
        });
        s.user("appapi/car/postUpdateOrderCar", r -> {
            Order o = queued(r);
            o.car_no = plate(r);
            store.ready(o);
            return ok("车牌修改成功", null);
        });
        s.user("appapi/car/postUpdateOrder", this::moveOrder);
        s.user("appapi/car/postQueueDelete", r -> {
            Order o = own(r);
            if (o.state == CANCELLED || o.state == DONE || o.state == FAILED) {
                throw new Fail("1", o.state == CANCELLED ? "订单已取消" : "订单已结束");
            }
            if (o.state == WASHING) {
                throw fail("正在洗车中，无法取消订单");
            }
            o.state = CANCELLED;
            return ok("取消订单成功", null);
        });
        s.user("appapi/car/postIsDeduction", r -> {
            Order o = own(r);
            if (o.state != CHECKING && o.state != PAUSED) {
                throw fail("订单状态异常");
            }
            if (!store.canPay(r.user, o)) {
                throw new Fail("1", "账户余额不足");
            }
            return ok("可以开始洗车", null);
        });
        s.user("appapi/car/getCheckTime", r -> {
            Order o = own(r);
            if (o.state != CHECKING && o.state != PAUSED) {
                throw fail("订单状态异常");
            }
            long left = store.checkSeconds - (System.currentTimeMillis() - o.readyAt) / 1000;
            return ok("获取成功", obj("time", (int) Math.max(0, left)));
        });
        s.user("appapi/car/postStartWash", this::startWash);
        s.user("appapi/car/getCheckRunning", r -> {
            Order o = own(r);
            boolean started = o.startTime > 0 && o.state != CANCELLED;
            boolean ended = o.state == DONE || o.state == FAILED;
            return ok("获取成功", obj("start_wash", started && (o.stage >= 1 || ended) ? "1" : "0",
                    "start_cf", started && (o.stage >= 2 || ended) ? "1" : "0",
                    "wash_seconds", String.valueOf(started ? ((ended ? o.endTime : System.currentTimeMillis()) - o.startTime) / 1000 : 0),
                    "is_ok", started ? "1" : "0"));
        });
        s.user("appapi/car/postOpenDoor", r -> {
            Order o = own(r);
            if (o.state == WASHING) {
                store.finish(o, false, "洗车中途开门");
                machine.failed(o);
                return ok("门已打开，洗车已停止", null);
            }
            if (o.state <= PAUSED) {
                o.state = CANCELLED;
                return ok("门已打开，订单已取消", null);
            }
            return ok("门已打开", null);
        });
        s.user("appapi/car/getOrderDetail", r -> ok("获取成功", order(r, own(r))));
        s.user("appapi/car/getOrderList", r -> {
            int type = r.i("type", 2);
            if (type != 2 && type != 3) {
                throw fail("订单类型错误");
            }
            List<Order> mine = new ArrayList<>();
            for (Order o : store.orders.values()) {
                if (o.userId.equals(r.user.id) && o.state == (type == 2 ? DONE : FAILED)) {
                    mine.add(o);
                }
            }
            mine.sort(Comparator.comparingLong((Order o) -> o.addTime).reversed());
            List<Object> l = new ArrayList<>();
            for (Order o : page(mine, r, 10)) {
                l.add(order(r, o));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/car/postOrderComment", r -> {
            Order o = own(r);
            if (o.state != DONE) {
                throw fail("只能评价已完成的订单");
            }
            if (o.comment > 0) {
                throw fail("该订单已评价");
            }
            int score = r.i("score", 0);
            if (score < 1 || score > 5) {
                throw fail("请选择评分");
            }
            o.commentText = r.need("content", "请输入评价内容");
            o.comment = score;
            return ok("评价成功", null);
        });
        s.user("appapi/car/postfault", this::fault);
    }

    // ---- helpers ----
    private Station station(Req r) throws Fail {
        Station st = store.station(r.need("device_no", "请选择设备"));
        if (st == null) {
            throw fail("设备不存在");
        }
        return st;
    }

    private Order own(Req r) throws Fail {
        Order o = store.orders.get(r.need("order_no", "订单号不能为空"));
        if (o == null || !o.userId.equals(r.user.id)) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Order queued(Req r) throws Fail {
        Order o = own(r);
        if (o.state != QUEUED) {
            throw fail("订单状态异常，无法修改");
        }
        return o;
    }

    private static String plate(Req r) throws Fail {
        String car = r.need("car_no", "请输入车牌号").toUpperCase();
        if (!UserApi.PLATE.matcher(car).matches()) {
            throw fail("车牌号格式不正确");
        }
        return car;
    }

    private int ahead(Station st, Order me) {
        int n = 0;
        for (Order o : store.orders.values()) {
            if (o != me && o.device_no.equals(st.device_no) && o.state <= PAUSED && (me == null || o.addTime <= me.addTime)) {
                n++;
            }
        }
        return n;
    }

    private String score(Station st) {
        int sum = 0, n = 0;
        for (Order o : store.orders.values()) {
            if (o.device_no.equals(st.device_no) && o.comment > 0) {
                sum += o.comment;
                n++;
            }
        }
        return n == 0 ? "5.0" : String.format("%.1f", sum / (double) n);
    }

    private Map<String, Object> location(Req r, Station st, Order me) {
        String[] show = {"营业中", "暂不提供服务", "调试中", "建设中"};
        return obj("id", st.id, "address", st.address, "status", st.status, "device_leader", st.device_leader,
                "leader_mobile", st.leader_mobile, "longitude", st.longitude, "latitude", st.latitude,
                "device_no", st.device_no, "statshow", show[st.open() ? 0 : Math.min(3, st.status_flag)], "queue", String.valueOf(ahead(st, me)),
                "score", score(st), "car_no", "", "add_time", "", "wash_price", yuan(st.price(st.default_wash_type)),
                "more_type", st.prices.size() > 1 ? 1 : 0, "default_wash_type", st.default_wash_type,
                "auto_open", st.auto_open, "make_order_type", st.make_order_type, "stop_check", st.stop_check,
                "status_flag", st.status_flag, "title", st.title, "device_kind", st.device_kind,
                "imageUrl", r.url("img/marker/" + (st.open() ? "open" : "closed") + ".png"));
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object stations(Req r) throws Fail {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.need("latitude", "定位失败，请检查定位权限"));
            lng = Double.parseDouble(r.need("longitude", "定位失败，请检查定位权限"));
        } catch (NumberFormatException e) {
            throw fail("定位信息错误");
        }
        List<Station> near = new ArrayList<>();
        for (Station st : store.stations) {
            if (meters(lat, lng, Double.parseDouble(st.latitude), Double.parseDouble(st.longitude)) <= 50000) {
                near.add(st);
            }
        }
        near.sort(Comparator.comparingDouble(st -> meters(lat, lng, Double.parseDouble(st.latitude), Double.parseDouble(st.longitude))));
        List<Object> l = new ArrayList<>();
        for (Station st : near) {
            l.add(location(r, st, null));
        }
        return ok("获取成功", l);
    }

    private Station usable(User u, String deviceNo) throws Fail {
        if ("2".equals(u.status)) {
            throw fail("账号已冻结，请联系客服");
        }
        Station st = store.station(deviceNo);
        if (st == null) {
            throw fail("设备不存在");
        }
        if (!st.open()) {
            throw fail("该站点暂不提供服务");
        }
        return st;
    }

    private Object orderAdd(Req r) throws Fail {
        Station st = usable(r.user, r.need("device_no", "请选择设备"));
        String car = r.s("car_no").toUpperCase();
        if (st.make_order_type.equals("1") || !car.isEmpty()) {
            car = plate(r);
        }
        int type = r.i("wash_type", st.default_wash_type);
        if (!st.prices.containsKey(String.valueOf(type))) {
            throw fail("该站点不支持此洗车模式");
        }
        if (store.activeOrder(r.user) != null) {
            throw fail("您有未完成的订单");
        }
        Order o = store.newOrder(r.user, st, car, type);
        if (!store.canPay(r.user, o)) {
            store.orders.remove(o.order_no);
            return obj("code", "1", "msg", "账户余额不足", "data", yuan(o.price), "type", "3", "pay_type_id", String.valueOf(type));
        }
        return obj("code", "0", "msg", "下单成功", "data", o.order_no, "type", "", "pay_type_id", "");
    }

    /** A machine's code scanned on the home screen: the open order there goes on, or a new one starts. */
    private Map<String, Object> scan(Req r, String deviceNo) throws Fail {
        Station st = store.station(deviceNo);
        if (st == null) {
            throw fail("二维码无效,请重试");
        }
        usable(r.user, deviceNo);
        Order o = store.activeOrder(r.user);
        if (o != null && !o.device_no.equals(st.device_no)) {
            throw fail("您有未完成的订单");
        }
        if (o != null && o.state == WASHING) {
            throw fail("正在洗车中");
        }
        if (o == null) {
            o = store.newOrder(r.user, st, r.user.cars.isEmpty() ? "" : r.user.cars.get(0), st.default_wash_type);
            if (!store.canPay(r.user, o)) {
                store.orders.remove(o.order_no);
                return obj("code", "0", "msg", "账户余额不足", "data", "pay", "device_no", st.device_no, "order_no", "",
                        "payMoney", yuan(o.price), "type", "3", "pay_type_id", String.valueOf(o.wash_type),
                        "device_type", st.device_kind, "cmd_code", "");
            }
        }
        if (o.state == QUEUED) {
            store.ready(o);
        }
        return opened(o);
    }

    private Map<String, Object> opened(Order o) {
        Station st = store.station(o.device_no);
        return obj("code", "0", "msg", "开门成功", "data", "order", "device_type", st.device_kind,
                "cmd_code", o.state == PAUSED ? "1" : "2", "order_no", o.order_no, "device_no", o.device_no,
                "payMoney", yuan(o.price), "type", "", "pay_type_id", "");
    }

    private Object moveOrder(Req r) throws Fail {
        Order o = queued(r);
        Station st = usable(r.user, r.need("device_no", "请选择设备"));
        String oldDevice = o.device_no;
        long oldPrice = o.price;
        o.device_no = st.device_no;
        if (!st.prices.containsKey(String.valueOf(o.wash_type))) {
            o.wash_type = st.default_wash_type;
            o.modeTitle = store.mode(o.wash_type).title;
        }
        o.price = st.price(o.wash_type);
        if (!store.canPay(r.user, o)) {
            o.device_no = oldDevice;
            o.price = oldPrice;
            throw new Fail("1", "账户余额不足");
        }
        store.ready(o);
        return ok("订单已更改到" + st.title, null);
    }

    private Object startWash(Req r) throws Fail {
        Order o = own(r);
        if (o.state == QUEUED) {
            throw fail("设备尚未就绪，请稍候");
        }
        if (o.state != CHECKING && o.state != PAUSED) {
            throw fail("订单状态异常");
        }
        if (!store.canPay(r.user, o)) {
            throw new Fail("1", "账户余额不足");
        }
        o.state = WASHING;
        o.startTime = System.currentTimeMillis();
        o.stage = 0;
        return ok("开始洗车", null);
    }

    private Map<String, Object> order(Req r, Order o) {
        Station st = store.station(o.device_no);
        String[] show = {"", "排队中", "待洗车", "洗车中", "暂停中", "洗车完成", "洗车失败", "已取消"};
        int status = o.state == DONE ? 2 : o.state == FAILED ? 3 : o.state == CANCELLED ? 4 : 1;
        return obj("order_no", o.order_no, "orderstatusshow", show[o.state], "add_time", time(o.addTime),
                "pay_money", yuan(o.state == DONE ? o.paid : o.state == FAILED || o.state == CANCELLED ? 0 : o.price),
                "money", yuan(o.price), "pay_time", o.payTime > 0 ? time(o.payTime) : "", "title", st.title,
                "car_no", o.car_no, "paytypeshow", o.state == DONE ? o.payType : "未扣费",
                "wash_before", o.startTime > 0 ? r.url("img/order/" + o.order_no + "-before.png") : "",
                "wash_end", o.state == DONE ? r.url("img/order/" + o.order_no + "-after.png") : "",
                "finish_remark", o.finish_remark, "address", st.address, "device_no", o.device_no,
                "status", status, "comment", o.comment, "mode", o.modeTitle);
    }

    private Object fault(Req r) throws Fail {
        Station st = station(r);
        String title = r.need("title", "请输入故障标题");
        String content = r.need("content", "请输入故障描述");
        String category = r.need("category_id", "请选择故障类别");
        boolean known = false;
        for (Store.Named c : store.seed.faultCategories) {
            known |= String.valueOf(c.id).equals(category);
        }
        if (!known) {
            throw fail("请选择故障类别");
        }
        if (r.files.isEmpty()) {
            throw fail("请上传故障图片");
        }
        List<String> images = UserApi.save(store, r, "fault");
        store.faults.add(Map.of("user_id", r.user.id, "device_no", st.device_no, "title", title, "content", content,
                "category_id", category, "images", String.join(",", images), "add_time", time(System.currentTimeMillis())));
        return ok("提交成功", null);
    }
}
