/*
 * Shows a thumbnail for each asset path in a RecyclerView and reports taps through a
 * ThumbnailClickListener. Each row's path is stored as its tag during binding. The adapter handles
 * clicks for every row it inflates, so onClick can read that tag and forward it.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;
import com.talsanor.MagicPictureEffects.MagicOverlay.image.util.AssetBitmapLoader;

public class ThumbnailAdapter extends RecyclerView.Adapter <ThumbnailViewHolder>
        implements View.OnClickListener {

    private String[] thumbnailPaths;
    private Context context;
    private ThumbnailClickListener clickListener = null;

    public ThumbnailAdapter(String[] thumbnailPaths, Context context) {

        this.thumbnailPaths = thumbnailPaths;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return thumbnailPaths.length;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbnailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        bindThumbnailView(holder, position);
    }

    public void setOnItemClickListener(ThumbnailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Binds the data to the ThumbnailViewHolder
    public void bindThumbnailView(ThumbnailViewHolder holder, int position) {

        // AssetBitmapLoader is passed a 200 by 200 size along with the path. The bitmap is loaded
        // again on every bind, on the thread that binds, which for RecyclerView is the main
        // thread.
        holder.image.setImageBitmap(AssetBitmapLoader.loadBitmap(this.context, new int[]{200, 200}, thumbnailPaths[position]));
        // The path tag is what onClick reports, and rebinding a recycled holder overwrites it.
        holder.itemView.setTag(thumbnailPaths[position]);
    }

    // Creates a new ThumbnailViewHolder.
    public ThumbnailViewHolder createThumbnailHolder(ViewGroup parent, int viewType) {

        // This is the same item_gallery layout that StickerAdapter inflates, so both adapters look
        // up the itemImgSticker view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View view) {

        // Taps are ignored while no listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(view, (String) view.getTag());
        }
    }

}
