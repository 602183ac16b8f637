/*
 * Drives the app screen by screen under Robolectric. Each pass settles the main looper, renders
 * the decor view into an ARGB bitmap, saves it and logs the path. It then builds and sets up the
 * next activity from the intent the current one started. The loop ends at the first activity that
 * starts none.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start: Robolectric plays the Android host. It launches the launcher activity, follows each
 * activity the app itself starts until the app rests, and writes a PNG of each screen to target/.
 * Run it with the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // Idling first lets posted work run before the screenshot and before the check for a
            // started activity.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the decor view must already be
            // laid out.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(shot));
            // The target folder must already exist, or FileOutputStream throws.
            String name = "target/start-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(name)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " -> " + name);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only one started intent per screen is taken from the queue and followed.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
