package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.io.File;

class EditorAdListener extends AdListener {
    final Activity_Main_Editor editor;

    EditorAdListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
	public void onAdClosed() {
        // With saveRequested set, the saved image is scanned and opened in the share screen once
        // the ad closes; otherwise closing the ad finishes the editor.
        if (editor.saveRequested) {
            editor.loadInterstitialAd();
            new MediaScanTask(editor, editor.getApplicationContext(), new File(
                    editor.pendingPath), "0");
            Intent intent = new Intent().setClass(editor, Activity_Share.class);
            intent.setData(Uri.parse(editor.pendingPath));
            editor.startActivity(intent);
        } else {
            editor.finish();
        }
    }
}
