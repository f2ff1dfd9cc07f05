package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.PayOrderInfo;
import com.galralin.cartwash.bean.ScanOrderOpenInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.server.Store;
import com.galralin.cartwash.utils.PropertyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;

/** The wash of a placed order over the machine channel: queue, parking, check, washing, result. */
@RunWith(RobolectricTestRunner.class)
public class WashFlowTest {

    @Before
    public void setUp() {
        Ui.media();
        Backend.login();
    }

    private static String order(String deviceNo) {
        // Places the order with wash type 1. Code "0" means it was accepted, and the server's
        // message explains any failure.
        PayOrderInfo placed = Backend.call(s -> RetrofitClient.getInstance().postOrderAdd(deviceNo, "浙A12345", 1, s));
        assertEquals(placed.getMsg(), "0", placed.getCode());
        return placed.getData();
    }

    private static Intent extras(String deviceNo, String orderNo) {
        return new Intent().putExtra("device_no", deviceNo).putExtra("order_no", orderNo);
    }

    /**
     * setClass gives the intent an explicit component, so the same extras can open any of the
     * screens.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Waits (the clock running) for the screen the app starts next, and opens it. */
    private static <T extends Activity> T next(Class<T> screen) {
        // Uses waitTimed rather than Backend.waitFor, because the screens' heartbeats must run on
        // the main looper for the machine side to push the next step.
        Ui.waitTimed(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The picture the washing screen shows (it loads it by URL). */
    private static String picture(MainCarWashLodingActivity washing) {
        return (String) Ui.field(washing, "iconURL");
    }

    /**
     * The machine link the screen holds (null until it is open). The screen holds it weakly, so a
     * link collected before its read thread takes hold of it is opened again by the next heartbeat:
     * wait for it with the clock running.
     */
    private static Socket link(Activity screen) {
        WeakReference<?> held = (WeakReference<?>) Ui.field(screen, "mSocket");
        // The result is null before the screen opens its link, and also after the referent has
        // been collected.
        return held == null ? null : (Socket) held.get();
    }

    /** Waits for the screen's machine link and has the machine side close it. */
    private static void dropLink(Activity screen) {
        // Retries until the link exists and the server finds and closes it by the link's local
        // port.
        Ui.waitTimed(() -> link(screen) != null && Backend.server().dropMachineLink(link(screen).getLocalPort()));
    }

    private static Store.Order stored(String orderNo) {
        return Backend.server().store().orders.get(orderNo);
    }

    @Test
    public void theMachineCallsTheOrderInAndItIsWashedAndCharged() {
        String orderNo = order("HZ0001");
        open(MainWashCarOrderActivity.class, extras("HZ0001", orderNo));
        MainCarWashStartActivity check = next(MainCarWashStartActivity.class);
        // Lets four seconds of the check screen's timed work pass before the confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Ui.tap(check.findViewById(R.id.btn_sure));

        MainCarWashLodingActivity washing = next(MainCarWashLodingActivity.class);
        assertEquals(Store.WASHING, stored(orderNo).state);
        // The washing screen's picture is expected to move to by.jpg and then to fjstart.jpg
        // before the success screen starts.
        Ui.waitTimed(() -> picture(washing).endsWith("/by.jpg"));
        Ui.waitTimed(() -> picture(washing).endsWith("/fjstart.jpg"));
        WashCarSuccessActivity done = next(WashCarSuccessActivity.class);
        // A normal wash is charged ¥10.00 with no discount, and the order ends DONE.
        Backend.waitFor(() -> text(done, R.id.tv_pay_money).equals("¥10.00"));
        assertEquals("无优惠", text(done, R.id.tv_discount_datails));
        assertEquals(Store.DONE, stored(orderNo).state);
    }

    @Test
    public void theQueueShowsTheMachinesPlaceAndCancels() {
        String orderNo = order("HZ0001");
        MainWashCarOrderActivity queue = open(MainWashCarOrderActivity.class, extras("HZ0001", orderNo));
        Backend.waitFor(() -> text(queue, R.id.tv_car_no).equals("浙A12345"));
        Ui.tap(queue.findViewById(R.id.tv_route));
        MainCarWashAdressActivity place = next(MainCarWashAdressActivity.class);
        // The first map marker is the station, whose latitude is checked to within 1e-6.
        Marker station = ((MapView) place.findViewById(R.id.map)).getMap().getMarkers().get(0);
        assertEquals("西湖区政府自助洗车站", station.getTitle());
        assertEquals(30.2749, station.getPosition().latitude, 1e-6);
        assertEquals("浙江省杭州市西湖区文三路1号停车场", text(place, R.id.tv_adress));

        // Cancelling needs the confirmation dialog's positive button. It then shows a toast,
        // finishes the queue and leaves the order CANCELLED.
        Ui.tap(queue.findViewById(R.id.tv_order_cancle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(queue.isFinishing());
        assertEquals(Store.CANCELLED, stored(orderNo).state);
    }

    @Test
    public void aMisreadPlateIsChangedAndTheWashGoesOn() {
        // The next plate the machine reads will be 浙A88888 rather than the order's plate.
        Backend.server().store().queuePlateMismatch("浙A88888");
        String orderNo = order("HZ0001");
        MainWashCarOrderActivity queue = open(MainWashCarOrderActivity.class, extras("HZ0001", orderNo));
        Ui.waitTimed(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog mismatch = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) mismatch.findViewById(android.R.id.message)).getText().toString().contains("识别车牌：浙A88888"));
        // The negative button goes on with the read plate. The order's car becomes 浙A88888, it
        // moves to CHECKING, and the check screen opens.
        mismatch.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(MainCarWashStartActivity.class);
        assertTrue(queue.isFinishing());
        assertEquals("浙A88888", stored(orderNo).car_no);
        assertEquals(Store.CHECKING, stored(orderNo).state);
    }

    @Test
    public void aMisreadPlateIsShownWhenTheMachinesPlaceCouldNotBeRead() {
        String mobile = Backend.newMobile();
        UserInfo here = Backend.login(mobile);
        String orderNo = order("HZ0001");
        // Logging the same number in again ends this phone's session. Saving the earlier UserInfo
        // then leaves the app holding that ended session, yet the mismatch dialog still appears.
        Backend.login(mobile);   // signed in on another phone: this one's session has ended
        PropertyUtil.getPropertyUtil().saveUserInfo(here);
        Backend.server().store().queuePlateMismatch("浙A88888");
        open(MainWashCarOrderActivity.class, extras("HZ0001", orderNo));
        Ui.waitTimed(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("识别车牌：浙A88888"));
    }

    @Test
    public void parkedGoesOnToTheCheck() {
        // The parking screen is opened with a fixed order number and only hands its extras on to
        // the check screen.
        MainStopCarActivity parking = open(MainStopCarActivity.class, extras("HZ0001", "202401010001"));
        assertEquals("订单编号：202401010001", text(parking, R.id.tv_order_no));
        Ui.tap(parking.findViewById(R.id.btn_sure));
        Intent check = shadowOf(parking).getNextStartedActivity();
        assertEquals(MainCarWashStartActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("HZ0001", check.getStringExtra("device_no"));
        assertEquals("202401010001", check.getStringExtra("order_no"));
        assertTrue(parking.isFinishing());
    }

    @Test
    public void aFailingMachineEndsTheWashUncharged() {
        String orderNo = order("HZ0003");
        // Scanning open at HZ0003 answers command "2", and the status call marks the wash started.
        // The washing screen then reports a machine fault, charges ¥0.00 and leaves the order
        // FAILED.
        ScanOrderOpenInfo atTheMachine = Backend.call(s -> RetrofitClient.getInstance().postOrderScanOpen("HZ0003", orderNo, "", "", s));
        assertEquals("2", atTheMachine.getCmd_code());
        HttpResponse started = Backend.call(s -> RetrofitClient.getInstance().postMapCheckCarStatus(orderNo, s));
        assertEquals("0", started.getCode());
        open(MainCarWashLodingActivity.class, extras("HZ0003", orderNo));
        WashCarFailureActivity failed = next(WashCarFailureActivity.class);
        Backend.waitFor(() -> text(failed, R.id.tv_failure_information).equals("设备故障，洗车未完成，洗车失败不会扣费"));
        assertEquals("¥0.00", text(failed, R.id.tv_pay_money));
        assertEquals(Store.FAILED, stored(orderNo).state);
    }

    @Test
    public void aMachineThatDoesNotStartIsAskedFourTimesASecondApart() {
        // The order is never opened at the machine, so the washing screen keeps asking until it
        // shows its failure dialog.
        open(MainCarWashLodingActivity.class, extras("HZ0001", order("HZ0001")));
        long opened = SystemClock.uptimeMillis();
        Ui.waitTimed(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("机器开启失败，请驶出后联系客服",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // At least 4000 ms of uptime have passed by the time the failure dialog shows.
        assertTrue(SystemClock.uptimeMillis() - opened >= 4000);
    }

    @Test
    public void aPromotionDueAfterTheWashHasEndedIsNotShown() {
        String orderNo = order("HZ0001");
        Backend.<ScanOrderOpenInfo>call(s -> RetrofitClient.getInstance().postOrderScanOpen("HZ0001", orderNo, "", "", s));
        Backend.<HttpResponse>call(s -> RetrofitClient.getInstance().postMapCheckCarStatus(orderNo, s));
        // Makes the server offer a promotion. The flag is cleared in finally, so a failing
        // assertion still leaves it off for what follows.
        Backend.server().store().activityPopup = true;
        try {
            ActivityController<MainCarWashLodingActivity> washing = Robolectric.buildActivity(MainCarWashLodingActivity.class,
                    extras("HZ0001", orderNo).setClass(RuntimeEnvironment.getApplication(), MainCarWashLodingActivity.class)).setup();
            next(WashCarSuccessActivity.class);
            // The washing screen is destroyed after success, and three more seconds pass. No shown
            // dialog may then hold the promotion picture.
            washing.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.iv_activity_picture) != null));
        } finally {
            Backend.server().store().activityPopup = false;
        }
    }

    @Test
    public void aMachineLinkTheServerClosesIsOpenedAgain() {
        String orderNo = order("HZ0001");
        // The queue's link is dropped, yet the flow still reaches the check screen.
        dropLink(open(MainWashCarOrderActivity.class, extras("HZ0001", orderNo)));
        MainCarWashStartActivity check = next(MainCarWashStartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Ui.tap(check.findViewById(R.id.btn_sure));
        // Dropping the washing screen's link as well still lets the wash finish DONE.
        dropLink(next(MainCarWashLodingActivity.class));
        next(WashCarSuccessActivity.class);
        assertEquals(Store.DONE, stored(orderNo).state);
    }

    @Test
    public void aScanCancelledAtTheQueueLeavesOneMachineLink() {
        // With these permissions granted, the scan tap starts the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainWashCarOrderActivity queue = open(MainWashCarOrderActivity.class, extras("HZ0001", order("HZ0001")));
        Ui.waitTimed(() -> link(queue) != null);
        Socket first = link(queue);
        Ui.tap(queue.findViewById(R.id.tv_scan_open));
        // Feeds the scanner's result, barCode "0", back with the intent that was started.
        shadowOf(queue).receiveResult(shadowOf(queue).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("barCode", "0"));
        // After the scan the screen holds a new link, and the first one is closed, so only one
        // stays open.
        Backend.waitFor(() -> link(queue) != first);
        assertTrue(first.isClosed());
    }

    @Test
    public void closedScreensLetGoOfTheMachineLinkAndTheSound() {
        Intent order = extras("HZ0001", order("HZ0001"));
        // For each of the three screens, the test waits for its link, destroys the screen, and
        // then expects the link closed and the player ended.
        for (Class<? extends Activity> screen : Arrays.asList(MainWashCarOrderActivity.class, MainCarWashStartActivity.class, MainCarWashLodingActivity.class)) {
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen, new Intent(order).setClass(RuntimeEnvironment.getApplication(), screen)).setup();
            Ui.waitTimed(() -> link(shown.get()) != null);
            Socket link = link(shown.get());
            shown.pause().stop().destroy();
            assertTrue(screen.getSimpleName(), link.isClosed());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) Ui.field(shown.get(), "mediaPlayer")).getState());
        }
    }
}
