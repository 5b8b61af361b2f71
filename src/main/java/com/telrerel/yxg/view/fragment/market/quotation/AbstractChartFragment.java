/*
 * Builds a stock quotation chart screen around a SimpleQuotationChartView: period tabs, a
 * minute-period popup, an indicator entry, a sliding five-level or tick drawer, and a cross-line
 * detail popup. initLayout wires the views and picks the tick panel. initData creates the
 * StockBigChartManager and posts the first loadData. Later loadData calls switch the chart between
 * trend and K-line modes and request data from the manager. Pushed quotes arrive through
 * updatePushList and updateTickPushList and are merged according to getCheckedIndexId, while
 * mCurrentSelectId, checkedIndex and the static sLandscapeSelectId carry the chosen period between
 * these paths; subclasses supply orientation, extra tabs and the cross-line helper views.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ChartContract;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.chart.ChartPeriodType;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.chart.data.StockChartDataReceiver;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.KParameter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.widget.market.BaseTickPanel;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.CompactFiveLevelView;
import com.telrerel.yxg.view.widget.market.CrossLine;
import com.telrerel.yxg.view.widget.market.CustomBgTextView;
import com.telrerel.yxg.view.widget.market.EmptyPlaceholder;
import com.telrerel.yxg.view.widget.market.FiveLevelTickView;
import com.telrerel.yxg.view.widget.market.MarketItemView;
import com.telrerel.yxg.view.widget.market.MarketPopupMenu;
import com.telrerel.yxg.view.widget.market.MinuteTitleBar;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.telrerel.yxg.view.widget.market.RadioClickListener;
import com.telrerel.yxg.view.widget.market.TabGroupController;
import com.telrerel.yxg.view.widget.market.TextStockPanel;
import com.telrerel.yxg.view.widget.market.TickStatsPanel;
import com.telrerel.yxg.view.widget.market.UnderlineIndicator;
import com.telrerel.yxg.view.widget.market.UsTickPanel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the push, tick and view-update callbacks itself, so the StockChartDataReceiver built
 * in initData calls back into this fragment. It also registers as the chart view's candle scroll
 * listener, and the scroll callbacks near the end of the class are empty.
 */
public abstract class AbstractChartFragment extends AbsCommonStockFragment implements PushListCallback, TickPushCallback, ViewUpdateCallback<Symbol>, ChartContract, CandleLine.LandscapeInvokeListenerBase {
    /**
     * Local broadcast actions used by notifyMainSkillChanged and notifySubSkillChanged. Any
     * callAction other than the matching remove action is replaced by the change action before
     * sending.
     */
    public static final String BROADCAST_CHANGE_MAIN_SKILL = "chart.view.change_main_skill";
    public static final String BROADCAST_CHANGE_SUB_SKILL = "chart.view.change_sub_skill";
    public static final String BROADCAST_REMOVE_MAIN_SKILL = "chart.view.remove_main_skill";
    public static final String BROADCAST_REMOVE_SUB_SKILL = "chart.view.remove_sub_skill";
    public static final String BROADCAST_CHANGE_WEIGHT = "chart.view.change_weight";
    /**
     * Values returned by getOrientation. The base class returns PORTRAIT. The result decides the
     * tick panel class, the fallback drawer width, whether index labels show inside the chart,
     * whether minute loads clear the top tabs, and BIG versus SMALL types on refresh.
     */
    public static final int LANDSCAPE = 1;
    public static final int PORTRAIT = 0;
    /**
     * Held per instance; the last `loadData` call in this instance sets it. Cross-line handling
     * and `getCheckedIndexId` read it.
     */
    protected int mCurrentSelectId = R.id.chart_one_day;//当前选择类型
    /**
     * Static: the last period loaded by a landscape instance. The portrait chart reads it on resume
     * to take over the period chosen in landscape.
     */
    protected static int sLandscapeSelectId = R.id.chart_one_day;
    /**
     * The view most recently placed for the cross-line popup, set by both show methods.
     */
    View crossLineDetailView;
    /**
     * Five-level or tick panel inside mFiveDataLayout. It is chosen once in initLayout, fed by
     * updateView and updateTickPushList, and asked to build its content whenever the drawer opens
     * or becomes visible.
     */
    protected BaseTickPanel mBSTickDataWrap;
    protected TabGroupController mRadioButtonHandler;
    /**
     * Period tab id to chart type. loadData reads it, and when an id has no entry the K-line
     * branches fall back to a fixed SMALL type while the trend branches replace it through
     * getChartTypeForTrend.
     */
    protected SparseArray<ChartPeriodType> mChartTypeMap;
    /**
     * Sub-chart types keyed by indicator name. loadSkillData also relies on an "OTHERS" entry for
     * names without their own key.
     */
    protected HashMap<String, ChartPeriodType> mSubChartTypeMap;
    protected View mChartViewLayout;
    protected View mSwitcherFirstChildLayout;
    public SimpleQuotationChartView mSqc = null;
    protected View mMenuLayout = null;
    protected TextView mMinuteView;
    public TextView mIndexView;
    protected ViewGroup mFiveDataLayout = null;
    public View mFiveDataDrawer = null;
    protected ImageView mDrawerView = null;
    protected ViewSwitcher mSwitcher = null;
    protected TextView mLoadingView = null;
    /**
     * Set in initData: true for stocks, futures and HK options. Trend loads pass it to
     * setFiveDataLayoutVisible, so other markets hide the drawer and its toggle in trend mode.
     */
    protected boolean isStock = true;

    /*************** 分钟表头Title ***************/
    protected String mCurrentCircle = null;

    /**
     * Sub-chart indicator name, read from the bundle's "subSkill" key. It picks the initial
     * sub-chart type in initLayout and is sent as the skill of every K-line request.
     */
    public String skillOfSub = "VOL";
    /**
     * Value of the bundle's "weight" key, default 1, copied into each K-line request built by
     * getKParameter.
     */
    protected int mWeightType = 1;
    /**
     * The starting value comes from the bundle's "type" key, and initData loads it first. Unlike
     * mCurrentSelectId, it changes only inside a loadData branch that matches a known period.
     */
    protected int mCurrentId = R.id.chart_one_day; //当前选择类型
    private View views;
    /**
     * Slot of the last loaded period: 0 for both trends, 1 to 3 for day, week and month K, and 4
     * to 9 for the minute periods. It is -1 before any load, and getCheckedIndexId maps slots 4 to
     * 9 back to minute ids.
     */
    protected int checkedIndex = -1;

    /**
     * Open width of the drawer in pixels, cached on the first drawer click. A value of 0 means it
     * is not yet known.
     */
    protected int mFiveDrawerWidth = 0;

    /**
     * Assigned in initData, so it stays null between initLayout and initData. onRefresh guards
     * against that, but onDestroy dereferences it directly.
     */
    public StockBigChartManager mPresenter = null;
    /**
     * Sent as the "object" extra of every skill broadcast from this instance.
     */
    protected ObjectMark mObjectMark = new ObjectMark();

    //mMenuLayout 的绝对坐标
    int[] mMenuLocation = new int[2];
    /**
     * Popup holding the cross-line detail view. It is created on the first touch of a cross-line
     * gesture, then dismissed and set to null on release, so each gesture builds a new window.
     */
    private PopupWindow mCrossLineDetailWindow;
    /**
     * Built by the subclass on the first cross-line use in its mode and kept afterwards.
     * updateView keeps its last-close value current.
     */
    private MarketItemView<TrendData> mTrendHelper;
    private MarketItemView<CandleLineSet> mKlineHelper;
    /**
     * Data index under the cross line: the raw touch position in trend mode, or position plus
     * offset in K-line mode. Push handling reuses it to refresh the popup with the latest values
     * at that index.
     */
    private int mCrossLineDrawIndex = 0;


    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        if (bundle != null) {
            skillOfSub = bundle.getString("subSkill", "VOL");
            mWeightType = bundle.getInt("weight", 1);
            mCurrentId = bundle.getInt("type", R.id.chart_one_day);
        }
    }

    @Override
    protected final void initLayout(View v) {
        this.views = v;

        SparseArray<ChartPeriodType> cpt = createChartTypes();
        // A subclass returning null gets an empty map, so every lookup in loadData yields null and
        // each branch uses its own fallback type.
        mChartTypeMap = cpt == null ? new SparseArray<>(0) : cpt;
        HashMap<String, ChartPeriodType> subTypes = createSubChartTypes();
        // A null or empty override falls back to the default map from createSubChartTypesImpl.
        mSubChartTypeMap = subTypes == null || subTypes.size() == 0 ? createSubChartTypesImpl() : subTypes;

        mSqc = v.findViewById(R.id.chart_view_id);
        mSwitcher = v.findViewById(R.id.chart_switcher);
        mMenuLayout = v.findViewById(R.id.chart_trend_k_menu_layout_id);
        mRadioButtonHandler = new TabGroupController();
        initDefaultRadioButtons(mRadioButtonHandler, v);
        // The menu's screen position is read once, 500 ms after layout. Until then mMenuLocation
        // stays {0, 0}, and cross-line popups are placed using only mMenuLayout.getBottom().
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMenuLayout.getLocationOnScreen(mMenuLocation);
            }
        }, 500);

        final View minuteLayout = v.findViewById(R.id.minutes_layout_id);
        mMinuteView = v.findViewById(R.id.minutes_id);
        // The minute row and its label are both optional in the layout. The click passes the row
        // width, converted to dp, to the popup as its right margin.
        if (minuteLayout != null && mMinuteView != null) {
            mMinuteView.setOnClickListener(v1 -> {

                SensorsTracker.getInstance().trackClickWithTitle(v1, mStock.name + "-" + mStock.code, "分钟");

                onMinutesClicked(ChartUtils.px2dp(minuteLayout.getWidth()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
            });
        }

        final View indexLayout = v.findViewById(R.id.index_layout_id);
        mIndexView = v.findViewById(R.id.indexes_id);
        // The indexes entry is optional too. onIndexesClicked is empty in this class, so the click
        // only records tracking events unless a subclass overrides it.
        if (indexLayout != null && mIndexView != null) {
            mIndexView.setOnClickListener(v12 -> {

                SensorsTracker.getInstance().trackClickWithTitle(v12, mStock.name + "-" + mStock.code, "指标");

                onIndexesClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v12);
            });
        }
        mFiveDataLayout = v.findViewById(R.id.chart_five_data_layout);
        mDrawerView = v.findViewById(R.id.chart_five_data_icon_drawer_id);
        mFiveDataDrawer = v.findViewById(R.id.chart_five_data_drawer_id);
        // mFiveDataDrawer must exist in the layout: it is dereferenced here without a null check.
        mFiveDataDrawer.setOnClickListener(v13 -> {
            clickBSTickDataDrawer();
            SensorsDataAutoTrackHelper.trackViewOnClick(v13);
        });
        mLoadingView = v.findViewById(R.id.chart_loading);

        mChartViewLayout = v.findViewById(R.id.chart_view_layout_id);
        mSwitcherFirstChildLayout = v.findViewById(R.id.switcher_first_child_id);

        mSqc.setLongitudeNum(5);
        mSqc.setMainLatitudeNum(3);
        mSqc.setSubLatitudeNum(2);
        // The initial sub-chart type is looked up by skillOfSub. A name without a key in the map
        // passes null to the chart view.
        mSqc.setSubChartType(mSubChartTypeMap.get(skillOfSub));
        mSqc.setLandscapeState(getOrientation() == LANDSCAPE);
        // Cross-line movement goes to CrossLineHandler, which drives the detail popup and
        // mCrossLineDrawIndex.
        mSqc.setOnCrossLineMoveListener(new CrossLineHandler());
        mSqc.setOnCandleLineScrollListener(this);
        mSqc.requestDisallowInterceptTouchEvent(false);
        mSqc.setDec(mStock.dec);

        new EmptyPlaceholder();

        // 按股票类型和屏幕方向选择五档/明细面板
        int orientation = getOrientation();
        int stockType = Stocks.getStockType(mStock.marketId);
        BaseTickPanel tickPanel;
        // The panel class follows the numeric stock type and orientation. Type 1 gets
        // FiveLevelTickView only in landscape; in portrait it falls through to TextStockPanel,
        // which initData later opens automatically with its toggle hidden.
        if (stockType == 8 || stockType == 9) {
            tickPanel = new UsTickPanel(mActivity, mFiveDataLayout, mStock);
        } else if (stockType == 6) {
            tickPanel = new CompactFiveLevelView(mActivity, mFiveDataLayout, mStock);
        } else if (stockType == 3) {
            tickPanel = new TickStatsPanel(mActivity, mFiveDataLayout, mStock);
        } else if (stockType == 1 && orientation == LANDSCAPE) {
            tickPanel = new FiveLevelTickView(mActivity, mFiveDataLayout, mStock);
        } else {
            tickPanel = new TextStockPanel(mActivity, mFiveDataLayout, mStock);
        }
        mBSTickDataWrap = tickPanel;
        mBSTickDataWrap.setScaleFactor(mStock.lastClose);

        // The subclass layout hook runs last, after the chart view and tick panel exist.
        initLayoutByChild(v);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the manager's local broadcast receivers. This relies on initData having
        // created mPresenter.
        mPresenter.broadcastRegister.unregisterLocal();
    }

    protected void onIndexesClicked() {
        //to do nothing
    }

    /**
     * Opens the minute-period popup anchored on mMenuLayout and switches the arrow to the shrink
     * icon at once. Picking an item with a non-empty title relabels the minute view in the theme
     * colour and loads the period named by the item's tag; dismissing restores the expand arrow.
     */
    protected void onMinutesClicked(int itemLayoutWidth) {
        MinuteTitleBar mMinuteTitle = new MinuteTitleBar(getActivity());
        mMinuteTitle.setMarginRight(itemLayoutWidth);
        mMinuteTitle.showMinuteTitles(mMenuLayout, mCurrentCircle, new MarketPopupMenu.PopupListener() {
            @Override
            public void onItemClicked(View v, String title) {
                if (!TextUtils.isEmpty(title)) {
                    mCurrentCircle = title;
                    mMinuteView.setText(title);
                    mMinuteView.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
                    Object tag = v.getTag();
                    if (tag != null) {
                        loadMinutesData(tag.toString());
                    }
                }
            }

            @Override
            public void onDismiss() {
                mMinuteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_expansion_triangle, 0);
            }
        });
        mMinuteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shrink_triangle, 0);
    }

    /**
     * Compares the tag text with the six minute labels and loads the matching period. Text that
     * matches none of them loads nothing.
     */
    private void loadMinutesData(String title) {
        if (ChartUtils.getString(getContext(), R.string.chart_1minute2).equals(title)) {
            loadData(R.id.chart_1minute_k);
        } else if (ChartUtils.getString(getContext(), R.string.chart_3minute2).equals(title)) {
            loadData(R.id.chart_3minute_k);
        } else if (ChartUtils.getString(getContext(), R.string.chart_5minute2).equals(title)) {
            loadData(R.id.chart_5minute_k);
        } else if (ChartUtils.getString(getContext(), R.string.chart_15minute2).equals(title)) {
            loadData(R.id.chart_15minute_k);
        } else if (ChartUtils.getString(getContext(), R.string.chart_30minute2).equals(title)) {
            loadData(R.id.chart_30minute_k);
        } else if (ChartUtils.getString(getContext(), R.string.chart_60minute2).equals(title)) {
            loadData(R.id.chart_60minute_k);
        }
    }

    /**
     * Pairs the five base tabs with their underline marks and lets subclasses add more pairs. It
     * then gives every button the same listener and its position as tag. All marks start invisible
     * with a theme-coloured underline, and the first pair is selected.
     */
    private void initDefaultRadioButtons(TabGroupController mCtrl, View v) {
        RadioButton one_day = v.findViewById(R.id.chart_one_day);
        RadioButton five_day = v.findViewById(R.id.chart_five_day);
        RadioButton day_k = v.findViewById(R.id.chart_day_k);
        RadioButton week_k = v.findViewById(R.id.chart_week_k);
        RadioButton month_k = v.findViewById(R.id.chart_month_k);

        CustomBgTextView oneDayMark = v.findViewById(R.id.chart_one_day_mark);
        CustomBgTextView fiveDayMark = v.findViewById(R.id.chart_five_day_mark);
        CustomBgTextView dayKMark = v.findViewById(R.id.chart_day_k_mark);
        CustomBgTextView weekKMark = v.findViewById(R.id.chart_week_k_mark);
        CustomBgTextView monthKMark = v.findViewById(R.id.chart_month_k_mark);

        mCtrl.addPair(one_day, oneDayMark);
        mCtrl.addPair(five_day, fiveDayMark);
        mCtrl.addPair(day_k, dayKMark);
        mCtrl.addPair(week_k, weekKMark);
        mCtrl.addPair(month_k, monthKMark);
        initMoreRadioButtonsByChild(mCtrl, v);

        //统一设置点击事件，与劈分横线视图的联动控制。
        RadioClickListener cl = new RadioClickListener(mCtrl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCurrentCircle = ((RadioButton) v).getText().toString();
                } catch (Exception e) {
                    mCurrentCircle = ChartUtils.getString(R.string.chart_trend);
                }

                loadData(v.getId());

                if (mMinuteView != null) {
                    mMinuteView.setText(getString(R.string.chart_minute));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        int index = 0;
        // Tags follow the add order: 0 for one day through 4 for month, then any buttons a
        // subclass added.
        for (RadioButton rb : mCtrl.radioButtons) {
            rb.setOnClickListener(cl);
            rb.setTag(index++);
        }

        for (CustomBgTextView rb : mCtrl.textViews) {
            rb.setVisibility(View.INVISIBLE);
            Context c = rb.getContext();
            rb.setAbsCustomCanvas(new UnderlineIndicator(mCtrl.getOffset(), c.getResources().getColor(R.color.color_main_theme)));
        }

        mCtrl.setSelectedIndex(0);
    }

    /**
     * Caches the open width on the first click. It uses the measured layout width, or 90 dp in
     * portrait or 126 dp in landscape when that width is still 0. Later clicks reuse the cached
     * value even if the layout changes.
     */
    private void clickBSTickDataDrawer() {
        if (mFiveDrawerWidth == 0) {
            int fdw = mFiveDataLayout.getMeasuredWidth();
            mFiveDrawerWidth = fdw == 0 ? getFiveDrawerWidth() : fdw;
        }
        setFiveDataLayoutVisibleByClicking();
    }

    private int getFiveDrawerWidth() {
        return ChartUtils.dp2px(getOrientation() == PORTRAIT ? 90 : 126);
    }

    /**
     * Toggles by width. A layout narrower than the cached width animates from 0 to full over 300
     * ms and builds the panel content; otherwise it animates back to 0. The arrow icon changes
     * only when each animation ends. Example: with 270 px cached, a measured width of 0 opens the
     * drawer and 270 closes it.
     */
    private void setFiveDataLayoutVisibleByClicking() {
        int fdw = mFiveDrawerWidth;
        int mfdw = mFiveDataLayout.getMeasuredWidth();
        if (mfdw < fdw) {
            AppUtil.startAnimationByWidth(mFiveDataLayout, 0, fdw, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDrawerView.setImageResource(R.mipmap.icon_right_triangle_drawer);
                }
            });
            mBSTickDataWrap.createContentView();
        } else {
            AppUtil.startAnimationByWidth(mFiveDataLayout, fdw, 0, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDrawerView.setImageResource(R.mipmap.icon_left_triangle_drawer);
                }
            });
        }
    }

    /**
     * Every orientation check in this class goes through this method. A subclass that returns
     * LANDSCAPE also becomes the writer of sLandscapeSelectId.
     */
    protected int getOrientation() {
        return PORTRAIT;
    }

    protected void initLayoutByChild(View v) {
    }

    protected void initMoreRadioButtonsByChild(TabGroupController mCtrl, View v) {
    }

    /**
     * Builds the manager from the stock's market, code and trade time, with a receiver that calls
     * back into this fragment. The two posted tasks run in posting order. The first opens a
     * TextStockPanel drawer with its toggle hidden. The second loads mCurrentId when
     * needGetDataCreating is set.
     */
    @Override
    protected void initData() {
        int marketId = mStock.marketId;
        String skill = mStock.code;
        // Stocks, futures and HK options count as stocks here. This controls the drawer in both
        // trend modes.
        isStock = Stocks.isStock(marketId) || Stocks.isFutures(marketId) || Stocks.isHKOption(marketId);
        mPresenter = new StockBigChartManager(mActivity, marketId, skill, mStock.tradeTimeId);
        mPresenter.marketView = new StockChartDataReceiver(mStock, this);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mBSTickDataWrap instanceof TextStockPanel) {
                    mFiveDataDrawer.setVisibility(View.INVISIBLE);
                    clickBSTickDataDrawer();
                }
            }
        });
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (needGetDataCreating) {
                    loadData(mCurrentId);
                }
            }
        });
    }

    @Override
    public int getCheckedIndexId() {
        // -1 means no top tab is selected. Minute bars in portrait clear the selection, so
        // `checkedIndex` is used to recover the minute id. Any other index falls back to
        // `mCurrentSelectId`.
        int checkedId = mRadioButtonHandler.getCheckedId();
        // Example: after a 15-minute load in portrait the tabs are cleared and checkedIndex is 6,
        // so R.id.chart_15minute_k is returned. After a trend, day, week or month load,
        // checkedIndex is 0 to 3 and the default branch returns mCurrentSelectId.
        if (checkedId == -1) {
            switch (checkedIndex) {
                case 4:
                    checkedId = R.id.chart_1minute_k;
                    break;
                case 5:
                    checkedId = R.id.chart_5minute_k;
                    break;
                case 6:
                    checkedId = R.id.chart_15minute_k;
                    break;
                case 7:
                    checkedId = R.id.chart_30minute_k;
                    break;
                case 8:
                    checkedId = R.id.chart_60minute_k;
                    break;
                case 9:
                    checkedId = R.id.chart_3minute_k;
                    break;
                default:
                    checkedId = mCurrentSelectId;
                    break;
            }
        }
        return checkedId;
    }

    @Override
    public SimpleQuotationChartView getChartView() {
        return mSqc;
    }

    /**
     * Central period switch. It records the id and shows a non-clickable loading text. Each branch
     * then sets the chart mode and type, asks the manager for data, stores checkedIndex and
     * mCurrentId, and calls the trend or K-line hook. An id that matches no branch only updates
     * mCurrentSelectId, the static id and the loading text.
     */
    protected void loadData(int sqcType) {
        mCurrentSelectId = sqcType;
        if (getOrientation() == LANDSCAPE) {
            sLandscapeSelectId = sqcType;
        }
        mLoadingView.setText(ChartUtils.getString(R.string.loading_data_in_child));
        mLoadingView.setClickable(false);
        // May be null. K-line branches then use their SMALL type, and the trend branches overwrite
        // it with getChartTypeForTrend anyway.
        ChartPeriodType cpt = mChartTypeMap.get(sqcType);
        // Multi-day trend. A drawer whose measured width is at least the cached width is first
        // toggled closed. The history trend is then loaded with the market's five-day type, and a
        // multi-day tracking event is sent.
        if (R.id.chart_five_day == sqcType) {
            if (mFiveDataLayout.getMeasuredWidth() >= mFiveDrawerWidth) {
                setFiveDataLayoutVisibleByClicking();
            }
            mLoadingView.setVisibility(View.GONE);
            mSwitcher.setDisplayedChild(0);
            setupDefaultMinuteViewColor();
            int marketId = mStock != null ? mStock.marketId : 0;
            if (R.id.chart_one_day == sqcType) {
                mPresenter.loadTrend();
                cpt = getChartTypeForTrend(marketId, true);
            } else {
                mPresenter.loadHistoryTrend();
                cpt = getChartTypeForTrend(marketId, false);

                SensorsTracker.getInstance().trackClickWithTitle(views.findViewById(R.id.chart_five_day), mStock.name + "-" + mStock.code, "多日");
            }
            // Stocks keep the layout and toggle visible in trend mode. setFiveDataLayoutVisible
            // still hides the layout for HK stocks in portrait.
            setFiveDataLayoutVisible(isStock, isStock);
            mSqc.showTrendChart();
            mSqc.setGlobalChartType(cpt);
            // Landscape hides the indicator labels inside the chart and portrait shows them;
            // setKlineDataBefore applies the same rule.
            if (getOrientation() == LANDSCAPE) {
                mSqc.hideIndexInChart();
            } else {
                mSqc.showIndexInChart();
            }
            checkedIndex = 0;
            mCurrentId = sqcType;
            onTrendClicked(sqcType);
        } else if (R.id.chart_one_day == sqcType) {
            mLoadingView.setVisibility(View.GONE);
            mSwitcher.setDisplayedChild(0);
            setupDefaultMinuteViewColor();
            int marketId = mStock != null ? mStock.marketId : 0;
            if (R.id.chart_one_day == sqcType) {
                mPresenter.loadTrend();
                cpt = getChartTypeForTrend(marketId, true);

                // The whole fragment view is excluded from automatic click tracking before the
                // manual one-day event is sent.
                SensorsDataAPI.sharedInstance().ignoreView(views);
                SensorsTracker.getInstance().trackClickWithTitle(views.findViewById(R.id.chart_one_day), mStock.name + "-" + mStock.code, "分时");
            } else {
                mPresenter.loadHistoryTrend();
                cpt = getChartTypeForTrend(marketId, false);
            }
            setFiveDataLayoutVisible(isStock, isStock);
            mSqc.showTrendChart();
            mSqc.setGlobalChartType(cpt);
            if (getOrientation() == LANDSCAPE) {
                mSqc.hideIndexInChart();
            } else {
                mSqc.showIndexInChart();
            }
            checkedIndex = 0;
            mCurrentId = sqcType;
            onTrendClicked(sqcType);
        } else if (R.id.chart_day_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_DAY_SMALL;
            }
            setupDefaultMinuteViewColor();
            setKlineDataBefore(cpt);
            mPresenter.loadDayKline(getKParameter(10, cpt));
            checkedIndex = 1;
            mCurrentId = sqcType;
            onKlineClicked(sqcType);
            SensorsTracker.getInstance().trackClickWithTitle(views.findViewById(R.id.chart_day_k), mStock.name + "-" + mStock.code, "日K");
        } else if (R.id.chart_week_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_WEEK_SMALL;
            }
            setupDefaultMinuteViewColor();
            setKlineDataBefore(cpt);
            mPresenter.loadWeekKline(getKParameter(11, cpt));
            checkedIndex = 2;
            mCurrentId = sqcType;
            onKlineClicked(sqcType);
            SensorsTracker.getInstance().trackClickWithTitle(views.findViewById(R.id.chart_week_k), mStock.name + "-" + mStock.code, "周K");
        } else if (R.id.chart_month_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MONTH_SMALL;
            }
            setupDefaultMinuteViewColor();
            setKlineDataBefore(cpt);
            mPresenter.loadMonthKline(getKParameter(20, cpt));
            checkedIndex = 3;
            mCurrentId = sqcType;
            onKlineClicked(sqcType);
            SensorsTracker.getInstance().trackClickWithTitle(views.findViewById(R.id.chart_month_k), mStock.name + "-" + mStock.code, "月K");
        } else if (0 == sqcType || R.id.chart_1minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            mPresenter.loadMinute1Kline(getKParameter(1, cpt));
            checkedIndex = 4;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        } else if (1 == sqcType || R.id.chart_5minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            // The manager's numbered loaders do not follow the minute count. 5-minute uses
            // loadMinute2Kline, 15-minute uses loadMinute5Kline, 60-minute uses loadMinute3Kline
            // and 3-minute uses loadMinute4Kline, each with the matching klineType. onRefresh uses
            // the same pairing, so changing one means changing both.
            mPresenter.loadMinute2Kline(getKParameter(2, cpt));
            checkedIndex = 5;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        } else if (2 == sqcType || R.id.chart_15minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            mPresenter.loadMinute5Kline(getKParameter(5, cpt));
            checkedIndex = 6;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        } else if (R.id.chart_30minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            mPresenter.loadMinute6Kline(getKParameter(6, cpt));
            checkedIndex = 7;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        } else if (3 == sqcType || R.id.chart_60minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            mPresenter.loadMinute3Kline(getKParameter(3, cpt));
            checkedIndex = 8;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        } else if (4 == sqcType || R.id.chart_3minute_k == sqcType) {
            if (cpt == null) {
                cpt = ChartPeriodType.K_MINUTES_SMALL;
            }
            setKlineDataBefore(cpt);
            mPresenter.loadMinute4Kline(getKParameter(4, cpt));
            checkedIndex = 9;
            mCurrentId = sqcType;
            if (getOrientation() == PORTRAIT) {
                mRadioButtonHandler.setSelectedIndex(-1);
            }
            onKlineClicked(sqcType);
        }

    }

    /**
     * The flag selects one-day (true) or five-day (false). HK and US markets get their own types;
     * every other market gets the default pair.
     */
    private ChartPeriodType getChartTypeForTrend(int marketId, boolean b) {
        if (Stocks.isHKMarket(marketId)) {
            return b ? ChartPeriodType.HK_ONE_DAY : ChartPeriodType.HK_FIVE_DAY;
        }

        if (Stocks.isUSMarket(marketId)) {
            return b ? ChartPeriodType.US_ONE_DAY : ChartPeriodType.US_FIVE_DAY;
        }

        return b ? ChartPeriodType.ONE_DAY : ChartPeriodType.FIVE_DAY;
    }

    /**
     * Trend charts accept touch for the cross line but neither zoom nor pan, while onKlineClicked
     * enables both. Subclasses can override either hook.
     */
    protected void onTrendClicked(int sqcType) {
        mSqc.setToucheAble(true);
        mSqc.setZoomable(false);
        mSqc.setMovable(false);
    }

    protected void onKlineClicked(int sqcType) {
        mSqc.setToucheAble(true);
        mSqc.setZoomable(true);
        mSqc.setMovable(true);
    }

    /**
     * Builds a K-line request marked isFirst, with begin and end both set to the current server
     * time. It carries the sub skill, the weight and both indicator lists filtered through the
     * common indicator cache. The count is four screens of points; a type with 60 points per
     * screen asks for 240 bars.
     */
    private KParameter getKParameter(int klineType, ChartPeriodType cpt) {
        KParameter kp = new KParameter();
        kp.isFirst = true;
        kp.timeType = 2;
        kp.beginTime = getServerTime();
        kp.endTime = getServerTime();
        kp.skill = skillOfSub;
        kp.weight = mWeightType;
        kp.klineType = klineType;
        // 请求数量为一屏点数的4倍
        int rightOffset = 4;
        kp.count = cpt.getPointNum() * rightOffset;

        kp.subSkillList = IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getSkillList(), false);
        kp.mainSkillList = IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getMainSkillList(), true);
        return kp;
    }

    /**
     * Prepares the view before a K-line request: hides the loading view, shows the chart child,
     * switches to K-line mode and applies the period type and the indicator types from
     * mSubChartTypeMap.
     */
    private void setKlineDataBefore(ChartPeriodType cpt) {
        mLoadingView.setVisibility(View.GONE);
        mSwitcher.setDisplayedChild(0);
        setFiveDataLayoutVisible(false, false);//K线图没有五档数据和买卖点
        mSqc.showKlineChart();
        mSqc.setGlobalChartType(cpt);
        mSqc.applySkillTypes(mSubChartTypeMap);
        if (getOrientation() == LANDSCAPE) {
            mSqc.hideIndexInChart();
        } else {
            mSqc.showIndexInChart();
        }
    }

    /**
     * Switches the sub-chart indicator and recomputes it from a copy of the manager's candles.
     * ASI, VR, KD, PSY and CR call applyIndex even when there are no candles. RSI, KDJ, VOL and
     * MACD use their own updater only when candles exist.
     */
    protected void loadSkillData(String skill) {
        switch (skill) {
            case "ASI":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                mPresenter.applyIndex(mPresenter.copyCandles(), "ASI", 12, "ASI");
                break;
            case "VR":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                mPresenter.applyIndex(mPresenter.copyCandles(), "VR", 15, "VR");
                break;
            case "KD":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                mPresenter.applyIndex(mPresenter.copyCandles(), "KD", 11, "KD");
                break;
            case "PSY":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                mPresenter.applyIndex(mPresenter.copyCandles(), "PSY", 13, "PSY");
                break;
            case "CR":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                mPresenter.applyIndex(mPresenter.copyCandles(), "CR", 14, "CR");
                break;
            case "RSI":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                if (mPresenter.hasCandles()) {
                    mPresenter.updateRsi(mPresenter.copyCandles(), 0, true);
                }
                break;
            case "KDJ":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                if (mPresenter.hasCandles()) {
                    mPresenter.updateKdj(mPresenter.copyCandles(), 0, true);
                }
                break;
            case "VOL":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                if (mPresenter.hasCandles()) {
                    mPresenter.updateVolume(mPresenter.copyCandles(), 0, true);
                }
                break;
            case "MACD":
                mSqc.setSubChartType(mSubChartTypeMap.get(skill));
                if (mPresenter.hasCandles()) {
                    mPresenter.updateMacd(mPresenter.copyCandles(), 0, true);
                }
                break;
            default:
                // Any other name reuses the "OTHERS" type object, relabelled in place with
                // setSkill. Without that entry the call changes nothing.
                ChartPeriodType ct = mSubChartTypeMap.get("OTHERS");
                if (ct != null) {
                    ct.setSkill(skill);
                    mSqc.setSubChartType(ct);
                    if (mPresenter.hasCandles()) {
                        mPresenter.applyIndex(mPresenter.copyCandles(), skill, 17, skill);
                    }
                }
                break;
        }

    }

    /**
     * Shows the layout and its toggle and builds the panel content when the parameter is true,
     * except for HK stocks in portrait. Otherwise the layout is hidden. The toggle is hidden only
     * when the field isStock or showDrawVisible is false, so an HK stock in portrait keeps the
     * toggle's current state. The parameter shadows the field of the same name.
     */
    private void setFiveDataLayoutVisible(boolean isStock, boolean showDrawVisible) {
        if (isStock && !(Stocks.isHKStock(mStock.marketId) && getOrientation() == PORTRAIT)) {
            mFiveDataLayout.setVisibility(View.VISIBLE);
            mFiveDataDrawer.setVisibility(View.VISIBLE);
            mBSTickDataWrap.createContentView();
        } else {
            if (!this.isStock || !showDrawVisible) {
                mFiveDataDrawer.setVisibility(View.GONE);
            }
            mFiveDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the minute label to black for trend, day, week and month loads; minute loads leave it
     * in the theme colour.
     */
    private void setupDefaultMinuteViewColor() {
        if (mMinuteView != null) {
            mMinuteView.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    public void updateView(Symbol message) {
        mStock.copy(message);
        if (mBSTickDataWrap != null) {
            mBSTickDataWrap.bindSymbol(message);
        }
        /*************** update Cross Line ****************/
        if (message != null && !Double.isNaN(message.lastClose) && message.lastClose > 0) {
            if (mKlineHelper != null) {
                mKlineHelper.setValue(message.lastClose);
            }
            if (mTrendHelper != null) {
                mTrendHelper.setValue(message.lastClose);
            }
        }
    }

    @Override
    public void updateDisplayChild() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mSqc.setVisibility(View.VISIBLE);
                mSwitcher.setDisplayedChild(0);
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    public StockBigChartManager getManager() {
        return mPresenter;
    }

    @Override
    protected void onFragmentShown(boolean isVisible) {
        super.onFragmentShown(isVisible);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                loadData(getCheckedIndexId());
            }
        });
    }

    /******************* 抽象方法和需要重写的方法 ************************/
    protected SparseArray<ChartPeriodType> createChartTypes() {
        // Base tab and minute ids mapped to SMALL chart types; all six minute ids share
        // K_MINUTES_SMALL. A subclass override that returns null leaves initLayout with an empty
        // map.
        SparseArray<ChartPeriodType> types = new SparseArray<>(10);
        types.put(R.id.chart_one_day, ChartPeriodType.ONE_DAY);
        types.put(R.id.chart_five_day, ChartPeriodType.FIVE_DAY);
        types.put(R.id.chart_day_k, ChartPeriodType.K_DAY_SMALL);
        types.put(R.id.chart_week_k, ChartPeriodType.K_WEEK_SMALL);
        types.put(R.id.chart_month_k, ChartPeriodType.K_MONTH_SMALL);

        types.put(R.id.chart_1minute_k, ChartPeriodType.K_MINUTES_SMALL);
        types.put(R.id.chart_3minute_k, ChartPeriodType.K_MINUTES_SMALL);
        types.put(R.id.chart_5minute_k, ChartPeriodType.K_MINUTES_SMALL);
        types.put(R.id.chart_15minute_k, ChartPeriodType.K_MINUTES_SMALL);
        types.put(R.id.chart_30minute_k, ChartPeriodType.K_MINUTES_SMALL);
        types.put(R.id.chart_60minute_k, ChartPeriodType.K_MINUTES_SMALL);
        return types;
    }

    /**
     * 副图指标名对应的图表类型，子类可重写。
     */
    protected HashMap<String, ChartPeriodType> createSubChartTypes() {
        return createSubChartTypesImpl();
    }

    /**
     * Default used by initLayout when the override yields null or nothing. It returns the
     * ChartUtils.SMALL_CHART_TYPES map object itself.
     */
    protected final HashMap<String, ChartPeriodType> createSubChartTypesImpl() {
        return ChartUtils.SMALL_CHART_TYPES;
    }

    @Override
    public void onRefresh() {
        LogUtils.debug("chart", (Object) "onRefresh()");
        if (mPresenter != null) {
            int orientation = getOrientation() == LANDSCAPE ? 1 : 0;
            ChartPeriodType cpt;
            int checkedId = getCheckedIndexId();
            if (checkedId == R.id.chart_one_day) {
                mPresenter.loadTrend();
            } else if (checkedId == R.id.chart_five_day) {
                mPresenter.loadHistoryTrend();
            } else if (checkedId == R.id.chart_day_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_DAY_BIG : ChartPeriodType.K_DAY_SMALL;
                mPresenter.loadDayKline(getKParameter(10, cpt));
            } else if (checkedId == R.id.chart_week_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_WEEK_BIG : ChartPeriodType.K_WEEK_SMALL;
                mPresenter.loadWeekKline(getKParameter(11, cpt));
            } else if (checkedId == R.id.chart_month_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MONTH_BIG : ChartPeriodType.K_MONTH_SMALL;
                mPresenter.loadMonthKline(getKParameter(20, cpt));
            } else if (checkedId == R.id.chart_1minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute1Kline(getKParameter(1, cpt));
            } else if (checkedId == R.id.chart_3minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute4Kline(getKParameter(4, cpt));
            } else if (checkedId == R.id.chart_5minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute2Kline(getKParameter(2, cpt));
            } else if (checkedId == R.id.chart_15minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute5Kline(getKParameter(5, cpt));
            } else if (checkedId == R.id.chart_30minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute6Kline(getKParameter(6, cpt));
            } else if (checkedId == R.id.chart_60minute_k) {
                cpt = orientation != 0 ? ChartPeriodType.K_MINUTES_BIG : ChartPeriodType.K_MINUTES_SMALL;
                mPresenter.loadMinute3Kline(getKParameter(3, cpt));
            }
        }
    }

    @Override
    public void updatePushList(List<Symbol> data) {
        Symbol sbs = new Symbol();
        // The visible candle index and screen count are read once before the loop and passed to
        // every K-line update.
        int[] scales = mSqc.getDrawCandleIndexAndScreenCount();
        for (Symbol symbol : data) {
            sbs.clean();
            sbs.market = mStock.marketId;
            sbs.code = mStock.code;
            if (sbs.isSameAs(symbol)) {
                sbs.copyPush(symbol);
                int checkedId = getCheckedIndexId();
                if (checkedId == R.id.chart_one_day) {
                    //分时逻辑
                    SimpleQuotationChartView sqc = mSqc;
                    // Only a one-day trend helper takes new points. Otherwise the trend is left
                    // unchanged, but the cross-line popup is still refreshed.
                    if (sqc.trendHelper != null && sqc.trendHelper.isOneDay()) {
                        TrendData last = null;
                        PointSupplement mps = PointSupplement.getInstance();
                        final String time = sbs.serverTime;
                        String day = mps.getDayByServerTime(time);
                        // Minute slot of the push: whole minutes from the day value to the push
                        // time, plus one. Example: times 90,000 ms apart give 90000 / 60000 = 1,
                        // so the slot is 2. The last point's getTimeMills() is compared in this
                        // same unit.
                        long trendUnitForInsert = (DateTimeUtils.getTime(time) - DateTimeUtils.getTime(day)) / 60000L + 1;
                        last = sqc.trendHelper.getLastTrendData();
                        if (null != last) {  //已经有了分时数据
                            //推送时间晚于最后一根分时线则追加，相同则更新最后一根。
                            long i = last.getTimeMills();
                            if (trendUnitForInsert > i) {
                                TrendData append = sqc.buildTrendData(trendUnitForInsert, day, sbs, last);
                                mSqc.trendHelper.appendTrend(append);
                            } else if (i == trendUnitForInsert) {
                                mSqc.applySymbol(last, sbs);
                            } else {
                                LogUtils.warn("push trend 推送时间比最一根分时线要小，时间异常。");
                            }
                        } else if (mps.isTradeTime(MarketUtils.get(sqc.getContext(), sbs.market), time)) {
                            mSqc.trendHelper.appendTrend(mSqc.buildTrendData(trendUnitForInsert, day, sbs, null));
                        }
                        // Rescales after every matching push, even when no point changed.
                        mSqc.refreshScale();
                    }
                    updateTrendHelperWhilePushing(mTrendHelper, mCrossLineDrawIndex);
                    continue;
                } else if (checkedId == R.id.chart_day_k) {
                    // The last two arguments are millisecond spans. 86400000 is one day; the
                    // minute branches pass 60000, one minute, together with the bar length, for
                    // example 900000 for 15 minutes.
                    mPresenter.updateRealtimeKline(sbs, 86400000L, 86400000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_1minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 60000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_3minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 180000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_5minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 300000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_15minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 900000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_30minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 1800000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                } else if (checkedId == R.id.chart_60minute_k) {
                    mPresenter.updateRealtimeKline(sbs, 60000L, 3600000L, scales);
                    updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
                    continue;
                }
            }
        }
    }

    @Override
    public void updateTickPushList(List<TickPush> data) {
        if (mBSTickDataWrap != null) {
            mBSTickDataWrap.updateTicks(data);
        }
    }

    @Override
    public void onSuccess(int reqType, String market, Object... objects) {
    }

    /**
     * Sets mCurrentCircle and the minute label from a period id. A minute id gives its own label
     * in the theme colour; any other id gives the generic minute text and leaves the colour as it
     * was.
     */
    protected void changeMinuteText(int id) {
        String minuteText = getString(R.string.chart_minute);
        if (id == R.id.chart_1minute_k) {
            minuteText = getString(R.string.chart_1minute2);
        } else if (id == R.id.chart_3minute_k) {
            minuteText = getString(R.string.chart_3minute2);
        } else if (id == R.id.chart_5minute_k) {
            minuteText = getString(R.string.chart_5minute2);
        } else if (id == R.id.chart_15minute_k) {
            minuteText = getString(R.string.chart_15minute2);
        } else if (id == R.id.chart_30minute_k) {
            minuteText = getString(R.string.chart_30minute2);
        } else if (id == R.id.chart_60minute_k) {
            minuteText = getString(R.string.chart_60minute2);
        }

        mCurrentCircle = minuteText;

        if (mMinuteView != null) {
            mMinuteView.setText(minuteText);
            if (!minuteText.equals(getString(R.string.chart_minute))) {
                mMinuteView.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
            }
        }

    }

    @Override
    public void onFailed(int reqType, String market, Object message) {
    }

    @Override
    public void updateSkillColorOfMain() {
        //to do nothing
    }

    /**
     * 抽取的超类中回调方法的空实现，
     */
    @Override
    public void scrollEnd() {
    }

    @Override
    public void cancelCandleLineScroll() {
    }

    /**
     * Has no fields. An instance is sent as the "object" extra of each skill broadcast.
     */
    public static final class ObjectMark implements Serializable {
    }

    /**
     * Cross-line callbacks from the chart view. A touch sets the pending flag and shows the detail
     * popup for the current mode; release clears the flag, hides both helper views and dismisses
     * the window.
     */
    final class CrossLineHandler implements CrossLine.CrossLineListener {
        @Override
        public void onTouchIndex(int position, int offset) {
            ThreadLocalFlags.pendingFlag.set(Boolean.TRUE);
            // The mode follows mCurrentSelectId, not the tab state, so minute periods in portrait,
            // whose tabs are cleared, still reach the K-line popup.
            int checkedId = mCurrentSelectId;
            if (R.id.chart_one_day == checkedId || R.id.chart_five_day == checkedId) {
                //分时逻辑
                mCrossLineDrawIndex = position;
                MarketItemView<TrendData> helper = showCrossLineTrendView();
                updateTrendHelperWhilePushing(helper, position);
            } else if (R.id.chart_day_k == checkedId || R.id.chart_week_k == checkedId ||
                    R.id.chart_month_k == checkedId || R.id.chart_1minute_k == checkedId ||
                    R.id.chart_3minute_k == checkedId || R.id.chart_5minute_k == checkedId ||
                    R.id.chart_15minute_k == checkedId || R.id.chart_30minute_k == checkedId ||
                    R.id.chart_60minute_k == checkedId) {
                final MarketItemView<CandleLineSet> helper = showCrossLineKlineView();
                helper.setMarket(mStock.marketId, mStock.dec);
                // The K-line index is position plus offset, and that sum is what getCandleLine
                // receives. Example: position 12 with offset 300 reads candle 312.
                mCrossLineDrawIndex = position + offset;
                updateKlineHelperWhilePushing(helper, mCrossLineDrawIndex, checkedId);
            }
        }

        @Override
        public void onTouchRelease() {
            ThreadLocalFlags.pendingFlag.set(Boolean.FALSE);
            showMenuLayout();
            if (mCrossLineDetailWindow != null) {
                mCrossLineDetailWindow.dismiss();
                // Set to null so the next touch creates the window again around the helper view
                // needed then.
                mCrossLineDetailWindow = null;
            }
        }
    }

    public interface OnLandscapeInvokedListener {
        void onLandscapeInvoked(int rootId, String title, String value, int tw);
    }

    /**
     * Subclasses build the trend detail view. It is created once, on the first cross-line touch in
     * a trend mode.
     */
    protected abstract MarketItemView<TrendData> createCrossLineTrendHelper(Context context);

    /**
     * Subclasses build the K-line detail view. It is created once, on the first cross-line touch
     * in a K-line mode.
     */
    protected abstract MarketItemView<CandleLineSet> createCrossLineKlineHelper(Context context);

    /********************** 十字线返回的事件监听回调 **********************/

    private MarketItemView<TrendData> showCrossLineTrendView() {
        // Creates the trend helper on first use with market, decimals and last close. It wraps the
        // view in a popup once per gesture and places the popup so its bottom edge sits at
        // mMenuLocation[1] + mMenuLayout.getBottom(). Example: menu y 200, bottom 300 and view
        // height 120 give y 380. The K-line view is hidden and the trend view shown.
        if (mTrendHelper == null) {
            mTrendHelper = createCrossLineTrendHelper(getContext());
            mTrendHelper.setMarket(mStock.marketId, mStock.dec);
            mTrendHelper.setValue(mStock.lastClose);
        }
        View view = mTrendHelper.getView();
        crossLineDetailView = view;
        if (mCrossLineDetailWindow == null) {
            mCrossLineDetailWindow = Tools.initPopupWindowNoDim(getActivity(), view, true, null);
        }

        // A view that was never laid out has height 0, so it is measured unconstrained and its
        // measured height is used instead.
        if (view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mCrossLineDetailWindow.showAtLocation(
                    mMenuLayout, Gravity.NO_GRAVITY, 0,
                    mMenuLocation[1] + mMenuLayout.getBottom() - view.getMeasuredHeight()
            );
        } else {
            mCrossLineDetailWindow.showAtLocation(
                    mMenuLayout, Gravity.NO_GRAVITY, 0,
                    mMenuLocation[1] + mMenuLayout.getBottom() - view.getHeight()
            );
        }

        if (mKlineHelper != null) {
            mKlineHelper.getView().setVisibility(View.GONE);
        }

        mTrendHelper.getView().setVisibility(View.VISIBLE);
        return mTrendHelper;
    }

    private MarketItemView<CandleLineSet> showCrossLineKlineView() {
        // Counterpart of showCrossLineTrendView for the K-line helper, using the same placement
        // rule. Here the trend view is hidden before the popup is placed rather than after.
        if (mKlineHelper == null) {
            mKlineHelper = createCrossLineKlineHelper(getContext());
            mKlineHelper.setMarket(mStock.marketId, mStock.dec);
            mKlineHelper.setValue(mStock.lastClose);
        }
        crossLineDetailView = mKlineHelper.getView();
        if (mCrossLineDetailWindow == null) {
            mCrossLineDetailWindow = Tools.initPopupWindowNoDim(getActivity(), crossLineDetailView, true, null);
        }
        if (mTrendHelper != null) {
            mTrendHelper.getView().setVisibility(View.GONE);
        }

        if (crossLineDetailView.getHeight() == 0) {
            crossLineDetailView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mCrossLineDetailWindow.showAtLocation(
                    mMenuLayout, Gravity.NO_GRAVITY, 0,
                    mMenuLocation[1] + mMenuLayout.getBottom() - crossLineDetailView.getMeasuredHeight()
            );
        } else {
            mCrossLineDetailWindow.showAtLocation(
                    mMenuLayout, Gravity.NO_GRAVITY, 0,
                    mMenuLocation[1] + mMenuLayout.getBottom() - crossLineDetailView.getHeight()
            );
        }

        mKlineHelper.getView().setVisibility(View.VISIBLE);

        return mKlineHelper;
    }

    /**
     * Hides both helper views and makes the menu row visible again after a cross-line gesture.
     */
    private void showMenuLayout() {
        if (mTrendHelper != null) {
            mTrendHelper.getView().setVisibility(View.GONE);
        }
        if (mKlineHelper != null) {
            mKlineHelper.getView().setVisibility(View.GONE);
        }
        mMenuLayout.setVisibility(View.VISIBLE);
    }

    private String getServerTime() {
        return ChartUtils.getServerTime();
    }

    /*************** 在指标改变时，告知数据请求对应数据的处理Fragment *********/

    public void notifyMainSkillChanged(String title, String mainSkill, String callAction) {
        // Any action other than the remove action is sent as the change action. The intent carries
        // the title, the skill name and this instance's ObjectMark over a local broadcast.
        if (!BROADCAST_REMOVE_MAIN_SKILL.equals(callAction)) {
            callAction = BROADCAST_CHANGE_MAIN_SKILL;
        }
        Intent i = new Intent(callAction);
        i.putExtra("title", title);
        i.putExtra("mainSkill", mainSkill);
        i.putExtra("object", mObjectMark);
        AppUtil.sendLocalBroadcast(getContext(), i);
    }

    public void notifySubSkillChanged(String title, String skill, String callAction) {
        // Same rule for the sub chart: anything but the sub remove action becomes the sub change
        // action, and the skill travels under "subSkill".
        if (!BROADCAST_REMOVE_SUB_SKILL.equals(callAction)) {
            callAction = BROADCAST_CHANGE_SUB_SKILL;
        }
        Intent i = new Intent(callAction);
        i.putExtra("title", title);
        i.putExtra("subSkill", skill);
        i.putExtra("object", mObjectMark);
        AppUtil.sendLocalBroadcast(getContext(), i);
    }

    /**
     * Toggles a main-chart indicator. In portrait, or when removing, it returns false only when
     * three indicators are already set and a new one is asked for; a toast appears in portrait
     * only. In landscape without removal, it toggles the list from getMainSkillListOnly in place
     * and returns whether that list is non-empty afterwards.
     */
    public boolean checkMainSkill(String skillName, boolean isLandscape, boolean remove) {
        if (!isLandscape || remove) {
            List<String> currentSkills = mSqc.getMainSkillList();
            int len = currentSkills.size();
            boolean contained = currentSkills.contains(skillName);
            // Example: with [A, B, C] set, adding D returns false; passing B instead removes it
            // from the cache and returns true.
            if (len == 3 && !contained) {
                if (!isLandscape) {
                    ToastUtils.showToast(getString(R.string.chart_max_main_skill_tips));
                }
                return false;
            } else {
                if (contained) {
                    mSqc.removeSkillFromCache(skillName, remove);
                } else {
                    mSqc.removeSubSkill(skillName, remove);
                }
            }
            return true;
        } else {
            List<String> currentSkills = mSqc.getMainSkillListOnly();
            if (currentSkills.size() == 0) {
                mSqc.getMainSkillList();
            } else {
                if (currentSkills.contains(skillName)) {
                    mSqc.removeSkillFromCache(skillName, false);
                    currentSkills.remove(skillName);
                } else {
                    mSqc.removeSubSkill(skillName, false);
                    currentSkills.add(skillName);
                }
            }
            return (currentSkills.size() != 0);
        }
    }

    /**
     * Reads the trend point at position on the calling thread and posts the helper update to the
     * handler. A failing lookup is logged and the popup keeps its old content. A null helper is
     * checked only inside the posted task.
     */
    private void updateTrendHelperWhilePushing(MarketItemView<TrendData> helper, int position) {
        try {
            TrendData data = mPresenter.getTrendData(position);
            post(new Runnable() {
                @Override
                public void run() {
                    if (helper != null) {
                        helper.updateView(data);
                    }
                }
            });

        } catch (Exception e) {
            LogUtils.error("AbstractChartFragment", "更新分时十字线内容异常。", e);
        }
    }

    /**
     * Reads the candle at position and tags it before posting the helper update. Day, week and
     * month ids get klineCircle 0 with a date-and-weekday label; minute ids get 1 with a
     * month-day, time and weekday label. Lookup failures are logged and leave the popup unchanged.
     */
    private void updateKlineHelperWhilePushing(MarketItemView<CandleLineSet> helper, final int position, int checkedId) {
        if (helper == null) {
            return;
        }
        try {
            final CandleLineSet cls = mPresenter.getCandleLine(position);
            if (checkedId != R.id.chart_1minute_k && checkedId != R.id.chart_3minute_k
                    && checkedId != R.id.chart_5minute_k && checkedId != R.id.chart_15minute_k
                    && checkedId != R.id.chart_30minute_k && checkedId != R.id.chart_60minute_k) {
                cls.klineCircle = 0;
                helper.setLabel("yyyy-MM-dd E");
            } else {
                cls.klineCircle = 1;
                helper.setLabel("MM-dd HH:mm E");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    helper.updateView(cls);
                }
            });

        } catch (Exception e) {
            LogUtils.error("AbstractChartFragment", "更新K线十字线内容异常。", e);
        }
    }
}
