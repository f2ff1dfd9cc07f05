// Stand-in for AMap's AMapLocation (com.amap.api.location): one fix, or an error code other
// than 0 with its reason.
package com.amap.api.location;

/**
 * A fix, or an error code other than 0; unlike AMap's class, it does not extend
 * android.location.Location.
 */
public class AMapLocation {
    private final double latitude, longitude;
    private final String city, address;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String city, String address, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
