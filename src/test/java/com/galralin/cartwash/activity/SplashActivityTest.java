/*
 * Tests the splash screen's privacy consent and its hand-off to the login choice. launch() builds
 * the splash and returns the latest dialog, which is null when no dialog was shown. Agreeing
 * stores "sp_privacy" true together with "sp_version_code" 1, and the login screen then starts
 * about three seconds later. Consent stored for another version code brings the dialog back, and
 * refusing stores false and finishes the splash.
 */
package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galralin.cartwash.Backend;
import com.galralin.cartwash.R;
import com.galralin.cartwash.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void backend() {
        // Touches the test server before each test, and the first test fetches the policy page
        // from its baseUrl().
        Backend.server();
    }

    private Dialog launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsBothKeyPhrasesAsLinks() throws Exception {
        Dialog dialog = launch();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // For each key phrase, the phrase is found in the tips and exactly one ClickableSpan must
        // cover it. The phrase text is the assertion message.
        for (int key : new int[]{R.string.privacy_tips_key1, R.string.privacy_tips_key2}) {
            String phrase = tips.getContext().getString(key);
            int start = text.toString().indexOf(phrase);
            ClickableSpan[] links = text.getSpans(start, start + phrase.length(), ClickableSpan.class);
            assertEquals(phrase, 1, links.length);
        }
        // the second phrase opens the privacy policy
        String phrase = tips.getContext().getString(R.string.privacy_tips_key2);
        int start = text.toString().indexOf(phrase);
        // Clicks the span found over the phrase's first character, as a tap on the link would.
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(tips);
        // The browser is started from the application context, so its intent is read from the
        // application's shadow.
        Intent browser = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("隐私政策", browser.getStringExtra("title"));
        String url = Backend.server().baseUrl() + "appapi/api/getHelp/article_id/21";
        assertEquals(url, browser.getStringExtra("url"));
        // The policy URL must also answer 200 from the test server.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void agreeingStoresConsentAndOpensLoginAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = launch();
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SPUtil.get(app, "sp_privacy", false));
        // The version code is stored as a long, so it is read back with a long default.
        assertEquals(1L, (long) SPUtil.get(app, "sp_version_code", 0L));

        // After 2900 ms nothing has started yet. After another 200 ms (3100 ms in all) the login
        // screen has, so the delay falls between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SelectModeLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingStoresRefusalAndLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The exit button refuses consent, storing "sp_privacy" as false, and the splash finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertFalse((boolean) SPUtil.get(app, "sp_privacy", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentCountsOnlyForItsVersionCode() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "sp_privacy", true);
        SPUtil.put(app, "sp_version_code", 1L);
        // With consent already stored for version code 1, no dialog is shown and the login screen
        // follows after three seconds.
        assertNull(launch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SelectModeLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Setting the stored version code to 0 makes the same consent no longer count, and the
        // dialog shows again.
        SPUtil.put(app, "sp_version_code", 0L);
        assertTrue(launch().isShowing());
    }
}
