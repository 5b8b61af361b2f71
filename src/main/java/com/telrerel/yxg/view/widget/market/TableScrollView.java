/*
 * Vertical ScrollView holding a table: a fixed left column of row headers and a right container of
 * columns that scrolls sideways inside a SyncHorizontalScrollView, with arrow images over it.
 * setData rebuilds the left column, then setTableData reuses, adds or hides right-hand columns and
 * cells, then posts RowAlignTask to even out row heights after layout. Each right column is one
 * third of this view's width, or of the screen width before measurement. The arrow logic reads the
 * public columnCount, which nothing in this class assigns, so callers must set it for the right
 * arrow to show.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ScrollChangedListener;
import com.telrerel.yxg.utils.market.BUtils;

import java.util.List;

/**
 * @Decription 表格展示,支持横向滑动
 * 数据结构为 List<List<String>> ,下面是示例说明:
 * <p>
 * ====================================
 * 列1 | 列2  | 列3   | 列4   | ......
 * 行1: 数据1 数据2  数据3   数据4  .....
 * 行2:  ......
 * 行3:  .......
 * 行4:  .........
 * <p>
 * 列1的数据用List<String> 的item:第1个元素1,2 3,.....表示,列2的数据用List2<String> 的item的1,2 3,.....表示,.... 列n也是一样的结构
 */

public class TableScrollView extends ScrollView {
    //左侧列内容容器
    public LinearLayout leftContainer;
    //右侧列内容容器
    public LinearLayout rightContainer;
    //左侧箭头
    public FrameLayout leftImage;
    //右侧箭头
    public FrameLayout rightImage;
    //列的数量
    public int columnCount = 0;
    //是否加载好
    public int loadState = 0;

    public TableScrollView(Context context) {
        super(context);
        initViews(context);
    }

    public TableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public View contentView;
    /**
     * 默认背景色
     */
    public int defaultBackground;

    /**
     * 内容背景色,默认为白色
     */
    public int cellBackground;
    /**
     * 内容字体颜色,默认灰色*
     */
    public int cellTextColor;
    /**
     * 标题栏背景色,默认白色*
     */
    public int titleBackground;
    /**
     * 左侧列的背景色,默认白色*
     */
    public int leftColumnBackground;
    /**
     * 右侧列的背景色*
     */
    public int rightColumnBackground;
    /**
     * 标题栏文字颜色,默认灰色*
     */
    public int titleTextColor;
    /**
     * 右侧列的文字颜色,默认灰色*
     */
    public int rightColumnTextColor;
    /**
     * 左侧列的文字颜色,默认灰色
     */
    public int leftColumnTextColor;

    private View arrowLayout;

    /**
     * Sets every color default; -1 is 0xFFFFFFFF as ARGB, which is opaque white, and Color.GRAY is
     * the grey text.
     */
    private void initViews(final Context context) {
        // With this view given as the parent, inflate attaches the layout and returns this
        // ScrollView, so rootView and contentView refer to this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_table_scroll_view, this);
        leftContainer = rootView.findViewById(R.id.left_container_layout_id);
        rightContainer = rootView.findViewById(R.id.right_container_layout_id);
        arrowLayout = rootView.findViewById(R.id.table_arrow_layout_id);
        leftImage = rootView.findViewById(R.id.table_left_image_id);
        rightImage = rootView.findViewById(R.id.table_right_image_id);
        SyncHorizontalScrollView syncHorizontalScrollView = rootView.findViewById(R.id.table_left_right_scroll_id);
        contentView = rootView;
        //默认背景色
        defaultBackground = Color.parseColor("#F4F4F4");
        //内容背景色
        cellBackground = -1;
        //内容字体颜色
        cellTextColor = Color.GRAY;
        //标题栏背景色
        titleBackground = -1;
        //左侧列背景颜色
        leftColumnBackground = -1;
        //右侧列背景颜色
        rightColumnBackground = -1;
        //标题栏文字颜色
        titleTextColor = Color.GRAY;
        //右侧列的文字颜色
        rightColumnTextColor = Color.GRAY;
        //左侧列的文字颜色
        leftColumnTextColor = Color.GRAY;
        //重新设置左右箭头宽、高
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after layout, when getItemWidth sees the measured width:
                // a width of 1080 gives 360-pixel columns and an arrow overlay 720 wide and 35dp
                // high.
                FrameLayout.LayoutParams layoutParams = (LayoutParams) arrowLayout.getLayoutParams();
                layoutParams.width = getItemWidth() * 2;
                layoutParams.height = getItemMinHeight();
                arrowLayout.setLayoutParams(layoutParams);
            }
        });
        //滑动监听出现箭头
        syncHorizontalScrollView.setOnScrollChangeListener2(new ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // An offset of up to 10px counts as unscrolled: the left arrow is hidden, and the
                // right arrow shows only when there are more than two columns.
                if (l - 10 <= 0) {
                    leftImage.setVisibility(INVISIBLE);
                    if (columnCount > 2) {
                        rightImage.setVisibility(VISIBLE);
                    } else {
                        rightImage.setVisibility(INVISIBLE);
                    }
                } else {
                    leftImage.setVisibility(VISIBLE);
                    // With 5 columns of 360px, the right arrow stays visible until the offset
                    // reaches 360 × 3 = 1080.
                    if (l < getItemWidth() * (columnCount - 2)) {
                        rightImage.setVisibility(VISIBLE);
                    } else {
                        rightImage.setVisibility(INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 显示整张报表：headers 放在左侧列（第一项为标题行），rows 每一项作为右侧的一列
     * （与 headers 逐项对应），布局完成后再按左侧行高对齐右侧各列。
     */
    public final void setData(List<String> headers, List<List<String>> rows) {
        // Only the left column is cleared; right-hand columns are kept and reused by setTableData.
        leftContainer.removeAllViews();
        int n = 0;
        for (String header : headers) {
            TextView cell = createCell(getContext(), header);
            // The first header is the title row and takes title colors; the rest take left-column
            // colors.
            if (n == 0) {
                cell.setBackgroundColor(titleBackground);
                cell.setTextColor(titleTextColor);
            } else {
                cell.setBackgroundColor(leftColumnBackground);
                cell.setTextColor(leftColumnTextColor);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same 1dp top margin is used by createColumnCell, so left and right cells keep
            // the same spacing.
            layoutParams.topMargin = BUtils.dp2px(1);
            cell.setLayoutParams(layoutParams);
            leftContainer.addView(cell);
            n++;
        }
        setTableData(rows);
        // Posted so that RowAlignTask runs after this layout pass, when the new cells have
        // measured heights.
        post(new RowAlignTask(this));
    }

    //显示报表数据
    public final void setTableData(List<List<String>> TableListData) {
        try {
            rightContainer.setOrientation(LinearLayout.HORIZONTAL);
            loadState = 1;
            int rightContainerCount = rightContainer.getChildCount();
            int index = 0;//表格已经加到控件内的列的索引
            for (List<String> TableRowData : TableListData) {
                // Columns already in the container are reused; a column beyond them is built new
                // by createVerticalLayout.
                if (index < rightContainerCount) {
                    LinearLayout linearLayout = (LinearLayout) rightContainer.getChildAt(index);
                    linearLayout.setVisibility(VISIBLE);
                    int linearLayoutViewCount = linearLayout.getChildCount();
                    int n = 0;
                    for (String s : TableRowData) {
                        if (n < linearLayoutViewCount) {
                            TextView v = (TextView) linearLayout.getChildAt(n);
                            v.setVisibility(VISIBLE);
                            // Null or empty values are shown as "--", the same as in createCell.
                            v.setText(TextUtils.isEmpty(s) ? "--" : s);
                        } else {
                            //如果原来的控件不够，自动新建
                            linearLayout.addView(createColumnCell(getContext(), s));
                        }
                        n++;
                    }

                    //赋值后判断是否比原来的控件少
                    int viewCount = linearLayout.getChildCount();
                    // Cells left over from a longer earlier call are hidden; a later call with
                    // more rows makes them VISIBLE again in the loop above.
                    if (n < viewCount) {
                        //隐藏多余的控件
                        for (int i = n; i < viewCount; i++) {
                            linearLayout.getChildAt(i).setVisibility(GONE);
                        }
                    }
                } else {
                    // A new column is one item width wide, measured at the time of this call.
                    LinearLayout linearLayout = createVerticalLayout(TableRowData, getItemWidth());
                    rightContainer.addView(linearLayout);
                }
                index++;
            }
            int v = rightContainer.getChildCount();
            //赋值后判断是否比原来的控件少
            if (index < v) {
                //隐藏多余的控件
                for (int i = index; i < v; i++) {
                    rightContainer.getChildAt(i).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建右侧的条目
    private TextView createColumnCell(Context mContext, String textValue) {
        TextView gridView = createCell(mContext, textValue);
        gridView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The MATCH_PARENT height is -1 in the params, which RowAlignTask raises to the matching
        // left row height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = BUtils.dp2px(1);
        gridView.setLayoutParams(layoutParams);
        return gridView;
    }


    public final TextView createCell(Context mContext, String textValue) {
        TextView textView = new TextView(mContext);
        textView.setText(TextUtils.isEmpty(textValue) ? "--" : textValue);
        textView.setTextSize(13);
        textView.setTextColor(cellTextColor);
        textView.setBackgroundColor(cellBackground);
        textView.setPadding(BUtils.dp2px(5), BUtils.dp2px(8), BUtils.dp2px(5), BUtils.dp2px(8));
        // Every cell is at least 35dp tall; RowAlignTask also uses this value as the fallback
        // height.
        textView.setMinHeight(getItemMinHeight());
        return textView;
    }

    final int getItemMinHeight() {
        return BUtils.dp2px(35);
    }

    private LinearLayout createVerticalLayout(List<String> textValueList, int width) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        int n = 0;
        for (String s : textValueList) {
            TextView v = createColumnCell(getContext(), s);
            // Only columns built here get title colors on their first cell; cells reused or
            // appended in setTableData keep their own colors.
            if (n == 0) {
                //第一行为标题
                v.setBackgroundColor(titleBackground);
                v.setTextColor(titleTextColor);
            }
            linearLayout.addView(v);
            n++;
        }
        return linearLayout;
    }


    //获取单列的宽度(控件宽度的三分之一)
    public int getItemWidth() {
        // Measured width is 0 before the first layout, so the screen width is used instead;
        // integer division drops the remainder, so 1000 gives 333.
        int width = getMeasuredWidth();
        width = width == 0 ? getContext().getResources().getDisplayMetrics().widthPixels : width;
        return width / 3;
    }
}
