// Stand-in for AMap's TranslateAnimation (com.amap.api.maps.model.animation): moves a marker
// from where it is towards a target point, as far as the interpolator says at each moment.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
