/*
 * Click handler that forwards each tap to the editor's toggleTextShadow; the clicked view itself
 * is never inspected.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {
	final Activity_Main_Editor editor;

	ActionTwoClickListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onClick(View view) {
		editor.toggleTextShadow();
	}
}
