/*
 * OK-button handler of the explanation dialog from PermissionActivity.requestPermission; it asks
 * the system again for the one stored permission, so the result comes back under the same request
 * code the caller first passed.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRetryListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;
    private final String permission;
    private final int requestCode;

    PermissionRetryListener(PermissionActivity activity, String permission, int requestCode) {
        super();
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
