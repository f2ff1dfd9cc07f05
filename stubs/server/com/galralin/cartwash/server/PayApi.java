// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the payment area — month-card offers and top-up options, orders for Alipay /
// WeChat Pay (created and left unpaid: no payment provider exists here; Store.completePayment
// applies one), and month cards bought from the balance. Alipay / WeChat orders carry a key, the app's
// MD5(MD5(money)+"YOUR_SALT") encrypted with its RSA public key (assets/rsa_public_key.pem); the
// private half is rsa_private_key.pem beside seed.json.
package com.galralin.cartwash.server;

import static com.galralin.cartwash.server.BackendServer.fail;
import static com.galralin.cartwash.server.BackendServer.obj;
import static com.galralin.cartwash.server.BackendServer.ok;
import static com.galralin.cartwash.server.Store.cents;
import static com.galralin.cartwash.server.Store.yuan;

import com.galralin.cartwash.server.BackendServer.Fail;
import com.galralin.cartwash.server.BackendServer.Req;
import com.galralin.cartwash.server.Store.CardOffer;
import com.galralin.cartwash.server.Store.PayOrder;
import com.galralin.cartwash.server.Store.RechargeOption;
import com.galralin.cartwash.server.Store.Station;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

class PayApi {
    private final Store store;
    private PrivateKey privateKey;

    PayApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.open("appapi/pay/getRechargeCardList", this::offers);
        s.open("appapi/pay/getRechargeList", r -> {
            List<Object> l = new ArrayList<>();
            for (RechargeOption o : store.seed.recharge) {
                l.add(obj("id", o.id, "money", o.money, "discount", o.discount, "free_num", o.free_num));
            }
            return ok("获取成功", l);
        });
        s.user("appapi/pay/postAliPayCard", r -> {
            checkKey(r);
            PayOrder p = create(r, "alipay");
            // Alipay's app SDK expects an order string with app_id, method, sign_type and a
            // signature made with the merchant's RSA key. This string has none of them and carries
            // an MD5 hex digest as its sign, so the SDK cannot pay it.
            String biz = "out_trade_no=" + p.order_no + "&total_amount=" + yuan(p.money) + "&subject="
                    + URLEncoder.encode(p.type == 1 ? "余额充值" : "月卡购买", StandardCharsets.UTF_8) + "&timestamp=" + System.currentTimeMillis() / 1000;
            return ok("下单成功", biz + "&sign=" + md5(biz));
        });
        s.user("appapi/pay/postWechatPayCard", r -> {
            checkKey(r);
            PayOrder p = create(r, "wechat");
            String nonce = store.token().substring(0, 16);
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            String partner = "1" + String.format("%09d", Long.parseLong(r.user.id));
            String prepay = "wx" + p.order_no;
            // WeChat Pay issues partnerId and prepayId, but here they are built from the user id
            // and the order number. Its app signature also covers appid and package and appends
            // the merchant key, while pay_sign here hashes only these four fields.
            return ok("下单成功", obj("partnerId", partner, "prepayId", prepay, "nonceStr", nonce, "time_stamp", stamp,
                    "pay_sign", md5("noncestr=" + nonce + "&partnerid=" + partner + "&prepayid=" + prepay + "&timestamp=" + stamp).toUpperCase()));
        });
        s.user("appapi/pay/postBalanceCardOrder", r -> ok("下单成功", obj("order_no", create(r, "balance").order_no)));
        s.user("appapi/pay/postBalancePay", r -> {
            PayOrder p = store.payOrders.get(r.need("order_no", "订单号不能为空"));
            if (p == null || !p.userId.equals(r.user.id)) {
                throw fail("订单不存在");
            }
            if (p.paid) {
                throw fail("订单已支付");
            }
            if (p.type != 2) {
                throw fail("该订单不支持余额支付");
            }
            if (r.user.balance < p.money) {
                throw new Fail("1", "账户余额不足");
            }
            r.user.balance -= p.money;
            r.user.wallet.add(0, new Store.Record("购买" + store.offer(p.activityId).title, p.money, System.currentTimeMillis(), 2));
            p.channel = "balance";
            store.applyPayment(p);
            return ok("支付成功", null);
        });
    }

    /** " 0" means no discount; else e.g. "8.5" (折). */
    static String discount(CardOffer o) {
        long full = cents(o.money), paid = cents(o.disMoney);
        if (full == paid || full == 0) {
            return " 0";
        }
        return BigDecimal.valueOf(paid * 10).divide(BigDecimal.valueOf(full), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private Object offers(Req r) throws Fail {
        int type = r.i("type", 2);
        List<Object> l = new ArrayList<>();
        if (type == 1) {
            for (RechargeOption o : store.seed.recharge) {
                l.add(obj("activity_id", o.id, "money", o.money, "disMoney", o.money, "discount", o.discount,
                        "free_num", o.free_num, "content", "充值" + o.money + "元", "day", 0));
            }
            return ok("获取成功", l);
        }
        if (type != 2) {
            throw fail("类型错误");
        }
        Station st = store.station(r.need("device_no", "请选择设备"));
        if (st == null) {
            throw fail("设备不存在");
        }
        for (int id : st.cards) {
            CardOffer o = store.offer(id);
            l.add(obj("activity_id", o.id, "title", o.title, "money", o.money, "disMoney", o.disMoney,
                    "discount", discount(o), "content", o.content, "free_num", "0", "day", o.day));
        }
        return ok("获取成功", l);
    }

    /** An unpaid order: type 1 top-up (activity_id = option id), type 2 month card (activity_id = offer id). */
    private PayOrder create(Req r, String channel) throws Fail {
        PayOrder p = new PayOrder();
        p.type = r.i("type", 2);
        p.activityId = r.i("activity_id", 0);
        if (p.type == 1) {
            for (RechargeOption o : store.seed.recharge) {
                if (o.id == p.activityId) {
                    p.money = cents(o.money);
                }
            }
            if (p.money == 0) {
                throw fail("充值金额不存在");
            }
        } else if (p.type == 2) {
            Station st = store.station(r.need("device_no", "请选择设备"));
            if (st == null) {
                throw fail("设备不存在");
            }
            if (!st.cards.contains(p.activityId)) {
                throw fail("本站点暂无该月卡");
            }
            p.deviceNo = st.device_no;
            p.carNo = r.s("car_no").toUpperCase();
            if (st.make_order_type.equals("1") && !UserApi.PLATE.matcher(p.carNo).matches()) {
                throw fail(p.carNo.isEmpty() ? "请选择车牌号" : "车牌号格式不正确");
            }
            p.money = cents(store.offer(p.activityId).disMoney);
        } else {
            throw fail("支付类型错误");
        }
        String money = r.s("money");
        try {
            if (!money.isEmpty() && cents(money) != p.money) {
                throw fail("支付金额不正确");
            }
        } catch (NumberFormatException | ArithmeticException e) {
            throw fail("支付金额不正确");
        }
        p.order_no = store.nextNo();
        p.userId = r.user.id;
        p.channel = channel;
        store.payOrders.put(p.order_no, p);
        return p;
    }

    private void checkKey(Req r) throws Fail {
        String plain;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey());
            plain = new String(c.doFinal(Base64.getDecoder().decode(r.s("key"))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw fail("支付校验失败");
        }
        if (!plain.equals(md5(md5(r.s("money")) + "YOUR_SALT"))) {
            throw fail("支付校验失败");
        }
    }

    private synchronized PrivateKey privateKey() throws GeneralSecurityException {
        if (privateKey == null) {
            File f = new File(new File(System.getProperty("cartwash.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "rsa_private_key.pem");
            if (!f.exists()) {
                f = new File("rsa_private_key.pem");
            }
            try {
                String pem = new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII);
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                        Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""))));
            } catch (IOException e) {
                throw new IllegalStateException("RSA private key not found: " + f.getAbsolutePath(), e);
            }
        }
        return privateKey;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
