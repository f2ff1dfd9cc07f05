// Stand-in for AMap's UiSettings (com.amap.api.maps): which map controls are on. The stand-in map
// draws no controls; it keeps the switches.
package com.amap.api.maps;

public final class UiSettings {
    boolean scaleControls = true, zoomControls = true, myLocationButton, compass;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
