package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Test
    public void theTutorialPageLoads() throws Exception {
        String url = Backend.server().baseUrl() + "appapi/api/course/";
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // This compares only the URL handed to the web view; the page itself is fetched separately
        // below.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream body = page.getInputStream()) {
            // The body is decoded as UTF-8 so that the Chinese heading text can match.
            assertTrue(new String(body.readAllBytes(), StandardCharsets.UTF_8).contains("洗车教程"));
        }
    }
}
