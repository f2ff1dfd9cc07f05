/*
 * Tests the verification code list. It pages codes in from the server, stops once the server
 * reports no more, and opens a row's code image in a dialog. Twelve codes are added to the
 * logged-in user's store record before the screen opens.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class VerifiCodeActivityTest {

    @Test
    public void codesComeTenAPageUntilTheServerSaysNoMoreAndARowShowsItsCodeImage() {
        UserInfo user = Backend.login();
        Store.User u = Backend.server().store().user(user.getUser_mobile());
        // Adds twelve codes at the front of the user's list. Each has an empty verify time, so its
        // row shows as not yet verified ("未核销").
        for (int i = 0; i < 12; i++) {
            Store.VerifiCode v = new Store.VerifiCode();
            v.code = "20000000" + i;
            v.title = "精致洗核销码";
            v.device_title = "西湖区政府自助洗车站";
            v.add_time = "2024-05-01 10:00:00";
            v.verifi_time = "";
            u.codes.add(0, v);
        }
        VerifiCodeActivity codes = Robolectric.buildActivity(VerifiCodeActivity.class).setup().get();
        RecyclerView rows = codes.findViewById(R.id.rcl_view);
        SmartRefreshLayout refresh = codes.findViewById(R.id.refreshLayout);
        // The first page holds 10 codes, and the adapter counts one item more than the codes it
        // shows.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1 && rows.getChildCount() > 1);
        assertEquals("未核销", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertTrue(refresh.autoLoadMore());
        // The second load brings the total to 14 codes, which is the twelve added plus two the
        // user already held.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 14 + 1);
        // past the end #18 answers "1"
        assertTrue(refresh.autoLoadMore());
        Backend.waitFor(refresh::isNoMoreData);
        // The load past the end adds nothing, and the count stays at 14 + 1.
        assertEquals(14 + 1, rows.getAdapter().getItemCount());

        // Tapping a row's code image opens a dialog whose PhotoView fills once the image has
        // loaded.
        Ui.tap(rows.getChildAt(0).findViewById(R.id.iv_code));
        Dialog shown = ShadowDialog.getLatestDialog();
        PhotoView code = shown.findViewById(R.id.iv_wash_car);
        Backend.waitFor(() -> code.getDrawable() != null);
    }
}
