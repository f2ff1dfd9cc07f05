/*
 * Walks the help center two screens deep. The category list opens an article list titled with the
 * tapped category's name. An article row then opens the in-app browser at a page on the test
 * server. The listed helper waits for each list to load and lay out before its rows are touched.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    private static RecyclerView listed(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcl_view);
        // Both counts must exceed one: the adapter can hold items before the RecyclerView has laid
        // out child views, and getChildAt gives null until then.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void categoriesOpenTheirArticlesAndAnArticleItsPage() {
        Backend.login();
        Application app = RuntimeEnvironment.getApplication();
        HelpCenterActivity center = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView categories = listed(center);
        String category = ((TextView) categories.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        assertTrue(category.length() > 0);

        // performClick runs the row's listener directly; the screen it launches is then read from
        // the application's started-activity queue.
        categories.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(category, open.getStringExtra("title"));

        HelpCenterListActivity articles = Robolectric.buildActivity(HelpCenterListActivity.class, open).setup().get();
        listed(articles).getChildAt(0).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The article URL must start with the base URL of the server these tests talk to.
        assertTrue(page.getStringExtra("url").startsWith(Backend.server().baseUrl()));
    }
}
