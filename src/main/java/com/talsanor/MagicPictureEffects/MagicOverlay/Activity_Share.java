/*
 * Reads a file path from the launching intent's data, decodes that file at full size into the
 * image view, and gives the share and delete button listeners this activity. An interstitial is
 * requested as soon as the screen opens.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import java.io.File;

/**
 * Shows a saved creation with share and delete buttons; the path comes from the intent data.
 */
public class Activity_Share extends AppCompatActivity {
    String imagePath;
    AlertDialog.Builder deleteDialog;
    InterstitialAd shareAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The intent must carry data; Activity_Creation sends the absolute path parsed as a Uri,
        // and getPath gives that path back.
        imagePath = getIntent().getData().getPath();

        ImageView imageView = findViewById(R.id.imgShare);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new DeleteClickListener(this));

        // ShareAdListener shows the ad once it has loaded.
        shareAd = new InterstitialAd(this, getString(R.string.FB_interstitialAd));
        shareAd.setAdListener(new ShareAdListener(this));
        shareAd.loadAd();
    }

    void showAd(InterstitialAd ad) {
        ad.show();
    }

    /**
     * A content Uri from the app's FileProvider, readable by the app receiving the share.
     */
    static Uri getShareUri(Context context, File file) {
        // The authority must equal the FileProvider authority declared for this package, and the
        // file must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
