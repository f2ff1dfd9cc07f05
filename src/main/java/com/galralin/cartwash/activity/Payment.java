/*
 * Turns a purchase into a payment. postAliPayOrder or postWechatPayOrder sends the order details
 * to the server while a wait dialog shows, and on code "0" hands the returned data to alipay or
 * WechatPay. alipay runs the Alipay SDK on a new thread and posts its result map to mHandler,
 * which toasts the outcome and, on success, posts an updateBalance event. WechatPay only sends the
 * request to the WeChat app; nothing in this class handles its result.
 */
package com.galralin.cartwash.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.PayResult;
import com.galralin.cartwash.bean.WeiXinPay;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * WeChat Pay and Alipay of a month card (type 2) or a top-up (type 1), as the month-card screen
 * pays: the server makes the order, the payment app gets it, and a paid Alipay order updates the
 * balance. MainRechargeMonthActivity and MainRechargeActivity pay through it; create it on the
 * main thread.
 */
class Payment {
    /**
     * Used as the SDK context, the toast context and the owner of the wait dialog.
     */
    private final BaseActivity activity;
    /**
     * Created anew on each WechatPay call.
     */
    private IWXAPI api;

    Payment(BaseActivity activity) {
        this.activity = activity;
    }

    /***
     * Handler1
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the Payment; that is where the toasts and the EventBus post run.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.shortToast(activity, "支付成功");
                        // 推送更新余额信息 需要更新金额
                        EventBus.getDefault().post(new MessageEvent<String>("updateBalance"));
                    } else {
                        ToastUtil.shortToast(activity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /***
     * 调用支付宝支付
     */
    public void alipay(final String orderInfo) {
        final String payInfo = orderInfo;// orderInfo订单信息
        // payV2 returns its result only when the Alipay flow ends, so it runs on this new thread
        // and only the result message crosses back to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The returned map is logged and then sent on unchanged.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /***
     * 调用微信支付
     */
    public void WechatPay(WeiXinPay weixinPay) {

        // Each call builds a fresh API object and sends one PayReq filled from the server's
        // WeiXinPay; packageValue is the fixed "Sign=WXPay" string.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = weixinPay.getPartnerId();
        request.prepayId = weixinPay.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weixinPay.getNonceStr();
        request.timeStamp = weixinPay.getTime_stamp();
        request.sign = weixinPay.getPay_sign();
        api.sendReq(request);
    }


    /***
     * 调用阿里支付接口
     */
    void postAliPayOrder(String money, String key, int type, String discount, int activity_id,
                         String device_no, String car_no) {
        // The dialog is hidden in both onError and onNext, so every finished request closes it.
        activity.showWaitDialog();
        RetrofitClient.getInstance().postAliPayOrderMonth(money, key, type, discount, activity_id,
                device_no, car_no, new BaseSubscriber<HttpResponse<String>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        activity.hideWaitDialog();
                        ToastUtil.shortToast(activity, responeThrowable.message);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        activity.hideWaitDialog();
                        Log.i("onNext", new Gson().toJson(response));
                        // Only code "0" starts a payment, and the data is then the order string
                        // handed to alipay.
                        if (response.getCode().equals("0")) {
                            String data = (String) response.getData();
                            alipay(data);

                        } else {
                            ToastUtil.shortToast(activity, response.getMsg());
                        }
                    }
                });
    }

    /***
     * 调用微信支付订单接口
     */
    void postWechatPayOrder(String money, String key, int type, String discount, int activity_id,
                            String device_no, String car_no) {
        // Same flow as postAliPayOrder, except that the server's data is a WeiXinPay object, which
        // WechatPay turns into the request for the WeChat app.
        activity.showWaitDialog();
        RetrofitClient.getInstance().postWechatPayOrderMonth(money, key, type, discount, activity_id,
                device_no, car_no, new BaseSubscriber<HttpResponse<WeiXinPay>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        activity.hideWaitDialog();
                        ToastUtil.shortToast(activity, responeThrowable.message);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        activity.hideWaitDialog();
                        Log.i("onNext", new Gson().toJson(response));
                        // On any other code the server's message is toasted and no payment starts.
                        if (response.getCode().equals("0")) {
                            WeiXinPay wechatpay = (WeiXinPay) response.getData();
                            WechatPay(wechatpay);
                        } else {
                            ToastUtil.shortToast(activity, response.getMsg());
                        }
                    }
                });
    }}
