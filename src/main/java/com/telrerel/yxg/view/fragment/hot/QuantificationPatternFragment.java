/*
 * Shows a two-part stock table (names on the left, values on the right, sortable header tabs
 * above) for one trade date, with a notice list in a sliding drawer. Loading runs as a chain:
 * lazyload asks HotRadarPresenter for trade dates, getTradeDate and autoSelectDate pick a date,
 * and initDataPresenter sends the selection and notice requests built from the shared fields
 * period, rotate, time, rotalist, list_and and dataTimes. Each answer goes through
 * HotspotStockPresenter.requestSymbols so that quote names, prices and rates can be merged into
 * the beans before display. Selection rows then pass through initSymbolSort, which re-applies
 * whichever sort the header tabs or the code column last chose and gives the result to both table
 * adapters. Radio buttons, check tabs, the date picker and the monitor-range screen only change
 * those request fields and call initDataPresenter again, while two buttons switch between portrait
 * and a full-screen landscape layout.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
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
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.callback.OnErrorListener;
import com.telrerel.lib_network.callback.OnFailureListener;
import com.telrerel.yxg.databinding.FragmentQuantificationContentBinding;
import com.telrerel.yxg.data.StockSelectionView;
import com.telrerel.yxg.data.StockNoticeListener;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.presenter.radar.HotRadarPresenter;
import com.telrerel.yxg.presenter.hotspot.HotspotStockPresenter;
import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TopTabsBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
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
import com.telrerel.yxg.view.adapter.hot.RightStockAdapter2;
import com.telrerel.yxg.view.adapter.hot.LeftStockAdapter2;
import com.telrerel.yxg.view.adapter.hot.TopTabsAdapter2;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.table.TableView;
import com.telrerel.yxg.view.widget.table.handler.TableScrollHandler;
import com.telrerel.yxg.view.widget.table.listener.touch.HorizontalRecyclerListener;
import com.telrerel.yxg.view.widget.table.listener.touch.VerticalRecyclerListener;
import com.telrerel.yxg.view.widget.table.layoutmanager.CellLayoutManager;
import com.telrerel.yxg.view.widget.table.layoutmanager.ColumnHeaderLayoutManager;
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
 * Acts as the TableView for its own table widgets: the column header and cell layout managers,
 * both touch listeners and the TableScrollHandler are constructed with this fragment, which
 * exposes the three recycler views, their managers, the listeners and the scroll handler through
 * the getters at the bottom. It is also the StockSelectionView and StockNoticeListener handed to
 * the presenter requests, and the OnErrorListener/OnFailureListener whose only job is closing the
 * loading dialog.
 */
@SensorsDataFragmentTitle(title = "热点狙击-量化模式")
public class QuantificationPatternFragment extends BaseFragment<FragmentQuantificationContentBinding> implements View.OnClickListener, OnErrorListener, OnFailureListener, StockSelectionView,StockNoticeListener, TableView {
    private static final String TAG = "HotspotStockContentFragment:";
    /**
     * Host activity, kept only when it is a HotspotStockSelectionActivity; otherwise it stays null
     * and the drawer listeners skip the mask toggle.
     */
    private HotspotStockSelectionActivity activity;

    /**
     * Both views belong to the host activity's layout, not to this fragment's binding; the
     * orientation branches in onClick hide them in landscape and show them again in portrait.
     */
    private View linear_viewpager_title;
    private ZyTitleBar common_head;

    /**
     * Used only for requestSymbols, which turns (market id, code) pairs into quote Symbols for
     * both the stock table and the notice list.
     */
    private HotspotStockPresenter mPresenter;

    /**
     * The three table layout managers are created lazily by their getters, so initStocksList and
     * any table class calling those getters receive the same instances.
     */
    private ColumnHeaderLayoutManager mColumnHeaderLayoutManager;
    private CellLayoutManager mCellLayoutManager;
    private LinearLayoutManager mRowHeaderLayoutManager;
    /**
     * Created in initStocksList; the scrollTo methods delegate to it, so they need initStocksList
     * to have run.
     */
    private TableScrollHandler mScrollHandler;
    /**
     * One vertical listener is attached to both the row header and the cell list, the horizontal
     * one only to the column header; the getters hand out these same instances.
     */
    private VerticalRecyclerListener mVerticalRecyclerListener;
    private HorizontalRecyclerListener mHorizontalRecyclerViewListener;
    /**
     * Column header adapter; it reports tab taps through OnTopTabSelectListener, which
     * initViewsRadio connects to sorting and to SortSelection.
     */
    private TopTabsAdapter2 topTabsAdapter;
    /**
     * The left (name) and right (value) adapters receive their rows only in initSymbolSort, always
     * the same sorted list, so a row position means the same stock in both halves.
     */
    private LeftStockAdapter2 adapterLeft;
    private RightStockAdapter2 myRightAdapter;
    /**
     * Created in lazyload, not in initView; initDataPresenter dereferences it, so every data
     * request depends on lazyload having run first.
     */
    private HotRadarPresenter presenter;
    /**
     * Date picker opened from the date row; its items are the dateList strings set in
     * initDateList, and its selection handler accepts past dates and, conditionally, today.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pvOptions;

    //监听时间数据
    private String period="Day1";
    /**
     * Index in dateList of the date on screen; the picker opens on it, and it moves only when a
     * date is accepted by the picker or chosen by autoSelectDate.
     */
    private int   pickerViewIndex=0;
    /**
     * Trade dates as yyyy-MM-dd strings, filled by initDateList; while it is empty, tapping the
     * date row does not open the picker.
     */
    private List<String> dateList=new ArrayList<>();
    /**
     * Sent unchanged with both requests and to MonitorRangeActivity; nothing in this class assigns
     * it after this initial value.
     */
    private String time="";
    /**
     * Strategy code for the selection request: i_qstz for the first quantification radio, i_jb for
     * the second radio and for the cycle mode button.
     */
    private String rotate = "i_qstz";

    /**
     * Selected date in yyyy-MM-dd form, null until autoSelectDate or the picker sets it; both
     * requests and the monitor-range intent carry it.
     */
    private String dataTimes;
    /**
     * Filter list sent with the selection request. It starts as one empty string because
     * initDataPresenter calls list_and.getClass() before reloading it from SpHelper, and it falls
     * back to the same one-element list when nothing is stored.
     */
    private ArrayList<String> list_and=new ArrayList<>();



    /**
     * Merged records from the latest selection response in server order; initSymbolSort copies it
     * instead of sorting it in place, so every re-sort starts from that order.
     */
    private List<StockSelectionRecord.DataBean> sortData = new ArrayList<>();//获取数据
    private List<StockSelectionRecord.DataBean> sortDataone = new ArrayList<>();
    private List<StockSelectionRecord.DataBean> sortDatatow = new ArrayList<>();
    /**
     * Code-column sort state. issSymbolSwitch true means the next code-column tap sorts with type
     * 0 and false means type 1; SymbolSwitch is true while the code column, not a top tab, owns
     * the sort and decides which sort initDataListNew re-applies after a reload; issSymbol gates
     * both the tap handling and that re-apply.
     */
    private boolean issSymbol=true;
    private boolean issSymbolSwitch=true;
    private boolean SymbolSwitch=false;
    /**
     * Codes toggled by the header check tabs through SortSelection and sent with every selection
     * request.
     */
    private List<String> rotalist = new ArrayList<>();
    /**
     * Per-tab select and activity flags. initViewsRadio fills it with its own getTitleList call,
     * so these beans are separate from the list handed to topTabsAdapter; onTabSelected, the
     * code-column click and initDataPresenter update them here.
     */
    private List<TopTabsBean> topTabs = new ArrayList<>();

    /**
     * Reused buffer: cleared, refilled from sortData and sorted on each initSymbolSort, then the
     * same instance is given to both table adapters.
     */
    private List<StockSelectionRecord.DataBean> sortDataList = new ArrayList<>();
    /**
     * Rebuilt for each notice response that carries data.
     */
    HostposNoticeAdapter hostposNoticeAdapter;



    /**
     * Sets up the default mode and radio state, the table, the date picker and the click
     * listeners. The radio, drawer and tab listeners that trigger reloads are attached in
     * initViewsRadio from lazyload, not here.
     */
    @Override
    protected void initView(FragmentQuantificationContentBinding bind) {
        list_and.add("");
        mPresenter = new HotspotStockPresenter(this);

        if (getActivity() instanceof HotspotStockSelectionActivity) {
            activity = (HotspotStockSelectionActivity) getActivity();
        }

        // Only two mode buttons remain visible; the long-mode button is shown checked together
        // with the first quantification radio, which matches the initial rotate value i_qstz.
        mbind.modeSwitchLayout.extraModeButton.setVisibility(View.GONE);

        mbind.modeSwitchLayout.longModeButton.setText("长线模式");

        mbind.modeSwitchLayout.longModeButton.setChecked(true);

        mbind.quantificationLayout.quantificationRadioOne.setChecked(true);

        // 45dp bottom margin for portrait; the landscape branch of onClick sets it to 0 and the
        // portrait branch restores this same value.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mbind.contentLayout.getLayoutParams();
        layoutParams.bottomMargin = BUtils.dp2px(45);
        mbind.contentLayout.setLayoutParams(layoutParams);

        // Order matters: pvOptions must exist before the date row is tapped or initDateList runs,
        // and initStocksList creates the adapters that initViewsRadio later attaches listeners to.
        initScreenView();
        initPickerView();
        initStocksList();

        // The picker opens only once getTradeDate has filled dateList, positioned on the date
        // currently shown.
        mbind.dateLayout.dateSelectLayout.setOnClickListener(v -> {
            if (!EmptyCheckUtil.isEmpty(dateList)) {
                pvOptions.setSelectOptions(pickerViewIndex);
                pvOptions.show();
            }
            // The tracking call runs on every tap, even when the picker is not shown.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initListener();

    }

    /**
     * Creates the radar presenter, asks it for trade dates and attaches the radio, drawer, tab and
     * row listeners. The trade-date answer comes back through getTradeDate, which picks a date and
     * issues the first data request.
     */
    @Override
    public void lazyload() {
        presenter = new HotRadarPresenter();
        // This fragment is passed as the callback, so getTradeDate receives the result; the number
        // 2 is passed through unchanged.
        presenter.requestTradeDate((AppCompatActivity) getActivity(),this,2);
        initViewsRadio();
    }

    /**
     * Builds the three-part table: header tabs on top, a fixed-size vertical list of stock names
     * on the left (row header) and the value cells on the right, each with its own adapter and
     * layout manager, then the scroll handler and the touch listeners.
     */
    private void initStocksList() {

        topTabsAdapter = new TopTabsAdapter2(getActivity());
        topTabsAdapter.setData(getTitleList());

        mbind.columnHeaderRecyclerView.setLayoutManager(getColumnHeaderLayoutManager());
        mbind.columnHeaderRecyclerView.setAdapter(topTabsAdapter);

        mbind.rowHeaderRecyclerView.setLayoutManager(getRowHeaderLayoutManager());
        mbind.rowHeaderRecyclerView.setHasFixedSize(true);

        adapterLeft = new LeftStockAdapter2(getActivity());
        mbind.rowHeaderRecyclerView.setAdapter(adapterLeft);

        mbind.cellRecyclerView.setLayoutManager(getCellLayoutManager());
        mbind.cellRecyclerView.setHasFixedSize(true);

        myRightAdapter = new RightStockAdapter2(getActivity(),this);
        mbind.cellRecyclerView.setAdapter(myRightAdapter);

        mScrollHandler = new TableScrollHandler(this);

        initializeListeners();
    }

    private void initializeListeners() {

        mVerticalRecyclerListener = new VerticalRecyclerListener(this);
        mbind.rowHeaderRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);
        mbind.cellRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);

        mHorizontalRecyclerViewListener = new HorizontalRecyclerListener(this);
        mbind.columnHeaderRecyclerView.addOnItemTouchListener(mHorizontalRecyclerViewListener);
    }

    /**
     * Builds the date picker. Its selection handler compares the picked date with today: a later
     * date is refused with a toast, an earlier one is accepted, and today is accepted only when
     * one of DataTimeUtils.oneTime, twoTime, threeTime or fourTime is true. An accepted pick
     * updates pickerViewIndex, dataTimes and the label, then reloads both lists.
     */
    private void initPickerView() {
        pvOptions =new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = dateList.get(options1);
                long day=DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(),"yyyy-MM-dd"))- DateTimeUtils.getDate(tx);
                if(day>=0){
                    pickerViewIndex=options1;
                    dataTimes=tx;
                    mbind.dateLayout.dateText.setText(dataTimes);
                    initDataPresenter();
                }else{
                    ToastUtil.show("当前选择的时间暂无数据");
                }
            }
        }).build();
        pvOptions =new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes dateList because the picker was given that same list in
                // initDateList.
                String tx = dateList.get(options1);
                // day is today's value minus the picked date's, so only its sign matters: a pick
                // before today gives a positive number, today gives 0 and a later date a negative
                // one.
                long day=DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(),"yyyy-MM-dd"))- DateTimeUtils.getDate(tx);
                if(day<0){
                    ToastUtil.show("当前选择的时间暂无数据");
                }else {
                    boolean isOne=DataTimeUtils.oneTime();
                    boolean isTwo=DataTimeUtils.twoTime();
                    boolean isThree=DataTimeUtils.threeTime();
                    boolean isFour=DataTimeUtils.fourTime();
                    // Same rule autoSelectDate applies: today with all four checks false counts as
                    // having no data yet.
                    if(day==0&&!isOne&&!isTwo&&!isThree&&!isFour){
                        ToastUtil.show("当前选择的时间暂无数据");
                    }else {
                        pickerViewIndex=options1;
                        dataTimes=tx;
                        mbind.dateLayout.dateText.setText(dataTimes);
                        initDataPresenter();
                    }
                }
            }
        }).build();
    }

    /**
     * Looked up with getActivity().findViewById, so they are found only when the host activity's
     * layout contains these ids.
     */
    private void initScreenView() {
        linear_viewpager_title = getActivity().findViewById(R.id.linear_viewpager_title);
        common_head = getActivity().findViewById(R.id.title_bar);
    }

    /**
     * Called with true when returning to portrait and with false when entering landscape. True
     * restores the collapsing scroll flags and a zero left margin; false clears the flags so the
     * app bar stays put and insets it by getMarginForNotch.
     */
    private void banAppBarScroll(boolean ban) {
        View mChildAt = mbind.appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mChildAt.getLayoutParams();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mbind.appBarLayout.getLayoutParams();
        if(ban) {
            // In this branch the child's params are applied again so the restored scroll flags
            // take effect.
            params.leftMargin = 0;
            //AppBarLayout里实现滚动有两个重要的属性SCROLL_FLAG_SCROLL 与 SCROLL_FLAG_EXIT_UNTIL_COLLAPSED，必须设置第一个才有效果
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED); //允许滚动
            mChildAt.setLayoutParams(mAppBarParams);
        } else {
            params.leftMargin = getMarginForNotch();
            mAppBarParams.setScrollFlags(0); //禁止滚动
        }
        mbind.appBarLayout.setLayoutParams(params);
    }

    /**
     * All four clickable views route to onClick, which switches on the view id.
     */
    public void initListener() {
        mbind.horizontalScreenImage.setOnClickListener(this);
        mbind.btnVerticalScreen.setOnClickListener(this);
        mbind.linearSymbol.setOnClickListener(this);
        mbind.quantificationLayout.monitorRelative.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed from SpHelper on every resume, so any change to the stored keys shows up when
        // the fragment returns to the foreground.
        mbind.rangeTipsText.setText(getRangePlateTips());
    }
    /**
     * Builds the range summary from two SpHelper groups: the region part shows the all-regions
     * text when the all-selected flag is set or no list is stored, otherwise the list size; the
     * plate part does the same with the key pair chosen by type_plate.
     */
    private StringBuilder getRangePlateTips() {
        StringBuilder builder=new StringBuilder();
        // The flag defaults to true, so with nothing stored the all-regions text is shown.
        boolean isAllPushSelect = SpHelper.getInstance().getBoolean("isallselect_zq_tips", true);
        List<String> listRegion=SpHelper.getInstance().getObject("list_zhanqu", ArrayList.class);
        if (isAllPushSelect||listRegion==null){
            builder.append("全部战区");
        }else {
            if(listRegion!=null){
                builder.append("战区("+listRegion.size()+")个");
            }
        }

        // type_plate defaults to 24 here, while initDataPresenter reads the same key with default
        // 0. Types 20 to 24 each pick a list key and an all-selected key; any other type leaves
        // listSelect null, which shows the all-plates text. Example: type 22 with
        // list_region_isallselect false and a stored list of 3 appends the plate count 3.
        int type=SpHelper.getInstance().getInt("type_plate",24);
        List<String> listSelect =null;
        boolean isSelectAll=false;
        if (type == 20) { listSelect=SpHelper.getInstance().getObject("list_hangye_concept", ArrayList.class);
            isSelectAll = SpHelper.getInstance().getBoolean("list_concept_isallselect", true);
        }
        else if (type == 21) {listSelect=SpHelper.getInstance().getObject("list_hangye_industry", ArrayList.class);
            isSelectAll = SpHelper.getInstance().getBoolean("list_industry_isallselect", true);
        }
        else if (type == 22) {listSelect=SpHelper.getInstance().getObject("list_hangye_region", ArrayList.class);
            isSelectAll = SpHelper.getInstance().getBoolean("list_region_isallselect", true);
        }
        else if (type == 23) { listSelect=SpHelper.getInstance().getObject("list_hangye_style", ArrayList.class);
            isSelectAll = SpHelper.getInstance().getBoolean("list_style_isallselect", true);
        }
        else if(type== 24){
            listSelect=SpHelper.getInstance().getObject("list_hangye_radar", ArrayList.class);
            isSelectAll=SpHelper.getInstance().getBoolean("list_radar_isallselect",true);
        }


        if (isSelectAll||listSelect==null){
            builder.append("、全部板块");
        }else {
            if(listSelect!=null){
                builder.append("、板块("+listSelect.size()+")个");
            }
        }
        return builder;
    }

    /**
     * Opens the landscape K-line screen with every row of the given list reduced to a
     * StockDetailBean holding only the symbol, plus the tapped position as the starting index.
     */
    private void jumpUtilStock(List<StockSelectionRecord.DataBean> list,int position) {
        List<StockDetailBean> optionals = new ArrayList<>();
        for (StockSelectionRecord.DataBean bean : list) {
            StockDetailBean s = new StockDetailBean();
            s.symbol = bean.getSymbol();
            optionals.add(s);
        }
        KlineLandscapeActivity.start(getActivity(), 2, "i_ldjc",optionals,position,false,0);

    }
    /**
     * Reloads both data sets for the current parameters. The loop first marks tabs whose select
     * flag is set as active in topTabsAdapter and clears the activity flag of the others; then the
     * loading dialog opens and the selection and notice requests go out. Answers return through
     * getStockSelectionRecord and getStockNotice, errors through onError and onFailure, and each
     * of these closes the dialog.
     */
    private void initDataPresenter() {
            for(int i=0;i<topTabs.size();i++){
                if(topTabs.get(i).isSelect()){
                    topTabsAdapter.setTabActive(true, i);
                }else {
                    topTabs.get(i).setActivity(false);
                }
            }
        LoadingDialog.show(getActivity());
        // Plate type and list_and are re-read from SpHelper on every call, so values stored
        // elsewhere, including by onActivityResult, take effect on the next reload.
        int type=SpHelper.getInstance().getInt("type_plate",0);
        // getClass() needs a non-null list_and, hence the one-element starting list; a null result
        // from SpHelper restores that list.
        list_and= SpHelper.getInstance().getObject("list_and",list_and.getClass());
        if(list_and==null){list_and=new ArrayList<String>(); list_and.add("");}
        // The strings re and indicator and the value 1 are fixed; everything else comes from
        // fields that the radio buttons, date picker, check tabs and monitor-range result change.
        presenter.requestStockSelection(getActivity(),type,dataTimes,"re","indicator",1,period,time,rotate,rotalist,list_and,this);

        // The notice request always asks for Day1 and Min60, whatever the period field holds.
        List<String> pList=new ArrayList<>();
        pList.add("Day1");
        pList.add("Min60");
        presenter.requestStockNotice(getActivity(),dataTimes,"indicator",period,pList,time,this);

    }

    /**
     * Wires the listeners that change request parameters and reload, the drawer state, tab sorting
     * and row taps. It runs from lazyload after presenter is created, which initDataPresenter
     * needs.
     */
    private void initViewsRadio(){
        mbind.modeSwitchLayout.modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Only the cycle button reacts; any other mode id just reaches the tracking call.
                // Selecting it shows the first radio, checks the second one and resets period to
                // Day1 and rotate to i_jb before reloading.
                if (radioGroup.getCheckedRadioButtonId() == R.id.cycle_quantification_radiobutton) {
                    mbind.quantificationLayout.quantificationRadioOne.setVisibility(View.VISIBLE);
                    mbind.quantificationLayout.quantificationRadioTow.setChecked(true);
                    mbind.quantificationLayout.quantificationRadioOne.setEnabled(true);
                    period="Day1";
                    topTabsAdapter.refreshState(false);
                    rotate = "i_jb";
                    initDataPresenter();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });
        mbind.quantificationLayout.quantificationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checking one quantification radio unchecks and re-enables the other and sets
                // rotate to its strategy code (i_qstz or i_jb) before reloading; an id outside the
                // two cases changes nothing.
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.quantification_radio_one:
                        mbind.quantificationLayout.quantificationRadioTow.setChecked(false);
                        mbind.quantificationLayout.quantificationRadioTow.setEnabled(true);
                        rotate = "i_qstz";
                        initDataPresenter();
                        break;
                    case R.id.quantification_radio_tow:
                        mbind.quantificationLayout.quantificationRadioOne.setChecked(false);
                        mbind.quantificationLayout.quantificationRadioOne.setEnabled(true);
                        rotate = "i_jb";
                        initDataPresenter();
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
        mbind.slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                // The open and closed handlers mirror each other: arrow image, the host activity's
                // mask (only when the host is a HotspotStockSelectionActivity) and the drawer's
                // clickable flag switch together.
                mbind.drawerHandle.arrowImage.setBackgroundResource(R.mipmap.hostpos_down);
                if(activity!=null){
                    activity.setViewMaskShow(true);
                }
                mbind.slidingDrawer.setClickable(true);
            }
        });

        mbind.slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mbind.drawerHandle.arrowImage.setBackgroundResource(R.mipmap.hostpos_up);
                if(activity!=null){
                    activity.setViewMaskShow(false);
                }
                mbind.slidingDrawer.setClickable(false);
            }
        });

        //表格条的
        topTabs=getTitleList();
        // topTabs is assigned just above, after initStocksList gave the adapter its own title
        // list; the tab callbacks below index into this list.
        topTabsAdapter.setOnTopTabSelectListener(new TopTabsAdapter2.OnTopTabSelectListener() {
            @Override
            public void onTabSelected(List<TopTabsBean> title, int index, boolean pressOrTouch, boolean ASCorDESC) {
                // Choosing a top tab takes the sort back from the code column: SymbolSwitch turns
                // false, the next code-column tap is set back to type 0, its arrow hides and its
                // label turns grey. The tab's select flag then marks it as the sorted column for
                // later reloads, and pressOrTouch gives the direction passed to itemSelectedSort.
                issSymbol=true;
                issSymbolSwitch=true;
                SymbolSwitch=false;
                mbind.symbolSortImage.setVisibility(View.GONE);
                mbind.symbolText.setTextColor(Color.parseColor("#999999"));
                topTabs.get(index).setSelect(ASCorDESC);
                topTabs.get(index).setActivity(pressOrTouch);

                itemSelectedSort(index,pressOrTouch);
            }

            @Override
            public void onTabChecked(List<TopTabsBean> title, int code, boolean kind) {
                // Check tabs report codes 2 to 5; each goes to SortSelection, which edits rotalist
                // and reloads. Other codes are ignored.
                if(code==2){
                    SortSelection(2,kind);
                }else if(code==3){
                    SortSelection(3,kind);
                }else if(code==4){
                    SortSelection(4,kind);
                }else if(code==5){
                    SortSelection(5,kind);
                }
            }
        });
        // A tap in either half of the table opens the K-line screen over that adapter's current
        // list at the tapped row; both adapters hold the same sorted list.
        adapterLeft.setOnStockClickListener(new LeftStockAdapter2.OnLeftStockClickListener() {
            @Override
            public void onStockClick(StockSelectionRecord.DataBean dataBean,int position) {
                jumpUtilStock(adapterLeft.getData(),position);
            }
        });
        myRightAdapter.setOnStockClickListener(new RightStockAdapter2.OnRightStockClickListener() {
            @Override
            public void onStockClick(StockSelectionRecord.DataBean dataBean,int position) {
                jumpUtilStock(myRightAdapter.getData(),position);
            }
        });
    }




    @Override
    public void getTradeDate(List<String> list) {
        // On an empty list nothing else happens: no date is chosen and no data request is sent.
        if(EmptyCheckUtil.isEmpty(list)){
            return;
        }

        initDateList(list);
    }

    /**
     * Rebuilds dateList from the yyyyMMdd trade dates in the order received, gives it to the
     * picker and chooses a default date.
     */
    private void initDateList(List<String> list) {
        dateList.clear();
        for(int i=0;i<list.size();i++){
            String date=DateTimeUtils.formatDate(list.get(i),"yyyyMMdd","yyyy-MM-dd");
            dateList.add(date);
        }
        pvOptions.setPicker(dateList);
        autoSelectDate();
    }
    /**
     * Chooses the default date by scanning dateList from its last entry backwards: entries after
     * today are skipped, the first entry before today is taken, and an entry equal to today is
     * taken only if one of the four DataTimeUtils checks is true, else the entry just before it is
     * taken. Example: yesterday, today, tomorrow with all checks false gives tomorrow skipped,
     * today rejected, yesterday chosen at i-1.
     */
    private void autoSelectDate() {
        // timeL and each entry both go through DateTimeUtils.getDate, so the entries compare with
        // today as earlier, equal or later.
        long timeL=DateTimeUtils.getDate(DateTimeUtils.convertToDate(DateTimeUtils.getCurrentTime(),"yyyy-MM-dd"));
        String date="";
        for(int i=dateList.size()-1;i>=0;i--){
            long day=DateTimeUtils.getDate(dateList.get(i));
            if(day!=timeL){
                if(day<timeL){
                    date=dateList.get(i);
                    pickerViewIndex=i;
                    break;
                }
                continue;
            }
            boolean isOne=DataTimeUtils.oneTime();
            boolean isTwo=DataTimeUtils.twoTime();
            boolean isThree=DataTimeUtils.threeTime();
            boolean isFour=DataTimeUtils.fourTime();
            if(isOne||isTwo||isThree||isFour){
                date=dateList.get(i);
                pickerViewIndex=i;
                break;
            }

            // Today at index 0 with all checks false leaves date empty, which leads to the
            // manual-pick toast below.
            if(i==0){
                break;
            }
            date=dateList.get(i-1);
            pickerViewIndex=i-1;
            break;
        }

        // No usable date: the user is asked to pick one and no data request is sent.
        if(TextUtils.isEmpty(date)){
            ToastUtil.show("请手动选择时间");
            return;
        }
        mbind.dateLayout.dateText.setText(date);
        dataTimes=date;
        initDataPresenter();

    }

    @Override
    public void getStockSelectionRecord(StockSelectionRecord stockSelectionNewRecord) {
        // Null or empty data switches to the empty view and closes the dialog here; otherwise the
        // dialog closes once the quotes arrive. The adapters keep their previous rows while
        // hidden.
        if (stockSelectionNewRecord.getData() == null || stockSelectionNewRecord.getData().size() == 0) {
            mbind.contentLayout.setVisibility(View.GONE);
            mbind.emptyLayout.setVisibility(View.VISIBLE);
            LoadingDialog.dismiss(1000);
        } else {
            mbind.contentLayout.setVisibility(View.VISIBLE);
            mbind.emptyLayout.setVisibility(View.GONE);
            initDataListNew(stockSelectionNewRecord);
        }
    }

    /**
     * Turns the raw records into table rows in two steps: it keeps only records with a market id
     * and builds (market id, code) query pairs, then, when requestSymbols answers, it merges quote
     * fields into those beans, makes them the new sortData and re-applies the current sort state
     * on the main thread.
     */
    private void initDataListNew(StockSelectionRecord stockSelectionRecord) {
        sortData.clear();
        sortDataone.clear();
        sortDatatow.clear();
        final List<StockSelectionRecord.DataBean> selectedBeans = new ArrayList<>();
        List<SimpleStock> params = new ArrayList<>();
        for (int i = 0; i < stockSelectionRecord.getData().size(); i++) {
            StockSelectionRecord.DataBean temp = stockSelectionRecord.getData().get(i);
            int marketId = getMarketId(temp.getDzMarketId());
            // Records whose DzMarketId is empty give -1 and are dropped from both the query and
            // the table.
            if (marketId == -1){
                continue;
            }
            String symbol = temp.getSymbol();
            // Everything from the first dot on is removed before querying, e.g. 123456.AB becomes
            // 123456; optionalDataProcessor strips the same way, so its lookup keys match the
            // queried codes.
            if (symbol.indexOf(".") != -1) {
                symbol = symbol.substring(0, symbol.indexOf("."));
            }
            params.add(new SimpleStock(marketId, symbol));
            selectedBeans.add(stockSelectionRecord.getData().get(i));
        }

        mPresenter.requestSymbols(params, new ListCallbackAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int start, String event) {
                super.onUpdateDataList(dataList, start, event);
                optionalDataProcessor(dataList, selectedBeans);
                LoadingDialog.dismiss(1000);
                // sortData now points to the new bean list, so the clear at the top of this method
                // only emptied the previous one.
                sortData = selectedBeans;
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 20 stands for no selected tab; the loop keeps the last index whose
                        // select flag is set.
                        int pTopIndex = 20;
                        for (int i = 0; i < topTabs.size(); i++) {
                            boolean pressOrTouch = topTabs.get(i).isActivity();
                            boolean ASCorDESC = topTabs.get(i).isSelect();
                            boolean selectTrue = topTabs.get(i).isSelectTrue();
                            if (ASCorDESC) {
                                pTopIndex = i;
                            }
                        }
                        // A selected tab is re-sorted only while SymbolSwitch is false, and the
                        // direction comes from isSelectTrue rather than from the isActivity value
                        // onTabSelected used.
                        if (pTopIndex != 20) {
                            if (!SymbolSwitch) {
                                itemSelectedSort(pTopIndex, topTabs.get(pTopIndex).isSelectTrue());
                            }

                        } else {
                            // With no selected tab and the code column owning the sort,
                            // issSymbolSwitch repeats its last direction: false re-runs type 0,
                            // true re-runs type 1.
                            if (SymbolSwitch) {
                                if (issSymbol) {
                                    if (issSymbolSwitch) {
                                        initSymbolSort(1);
                                    } else {
                                        initSymbolSort(0);
                                    }
                                }

                            } else {
                                // Type 18 has no comparator branch, so every pair compares equal
                                // and the rows stay in server order.
                                initSymbolSort(18);
                            }

                        }
                    }
                });
            }
        });
    }


    /**
     * Copies quote fields onto each selection bean. Symbols are indexed by code-market, e.g. code
     * 123456 in market 1 gives key 123456-1, and each bean looks itself up with its dot-stripped
     * symbol and parsed market id. A match sets price, name, turnover rate (raw tradeRate), change
     * percent from QuoteUtils.getChangPercent of price and last close, and dZsymbol from the quote
     * code; an unmatched bean keeps its other fields unchanged. Empty inputs return without
     * touching anything.
     */
    private void optionalDataProcessor(List<Symbol> symbolList, List<StockSelectionRecord.DataBean> selectedBeans) {
        if (EmptyCheckUtil.isEmpty(symbolList) || EmptyCheckUtil.isEmpty(selectedBeans)) {
            return;
        }
        Map<String, Symbol> map = new HashMap<>();
        for (Symbol symbol : symbolList) {
            map.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (int i = 0; i < selectedBeans.size(); i++) {
            StockSelectionRecord.DataBean temp = selectedBeans.get(i);
            String symbol = temp.getSymbol();
            if (symbol.indexOf(".") != -1) {
                symbol = symbol.substring(0, symbol.indexOf("."));
            }
            // Set before the lookup, so rows without a quote still carry the stripped code.
            temp.setdZsymbol(symbol);
            String marketIds = temp.getDzMarketId();
            int marketId = getMarketId(marketIds);
            Symbol symbolD = map.get(symbol + "-" + marketId);
            if (symbolD != null) {
                String name = symbolD.name;
                double tradeRate=symbolD.tradeRate;
                String tradeRateStr = QuoteUtils.getValueWithPercent(tradeRate, 2);
                double lastClose = symbolD.lastClose;
                double smybol_price=symbolD.price;
                temp.setSmybol_price(smybol_price);
                temp.setSmybolName(name);
                temp.setTurnover_rate(tradeRate);
                temp.setUp_down_range( QuoteUtils.getChangPercent(smybol_price, lastClose));
                temp.setdZsymbol(symbolD.code);
            }
        }
    }

    /**
     * Same key scheme as optionalDataProcessor, applied to notice beans: a match fills name, code,
     * trade code and market; unmatched notices stay as received. Notices with an empty market id
     * use -1 in the key, so they match only a symbol whose market is -1.
     */
    private void handleHotDatas(List<Symbol> symbolList, HostposStockNotice stockNotice) {
        if (EmptyCheckUtil.isEmpty(symbolList) || EmptyCheckUtil.isEmpty(stockNotice) || EmptyCheckUtil.isEmpty(stockNotice.getData())) {
            return;
        }
        Map<String, Symbol> map = new HashMap<>();
        for (Symbol symbol : symbolList) {
            map.put(symbol.code + "-" + symbol.market, symbol);
        }
        for (int i = 0; i < stockNotice.getData().size(); i++) {
            HostposStockNotice.DataBean temp = stockNotice.getData().get(i);
            String symbol = temp.getSymbol();
            if (symbol.indexOf(".") != -1) {
                symbol = symbol.substring(0, symbol.indexOf("."));
            }
            String marketIds = temp.getDzMarketId();
            int marketId = getMarketId(marketIds);
            Symbol symbolD = map.get(symbol + "-" + marketId);
            if (symbolD != null) {
                temp.setSymbolName(symbolD.name);
                temp.setDzSymbol(symbolD.code);
                temp.setDzTradeCode(symbolD.tradeCode);
                temp.setDzMarket(symbolD.market);
            }
        }
    }



    @Override
    public void getStockNotice(final HostposStockNotice stockNotice) {
        initDataNotice(stockNotice);
    }

    /**
     * Shows the notice count and list. The count comes from the raw notices at once; names and
     * codes are filled only after requestSymbols answers, and then a new HostposNoticeAdapter over
     * the same notice list is set on the main thread.
     */
    private void initDataNotice(final HostposStockNotice stockNotice) {
        if (stockNotice.getData() == null || stockNotice.getData().size() == 0) {
            // The count shows 0 and the empty view replaces the list; any earlier adapter stays
            // attached but hidden.
            mbind.drawerHandle.noticeCountText.setText("0");
            mbind.noticeLayout.noticeEmptyView.setVisibility(View.VISIBLE);
            mbind.noticeLayout.noticeListView.setVisibility(View.GONE);
            LoadingDialog.dismiss(1000);
        } else {
            mbind.drawerHandle.noticeCountText.setText(String.valueOf(stockNotice.getData().size()));
            mbind.noticeLayout.noticeEmptyView.setVisibility(View.GONE);
            mbind.noticeLayout.noticeListView.setVisibility(View.VISIBLE);
            // Unlike the selection path, notices with an empty market id are not skipped; they are
            // queried with market id -1.
            List<SimpleStock> params = new ArrayList<>();
            for (int i = 0; i < stockNotice.getData().size(); i++) {
                HostposStockNotice.DataBean temp = stockNotice.getData().get(i);
                String marketIds = temp.getDzMarketId();
                int marketId = getMarketId(marketIds);
                String symbol = temp.getSymbol();
                if (symbol.indexOf(".") != -1) {
                    symbol = symbol.substring(0, symbol.indexOf("."));
                }
                params.add(new SimpleStock(marketId, symbol));
            }
            mPresenter.requestSymbols(params, new ListCallbackAdapter<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> dataList, int start, String event) {
                    super.onUpdateDataList(dataList, start, event);
                    handleHotDatas(dataList, stockNotice);
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                           // handleHotDatas has just written the quote names into
                           // stockNotice.getData() in place, so the new adapter shows the merged
                           // values.
                           hostposNoticeAdapter= new HostposNoticeAdapter(getActivity(), stockNotice.getData());
                            // The adapter is set only while the list view reference is non-null.
                            if(mbind.noticeLayout.noticeListView==null){
                                return;
                            }
                            mbind.noticeLayout.noticeListView.setAdapter(hostposNoticeAdapter);
                        }
                    });
                }
            });

            // Runs right after the quote request is sent, not when it answers; the selection path
            // closes the dialog in its own callback instead.
            LoadingDialog.dismiss(1000);

            // Taps rebuild the symbol list from whatever adapter the ListView holds at that moment
            // and open the K-line screen at the tapped position; the cast requires that adapter's
            // items to be HostposStockNotice.DataBean.
            mbind.noticeLayout.noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<StockDetailBean> optionals = new ArrayList<>();
                    for (int i = 0; i < parent.getAdapter().getCount(); i++) {
                        HostposStockNotice.DataBean temp = (HostposStockNotice.DataBean) parent.getAdapter().getItem(i);
                        StockDetailBean s = new StockDetailBean();
                        s.symbol = temp.getSymbol();
                        optionals.add(s);
                    }
                    KlineLandscapeActivity.start(getActivity(), 2, "i_ldjc",optionals,position,false,0);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }

    }

    /**
     * Returns 14 new tab beans with only the title set, in a fixed order that other methods rely
     * on: itemSelectedSort sorts by indexes 0, 1 and 6 to 12, and the code-column click clears the
     * select flag of those same indexes.
     */
    private List<TopTabsBean> getTitleList() {
        String[] titles = new String[]{"雷达属性","行业核心","对战区","对行业","对基准","长线决策","量能活跃","股价活跃","现价","涨跌幅","换手率","所属战区","所属行业","入池原因"};

        List<TopTabsBean> beans=new ArrayList<>();
        List<String> list = new ArrayList<>(titles.length);
        list.add(titles[0]);
        list.add(titles[1]);
        list.add(titles[2]);
        list.add(titles[3]);
        list.add(titles[4]);
        list.add(titles[5]);
        list.add(titles[6]);
        list.add(titles[7]);
        list.add(titles[8]);
        list.add(titles[9]);
        list.add(titles[10]);
        list.add(titles[11]);
        list.add(titles[12]);
        list.add(titles[13]);
        for(int i=0;i<list.size();i++){
            TopTabsBean bean=new TopTabsBean();
            bean.setTopTabsTitle(list.get(i));
            beans.add(bean);
        }
        return beans;
    }
    /**
     * Parses the first market id: empty or null gives -1, 1,5 gives 1 and 7 gives 7. A non-numeric
     * part makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public int getMarketId(String marketIds) {
        if (TextUtils.isEmpty(marketIds) || marketIds == null) {
            return -1;
        }
        if (marketIds.contains(",")) {
            String items[] = marketIds.split(",");
            return Integer.parseInt(items[0]);
        }
        return Integer.parseInt(marketIds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // list_and is cleared for every result, but initDataPresenter re-reads it from SpHelper,
        // so an unmatched or cancelled result does not change later requests. On the monitor-range
        // result the returned list is stored under list_and first, which is how the reload picks
        // it up.
        list_and.clear();
        if (resultCode == HOTS_REQUEST_RESULT_CODE && requestCode == HOTS_REQUEST_CODE) {
            list_and = data.getStringArrayListExtra("list_and");
            SpHelper.getInstance().putObject("list_and",list_and);
            initDataPresenter();
        }
    }
    /**
     * Request code sent with MonitorRangeActivity and the result code expected back; both must
     * match for onActivityResult to apply the returned list.
     */
    public final static int HOTS_REQUEST_CODE = 1001;
    public final static int HOTS_REQUEST_RESULT_CODE = 1002;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vertical_screen://切换为竖屏
                // Each orientation button acts only from the opposite orientation, so a repeated
                // tap does nothing. Returning to portrait undoes the landscape branch: the window
                // leaves full screen, the headers, the host's title views and the drawer reappear,
                // the content gets its 45dp bottom margin and zero left margin back, and the app
                // bar can collapse again.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏状态
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mbind.topLayout.setVisibility(View.VISIBLE);
                    mbind.headerLayout.setVisibility(View.VISIBLE);
                    linear_viewpager_title.setVisibility(View.VISIBLE);
                    common_head.setVisibility(View.VISIBLE);
                    mbind.slidingDrawer.setVisibility(View.VISIBLE);
                    mbind.btnVerticalScreen.setVisibility(View.GONE);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mbind.contentLayout.getLayoutParams();
                    layoutParams.bottomMargin = BUtils.dp2px(45);
                    layoutParams.leftMargin = 0;
                    mbind.contentLayout.setLayoutParams(layoutParams);
                    banAppBarScroll(true);
                }
                break;
            case R.id.horizontal_screen_image://横屏
                // Landscape hides all surrounding chrome and the notice drawer, shows the return
                // button, drops the bottom margin, shifts the content right by getMarginForNotch
                // and stops app bar scrolling through banAppBarScroll(false).
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mbind.topLayout.setVisibility(View.GONE);
                    mbind.headerLayout.setVisibility(View.GONE);
                    linear_viewpager_title.setVisibility(View.GONE);
                    common_head.setVisibility(View.GONE);
                    mbind.slidingDrawer.setVisibility(View.GONE);
                    mbind.btnVerticalScreen.setVisibility(View.VISIBLE);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mbind.contentLayout.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    layoutParams.leftMargin = getMarginForNotch();
                    mbind.contentLayout.setLayoutParams(layoutParams);
                    banAppBarScroll(false);
                }
                break;
            case R.id.linear_symbol://代码排序
                // The code column takes over the sort: the select flags of every sortable tab are
                // cleared so a reload won't re-apply a tab sort, and taps alternate between type 0
                // and type 1. Example: the first tap with issSymbolSwitch true shows the positive
                // icon and sorts type 0; the second shows the negative icon and sorts type 1.
                SymbolSwitch=true;
                topTabs.get(0).setSelect(false);
                topTabs.get(1).setSelect(false);
                topTabs.get(6).setSelect(false);
                topTabs.get(7).setSelect(false);
                topTabs.get(8).setSelect(false);
                topTabs.get(9).setSelect(false);
                topTabs.get(10).setSelect(false);
                topTabs.get(11).setSelect(false);
                topTabs.get(12).setSelect(false);
                topTabsAdapter.resetSort(1);
                if(!issSymbol){
                    mbind.symbolSortImage.setVisibility(View.GONE);
                }else {
                    // The dialog shown here is closed by the step that initSymbolSort posts.
                    LoadingDialog.show(getActivity());
                    mbind.symbolText.setTextColor(getResources().getColor(R.color.color_main_theme));
                    mbind.symbolSortImage.setVisibility(View.VISIBLE);
                    if (issSymbolSwitch) {
                        issSymbolSwitch = false;
                        mbind.symbolSortImage.setBackgroundResource(R.mipmap.group_icon_positive);
                        initSymbolSort(0);
                    } else {
                        issSymbolSwitch = true;
                        mbind.symbolSortImage.setBackgroundResource(R.mipmap.group_icon_negative);
                        initSymbolSort(1);
                    }
                }
                break;
            case R.id.monitor_relative://监听范围
                // Passes the current request parameters to MonitorRangeActivity; its answer
                // arrives in onActivityResult under HOTS_REQUEST_CODE.
                Intent intent = new Intent(getActivity(), MonitorRangeActivity.class);
                intent.putExtra("hots_data_time", dataTimes);
                intent.putExtra("hots_mode", "indicator");
                intent.putExtra("hots_period", period);
                intent.putExtra("hots_strategy_code", rotate);
                intent.putExtra("hots_time", time);
                startActivityForResult(intent, HOTS_REQUEST_CODE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps a tab index and direction to a comparator type: 0 gives 2 or 3, 1 gives 19 or 20, and 6
     * to 12 give 4/5 up to 16/17 in pairs, the first of each pair when pressOrTouch is true. In
     * every pair the first type sorts high to low and the second low to high. Indexes 2 to 5 and
     * 13 match no branch, so nothing is sorted and the adapters are not updated.
     */
    private void itemSelectedSort(int pTopIndex, boolean pressOrTouch) {
        if(pTopIndex==0&&pressOrTouch){
            initSymbolSort(2);
        }else if(pTopIndex==0&&!pressOrTouch){
            initSymbolSort(3);
        }else if(pTopIndex==1&&pressOrTouch){
            initSymbolSort(19);
        }else if(pTopIndex==1&&!pressOrTouch){
            initSymbolSort(20);
        }else if(pTopIndex==6&&pressOrTouch){
            initSymbolSort(4);
        }else if(pTopIndex==6&&!pressOrTouch){
            initSymbolSort(5);
        }else  if(pTopIndex==7&&pressOrTouch){
            initSymbolSort(6);
        }else if(pTopIndex==7&&!pressOrTouch){
            initSymbolSort(7);
        }else if (pTopIndex==8&&pressOrTouch) {
            initSymbolSort(8);
        }else if(pTopIndex==8&&!pressOrTouch){
            initSymbolSort(9);
        } else if (pTopIndex == 9 &&pressOrTouch) {
            initSymbolSort(10);
        }else if(pTopIndex == 9 && !pressOrTouch){
            initSymbolSort(11);
        }else if (pTopIndex == 10  && pressOrTouch) {
            initSymbolSort(12);
        }else if(pTopIndex == 10  && !pressOrTouch){
            initSymbolSort(13);
        }else if (pTopIndex == 11 && pressOrTouch){
            initSymbolSort(14);
        }else if (pTopIndex == 11 && !pressOrTouch){
            initSymbolSort(15);
        }else if (pTopIndex ==12 &&pressOrTouch) {
            initSymbolSort(16);
        }else if(pTopIndex ==12 && !pressOrTouch){//向下
            initSymbolSort(17);
        }




    }
    /**
     * Sorts a copy of sortData by the given type, then posts it to both adapters. Collections.sort
     * is stable, so rows the comparator calls equal keep their relative server order. An empty
     * list skips the sort but is still posted.
     */
    private void initSymbolSort(final int sortTypeSymbol) {
        sortDataList.clear();
        sortDataList.addAll(sortData);
        if (!EmptyCheckUtil.isEmpty(sortDataList)) {
            Collections.sort(sortDataList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Collator col = Collator.getInstance(Locale.CHINA);
                    // Type 0 orders names by first letter high to low (z before a) and type 1 low
                    // to high; in both, rows with an empty name sort after named ones.
                    if (sortTypeSymbol == 0) {
                        if (EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getSmybolName())&&
                                EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getSmybolName())){
                            return 0;
                        }else if (!EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getSmybolName())&&
                                !EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getSmybolName())){
                            // Types 0 and 1 use only the first character of each name. A character
                            // above 128 is replaced by the first character of the first string
                            // PinyinHelper.toHanyuPinyinStringArray returns with this format. If that call throws, the raw
                            // character is kept and compared as is.
                            net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format=new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                            format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                            format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                            // toCharArray()[0] needs a non-empty name, which the checks leading
                            // into this branch guarantee for both rows.
                            char o1Item = ((StockSelectionRecord.DataBean) o1).getSmybolName().toCharArray()[0];
                            char o2Item=  ((StockSelectionRecord.DataBean) o2).getSmybolName().toCharArray()[0];
                            char p1Item=o1Item;
                            char p2Item=o2Item;

                            if(o1Item>128){
                                try {
                                    p1Item = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(o1Item,format)[0].toCharArray()[0];
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                    e.printStackTrace();
                                }
                            }else{
                                p1Item=o1Item;
                            }
                            if(o2Item>128){
                                try {
                                    p2Item = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(o2Item,format)[0].toCharArray()[0];
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                    e.printStackTrace();
                                }
                            }else{
                                p2Item=o2Item;
                            }
                            // The compared values mix lowercase pinyin initials with untouched
                            // ASCII characters, so a name starting with an uppercase Latin letter
                            // (65 to 90) counts as lower than any pinyin initial (97 to 122).
                            if (p1Item > p2Item ) {
                                return -1;
                            } else{if (p1Item < p2Item){
                                return  1;
                            }else{
                                return  0;
                            }

                            }
                        }else {
                            return EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getSmybolName()) ? 1 : -1;
                        }
                    } else if (sortTypeSymbol == 1) {
                        if (((StockSelectionRecord.DataBean) o1).getSmybolName()==null&&
                                ((StockSelectionRecord.DataBean) o2).getSmybolName()==null){
                            return 0;
                        }else if (((StockSelectionRecord.DataBean) o1).getSmybolName()!=null&&!TextUtils.isEmpty(((StockSelectionRecord.DataBean) o1).getSmybolName())&&
                                ((StockSelectionRecord.DataBean) o2).getSmybolName()!=null&&!TextUtils.isEmpty(((StockSelectionRecord.DataBean) o2).getSmybolName())){
                            net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format=new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
                            format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
                            format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
                            char o1Item = ((StockSelectionRecord.DataBean) o1).getSmybolName().toCharArray()[0];
                            char o2Item=  ((StockSelectionRecord.DataBean) o2).getSmybolName().toCharArray()[0];
                            char p1Item=o1Item;
                            char p2Item=o2Item;

                            if(o1Item>128){
                                try {
                                    p1Item = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(o1Item,format)[0].toCharArray()[0];
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                    e.printStackTrace();
                                }
                            }else{
                                p1Item=o1Item;
                            }
                            if(o2Item>128){
                                try {
                                    p2Item = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(o2Item,format)[0].toCharArray()[0];
                                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                                    e.printStackTrace();
                                }
                            }else{
                                p2Item=o2Item;
                            }
                            if (p1Item > p2Item ) {
                                return 1;
                            } else{if (p1Item < p2Item){
                                return  -1;
                            }else{
                                return  0;
                            }
                            }
                        }else {
                            return EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getSmybolName()) ? (EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getSmybolName()) ? 0 : 1) : -1;
                        }

                    } else if(sortTypeSymbol==2){
                        // Types 2 and 3 use the uppercase first-spell letter of the first radar
                        // summary title. A missing title counts as 0 in type 2 and 100 in type 3,
                        // below and above the codes of A to Z (65 to 90), so in either direction
                        // those rows end up after titled ones.
                        char p1Item=0;
                        if(EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getRadarSummary()) || EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getRadarSummary().get(0).getTitle())) {
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getRadarSummary().get(0).getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=0;
                        if(EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getRadarSummary()) || EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getRadarSummary().get(0).getTitle())) {
                        }else{
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getRadarSummary().get(0).getTitle()).toUpperCase().charAt(0);
                        }
                        // Equal letters fall through to the final return 0.
                        if(p1Item>p2Item){
                            return  -1;
                        }else if(p1Item<p2Item){
                            return  1;
                        }
                    }else if(sortTypeSymbol==3){
                        char p1Item=100;
                        if(EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getRadarSummary()) || EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o1).getRadarSummary().get(0).getTitle())) {
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getRadarSummary().get(0).getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=100;
                        if(EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getRadarSummary()) || EmptyCheckUtil.isEmpty(((StockSelectionRecord.DataBean) o2).getRadarSummary().get(0).getTitle())) {
                        }else{
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getRadarSummary().get(0).getTitle()).toUpperCase().charAt(0);
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else if(p1Item>p2Item){
                            return  1;
                        }
                    }
                    else if (sortTypeSymbol == 4) {
                        // Types 4 to 7 read scoreTips of the score whose codeX is i_lnhy (4, 5) or
                        // i_gjhy (6, 7); if several match, the last wins. A missing or empty tip
                        // becomes -100000 in the high-to-low types and 100000 in the low-to-high
                        // ones, so those rows sort last unless a real score lies beyond that
                        // bound. Example for type 4: tips 3.5, none, 7 give 7, 3.5, none.
                        String p1Item=null;
                        for (int i=0;i<((StockSelectionRecord.DataBean) o1).getScores().size();i++){
                            if(((StockSelectionRecord.DataBean) o1).getScores().get(i).getCodeX().equals("i_lnhy")){
                                p1Item=((StockSelectionRecord.DataBean) o1).getScores().get(i).getScoreTips();
                            }
                        }
                        String p2Item=null;
                        for (int j=0;j<((StockSelectionRecord.DataBean) o2).getScores().size();j++){
                            if(((StockSelectionRecord.DataBean) o2).getScores().get(j).getCodeX().equals("i_lnhy")){
                                p2Item=((StockSelectionRecord.DataBean) o2).getScores().get(j).getScoreTips();
                            }
                        }
                        double a=0.0;
                        double b=0.0;
                        // A non-numeric tip makes Double.valueOf throw NumberFormatException out
                        // of the sort.
                        if(TextUtils.isEmpty(p1Item)){
                            a=-100000;
                        }else {
                            a=Double.valueOf(p1Item);
                        }
                        if(TextUtils.isEmpty(p2Item)){
                            b=-100000;
                        }else{
                            b=Double.valueOf(p2Item);
                        }if(a > b) {
                            return -1;
                        }else {
                            if (a < b) {
                                return 1;
                            }
                        }

                    }else if (sortTypeSymbol == 5) {
                        String p1Item=null;
                        for (int i=0;i<((StockSelectionRecord.DataBean) o1).getScores().size();i++){
                            if(((StockSelectionRecord.DataBean) o1).getScores().get(i).getCodeX().equals("i_lnhy")){
                                p1Item=((StockSelectionRecord.DataBean) o1).getScores().get(i).getScoreTips();
                            }
                        }
                        String p2Item=null;
                        for (int j=0;j<((StockSelectionRecord.DataBean) o2).getScores().size();j++){
                            if(((StockSelectionRecord.DataBean) o2).getScores().get(j).getCodeX().equals("i_lnhy")){
                                p2Item=((StockSelectionRecord.DataBean) o2).getScores().get(j).getScoreTips();
                            }
                        }
                        double a=0.0;
                        double b=0.0;
                        if(TextUtils.isEmpty(p1Item)){
                            a=100000;
                        }else {
                            a=Double.valueOf(p1Item);

                        }
                        if(TextUtils.isEmpty(p2Item)){
                            b=100000;
                        }else{
                            b=Double.valueOf(p2Item);

                        } if(a < b) {
                            return -1;
                        }else {
                            if (a > b) {
                                return 1;
                            }
                        }
                    }else if (sortTypeSymbol == 6) {
                        String p1Item=null;
                        for (int i=0;i<((StockSelectionRecord.DataBean) o1).getScores().size();i++){
                            if(((StockSelectionRecord.DataBean) o1).getScores().get(i).getCodeX().equals("i_gjhy")){
                                p1Item=((StockSelectionRecord.DataBean) o1).getScores().get(i).getScoreTips();
                            }
                        }
                        String p2Item=null;
                        for (int j=0;j<((StockSelectionRecord.DataBean) o2).getScores().size();j++){
                            if(((StockSelectionRecord.DataBean) o2).getScores().get(j).getCodeX().equals("i_gjhy")){
                                p2Item=((StockSelectionRecord.DataBean) o2).getScores().get(j).getScoreTips();
                            }
                        }
                        double a=0.0;
                        double b=0.0;
                        if(TextUtils.isEmpty(p1Item)){
                            a=-100000;
                        }else {
                            a=Double.valueOf(p1Item);

                        }
                        if(TextUtils.isEmpty(p2Item)){
                            b=-100000;
                        }else{
                            b=Double.valueOf(p2Item);

                        }if(a > b) {
                            return -1;
                        }else {
                            if (a < b) {
                                return 1;
                            }
                        }

                    }else if (sortTypeSymbol == 7) {
                        String p1Item=null;
                        for (int i=0;i<((StockSelectionRecord.DataBean) o1).getScores().size();i++){
                            if(((StockSelectionRecord.DataBean) o1).getScores().get(i).getCodeX().equals("i_gjhy")){
                                p1Item=((StockSelectionRecord.DataBean) o1).getScores().get(i).getScoreTips();
                            }
                        }
                        String p2Item=null;
                        for (int j=0;j<((StockSelectionRecord.DataBean) o2).getScores().size();j++){
                            if(((StockSelectionRecord.DataBean) o2).getScores().get(j).getCodeX().equals("i_gjhy")){
                                p2Item=((StockSelectionRecord.DataBean) o2).getScores().get(j).getScoreTips();
                            }
                        }
                        double a=0.0;
                        double b=0.0;
                        if(TextUtils.isEmpty(p1Item)){
                            a=100000;
                        }else {
                            a=Double.valueOf(p1Item);

                        }
                        if(TextUtils.isEmpty(p2Item)){
                            b=100000;
                        }else{
                            b=Double.valueOf(p2Item);

                        } if(a < b) {
                            return -1;
                        }else {
                            if (a > b) {
                                return 1;
                            }
                        }
                    }else if (sortTypeSymbol == 8) {//现价向上
                        // High-to-low price with NaN as -100000, so unquoted rows go last: 12.5,
                        // NaN, 8 sorts to 12.5, 8, NaN.
                        double p1Item=0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getSmybol_price())) {
                            p1Item = -100000.0;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getSmybol_price();
                        }
                        double p2Item=0;
                        if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getSmybol_price())){
                            p2Item=-100000;
                        }else{
                            p2Item= ((StockSelectionRecord.DataBean) o2).getSmybol_price();
                        }
                        if(p1Item>p2Item){
                            return  -1;
                        }else {if (p1Item<p2Item) {
                            return 1;
                        }
                        }

                    } else if (sortTypeSymbol == 9) {//现价向下
                        // Here NaN price becomes 100000, so unquoted rows fall to the bottom of
                        // the low-to-high order.
                        double p1Item=0.0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getSmybol_price())) {
                            p1Item = 100000;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getSmybol_price();
                        }

                        double p2Item=0;
                        if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getSmybol_price())){
                            p2Item=100000;
                        }else{
                            p2Item= ((StockSelectionRecord.DataBean) o2).getSmybol_price();
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else {
                            if (p1Item>p2Item) {
                                return 1;
                            }
                        }

                    }else if (sortTypeSymbol == 10) {
                        // Same pattern as types 8 and 9 on up_down_range, the change percent
                        // computed in optionalDataProcessor: type 10 high to low with NaN as
                        // -100000, type 11 low to high with NaN as 100000.
                        double p1Item=0.0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getUp_down_range())) {
                            p1Item = -100000;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getUp_down_range();
                        }

                        double p2Item=0;
                        if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getUp_down_range())){
                            p2Item=-100000;
                        }else{
                            p2Item= ((StockSelectionRecord.DataBean) o2).getUp_down_range();
                        }
                        if(p1Item>p2Item){
                            return  -1;
                        }else {if (p1Item<p2Item) {
                            return 1;
                        }
                        }

                    } else if (sortTypeSymbol == 11) {
                        double p1Item=0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getUp_down_range())) {
                            p1Item = 100000;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getUp_down_range();
                        }

                        double p2Item=0;
                        if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getUp_down_range())){
                            p2Item=100000;
                        }else{
                            p2Item= ((StockSelectionRecord.DataBean) o2).getUp_down_range();
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else {
                            if (p1Item>p2Item) {
                                return 1;
                            }
                        }

                    }else if (sortTypeSymbol == 12) {
                            // turnover_rate holds the raw tradeRate set by optionalDataProcessor;
                            // type 12 sorts it high to low and type 13 low to high, with NaN last
                            // in both.
                            double p1Item=0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getTurnover_rate())) {
                            p1Item = -100000;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getTurnover_rate();
                        }

                            double p2Item=0;
                            if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getTurnover_rate())){
                                p2Item=-100000;
                            }else{
                                p2Item= ((StockSelectionRecord.DataBean) o2).getTurnover_rate();
                            }
                            if(p1Item>p2Item){
                                return  -1;
                            }else {if (p1Item<p2Item) {
                                return 1;
                            }
                            }

                        } else if (sortTypeSymbol == 13) {
                        double p1Item=0.0;
                        if (Double.isNaN(((StockSelectionRecord.DataBean) o1).getTurnover_rate())) {
                            p1Item = 100000;
                        } else {
                            p1Item = ((StockSelectionRecord.DataBean) o1).getTurnover_rate();
                        }

                        double p2Item=0;
                        if(Double.isNaN(((StockSelectionRecord.DataBean) o2).getTurnover_rate())){
                            p2Item=100000;
                        }else{
                            p2Item= ((StockSelectionRecord.DataBean) o2).getTurnover_rate();
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else {
                            if (p1Item>p2Item) {
                                return 1;
                            }
                        }

                    } else if (sortTypeSymbol == 14) {
                        // Types 14 and 15 use the first-spell letter of the zhanqu title, 16 and
                        // 17 that of the hangye title, with the same 0 and 100 defaults as types 2
                        // and 3 when the object or its title is null or empty.
                        char p1Item=0;
                        if(((StockSelectionRecord.DataBean) o1).getZhanqu()==null
                                ||((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle())){
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=0;
                        if(((StockSelectionRecord.DataBean) o2).getZhanqu()==null||
                                ((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle())){
                        }else {
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle()).toUpperCase().charAt(0);
                        }
                        if(p1Item>p2Item){
                            return  -1;
                        }else if(p1Item<p2Item){
                            return  1;
                        }else {

                        }
                    } else if (sortTypeSymbol == 15) {
                        char p1Item=100;
                        if(((StockSelectionRecord.DataBean) o1).getZhanqu()==null||
                                ((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle())){
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getZhanqu().getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=100;
                        if(((StockSelectionRecord.DataBean) o2).getZhanqu()==null||
                                ((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle())){
                        }else{
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getZhanqu().getTitle()).toUpperCase().charAt(0);
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else if(p1Item>p2Item){
                            return  1;
                        }
                    } else if (sortTypeSymbol == 16) {
                        char p1Item=0;
                        if(((StockSelectionRecord.DataBean) o1).getHangye()==null||
                                ((StockSelectionRecord.DataBean) o1).getHangye().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o1).getHangye().getTitle())){
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getHangye().getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=0;
                        if( ((StockSelectionRecord.DataBean) o2).getHangye()==null||
                                ((StockSelectionRecord.DataBean) o2).getHangye().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o2).getHangye().getTitle())){
                        }else {
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getHangye().getTitle()).toUpperCase().charAt(0);
                        }
                        if(p1Item>p2Item){
                            return  -1;
                        }else if(p1Item<p2Item){
                            return  1;
                        }
                    } else if (sortTypeSymbol == 17) {
                        char p1Item=100;
                        if(((StockSelectionRecord.DataBean) o1).getHangye()==null||
                                ((StockSelectionRecord.DataBean) o1).getHangye().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o1).getHangye().getTitle())){
                        }else {
                            p1Item = PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o1).getHangye().getTitle()).toUpperCase().charAt(0);
                        }
                        char p2Item=100;
                        if( ((StockSelectionRecord.DataBean) o2).getHangye()==null||
                                ((StockSelectionRecord.DataBean) o2).getHangye().getTitle()==null||
                                "".equals(((StockSelectionRecord.DataBean) o2).getHangye().getTitle())){
                        }else{
                            p2Item=PinYinUtil.getFirstSpell(((StockSelectionRecord.DataBean) o2).getHangye().getTitle()).toUpperCase().charAt(0);
                        }
                        if(p1Item<p2Item){
                            return  -1;
                        }else if(p1Item>p2Item){
                            return  1;
                        }
                    }else if (sortTypeSymbol == 19) {
                        // Types 19 and 20 compare industryRank directly, high to low and low to
                        // high.
                        if(((StockSelectionRecord.DataBean) o1).getIndustryRank()> ((StockSelectionRecord.DataBean) o2).getIndustryRank()){
                            return  -1;
                        }else {if (((StockSelectionRecord.DataBean) o1).getIndustryRank()<((StockSelectionRecord.DataBean) o2).getIndustryRank()) {
                            return 1;
                        }
                        }

                    } else if (sortTypeSymbol == 20) {
                        if(((StockSelectionRecord.DataBean) o1).getIndustryRank()<((StockSelectionRecord.DataBean) o2).getIndustryRank()){
                            return  -1;
                        }else {if (((StockSelectionRecord.DataBean) o1).getIndustryRank()>((StockSelectionRecord.DataBean) o2).getIndustryRank()) {
                            return 1;
                        }
                        }

                    }

                    // Equal keys, and any type without a branch such as 18, end here.
                    return 0;
                }
            });
        }
        // Both adapters get the same sorted list and the dialog is closed in one posted step,
        // which runs after the current callback returns.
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
     * Maps check codes to rotalist entries (2 to rotate_92, 3 to rotate_91, 4 to rotate_90, 5 to
     * i_mmzs). Kind true appends the entry without looking for one already there; kind false
     * removes matches by index while walking the list. Each of these four codes then reloads; any
     * other code leaves rotalist alone and sends nothing.
     */
    private void SortSelection(int code, boolean kind) {
        if(code==2){
            if(kind){
                rotalist.add("rotate_92");
            }else{
                for(int i=0;i<rotalist.size();i++){
                    if(rotalist.get(i).equals("rotate_92")){
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();
        }else if(code==3){
            if(kind){
                rotalist.add("rotate_91");
            }else{
                for(int i=0;i<rotalist.size();i++){
                    if(rotalist.get(i).equals("rotate_91")){
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();
        }else if(code==4){
            if(kind){
                rotalist.add("rotate_90");
            }else{
                for(int i=0;i<rotalist.size();i++){
                    if(rotalist.get(i).equals("rotate_90")){
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();
        }else if(code==5){
            if(kind){
                rotalist.add("i_mmzs");
            }else{
                for(int i=0;i<rotalist.size();i++){
                    if(rotalist.get(i).equals("i_mmzs")){
                        rotalist.remove(i);
                    }
                }
            }
            initDataPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quantification_content;
    }

    /**
     * Both network callbacks only close the loading dialog; the tables and notice list keep
     * whatever they last showed.
     */
    @Override
    public void onError(int httpCode, String errorMessage) {
        LoadingDialog.dismiss(1000);
    }

    @Override
    public void onFailure(Throwable ex) {
        LoadingDialog.dismiss(1000);
    }

    @Override
    public TableRecyclerView getTableRecyclerView() {
        return mbind.cellRecyclerView;
    }

    @Override
    public TableRecyclerView getColumnHeaderRecyclerView() {
        return mbind.columnHeaderRecyclerView;
    }

    @Override
    public TableRecyclerView getRowHeaderRecyclerView() {
        return mbind.rowHeaderRecyclerView;
    }

    /**
     * Each layout manager getter builds its manager once and returns that instance afterwards; the
     * column header and cell managers receive this fragment as their TableView.
     */
    @Override
    public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() {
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

    /**
     * Both listener getters return null until initializeListeners has run from initStocksList.
     */
    @Override
    public HorizontalRecyclerListener getHorizontalRecyclerViewListener() {
        return mHorizontalRecyclerViewListener;
    }

    @Override
    public VerticalRecyclerListener getVerticalRecyclerViewListener() {
        return mVerticalRecyclerListener;
    }

    /**
     * The scroll helpers delegate to mScrollHandler, which exists only after initStocksList.
     */
    public void scrollToColumnPosition(int column) {
        mScrollHandler.scrollToColumnPosition(column);
    }

    public void scrollToColumnPosition(int column, int offset) {
        mScrollHandler.scrollToColumnPosition(column, offset);
    }

    public void scrollToRowPosition(int row) {
        mScrollHandler.scrollToRowPosition(row);
    }

    public void scrollToRowPosition(int row, int offset) {
        mScrollHandler.scrollToRowPosition(row, offset);
    }

    @Override
    public TableScrollHandler getScrollHandler() {
        return mScrollHandler;
    }

    /**
     * Left inset used in landscape: on Android P (API 28) and later, when the window reports a
     * display cutout, the status bar height from Tool.getStatusBarHeight; otherwise 0.
     */
    private int getMarginForNotch(){
        int margin = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // 获取刘海屏信息
            DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                margin = Tool.getStatusBarHeight(getActivity());
            }
        }
        return margin;
    }
}
