package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class CarwashOrderActivityTest {

    /** The tab's list once its first page is shown. */
    private static RecyclerView tab(CarwashOrderActivity activity, int position, int rows) {
        ((ViewPager) activity.findViewById(R.id.vp_view)).setCurrentItem(position);
        // By this point both ViewPager pages have their fragments, so indexing by tab position
        // works for either tab.
        Backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(position);
        RecyclerView list = page.getView().findViewById(R.id.rcl_view);
        // The adapter holds one item more than the orders, e.g. 4 for 3 finished orders. A child
        // count that matches it means every item has a laid-out view that can be read.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == rows + 1 && list.getChildCount() == rows + 1);
        // the next page is empty: no more data
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        // Starts loading the next page by hand; true means the load began.
        assertTrue(refresh.autoLoadMore());
        Backend.waitFor(refresh::isNoMoreData);
        // The empty page added nothing, so the count is unchanged.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static CarwashOrderDetailsActivity details(Intent open) {
        CarwashOrderDetailsActivity details = Robolectric.buildActivity(CarwashOrderDetailsActivity.class, open).setup().get();
        // The text carries a three-character prefix (see the assertion in the first test), so a
        // longer text means the loaded order number has been filled in.
        Backend.waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_order_no).length() > 3);
        return details;
    }

    @Test
    public void tabsListFinishedAndFailedOrdersAndAFinishedOneIsRatedOnce() {
        Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        CarwashOrderActivity orders = Robolectric.buildActivity(CarwashOrderActivity.class).setup().get();
        TabLayout tabs = orders.findViewById(R.id.tab_view);
        assertEquals("洗车完成", tabs.getTabAt(0).getText().toString());
        assertEquals("洗车失败", tabs.getTabAt(1).getText().toString());

        RecyclerView done = tab(orders, 0, 3);
        RecyclerView failed = tab(orders, 1, 2);
        assertEquals("洗车失败", text(failed.getChildAt(0), R.id.tv_statues));
        assertEquals("洗车完成", text(done.getChildAt(0), R.id.tv_statues));

        Ui.tap(done.getChildAt(0));
        // The tap started the details screen through the application, so the intent is read from
        // the application's shadow and the screen is built from it below.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CarwashOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        String orderNo = open.getStringExtra("order_no");
        CarwashOrderDetailsActivity details = details(open);
        assertEquals("订单：" + orderNo, text(details.getWindow().getDecorView(), R.id.tv_order_no));

        // the photo opens full width in a zoomable dialog
        Ui.tap(details.findViewById(R.id.iv_wash_before));
        // This is the dialog the tap on the before-wash photo opened.
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        assertTrue(photo.findViewById(R.id.iv_wash_car) instanceof PhotoView);
        photo.dismiss();

        View form = details.findViewById(R.id.ll_evaluate);
        assertEquals(View.VISIBLE, form.getVisibility());
        // no text: refused before sending; no stars: refused by the server
        Ui.tap(details.findViewById(R.id.tv_sure));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_content)).setText("洗得很干净");
        ((RatingBar) details.findViewById(R.id.rating_bar)).setRating(0);
        Ui.tap(details.findViewById(R.id.tv_sure));
        // The server's refusal arrives asynchronously, so the test waits for its toast instead of
        // asserting at once.
        Backend.waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, form.getVisibility());

        ((RatingBar) details.findViewById(R.id.rating_bar)).setRating(4);
        ShadowToast.reset();
        Ui.tap(details.findViewById(R.id.tv_sure));
        Backend.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(4, Backend.server().store().orders.get(orderNo).comment);
        assertEquals("洗得很干净", Backend.server().store().orders.get(orderNo).commentText);

        // opened again, the rated order shows no form
        assertEquals(View.GONE, details(open).findViewById(R.id.ll_evaluate).getVisibility());
    }

    @Test
    public void failedOrderShowsNoPhotosAndLeadsToTheFaultReport() {
        Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        CarwashOrderActivity orders = Robolectric.buildActivity(CarwashOrderActivity.class).setup().get();
        // Opens the first row of the failed tab.
        Ui.tap(tab(orders, 1, 2).getChildAt(0));
        CarwashOrderDetailsActivity details = details(shadowOf(app).getNextStartedActivity());
        assertEquals("洗车失败", text(details.getWindow().getDecorView(), R.id.tv_statues));
        assertEquals(View.GONE, details.findViewById(R.id.ll_a).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_evaluate).getVisibility());

        // The title bar's right-hand button opens the fault report for the order's device.
        Ui.tap(details.findViewById(R.id.tv_common_title_right));
        Intent fault = shadowOf(app).getNextStartedActivity();
        assertEquals(FaultTreatmentActivity.class.getName(), fault.getComponent().getClassName());
        // HZ0003 is the device the tests expect on this failed order.
        assertEquals("HZ0003", fault.getStringExtra("device_no"));
    }

    @Test
    public void anOrderThatDoesNotLoadLeavesTheFaultButtonAndPhotosInert() {
        Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        CarwashOrderDetailsActivity details = Robolectric.buildActivity(CarwashOrderDetailsActivity.class,
                new Intent().putExtra("order_no", "NO-SUCH-ORDER")).setup().get();
        // Waits for the failure toast, so the taps below happen after the load has ended.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Ui.tap(details.findViewById(R.id.tv_common_title_right));
        Ui.tap(details.findViewById(R.id.iv_wash_before));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
