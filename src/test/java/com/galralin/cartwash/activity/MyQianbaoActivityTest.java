/*
 * Tests the wallet screen and the screens around it: the balance and usable counts, where each
 * button leads, a top-up paid by Alipay that stays unpaid, and paging of the wallet records.
 * open() taps a button, takes the next intent started through the application, and checks that it
 * targets the expected screen. Each call takes one recorded intent, so calling open() right after
 * each tap is what pairs every button with its own intent.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyQianbaoActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a wallet button and answers the screen it opened. */
    private static Intent open(MyQianbaoActivity wallet, int id, Class<?> screen) {
        Ui.tap(wallet.findViewById(id));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theWalletShowsBalanceAndUsableCountsAndItsButtonsOpenTheirScreens() {
        Backend.login();
        MyQianbaoActivity wallet = Robolectric.buildActivity(MyQianbaoActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        // The counts come from the server, so the test waits on the coupon count; the login user
        // has 30.00, two usable coupons and one wash voucher.
        Backend.waitFor(() -> text(root, R.id.tv_coupon_count).equals("优惠券(2张)"));
        assertEquals("￥30.00", text(root, R.id.tv_money));
        assertEquals("洗车券(1张)", text(root, R.id.tv_free_count));

        // Topping up from the wallet passes an empty device_no.
        assertEquals("", open(wallet, R.id.btn_sure, MainRechargeActivity.class).getStringExtra("device_no"));
        // Coupons open with type 0 and wash vouchers with type 1; the default of -1 would mean the
        // extra is missing.
        assertEquals(0, open(wallet, R.id.ll_my_coupon, MyCouponViewpagerActivity.class).getIntExtra("type", -1));
        assertEquals(1, open(wallet, R.id.ll_my_free, MyCouponViewpagerActivity.class).getIntExtra("type", -1));
        open(wallet, R.id.tv_record, MyQianbaoRecordListActivity.class);
        open(wallet, R.id.ll_verifi_code, VerifiCodeActivity.class);
        // The refund screen receives the balance as the string extra Money.
        assertEquals("30.00", open(wallet, R.id.tv_refund, MyRefundApplyActivity.class).getStringExtra("Money"));
        open(wallet, R.id.ll_month_card, MainRechargeMonthActivity.class);
        open(wallet, R.id.ll_credites, MainCreditesActivity.class);
        Ui.tap(wallet.findViewById(R.id.common_iv_back));
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void topUpShowsTheOptionsAndAlipayLeavesTheChosenOneUnpaid() {
        UserInfo user = Backend.login();
        MainRechargeActivity top = Robolectric.buildActivity(MainRechargeActivity.class,
                new Intent().putExtra("device_no", "")).setup().get();
        GridView options = top.findViewById(R.id.gv_view);
        // Four top-up options load: option 1 tops up 100.00 with 10 given, and option 3 gives
        // three free-wash vouchers.
        Backend.waitFor(() -> options.getAdapter().getCount() == 4);
        View second = options.getAdapter().getView(1, null, options);
        assertEquals("充值100.00元", text(second, R.id.tv_title));
        assertEquals("赠送10元", text(second, R.id.tv_subtitle));
        assertEquals("赠送3张免洗券", text(options.getAdapter().getView(3, null, options), R.id.tv_subtitle));

        // This picks option 1 with way 1, Alipay, and the payment fails with 支付失败.
        options.performItemClick(null, 1, 1);
        ((ListView) top.findViewById(R.id.lv_view)).performItemClick(null, 1, 1);
        Ui.tap(top.findViewById(R.id.tv_sure));
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The user's last pay order in the map's iteration order is kept.
        Store.PayOrder paid = null;
        for (Store.PayOrder p : Backend.server().store().payOrders.values()) {
            if (p.userId.equals(user.getUser_id())) {
                paid = p;
            }
        }
        assertEquals("alipay", paid.channel);
        assertEquals(1, paid.type);
        assertEquals(2, paid.activityId);
        // 10000 is 100.00 in cents; the order records activityId 2 and type 1 and is left unpaid.
        assertEquals(10000, paid.money);
        assertFalse(paid.paid);
        // The balance stays at 3000 cents.
        assertEquals(3000, Backend.server().store().user(user.getUser_mobile()).balance);
    }

    @Test
    public void walletRecordsComeTenAPageUntilNoneAreLeft() {
        UserInfo user = Backend.login();
        Store.User u = Backend.server().store().user(user.getUser_mobile());
        for (int i = 0; i < 12; i++) {
            // Inserting at index 0 puts the twelve new 50.00 recharges ahead of the user's
            // existing records.
            u.wallet.add(0, new Store.Record("余额充值", 5000, System.currentTimeMillis(), 1));
        }
        MyQianbaoRecordListActivity list = Robolectric.buildActivity(MyQianbaoRecordListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1 && rows.getChildCount() > 1);
        assertEquals("余额充值", text(rows.getChildAt(0), R.id.tv_title));
        // 5000 cents shows as +50.00.
        assertEquals("+50.00", text(rows.getChildAt(0), R.id.tv_money));
        assertTrue(refresh.autoLoadMore());
        // The second page brings the total to 16 records, so four existed before the twelve were
        // added.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 16 + 1);
        assertTrue(refresh.autoLoadMore());
        Backend.waitFor(refresh::isNoMoreData);
        // Once there is no more data, the count stays at 16 rows plus one item.
        assertEquals(16 + 1, rows.getAdapter().getItemCount());
    }
}
