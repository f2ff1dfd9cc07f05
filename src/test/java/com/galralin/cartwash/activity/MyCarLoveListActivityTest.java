/*
 * Checks the car list screen end to end: the login plate shows, a plate saved through
 * CarnoInputActivity joins the list, and deleting through a row's swipe menu removes that row.
 * plates() reads only the laid-out children of the list, so rows off screen are not seen.
 * findText() searches a view tree depth first for a TextView with exactly the given text and
 * returns the first one it meets.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCarLoveListActivityTest {

    private static List<String> plates(SwipeMenuRecyclerView list) {
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView plate = list.getChildAt(i).findViewById(R.id.tv_car_no);
            // Children without tv_car_no are skipped rather than adding a null or failing.
            if (plate != null) {
                plates.add(plate.getText().toString());
            }
        }
        return plates;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition checks for ViewGroup on every pass, so a leaf view or a non-matching
        // TextView ends the search with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myCarsAreListedAnAddedOneJoinsAndADeletedOneDrops() {
        Backend.login();
        MyCarLoveListActivity activity = Robolectric.buildActivity(MyCarLoveListActivity.class).setup().get();
        SwipeMenuRecyclerView list = activity.findViewById(R.id.rcl_view);
        // A fresh login owns only 浙A12345, and the wait lasts until the list shows exactly that.
        Backend.waitFor(() -> plates(list).equals(List.of("浙A12345")));

        Ui.tap(activity.findViewById(R.id.iv_common_right));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The add button opens the plate input for result with typeString 99.
        assertEquals("99", add.intent.getStringExtra("typeString"));
        CarnoInputActivity input = Robolectric.buildActivity(CarnoInputActivity.class, add.intent).setup().get();
        ((EditText) input.findViewById(R.id.et_car_no)).setText("浙B54321");
        Ui.tap(input.findViewById(R.id.btn_save_carno));
        Backend.waitFor(input::isFinishing);
        // The input's own result code is passed back with null data, so the new plate can only
        // reach the list by a reload from the server.
        shadowOf(activity).receiveResult(add.intent, shadowOf(input).getResultCode(), null);
        Backend.waitFor(() -> plates(list).equals(List.of("浙A12345", "浙B54321")));

        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
        // Opening the menu with duration 0 and running computeScroll once brings it fully open
        // without waiting for an animation frame.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        // The tap goes to the view that holds the 删除 label, not to the label itself; the first
        // row, 浙A12345, is the one deleted.
        Ui.tap((View) findText(row, "删除").getParent());
        Backend.waitFor(() -> plates(list).equals(List.of("浙B54321")));
    }
}
