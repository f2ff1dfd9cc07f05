package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarnoInputActivityTest {

    private static CarnoInputActivity open(String typeString) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarnoInputActivity.class).putExtra("typeString", typeString)
                .putExtra("device_no", "HZ0001").putExtra("Default_wash_type", 1);
        return Robolectric.buildActivity(CarnoInputActivity.class, start).setup().get();
    }

    /** Types the plate, presses the button and waits for the answer's toast. */
    private static void submit(CarnoInputActivity input, String plate, int button) {
        ((EditText) input.findViewById(R.id.et_car_no)).setText(plate);
        // Clears old toasts so the wait below ends only on this click's answer. Otherwise the
        // previous submit's toast would end it at once.
        ShadowToast.reset();
        input.findViewById(button).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static List<String> myCars() {
        // The list is read straight from the server through RetrofitClient, so the check does not
        // depend on what the screen shows.
        HttpResponse<List<MyCarLoveInfo>> cars = Backend.call(s -> RetrofitClient.getInstance().postMyCarLoveList(s));
        List<String> plates = new ArrayList<>();
        for (MyCarLoveInfo c : cars.getData()) {
            plates.add(c.getCar_no());
        }
        return plates;
    }

    @Test
    public void aTypedPlateJoinsMyCarsAndAnEmptyOneIsRefused() {
        Backend.login();
        CarnoInputActivity input = open("99");
        assertEquals(View.GONE, input.findViewById(R.id.btn_immediately_order).getVisibility());
        // A single space is treated as an empty plate.
        submit(input, " ", R.id.btn_save_carno);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        submit(input, "浙c88888", R.id.btn_save_carno);
        assertTrue(input.isFinishing());
        assertEquals(200, shadowOf(input).getResultCode());
        // The plate typed with a lower-case c comes back upper-cased in the car list.
        assertTrue(myCars().contains("浙C88888"));
    }

    @Test
    public void orderNowSavesThePlateAndPlacesTheOrderAndAPlateTwiceIsRefused() {
        Backend.login();
        CarnoInputActivity input = open("100");
        assertEquals(View.VISIBLE, input.findViewById(R.id.btn_immediately_order).getVisibility());
        submit(input, "浙A12345", R.id.btn_immediately_order);
        assertEquals("该车牌已添加", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        submit(input, "浙D66666", R.id.btn_immediately_order);
        assertTrue(myCars().contains("浙D66666"));
        // The next screen may start only after further requests, so the test waits for it instead
        // of checking at once.
        Backend.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent queue = shadowOf(input).getNextStartedActivity();
        assertEquals(MainWashCarOrderActivity.class.getName(), queue.getComponent().getClassName());
        assertEquals("浙D66666", Backend.server().store().orders.get(queue.getStringExtra("order_no")).car_no);
        assertTrue(input.isFinishing());
    }
}
