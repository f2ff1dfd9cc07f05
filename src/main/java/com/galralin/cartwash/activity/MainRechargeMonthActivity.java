/*
 * Lets the user buy a month wash card for one station and pay for it. A station comes either from
 * the launching intent (activity_type 100) or from the DeviceInfoActivity result. Each path calls
 * dataListRequest, which refills the card options and copies the first option into the Money,
 * discount, activity_id, Content and Day fields; tapping the grid later overwrites the same
 * fields. On confirm, onClick checks the station and plate, builds an RSA-encrypted key from an
 * MD5 of Money, and sends the order by payment-list position to Payment or to the two-step balance
 * flow. Separate requests load the user's current card, the purchase rules page and the user's
 * plates for a wheel dialog.
 */
package com.galralin.cartwash.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MainRechargeAdapter;
import com.galralin.cartwash.adapter.MainRechargeTypeAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.BalancePayInfo;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.MonthCardInfo;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.bean.RechargeCardInfo;
import com.galralin.cartwash.dialog.BottomDialog;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.security.RSACipherStrategy;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.MD5Util;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.MyGridView;
import com.galralin.cartwash.widget.MyListView;
import com.galralin.cartwash.widget.wheelview.WheelView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen for buying a month card; the selected card option lives in plain fields that the grid
 * listener, dataListRequest and the confirm path all share.
 */
public class MainRechargeMonthActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;
    @BindView(R.id.tv_common_title_right)
    TextView tv_common_title_right;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.ll_car_no_select)
    LinearLayout llCarNoSelect;
    /**
     * Payment-method list; its checked position chooses the payment call in onClick.
     */
    @BindView(R.id.lv_view)// 充值方式
            MyListView lv_view;
    MainRechargeTypeAdapter mainRechargeTypeAdapter;

    /**
     * Grid of month-card options for the current station.
     */
    @BindView(R.id.gv_view)
    MyGridView gv_view;
    MainRechargeAdapter mainRechargeAdapter;
    /**
     * Shared with mainRechargeAdapter and refilled in place by dataListRequest, so the adapter
     * keeps the same list reference; onClick refuses payment while it is empty.
     */
    List<RechargeCardInfo> dataAllList = new ArrayList<>();

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_remaining_days)
    TextView tvRemainingDays;
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @BindView(R.id.iv_wash_car_card)
    ImageView ivWashCarCard;
    /**
     * Bound to the same view id as tv_car_no, so both fields refer to one view: the current card's
     * plate written here is what onClick later reads as car_no unless the wheel dialog replaces
     * it.
     */
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;

    @BindView(R.id.web_view) // 购买规则
            WebView webview;

    // 支付方式
    String Balance = PropertyUtil.getPropertyUtil().getUserInfo().getBalance();
    /**
     * The order here matches checked positions 0, 1 and 2 in onClick; images must keep the same
     * order.
     */
    final String[] types = {"微信支付", "支付宝支付", "剩余 (¥ " + Balance + ")"};
    final int[] images = {R.mipmap.icon_weixin, R.mipmap.icon_zhi, R.mipmap.icon_yu_e};


    /**
     * Creates and sends orders for the first two payment methods.
     */
    private final Payment payment = new Payment(this);
    /**
     * Passed to the card-list request, the grid adapter and both Payment calls; nothing here
     * changes it.
     */
    private int type = 2;
    /**
     * Activity id of the selected card option; it stays 0 until an option list loads.
     */
    private int activity_id = 0;
    /**
     * Taken from the launching intent; only the value 100 brings a preselected station.
     */
    private int activity_type = 0;

    // 车牌号选择
    private List<MyCarLoveInfo> carLoveInfoTypeList = new ArrayList<>();
    private List<String> carLoveInfoTypeStringList = new ArrayList<>();
    /**
     * Kept between dialog openings, so the wheel reopens on the plate picked last time.
     */
    private int carLoveInfoTypeIndex;
    /**
     * Discounted price and discount of the selected option, kept as the server's strings; both are
     * empty until a list loads.
     */
    private String Money = "", discount = "";


    /**
     * MakeOrder_type "1" shows the plate row and makes a plate required on confirm.
     */
    private String device_no = "", car_no = "", device_name = "", MakeOrder_type = "", Content = "";
    /**
     * Day count of the selected option, shown in the balance confirmation dialog.
     */
    private int Day;
    /**
     * Reused for every confirm; initPublicKey is called again each time before encrypting.
     */
    private RSACipherStrategy rsaCipherStrategy = new RSACipherStrategy();

    /**
     * 加载布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_recharge_month_card;
    }

    /**
     * Sets up the titles, the optional preselected station, the option grid, the payment list, the
     * rules page and the current-card request.
     */
    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("购买月卡");
        tv_common_title_right.setText("我的卡");

        // Without activity_type 100, tv_title stays empty until DeviceInfoActivity returns a
        // station, and confirm is refused with a toast.
        activity_type = getIntent().getIntExtra("activity_type", 0);
        if (activity_type == 100) {

            device_no = getIntent().getStringExtra("device_no");
            device_name = getIntent().getStringExtra("deviceName");
            MakeOrder_type = getIntent().getStringExtra("makeOrder_type");
            tv_title.setText(device_name);
            // T洗车车牌号
            if ("1".equals(MakeOrder_type)) {
                llCarNoSelect.setVisibility(View.VISIBLE);
            } else {
                llCarNoSelect.setVisibility(View.GONE);
            }
            dataListRequest();
        }


        mainRechargeAdapter = new MainRechargeAdapter(this, dataAllList, type);
        gv_view.setAdapter(mainRechargeAdapter);
        // Position 0 is preselected to match the values dataListRequest copies from the first
        // option.
        mainRechargeAdapter.setSelectedPosition(0);
        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mainRechargeAdapter.setSelectedPosition(position);
                mainRechargeAdapter.notifyDataSetChanged();
                // Copies the tapped option into the fields the confirm path reads; tapping
                // position 2, for example, makes Money the third option's discounted price.
                Money = dataAllList.get(position).getDisMoney();
                discount = dataAllList.get(position).getDiscount();
                activity_id = dataAllList.get(position).getActivity_id();
                Content = dataAllList.get(position).getContent();
                Day = dataAllList.get(position).getDay();
                tvContent.setText(Content);
            }
        });
        // 选择充值方式
        selectedRechargeType();

        // 购买说明
        String webUrl = ApiService.HOST + "appapi/api/card_wash/";
        // The purchase rules page is loaded from the API host.
        initWebView(webview, webUrl);

        // 获取月卡购买情况
        WashCarCardRequest();

    }

    // 获取月卡购买情况, 没有有效月卡时显示默认图片
    private void WashCarCardRequest() {
        showWaitDialog();
        RetrofitClient.getInstance().postMyMonthRecordInfoList(1, 10, new BaseSubscriber<HttpResponse<List<MonthCardInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideWaitDialog();
                ivWashCarCard.setImageResource(R.mipmap.icon_yueka1);
            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                LogUtil.printJson(new Gson().toJson(response), "洗车卡信息");
                if (response.getCode().equals("0")) {

                    List<MonthCardInfo> dataAllList = (List<MonthCardInfo>) response.getData();
                    // A first record with a day count of 0 or less shows the default image,
                    // whatever the later records hold.
                    if (!dataAllList.isEmpty() && dataAllList.get(0).getDay() > 0) {
                        tvCarNo.setText(dataAllList.get(0).getCar_no());
                        tvDeviceName.setText(dataAllList.get(0).getTitle());
                        tvRemainingDays.setText("剩余 " + dataAllList.get(0).getDay() + " 天");
                        tvEffectiveDate.setText("有效期至 " + dataAllList.get(0).getEnd_time());
                    } else {
                        ivWashCarCard.setImageResource(R.mipmap.icon_yueka1);
                    }

                } else {
                    ToastUtil.shortToast(MainRechargeMonthActivity.this, response.getMsg());
                    ivWashCarCard.setImageResource(R.mipmap.icon_yueka1);
                }
            }
        });
    }

    // 选择充值方式
    private void selectedRechargeType() {

        // Payment labels and icons are paired by index.
        mainRechargeTypeAdapter = new MainRechargeTypeAdapter(this, types, images);
        lv_view.setAdapter(mainRechargeTypeAdapter);
        // Position 0 is checked by default, so confirming without a tap uses postWechatPayOrder.
        mainRechargeTypeAdapter.setCheckedPosition(0);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mainRechargeTypeAdapter.setCheckedPosition(position);
                mainRechargeTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    @OnClick({R.id.common_iv_back, R.id.tv_common_title_right, R.id.tv_sure,
            R.id.ll_car_no_select, R.id.ll_device_no_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_common_title_right:
                startActivity(new Intent(this, MyMonthCardRecordListActivity.class));
                break;
            case R.id.ll_device_no_select:
                // Request code 100 is matched in onActivityResult to read the chosen station.
                startActivityForResult(new Intent(this, DeviceInfoActivity.class), 100);
                break;
            case R.id.ll_car_no_select:// 选择车牌号

                // Loads the user's plates first; the wheel dialog or the plate input screen opens
                // from that callback.
                getCarNoCategoryRquest();
                break;
            case R.id.tv_sure:// 确定购买

                // Plate and station name are read from the screen, so a plate shown by
                // WashCarCardRequest or by the wheel dialog both count.
                car_no = tv_car_no.getText().toString();
                device_name = tv_title.getText().toString();
                if (StringUtil.isEmpty(device_name)) {
                    ToastUtil.shortToast(this, "请选择设备");
                    return;
                } else if (MakeOrder_type.equals("1")) {
                    if (StringUtil.isEmpty(car_no)) {
                        ToastUtil.shortToast(this, "请选择车牌号");
                        return;
                    }
                }

                // The key is the 32-character MD5 of Money, then the MD5 of that hash joined with
                // a fixed suffix; the result is RSA-encrypted below.
                String MD5 = MD5Util.MD5(Money, 32);
                String Key = MD5Util.MD5(MD5 + "YOUR_SALT", 32);
                // IO读取本地文件，实例化文件，生成字符公钥串
                InputStream inPublic = null;
                String encryptString = "";
                try {
                    inPublic = getResources().getAssets().open("rsa_public_key.pem");
                    rsaCipherStrategy.initPublicKey(inPublic);
                    encryptString = rsaCipherStrategy.encrypt(Key);// 加密后的字符

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A detected HTTP proxy blocks every payment method with a toast.
                if (isWifiProxy()) {
                    ToastUtil.shortToast(this, "请取消代理!");
                } else {
                    // An empty option list means the station has no month cards for sale.
                    if (dataAllList.size() == 0) {
                        ToastUtil.shortToast(this, "本站点暂无月卡信息");
                    } else {
                        // Positions follow the types array: 0 and 1 go to Payment with the
                        // encrypted key, and 2 uses the balance.
                        int checkedPosition = mainRechargeTypeAdapter.getCheckedPosition();
                        if (checkedPosition == 0) {
                            // 调用微信支付
                            payment.postWechatPayOrder(Money, encryptString, type, discount, activity_id, device_no, car_no);
                        } else if (checkedPosition == 1) {
                            // 调用阿里支付
                            payment.postAliPayOrder(Money, encryptString, type, discount, activity_id, device_no, car_no);
                        } else if (checkedPosition == 2) {
                            // 调用余额支付
                            BalancePayOrder();
                        }
                    }

                }


                break;
        }
    }


    /***
     * 车牌号选择框
     */
    public void dialogWheelViewCarNo(final TextView textView) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wheelview, null);
        WheelView wheelView = view.findViewById(R.id.wheelView);
        final BottomDialog dialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        // Starts at the last chosen index, so the wheel reopens where the user left it.
        wheelView.setItems(carLoveInfoTypeStringList, carLoveInfoTypeIndex);
        // 选中条目监听
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                carLoveInfoTypeIndex = selectedIndex;
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate at the last selected index is written into the given view, which
                // onClick reads as car_no.
                textView.setText(carLoveInfoTypeStringList.get(carLoveInfoTypeIndex));
                dialog.cancel();
            }
        });
    }

    /***
     * 用户选择余额调用的接口
     */

    private void BalancePayOrder() {
        showWaitDialog();
        RetrofitClient.getInstance().postBalancePayOrderMonth(activity_id,
                car_no, device_no, new BaseSubscriber<HttpResponse<BalancePayInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideWaitDialog();
                        ToastUtil.shortToast(MainRechargeMonthActivity.this, responeThrowable.message);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        hideWaitDialog();
                        LogUtil.printJson(new Gson().toJson(response), "余额支付返回的订单号");
                        if (response.getCode().equals("0")) {
                            BalancePayInfo balancePayInfo = (BalancePayInfo) response.getData();
                            // Final so the dialog's button listener can send this order number in
                            // the second request.
                            final String order_no = balancePayInfo.getOrder_no();

                            // Formats the price to two decimals; a Money of "30" shows as "30.00".
                            DecimalFormat df = new DecimalFormat("0.00");
                            // 提示框
                            new AlertDialog.Builder(MainRechargeMonthActivity.this)//
                                    .setTitle("购买洗车卡")
                                    .setMessage("支付方式：账户余额" +
                                            "\n支付金额：" + df.format(Float.parseFloat(Money)) + "元" +
                                            "\n洗车卡类型：" + Day + "天" +
                                            "\n绑定车牌：" + car_no +
                                            "\n适用站点：" + device_name
                                    )

                                    // 设置取消按钮
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    // 设置确定按钮
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The second request runs only when the user taps the
                                            // positive button; cancelling leaves the created order
                                            // unpaid.
                                            showWaitDialog();
                                            RetrofitClient.getInstance().postBalancePay(order_no,
                                                    new BaseSubscriber<HttpResponse>() {
                                                        @Override
                                                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                                            hideWaitDialog();
                                                            ToastUtil.shortToast(MainRechargeMonthActivity.this, responeThrowable.message);
                                                        }

                                                        @Override
                                                        public void onNext(HttpResponse response) {
                                                            hideWaitDialog();
                                                            LogUtil.printJson(new Gson().toJson(response), "余额支付");
                                                            if (response.getCode().equals("0")) {

                                                                // The "updateBalance" event tells any subscribers
                                                                // that the balance has changed, before the records
                                                                // screen opens.
                                                                EventBus.getDefault().post(new MessageEvent<String>("updateBalance"));
                                                                ToastUtil.shortToast(MainRechargeMonthActivity.this, response.getMsg());
                                                                startActivity(new Intent(MainRechargeMonthActivity.this, MyMonthCardRecordListActivity.class));
                                                            } else {
                                                                ToastUtil.shortToast(MainRechargeMonthActivity.this, response.getMsg());
                                                            }
                                                        }
                                                    });

                                        }
                                    })
                                    .create().show();

                        } else {
                            ToastUtil.shortToast(MainRechargeMonthActivity.this, response.getMsg());
                        }
                    }
                });
    }

    // 获取月卡列表
    private void dataListRequest() {

        showWaitDialog();
        RetrofitClient.getInstance().postRechargeCardList(type, device_no, new BaseSubscriber<HttpResponse<List<RechargeCardInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideWaitDialog();

            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(response));
                if (response.getCode().equals("0")) {

                    List<RechargeCardInfo> rechargeCardInfoList = (List<RechargeCardInfo>) response.getData();

                    // Clearing and adding, rather than assigning a new list, keeps the adapter's
                    // reference valid.
                    dataAllList.clear();
                    dataAllList.addAll(rechargeCardInfoList);
                    mainRechargeAdapter.notifyDataSetChanged();

                    // 站点没有月卡时列表为空
                    if (!dataAllList.isEmpty()) {
                        // Seeds the selection fields from the first option, mirroring the
                        // preselection of position 0 made in initView. If the new list is empty,
                        // the previous values stay, but onClick refuses payment in that case.
                        Money = dataAllList.get(0).getDisMoney();// 原始化第一个选中item的值
                        discount = dataAllList.get(0).getDiscount();
                        activity_id = dataAllList.get(0).getActivity_id();
                        Content = dataAllList.get(0).getContent();
                        Day = dataAllList.get(0).getDay();
                        tvContent.setText(Content);
                    }

                } else {
                    ToastUtil.shortToast(MainRechargeMonthActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Sets up the rules WebView with JavaScript, wide viewport and no caching, so the page is
     * fetched again each time the screen opens.
     */
    public void initWebView(WebView mWebView, String url) {

        mWebView.getSettings().setJavaScriptEnabled(true); // 设置应用支持JavaScript脚本
        mWebView.getSettings().setLoadsImagesAutomatically(true); // webview加载图片（加载资源
        mWebView.getSettings().setSupportZoom(false); // 不支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false); // 不显示缩放工具
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // 不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(url);
        // The client is set after loadUrl but before the page finishes, so links tapped later
        // still go through it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links go to the system through ACTION_VIEW; any other URL loads in this
                // same WebView, and returning true keeps the WebView from loading it a second
                // time.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // 由应用接管网页加载
                return true;
            }
        });
    }

    /**
     * 获取车牌号
     */
    private void getCarNoCategoryRquest() {
        // Fetches the user's plates with no wait dialog; a non-"0" code is ignored without a
        // message.
        RetrofitClient.getInstance().postMyCarLoveList(new BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtil.shortToast(MainRechargeMonthActivity.this, responeThrowable.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyCarLoveInfo>> response) {
                Log.i("onNext", new Gson().toJson(response));
                if (response.getCode().equals("0")) {
                    carLoveInfoTypeList = response.getData();
                    if (carLoveInfoTypeList.size() > 0) {
                        // A new list is built on each load, so plates from an earlier call do not
                        // remain.
                        carLoveInfoTypeStringList = new ArrayList<>();
                        for (int i = 0; i < carLoveInfoTypeList.size(); i++) {
                            carLoveInfoTypeStringList.add(carLoveInfoTypeList.get(i).getCar_no());
                        }
                        dialogWheelViewCarNo(tv_car_no);
                    } else {
                        // With no saved plates, opens plate input with typeString "99" and request
                        // code 111; a result code of 200 reloads the plates.
                        Intent intent = new Intent(MainRechargeMonthActivity.this, CarnoInputActivity.class);
                        intent.putExtra("typeString", "99");
                        startActivityForResult(intent, 111);
                    }
                }
            }
        });
    }

    /**
     * 多个请求回调
     **/

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code this screen expects from plate input, not Activity.RESULT_OK.
        if (resultCode == 200 && requestCode == 111) {
            getCarNoCategoryRquest();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Repeats the intent branch of initView, but reads the result keys "title" and
            // "make_order_type", then reloads the options for the new station.
            device_no = data.getStringExtra("device_no");
            device_name = data.getStringExtra("title");
            MakeOrder_type = data.getStringExtra("make_order_type");
            tv_title.setText(device_name);
            // T洗车车牌号
            if (MakeOrder_type.equals("1")) {
                llCarNoSelect.setVisibility(View.VISIBLE);
            } else {
                llCarNoSelect.setVisibility(View.GONE);
            }
            dataListRequest();
        }


    }

    /***
     * 判断是否设置了代理
     *
     * @return
     */
    public boolean isWifiProxy() {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            // From Ice Cream Sandwich onward, the proxy is read from JVM system properties instead
            // of the older Proxy calls.
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(this);
            proxyPort = Proxy.getPort(this);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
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
