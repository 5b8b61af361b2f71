/*
 * Draws the hot-radar detail page's filter tags for a TagFlowLayout as outlined text views, with
 * each view's colour showing its tag's state, and tracks which position is selected. The
 * constructor takes the first tag already in state 1 as the selection. setSelectedPosition only
 * stores the index and changes no tag's state.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.view.widget.video.flowlayout.SearchHistoryAdapter;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Filter tags of the hot-radar detail page. Each tag is disabled (state 0), selected (1) or
 * selectable (2); at most one is selected.
 */
public class TagAdapter extends SearchHistoryAdapter {

    public static class TagItem {
        public String title;
        /** 0 disabled, 1 selected, 2 selectable. */
        public int state;

        public TagItem(String title, int state) {
            this.title = title;
            this.state = state;
        }
    }

    private static final int COLOR_SELECTED = Color.parseColor("#E93030");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BBBBBB");

    private final Context context;
    private final TagFlowLayout flowLayout;
    private final List<TagItem> tagList;
    /**
     * Stays -1 when no tag is selected, including when the list is null or holds no tag in state
     * 1.
     */
    private int selectedPosition = -1;

    public TagAdapter(Context context, TagFlowLayout flowLayout, List<TagItem> tagList) {
        super(tagList);
        this.context = context;
        this.flowLayout = flowLayout;
        this.tagList = tagList;
        // Stops at the first tag in state 1, so if several are marked selected, the earliest one
        // wins.
        for (int i = 0; tagList != null && i < tagList.size(); i++) {
            if (tagList.get(i).state == 1) {
                selectedPosition = i;
                break;
            }
        }
    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(Object item) {
        TagItem tag = (TagItem) item;
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(tag.title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        // The padding is 12dp by 5dp, cut to whole pixels; at density 2.75 that is 33 px and 13
        // px.
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        tv.setPadding(padH, padV, padH, padV);
        int color = tag.state == 1 ? COLOR_SELECTED : tag.state == 0 ? COLOR_DISABLED : COLOR_NORMAL;
        tv.setTextColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        // The border width is the density cut to whole pixels but never below one, so density 0.75
        // still gets a 1 px border.
        bg.setStroke(Math.max(1, (int) density), color);
        bg.setColor(Color.TRANSPARENT);
        tv.setBackground(bg);
        // A disabled tag's view is switched off as well as greyed.
        tv.setEnabled(tag.state != 0);
        return tv;
    }
}
