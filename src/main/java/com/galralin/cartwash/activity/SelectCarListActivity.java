/*
 * Lists the user's saved cars for a wash device and turns the chosen car into either an immediate
 * wash order or a hand-off to the wash-mode screen. Launch extras set the device number, whether
 * the tutorial overlay repeats, and the mode: More_type 0 orders at once with Default_wash_type,
 * and any other value forwards car and device to WashingCarModelActivity. initView starts a guide
 * audio track, loads a help page into the WebView and builds the list. The first list load drives
 * what follows: an empty list redirects to car entry, and a non-empty one shows the guide overlay.
 * A successful deletion, or a 200 result for request 111, clears dataAllList and loads it again.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.SelectCarListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择车辆页面
public class SelectCarListActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;
    @BindView(R.id.iv_common_right)
    ImageView iv_common_right;
    @BindView(R.id.rcl_view)
    SwipeMenuRecyclerView rcl_view;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Device number from the launch intent. It goes into the order request and into each app
     * screen opened from here.
     */
    private String device_no;
    /**
     * Defaults to true when the extra is absent. It is handed to alwaysShow, so the guide can
     * appear on every visit instead of once for its label.
     */
    private Boolean isShow;
    /**
     * 0, also the value when the extra is missing, means a tap orders immediately; any other value
     * sends the car to the wash-mode screen instead.
     */
    private int More_type;
    /**
     * Wash type sent with the order and passed on to the car entry and recharge screens; 0 when
     * the extra is missing.
     */
    private int Default_wash_type;
    SelectCarListRclAdapter adapter;
    /**
     * Given to the adapter and only changed in place (addAll, clear), never reassigned. Each
     * change is followed by notifyDataSetChanged, and tap and menu positions index straight into
     * it.
     */
    List<MyCarLoveInfo> dataAllList = new ArrayList<>();
    /**
     * Footer used as the load-state indicator. It is assigned in initRclAdapter, so
     * dataListRequest must not run before that.
     */
    EmptyLayout emptyLayout;

    /**
     * Gets the guide track in initView and starts once prepared. It is paused before leaving by
     * back, the close button, the add button or a car choice, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_list;
    }

    @Override
    protected void setStatusBar() {
        // On M and later the bar is fully transparent (alpha 0). Earlier versions get a
        // semi-opaque bar with alpha 112 out of 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 112, null);
        }
        // Asks for dark status-bar icons and lays content out under the bar. The light-status-bar
        // flag takes effect only from M, so older versions depend on the tinted bar set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void initView() {
        super.initView();
        // All four extras are read before the list is built, because the first load and every
        // order path use them.
        device_no = getIntent().getStringExtra("device_no");
        isShow = getIntent().getBooleanExtra("isShow", true);
        More_type = getIntent().getIntExtra("More_type", 0);
        Default_wash_type = getIntent().getIntExtra("Default_wash_type", 0);

        iv_common_right.setImageResource(R.mipmap.icon_add);
        tv_common_title_name.setText("选择车辆");
        iv_common_right.setVisibility(View.VISIBLE);
        // Turns off swipe-to-dismiss of whole rows. The side delete menu is set up separately in
        // initRclAdapter.
        rcl_view.setItemViewSwipeEnabled(false);
        initWebView(webview, ApiService.HOST + "appapi/api/gong_detail/");
        try {
            // Prepares asynchronously so the network fetch does not block the UI thread, and
            // playback begins in onPrepared. An IOException from setDataSource is only logged, and
            // the page then stays silent.
            mediaPlayer.setDataSource("https://api.carservice.example/public/mp3/guide3.mp3");
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Last step: builds the list and fires the first car-list request.
        initRclAdapter();

    }

    /**
     * Called only after a load that returned at least one car, so index 0 exists. The overlay
     * highlights tvGuide. Tapping the overlay's own tv_guide acts like choosing the first car in
     * the list.
     */
    private void Guide() {
        NewbieGuide.with(this).setLabel("1")
                .alwaysShow(isShow)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvGuide)
                        .setBackgroundColor(getResources().getColor(R.color.black_lucent))
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.view_guide_three, R.id.tv_guide)//引导页布局，点击跳转下一页或者消失引导层的控件id
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView textView = view.findViewById(R.id.tv_guide);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mediaPlayer.pause();
                                        // Same branch as a row tap, but always for the first car.
                                        if (More_type == 0) {
                                            orderAddRequest(dataAllList.get(0).getCar_no(), Default_wash_type);
                                        } else {
                                            Intent intent = new Intent(SelectCarListActivity.this, WashingCarModelActivity.class);
                                            intent.putExtra("car_no", dataAllList.get(0).getCar_no());
                                            intent.putExtra("device_no", device_no);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            }
                        }))

                .show();

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Both views are wired to this method by SelectCarListActivity_ViewBinding, which debounces
     * their clicks.
     */
    @OnClick({R.id.common_iv_back, R.id.iv_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                mediaPlayer.pause();
                finish();
                break;
            case R.id.iv_common_right:
                mediaPlayer.pause();
                Intent intent = new Intent(SelectCarListActivity.this, CarnoInputActivity.class);
                intent.putExtra("typeString", "100");
                intent.putExtra("Default_wash_type", Default_wash_type);
                intent.putExtra("device_no", device_no);
                // Request code 111 matches the check in onActivityResult.
                startActivityForResult(intent, 111);
                finish();
                break;

        }
    }

    /**
     * JavaScript and file access are on, and caching is off, so the page is fetched fresh each
     * time. The client is set after loadUrl but still handles the links the page opens later.
     */
    public void initWebView(WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true); //设置js可用。
        webView.getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片
        webView.getSettings().setSupportZoom(false);  //不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);  //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);  //设置允许访问文件数据
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存设置，不缓存APP
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCarListRclAdapter(this, dataAllList);
        //滑动菜单

        rcl_view.setSwipeMenuCreator(mSwipeMenuCreator);
        // Each row's right menu holds one item, the delete button, so menu position 0 means
        // delete.
        rcl_view.setSwipeMenuItemClickListener(mMenuItemClickListener);

        rcl_view.setAdapter(adapter);
        rcl_view.setHasFixedSize(true);
        rcl_view.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider_white));//分割线
        rcl_view.addItemDecoration(dividerItemDecoration);


        // Maps a tap to dataAllList by position. More_type then chooses between ordering now and
        // forwarding to the wash-mode screen.
        adapter.setOnItemClickListener(new SelectCarListRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mediaPlayer.pause();
                if (More_type == 0) {
                    orderAddRequest(dataAllList.get(position).getCar_no(), Default_wash_type);
                } else {
                    Intent intent = new Intent(SelectCarListActivity.this, WashingCarModelActivity.class);
                    intent.putExtra("car_no", dataAllList.get(position).getCar_no());
                    intent.putExtra("device_no", device_no);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The empty/error layout becomes the list footer, so load state shows below any cars.
        // Tapping it retries the load.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(view);
        emptyLayout = view.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataListRequest();
            }
        });
        dataListRequest();
    }


    /**
     * Posts an order for this device and car. car_no and default_wash_type are final so the
     * recharge dialog's listener can pass them on. A wait dialog covers the request, and both
     * callbacks hide it.
     */
    private void orderAddRequest(final String car_no, final int default_wash_type) {
        showWaitDialog();
        RetrofitClient.getInstance().postOrderAdd(device_no, car_no, default_wash_type, new BaseSubscriber<PayOrderInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(SelectCarListActivity.this, e.message);
            }

            @Override
            public void onNext(final PayOrderInfo httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                // Code "0" means the order was created. Its data is the order number that is
                // handed to MainWashCarOrderActivity.
                if (httpResponse.getCode().equals("0")) {
                    Intent intent = new Intent(SelectCarListActivity.this, MainWashCarOrderActivity.class);
                    intent.putExtra("device_no", device_no);
                    intent.putExtra("order_no", httpResponse.getData());
                    startActivity(intent);
                    finish();

                } else if (httpResponse.getMsg().equals("账户余额不足")) {

                    // Only the insufficient-balance message offers a top-up. Confirming opens
                    // MainRechargeActivity with this order's device, car and wash type,
                    // MakeOrder_type "1", and the data and payment-type fields from this response.
                    // Cancel only closes the dialog.
                    new AlertDialog.Builder(SelectCarListActivity.this).setTitle("提示").setMessage(httpResponse.getMsg() + ",是否立即充值?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(SelectCarListActivity.this, MainRechargeActivity.class);
                            intent.putExtra("device_no", device_no);
                            intent.putExtra("car_no", car_no);
                            intent.putExtra("wash_type", default_wash_type);
                            intent.putExtra("MakeOrder_type", "1");

                            intent.putExtra("data", httpResponse.getData());
                            intent.putExtra("pay_type", httpResponse.getType());
                            intent.putExtra("pay_type_id", httpResponse.getPay_type_id());
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();
                } else {
                    // Any other refusal just shows the server's message.
                    ToastUtil.shortToast(SelectCarListActivity.this, httpResponse.getMsg());

                }
            }
        });
    }


    private void dataListRequest() {
        // The footer shows loading while the request runs. A reply hides it, or shows no data when
        // the list is empty; a failure or a refusal shows the network error. Tapping the footer retries
        // this request.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Appends the reply to dataAllList instead of replacing it. Deletion and the activity
        // result clear the list before calling here.
        RetrofitClient.getInstance().postMyCarLoveList(new BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(SelectCarListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    List<MyCarLoveInfo> cars = (List) httpResponse.getData();
                    dataAllList.addAll(cars);
                    adapter.notifyDataSetChanged();

                    // An empty list sends the user straight to car entry with the same extras as
                    // the add button and closes this screen. Otherwise the guide is shown for the
                    // first car.
                    if (dataAllList.size() <= 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        Intent intent = new Intent(SelectCarListActivity.this, CarnoInputActivity.class);
                        intent.putExtra("typeString", "100");
                        intent.putExtra("Default_wash_type", Default_wash_type);
                        intent.putExtra("device_no", device_no);
                        startActivityForResult(intent, 111);
                        finish();
                    } else {
                        Guide();
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    ToastUtil.shortToast(SelectCarListActivity.this, httpResponse.getMsg());
                }
            }
        });
    }


    /**
     * Adds one right-side delete item per row, 70dp wide and as tall as the row. viewType is
     * ignored, so every row gets the same menu.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);
            rightMenu.addMenuItem(new SwipeMenuItem(SelectCarListActivity.this) // 添加菜单到右侧。
                            .setBackground(R.color.login_btn_color)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(itemWidth)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));



        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the request. getAdapterPosition gives the row, and
            // getPosition gives the item within the menu, where 0 is delete.
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            if (position == 0) {
                deleteCarLoveRequest(dataAllList.get(adapterPosition).getCar_no());
            }

        }


    };

    /**
     * On success the whole list is cleared and fetched again instead of removing one row, so the
     * display follows the server. On failure the list stays as it is and the message is shown.
     */
    private void deleteCarLoveRequest(String carno) {
        showWaitDialog();
        RetrofitClient.getInstance().postDeleteCarLove(carno, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(SelectCarListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    dataAllList.clear();
                    adapter.notifyDataSetChanged();
                    dataListRequest();
                } else {
                    ToastUtil.shortToast(SelectCarListActivity.this, httpResponse.getMsg());
                }
            }

        });

    }

    @Override
    public void onBackPressed() {
        mediaPlayer.pause();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Frees the player. It must not be used after this.
        mediaPlayer.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result for request 111, which is the car entry screen, triggers a reload. Any
        // other result is ignored.
        if (resultCode == 200 && requestCode == 111) {
            //重新刷新
            dataAllList.clear();
            adapter.notifyDataSetChanged();
            dataListRequest();
        }
    }


}
