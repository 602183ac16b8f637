/*
 * Starts a media scan of one file from inside its constructor, so creating an instance is the
 * whole operation; no scan callback is passed, so nothing learns when the scan completes.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Has a saved file scanned into the media store, so galleries list it.
 */
class MediaScanTask {
    final Activity_Main_Editor editor;

    MediaScanTask(Activity_Main_Editor editor, Context context, File file, String mimeType) {
        super();
        this.editor = editor;
        // Callers pass "0" as the type, so the scanner is left to work it out from the file name.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
