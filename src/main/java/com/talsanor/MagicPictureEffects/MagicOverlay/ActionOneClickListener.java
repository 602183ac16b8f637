/*
 * Click handler that forwards any tap on its view to the editor's cycleTextAlign, without looking
 * at which view was tapped.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {
	final Activity_Main_Editor editor;

	ActionOneClickListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onClick(View view) {
		editor.cycleTextAlign();
	}
}
