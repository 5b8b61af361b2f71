/*
 * Drives a grid of chosen image Uris followed by an add tile, with the number of images capped at
 * maxCount. Every cell uses one layout. Type 1 is the add tile, which shows an add icon and hides
 * the delete button. Type 2 is an image, with a delete button. Deleting removes the Uri from the
 * images list in place and tells the listener, so the list passed to setImages is the same list
 * the caller holds.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * Cap on images. At the cap the add tile disappears: 8 images give 9 cells with the add tile
     * last, and 9 images give 9 cells with no add tile.
     */
    public int maxCount = 9;
    List<Uri> images = new ArrayList<>();
    protected ImageGridListener listener;
    private Context context;
    private LayoutInflater inflater;

    public ImageGridAdapter(Context context, ImageGridListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public final void setImages(List<Uri> imagesUris) {
        images = imagesUris;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Count rules: a null or empty list gives 1 cell (only the add tile), fewer than maxCount
        // images gives size + 1, and otherwise size.
        if (CollectionUtils.isEmpty(images)) {
            return 1;
        } else if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The add tile is the cell at index images.size(). That cell exists only while below the
        // cap. With no images, position 0 is the add tile.
        if (CollectionUtils.isEmpty(images) || position == images.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        CircleImageView imageView = (CircleImageView) viewHolder.imageView;
        // Rounding and type are set again on every bind, because add-tile and image cells share
        // holders.
        imageView.setRoundRadius(DisplayUtils.dp2px(8f));
        imageView.setType(1);

        if (getItemViewType(position) == 1) {
            imageView.setImageResource(R.mipmap.ic_add_picture);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    listener.onAddClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // INVISIBLE, not GONE, keeps the delete button's space, so the add tile lays out the
            // same as an image cell.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The live adapter position is read at tap time, because earlier deletions
                    // shift positions after binding. NO_POSITION means the holder is already on
                    // its way out, so nothing is removed, but the listener is still told.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        images.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinds the cells from the removed index onward, so their positions,
                        // click handlers and the add tile match the shorter list.
                        notifyItemRangeChanged(adapterPosition, images.size());
                    }
                    listener.onImageRemoved();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Uri uri = images.get(position);
            if (uri != null) {
                // The image is loaded from uri.getPath(), a file path, with a placeholder while it
                // loads and an error drawable if the load fails.
                GlideUtils.loadImageView(context, uri.getPath(), imageView, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (listener != null) {
                            // Passes the whole list and the live position, so the listener can
                            // open a preview starting at the tapped image.
                            listener.onImageClick(images, adapterPosition);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public interface ImageGridListener {
        void onAddClick();

        void onImageClick(List<Uri> uris, int position);

        void onImageRemoved();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteView = itemView.findViewById(R.id.ll_del);
        }
    }
}
