/*
 * Tap handler on the Activity_Slash screen that opens Activity_Creation once the activity's
 * permission check passes, then calls the slash activity's finishActivity.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Intent;
import android.view.View;

import com.talsanor.MagicPictureEffects.MagicOverlay.creation.Activity_Creation;

class CreationClickListener implements View.OnClickListener {
    final Activity_Slash activity;

    CreationClickListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onClick(View view) {
        try {
            // When checkPermissions returns false nothing opens; any exception here is swallowed
            // with no message.
            if (activity.checkPermissions()) {
                Intent intent = new Intent(activity.getApplicationContext(), Activity_Creation.class);
                if (intent != null) {
                    activity.startActivity(intent);
                    activity.finishActivity();
                }
            }
        } catch (Exception e) {
        }
    }

}
