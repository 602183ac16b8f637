package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareClickListener(Activity_Share share) {
    	super();
    	activity = share;
    }

    @Override
    public void onClick(View view) {
        try {
            // The stream URI comes from Activity_Share.getShareUri, not from a raw file path; any
            // failure while building or starting the chooser is swallowed.
            Uri shareUri = Activity_Share.getShareUri(activity.getApplicationContext(), new File(activity.imagePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            Intent chooseIntent = Intent.createChooser(shareIntent, "Share");
            chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(chooseIntent);
        } catch (Exception exception) {
        }
    }
}
