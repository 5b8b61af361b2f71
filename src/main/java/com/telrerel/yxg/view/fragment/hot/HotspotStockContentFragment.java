/*
 * Shows rotation stock-selection records as a three-part table (column header, fixed left name
 * column, right data cells) plus a sliding drawer of stock notices, and lets the user change date,
 * period, time slot, rotation condition, column filters and sort order. lazyload creates
 * HotRadarPresenter and asks for trade dates, and getTradeDate, initDateList and autoSelectDate
 * then pick a date and time. Each selection change runs initDataPresenter, which requests records
 * and notices using the shared fields dataTimes, period, time, rotate, rotalist and list_and.
 * Results return through getStockSelectionRecord and getStockNotice and get quote fields from
 * HotspotStockPresenter.requestSymbols. initSymbolSort then re-sorts the records before both table
 * adapters are filled on the main thread.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.log.LogUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.callback.RequestCallback;
import com.telrerel.lib_network.callback.RequestListener;
import com.telrerel.yxg.data.StockNoticeListener;
import com.telrerel.yxg.data.StockSelectionView;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentBinding;
import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TopTabsBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.presenter.hotspot.HotspotStockPresenter;
import com.telrerel.yxg.presenter.radar.HotRadarPresenter;
import com.telrerel.yxg.utils.DataTimeUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.PinYinUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.hot.MonitorRangeActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.adapter.hot.HostposNoticeAdapter;
import com.telrerel.yxg.view.adapter.hot.LeftStockAdapter2;
import com.telrerel.yxg.view.adapter.hot.RightStockAdapter2;
import com.telrerel.yxg.view.adapter.hot.TopTabsAdapter2;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.TableView;
import com.telrerel.yxg.view.widget.table.handler.TableScrollHandler;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
import com.telrerel.yxg.view.widget.table.listener.touch.HorizontalRecyclerListener;
import com.telrerel.yxg.view.widget.table.listener.touch.VerticalRecyclerListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Besides being a fragment, the class is the callback target for both presenters (trade dates,
 * records, notices, errors) and the TableView that the table widgets query for their recycler
 * views, layout managers, touch listeners and scroll handler; the annotation gives the analytics
 * helper the page title.
 */
@SensorsDataFragmentTitle(title = "热点狙击-热点轮动")
public class HotspotStockContentFragment extends BaseFragment<FragmentHotspotStockContentBinding> implements View.OnClickListener, RequestCallback, RequestListener, StockSelectionView, StockNoticeListener, TableView
{
    private static final String TAG = "HotspotStockContentFragment:";

    /**
     * Both views are host-activity views found in initScreenView; onClick hides them in landscape
     * and shows them again in portrait.
     */
    ZyTitleBar common_head;
    View linear_viewpager_title;

    /**
     * Created in lazyload; the trade-date request and every initDataPresenter call go through it,
     * so it is null before lazyload runs.
     */
    private HotRadarPresenter presenter;

    private LeftStockAdapter2 adapterLeft;
    /**
     * Replaced by a new adapter each time notice quotes arrive in initDataNotice.
     */
    private HostposNoticeAdapter hostposNoticeAdapter;

    /**
     * Non-null only when the host is HotspotStockSelectionActivity; the drawer listeners use it to
     * show or hide the host's mask and skip that step otherwise.
     */
    private HotspotStockSelectionActivity activity;
    /**
     * Built once in initPickerView; its options are set to dateList in initDateList, and the date
     * bar only opens it after that list is filled.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pvOptions;
    /**
     * Selected trade date in yyyy-MM-dd form, set by autoSelectDate or by a picker choice; sent
     * with both requests and to the monitor-range screen.
     */
    private String dataTimes;
    /**
     * Set to "Min60" by the hour button and "Day1" by the long-term button; it is sent with the
     * requests and also picks chart type 9 or 2 when a stock is opened.
     */
    private String period = "Min60";                           // 周期时间
    /**
     * One of "10:30", "11:30", "14:00" or "15:00", set by the time group listener or by
     * autoSelectTime for past dates; null until one of those runs.
     */
    private String time;                     // 分时时间
    /**
     * Index into dateList of the chosen date, used to preselect the picker row when it opens.
     */
    private int pickerViewIndex =0;                    // 日期切换下标
    private List<String> dateList = new ArrayList<>();         // 日期集合
    /**
     * Changed only by the rotation group listener; the starting value goes with the all-rotation
     * button that initView checks.
     */
    private String rotate = "rotate_0";                         // 轮动条件
    /**
     * Monitor range codes sent with the record request; seeded with one empty string, reloaded
     * from SpHelper key "list_and" in initDataPresenter and replaced by the monitor-range result
     * in onActivityResult.
     */
    private  ArrayList<String> list_and = new ArrayList<>();              // 监控范围
    private HotspotStockPresenter mPresenter;
    private RightStockAdapter2 myRightAdapter;
    /**
     * Latest server rows after quote enrichment; initSymbolSort copies from it, so every re-sort
     * starts from server order. It is the response list itself, assigned in initDataListNew, not a
     * copy.
     */
    private List<StockSelectionRecord.DataBean> sortData = new ArrayList<>();// 原始数据
    private List<StockSelectionRecord.DataBean> sortDataone = new ArrayList<>();
    private List<StockSelectionRecord.DataBean> sortDatatow = new ArrayList<>();

    private boolean issSymbol = true;
    /**
     * Name-sort direction toggle: while true the next name click applies type 0 and flips it to
     * false; while false the next click applies type 1. After a reload initDataListNew maps true
     * to type 1 and false to type 0, so the last applied name order is kept.
     */
    private boolean issSymbolSwitch = true;
    /**
     * True while the name column is the active sort; set by the name click in onClick and cleared
     * by any header tab sort.
     */
    private boolean SymbolSwitch = false;


    @Override
    protected void initView(FragmentHotspotStockContentBinding binding) {
        // Seeds the monitor range with one empty entry so list_and is not empty before a range has
        // been saved.
        list_and.add("");

        // Used only for requestSymbols, which fetches quote data that is merged into records and
        // notices.
        mPresenter = new HotspotStockPresenter(this);

        if (getActivity() instanceof HotspotStockSelectionActivity) {
            activity = (HotspotStockSelectionActivity) getActivity();
        }
        // Sets the starting state (hour rotation, all rotation); the checked-change listeners are
        // attached later in initViewsRadio from lazyload, so these calls load nothing by
        // themselves. getTitleList also reads the hour button to choose the decision column title.
        mbind.cycleBar.hourRadioButton.setText("小时轮动");
        mbind.cycleBar.longTermRadioButton.setText("长线轮动");
        mbind.cycleBar.hourRadioButton.setChecked(true);
        mbind.rotationBar.allRotation.setChecked(true);

        // Portrait layout keeps a 45dp gap under the table; the portrait branch of onClick
        // restores this same value and the landscape branch sets it to 0.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mbind.tableContainer.getLayoutParams();
        layoutParams.bottomMargin = BUtils.dp2px(45);
        mbind.tableContainer.setLayoutParams(layoutParams);

        initScreenView();
        initPickerView();

        initStocksList();

        // The picker opens only after getTradeDate has filled dateList, and starts on the row of
        // the currently chosen date.
        mbind.dateBar.dateLayout.setOnClickListener(v -> {
            if (!EmptyCheckUtil.isEmpty(dateList)) {
                pvOptions.setSelectOptions(pickerViewIndex);
                pvOptions.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initListener();

    }

    @Override
    public void lazyload() {
        // The presenter must exist before initViewsRadio's listeners can call initDataPresenter;
        // the trade-date result comes back to getTradeDate.
        presenter = new HotRadarPresenter();
        presenter.loadTradeDate((AppCompatActivity) getActivity(), this, 1);
        // Needs topTabsAdapter and both stock adapters, which initStocksList builds from initView.
        initViewsRadio();
    }

    private TopTabsAdapter2 topTabsAdapter;
    private LinearLayoutManager mRowHeaderLayoutManager;
    private ColumnHeaderLayoutManager mColumnHeaderLayoutManager;
    private CellLayoutManager mCellLayoutManager;
    private TableScrollHandler mScrollHandler;
    private VerticalRecyclerListener mVerticalRecyclerListener;
    private HorizontalRecyclerListener mHorizontalRecyclerViewListener;

    /**
     * Wires the three table lists: column titles through TopTabsAdapter2, stock names in the left
     * row header and the data cells on the right. Both stock adapters receive the same sorted list
     * in initSymbolSort, so row i on the left matches row i on the right.
     */
    private void initStocksList() {
        topTabsAdapter = new TopTabsAdapter2(getActivity());
        topTabsAdapter.setData(getTitleList());
        mbind.columnHeaderRecycler.setLayoutManager(getColumnHeaderLayoutManager());
        mbind.columnHeaderRecycler.setAdapter(topTabsAdapter);

        mbind.rowHeaderRecycler.setLayoutManager(getRowHeaderLayoutManager());
        mbind.rowHeaderRecycler.setHasFixedSize(true);
        adapterLeft = new LeftStockAdapter2(getActivity());
        mbind.rowHeaderRecycler.setAdapter(adapterLeft);

        mbind.cellRecycler.setLayoutManager(getCellLayoutManager());
        mbind.cellRecycler.setHasFixedSize(true);
        myRightAdapter = new RightStockAdapter2(getActivity(), this);
        mbind.cellRecycler.setAdapter(myRightAdapter);

        // The scroll handler gets the fragment as TableView so it can reach the recyclers and
        // layout managers through the getters below; the scrollTo helpers depend on it.
        mScrollHandler = new TableScrollHandler(this);

        initializeListeners();
    }

    private void initializeListeners() {
        // One VerticalRecyclerListener instance is added to both the row-header and the cell list,
        // so touches on either list reach the same object; the column header gets the horizontal
        // listener.
        mVerticalRecyclerListener = new VerticalRecyclerListener(this);
        mbind.rowHeaderRecycler.addOnItemTouchListener(mVerticalRecyclerListener);
        mbind.cellRecycler.addOnItemTouchListener(mVerticalRecyclerListener);

        mHorizontalRecyclerViewListener = new HorizontalRecyclerListener(this);
        mbind.columnHeaderRecycler.addOnItemTouchListener(mHorizontalRecyclerViewListener);
    }

    /**
     * Picker choices are checked against today at day granularity: a later day is rejected, today
     * is accepted only when one of the four DataTimeUtils windows is open, and any earlier day is
     * accepted.
     */
    private void initPickerView() {
        //时间选择
        pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String tx = dateList.get(options1);
                // Today is formatted as yyyy-MM-dd and parsed back so it compares by day with the
                // picked entry; todayTime is the difference, negative for a future pick and 0 for
                // today.
                long currentTime = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));
                long selectedTime = DateTimeUtils.getDate(tx);
                long todayTime = currentTime - selectedTime;

                if (todayTime < 0) {
                    ToastUtil.show("当前选择的时间暂无数据");
                } else {
                    boolean oneTime = DataTimeUtils.oneTime();
                    boolean twoTime = DataTimeUtils.twoTime();
                    boolean threeTime = DataTimeUtils.threeTime();
                    boolean fourTime = DataTimeUtils.fourTime();

                    // Today with no open window has no data yet, so the toast shows and the
                    // previous date, index and time stay as they were.
                    if (todayTime == 0 && !oneTime && !twoTime && !threeTime && !fourTime) {
                        ToastUtil.show("当前选择的时间暂无数据");
                    } else {
                        // The date and index are stored first, because autoSelectTime and
                        // initDataPresenter both read dataTimes.
                        pickerViewIndex = options1;
                        dataTimes = tx;
                        mbind.dateBar.dateText.setText(dataTimes);
                        // autoSelectTime resets the time buttons for the new day before the
                        // reload.
                        autoSelectTime();
                        initDataPresenter();
                    }

                }
            }
        }).build();
    }

    private void initScreenView() {
        // These ids belong to the host activity's layout, so the views are looked up there rather
        // than in the binding.
        linear_viewpager_title = getActivity().findViewById(R.id.linear_viewpager_title);
        common_head = getActivity().findViewById(R.id.title_bar);
    }

    /**
     * All four views route to onClick, which dispatches by view id.
     */
    public void initListener() {
        mbind.rotationBar.monitorEntry.setOnClickListener(this);
        mbind.linearSymbol.setOnClickListener(this);
        mbind.horizontalScreenImage.setOnClickListener(this);
        mbind.btnVerticalScreen.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Refreshed on each resume so a range changed in the monitor-range screen shows when the
        // user comes back.
        super.onResume();
        mbind.rangeTips.setText(getRangePlateTips());

    }

    /**
     * Builds the range tip from saved preferences: a theater part ("全部战区" or "战区(n)个") followed by
     * a plate part ("、全部板块" or "、板块(n)个"). For example, theater select-all false with 3 saved
     * entries and plate select-all true gives "战区(3)个、全部板块".
     */
    private StringBuilder getRangePlateTips() {
        StringBuilder myrange = new StringBuilder();
        boolean isallselect_zq = SpHelper.getInstance().getBoolean("isallselect_zq_tips", true);
        List<String> koul_zq = SpHelper.getInstance().getObject("list_zhanqu", ArrayList.class);

        // A missing saved list counts the same as select-all.
        if (isallselect_zq || koul_zq == null) {
            myrange.append("全部战区");
        } else {
            if (koul_zq != null)
                myrange.append("战区(" +koul_zq.size() + ")个");
        }
        List<String> koul_hy= null;
        boolean isallselect_plate = false;
        // type_plate, 24 when unset, picks which saved plate list and select-all flag are read;
        // values other than 20 to 24 leave koul_hy null and isallselect_plate false, which still
        // yields the all-plates text.
        int type_plate = SpHelper.getInstance().getInt("type_plate", 24);
        if (type_plate == 20) {
            koul_hy = SpHelper.getInstance().getObject("list_hangye_concept", ArrayList.class);
            isallselect_plate = SpHelper.getInstance().getBoolean("list_concept_isallselect", true);
        }
        else if (type_plate == 21) {
            koul_hy= SpHelper.getInstance().getObject("list_hangye_industry", ArrayList.class);
            isallselect_plate = SpHelper.getInstance().getBoolean("list_industry_isallselect", true);
        }
        else if (type_plate == 22) {
            koul_hy = SpHelper.getInstance().getObject("list_hangye_region", ArrayList.class);
            isallselect_plate = SpHelper.getInstance().getBoolean("list_region_isallselect", true);
        }
        else if (type_plate == 23) {
            koul_hy= SpHelper.getInstance().getObject("list_hangye_style", ArrayList.class);
            isallselect_plate = SpHelper.getInstance().getBoolean("list_style_isallselect", true);
        }
        else if (type_plate == 24) {
            koul_hy= SpHelper.getInstance().getObject("list_hangye_radar", ArrayList.class);
            isallselect_plate = SpHelper.getInstance().getBoolean("list_radar_isallselect", true);
        }

        if (isallselect_plate || koul_hy == null) {
            myrange.append("、全部板块");
        } else {
            if (koul_hy != null)
                myrange.append("、板块(" +koul_hy.size() + ")个");
        }
        return myrange;
    }

    // 跳转至个股
    private void jumpUtilStock(List<StockSelectionRecord.DataBean> data, int position) {
        // The whole current adapter list is turned into symbol-only beans and passed with the
        // tapped position, so the chart screen opens on that stock with the rest of the list
        // alongside; period chooses chart type 9 for Min60 and 2 otherwise, and "i_ldjc" is passed
        // as is.
        List<StockDetailBean> stockDetailBeans = new ArrayList<>();
        for (StockSelectionRecord.DataBean dataDTO : data) {
            StockDetailBean stockDetailBean = new StockDetailBean();
            stockDetailBean.symbol = dataDTO.getSymbol();
            stockDetailBeans.add(stockDetailBean);
        }
        if ("Min60".equals(period)) {
            KlineLandscapeActivity.start(getActivity(), 9, "i_ldjc",
                    stockDetailBeans, position, false, 0);
        } else {
            KlineLandscapeActivity.start(getActivity(), 2, "i_ldjc",
                    stockDetailBeans, position, false, 0);
        }
    }

    /*
       初始化数据
     */
    private void initDataPresenter() {

        // Before reloading, selected tabs are marked selected again in the adapter and every
        // unselected tab has its activity flag cleared; topTabs stays empty until initViewsRadio
        // fills it, and then this loop does nothing.
        for(int i = 0;i< topTabs.size();i++){
            if (topTabs.get(i).isSelect()) {
                topTabsAdapter.setTabSelected(true,i);
            }else{
                topTabs.get(i).setActivity(false);
            }
        }

        //当前页面加载动画
        LoadingDialog.show(getActivity());

        //板块类型
        int type_plate = SpHelper.getInstance().getInt("type_plate",0);

        // The saved monitor range replaces the field on every reload; a missing entry resets it to
        // a single empty string as in initView.
        list_and = SpHelper.getInstance().getObject("list_and",list_and.getClass());
        if (list_and == null) {
            list_and = new ArrayList<String>();
            list_and.add("");
        }

        // The loading dialog shown above is closed by whichever path finishes: an empty record
        // result, initSymbolSort, initDataNotice, onError or onFailure. The record request carries
        // plate type (0 when unset), date, period, time slot, rotation condition, column filters
        // (rotalist) and monitor range, and answers in getStockSelectionRecord.
        presenter.loadStockSelectionRecord(getActivity(),type_plate,dataTimes,"re","rotate",1, period,time,rotate,rotalist, list_and, this);
        // The notice request always lists both period codes as strategy codes, while period still
        // carries the current one; it answers in getStockNotice.
        List<String> strategyCode = new ArrayList<>();
        strategyCode.add("Day1");
        strategyCode.add("Min60");
        presenter.loadStockNotice(getActivity(),dataTimes,"rotate", period,strategyCode,time, this);
    }

    /**
     * 设置 true 给予scrollFlags属性滑动权利，否则直接禁止滑动
     */
    private void banAppBarScroll(boolean isScrollEnable) {
        // Only the first child of the app bar gets scroll flags. Enabled: it scrolls and exits
        // until collapsed, and the bar has no left margin. Disabled: flags 0 pin it and the bar is
        // shifted right by the notch margin, matching the table's landscape margin set in onClick.
        View header = mbind.appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams headerParams = (AppBarLayout.LayoutParams) header.getLayoutParams();
        CoordinatorLayout.LayoutParams appbarParams = (CoordinatorLayout.LayoutParams) mbind.appBarLayout.getLayoutParams();
        if (isScrollEnable) {
            appbarParams.leftMargin = 0;
            headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            header.setLayoutParams(headerParams);
        } else {
            appbarParams.leftMargin = getMarginForNotch();
            headerParams.setScrollFlags(0);

        }
        mbind.appBarLayout.setLayoutParams(appbarParams);
    }

    /*
       初始化雷达指标监听
     */
    private void initViewsRadio() {
        // 小时长线监听
        mbind.cycleBar.cycleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The switch reads the group's current checked id; each cycle button sets period,
                // shows the time bar only for hours, tells the header adapter which mode applies
                // and reloads.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.cycle_hourse_radiobutton://  小时轮动
                        mbind.cycleBar.longTermRadioButton.setChecked(false);
                        mbind.cycleBar.longTermRadioButton.setEnabled(true);
                        period = "Min60";
                        mbind.timeBar.timeLayout.setVisibility(View.VISIBLE);
                        topTabsAdapter.setHourMode(true);
                        initDataPresenter();
                        break;
                    case R.id.cycle_quantification_radiobutton: // 长线轮动
                        mbind.cycleBar.hourRadioButton.setChecked(false);
                        mbind.cycleBar.hourRadioButton.setEnabled(true);
                        period = "Day1";
                        topTabsAdapter.setHourMode(false);
                        mbind.timeBar.timeLayout.setVisibility(View.GONE);
                        initDataPresenter();
                        break;

                }

                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // 分时监听
        mbind.timeBar.timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(group.getCheckedRadioButtonId()){
                    case R.id.cycle_hourse_time10://  10:30 分时
                        // Each slot stores its label as time and reloads; autoSelectTime checks
                        // these same buttons, which lands here whenever the check actually
                        // changes.
                        time = "10:30";
                        initDataPresenter();
                        break;
                    case R.id.cycle_hourse_time11: // 11：30分时
                        time = "11:30";
                        initDataPresenter();
                        break;
                    case R.id.cycle_hourse_time14://  14:00 分时
                        time = "14:00";
                        initDataPresenter();
                        break;
                    case R.id.cycle_hourse_time15://  15：00分时
                        time = "15:00";
                        initDataPresenter();
                        break;


                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // 轮动条件监听
        mbind.rotationBar.rotationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(group.getCheckedRadioButtonId()){
                    // Each rotation button unchecks the other three, stores its rotate value and
                    // reloads; the values sent are rotate_20, rotate_90, rotate_0 and rotate_10
                    // for the industry, stock, all and theater buttons.
                    case R.id.industry_rotation_rotation://  行业轮动
                        mbind.rotationBar.allRotation.setChecked(false);
                        mbind.rotationBar.allRotation.setEnabled(true);

                        mbind.rotationBar.theaterRotation.setChecked(false);
                        mbind.rotationBar.theaterRotation.setEnabled(true);

                        mbind.rotationBar.stockRotation.setChecked(false);
                        mbind.rotationBar.stockRotation.setEnabled(true);

                        rotate = "rotate_20";
                        initDataPresenter();
                        break;
                    case R.id.stock_rotation_rotation://个股轮动
                        mbind.rotationBar.allRotation.setChecked(false);
                        mbind.rotationBar.allRotation.setEnabled(true);

                        mbind.rotationBar.theaterRotation.setChecked(false);
                        mbind.rotationBar.theaterRotation.setEnabled(true);

                        mbind.rotationBar.industryRotation.setChecked(false);
                        mbind.rotationBar.industryRotation.setEnabled(true);

                        rotate = "rotate_90";
                        initDataPresenter();
                        break;
                    case R.id.radiobutton_all: //综合轮动
                        mbind.rotationBar.theaterRotation.setChecked(false);
                        mbind.rotationBar.theaterRotation.setEnabled(true);

                        mbind.rotationBar.industryRotation.setChecked(false);
                        mbind.rotationBar.industryRotation.setEnabled(true);

                        mbind.rotationBar.stockRotation.setChecked(false);
                        mbind.rotationBar.stockRotation.setEnabled(true);

                        rotate = "rotate_0";
                        initDataPresenter();
                        break;
                    case R.id.radiobutton_theater_rotation://战区轮动
                        mbind.rotationBar.allRotation.setChecked(false);
                        mbind.rotationBar.allRotation.setEnabled(true);

                        mbind.rotationBar.industryRotation.setChecked(false);
                        mbind.rotationBar.industryRotation.setEnabled(true);

                        mbind.rotationBar.stockRotation.setChecked(false);
                        mbind.rotationBar.stockRotation.setEnabled(true);

                        rotate = "rotate_10";
                        initDataPresenter();
                        break;

                }

                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // 监听动画抽屉
        mbind.slidingDrawer.setOnDrawerOpenListener((SlidingDrawer.OnDrawerOpenListener) () -> {
            // Opening swaps the arrow to the down icon, shows the host mask and makes the drawer
            // clickable; the close listener below reverses all three.
            mbind.drawerHandle.arrowImage.setBackgroundResource(R.mipmap.hostpos_down);
            if (activity != null) {
                activity.setViewMaskShow(true);
            }

            mbind.slidingDrawer.setClickable(true);
        });

        mbind.slidingDrawer.setOnDrawerCloseListener((SlidingDrawer.OnDrawerCloseListener) () -> {
            mbind.drawerHandle.arrowImage.setBackgroundResource(R.mipmap.hostpos_up);
            if (activity != null) {
                activity.setViewMaskShow(false);
            }

            mbind.slidingDrawer.setClickable(false);
        });

        // TOP 表格的点击事件
        topTabs = getTitleList();
        // topTabs, built just above, is a second title list separate from the one given to
        // topTabsAdapter and holds the sort state by index: 0 radar, 1 industry core, 2 to 5
        // filter columns, 6 to 12 sortable value columns, 13 entry reason. These indices assume a
        // cycle button is checked, which initView ensures.
        topTabsAdapter.setOnTopTabSelectListener(new TopTabsAdapter2.OnTopTabSelectListener() {
            @Override
            public void onSortSelected(List<TopTabsBean> data, int position,boolean isChecked,boolean isActivity) {

                // A header sort replaces name sorting: the three name flags return to their
                // initial values and the name column's icon and colour are reset.
                issSymbol = true;
                issSymbolSwitch = true;
                SymbolSwitch = false;

                mbind.symbolSortIcon.setVisibility(View.GONE);
                mbind.symbolTitle.setTextColor(Color.parseColor("#999999"));

                // isActivity is stored as the tab's selected state; initDataListNew reads it after
                // a reload to find the sort to apply again.
                topTabs.get(position).setSelect(isActivity);
                itemSelectedSort(position,isChecked);

            }

            @Override
            public void onFilterChecked(List<TopTabsBean> data, int position,boolean isChecked) {

                // Only columns 2 to 5 act as server-side filters; other positions are ignored
                // here.
                if(position == 2){
                    SortSelection(2,isChecked);
                }else if(position == 3){
                    SortSelection(3,isChecked);
                }else if(position == 4){
                    SortSelection(4,isChecked);
                }else if(position == 5){
                    SortSelection(5,isChecked);
                }
            }
        });

        // 左边个股股票点击事件
        adapterLeft.setOnLeftStockClickListener(new LeftStockAdapter2.OnLeftStockClickListener() {
            @Override
            public void onStockClick(StockSelectionRecord.DataBean data, int position) {
                // Each side passes its own adapter's list; since initSymbolSort gives both
                // adapters the same list, the position names the same row.
                jumpUtilStock(adapterLeft.getData(), position);
            }
        });

        // 右边个股股票点击事件
        myRightAdapter.setOnRightStockClickListener(new RightStockAdapter2.OnRightStockClickListener() {
            @Override
            public void onStockClick(StockSelectionRecord.DataBean data, int position) {
                jumpUtilStock(myRightAdapter.getData(), position);
            }
        });
    }

    @Override
    public void getTradeDate(List<String> data) {
        // An empty date list leaves dateList and the picker untouched and no date is chosen.
        if (EmptyCheckUtil.isEmpty(data)) {
            return;
        }
        initDateList(data);
    }

    /**
     * 通过返回的日期列表设置日期选中
     */
    private void initDateList(List<String> dateLists) {
        // Server dates in yyyyMMdd become yyyy-MM-dd, the form used for display, for comparison
        // with today and in the requests.
        dateList.clear();
        for (int i=0; i<dateLists.size(); i++) {
            String data = DateTimeUtils.formatDate(dateLists.get(i), "yyyyMMdd", "yyyy-MM-dd");
            dateList.add(data);
        }
        pvOptions.setPicker(dateList);
        autoSelectDate();
    }

    /**
     * 日期自动选择
     */
    private void autoSelectDate() {
        // Scans from the last entry backward and takes the first usable date: any earlier day,
        // today when a DataTimeUtils window is open, or else the entry just before today. Future
        // entries are skipped. For a list [a, b, today] with no window open, b at index 1 is
        // chosen; with a window open, today at index 2.
        String tx = "";
        long currentTime = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));
        for (int i=dateList.size()-1; i>=0; i--) {
            long selectedTime = DateTimeUtils.getDate(dateList.get(i));

            //非当前时间
            if ( selectedTime != currentTime) {
                if ( selectedTime < currentTime) {
                    tx = dateList.get(i);
                    pickerViewIndex = i;
                    break;
                }

                continue;
            }

            //当前时间
            boolean oneTime =DataTimeUtils.oneTime();
            boolean twoTime = DataTimeUtils.twoTime();
            boolean threeTime = DataTimeUtils.threeTime();
            boolean fourTime = DataTimeUtils.fourTime();
            if (oneTime || twoTime || threeTime || fourTime) {
                tx = dateList.get(i);
                pickerViewIndex = i;
                break;
            }

            // At index 0 there is no earlier entry, so the loop ends with tx empty.
            if (i != 0) {
                tx = dateList.get(i-1);
                pickerViewIndex = i-1;
                break;
            }

        }
        // Nothing usable was found: the user must pick a date by hand and dataTimes stays unset.
        if (TextUtils.isEmpty(tx)) {
            ToastUtil.show("请手动选择时间");
            return;
        }

        mbind.dateBar.dateText.setText(tx);
        dataTimes = tx;
        // No reload is started here; autoSelectTime's button checks drive it through the time
        // group listener when a check changes.
        autoSelectTime();
    }

    /**
     * 日期自动选择初始化分时时间
     */
    private void autoSelectTime() {
        // Time slots follow the chosen day: a past day enables all four and picks 15:00; today
        // enables slots up to the first open DataTimeUtils window and checks that slot, disabling
        // later ones; a future day changes nothing.
        long currentTime = DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(), "yyyy-MM-dd"));
        long selectedTime = DateTimeUtils.getDate(dataTimes);
        long todayTime = currentTime - selectedTime;

        if (todayTime > 0) {
            mbind.timeBar.time1030.setEnabled(true);
            mbind.timeBar.time1130.setEnabled(true);
            mbind.timeBar.time1400.setEnabled(true);
            mbind.timeBar.time1500.setEnabled(true);
            mbind.timeBar.time1500.setChecked(true);
            // For past days time is set directly; for today it is left to the time group listener
            // fired by setChecked.
            time = "15:00";
            if (TextUtils.isEmpty(time)) {
                mbind.timeBar.time1500.setChecked(true);
                time = mbind.timeBar.time1500.getText().toString();
            }
        } else if (todayTime == 0) {
            boolean oneTime = DataTimeUtils.oneTime();
            boolean twoTime = DataTimeUtils.twoTime();
            boolean threeTime = DataTimeUtils.threeTime();
            boolean fourTime = DataTimeUtils.fourTime();
            // oneTime to fourTime are tested in order and the first true one wins; for example
            // twoTime alone enables 10:30 and 11:30 and checks 11:30.
            if (oneTime) {

                mbind.timeBar.time1030.setEnabled(true);
                mbind.timeBar.time1130.setEnabled(false);
                mbind.timeBar.time1400.setEnabled(false);
                mbind.timeBar.time1500.setEnabled(false);
                mbind.timeBar.time1030.setChecked(true);
            } else if (twoTime) {

                mbind.timeBar.time1030.setEnabled(true);
                mbind.timeBar.time1130.setEnabled(true);
                mbind.timeBar.time1400.setEnabled(false);
                mbind.timeBar.time1500.setEnabled(false);
                mbind.timeBar.time1130.setChecked(true);
            } else if (threeTime) {

                mbind.timeBar.time1030.setEnabled(true);
                mbind.timeBar.time1130.setEnabled(true);
                mbind.timeBar.time1400.setEnabled(true);
                mbind.timeBar.time1500.setEnabled(false);
                mbind.timeBar.time1400.setChecked(true);
            } else if (fourTime) {

                mbind.timeBar.time1030.setEnabled(true);
                mbind.timeBar.time1130.setEnabled(true);
                mbind.timeBar.time1400.setEnabled(true);
                mbind.timeBar.time1500.setEnabled(true);
                mbind.timeBar.time1500.setChecked(true);
            } else {
                ToastUtil.show("当前选择的时间暂无数据");
            }
        }
    }

    @Override
    public void getStockSelectionRecord(StockSelectionRecord data) {
        // The binding view is checked before use, and a null or empty record list swaps the table
        // for the empty view; only non-empty data goes on to quote enrichment.
        if (mbind.tableContainer == null) {
            return;
        }
        if (data.getData() == null || (data.getData() != null && data.getData().size() == 0)) {
            mbind.tableContainer.setVisibility(View.GONE);
            mbind.emptyLayout.setVisibility(View.VISIBLE);
            // The dialog is closed here because initSymbolSort, the other place that closes it for
            // records, is not reached on empty data.
            LoadingDialog.dismiss(1000);
        } else {
            mbind.tableContainer.setVisibility(View.VISIBLE);
            mbind.emptyLayout.setVisibility(View.GONE);
            initDataListNew(data);
        }
    }

    @Override
    public void getStockNotice(HostposStockNotice data) {
        initDataNotice(data);
    }

    /**
     * Records are turned into (market id, code) pairs for requestSymbols; the returned quotes are
     * merged into the rows, the rows become sortData, and the active sort is applied again on the
     * main thread.
     */
    private void initDataListNew(StockSelectionRecord data) {
        sortData.clear();
        sortDataone.clear();
        sortDatatow.clear();

        List<SimpleStock> stocks = new ArrayList<>();
        for (int j = 0; j < data.getData().size(); j++) {
            StockSelectionRecord.DataBean dataDTO = data.getData().get(j);
            // A row without market id gets the placeholder name "--", and getMarketId gives it -1.
            if (TextUtils.isEmpty(dataDTO.getDzMarketId())) {
                data.getData().get(j).setSmybolName("--");
            }
            int marketId = getMarketId(dataDTO.getDzMarketId());
            String symbol = dataDTO.getSymbol();

            // Only the part before the first '.' is sent as the code, the same key part that
            // optionalDataProcessor builds.
            if (symbol.indexOf(".") != -1) {
                symbol = symbol.substring(0, symbol.indexOf("."));
            }

            SimpleStock simpleStock = new SimpleStock(marketId, symbol);
            stocks.add(simpleStock);
        }
        mPresenter.requestSymbols(stocks, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> items, int refreshType, String dataType) {
                super.onUpdateDataList(items, refreshType, dataType);
                //添加过滤数据
                optionalDataProcessor(items, data.getData());
                // sortData is the response list itself after merging, not a copy.
                sortData = data.getData();

                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        // 20 marks no selection and is above any tab index (at most 13); if
                        // several tabs are selected, the last one wins.
                        int selectFlag = 20;

                        for(int i=0;i< topTabs.size();i++){
                            boolean isActivity = topTabs.get(i).isActivity();
                            boolean isSelect = topTabs.get(i).isSelect();
                            boolean isSelectTrue = topTabs.get(i).isSelectTrue();

                            if(isSelect){
                                selectFlag = i;
                            }
                        }

                        // A selected tab is sorted again with its stored direction, for example
                        // tab 9 with isSelectTrue false runs itemSelectedSort(9,false) and so type
                        // 11. With no tab selected, an active name sort is applied again in its
                        // current direction, and otherwise type 18 shows server order.
                        if(selectFlag != 20){
                            if(!SymbolSwitch){
                                itemSelectedSort(selectFlag,topTabs.get(selectFlag).isSelectTrue());
                            }

                        }else{
                            if(SymbolSwitch){
                                if(issSymbol){
                                    if(issSymbolSwitch){
                                        initSymbolSort(1);
                                    }else{
                                        initSymbolSort(0);
                                    }
                                }
                            }else{
                                // 乱序
                                initSymbolSort(18);
                            }
                        }
                    }
                });


            }
        });
    }

    /**
     * Merges quotes into records by a "code-market" key, for example a row with symbol "123.X" and
     * dzMarketId "1,2" looks up "123-1". Rows without a matching quote keep their values except
     * dZsymbol, which is set to the stripped code; if either list is empty nothing changes.
     */
    private void optionalDataProcessor(List<Symbol> items, List<StockSelectionRecord.DataBean> data) {
        if (EmptyCheckUtil.isEmpty(items) || EmptyCheckUtil.isEmpty(data)) {
            return;
        }

        Map<String, Symbol> optionals = new HashMap<>();
        for (Symbol symbol : items) {
            optionals.put(symbol.code + "-" + symbol.market, symbol);
        }

        for (int i = 0; i < data.size(); i++) {
            StockSelectionRecord.DataBean listOptional = data.get(i);
            int indexof = listOptional.getSymbol().indexOf(".");
            // The part before '.' is kept. A symbol without '.' is used whole.
            String symbols = indexof != -1 ? listOptional.getSymbol().substring(0, indexof) : listOptional.getSymbol();
            listOptional.setdZsymbol(symbols);
            int marketId = getMarketId(listOptional.getDzMarketId());

            Symbol symbol = optionals.get(symbols + "-" + marketId);
            if (symbol != null) {
                String name = symbol.name;

                // Change percent comes from price and previous close through QuoteUtils; the
                // turnover rate is stored as the quote gives it.
                double tradeRate = symbol.tradeRate;
                String value = QuoteUtils.getValueWithPercent(tradeRate, 2);

                double lastPrice = symbol.price;
                double lastClose = symbol.lastClose;

                listOptional.setSmybol_price(lastPrice);
                listOptional.setSmybolName(name);
                listOptional.setTurnover_rate(tradeRate);
                listOptional.setUp_down_range(QuoteUtils.getChangPercent(lastPrice,lastClose));
                // On a match dZsymbol is overwritten with the quote's own code.
                listOptional.setdZsymbol(symbol.code);
            }
        }
    }

    private void initDataNotice(HostposStockNotice data) {
        // The drawer count shows the number of notices, 0 when the list is missing or empty.
        if (data.getData() == null || (data.getData() != null && data.getData().size() == 0)) {
            //无数据

            mbind.drawerHandle.countText.setText(String.valueOf(0));
            mbind.noticeContent.emptyView.setVisibility(View.VISIBLE);
            mbind.noticeContent.noticeList.setVisibility(View.GONE);
            LoadingDialog.dismiss(1000);

        } else {
            //有数据
            mbind.drawerHandle.countText.setText(String.valueOf(data.getData().size()));
            mbind.noticeContent.emptyView.setVisibility(View.GONE);
            mbind.noticeContent.noticeList.setVisibility(View.VISIBLE);

            // Same pairing as for records: stripped code plus first market id, -1 when the market
            // id is missing.
            List<SimpleStock> stocks = new ArrayList<>();
            for (int j = 0; j < data.getData().size(); j++) {
                HostposStockNotice.DataBean dataDTO = data.getData().get(j);
                int marketId = getMarketId(dataDTO.getDzMarketId());
                String symbol = dataDTO.getSymbol();

                if (symbol.indexOf(".") != -1) {
                    symbol = symbol.substring(0, symbol.indexOf("."));
                }
                // Without market id the notice gets the placeholder name and the stripped code as
                // display symbol; handleHotDatas overwrites both if a quote still matches.
                if (TextUtils.isEmpty(dataDTO.getDzMarketId())) {
                    data.getData().get(j).setSymbolName("--");
                    data.getData().get(j).setDzSymbol(symbol);
                }

                SimpleStock simpleStock = new SimpleStock(marketId, symbol);
                stocks.add(simpleStock);
            }

            mPresenter.requestSymbols(stocks, new ListCallbackAdapter<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> items, int refreshType, String dataType) {
                //添加过滤中数据
                super.onUpdateDataList(items, refreshType, dataType);
                handleHotDatas(items, data);

                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh adapter over the enriched notice list is built on the main
                        // thread each time; the null check skips binding if the list view is gone.
                        hostposNoticeAdapter = new HostposNoticeAdapter(getActivity(), data.getData());
                        if (mbind.noticeContent.noticeList == null)return;
                        mbind.noticeContent.noticeList.setAdapter(hostposNoticeAdapter);
                    }
                });
            }
        });

            // The dialog is closed right after the quote request is sent, without waiting for its
            // result.
            LoadingDialog.dismiss(1000);

            // Tapping a notice opens the chart over all notices in the adapter, starting at the
            // tapped one; chart type follows period as in jumpUtilStock.
            mbind.noticeContent.noticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HostposStockNotice.DataBean item = (HostposStockNotice.DataBean) parent.getAdapter().getItem(position);
                    List<StockDetailBean> stockDetailBeans = new ArrayList<>();
                    for (int j =0;j<parent.getAdapter().getCount();j++) {
                        HostposStockNotice.DataBean DataItem = (HostposStockNotice.DataBean) parent.getAdapter().getItem(j);
                        StockDetailBean stockDetailBean = new StockDetailBean();
                        stockDetailBean.symbol = DataItem.getSymbol();
                        stockDetailBeans.add(stockDetailBean);
                    }
                    if ("Min60".equals(period)) {
                        KlineLandscapeActivity.start(getActivity(), 9, "i_ldjc",
                                stockDetailBeans, position, false, 0);
                    } else {
                        KlineLandscapeActivity.start(getActivity(), 2, "i_ldjc",
                                stockDetailBeans, position, false, 0);
                    }

                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }

    }

    /**
     * Fills name, code, trade code and market into notices whose stripped code and first market id
     * match a quote; missing inputs return early and leave the notices as they are.
     */
    private void handleHotDatas(List<Symbol> items, HostposStockNotice hotspotStockNotice) {
        if (EmptyCheckUtil.isEmpty(items) || EmptyCheckUtil.isEmpty(hotspotStockNotice) || EmptyCheckUtil.isEmpty(hotspotStockNotice.getData())) {
            return;
        }

        Map<String, Symbol> optionals = new HashMap<>();
        for (Symbol symbol : items) {
            optionals.put(symbol.code + "-" + symbol.market, symbol);
        }

        for (int i = 0; i < hotspotStockNotice.getData().size(); i++) {
            HostposStockNotice.DataBean listOptional = hotspotStockNotice.getData().get(i);
            // Same rule as optionalDataProcessor: the part before '.' (or the whole symbol) is
            // matched by code and first market id.
            int indexof = listOptional.getSymbol().indexOf(".");
            String symbols = indexof != -1 ? listOptional.getSymbol().substring(0, indexof) : listOptional.getSymbol();

            int marketId = getMarketId(listOptional.getDzMarketId());
            Symbol symbol = optionals.get(symbols + "-" + marketId);

            if (symbol != null) {
                listOptional.setSymbolName(symbol.name);
                listOptional.setDzSymbol(symbol.code);
                listOptional.setDzTradeCode(symbol.tradeCode);
                listOptional.setDzMarket(symbol.market);
            }
        }
    }

    // top数据
    private List<TopTabsBean> getTitleList() {
        // Fourteen titles when either cycle button is checked; column 5 reads hour or long-term
        // decision. itemSelectedSort, onFilterChecked and the name click depend on this index
        // order.
        List<String> titleLists = new ArrayList<>(14);

        titleLists.add("雷达属性");
        titleLists.add("行业核心");
        titleLists.add("对战区");
        titleLists.add("对行业");
        titleLists.add("对基准");
        if (mbind.cycleBar.hourRadioButton.isChecked()) {
            titleLists.add("小时决策");
        }else if (mbind.cycleBar.longTermRadioButton.isChecked()) {
            titleLists.add("长线决策");
        }
        titleLists.add("量能活跃");
        titleLists.add("股价活跃");
        titleLists.add("现价");
        titleLists.add("涨跌幅");
        titleLists.add("换手率");
        titleLists.add("所属战区");
        titleLists.add("所属行业");
        titleLists.add("入池原因");

        List<TopTabsBean> titleDatas = new ArrayList<>();
        for (int j=0; j<titleLists.size(); j++) {
            TopTabsBean topTabs = new TopTabsBean();
            topTabs.setTopTabsTitle(titleLists.get(j));
            titleDatas.add(topTabs);
        }
        return titleDatas;
    }

    /**
     * Only the first comma-separated part counts: "1,2" gives 1, "3" gives 3, null or empty gives
     * -1. A non-numeric value makes parseInt throw NumberFormatException.
     */
    public int getMarketId(String dzMarketId) {
        if (TextUtils.isEmpty(dzMarketId)) {
            return -1;
        }

        if (dzMarketId.contains(",")) {
            return Integer.parseInt(dzMarketId.split(",")[0]);
        }

        return Integer.parseInt(dzMarketId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range is cleared for every result; only the matching request and result codes bring
        // a new list, which is also saved so the next initDataPresenter reads the same value back.
        list_and.clear();
        if (resultCode == HOTS_REQUEST_RESULT_CODE  && requestCode == HOTS_REQUEST_CODE) {
            list_and = data.getStringArrayListExtra("list_and");
            SpHelper.getInstance().putObject("list_and", list_and);

            for (int i =0;i<list_and.size();i++){
                LogUtil.e("ssssss", "ssssss" + list_and.get(i));
            }
            initDataPresenter();
        }
    }

    /**
     * Request code used to start MonitorRangeActivity, and below it the result code it must return
     * for onActivityResult to take the new range.
     */
    public static final int HOTS_REQUEST_CODE = 1001;
    public static final int HOTS_REQUEST_RESULT_CODE = 1002;

    /**
     * Maps a header column and direction to a sortType: isflag true gives the descending code of
     * each pair, false the ascending one, for example column 8 (price) gives 8 for true and 9 for
     * false. Columns 2 to 5 and 13 have no sort.
     */
    private void itemSelectedSort(int position,boolean isflag){

        // 雷达属性排序
        if(position == 0 && isflag){
            initSymbolSort(2);
        }else if(position == 0 && !isflag){
            initSymbolSort(3);
        }
        // 核心行业排序
        else if(position == 1 && isflag){
            initSymbolSort(19);
        }else if(position == 1 && !isflag){
            initSymbolSort(20);
        }

        // 量能活跃排序
        else if(position == 6 && isflag){
            initSymbolSort(4);
        }else if(position == 6 && !isflag){
            initSymbolSort(5);
        }
        // 股价活跃排序
        else if(position == 7 && isflag){
            initSymbolSort(6);
        }else if(position == 7 && !isflag){
            initSymbolSort(7);
        }
        // 现价
        else if(position == 8 && isflag){
            initSymbolSort(8);
        }else if(position == 8 && !isflag){
            initSymbolSort(9);
        }
        // 涨跌幅
        else if(position == 9 && isflag){
            initSymbolSort(10);
        }else if(position == 9 && !isflag){
            initSymbolSort(11);
        }
        // 换手率
        else if(position == 10 && isflag){
            initSymbolSort(12);
        }else if(position == 10 && !isflag){
            initSymbolSort(13);
        }
        // 所属战区
        else if(position == 11 && isflag){
            initSymbolSort(14);
        }else if(position == 11 && !isflag){
            initSymbolSort(15);
        }
        // 所属行业
        else if(position == 12 && isflag){
            initSymbolSort(16);
        }else if(position == 12 && !isflag){
            initSymbolSort(17);
        }

    }

    /**
     * Working list handed to both adapters; each sort clears it and refills it from sortData, so
     * the same list object is reused.
     */
    private List<StockSelectionRecord.DataBean> sortDataList = new ArrayList<>();

    // 按排序类型对原始数据排序，并刷新左右两侧列表
    private void initSymbolSort(int sortType) {

        // 复制原始数据
        sortDataList.clear();
        // Sorting a copy keeps sortData in server order. Collections.sort is stable, so rows that
        // compare equal keep their server order, which is how type 18 leaves the order unchanged.
        sortDataList.addAll(sortData);

        // 根据排序类型比较
        Collections.sort(sortDataList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                StockSelectionRecord.DataBean bean1 = (StockSelectionRecord.DataBean) o1;
                StockSelectionRecord.DataBean bean2 = (StockSelectionRecord.DataBean) o2;
                return compareBeans(bean1, bean2);
            }


            // Each sortType picks one key; the descending types (0, 2, 4 up to 16, and 19) return
            // -1 when bean1's key is larger. Missing keys get sentinels, low for descending and
            // high for ascending, so those rows go to the end.
            public int compareBeans(StockSelectionRecord.DataBean bean1, StockSelectionRecord.DataBean bean2) {
                Collator.getInstance(Locale.CHINA);
                // 名称首字母降序
                if(sortType == 0){
                    if(bean1.getSmybolName() == null && bean2.getSmybolName() == null){
                        return 0;
                    }
                    // With both names non-empty only the first character is compared. A character
                    // above 128 is replaced by the first letter of its first lowercase, toneless
                    // pinyin reading; others keep their own code, so a leading Latin capital such
                    // as 'Z' (90) counts below pinyin 'a' (97).
                    if(bean1.getSmybolName()!= null&& !TextUtils.isEmpty(bean1.getSmybolName())&&bean2.getSmybolName()!=null&& !TextUtils.isEmpty(bean2.getSmybolName())) {
                        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                        // Indexing [0] is reached only after both names passed the non-empty check
                        // above.
                        char s1 = bean1.getSmybolName().toCharArray()[0];
                        char s2 = bean2.getSmybolName().toCharArray()[0];
                        char c = s1;

                        if (s1 > 128) {
                            try {
                                // Only the first reading of a character with several pinyin
                                // readings is used.
                                c = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(s1, format)[0].toCharArray()[0];
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }

                        char p = s2;

                        if (s2 > 128) {
                            try {
                                p = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(s2, format)[0].toCharArray()[0];
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }

                        // Larger letter first, so a name mapped to 'z' comes before one mapped to
                        // 'a'.
                        if (c > p) {
                            return -1;
                        } else if (c < p) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }else{
                        // With one or both names empty, empty names go after non-empty ones and
                        // two empty names compare equal.
                        return TextUtils.isEmpty(bean1.getSmybolName()) ? (TextUtils.isEmpty(bean2.getSmybolName()) ? 0 : 1) : -1;
                    }
                }else if(sortType == 1){
                    // 名称首字母升序

                    if(bean1.getSmybolName() == null && bean2.getSmybolName() == null){
                        return 0;
                    }
                    // Same first-letter key as type 0 with the result reversed; empty names still
                    // go last.
                    if(bean1.getSmybolName()!= null&& !TextUtils.isEmpty(bean1.getSmybolName())&&bean2.getSmybolName()!=null&& !TextUtils.isEmpty(bean2.getSmybolName())) {
                        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                        char s1 = bean1.getSmybolName().toCharArray()[0];
                        char s2 = bean2.getSmybolName().toCharArray()[0];
                        char c = s1;

                        if (s1 > 128) {
                            try {
                                c = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(s1, format)[0].toCharArray()[0];
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }

                        char p = s2;

                        if (s2 > 128) {
                            try {
                                p = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(s2, format)[0].toCharArray()[0];
                            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                e.printStackTrace();
                            }
                        }
                        if (c > p) {
                            return 1;
                        } else if (c < p) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }else{
                        return TextUtils.isEmpty(bean1.getSmybolName()) ? (TextUtils.isEmpty(bean2.getSmybolName()) ? 0 : 1) : -1;
                    }
                }else if(sortType == 2){
                    // 雷达降序

                    double sortSymbol1 = 0,sortSymbol2 = 0;

                    // The radar key is the char code of the first letter from
                    // PinYinUtil.getFirstSpell of the first radar summary title, uppercased; rows
                    // without a summary or title keep 0 and go last in this descending order.
                    if (!EmptyCheckUtil.isEmpty(bean1.getRadarSummary())) {
                        if (!EmptyCheckUtil.isEmpty(bean1.getRadarSummary().get(0).getTitle())) {
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getRadarSummary().get(0).getTitle()).toUpperCase();
                            sortSymbol1 = pinyinLetter.charAt(0);
                        }

                    }
                    if (!EmptyCheckUtil.isEmpty(bean2.getRadarSummary())) {
                        if (!EmptyCheckUtil.isEmpty(bean2.getRadarSummary().get(0).getTitle())) {
                            String pinyinLetter2 = PinYinUtil.getFirstSpell(bean2.getRadarSummary().get(0).getTitle()).toUpperCase(); //汉字转换拼音
                            sortSymbol2 = pinyinLetter2.charAt(0);
                        }

                    }

                    if(sortSymbol1 > sortSymbol2){
                        return -1;
                    }else if(sortSymbol1 < sortSymbol2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if(sortType == 3){

                    // 雷达升序
                    double sortSymbol1 = 100,sortSymbol2 = 100;

                    // Ascending radar order starts missing keys at 100, above 'Z' (90), so rows
                    // without a title go last.
                    if (!EmptyCheckUtil.isEmpty(bean1.getRadarSummary())) {
                        if (!EmptyCheckUtil.isEmpty(bean1.getRadarSummary().get(0).getTitle())) {
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getRadarSummary().get(0).getTitle()).toUpperCase();
                            sortSymbol1 = pinyinLetter.charAt(0);
                        }

                    }
                    if (!EmptyCheckUtil.isEmpty(bean2.getRadarSummary())) {
                        if (!EmptyCheckUtil.isEmpty(bean2.getRadarSummary().get(0).getTitle())) {
                            String pinyinLetter2 = PinYinUtil.getFirstSpell(bean2.getRadarSummary().get(0).getTitle()).toUpperCase(); //汉字转换拼音
                            sortSymbol2 = pinyinLetter2.charAt(0);
                        }

                    }

                    if(sortSymbol1 < sortSymbol2){
                        return -1;
                    }else if(sortSymbol1 > sortSymbol2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 4){

                    // 量能活跃降序

                    String s1 = null,s2 = null;
                    double key1,key2;
                    // The key is the scoreTips of the score entry with code "i_lnhy", parsed as a
                    // double; with several such entries the last wins. A row without one gets
                    // -100000, so in this descending order a score of 3.5 comes before it.
                    for (int k = 0; k < bean1.getScores().size(); k++) {
                        if (bean1.getScores().get(k).getCodeX().equals("i_lnhy")) {
                            s1 = bean1.getScores().get(k).getScoreTips();
                        }
                    }
                    for (int k = 0; k < bean2.getScores().size(); k++) {
                        if (bean2.getScores().get(k).getCodeX().equals("i_lnhy")) {
                            s2 = bean2.getScores().get(k).getScoreTips();
                        }
                    }

                    if(TextUtils.isEmpty(s1)){
                        key1 = -100000;
                    }else{
                        key1 = Double.valueOf(s1);
                    }

                    if(TextUtils.isEmpty(s2)){
                        key2 = -100000;
                    }else{
                        key2 = Double.valueOf(s2);
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 5){

                    // 量能活跃升序
                    String s1 = null,s2 = null;
                    double key1,key2;
                    for (int k = 0; k < bean1.getScores().size(); k++) {
                        if (bean1.getScores().get(k).getCodeX().equals("i_lnhy")) {
                            s1 = bean1.getScores().get(k).getScoreTips();
                        }
                    }
                    for (int k = 0; k < bean2.getScores().size(); k++) {
                        if (bean2.getScores().get(k).getCodeX().equals("i_lnhy")) {
                            s2 = bean2.getScores().get(k).getScoreTips();
                        }
                    }

                    // Ascending uses +100000 for a missing score, so such rows still go last.
                    if(TextUtils.isEmpty(s1)){
                        key1 = 100000;
                    }else{
                        key1 = Double.valueOf(s1);
                    }

                    if(TextUtils.isEmpty(s2)){
                        key2 = 100000;
                    }else{
                        key2 = Double.valueOf(s2);
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 6){

                    // 股价活跃降序

                    String s1 = null,s2 = null;
                    double key1,key2;
                    // Same as type 4 but over the "i_gjhy" score entry.
                    for (int k = 0; k < bean1.getScores().size(); k++) {
                        if (bean1.getScores().get(k).getCodeX().equals("i_gjhy")) {
                            s1 = bean1.getScores().get(k).getScoreTips();
                        }
                    }
                    for (int k = 0; k < bean2.getScores().size(); k++) {
                        if (bean2.getScores().get(k).getCodeX().equals("i_gjhy")) {
                            s2 = bean2.getScores().get(k).getScoreTips();
                        }
                    }

                    if(TextUtils.isEmpty(s1)){
                        key1 = -100000;
                    }else{
                        key1 = Double.valueOf(s1);
                    }

                    if(TextUtils.isEmpty(s2)){
                        key2 = -100000;
                    }else{
                        key2 = Double.valueOf(s2);
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 7){
                    // 股价活跃升序

                    String s1 = null,s2 = null;
                    double key1,key2;
                    // Ascending counterpart of type 6, with +100000 for a missing score.
                    for (int k = 0; k < bean1.getScores().size(); k++) {
                        if (bean1.getScores().get(k).getCodeX().equals("i_gjhy")) {
                            s1 = bean1.getScores().get(k).getScoreTips();
                        }
                    }
                    for (int k = 0; k < bean2.getScores().size(); k++) {
                        if (bean2.getScores().get(k).getCodeX().equals("i_gjhy")) {
                            s2 = bean2.getScores().get(k).getScoreTips();
                        }
                    }

                    if(TextUtils.isEmpty(s1)){
                        key1 = 100000;
                    }else{
                        key1 = Double.valueOf(s1);
                    }

                    if(TextUtils.isEmpty(s2)){
                        key2 = 100000;
                    }else{
                        key2 = Double.valueOf(s2);
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 8){

                    // 现价降序

                    double key1,key2;

                    // A NaN price becomes -100000, so such rows fall to the bottom of this
                    // descending order.
                    if(Double.isNaN(bean1.getSmybol_price())){
                        key1 = -100000;
                    }else{
                        key1 = bean1.getSmybol_price();
                    }

                    if(Double.isNaN(bean2.getSmybol_price())){
                        key2 = -100000;
                    }else{
                        key2 = bean2.getSmybol_price();
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 9){
                    // 现价升序
                    double key1,key2;

                    // In ascending price order a NaN price counts as 100000, so such rows sink
                    // to the bottom.
                    if(Double.isNaN(bean1.getSmybol_price())){
                        key1 = 100000;
                    }else{
                        key1 = bean1.getSmybol_price();
                    }

                    if(Double.isNaN(bean2.getSmybol_price())){
                        key2 = 100000;
                    }else{
                        key2 = bean2.getSmybol_price();
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }

                } else if (sortType == 10){

                    // 涨跌幅降序

                    double key1,key2;

                    // Change percent is the value set by optionalDataProcessor; NaN becomes
                    // -100000 here and +100000 in type 11, so rows lacking it go last both ways.
                    if(Double.isNaN(bean1.getUp_down_range())){
                        key1 = -100000;
                    }else{
                        key1 = bean1.getUp_down_range();
                    }

                    if(Double.isNaN(bean2.getUp_down_range())){
                        key2 = -100000;
                    }else{
                        key2 = bean2.getUp_down_range();
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                } else if (sortType == 11){

                    // 涨跌幅升序
                    double key1,key2;

                    if(Double.isNaN(bean1.getUp_down_range())){
                        key1 = 100000;
                    }else{
                        key1 = bean1.getUp_down_range();
                    }


                    if(Double.isNaN(bean2.getUp_down_range())){
                        key2 = 100000;
                    }else{
                        key2 = bean2.getUp_down_range();
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }
                }else if (sortType == 12){

                    // 换手率降序

                    double key1,key2;

                    // Turnover rate follows the same NaN handling as change percent in types 10
                    // and 11.
                    if(Double.isNaN(bean1.getTurnover_rate())){
                        key1 = -100000;
                    }else{
                        key1 = bean1.getTurnover_rate();
                    }

                    if(Double.isNaN(bean2.getTurnover_rate())){
                        key2 = -100000;
                    }else{
                        key2 = bean2.getTurnover_rate();
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                } else if (sortType == 13){

                    // 换手率升序
                    double key1,key2;

                    if(Double.isNaN(bean1.getTurnover_rate())){
                        key1 = 100000;
                    }else{
                        key1 = bean1.getTurnover_rate();
                    }


                    if(Double.isNaN(bean2.getTurnover_rate())){
                        key2 = 100000;
                    }else{
                        key2 = bean2.getTurnover_rate();
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }
                }else if (sortType == 14){
                    // 所属战区降序
                    char key1 = 0,key2 = 0;

                    // Theater key: uppercased first letter of the theater title through
                    // PinYinUtil; a missing or empty title keeps char 0, last in descending order.
                    if(bean1.getZhanqu() != null && bean1.getZhanqu().getTitle() != null){
                        if(!"".equals(bean1.getZhanqu().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getZhanqu().getTitle()).toUpperCase();

                            key1 = pinyinLetter.charAt(0);
                        }
                    }

                    if(bean2.getZhanqu() != null && bean2.getZhanqu().getTitle() != null){
                        if(!"".equals(bean2.getZhanqu().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean2.getZhanqu().getTitle()).toUpperCase();

                            key2 = pinyinLetter.charAt(0);
                        }
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 15){
                    // 所属战区升序
                    char key1 = 100,key2 = 100;

                    // Ascending theater order uses char 100 for a missing title, above 'Z' (90),
                    // so such rows go last.
                    if(bean1.getZhanqu() != null && bean1.getZhanqu().getTitle() != null){
                        if(!"".equals(bean1.getZhanqu().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getZhanqu().getTitle()).toUpperCase();

                            key1 = pinyinLetter.charAt(0);
                        }
                    }

                    if(bean2.getZhanqu() != null && bean2.getZhanqu().getTitle() != null){
                        if(!"".equals(bean2.getZhanqu().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean2.getZhanqu().getTitle()).toUpperCase();

                            key2 = pinyinLetter.charAt(0);
                        }
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }
                }else if (sortType == 16){

                    // 所属行业降序

                    char key1 = 0,key2= 0;

                    // Industry title key, built and defaulted like the theater key of type 14.
                    if(bean1.getHangye() != null && bean1.getHangye().getTitle() != null){
                        if(!"".equals(bean1.getHangye().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getHangye().getTitle()).toUpperCase();

                            key1 = pinyinLetter.charAt(0);
                        }
                    }

                    if(bean2.getHangye() != null && bean2.getHangye().getTitle() != null){
                        if(!"".equals(bean2.getHangye().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean2.getHangye().getTitle()).toUpperCase();

                            key2 = pinyinLetter.charAt(0);
                        }
                    }

                    if(key1 > key2){
                        return -1;
                    }else if(key1 < key2){
                        return 1;
                    }else{
                        return 0;
                    }

                }else if (sortType == 17){
                    // 所属行业升序
                    char key1 = 100,key2 = 100;

                    // Built and defaulted like the ascending theater key of type 15.
                    if(bean1.getHangye() != null && bean1.getHangye().getTitle() != null){
                        if(!"".equals(bean1.getHangye().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean1.getHangye().getTitle()).toUpperCase();

                            key1 = pinyinLetter.charAt(0);
                        }
                    }

                    if(bean2.getHangye() != null && bean2.getHangye().getTitle() != null){
                        if(!"".equals(bean2.getHangye().getTitle())){
                            String pinyinLetter = PinYinUtil.getFirstSpell(bean2.getHangye().getTitle()).toUpperCase();

                            key2 = pinyinLetter.charAt(0);
                        }
                    }

                    if(key1 < key2){
                        return -1;
                    }else if(key1 > key2){
                        return 1;
                    }else{
                        return 0;
                    }
                }else if (sortType == 18){
                    // Type 18 treats all rows as equal; with the stable sort this leaves server
                    // order.
                    return 0;

                }else if (sortType == 19){
                    // 核心行业降序
                    if(bean1.getIndustryRank() > bean2.getIndustryRank() ){
                        // Larger industry rank comes first; equal ranks fall through to the final
                        // return 0.
                        return -1;
                    }else if(bean1.getIndustryRank() < bean2.getIndustryRank() ){
                        return 1;
                    }


                    // 核心行业升序
                }else if (sortType == 20){
                    // Smaller rank comes first; ties likewise end at the final return 0.
                    if(bean1.getIndustryRank() < bean2.getIndustryRank()){
                        return -1;
                    }else if(bean1.getIndustryRank() > bean2.getIndustryRank() ){
                        return 1;
                    }

                }



                // Reached by equal ranks in types 19 and 20 and by any sortType not handled above.
                return 0;


            }
        });

        // The posted runnable gives both adapters the same sorted list and closes the loading
        // dialog; this is the only place in the fragment that fills the stock adapters.
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                adapterLeft.setData(sortDataList);
                myRightAdapter.setData(sortDataList);
                LoadingDialog.dismiss(1000);
            }
        });

    }

    /**
     * Sort state per header column, filled by getTitleList in initViewsRadio; empty before then,
     * so the loops over it in initDataPresenter and initDataListNew do nothing.
     */
    private List<TopTabsBean> topTabs = new ArrayList();

    /**
     * Filter codes from header columns 2 to 5, sent as one argument of the record request.
     */
    private List<String> rotalist = new ArrayList<String>();
    /**
     * Checking a filter column adds its code and unchecking removes it, then the data reloads:
     * column 2 rotate_92, 3 rotate_91, 4 rotate_90, 5 i_mmzs. Checking columns 2 and then 5 gives
     * [rotate_92, i_mmzs].
     */
    private void SortSelection(int position,boolean isflag) {

        // 对战区
        if (position == 2) {
            if (isflag) {
                rotalist.add("rotate_92");
            } else {
                for (int i = 0; i < rotalist.size(); i++) {
                    if (rotalist.get(i).equals("rotate_92")) {
                        rotalist.remove(i);
                    }
                }
            }

            initDataPresenter();

            // 对行业
        } else if (position == 3) {
            if (isflag) {
                rotalist.add("rotate_91");
            } else {
                for (int i = 0; i < rotalist.size(); i++) {
                    if (rotalist.get(i).equals("rotate_91")) {
                        rotalist.remove(i);
                    }
                }
            }

            initDataPresenter();
        }
        // 对基准
        else if (position == 4) {
            if (isflag) {
                rotalist.add("rotate_90");
            } else {
                for (int i = 0; i < rotalist.size(); i++) {
                    if (rotalist.get(i).equals("rotate_90")) {
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();
        }
        // 决策
        else if (position == 5) {
            if (isflag) {
                rotalist.add("i_mmzs");
            } else {
                for (int i = 0; i < rotalist.size(); i++) {
                    if (rotalist.get(i).equals("i_mmzs")) {
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();

        }

    }


    // 接口报错
    @Override
    public void onError(int code, String errmsg) {
        // 隐藏进度
        LoadingDialog.dismiss(1000);

    }

    /**
     * Like onError above, a failed request only closes the loading dialog; the table and drawer
     * keep what they showed before.
     */
    @Override
    public void onFailure(Throwable throwable) {
        // 隐藏进度
        LoadingDialog.dismiss(1000);
    }

    @Override
    public TableRecyclerView getTableRecyclerView() {
        return mbind.cellRecycler;
    }

    @Override
    public TableRecyclerView getColumnHeaderRecyclerView() {
        return mbind.columnHeaderRecycler;
    }

    @Override
    public TableRecyclerView getRowHeaderRecyclerView() {
        return mbind.rowHeaderRecycler;
    }

    @Override
    public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() {
        // Layout managers are created on first request and cached, so initStocksList and the table
        // widgets share one instance of each.
        if (mColumnHeaderLayoutManager == null) {
            mColumnHeaderLayoutManager = new ColumnHeaderLayoutManager(getContext(), this);
        }
        return mColumnHeaderLayoutManager;
    }

    @Override
    public CellLayoutManager getCellLayoutManager() {
        if (mCellLayoutManager == null) {
            mCellLayoutManager = new CellLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, this);
        }
        return mCellLayoutManager;
    }

    @Override
    public LinearLayoutManager getRowHeaderLayoutManager() {
        if (mRowHeaderLayoutManager == null) {
            mRowHeaderLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return mRowHeaderLayoutManager;
    }

    @Override
    public HorizontalRecyclerListener getHorizontalRecyclerViewListener() {
        // Null until initializeListeners runs from initStocksList.
        return mHorizontalRecyclerViewListener;
    }

    @Override
    public VerticalRecyclerListener getVerticalRecyclerViewListener() {
        return mVerticalRecyclerListener;
    }

    /**
     * The scroll helpers delegate to mScrollHandler, which exists once initStocksList has run.
     */
    public void scrollToColumnPosition(int position) {
        mScrollHandler.scrollToColumnPosition(position);
    }

    public void scrollToColumnPosition(int position, int offset) {
        mScrollHandler.scrollToColumnPosition(position, offset);
    }

    public void scrollToRowPosition(int position) {
        mScrollHandler.scrollToRowPosition(position);
    }

    public void scrollToRowPosition(int position, int offset) {
        mScrollHandler.scrollToRowPosition(position, offset);
    }

    @Override
    public TableScrollHandler getScrollHandler() {
        return mScrollHandler;
    }

    @Override
    public void onClick(View v) {
        // The landscape and portrait buttons each act only when the current orientation differs,
        // then swap orientation, the fullscreen flag, panel visibility and table margins; every
        // click is reported to the analytics helper at the end.
        switch (v.getId()) {
            case R.id.horizontal_screen_image://横屏按钮
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Landscape hides both panels, the host title views and the drawer, shows the
                    // exit button, removes the 45dp bottom gap, offsets the table by the notch
                    // margin and pins the app bar.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mbind.topPanel.setVisibility(View.GONE);
                    mbind.headerPanel.setVisibility(View.GONE);

                    linear_viewpager_title.setVisibility(View.GONE);
                    common_head.setVisibility(View.GONE);
                    mbind.slidingDrawer.setVisibility(View.GONE);
                    mbind.btnVerticalScreen.setVisibility(View.VISIBLE);
                    CoordinatorLayout.LayoutParams landscapeParams = (CoordinatorLayout.LayoutParams) mbind.tableContainer.getLayoutParams();
                    landscapeParams.bottomMargin = 0;
                    landscapeParams.leftMargin = getMarginForNotch();
                    mbind.tableContainer.setLayoutParams(landscapeParams);

                    banAppBarScroll(false);

                }

                break;

            case R.id.btn_vertical_screen://竖屏按钮
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Portrait reverses each landscape step, restoring the 45dp gap from initView
                    // and app bar scrolling.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mbind.topPanel.setVisibility(View.VISIBLE);
                    mbind.headerPanel.setVisibility(View.VISIBLE);

                    linear_viewpager_title.setVisibility(View.VISIBLE);
                    common_head.setVisibility(View.VISIBLE);
                    mbind.slidingDrawer.setVisibility(View.VISIBLE);
                    mbind.btnVerticalScreen.setVisibility(View.GONE);
                    CoordinatorLayout.LayoutParams portraitParams = (CoordinatorLayout.LayoutParams) mbind.tableContainer.getLayoutParams();
                    portraitParams.bottomMargin = BUtils.dp2px(45);
                    portraitParams.leftMargin = 0;
                    mbind.tableContainer.setLayoutParams(portraitParams);

                    banAppBarScroll(true);

                }
                break;

            case R.id.linear_symbol: // 名称排序
                // Name sort takes over from header sorts: the sortable tab indices 0, 1 and 6 to
                // 12 are unselected and the header adapter's sort state is reset.
                SymbolSwitch = true;
                topTabs.get(0).setSelect(false);
                topTabs.get(1).setSelect(false);
                topTabs.get(6).setSelect(false);
                topTabs.get(7).setSelect(false);
                topTabs.get(8).setSelect(false);
                topTabs.get(9).setSelect(false);
                topTabs.get(10).setSelect(false);
                topTabs.get(11).setSelect(false);
                topTabs.get(12).setSelect(false);

                topTabsAdapter.resetSortState(1);

               if(!issSymbol){
                   mbind.symbolSortIcon.setVisibility(View.GONE);
               }else{

                   mbind.symbolTitle.setTextColor(getResources().getColor(R.color.color_main_theme));
                   mbind.symbolSortIcon.setVisibility(View.VISIBLE);

                   // Each click flips direction: the first click sets issSymbolSwitch false, shows
                   // the positive icon and applies type 0 (initial descending); the next sets it
                   // true, shows the negative icon and applies type 1.
                   if(issSymbolSwitch){
                       //开关
                       issSymbolSwitch = false;
                       mbind.symbolSortIcon.setBackgroundResource(R.mipmap.group_icon_positive);
                       initSymbolSort(0);
                   }else{
                       //开关
                       issSymbolSwitch = true;
                       mbind.symbolSortIcon.setBackgroundResource(R.mipmap.group_icon_negative);
                       initSymbolSort(1);
                   }
               }

                break;

            case R.id.monitor_relative:
                // 点击监控范围
                Intent intent = new Intent(getActivity(), MonitorRangeActivity.class);
                // The current query settings go to the monitor-range screen; its result comes back
                // to onActivityResult under HOTS_REQUEST_CODE.
                intent.putExtra("hots_data_time", dataTimes); // 日期
                intent.putExtra("hots_mode", "rotate");  // 雷达指标
                intent.putExtra("hots_period", period);  //周期
                intent.putExtra("hots_strategy_code", rotate);  // 轮动条件
                intent.putExtra("hots_time", time);  // 分时
                startActivityForResult(intent, HOTS_REQUEST_CODE);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 检查劉海屏，如劉海屏，给予全屏滑动时的滑动距离。
     */
    private int getMarginForNotch() {
        // On API 28 and above, a display cutout gives a margin equal to the status bar height;
        // otherwise 0. It serves as the left margin of the landscape table and of the pinned app
        // bar.
        int margin = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) {
                margin = Tool.getStatusBarHeight(getActivity());
            }
        }
        return margin;

    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotspot_stock_content;
    }
}
