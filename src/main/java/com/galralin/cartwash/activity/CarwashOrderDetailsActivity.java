/*
 * Shows one car-wash order, fetched from the server by the "order_no" intent extra. The user can
 * view the before and after wash photos full width in a dialog, open the fault screen for the
 * order's device, or submit a star rating with text. initView reads the extra and sends the
 * request. On a response code of "0", onNext stores myOrderInfo and fills the views through
 * setDataDetails. onClick ignores most taps until that has happened, and the tv_sure tap posts the
 * evaluation and hides the evaluation panel on success.
 */
package com.galralin.cartwash.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MyOrderInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import uk.co.senab.photoview.PhotoView;

/**
 * 洗车订单详情
 */
public class CarwashOrderDetailsActivity extends BaseActivity {

    TextView tv_common_title_name;
    TextView tv_common_title_right;

    TextView tv_time;
    TextView tv_money;
    TextView tv_order_no;
    TextView tv_device_name;
    TextView tv_car_no;
    TextView tv_statues;
    TextView tv_pay_time;
    TextView tv_pay_type;

    /**
     * Shown only for status 2 with no comment yet, and hidden again after an evaluation succeeds;
     * other statuses leave it as the layout set it.
     */
    View ll_evaluate;
    /**
     * Hidden when the status text reads as a failed wash.
     */
    View ll_a;
    RatingBar rating_bar;
    EditText et_content;

    ImageView ivWashBefore;
    ImageView ivWashEnd;

    /**
     * Null until the order request succeeds; it is the source for every field on screen and for
     * all the extras and ids the taps send.
     */
    private MyOrderInfo myOrderInfo;
    /**
     * getStringExtra returns null when the extra is absent, and that null is passed to the request
     * unchanged.
     */
    private String order_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carwash_order_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Callers must put the order number under this exact key.
        order_no = getIntent().getStringExtra("order_no");

        tv_common_title_name.setText("订单信息");
        tv_common_title_right.setText("故障处理");
        // myOrderInfo stays null until this request succeeds; onClick ignores the taps that read
        // it until then.
        getOrdernformationRequest();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Requires myOrderInfo to be non-null, which holds because it is called only from the success
     * branch of onNext; for example, a pay_money of 12 shows as "- 12元".
     */
    private void setDataDetails(){

        tv_order_no.setText("订单："+myOrderInfo.getOrder_no());
        tv_statues.setText(myOrderInfo.getOrderstatusshow());
        tv_time.setText(myOrderInfo.getAdd_time());
        tv_money.setText("- "+myOrderInfo.getPay_money()+"元");
        tv_pay_time.setText(myOrderInfo.getPay_time());
        tv_device_name.setText(myOrderInfo.getTitle());
        tv_car_no.setText(myOrderInfo.getCar_no());
        tv_pay_type.setText(myOrderInfo.getPaytypeshow());

        // Glide loads the two images asynchronously into the small previews; the photo taps later
        // reload the same URLs into the dialog.
        Glide.with(this).load(myOrderInfo.getWash_before()).into(ivWashBefore);
        Glide.with(this).load(myOrderInfo.getWash_end()).into(ivWashEnd);

        // A comment count above 0 means the order was already rated, so the panel is hidden; a
        // count of 0 shows it.
        if(myOrderInfo.getStatus() == 2){
            if(myOrderInfo.getComment() > 0){
                ll_evaluate.setVisibility(View.GONE);
            }else{
                ll_evaluate.setVisibility(View.VISIBLE);
            }
        }

        if(myOrderInfo.getOrderstatusshow().equals("洗车失败")){
            ll_a.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Until the order has loaded only back works; the other taps need myOrderInfo.
        if (myOrderInfo == null && view.getId() != R.id.common_iv_back) {
            return;
        }
        // The dialog is prepared before the switch on every tap that gets past the check above,
        // but only the two photo cases ever show it.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_washing_car, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogView);
        PhotoView photo_view = dialogView.findViewById(R.id.iv_wash_car);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Making the dialog as wide as the default display lets the PhotoView span the screen
        // width.
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                // The fault screen receives this order's device number and title as its
                // "device_no" and "device_name" extras.
                Intent intent = new Intent(this, FaultTreatmentActivity.class);
                intent.putExtra("device_no",myOrderInfo.getDevice_no());
                intent.putExtra("device_name",myOrderInfo.getTitle());
                startActivity(intent);
                break;
            case R.id.iv_wash_before:
                // The dialog is shown first, and Glide then fills its PhotoView asynchronously.
                dialog.show();
                Glide.with(this).load(myOrderInfo.getWash_before()).into(photo_view);
                break;
            case R.id.iv_wash_end:
                dialog.show();
                Glide.with(this).load(myOrderInfo.getWash_end()).into(photo_view);
                break;
            case R.id.tv_sure:
                requestOrderEvaluate();
                break;
        }
    }


    private void getOrdernformationRequest() {

        // If the request fails, only a toast appears; myOrderInfo stays null and no retry is made.
        RetrofitClient.getInstance().postMapOrderInformation(order_no,new BaseSubscriber<HttpResponse<MyOrderInfo>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(CarwashOrderDetailsActivity.this,e.message);
            }

            @Override
            public void onNext(HttpResponse<MyOrderInfo> httpResponse) {
                LogUtil.printJson(new Gson().toJson(httpResponse),"订单信息");
                // The code is compared as the string "0"; any other code shows the server's
                // message and leaves the screen empty.
                if(httpResponse.getCode().equals("0")){
                    myOrderInfo = httpResponse.getData();
                    setDataDetails();
                }else{
                    ToastUtil.shortToast(CarwashOrderDetailsActivity.this,httpResponse.getMsg());
                }

            }
        });
    }


    /**
     * Empty text is rejected before the wait dialog opens, so no dialog is left showing on that
     * path; both callbacks below hide it.
     */
    private void requestOrderEvaluate(){
        float rating = rating_bar.getRating();
        String contents = et_content.getText().toString();
        if(StringUtil.isEmpty(contents)){
            ToastUtil.shortToast(this,"请输入评价内容");
            return;
        }
        showWaitDialog();
        // The float rating is cast to int, which truncates, so 3.5 stars is sent as 3.
        RetrofitClient.getInstance().postOrderEvaluate(myOrderInfo.getOrder_no(), (int) rating, contents,new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(CarwashOrderDetailsActivity.this,e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext",new Gson().toJson(httpResponse));
                if(httpResponse.getCode().equals("0")){
                    ToastUtil.shortToast(CarwashOrderDetailsActivity.this,"评价成功");
                    // Hiding the panel after success mirrors the comment count above 0 check in
                    // setDataDetails.
                    ll_evaluate.setVisibility(View.GONE);
                }else{
                    ToastUtil.shortToast(CarwashOrderDetailsActivity.this,httpResponse.getMsg());
                }

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
