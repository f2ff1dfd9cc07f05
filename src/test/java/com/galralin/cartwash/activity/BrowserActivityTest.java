/*
 * Starts BrowserActivity with url and title extras. It checks that the title lands in the common
 * title bar, that the WebView was asked to load exactly that url, and that the back icon finishes
 * the screen.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galralin.cartwash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheUrlUnderTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/page.html").putExtra("title", "隐私政策");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_common_title_name)).getText().toString());
        WebView web = activity.findViewById(R.id.web_view);
        // Robolectric's WebView only records the url it was given and fetches no page, so no
        // server is needed.
        assertEquals("http://127.0.0.1/page.html", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.common_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
