/*
 * Shows the horizontal color list in place of the text input: it hides the keyboard, binds a
 * ColorAdapter over editor.colorPalette and routes picks through AdapterItemListener to
 * applyTextStyle.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.ColorAdapter;

class ShowAdapterClickListener implements View.OnClickListener {
	final Activity_Main_Editor editor;

	ShowAdapterClickListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onClick(View view) {
		editor.colorRecycler.setVisibility(View.VISIBLE);
		editor.textInput.setVisibility(View.GONE);
		editor.hideKeyboard();
		editor.colorRecycler.setLayoutManager(new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false));
		// A new adapter and layout manager are created on every tap, replacing whatever adapter
		// the recycler held before.
		ColorAdapter colorAdapter = new ColorAdapter(editor.colorPalette, editor);
		editor.colorRecycler.setAdapter(colorAdapter);
		colorAdapter.setOnItemClickListener(new AdapterItemListener(this));
	}

}
