// Stand-in for AMap's AMapLocationClient (com.amap.api.location), the device's position: each
// startLocation() delivers one fix to the listener, posted on the main thread. The fix comes from
// system property cartwash.location = "lat,lng" (default 30.274150,120.155150), with city and
// address from cartwash.location.city / cartwash.location.address (default 杭州市 and
// 浙江省杭州市西湖区; both empty when the option asks for no address). A value that is not
// "lat,lng" gives a fix with error code 12 instead.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(deliver);
    }

    /** A fix not yet delivered is dropped. */
    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        String value = System.getProperty("cartwash.location", "30.274150,120.155150");
        String[] parts = value.split(",");
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return new AMapLocation(0, 0, "", "", 12, "no location: cartwash.location is \"" + value + "\"");
        }
        boolean address = option.isNeedAddress();
        return new AMapLocation(latitude, longitude,
                address ? System.getProperty("cartwash.location.city", "杭州市") : "",
                address ? System.getProperty("cartwash.location.address", "浙江省杭州市西湖区") : "",
                0, "success");
    }
}
