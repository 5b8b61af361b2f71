/*
 * Shows a stock's financial statements as a scrollable table with four tabs: indicators, income,
 * balance sheet and cash flow. Two filters, year and report type, narrow what the table shows.
 * Each tab owns a ParamCache with the beans fetched for it and its current filter values. A tab
 * click or a filter choice goes through onTitleClicked, which either requests the tab's endpoint
 * or reuses the cached beans. handleFinanceDataToView turns the beans into header and row lists
 * and posts them to the handler, where they are shown only if that tab is still current. Clicks
 * and callbacks touch mPosition under mLock, and each cache's beans are touched under a lock on
 * that cache object.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.FinanceRequester;
import com.telrerel.yxg.chart.data.ReservedHolder;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.module.bean.KeyValueBean;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.MarketPopupMenu;
import com.telrerel.yxg.view.widget.market.TableScrollView;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FinanceStockFragment extends DzBaseFragment {

    public static final String CODE_KEY = "code";
    public static final String MARKET_KEY = "market";
    /**
     * Stock code read from the arguments with ".HK" appended; it is sent with every finance
     * request.
     */
    private String code;

    private ReservedHolder presenter;
    private View view;
    // 4个按钮切换 财务指标，利润表，资产负债表，现金流量表
    private UnderlineTextView[] mTitleViews;
    /**
     * Index of the current tab, 0 to 3, matching mTitleViews and getParamCache. Title clicks write
     * it under mLock, and the request callbacks read it under mLock.
     */
    private int mPosition = 0;
    private View mSpinnerLayout;
    private TextView mSpinnerYears;
    private TextView mSpinnerTypes;
    /**
     * Year and report type currently shown in the two spinners; they are copied into and out of
     * the current tab's ParamCache.
     */
    private String mYears;
    private String mReportType;
    // 视图切换：loading，loading_error, table
    private ViewSwitcher mSwitcher;
    private TextView mLoadingView;
    // 加载失败
    private TextView mLoadingErrorView;
    // Table
    private TableScrollView mTableView;

    /**
     * One cache per tab, in tab order 0 to 3 as getParamCache returns them. They are created in
     * initData, so onTitleClicked must not run before initData.
     */
    private ParamCache mRateInfoParam;
    private ParamCache mIncomeInfoParam;
    private ParamCache mBalanceInfoParam;
    private ParamCache mCashInfoParam;
    /**
     * Guards mPosition, so a callback's check that its tab is still current sees the latest click.
     */
    private Lock mLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built the first time. When the view is recreated, the old view is first
        // detached from its previous parent, because a view that still has a parent cannot be
        // added to another one.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_finance;
    }

    @Override
    protected void initLayout(View view) {
        getArgumentData();
        mLock = new ReentrantLock();
        presenter = new ReservedHolder();
        // The index order here defines the tab positions used by mPosition, onTitleClicked and
        // getParamCache.
        mTitleViews = new UnderlineTextView[4];
        mTitleViews[0] = view.findViewById(R.id.finance_rate_id);
        mTitleViews[1] = view.findViewById(R.id.total_profit_id);
        mTitleViews[2] = view.findViewById(R.id.asset_about_id);
        mTitleViews[3] = view.findViewById(R.id.cash_flow_id);
        mSpinnerLayout = view.findViewById(R.id.spinner_layout_id);
        mSpinnerYears = view.findViewById(R.id.spinner_year_id);
        mSpinnerTypes = view.findViewById(R.id.spinner_type_id);
        mSwitcher = view.findViewById(R.id.view_switcher_id);
        mLoadingView = view.findViewById(R.id.tv_loading_id);
        mTableView = view.findViewById(R.id.table_scroll_view_id);
        mLoadingView = view.findViewById(R.id.tv_loading_id);
        mLoadingErrorView = view.findViewById(R.id.tv_error_id);
        // 表格颜色
        int defaultBackground = Color.parseColor("#F0F0F0");// 默认背景颜色--除去头和左列区域
        // 第一单元格
        int cellBackground = Color.parseColor("#FFFFFF"); // 单元格背景
        int cellTextColor = Color.parseColor("#000000"); // 单元格文本颜色
        // 左列
        int leftBackground = Color.parseColor("#F9F9F9"); // 左列背景
        int leftTextColor = Color.parseColor("#7B7B7B"); // 左列文本颜色
        // 右侧
        int rightBackground = Color.parseColor("#FFFFFF"); // 右侧背景色
        int rightTextColor = Color.parseColor("#000000"); // 右侧文本颜色
        // 左右卷滑列标识，指示可滚动方向,这里单独设置和leftBackground一模一样
        int titleBackground = Color.parseColor("#F9F9F9");
        int titleTextColor = Color.parseColor("#7B7B7B");
        // 设置table颜色
        mTableView.defaultBackground = defaultBackground;
        mTableView.cellBackground = cellBackground;
        mTableView.cellTextColor = cellTextColor;
        mTableView.leftColumnBackground = leftBackground;
        mTableView.leftColumnTextColor = leftTextColor;
        mTableView.titleBackground = titleBackground;
        mTableView.titleTextColor = titleTextColor;
        mTableView.rightColumnBackground = rightBackground;
        mTableView.rightColumnTextColor = rightTextColor;
        // Both colors are resolved once and captured by the posted runnable.
        final int gradualStart = ContextCompat.getColor(AppContext.getAppContext(),R.color.color_gradual_start);
        final int gradualEnd = ContextCompat.getColor(AppContext.getAppContext(),R.color.color_gradual_end);
        // Posted rather than run now, so the titles have been measured first. Each gradient spans
        // its title's measured width, which may still be zero at this point.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (UnderlineTextView textView : mTitleViews){
                    Shader mShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                            new int[]{gradualStart, gradualEnd},
                            new float[]{0, 1}, Shader.TileMode.CLAMP);
                    textView.setShader(mShader);
                }
            }
        });
    }

    /**
     * Order matters here. The four caches must exist before checked(0), which selects tab 0 and at
     * once reads mRateInfoParam to rebuild or fetch its data. resetParamCacheCondition only fills
     * the spinners with the placeholder labels.
     */
    @Override
    protected void initData() {
        // 初始化参数
        mRateInfoParam = createParamCache();
        mIncomeInfoParam = createParamCache();
        mBalanceInfoParam = createParamCache();
        mCashInfoParam = createParamCache();
        // 设置初始查找条件
        resetParamCacheCondition();
        // popMenu监听
        setListener();
        // 设置默认可见项
        checked(0);
        // 显示加载中
        showLoadingMessage();
    }
    
    /**
     * Every tab starts with the placeholder labels as its filter. handleFinanceDataToView treats
     * the year placeholder as all years. A report type that matches neither the year label nor the
     * half-year label keeps both kinds of report.
     */
    private ParamCache createParamCache() {
        ParamCache param = new ParamCache();
        param.year = getString2(R.string.finance_choose_year);
        param.reportType = getString2(R.string.finance_choose_report_type);
        return param;
    }
    
    private void setListener() {
        // 标题点击事件
        for (int index = 0, length = mTitleViews.length; index < length; index++) {
            // Copied into a final local so each listener keeps its own tab index.
            final int position = index;
            mTitleViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 标记点击position
                    mLock.lock();
                    // mPosition is set under the lock before checked runs. A response still in
                    // flight for the previous tab then fails its position check and cannot replace
                    // the new tab's view.
                    try {
                        mPosition = position;
                    } finally {
                        mLock.unlock();
                    }
                    // 修改样式
                    checked(position);
    
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 年份点击事件
        mSpinnerYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 动态计算年份
                String[] arrays = getYears();
                // The year choices come from the current tab's cached data when there is any; see
                // getYears.
                FinancePopupMenu popupMenu = new FinancePopupMenu(getContext());
                popupMenu.setMarginRight(250);
                // The current year is passed as the selected value. Picking an item stores it in
                // mYears, writes both filters into the current tab's cache and reloads that tab.
                // The reload rebuilds from cached beans when there are any, instead of requesting
                // again.
                popupMenu.show(mSpinnerLayout, arrays, mYears, new MarketPopupMenu.PopupListener() {
                    @Override
                    public void onItemClicked(View view, String selectedValue) {
                        mSpinnerYears.setText(selectedValue);
                        mYears = selectedValue;
                        // 设置查找条件
                        setParamCacheCondition(mReportType, mYears);
                        //重新查询
                        onTitleClicked(mPosition);
                    }
    
                    @Override
                    public void onDismiss() {
                    }
                });
    
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 类型点击事件
        mSpinnerTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report types always come from the fixed finance_types array, whatever the tab
                // holds.
                String[] str = getArrays(R.array.finance_types);
                FinancePopupMenu popupMenu = new FinancePopupMenu(getContext());
                popupMenu.setMarginRight(120);
                // Same flow as the year popup: the pick updates mReportType, writes both filters
                // into the current tab's cache and reloads that tab.
                popupMenu.show(mSpinnerLayout, str, mReportType, new MarketPopupMenu.PopupListener() {
                    @Override
                    public void onItemClicked(View view, String selectedValue) {
                        mSpinnerTypes.setText(selectedValue);
                        mReportType = selectedValue;
                        // 设置查找条件
                        setParamCacheCondition(mReportType, mYears);
                        //重新查询
                        onTitleClicked(mPosition);
                    }
    
                    @Override
                    public void onDismiss() {
                    }
                });
    
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    // 计算年份范围
    private String[] getYears() {
        // Builds the year choices from the current tab's beans: the distinct first four characters
        // of ftDate in bean order, with the all-years label put first. Example: ftDate values
        // 20231231, 20230630 and 20221231 give [all-years label, "2023", "2022"]. With no cached
        // beans, getYearList returns an empty list and the fixed finance_years array is used
        // instead.
        String[] arrays = null;
        // 年份取自已缓存的数据
        List<String> list = null;
        if (mPosition == 0) {
            list = mRateInfoParam != null ? mRateInfoParam.getYearList() : null;
        } else if (mPosition == 1) {
            list = mIncomeInfoParam != null ? mIncomeInfoParam.getYearList() : null;
        } else if (mPosition == 2) {
            list = mBalanceInfoParam != null ? mBalanceInfoParam.getYearList() : null;
        } else if (mPosition == 3) {
            list = mCashInfoParam != null ? mCashInfoParam.getYearList() : null;
        }
        if (list != null && list.size() > 0) {
            // getYearList builds a new list on each call, so inserting the label here leaves the
            // cache unchanged.
            list.add(0,getString2(R.string.finance_choose_year));
            arrays = list.toArray(new String[list.size()]);
            return arrays;
        } else {
            arrays = getArrays(R.array.finance_years); // 从数据资源文件获取日期
            return arrays;
        }
    }
    // 设置当前查找条件
    private void setParamCacheCondition(String reportType, String year) {
        // Writes into the current tab's cache only; the other tabs keep their own filters.
        if (mPosition == 0) {
            mRateInfoParam.reportType = reportType;
            mRateInfoParam.year = year;
        } else if (mPosition == 1) {
            mIncomeInfoParam.reportType = reportType;
            mIncomeInfoParam.year = year;
        } else if (mPosition == 2) {
            mBalanceInfoParam.reportType = reportType;
            mBalanceInfoParam.year = year;
        } else if (mPosition == 3) {
            mCashInfoParam.reportType = reportType;
            mCashInfoParam.year = year;
        }
    }
    // 重置查找条件
    private void resetParamCacheCondition() {
        // Sets only the fields and the spinner texts. The caches already hold the same
        // placeholders from createParamCache.
        mYears = getString2(R.string.finance_choose_year);
        mReportType = getString2(R.string.finance_choose_report_type);
        // 更新view
        mSpinnerYears.setText(mYears);
        mSpinnerTypes.setText(mReportType);
    }
    // 重置查找条件
    private void resetParamCacheConditionBy(ParamCache param) {
        // Runs on every tab switch, so the spinners show the filters last used on that tab.
        mReportType = param.reportType;
        mYears = param.year;
        // 更新view
        mSpinnerTypes.setText(param.reportType);
        mSpinnerYears.setText(param.year);
    }

    // 显示错误信息
    private void showErrorMessage() {
        // Child 0 of the switcher holds both the loading and the error text views; their
        // visibility decides which one shows.
        mSwitcher.setDisplayedChild(0);
        mLoadingView.setVisibility(View.GONE);
        mLoadingErrorView.setVisibility(View.VISIBLE);
    }

    // 显示加载中
    private void showLoadingMessage() {
        // 加载中
        mSwitcher.setDisplayedChild(0);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingErrorView.setVisibility(View.GONE);
    }

    // 显示表格数据
    private void showDataMessage() {
        // Child 1 of the switcher is the table.
        mSwitcher.setDisplayedChild(1);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingErrorView.setVisibility(View.GONE);
    }

    private void checked(int position) {
        // Highlights the chosen title with the theme color and an underline, dims the others, then
        // loads that tab. Title clicks set mPosition before calling this.
        for (int index = 0, length = mTitleViews.length; index < length; index++) {
            UnderlineTextView view = mTitleViews[index];
            if (position == index) {
                view.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.color_main_theme));// 主题色
                view.setUnderlineVisible(true);
            } else {
                view.setTextColor(Color.parseColor("#A3A3A3"));
                view.setUnderlineVisible(false);
            }
        }
        onTitleClicked(position);
    }

    private void getArgumentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(CODE_KEY);
            // ".HK" is appended to whatever the code argument holds.
            code = code + ".HK";
        }
    }
    
    /**
     * Stores market and code in the arguments; getArgumentData reads the code back when the layout
     * is set up.
     */
    public static FinanceStockFragment createFragment(int market, String code) {
        FinanceStockFragment fragment = new FinanceStockFragment();
        Bundle args = new Bundle();
        args.putInt(MARKET_KEY, market);
        args.putString(CODE_KEY, code);
        fragment.setArguments(args);
        return fragment;
    }
    
    private void onTitleClicked(final int position) {
        // Each branch follows the same steps for its own tab. It shows that tab's filters in the
        // spinners and shows loading. It then builds the table from cached beans on the executor
        // or, when the cache is empty, requests the tab's endpoint with the stock code, the fixed
        // language and "1". The callback fills that same cache.
        if (position == 0) {
            // 重新设置view中的查找条件
            resetParamCacheConditionBy(mRateInfoParam);
            // 显示加载中
            showLoadingMessage();
            // 如果缓存中存在数据，直接显示
            if (mRateInfoParam.beans != null && mRateInfoParam.beans.size() > 0) {
                // 在子线程处理缓存数据
                handleFinanceDataToViewInThread(mRateInfoParam);
            } else {
                // 数据请求和回调
                new FinanceRequester()
                        .requestFinance("/f10/feature/rate_info", code, getLanguage(), "1",
                                new ListDataAdapter<FinanceBean>(createUpdatableListener(mRateInfoParam, position)), this);
                
            }
        } else if (position == 1) {
            // 重新设置view中的查找条件
            resetParamCacheConditionBy(mIncomeInfoParam);
            // 显示加载中
            showLoadingMessage();
            // Same steps as tab 0, against the income endpoint and cache.
            if (mIncomeInfoParam.beans != null && mIncomeInfoParam.beans.size() > 0) {
                // 在子线程处理缓存数据
                handleFinanceDataToViewInThread(mIncomeInfoParam);
            } else {
                // 数据请求和回调
                new FinanceRequester()
                        .requestFinance("/f10/feature/income_info", code, getLanguage(), "1",
                                new ListDataAdapter<FinanceBean>(createUpdatableListener(mIncomeInfoParam, position)), this);
            }
        } else if (position == 2) {
            // 重新设置view中的查找条件
            resetParamCacheConditionBy(mBalanceInfoParam);
            // 显示加载中
            showLoadingMessage();
            // Same steps, against the balance endpoint and cache.
            if (mBalanceInfoParam.beans != null && mBalanceInfoParam.beans.size() > 0) {
                // 在子线程处理缓存数据
                handleFinanceDataToViewInThread(mBalanceInfoParam);
            } else {
                // 数据请求和回调
                new FinanceRequester()
                        .requestFinance("/f10/feature/balance_info", code, getLanguage(), "1",
                                new ListDataAdapter<FinanceBean>(createUpdatableListener(mBalanceInfoParam, position)),this);
                
            }
        } else if (position == 3) {
            // 重新设置view中的查找条件
            resetParamCacheConditionBy(mCashInfoParam);
            // 显示加载中
            showLoadingMessage();
            // Same steps, against the cash endpoint and cache.
            if (mCashInfoParam.beans != null && mCashInfoParam.beans.size() > 0) {
                // 在子线程处理缓存数据
                handleFinanceDataToViewInThread(mCashInfoParam);
            } else {
                // 数据请求和回调
                new FinanceRequester()
                        .requestFinance("/f10/feature/cash_info", code, getLanguage(), "1",
                                new ListDataAdapter<FinanceBean>( createUpdatableListener(mCashInfoParam, position)),this);
            }
        }
    }
    
    // 数据请求回调，处理表格数据。 参数是引用类型，直接修改其属性即可
    private ListUpdateCallback<FinanceBean> createUpdatableListener(final ParamCache param, final int position){
        // Each response replaces the whole bean list of the cache it was created for. It holds
        // that cache's lock, so it cannot overlap a rebuild of the same cache on the executor. The
        // table is built only if its tab is still current when checked under mLock.
        return new ListCallbackAdapter<FinanceBean>() {
            @Override
            public void onUpdateDataList(List<FinanceBean> dataList, int currencyType, String fundCode) {
                synchronized (param) {
                    // 更新数据
                    if (param.beans == null) {
                        // A later fetch for the same tab clears the old beans and adds the new
                        // ones into the same list object.
                        param.beans = new ArrayList<>(dataList.size());
                    } else {
                        param.beans.clear();
                    }
                    param.beans.addAll(dataList);
                    // 处理数据并更新视图
                    mLock.lock();
                    try {
                        // A response for a tab the user has left still fills its cache, so going
                        // back to that tab shows the data without a new request.
                        if (mPosition == position) {
                            handleFinanceDataToView(param);
                        }
                    } finally {
                        mLock.unlock();
                    }
                }

            }
            
            @Override
            public void onUpdateEmptyList(String msg) {
                // Posted to the handler because showErrorMessage changes views. Empty and failed
                // results show the same error text.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mLock.lock();
                        try {
                            if (mPosition == position) {
                                showErrorMessage();
                            }
                        } finally {
                            mLock.unlock();
                        }
                    }
                });
                
            }
            
            @Override
            public void onUpdateError(int errorType, String msg) {
                // Same handling as an empty list: the error view, and only for the tab that is
                // still current.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mLock.lock();
                        try {
                            if (mPosition == position) {
                                showErrorMessage();
                            }
                        } finally {
                            mLock.unlock();
                        }
                        
                    }
                });
            }
        };
    }
    
    
    // 处理数据展示效果。参数是引用类型，直接修改其属性即可
    private void handleFinanceDataToView(final ParamCache param) {
        // Builds a TableData and posts the view work, so it can run on a background thread. Both
        // callers hold the lock on param while it runs.
        TableData data;
        final FinanceDataHelper financeDataHelper = new FinanceDataHelper();
        final Context context = getContext();
        // No beans gives a TableData with null headers and rows; the posted runnable shows that as
        // the error state.
        if (param.beans == null || param.beans.size() == 0) {
            // 创建空表格数据
            data = new TableData();
        } else {
            final int total = param.beans.size();
            List<String> originHeaders = new ArrayList<>();
            List<Map<String, String>> rows = new ArrayList<>(total);
            
            String type_key = getString2(R.string.finance_type);
            String type_year = getString2(R.string.finance_type_year);
            String type_half_year = getString2(R.string.finance_type_half_year);
            String finaceUnit = getString2(R.string.finance_unit);
            // 查询类型 ：F=年报；I=中期
            boolean isYearType = type_year.equals(param.reportType);
            boolean isHalfYearType = type_half_year.equals(param.reportType);
            // The year placeholder means no year filter. Otherwise a bean passes only when its
            // ftDate, as a string, starts with the chosen year.
            boolean isAllYear = getString2(R.string.finance_choose_year).equals(param.year); // 是否查询所有年份
            for (int i = 0; i < total; i++) {
                FinanceBean bean = param.beans.get(i);
                if (bean.data == null) continue;
                // 第一行必定是币种
                String financeUnitStr = finaceUnit + "：" + bean.currency;
                // The unit and type headers are added for every bean with data, even when its row
                // is filtered out, so they always come first.
                if (!originHeaders.contains(financeUnitStr)) {
                    originHeaders.add(financeUnitStr);
                }
                // 类型
                if (!originHeaders.contains(type_key)) {
                    originHeaders.add(type_key);
                }
                // 筛选条件
                if (isAllYear) {
                    if (isYearType) {
                        if ("F".equals(bean.reportType)) {
                            rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, type_year));
                        }
                    } else if (isHalfYearType) {
                        if ("I".equals(bean.reportType)) {
                            rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, type_half_year));
                        }
                    } else {
                        rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, "F".equals(bean.reportType) ? type_year : type_half_year));
                    }
                } else {
                    // Example: year "2023", the year label as report type, one bean with ftDate
                    // 20231231 and type F and one with 20230630 and type I. Only the first passes
                    // both filters, which gives one row.
                    if (String.valueOf(bean.ftDate).startsWith(param.year)) {
                        if (isYearType) {
                            if ("F".equals(bean.reportType)) {
                                rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, type_year));
                            }
                        } else if (isHalfYearType) {
                            if ("I".equals(bean.reportType)) {
                                rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, type_half_year));
                            }
                        } else {
                            rows.add(FinanceDataHelper.buildRow(originHeaders, bean, financeUnitStr, type_key, "F".equals(bean.reportType) ? type_year : type_half_year));
                        }
                    }
                }
            }
            // Each row map is flattened in header order. A key missing from a row's map gives a
            // null cell.
            int size = rows.size();
            List<List<String>> values = new ArrayList<>(size==0?2:size);
            // 根据rows和headers生成表格数据
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Map<String, String> map = rows.get(i);
                    List<String> values_ = new ArrayList<>(map.size());
                    for (String key : originHeaders) {
                        values_.add(map.get(key));
                    }
                    values.add(values_);
                }
                // 单行数据为了显示格式 填充空行
                if (rows.size() == 1) {
                    List<String> nullValue = new ArrayList<>(originHeaders.size());
                    int headerCount = originHeaders.size();
                    for (int i = 0; i < headerCount; i++) {
                        nullValue.add("\t");
                    }
                    values.add(nullValue);
                }
            } else { // 没有一条有效表格数据。包括空值和无有效的
                // When the filters remove every bean, the headers come from all keys in the cached
                // beans with an HKD unit label. Two rows of "\t" are then shown instead of the
                // error state.
                data = financeDataHelper.buildEmptyTable(param, type_key, finaceUnit + "：HKD");
                originHeaders.clear();
                originHeaders.addAll(data.headers);
                values.clear();
                values.addAll(data.rows);
            }
            // Also replaces data from the empty-table branch, whose headers and rows were copied
            // into originHeaders and values above.
            data = new TableData();
            data.headers = originHeaders;
            data.rows = values;
        }

        final TableData tableData =data;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler. It drops the result if the user moved to another tab after
                // the work began, so a late build cannot overwrite the visible table.
                if (getParamCache(mPosition) != param) {
                    return;
                }
                // Covers the no-beans case, where headers and rows are null.
                if (tableData == null || tableData.headers == null || tableData.headers.size()==0 || tableData.rows == null || tableData.rows.size() == 0) {
                    showErrorMessage();
                    return;
                }
                // 显示表格数据
                showDataMessage();
                // 设置Table数据
                mTableView.setData(tableData.headers, tableData.rows);
            }
        });
    }

    private void handleFinanceDataToViewInThread(final ParamCache param) {
        // Runs on the shared executor while holding the cache's lock, so it cannot read beans
        // while a response callback replaces them.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (param) {
                    handleFinanceDataToView(param);
                }
            }
        });
    }

    /**
     * Any position other than 0, 1 or 2 maps to the cash flow cache.
     */
    private ParamCache getParamCache(int position) {
        if (position == 0) return mRateInfoParam;
        if (position == 1) return mIncomeInfoParam;
        if (position == 2) return mBalanceInfoParam;
        return mCashInfoParam;
    }

    private String getString2(int resId) {
        return UIUtils.getString(getContext(), resId);
    }

    private int getColorByAttr(int resId) {
        return BUtils.getColorByAttr(getContext(), resId);
    }
    
    private String[] getArrays(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    private String getLanguage() {
        // Every request is sent with this fixed language tag.
        return "zh-Hans";
    }

    // 弹出View
    static final class FinancePopupMenu extends MarketPopupMenu {

        /**
         * Fixed colors and width shared by both spinner popups; the selected item uses the theme
         * color.
         */
        FinancePopupMenu(Context context) {
            super(context);
            setBackgroundColor(Color.parseColor("#F3F3F7"));
            setDefaultTextColor(Color.parseColor("#A3A3A3"));
            setSelectedTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.color_main_theme));
            setDivideColor(Color.parseColor("#F0F0F0"));
            setPopupWidth(100);
        }

        @Override
        public Point calculateXY(Context mContext) {
            // Raises the popup 10 dp above the position the base menu computes.
            Point point = super.calculateXY(mContext);
            point.y = point.y - BUtils.dp2px(10);
            return point;
        }
    }

    /**
     * Per-tab state: the beans from the last successful response, plus the year and report type
     * last chosen on that tab. beans is replaced under a lock on this object.
     */
    static final class ParamCache {
        List<FinanceBean> beans; // 当前参数下，从服务端获取的数据
        String year; // 查找条件，年
        String reportType; // 查找条件，报告类型

        final List<String> getYearList() {
            // Returns a new list on each call; it is empty when nothing is cached.
            if (beans == null || beans.size() <= 0) return new ArrayList<>(0);
            int count = beans.size();

            List<String> list = new ArrayList<>();
            String substring;
            for (int i=0; i<count; i++) {
                // Takes the first four characters of ftDate as the year. The contains check keeps
                // each year once, in first-seen order.
                substring = String.valueOf(beans.get(i).ftDate).substring(0, 4);
                if (!list.contains(substring)) {
                    list.add(substring);
                }
            }
            return list;
        }
    }
    
    public interface FinanceUpdateListener {
        void onFinanceUpdate(Finance finance);
    }

    /**
     * Table描述对象
     * headers: 表头值集合
     * rows: 表格中非表头的行数据集合
     * */
    static final class TableData {
        /**
         * Header labels in column order. Each entry of rows has one cell per header, matched by
         * index.
         */
        List<String> headers;
        List<List<String>> rows;

        /**
         * Private constructor; instances are created only inside this class.
         */
        private TableData() {
        }
    }

    public static final class FinanceDataHelper {

        /**
         * Builds a placeholder table. The headers are the unit label, then the type label, then
         * every data key across the cached beans in first-seen order. The rows are two lines of
         * "\t" as wide as the headers. Example: keys A and B give four headers and two rows of
         * four "\t" cells.
         */
        static TableData buildEmptyTable(ParamCache param, String key, String value) {
            List<String> headers;
            if (param.beans == null || param.beans.size() <= 0) {
                headers = new ArrayList<>(0);
            } else {
                int total = param.beans.size();
                FinanceBean bean;
                headers = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    bean = param.beans.get(i);
                    if (bean == null || bean.data == null) continue;
                    int size = bean.data.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        KeyValueBean keyValueBean = bean.data.get(i1);
                        if (!headers.contains(keyValueBean.key)) {
                            headers.add(keyValueBean.key);
                        }
                    }
                }
            }

            List<List<String>> rows =  new ArrayList<>();

            // Inserting key and then value at index 0 leaves value first and key second.
            headers.add(0, key);
            headers.add(0, value);
            int size = headers.size();
            List<String> row1 = new ArrayList<>(size);
            List<String> row2 = new ArrayList<>(size);
            for (int i=0; i<size; i++) {
                row1.add("\t");
                row2.add("\t");
            }
            rows.add(row1);
            rows.add(row2);

            TableData data = new TableData();
            data.headers = headers;
            data.rows = rows;

            return data;
        }

        /**
         * Builds one row keyed by header. key1, the unit header, maps to the report date; key2,
         * the type header, maps to value2; each data key maps to its formatted number. Keys not
         * yet in keys are appended, so the shared header list grows in first-seen order across
         * beans. bean.data must not be null, which the caller checks.
         */
        static Map<String, String> buildRow(List<String> keys, FinanceBean bean, String key1, String key2, String value2) {
            Map<String, String> value_map = new HashMap<>(bean.data.size());
            value_map.put(key1, String.valueOf(bean.ftDate));
            value_map.put(key2, value2);

            for (KeyValueBean keyValue : bean.data) {
                if (!keys.contains(keyValue.key)) {
                    keys.add(keyValue.key);
                }
                if (!TextUtils.isEmpty(keyValue.value) && !"null".equals(keyValue.value)) {
                    double value = NumberUtils.toDouble(keyValue.value);
                    value_map.put(keyValue.key, NumberUtils.format2ChinaHKs(value,2,true));
                } else {
                    value_map.put(keyValue.key, "--");
                }
            }
            return value_map;
        }
    }
}
