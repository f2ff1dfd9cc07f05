/*
 * Tests the car list for device HZ0001 and what a tapped car leads to. cars() starts the list with
 * the device, More_type and default wash type extras and waits until the rows load. started()
 * waits for the next activity the app starts and takes it. With More_type 1 a tapped car opens the
 * wash modes, and tapping a mode queues an order. With too little balance the tap offers a top-up
 * instead, and closing the list releases its guide sound.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Choosing the car and the wash mode places the order. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarListActivityTest {

    @Before
    public void setUp() {
        // The list plays a guide sound on opening, which Robolectric's MediaPlayer accepts only
        // once Ui.media is installed.
        Ui.media();
    }

    /** The car list at HZ0001, once the user's car is in it. */
    private static RecyclerView cars(int moreType) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCarListActivity.class)
                .putExtra("device_no", "HZ0001").putExtra("More_type", moreType).putExtra("Default_wash_type", 1);
        RecyclerView rows = Robolectric.buildActivity(SelectCarListActivity.class, start).setup().get().findViewById(R.id.rcl_view);
        // Waits until the list has more than one child, by which point the user's car is at
        // position 0.
        Backend.waitFor(() -> rows.getChildCount() > 1);
        return rows;
    }

    private static Intent started() {
        // Peeking leaves the intent queued, so the wait does not use it up before
        // getNextStartedActivity takes it.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCarThenAModePlacesTheOrderAndOpensTheQueue() {
        Backend.login();
        Ui.tap(cars(1).getChildAt(0));
        Intent modes = started();
        assertEquals("浙A12345", modes.getStringExtra("car_no"));
        RecyclerView rows = Robolectric.buildActivity(WashingCarModelActivity.class, modes).setup().get().findViewById(R.id.rcl_view);
        // Three mode rows are expected, and the second is priced at "(18.00元/1次)".
        Backend.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("(18.00元/1次)", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_wash_price)).getText().toString());
        Ui.tap(rows.getChildAt(1));

        Intent queue = started();
        assertEquals(MainWashCarOrderActivity.class.getName(), queue.getComponent().getClassName());
        // The queue screen gets the order number as an extra, and it keys the order in the server
        // store.
        Store.Order order = Backend.server().store().orders.get(queue.getStringExtra("order_no"));
        assertEquals(Store.QUEUED, order.state);
        assertEquals("浙A12345", order.car_no);
        // Picking the mode at row 1 stores wash type 2.
        assertEquals(2, order.wash_type);
    }

    @Test
    public void tooLittleBalanceOffersTheTopUp() {
        String mobile = Backend.newMobile();
        Backend.login(mobile);
        // With the balance at 5.00 the car tap shows the top-up offer instead of placing an order.
        Backend.server().store().setBalance(mobile, "5.00");
        Ui.tap(cars(0).getChildAt(0));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足,是否立即充值?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button run, so the top-up start is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent topUp = started();
        assertEquals(MainRechargeActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up intent carries "10.00" as data, the car, wash type 1 from Default_wash_type
        // and MakeOrder_type "1".
        assertEquals("10.00", topUp.getStringExtra("data"));
        assertEquals("浙A12345", topUp.getStringExtra("car_no"));
        assertEquals(1, topUp.getIntExtra("wash_type", 0));
        assertEquals("1", topUp.getStringExtra("MakeOrder_type"));
    }

    @Test
    public void leavingTheListReleasesTheGuideSound() {
        Backend.login();
        ActivityController<SelectCarListActivity> list = Robolectric.buildActivity(SelectCarListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCarListActivity.class).putExtra("device_no", "HZ0001")).setup();
        // Runs the full teardown so onDestroy can release the player.
        list.pause().stop().destroy();
        // The private mediaPlayer field is read by reflection. END is the state a released player
        // reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) Ui.field(list.get(), "mediaPlayer")).getState());
    }
}
