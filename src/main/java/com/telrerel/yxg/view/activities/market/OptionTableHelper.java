/*
 * Builds and drives a mirrored option quote table: a left and a right block, each a header row
 * plus a body, with a strike-price column between them. The constructor links the scroll views and
 * installs a listener that, as the body scrolls, moves a pool of 20 row views per side onto the
 * placeholder rows coming into view. updateOptionList creates one placeholder per option, tagged
 * with its Option, and binds pooled rows to the first 15. updatePushList copies pushed quotes into
 * those tags and rebinds the rows that hold a pooled view. A scroll marks the helper busy so
 * pushes are dropped until it stops; then the visible options go to PushListener.registerPush.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.L;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.widget.market.LinkageGroup;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;
import com.telrerel.yxg.view.widget.market.SyncScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * 港股期权表格辅助类：处理左右表格的联动滚动、行视图复用以及推送数据绑定
 */
public final class OptionTableHelper implements PushListCallback, SyncScrollView.ScrollListener {

    /**
     * Called after each scroll stops with the options in the visible rows; either list can contain
     * null where that side has no option at an index.
     */
    public interface PushListener {
        void registerPush(List<Option> leftList, List<Option> rightList);
    }

    private PushListener listener;
    Context context;
    private LinearLayout leftTopLayout, rightTopLayout;
    /**
     * The bottom layouts hold one placeholder row per option. Its tag is the Option, and its only
     * child, when it has one, is a pooled row view.
     */
    LinearLayout leftBottomLayout, rightBottomLayout, strikePriceLayout;
    SyncScrollView leftScroll, rightScroll;
    SyncHorizontalScrollView rightBottomScroll;

    /** 首次滚动到指定行时需要纠正右下表格的横向联动位置 */
    boolean needsInitialScroll = true;

    // 基础信息
    private View rootView;
    /**
     * Set by any linked scroll and cleared when a scroll stops; while it is set, updatePushList
     * returns without touching the rows.
     */
    private boolean pushBusy = false;

    // 滚动接管
    int scrollPosition = -1;
    /**
     * Number of column titles, used as the cell count of every row; fillTitles sets it in the
     * constructor before any row is created.
     */
    int rowCount;
    /**
     * Pools of 20 reusable row views per side, created on the first updateOptionList and kept for
     * later lists; each row index maps to a slot in these lists.
     */
    List<LinearLayout> leftRowViews;
    List<LinearLayout> rightRowViews;

    /**
     * Setup order matters: the layouts and scrollers are looked up first, then fillTitles sets
     * rowCount, then the linkage groups are wired, and last the recycling listener goes on the
     * left vertical scroller.
     */
    OptionTableHelper(Context ctx, View root, PushListener l) {
        this.context = ctx;
        listener = l;
        rootView = root;

        // 查找所有 View
        SyncScrollView leftVer = root.findViewById(R.id.left_ver_scroll_layout_id);
        SyncScrollView rightVer = root.findViewById(R.id.right_ver_scroll_layout_id);
        SyncScrollView strikePrice = root.findViewById(R.id.strike_price_scroll_layout_id);
        SyncHorizontalScrollView leftTopHor = root.findViewById(R.id.left_top_hor_scroll_layout_id);
        SyncHorizontalScrollView leftBottomHor = root.findViewById(R.id.left_bottom_hor_scroll_layout_id);
        SyncHorizontalScrollView rightTopHor = root.findViewById(R.id.right_top_hor_scroll_layout_id);
        SyncHorizontalScrollView rightBottomHor = root.findViewById(R.id.right_bottom_hor_scroll_layout_id);

        // 设置底部滚动监听
        leftVer.setOnScrollBottomListener(this);
        // Registering the helper makes these scrollers report to onScrollChanged and
        // onScrollStopped below, which lock and unlock pushes.
        strikePrice.setOnScrollBottomListener(this);
        rightVer.setOnScrollBottomListener(this);

        // 缓存引用
        rightBottomScroll = rightBottomHor;
        leftTopLayout = root.findViewById(R.id.left_top_layout_id);
        leftBottomLayout = root.findViewById(R.id.left_bottom_layout_id);
        rightTopLayout = root.findViewById(R.id.right_top_layout_id);
        rightBottomLayout = root.findViewById(R.id.right_bottom_layout_id);
        strikePriceLayout = root.findViewById(R.id.strike_price_layout_id);
        leftScroll = leftVer;
        rightScroll = rightVer;

        // 填充标题
        String[] titles = context.getResources().getStringArray(R.array.hk_option_titles);
        // fillTitles also sets rowCount, so it has to run before updateOptionList creates any row.
        fillTitles(titles);

        // 设置联动组
        setupLinkage(leftTopHor.getLinkage());
        setupLinkage(leftBottomHor.getLinkage());
        setupLinkage(rightTopHor.getLinkage());
        setupLinkage(rightBottomHor.getLinkage());
        setupLinkage(leftVer.getLinkage());
        setupLinkage(rightVer.getLinkage());
        setupLinkage(strikePrice.getLinkage());

        // Positive: 同向联动
        linkPositive(leftVer.getLinkage(), rightVer, strikePrice);
        // Each of the three vertical scrollers lists the other two, so the left body, the right
        // body and the strike column stay at one vertical offset whichever is dragged.
        linkPositive(rightVer.getLinkage(), leftVer, strikePrice);
        linkPositive(strikePrice.getLinkage(), leftVer, rightVer);

        // Negative: 反向联动
        linkWithNegatives(leftTopHor.getLinkage(), leftBottomHor, rightTopHor, rightBottomHor);
        // Each horizontal scroller is paired positively with the other scroller on its own side
        // and negatively with both on the opposite side, which fits the mirrored column order of
        // the two tables.
        linkWithNegatives(leftBottomHor.getLinkage(), leftTopHor, rightTopHor, rightBottomHor);
        linkWithNegatives(rightTopHor.getLinkage(), rightBottomHor, leftTopHor, leftBottomHor);
        linkWithNegatives(rightBottomHor.getLinkage(), rightTopHor, leftTopHor, leftBottomHor);

        // 纠正右边滚动位置（measure 完成后）
        root.post(() -> {
            // The right header takes the offset stored in the bottom-right group so it starts in
            // line with the body; needsInitialScroll is then set so that ScrollRestoreTask also
            // aligns the body scroller.
            rightTopHor.scrollTo(rightBottomHor.getLinkage().getLinkedScrollX(), 0);
            needsInitialScroll = true;
        });

        // 底部滚动监听：处理子View回收复用
        leftVer.setOnScrollBottomListener(new SyncScrollView.ScrollListener() {
            // Keeps placeholder rows filled from the pool. Row r always uses slot (r % 15 + 15) %
            // 20, so r and r + 15 share a slot: the row entering at one edge takes the views of
            // the row leaving at the other. The slots used are 15 to 19 and 0 to 9.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                try {
                    // Pixel offsets become whole rows by integer division; e.g. with 100px rows,
                    // oldt 0 and t 250 give oldPosition 0 and position 2.
                    int oldPosition = oldt / rowHeight();
                    int position = t / rowHeight();
                    int age;
                    // Scrolling down: each row entering below the 15-row window that starts at
                    // oldPosition is filled. Continuing the example, realIndex 15 and 16 take
                    // slots 15 and 16, freed by rows 0 and 1.
                    if (t > oldt && position - oldPosition > 0) {
                        age = position - oldPosition;
                        for (int i = 0; i < age; ++i) {
                            int realIndex = oldPosition + 15 + i;
                            scrollPosition = realIndex % 15 + 15;
                            scrollPosition %= 20;
                            LinearLayout leftView = leftRowViews.get(scrollPosition);
                            LinearLayout rightView = rightRowViews.get(scrollPosition);
                            // The pooled view leaves its old placeholder first, because a view
                            // that already has a parent cannot be added to another; the old
                            // placeholder is left empty, so updatePushList skips it.
                            detachFromParent(leftView);
                            detachFromParent(rightView);
                            // Indexes past the last placeholder are only detached, so near the end
                            // of the list the freed views stay unattached.
                            if (realIndex < leftBottomLayout.getChildCount()) {
                                LinearLayout left = (LinearLayout) leftBottomLayout.getChildAt(realIndex);
                                LinearLayout right = (LinearLayout) rightBottomLayout.getChildAt(realIndex);
                                // Clearing the target placeholder keeps it at a single child,
                                // which updatePushList reads as child 0.
                                left.removeAllViews();
                                right.removeAllViews();
                                left.addView(leftView);
                                right.addView(rightView);
                                // The placeholder tag carries the latest pushed data, so binding
                                // from it shows current quotes; a null tag means that side has no
                                // option at this index.
                                if (left.getTag() != null) bindLeftRow((Option) left.getTag(), leftView); else clearRow(leftView);
                                if (right.getTag() != null) bindRightRow((Option) right.getTag(), rightView); else clearRow(rightView);
                            }
                            L.e("HKOption", "first=" + position + ", old=" + oldPosition
                                    + ", last=" + realIndex + ", scrollPosition=" + scrollPosition);
                        }
                    } else if (oldPosition - position > 0) {
                        age = oldPosition - position;
                        for (int i = 0; i < age; ++i) {
                            int realIndex = oldPosition - i - 1;
                            scrollPosition = realIndex % 15 + 15;
                            scrollPosition %= 20;
                            LinearLayout leftView = leftRowViews.get(scrollPosition);
                            LinearLayout rightView = rightRowViews.get(scrollPosition);
                            detachFromParent(leftView);
                            detachFromParent(rightView);
                            // Same bound as on the way down: slots for indexes without a
                            // placeholder are only detached.
                            if (realIndex < leftBottomLayout.getChildCount()) {
                                LinearLayout left = (LinearLayout) leftBottomLayout.getChildAt(realIndex);
                                LinearLayout right = (LinearLayout) rightBottomLayout.getChildAt(realIndex);
                                left.removeAllViews();
                                right.removeAllViews();
                                left.addView(leftView);
                                right.addView(rightView);
                                if (left.getTag() != null) bindLeftRow((Option) left.getTag(), leftView); else clearRow(leftView);
                                if (right.getTag() != null) bindRightRow((Option) right.getTag(), rightView); else clearRow(rightView);
                            }
                            L.e("HKOption", "first=" + position + ", old=" + oldPosition
                                    + ", last=" + realIndex + ", scrollPosition=" + scrollPosition);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while recycling is logged, and the remaining rows of this step
                    // are not processed.
                    L.error("HKOption", "滚动时复用已经存在的布局", e);
                }
            }

            @Override public void onScrollBottom(View v, int s, int l, int t, int b) {}
            @Override public void onScrollStopped(View v, int y) {}
        });
    }

    /** 将行内所有单元格重置为 "--" */
    private static void clearRow(LinearLayout row) {
        // Every child is assumed to be a TextView, as createRow builds them; resetting the colour
        // also removes the red or green left by a previous binding.
        for (int j = 0; j < row.getChildCount(); j++) {
            TextView tv = (TextView) row.getChildAt(j);
            tv.setText("--");
            tv.setTextColor(Color.parseColor("#000000"));
        }
    }

    /** 清空该 View 所在的父布局，使其可以重新添加到其他行 */
    private static void detachFromParent(View v) {
        // Empties the whole parent instead of removing just v; placeholders hold only the one
        // pooled view, so nothing else is lost. A view without a ViewGroup parent is left as it
        // is.
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeAllViews();
        }
    }

    /**
     * Left headers are reversed, so titles A, B, C read C B A on the left and A B C on the right,
     * mirrored around the strike column. A null array leaves rowCount unchanged.
     */
    private void fillTitles(String[] titles) {
        if (titles == null) return;
        int len = titles.length;
        // 左侧标题倒序，右侧标题正序
        int i = len - 1;
        for (int j = 0; j < len; j++, i--) {
            leftTopLayout.addView(createCell(titles[i]));
            rightTopLayout.addView(createCell(titles[j]));
        }
        rowCount = len;
    }

    private static void linkPositive(LinkageGroup.LinkageListener group, View... views) {
        for (View v : views) group.addPositiveLinkageView(v);
    }

    private static void linkWithNegatives(LinkageGroup.LinkageListener group, View positive, View neg1, View neg2) {
        group.addPositiveLinkageView(positive);
        group.addNegativeLinkageView(neg1);
        group.addNegativeLinkageView(neg2);
    }

    /**
     * All seven groups get the same item width, so their positions are measured in columns of
     * cellWidth() pixels.
     */
    private void setupLinkage(LinkageGroup.LinkageListener group) {
        group.setItemWidth(cellWidth());
        group.setDefaultSpacing();
    }

    // ======================== 视图创建辅助 ========================

    TextView createCell(String text) {
        // Each cell is exactly one column by one row, so a row of n cells is n * cellWidth() wide,
        // as createRow and createEmptyRow assume.
        TextView tv = new AutofitTextView(context);
        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setGravity(Gravity.CENTER);
        tv.setLines(1);
        tv.setLayoutParams(new LinearLayout.LayoutParams(cellWidth(), rowHeight()));
        return tv;
    }

    /** 创建填充 "--" 单元格的行，bindLeftRow/bindRightRow 填充数据 */
    LinearLayout createRow(int itemCount) {
        // These rows are the pooled views. bindLeftRow and bindRightRow set columns 0 to 7 by
        // position, so any cells past index 7 keep "--".
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < itemCount; i++) {
            layout.addView(createCell("--"));
        }
        layout.setLayoutParams(new LinearLayout.LayoutParams(cellWidth() * itemCount, rowHeight()));
        return layout;
    }

    /** 创建不含子 View 的空行 */
    LinearLayout createEmptyRow(int childCount) {
        // Used for placeholders: each one gets a full row width, so the body can scroll across all
        // columns while most placeholders have no children.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(cellWidth() * childCount, rowHeight()));
        return layout;
    }

    private int cellWidth() {
        // Four columns fill the screen after one divider width is taken off; e.g. a 1080px screen
        // with a 2px line gives (1080 - 2) / 4 = 269px, the remainder dropped.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int verticalLine = (int) context.getResources().getDimension(R.dimen.hk_option_line_width);
        return (screenWidth - verticalLine) / 4;
    }

    int rowHeight() {
        // The scroll code relies on this fixed row height to turn a pixel offset into a row index
        // by division.
        return (int) context.getResources().getDimension(R.dimen.hk_option_line_height);
    }

    // ======================== 数据绑定 ========================

    /** 获取指定位置期权的行权价，越界时返回 NaN */
    static double getStrikePrice(List<Option> options, int position) {
        if (options.size() <= position || position < 0) return Double.NaN;
        return options.get(position).strikePrice;
    }

    /** 获取指定位置期权的行权价与价格之差的绝对值，越界时返回 0 */
    static double getStrikeDiff(List<Option> options, int position) {
        // A 0 result would look like an exact match, but updateOptionList only calls this for
        // indexes inside leftList.
        if (options.size() <= position || position < 0) return 0;
        Option option = options.get(position);
        return Math.abs(option.strikePrice - option.price);
    }

    /**
     * 按列更新左侧行的子 TextView
     */
    final void bindLeftRow(Symbol symbol, LinearLayout row) {
        // Columns are chosen by child position, 0 to 7, in the left table's order. Columns 0, 1,
        // 2, 4 and 7 keep their current colour; the change, bid and ask columns are recoloured on
        // every bind.
        final int childCount = row.getChildCount();
        final int dec = symbol.getDec();
        // Market-specific unit that formatPriceVolume uses to scale the current volume in column
        // 4.
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(context, symbol.market);
        for (int j = 0; j < childCount; j++) {
            TextView tv = (TextView) row.getChildAt(j);
            switch (j) {
                case 0: // 未平仓
                    tv.setText(QuoteUtils.getVolume(symbol.hold, dec, true, null));
                    break;
                case 1: // 前收/开盘
                    tv.setText(formatLastCloseOpen(symbol));
                    break;
                case 2: // 成交量
                    tv.setText(QuoteUtils.getAmount(symbol.volume, dec, true, null));
                    break;
                case 3: { // 涨跌额
                    double change = symbol.getChange(context);
                    tv.setText(QuoteUtils.getWithSign(change, dec));
                    // Rises are red and falls green; NaN or zero goes back to black, so a reused
                    // view never keeps the colour of the row it showed before.
                    if (Double.isNaN(change) || change == 0) {
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else if (change > 0) {
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_red));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_green));
                    }
                    break;
                }
                case 4: // 现价(现量)
                    // "--" is shown only when both price and current volume are NaN; if just one
                    // is present, the formatted pair is shown.
                    if (Double.isNaN(symbol.currVolume) && Double.isNaN(symbol.price)) {
                        tv.setText("--");
                    } else {
                        tv.setText(formatPriceVolume(symbol, showVolumeUnit));
                    }
                    break;
                case 5: // 买盘: (买量)买价
                    // An illegal volume or an illegal price blanks the bid cell and resets it to
                    // black.
                    if (QuoteUtils.illegal(symbol.buyVolume0) || QuoteUtils.illegal(symbol.buyPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText("(" + QuoteUtils.getVolume(symbol.buyVolume0, dec, true, null)
                                + ")" + QuoteUtils.getPrice(symbol.buyPrice0, dec));
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_red));
                    }
                    break;
                case 6: // 卖盘: 卖价(卖量)
                    if (QuoteUtils.illegal(symbol.sellVolume0) || QuoteUtils.illegal(symbol.sellPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText(QuoteUtils.getPrice(symbol.sellPrice0, dec)
                                + "(" + QuoteUtils.getVolume(symbol.sellVolume0, dec, true, null) + ")");
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_green));
                    }
                    break;
                case 7: // 最高/最低
                    tv.setText(formatHighLow(symbol));
                    break;
            }
        }
    }

    /**
     * 按列更新右侧行的子 TextView，列顺序与左侧相反
     */
    final void bindRightRow(Symbol symbol, LinearLayout row) {
        // Shows the same fields as bindLeftRow, with column j here equal to column 7 - j there,
        // matching the mirrored titles.
        final int childCount = row.getChildCount();
        final int dec = symbol.getDec();
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(context, symbol.market);
        for (int j = 0; j < childCount; j++) {
            TextView tv = (TextView) row.getChildAt(j);
            switch (j) {
                case 0: // 最高/最低
                    tv.setText(formatHighLow(symbol));
                    break;
                case 1: // 卖盘: 卖价(卖量)
                    if (QuoteUtils.illegal(symbol.sellVolume0) || QuoteUtils.illegal(symbol.sellPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText(QuoteUtils.getPrice(symbol.sellPrice0, dec)
                                + "(" + QuoteUtils.getVolume(symbol.sellVolume0, dec, true, null) + ")");
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_green));
                    }
                    break;
                case 2: // 买盘: (买量)买价
                    if (QuoteUtils.illegal(symbol.buyVolume0) || QuoteUtils.illegal(symbol.buyPrice0)) {
                        tv.setText("--");
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv.setText("(" + QuoteUtils.getVolume(symbol.buyVolume0, dec, true, null)
                                + ")" + QuoteUtils.getPrice(symbol.buyPrice0, dec));
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_red));
                    }
                    break;
                case 3: // 现价(现量)
                    if (Double.isNaN(symbol.currVolume) && Double.isNaN(symbol.price)) {
                        tv.setText("--");
                    } else {
                        tv.setText(formatPriceVolume(symbol, showVolumeUnit));
                    }
                    break;
                case 4: { // 涨跌额
                    double change = symbol.getChange(context);
                    tv.setText(QuoteUtils.getWithSign(change, dec));
                    if (Double.isNaN(change) || change == 0) {
                        tv.setTextColor(Color.parseColor("#000000"));
                    } else if (change > 0) {
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_red));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.color_kline_green));
                    }
                    break;
                }
                case 5: // 成交量
                    tv.setText(QuoteUtils.getAmount(symbol.volume, dec, true, null));
                    break;
                case 6: // 前收/开盘
                    tv.setText(formatLastCloseOpen(symbol));
                    break;
                case 7: // 未平仓
                    tv.setText(QuoteUtils.getVolume(symbol.hold, dec, true, null));
                    break;
            }
        }
    }

    // ======================== 格式化辅助 ========================

    private static String formatHighLow(Symbol symbol) {
        final int dec = symbol.getDec();
        return QuoteUtils.getPrice(symbol.high, dec)
                + " / " + QuoteUtils.getPrice(symbol.low, dec);
    }

    private static String formatLastCloseOpen(Symbol symbol) {
        final int dec = symbol.getDec();
        return QuoteUtils.getPrice(symbol.lastClose, dec)
                + " / " + QuoteUtils.getPrice(symbol.open, dec);
    }

    private static String formatPriceVolume(Symbol symbol, long showVolumeUnit) {
        final int dec = symbol.getDec();
        // The current volume is first scaled by showVolumeUnit and then formatted, so the
        // bracketed figure is in the market's display unit.
        return QuoteUtils.getPrice(symbol.price, dec)
                + "(" + QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.currVolume, showVolumeUnit), dec, true, null) + ")";
    }

    // ======================== 列表更新 ========================

    /**
     * Rebuilds both tables for a new option chain. Every row gets an empty holder whose tag is its
     * Option, plus a strike-price cell. The first 15 rows on screen take pooled row views from the
     * same slots the scroll listener uses, and the tables then scroll to the row whose strike lies
     * nearest the price.
     */
    public final void updateOptionList(List<Option> leftList, List<Option> rightList) {
        // Null lists count as empty, so a call with null clears all three columns.
        if (leftList == null) leftList = new ArrayList<>();
        if (rightList == null) rightList = new ArrayList<>();
        leftBottomLayout.removeAllViews();
        rightBottomLayout.removeAllViews();
        strikePriceLayout.removeAllViews();
        // The pool is built only once, with rowCount cells per row; later calls reuse the same 20
        // views per side.
        if (leftRowViews == null) {
            leftRowViews = new ArrayList<>(20);
            rightRowViews = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                leftRowViews.add(createRow(rowCount));
                rightRowViews.add(createRow(rowCount));
            }
        }
        // Rows run to the longer list; on the shorter side, indexes past its end get a null tag
        // and a cleared row.
        int count = Math.max(leftList.size(), rightList.size());
        int nearestRow = 0;
        double nearestDiff = Double.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            Option leftOption = i < leftList.size() ? leftList.get(i) : null;
            Option rightOption = i < rightList.size() ? rightList.get(i) : null;
            LinearLayout left = createEmptyRow(rowCount);
            LinearLayout right = createEmptyRow(rowCount);
            left.setTag(leftOption);
            right.setTag(rightOption);
            leftBottomLayout.addView(left);
            rightBottomLayout.addView(right);

            // The strike comes from the left option and falls back to the right one; its decimal
            // count comes from whichever option exists, left first.
            double strike = getStrikePrice(leftList, i);
            if (Double.isNaN(strike)) strike = getStrikePrice(rightList, i);
            Option strikeOwner = leftOption != null ? leftOption : rightOption;
            TextView strikeCell = createCell(Double.isNaN(strike) || strikeOwner == null
                    ? "--" : QuoteUtils.getPrice(strike, strikeOwner.getDec()));
            // MATCH_PARENT width replaces the createCell column width, so the cell takes the width
            // of the strike column.
            strikeCell.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, rowHeight()));
            strikePriceLayout.addView(strikeCell);

            // Only the first 15 rows get pooled views now, using the scroll listener's slot
            // formula (row 0 slot 15, row 5 slot 0, row 14 slot 9), so later scrolling finds each
            // view in the slot it expects.
            if (i < 15) {
                int slot = (i % 15 + 15) % 20;
                LinearLayout leftView = leftRowViews.get(slot);
                LinearLayout rightView = rightRowViews.get(slot);
                // Views still attached to placeholders of the previous list must be detached
                // before they can be added again.
                detachFromParent(leftView);
                detachFromParent(rightView);
                left.addView(leftView);
                right.addView(rightView);
                if (leftOption != null) bindLeftRow(leftOption, leftView); else clearRow(leftView);
                if (rightOption != null) bindRightRow(rightOption, rightView); else clearRow(rightView);
            }

            // Only left options are compared, by the smallest |strike - price|. Because of strict
            // <, the first of equal rows wins, a NaN difference is never picked, and with no left
            // options the table scrolls to row 0.
            if (leftOption != null) {
                double diff = getStrikeDiff(leftList, i);
                if (diff < nearestDiff) {
                    nearestDiff = diff;
                    nearestRow = i;
                }
            }
        }
        // The flag makes the posted task also realign the bottom-right horizontal scroller;
        // posting lets the new rows be laid out before the scroll.
        needsInitialScroll = true;
        rootView.post(new ScrollRestoreTask(this, nearestRow));
    }

    // ======================== PushListCallback 实现 ========================

    @Override
    public final void updatePushList(List<Symbol> list) {
        // 滚动过程中忽略推送
        if (isPushBusy()) return;
        // Pushed symbols are looked up by Option key in the map built here, and the row update is
        // posted to the UI thread through rootView.
        final Map copy = TransferUtils.newCopyPush(list);
        if (rootView != null) {
            rootView.post(() -> {
                try {
                    int count = leftBottomLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        LinearLayout rowView = (LinearLayout) leftBottomLayout.getChildAt(i);
                        // The tag is updated in place even when the placeholder has no pooled
                        // view, so the scroll listener binds current data when the row comes into
                        // view.
                        Option tag = (Option) rowView.getTag();
                        if (tag != null && copy.containsKey(tag.getKey())) {
                            Symbol data = (Symbol) copy.get(tag.getKey());
                            // A key mapped to null leaves the tag unchanged, but the row is still
                            // rebound.
                            if (data != null) tag.copyPush(data);
                            rowView.setTag(tag);
                            // 将推送数据重新绑定到行内的 TextView
                            if (rowView.getChildCount() > 0) {
                                bindLeftRow(tag, (LinearLayout) rowView.getChildAt(0));
                            }
                        }
                    }
                    // The right table is updated in the same way, using bindRightRow for its
                    // mirrored columns.
                    count = rightBottomLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        LinearLayout rowView = (LinearLayout) rightBottomLayout.getChildAt(i);
                        Option tag = (Option) rowView.getTag();
                        if (tag != null && copy.containsKey(tag.getKey())) {
                            Symbol data = (Symbol) copy.get(tag.getKey());
                            if (data != null) tag.copyPush(data);
                            rowView.setTag(tag);
                            if (rowView.getChildCount() > 0) {
                                bindRightRow(tag, (LinearLayout) rowView.getChildAt(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends this push pass; the next push starts again from the first
                    // row.
                    e.printStackTrace();
                }
            });
        }
    }

    // ======================== 底部滚动监听：锁定推送 ========================

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Any linked scroll shuts out pushes until onScrollStopped clears the flag.
        setPushBusy(true);
    }

    @Override
    public void onScrollBottom(View sv, int scrollX, int scrollY, int oldScrollY, int scrollPos) {}

    @Override
    public void onScrollStopped(View sv, int scrollY) {
        try {
            if (listener != null) {
                // The visible range starts at the top row and spans as many rows as fit in
                // BUtils.getHeight() minus 150dp; e.g. a height of 2000px, 450px for 150dp and
                // 100px rows give 15 rows from scrollY / 100, cut off at the number of
                // placeholders.
                int index = scrollY / rowHeight();
                int rowSize = (BUtils.getHeight() - BUtils.dp2px(150)) / rowHeight();
                int childCount = leftBottomLayout.getChildCount();
                int end = index + rowSize;
                if (end > childCount) end = childCount;
                List<Option> leftList = collectOptions(index, end, leftBottomLayout);
                List<Option> rightList = collectOptions(index, end, rightBottomLayout);
                listener.registerPush(leftList, rightList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally so pushes resume even if collecting or registering fails.
            setPushBusy(false);
        }
    }

    /** 收集可见区域内的 Option 引用列表 */
    private static List<Option> collectOptions(int index, int end, LinearLayout rowLayout) {
        // Returns the tags of rows index to end - 1, which may be null where that side has no
        // option at the index.
        List<Option> result = new ArrayList<>(end - index);
        for (int i = index; i < end; i++) {
            result.add((Option) rowLayout.getChildAt(i).getTag());
        }
        return result;
    }


    /**
     * Both accessors use the instance lock, so reads and writes of pushBusy are ordered across
     * threads.
     */
    private synchronized boolean isPushBusy() {
        return pushBusy;
    }

    private synchronized void setPushBusy(boolean b) {
        pushBusy = b;
    }
}
