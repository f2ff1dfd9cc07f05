/*
 * Shows the result screen for a failed wash. It reads the order number and a service phone number
 * from the launching intent, fetches the order details, and fills in the paid amount, original
 * amount, failure note, address and time. The original amount is struck through. onViewClicked,
 * wired by WashCarFailureActivity_ViewBinding, either closes the screen from the title's right
 * action or opens the dialer with the service number and then closes.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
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
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

public class WashCarFailureActivity extends BaseActivity {

    ImageView commonIvBack;
    TextView tvCommonTitleName;
    TextView tvCommonTitleRight;
    TextView tvPayMoney;
    TextView tvMoney;
    TextView tvFailureInformation;
    TextView tvAddress;
    TextView tvTime;
    TextView tvPhone;

    String order_no;
    String phone;
    MyOrderInfo myOrderInfo;

    @Override
    public void initView() {
        super.initView();
        // order_no keys the order request; phone is shown in the notice text and used for dialing.
        order_no = getIntent().getStringExtra("order_no");
        phone = getIntent().getStringExtra("phone");
        // The back icon is hidden; the right-side title action finishes the screen instead.
        commonIvBack.setVisibility(View.GONE);
        tvCommonTitleName.setText("洗车失败");
        tvCommonTitleRight.setText("完成");
        tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvPhone.setText("本次交易若给您造成困扰或损失,请立即拨打客服电话：" + phone);
        getOrdernformationRequest();
    }

    private void getOrdernformationRequest() {
        RetrofitClient.getInstance().postMapOrderInformation(order_no, new BaseSubscriber<HttpResponse<MyOrderInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtil.shortToast(WashCarFailureActivity.this, throwable.message);
            }

            @Override
            public void onNext(HttpResponse<MyOrderInfo> response) {
                Log.i("onNext", new Gson().toJson(response));
                // Fields are filled only when the code is "0"; any other code leaves the layout's
                // own texts, and a failed request only shows a toast.
                if (response.getCode().equals("0")) {
                    myOrderInfo = response.getData();
                    tvPayMoney.setText("¥" + myOrderInfo.getPay_money());
                    tvMoney.setText("¥" + myOrderInfo.getMoney());
                    tvFailureInformation.setText(myOrderInfo.getFinish_remark() + "，洗车失败不会扣费");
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wash_car_failure;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_title_right:
                finish();
                break;
            case R.id.ll_call_service:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the activity then finishes.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

}
