/*
 * Builds a dropdown menu in a PopupWindow and shows it below an anchor view: one text row per menu
 * string, drawn over a filled bubble with an upward arrow. show inflates the wrapper and lets
 * initLayout fill it with rows, dividers, click handling and the first highlight. It then places
 * the window using the offset from calculateXY. Colours, width, margin and gravity are plain
 * fields read while show runs, so setters only affect later calls. Subclasses reshape the menu
 * through protected hooks for divider positions, text size, maximum height, arrow position and
 * offset.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：弹出菜单
 */
public class MarketPopupMenu {

    /**
     * 弹出框的宽度
     */
    protected int popupWidth = 100;

    /**
     * 背景框的右侧边距
     */
    private int marginRight = 0;

    /**
     * 气泡背景的颜色
     */
    private int backgroundColor = 0xFF333333;

    /**
     * 文本默认颜色
     */
    private int defaultTextColor = Color.WHITE;

    /**
     * 选中的文本颜色
     */
    private int selectedTextColor = Color.WHITE;

    /**
     * 分割线颜色
     */
    private int divideColor = Color.WHITE;

    /**
     * Kept from construction and used for every row and divider built in initLayout, and for dp
     * conversion there.
     */
    private Context mContext;

    /**
     * 菜单显示居中
     */
    private int gravity = Gravity.CENTER;

    public MarketPopupMenu(Context context) {
        mContext = context;
    }

    /**
     * 显示弹出菜单
     */
    public void show(View anchorView, String[] menuItems, String selectVal, PopupListener listener) {
        Context context = getContext();
        View wrapView = LayoutInflater.from(context).inflate(R.layout.popup_minutes, null);
        //实例化弹出框
        final PopupWindow popupWindow = new PopupWindow(wrapView, UIUtils.dp2px(context, popupWidth), LinearLayout.LayoutParams.WRAP_CONTENT);

        // Rows must exist before the window is shown; the window is handed over so a tapped row
        // can close it.
        initLayout(wrapView, menuItems, selectVal, popupWindow, listener);

        popupWindow.setFocusable(true);
        // The transparent background leaves the bubble painted by the root layout as the only
        // visible backdrop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //当点击空白处的时候，弹出框消失
        popupWindow.setOutsideTouchable(true);
        //监听PopupWindow的状态
        popupWindow.setOnDismissListener(() -> {
            // The listener hears every dismissal, whether it follows an item tap or an outside
            // touch.
            if (null != listener) {
                listener.onDismiss();
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // A null point from an override falls back to no offset on either axis.
        Point point = calculateXY(context);
        int popupOffsetX = point == null ? 0 : point.x;
        int popupOffsetY = point == null ? 0 : point.y;
        //设置弹出框出现的位置
        popupWindow.showAsDropDown(anchorView, popupOffsetX, popupOffsetY);
    }

    /**
     * 计算弹出框的偏移位置
     */
    protected Point calculateXY(Context context) {
        // The x offset pushes the menu toward the right screen edge; for example, if dp2px maps
        // 100 dp to 300 and 10 dp to 30 with marginRight 0, a 1080-pixel-wide screen gives 1080 -
        // 300 + 30 - 0 = 810.
        int popupOffsetX = context.getResources().getDisplayMetrics().widthPixels - UIUtils.dp2px(context, popupWidth) + UIUtils.dp2px(context, 10) - UIUtils.dp2px(context, marginRight);
        return new Point(popupOffsetX, 0);
    }

    /**
     * 初始化布局
     */
    private void initLayout(View wrapView, String[] menuItems, String selectVal, PopupWindow popupWindow, PopupListener listener) {
        // The bubble is painted by this layout's custom canvas, behind the rows added below.
        CustomBgLinearLayout rootLayout = wrapView.findViewById(R.id.root_layout_id);

        int len = menuItems.length;
        List<TextView> textViews = new ArrayList<>(len);
        int[] groupIndex = getGroupIndex();
        int groupPos = 0;

        for (int i = 0; i < len; i++) {
            String itemName = menuItems[i];

            TextView textView = createTextView(mContext, itemName);
            // The tag keeps the item string; stateChanged compares tags, so two items with the
            // same text are highlighted together.
            textView.setTag(menuItems[i]);
            rootLayout.addView(textView);

            if (groupIndex != null) {
                // groupPos only advances on a match, so the indexes must be ascending: with {1, 3}
                // and five items, dividers follow items 1 and 3, while {3, 1} yields only the
                // divider after item 3.
                if (groupPos < groupIndex.length && groupIndex[groupPos] == i) {
                    // 在指定的位置添加分割线
                    View divideLine = createDivideView(mContext);
                    rootLayout.addView(divideLine);
                    groupPos++;
                }
            } else {
                // Without groups a divider separates every pair of rows, but none follows the last
                // row.
                if (i != len - 1) {
                    // 在每个Item下面添加分割线
                    View divideLine = createDivideView(mContext);
                    rootLayout.addView(divideLine);
                }
            }

            textViews.add(textView);
        }

        // One listener serves every row, so v is always one of the TextViews built above; the
        // caller is notified before the highlight moves and the window closes.
        View.OnClickListener clickListener = v -> {
            TextView textView = (TextView) v;
            if (null != listener) {
                listener.onItemClicked(v, textView.getText().toString());
            }

            stateChanged(textViews, textView);

            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        String[] splits = null;
        // selectVal may name several items separated by '|': for example, "A|C" highlights the
        // rows whose text is A or C, while an empty or null value leaves every row in the default
        // colour.
        if (!TextUtils.isEmpty(selectVal)) {
            splits = selectVal.split("\\|");
        }
        for (TextView textView : textViews) {
            textView.setOnClickListener(clickListener);
            textView.setTextColor(defaultTextColor);

            String itemName = textView.getText().toString();
            if (splits != null) {
                boolean isMatchName = false;
                for (String split : splits) {
                    // Empty pieces, such as those produced by doubled separators, never match.
                    isMatchName = !TextUtils.isEmpty(split) && split.equals(itemName);
                    if (isMatchName) {
                        break;
                    }
                }

                if(isMatchName) {
                    textView.setTextColor(selectedTextColor);
                }
            } else {
                boolean isMatchName = !TextUtils.isEmpty(selectVal) && selectVal.equals(itemName);
                if (isMatchName) {
                    textView.setTextColor(selectedTextColor);
                }
            }
        }

        rootLayout.setAbsCustomCanvas(createCustomCanvas());

        // A positive maximum, in dp, is checked in a posted task because the measured height is
        // only known after layout; a shorter menu keeps its natural height.
        int maxHeight = getMaxHeight();
        if(maxHeight > 0) {
            wrapView.post(() -> {
                if (wrapView.getMeasuredHeight() >= UIUtils.dp2px(mContext, maxHeight)) {
                    ViewGroup.LayoutParams layoutParams = wrapView.getLayoutParams();
                    // The height is only capped when the wrapper already carries layout params.
                    if (layoutParams != null) {
                        layoutParams.height = UIUtils.dp2px(mContext, maxHeight);
                        wrapView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * 设置分割线
     * 返回需要在其后添加分割线的菜单项下标（升序）；为null时每项之间都添加分割线。
     */
    protected int[] getGroupIndex() {
        return null;
    }

    /**
     * 获取菜单文字大小，单位sp
     */
    protected int getTextSizeBy() {
        return 13;
    }

    /**
     * Zero or less means no height cap; otherwise the value is read in dp.
     */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * 创建气泡背景，弹出框显示的形态
     */
    private com.telrerel.yxg.view.widget.market.ChartDrawer createCustomCanvas() {
        // The current colour is captured here, so a later setBackgroundColor only affects menus
        // shown afterwards.
        return new ArrowBubbleBackground(backgroundColor);
    }

    /**
     * 气泡背景，箭头朝上显示
     */
    final class ArrowBubbleBackground extends com.telrerel.yxg.view.widget.market.ChartDrawer<String> {

        private ArrowBubbleBackground(int backgroundColor) {
            super("");
            // The colour is stored through setOffset and read back in draw as offset.
            setOffset(backgroundColor);
        }

        @Override
        public void draw(Canvas canvas, Paint paint, View view) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            Context context = view.getContext();
            // Radius 5 dp, arrow height 6 dp, arrow base 8 dp; every size is measured on the view
            // this drawer paints.
            int radius = UIUtils.dp2px(context, 5);
            int topArrow = UIUtils.dp2px(context, 6);
            int marginArrowRight = UIUtils.dp2px(context, 8 + 0);
            // The left padding serves as the horizontal margin handed to getAngleStartX.
            int marginBg = view.getPaddingLeft();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(offset);

            //绘制气泡背景
            RectF popBgRectF = new RectF(view.getPaddingLeft(), topArrow, width - view.getPaddingRight(), height);
            // The rounded body starts topArrow below the top edge, leaving room for the arrow, and
            // spans between the horizontal paddings.
            canvas.drawRoundRect(popBgRectF, radius, radius, paint);

            //绘制箭头
            Path trianglePath = new Path();
            //偏移坐标
            int angleStartX = getAngleStartX(width, marginBg);

            //坐标原点在View的左上角，因此尖角坐标为0
            trianglePath.moveTo(angleStartX, 0);
            // The tip sits on the top edge and the base lies on the body's top, half the base
            // width on either side; integer division rounds an odd base down.
            trianglePath.lineTo(angleStartX - marginArrowRight / 2, topArrow);
            trianglePath.lineTo(angleStartX + marginArrowRight / 2, topArrow);
            trianglePath.close();
            canvas.drawPath(trianglePath, paint);
        }
    }

    protected int getAngleStartX(int width, int marginBg) {
        // Default tip position is a fifth of the width in from the right, less the margin: width
        // 300 and margin 12 give 300 - 60 - 12 = 228.
        return width - width / 5 - marginBg;
    }

    /**
     * 创建菜单文本框
     */
    private TextView createTextView(Context context, String itemName) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        int padding = UIUtils.dp2px(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(defaultTextColor);
        // The size comes from the overridable hook and is applied in sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeBy());
        textView.setText(itemName);
        textView.setGravity(gravity);
        return textView;
    }

    /**
     * 创建分割线
     */
    private View createDivideView(Context context) {
        View divideLine = new View(context);
        // Dividers are half a dp tall and stretch across the menu.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dp2px(mContext, 0.5f));
        divideLine.setLayoutParams(lp);
        divideLine.setBackgroundColor(divideColor);
        return divideLine;
    }

    /**
     * 菜单状态发生改变，选项卡被选中
     */
    private void stateChanged(List<TextView> itemList, TextView selectedItem) {
        // 改变TextView的颜色
        for (TextView textView : itemList) {
            // A row turns to the selected colour when its tag equals the tapped row's tag; every
            // other row reverts to the default colour.
            boolean equals = textView.getTag() != null && textView.getTag().equals(selectedItem.getTag());
            if (equals) {
                //选中的文本颜色
                textView.setTextColor(selectedTextColor);
            } else {
                textView.setTextColor(defaultTextColor);
            }
        }
    }

    /**
     * Width is in dp and takes effect on the next show.
     */
    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /*
     * 设置分割线颜色
     */
    public void setDivideColor(int divideColor) {
        this.divideColor = divideColor;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Margin is in dp and is subtracted from the default x offset.
     */
    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * onDismiss fires on every close, including the one that follows onItemClicked.
     */
    public interface PopupListener {
        void onItemClicked(View v, String itemTitle);

        void onDismiss();
    }
}
