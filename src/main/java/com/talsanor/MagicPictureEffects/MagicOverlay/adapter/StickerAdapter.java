package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.DimenUtil;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.util.SolidColorDrawable;

/**
 * Shows square sticker tiles of a given pixel size in a RecyclerView and reports taps through a
 * StickerClickListener. Each entry is parsed as a color and painted as its tile's background. The
 * entry is also stored as the row's tag. The adapter handles clicks for every row it inflates and
 * passes that tag to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter <StickerViewHolder>
        implements View.OnClickListener {

    private String[] stickers;
    private Context context;
    private int size;
    private int padding;
    private StickerClickListener clickListener = null;

    public StickerAdapter(String[] stickers, Context context, int size) {

        this.stickers = stickers;
        this.context = context;
        this.size = size;
        // The inset is 10 dp converted to pixels by DimenUtil once, so every tile shares the same
        // inset.
        this.padding = DimenUtil.dpToPx(this.context, 10.0F);
    }

    @Override
    public int getItemCount() {

        return stickers.length;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        bindStickerView(holder, position);
    }

    public void setOnItemClickListener(StickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Binds the data to the StickerViewHolder
    public void bindStickerView(StickerViewHolder holder, int position) {

        // The image is the tile size minus the inset on both sides. For example, a size of 200
        // with an inset of 20 gives a 160 by 160 image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size - padding * 2, size - padding * 2);
        // The margins are left, top, right and bottom. The right margin is 0, so with the example
        // above the image sits 20 px from the left, top and bottom.
        layoutParams.setMargins(padding, padding, 0, padding);
        holder.image.setLayoutParams(layoutParams);

        // Below API 16 only setBackgroundDrawable exists, so the call is chosen by SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Color.parseColor throws IllegalArgumentException when an entry is not a color string
            // it understands.
            holder.image.setBackgroundDrawable(new SolidColorDrawable(Color.parseColor(stickers[position])));
        } else {
            holder.image.setBackground(new SolidColorDrawable(Color.parseColor(stickers[position])));
        }

        // The tag lets onClick report the entry without a position lookup, and it is refreshed on
        // each bind of a recycled row.
        holder.itemView.setTag(stickers[position]);
    }

    // Creates a new StickerViewHolder.
    public StickerViewHolder createStickerHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        StickerViewHolder holder = new StickerViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    // Handles click events when user clicks on sticker
    @Override
    public void onClick(View view) {

        // Nothing happens on a tap until a listener has been set.
        if (clickListener != null) {
            clickListener.onItemClick(view, (String) view.getTag());
        }
    }
}
