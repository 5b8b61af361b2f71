/*
 * Drives the portrait price chart for one stock and leaves drawing and data to the inherited chart
 * controller mSqc and the presenter. Technical indicators and the price weight are picked from a
 * popup, applied here and announced through notify calls. Five local broadcast actions are
 * received in onReceive and mirrored onto this chart, except intents whose "object" extra is this
 * instance's mObjectMark. Choosing an indicator or a weight while a one-day or five-day trend is
 * shown switches the chart to the day K-line. Opening landscape records the selected period, so
 * onResume can reload if landscape came back with a different one.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.PageScrollListener;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexInChartHandler;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.dialog.SkillWeightPopup;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.widget.market.CrossLineKlinePortraitView;
import com.telrerel.yxg.view.widget.market.CrossLineTrendPortraitView;
import com.telrerel.yxg.view.widget.market.MarketItemView;
import com.telrerel.yxg.view.widget.market.MarketPopupMenu;

import java.util.List;

/**
 * 个股K线图
 */
public class StockChartFragment extends AbstractChartFragment
        implements BroadcastRegister.Callback, IndexInChartHandler.OnItemCheckListener {
    /**
     * Sentinel meaning no landscape trip is pending; onResume only acts when currentCheckedIndex
     * differs from it.
     */
    private static final int DEFAULT_INDEX = -800;
    private BroadcastRegister mIndexChangeRegister;
    private PageScrollListener mPageScrollHandler;
    /**
     * Label of the current weight, which forms the first part of the string that preselects
     * entries in the skill popup.
     */
    private String mCurrentWeight = BUtils.getString(R.string.forward_weight);
    /**
     * Period id recorded when landscape is opened, compared with sLandscapeSelectId in onResume.
     */
    private int currentCheckedIndex = DEFAULT_INDEX;
    private View mDrawerLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_chart;
    }

    @Override
    public void initLayoutByChild(View view) {
        super.initLayoutByChild(view);
        mWeightType = mSqc.getWeightType();
        mCurrentWeight = mSqc.getWeightLabel(mWeightType);
        mDrawerLayout = view.findViewById(R.id.chart_five_data_layout_parent);

        mSqc.hideIndexInChart();
        mSqc.setOnItemCheckListener(this);
        // Empty listener set on both chart areas, so taps on them do nothing here.
        View.OnClickListener mViewListener = v -> {
        };

        mSqc.setMainViewOnClickListener(mViewListener);
        mSqc.setSubViewOnClickListener(mViewListener);

        // For stock types 8, 3, 9, 10 and 11 and for international indexes, the chart and the
        // drawer parent are both set to the screen height minus 225 dp and the drawer is moved;
        // other types keep their layout heights.
        getHandler().post(() -> {
            int stockType = Stocks.getStockType(mStock.marketId);
            if (stockType == 8 || stockType == 3 || stockType == 9 || stockType == 10 || stockType == 11
                    || Stocks.isInternationalIndex(mStock.marketId)) {
                int usaStockHScreenHeight = BUtils.getHeight() - BUtils.dp2px(225);
                mSqc.setChartHeight(usaStockHScreenHeight);
                changeViewHeight(mDrawerLayout, usaStockHScreenHeight);
                changeDrawerPosition();
            }
        });
        // The first two actions match the action strings passed to notifyMainSkillChanged and
        // notifySubSkillChanged; the registration is removed in onDestroy.
        String[] mCrossIndexAction = {
                "chart.view.change_main_skill",
                "chart.view.change_sub_skill",
                "chart.view.change_weight",
                "chart.view.remove_main_skill",
                "chart.view.remove_sub_skill"
        };
        mIndexChangeRegister = BroadcastRegister.registerLocal(getContext(), this, mCrossIndexAction);
    }

    private void changeViewHeight(View view, int height) {
        // A null view or missing layout params leave the size unchanged.
        if (view == null) return;
        ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
        if (mLayoutParams == null) return;
        mLayoutParams.height = height;
        view.setLayoutParams(mLayoutParams);
    }

    private void changeDrawerPosition() {
        // Any failure, such as drawer params that are not RelativeLayout params, is printed and
        // the drawer stays where it was.
        try {
            // Puts the drawer a third of the way down the remaining height: with realHeight at
            // 1200 px and dp2px(9) at 27, the top margin is 400 - 27 = 373 px.
            int realHeight = BUtils.getHeight() - BUtils.dp2px(235) - BUtils.dp2px(45);
            int margin = realHeight / 3 - BUtils.dp2px(9);
            RelativeLayout.LayoutParams mDrawerParams = (RelativeLayout.LayoutParams) mFiveDataDrawer.getLayoutParams();
            mDrawerParams.topMargin = margin;
            mFiveDataDrawer.setLayoutParams(mDrawerParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChecked(int index) {
        // Other index values are ignored; 1 and 2 scroll by the same amount in opposite
        // directions.
        switch (index) {
            case 0:
                mSqc.resetChart();
                break;
            case 1:
                mSqc.scrollCharts(-20, 5);
                break;
            case 2:
                mSqc.scrollCharts(20, 5);
                break;
            case 3: // 全屏
                onLandscapeInvoked();
                break;
            case 4:  // 移除当前技术指标
                mSqc.removeCurrentSkill();
                break;
        }
    }

    private void onLandscapeInvoked() {
        // Nothing happens unless the host activity implements OnLandscapeInvokedListener; the
        // checked period is stored before the call so onResume can tell whether landscape changed
        // it.
        if (mActivity != null && mActivity instanceof OnLandscapeInvokedListener) {
            currentCheckedIndex = getCheckedIndexId();
            ((OnLandscapeInvokedListener) mActivity).onLandscapeInvoked(currentCheckedIndex, null, skillOfSub, mWeightType);
        }
    }

    @Override
    public void onIndexesClicked() {
        SkillWeightPopup mSkillDialog = new SkillWeightPopup(getContext());
        mSkillDialog.setMarginRight(0);
        String mSelectedString = getSelectedString();
        // The popup is preselected from getSelectedString; a non-empty choice recolours the index
        // label and is applied by setupIndexName2Field, with the clicked view's tag as the entry
        // title.
        mSkillDialog.showSkillPicker(mMenuLayout,
                mSelectedString,
                new MarketPopupMenu.PopupListener() {

                    @Override
                    public void onItemClicked(View v, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            mIndexView.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
                            setupIndexName2Field(msg, v.getTag());
                        }
                    }

                    @Override
                    public void onDismiss() {
                        mIndexView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_expansion_triangle, 0);
                    }
                });
        // The arrow switches to the shrink icon while the popup is open, and onDismiss switches it
        // back.
        mIndexView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shrink_triangle, 0);
    }

    private String getSelectedString() {
        // Joined with "|": weight W, main skill A and sub skills B and C give "W|A|B|C"; with no
        // main skill the middle part is empty, giving "W||B|C".
        return mCurrentWeight             // 权值
                + "|" + getMainSkillNames() // 主图
                + "|" + getSubSkillNames();  // 子图
    }

    private String getMainSkillNames() {
        return getSkillNameBy(IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getMainSkillList(), true));
    }

    private String getSubSkillNames() {
        return getSkillNameBy(IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getSkillList(), false));
    }

    private String getSkillNameBy(List<String> mSkillList) {
        // Each id is turned into a display name, separated by "|" with no trailing separator; an
        // empty list yields "".
        int size = mSkillList.size();
        StringBuilder mBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String name = IndexCacheUtils.getSkillName(mSqc.getContext(), mSkillList.get(i));
            mBuilder.append(name);
            if (i != size - 1) {
                mBuilder.append("|");
            }
        }
        if (!TextUtils.isEmpty(mBuilder.toString())) {
            return mBuilder.toString();
        }
        return "";
    }

    protected void setupIndexName2Field(String msg, Object tag) {
        // Without a tag the choice cannot be matched, so it is ignored.
        if (tag == null) return;

        String mTitleName = tag.toString();
        // Sub-skill count before the change, compared afterwards to detect that one was added.
        int size2 = mSqc.getSkillList().size();
        boolean isKlineSelected = isKlineButtonChecked();
        if (!TextUtils.isEmpty(mTitleName)) {
            String forwardTitleName = ChartUtils.getString(getContext(), R.string.forward_weight);
            String behindTitleName = ChartUtils.getString(getContext(), R.string.none_weight);

            // A weight label switches the weight and returns, skipping the page-scroll and day
            // K-line steps below.
            if (mTitleName.equals(forwardTitleName) || mTitleName.equals(behindTitleName)) { // 权值处理
                loadMainSkillWeightData(msg, ChartUtils.getWeightType(mActivity, msg));
                return;
            } else {
                List<IndexCacheData> mEnableSkillList = IndexCacheUtils.getEnableSkillList(getContext());
                // Every enabled skill whose name equals the title is applied; entries without a
                // name are skipped.
                for (IndexCacheData sd : mEnableSkillList) {
                    if (TextUtils.isEmpty(sd.name)) {
                        continue;
                    }
                    if (sd.name.equals(mTitleName)) {
                        if (sd.isMainSkill) {
                            // On a K-line period the main skill data is loaded; on a trend period
                            // the skill is only checked, and the day K-line load at the end of
                            // this method follows.
                            if (isKlineSelected) {
                                loadMainSkillData(msg, sd.id, false, true);
                            } else {
                                checkMainSkill(sd.id, false, true);
                            }
                            notifyMainSkillChanged(msg, sd.id, "chart.view.change_main_skill");
                        } else { // 副图加载数据
                            // On a trend period the sub skill is added without fetching its data;
                            // the day K-line load at the end follows instead.
                            if (isKlineSelected) {
                                loadSubSkillData(msg, sd.id);
                            } else {
                                loadSubSkillData(msg, sd.id, false);
                            }
                            notifySubSkillChanged(msg, sd.id, "chart.view.change_sub_skill");
                        }
                    }
                }
            }
        }
        int size3 = mSqc.getSkillList().size();

        // When a sub chart was added and a page scroll handler is set, the page is scrolled for
        // this view and onKlineClicked(0) is called.
        if (mPageScrollHandler != null && size3 - size2 > 0) {
            mPageScrollHandler.handPageScroll(getView());
            onKlineClicked(0);
        }

        // Index 2 of the period buttons pairs with chart_day_k, here and in
        // loadMainSkillWeightData.
        if (!isKlineSelected) {
            // 默认切换为日K
            mRadioButtonHandler.setSelectedIndex(2);
            loadData(R.id.chart_day_k);
        }
    }

    private void loadSubSkillData(String msg, String skillOfSub) {
        loadSubSkillData(msg, skillOfSub, true);
    }

    private void loadSubSkillData(String msg, String skillOfSub, boolean loadData) {
        // When containsMainSkill reports the id, it is removed through removeSkillOption, but only
        // if the skill list is non-empty, and nothing is added.
        if (mSqc.containsMainSkill(skillOfSub)) {
            if (mSqc.getSkillList().size() > 0) {
                mSqc.removeSkillOption(skillOfSub, true);
            }
            return;
        }
        // skillOfSub is updated, and data is optionally fetched, only when addSkill reports
        // success.
        if (mSqc.addSkill(skillOfSub, true)) {
            this.skillOfSub = skillOfSub;
            if (loadData) {
                loadSkillData(skillOfSub);
            }
        }
    }

    protected void removeMainSkill(String skillOfTrend) {
        List<String> mainSkillList = mSqc.getMainSkillListOnly();
        // With no main skills nothing is removed; the result of getMainSkillList is discarded.
        if (mainSkillList.size() == 0) {
            mSqc.getMainSkillList();
            return;
        }
        // Removes the skill both from the cache and from the list returned by
        // getMainSkillListOnly.
        if (mainSkillList.contains(skillOfTrend)) {
            mSqc.removeSkillFromCache(skillOfTrend, false);
            mainSkillList.remove(skillOfTrend);
        }
    }

    private void removeSubSkillData(String skillOfSub) {
        if (mSqc.containsMainSkill(skillOfSub)) {
            // Removal needs more than one entry in the skill list, so a single remaining entry
            // stays.
            if (mSqc.getSkillList().size() > 1) {
                mSqc.removeSkillOption(skillOfSub, false);
            }
        }
    }

    private void loadMainSkillData(String object, String skillOfTrend, boolean isFromLand, boolean isNotify) {
        // The presenter is updated only when checkMainSkill accepts the skill and candles are
        // already loaded.
        if (checkMainSkill(skillOfTrend, isFromLand, isNotify)) {
            if (mPresenter.hasCandles()) {
                mPresenter.setMainSkill(skillOfTrend, mSqc.getMainSkillList());
            }
        }
    }

    private void loadMainSkillWeightData(String weightStr, int weightType) {
        mCurrentWeight = weightStr;
        mWeightType = weightType;
        mSqc.setWeightType(weightType);
        int checkedIndexId = getCheckedIndexId();
        // The weight is applied by reloading the current period; a one-day or five-day trend
        // period is replaced by the day K-line first.
        if (checkedIndexId == R.id.chart_one_day // 分时
                || checkedIndexId == R.id.chart_five_day) {
            mRadioButtonHandler.setSelectedIndex(2);
            checkedIndexId = R.id.chart_day_k;
        }
        loadData(checkedIndexId);
    }

    private boolean isKlineButtonChecked() {
        int checkedIndexId = getCheckedIndexId();
        // Any period other than the one-day or five-day trend counts as a K-line.
        return checkedIndexId != R.id.chart_one_day
                && checkedIndexId != R.id.chart_five_day;
    }

    @Override
    public void onTrendClicked(int min) {
        super.onTrendClicked(min);
    }

    @Override
    public void onKlineClicked(int dayMode) {
        super.onKlineClicked(dayMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when landscape returned a period different from the recorded one; resetting
        // to the sentinel makes this run once per landscape trip.
        if (sLandscapeSelectId != currentCheckedIndex && currentCheckedIndex != DEFAULT_INDEX) {
            currentCheckedIndex = DEFAULT_INDEX;
            loadData(sLandscapeSelectId);
            mRadioButtonHandler.selectById(mCurrentSelectId);
            changeMinuteText(mCurrentSelectId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerLocal in initLayoutByChild.
        mIndexChangeRegister.unregisterLocal();
    }

    @Override
    public MarketItemView<TrendData> createCrossLineTrendHelper(Context context) {
        // Portrait variants of the cross-line detail views are used for both the trend chart and
        // the candle chart.
        return new CrossLineTrendPortraitView(context);
    }

    @Override
    public MarketItemView<CandleLineSet> createCrossLineKlineHelper(Context context) {
        return new CrossLineKlinePortraitView(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        if ("chart.view.change_main_skill".equals(action)) { // 主图指标选择
            String mainSkill = intent.getStringExtra("mainSkill");
            ObjectMark object = (ObjectMark) intent.getSerializableExtra("object");
            // Intents carrying this instance's own mark are skipped, compared by reference; an
            // accepted main skill is loaded with isFromLand set to true and isNotify set to false.
            if (mObjectMark != object) {
                loadMainSkillData(title, mainSkill, true, false);
            }
        } else if ("chart.view.change_sub_skill".equals(action)) { // 副图指标选择
            String skillOfSub = intent.getStringExtra("subSkill");
            ObjectMark object = (ObjectMark) intent.getSerializableExtra("object");
            if (mObjectMark != object) {
                loadSubSkillData(title, skillOfSub);
            }
        } else if ("chart.view.remove_main_skill".equals(action)) { // 主图移除指标
            String skillOfTrend = intent.getStringExtra("mainSkill");
            ObjectMark object = (ObjectMark) intent.getSerializableExtra("object");
            if (mObjectMark != object) {
                removeMainSkill(skillOfTrend);
            }
        } else if ("chart.view.remove_sub_skill".equals(action)) { // 副图移除指标
            String skillOfSub = intent.getStringExtra("subSkill");
            ObjectMark object = (ObjectMark) intent.getSerializableExtra("object");
            if (mObjectMark != object) {
                removeSubSkillData(skillOfSub);
            }
        } else if ("chart.view.change_weight".equals(action)) {
            // A missing weight extra defaults to 1, and its label is taken from mSqc.
            int weight = intent.getIntExtra("weight", 1);
            loadMainSkillWeightData(mSqc.getWeightLabel(weight), weight);
        }
    }

    /**
     * The handler the host sets here is used to scroll the page when setupIndexName2Field adds a
     * sub chart.
     */
    public PageScrollListener getPageScrollHandler() {
        return mPageScrollHandler;
    }

    public void setPageScrollHandler(PageScrollListener handler) {
        mPageScrollHandler = handler;
    }
}
