/*
 * Shows one technical-indicator chart with a one-line header that describes the indicator's
 * values, and switches between a centred loading text and the chart. The constructor builds the
 * views and then attaches a single IndexChartView series to the ChartViewImp. updateData stores
 * the IndexResult and skill type and pushes the window (start index and visible count) to both the
 * series and the crosshair. It then posts a header refresh for the last visible point, which
 * resolveTitle and buildLineText format. Tapping the header opens the parameter screen for the
 * current skill type, looked up in the group held in ThreadLocalFlags.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.IndexParamModifyActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChartViewItem extends FrameLayout {
    protected ChartViewImp chartView = null;
    protected TextView infoView;
    protected TextView nameLabel;
    protected LinearLayout headerLayout;
    protected IndexChartView chartSeries;
    /**
     * Last result given to updateData; the series range provider and showLineInfo both read it, so
     * it must be set before the header or the scale can reflect real data.
     */
    protected IndexResult indexResult;
    /**
     * Copied into the series by initChart, so setDec must be called again for later changes to
     * reach the series and crosshair.
     */
    protected int decimals = 2;
    protected int marketId = 1;
    protected TextView loadingView;
    /**
     * Set by updateData or setCurrentSkillType and read at click time, so the header opens
     * settings for whichever indicator was set last.
     */
    private String skillType;

    public ChartViewItem(Context context) {
        this(context, false, 0);
    }

    /**
     * initViews must run before initChart, because initChart adds the series to chartView.
     * Subclass overrides of createExtraViews and isTitleVisible are called here, during super
     * construction, before any subclass field initialisers have run.
     */
    public ChartViewItem(Context context, boolean showXAsix, int bottomHeight) {
        super(context);
        initViews(context, showXAsix, bottomHeight);
        initChart();
    }

    private void initViews(final Context context, boolean showXAsix, int bottomHeight) {
        //初始化图表
        this.chartView = new ChartViewImp(context, showXAsix, bottomHeight);
        FrameLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        // Shifts the chart down by the 15dp header height so the header strip does not overlap the
        // plot.
        lp.topMargin = isTitleVisible() ? ChartUtils.dp2px(15) : 0;
        this.chartView.setLayoutParams(lp);

        //头部线性布局内容
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams headLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                ChartUtils.dp2px(15)
        );
        headerLayout.setLayoutParams(headLp);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);

        //指标描述
        infoView = createInfoLabel(context);
        nameLabel = createInfoLabel(context);
        nameLabel.setText(R.string.app_name);
        // The name label is added to the layout but is never made visible here: it is GONE without
        // a title and INVISIBLE with one.
        if (!isTitleVisible()) {
            headerLayout.setVisibility(GONE);
            nameLabel.setVisibility(GONE);
        } else {
            headerLayout.setGravity(Gravity.NO_GRAVITY);
            nameLabel.setVisibility(INVISIBLE);
        }

        //加载进度
        loadingView = new TextView(context);
        loadingView.setTextSize(14);
        loadingView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
        loadingView.setText(R.string.loading_msg);
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView.setGravity(Gravity.CENTER);

        View[] extraViews = createExtraViews(context);
        // Without extra views, infoView keeps the MATCH_PARENT width from createInfoLabel. With
        // extras it is switched to WRAP_CONTENT so the extra views fit beside it in the row; null
        // entries are skipped.
        if (extraViews == null || extraViews.length <= 0) {
            headerLayout.addView(infoView);
        } else {
            LinearLayoutCompat.LayoutParams extLp = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, ChartUtils.dp2px(15));
            headerLayout.addView(infoView, extLp);
            for (View view : extraViews) {
                if (view != null) {
                    headerLayout.addView(view);
                }
            }
        }
        headerLayout.setOnClickListener(v -> {
            openIndexSettings(skillType);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Add order sets drawing order: loadingView is added last, so it lies on top of the chart
        // while both are visible.
        addView(nameLabel);
        addView(headerLayout);
        addView(chartView);
        addView(loadingView);
        showLoading();
    }

    /**
     * Subclass hook; returning null or an empty array leaves infoView alone in the header.
     */
    protected View[] createExtraViews(Context context) {
        return null;
    }

    protected boolean isTitleVisible() {
        return true;
    }

    private static TextView createInfoLabel(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(11);
        textView.setText("");
        textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
        LinearLayout.LayoutParams strokeLp =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ChartUtils.dp2px(15));
        textView.setLayoutParams(strokeLp);
        return textView;
    }

    /***
     * 初始化图表每条的曲线图
     */
    protected void initChart() {
        this.chartSeries = new IndexChartView() {
            @Override
            protected void bindPolyLineExtra(BrokenLineChart lineChart, String skillType) {
            }
        };
        // The range ignores the scroll window and returns {max, min} of the whole result, falling
        // back to 0..100 before any data arrives.
        chartSeries.setRangeProvider((start, visibleCount) -> new float[]{
                indexResult != null ? (float) indexResult.getMax() : 100F,
                indexResult != null ? (float) indexResult.getMin() : 0F});
        chartSeries.setMinVisibleCount(30);
        chartSeries.setDrawEnabled(true);
        chartSeries.setDecimalPlaces(decimals);
        chartView.addChart(chartSeries);
    }

    public final ChartViewImp getChartViewImp() {
        return chartView;
    }

    /**
     * 获取游标工具。
     *
     * @return
     */
    public final CrossLine getCrossLine() {
        return this.chartView.getCrossLine();
    }

    public final CoordinateScale getCoordinates() {
        return this.chartView.getCoordinates();
    }

    /***
     * 获取绘制点的位置
     * @return
     */
    public int getDrawPointIndex() {
        // The base view always reports drawing position 0.
        return 0;
    }

    /**
     * 显示图表
     */
    public final void showChart() {
        // Posted, so the three visibility changes happen together on the view's message queue;
        // when mixed with showLoading, the call posted last decides the final state.
        post(() -> {
            this.headerLayout.setVisibility(VISIBLE);
            this.chartView.setVisibility(VISIBLE);
            this.loadingView.setVisibility(GONE);
        });
    }

    /**
     * 显示加载中
     */
    public final void showLoading() {
        post(() -> {
            this.headerLayout.setVisibility(GONE);
            this.chartView.setVisibility(GONE);
            this.loadingView.setVisibility(VISIBLE);
        });
    }

    /***
     * 更新数据
     * @param indexResult
     * @param skillType
     * @param visibleCount
     * @param startIndex
     */
    public final void updateData(IndexResult indexResult, final String skillType, final int visibleCount, final int startIndex) {
        this.indexResult = indexResult;
        this.skillType = skillType;
        //更新折线图
        chartSeries.setStartIndex(startIndex);
        chartSeries.setVisibleCount(visibleCount);
        chartSeries.setMaxVisibleCount(visibleCount);

        //更新游标
        CrossLine crossLine = getCrossLine();
        crossLine.setStartIndex(startIndex);
        crossLine.setVisibleCount(visibleCount);
        crossLine.setMaxVisibleCount(visibleCount);

        // A null result keeps the old axis labels and series data, but the header refresh is still
        // posted, and buildLineText then yields only the title.
        if (indexResult != null) {
            if (indexResult.results != null && indexResult.results.length > 0) {
                if (indexResult.results[0] != null) {
                    // The first result array supplies the X-axis labels and the crosshair's
                    // labels.
                    List<String> stringList = IndexChartView.toStringList(indexResult.results[0]);
                    chartView.setCoordinateDataList(stringList);//底部X轴
                    crossLine.setDataList(stringList);
                }
            }
            chartSeries.setData(indexResult, skillType);
        }
        // The flag is read on the thread that runs the posted task, not the caller's thread. The
        // header shows the last visible point: start 40 and count 60 give position 99.
        post(() -> {
            // 线程局部标志为空或为false时才刷新指标描述
            Boolean pendingFlag = ThreadLocalFlags.pendingFlag.get();
            if (pendingFlag == null || !pendingFlag) {
                int position = startIndex + visibleCount - 1;
                showLineInfo(skillType, position);
            }
        });
    }

    /**
     * Any failure while resolving or formatting clears the header rather than leaving stale text.
     */
    public void showLineInfo(String skillType, int position) {
        try {
            String titleSkillType = resolveTitle(skillType);
            String content = buildLineText(indexResult, position, titleSkillType);
            LogUtils.d("ChartViewItem", "content=" + content);
            infoView.setText(UIUtils.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
            infoView.setText("");
        }
    }

    /**
     * JANX and ICHI map to string resources, and MA maps to an empty title because its line text
     * carries the names. Other codes use the cached index title, or stay unchanged when none is
     * cached. On an exception the value reached so far is returned.
     */
    final String resolveTitle(String skillType) {
        try {
            if ("JANX".equals(skillType)) {
                skillType = ChartUtils.getString(getContext(), R.string.index_janx_line);
            } else if ("ICHI".equals(skillType)) {
                skillType = ChartUtils.getString(getContext(), R.string.index_ymjh_line);
            } else if ("MA".equals(skillType)) {
                skillType = "";
            } else {
                Index index = IndexCacheUtils.getCacheIndexBy(skillType);
                if (index != null) {
                    skillType = index.getTitle();
                }
            }
        } catch (Exception ignore) {
        }
        return skillType;
    }

    final String buildLineText(IndexResult indexResult, int index, String titleSkillType) {
        // The result is the title, a space, then the line text, so an empty title leaves a leading
        // space.
        String content = TextUtils.isEmpty(titleSkillType) ? "" : titleSkillType;
        if (indexResult != null) {
            String lineHtmlText = indexResult.getLineHtmlText(index, indexResult.getDec());
            //处理布林线
            if ("BOLL".equals(indexResult.getSkillType())) {
                String title = ChartUtils.getString(getContext(), R.string.index_boll_line);
                String bollLineTop = ChartUtils.getString(getContext(), R.string.index_boll_line_top);
                String bollLineDown = ChartUtils.getString(getContext(), R.string.index_boll_line_bottom);
                // Replaces the B, M and T markers in the line text with the localized lower,
                // middle and upper band labels.
                lineHtmlText = lineHtmlText.replace("B", title + bollLineDown).replace("M", title).replace("T", title + bollLineTop);
            } else if ("MA".equals(indexResult.getSkillType())) {
                try {
                    // The lookup key is the result's own skill type, so the text is left as is
                    // when no MA index is cached.
                    Index index1 = IndexCacheUtils.getCacheIndexBy(indexResult.getSkillType());
                    if (index1 != null) {
                        // The text must contain MA5, MA10 and MA20 in that order. A missing marker
                        // makes substring throw, and the catch keeps the unmodified text. Example:
                        // "aMA5 1 MA10 2 MA20 3" becomes a + getTitleWithParam(0) + " 1 " +
                        // getTitleWithParam(1) + " 2 " + getTitleWithParam(2) + " 3".
                        int n5 = lineHtmlText.indexOf("MA5");
                        int n10 = lineHtmlText.indexOf("MA10");
                        int n20 = lineHtmlText.indexOf("MA20");
                        String c5 = lineHtmlText.substring(0, n5);
                        String v5 = lineHtmlText.substring(n5 + 3, n10);
                        String c10 = lineHtmlText.substring(n10 + 4, n20);
                        String v10 = lineHtmlText.substring(n20 + 4);
                        lineHtmlText = c5 + index1.getTitleWithParam(0) + v5 + index1.getTitleWithParam(1) + c10 + index1.getTitleWithParam(2) + v10;
                    }
                } catch (Exception ignore) {
                    LogUtils.e(getClass().getSimpleName(), "格式化MA指标头部描述内容异常。", ignore);
                }
            }
            content += " " + lineHtmlText;
        }
        return content;
    }

    /**
     * Updates the stored value, the series, and the crosshair label formatting; the series is
     * skipped if initChart has not created it.
     */
    public void setDec(int decimals) {
        this.decimals = decimals;
        if (chartSeries != null) {
            chartSeries.setDecimalPlaces(decimals);
        }
        getCrossLine().setDecimalPlaces(decimals);
    }

    /**
     * Calls zoomOut(2) on every chart in the container and recomputes each value range before one
     * redraw.
     */
    public final void resetDecimalMode() {
        List<ChartBase> children = this.chartView.getChildren();
        for (ChartBase chart : children) {
            chart.zoomOut(2);
            chart.updateValueRange();
        }
        this.chartView.postInvalidate();
    }

    /**
     * Mirror of resetDecimalMode, calling zoomIn(2) on each chart before recomputing ranges.
     */
    public final void setRawMode() {
        List<ChartBase> children = this.chartView.getChildren();
        for (ChartBase chart : children) {
            chart.zoomIn(2);
            chart.updateValueRange();
        }
        this.chartView.postInvalidate();
    }

    /***
     *更新缩放比例
     * @param scale
     * @param state
     */
    public final void setScale(float scale, int state) {
        List<ChartBase> children = this.chartView.getChildren();
        for (ChartBase chart : children) {
            chart.onScroll(scale, state);
            chart.updateValueRange();
        }
        this.chartView.postInvalidate();
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
        chartView.postInvalidate();
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public final void setCurrentSkillType(String skillType) {
        this.skillType = skillType;
    }

    public final String getCurrentSkillType() {
        return this.skillType;
    }

    /**
     * Does nothing when no group is set for the thread or the group has no index for the skill
     * type. Clicks arrive on the UI thread, so the group must be set there.
     */
    protected void openIndexSettings(String skillType) {
        LogUtils.d(this.getClass().getSimpleName(), (Object) ("当前指标是：" + skillType));
        Group currentGroup = ThreadLocalFlags.currentGroup.get();
        if (currentGroup != null) {
            Index index = currentGroup.findIndexBy(skillType);
            if (index != null) {
                IndexParamModifyActivity.startFromKline(getContext(), index);
            }
        }
    }
}
