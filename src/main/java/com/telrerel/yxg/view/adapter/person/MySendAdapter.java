/*
 * Lists the user's own posts, each as a vertical card with the text, a row of up to MAX_THUMBNAILS
 * thumbnails and the creation time. Each holder creates its thumbnail ImageViews once, and binding
 * shows, loads and wires only as many of them as the post has media, hiding the rest. A thumbnail
 * tap passes the post's whole media list and the tapped index to the OnImageClickListener, so a
 * viewer can page through images beyond those shown. getData returns the adapter's own list rather
 * than a copy.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.MySendBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own posts: text, time and a row of image thumbnails. Tapping a thumbnail reports the
 * post's media list and the tapped index. setData replaces the list, addData appends a page.
 */
public final class MySendAdapter extends RecyclerView.Adapter<MySendAdapter.SendViewHolder> {
    /**
     * Caps the thumbnails shown, not the media reported: a post with 5 media shows 3 thumbnails,
     * and a tap still passes all 5.
     */
    private static final int MAX_THUMBNAILS = 3;

    private final Context context;
    /**
     * Changes the caller makes through getData skip the adapter's notify calls, so they appear
     * only after the next rebind.
     */
    private final List<MySendBean> data = new ArrayList<>();
    private OnImageClickListener imageClickListener;

    public MySendAdapter(Context context) {
        this.context = context;
    }

    public List<MySendBean> getData() {
        return data;
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setData(List<MySendBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page; null or empty changes nothing.
     */
    public void addData(List<MySendBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The old size is where the new rows start: with 20 posts and a page of 10, positions 20
        // to 29 are reported as inserted.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public SendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built with the adapter's context rather than the parent's.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtils.dp2px(15f);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        root.addView(contentText);

        LinearLayout imageRow = new LinearLayout(context);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DisplayUtils.dp2px(8f);
        imageRow.setLayoutParams(rowParams);
        // The thumbnails are 96dp squares, and CENTER_CROP fills each square without distorting
        // the image.
        int size = DisplayUtils.dp2px(96f);
        // onBindViewHolder reads these views by child index from 0 to MAX_THUMBNAILS - 1, so the
        // row must hold exactly this many of them.
        for (int i = 0; i < MAX_THUMBNAILS; i++) {
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
            imageParams.rightMargin = DisplayUtils.dp2px(6f);
            image.setLayoutParams(imageParams);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageRow.addView(image);
        }
        root.addView(imageRow);

        TextView timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeParams.topMargin = DisplayUtils.dp2px(8f);
        timeText.setLayoutParams(timeParams);
        root.addView(timeText);
        return new SendViewHolder(root, contentText, imageRow, timeText);
    }

    @Override
    public void onBindViewHolder(SendViewHolder holder, int position) {
        MySendBean bean = data.get(position);
        holder.contentText.setText(bean.getContent());
        holder.timeText.setText(bean.getCreateTime());
        // A null media list counts as empty, which hides the row and every thumbnail.
        final List<MediaBean> medias = bean.getMediaList() == null ? new ArrayList<>() : bean.getMediaList();
        // The row is hidden when there is no media, so its top margin leaves no gap under the
        // text.
        holder.imageRow.setVisibility(medias.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < MAX_THUMBNAILS; i++) {
            ImageView image = (ImageView) holder.imageRow.getChildAt(i);
            // With 2 media, indexes 0 and 1 are shown and index 2 is hidden. Clearing its listener
            // stops a recycled view from still opening an earlier post's image.
            if (i >= medias.size()) {
                image.setVisibility(View.GONE);
                image.setOnClickListener(null);
                continue;
            }
            image.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context, medias.get(i).getMediaUrl(), image);
            // A final copy of the loop index for the lambda; medias is the list of the post bound
            // here.
            final int index = i;
            image.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(medias, index);
                }
                // Tracks every thumbnail tap, even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    static final class SendViewHolder extends RecyclerView.ViewHolder {
        final TextView contentText;
        final LinearLayout imageRow;
        final TextView timeText;

        SendViewHolder(View itemView, TextView contentText, LinearLayout imageRow, TextView timeText) {
            super(itemView);
            this.contentText = contentText;
            this.imageRow = imageRow;
            this.timeText = timeText;
        }
    }

    public interface OnImageClickListener {
        /**
         * @param mediaBeans all media of the post, in order
         * @param position   index of the tapped image in mediaBeans
         */
        void onImageClick(List<MediaBean> mediaBeans, int position);
    }
}
