/*
 * Drives the monthly card screen under Robolectric against the in-process Backend and its Store,
 * where balances are kept in cents (500.00 becomes 50000). One test picks a station through
 * DeviceInfoActivity and a plate through the BottomDialog wheel, pays from the balance, and then
 * follows the started MyMonthCardRecordListActivity. Another test renders MainRechargeAdapter rows
 * directly to check that a recycled row drops the discount styling. The third checks that Alipay
 * and WeChat leave their orders unpaid and that the server refuses a key built for another amount.
 * The screen tests log in before calling open(), which waits for that user's plate.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MainRechargeAdapter;
import com.galralin.cartwash.bean.RechargeCardInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.dialog.BottomDialog;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.security.RSACipherStrategy;
import com.galralin.cartwash.server.Store;
import com.galralin.cartwash.utils.MD5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galralin.cartwash.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRechargeMonthActivityTest {

    /**
     * Reads the shown text of the view with this id; it throws ClassCastException if the id is not
     * a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans every pay order in the Store for one of this user on this channel and returns null
     * when there is none yet, which the wechat wait below relies on; with several matches, which
     * one is returned depends on the map's iteration order.
     */
    private static Store.PayOrder order(String userId, String channel) {
        for (Store.PayOrder p : Backend.server().store().payOrders.values()) {
            if (p.userId.equals(userId) && channel.equals(p.channel)) {
                return p;
            }
        }
        return null;
    }

    /** Opens the screen and waits for the current card (the new user's, plate 浙A12345). */
    private static MainRechargeMonthActivity open() {
        MainRechargeMonthActivity month = Robolectric.buildActivity(MainRechargeMonthActivity.class).setup().get();
        // setup() only starts the screen and the plate arrives from the backend later, so anything
        // that reads tv_car_no must wait here first.
        Backend.waitFor(() -> text(month, R.id.tv_car_no).equals("浙A12345"));
        return month;
    }

    @Test
    public void aStationPickedOnTheMapShowsItsOffersAndTheBalanceBuysACardListedInMyCards() {
        UserInfo user = Backend.login();
        Store store = Backend.server().store();
        // The Store holds 500.00 as 50000 cents, the base of the balance check below.
        store.setBalance(user.getUser_mobile(), "500.00");
        // A second plate gives the wheel a choice: index 0 is the login plate 浙A12345 and index 1
        // is this one.
        store.user(user.getUser_mobile()).cars.add("浙B54321");
        MainRechargeMonthActivity month = open();

        month.findViewById(R.id.ll_device_no_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(month).getNextStartedActivityForResult();
        // The station picker is started for result with request code 100, and receiveResult below
        // matches the reply to it by its intent.
        assertEquals(100, pick.requestCode);
        DeviceInfoActivity picker = Robolectric.buildActivity(DeviceInfoActivity.class, pick.intent).setup().get();
        // DeviceInfoActivityTest.choose selects HZ0001 in the picker and returns the result
        // intent, which is fed back as RESULT_OK.
        shadowOf(month).receiveResult(pick.intent, Activity.RESULT_OK, DeviceInfoActivityTest.choose(picker, "HZ0001"));
        GridView offers = month.findViewById(R.id.gv_view);
        // HZ0001 offers three cards, so a count of 3 shows that the picked station's offers have
        // loaded.
        Backend.waitFor(() -> offers.getAdapter().getCount() == 3);
        assertEquals(store.station("HZ0001").title, text(month, R.id.tv_title));

        month.findViewById(R.id.ll_car_no_select).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        Dialog plates = ShadowDialog.getLatestDialog();
        WheelView wheel = plates.findViewById(R.id.wheelView);
        // Wheel item 1 is 浙B54321, and tv_sure confirms it so the screen shows it at once.
        wheel.performItemClick(null, 1, 1);
        plates.findViewById(R.id.tv_sure).performClick();
        assertEquals("浙B54321", text(month, R.id.tv_car_no));

        ((ListView) month.findViewById(R.id.lv_view)).performItemClick(null, 2, 2);
        // Payment way 2 takes the money from the balance (the third test uses 0 for WeChat and 1
        // for Alipay), and tv_sure then asks for confirmation in an AlertDialog.
        month.findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 50000 - 16800 is the 500.00 balance less the 168.00 card, both in cents, leaving 33200.
        assertEquals(50000 - 16800, store.user(user.getUser_mobile()).balance);

        // After payment succeeds the card list is started, and its intent is read from the
        // application's shadow.
        Intent cards = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMonthCardRecordListActivity.class.getName(), cards.getComponent().getClassName());
        MyMonthCardRecordListActivity list = Robolectric.buildActivity(MyMonthCardRecordListActivity.class, cards).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_view);
        // More than two children means the bought card's row is laid out; row 0 is that card, for
        // 浙B54321 with 30 days left.
        Backend.waitFor(() -> rows.getChildCount() > 2);
        assertEquals("浙B54321", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_car_no)).getText().toString());
        assertEquals("剩余 30 天", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remaining_days)).getText().toString());
    }

    @Test
    public void aCardWithoutDiscountShowsItsPlainPriceAlsoOnARowThatShowedADiscount() {
        // The first card is discounted (198.00 sold at 168.00, discount 8.5); the second has
        // discount 0 and a content text.
        List<RechargeCardInfo> cards = new Gson().fromJson("[{\"money\":\"198.00\",\"disMoney\":\"168.00\","
                + "\"discount\":\"8.5\",\"day\":30},{\"money\":\"498.00\",\"disMoney\":\"498.00\",\"discount\":\"0\","
                + "\"content\":\"90天内不限次数\",\"day\":90}]", new TypeToken<List<RechargeCardInfo>>() {
        }.getType());
        Application app = RuntimeEnvironment.getApplication();
        // Rows are built straight from the adapter, with no activity involved.
        MainRechargeAdapter adapter = new MainRechargeAdapter(app, cards, 2);
        GridView grid = new GridView(app);
        View row = adapter.getView(0, null, grid);
        TextView price = row.findViewById(R.id.tv_subtitle);
        // A discounted card shows its plain 198.00 price with the strike-through flag set.
        assertEquals("198.00元", price.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // Passing the first row as convertView makes the adapter reuse it, so the checks below
        // test that the styling from position 0 was undone on the reused view.
        assertSame(row, adapter.getView(1, row, grid));
        assertEquals("498.00元   90天", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // With discount 0 the subtitle carries the content text instead of a price, without
        // strike-through and in orange, and tv_subtitle2 is blanked.
        assertEquals("90天内不限次数", price.getText().toString());
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(app.getResources().getColor(R.color.orange), price.getCurrentTextColor());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_subtitle2)).getText().toString());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndAStationAndTheRightKeyAreNeeded() throws IOException {
        UserInfo user = Backend.login();
        MainRechargeMonthActivity month = open();
        // No station has been chosen yet, so paying is refused at once with 请选择设备.
        month.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        // This is a hand-built picker reply for station HZ0002; make_order_type is passed as the
        // string 1.
        Intent station = new Intent().putExtra("device_no", "HZ0002").putExtra("title", "黄龙体育中心洗车站")
                .putExtra("make_order_type", "1");
        // Pending main-looper tasks run before the click, so they cannot run between the click and
        // the result delivered below.
        shadowOf(Looper.getMainLooper()).idle();
        month.findViewById(R.id.ll_device_no_select).performClick();
        // The reply is paired with the picker intent that the click started.
        shadowOf(month).receiveResult(shadowOf(month).getNextStartedActivity(), Activity.RESULT_OK, station);
        // HZ0002 offers a single card.
        Backend.waitFor(() -> ((GridView) month.findViewById(R.id.gv_view)).getAdapter().getCount() == 1);
        ListView ways = month.findViewById(R.id.lv_view);
        // Way 1 is Alipay: the payment ends in 支付失败 and the order it created stays unpaid.
        ways.performItemClick(null, 1, 1);
        month.findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order(user.getUser_id(), "alipay").paid);

        // Way 0 is WeChat: the wait needs only its order to exist, and that order also stays
        // unpaid.
        ways.performItemClick(null, 0, 0);
        month.findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> order(user.getUser_id(), "wechat") != null);
        assertFalse(order(user.getUser_id(), "wechat").paid);
        // 3000 cents, the login user's 30.00, is untouched by either payment.
        assertEquals(3000, Backend.server().store().user(user.getUser_mobile()).balance);

        // the key must be MD5(MD5(money)+salt) of this very money
        RSACipherStrategy rsa = new RSACipherStrategy();
        rsa.initPublicKey(month.getAssets().open("rsa_public_key.pem"));
        // The key is encrypted with the app's public key from assets but hashed from 1.00, while
        // the order below posts 168.00.
        String otherKey = rsa.encrypt(MD5Util.MD5(MD5Util.MD5("1.00", 32) + "YOUR_SALT", 32));
        // Backend.call runs the request with the callback s and returns its HttpResponse; the
        // other arguments are what the screen would send for HZ0002 and 浙A12345.
        HttpResponse<String> refused = Backend.call(s -> RetrofitClient.getInstance().postAliPayOrderMonth("168.00", otherKey,
                2, "8.5", 1, "HZ0002", "浙A12345", s));
        // A refusal is any code other than 0, here with the message 支付校验失败.
        assertNotEquals("0", refused.getCode());
        assertEquals("支付校验失败", refused.getMsg());
    }
}
