/*
 * Collects a refund request. The screen shows the amount passed in the "Money" extra. The user
 * picks a reason from a server-supplied list on a bottom wheel dialog, or fills in the card
 * details by photographing a bank card. The form is checked and sent only after a confirmation
 * dialog. An OCR access token is requested in initView, and until its callback sets hasGotToken
 * the scan button only shows a toast. The card photo goes to CameraActivity, returns through
 * onActivityResult and is recognised into the account and bank fields.
 */
package com.galralin.cartwash.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.BankCardInfo;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.RefunReasonInfo;
import com.galralin.cartwash.dialog.BottomDialog;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.FileUtil;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.EditTextClearable;
import com.galralin.cartwash.widget.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */

public class MyRefundApplyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_refund_apply;
    }

    /**
     * These view fields are package-private so MyRefundApplyActivity_ViewBinding can assign them
     * from the layout returned by getLayoutId.
     */
    TextView tv_common_title_name;

    /**
     * Shows the amount with a "¥ " prefix in initView; setDataEmpty later sets it to "0.00"
     * without the prefix.
     */
    TextView tv_money;
    EditTextClearable ed_refund_reason;
    EditTextClearable et_account;
    EditTextClearable et_bank;
    EditTextClearable et_user_realname;
    EditTextClearable et_id_number;

    /**
     * Snapshot of the form taken when btn_sure is pressed. requestRefundApply sends these values,
     * so text edited after the confirmation dialog opens is not sent.
     */
    private String refundReason,account,bank,user_realname,id_number;

    //识别开始---------------------
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Set only from the OCR token callback, which can run after initView returns. It stays false
     * if token initialisation fails, because onError only prints the stack trace.
     */
    private boolean hasGotToken = false;

    /**
     * Parallel lists: RefunReasonStringList holds the titles of RefunReasonList in the same order,
     * so one wheel index maps to both. Both are replaced on each successful reason request.
     */
    private List<RefunReasonInfo> RefunReasonList = new ArrayList<>();
    private List<String> RefunReasonStringList = new ArrayList<>();

    /**
     * Wheel position of the chosen reason, kept between openings so the wheel reopens on the last
     * choice. If the third of three reasons was picked, this is 2, and a later list of only 2
     * titles resets it to 0 before the wheel opens.
     */
    private int RefunReasonIndex;

    @Override
    public void initView() {
        super.initView();
        initAccessTokenWithAkSk();
        tv_common_title_name.setText("申请退款");
        // The extra is shown as given; if it is missing, string concatenation shows "¥ null".
        String money = getIntent().getStringExtra("Money");
        tv_money.setText("¥ " + money);
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),
                "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Returns whether the OCR token has arrived and shows a toast when it has not; callers stop on
     * false.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtil.shortToast(this, "token还未成功获取");
        }
        return hasGotToken;
    }
    //识别结束---------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.btn_sure:
                refundReason = ed_refund_reason.getText().toString();
                account = et_account.getText().toString();
                bank = et_bank.getText().toString();
                user_realname = et_user_realname.getText().toString();
                id_number = et_id_number.getText().toString();
                // Checks run in form order and return at the first failure, so each press shows at
                // most one toast.
                if(StringUtil.isEmpty(refundReason)){
                    ToastUtil.shortToast(this,"请选择/填写退款原因");
                    return;
                }
                // A reason of exactly "其他" passes the empty check but is refused, so the user has
                // to replace it with their own text.
                if(refundReason.equals("其他")){
                    ToastUtil.shortToast(this,"必须填写退款原因");
                    return;
                }
                if(StringUtil.isEmpty(account)){
                    ToastUtil.shortToast(this,"请填写银行卡号");
                    return;
                }
                if(StringUtil.isEmpty(bank)){
                    ToastUtil.shortToast(this,"请填写开户行");
                    return;
                }
                if(StringUtil.isEmpty(user_realname)){
                    ToastUtil.shortToast(this,"请填写户名");
                    return;
                }
                if(StringUtil.isEmpty(id_number)){
                    ToastUtil.shortToast(this,"请填写身份证号");
                    return;
                }

                // Nothing is sent yet; the request goes out only from the positive button. With
                // setCancelable(false), back or an outside tap cannot close the dialog, so the
                // user must choose 修改 or 确定.
                new AlertDialog.Builder(MyRefundApplyActivity.this).setTitle("温馨提示")
                        .setMessage("银行卡号：" + account + "\n开户行：" + bank+
                                "\n户    名："+ user_realname+"\n身份证："+id_number)
                        .setCancelable(false).setNegativeButton("修改", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 修改 only closes the dialog; the form keeps its text for editing.
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestRefundApply();
                    }
                }).create().show();
                break;
            case R.id.im_scan_scan://银行卡识别
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(MyRefundApplyActivity.this, CameraActivity.class);
                // The same FileUtil.getSaveFile call supplies the path that onActivityResult hands
                // to recognition.
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                // REQUEST_CODE_BANKCARD lets onActivityResult pick out this capture's result.
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.btn_refund_record://退款记录
                startActivity(new Intent(MyRefundApplyActivity.this,MyRefundRecordListActivity.class));
                break;
            case R.id.rl_buy_card://去购卡
                startActivity(new Intent(MyRefundApplyActivity.this,MainRechargeMonthActivity.class));
                break;
            case R.id.rl_select_reason://选择原因
                selectRefundReason();
                break;
        }
    }

    /**
     * Asks the server for reasons on every tap instead of caching them. The wheel opens only for
     * code "0" with at least one reason, so an empty list or another code shows nothing.
     */
    private void selectRefundReason() {
        RetrofitClient.getInstance().postRefunReasonList(new BaseSubscriber<HttpResponse<List<RefunReasonInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(MyRefundApplyActivity.this,e.message);
            }

            @Override
            public void onNext(HttpResponse<List<RefunReasonInfo>> result) {
                LogUtil.printJson(new Gson().toJson(result),"退款原因");
                if(result.getCode().equals("0")){
                    RefunReasonList = result.getData();
                    if(RefunReasonList.size()>0){
                        // A fresh list is built so titles from an earlier opening are not appended
                        // a second time.
                        RefunReasonStringList = new ArrayList<>();
                        for(int i=0;i<RefunReasonList.size();i++){
                            RefunReasonStringList.add(RefunReasonList.get(i).getTitle());
                        }
                        // A shorter list than at the last opening starts the wheel at the top.
                        if (RefunReasonIndex >= RefunReasonStringList.size()) {
                            RefunReasonIndex = 0;
                        }
                        dialogWheelViewReason(ed_refund_reason);

                    }
                }
            }
        });
    }


    /**
     * 退款原因选择
     *
     */
    public void dialogWheelViewReason(final TextView textView) {
        // Scrolling writes RefunReasonIndex at once, even if the user then cancels, so the next
        // opening starts at the scrolled position. Only 确定 writes the title into textView.
        final View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_wheelview, null);
        final WheelView wheelView = outerView.findViewById(R.id.wheelView);
        final BottomDialog bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(outerView);
        bottomDialog.show();

        TextView tv_cancle = outerView.findViewById(R.id.tv_cancle);
        TextView tv_sure = outerView.findViewById(R.id.tv_sure);

        wheelView.setItems(RefunReasonStringList, RefunReasonIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                RefunReasonIndex = index;
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen title lands in ed_refund_reason, which can also be edited by hand and
                // is what onClick validates.
                textView.setText(RefunReasonStringList.get(RefunReasonIndex));
                bottomDialog.cancel();
            }
        });
    }


    /**
     * 申请退款
     */
    private void requestRefundApply() {
        // The wait dialog is hidden again in both onError and onNext.
        showWaitDialog();
        // Sends the snapshot taken when btn_sure was pressed, not the current field contents.
        RetrofitClient.getInstance().postUserCash(account,bank,user_realname,id_number,refundReason, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MyRefundApplyActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse result) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(result));
                String code = result.getCode();
                // Only code "0" counts as success. Any other code shows the server message and
                // keeps the form filled so the user can correct it and resend.
                if (code.equals("0")) {

                    // Lets EventBus subscribers of MessageEvent refresh the balance after the
                    // refund is filed.
                    EventBus.getDefault().post(new MessageEvent<String>("updateBalance"));
                    ToastUtil.shortToast(MyRefundApplyActivity.this, "申请成功");
                    startActivity(new Intent(MyRefundApplyActivity.this,MyRefundRecordListActivity.class));
                    // The form is cleared after the record list is started, so returning to this
                    // screen shows empty account fields.
                    setDataEmpty();
                } else {
                    ToastUtil.shortToast(MyRefundApplyActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 清空数据
     */
    private void setDataEmpty() {
        // Resets the amount and the four account fields; the reason field keeps its text.
        tv_money.setText("0.00");
        et_account.setText("");
        et_bank.setText("");
        et_user_realname.setText("");
        et_id_number.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回后识别银行卡
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            RecognizeServiceActivity.recBankCard(MyRefundApplyActivity.this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeServiceActivity.ServiceListener() {
                @Override
                public void onResult(String result) {
                    LogUtil.printJson(result, "银行卡识别");
                    // Card number and bank name are read before the type is checked. Only type 1
                    // puts them into the form; the other types only show a toast.
                    BankCardInfo bankCardInfo = new Gson().fromJson(result, BankCardInfo.class);
                    String bank_card_number = bankCardInfo.getResult().getBank_card_number();
                    String bank_name = bankCardInfo.getResult().getBank_name();
                    int bank_card_type = bankCardInfo.getResult().getBank_card_type();
                    switch (bank_card_type) {
                        case 0://无法识别
                            ToastUtil.shortToast(MyRefundApplyActivity.this, "不能识别,请重试");
                            break;
                        case 1://可绑定的银行卡
                            et_account.setText(bank_card_number);
                            et_bank.setText(bank_name);
                            break;
                        case 2://信用卡
                            ToastUtil.shortToast(MyRefundApplyActivity.this, "不能绑定信用卡");
                            break;
                        default:
                            ToastUtil.shortToast(MyRefundApplyActivity.this, "识别错误,请重试");
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR instance used for the token in initView.
        OCR.getInstance(this).release();
    }
}
