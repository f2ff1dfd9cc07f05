/*
 * Checks that the month card list pages ten at a time. Twelve cards are added for the logged-in
 * user, and the list is driven through the SmartRefreshLayout until it reports no more data.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMonthCardRecordListActivityTest {

    @Test
    public void cardsComeTenAPageUntilNoneAreLeft() {
        UserInfo user = Backend.login();
        Store.User u = Backend.server().store().user(user.getUser_mobile());
        for (int i = 0; i < 12; i++) {
            Store.MonthCard c = new Store.MonthCard();
            c.device_no = "HZ0001";
            // Plates run from 浙A1000A to 浙A1000L, one per card.
            c.car_no = "浙A1000" + (char) ('A' + i);
            c.title = "西湖区政府自助洗车站 月卡";
            c.addTime = System.currentTimeMillis();
            // Card i ends i+1 days after it is added: 86,400,000 ms is one day, so the last card
            // ends 12 days later.
            c.endTime = c.addTime + 86_400_000L * (i + 1);
            u.cards.add(c);
        }
        MyMonthCardRecordListActivity list = Robolectric.buildActivity(MyMonthCardRecordListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Ten rows show as 11 items, because the adapter counts one extra.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 10 + 1);
        assertTrue(refresh.autoLoadMore());
        // The second page brings the total to 13 cards, one more than the twelve added, so the
        // user already held one card.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 13 + 1);
        assertTrue(refresh.autoLoadMore());
        // The third load finds nothing, and the layout marks no more data.
        Backend.waitFor(refresh::isNoMoreData);
    }
}
