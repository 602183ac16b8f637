/*
 * Negative-button handler for the delete confirmation that DeleteClickListener builds; pressing No
 * simply cancels the dialog and leaves the image file untouched.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener deleteListener) {
        parent = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
