// Stand-in for AMap's AMap (com.amap.api.maps), whose SDK can't render here: the map state behind
// a MapView. It keeps its markers, lines, camera, UI settings and listeners. Camera moves are
// applied at once; an animated move reports its finish after its duration, or is cancelled by
// the next move or a touch.
// Test hooks (not in the library): getMarkers() lists the markers on the map, clickMarker(m)
// taps one as a user would.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** Before any move the map looks at Beijing, as an unplaced map does. */
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private CancelableCallback animationCallback;
    private Runnable animationEnd;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation(true);
        camera = apply(update);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        stopAnimation(true);
        camera = apply(update);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        animationCallback = callback;
        animationEnd = new Runnable() {
            @Override
            public void run() {
                CancelableCallback finished = animationCallback;
                animationEnd = null;
                animationCallback = null;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(camera);
                }
                if (finished != null) {
                    finished.onFinish();
                }
            }
        };
        handler.postDelayed(animationEnd, durationMs);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Projection(camera, width, height);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Test hook: the markers now on the map, oldest first. */
    public List<Marker> getMarkers() {
        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            if (it.next().isRemoved()) {
                it.remove();
            }
        }
        return new ArrayList<>(markers);
    }

    /**
     * Test hook: a tap on the marker. A clickable marker still on the map goes to the marker-click
     * listener, whose answer is returned; otherwise false.
     */
    public boolean clickMarker(Marker marker) {
        if (marker.isRemoved() || !marker.isClickable() || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAnimation(true);
        }
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** Ends a running camera animation, telling its callback it was cancelled if asked to. */
    void stopAnimation(boolean tellCallback) {
        if (animationEnd == null) {
            return;
        }
        handler.removeCallbacks(animationEnd);
        CancelableCallback cancelled = animationCallback;
        animationEnd = null;
        animationCallback = null;
        if (tellCallback && cancelled != null) {
            cancelled.onCancel();
        }
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            // A move to no point (made before any fix) leaves the camera where it is.
            return new CameraPosition(update.target != null ? update.target : camera.target,
                    update.zoom != null ? update.zoom : camera.zoom);
        }
        LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        // Padding takes at most a quarter of each side, so a small screen still shows the box.
        Projection screen = getProjection();
        int width = Math.max(1, screen.width - 2 * Math.min(update.padding, screen.width / 4));
        int height = Math.max(1, screen.height - 2 * Math.min(update.padding, screen.height / 4));
        double spanLng = ne.longitude - sw.longitude, spanLat = ne.latitude - sw.latitude;
        double fit = Math.min(spanLng > 0 ? width / spanLng : Double.MAX_VALUE,
                spanLat > 0 ? height / spanLat : Double.MAX_VALUE);
        float zoom = fit == Double.MAX_VALUE ? 20f : (float) (Math.log(fit * 360 / 256) / Math.log(2));
        return new CameraPosition(centre, Math.max(3f, Math.min(20f, zoom)));
    }
}
