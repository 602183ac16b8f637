/*
 * Receives the outcome of an EasyImage pick started from Activity_Slash: picked files go to
 * onPhotosPicked, errors only print a stack trace, and a canceled camera shot has its leftover
 * file deleted.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class PhotoPickerCallback extends DefaultCallback {
    final Activity_Slash activity;

    PhotoPickerCallback(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        e.printStackTrace();
    }

    @Override
    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
        activity.onPhotosPicked(imageFiles);
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        // Remove the unused camera capture file
        if (source == EasyImage.ImageSource.CAMERA) {
            // Only a camera cancel is cleaned up; the lookup may return null, in which case
            // nothing is deleted.
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
