/*
 * Shows emoji images loaded by URL from the public emojis list and reports each tap, with the
 * tapped position, to an optional listener. Callers fill emojis directly and must notify the
 * adapter themselves, because no setter here does it.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class EmojiAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so that getItemCount works before any emoji are added, unless a
     * caller replaces it with null.
     */
    public List<String> emojis = new ArrayList<>();
    public OnEmojiClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public EmojiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_emoji_layout, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return emojis.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
        String url = emojis.get(position);
        // An empty URL skips the Glide load, so the ImageView keeps whatever it was showing
        // before.
        if (!StringUtils.isEmpty(url)) {
            ((GlideRequestManager) Glide.with(context)).loadString(url).into(viewHolder.imageView);
        }
        // The listener is read when the tap happens, so it may be set after binding. The position
        // is the one captured at bind time.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Callback for emoji taps. It receives the bound position and the tapped view.
     */
    public interface OnEmojiClickListener {
        void onItemClick(int position, View view);
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
