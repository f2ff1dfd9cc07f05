/*
 * Tests the coupon and voucher pager (type 0 for coupons, 1 for vouchers) and SearchActivity,
 * through which a coupon is given away. tab() moves the ViewPager to a page, finds that page's
 * fragment by the FragmentPagerAdapter tag, and waits until its list reports the expected rows
 * plus one item and has laid out a child. Every check reads rows from the list that tab() returns.
 * The tests cover the contents of each tab, refused and failed share and give actions, closing the
 * wallet when a coupon is used, moving a given coupon to another user, and clearing results on a
 * new search.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCouponViewpagerActivityTest {

    private static MyCouponViewpagerActivity open(int type) {
        return Robolectric.buildActivity(MyCouponViewpagerActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** The tab's list once it shows its rows. */
    private static RecyclerView tab(MyCouponViewpagerActivity coupons, int position, int rows) {
        // Changing page makes the pager create that page's fragment, which may not exist before.
        coupons.<android.support.v4.view.ViewPager>findViewById(R.id.vp_view).setCurrentItem(position);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>.
        String tag = "android:switcher:" + R.id.vp_view + ":" + position;
        Backend.waitFor(() -> coupons.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = coupons.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rcl_view);
        // The adapter counts one item more than the rows, so 2 rows means getItemCount() == 3; the
        // child check waits for layout so that getChildAt(0) is not null.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1
                && list.getChildCount() > 0);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void couponsAndVouchersListPerTabAndUsingOneClosesTheWallet() {
        Backend.login();
        MyQianbaoActivity wallet = Robolectric.buildActivity(MyQianbaoActivity.class).setup().get();
        MyCouponViewpagerActivity coupons = open(0);
        TabLayout tabs = coupons.findViewById(R.id.tab_view);
        // The pager opens on the 可使用 tab.
        assertEquals("可使用", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(3, tab(coupons, 0, 3).getAdapter().getItemCount() - 1);
        assertEquals("已使用", text(tab(coupons, 2, 1).getChildAt(0), R.id.tv_status));
        // Page 3 has no coupons, and this call only waits until it shows its empty list.
        tab(coupons, 3, 0);

        MyCouponViewpagerActivity vouchers = open(1);
        assertEquals("免费洗车", text(tab(vouchers, 1, 1).getChildAt(0), R.id.tv_money));
        assertEquals("已过期", text(tab(vouchers, 3, 1).getChildAt(0), R.id.tv_status));

        // Page 1 lists two coupons: the first, ¥3.00, refuses sharing, and the second opens a
        // share dialog whose WeChat choice ends in 分享失败.
        RecyclerView usable = tab(coupons, 1, 2);
        assertEquals("¥3.00", text(usable.getChildAt(0), R.id.tv_money));
        Ui.tap(usable.getChildAt(0).findViewById(R.id.tv_share));
        assertEquals("该券不能被分享", ShadowToast.getTextOfLatestToast());
        Ui.tap(usable.getChildAt(1).findViewById(R.id.tv_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        Backend.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // Using a coupon closes both this screen and the wallet opened before it.
        Ui.tap(usable.getChildAt(0).findViewById(R.id.tv_use));
        assertTrue(coupons.isFinishing());
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void aCouponGivenToAUserFoundByMobileMovesToThemAndLeavesTheList() {
        String friend = Backend.newMobile();
        // The friend must exist in the store before the search can find them by mobile.
        Backend.server().store().ensureUser(friend);
        UserInfo me = Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        MyCouponViewpagerActivity coupons = open(0);
        RecyclerView usable = tab(coupons, 1, 2);
        Ui.tap(usable.getChildAt(0).findViewById(R.id.tv_give));
        // The first coupon cannot be given, so no search screen is started.
        assertEquals("该券不能被转增", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        Ui.tap(usable.getChildAt(1).findViewById(R.id.tv_give));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.et_search_content)).setText(friend);
        Ui.tap(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.rcl_view);
        // The wait is for two children; the friend's row is at index 0.
        Backend.waitFor(() -> found.getChildCount() == 2);
        assertEquals(friend, text(found.getChildAt(0), R.id.tv_mobile));

        Ui.tap(found.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "已转增".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(search.isFinishing());
        // The usable tab reloads to one row, which the adapter counts as two items.
        Backend.waitFor(() -> usable.getAdapter().getItemCount() == 1 + 1);
        Store store = Backend.server().store();
        assertEquals("5元洗车优惠券", store.user(friend).coupons.get(0).tpl.title);
        for (Store.Coupon c : store.user(me.getUser_mobile()).coupons) {
            // The giver keeps no coupon of template 1 with status 1.
            assertTrue(c.tpl.id != 1 || c.status != 1);
        }
    }

    @Test
    public void aSecondSearchClearsTheShownResultsAtOnceAndShowsItsOwnReply() {
        String friend = Backend.newMobile();
        Backend.server().store().ensureUser(friend);
        Backend.login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView key = search.findViewById(R.id.et_search_content);
        RecyclerView found = search.findViewById(R.id.rcl_view);
        key.setText(friend);
        Ui.tap(search.findViewById(R.id.tv_search));
        Backend.waitFor(() -> found.getChildCount() == 2);

        // Appending 0 makes a mobile that matches nobody, as the final wait shows.
        key.setText(friend + "0");
        // performClick, followed by a manual measure and layout at 480x800, reads the list right
        // after the click and before waitFor lets the reply be handled; a single child here means
        // the old result row was removed at once.
        search.findViewById(R.id.tv_search).performClick();
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 800);
        assertEquals(1, found.getChildCount());
        // The reply then settles on one item and one child.
        Backend.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
    }
}
