/*
 * Receives a color picked from the color list and applies it to text through applyTextStyle,
 * passing empty strings for the other two style arguments and reaching the editor through the
 * ShowAdapterClickListener that created it.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.ColorClickListener;

class AdapterItemListener implements ColorClickListener {
	final ShowAdapterClickListener parent;

	AdapterItemListener(ShowAdapterClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick(View view, String color) {
		parent.editor.applyTextStyle(color, "", "");
	}
}
