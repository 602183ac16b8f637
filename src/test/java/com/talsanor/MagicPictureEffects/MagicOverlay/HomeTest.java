/*
 * Robolectric tests of the launch flow: the splash hands over to Activity_Slash, which is home.
 * Home's pick button, permission requests, rate and exit dialogs are then exercised through
 * clicks, results fed back by hand and Robolectric's records of started activities, dialogs and
 * toasts. The exit screen returns home. The home helper builds the activity and idles so posted
 * startup work has run before any click.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static com.talsanor.MagicPictureEffects.MagicOverlay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Launch, home (pick a photo, permissions, rate, leave) and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Activity_Slash home() {
        Activity_Slash home = Robolectric.buildActivity(Activity_Slash.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void theSplashOpensHomeByItself() {
        // The splash needs no click; idling the looper is enough for it to start home and finish.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        idle();
        assertEquals(Activity_Slash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPickedPhotoOpensTheEditorOnACopyAfterTheInterstitial() throws Exception {
        // Storage is granted up front, so the pick button opens the picker instead of requesting
        // permission.
        grantStorage();
        Activity_Slash home = home();
        File photo = stripedPhoto();
        home.findViewById(R.id.btnPickPhoto).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker asks for any image type.
        assertEquals("image/*", picker.getType());

        // The picked file's Uri is delivered as the picker's result.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Main_Editor.class.getName(), edit.getComponent().getClassName());
        File copy = new File(edit.getData().getPath());
        // The editor receives a copy at another path, with byte-for-byte the same content.
        assertNotEquals(photo, copy);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        // The ad was shown and closed on the way; the next one is loaded
        idle();
        // After the ad closes, the next interstitial is loaded again.
        assertTrue(home.interstitialAd.isLoaded());

        Activity_Main_Editor editor = Robolectric.buildActivity(Activity_Main_Editor.class, edit).setup().get();
        // The editor opens on the copy, whose decoded width is 320.
        assertEquals(320, ((GPUImageView) editor.findViewById(R.id.mainEditorGPU)).capture().getWidth());
    }

    @Test
    public void withoutPermissionsTheyAreRequestedAndARefusalShowsTheNotice() {
        Activity_Slash home = home();
        home.findViewById(R.id.btnPickPhoto).performClick();
        // Without permissions, the pick button requests them.
        assertNotNull(shadowOf(home).getLastRequestedPermission());
        home.findViewById(R.id.btnCreations).performClick();
        // Tapping the creations button without permission leaves home open.
        assertFalse(home.isFinishing());

        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                shadowOf(home).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btnPermissionOk).performClick();
        // Its OK button dismisses the notice.
        assertFalse(notice.isShowing());
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNoStore() {
        Activity_Slash home = home();
        home.findViewById(R.id.btnRate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market Uri is built from the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());

        // checkActivities(true) makes starting an unresolvable intent throw, and home turns that
        // into the toast.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnRate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExitAndYesFinishesHome() {
        Activity_Slash home = home();
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // No keeps home open; yes finishes it.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theExitScreenGoesBackHome() {
        Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        exit.findViewById(R.id.btnExitHome).performClick();
        assertEquals(Activity_Slash.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        // The home button starts Activity_Slash and finishes the exit screen.
        assertTrue(exit.isFinishing());
    }
}
