/*
 * Tap handler that opens this app's own store listing through a market: URI built from the package
 * name, and shows a long toast when nothing can open it.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final Activity_Slash activity;

    RateAppClickListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onClick(View view) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                activity.startActivity(goToMarket);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
        }
    }
}
