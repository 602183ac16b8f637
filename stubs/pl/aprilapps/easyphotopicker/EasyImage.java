// Stand-in for EasyImage's entry point: a small working picker over the gallery and documents
// intents that copies the chosen picture into the cache folder. No camera capture.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {
    // The picture source
    public enum ImageSource {
        CAMERA,
        GALLERY,
        DOCUMENTS
    }

    public interface Callbacks {
        // Picking failed
        void onImagePickerError(Exception e, ImageSource source, int type);

        // Pictures were picked
        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        // The user cancelled
        void onCanceled(ImageSource source, int type);
    }

    public static final int REQUEST_GALLERY = 0x3A01;
    public static final int REQUEST_DOCUMENTS = 0x3A02;

    // The type passed to the last openGallery/openDocuments call, handed back with its result
    private static int lastType;

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    // True when some activity can handle the gallery pick intent
    public static boolean canDeviceHandleGallery(Context context) {
        return !context.getPackageManager().queryIntentActivities(galleryIntent(), 0).isEmpty();
    }

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public static void openDocuments(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_DOCUMENTS);
    }

    // The last camera file: this replacement offers no camera capture, so there is none
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    // Handles results for this picker's own request codes; other codes are ignored
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
            Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQUEST_GALLERY) {
            source = ImageSource.GALLERY;
        } else if (requestCode == REQUEST_DOCUMENTS) {
            source = ImageSource.DOCUMENTS;
        } else {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callbacks.onCanceled(source, lastType);
        } else if (resultCode == Activity.RESULT_OK) {
            try {
                List<File> files = new ArrayList<>();
                // Only the single data Uri is copied, so the list always holds one file, whereas
                // EasyImage also reads the clip data of a multiple pick.
                files.add(copyToCache(activity, data == null ? null : data.getData()));
                callbacks.onImagesPicked(files, source, lastType);
            } catch (IOException | SecurityException e) {
                callbacks.onImagePickerError(e, source, lastType);
            }
        }
    }

    // Copies the picked content into cache/EasyImage/<timestamp>.jpg
    private static File copyToCache(Activity activity, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No picture was returned");
        }
        File dir = new File(activity.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
