package com.galralin.cartwash.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;

/**
 * 停车: the machine is ready for the order in the "order_no" extra at "device_no" and the driver
 * parks; confirming goes on to the safety check with the same extras.
 */
public class MainStopCarActivity extends BaseActivity {

    TextView tv_common_title_name;
    TextView tvOrderNo;
    TextView tvDeviceNo;
    Button btnSure;
    private String device_no;
    private String order_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_stop_car;
    }

    @Override
    public void initView() {
        super.initView();
        device_no = getIntent().getStringExtra("device_no");
        order_no = getIntent().getStringExtra("order_no");
        tv_common_title_name.setText("停车");
        tvOrderNo.setText("订单编号：" + order_no);
        tvDeviceNo.setText("设备编号：" + device_no);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.btn_sure:
                Intent intent = new Intent(this, MainCarWashStartActivity.class);
                intent.putExtra("device_no", device_no);
                intent.putExtra("order_no", order_no);
                startActivity(intent);
                finish();
                break;
        }
    }
}
