/*
 * Shared steps for the Robolectric tests: writing a striped PNG to external storage, starting the
 * editor on it, granting storage permissions and flushing the main looper. idle is the common
 * final step; startEditor, clickItem and touch all end with it, so work posted to the main looper
 * has run before the caller asserts. waitFor adds real sleeps for work on other threads, whose
 * results are only delivered when the main looper is idled. touch turns view coordinates into
 * window coordinates, and drag chains three touches into a down, move and up gesture.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a real photo file, the editor started on it, touches, waiting. */
final class TestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestSupport() {
    }

    /** A 640 x 480 photo of 8 px black and white stripes: sharp edges everywhere. */
    static File stripedPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                // The stripes are vertical and change every 8 columns. For example, x = 13 gives
                // 13 / 8 = 1, which is odd, so the pixel is white. 640 columns make 80 stripes.
                photo.setPixel(x, y, (x / 8) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        // Always the same name at the storage root, so each call overwrites the photo written by
        // the last one.
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Activity_Main_Editor startEditor(File photo) {
        // Uri.fromFile gives a file-scheme Uri, unlike the bare path that ShareTest passes to the
        // share screen.
        Intent intent = new Intent().setData(Uri.fromFile(photo));
        Activity_Main_Editor editor = Robolectric.buildActivity(Activity_Main_Editor.class, intent).setup().get();
        idle();
        return editor;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work on AsyncTask threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks at most 200 times, 50 ms apart, so it gives up after about 10 seconds. A
        // condition that is already true returns without sleeping.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more after the last idle, so a result delivered on the final round still
        // counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void clickItem(RecyclerView recycler, int position) {
        // The first idle lets pending adapter updates land. scrollToPosition then asks for the
        // item, and the measure and layout at the current exact size bind its view holder without
        // waiting for a frame.
        idle();
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        // findViewHolderForAdapterPosition gives null if the item was still not laid out, and this
        // line would then throw NullPointerException.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** One touch on the editor window, given in the coordinates of the view. */
    static void touch(Activity_Main_Editor editor, View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The view's window offset is added to the coordinates. For example, a view at (0, 100)
        // touched at (10, 20) gives an event at (10, 120). The down time equals the event time,
        // and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x + at[0], y + at[1], 0);
        // Sent to the activity rather than the view, so it goes through the window's normal
        // dispatch from the top of the hierarchy, and overlapping views can take it first.
        editor.dispatchTouchEvent(event);
        // The event is used only once, so it is recycled straight after dispatch.
        event.recycle();
        idle();
    }

    static void drag(Activity_Main_Editor editor, View view, float fromX, float fromY, float toX, float toY) {
        // A single move jumps straight to the end point, and each touch idles before the next one
        // is sent.
        touch(editor, view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(editor, view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(editor, view, MotionEvent.ACTION_UP, toX, toY);
    }
}
