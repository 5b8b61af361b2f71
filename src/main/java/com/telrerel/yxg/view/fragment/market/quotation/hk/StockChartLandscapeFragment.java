/*
 * Drives the landscape stock chart screen, keeping the side panels in step with the chart view
 * mSqc and the presenter. The side panels are the price-adjustment radio group and the lists of
 * main and sub indicator rows. The indicator rows are built when the layout is set up. On resume
 * they are rebuilt again when thread-local flags ask for it, and the chart is then refreshed.
 * Tapping a row toggles that indicator on the chart and hands the change to the notify methods
 * with an action string. Switching between trend and kline shows or hides the indicator panel and
 * forwards the step to the host if it implements IntStepCallback. Scrolling to the chart's start
 * shows a loading dialog and asks the presenter for older candles. The dialog is dismissed after a
 * short delay on success, failure or a main-indicator color update.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.chart.ChartPeriodType;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.view.activities.market.IndexSettingActivity;
import com.telrerel.yxg.view.dialog.DialogConfig;
import com.telrerel.yxg.view.dialog.DialogHolder;
import com.telrerel.yxg.view.fragment.market.quotation.AbstractChartFragment;
import com.telrerel.yxg.view.widget.market.CrossLineTrendView;
import com.telrerel.yxg.view.widget.market.CustomBgTextView;
import com.telrerel.yxg.view.widget.market.KlineCrossLineHelper;
import com.telrerel.yxg.view.widget.market.MarketItemView;
import com.telrerel.yxg.view.widget.market.TabGroupController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockChartLandscapeFragment extends AbstractChartFragment
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Host context cast to IntStepCallback in onAttach; it stays null when the host does not
     * implement it, so each use checks for null first.
     */
    private IntStepCallback mCallback;
    /**
     * Time of the latest scrollEnd call; dismissLoadingDialog measures from it to choose how long
     * to keep the dialog up.
     */
    private long mLoadingMoreDialogFirstShowTime;
    private View mIndexLayout;
    private LinearLayout mMainSkillLayout;
    private LinearLayout mSubSkillLayout;
    /**
     * Created lazily in scrollEnd with type 1; its dialog is built once and reused for later
     * loads.
     */
    private DialogHolder mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IntStepCallback makes this cast throw ClassCastException;
        // the catch leaves the callback null.
        try {
            mCallback = (IntStepCallback) context;
        } catch (Exception e) {
            mCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefresh();
    }

    /**
     * Reads three ThreadLocal flags, treating null as false, and clears each one that is set so
     * its work runs once. Since the flags are ThreadLocal, only values set on the thread running
     * onResume are seen. The loading flag rebuilds the main indicator rows and the refresh flag
     * rebuilds the sub rows.
     */
    private void checkRefresh() {
        Boolean b1 = ThreadLocalFlags.loadingFlag.get();
        Boolean b2 = ThreadLocalFlags.refreshFlag.get();
        Boolean b3 = ThreadLocalFlags.visibleFlag.get();
        boolean isLoading = b1 != null && b1;
        boolean isRefresh = b2 != null && b2;
        boolean isVisible = b3 != null && b3;
        if (isLoading) {
            ThreadLocalFlags.loadingFlag.set(false);
            initMainIndexType();
        }
        if (isRefresh) {
            ThreadLocalFlags.refreshFlag.set(false);
            initSubIndexType();
        }
        if (isVisible) {
            ThreadLocalFlags.visibleFlag.set(false);
        }
        // Any single flag is enough to reload. For example, with only visibleFlag set, no rows are
        // rebuilt but onRefresh still runs.
        if (isVisible || isLoading || isRefresh) {
            onRefresh();
        }
    }

    /**
     * Pairs each of the six minute-period radio buttons with its mark label in the tab group;
     * these same ids are mapped to K_MINUTES_BIG in createChartTypes.
     */
    @Override
    public void initMoreRadioButtonsByChild(TabGroupController tabGroup, View viewGroup) {
        RadioButton moreChartRb1 = viewGroup.findViewById(R.id.chart_1minute_k);
        RadioButton moreChartRb2 = viewGroup.findViewById(R.id.chart_3minute_k);
        RadioButton moreChartRb3 = viewGroup.findViewById(R.id.chart_5minute_k);
        RadioButton moreChartRb4 = viewGroup.findViewById(R.id.chart_15minute_k);
        RadioButton moreChartRb5 = viewGroup.findViewById(R.id.chart_30minute_k);
        RadioButton moreChartRb6 = viewGroup.findViewById(R.id.chart_60minute_k);
        CustomBgTextView markText1 = viewGroup.findViewById(R.id.chart_1minute_k_mark);
        CustomBgTextView markText2 = viewGroup.findViewById(R.id.chart_3minute_k_mark);
        CustomBgTextView markText3 = viewGroup.findViewById(R.id.chart_5minute_k_mark);
        CustomBgTextView markText4 = viewGroup.findViewById(R.id.chart_15minute_k_mark);
        CustomBgTextView markText5 = viewGroup.findViewById(R.id.chart_30minute_k_mark);
        CustomBgTextView markText6 = viewGroup.findViewById(R.id.chart_60minute_k_mark);
        tabGroup.addPair(moreChartRb1, markText1);
        tabGroup.addPair(moreChartRb2, markText2);
        tabGroup.addPair(moreChartRb3, markText3);
        tabGroup.addPair(moreChartRb4, markText4);
        tabGroup.addPair(moreChartRb5, markText5);
        tabGroup.addPair(moreChartRb6, markText6);
    }

    @Override
    public void initLayoutByChild(View view) {
        super.initLayoutByChild(view);
        mSqc.setLandscapeState(true);
        mSqc.setOnItemCheckListener(null);
        mIndexLayout = view.findViewById(R.id.index_layout_id);
        RadioGroup radioGroup = view.findViewById(R.id.item_weight_layout_id);
        mMainSkillLayout = view.findViewById(R.id.item_main_skill_layout_id);
        mSubSkillLayout = view.findViewById(R.id.item_sub_skill_layout_id);
        View indexSettingsChart = view.findViewById(R.id.chart_index_setting_id);
        indexSettingsChart.setOnClickListener(v -> {
            toIndexSettings();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Restores the saved period and adjustment selection before the change listener is
        // attached, so this initial check does not trigger loadData or the weight broadcast.
        mRadioButtonHandler.selectById(mCurrentId);
        radioGroup.check(getIdByWeightType(mWeightType));
        radioGroup.setOnCheckedChangeListener(this);
        initMainIndexType();
        initSubIndexType();
        // Posted so it runs after the current layout pass. The chart gets the screen height minus
        // 102dp, and the five-level data drawer is centred on the upper two thirds of the chart,
        // less half its 45dp image.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                int height = BUtils.getHeight() - BUtils.dp2px(102);
                mSqc.setChartHeight(height);
                // Throws ClassCastException if the drawer's parent does not use RelativeLayout
                // params; the exception is printed and the drawer keeps its previous margin.
                try {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFiveDataDrawer.getLayoutParams();
                    int imageSize = ChartUtils.dp2px(45);
                    int paddingGlass = ChartUtils.dp2px(20);
                    int view1Total = height - paddingGlass;
                    // Integer maths, assuming a density of 2: height 900 gives view1Total
                    // 900-40=860, 860/3=286, (860-286)/2=287, minus 45 is 242, plus 2 gives 244.
                    int topMargin = (view1Total - view1Total / 3) / 2 - imageSize / 2 + ChartUtils.dp2px(1);
                    params.topMargin = topMargin;
                    mFiveDataDrawer.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the main indicator rows from the cached list, highlighting those the chart has
     * selected after filtering against the common map. Any selected id that is missing from the
     * cached map is then dropped from the chart's cache and reported with the remove action.
     */
    private void initMainIndexType() {
        mMainSkillLayout.removeAllViews();
        Map<String, IndexCacheData> mainIndexCache = IndexCacheUtils.readMainSkillMap(getContext());
        List<IndexCacheData> dataList = IndexCacheUtils.readMainSkillList(getContext());
        List<String> skillList = mSqc.getMainSkillList();
        skillList = IndexCacheUtils.filterSkillFromCommonMap(getContext(), skillList, true);
        initMainOrSubSkill(mMainSkillLayout, skillList, dataList, true);
        for (String id : skillList) {
            IndexCacheData cache = mainIndexCache.get(id);
            if (cache == null) {
                mSqc.removeSkillFromCache(id, false);
                notifyMainSkillChanged(IndexCacheUtils.getSkillName(getContext(), id),
                        id,
                        "chart.view.remove_main_skill");
            }
        }
    }

    private void initSubIndexType() {
        mSubSkillLayout.removeAllViews();
        List<IndexCacheData> dataList = IndexCacheUtils.readSubSkillList(getContext());
        // Unlike the main list, the chart's selected sub indicators are used without filtering.
        List<String> subSkillList = mSqc.getSkillList();
        initMainOrSubSkill(mSubSkillLayout, subSkillList, dataList, false);
        Map<String, IndexCacheData> subIndexCache = IndexCacheUtils.readSubSkillMap(getContext());
        for (String id : subSkillList) {
            IndexCacheData cache = subIndexCache.get(id);
            if (cache == null) {
                // 已选中的指标在设置界面被删除，移除该指标
                mSqc.removeSkill(id);
                notifySubSkillChanged(IndexCacheUtils.getSkillName(getContext(), id), id, "chart.view.remove_sub_skill");
            }
        }
    }

    /**
     * Adds one 25dp-high row per non-null cached entry, in list order; null entries are skipped.
     * Rows whose id is in selectedList take the theme color, and the others keep the layout's
     * default color. Each row's click goes to the main or sub handler according to isMain and
     * passes its own TextView so the handler can recolor it.
     */
    private void initMainOrSubSkill(LinearLayout contiainer, List<String> selectedList, List<IndexCacheData> dataList,
                                    boolean isMain) {
        int blueColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme);
        for (IndexCacheData data : dataList) {
            if (data != null) {
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_index_landscape_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ChartUtils.dp2px(25));
                contiainer.addView(child, params);
                TextView textView = child.findViewById(R.id.item_index_landscape_tv_id);
                textView.setText(data.name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMain) {
                            clickMainSkill(data.id, data.name, textView);
                        } else {
                            clickSubSkill(data.id, data.name, textView);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (selectedList.contains(data.id)) {
                    textView.setTextColor(blueColor);
                }
            }
        }
    }

    private void toIndexSettings() {
        IndexSettingActivity.start(getContext());
    }

    @Override
    public void onMinutesClicked(int flagIndex) {
        super.onMinutesClicked(flagIndex);
    }

    /**
     * Only the adjustment group acts here: forward sets type 1, none sets type 0, and any other id
     * leaves the type unchanged. Data is then reloaded for the current period, and the new type is
     * sent as a local broadcast. Click tracking runs for every group.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.item_weight_layout_id) {
            if (checkedId == R.id.item_weight_forward_id) {
                mWeightType = 1;
            } else if (checkedId == R.id.item_weight_none_id) {
                mWeightType = 0;
            }
            loadData(mRadioButtonHandler.getCheckedId());
            // 广播复权类型的变化
            Intent intent = new Intent("chart.view.change_weight");
            intent.putExtra("weight", mWeightType);
            AppUtil.sendLocalBroadcast(getContext(), intent);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * With candles loaded, checkMainSkill decides whether the tap applies. The presenter then gets
     * the chart's updated main list, and the row turns theme-colored if the id is now in that
     * list, otherwise grey. Without candles the current period is reloaded instead. The change
     * notification is sent in both cases.
     */
    private void clickMainSkill(String id, String name, TextView textView) {
        if (mPresenter.hasCandles()) {
            boolean isAdded = checkMainSkill(id, false, true);
            if (isAdded) {
                List<String> skills = mSqc.getMainSkillList();
                mPresenter.setMainSkill(id, skills);
                textView.setTextColor(
                        skills.contains(id)
                                ? ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme)
                                : Color.parseColor("#777777")
                );
            }
        } else {
            loadData(mRadioButtonHandler.getCheckedId());
        }
        notifyMainSkillChanged(name, id, "chart.view.change_main_skill");
    }

    /**
     * The row color follows beforeLoadingSkillData's result. When the indicator is added, the
     * chart's parent is scrolled toward its bottom after layout so the new sub chart comes into
     * view, and the screen switches to kline mode with index 0.
     */
    private void clickSubSkill(String id, String name, TextView textView) {
        boolean isAdded = beforeLoadingSkillData(name, id);
        textView.setTextColor(
                isAdded
                        ? ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme)
                        : Color.parseColor("#777777")
        );
        if (isAdded) {
            // The chart's parent must be a NestedScrollView or this cast throws.
            NestedScrollView scrollView = (NestedScrollView) mSqc.getParent();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView.canScrollVertically(1)) {
                        scrollView.smoothScrollTo(scrollView.getScrollX(), mSqc.getHeight());
                    }
                }
            });
            onKlineClicked(0);
        }
    }

    /**
     * Toggles a sub indicator and returns whether it should show as selected. If it is selected
     * and is the only one, the method returns true and nothing changes. If it is selected
     * alongside others, it is removed, reported, and false is returned. If it is unselected and
     * addSkill accepts it, it becomes skillOfSub, its data is loaded, it is reported, and true is
     * returned. If addSkill refuses it, false is returned with no report.
     */
    private boolean beforeLoadingSkillData(String name, String id) {
        if (mSqc.getSkillList().contains(id)) {
            if (mSqc.getSkillList().size() == 1) {
                // 至少保留一个副图指标
                return true;
            }
            mSqc.removeSubSkill(id, false);
            notifySubSkillChanged(name, id, "chart.view.change_sub_skill");
        } else {
            boolean isAdded = mSqc.addSkill(id, false);
            if (isAdded) {
                skillOfSub = id;
                loadSkillData(skillOfSub);
                notifySubSkillChanged(name, id, "chart.view.change_sub_skill");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTrendClicked(int flagIndex) {
        super.onTrendClicked(flagIndex);
        // The indicator panel applies only to kline mode, so it is hidden for the trend view.
        mIndexLayout.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.nextStep(flagIndex, "trend");
        }
    }

    @Override
    public void onKlineClicked(int flagIndex) {
        super.onKlineClicked(flagIndex);
        mIndexLayout.setVisibility(View.VISIBLE);
        if (mCallback != null) {
            mCallback.nextStep(flagIndex, "kline");
        }
    }

    /**
     * Maps period buttons to the landscape chart types; all six minute buttons share
     * K_MINUTES_BIG, so only their ids tell them apart.
     */
    @Override
    public SparseArray<ChartPeriodType> createChartTypes() {
        SparseArray<ChartPeriodType> chartTypes = super.createChartTypes();
        chartTypes.put(R.id.chart_day_k, ChartPeriodType.K_DAY_BIG);
        chartTypes.put(R.id.chart_week_k, ChartPeriodType.K_WEEK_BIG);
        chartTypes.put(R.id.chart_month_k, ChartPeriodType.K_MONTH_BIG);
        chartTypes.put(R.id.chart_1minute_k, ChartPeriodType.K_MINUTES_BIG);
        chartTypes.put(R.id.chart_3minute_k, ChartPeriodType.K_MINUTES_BIG);
        chartTypes.put(R.id.chart_5minute_k, ChartPeriodType.K_MINUTES_BIG);
        chartTypes.put(R.id.chart_15minute_k, ChartPeriodType.K_MINUTES_BIG);
        chartTypes.put(R.id.chart_30minute_k, ChartPeriodType.K_MINUTES_BIG);
        chartTypes.put(R.id.chart_60minute_k, ChartPeriodType.K_MINUTES_BIG);
        return chartTypes;
    }

    @Override
    public HashMap<String, ChartPeriodType> createSubChartTypes() {
        return ChartUtils.BIG_CHART_TYPES;
    }

    /**
     * Shows the loading dialog and records when it appeared. It then posts a request for older
     * candles, passing the chart's current draw index and screen count, or -1 for both when the
     * chart returns null.
     */
    @Override
    public void scrollEnd() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new DialogHolder((byte) 1);
        }
        mLoadingMoreDialogFirstShowTime = System.currentTimeMillis();
        Context context = getContext();
        // The holder is created here with type 1, so this check only fails if a holder of another
        // type was assigned elsewhere.
        if (mLoadingDialog.type != 1) {
            throw new IllegalStateException("dialog type \u7c7b\u578b\u4e0d\u5339\u914d\uff0c\u9700\u8981[LOADING_TYPE]");
        }
        // First use builds a non-cancelable dialog with a transparent background. Its message view
        // is hidden because builder.message is null. Later calls only re-show the existing dialog
        // when it is hidden.
        if (mLoadingDialog.dialog == null) {
            DialogConfig.DialogConfigBuilder builder = new DialogConfig.DialogConfigBuilder(context);
            builder.cancelable = false;
            builder.message = null;
            View contentView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_loading, null);
            TextView messageView = contentView.findViewById(R.id.message_id);
            contentView.setPadding(0, 0, 0, 0);
            contentView.setBackgroundColor(0);
            if (!TextUtils.isEmpty(builder.message)) {
                messageView.setText(builder.message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setText("");
                messageView.setVisibility(View.GONE);
            }
            Dialog dialog = new Dialog(builder.context);
            dialog.setContentView(contentView);
            dialog.setCancelable(builder.cancelable);
            dialog.getWindow().getDecorView()
                    .setBackgroundColor(builder.context.getResources().getColor(android.R.color.transparent));
            dialog.show();
            mLoadingDialog.dialog = dialog;
        } else if (!mLoadingDialog.dialog.isShowing()) {
            mLoadingDialog.dialog.show();
        }
        // Posted so the dialog can appear before the presenter's request starts.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                int[] indexAndScreen = mSqc.getDrawCandleIndexAndScreenCount();
                if (indexAndScreen != null) {
                    mPresenter.loadKlineBefore(indexAndScreen[0],
                            indexAndScreen[1],
                            skillOfSub,
                            mSqc.getSkillList());
                } else {
                    mPresenter.loadKlineBefore(-1, -1, skillOfSub, mSqc.getSkillList());
                }
            }
        });
    }

    @Override
    public void updateSkillColorOfMain() {
        super.updateSkillColorOfMain();
        dismissLoadingDialog();
    }

    @Override
    public void onFailed(int requestSource, String message, Object o) {
        super.onFailed(requestSource, message, o);
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int requestSource, String message, Object... objects) {
        super.onSuccess(requestSource, message, objects);
        // Only request source 1 dismisses the dialog; successes from other sources leave it
        // showing.
        if (requestSource == 1) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void cancelCandleLineScroll() {
        // The no-more-data toast appears 1200ms after the scroll is cancelled.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getString(R.string.loading_no_more));
            }
        }, 1200);
    }

    /**
     * Keeps a briefly shown dialog up longer to avoid a flash. If it has been up under 500ms,
     * dismissal waits 1000ms; otherwise it waits 300ms. For example, a response after 200ms waits
     * 1000ms, and one after 800ms waits 300ms. If scrollEnd never ran, the start time is 0, so the
     * delay is 300ms.
     */
    private void dismissLoadingDialog() {
        long interval = System.currentTimeMillis() - mLoadingMoreDialogFirstShowTime;
        final long delay = interval < 500 ? 1000 : 300;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The holder exists only after scrollEnd, so earlier success or failure callbacks
                // do nothing here.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissDialog();
                }
            }
        }, delay);
    }

    @Override
    public void updateView(Symbol symbol) {
        super.updateView(symbol);
    }

    @Override
    public MarketItemView<TrendData> createCrossLineTrendHelper(Context context) {
        CrossLineTrendView view = new CrossLineTrendView(context);
        return view;
    }

    @Override
    public MarketItemView<CandleLineSet> createCrossLineKlineHelper(Context context) {
        KlineCrossLineHelper view = new KlineCrossLineHelper(context);
        return view;
    }

    /**
     * Weight type 1 selects the forward button; every other value, including 0, selects the none
     * button.
     */
    private int getIdByWeightType(int weightType) {
        int id;
        switch (weightType) {
            case 1:
                id = R.id.item_weight_forward_id;
                break;
            default:
                id = R.id.item_weight_none_id;
                break;
        }
        return id;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_chart_landscape;
    }

    @Override
    public int getOrientation() {
        return 1;
    }
}
