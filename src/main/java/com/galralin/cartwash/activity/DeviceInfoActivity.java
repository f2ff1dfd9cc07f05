/*
 * Shows a map centred on the device's first location fix, fetches the wash sites near it and draws
 * one marker per site, then frames the nearest available site together with the user.
 * onLocationChanged acts only on the first fix, while locationMarker is still null, and starts two
 * list requests. Each reply replaces locationInfoList and the site markers; the one that shows a
 * waiting dialog also adds a screen-centre overlay and runs locationDistance. Tapping a site
 * marker finds its LocationInfo by the list index written into the marker title, so the markers
 * and locationInfoList must stay in the same order. Confirming the dialog returns the site's
 * device number, title and order type as the activity result, then finishes.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.LocationCoordinateBean;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself as the location listener in initLocation and as the map touch and
 * marker click listener in setUpMap.
 */
public class DeviceInfoActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener {


    /**
     * Assigned by DeviceInfoActivity_ViewBinding, which sits in the same package and can therefore
     * write these package-private fields.
     */
    TextView tv_common_title_name;
    MapView mMapView;
    /**
     * Site chosen by the last accepted marker tap; the dialog's confirm listener reads it when
     * pressed, not when the dialog is built.
     */
    private LocationInfo locationInfoSelected;
    /**
     * Null until the first successful fix; locationDistance and getLatLngBounds dereference it, so
     * they may only run after that fix.
     */
    private LatLng latLngLocation;
    private AMap aMap;
    boolean useMoveToLocationWithMapMode = false;
    /**
     * Drawn at the user's position; while it is null, onLocationChanged treats the next fix as the
     * first one.
     */
    Marker locationMarker;
    /**
     * The inflated overlay pinned at the screen centre; marker taps on it are ignored.
     */
    private Marker screenMarker = null;
    /**
     * One marker per site, added in locationInfoList order, kept so the markers can be removed
     * when the list is reloaded.
     */
    private List<Marker> markerListManager = new ArrayList<>();
    private List<LocationInfo> locationInfoList = new ArrayList<>();
    /**
     * locationDistance appends to distanceList and locationCoordinateList together, so entry i of
     * one belongs to entry i of the other.
     */
    private List<Integer> distanceList = new ArrayList<>();
    private List<LocationCoordinateBean> locationCoordinateList = new ArrayList<>();
    //声明mlocationClient对象
    private AMapLocationClient locationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle forwarded, starting here with the saved state; mMapView must
        // already be bound when super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deviceinfo;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("选择设备");
        // Sets up the map and starts location updates; the site list is only requested once a fix
        // arrives.
        setUpMap();
    }

    /**
     * getLatLngBounds includes every point of every line here; this class never adds lines, so its
     * bounds hold only the two given points.
     */
    protected List<Polyline> allPolyLines = new ArrayList<>();

    /**
     * One callback shared by the locate button and by marker taps, so both animations use the same
     * target.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * Puts locationMarker on the target as soon as the target is set, and again if the camera
     * animation is cancelled; onFinish does nothing.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
            if (null != locationMarker && null != this.targetLatlng) {
                locationMarker.setPosition(this.targetLatlng);
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {
            // Re-applies the target only when both the marker and a target exist.
            if (null != locationMarker && null != targetLatlng) {
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    //找出可用站点中距当前位置最近的一个，并把镜头移到能同时显示两者的范围
    private void locationDistance() {
        // Every site gets a distance, but only available ones are kept for the nearest-site
        // search.
        for (int i = 0; i < locationInfoList.size(); i++) {
//            获得其他定位点的经纬度
            LocationInfo locationInfo = locationInfoList.get(i);
            // Coordinates arrive as strings; a non-numeric value throws NumberFormatException and
            // a null value throws NullPointerException.
            Double latitude = Double.parseDouble(locationInfo.getLatitude());
            Double longitude = Double.parseDouble(locationInfo.getLongitude());
            String id = locationInfo.getId();
            // calculateLineDistance gives metres as a float, and the cast below truncates it, e.g.
            // 1234.8 becomes 1234.
            LatLng latLngFind = new LatLng(latitude, longitude);

            //1、普通计算两点之间距离的方法 两点坐标（LatLng类型）
            int distance = (int) AMapUtils.calculateLineDistance((new LatLng(latLngLocation.latitude, latLngLocation.longitude)), latLngFind);
            // Available means status 0 together with status_flag 1; any other pair is skipped.
            if (locationInfo.getStatus() == 0 && locationInfo.getStatus_flag() == 1) {
                distanceList.add(distance);
                LocationCoordinateBean locationCoordinateBean = new LocationCoordinateBean();
                locationCoordinateBean.setDistance(distance);
                locationCoordinateBean.setLatitude(latitude);
                locationCoordinateBean.setLongitude(longitude);
                locationCoordinateBean.setId(id);
                locationCoordinateList.add(locationCoordinateBean);
            }
        }
        // With no available site the camera stays where onLocationChanged put it, at zoom 13 on
        // the fix.
        if (distanceList.size() > 0) {
            Integer myMin = Collections.min(distanceList);
            if (locationCoordinateList.size() > 0) {
                for (int i = 0; i < locationCoordinateList.size(); i++) {
                    // The nearest entry is found by matching its distance against the minimum,
                    // e.g. distances 900, 350 and 1200 match the 350 entry.
                    if (myMin.intValue() == locationCoordinateList.get(i).getDistance()) {
                        LatLngBounds bounds = getLatLngBounds(locationCoordinateList.get(i).getLatitude(), locationCoordinateList.get(i).getLongitude());
                        // The 200-pixel padding keeps both the user and the site away from the map
                        // edge.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
                    }
                }
            }
        }
    }

    /**
     * Builds the smallest box that holds the user's fix, the given point and any polyline points.
     */
    protected LatLngBounds getLatLngBounds(double latitude, double longitude) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(latLngLocation.latitude, latLngLocation.longitude));
        builder.include(new LatLng(latitude, longitude));

        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    private void setUpMap() {
        // The map object is fetched once and reused.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapTouchListener(this);
        aMap.setOnMarkerClickListener(this);
        setUiSetting();
        // Must come after the listeners and UI settings, because it starts location right away.
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Location stopped in onPause starts again; only the first fix is used.
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Updates stop while the activity is paused; onResume restarts them.
        stopLocation();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != locationClient) {
            // Releases the location client; it only exists once initLocation has run.
            locationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Hides every built-in control and the built-in location layer; the user's position is drawn
     * instead as locationMarker.
     */
    private void setUiSetting() {
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);// 关闭定位层
        mUiSettings.setCompassEnabled(false);
    }

    private void setupLocationStyle() {
        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // Fully transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Converts the camera target to screen pixels and pins the overlay there with
     * setPositionByPixels, so it keeps its screen spot while the map moves.
     */
    private void addMarkerInScreenCenter() {
        LatLng centerLatLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(centerLatLng);
        View markerOverlay = LayoutInflater.from(this).inflate(R.layout.layout_jump_mark, null, false);
        screenMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerOverlay)).anchor(0.5f, 0.5f));
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Not clickable, and carWashAuthority also ignores it if it is ever tapped.
        screenMarker.setClickable(false);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
            }
        });
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map clears the flag, as onPause does.
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        carWashAuthority(marker);
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Runs on every callback, failed ones included, so the dialog hides even when the fix
        // fails.
        hideWaitDialog();
        // Error code 0 means a usable fix; later fixes, which arrive about every 5000 ms, are
        // ignored once locationMarker exists.
        if (null != location && location.getErrorCode() == 0) {
            if (locationMarker == null) {
                latLngLocation = new LatLng(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngLocation, 13));
                locationMarker = aMap.addMarker(new MarkerOptions().position(latLngLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point)).anchor(0.5f, 0.5f));
                // A z-index of -1 and no click handling keep the user marker below and apart from
                // the site markers.
                locationMarker.setZIndex(-1f);
                locationMarker.setClickable(false);
                // Both requests send the same coordinates.
                dataListLocationRequest(latLngLocation.latitude, latLngLocation.longitude);
                dataListLocationRequestFirst(latLngLocation.latitude, latLngLocation.longitude);
            }
        }
    }

    /**
     * Called through the view binding for the back button and the locate button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.ll_location:
                // latLngLocation is null until the first fix; until then there is nowhere to go.
                if (latLngLocation == null) {
                    break;
                }
                // The target is set before the animation starts, so locationMarker moves at once
                // and again if the animation is cancelled.
                myCancelCallback.setTargetLatlng(latLngLocation);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLngLocation), 500, myCancelCallback);
                break;
        }
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // Options and listener must be set before startLocation is called below.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        //设置定位样式
        setupLocationStyle();
        // The first start happens here; onResume starts location again.
        startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        locationOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        // 30 s network timeout and a 5000 ms interval between fixes, with continuous rather than
        // single-shot location.
        locationOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        locationOption.setInterval(5000);//可选，设置定位间隔
        locationOption.setNeedAddress(false);//可选，设置是否返回逆地理地址信息
        locationOption.setOnceLocation(false);//可选，设置是否单次定位
        locationOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        locationOption.setSensorEnable(false);//可选，设置是否使用传感器
        locationOption.setWifiScan(false); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        locationOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位
        return locationOption;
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

    /**
     * Shows a waiting dialog that both the error and the reply path hide.
     */
    private void dataListLocationRequestFirst(double latitude, double longitude) {
        showWaitDialog();
        RetrofitClient.getInstance().postLocationList(latitude, longitude, new BaseSubscriber<HttpResponse<List<LocationInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();

                ToastUtil.shortToast(DeviceInfoActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse response) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(response));
                // Code "0" marks success; any other code shows the server's message and leaves the
                // map as it was.
                if (response.getCode().equals("0")) {
                    // The raw HttpResponse parameter makes getData an unchecked cast to the site
                    // list.
                    List<LocationInfo> list = (List<LocationInfo>) response.getData();
                    // Replaces the list and markers, as dataListLocationRequest does, whichever of
                    // the two answers first.
                    locationInfoList.clear();
                    locationInfoList.addAll(list);
                    for (Marker marker : markerListManager) {
                        marker.remove();
                    }
                    markerListManager.clear();
                    // The overlay is placed from the current camera, before locationDistance
                    // starts animating it.
                    addMarkerInScreenCenter();
                    addMarkersToMap(locationInfoList);
                    // Runs after the list is replaced, so the nearest-site search sees the fresh
                    // sites.
                    locationDistance();
                } else {
                    ToastUtil.shortToast(DeviceInfoActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Same request as dataListLocationRequestFirst, but without the dialog, the overlay or the
     * camera framing.
     */
    private void dataListLocationRequest(double latitude, double longitude) {
        RetrofitClient.getInstance().postLocationList(latitude, longitude, new BaseSubscriber<HttpResponse<List<LocationInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.shortToast(DeviceInfoActivity.this, e.message);

            }

            @Override
            public void onNext(HttpResponse response) {
                Log.i("onNext", new Gson().toJson(response));
                if (response.getCode().equals("0")) {
                    List<LocationInfo> list = (List<LocationInfo>) response.getData();
                    locationInfoList.clear();
                    locationInfoList.addAll(list);
                    for (Marker marker : markerListManager) {
                        marker.remove();
                    }
                    markerListManager.clear();
                    mMapView.invalidate();
                    addMarkersToMap(locationInfoList);
                } else {
                    ToastUtil.shortToast(DeviceInfoActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Adds markers in list order, so marker i belongs to locationInfoList entry i.
     */
    private void addMarkersToMap(List<LocationInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            LocationInfo locationInfo = list.get(i);
            Double latitude = Double.parseDouble(locationInfo.getLatitude());
            Double longitude = Double.parseDouble(locationInfo.getLongitude());
            LatLng latLngFind = new LatLng(latitude, longitude);
            StringBuffer stringBuffer = new StringBuffer();
            // The snippet puts name and address on two lines; carWashAuthority shows it as the
            // dialog text.
            stringBuffer.append("站点名称：" + locationInfo.getTitle()).append("\n");
            stringBuffer.append("洗车地址：" + locationInfo.getAddress());
            // The title starts with the list index followed by a fixed label, e.g. the third site
            // gets "2" and then the label; carWashAuthority parses this back.
            String title = i + "评分：";
            // The shared fields are overwritten on each pass, so afterwards they hold the last
            // site's values.
            status = locationInfo.getStatus();
            statusFlag = locationInfo.getStatus_flag();
            MarkerOptions markerOption = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLngFind)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ding3))
                    .draggable(false)//设置Marker不可拖动
                    .zIndex(-1)
                    .title(title)
                    .snippet(stringBuffer.toString());
            Marker marker = aMap.addMarker(markerOption);
            markerListManager.add(marker);
        }
    }

    private int status, statusFlag;

    /**
     * 加载自定义Marker布局
     */
    protected View getMyView() {
        // Inflating with a null parent means the layout params of the root view are not applied.
        return getLayoutInflater().inflate(R.layout.view_marker, null);
    }

    private void carWashAuthority(Marker marker) {
        // Taps on the screen overlay or the user marker do nothing.
        if (marker == screenMarker || marker == locationMarker) {
        } else {
            String markerTitle = marker.getTitle();
            // 标题以站点在列表中的下标开头
            String indexText = markerTitle.substring(0, markerTitle.indexOf("评分："));
            int markerIndex = Integer.parseInt(indexText);
            // The index must still be valid for the current locationInfoList; both request replies
            // replace markers and list together.
            locationInfoSelected = locationInfoList.get(markerIndex);
            Double latitude = Double.parseDouble(locationInfoSelected.getLatitude());
            Double longitude = Double.parseDouble(locationInfoSelected.getLongitude());
            LatLng latLngFind = new LatLng(latitude, longitude);
            // Status 1 with flag 1, 2 or 3 only shows a notice; any other pair, including an
            // available site, goes on to the confirm dialog.
            if (locationInfoSelected.getStatus_flag() == 1 && locationInfoSelected.getStatus() == 1) {
                ToastUtil.shortToast(DeviceInfoActivity.this, "暂不提供服务");
            } else if (locationInfoSelected.getStatus_flag() == 2 && locationInfoSelected.getStatus() == 1) {
                ToastUtil.shortToast(DeviceInfoActivity.this, "调试中,暂不开放");
            } else if (locationInfoSelected.getStatus_flag() == 3 && locationInfoSelected.getStatus() == 1) {
                ToastUtil.shortToast(DeviceInfoActivity.this, "建设中,敬请期待\n地址：" + locationInfoSelected.getAddress());
            } else {

                // Shares myCancelCallback, so a cancelled animation puts locationMarker at
                // whatever target the locate button last set, or leaves it if none was set.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLngFind), 500, myCancelCallback);
                AlertDialog dialog = DialogHelp.getConfirmDialog(DeviceInfoActivity.this, "站点信息", marker.getSnippet(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // The result carries the device number, title and order type of
                                // the selected site.
                                intent.putExtra("device_no", locationInfoSelected.getDevice_no());
                                intent.putExtra("title", locationInfoSelected.getTitle());
                                intent.putExtra("make_order_type", locationInfoSelected.getMake_order_type());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                // Only the two buttons close the dialog; taps outside it do not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        }
    }
}
