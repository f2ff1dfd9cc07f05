/*
 * Tests the home screen: station markers on the map, the station sheet and booking, navigation to
 * an installed map app, customer service, the banner, scanning, exit on back and the update
 * dialog. Expected values come from calling the same Retrofit endpoints the screen uses, or from
 * the server store. Several tests change the store and restore it in finally blocks. The
 * cartwash.location system property places the user and is cleared after each test. Every home
 * screen built is tracked so that close can tear it down.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.HomeWarnInfo;
import com.galralin.cartwash.bean.LocationInfo;
import com.galralin.cartwash.bean.ScanOrderOpenInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.server.Store;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.sobot.chat.activity.SobotChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds every controller home has built, so close can end each screen even when a test builds
     * several.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private MainActivity home() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<MainActivity> controller : started) {
            // Each screen is taken through pause, stop and destroy; clearing the location property
            // afterwards keeps a test that set it from moving later ones.
            controller.pause().stop().destroy();
        }
        System.clearProperty("cartwash.location");
    }

    private static AMap map(MainActivity home) {
        return ((MapView) home.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Station markers are told apart from other markers by a title ending in 站点详情; each title is
     * the station's index in the near list plus that suffix, which sheet relies on.
     */
    private static List<Marker> stationMarkers(MainActivity home) {
        List<Marker> stations = new ArrayList<>();
        for (Marker m : map(home).getMarkers()) {
            if (m.getTitle() != null && m.getTitle().endsWith("站点详情")) {
                stations.add(m);
            }
        }
        return stations;
    }

    private static List<LocationInfo> near(double lat, double lng) {
        // Calls the server's location-list endpoint through the same client the screen uses,
        // giving the expected station list for that point.
        HttpResponse<List<LocationInfo>> near = Backend.call(s -> RetrofitClient.getInstance().postLocationList(lat, lng, s));
        return near.getData();
    }

    /** Runs the main looper, its clock going on 100 ms a step, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms and runs what has fallen due,
            // so delayed main-thread posts run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen is started (null: anything) and gives its intent (other starts are passed over). */
    private static Intent opened(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        until(() -> {
            // Each poll drains the started-activity queue; intents for other screens are consumed
            // and dropped, so a later call will not see them.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                // An intent without a component, such as a dial or map-app intent, matches only
                // when screen is null.
                if (screen == null || i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** Scans the text on the home screen: the camera stand-in gets it typed and answers the screen. */
    private static void scan(MainActivity home, String text) {
        Ui.tapGuarded(home.findViewById(R.id.rl_scan));
        // Tapping scan must start the camera for a result; that intent is reused to build the
        // camera screen.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, open.intent).setup().get();
        ((EditText) camera.findViewById(CaptureActivity.ID_INPUT)).setText(text);
        camera.findViewById(CaptureActivity.ID_CONFIRM).performClick();
        // The camera's result code and intent are handed back to home as though the camera had
        // returned, which drives home's result handling.
        shadowOf(home).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void afterTheFixTheStationsAroundBecomeMarkersAndTheBannerShowsItsText() {
        Backend.login();
        MainActivity home = home();
        // The test passes only once the marker count equals the number of stations the server
        // lists near 30.274150, 120.155150.
        int stations = near(30.274150, 120.155150).size();
        Backend.waitFor(() -> stationMarkers(home).size() == stations);
        HomeWarnInfo warn = Backend.call(s -> RetrofitClient.getInstance().postHomeWarnText("杭州市", s));
        // The banner must come to show the message the server returns for 杭州市.
        Backend.waitFor(() -> warn.getMsg().equals(((TextView) home.findViewById(R.id.tv_title_warn)).getText().toString()));
    }

    /** Taps the station's marker on a home screen placed at it, and gives the sheet it shows. */
    private static Dialog sheet(MainActivity home, Store.Station station) {
        return sheet(home, station, station);
    }

    /** Taps the station's marker on a home screen placed at the other station, and gives the sheet it shows. */
    private static Dialog sheet(MainActivity home, Store.Station station, Store.Station placedAt) {
        // The list near placedAt fixes both the expected marker count and the index order used in
        // marker titles.
        List<LocationInfo> near = near(Double.parseDouble(placedAt.latitude), Double.parseDouble(placedAt.longitude));
        Backend.waitFor(() -> stationMarkers(home).size() == near.size());
        int index = 0;
        // The station's position in that list gives its marker title; if it is third, the title is
        // 2 plus the suffix. A station missing from the list runs past the end and throws.
        while (!near.get(index).getDevice_no().equals(station.device_no)) {
            index++;
        }
        String title = index + "站点详情";
        for (Marker m : stationMarkers(home)) {
            if (m.getTitle().equals(title)) {
                map(home).clickMarker(m);
            }
        }
        // The latest dialog must contain an address view, so the wait dialog shown first is not
        // mistaken for the sheet.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_address) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aStationsSheetShowsAddressAndPriceAndBookingTheNearestPlacesTheOrder() {
        Store.Station single = Backend.server().store().station("HZ0002");
        // Placing the user at HZ0002 before home is built makes it the station both the sheet and
        // the booking are judged against.
        System.setProperty("cartwash.location", single.latitude + "," + single.longitude);
        UserInfo user = Backend.login();
        MainActivity home = home();
        Dialog sheet = sheet(home, single);
        assertEquals(single.address, ((TextView) sheet.findViewById(R.id.tv_address)).getText().toString());
        // The price must show two decimals and the yuan suffix, here 12.00.
        assertEquals("12.00元", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.dismiss();

        // The queue screen must receive the order the server now holds as active for this user, at
        // HZ0002.
        Ui.tapGuarded(home.findViewById(R.id.iv_order_wash_car));
        Intent queue = opened(MainWashCarOrderActivity.class);
        Store.Order order = Backend.server().store().activeOrder(Backend.server().store().user(user.getUser_mobile()));
        assertEquals(order.order_no, queue.getStringExtra("order_no"));
        assertEquals("HZ0002", queue.getStringExtra("device_no"));
    }

    @Test
    public void bookingAfterTappingAnotherStationWithin200MetresPlacesTheOrderThere() {
        Store.Station here = Backend.server().store().station("HZ0001");
        Store.Station next = Backend.server().store().station("HZ0002");
        String latitude = next.latitude, longitude = next.longitude;
        // Moving HZ0002 0.001 degrees of latitude south of HZ0001, about 110 m, brings it within
        // the 200 m the test name refers to; finally puts back the original coordinates.
        next.latitude = String.format("%.6f", Double.parseDouble(here.latitude) - 0.001);   // about 110 m south
        next.longitude = here.longitude;
        try {
            System.setProperty("cartwash.location", here.latitude + "," + here.longitude);
            Backend.login();
            MainActivity home = home();
            // The sheet is opened for HZ0002 while the user stands at HZ0001, and the booking must
            // then go to HZ0002.
            sheet(home, next, here).dismiss();
            Ui.tapGuarded(home.findViewById(R.id.iv_order_wash_car));
            assertEquals("HZ0002", opened(MainWashCarOrderActivity.class).getStringExtra("device_no"));
        } finally {
            next.latitude = latitude;
            next.longitude = longitude;
        }
    }

    @Test
    public void navigationOffersTheInstalledMapAppAndOpensItAtTheStation() {
        Store.Station single = Backend.server().store().station("HZ0002");
        System.setProperty("cartwash.location", single.latitude + "," + single.longitude);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Marking com.autonavi.minimap as installed is expected to show the AMap option and hide
        // the Baidu one, as the asserts below check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Backend.login();
        MainActivity home = home();
        Ui.tap(sheet(home, single).findViewById(R.id.ll_guidance));
        Dialog apps = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, apps.findViewById(R.id.ll_gaode).getVisibility());
        assertEquals(View.GONE, apps.findViewById(R.id.ll_baidu).getVisibility());
        Ui.tap(apps.findViewById(R.id.ll_gaode));
        // The map-app intent has no component, so opened takes the next start of any kind; its URI
        // must be an AMap route whose destination latitude is the station's.
        String route = opened(null).getDataString();
        assertTrue(route, route.startsWith("androidamap://route") && route.contains("dlat=" + Double.parseDouble(single.latitude)));
    }

    @Test
    public void customerServiceCallsTheServicePhoneOrOpensTheChat() {
        Backend.login();
        MainActivity home = home();
        // Waiting for the banner text lets the screen's start-up loading finish before the service
        // sheet is used.
        Backend.waitFor(() -> ((TextView) home.findViewById(R.id.tv_title_warn)).length() > 0);
        Ui.tap(home.findViewById(R.id.ll_kefu));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("4008009527", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        Ui.tap(call.findViewById(R.id.btn_sure));
        Intent dial = opened(null);
        // The phone choice must open the dialer on 4008009527 through ACTION_DIAL with a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008009527", dial.getDataString());

        Ui.tap(home.findViewById(R.id.ll_kefu));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_line));
        // The online line must start the Sobot chat screen; opened keeps polling until that screen
        // starts.
        opened(SobotChatActivity.class);

        // every screen's floating button calls the same number
        ViewGroup content = home.findViewById(android.R.id.content);
        // The floating button is expected as the last child added to the content view.
        View floating = content.getChildAt(content.getChildCount() - 1);
        assertTrue(floating instanceof FloatingMagnetView);
        floating.performClick();
        assertEquals("4008009527", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void theBannerOpensTheTopUpOrTheNearestStationsMonthCard() {
        Store store = Backend.server().store();
        Backend.login();
        MainActivity home = home();
        int stations = near(30.274150, 120.155150).size();
        // Both the markers and the banner image must be ready before the banner is tapped.
        Backend.waitFor(() -> stationMarkers(home).size() == stations
                && home.findViewById(R.id.iv_activity_theme).getVisibility() == View.VISIBLE);
        Ui.tap(home.findViewById(R.id.iv_activity_theme));
        // With jumpId at its seeded value of 1, the banner opens top-up with an empty device
        // number.
        assertEquals("", opened(MainRechargeActivity.class).getStringExtra("device_no"));

        // A jumpId of 0 sends the banner to the month-card screen; a new home screen is built for
        // it, and finally restores 1.
        store.seed.jumpId = "0";
        try {
            MainActivity monthCard = home();
            Backend.waitFor(() -> stationMarkers(monthCard).size() == stations
                    && monthCard.findViewById(R.id.iv_activity_theme).getVisibility() == View.VISIBLE);
            Ui.tap(monthCard.findViewById(R.id.iv_activity_theme));
            Intent card = opened(MainRechargeMonthActivity.class);
            assertEquals(100, card.getIntExtra("activity_type", 0));
            // The month card must come with activity type 100 and the first station in the near
            // list.
            assertEquals(near(30.274150, 120.155150).get(0).getDevice_no(), card.getStringExtra("device_no"));

            // far from every station: the month-card screen opens with none chosen
            System.setProperty("cartwash.location", "39.904200,116.407400");
            MainActivity far = home();
            Backend.waitFor(() -> far.findViewById(R.id.iv_activity_theme).getVisibility() == View.VISIBLE);
            Ui.tap(far.findViewById(R.id.iv_activity_theme));
            Intent none = opened(MainRechargeMonthActivity.class);
            // Placed far from every station, no device-number extra is set at all, and submitting
            // the month-card screen is refused with the choose-device toast.
            assertNull(none.getStringExtra("device_no"));
            MainRechargeMonthActivity month = Robolectric.buildActivity(MainRechargeMonthActivity.class, none).setup().get();
            month.findViewById(R.id.tv_sure).performClick();
            assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        } finally {
            store.seed.jumpId = "1";
        }
    }

    @Test
    public void scansOpenTheOrderAddCouponsAndRefuseUnknownCodes() {
        // Camera and storage permissions are granted before any scan is tried.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfo user = Backend.login();
        Store.User me = Backend.server().store().user(user.getUser_mobile());
        MainActivity home = home();
        Backend.waitFor(() -> !stationMarkers(home).isEmpty());

        // Scanning a device number must open the start screen for the order the server now holds
        // as active for this user.
        scan(home, "HZ0004");
        Intent next = opened(MainCarWashStartActivity.class);
        assertEquals(Backend.server().store().activeOrder(me).order_no, next.getStringExtra("order_no"));

        int coupons = me.coupons.size();
        // A free-code URL on the test server with id 4 must add exactly one coupon and open the
        // coupon screen at type 1.
        scan(home, Backend.server().baseUrl() + "freecode?id=4");
        assertEquals(1, opened(MyCouponViewpagerActivity.class).getIntExtra("type", -1));
        assertEquals(coupons + 1, me.coupons.size());

        // A code of neither kind must give the invalid-code toast.
        scan(home, "XY-0000");
        Backend.waitFor(() -> "二维码无效,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twoBacksWithinTwoSecondsLeaveTheAppOneDoesNot() {
        MainActivity home = home();
        // The first back press only warns; the second, straight after it, finishes home.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aUserWhoseOrderIsWashingIsBroughtToTheWashingScreen() {
        UserInfo user = Backend.login();
        HttpResponse<ScanOrderOpenInfo> scan = Backend.call(s -> RetrofitClient.getInstance()
                .postScanOrder("30.274150", "120.155150", "HZ0004", s));
        // The order is placed through the API and then forced into WASHING in the store, so
        // building home alone must redirect to the washing screen with that order and device.
        Backend.server().store().orders.get(scan.getData().getOrder_no()).state = Store.WASHING;
        home();
        Intent washing = opened(MainCarWashLodingActivity.class);
        assertEquals(scan.getData().getOrder_no(), washing.getStringExtra("order_no"));
        assertEquals("HZ0004", washing.getStringExtra("device_no"));
    }

    /** The app-update dialog on show, if any (the wait dialog is an AlertDialog too). */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog must still be showing and carry a title starting with 发现新版本; the title
            // check tells it apart from the wait dialog.
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogTheSameVersionNone() {
        Store store = Backend.server().store();
        MainActivity same = home();
        // Waiting for the banner gives start-up requests time to run before asserting that no
        // update dialog appeared.
        Backend.waitFor(() -> ((TextView) same.findViewById(R.id.tv_title_warn)).length() > 0);
        assertNull(updateDialog());

        // Raising the server's version code from 1 to 2 makes a fresh home screen offer the
        // update, titled with version name 1.1; finally restores 1 and 1.0.
        store.appVersionCode = 2;
        store.appVersionName = "1.1";
        try {
            home();
            Backend.waitFor(() -> updateDialog() != null);
            assertEquals("发现新版本1.1", shadowOf(updateDialog()).getTitle().toString());
        } finally {
            store.appVersionCode = 1;
            store.appVersionName = "1.0";
        }
    }
}
