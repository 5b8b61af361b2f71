/*
 * Lays out a horizontal bar of MenuItem children, built by rebuildItems from titles and two
 * icon-id lists. The number of items is the length of the shortest of the three. A click first
 * asks the optional intercept listener, then uses per-position checkability flags to decide
 * between a persistent selection and a brief highlight, and then notifies the selection callback.
 * canCheckedFlags is reallocated on every rebuild, and the display methods index it by child
 * position, so its length must match the child count.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationMenu extends LinearLayout {

    /**
     * rebuildItems reads titles and both icon lists only when it runs, so it must be called after
     * these fields are assigned.
     */
    String[] titles;

    List<Integer> normalIconResIds;
    List<Integer> selectedIconResIds;

    /**
     * Stays WRAP_CONTENT until setIconSize is given positive sizes. rebuildItems applies it to
     * each new item.
     */
    private int iconWidth = LayoutParams.WRAP_CONTENT;
    private int iconHeight = LayoutParams.WRAP_CONTENT;

    private int normalTextColor;
    private int selectedTextColor;
    private float textSize;

    /**
     * When true, each icon id is passed to UIUtils.getDrawableByAttr instead of being used
     * directly as a resource.
     */
    boolean useDrawableIcon = false;


    /**
     * 底部Item选中监听器
     */
    private ItemSelectedCallback<String> itemSelectedListener;


    public NavigationMenu(Context context) {
        super(context, null, 0);
        setOrientation(HORIZONTAL);

        normalTextColor = getDefaultTextNormalColor();
        selectedTextColor = getDefaultTextSelectedColor();
        // Held in pixels (13sp converted here) because items receive it through setTextSizePixel.
        textSize = UIUtils.sp2px(context, 13);

        iconWidth = iconHeight = LayoutParams.WRAP_CONTENT;

        // titles and both icon lists are still null at this point, so this call creates zero
        // items.
        rebuildItems();
    }

    protected int getDefaultTextNormalColor() {
        return ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
    }

    protected int getDefaultTextSelectedColor() {
        return Color.parseColor("#931E23");
    }

    final void rebuildItems() {
        removeAllViews();

        String[] captions = this.titles != null ? this.titles : new String[0];
        List<Integer> normalDrawableIds = this.normalIconResIds != null ? this.normalIconResIds : new ArrayList<>();
        List<Integer> selectedDrawableIdIDs = this.selectedIconResIds != null ? this.selectedIconResIds : new ArrayList<>();

        // For example, 4 titles, 5 normal ids and 4 selected ids give 4 items, and the extra id is
        // ignored.
        final int len = Math.min(captions.length, Math.min(normalDrawableIds.size(), selectedDrawableIdIDs.size()));

        // Every rebuild resets each flag to canChecked, so no per-position state survives a
        // rebuild.
        canCheckedFlags = new boolean[len];
        Arrays.fill(canCheckedFlags, canChecked);

        // Up to five items share the width equally through weights. Six or more each get a fixed
        // width of one fifth of the available width, so the row grows wider than the screen.
        final boolean smartAssignWeights = len <= 5;

        if (len > 0) {
            if (smartAssignWeights) {
                setWeightSum(len);
            }
            for (int i = 0; i < len; i++) {
                final String caption = captions[i];
                final MenuItem item = new MenuItem(getContext());
                final LayoutParams param = new LayoutParams(-2, -1);
                if (smartAssignWeights) {
                    param.width = 0;
                    param.weight = 1;
                } else {
                    param.width = getItemWidth();
                }
                final boolean drawableIcon = useDrawableIcon;
                final int normalIconRes = normalDrawableIds.get(i);
                final int selectedIconRes = selectedDrawableIdIDs.get(i);
                item.useDrawableIcon = drawableIcon;
                item.uncheckedIconRes = normalIconRes;
                item.checkedIconRes = selectedIconRes;
                if (drawableIcon) {
                    item.uncheckedIconDrawable = UIUtils.getDrawableByAttr(item.getContext(), normalIconRes);
                    item.checkedIconDrawable = UIUtils.getDrawableByAttr(item.getContext(), selectedIconRes);
                }
                item.setChecked(item.checked);
                item.uncheckedTextColor = normalTextColor;
                item.checkedTextColor = selectedTextColor;
                // The first setChecked call ran before the text colours were assigned, so this
                // second call is what applies them. A new item is unchecked, so both calls apply
                // the unchecked state.
                item.setChecked(item.checked);
                item.setTextSizePixel(textSize);
                item.setText(caption);
                item.setIconSize(iconWidth, iconHeight);
                // Items are added in index order, so child i matches canCheckedFlags[i] and the
                // position captured below.
                addView(item, param);
                final int position = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An intercepting listener vetoes the selection. An unchecked item flashes
                        // checked for 100 ms, then clears, and the selection callback is skipped.
                        if (menuInterceptListener != null && menuInterceptListener.intercept()) {
                            // Saves the prior state so that an item that was already checked stays
                            // checked after the flash. setDisplayedItemImpl only checks the item
                            // and leaves the others alone.
                            final boolean wasChecked = item.checked;
                            setDisplayedItemImpl(position);
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!wasChecked) {
                                        setNotDisplayedItemImpl(position);
                                    }
                                }
                            }, 100);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        {
                            // A checkable item becomes the only checked item among the checkable
                            // ones. A non-checkable click updates only the non-checkable items, so
                            // the current checkable selection stays.
                            if (isCheckable(position)) {
                                setCheckedDisplayedItemImpl(position);
                            } else {
                                setUncheckedDisplayedItemImpl(position);
                            }
                        }
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onItemSelected(item, caption, position);
                        }
                        // A non-checkable item is cleared 150 ms after the click, which leaves the
                        // earlier checkable selection as the one shown.
                        if(!isCheckable(position)) {
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setNotDisplayedItemImpl(position);
                                }
                            }, 150);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        // Every rebuild ends with item 0 selected through the normal checkable/non-checkable
        // rules.
        setDisplayedItem(0);
    }

    private int getItemWidth() {
        // Integer division. For example, a width of 1080 with no padding gives 216 per item.
        return (BUtils.getWidth() - getPaddingStart() - getPaddingEnd()) / 5;
    }

    /**
     * Zero or negative sizes are ignored, so WRAP_CONTENT cannot be restored through this method.
     */
    public final void setIconSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        this.iconWidth = width;
        this.iconHeight = height;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast relies on rebuildItems adding only MenuItem children.
            final MenuItem item = (MenuItem) getChildAt(i);
            item.setIconSize(width, height);
        }
    }

    public void setOnItemSelectedListener(ItemSelectedCallback<String> listener) {
        this.itemSelectedListener = listener;
    }


    /**
     * 菜单Item选中前置拦截回调
     */
    public interface OnMenuInterceptListener {
        boolean intercept();
    }

    /**
     * 尝试是拦截菜单点击事件
     */
    private OnMenuInterceptListener menuInterceptListener;

    public void setOnMenuInterceptListener(OnMenuInterceptListener listener) {
        this.menuInterceptListener = listener;
    }

    /**
     * A negative position unchecks every item, whatever its flag. A position past the last flag
     * counts as checkable, so every checkable item ends up unchecked.
     */
    public void setDisplayedItem(int position) {
        if (position < 0) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                final MenuItem item = (MenuItem) getChildAt(i);
                item.setChecked(false);
            }
        } else {
            if (isCheckable(position)) {
                setCheckedDisplayedItemImpl(position);
            } else {
                setUncheckedDisplayedItemImpl(position);
            }
        }
    }

    /**
     * 显示特定位置 Item
     *
     * @param position 位置 Index
     */
    private void setDisplayedItemImpl(int position) {
        // The loop acts like a bounds-checked getChildAt: a position outside the children changes
        // nothing.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (position == i) {
                final MenuItem item = (MenuItem) getChildAt(i);
                item.setChecked(true);
                return;
            }
        }
    }

    private void setNotDisplayedItemImpl(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                final MenuItem item = (MenuItem) getChildAt(i);
                item.setChecked(false);
                return;
            }
        }
    }

    /**
     * 设置是否可以选中
     */
    private boolean canChecked = true;
    /**
     * Holds one flag per item position, sized by rebuildItems to the number of items it built.
     */
    private boolean[] canCheckedFlags;

    /**
     * Rewrites every current flag and the default used by the next rebuild. What is already
     * displayed is not redrawn.
     */
    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
        if (canCheckedFlags != null && canCheckedFlags.length > 0) {
            Arrays.fill(canCheckedFlags, canChecked);
        }
    }

    private void setUncheckedDisplayedItemImpl(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            MenuItem item = (MenuItem)getChildAt(i);
            // Only non-checkable items are touched here. The index into the flags assumes one flag
            // per child, which rebuildItems guarantees.
            if (!canCheckedFlags[i]) {
                item.setChecked(position == i);
            }
        }
    }

    private void setCheckedDisplayedItemImpl(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            MenuItem item = (MenuItem)getChildAt(i);
            if (canCheckedFlags[i]) {
                item.setChecked(position == i);
            }
        }
    }

    private boolean isCheckable(int position) {
        // Out-of-range positions count as checkable, which is what lets the empty bar built in the
        // constructor select position 0 without an index error.
        if (position < 0 || position >= canCheckedFlags.length) {
            return true;
        }
        return canCheckedFlags[position];
    }

}
