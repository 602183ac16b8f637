package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final Activity_Slash activity;

    PickPhotoClickListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onClick(View view) {
        try {
            // Nothing happens until permissions are granted; both picker calls pass request type
            // 0.
            if (activity.checkPermissions()) {
                if (pl.aprilapps.easyphotopicker.b_2.a(activity)) {
                    pl.aprilapps.easyphotopicker.b_2.b(activity, 0);
                } else {
                    pl.aprilapps.easyphotopicker.b_2.a(activity, 0);
                }
            }
        } catch (Exception e) {
        }
    }
}
