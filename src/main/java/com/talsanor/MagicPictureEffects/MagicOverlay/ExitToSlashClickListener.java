/*
 * Tap handler on the exit screen that starts Activity_Slash and then finishes Activity_Exit.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class ExitToSlashClickListener implements View.OnClickListener {
    final Activity_Exit activity;

    ExitToSlashClickListener(Activity_Exit exit) {
        super();
        activity = exit;
    }

    @Override
    @SuppressLint("InlinedApi")
	public void onClick(View view) {
        Intent intent = new Intent(activity, Activity_Slash.class);
        // setFlags replaces all existing flags, so it has to run before addFlags; in the reverse
        // order CLEAR_TOP would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
