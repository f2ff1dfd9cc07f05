/*
 * Runs two requests in order on one screen. tv_code_get sends the SMS and stores the returned
 * msg_id. tv_sure then sends mobile, code and msg_id to the profile edit call. msg_id is the only
 * state the two requests share, so confirming before a successful send stops with a toast. Each
 * request shows the wait dialog and hides it on both error and reply, and a reply code of "0"
 * counts as success.
 */
package com.galralin.cartwash.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.SendSmsCodeInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.MD5Util;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.EditTextClearable;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号: an SMS code goes to the new mobile (as at login); the mobile is changed with that
 * code and its msg_id through the profile edit.
 */
public class MobileEdit1Activity extends BaseActivity {

    TextView tv_common_title_name;
    EditTextClearable et_mobile, et_verification_code;

    /**
     * Set only by a successful SMS reply; it stays null otherwise, and a later successful send
     * overwrites it.
     */
    private String msg_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_edit;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("修改手机号");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_code_get:
                sendSmsRequest();
                break;
            case R.id.tv_sure:
                mobileEditRequest();
                break;
        }
    }

    private void sendSmsRequest() {
        String mobile = et_mobile.getText().toString();
        // A string shorter than 11 characters is refused; a longer one passes, and the trimming
        // below relies on having at least that many characters.
        if (StringUtil.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtil.shortToast(this, "请输入完整的手机号");
            return;
        }
        // The login's signature: the sorted digits, trimmed, hashed with a timestamp and the salt.
        char[] digits = mobile.toCharArray();
        Arrays.sort(digits);
        // Drops the three lowest and two highest sorted digits: 12345678901 sorts to 01123456789,
        // and substring(3, 9) leaves 234567.
        String str = new String(digits).substring(3, digits.length - 2);
        // The inner hash covers the trimmed digits; the outer hash covers that hash plus the
        // current millisecond time and the fixed salt, so the value differs on every call.
        String md5R = MD5Util.MD5(MD5Util.MD5(str, 32) + System.currentTimeMillis() + "YOUR_SMS_SIGN_SALT", 32);
        showWaitDialog();
        RetrofitClient.getInstance().postMapSendSms(mobile, md5R, new BaseSubscriber<HttpResponse<SendSmsCodeInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MobileEdit1Activity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<SendSmsCodeInfo> httpResponse) {
                hideWaitDialog();
                // On any other code, msg_id keeps its earlier value and the server's message is
                // shown.
                if (httpResponse.getCode().equals("0")) {
                    msg_id = httpResponse.getData().getMsg_id();
                    ToastUtil.shortToast(MobileEdit1Activity.this, "验证码已发送");
                } else {
                    ToastUtil.shortToast(MobileEdit1Activity.this, httpResponse.getMsg());
                }
            }
        });
    }

    private void mobileEditRequest() {
        String code = et_verification_code.getText().toString();
        // Checked before the code, so the user is sent back to request one first.
        if (StringUtil.isEmpty(msg_id)) {
            ToastUtil.shortToast(this, "请先获取验证码");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.shortToast(this, "验证码不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The mobile is read from the field again here, not kept from the SMS step.
        map.put("user_mobile", et_mobile.getText().toString());
        map.put("code", code);
        map.put("msg_id", msg_id);
        showWaitDialog();
        RetrofitClient.getInstance().postMapInformationEdit(map, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MobileEdit1Activity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                // The server's message is shown on both success and failure.
                ToastUtil.shortToast(MobileEdit1Activity.this, httpResponse.getMsg());
                if (httpResponse.getCode().equals("0")) {
                    // Any subscriber to this event can reload the profile; finish then returns to
                    // the previous screen, while a failure keeps this screen open.
                    EventBus.getDefault().post(new MessageEvent<>("MyInformationUpdate"));
                    finish();
                }
            }
        });
    }
}
