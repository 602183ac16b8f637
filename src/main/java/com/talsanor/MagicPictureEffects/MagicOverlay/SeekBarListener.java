/*
 * Drives the editor's adjustment slider: dragging only updates the displayed value, and releasing
 * the thumb stores the progress in the level field chosen by adjustMode and reapplies the filters.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Activity_Main_Editor editor;

	SeekBarListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Calls to setProgress from code report fromUser as false, so updates the editor makes
		// itself are not passed to updateSeekValue here.
		if (fromUser) {
			editor.updateSeekValue(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Modes 1 to 7 map to exposure, contrast, sharpen, highlight, shadow, temperature and
		// vignette; any other mode stores nothing but still refreshes the value and reapplies the
		// filters.
		if (editor.adjustMode == 1) {
			editor.exposureLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 2) {
			editor.contrastLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 3) {
			editor.sharpenLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 4) {
			editor.highlightLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 5) {
			editor.shadowLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 6) {
			editor.temperatureLevel = seekBar.getProgress();
		} else if (editor.adjustMode == 7) {
			editor.vignetteLevel = seekBar.getProgress();
		}
		editor.updateSeekValue(seekBar.getProgress());
		editor.applyFilters();
	}
}
