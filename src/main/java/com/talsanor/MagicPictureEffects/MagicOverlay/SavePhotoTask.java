/*
 * Saves the edited picture off the main thread and then sends the user on to the share screen.
 * onPreExecute shows a progress dialog, sets loading and captures the editor layout into
 * ExportCache on the UI thread; doInBackground calls saveImage and keeps the returned path in
 * pendingPath. onPostExecute clears loading, then reports a failure, shows the interstitial, or
 * scans the file and opens Activity_Share directly.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ExportCache;

import java.io.File;

class SavePhotoTask extends AsyncTask {
    final Activity_Main_Editor editor;

    SavePhotoTask(Activity_Main_Editor activity) {
    	super();
    	editor = activity;
    }

    protected String savePhoto(Void... nullValues) {
        try {
            // If saveImage is interrupted, pendingPath keeps whatever value it had before.
            editor.pendingPath = editor.saveImage();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("ShowToast")
    protected void showShareScreen(String result) {
        if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
            editor.progressDialog.dismiss();
        }
        editor.loading = false;
        // An empty pendingPath counts as a failed save; otherwise the share screen opens here only
        // when no interstitial is loaded, and a fresh ad load is started.
        if (editor.pendingPath.equals("")) {
            Toast.makeText(editor, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else if (editor.interstitialAd.isLoaded()) {
            editor.interstitialAd.show();
        } else {
            new MediaScanTask(editor, editor.getApplicationContext(), new File(
                    editor.pendingPath), "0");
            editor.loadInterstitialAd();
            Intent intent = new Intent().setClass(editor, Activity_Share.class);
            intent.setData(Uri.parse(editor.pendingPath));
            editor.startActivity(intent);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.savePhoto();
    }
    @Override
    protected void onPostExecute(Object result) {
        this.showShareScreen((String)result);
    }
    @Override
    protected void onPreExecute() {
        editor.progressDialog = new ProgressDialog(editor, ProgressDialog.THEME_HOLO_DARK);
        editor.progressDialog.setMessage("Please wait ...");
        editor.progressDialog.setCanceledOnTouchOutside(false);
        editor.progressDialog.show();
        editor.loading = true;
        ExportCache.layoutBitmap = editor.captureLayout();
    }

}
