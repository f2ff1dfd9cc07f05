/*
 * Tests DeviceInfoActivity, the station picker built on an AMap map. Nearby stations become
 * markers, and a tap on a station still being built answers with a toast. A tap on an open station
 * opens a confirm dialog whose positive button returns that station as the activity's result.
 * choose is package-visible so other tests can pick a station the same way. Markers are matched by
 * their snippet, which begins with the station's name line.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    private static AMap map(DeviceInfoActivity picker) {
        return ((MapView) picker.findViewById(R.id.map)).getMap();
    }

    private static Marker marker(DeviceInfoActivity picker, String deviceNo) {
        // The trailing newline stops a title that is the start of a longer title from matching the
        // longer one's marker.
        String snippet = "站点名称：" + Backend.server().store().station(deviceNo).title + "\n";
        // Markers appear only once the picker's location and station requests have been answered,
        // so the test waits for this one.
        Backend.waitFor(() -> {
            for (Marker m : map(picker).getMarkers()) {
                if (m.getSnippet() != null && m.getSnippet().startsWith(snippet)) {
                    return true;
                }
            }
            return false;
        });
        for (Marker m : map(picker).getMarkers()) {
            if (m.getSnippet() != null && m.getSnippet().startsWith(snippet)) {
                return m;
            }
        }
        return null;
    }

    /** Taps the station's marker on the picker and confirms; the picker's answer. */
    static Intent choose(DeviceInfoActivity picker, String deviceNo) {
        map(picker).clickMarker(marker(picker, deviceNo));
        // This is the confirm dialog the marker tap just opened.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void nearbyStationsBecomeMarkersAndAnOpenOneIsReturned() {
        Backend.login();
        DeviceInfoActivity picker = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        marker(picker, "HZ0001");
        // The same nearby list is fetched directly for these coordinates. Its length must equal
        // the number of distinct snippets among the station markers.
        HttpResponse<List<LocationInfo>> near = Backend.call(s -> RetrofitClient.getInstance().postLocationList(30.274150, 120.155150, s));
        Set<String> shown = new HashSet<>();
        for (Marker m : map(picker).getMarkers()) {
            // Station markers are those whose title ends with the rating label; other markers are
            // left out, and the set drops repeats.
            if (m.getTitle() != null && m.getTitle().endsWith("评分：")) {
                shown.add(m.getSnippet());
            }
        }
        assertEquals(near.getData().size(), shown.size());

        Store.Station building = Backend.server().store().station("HZ0007");
        map(picker).clickMarker(marker(picker, "HZ0007"));
        // HZ0007 is still being built, so the tap only shows its address in a toast.
        assertEquals("建设中,敬请期待\n地址：" + building.address, ShadowToast.getTextOfLatestToast());

        Intent picked = choose(picker, "HZ0001");
        assertEquals("HZ0001", picked.getStringExtra("device_no"));
        assertEquals(Backend.server().store().station("HZ0001").title, picked.getStringExtra("title"));
        assertEquals("1", picked.getStringExtra("make_order_type"));
    }

    @Test
    public void aPickerPausedBeforeItsFirstFixFindsTheStationsWhenResumed() {
        Backend.login();
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class)
                .create().start().resume();
        // The picker is paused and resumed before its first fix arrives. The stations must still
        // load after the resume, which marker() waits for.
        controller.pause().resume().visible();
        marker(controller.get(), "HZ0001");
    }
}
