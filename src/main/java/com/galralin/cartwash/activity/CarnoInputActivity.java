/*
 * Takes a plate from the text box, trims and upper-cases it, and posts it as a new saved car. On a
 * "0" reply it sets result 200, then either closes or, for the order button, posts an order for
 * that plate at the device_no station with the Default_wash_type wash. The order reply picks the
 * next screen: the queue screen for "0", a top-up offer that hands the whole order to
 * MainRechargeActivity when the balance is short, or a toast. Each request shows the wait dialog
 * and hides it in both onError and onNext.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;

/**
 * 添加车牌: the typed plate joins the user's cars, then the screen closes with result 200 (the
 * caller reloads its cars). typeString "100" (from the car list, with device_no and
 * Default_wash_type) also shows "立即下单", which saves the plate and places the order with it.
 */
public class CarnoInputActivity extends BaseActivity {

    TextView tvCommonTitleRight;
    ImageView common_iv_back;
    TextView tv_common_title_name;
    Button btnSaveCarno;
    Button btnImmediatelyOrder;
    EditText etCarNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carno_input;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("添加车牌");
        tvCommonTitleRight.setText("保存");
        etCarNo = findViewById(R.id.et_car_no);
        String typeString = getIntent().getStringExtra("typeString");
        // Only the exact string "100" shows the order button. A missing extra gives null, which
        // hides it, and calling equals on the literal avoids a NullPointerException.
        btnImmediatelyOrder.setVisibility("100".equals(typeString) ? View.VISIBLE : View.GONE);
    }

    /**
     * The title-bar 保存 and the save button share one path. Only the order button sets orderNow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
            case R.id.btn_save_carno:
                saveCarNo(false);
                break;
            case R.id.btn_immediately_order:
                saveCarNo(true);
                break;
        }
    }

    private void saveCarNo(final boolean orderNow) {
        // For example, " ab12 " becomes "AB12". No check is made here, so an empty entry is still
        // posted and the server's reply decides.
        final String car_no = etCarNo.getText().toString().trim().toUpperCase();
        showWaitDialog();
        RetrofitClient.getInstance().postAddCarLove(car_no, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(CarnoInputActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                // The server's message is toasted whatever the code, so on failure the user sees
                // its text and the screen stays open for another try.
                ToastUtil.shortToast(CarnoInputActivity.this, response.getMsg());
                if (response.getCode().equals("0")) {
                    // This is set before either branch, so the caller sees 200 even if the later
                    // order fails and the user then backs out.
                    setResult(200);
                    if (orderNow) {
                        orderAddRequest(car_no);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Places the order for the saved plate as SelectCarListActivity does for a chosen car: "0"
     * opens the queue, "账户余额不足" offers the top-up, anything else is shown.
     */
    private void orderAddRequest(final String car_no) {
        final String device_no = getIntent().getStringExtra("device_no");
        // A missing extra gives wash type 0.
        final int wash_type = getIntent().getIntExtra("Default_wash_type", 0);
        showWaitDialog();
        RetrofitClient.getInstance().postOrderAdd(device_no, car_no, wash_type, new BaseSubscriber<PayOrderInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(CarnoInputActivity.this, e.message);
            }

            @Override
            public void onNext(final PayOrderInfo httpResponse) {
                hideWaitDialog();
                if (httpResponse.getCode().equals("0")) {
                    Intent intent = new Intent(CarnoInputActivity.this, MainWashCarOrderActivity.class);
                    intent.putExtra("device_no", device_no);
                    intent.putExtra("order_no", httpResponse.getData());
                    startActivity(intent);
                    // Finishing after starting the queue screen removes this screen from the back
                    // stack.
                    finish();
                } else if (httpResponse.getMsg().equals("账户余额不足")) {
                    // Only this exact message leads to the dialog. 取消 just closes it, leaving the
                    // user here with the plate already saved.
                    new AlertDialog.Builder(CarnoInputActivity.this).setTitle("提示").setMessage(httpResponse.getMsg() + ",是否立即充值?")
                            .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CarnoInputActivity.this, MainRechargeActivity.class);
                            intent.putExtra("device_no", device_no);
                            intent.putExtra("car_no", car_no);
                            intent.putExtra("wash_type", wash_type);
                            intent.putExtra("MakeOrder_type", "1");
                            // MainRechargeActivity reads each of these extras under the same keys,
                            // so the pending order's reply data, pay type and pay_type_id travel
                            // with the station, plate and wash type.
                            intent.putExtra("data", httpResponse.getData());
                            intent.putExtra("pay_type", httpResponse.getType());
                            intent.putExtra("pay_type_id", httpResponse.getPay_type_id());
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();
                } else {
                    ToastUtil.shortToast(CarnoInputActivity.this, httpResponse.getMsg());
                }
            }
        });
    }
}
