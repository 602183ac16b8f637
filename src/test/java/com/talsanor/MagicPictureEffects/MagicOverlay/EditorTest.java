/*
 * Robolectric tests of the photo editor. Each test opens an Activity_Main_Editor on a photo
 * through TestSupport's startEditor and then acts through real clicks, recycler item clicks and
 * synthetic touches on stickerCanvas. The tests check the public fields and views the activity
 * exposes: the GPUImageView's filter group, frameView and its tag, and the sticker children.
 * addSticker relies on the bottom bar, the shared editorRecycleView and the sticker canvas working
 * together in that order.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static com.talsanor.MagicPictureEffects.MagicOverlay.TestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;

import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.StickerAdapter;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ColorableView;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.LookupFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.t;

/** The editor: open a photo, glitter overlay, border, stickers. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Opens a sticker list from the bottom bar and taps one entry: the sticker it adds. */
    private static ColorableView addSticker(Activity_Main_Editor editor, int bottomButton, int entry) {
        // The bottom button swaps which list editorRecycleView shows, so it must be clicked before
        // the entry.
        editor.findViewById(bottomButton).performClick();
        clickItem(editor.findViewById(R.id.editorRecycleView), entry);
        // The new sticker is taken as the last child, so this depends on adds being appended at
        // the end.
        return (ColorableView) editor.stickerCanvas.getChildAt(editor.stickerCanvas.getChildCount() - 1);
    }

    @Test
    public void opensThePhotoScaledToTheScreenWidth() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        int screen = editor.getResources().getDisplayMetrics().widthPixels;
        Bitmap shown = ((GPUImageView) editor.findViewById(R.id.mainEditorGPU)).capture();
        // The captured image is as wide as the screen.
        assertEquals(screen, shown.getWidth());
        // The height keeps the 4:3 ratio, with the multiplication done before the integer
        // division; a 1080 px screen gives 1080*480/640 = 810.
        assertEquals(screen * 480 / 640, shown.getHeight());
        // The toolbar is the action bar, and its menu shows the save item, not the loader
        Toolbar toolbar = editor.findViewById(R.id.headerToolBar);
        assertNotNull(editor.getSupportActionBar());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_crop).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.menu_loader).isVisible());
        // The glitter frames are listed at start, thumbnails only
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.editorRecycleView)).getAdapter().getItemCount());
    }

    @Test
    public void aFileThatIsNoImageShowsTheToast() throws Exception {
        // The file sits beside the striped photo and has a photo's extension, but its bytes can't
        // decode as an image.
        File notAnImage = new File(stripedPhoto().getParentFile(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes());
        }
        Activity_Main_Editor editor = startEditor(notAnImage);
        // The toast text is compared exactly, so any wording change breaks this test.
        assertEquals("Couldn't handle this image, It has large size!", ShadowToast.getTextOfLatestToast());
        // With no photo the editor closes, so no touch reaches its unbound panels
        assertTrue(editor.isFinishing());
    }

    @Test
    public void glitterTapsBlendTheFrameAndRotateThroughTheThreeFilters() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        GPUImageView gpu = editor.findViewById(R.id.mainEditorGPU);
        editor.findViewById(R.id.imgMainEditorBottomGLitter).performClick();
        assertEquals("Overlay", editor.headerTitle.getText().toString());

        // Entry 0 is the first glitter frame, and thumbPrefix records its asset path.
        clickItem(editor.findViewById(R.id.editorRecycleView), 0);
        assertEquals("glitter_frames/thumb_photoframe_1.png", editor.thumbPrefix);
        // The first filter of the group must be of type t, holding a 512-pixel-wide bitmap.
        t blend = (t) ((GPUImageFilterGroup) gpu.filter).filters.get(0);
        assertEquals(512, blend.bitmap.getWidth());

        // The same frame again goes on through the other two filters, each with the frame
        editor.frameView.setTag("1");
        // Starting from tag "1", two calls yield filter types n and then LookupFilter and end with
        // tag "0". This shows applyFilters reads and advances the tag as its rotation state.
        editor.applyFilters();
        assertNotNull(((n) ((GPUImageFilterGroup) gpu.filter).filters.get(0)).bitmap);
        editor.applyFilters();
        assertNotNull(((LookupFilter) ((GPUImageFilterGroup) gpu.filter).filters.get(0)).lookupBitmap);
        assertEquals("0", editor.frameView.getTag());
    }

    @Test
    public void aBorderTapShowsTheBorderAndTheNoneEntryClearsIt() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        editor.findViewById(R.id.imgMainEditorBottomGPU).performClick();
        // Entry 1 of the border list sets a frame drawable.
        clickItem(editor.findViewById(R.id.editorRecycleView), 1);
        assertNotNull(editor.frameView.getDrawable());
        clickItem(editor.findViewById(R.id.editorRecycleView), 0);
        // The none entry leaves a BitmapDrawable holding a null bitmap rather than removing the
        // drawable, which is why the cast holds.
        assertNull(((BitmapDrawable) editor.frameView.getDrawable()).getBitmap());
    }

    @Test
    public void aStickerIsAddedSelectedMovedRotatedScaledColouredAndDeletedByTouch() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        ColorableView sticker = addSticker(editor, R.id.imgMainEditorBottomSticker1, 0);
        int half = editor.getResources().getDisplayMetrics().widthPixels / 2;
        Rect rect = sticker.getContentRect();
        // A new sticker's content is half the screen width wide, for example 540 px on a 1080 px
        // screen.
        assertEquals(half, rect.width());
        // Focusability serves as the selected state in these checks, and a fresh sticker isn't
        // selected.
        assertFalse(sticker.isFocusable());

        // A tap selects it; a drag on it moves it
        drag(editor, editor.stickerCanvas, rect.centerX(), rect.centerY(), rect.centerX() - 20, rect.centerY() - 10);
        assertTrue(sticker.isFocusable());
        // The content rect must move by exactly the drag deltas, -20 and -10.
        assertEquals(rect.left - 20, sticker.getContentRect().left);
        assertEquals(rect.top - 10, sticker.getContentRect().top);

        // The scale handle (bottom right) drawn outwards makes it larger
        rect = sticker.getContentRect();
        drag(editor, editor.stickerCanvas, rect.right, rect.bottom, rect.right + 20, rect.bottom + 20);
        // The width must grow by more than 30 px, which is more than the 20 px the corner moved.
        assertTrue(sticker.getContentRect().width() > rect.width() + 30);

        // The rotate handle (top right) turned by 45 degrees makes the bounds grow too
        rect = sticker.getContentRect();
        // Moving the top-right handle 40 px right and down to the vertical centre turns the
        // sticker. The axis-aligned bounds of a square turned 45 degrees are about 1.41 times as
        // wide, so 540 px grows to about 763 px.
        drag(editor, editor.stickerCanvas, rect.right, rect.top, rect.right + 40, rect.centerY());
        assertTrue(sticker.getContentRect().width() > rect.width() + 20);

        // The edit handle of an image sticker shows the palette, and a colour tints it
        ColorableView second = addSticker(editor, R.id.imgMainEditorBottomSticker1, 0);
        rect = second.getContentRect();
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        // A down and an up at the centre select the second sticker, and the first one loses its
        // selection.
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        assertTrue(second.isFocusable());
        assertFalse(sticker.isFocusable());
        // A down at the bottom-left corner hits the edit handle, which switches the shared
        // recycler to a StickerAdapter palette.
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.left, rect.bottom);
        assertTrue(((RecyclerView) editor.findViewById(R.id.editorRecycleView)).getAdapter() instanceof StickerAdapter);
        // Palette entry 17 is the colour #e60012, checked below.
        clickItem(editor.findViewById(R.id.editorRecycleView), 17);
        Bitmap drawn = Bitmap.createBitmap(second.getWidth(), second.getHeight(), Bitmap.Config.ARGB_8888);
        second.draw(new android.graphics.Canvas(drawn));
        // The pixel must equal the palette colour exactly, so the tint replaces the image colour
        // there rather than blending with it.
        assertEquals(Color.parseColor("#e60012"), drawn.getPixel(rect.centerX(), rect.centerY()));

        // The delete handle (top left) removes it
        int before = editor.stickerCanvas.getChildCount();
        // The delete handle sits at the top-left corner, and one down is enough, with no up
        // needed.
        touch(editor, editor.stickerCanvas, MotionEvent.ACTION_DOWN, rect.left, rect.top);
        assertEquals(before - 1, editor.stickerCanvas.getChildCount());
        // indexOfChild returns -1 once the view is gone from the canvas.
        assertEquals(-1, editor.stickerCanvas.indexOfChild(second));
    }

    @Test
    public void aTextTypeMagicStickerIsAddedAndCannotBeRecoloured() throws Exception {
        Activity_Main_Editor editor = startEditor(stripedPhoto());
        // Entry 1 of the ABC sticker list.
        ColorableView sticker = addSticker(editor, R.id.imgMainEditorBottomABCSticker, 1);
        // The tag holds the asset path the sticker was built from.
        assertEquals("magic_sticker/magic_sticker_type_text_1.png", sticker.getTag());
        // isActive is false for this text-type asset, which is the state that keeps it from being
        // recoloured.
        assertFalse(sticker.isActive());
        // The half-screen width rule holds for this kind of sticker too.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels / 2, sticker.getContentRect().width());
    }
}
