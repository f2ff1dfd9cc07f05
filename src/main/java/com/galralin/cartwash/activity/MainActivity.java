/*
 * Drives the main map screen of a car-wash app. It gets one AMap location fix, loads nearby wash
 * sites from the server, draws them as markers, picks the nearest open site, plans a driving route
 * to it and shows a bottom sheet from which the user can order, scan a code or navigate. Shared
 * fields such as latLngLocation, fromLatLng, deviceId, Default_wash_type, More_type,
 * MakeOrder_type, deviceTitle, mEndPoint and distance are written by locationDistance,
 * carWashAuthority, getDeviceInfo and onDriveRouteSearched, and read later by click handlers and
 * dialogs. A successful fix must therefore arrive before distances, routes or scan requests are
 * computed. The class also handles the drawer menu, the app update download, profile refresh on
 * resume, CaptureActivity scan results and EventBus messages.
 */
package com.galralin.cartwash.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.galralin.cartwash.AppManager;
import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.AppUpdateInfo;
import com.galralin.cartwash.bean.DeviceInfo;
import com.galralin.cartwash.bean.EZvizMonitoringInfo;
import com.galralin.cartwash.bean.HomeWarnInfo;
import com.galralin.cartwash.bean.LocationCoordinateBean;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.bean.ScanOrderOpenInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.dialog.CustomerServiceDialog;
import com.galralin.cartwash.dialog.PhoneCallDialog;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.AMapUtil;
import com.galralin.cartwash.utils.DeviceUtil;
import com.galralin.cartwash.utils.DrivingRouteOverlay;
import com.galralin.cartwash.utils.GPSUtil;
import com.galralin.cartwash.utils.GlideRoundTransform;
import com.galralin.cartwash.utils.ImageLoaderUtil;
import com.galralin.cartwash.utils.LastClickTime;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.SharedPreferencesUtil;
import com.galralin.cartwash.utils.SobotUtils;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.utils.Utils;
import com.galralin.cartwash.utils.WaveView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own location, map-touch, marker-click, update-download, update-button,
 * view-click and route-search listener, so all of those callbacks arrive in the methods below and
 * share this object's fields.
 */
public class MainActivity extends BaseActivity
        implements AMapLocationListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, OnDownloadListener,
        OnButtonClickListener, View.OnClickListener, RouteSearch.OnRouteSearchListener {
    /**
     * mMapView needs its lifecycle forwarded by hand; onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy below each pass the matching call on to it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.wv_waveview)
    WaveView wvWaveview;
    @BindView(R.id.Rl_title_bg)
    View Rl_title_bg;
    @BindView(R.id.ll_background_color)
    LinearLayout llBackgroundColor;
    @BindView(R.id.Status_bar)
    View Status_bar;
    @BindView(R.id.tv_title_warn)
    TextView tvTitleWarn;
    @BindView(R.id.iv_activity_theme)
    ImageView ivActivityTheme;
    @BindView(R.id.iv_is_read)
    ImageView ivIsRead;
    @BindView(R.id.tv_is_read)
    TextView tvIsRead;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_order_wash_car)
    ImageView ivOrderWashCar;
    @BindView(R.id.iv_scan_code_wash_car)
    ImageView ivScanCodeWashCar;
    @BindView(R.id.numberprogressbar)
    ProgressBar numberProgressBar;
    /**
     * Set true each time a location request is started (the delayed start in initView, onResume
     * and onActivityResult), and set false when the user touches the map or the activity pauses.
     */
    boolean userMoveToLocationWithMapMode = false;
    /**
     * Tag strings from the latest getDeviceInfo response; bottomDialog turns each one into a grid
     * cell.
     */
    private ArrayList<String> label;
    private AMapLocationClientOption locationOption;
    /**
     * Created in initLocation, which setUpMap calls; startLocation and stopLocation dereference
     * it, so they depend on setUpMap having run first.
     */
    private AMapLocationClient locationClient;

    /**
     * 屏幕中心marker
     */
    private Marker screenMarker = null;
    /**
     * Taken once from mMapView in setUpMap and reused by every drawing and camera call.
     */
    private AMap aMap;
    /**
     * Marker at the user's own position. onLocationChanged treats null as "no fix handled yet", so
     * only the first successful fix loads sites. onDriveRouteSearched recreates it after clearing
     * the map.
     */
    Marker locationMarker;

    /**
     * Site markers in the order their icon images finished loading; dataListLocationRequest
     * removes these before drawing a fresh set.
     */
    private List<Marker> markerListManager = new ArrayList<>();
    /**
     * Sites returned by the server, appended in dataListLocationRequestFirst. The list index i is
     * written into each marker title as i + "站点详情", which is how carWashAuthority finds the
     * LocationInfo behind a tapped marker.
     */
    private List<LocationInfo> locationInfoList = new ArrayList<>();
    /**
     * The user's cars, cleared and refetched in onResume. getDevice_no branches on whether this
     * holds exactly one car.
     */
    private List<MyCarLoveInfo> CarList = new ArrayList<>();
    /**
     * Truncated straight-line distances in metres to candidate sites, appended by
     * locationDistance; its minimum selects the nearest site.
     */
    private List<Integer> distanceList = new ArrayList<>();


    /**
     * One record per candidate site, with distance, coordinates and order settings, filled
     * alongside distanceList so the nearest distance can be matched back to its site.
     */
    private List<LocationCoordinateBean> locationCoordinateList = new ArrayList<>();
    /**
     * Every point of every polyline in this list is included in the bounds built by
     * getLatLngBounds.
     */
    protected List<Polyline> allPolyLines = new ArrayList<>();
    /*驾车路线*/
    private DriveRouteResult mDriveRouteResult;
    /**
     * Destination of the next driving route search, set by locationDistance or carWashAuthority.
     */
    private LatLonPoint mEndPoint;
    /**
     * Route origin. It is set from the first successful fix only and is not updated afterwards.
     */
    private LatLonPoint fromLatLng;
    /**
     * The only route type that searchRouteResult acts on.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    /**
     * User position from the first successful fix, null before it. getLatLngBounds,
     * locationDistance, carWashAuthority and the scan requests all dereference it.
     */
    private LatLng latLngLocation;
    private LocationInfo locationInfoSelected;
    /**
     * Cached login token, reloaded in initNavigationView and onResume; empty means logged out.
     * Most click handlers read the token from PropertyUtil again instead of using this copy.
     */
    private String token;
    /**
     * Drawer header views found in initNavigationView. tv_login_to is shown when logged out and
     * rl_login_on when logged in.
     */
    private View tv_login_to;
    private View rl_login_on;
    private TextView tv_phone;
    private TextView tv_name;
    private CircleImageView iv_center;
    /*距离*/
    private String distance;
    /**
     * Price and address of the selected device, filled by getDeviceInfo just before bottomDialog
     * reads them.
     */
    private String wash_price;
    private String address;
    /**
     * Order mode of the selected site. In bottomDialog "2" labels the button as scan-to-wash, "1"
     * opens car selection, and any other value takes the scan/navigation path.
     */
    private String MakeOrder_type;
    /**
     * Values uploaded by upSystemInfo.
     */
    private String AppVersionName;

    private String SystemModel;
    private String SystemVersion;
    private String APNType;
    /**
     * Banner colours from homeWarnText, passed to Color.parseColor.
     */
    private String Back_color;
    private String Font_color;
    /**
     * Straight-line metres to the selected site. The order button and bottomDialog compare it with
     * 200. It starts at 0 until locationDistance or carWashAuthority sets it.
     */
    private int deviceDistance;
    private String deviceId;
    private String deviceTitle;
    private double deviceLatitude;
    private double deviceLongitude;
    /**
     * Message shown in the bottom sheet when the site is unavailable.
     */
    private String StopText;
    private int Default_wash_type;
    /**
     * Chosen by the banner response; onClick maps "0" to the monthly recharge screen and "1" to
     * the plain recharge screen.
     */
    private String JumpId;
    /**
     * Support phone number from the banner response. It is also saved to SharedPreferences and
     * dialled from the customer-service dialog.
     */
    private String Kfphone;
    private int More_type;
    /**
     * Device number used to request a monitoring snapshot, both on first open and on refresh.
     */
    private String EZvizMonitoring_front;
    private String deviceNo;
    /**
     * Views of the monitoring dialog. They are reassigned every time that dialog opens, so
     * EZvizMonitoring's image callback writes to the most recently opened one.
     */
    private AVLoadingIndicatorView avLoading;
    private RelativeLayout rlRefresh;
    private TextView tvContentName;
    private ImageView ivMonitoringPicture;
    /**
     * Last location callback result, failures included; the scan button requires it to be non-null
     * with error code 0.
     */
    private AMapLocation AmapLocation;
    /**
     * Request code for CaptureActivity, checked in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0;
    private String deviceKind;
    /**
     * One callback object reused by every re-centre animation; it moves locationMarker to the
     * camera target.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * Time of the last back press that only showed the exit hint; 0 means there has been none yet.
     */
    private long firstTime = 0;

    @Override
    protected void setStatusBar() {
        // From API 23 the status bar is made fully transparent and LIGHT_STATUS_BAR gives it dark
        // icons. Older versions ignore that flag, so the bar is tinted with alpha 112 to keep the
        // light icons readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 112, null);
        }
        // LAYOUT_FULLSCREEN lets the map and title views draw beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView must receive onCreate with the saved state before the map is shown; this
        // runs after the base class has set up the screen.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Sets up the screen after the layout is bound. It starts the update check, the drawer, the
     * map (which also starts the first location request) and the permission request, then issues a
     * second location request 2000 ms later. Only the first successful fix initialises the map,
     * because onLocationChanged checks locationMarker.
     */
    @Override
    public void initView() {
        super.initView();

        //极光用户ID
        Log.e("极光注册ID", JPushInterface.getRegistrationID(this));
        // Paired with the unregister in onDestroy; onEventMessage receives events only while
        // registered.
        EventBus.getDefault().register(this);
        ivOrderWashCar.setVisibility(View.VISIBLE);
        //设置透明度
        Rl_title_bg.setAlpha(0.8f);
        Status_bar.setAlpha(0.8f);
        //漂浮动画
        wvWaveview.setDuration(2000);
        wvWaveview.setStyle(Paint.Style.FILL);
        wvWaveview.setColor(getResources().getColor(R.color.main_bar_color));
        wvWaveview.setInterpolator(new LinearOutSlowInInterpolator());
        wvWaveview.start();

        //app升级请求
        appUpdateRequest();
        initNavigationView();
        setUpMap();
        requestPermission();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                userMoveToLocationWithMapMode = true;
                startLocation();
            }
        }, 2000);

    }

    /**
     * 上传设备信息
     */
    private void upSystemInfo(String address) {
        Log.e("地址>>", address);
        SystemModel = Utils.getSystemModel();
        SystemVersion = Utils.getSystemVersion();
        AppVersionName = DeviceUtil.getAppVersionName(this);
        int type = Utils.getAPNType(this);

        switch (type) {
            case 0:
                APNType = "没有网络";
                break;
            case 1:
                APNType = "WIFI网络";
                break;
            case 2:
                APNType = "2G网络";
                break;
            case 3:
                APNType = "3G网络";
                break;
            case 4:
                APNType = "4G网络";
                break;
        }
        // Both success and failure of this upload are ignored apart from the log line, so it never
        // changes the UI.
        RetrofitClient.getInstance().postSystemInfo(SystemModel, SystemVersion, AppVersionName, APNType, address, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onNext(HttpResponse response) {
                LogUtil.printJson(new Gson().toJson(response), "设备上传信息");
                if (response.getCode().equals("0")) {


                } else {


                }


            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });

    }

    /**
     * Asks for location, storage, phone-state and camera permissions through PermissionX. An
     * explanation dialog is shown for denied ones, and a settings prompt for permanently denied
     * ones. The final result is ignored; code that needs a permission, such as the scan entry
     * points, checks it again at the time of use.
     */
    private void requestPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "为了保证程序正常工作，请您同意以下权限申请", "确定");
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
            }
        });
    }

    /**
     * Fetches the home banner for a city, or the "unknown" text after a failed fix. With code "0"
     * it sets the text, colours, jump target and support phone. Active_start "0" hides the banner
     * image; any other value shows it and loads its URL with Glide. Other codes show the server
     * message.
     */
    private void homeWarnText(String city) {
        RetrofitClient.getInstance().postHomeWarnText(city, new BaseSubscriber<HomeWarnInfo>() {
            @Override
            public void onNext(HomeWarnInfo homeWarnInfo) {
                Log.i("onNext", new Gson().toJson(homeWarnInfo));
                if (homeWarnInfo.getCode().equals("0")) {
                    tvTitleWarn.setText(homeWarnInfo.getMsg());
                    Font_color = homeWarnInfo.getFont_color();
                    Back_color = homeWarnInfo.getBack_color();
                    // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on anything else, so both colour strings must use
                    // that format.
                    tvTitleWarn.setTextColor(Color.parseColor(Font_color));
                    llBackgroundColor.setBackground(new ColorDrawable(Color.parseColor(Back_color)));
                    JumpId = homeWarnInfo.getJumpId();
                    Kfphone = homeWarnInfo.getKfphone();
                    SharedPreferencesUtil.setParam(MainActivity.this, "Kfphone", Kfphone);
                    if (homeWarnInfo.getActive_start().equals("0")) {
                        ivActivityTheme.setVisibility(View.GONE);
                    } else {
                        ivActivityTheme.setVisibility(View.VISIBLE);
                        Glide.with(MainActivity.this).load(homeWarnInfo.getImageUrl()).into(ivActivityTheme);
                    }


                } else {

                    ToastUtil.shortToast(MainActivity.this, homeWarnInfo.getMsg());

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * 计算站点距离
     */
    private void locationDistance() {
        // Measures the straight-line distance from the user to every site. Only sites with status
        // 0 and status_flag 1 become candidates. The cast truncates metres, so 1234.7 m is stored
        // as 1234.
        for (int i = 0; i < locationInfoList.size(); i++) {
            LocationInfo locationInfo = locationInfoList.get(i);
            double MarkerLatitude = Double.parseDouble(locationInfo.getLatitude());
            double MarkerLongitude = Double.parseDouble(locationInfo.getLongitude());
            int Default_wash_type = locationInfo.getDefault_wash_type();
            int More_type = locationInfo.getMore_type();
            String deviceId = locationInfo.getId();
            String device_no = locationInfo.getDevice_no();
            String WashTitle = locationInfo.getTitle();
            String WashMakeOrder_type = locationInfo.getMake_order_type();
            String WashdeviceKind = locationInfo.getDevice_kind();
            LatLng WashMarkerLatlng = new LatLng(MarkerLatitude, MarkerLongitude);
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng
                    (latLngLocation.latitude, latLngLocation.longitude), WashMarkerLatlng);
            // Both conditions are required: a site with status 0 but another flag still counts as
            // "open" in the whiteList checks elsewhere, yet never becomes a candidate here.
            if (locationInfo.getStatus() == 0 && locationInfo.getStatus_flag() == 1) {
                distanceList.add(distance);

                LocationCoordinateBean locationCoordinateBean = new LocationCoordinateBean();
                locationCoordinateBean.setDistance(distance);
                locationCoordinateBean.setLatitude(MarkerLatitude);
                locationCoordinateBean.setLongitude(MarkerLongitude);
                locationCoordinateBean.setDefault_wash_type(Default_wash_type);
                locationCoordinateBean.setMore_type(More_type);
                locationCoordinateBean.setId(deviceId);
                locationCoordinateBean.setDevice_no(device_no);
                locationCoordinateBean.setTitle(WashTitle);
                locationCoordinateBean.setMake_order_type(WashMakeOrder_type);
                locationCoordinateBean.setDevice_kind(WashdeviceKind);


                locationCoordinateList.add(locationCoordinateBean);
            }
        }


        // Selects the nearest candidate. With candidate distances 850, 320 and 1200 the minimum is
        // 320, and the matching record fills the selected-site fields and the route end point.
        // Every record that equals the minimum is applied in turn, so on a tie the last match wins
        // and the camera is animated once per match.
        if (distanceList.size() > 0) {
            //从集合中求出最小值
            Integer minDistance = Collections.min(distanceList);
            if (locationCoordinateList.size() > 0) {

                for (int i = 0; i < locationCoordinateList.size(); i++) {
                    if (minDistance == locationCoordinateList.get(i).getDistance()) {
                        deviceLatitude = locationCoordinateList.get(i).getLatitude();
                        deviceLongitude = locationCoordinateList.get(i).getLongitude();
                        deviceId = locationCoordinateList.get(i).getId();
                        deviceNo = locationCoordinateList.get(i).getDevice_no();
                        deviceDistance = locationCoordinateList.get(i).getDistance();
                        Default_wash_type = locationCoordinateList.get(i).getDefault_wash_type();
                        More_type = locationCoordinateList.get(i).getMore_type();
                        EZvizMonitoring_front = locationCoordinateList.get(i).getDevice_no();
                        MakeOrder_type = locationCoordinateList.get(i).getMake_order_type();
                        deviceTitle = locationCoordinateList.get(i).getTitle();

                        deviceKind = locationCoordinateList.get(i).getDevice_kind();
                        // Saved so that other screens can read the device kind of the selected
                        // site from SharedPreferences.
                        SharedPreferencesUtil.setParam(this, "deviceKind", deviceKind);
                        mEndPoint = new LatLonPoint(deviceLatitude, deviceLongitude);
                        LatLngBounds bounds = getLatLngBounds(deviceLatitude, deviceLongitude);
                        // Moves the camera so the user and the chosen site both fit, with 200 px
                        // padding.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                    }
                }
            }


        }
    }

    /**
     * 地图最佳视角展示对角线lat（纬度）,lng（经度）
     */
    protected LatLngBounds getLatLngBounds(double deviceLatitude, double deviceLongitude) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        //添加当前位置
        b.include(new LatLng(latLngLocation.latitude, latLngLocation.longitude));
        //添加选中的LatLng
        b.include(new LatLng(deviceLatitude, deviceLongitude));
        for (Polyline line : allPolyLines) {
            for (LatLng latLng : line.getPoints()) {
                b.include(latLng);
            }
        }
        return b.build();
    }

    /**
     * app版本升级请求
     */
    private void appUpdateRequest() {
        // Asks the server for the latest release; with code "0" its fields are handed to
        // AppUpdate, otherwise the message is shown as a toast.
        RetrofitClient.getInstance().postAppUpdate(new BaseSubscriber<HttpResponse<AppUpdateInfo>>() {
            @Override
            public void onNext(HttpResponse<AppUpdateInfo> appUpdateInfoHttpResponse) {
                LogUtil.printJson(new Gson().toJson(appUpdateInfoHttpResponse), "升级版本信息");
                if (appUpdateInfoHttpResponse.getCode().equals("0")) {
                    AppUpdateInfo appUpdateInfo = appUpdateInfoHttpResponse.getData();
                    // versionCode must be a decimal string, since Integer.parseInt throws
                    // otherwise. Literal backslash-n pairs in the description become real line
                    // breaks. Boolean.valueOf is true only for "true" in any letter case, so "1"
                    // means no forced upgrade.
                    AppUpdate(Integer.parseInt(appUpdateInfo.getVersionCode()),
                            appUpdateInfo.getVersionName(), appUpdateInfo.getApkurl(), appUpdateInfo.getApksize(),
                            appUpdateInfo.getApkDescription().replace("\\n", "\n"),
                            Boolean.valueOf(appUpdateInfo.getForcedUpgrade()));


                } else {

                    ToastUtil.shortToast(MainActivity.this, appUpdateInfoHttpResponse.getMsg());

                }


            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    /**
     * @param versionCode     版本号
     * @param versionName     版本名称
     * @param url             下载地址
     * @param apkSize         下载大小
     * @param ApkDescription  更新内容
     * @param forcedUpgrade   是否强制更新
     */
    private void AppUpdate(int versionCode, String versionName, String url, String apkSize, String ApkDescription, Boolean forcedUpgrade) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                .setDialogButtonTextColor(Color.WHITE)
                //设置点击通知栏后是否跳转到安装界面
                .setJumpInstallPage(true)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置不显示下载进度提示
                .setShowBgdToast(false)
                //设置强制更新
                .setForcedUpgrade(forcedUpgrade)
                //设置对话框按钮的点击监听
                .setButtonClickListener(this)
                //设置下载过程的监听
                .setOnDownloadListener(this);

        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("chexijie.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.icon_logo)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setApkVersionCode(versionCode)
                .setApkVersionName(versionName)
                .setApkSize(apkSize)
                .setApkDescription(ApkDescription)
                .download();
    }

    /**
     * 显示用户个人信息
     */
    private void setUserInformation(UserInfo user) {
        tv_phone.setText(user.getUser_mobile());
        tv_name.setText(user.getUser_nickname());


        ImageLoaderUtil.displayImage(this, iv_center, user.getUser_avatar(), ImageLoaderUtil.getPhotoUserImageOption());
        int No_readMsgNum = user.getNo_readMsgNum();
        if (No_readMsgNum == 0) {
            ivIsRead.setVisibility(View.GONE);
            tvIsRead.setVisibility(View.GONE);
        } else {
            tvIsRead.setText(No_readMsgNum + "");
            ivIsRead.setVisibility(View.VISIBLE);
            tvIsRead.setVisibility(View.VISIBLE);
        }

        String order_no = user.getOrder_no();
        String device_no = user.getDevice_no();
        int order_status = user.getOrder_status();
        // scanResult starts as "" and holds the last scanned text. While it contains "http" the
        // order auto-resume is skipped; the pause branch of initDataScanOpen clears it again.
        if (scanResult.contains("http")) {

            Log.e(">>>", "什么都不做");
        } else {
            if (!StringUtil.isEmpty(order_no) && !StringUtil.isEmpty(device_no)) {

                switch (order_status) {

                    case 0://未支付
                        break;
                    case 1://已支付
                        Intent intent = new Intent(this, MainWashCarOrderActivity.class);
                        intent.putExtra("device_no", device_no);
                        intent.putExtra("order_no", order_no);

                        startActivity(intent);
                        break;
                    case 2://洗车中
                        Intent intent1 = new Intent(this, MainCarWashStartActivity.class);
                        intent1.putExtra("device_no", device_no);
                        intent1.putExtra("order_no", order_no);
                        startActivity(intent1);
                        break;
                    case 3://加载中
                        Intent intent2 = new Intent(this, MainCarWashLodingActivity.class);
                        intent2.putExtra("device_no", device_no);
                        intent2.putExtra("order_no", order_no);
                        startActivity(intent2);
                        break;

                    case 4://暂停中
                        Intent intent3 = new Intent(this, MainStopCarActivity.class);
                        intent3.putExtra("device_no", device_no);
                        intent3.putExtra("order_no", order_no);

                        startActivity(intent3);
                        break;

                }
            }

        }

    }


    /**
     * 初始化抽屉
     */
    private void initNavigationView() {
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);
        tv_login_to = headerView.findViewById(R.id.tv_login_to);
        rl_login_on = headerView.findViewById(R.id.rl_login_on);
        tv_phone = headerView.findViewById(R.id.tv_phone);
        tv_name = headerView.findViewById(R.id.tv_name);
        iv_center = headerView.findViewById(R.id.iv_center);

        // Cached here for onResume and the profile error path; the menu handlers below read the
        // token again on each tap.
        token = PropertyUtil.getPropertyUtil().getUserInfo().getToken();
        tv_login_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录
                startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));
            }
        });

        rl_login_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已登录
                startActivity(new Intent(MainActivity.this, MyInformationActivity.class));

            }
        });

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // 处理导航菜单项点击事件
                switch (menuItem.getItemId()) {
                    case R.id.my_dingdan:
                        //我的订单

                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {
                            startActivity(new Intent(MainActivity.this, CarwashOrderActivity.class));

                        }

                        break;
                    case R.id.my_lovecar:

                        //我的爱车
                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {

                            startActivity(new Intent(MainActivity.this, MyCarLoveListActivity.class));

                        }

                        break;
                    case R.id.my_qianbao:
                        //我的钱包
                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {

                            startActivity(new Intent(MainActivity.this, MyQianbaoActivity.class));

                        }

                        break;
                    case R.id.my_help:
                        //帮助中心
                        startActivity(new Intent(MainActivity.this, HelpCenterActivity.class));

                        break;
                    case R.id.my_shezhi:
                        //设置
                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {
                            startActivity(new Intent(MainActivity.this, SettingActivity.class));

                        }

                        break;
                    default:
                        break;
                }

                // Returning true marks the tapped item as handled and selected.
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_activity_theme:
                // "0" opens monthly recharge with activity_type 100 for the currently selected
                // site; "1" opens plain recharge with an empty device_no. Any other value does
                // nothing.
                switch (JumpId) {
                    case "0":
                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {
                            startActivity(new Intent(MainActivity.this, MainRechargeMonthActivity.class).putExtra("activity_type", 100)
                                    .putExtra("device_no", deviceNo).putExtra("deviceName", deviceTitle).putExtra("makeOrder_type", MakeOrder_type));
                        }


                        break;

                    case "1":
                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {
                            startActivity(new Intent(MainActivity.this, MainRechargeActivity.class).putExtra("device_no", ""));
                        }

                        break;
                }


                break;
            // Scanning needs a login, a successful last fix (the scan requests send the user's
            // coordinates), and both camera and write-storage permission. Each missing condition
            // shows its own toast.
            case R.id.iv_scan_code_wash_car:
            case R.id.rl_scan:

                if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                    startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                } else {
                    if (AmapLocation != null && AmapLocation.getErrorCode() == 0) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                            startActivityForResult(new Intent(MainActivity.this, CaptureActivity.class).putExtra("type", "0"), REQUEST_SCAN);
                        } else {
                            ToastUtil.shortToast(this, "请手动开启相机权限");
                        }
                    } else {
                        ToastUtil.shortToast(this, "定位异常,请退出后再次进入");
                    }
                }



                break;

            case R.id.tv_wash_car_course:
                startActivity(new Intent(this, CourseActivity.class));

                break;
            case R.id.rl_my_message:
                //我的消息
                if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                    startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                } else {

                    startActivity(new Intent(MainActivity.this, MyMessgeActivity.class));

                }

                break;

            case R.id.ll_lovecar:
                if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                    startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                } else {

                    startActivity(new Intent(MainActivity.this, MyCarLoveListActivity.class));

                }

                break;

            case R.id.ll_qianbao:
                if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                    startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                } else {

                    startActivity(new Intent(MainActivity.this, MyQianbaoActivity.class));

                }


                break;

            case R.id.rl_user_image:
                //设置打开抽屉
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;

            // Re-centres the camera on the user over 500 ms. The callback moves locationMarker to
            // the same point at the start and again if the animation is cancelled. The tap does
            // nothing before the first fix.
            case R.id.ll_location:
                if (latLngLocation == null) {
                    break;
                }
                myCancelCallback.setTargetLatlng(latLngLocation);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLngLocation), 500, myCancelCallback);
                break;
            case R.id.ll_kefu:
                // The support dialog offers online chat, which needs a login, or a phone call. The
                // call dials Kfphone only when it is not empty and then closes the call dialog.
                CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(MainActivity.this);
                customerServiceDialog.show();
                customerServiceDialog.setDialogViewListener(new CustomerServiceDialog.DialogViewListener() {
                    @Override
                    public void onListLineClick(View v) {

                        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                        } else {

                            SobotUtils.startSobot(MainActivity.this);
                        }
                    }

                    @Override
                    public void onListPhoneClick(View v) {

                        PhoneCallDialog phoneCallDialog = new PhoneCallDialog(MainActivity.this, Kfphone,
                                R.style.dialog);
                        phoneCallDialog.show();
                        phoneCallDialog.setDialogViewListener(new PhoneCallDialog.DialogViewListener() {
                            @Override
                            public void onListSureClick(View v, String str) {
                                if (StringUtil.isEmpty(Kfphone)) {
                                    ToastUtil.shortToast(MainActivity.this, "手机号异常");

                                } else {
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Kfphone));
                                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(callIntent);


                                    phoneCallDialog.cancel();
                                }

                            }
                        });

                    }
                });


                break;
            case R.id.iv_order_wash_car:
                if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                    startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                } else {
                    // Ignores repeated taps that LastClickTime reports as too fast.
                    if (LastClickTime.isFastClick()) {
                        return;
                    }
                    // When the selected site is 200 m away or more, the nearest open site is
                    // chosen again, a route is planned and its sheet is shown. When it is closer,
                    // the code goes straight to ordering through getDevice_no.
                    if (deviceDistance >= 200) {
                        List<String> whiteList = new ArrayList<>();
                        // Collects each site's status as a string so contains("0") can tell
                        // whether any site has status 0.
                        for (int i = 0; i < locationInfoList.size(); i++) {
                            whiteList.add(locationInfoList.get(i).getStatus() + "");
                        }
                        if (whiteList.contains("0")) {

                            locationDistance();
                            searchRouteResult(ROUTE_TYPE_DRIVE, 0, mEndPoint);
                            getDeviceInfo(deviceId, Default_wash_type, More_type, true);
                        } else {
                            ToastUtil.shortToast(this, "附近暂无开启的站点");
                        }
                    } else {

                        getDevice_no(deviceId, Default_wash_type, More_type);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取设备编号
     *
     * @param device_id
     * @param Default_wash_type
     * @param More_type
     */
    private void getDevice_no(String device_id, int Default_wash_type, int More_type) {


        RetrofitClient.getInstance().postMapDeviceInfo(
                device_id,
                new BaseSubscriber<HttpResponse<DeviceInfo>>() {
                    @Override
                    public void onNext(HttpResponse<DeviceInfo> httpResponse) {
                        LogUtil.printJson(new Gson().toJson(httpResponse), "设备信息");
                        if (httpResponse.getCode().equals("0")) {
                            String device_no = httpResponse.getData().getDevice_no();

                            if (CarList.size() == 1) {
                                if (More_type == 0) {
                                    orderAddRequest(device_no, CarList.get(0).getCar_no(), Default_wash_type);
                                } else {
                                    Intent intent3 = new Intent(MainActivity.this, WashingCarModelActivity.class);
                                    intent3.putExtra("car_no", CarList.get(0).getCar_no());
                                    intent3.putExtra("device_no", device_no);
                                    startActivity(intent3);
                                }

                            } else {

                                startActivity(new Intent(MainActivity.this, SelectCarListActivity.class).
                                        putExtra("device_no", device_no).
                                        putExtra("isShow", true).
                                        putExtra("Default_wash_type", Default_wash_type)
                                        .putExtra("More_type", More_type)
                                );
                            }


                        } else {
                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }


                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtil.shortToast(MainActivity.this, responeThrowable.message);
                    }
                });

    }

    /**
     * @param device_no
     * @param car_no
     * @param Default_wash_type 创建订单
     */
    private void orderAddRequest(String device_no, String car_no, int Default_wash_type) {


        showWaitDialog();
        RetrofitClient.getInstance().postOrderAdd(
                device_no,
                car_no,
                Default_wash_type,
                new BaseSubscriber<PayOrderInfo>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                    }

                    @Override
                    public void onNext(PayOrderInfo httpResponse) {
                        hideWaitDialog();
                        Log.i("onNext", new Gson().toJson(httpResponse));
                        if (httpResponse.getCode().equals("0")) {
                            Intent intent = new Intent(MainActivity.this, MainWashCarOrderActivity.class);
                            intent.putExtra("device_no", device_no);
                            intent.putExtra("order_no", httpResponse.getData());
                            startActivity(intent);

                        } else if (httpResponse.getMsg().equals("账户余额不足")) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("提示")
                                    .setMessage(httpResponse.getMsg() + ",是否立即充值?")
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which
                                                ) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    Intent intent = new Intent(MainActivity.this, MainRechargeActivity.class);
                                                    intent.putExtra("device_no", device_no);
                                                    intent.putExtra("car_no", car_no);
                                                    intent.putExtra("wash_type", Default_wash_type);

                                                    //智能充值数据
                                                    intent.putExtra("MakeOrder_type", "1");
                                                    intent.putExtra("data", httpResponse.getData());
                                                    intent.putExtra("pay_type", httpResponse.getType());
                                                    intent.putExtra("pay_type_id", httpResponse.getPay_type_id());


                                                    startActivity(intent);
                                                }
                                            }).create().show();

                        } else {

                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }


                    }
                });

    }

    /**
     * Handles a tap on a site marker. It reads the list index back from the title: "3站点详情" gives
     * substring(0, 1) = "3", so index 3. It then fills the selected-site fields and the
     * straight-line distance, saves the device kind, opens the details sheet with isShow false and
     * starts a route search.
     */
    private void carWashAuthority(Marker marker) {

        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

        } else {
            // The centre marker and the user's marker are compared by identity and produce no
            // action.
            if (marker == screenMarker || marker == locationMarker) {

                return;
            } else {
                String markerIDTitle = marker.getTitle();
                int markerID = Integer.parseInt(markerIDTitle.substring(0, markerIDTitle.indexOf("站点详情")));
                locationInfoSelected = locationInfoList.get(markerID);
                String WashMarkerLatitude = locationInfoSelected.getLatitude();
                String WashMarkerLongitude = locationInfoSelected.getLongitude();
                deviceLatitude = Double.parseDouble(WashMarkerLatitude);
                deviceLongitude = Double.parseDouble(WashMarkerLongitude);
                LatLng WashMarkerLatlng = new LatLng(deviceLatitude, deviceLongitude);
                deviceDistance = (int) AMapUtils.calculateLineDistance(new LatLng
                        (latLngLocation.latitude, latLngLocation.longitude), WashMarkerLatlng);
                mEndPoint = new LatLonPoint(deviceLatitude, deviceLongitude);
                deviceId = locationInfoList.get(markerID).getId();
                Default_wash_type = locationInfoList.get(markerID).getDefault_wash_type();
                More_type = locationInfoList.get(markerID).getMore_type();
                EZvizMonitoring_front = locationInfoList.get(markerID).getDevice_no();
                MakeOrder_type = locationInfoList.get(markerID).getMake_order_type();
                deviceTitle = locationInfoList.get(markerID).getTitle();

                deviceKind = locationInfoList.get(markerID).getDevice_kind();
                SharedPreferencesUtil.setParam(this, "deviceKind", deviceKind);
                //验证弹框
                getDeviceInfo(deviceId, Default_wash_type, More_type, false);
                searchRouteResult(ROUTE_TYPE_DRIVE, 0, mEndPoint);
            }


        }

    }

    /**
     * @param routeType 路线类型
     * @param mode      驾车模式
     * @param to        结束位置
     */
    private void searchRouteResult(int routeType, int mode, LatLonPoint to) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                fromLatLng, to);
        if (routeType == ROUTE_TYPE_DRIVE) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }


    /**
     * Fetches one device's details into the fields bottomDialog reads: price, address, device
     * number, title, labels and stop text. The sheet opens 500 ms later with the status values
     * from this response. Failures hide the wait dialog and show a toast.
     */
    private void getDeviceInfo(String device_id, int Default_wash_type, int More_type, boolean isShow) {

        showWaitDialog();
        RetrofitClient.getInstance().postMapDeviceInfo(
                device_id,
                new BaseSubscriber<HttpResponse<DeviceInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                    }

                    @Override
                    public void onNext(HttpResponse<DeviceInfo> httpResponse) {
                        hideWaitDialog();
                        LogUtil.printJson(new Gson().toJson(httpResponse), "单个设备信息");
                        if (httpResponse.getCode().equals("0")) {
                            final String device_no = httpResponse.getData().getDevice_no();
                            wash_price = httpResponse.getData().getWash_price();
                            address = httpResponse.getData().getAddress();
                            final int Status_flag = httpResponse.getData().getStatus_flag();
                            final int Status = httpResponse.getData().getStatus();
                            deviceNo = httpResponse.getData().getDevice_no();
                            deviceTitle = httpResponse.getData().getTitle();
                            label = httpResponse.getData().getLabel();
                            StopText = httpResponse.getData().getStop_text();
                            // The Runnable captures this response's values, so the sheet shows
                            // this device even if another selection changes the fields within the
                            // 500 ms.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    bottomDialog(Status_flag, Status, isShow, Default_wash_type, More_type, device_no);

                                }
                            }, 500);


                        } else {
                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }

                    }
                });

    }

    /**
     * 站点信息底部弹框
     */
    private void bottomDialog(int status_flag, int status, boolean isShow, int Default_wash_type, int More_type, String device_no) {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_site, null);
        final Dialog aDialog = new Dialog(this, R.style.dialog);
        aDialog.setContentView(view);
        Window window = aDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Setting the width to the display width makes the sheet span the screen instead of using
        // the dialog style's default width.
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
        aDialog.show();

        TextView tv_device_name = view.findViewById(R.id.tv_device_name);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_prompt_message = view.findViewById(R.id.tv_prompt_message);
        Button btn_start = view.findViewById(R.id.btn_start);
        GridView gridview = view.findViewById(R.id.gridview);
        LinearLayout llMonitoringQueue = view.findViewById(R.id.ll_monitoring_queue);
        LinearLayout llGuidance = view.findViewById(R.id.ll_guidance);


        tv_price.setText(wash_price + "元");
        tv_address.setText(address);
        tv_device_name.setText(deviceTitle);
        // Uses the route text from the latest completed route search; the search for this site may
        // still be running when the sheet opens.
        tv_distance.setText("行驶" + distance);
        tv_prompt_message.setText(StopText);



        /*
         * 生成动态数组，加入数据
         */
        final ArrayList<HashMap<String, Object>> labelItems = new ArrayList<HashMap<String, Object>>();
        // Each label becomes a map under the key "itemText", which the adapter binds to tv_name in
        // each grid cell.
        for (int i = 0; i < label.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemText", label.get(i));
            labelItems.add(map);
        }


        /*
         * 为动态数组的数据源创建适配器
         */
        SimpleAdapter adapter = new SimpleAdapter(this, labelItems,
                R.layout.item_layout_activity, new String[]{"itemText"}, new int[]{
                R.id.tv_name});

        gridview.setAdapter(adapter);

        //按钮名称
        if (MakeOrder_type.equals("2")) {

            btn_start.setText("扫码洗车");
        } else {

            btn_start.setText("下一步");
        }

        // These three branches differ only in status_flag; each shows the same unavailable state.
        if (status_flag == 1 && status == 1) {
            btn_start.setBackgroundResource(R.drawable.nextbtn3);
            btn_start.setText("请选择其他站点");
            gridview.setVisibility(View.GONE);
            tv_prompt_message.setVisibility(View.VISIBLE);
            llMonitoringQueue.setVisibility(View.GONE);


        } else if (status_flag == 2 && status == 1) {
            btn_start.setBackgroundResource(R.drawable.nextbtn3);
            btn_start.setText("请选择其他站点");
            gridview.setVisibility(View.GONE);
            tv_prompt_message.setVisibility(View.VISIBLE);
            llMonitoringQueue.setVisibility(View.GONE);


        } else if (status_flag == 3 && status == 1) {

            btn_start.setBackgroundResource(R.drawable.nextbtn3);
            btn_start.setText("请选择其他站点");
            gridview.setVisibility(View.GONE);
            tv_prompt_message.setVisibility(View.VISIBLE);
            llMonitoringQueue.setVisibility(View.GONE);
        } else {

            gridview.setVisibility(View.VISIBLE);
            tv_prompt_message.setVisibility(View.GONE);
            llMonitoringQueue.setVisibility(View.VISIBLE);


        }

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status_flag == 1 && status == 1) {
                    aDialog.dismiss();
                    Other_Sites();
                } else if (status_flag == 2 && status == 1) {
                    aDialog.dismiss();
                    Other_Sites();
                } else if (status_flag == 3 && status == 1) {
                    aDialog.dismiss();
                    Other_Sites();
                } else {

                    if (MakeOrder_type.equals("1")) {
                        startActivity(new Intent(MainActivity.this, SelectCarListActivity.class).
                                putExtra("device_no", device_no).
                                putExtra("isShow", isShow).
                                putExtra("More_type", More_type)
                                .putExtra("Default_wash_type", Default_wash_type)
                        );
                        aDialog.dismiss();
                    } else {
                        // Within 200 m the user is treated as being at the scan machine, so the
                        // scanner opens after the same login and permission checks as the scan
                        // button.
                        if (deviceDistance <= 200) {

                            if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

                                startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

                            } else {
                                if (ContextCompat.checkSelfPermission(MainActivity.this,
                                        Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(MainActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                == PackageManager.PERMISSION_GRANTED) {
                                    startActivityForResult(new Intent(MainActivity.this, CaptureActivity.class).putExtra("type", "0"), REQUEST_SCAN);
                                } else {
                                    ToastUtil.shortToast(MainActivity.this, "请手动开启相机权限");
                                }
                            }
                            aDialog.dismiss();

                        } else {

                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("提示")
                                    .setMessage("该洗车点为扫码机，是否前往该洗车点扫码洗车?")
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which
                                                ) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setPositiveButton("导航",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {

                                                    // Navigation is offered only if at least one of the
                                                    // three map apps checked by package name is
                                                    // installed.
                                                    if (!DeviceUtil.isAvilible(MainActivity.this, "com.autonavi.minimap") &&
                                                            !DeviceUtil.isAvilible(MainActivity.this, "com.baidu.BaiduMap") &&
                                                            !DeviceUtil.isAvilible(MainActivity.this, "com.tencent.map")) {
                                                        ToastUtil.shortToast(MainActivity.this, "您的手机还未安装地图");
                                                        aDialog.dismiss();


                                                    } else {
                                                        GuideBottomDialog();
                                                        aDialog.dismiss();
                                                    }

                                                }
                                            }).create().show();

                        }
                    }
                }
            }
        });


        // Opens a snapshot dialog for the site's camera. The view fields are reassigned first so
        // that EZvizMonitoring's callback fills this dialog.
        llMonitoringQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.dialog_monitoring_queue, null);
                final Dialog dialog = new Dialog(MainActivity.this, R.style.dialog);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth(); // 宽度设置为屏幕
                window.setAttributes(p); // 设置生效
                p.y = -150;
                dialog.show();

                ivMonitoringPicture = view.findViewById(R.id.iv_monitoring_picture);
                avLoading = view.findViewById(R.id.av_loading);
                tvContentName = view.findViewById(R.id.tv_content_name);
                rlRefresh = view.findViewById(R.id.rl_refresh);

                EZvizMonitoring(EZvizMonitoring_front, dialog);
            }
        });

        // The guidance entry closes the sheet and opens the app chooser for navigation.
        llGuidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                GuideBottomDialog();

            }
        });
    }

    //地图导航
    private void GuideBottomDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_daohang_select, null);
        final Dialog aDialog = new Dialog(this, R.style.dialog);
        aDialog.setContentView(view);
        Window window = aDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
        aDialog.show();

        LinearLayout ll_gaode = view.findViewById(R.id.ll_gaode);
        LinearLayout ll_baidu = view.findViewById(R.id.ll_baidu);
        LinearLayout ll_tengxun = view.findViewById(R.id.ll_tengxun);
        View views = view.findViewById(R.id.view);
        if (DeviceUtil.isAvilible(this, "com.autonavi.minimap")) {

            ll_gaode.setVisibility(View.VISIBLE);


        } else {
            ll_gaode.setVisibility(View.GONE);
        }
        if (DeviceUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            ll_baidu.setVisibility(View.VISIBLE);

        } else {

            ll_baidu.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
        }
        if (DeviceUtil.isAvilible(this, "com.tencent.map")) {
            ll_tengxun.setVisibility(View.VISIBLE);

        } else {

            ll_tengxun.setVisibility(View.GONE);
        }


        ll_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                setUpGaodeAppByLoca();
            }
        });


        ll_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                setUpBaiduAPPByMine();

            }
        });
        ll_tengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                setUpTengxunAPPByMine();

            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();

            }
        });

    }

    /**
     * 调用高德地图App
     */
    private void setUpGaodeAppByLoca() {
        try {
            // Builds a route URI from the user's first-fix position to the selected site's
            // coordinates and title. A malformed URI is only logged.
            startActivity(Intent.getIntent("androidamap://route?sourceApplication=softname" + "&slat=" + latLngLocation.latitude
                    + "&slon=" + latLngLocation.longitude + "&sname=" + "我的位置" + "&dlat=" + deviceLatitude + "&dlon=" + deviceLongitude + "&dname=" + deviceTitle + "&dev=0&m=0&t=0"));
        } catch (URISyntaxException e) {

            e.printStackTrace();

        }
    }


    /**
     * 百度地图
     */
    void setUpBaiduAPPByMine() {
        try {
            // Site coordinates go through GPSUtil.gcj02_To_Bd09 before being put into this app's
            // intent; the other two navigation intents use them unconverted.
            double[] data = GPSUtil.gcj02_To_Bd09(deviceLatitude, deviceLongitude);
            String location = "destination=latlng:" + data[0]
                    + "," + data[1] + "|name:" + deviceTitle;
            startActivity(Intent.getIntent
                    ("intent://map/direction?" +
                            "origin=" + "我的位置" +
                            "&" + location +
                            "&mode=driving" +
                            "&src=yourCompanyName|yourAppName" +
                            "#Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;end"));

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 腾讯地图
     */
    void setUpTengxunAPPByMine() {
        try {
            // Only the destination title and coordinates are filled in; the origin parameters are
            // left empty.
            startActivity(Intent.getIntent("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + deviceTitle + "&tocoord=" + deviceLatitude + "," + deviceLongitude + "&policy=0&referer=appName"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


    }

    //周围站点
    private void Other_Sites() {
        if (StringUtil.isEmpty(PropertyUtil.getPropertyUtil().getUserInfo().getToken())) {

            startActivity(new Intent(MainActivity.this, SelectModeLoginActivity.class));

        } else {
            if (LastClickTime.isFastClick()) {
                return;
            }

            List<String> whiteList = new ArrayList<>();
            for (int i = 0; i < locationInfoList.size(); i++) {
                whiteList.add(locationInfoList.get(i).getStatus() + "");
            }
            if (whiteList.contains("0")) {

                locationDistance();
                searchRouteResult(ROUTE_TYPE_DRIVE, 0, mEndPoint);
                getDeviceInfo(deviceId, Default_wash_type, More_type, true);
            } else {
                ToastUtil.shortToast(this, "附近暂无开启的站点");
            }

        }

    }

    /**
     * 萤石云监控抓图
     */
    private void EZvizMonitoring(String device_no, Dialog dialog) {
        RetrofitClient.getInstance().postEZvizMonitoring(
                device_no,
                new BaseSubscriber<EZvizMonitoringInfo>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(EZvizMonitoringInfo httpResponse) {
                        LogUtil.printJson(new Gson().toJson(httpResponse), "萤石云监控抓图");
                        if (httpResponse.getCode().equals("0")) {
                            String imagrUrl = httpResponse.getData();
                            Glide.with(MainActivity.this)
                                    .load(imagrUrl)
                                    .centerCrop()
                                    .transform(new GlideRoundTransform(MainActivity.this, 5))
                                    .into(new GlideDrawableImageViewTarget(ivMonitoringPicture) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            ivMonitoringPicture.setVisibility(View.VISIBLE);
                                            avLoading.setVisibility(View.GONE);
                                            tvContentName.setVisibility(View.GONE);
                                            rlRefresh.setVisibility(View.VISIBLE);
                                            rlRefresh.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ivMonitoringPicture.setVisibility(View.GONE);
                                                    avLoading.setVisibility(View.VISIBLE);
                                                    tvContentName.setVisibility(View.VISIBLE);
                                                    rlRefresh.setVisibility(View.GONE);
                                                    // A refresh re-requests with the current
                                                    // EZvizMonitoring_front, which is the device
                                                    // selected at that moment.
                                                    EZvizMonitoring(EZvizMonitoring_front, dialog);
                                                }
                                            });
                                        }
                                    });


                        } else {

                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                            dialog.dismiss();
                        }

                    }
                });
    }

    /**
     * 初始化地图
     */
    private void setUpMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //设置地图界面的触摸事件监听接口
        aMap.setOnMapTouchListener(this);
        aMap.setOnMarkerClickListener(this);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        setUiSetting();

        initLocation();
    }

    private void setUiSetting() {
        UiSettings mUiSetting = aMap.getUiSettings();
        //去掉比例尺
        mUiSetting.setScaleControlsEnabled(false);
        //去掉缩放图标
        mUiSetting.setZoomControlsEnabled(false);
        //去掉定位图标
        mUiSetting.setMyLocationButtonEnabled(false);
        // The built-in location layer stays off; the user's position is drawn as locationMarker
        // instead.
        aMap.setMyLocationEnabled(false);
        mUiSetting.setCompassEnabled(false);
    }

    /**
     * Moves locationMarker to the re-centre target as soon as the target is set, and again if the
     * camera animation is cancelled. A finished animation changes nothing.
     */
    class MyCancelCallback implements AMap.CancelableCallback {

        LatLng targetLatlng;

        public void setTargetLatlng(LatLng latlng) {
            this.targetLatlng = latlng;
            if (locationMarker == null || targetLatlng == null) {
                return;
            }
            locationMarker.setPosition(targetLatlng);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onCancel() {
            if (locationMarker == null || targetLatlng == null) {
                return;
            }
            locationMarker.setPosition(targetLatlng);
        }
    }

    /**
     * 设置定位的样式
     */
    private void setupLocationStyle() {
        // Uses a transparent circle border and fill, since argb alpha is 0, so only the point icon
        // would be drawn.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 绘制跳动的marker
     */
    private void addMarkerInScreenCenter() {
        // Pins a marker to the screen pixel of the current camera target, so it stays at the
        // centre while the map pans. It cannot be clicked. Each call adds a new marker and
        // replaces the camera listener, whose finish event makes the marker jump.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection()
                .toScreenLocation(latLng);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_jump_mark, null, false);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromView(view))
                .anchor(0.5f, 0.5f));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        screenMarker.setClickable(false);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //设置跳动的marker动画
                startJumpAnimation();

            }
        });
    }

    /**
     * 绘制marker
     */
    private void addMarkersToMap(List<LocationInfo> locationInfoList) {
        // Draws one marker per site. Each marker is added only after Glide has loaded the site
        // image into the inflated view, which is then rendered to a bitmap. A site whose image
        // never loads gets no marker, and markers arrive in load order. zIndex -1 keeps them below
        // other markers.
        for (int i = 0; i < locationInfoList.size(); i++) {
            LocationInfo locationInfo = locationInfoList.get(i);
            Double MarkerLatitude = Double.parseDouble(locationInfo.getLatitude());
            Double MarkerLongitude = Double.parseDouble(locationInfo.getLongitude());
            final LatLng WashMarkerLatlng = new LatLng(MarkerLatitude, MarkerLongitude);
            // The list index in this title is what carWashAuthority parses back, so titles must
            // stay in this form and match positions in locationInfoList.
            final String title = i + "站点详情";

            final View view = LayoutInflater.from(this).inflate(R.layout.view_marker, null);
            final ImageView imageView = view.findViewById(R.id.imageView);
            Glide.with(this)
                    .load(locationInfo.getImageUrl())
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation animatino) {
                            super.onResourceReady(resource, animatino);

                            MarkerOptions markerOptions = new MarkerOptions()
                                    .anchor(0.5f, 0.5f)
                                    .position(WashMarkerLatlng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view)))
                                    .draggable(false)
                                    .zIndex(-1)
                                    .title(title);


                            Marker markerWashing = aMap.addMarker(markerOptions);
                            markerListManager.add(markerWashing);


                        }
                    });


        }


    }

    /**
     * 将布局view转bitmap
     *
     * @param view
     * @return bitmap
     */
    public Bitmap getViewBitmap(View view) {
        //打开渲染缓存
        view.setDrawingCacheEnabled(true);
        //手动测量
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //设置大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //手动渲染
        view.buildDrawingCache();
        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        // Because the view was never attached to a window, it is measured with UNSPECIFIED specs
        // at its natural size and laid out at the origin before its drawing cache is turned into
        // the icon bitmap.
        return bitmap;
    }

    /**
     * Makes the centre marker hop. The target is 60 dp above the marker, computed in screen pixels
     * and converted back to a map point. The interpolator rises and returns: f(0) = 0, f(0.25) =
     * 0.375, f(0.5) = 0.5, f(0.75) ≈ 0.067 and f(1) = 0, so over 600 ms the marker goes up and
     * falls back to its start.
     */
    public void startJumpAnimation() {
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(MainActivity.this, 60);
            LatLng target = aMap
                    .getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();

        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 60 dp at density 3.0 gives
        // 180.5, which becomes 180.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        token = PropertyUtil.getPropertyUtil().getUserInfo().getToken();
        userMoveToLocationWithMapMode = true;
        startLocation();

        if (StringUtil.isEmpty(token)) {
            //未登录
            ivIsRead.setVisibility(View.GONE);
            tvIsRead.setVisibility(View.GONE);
            tv_login_to.setVisibility(View.VISIBLE);
            rl_login_on.setVisibility(View.GONE);
            iv_center.setImageResource(R.mipmap.user_empty);


        } else {
            //已登录
            tv_login_to.setVisibility(View.GONE);
            rl_login_on.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(token)) {
            getMyInformationRequest();
            CarList.clear();
            getMyCarLoveList();
        }


    }

    @Override
    protected void onPause() {
        // Stops location updates while hidden; onResume starts them again.
        super.onPause();
        mMapView.onPause();
        stopLocation();
        userMoveToLocationWithMapMode = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching initView, and releases the location client and the
        // map view.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.shortToast(this, "再按一次退出程序");
            firstTime = secondTime;
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    /**
     * 事件总线消息处理
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent<String> messageEvent) {
        String tag = messageEvent.getMessage();

        switch (tag) {

            case "MyInformationUpdate":
                //信息中心标记已读修改信息

                getMyInformationRequest();

                break;

            case "MyCoupon":
                //优惠券界面

                List<String> whiteList = new ArrayList<>();
                for (int i = 0; i < locationInfoList.size(); i++) {
                    whiteList.add(locationInfoList.get(i).getStatus() + "");
                }
                if (whiteList.contains("0")) {

                    locationDistance();
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0, mEndPoint);
                    getDeviceInfo(deviceId, Default_wash_type, More_type, true);
                } else {
                    ToastUtil.shortToast(this, "附近暂无开启的站点");
                }
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        userMoveToLocationWithMapMode = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        carWashAuthority(marker);
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * After a successful search with at least one path, the whole map is cleared and redrawn: user
     * marker, centre marker, site markers (added again asynchronously) and the first path. The
     * path is drawn 15 px wide, without node icons, with traffic colours, and zoomed to fit. Its
     * length in metres is stored as readable text for the sheet.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                // screenMarker must already exist, which addMarkerInScreenCenter in
                // dataListLocationRequestFirst ensures before any route result can arrive.
                LatLng target = screenMarker.getPosition();
                mDriveRouteResult = result;
                final DrivePath drivePath = mDriveRouteResult.getPaths()
                        .get(0);

                // clear removes every marker and line, including those held in markerListManager
                // and the old centre marker, which is why all of them are added again here.
                aMap.clear();
                locationMarker = aMap.addMarker(new MarkerOptions()
                        .position(latLngLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                        .anchor(0.5f, 0.5f));
                locationMarker.setZIndex(-1);
                addMarkerInScreenCenter();
                addMarkersToMap(locationInfoList);

                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath,
                        mDriveRouteResult.getStartPos(),
                        mDriveRouteResult.getTargetPos(), null);

                drivingRouteOverlay.setRouteWidth(15f);//路线宽度

                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.setNodeIconVisibility(false);//隐藏导航途经点的图标 
                drivingRouteOverlay.setIsColorfulline(true);
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                int dis = (int) drivePath.getDistance();
                distance = AMapUtil.getFriendlyLength(dis);

            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AmapLocation = aMapLocation;
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            if (locationMarker == null) {
                fromLatLng = new LatLonPoint(
                        aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // 设置所在经纬度
                latLngLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String address = aMapLocation.getAddress();
                String city = aMapLocation.getCity();
                Log.e("城市>>", city);
                upSystemInfo(address);
                homeWarnText(city);
                SharedPreferencesUtil.setParam(this, "latitude", String.valueOf(latLngLocation.latitude));
                SharedPreferencesUtil.setParam(this, "longitude", String.valueOf(latLngLocation.longitude));
//设置当前地图显示为当前位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngLocation, 13));
                locationMarker = aMap.addMarker(new MarkerOptions()
                        .position(latLngLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                        .anchor(0.5f, 0.5f));
                locationMarker.setZIndex(-1);
                dataListLocationRequestFirst(latLngLocation.latitude, latLngLocation.longitude);
            }


        } else {

            String errText = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
            Log.e("AmapError", errText);
            upSystemInfo("未知");
            homeWarnText("未知");
        }
    }

    /**
     * Builds the location client with the application context, installs the options and this
     * listener, applies the location style and starts the first request.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        setupLocationStyle();
        startLocation();
    }

    /**
     * Uses high-accuracy, one-shot mode with address lookup, so each startLocation call gives a
     * single result and the 5000 ms interval does not cause repeated callbacks. Network timeout is
     * 30000 ms, and sensors, Wi-Fi scanning and cached fixes are off.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 可选，设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 可选，设置是否gps优先
        mOption.setGpsFirst(false);
        // 可选，设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        // 可选，设置定位间隔
        mOption.setInterval(5000);
        // 可选，设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        // 可选，设置是否单次定位
        mOption.setOnceLocation(true);
        // 可选，设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);
        // 可选， 设置网络请求的协议（http或者https）
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        // 可选，设置是否使用传感器
        mOption.setSensorEnable(false);
        // 可选，设置是否开启wifi扫描
        mOption.setWifiScan(false);
        // 可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(false);
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
        //当前下载进度
        numberProgressBar.setMax(100);
        numberProgressBar.setProgress((int) (1.0 * progress / max * 100));
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Exception e) {
    }


    @Override
    public void onButtonClick(int id) {
        // The progress bar is shown only once the user has chosen to update.
        if (id == OnButtonClickListener.UPDATE) {
            numberProgressBar.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 获取个人信息
     */
    private void getMyInformationRequest() {
        RetrofitClient.getInstance().postMapMyInformation(
                new BaseSubscriber<HttpResponse<UserInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        if (StringUtil.isEmpty(token)) {
                            //未登录
                            ivIsRead.setVisibility(View.GONE);
                            tvIsRead.setVisibility(View.GONE);
                            tv_login_to.setVisibility(View.VISIBLE);
                            rl_login_on.setVisibility(View.GONE);
                            iv_center.setImageResource(R.mipmap.user_empty);
                        } else {
                            //已登录
                            tv_login_to.setVisibility(View.GONE);
                            rl_login_on.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<UserInfo> userInfoHttpResponse) {
                        LogUtil.printJson(new Gson().toJson(userInfoHttpResponse), "个人信息");
                        if (userInfoHttpResponse.getCode().equals("0")) {
                            UserInfo userInfo = userInfoHttpResponse.getData();
                            PropertyUtil.getPropertyUtil().saveUserInfo(userInfo);
                            setUserInformation(userInfo);

                        } else {
                            ToastUtil.shortToast(MainActivity.this, userInfoHttpResponse.getMsg());
                        }

                    }
                });
    }


    /**
     * 获取用户爱车列表
     */
    private void getMyCarLoveList() {

        // Appends the returned cars to CarList; onResume clears the list before each call so
        // entries are not repeated.
        RetrofitClient.getInstance().postMyCarLoveList(
                new BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>>() {
                    @Override
                    public void onNext(HttpResponse httpResponse) {

                        LogUtil.printJson(new Gson().toJson(httpResponse), "爱车信息");
                        if (httpResponse.getCode().equals("0")) {
                            List<MyCarLoveInfo> data = (List<MyCarLoveInfo>) httpResponse.getData();
                            CarList.addAll(data);


                        } else {

                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }


                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });


    }

    /**
     * 展示刚进来的时候站点图标
     *
     * @param latitude
     * @param longitude
     */

    private void dataListLocationRequestFirst(double latitude, double longitude) {

        showWaitDialog();
        RetrofitClient.getInstance().postLocationList(
                latitude,
                longitude,
                new BaseSubscriber<HttpResponse<List<LocationInfo>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        hideWaitDialog();
                        LogUtil.printJson(new Gson().toJson(httpResponse), "设备信息请求");

                        if (httpResponse.getCode().equals("0")) {
                            List<LocationInfo> data = (List<LocationInfo>) httpResponse.getData();
                            locationInfoList.addAll(data);

                            addMarkerInScreenCenter();
                            addMarkersToMap(locationInfoList);
                            locationDistance();
                        } else {

                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * Replaces the site markers with a new response: the old markers are removed and the new list
     * is drawn. locationInfoList itself is left as it was.
     */
    private void dataListLocationRequest(double latitude, double longitude) {

        RetrofitClient.getInstance().postLocationList(
                latitude,
                longitude,
                new BaseSubscriber<HttpResponse<List<LocationInfo>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        Log.i("onNext", new Gson().toJson(httpResponse));
                        if (httpResponse.getCode().equals("0")) {
                            List<LocationInfo> data = (List<LocationInfo>) httpResponse.getData();
                            //移除之前marker点
                            for (Marker marker : markerListManager) {
                                marker.remove();
                            }
                            addMarkersToMap(data);


                        } else {

                            ToastUtil.shortToast(MainActivity.this, httpResponse.getMsg());
                        }


                    }
                });

    }

    /**
     * Sends a non-URL scan code with the user's coordinates. For "order", the device type is saved
     * and cmd_code "1" opens the paused screen while "2" opens the washing screen. "pay" offers
     * recharge with MakeOrder_type "2" and the coordinates. "coupon" opens coupon tab 0 and "free"
     * opens tab 1; other values do nothing.
     */
    private void initDataScanResult(String scanResult) {
        showWaitDialog();
        RetrofitClient.getInstance().postScanOrder(
                String.valueOf(latLngLocation.latitude),
                String.valueOf(latLngLocation.longitude),
                scanResult,
                new BaseSubscriber<HttpResponse<ScanOrderOpenInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                    }

                    @Override
                    public void onNext(HttpResponse<ScanOrderOpenInfo> orderScanOpenInfoHttpResponse) {
                        hideWaitDialog();
                        Log.i("onNext", new Gson().toJson(orderScanOpenInfoHttpResponse));
                        final ScanOrderOpenInfo scanOrderOpenInfo = orderScanOpenInfoHttpResponse.getData();
                        if (orderScanOpenInfoHttpResponse.getCode().equals("0")) {

                            if (scanOrderOpenInfo.getData().equals("order")) {
                                SharedPreferencesUtil.setParam(MainActivity.this, "deviceKind", scanOrderOpenInfo.getDevice_type());
                                switch (scanOrderOpenInfo.getCmd_code()) {
                                    case "1"://暂停
                                        Intent intent = new Intent(MainActivity.this, MainStopCarActivity.class);
                                        intent.putExtra("order_no", scanOrderOpenInfo.getOrder_no());
                                        intent.putExtra("device_no", scanOrderOpenInfo.getDevice_no());
                                        startActivity(intent);
                                        break;
                                    case "2"://启动
                                        Intent intent1 = new Intent(MainActivity.this, MainCarWashStartActivity.class);
                                        intent1.putExtra("order_no", scanOrderOpenInfo.getOrder_no());
                                        intent1.putExtra("device_no", scanOrderOpenInfo.getDevice_no());
                                        startActivity(intent1);
                                        break;
                                }

                            } else if (scanOrderOpenInfo.getData().equals("pay")) {

                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("提示")
                                        .setMessage(orderScanOpenInfoHttpResponse.getMsg() + ",是否立即充值?")
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which
                                                    ) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent(MainActivity.this, MainRechargeActivity.class);
                                                        intent.putExtra("device_no", scanOrderOpenInfo.getDevice_no());
                                                        intent.putExtra("wash_type", Default_wash_type);

                                                        //智能充值数据
                                                        intent.putExtra("data", scanOrderOpenInfo.getPayMoney());
                                                        intent.putExtra("pay_type", scanOrderOpenInfo.getType());
                                                        intent.putExtra("pay_type_id", scanOrderOpenInfo.getPay_type_id());
                                                        intent.putExtra("MakeOrder_type", "2");
                                                        intent.putExtra("latitude", String.valueOf(latLngLocation.latitude));
                                                        intent.putExtra("longitude", String.valueOf(latLngLocation.longitude));


                                                        startActivity(intent);
                                                    }
                                                }).create().show();


                            } else {
                                Intent intent = new Intent(MainActivity.this, MyCouponViewpagerActivity.class);
                                if (scanOrderOpenInfo.getData().equals("coupon")) {
                                    //优惠券
                                    intent.putExtra("type", 0);
                                    startActivity(intent);
                                } else if (scanOrderOpenInfo.getData().equals("free")) {
                                    //免费洗车
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }


                            }
                        } else {

                            ToastUtil.shortToast(MainActivity.this, orderScanOpenInfoHttpResponse.getMsg());
                        }

                    }
                });

    }

    /**
     * Redeems a coupon code with the user's coordinates. Data "coupon" opens coupon tab 0 and
     * "free" opens tab 1; any other data does nothing.
     */
    private void initDataScanGetCoupon(String scanResult) {
        showWaitDialog();
        RetrofitClient.getInstance().postScanGetCoupon(
                String.valueOf(latLngLocation.latitude),
                String.valueOf(latLngLocation.longitude),
                scanResult,
                new BaseSubscriber<HttpResponse>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                    }

                    @Override
                    public void onNext(HttpResponse couponHttpResponse) {
                        hideWaitDialog();
                        Log.i("onNext", new Gson().toJson(couponHttpResponse));

                        if (couponHttpResponse.getCode().equals("0")) {

                            Intent intent = new Intent(MainActivity.this, MyCouponViewpagerActivity.class);
                            if (couponHttpResponse.getData().equals("coupon")) {
                                //优惠券
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            } else if (couponHttpResponse.getData().equals("free")) {
                                //免费洗车
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                        } else {

                            ToastUtil.shortToast(MainActivity.this, couponHttpResponse.getMsg());
                        }

                    }
                });

    }


    /**
     * Last text returned by the scanner, "" until a scan; setUserInformation reads it to decide
     * whether to resume an order.
     */
    private String scanResult = "";

    /*下单接口*/
    private void initDataScanOpen(String scanResult) {
        showWaitDialog();
        RetrofitClient.getInstance().postScanOpen(
                scanResult,
                "",
                String.valueOf(latLngLocation.latitude),
                String.valueOf(latLngLocation.longitude),
                new BaseSubscriber<HttpResponse<ScanOrderOpenInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        hideWaitDialog();
                        ToastUtil.shortToast(MainActivity.this, throwable.message);
                    }

                    @Override
                    public void onNext(HttpResponse<ScanOrderOpenInfo> scanOrderOpenInfoHttpResponse) {
                        hideWaitDialog();

                        LogUtil.printJson(new Gson().toJson(scanOrderOpenInfoHttpResponse), "扫码机扫码下单");
                        final ScanOrderOpenInfo scanOrderOpenInfo = scanOrderOpenInfoHttpResponse.getData();
                        if (scanOrderOpenInfoHttpResponse.getCode().equals("0")) {

                            if (scanOrderOpenInfo.getData().equals("order")) {
                                SharedPreferencesUtil.setParam(MainActivity.this, "deviceKind", scanOrderOpenInfo.getDevice_type());
                                switch (scanOrderOpenInfo.getCmd_code()) {
                                    case "1"://暂停
                                        MainActivity.this.scanResult = "";
                                        Intent intent = new Intent(MainActivity.this, MainStopCarActivity.class);
                                        intent.putExtra("order_no", scanOrderOpenInfo.getOrder_no());
                                        intent.putExtra("device_no", scanOrderOpenInfo.getDevice_no());

                                        startActivity(intent);

                                        break;
                                    case "2"://启动
                                        Intent intent1 = new Intent(MainActivity.this, MainCarWashStartActivity.class);
                                        intent1.putExtra("order_no", scanOrderOpenInfo.getOrder_no());
                                        intent1.putExtra("device_no", scanOrderOpenInfo.getDevice_no());
                                        startActivity(intent1);

                                        break;
                                }

                            } else if (scanOrderOpenInfo.getData().equals("pay")) {

                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("提示")
                                        .setMessage(scanOrderOpenInfo.getMsg() + ",是否立即充值?")
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which
                                                    ) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent intent = new Intent(MainActivity.this, MainRechargeActivity.class);
                                                        intent.putExtra("device_no", scanOrderOpenInfo.getDevice_no());
                                                        intent.putExtra("wash_type", Default_wash_type);


                                                        //智能充值数据
                                                        intent.putExtra("data", scanOrderOpenInfo.getPayMoney());
                                                        intent.putExtra("pay_type", scanOrderOpenInfo.getType());
                                                        intent.putExtra("pay_type_id", scanOrderOpenInfo.getPay_type_id());
                                                        intent.putExtra("MakeOrder_type", "2");
                                                        intent.putExtra("latitude", String.valueOf(latLngLocation.latitude));
                                                        intent.putExtra("longitude", String.valueOf(latLngLocation.longitude));


                                                        startActivity(intent);
                                                    }
                                                }).create().show();

                            }


                        } else {

                            ToastUtil.shortToast(MainActivity.this, scanOrderOpenInfoHttpResponse.getMsg());
                        }

                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A custom result code 200 for request 1 starts a new location request.
        if (resultCode == 200) {

            switch (requestCode) {
                case 1:

                    userMoveToLocationWithMapMode = true;
                    startLocation();
                    break;

            }
        }


//根据返回码判断是否操作完成

        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // URLs containing "freecode" redeem a coupon. URLs containing "dogeye" use the text
            // after the first "=": "k=AB12" gives "AB12", and with no "=" indexOf returns -1 so
            // the whole string is used. Other URLs are rejected. Non-URL "0" is treated as a
            // cancelled scan, and any other text as a device code.
            Bundle bundle = data.getExtras();
            scanResult = bundle.getString("barCode");
            Log.e("scanResult>>", scanResult);
            if (scanResult.contains("http")) {
                // 处理扫描结果
                if (scanResult.contains("freecode")) {

                    initDataScanGetCoupon(scanResult);

                } else if (scanResult.contains("dogeye")) {
                    String code = scanResult.substring(scanResult.indexOf("=") + 1);
                    initDataScanOpen(code);

                } else {

                    ToastUtil.shortToast(MainActivity.this, "二维码无效,请重试");
                }


            } else {

                if (scanResult.equals("0")) {
                    ToastUtil.shortToast(MainActivity.this, "用户取消扫码");
                } else {
                    initDataScanResult(scanResult);

                }

            }


        }


    }


}
