// The start of the app on this machine: Robolectric stands in for the Android device. It starts the
// backend stand-in on 127.0.0.1 (ports from cartwash.http.port / cartwash.tcp.port, 0 = free),
// points the app's settings at it, runs the manifest's LAUNCHER activity and prints the texts that
// the screen and any dialog on it show.
// stubs/run-app.sh runs it by name (surefire's default patterns do not pick it up).
package com.galralin.cartwash.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galralin.cartwash.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("cartwash.http.port", 0),
                Integer.getInteger("cartwash.tcp.port", 0));
        System.setProperty("cartwash.host", server.baseUrl());
        System.setProperty("cartwash.tcp.host", "127.0.0.1");
        System.setProperty("cartwash.tcp.port", String.valueOf(server.tcpPort()));
        System.out.println("== backend stand-in at " + server.baseUrl() + ", machine channel on port " + server.tcpPort());
        // Robolectric's MediaPlayer plays only what it knows: every URL a screen plays is a second of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        System.out.println("== starting " + name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(app, name)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity);
    }

    private static void show(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
