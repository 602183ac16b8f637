/*
 * Robolectric tests of the editor's tool panels and its exit paths. Each test starts an editor on
 * the striped photo and presses bottom-bar buttons. It commits with done, which clicks the
 * menu_crop item, or cancels with back, which sends only a back-key down. Both helpers idle the
 * main looper so posted UI work finishes before assertions. The tests inspect public fields of
 * Activity_Main_Editor: panels, edit state, level fields, the GPU filter group, pendingPath and
 * the loading and maskReady flags. waitFor polls for work that finishes later, such as the blur
 * mask and the save.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static com.talsanor.MagicPictureEffects.MagicOverlay.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ColorableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** The editor: text, blur, adjust, save and back. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    private static void back(Activity_Main_Editor editor) {
        // onKeyDown is called directly, so only the down half of a key press reaches the editor.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void done(Activity_Main_Editor editor) {
        // menu_crop serves as the Done and Save action in every test here.
        shadowOf(editor).clickMenuItem(R.id.menu_crop);
        idle();
    }

    @Test
    public void aTextIsWrittenStyledAddedAndEditedAgain() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        // This count is the baseline; new text stickers are appended after it.
        int stickers = editor.stickerCanvas.getChildCount();
        editor.findViewById(R.id.imgMainEditorBottomText).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.textEditorPanel.getVisibility());
        editor.textInput.setText("Hello world");
        // autoFitText mirrors the input as it changes, without any Done.
        assertEquals("Hello world", editor.autoFitText.getText().toString());
        editor.findViewById(R.id.imgEditorTextFont).performClick();
        // colorRecycler serves both fonts and colours. After the font button, entry 1 picks
        // typefaces/fontstar1.ttf.
        clickItem(editor.colorRecycler, 1);
        editor.findViewById(R.id.imgEditorTextColor).performClick();
        // After the colour button, the same recycler lists colours, and entry 17 is #e60012.
        clickItem(editor.colorRecycler, 17);
        editor.findViewById(R.id.imgEditorText).performClick();
        assertEquals(View.VISIBLE, editor.textInput.getVisibility());
        // One click on each button gives align 2 and circle 1, as asserted after Done.
        editor.alignButton.performClick();
        editor.textShadowButton.performClick();
        done(editor);

        assertEquals(View.GONE, editor.textEditorPanel.getVisibility());
        assertEquals(stickers + 1, editor.stickerCanvas.getChildCount());
        ColorableView text = (ColorableView) editor.stickerCanvas.getChildAt(stickers);
        assertEquals("Hello world", text.getText());
        assertEquals("#e60012", text.getColor());
        assertEquals("typefaces/fontstar1.ttf", text.getFont());
        assertEquals(2, text.getAlign());
        assertEquals(1, text.getCircle());

        // Its edit handle reopens the panel filled in, and Done updates the same sticker
        Rect rect = text.getContentRect();
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        // A down and up select the text, and a down at the bottom-left edit handle reopens the
        // panel. editMode 1 means an existing sticker is being edited, and its text and align tag
        // are loaded back.
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.left, rect.bottom);
        assertEquals(1, editor.editMode);
        assertEquals("Hello world", editor.textInput.getText().toString());
        assertEquals(2, editor.alignButton.getTag());
        editor.textInput.setText("Hello there");
        done(editor);
        // Done in edit mode updates the same view in place: the child count stays the same, the
        // text changes, and isEditing clears.
        assertEquals(stickers + 1, editor.stickerCanvas.getChildCount());
        assertEquals("Hello there", text.getText());
        assertFalse(text.isEditing());

        // A double tap opens it too; back closes the panel and adds nothing
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        // Two downs at the same point with no up between them count as a double tap.
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        assertEquals(1, editor.editMode);
        assertTrue(text.isEditing());
        // back closes the panel without applying anything and clears the sticker's editing flag.
        back(editor);
        assertEquals(View.GONE, editor.textEditorPanel.getVisibility());
        assertFalse(text.isEditing());

        // Done on an empty text adds nothing
        editor.findViewById(R.id.imgMainEditorBottomText).performClick();
        done(editor);
        assertEquals(stickers + 1, editor.stickerCanvas.getChildCount());

        // One tap where a second text lies over the first selects only the top one
        editor.findViewById(R.id.imgMainEditorBottomText).performClick();
        // The second text is appended at index stickers + 1, so it is drawn above the first where
        // they overlap.
        editor.textInput.setText("On top");
        done(editor);
        ColorableView top = (ColorableView) editor.stickerCanvas.getChildAt(stickers + 1);
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        // A single tap only selects, so editMode stays 0, and only the topmost child under the
        // point gets focus.
        assertEquals(0, editor.editMode);
        assertTrue(top.isFocusable());
        assertFalse(text.isFocusable());
    }

    @Test
    public void aTouchOnTheBlurPanelBlursAllButACircleAndDoneKeepsIt() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        GPUImageView gpu = editor.findViewById(R.id.mainEditorGPU);
        // This is the reference bitmap that the later assertSame calls compare against by
        // identity.
        Bitmap photo = gpu.capture();
        int[] before = new int[2], blurAt = new int[2], gpuAt = new int[2];
        gpu.getLocationInWindow(before);
        editor.findViewById(R.id.imgMainEditorBottomBlur).performClick();
        idle();
        // The panel lies exactly over the photo and moves nothing; Done with no touch keeps the photo
        editor.blurView.getLocationInWindow(blurAt);
        gpu.getLocationInWindow(gpuAt);
        assertArrayEquals(before, blurAt);
        assertArrayEquals(before, gpuAt);
        done(editor);
        // Done with no touch must keep the very same bitmap object, not a recomputed copy.
        assertSame(photo, gpu.capture());

        editor.findViewById(R.id.imgMainEditorBottomBlur).performClick();
        // The down at (160, 120) is in blurView coordinates, which match photo coordinates because
        // the panel sits exactly over the photo.
        editor.blurView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 120, 0));
        // The blurred preview arrives later, so the test polls until both the mask flag and the
        // drawable are set.
        waitFor(() -> editor.maskReady && editor.blurView.getDrawable() != null);
        Bitmap blurred = ((BitmapDrawable) editor.blurView.getDrawable()).getBitmap();

        // The touched point stays sharp: its pixel is unchanged.
        assertEquals(photo.getPixel(160, 120), blurred.getPixel(160, 120));
        int far = Color.red(blurred.getPixel(10, 10));
        // A far corner of the stripes blurs toward a middle value, and the red channel must fall
        // strictly between 40 and 215.
        assertTrue("blurred stripes turn grey: " + far, far > 40 && far < 215);
        // The preview leaves photoBitmap itself unchanged.
        assertEquals(photo.getPixel(10, 10), editor.photoBitmap.getPixel(10, 10));
        back(editor);
        // back discards the blur, and the view still shows the same original object.
        assertSame(photo, gpu.capture());

        editor.findViewById(R.id.imgMainEditorBottomBlur).performClick();
        editor.blurView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 120, 0));
        waitFor(() -> editor.maskReady && editor.blurView.getDrawable() != null);
        done(editor);
        // After Done, the view's bitmap is the same object as editor.originalBitmap, so the kept
        // blur lives in that field.
        assertSame(editor.originalBitmap, gpu.capture());
        // Done hides the blur panel.
        assertEquals(View.GONE, editor.blurPanel.getVisibility());
    }

    @Test
    public void theSevenAdjustmentsSetTheirFiltersAndBackRestoresTheKeptLevels() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        GPUImageView gpu = editor.findViewById(R.id.mainEditorGPU);
        SeekBar seekBar = editor.findViewById(R.id.editorSeekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        editor.findViewById(R.id.imgMainEditorBottomAdjust).performClick();
        assertEquals(View.VISIBLE, editor.bottomEditorBar.getVisibility());

        int[] buttons = {R.id.imgEditorExposure, R.id.imgEditorContrast, R.id.imgEditorSharpen,
                R.id.imgEditorHighlight, R.id.imgEditorShadow, R.id.imgEditorTemperature, R.id.imgEditorVintage};
        String[] titles = {"Exposure", "Contrast", "Sharpen", "Highlights", "Shadow", "Temperature", "Vintage"};
        // Exposure and temperature start at progress 6; the other five start at 0.
        int[] levels = {6, 0, 0, 0, 0, 6, 0};
        for (int i = 0; i < 7; i++) {
            // Each button retitles the header and loads its own kept level into the one shared
            // seek bar.
            editor.findViewById(buttons[i]).performClick();
            assertEquals(titles[i], editor.headerTitle.getText().toString());
            assertEquals(levels[i], seekBar.getProgress());
        }

        editor.findViewById(R.id.imgEditorExposure).performClick();
        seekBar.setProgress(9);
        // Only the call with fromUser true updates the label. Progress 9 shows as "3", which is
        // its offset from the default 6.
        drag.onProgressChanged(seekBar, 9, true);
        // onStopTrackingTouch alone applies the filter, as the contrast and temperature steps show
        // without any onProgressChanged.
        drag.onStopTrackingTouch(seekBar);
        assertEquals("3", ((android.widget.TextView) editor.findViewById(R.id.txtSeekBar)).getText().toString());
        editor.findViewById(R.id.imgEditorContrast).performClick();
        seekBar.setProgress(5);
        drag.onStopTrackingTouch(seekBar);
        editor.findViewById(R.id.imgEditorTemperature).performClick();
        seekBar.setProgress(3);
        drag.onStopTrackingTouch(seekBar);
        GPUImageFilterGroup group = (GPUImageFilterGroup) gpu.filter;
        // Indices 0, 1 and 2 of the group hold the exposure, contrast and temperature filters, in
        // that order.
        assertEquals(0.7f, ((GPUImageExposureFilter) group.filters.get(0)).exposure, 1e-5);
        assertEquals(1.5f, ((GPUImageContrastFilter) group.filters.get(1)).contrast, 1e-5);
        assertEquals(4400f, ((GPUImageWhiteBalanceFilter) group.filters.get(2)).temperature, 1e-3);
        done(editor);
        // Done hides the adjust bar and brings back the main bottom bar.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linMainEditorBottom).getVisibility());

        editor.findViewById(R.id.imgMainEditorBottomAdjust).performClick();
        editor.findViewById(R.id.imgEditorExposure).performClick();
        // The level committed by Done is shown again on reopening.
        assertEquals(9, seekBar.getProgress());
        seekBar.setProgress(2);
        drag.onStopTrackingTouch(seekBar);
        back(editor);
        // back after an applied change to 2 rolls both the level field and the filter back to the
        // last committed 9.
        assertEquals(9, editor.exposureLevel);
        assertEquals(0.7f, ((GPUImageExposureFilter) ((GPUImageFilterGroup) gpu.filter).filters.get(0)).exposure, 1e-5);
        assertEquals(View.GONE, editor.bottomEditorBar.getVisibility());
    }

    @Test
    public void saveAsksForStorageThenWritesTheJpegWithItsStickersAndOpensTheShareScreen() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        editor.findViewById(R.id.imgMainEditorBottomSticker1).performClick();
        clickItem(editor.findViewById(R.id.editorRecycleView), 0);
        // A file where the folder should be makes the first save fail: a toast, no share screen
        File blocker = new File(Environment.getExternalStorageDirectory(), "MagicOverlay");
        // createNewFile must succeed, meaning no folder exists yet, so a plain file now blocks the
        // folder.
        assertTrue(blocker.createNewFile());
        done(editor);
        // The first save has no storage permission, so it requests it with code 102 and saves
        // nothing.
        assertEquals(102, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started REQUEST_PERMISSIONS activity.
        // Once that is taken, the queue is empty, so no share screen was opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).peekNextStartedActivity());

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting first and then delivering the result by hand reproduces the system's answer to
        // request 102.
        editor.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The save finishes later; loading turns false when it ends, whether it succeeds or fails.
        waitFor(() -> !editor.loading);
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertTrue(blocker.delete());
        // With the blocking file removed and permission now held, Done saves without asking again.
        done(editor);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The share intent carries a file Uri whose path equals pendingPath, inside a folder named
        // MagicOverlay.
        assertEquals(editor.pendingPath, saved.getPath());
        assertTrue(saved.getParent().endsWith("/MagicOverlay"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG keeps the photo's own 320 x 240 size, not the screen-scaled size of the view.
        assertEquals(320, jpeg.getWidth());
        assertEquals(240, jpeg.getHeight());
        // The emoji sticker (a yellow disc) sits in the middle of the saved photo
        int middle = jpeg.getPixel(160, 160);
        // The channel bounds are loose because JPEG compression shifts colours.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) > 150 && Color.blue(middle) < 100);
        // The saved file is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Activity_Share shown = Robolectric.buildActivity(Activity_Share.class, share).setup().get();
        // The share screen decodes the same file at its full 320 px width.
        assertEquals(320, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgShare)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void backAsksFirstAndYesGoesHome() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        // A whole press of the back key asks once
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The dialog appears for the down alone; the up does not open a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());

        // A down-only press asks again after the first dialog is dismissed.
        back(editor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());

        back(editor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // Yes finishes the editor and starts Activity_Slash.
        assertEquals(Activity_Slash.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
