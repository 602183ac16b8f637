/*
 * Drives the share screen and the creations list through Robolectric, using JPEG files written
 * under external storage in a MagicOverlay folder and named by a number string. Each test writes
 * its files with creation, builds the screen on them, clicks buttons and calls idle before
 * asserting, so that posted work and dialog callbacks have run. Started activities are never
 * launched: a test reads the next started intent from the activity's shadow and, where it needs
 * the next screen, builds that activity from the intent by hand.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static com.talsanor.MagicPictureEffects.MagicOverlay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.creation.Activity_Creation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

/** The share screen (show, share, delete) and the creations list. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Writes a blank 40 x 30 JPEG at quality 90 and then sets its modification time. The time is
     * in milliseconds, so 1000_000L is 1000 seconds after the epoch.
     */
    private static File creation(String millis, long modified) throws Exception {
        // The result of mkdirs is ignored, so a folder that already exists from an earlier call in
        // the same test is fine.
        File folder = new File(Environment.getExternalStorageDirectory() + "/MagicOverlay/");
        folder.mkdirs();
        File file = new File(folder, millis + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // In the list test both the names and these times rise together (1000 before 2000), so its
        // newest-first check holds whichever of the two the list sorts by.
        file.setLastModified(modified);
        return file;
    }

    private static Activity_Share share(File file) {
        // The data is the bare absolute path parsed as a Uri, with no file scheme. setup runs
        // create, start and resume, and idle then flushes work posted during start-up.
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class,
                new Intent().setData(Uri.parse(file.getAbsolutePath()))).setup().get();
        idle();
        return share;
    }

    @Test
    public void theImageShowsAndIsSharedAsAReadableContentUri() throws Exception {
        File file = creation("1000", 1000_000L);
        Activity_Share share = share(file);
        ImageView image = share.findViewById(R.id.imgShare);
        // 40 is the width that creation wrote, so the view holds the decoded file at its full
        // size.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btnShare).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would not see the
        // same chooser.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri rather than a file path, and reading it back through
        // the activity's resolver must give exactly the bytes on disk.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheFile() throws Exception {
        File file = creation("1000", 1000_000L);
        Activity_Share share = share(file);
        share.findViewById(R.id.btnDelete).performClick();
        // No is clicked first: the file must survive and the screen must stay open before Yes is
        // tried on a second dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(file.exists());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.btnDelete).performClick();
        // The second click opens a new dialog, and getLatestAlertDialog returns that one rather
        // than the dismissed first dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationsListsTheSavedJpegsNewestFirstAndOpensOne() throws Exception {
        creation("1000", 1000_000L);
        File newest = creation("2000", 2000_000L);
        // Granted before the home activity is built, so any permission check it makes during setup
        // already sees both permissions.
        grantStorage();
        Activity_Slash home = Robolectric.buildActivity(Activity_Slash.class).setup().get();
        home.findViewById(R.id.btnCreations).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());

        // The creations screen is built from the intent the home screen tried to start, so any
        // extras or data it carries reach the list.
        Activity_Creation creations = Robolectric.buildActivity(Activity_Creation.class, open).setup().get();
        GridView grid = creations.findViewById(R.id.gridCreation);
        assertEquals(2, grid.getAdapter().getCount());
        // File equality compares paths, so item 0 must be exactly the file named 2000.
        assertEquals(newest, grid.getAdapter().getItem(0));
        // Clicks position 0 with no view and an id of 0; the screen must pick the file by position
        // alone.
        grid.performItemClick(null, 0, 0);
        Intent shown = shadowOf(creations).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), shown.getComponent().getClassName());
        // The opened screen receives the file's absolute path as the data path, the same form the
        // share helper above uses.
        assertEquals(newest.getAbsolutePath(), shown.getData().getPath());
    }

    @Test
    public void withNoSavedFileTheListIsEmpty() {
        // No file is written here, so the count of 0 holds only when the MagicOverlay folder
        // starts this test with no JPEGs.
        Activity_Creation creations = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        assertEquals(0, ((GridView) creations.findViewById(R.id.gridCreation)).getAdapter().getCount());
    }
}
