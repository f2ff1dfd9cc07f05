/*
 * Checks paging and read marking on the message list. Ten messages are added to the logged-in
 * user's store record, and the list loads them page by page through the SmartRefreshLayout.
 * Tapping a row opens BrowserActivity on that message's page and hides the row's unread marker.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMessgeActivityTest {

    @Test
    public void messagesComePageByPageAndATapOpensTheDetailAndShowsItRead() {
        UserInfo user = Backend.login();
        Store store = Backend.server().store();
        // store.users is keyed by user id, and the messages are added to this record.
        Store.User owner = store.users.get(user.getUser_id());
        for (int i = 1; i <= 10; i++) {
            store.message(owner, "通知" + i, "第" + i + "条通知");
        }
        Application app = RuntimeEnvironment.getApplication();
        MyMessgeActivity activity = Robolectric.buildActivity(MyMessgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_view);
        // The first page of ten shows as 11 items, because the adapter counts one more than the
        // rows.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11);

        // 12 messages: a page of 10, one of 2, then the end
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoLoadMore returning true means a load started; the second page adds two rows, for 13
        // items.
        assertTrue(refresh.autoLoadMore());
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(refresh.autoLoadMore());
        // The third load finds nothing, the layout marks no more data, and the count stays at 13.
        Backend.waitFor(refresh::isNoMoreData);
        assertEquals(13, list.getAdapter().getItemCount());

        // Scrolling back to the top makes row 0 the first message listed, 通知10.
        list.scrollToPosition(0);
        Backend.waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        assertEquals("通知10", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        Ui.tap(row);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("消息详情", open.getStringExtra("title"));
        // The detail URL is the base URL plus page/message/ and the id of owner.messages.get(0),
        // which the assertion ties to the row shown first.
        assertEquals(Backend.server().baseUrl() + "page/message/" + owner.messages.get(0).id, open.getStringExtra("url"));
        // Only the tapped row loses its unread marker; the next row keeps it.
        Backend.waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_unread).getVisibility() == View.GONE);
        assertFalse(list.getChildAt(1).findViewById(R.id.iv_unread).getVisibility() == View.GONE);
    }
}
