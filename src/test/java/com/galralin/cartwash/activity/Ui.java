package com.galralin.cartwash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galralin.cartwash.Backend;
import com.yancy.imageselector.ImageSelectorActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the screen tests do by hand: taps, picking a picture, the host's media and clock, a screen's own fields. */
final class Ui {

    /**
     * A tap. Bound clicks share ButterKnife's debounce flag, which a task posted on the main looper
     * sets again; a test that ended before that task ran leaves it unset, so it is set here first.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a button guarded by LastClickTime (one tap a second, shared by all of them): waits it out first. */
    static void tapGuarded(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** Picks one picture for the screen: a PNG in a temp folder, chosen in the ImageSelector stand-in. */
    static void pickPicture(Activity host, View addCell) throws IOException {
        File folder = Files.createTempDirectory("pictures").toFile();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "car.png"));
        System.setProperty("cartwash.pictures", folder.getPath());

        tap(addCell);
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, open.intent).setup().get();
        ListView list = selector.findViewById(ImageSelectorActivity.ID_LIST);
        shadowOf(list).performItemClick(0);
        if (!selector.isFinishing()) { // single-select answers on the tap
            selector.findViewById(ImageSelectorActivity.ID_SUBMIT).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        shadowOf(host).receiveResult(open.intent, Activity.RESULT_OK, result);
    }

    /** Robolectric's MediaPlayer plays only what it knows: every URL a screen plays is a second of sound. */
    static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Backend.waitFor with the main looper's clock moving on as it waits, so the screens' timed
     * tasks (the machine channel's heartbeats) run.
     */
    static void waitTimed(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /** A field of the screen (its picture, its sound, its machine link), as the screen holds it. */
    static Object field(Activity screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
