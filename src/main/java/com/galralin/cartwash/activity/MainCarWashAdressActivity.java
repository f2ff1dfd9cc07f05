/*
 * Reads a LocationInfo from the "locationInfo" extra and shows its title and address. It parses
 * the latitude and longitude strings into a point, adds a marker there, and moves the camera to it
 * at zoom 16. The activity's onCreate, onResume, onPause and onDestroy are each passed on to the
 * map view, which the AMap MapView needs.
 */
package com.galralin.cartwash.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.LocationInfo;

/**
 * 洗车机位置: the station of the "locationInfo" extra marked on the map, with its name and address.
 */
public class MainCarWashAdressActivity extends BaseActivity {

    TextView tv_common_title_name;
    MapView mMapView;
    TextView tvTitle;
    TextView tvAdress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs mMapView to be set already, so it comes after super.onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_car_wash_adress;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("洗车机位置");
        // The caller must supply this extra. Without it, the next line throws a
        // NullPointerException.
        LocationInfo locationInfo = (LocationInfo) getIntent().getSerializableExtra("locationInfo");
        tvTitle.setText(locationInfo.getTitle());
        tvAdress.setText(locationInfo.getAddress());
        // Latitude comes first. For example, "31.2" and "121.5" give LatLng(31.2, 121.5). A blank
        // or non-numeric string throws NumberFormatException.
        LatLng latLng = new LatLng(Double.parseDouble(locationInfo.getLatitude()), Double.parseDouble(locationInfo.getLongitude()));
        mMapView.getMap().addMarker(new MarkerOptions().position(latLng).title(locationInfo.getTitle()).snippet(locationInfo.getAddress()));
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // before super, which unbinds mMapView
        mMapView.onDestroy();
        super.onDestroy();
    }
}
