/*
 * Shows a grid of emoji cells, one per string in the list, plus one extra cell at the end with the
 * delete icon. Each cell is a square ImageView of itemSize pixels. Its picture comes from a URL or
 * a local resource id, which EmojiSpans looks up for that emoji string.
 */
package com.telrerel.yxg.view.adapter.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;

import java.util.List;

public final class EmojiGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> emojis;
    private int itemSize;

    public EmojiGridAdapter(Context context, List<String> emojis, int itemSize) {
        this.context = context;
        this.emojis = emojis;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // The count is one larger than the emoji list to make room for the delete cell. A list of
        // 20 emojis gives 21 cells, and the delete cell is at position 20.
        return emojis.size() + 1;
    }

    /**
     * Only valid for positions below emojis.size(). The delete position has no matching list
     * entry, so callers must check for it first.
     */
    public String getEmojiAt(int pos) {
        return emojis.get(pos);
    }

    @Override
    public Object getItem(int pos) {
        return getEmojiAt(pos);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new ImageView is built on every call, and the view passed in for reuse is not used.
        ImageView imageView = new ImageView(context);
        // The padding is one eighth of the cell on each side. For itemSize 96 that is 12 px per
        // side, which leaves a 72 px image area.
        imageView.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));

        // The extra last cell shows the delete key.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.mipmap.sanchu);
        } else {
            String emoji = getEmojiAt(position);
            // A URL takes priority over a local resource id. If there is no URL and the id lookup
            // returns -1, the cell stays blank.
            String url = EmojiSpans.getEmojiUrl(emoji);
            if (!StringUtils.isEmpty(url)) {
                GlideUtils.loadImageView(context, url, imageView);
            } else if (EmojiSpans.getEmojiResId(emoji) != -1) {
                ((GlideRequestManager) Glide.with(context)).load(Integer.valueOf(EmojiSpans.getEmojiResId(emoji))).into(imageView);
            }
        }

        return imageView;
    }
}
