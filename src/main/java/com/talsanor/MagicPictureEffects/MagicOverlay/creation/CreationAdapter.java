package com.talsanor.MagicPictureEffects.MagicOverlay.creation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

import java.io.File;

/**
 * Thumbnails of the creation files for Activity_Creation's grid.
 */
class CreationAdapter extends ArrayAdapter<File> {
    private static final int THUMB_SIZE = 240;

    CreationAdapter(Context context) {
        super(context, R.layout.item_creation);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_creation, parent, false);
        }
        String path = getItem(position).getAbsolutePath();
        // Read the size first, then decode at the largest power-of-two step still above THUMB_SIZE
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
