// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model): how the my-location layer
// would look; the stand-in map keeps it, and draws no such layer.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    int type = LOCATION_TYPE_LOCATE;
    BitmapDescriptor icon;
    int strokeColor, radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
