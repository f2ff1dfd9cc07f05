/*
 * Collects the route's points once in the constructor, then draws them as a single polyline in
 * addToMap with the width and colour set beforehand. removeFromMap takes that line off again, and
 * zoomToSpan fits the camera to all collected points.
 */
package com.galralin.cartwash.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map as one line from start to end through the path's steps.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    /**
     * Held in drawing order: start, each step's polyline points in step order, any through points,
     * then end, so there are never fewer than two.
     */
    private final List<LatLng> points = new ArrayList<>();
    private float routeWidth = 10f;
    private boolean colorful;
    private Polyline polyline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        points.add(toLatLng(start));
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        // Through points are appended after all step points, not placed between steps.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(end));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Read only in addToMap, so this setting and setIsColorfulline affect a line only when set
     * before it is drawn.
     */
    public void setRouteWidth(float width) {
        routeWidth = width;
    }

    /** The overlay draws no node icons; kept so callers can ask for none. */
    public void setNodeIconVisibility(boolean visible) {
    }

    public void setIsColorfulline(boolean isColorful) {
        colorful = isColorful;
    }

    public void addToMap() {
        // Green when colorful, otherwise blue; the field holds only the latest line for
        // removeFromMap.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(routeWidth)
                .color(colorful ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0x1E, 0x88, 0xE5)));
    }

    public void removeFromMap() {
        // The null check and reset make a repeat call, or a call before addToMap, do nothing.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the camera so the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // The bounds cover every point, with 50 pixels of padding around them.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
