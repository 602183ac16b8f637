/*
 * Positive-button handler of the delete confirmation: it removes the image at Activity_Share's
 * imagePath, broadcasts to the media system so the image is no longer listed, shows a toast and
 * closes the share screen.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener deleteListener) {
        parent = deleteListener;
    }

    @Override
    @SuppressLint("InlinedApi")
	public void onClick(DialogInterface dialog, int id) {
        try {
            if (new File(parent.activity.imagePath).isFile()) {
                new File(parent.activity.imagePath).delete();
                // Let the media store know the image is gone
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    parent.activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(parent.activity.imagePath))));
                }
                // JELLY_BEAN_MR2 is API 18 and KITKAT is API 19, so the two checks split devices
                // exactly: 19 and up get the single-file scan above, and 18 and below get this
                // whole-storage mount broadcast instead, never both.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    parent.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                            + Environment.getExternalStorageDirectory())));
                }
                Toast.makeText(parent.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            // The screen finishes even when no file existed; an exception skips finishing and
            // shows a toast instead.
            parent.activity.finish();
            dialog.cancel();
        } catch (Exception e) {
            // Reached for an exception from any step above, including a broadcast the platform
            // refuses; the screen then stays open.
            Toast.makeText(parent.activity, "Couldn't delete creation, error", Toast.LENGTH_SHORT).show();
        }
    }
}
