/*
 * Wallet screen that shows the balance, the coupon count and the free-wash count. It first shows
 * the cached balance from PropertyUtil, then initData fetches fresh user info and fills all three.
 * It registers on EventBus in initView and unregisters in onDestroy: "updateBalance" refetches and
 * "MyCoupon" closes the screen. onClick sends the user to recharge, coupons (type 0 or 1),
 * records, verify code, refund (with the fetched balance), month card or credits screens.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQianbaoActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;

    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.tv_free_count)
    TextView tv_free_count;


    /**
     * Built once in initView and reused. Its "type" extra is overwritten before each start, so
     * coupon and free-wash taps never mix.
     */
    private Intent intentCoupon;
    /**
     * Holds the last fetched balance text. It stays null until a fetch succeeds, so a refund
     * opened before then gets a null "Money" extra.
     */
    private String money;


    @Override
    public void initView() {

        super.initView();
        // Registration here pairs with the unregister in onDestroy. Between the two,
        // onEventMessage receives events on the main thread.
        EventBus.getDefault().register(this);

        tv_common_title_name.setText("我的钱包");
        // Shows the cached balance at once, before the network fetch replaces it.
        tv_money.setText("￥" + PropertyUtil.getPropertyUtil().getUserInfo().getBalance());


        intentCoupon = new Intent(this, MyCouponViewpagerActivity.class);

    }


    @Override
    public void initData() {
        super.initData();
        getMyInformationRequest();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();

                break;


            case R.id.btn_sure:

                // An empty device_no is passed to MainRechargeActivity.
                startActivity(new Intent(this, MainRechargeActivity.class).putExtra("device_no",""));
                break;

            //优惠券
            case R.id.ll_my_coupon:
                intentCoupon.putExtra("type", 0);
                startActivity(intentCoupon);
                break;

            //洗车券
            case R.id.ll_my_free:
                intentCoupon.putExtra("type", 1);
                startActivity(intentCoupon);
                break;

            //充值记录
            case R.id.tv_record:

                startActivity(new Intent(this, MyQianbaoRecordListActivity.class));
                break;

            case R.id.ll_verifi_code:
                startActivity(new Intent(this, VerifiCodeActivity.class));
                break;

            case R.id.tv_refund:
                Intent intent = new Intent(this, MyRefundApplyActivity.class);
                intent.putExtra("Money",money);
                startActivity(intent);
                break;

            case R.id.ll_month_card:
                startActivity(new Intent(this, MainRechargeMonthActivity.class));
                break;

            case R.id.ll_credites:
                startActivity(new Intent(this, MainCreditesActivity.class));
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent<String> event) {

        // Messages other than the two listed are ignored.
        switch (event.getMessage()) {
            case "updateBalance":
                getMyInformationRequest();
                break;
            case "MyCoupon":
                finish();
                break;

            default:
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qianbao;
    }


    private void getMyInformationRequest() {
        RetrofitClient.getInstance().postMapMyInformation(new BaseSubscriber<HttpResponse<UserInfo>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(MyQianbaoActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<UserInfo> response) {
                Log.i("onNext", new Gson().toJson(response));
                // A code other than "0" shows the server's msg and leaves the shown values as they
                // were.
                if (response.getCode().equals("0")) {
                    UserInfo userInfo = response.getData();

                    money = userInfo.getBalance();
                    tv_money.setText("￥" + money);
                    tv_coupon_count.setText("优惠券(" + userInfo.getCoupon() + "张)");
                    tv_free_count.setText("洗车券(" + userInfo.getFree() + "张)");
                    // The fresh balance is also stored under the "balance" key in PropertyUtil.
                    PropertyUtil.getPropertyUtil().setProperty("balance", userInfo.getBalance());
                } else {
                    ToastUtil.shortToast(MyQianbaoActivity.this, response.getMsg());
                }
            }

        });
    }
}
