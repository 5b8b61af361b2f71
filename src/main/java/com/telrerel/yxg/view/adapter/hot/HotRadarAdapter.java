/*
 * Renders radar cards for a RecyclerView, with every view built in code: a vertical card with a
 * title, an optional remark and a TagFlowLayout holding one chip per block. Chip colour comes from
 * the block's hex string. Flagged blocks get an endlessly repeating alpha animation, recorded in
 * one shared list so the adapter can cancel it. setNewData and release cancel all of them, while
 * each bind cancels only those whose views sit inside the card being rebound. Clicks go to one
 * optional OnRadarClickListener.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.view.widget.video.flowlayout.SearchHistoryAdapter;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The radars of the hot-radar screen: per radar a card with its title and remark, and its
 * sectors as coloured chips (flashing ones blink). Tapping the card opens the radar, tapping a
 * chip opens the sector.
 */
public class HotRadarAdapter extends RecyclerView.Adapter<HotRadarAdapter.RadarHolder> {

    public interface OnRadarClickListener {
        void onRadarViewClick(HotSelectStockEntity.RadarsBean radarsBean);

        void onRadarRegionClick(HotSelectStockEntity.RadarsBean.BlocksBean blocksBean);
    }

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_HINT = Color.parseColor("#999999");
    /**
     * Used for chips whose colour string is empty or cannot be parsed.
     */
    private static final int COLOR_DEFAULT_CHIP = Color.parseColor("#E93030");

    private final List<HotSelectStockEntity.RadarsBean> data = new ArrayList<>();
    /**
     * Holds the blink animators started by chip; entries leave it only through stopAnimations or
     * stopAnimationsIn.
     */
    private final List<ValueAnimator> animators = new ArrayList<>();
    private OnRadarClickListener onRadarClickListener;

    public void setOnRadarClickListener(OnRadarClickListener listener) {
        this.onRadarClickListener = listener;
    }

    /** Replaces the radars. */
    public void setNewData(List<HotSelectStockEntity.RadarsBean> list) {
        // Animators are cancelled before the data is swapped, since the chips they drive belong to
        // rows about to be rebound.
        stopAnimations();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Stops the blinking chips and drops the listener; call when the screen goes away. */
    public void release() {
        stopAnimations();
        onRadarClickListener = null;
    }

    private void stopAnimations() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    /**
     * Cancels only those animators whose target view has parent as an ancestor, found by walking
     * up the view parents. The Iterator lets entries be removed during the loop. Animators that
     * are not ObjectAnimators, or that target no View, never match and stay in the list.
     */
    private void stopAnimationsIn(ViewGroup parent) {
        for (Iterator<ValueAnimator> it = animators.iterator(); it.hasNext(); ) {
            ValueAnimator animator = it.next();
            Object target = animator instanceof ObjectAnimator ? ((ObjectAnimator) animator).getTarget() : null;
            android.view.ViewParent p = target instanceof android.view.View ? ((android.view.View) target).getParent() : null;
            // The walk stops either at parent or at the top of the hierarchy, where p becomes
            // null; the check below tells the two apart.
            while (p != null && p != parent) {
                p = p.getParent();
            }
            if (p == parent) {
                animator.cancel();
                it.remove();
            }
        }
    }

    @NonNull
    @Override
    public RadarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels by truncating density times dp; for density 2.75 this gives 44.
        int pad = (int) (16 * density);
        card.setPadding(pad, pad, pad, pad);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = (int) (8 * density);
        card.setLayoutParams(lp);
        card.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(COLOR_TEXT);
        TextView remark = new TextView(context);
        remark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        remark.setTextColor(COLOR_HINT);
        TagFlowLayout blocks = new TagFlowLayout(context);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = (int) (10 * density);
        card.addView(title);
        card.addView(remark);
        card.addView(blocks, blp);
        return new RadarHolder(card, title, remark, blocks);
    }

    @Override
    public void onBindViewHolder(@NonNull RadarHolder holder, int position) {
        HotSelectStockEntity.RadarsBean radar = data.get(position);
        holder.title.setText(radar.getTitle());
        holder.remark.setText(radar.getRemark());
        holder.remark.setVisibility(TextUtils.isEmpty(radar.getRemark()) ? android.view.View.GONE : android.view.View.VISIBLE);
        // The lambda captures this row's radar, so a click reports the bean bound here rather than
        // one looked up by position later.
        holder.itemView.setOnClickListener(v -> {
            if (onRadarClickListener != null) {
                onRadarClickListener.onRadarViewClick(radar);
            }
        });
        final List<HotSelectStockEntity.RadarsBean.BlocksBean> blocks =
                radar.getBlocks() == null ? new ArrayList<>() : radar.getBlocks();
        // Cancels the blinks of chips this recycled card still holds from an earlier bind.
        stopAnimationsIn(holder.blocks);
        holder.blocks.setAdapter(new SearchHistoryAdapter(blocks) {
            @Override
            public android.view.View getView(Object item) {
                // SearchHistoryAdapter hands items over as Object, hence the cast; each chip uses
                // the card's context.
                return chip(holder.itemView.getContext(), (HotSelectStockEntity.RadarsBean.BlocksBean) item);
            }
        });
        holder.blocks.setOnTagClickListener((view, i, parent) -> {
            // The index is checked against the captured blocks list, so an out-of-range index is
            // ignored.
            if (onRadarClickListener != null && i < blocks.size()) {
                onRadarClickListener.onRadarRegionClick(blocks.get(i));
            }
        });
    }

    private TextView chip(Context context, HotSelectStockEntity.RadarsBean.BlocksBean block) {
        float density = context.getResources().getDisplayMetrics().density;
        int color = parseColor(block.getColorHex());
        TextView tv = new TextView(context);
        tv.setText(block.getTitle());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(color);
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        tv.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        // The stroke is at least 1px; density 2.75 truncates to 2px.
        bg.setStroke(Math.max(1, (int) density), color);
        tv.setBackground(bg);
        // The flash flag counts as set when it is "1" or "true" in any case; null and other values
        // leave the chip static.
        if ("1".equals(block.getFlash()) || "true".equalsIgnoreCase(block.getFlash())) {
            // Alpha swings from 1 to 0.3 and back, 600 ms each way, without end. The animator only
            // stops when cancelled, which is why it goes into animators.
            ObjectAnimator blink = ObjectAnimator.ofFloat(tv, "alpha", 1f, 0.3f);
            blink.setDuration(600);
            blink.setRepeatMode(ValueAnimator.REVERSE);
            blink.setRepeatCount(ValueAnimator.INFINITE);
            blink.start();
            animators.add(blink);
        }
        return tv;
    }

    private static int parseColor(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return COLOR_DEFAULT_CHIP;
        }
        try {
            // Adds a leading # when missing, so "E93030" and "#E93030" give the same colour.
            // Strings that Color.parseColor rejects fall back to the default chip colour.
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return COLOR_DEFAULT_CHIP;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RadarHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView remark;
        final TagFlowLayout blocks;

        RadarHolder(LinearLayout itemView, TextView title, TextView remark, TagFlowLayout blocks) {
            super(itemView);
            this.title = title;
            this.remark = remark;
            this.blocks = blocks;
        }
    }
}
