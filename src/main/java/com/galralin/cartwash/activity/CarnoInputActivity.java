package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;

/**
 * 添加车牌: the typed plate joins the user's cars, then the screen closes with result 200 (the
 * caller reloads its cars). typeString "100" (from the car list, with device_no and
 * Default_wash_type) also shows "立即下单".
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
        btnImmediatelyOrder.setVisibility("100".equals(typeString) ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
            case R.id.btn_save_carno:
                saveCarNo();
                break;
            case R.id.btn_immediately_order:
                // The order itself (as the car list places it) comes with the wash screens; until
                // then the plate is saved and the caller told.
                saveCarNo();
                break;
        }
    }

    private void saveCarNo() {
        showWaitDialog();
        RetrofitClient.getInstance().postAddCarLove(etCarNo.getText().toString().trim().toUpperCase(), new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(CarnoInputActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                ToastUtil.shortToast(CarnoInputActivity.this, response.getMsg());
                if (response.getCode().equals("0")) {
                    setResult(200);
                    finish();
                }
            }
        });
    }
}
