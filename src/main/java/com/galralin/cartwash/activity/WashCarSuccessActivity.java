/*
 * Shows the result screen after a wash. initView reads the order number and service phone from the
 * launching intent and fills the fixed texts, then getOrdernformationRequest fetches that order.
 * When the reply code is "0", it writes the paid amount, list price, discount line, address and
 * time into the views. The view fields are assigned from outside by the binding class, so they
 * must be bound before initView runs. That class also routes clicks on the title's right text and
 * the evaluate row to onViewClicked: the right text just closes the screen, and the evaluate row
 * opens the order details for the same order number and closes this one.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MyOrderInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

public class WashCarSuccessActivity extends BaseActivity {


    ImageView commonIvBack;
    TextView tvCommonTitleName;
    TextView tvCommonTitleRight;
    TextView tvPayMoney;
    TextView tvMoney;
    TextView tvDiscountDatails;
    TextView tvAddress;
    TextView tvTime;
    TextView tvPhone;
    String order_no;
    String phone;
    MyOrderInfo myOrderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wash_car_success;
    }

    @Override
    public void initView() {
        super.initView();
        order_no = getIntent().getStringExtra("order_no");
        phone = getIntent().getStringExtra("phone");
        commonIvBack.setVisibility(View.GONE);
        tvCommonTitleName.setText("洗车成功");
        tvCommonTitleRight.setText("完成");
        // OR-ing the flag keeps the paint's existing flags, so tvMoney shows the list price struck
        // through next to the paid price.
        tvMoney.getPaint().setFlags(tvMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvPhone.setText("本次交易若给您造成困扰或损失,请立即拨打客服电话：" + phone);
        // The request needs order_no, so it must run after the intent extras are read.
        getOrdernformationRequest();
    }

    private void getOrdernformationRequest() {
        RetrofitClient.getInstance().postMapOrderInformation(order_no, new BaseSubscriber<HttpResponse<MyOrderInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                ToastUtil.shortToast(WashCarSuccessActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse<MyOrderInfo> myOrderInformationHttpResponse) {
                Log.i("onNext", new Gson().toJson(myOrderInformationHttpResponse));

                // A code other than "0" is ignored silently: the views keep their layout values
                // and no toast appears, because onError is reached only when the request itself
                // fails.
                if (myOrderInformationHttpResponse.getCode().equals("0")) {
                    myOrderInfo = myOrderInformationHttpResponse.getData();
                    tvPayMoney.setText("¥" + myOrderInfo.getPay_money());
                    tvMoney.setText("¥" + myOrderInfo.getMoney());
                    // The discount is the list price minus the paid price, both parsed from
                    // strings. For example, money "30" with pay_money "30" gives 0 and the
                    // no-discount text, while money "30" with pay_money "25.5" gives 4.5, shown
                    // after the pay type label with the 元 unit.
                    if (StringUtil.keepTwo(Double.valueOf(myOrderInfo.getMoney()) - Double.valueOf(myOrderInfo.getPay_money())).equals("0.00")) {
                        tvDiscountDatails.setText("无优惠");
                    } else {
                        tvDiscountDatails.setText(myOrderInfo.getPaytypeshow() + "- " + StringUtil.keepTwo(Double.valueOf(myOrderInfo.getMoney()) - Double.valueOf(myOrderInfo.getPay_money())) + "元");
                    }
                    tvAddress.setText(myOrderInfo.getAddress());
                    tvTime.setText(myOrderInfo.getAdd_time());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_title_right:
                finish();
                break;
            case R.id.ll_evaluate:
                Intent intent = new Intent(this, CarwashOrderDetailsActivity.class);
                intent.putExtra("order_no", order_no);
                startActivity(intent);
                finish();
                break;
        }
    }
}
