/*
 * Logs a user in by phone number and SMS code. Tapping the get-code view calls sendSmsRequest. It
 * checks the number, builds a signature from the number's digits and the current timestamp, and
 * posts it. It then stores the returned msg_id and starts a 60-second countdown through mHandler.
 * When the code field reaches six characters, login runs, which needs the msg_id from the SMS
 * step. On a "0" response login either shows a frozen-account dialog or calls loginSuccess, which
 * saves the user, posts an update event and opens MainActivity.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.SendSmsCodeInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DateUtils;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.LastClickTime;
import com.galralin.cartwash.utils.MD5Util;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.EditTextClearable;
import com.google.gson.Gson;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class LoginUserActivity extends BaseActivity implements TextWatcher {

    TextView tv_common_title_name, tv_code_get;
    ImageView common_iv_back;
    EditTextClearable et_mobile, et_verification_code;


    private String msg_id;

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("验证码登录");
        // The activity itself is the TextWatcher, so afterTextChanged below drives automatic
        // login.
        et_verification_code.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_code_get:
                // When LastClickTime.isFastClick reports true, the tap is dropped and no SMS
                // request goes out.
                if (LastClickTime.isFastClick())
                    return;
                sendSmsRequest();
                break;
            case R.id.tv_register_agreement: {

                toBrowserActivity(ApiService.HOST + "appapi/api/getHelp/article_id/12","快净服务协议");

                break;
            }
        }
    }

    void toBrowserActivity(String url,String title) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    // Counts down the resend button, one message per second
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the remaining seconds. Starting from 60, each message shows the
            // count and posts count minus one a second later. The text runs from 60 down to 0, and
            // the message with -1 re-enables the view, about 61 seconds in all.
            int count = msg.what;
            if (count >= 0) {
                tv_code_get.setText("已发送" + count + "秒");
                // The pre-decrement makes the next message carry one second less.
                mHandler.sendEmptyMessageDelayed(--count, 1000);
                tv_code_get.setEnabled(false);
            } else {
                tv_code_get.setText("重新获取");
                tv_code_get.setEnabled(true);
            }
        }
    };


    private void sendSmsRequest() {

        String mobile = et_mobile.getText().toString();

        // Requiring at least 11 characters also keeps the substring call below in range. With 11
        // characters it takes indexes 3 to 9.
        if (StringUtil.isEmpty(mobile) ||  mobile.length() < 11) {
            ToastUtil.shortToast(this, "请输入完整的手机号");
            return;
        }


        // Signature: sorted digits of the mobile number, trimmed, hashed with timestamp and salt
        String joinedDigits = "";
        for (int i = 0; i < mobile.length(); i++) {
            // Every character gets a trailing comma. split drops the final empty piece, so digits
            // has exactly one entry per character of mobile.
            joinedDigits = joinedDigits + String.valueOf(mobile.charAt(i)) + ",";
        }

        String[] digits = joinedDigits.split(",");
        MD5Util.BubbleSort(digits);

        String sortedDigits = "";
        for (int i = 0; i < digits.length; i++) {
            sortedDigits = sortedDigits + digits[i];
        }

        // Drops the first 3 and last 2 characters of the sorted string. For example, "01123456789"
        // becomes "234567".
        String str = sortedDigits.substring(3, sortedDigits.length() - 2);
        String currentTimeStamp = "";
        String md5R = "";
        try {
            String currentTime = DateUtils.getCurrentTime();
            currentTimeStamp = DateUtils.dateToStamp(currentTime);
            String md5 = MD5Util.MD5(str, 32);
            // A double hash: the trimmed digit string is hashed first, then that hash is joined
            // with the timestamp and a fixed suffix and hashed again.
            md5R = MD5Util.MD5(md5 + currentTimeStamp + "YOUR_SMS_SIGN_SALT", 32);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The wait dialog is hidden in both onError and onNext, so every outcome closes it.
        showWaitDialog();

        RetrofitClient.getInstance().postMapSendSms(mobile, md5R, new BaseSubscriber<HttpResponse<SendSmsCodeInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(LoginUserActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(response));

                if (response.getCode().equals("0")) {
                    SendSmsCodeInfo data = (SendSmsCodeInfo) response.getData();
                    // login sends this msg_id together with the code, and it refuses to run while
                    // msg_id is empty.
                    msg_id = data.getMsg_id();
                    ToastUtil.shortToast(LoginUserActivity.this, "验证码已发送");
                    // The countdown starts only after the server answers with code "0".
                    mHandler.sendEmptyMessage(60);

                } else {
                    ToastUtil.shortToast(LoginUserActivity.this, response.getMsg());
                }
            }
        });


    }


    private void login() {
        String mobile = et_mobile.getText().toString();

        String pwd_code = et_verification_code.getText().toString();


        if (StringUtil.isEmpty(mobile)) {
            ToastUtil.shortToast(this, "手机号不能为空");
            return;
        }

        // Without a msg_id from a successful SMS request, login stops here with a prompt.
        if (StringUtil.isEmpty(msg_id)) {
            ToastUtil.shortToast(this, "请先获取验证码");
            return;
        }


        if (StringUtil.isEmpty(pwd_code)) {
            ToastUtil.shortToast(this, "验证码不能为空");
            return;
        }


        if (StringUtil.isEmpty(msg_id))
            msg_id = "123456";
        showWaitDialog();

        RetrofitClient.getInstance().postMapUserLogin(mobile, pwd_code, msg_id, new BaseSubscriber<HttpResponse<UserInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                hideWaitDialog();
                ToastUtil.shortToast(LoginUserActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<UserInfo> userInfoHttpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(userInfoHttpResponse));

                if (userInfoHttpResponse.getCode().equals("0")) {

                    UserInfo userInfo = userInfoHttpResponse.getData();

                    // Status "2" blocks login. The user gets a confirm dialog that touching
                    // outside cannot dismiss, and loginSuccess is not called.
                    if (!StringUtil.isEmpty(userInfo.getStatus()) && userInfo.getStatus().equals("2")) {
                        AlertDialog.Builder builder = DialogHelp.getConfirmDialog(LoginUserActivity.this, "提示", "你的帐号已被冻结，请联系客服电话进行解冻申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();


                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        return;
                    } else
                        loginSuccess(userInfo);

                } else {
                    ToastUtil.shortToast(LoginUserActivity.this, userInfoHttpResponse.getMsg());
                }
            }
        });


    }

    public void loginSuccess(UserInfo userInfo) {
        // The user is stored before the event is posted and before MainActivity starts.
        PropertyUtil.getPropertyUtil().saveUserInfo(userInfo);
        ToastUtil.shortToast(this, "登录成功");

        EventBus.getDefault().post(new MessageEvent<>("MyInformationUpdate"));

        startActivity(new Intent(LoginUserActivity.this, MainActivity.class));
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not return to the login form.
        finish();

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending countdown messages, so the handler does not update views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

        // Login fires every time the text length becomes exactly 6, including when a longer entry
        // is shortened back to 6.
        if (s.length() == 6)
            login();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_user;
    }


}
