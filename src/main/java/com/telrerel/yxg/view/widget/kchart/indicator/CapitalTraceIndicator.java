/*
 * Places report markers on the K-line chart. Each report whose date matches a loaded kline becomes
 * a flag: a small circle on the bar's high, a rectangle, and a title box, all positioned from
 * canvasView measurements. loadKlines pulls the klines and the reports stored under symbol plus
 * ":i_gzld" from the data manager, then builds one reusable flag bean per matched report.
 * getKlines keeps only the reports inside the requested index range, lays out their circles and
 * then their flags, and returns the flags list. canvasView and viewport must be assigned from
 * outside first; until they are, getKlines returns flags unchanged.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 产业资本追踪
 */
public final class CapitalTraceIndicator extends BaseIndicator {
    /**
     * Last non-null report list from the data manager; a null result from the manager leaves the
     * previous list in place.
     */
    private List<ReportsBean> reports;
    /**
     * Maps a report date to the kline with exactly that time; rebuilt by buildFlags, and layout
     * skips any report missing here.
     */
    private ArrayMap<String, KlineBean> klineByDate = new ArrayMap<>();
    /**
     * Must be set by the owner before getKlines can lay anything out; it supplies item width,
     * paint width, band heights and priceToY for every coordinate here.
     */
    public KChartCanvasView canvasView;
    /**
     * Its startIndex is the first visible kline index, used to turn a kline index into an x
     * position.
     */
    public KChartState viewport;
    /**
     * Reports whose date lies within the range last passed to getKlines; rebuilt on each call.
     */
    private List<ReportsBean> visibleReports = new ArrayList<>();
    /**
     * One flag per matched report, found later by date plus add time; its rect, circle and title
     * beans are reused and overwritten on every layout.
     */
    private List<VirtualFlagBean> flagBeans = new ArrayList<>();
    /**
     * Flags laid out in the latest getKlines call and the list it returns; during layout it is
     * also the set of rectangles a new rectangle must not overlap.
     */
    public List<VirtualFlagBean> flags = new ArrayList<>();
    /**
     * Circles cached by date and reused across calls; nothing in this class removes entries, so
     * the overlap tests filter them down to visible dates.
     */
    private List<VirtualFlagBean.CircleBean> circleBeans = new ArrayList<>();

    public CapitalTraceIndicator(final KChartDataManager dataManager, final String code, final String period, final String adjustType) {
        // "i_gzld" is passed to the base class, and the same string is the suffix of the report
        // key built in loadKlines and getKlines.
        super(dataManager, "i_gzld", code, period, adjustType);
    }

    @Override
    public void loadKlines() {
        super.cachedKlines = dataManager.getKlines(symbol, period, adjustType);

        if (super.cachedKlines == null) {
            return;
        }

        int size = super.cachedKlines.size();

        if (size == 0) {
            return;
        }

        // Reports are only looked up once klines exist, because buildFlags matches each report
        // date against cachedKlines.
        String key = symbol + ":i_gzld";
        List<ReportsBean> reports = dataManager.getReports(key);

        if (reports != null) {
            this.reports = reports;
        }

        // Rebuilds klineByDate and flagBeans from scratch, so it must follow any change to
        // cachedKlines or reports.
        buildFlags();
    }

    @Override
    public List getKlines(int startIndex, int stopIndex) {
        String key = symbol + ":i_gzld";

        // While the report list is empty, every call triggers a reload until reports arrive.
        if (reports == null || reports.size() == 0) {
            loadKlines();
        }

        {
            // A manager list longer than the held one means reports were added, so klines and flag
            // beans are rebuilt; a list of equal or smaller size is ignored.
            List<ReportsBean> newReports = dataManager.getReports(key);

            if (newReports != null && reports != null) {
                if (newReports.size() > reports.size()) {
                    loadKlines();
                }
            }
        }

        // Each early return hands back flags as laid out by the previous successful call, which is
        // empty at first.
        if (reports == null || reports.size() == 0) {
            return flags;
        }

        if (super.cachedKlines == null) {
            return flags;
        }

        if (viewport == null) {
            return flags;
        }

        if (canvasView == null) {
            return flags;
        }

        // Clamps the range to valid kline indices before filterReports reads the klines at both
        // ends.
        if (startIndex < 0) startIndex = 0;
        if (stopIndex >= super.cachedKlines.size())
            stopIndex = super.cachedKlines.size() - 1;

        // Order matters: circles are positioned before flags so that avoidOverlap in layoutFlags
        // tests against current circle positions.
        filterReports(startIndex, stopIndex);
        layoutCircles();
        layoutFlags();

        return flags;
    }

    @Override
    public void applyConfig(KChartState config) {
    }

    /**
     * Does nothing while reports is null; otherwise clears both maps and recreates every flag
     * bean, discarding earlier layout state.
     */
    private void buildFlags() {
        if (this.reports == null) {
            return;
        }

        klineByDate.clear();
        flagBeans.clear();

        for (ReportsBean report : reports) {
            // A report is kept only when the search result is not -1 and the kline at that index
            // has exactly the report date, so reports on days with no kline get no flag.
            int index = SearchUtils.binarySearchIndex(report.getReport_date(), cachedKlines);

            if (index != -1) {
                KlineBean klineBean = cachedKlines.get(index);
                if (klineBean.getTime().equals(report.getReport_date())) {
                    klineByDate.put(klineBean.getTime(), klineBean);

                    VirtualFlagBean flagBean = new VirtualFlagBean();
                    // Concatenation turns both values into text; findFlag later matches on this
                    // date followed by this add time.
                    flagBean.setDate("" + report.getReport_date());
                    flagBean.setAddTime("" + report.getAdd_time());

                    flagBean.setRectBean(new VirtualFlagBean.RectBean());
                    flagBean.setCircleBean(new VirtualFlagBean.CircleBean());
                    flagBean.setTitleBean(new VirtualFlagBean.TitleBean());

                    flagBeans.add(flagBean);
                }
            }
        }
    }

    /**
     * Fills visibleReports from reports according to the dates of the klines at the two range
     * ends.
     */
    private void filterReports(int startLeftIndex, int startRightIndex) {
        visibleReports.clear();

        // A report is kept only when its date is no later than the kline at startLeftIndex and no
        // earlier than the kline at startRightIndex, so nothing is kept unless kline times fall as
        // the index rises.
        long leftLimit = cachedKlines.get(startLeftIndex).getDate().getTime();
        long rightLimit = cachedKlines.get(startRightIndex).getDate().getTime();

        for (ReportsBean report : reports) {

            long date = ValueUtil.stringToDate(report.getReport_date(), ValueUtil.YY_MD).getTime();

            if (date <= leftLimit && date >= rightLimit) {
                visibleReports.add(report);
            }
        }
    }

    /**
     * Rebuilds flags and positions each visible report's flag, its rectangle and its title.
     */
    private void layoutFlags() {
        flags.clear();

        // Works backwards through visibleReports and appends each finished flag to flags, so every
        // later rectangle is pushed away from those placed before it.
        for (int index = visibleReports.size() - 1; index >= 0; index--) {
            ReportsBean report = visibleReports.get(index);

            KlineBean kline = klineByDate.get(report.getReport_date());
            if (kline == null) {
                LogUtils.log("这里的数据为null  date : " + report.getReport_date());
                continue;
            }

            // Looked up by date plus add time, so two reports on one day get separate flags.
            final VirtualFlagBean flag = findFlag(report.getReport_date(), report.getAdd_time());
            final float x = xOf(kline);
            final float y = yHighOf(kline);
            // True near the right edge, where the rectangle and title are placed to the left of
            // the bar.
            final boolean orientation = isOnRightSide(kline);

            flag.setX_start(x);
            flag.setY_start(y);
            flag.setOrientation(orientation);

            // The flag's own circle gets the same geometry as the cached circle from
            // layoutCircles.
            layoutCircle(kline, flag.getCircleBean());

            final VirtualFlagBean.RectBean rect = flag.getRectBean();

            //计算矩形的位置
            rect.setHideRect(false);
            rect.setDirection(false);
            // The rectangle is 7 clamped item widths wide with a 14:47 height ratio; for item
            // width 20 that is 140 wide by 140*14/47 ≈ 41.7 high.
            rect.setWidth(getClampedItemWidth() * 7);
            rect.setHeight(getClampedItemWidth() * 7 * 14 / 47);

            final float anchorX = xOf(kline);
            final float anchorY = yHighOf(kline);

            // Near the right edge the rectangle ends at the bar's x; otherwise it starts there.
            if (isOnRightSide(kline)) {
                rect.setLeft(anchorX - rect.getWidth());
                rect.setRight(anchorX);
            } else {
                rect.setLeft(anchorX);
                rect.setRight(anchorX + rect.getWidth());
            }

            // Starts one rectangle height above the bar's high: with the high at y 300 and height
            // 41.7, the top is 216.6 and the bottom 258.3.
            rect.setTop(anchorY - 2 * rect.getHeight());
            rect.setBottom(anchorY - rect.getHeight());

            // May flip the rectangle below the low or shift it in 16-pixel steps; see
            // avoidOverlap.
            avoidOverlap(kline, rect);

            {
                // The limit is the sum of these canvas band heights; a rectangle whose bottom
                // falls below it is hidden, and the title then anchors to the circle instead.
                float onExceedingRegion = canvasView.getMaHeight()
                        + canvasView.getKHeight()
                        + canvasView.getKlinePadding() * 2
                        + canvasView.getKXHeight()
                        + canvasView.getAcHeight();

                if (rect.getBottom() > onExceedingRegion) {
                    rect.setHideRect(true);
                }
            }

            {
                // Flag line length runs from the bar's high up to the rectangle top when the
                // rectangle is above, or down to its bottom when avoidOverlap moved it below.
                final boolean flagDirection = flag.getRectBean().isDirection();

                flag.setFlagDirection(flagDirection);
                flag.setHeight(!flagDirection ?
                        (y - flag.getRectBean().getTop()) : (flag.getRectBean().getBottom() - y));
            }

            boolean titleOrientation, titleDirection;

            final VirtualFlagBean.TitleBean title = flag.getTitleBean();
            final VirtualFlagBean.RectBean rect2 = flag.getRectBean();
            final VirtualFlagBean.CircleBean circle = flag.getCircleBean();

            // The title box has a fixed dp size, independent of item width.
            title.setWidth(DisplayUtils.dp2px(210f));
            title.setHeight(DisplayUtils.dp2px(47f));
            title.setUrl(report.getReport_url());
            title.setReportTitle(report.getReport_title());
            title.setReport_short_title(report.getReport_short_title());
            title.setDate(report.getReport_date());

            {
                boolean exceedingBoundary;

                final VirtualFlagBean.RectBean rect1 = flag.getRectBean();
                final VirtualFlagBean.TitleBean title1 = flag.getTitleBean();
                final VirtualFlagBean.CircleBean circleBean = flag.getCircleBean();

                // titleOrientation true places the title to the left; it is forced when the bar is
                // near the right edge, or when the title would pass rightLimit after the rectangle
                // or circle.
                final float rightLimit = canvasView.getKWidth()
                        + canvasView.getLeftWidth()
                        + canvasView.getPaddingLeft()
                        + canvasView.getPaddingRight();

                if (rect1.isHideRect()) {
                    exceedingBoundary = circleBean.getRight() + title1.getWidth() > rightLimit;
                } else if (flag.isOrientation() || (rect1.getRight() + title1.getWidth() > rightLimit)) {
                    exceedingBoundary = true;
                } else {
                    exceedingBoundary = false;
                }

                titleOrientation = exceedingBoundary;
            }

            {
                boolean exceedingBoundary;

                final VirtualFlagBean.RectBean rect1 = flag.getRectBean();
                final VirtualFlagBean.CircleBean circleBean = flag.getCircleBean();
                final VirtualFlagBean.TitleBean title1 = flag.getTitleBean();

                // titleDirection true lifts the title so its bottom sits at the anchor's vertical
                // middle; it is chosen when a title hanging down from that middle would pass
                // bottomLimit.
                final float bottomLimit = canvasView.getMaHeight()
                        + canvasView.getKHeight()
                        + canvasView.getKlinePadding() * 2;

                if (rect1.isHideRect()) {
                    float titleBottom = circleBean.getBottom() - circleBean.getHeight() / 2 + title1.getHeight();
                    exceedingBoundary = titleBottom > bottomLimit;
                } else {
                    float titleBottom = rect1.getBottom() - rect1.getHeight() / 2 + title1.getHeight();
                    exceedingBoundary = titleBottom > bottomLimit;
                }

                titleDirection = exceedingBoundary;
            }

            title.setTitleOrientation(titleOrientation);
            title.setTitleDirection(titleDirection);

            // With the rectangle hidden, the title attaches to the circle's right or left side at
            // the circle's vertical middle.
            if (rect2.isHideRect()) {
                if (!titleOrientation) {
                    if (!titleDirection) {
                        title.setTitleX(circle.getRight());
                        title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - 0);
                    } else {
                        title.setTitleX(circle.getRight());
                        title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - title.getHeight());
                    }
                } else {
                    if (!titleDirection) {
                        title.setTitleX(circle.getLeft() - title.getWidth());
                        title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - 0);
                    } else {
                        title.setTitleX(circle.getLeft() - title.getWidth());
                        title.setTitleY(circle.getBottom() - circle.getHeight() / 2 - title.getHeight());
                    }
                }
            } else {
                // When the rectangle shows, the block above forces titleOrientation whenever
                // flag.isOrientation() is true, so these three branches cover every case that can
                // reach here.
                if (!titleOrientation && !flag.isOrientation()) {
                    if (!titleDirection) {
                        title.setTitleX(rect2.getRight());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - 0);
                    } else {
                        title.setTitleX(rect2.getRight());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - title.getHeight());
                    }
                } else if (titleOrientation && !flag.isOrientation()) {
                    if (!titleDirection) {
                        title.setTitleX(rect2.getLeft() - title.getWidth());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - 0);
                    } else {
                        title.setTitleX(rect2.getLeft() - title.getWidth());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - title.getHeight());
                    }
                } else if (titleOrientation && flag.isOrientation()) {
                    if (!titleDirection) {
                        title.setTitleX(rect2.getLeft() - title.getWidth());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - 0);
                    } else {
                        title.setTitleX(rect2.getLeft() - title.getWidth());
                        title.setTitleY(rect2.getBottom() - rect2.getHeight() / 2 - title.getHeight());
                    }
                }
            }

            this.flags.add(flag);
        }
    }

    /**
     * Linear scan comparing the concatenated date and add time; returns null when no bean matches.
     */
    private VirtualFlagBean findFlag(String localDate, String addTime) throws NullPointerException {
        for (VirtualFlagBean flag : flagBeans) {
            String date = flag.getDate() + flag.getAddTime();
            if (date.equals(localDate + addTime)) {
                return flag;
            }
        }

        return null;
    }

    /**
     * Gives the x of the bar's centre: start from the right end of the painted area and step left
     * one item width per index past viewport.startIndex. With padding 0, left width 100, paint
     * width 800, item width 20, start 10 and index 12, the result is 100 + 800 - 40 - 10 = 850.
     */
    private float xOf(KlineBean kline) {
        float width = canvasView.getItemWidth();
        float kHeight = canvasView.getPaintWidth();
        float viewStart = canvasView.getPaddingLeft() + canvasView.getLeftWidth();
        int start = viewport.startIndex;
        // indexOf finds the kline by equals, so each call is linear in the number of klines.
        float index = cachedKlines.indexOf(kline);
        return viewStart + kHeight - (index - start) * width - width / 2;
    }

    private float yHighOf(KlineBean kline) {
        return canvasView.priceToY(kline.highFloat);
    }

    private float yLowOf(KlineBean kline) {
        return canvasView.priceToY(kline.lowFloat);
    }

    /**
     * Measures the bar centre's distance from the right end of the painted area, the same offset
     * xOf subtracts, and returns true when it is under 8 clamped widths. With item width 20 the
     * limit is 160, so index - start = 7 (150) is true and 8 (170) is false.
     */
    private boolean isOnRightSide(KlineBean kline) {
        float width = canvasView.getItemWidth();
        float start = viewport.startIndex;
        float index = cachedKlines.indexOf(kline);
        float x = (index - start) * width + width / 2;
        return x < (8 * getClampedItemWidth());
    }

    /**
     * Finds or creates each visible date's cached circle and positions it on the bar, so
     * overlapsCircle sees current positions for every visible date.
     */
    private void layoutCircles() {
        for (int index = visibleReports.size() - 1; index >= 0; index--) {
            ReportsBean report = visibleReports.get(index);

            KlineBean kline = klineByDate.get(report.getReport_date());
            if (kline == null) {
                LogUtils.log("这里的数据为null  date : " + report.getReport_date());
                continue;
            }

            VirtualFlagBean.CircleBean circle = findCircle(circleBeans, report.getReport_date());

            if (circle == null) {
                circle = new VirtualFlagBean.CircleBean();
                circle.setDate(report.getReport_date());
                circleBeans.add(circle);
            }

            layoutCircle(kline, circle);
        }
    }

    /**
     * Returns the first cached circle with the given date, or null so the caller creates one.
     */
    private static VirtualFlagBean.CircleBean findCircle(List<VirtualFlagBean.CircleBean> flags, String date) {
        for (VirtualFlagBean.CircleBean flag : flags) {
            if (flag.getDate().equals(date)) {
                return flag;
            }
        }

        return null;
    }

    /**
     * Places a circle of radius 4 on the bar's high: bottom at y, top at y - 8, centre at y - 4,
     * centred horizontally on xOf.
     */
    private void layoutCircle(KlineBean kline, VirtualFlagBean.CircleBean out) {
        final float x = xOf(kline);
        final float y = yHighOf(kline);

        final float radius = 4;
        final float width = 2 * radius;

        out.setX(x);
        out.setY(y - radius);
        out.setLeft(x - radius);
        out.setRight(x + radius);
        out.setTop(y - width);
        out.setRadius(radius);
        out.setHeight(width);
        out.setWidth(width);
        out.setBottom(y);
    }

    /**
     * Repeats until the rectangle clears the MA band, every laid-out flag rectangle and every
     * visible circle. In each pass, a rectangle whose top is above getMaHeight() flips below the
     * bar's low and marks direction true. Each overlap then moves it 16 pixels (step * factor):
     * down when it is below the bar, up when it is above.
     */
    private void avoidOverlap(KlineBean kline, VirtualFlagBean.RectBean rect) {
        float factor = 2;
        float step = 8;

        while (overlapsFlag(rect) || isAboveMa(rect) || overlapsCircle(rect)) {

            if (isAboveMa(rect)) {
                rect.setDirection(true);
                // factor * height / factor equals height, so the top lands one height below the
                // low and the bottom two heights below it.
                rect.setTop(yLowOf(kline) + factor * rect.getHeight() / factor);
                rect.setBottom(yLowOf(kline) + 2 * rect.getHeight());
            }

            if (overlapsFlag(rect)) {
                if (rect.isDirection()) {
                    rect.setTop(rect.getTop() + step * factor);
                    rect.setBottom(rect.getBottom() + step * factor);
                } else {
                    rect.setTop(rect.getTop() - step * factor);
                    rect.setBottom(rect.getBottom() - step * factor);
                }
            }

            if (overlapsCircle(rect)) {
                if (rect.isDirection()) {
                    rect.setTop(rect.getTop() + step * factor);
                    rect.setBottom(rect.getBottom() + step * factor);
                } else {
                    rect.setTop(rect.getTop() - step * factor);
                    rect.setBottom(rect.getBottom() - step * factor);
                }
            }
        }
    }

    /**
     * Only flags already appended in this layout pass count, since flags is cleared at the start
     * of layoutFlags.
     */
    private boolean overlapsFlag(VirtualFlagBean.RectBean rect) {
        if (rect == null) {
            return false;
        }

        for (VirtualFlagBean flag : flags) {
            if (rectsOverlap(rect, flag.getRectBean())) {
                return true;
            }
        }

        return false;
    }

    private boolean overlapsCircle(VirtualFlagBean.RectBean rect) {
        if (rect == null) {
            return false;
        }

        for (VirtualFlagBean.CircleBean circle : circleBeans) {
            // Cached circles for dates outside the visible range are skipped, since their
            // positions were not updated in this pass.
            if (!isVisibleDate(circle.getDate())) {
                continue;
            }
            if (rectIntersects(rect, circle.getLeft(), circle.getTop(), circle.getRight(), circle.getBottom())) {
                return true;
            }
        }

        return false;
    }

    private boolean isVisibleDate(String date) {
        for (ReportsBean report : visibleReports) {
            if (report.getReport_date().equals(date)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports true when any corner of the given box lies inside r, edges included.
     */
    private static boolean rectIntersects(VirtualFlagBean.RectBean r,
                                          final float left, final float top, final float right, final float bottom) {
        if (r == null) {
            return false;
        }

        boolean result;

        result = containsPoint(r, left, top)
                || containsPoint(r, right, top)
                || containsPoint(r, left, bottom)
                || containsPoint(r, right, bottom);

        return result;
    }

    private static boolean rectsOverlap(VirtualFlagBean.RectBean r, VirtualFlagBean.RectBean other) {
        if (r == null) {
            return false;
        }

        if (other == null) {
            return false;
        }

        // A rectangle never counts as overlapping itself.
        if (r == other) {
            return false;
        }

        boolean result;

        result = containsPoint(r, other.getLeft(), other.getTop())
                || containsPoint(r, other.getRight(), other.getTop())
                || containsPoint(r, other.getLeft(), other.getBottom())
                || containsPoint(r, other.getRight(), other.getBottom());

        return result;
    }

    /**
     * Screen y grows downward, so a top smaller than getMaHeight() lies above that y.
     */
    private boolean isAboveMa(VirtualFlagBean.RectBean rect) {
        return rect.getTop() < canvasView.getMaHeight();
    }

    /**
     * Inclusive on all four edges; a rectangle with zero or negative width or height contains no
     * point.
     */
    private static boolean containsPoint(VirtualFlagBean.RectBean r, final float x, final float y) {

        if (!(r.getLeft() < r.getRight())) {
            return false; // 空矩形
        }

        if (!(r.getTop() < r.getBottom())) {
            return false; // 空矩形
        }

        if (!(x >= r.getLeft())) {
            return false;
        }

        if (!(x <= r.getRight())) {
            return false;
        }

        if (!(y >= r.getTop())) {
            return false;
        }

        if (!(y <= r.getBottom())) {
            return false;
        }

        return true;
    }

    /**
     * 获取item的单位宽度, 最大为28.
     */
    public float getClampedItemWidth() {
        if (canvasView.getItemWidth() > 28)
            return 28;
        return canvasView.getItemWidth();
    }

    @Override
    public float getMaxValue() {
        // No value range is computed here; both bounds stay 0.
        return 0;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getDescription() {
        // Only the "Day1" period gets a caption, with a count taken from flags as of the latest
        // layout; other periods get an empty string.
        if (period.equals("Day1")) {
            return " 产业资本追踪(" + (StringUtils2.isEmpty(flags) ? 0 : flags.size()) + ")";
        } else {
            return "";
        }
    }

    @Override
    public void release() {

    }

}
