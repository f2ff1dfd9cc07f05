/*
 * Loads the station's top-up options into a grid with the first option preselected, and offers a
 * two-row list of pay methods. selectOption copies the chosen option's money, discount and id into
 * Money, discount and activity_id. On 立即充值 the amount is hashed and RSA-encrypted, and the checked
 * row decides whether Payment sends a WeChat or an Alipay order.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MainRechargeAdapter;
import com.galralin.cartwash.adapter.MainRechargeTypeAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.RechargeCardInfo;
import com.galralin.cartwash.bean.RechargeInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.security.RSACipherStrategy;
import com.galralin.cartwash.utils.MD5Util;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.MyGridView;
import com.galralin.cartwash.widget.MyListView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值: the top-up options of the station (device_no, "" from the wallet) in a grid, then WeChat
 * Pay or Alipay through Payment, as the month-card screen pays, with type 1 (money = the option's
 * money, activity_id = its id). A caller whose order met a short balance also hands over that order
 * (car_no, wash_type, MakeOrder_type, data, pay_type, pay_type_id; a scan also latitude and
 * longitude); the station and the plate go with the payment.
 */
public class MainRechargeActivity extends BaseActivity {

    TextView tv_common_title_name;
    MyGridView gv_view;
    MyListView lv_view;

    MainRechargeAdapter mainRechargeAdapter;
    MainRechargeTypeAdapter mainRechargeTypeAdapter;
    /** What the grid shows; rechargeInfoList holds the same options with their ids. */
    List<RechargeCardInfo> dataAllList = new ArrayList<>();
    List<RechargeInfo> rechargeInfoList = new ArrayList<>();

    // 支付方式
    final String[] types = {"微信支付", "支付宝支付"};
    final int[] images = {R.mipmap.icon_weixin, R.mipmap.icon_zhi};

    private final Payment payment = new Payment(this);
    /**
     * type goes to the grid adapter and to every payment and is never changed here, so it stays 1.
     */
    private int type = 1;
    /**
     * These stay "" and 0 until an option is selected. selectOption(0) runs once a non-empty list
     * has loaded.
     */
    private int activity_id = 0;
    private String Money = "", discount = "";
    private String device_no, car_no, MakeOrder_type, data, pay_type, pay_type_id, latitude, longitude;
    private int wash_type;
    /**
     * This one instance serves every payment, and its public key is read again from assets on each
     * pay click.
     */
    private RSACipherStrategy rsaCipherStrategy = new RSACipherStrategy();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_recharge;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("充值");

        Intent intent = getIntent();
        device_no = intent.getStringExtra("device_no");
        car_no = intent.getStringExtra("car_no");
        wash_type = intent.getIntExtra("wash_type", 0);
        MakeOrder_type = intent.getStringExtra("MakeOrder_type");
        data = intent.getStringExtra("data");
        pay_type = intent.getStringExtra("pay_type");
        pay_type_id = intent.getStringExtra("pay_type_id");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");

        // dataAllList is later refilled in place with clear and addAll, never replaced, so the
        // adapter built on it only needs notifyDataSetChanged.
        mainRechargeAdapter = new MainRechargeAdapter(this, dataAllList, type);
        gv_view.setAdapter(mainRechargeAdapter);
        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectOption(position);
            }
        });

        mainRechargeTypeAdapter = new MainRechargeTypeAdapter(this, types, images);
        lv_view.setAdapter(mainRechargeTypeAdapter);
        // Row 0 (WeChat) is checked from the start, so paying without touching the list uses
        // WeChat.
        mainRechargeTypeAdapter.setCheckedPosition(0);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mainRechargeTypeAdapter.setCheckedPosition(position);
                mainRechargeTypeAdapter.notifyDataSetChanged();
            }
        });

        dataListRequest();
    }

    private void selectOption(int position) {
        mainRechargeAdapter.setSelectedPosition(position);
        mainRechargeAdapter.notifyDataSetChanged();
        // position indexes rechargeInfoList while the grid shows dataAllList. They line up because
        // onNext copies one into the other in the same order.
        Money = rechargeInfoList.get(position).getMoney();
        discount = rechargeInfoList.get(position).getDiscount();
        activity_id = rechargeInfoList.get(position).getId();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_sure:// 立即充值
                // Before the list arrives, or when it is empty, nothing is paid.
                if (dataAllList.size() == 0) {
                    ToastUtil.shortToast(this, "暂无充值信息");
                    return;
                }
                // Money is hashed with MD5Util, and that hash joined with a fixed suffix is hashed
                // again. The second hash is RSA-encrypted with the public key from
                // rsa_public_key.pem in assets, and the cipher text goes to Payment together with
                // the plain amount.
                String MD5 = MD5Util.MD5(Money, 32);
                String Key = MD5Util.MD5(MD5 + "YOUR_SALT", 32);
                String encryptString = "";
                try {
                    rsaCipherStrategy.initPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
                    encryptString = rsaCipherStrategy.encrypt(Key);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Checked row 0 pays through WeChat and any other row through Alipay. Both calls
                // get the same arguments, including device_no and car_no as received in the
                // intent.
                if (mainRechargeTypeAdapter.getCheckedPosition() == 0) {
                    payment.postWechatPayOrder(Money, encryptString, type, discount, activity_id, device_no, car_no);
                } else {
                    payment.postAliPayOrder(Money, encryptString, type, discount, activity_id, device_no, car_no);
                }
                break;
        }
    }

    private void dataListRequest() {
        showWaitDialog();
        // device_no is sent as received, including null when the extra was absent.
        RetrofitClient.getInstance().postRechargeInfoList(device_no, new BaseSubscriber<HttpResponse<List<RechargeInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideWaitDialog();
                ToastUtil.shortToast(MainRechargeActivity.this, responeThrowable.message);
            }

            @Override
            public void onNext(HttpResponse<List<RechargeInfo>> response) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(response));
                if (response.getCode().equals("0")) {
                    // rechargeInfoList is replaced by the reply's list, and dataAllList is
                    // refilled from it, keeping the two aligned by index for selectOption.
                    rechargeInfoList = response.getData();
                    dataAllList.clear();
                    dataAllList.addAll(rechargeInfoList);
                    mainRechargeAdapter.notifyDataSetChanged();
                    // Preselecting the first option sets Money, discount and activity_id before
                    // any pay click. An empty list leaves them unset, but onClick then refuses to
                    // pay.
                    if (!dataAllList.isEmpty()) {
                        selectOption(0);
                    }
                } else {
                    ToastUtil.shortToast(MainRechargeActivity.this, response.getMsg());
                }
            }
        });
    }
}
