/*
 * Lets the user pick a wash mode for a device. initView reads the device and car numbers from the
 * intent, and initRclAdapter sets up the list and loads the device's modes into
 * dataAllDetailsList, the same list the adapter displays. Tapping a row sends an order-creation
 * request with the device, the car and the row's id as the wash type. On success it opens the wash
 * order screen with the new order number. If the reply message is the insufficient-balance text,
 * it asks whether to recharge and opens the recharge screen with the order details; any other
 * failure shows the message as a toast. Each request shows a wait dialog that both of its
 * callbacks hide.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.WashingCarModelAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.bean.WashCarModelInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WashingCarModelActivity extends BaseActivity {

    ImageView commonIvBack;
    TextView tvCommonTitleName;
    RecyclerView rclView;
    /**
     * Device_no and Car_no come from the intent extras "device_no" and "car_no", and the row click
     * handler reads them long after initView has returned.
     */
    private String Device_no;
    private String Car_no;
    /**
     * The adapter shares this list by reference, so the list on screen updates only when this list
     * is filled and notifyDataSetChanged is called.
     */
    List<WashCarModelInfo> dataAllDetailsList = new ArrayList<WashCarModelInfo>();
    private WashingCarModelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_washing_car_model;
    }

    @Override
    public void initView() {
        super.initView();
        Device_no = getIntent().getStringExtra("device_no");
        Car_no = getIntent().getStringExtra("car_no");
        tvCommonTitleName.setText("洗车模式选择");
        initRclAdapter(Device_no);
    }

    private void initRclAdapter(String Device_no) {
        rclView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before WashCarModelRequest runs, because that request's onNext
        // calls adapter.notifyDataSetChanged.
        adapter = new WashingCarModelAdapter(this, dataAllDetailsList);
        rclView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rclView.addItemDecoration(divider);
        WashCarModelRequest(Device_no);

        adapter.setOnItemClickListener(new WashingCarModelAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataAllDetailsList, so the tapped row's id becomes wash_type.
                // The device number is read from the field because the parameter of the same name
                // shadows it here.
                orderAddRequest(WashingCarModelActivity.this.Device_no, Car_no, dataAllDetailsList.get(position).getId());
            }
        });
    }

    private void WashCarModelRequest(String Device_no) {
        showWaitDialog();
        RetrofitClient.getInstance().postMapWashCarModel(Device_no, new BaseSubscriber<HttpResponse<List<WashCarModelInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideWaitDialog();
                ToastUtil.shortToast(WashingCarModelActivity.this, ex.message);
            }

            @Override
            public void onNext(HttpResponse<List<WashCarModelInfo>> httpResponse) {
                hideWaitDialog();
                Log.e("onNext", new Gson().toJson(httpResponse));
                // On a code other than "0", nothing is shown and the list stays empty.
                if (httpResponse.getCode().equals("0")) {
                    List<WashCarModelInfo> list = httpResponse.getData();
                    // Rows are appended, not replaced; duplicates do not build up because initView
                    // starts this request just once.
                    dataAllDetailsList.addAll(list);
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }


    /**
     * The binding routes back-icon clicks here, and they close the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    //    唯一单号生成
    private void orderAddRequest(final String device_no, final String car_no, final int wash_type) {
        // On success the reply's data is the new order number. In the balance case, the same data
        // plus the type and pay_type_id go to the recharge screen, together with the device, car,
        // wash type and MakeOrder_type "1".
        showWaitDialog();
        RetrofitClient.getInstance().postOrderAdd(device_no, car_no, wash_type, new BaseSubscriber<PayOrderInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                hideWaitDialog();
                ToastUtil.shortToast(WashingCarModelActivity.this, ex.message);
            }

            @Override
            public void onNext(final PayOrderInfo httpResponse) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(httpResponse), "洗车模式选择");
                if (httpResponse.getCode().equals("0")) {
                    Intent intent = new Intent(WashingCarModelActivity.this, MainWashCarOrderActivity.class);
                    intent.putExtra("device_no", device_no);
                    intent.putExtra("order_no", httpResponse.getData());
                    startActivity(intent);
                    // finish removes this screen, so going back from the order screen does not
                    // return to mode selection.
                    finish();
                } else if (httpResponse.getMsg().equals("账户余额不足")) {
                    AlertDialog builer = new AlertDialog.Builder(WashingCarModelActivity.this).setTitle("提示").setMessage(httpResponse.getMsg() + ",是否立即充值?").
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the dialog; the user stays on the mode
                                    // list and can tap a row again.
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(WashingCarModelActivity.this, MainRechargeActivity.class);
                                    intent.putExtra("device_no", device_no);
                                    intent.putExtra("car_no", car_no);
                                    intent.putExtra("wash_type", wash_type);
                                    intent.putExtra("MakeOrder_type", "1");
                                    intent.putExtra("data", httpResponse.getData());
                                    intent.putExtra("pay_type", httpResponse.getType());
                                    intent.putExtra("pay_type_id", httpResponse.getPay_type_id());
                                    startActivity(intent);
                                    finish();

                                }
                            }).create();
                    builer.show();


                } else {
                    ToastUtil.shortToast(WashingCarModelActivity.this, httpResponse.getMsg());
                }
            }
        });
    }


}
