package com.talsanor.MagicPictureEffects.MagicOverlay;

import java.io.File;
import java.util.List;

/**
 * Receives photo picker results for Activity_Slash.
 */
class PhotoPickerCallback extends pl.aprilapps.easyphotopicker.a_2 {
    final Activity_Slash activity;

    PhotoPickerCallback(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void a(Exception e, pl.aprilapps.easyphotopicker.d source, int type) {
        // Picker failures are only logged; the user sees nothing.
        e.printStackTrace();
    }

    @Override
    public void a(List imageFiles, pl.aprilapps.easyphotopicker.d source, int type) {
        // Picked files go to the activity unchanged.
        activity.onPhotosPicked(imageFiles);
    }

    @Override
    public void a(pl.aprilapps.easyphotopicker.d source, int type) {
        // Remove the unused camera capture file
        if (source == pl.aprilapps.easyphotopicker.d.CAMERA) {
            File photoFile = pl.aprilapps.easyphotopicker.b_2.b(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
