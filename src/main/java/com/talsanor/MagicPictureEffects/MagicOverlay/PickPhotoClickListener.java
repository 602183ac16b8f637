/*
 * Tap handler on Activity_Slash that, once the permission check passes, opens the gallery picker,
 * or the document picker when the device cannot handle a gallery pick.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

import pl.aprilapps.easyphotopicker.EasyImage;

class PickPhotoClickListener implements View.OnClickListener {
    final Activity_Slash activity;

    PickPhotoClickListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the permission check or from launching a picker are swallowed, so a
        // failed launch gives the user no feedback.
        try {
            if (activity.checkPermissions()) {
                if (EasyImage.canDeviceHandleGallery(activity)) {
                    EasyImage.openGallery(activity, 0);
                } else {
                    EasyImage.openDocuments(activity, 0);
                }
            }
        } catch (Exception e) {
        }
    }
}
