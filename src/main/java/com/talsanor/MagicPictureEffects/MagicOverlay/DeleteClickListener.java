/*
 * Tap handler on the share screen that builds a Yes/No confirmation and stores the builder in the
 * activity's deleteDialog field.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final Activity_Share activity;

	DeleteClickListener(Activity_Share share) {
		super();
		activity = share;
	}

	@Override
	public void onClick(View view) {
		activity.deleteDialog = new AlertDialog.Builder(activity);
		activity.deleteDialog.setMessage("Are you sure want to Delete ?");
		activity.deleteDialog.setCancelable(true);
		// Yes runs ConfirmDeleteListener, which deletes the file and closes the screen; No runs
		// CancelDeleteListener, which only cancels.
		activity.deleteDialog.setPositiveButton("Yes", new ConfirmDeleteListener(this));
		activity.deleteDialog.setNegativeButton("No", new CancelDeleteListener(this));
		activity.deleteDialog.create().show();
	}

}
