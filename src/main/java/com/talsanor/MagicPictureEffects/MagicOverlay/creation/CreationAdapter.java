/*
 * Grid adapter that turns each creation file into an image view with a thumbnail at most 240 px on
 * its longer side. The item layout's root must be an ImageView, since both recycled and new views
 * are cast to one.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;
import com.talsanor.MagicPictureEffects.MagicOverlay.image.util.AssetBitmapLoader;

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
        // Decoded again on every call; a null result for a vanished file clears a recycled view
        // instead of leaving its old thumbnail.
        imageView.setImageBitmap(AssetBitmapLoader.decodeFile(getItem(position).getAbsolutePath(), THUMB_SIZE, false));
        return imageView;
    }
}
