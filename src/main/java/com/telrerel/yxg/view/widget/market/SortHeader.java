/*
 * Builds one header cell for a sortable list from an inflated layout with a title and a sort icon.
 * A sortKey of -1 hides the icon and disables clicks. Otherwise each click on the title or icon
 * moves sortState to the next value, changes the icon, and calls sortListener. State 1 sends "D",
 * state 2 sends "A", and state 0 sends "N" with key -1. setSortState sets the state and icon
 * without calling the listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

/**
 * 列表排序头
 */
public final class SortHeader {
    public OnSortListener sortListener;

    private Context context;
    public int sortKey;
    private int sortType;
    public View rootView;
    private TextView titleView;
    /**
     * When true, clicks cycle only between 1 and 2, so the unsorted state 0 can't be reached by
     * clicking.
     */
    public boolean skipNormalState = true;

    public SortHeader(Context context, String title, int sortType, int sortKey) {
        this.context = context;
        this.sortType = sortType;
        this.sortKey = sortKey;

        // The layout is inflated with a null parent, so the layout params of its root from the XML
        // aren't applied.
        View root = LayoutInflater.from(context).inflate(R.layout.item_stock_quote_title, null);
        TextView tvTitle = root.findViewById(com.yxg.zms.prod.R.id.title_id);
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);

        this.rootView = root;
        this.titleView = tvTitle;
        this.sortIcon = root.findViewById(R.id.sort_id);

        if (this.sortKey != -1) {
            sortIcon.setVisibility(View.VISIBLE);
            AvoidDoubleClickListener listener = new AvoidDoubleClickListener() {
                @Override
                public void onAvoidDoubleClick(View v) {
                    // With skipNormalState true, clicks go 0, 1, 2, 1, 2 and so on. With it false,
                    // they go 0, 1, 2, 0.
                    sortState++;
                    if (skipNormalState) {
                        if (sortState > 2) sortState = 1;
                    } else {
                        if (sortState > 2) sortState = 0;
                    }

                    switch (sortState) {
                        case 2:
                            sortIcon.setImageResource(R.mipmap.group_icon_negative);
                            if (sortListener != null) {
                                sortListener.onSort(SortHeader.this, "A", sortKey);
                            }
                            break;

                        case 1:
                            sortIcon.setImageResource(R.mipmap.group_icon_positive);
                            if (sortListener != null) {
                                sortListener.onSort(SortHeader.this, "D", sortKey);
                            }
                            break;

                        //默认状态
                        case 0:
                        default:
                            sortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
                            if (sortListener != null) {
                                // The unsorted state passes -1 as the key instead of this header's
                                // sortKey.
                                sortListener.onSort(SortHeader.this, "N", -1);
                            }
                            break;
                    }
                }
            };
            sortIcon.setOnClickListener(listener);
            titleView.setOnClickListener(listener);
        } else {
            sortIcon.setVisibility(View.GONE);
            sortIcon.setOnClickListener(null);
            titleView.setOnClickListener(null);
        }
    }

    public final int getSortType() {
        return sortType;
    }

    public final void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Values outside 0 to 2 are stored as 0. The icon switch reads the argument, and its default
     * case also shows the normal icon.
     */
    public final void setSortState(int sortState) {
        if (sortState <= 2 && sortState >= 0) {
            this.sortState = sortState;
        } else {
            this.sortState = 0;
        }
        if (sortIcon != null) {
            switch (sortState) {
                case 2:
                    sortIcon.setImageResource(R.mipmap.group_icon_negative);
                    break;

                case 1:
                    sortIcon.setImageResource(R.mipmap.group_icon_positive);
                    break;

                case 0:
                default:
                    sortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
                    break;
            }
        }
    }

    //0默认 1正序 2逆序
    int sortState = 0;
    ImageView sortIcon;

    public interface OnSortListener {
        void onSort(SortHeader sortHeader, String ascOrDesc, int key);
    }
}
