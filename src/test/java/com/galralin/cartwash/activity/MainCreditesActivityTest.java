/*
 * Checks the points shop for a signed-in user who starts at 100 points. Claiming the first task
 * raises this to 105, and exchanging the first reward after confirming costs 50, leaving 55. The
 * history screen opened from the title bar must then list the exchange first and the sign-in
 * second.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainCreditesActivityTest {

    private static Button button(ExpandableListView list, int group, int child) {
        // The child view is built fresh from the adapter rather than found among laid-out rows, so
        // any group's row can be clicked and read; calling again after a change shows the new
        // state.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list).findViewById(R.id.but_get);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aClaimedTaskAndAnExchangeChangeThePointsAndShowInTheHistory() {
        Backend.login();
        MainCreditesActivity shop = Robolectric.buildActivity(MainCreditesActivity.class).setup().get();
        TextView points = shop.findViewById(R.id.tv_credites_number);
        ExpandableListView list = shop.findViewById(R.id.expandable_list);
        Backend.waitFor(() -> "100".equals(points.getText().toString()));

        button(list, 0, 0).performClick();
        // Group 0, row 0 is worth 5 points: 100 becomes 105, and its button must then read 已完成.
        Backend.waitFor(() -> "105".equals(points.getText().toString()));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", button(list, 0, 0).getText().toString());

        button(list, 1, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first reward costs 50, so 105 drops to 55 and its button must read 已兑换.
        Backend.waitFor(() -> "55".equals(points.getText().toString()));
        assertEquals("已兑换", button(list, 1, 0).getText().toString());

        shop.findViewById(R.id.tv_common_title_right).performClick();
        // The title-bar action starts the points history, whose intent is read from the
        // application's started activities.
        Intent details = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CreditesDetailsActivity history = Robolectric.buildActivity(CreditesDetailsActivity.class, details).setup().get();
        RecyclerView rows = history.findViewById(R.id.rcl_view);
        Backend.waitFor(() -> rows.getChildCount() > 2);
        // Rows run newest first: the -50 exchange at index 0, then the +5 sign-in at index 1.
        assertEquals("-50积分", text(rows.getChildAt(0), R.id.tv_credites_number));
        assertEquals("每日签到", text(rows.getChildAt(1), R.id.tv_title));
        assertEquals("+5积分", text(rows.getChildAt(1), R.id.tv_credites_number));
    }
}
