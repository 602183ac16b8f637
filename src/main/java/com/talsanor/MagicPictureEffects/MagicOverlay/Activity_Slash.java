/*
 * Home screen that puts photo picking behind the storage permissions, takes the picked file from
 * EasyImage's result and opens the editor with it as intent data. An interstitial is loaded on
 * start. When a photo arrives, the ad is shown first if it is ready, and the editor opens only
 * when SlashAdListener reports the ad closed; a fresh ad is then requested. pendingFile carries
 * the file across that wait, and back asks for confirmation before closing.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Home screen: pick a photo for the editor, open the creations, or rate the app.
 */
public class Activity_Slash extends AppCompatActivity {
    /**
     * Ties the request made in checkPermissions to its answer in onRequestPermissionsResult; any
     * other request code is ignored there.
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1;

    InterstitialAd interstitialAd;
    /**
     * The picked photo, waiting for the interstitial to close before the editor opens.
     */
    File pendingFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);
        findViewById(R.id.btnPickPhoto).setOnClickListener(new PickPhotoClickListener(this));
        findViewById(R.id.btnCreations).setOnClickListener(new CreationClickListener(this));
        findViewById(R.id.btnRate).setOnClickListener(new RateAppClickListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new SlashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True when both storage permissions are granted; otherwise asks for them and returns false.
     */
    boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false only means the answer will arrive later in
        // onRequestPermissionsResult and the caller must not go on.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE_PERMISSIONS) {
            return;
        }
        // An empty results array, which the system gives when the request is interrupted, runs no
        // iteration and shows nothing; when every result is granted the method also ends without
        // further action.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One refusal is enough to explain why they are needed
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_permission);
                dialog.findViewById(R.id.btnPermissionOk).setOnClickListener(new DismissDialogListener(this, dialog));
                dialog.show();
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new PhotoPickerCallback(this));
    }

    /**
     * Keeps the first picked file and opens the editor, after the interstitial when one is loaded.
     */
    void onPhotosPicked(List<File> imageFiles) {
        // Only the first file is used, so the list must hold at least one entry; get(0) throws on
        // an empty list.
        pendingFile = imageFiles.get(0);
        // With no ad loaded yet, the editor opens at once and no ad is shown for this pick.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openEditor();
        }
    }

    /**
     * Called by SlashAdListener when the interstitial closes.
     */
    void onAdDismissed() {
        openEditor();
        // Reloading after each close keeps an ad ready for the next pick, since one loaded
        // interstitial is shown only once.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void openEditor() {
        Intent intent = new Intent(this, Activity_Main_Editor.class);
        // Relies on pendingFile having been set by onPhotosPicked before either path reaches here.
        intent.setData(Uri.fromFile(pendingFile));
        startActivity(intent);
    }

    void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_message);
        // A back press or an outside tap dismisses the dialog and stays on this screen.
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.exit_yes, new FinishDialogListener(this));
        builder.setNegativeButton(R.string.exit_no, new CancelDialogListener(this));
        builder.create().show();
    }
}
