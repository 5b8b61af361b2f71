/*
 * Shows the detail page for one hot radar: the radar drawing, its remark, two rows of filter tags
 * (blocks and sensitivities) and a scrollable stock table. initView reads the radar, period, date
 * and time that create stored in the arguments and builds the views. lazyload creates the
 * presenters and sends the first request. The radar presenter answers through getRadarDetailStock,
 * which drops rows with no market id and asks for quotes; each quote answer is merged into the
 * rows by optionalDataProcessor, then sortData sorts on the main thread and initListData hands the
 * same list to the left and right adapters. The column-header, row-header and cell recyclers are
 * kept in step through the TableView getters, the shared touch listeners and the scroll handler.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentHotRadarDetailBinding;
import com.telrerel.yxg.data.RadarDetailView;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.presenter.radar.HotRadarPresenter;
import com.telrerel.yxg.presenter.hotspot.HotspotStockPresenter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.module.bean.RadarDetailStockEntity;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.activities.hot.HotRadarDetailActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.adapter.hot.LeftStockAdapter;
import com.telrerel.yxg.view.adapter.hot.RightStockAdapter;
import com.telrerel.yxg.view.adapter.hot.TagAdapter;
import com.telrerel.yxg.view.adapter.hot.TopTabsAdapter;
import com.telrerel.yxg.view.widget.hot.HotRadarView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * class:  HotRadarDetailFragment
 * describe:  热点雷达详情fragment
 */
@SensorsDataFragmentTitle(title = "热点雷达详情页")
public class HotRadarDetailFragment extends BaseFragment<FragmentHotRadarDetailBinding> implements RadarDetailView, TableView {
    /**
     * Argument keys written by create and read back in initView; both sides must use the same
     * constants or initView gets nulls.
     */
    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
    private static final String BUNDLE_KEY_PERIOD = "BUNDLE_KEY_PERIOD";
    private static final String BUNDLE_KEY_DATE = "BUNDLE_KEY_DATE";
    private static final String BUNDLE_KEY_TIME = "BUNDLE_KEY_TIME";

    /**
     * Radar being shown, taken from the arguments in initView. It feeds the remark, the radar
     * drawing, both tag rows, radar-view clicks, and every request, where its code is the only
     * entry of radarCodes.
     */
    private HotSelectStockEntity.RadarsBean radar;

    /*** 层级一，板块标签*/
    private TagAdapter plateTagAdapter;
    /*** 层级二，敏感度标签*/
    private TagAdapter sensitivityTagAdapter;

    /*** 筛选时的板块标签code*/
    private String radarBlockCode = "";
    /*** 筛选时的敏感度标签code*/
    private String radarSensCode = "";

    /*** 周期*/
    private String period;
    /*** 日期*/
    private String date;
    /*** 时间*/
    private String time;

    private int lastEnd;
    private int lastStart = -1;

    /**
     * Rows behind both adapters. getRadarDetailStock clears and refills this list,
     * optionalDataProcessor attaches quotes to its entries and sortData sorts it in place, so the
     * field itself is never reassigned.
     */
    private List<RadarDetailStockEntity> data = new ArrayList<>();

    /**
     * Created in lazyload, not in initView. requestDetailStock uses it, so a tag click before
     * lazyload has run would find it null.
     */
    private HotRadarPresenter hotSelectStockPresenter;
    /**
     * Asks for quotes of the listed stocks. Each answer comes back through the ListCallbackAdapter
     * built in getRadarDetailStock.
     */
    private HotspotStockPresenter quotationPresenter;
    /**
     * Holds the sort state that sortData reads after every quote update: the selected column index
     * from getTitleList (-1 after a name sort) and the ascending flag.
     */
    private TopTabsAdapter topTabsAdapter;
    /**
     * Left adapter draws the fixed name column and the right adapter draws the value cells. Both
     * get the same list in initListData, so row i on the left matches row i on the right.
     */
    private LeftStockAdapter leftAdapter;
    private RightStockAdapter rightAdapter;
    /**
     * Layout managers are created on first use by their getters, so initStocksList and the table
     * widgets that call back through TableView share one instance each.
     */
    private CellLayoutManager mCellLayoutManager;
    private ColumnHeaderLayoutManager mColumnHeaderLayoutManager;
    private LinearLayoutManager mRowHeaderLayoutManager;
    /**
     * Touch listeners that keep the recyclers scrolling together. Both are set in
     * initializeListeners, and their getters return null before initStocksList has run.
     */
    private HorizontalRecyclerListener mHorizontalRecyclerViewListener;
    private VerticalRecyclerListener mVerticalRecyclerListener;
    /**
     * Scroll handler given this fragment as its TableView. The scrollTo methods near the end of
     * the class delegate to it.
     */
    private TableScrollHandler mScrollHandler;

    /**
     * to create
     */
    public static HotRadarDetailFragment create(HotSelectStockEntity.RadarsBean item, String period, String date, String time) {
        HotRadarDetailFragment fragment = new HotRadarDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_DATA, item);
        args.putString(BUNDLE_KEY_PERIOD, period);
        args.putString(BUNDLE_KEY_DATE, date);
        args.putString(BUNDLE_KEY_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(FragmentHotRadarDetailBinding hotRadarDetailBinding) {
        // Arguments are expected to come from create. Any of the three strings may still be null
        // if null was passed in, and each is later handed on as is to the presenter or compared in
        // jump2StockDetail.
        Bundle arg = getArguments();
        radar = arg.getParcelable(BUNDLE_KEY_DATA);
        period = arg.getString(BUNDLE_KEY_PERIOD);
        date = arg.getString(BUNDLE_KEY_DATE);
        time = arg.getString(BUNDLE_KEY_TIME);
        // 显示雷达信息
        initRadarInfo();
        // 筛选模块
        initSelectModel();
        // Creates topTabsAdapter and both stock adapters. The name-sort click below and sortData
        // both read topTabsAdapter, so this must run before either can fire.
        initStocksList();
        // 全屏
        mbind.ivFullScreen.setOnClickListener(view -> {
            // In portrait the button switches to landscape full screen, and in landscape it
            // switches back, so one button toggles between the two modes.
            boolean isVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            flipScreen(isVertical);
            // Reports the click to the tracking helper once the flip is done.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // 点击名称列，按名称排序
        mbind.tvName.setOnClickListener(view -> {
            // Name sorting shows its own arrow and highlight. A column tab selection hides them
            // again in onTabSelect.
            mbind.ivNameSort.setVisibility(View.VISIBLE);
            mbind.tvName.setTextColor(getResources().getColor(R.color.color_main_theme));
            // If a value column was the active sort (position not -1), the first name click always
            // starts descending. Otherwise each click flips the direction. Example: column 3
            // active, so ascending becomes false with the positive icon. The next click sees -1
            // and false, so ascending becomes true with the negative icon.
            if(topTabsAdapter.getSortPosition() != -1){
                topTabsAdapter.setAscending(false);
                mbind.ivNameSort.setBackgroundResource(R.mipmap.group_icon_positive);
            }else {
                if(topTabsAdapter.isAscending()){
                    topTabsAdapter.setAscending(false);
                    mbind.ivNameSort.setBackgroundResource(R.mipmap.group_icon_positive);
                }else{
                    topTabsAdapter.setAscending(true);
                    mbind.ivNameSort.setBackgroundResource(R.mipmap.group_icon_negative);
                }
            }
            // -1 tells the tab adapter that no value column is selected; the redraw then clears
            // any column highlight.
            topTabsAdapter.setSortPosition(-1);
            topTabsAdapter.notifyDataSetChanged();
            // Case 11 in sortData compares by the first letter of the name, using the direction
            // just stored in the tab adapter.
            sortData(11,topTabsAdapter.isAscending());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        initListener();
    }

    @Override
    public void lazyload() {
        // Presenters are built here, so requestDetailStock and the quote request have something to
        // call only from this point on.
        hotSelectStockPresenter = new HotRadarPresenter();
        quotationPresenter = new HotspotStockPresenter(this);
        // First request goes out with empty block and sensitivity codes, the same values the 全部
        // tags set, so all constituents are fetched.
        requestDetailStock();
    }

    /**
     * 切换竖屏状态 全屏
     */
    public void flipScreen(boolean isVertical) {
        // true means the screen is going from portrait to landscape full screen. The radar drawing
        // and both tag rows are hidden so the table gets the room. The else branch restores them
        // and returns to portrait.
        if (isVertical) {
            mbind.radarLayout.setVisibility(View.GONE);
            mbind.tvPlateTitle.setVisibility(View.GONE);
            mbind.plateFlowLayout.setVisibility(View.GONE);
            mbind.tvSensitivityTitle.setVisibility(View.GONE);
            mbind.sensitivityFlowLayout.setVisibility(View.GONE);
            ((HotRadarDetailActivity) getActivity()).flipScreen(false, this);
            mbind.ivFullScreen.setImageResource(R.mipmap.hostpos_vertical_screen);
            // Locks the app bar and adds the cutout margin before the orientation request, so the
            // landscape layout starts pinned.
            banAppBarScroll(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // FLAG_FULLSCREEN hides the status bar in landscape; the other branch clears it again
            // when going back to portrait.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mbind.radarLayout.setVisibility(View.VISIBLE);
            mbind.tvPlateTitle.setVisibility(View.VISIBLE);
            mbind.plateFlowLayout.setVisibility(View.VISIBLE);
            mbind.tvSensitivityTitle.setVisibility(View.VISIBLE);
            mbind.sensitivityFlowLayout.setVisibility(View.VISIBLE);
            ((HotRadarDetailActivity) getActivity()).flipScreen(true, this);
            mbind.ivFullScreen.setImageResource(R.mipmap.hostpos_horizontal_screen2);
            banAppBarScroll(true);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置 AppBar 是否可滚动，不可滚动时左侧留出异形屏偏移
     */
    private void banAppBarScroll(boolean scrollable) {
        // The app bar's first child is the part whose scroll flags decide whether the header
        // scrolls away with the table.
        View firstView = mbind.appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) firstView.getLayoutParams();
        CoordinatorLayout.LayoutParams layoutParamsChild = (CoordinatorLayout.LayoutParams) mbind.tableContainer.getLayoutParams();
        CoordinatorLayout.LayoutParams layoutParamsParent = (CoordinatorLayout.LayoutParams) mbind.appBarLayout.getLayoutParams();
        // Scrollable (portrait): margins go back to zero and the header collapses as the table
        // scrolls up. Not scrollable (landscape): flags are 0, so the header stays put, and both
        // the app bar and the table shift right by the cutout margin.
        if (scrollable) {
            layoutParamsParent.leftMargin = 0;
            layoutParamsChild.leftMargin = 0;
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            firstView.setLayoutParams(layoutParams);
        } else {
            layoutParamsParent.leftMargin = getMarginForNotch();
            layoutParamsChild.leftMargin = getMarginForNotch();
            layoutParams.setScrollFlags(0);
        }
        // Setting the parameters again is what makes the changed margins take effect on the next
        // layout.
        mbind.tableContainer.setLayoutParams(layoutParamsChild);
        mbind.appBarLayout.setLayoutParams(layoutParamsParent);
    }

    /**
     * 兼容异形屏 左边偏移值
     */
    private int getMarginForNotch() {
        int margin = 0;
        // DisplayCutout exists only from API 28. On older devices the margin stays 0.
        if (Build.VERSION.SDK_INT >= 28) {
            // Reading the cutout needs the decor view to be attached, since getRootWindowInsets
            // comes from the attached window.
            DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                // With any cutout present, the left margin equals the status bar height from Tool.
                // With no cutout it stays 0.
                margin = Tool.getStatusBarHeight(getActivity());
            }
        }
        return margin;
    }

    /**
     * 初始化列表
     */
    private void initStocksList() {
        // The column header gets the titles from getTitleList. A title's position in that list is
        // the sortType later passed to sortData.
        topTabsAdapter = new TopTabsAdapter(getActivity());
        topTabsAdapter.setTitles(getTitleList());
        mbind.columnHeaderRecyclerView.setLayoutManager(getColumnHeaderLayoutManager());
        mbind.columnHeaderRecyclerView.setAdapter(topTabsAdapter);

        // Row headers and cells use separate vertical layout managers. They stay aligned only
        // because initializeListeners shares one vertical touch listener between them.
        mbind.rowHeaderRecyclerView.setLayoutManager(getRowHeaderLayoutManager());
        mbind.rowHeaderRecyclerView.setHasFixedSize(true);
        leftAdapter = new LeftStockAdapter(getActivity());
        mbind.rowHeaderRecyclerView.setAdapter(leftAdapter);

        mbind.cellRecyclerView.setLayoutManager(getCellLayoutManager());
        mbind.cellRecyclerView.setHasFixedSize(true);
        // The right adapter also gets this fragment, so it can reach the table through the
        // TableView getters.
        rightAdapter = new RightStockAdapter(getActivity(), this);
        mbind.cellRecyclerView.setAdapter(rightAdapter);

        // Created after all three adapters are attached, because the handler scrolls the recyclers
        // it reaches through this fragment.
        mScrollHandler = new TableScrollHandler(this);
        initializeListeners();

        // Selecting a column hides the name arrow, greys the name header and sorts by that column.
        // Position 0 (雷达属性) returns at once in sortData.
        topTabsAdapter.setOnTabSelectListener(new TopTabsAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelect(int postion, boolean sortType) {
                mbind.ivNameSort.setVisibility(View.GONE);
                mbind.tvName.setTextColor(getResources().getColor(R.color.color_999999));
                sortData(postion, sortType);
            }
        });
        // A tap on either side opens the same page with that adapter's whole list and the tapped
        // index, so the next page can move through every stock in the table's order.
        leftAdapter.setOnItemClickListener(new LeftStockAdapter.OnLeftStockClickListener() {
            @Override
            public void onItemClick(RadarDetailStockEntity entity, int postion) {
                jump2StockDetail(leftAdapter.getData(), postion);
            }
        });
        rightAdapter.setOnItemClickListener(new RightStockAdapter.OnRightStockClickListener() {
            @Override
            public void onItemClick(RadarDetailStockEntity entity, int postion) {
                jump2StockDetail(rightAdapter.getData(), postion);
            }
        });
    }

    private void initializeListeners() {
        // One vertical listener instance is added to both the row-header and cell recyclers, so a
        // vertical drag on either side moves both.
        mVerticalRecyclerListener = new VerticalRecyclerListener(this);
        mbind.rowHeaderRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);
        mbind.cellRecyclerView.addOnItemTouchListener(mVerticalRecyclerListener);

        // The horizontal listener is attached only to the column header.
        mHorizontalRecyclerViewListener = new HorizontalRecyclerListener(this);
        mbind.columnHeaderRecyclerView.addOnItemTouchListener(mHorizontalRecyclerViewListener);
    }

    private void jump2StockDetail(List<RadarDetailStockEntity> dataList, int postion) {
        // Source page and element are stored in shared static fields of CommonEvent before the
        // next page opens.
        CommonEvent.sourcePage = "热点雷达-雷达详情";
        CommonEvent.sourceElement = "雷达成分股列表项";

        // Only the symbol is copied into each bean. The list keeps dataList's order, so postion
        // still points at the tapped stock.
        List<StockDetailBean> list = new ArrayList<>();
        for (RadarDetailStockEntity stockEntity : dataList) {
            StockDetailBean item = new StockDetailBean();
            item.symbol = stockEntity.getSymbol();
            list.add(item);
        }
        // The period string picks the first argument, 9 for "Min60" and 2 for any other value,
        // null included. All other arguments are the same on both paths.
        if ("Min60".equals(period)) {
            KlineLandscapeActivity.start(getActivity(), 9, "i_ldjc", list, postion, false, 0L);
        } else {
            KlineLandscapeActivity.start(getActivity(), 2, "i_ldjc", list, postion, false, 0L);
        }
    }

    // 构建详情tab列表参数
    private List<TopTabsAdapter.TabTitle> getTitleList() {
        // List positions match the case numbers in sortData: 1 for 涨跌幅 up to 10 for 委比. Position 0
        // (雷达属性) is the only title built with false, and sortData returns early for 0.
        List<TopTabsAdapter.TabTitle> list = new ArrayList<>();
        list.add(new TopTabsAdapter.TabTitle("雷达属性", false));
        list.add(new TopTabsAdapter.TabTitle("涨跌幅", true));
        list.add(new TopTabsAdapter.TabTitle("成交量", true));
        list.add(new TopTabsAdapter.TabTitle("成交额", true));
        list.add(new TopTabsAdapter.TabTitle("换手率", true));
        list.add(new TopTabsAdapter.TabTitle("振幅", true));
        list.add(new TopTabsAdapter.TabTitle("开盘价", true));
        list.add(new TopTabsAdapter.TabTitle("最新价", true));
        list.add(new TopTabsAdapter.TabTitle("涨跌额", true));
        list.add(new TopTabsAdapter.TabTitle("量比", true));
        list.add(new TopTabsAdapter.TabTitle("委比", true));
        return list;
    }

    /**
     * 板块、敏感度筛选模块
     * 标签状态：0 不可选，1 选中，2 可选
     */
    private void initSelectModel() {
        // 层级一，板块标签
        if (EmptyCheckUtil.isEmpty(radar.getBlocks())) {
            mbind.tvPlateTitle.setVisibility(View.GONE);
            mbind.plateFlowLayout.setVisibility(View.GONE);
        } else {
            mbind.tvPlateTitle.setVisibility(View.VISIBLE);
            mbind.plateFlowLayout.setVisibility(View.VISIBLE);

            List<TagAdapter.TagItem> blockDatas = new ArrayList<>();
            // 标记是否不存在可选标签
            boolean diziBoardShow = true;
            // Blocks whose tag is "2" or "3" become selectable (state 2); any other tag, null
            // included, gives a disabled tag (state 0). Tags keep the order of radar.getBlocks().
            for (HotSelectStockEntity.RadarsBean.BlocksBean blockItem : radar.getBlocks()) {
                if ("2".equals(blockItem.getTag()) || "3".equals(blockItem.getTag())) {
                    blockDatas.add(new TagAdapter.TagItem(blockItem.getTitle(), 2));
                    diziBoardShow = false;
                } else {
                    blockDatas.add(new TagAdapter.TagItem(blockItem.getTitle(), 0));
                }
            }
            // 全部 is inserted at index 0, which shifts every block tag up by one; the click handler
            // relies on this with get(i - 1). 全部 starts selected only when at least one block is
            // selectable, and is disabled otherwise.
            if (diziBoardShow) {
                blockDatas.add(0, new TagAdapter.TagItem("全部", 0));
            } else {
                blockDatas.add(0, new TagAdapter.TagItem("全部", 1));
            }

            plateTagAdapter = new TagAdapter(getContext(), mbind.plateFlowLayout, blockDatas);
            mbind.plateFlowLayout.setAdapter(plateTagAdapter);
            mbind.plateFlowLayout.setOnTagClickListener((view, i, flowLayout) -> {
                // Clicks are ignored for an empty list, the tag already selected, an index past
                // the end, or a disabled tag, so only a real change reaches the request.
                if (EmptyCheckUtil.isEmpty(plateTagAdapter.getTagList())) {
                    return;
                }
                if (i == plateTagAdapter.getSelectedPosition()) {
                    return;
                }
                if (i > plateTagAdapter.getTagList().size() - 1) {
                    return;
                }
                if (plateTagAdapter.getTagList().get(i).state == 0) {
                    return;
                }
                // The old selection goes back to selectable and the new tag becomes selected, so
                // only one tag is in state 1 at a time.
                plateTagAdapter.getTagList().get(plateTagAdapter.getSelectedPosition()).state = 2;
                plateTagAdapter.getTagList().get(i).state = 1;
                plateTagAdapter.setSelectedPosition(i);
                plateTagAdapter.notifyDataChanged();
                // Index 0 (全部) clears the filter. Any other index maps back through the shift:
                // with tags [全部, A, B], tapping i = 2 takes the code of blocks.get(1), which is B.
                if (i == 0) {
                    radarBlockCode = "";
                } else {
                    radarBlockCode = radar.getBlocks().get(i - 1).getCodeX();
                }
                // Each change fetches again with both current codes, so the sensitivity filter
                // stays as it was.
                requestDetailStock();
            });
        }

        // 层级二，敏感度标签
        if (EmptyCheckUtil.isEmpty(radar.getSensitivities())) {
            // Same build as the block row, for sensitivities: state from tag "2" or "3", 全部 at
            // index 0, and the same index shift in the click handler.
            mbind.tvSensitivityTitle.setVisibility(View.GONE);
            mbind.sensitivityFlowLayout.setVisibility(View.GONE);
        } else {
            mbind.tvSensitivityTitle.setVisibility(View.VISIBLE);
            mbind.sensitivityFlowLayout.setVisibility(View.VISIBLE);

            List<TagAdapter.TagItem> sensitivityDatas = new ArrayList<>();
            boolean diziSensShow = true;
            for (HotSelectStockEntity.RadarsBean.SensitivitiesBean sensitivityItem : radar.getSensitivities()) {
                if ("2".equals(sensitivityItem.getTag()) || "3".equals(sensitivityItem.getTag())) {
                    sensitivityDatas.add(new TagAdapter.TagItem(sensitivityItem.getTitle(), 2));
                    diziSensShow = false;
                } else {
                    sensitivityDatas.add(new TagAdapter.TagItem(sensitivityItem.getTitle(), 0));
                }
            }
            if (diziSensShow) {
                sensitivityDatas.add(0, new TagAdapter.TagItem("全部", 0));
            } else {
                sensitivityDatas.add(0, new TagAdapter.TagItem("全部", 1));
            }

            sensitivityTagAdapter = new TagAdapter(getContext(), mbind.sensitivityFlowLayout, sensitivityDatas);
            mbind.sensitivityFlowLayout.setAdapter(sensitivityTagAdapter);
            // Same guards and state swap as the block row. Only radarSensCode changes, and
            // radarBlockCode is sent along unchanged.
            mbind.sensitivityFlowLayout.setOnTagClickListener((view, i, flowLayout) -> {
                if (EmptyCheckUtil.isEmpty(sensitivityTagAdapter.getTagList())) {
                    return;
                }
                if (i == sensitivityTagAdapter.getSelectedPosition()) {
                    return;
                }
                if (i > sensitivityTagAdapter.getTagList().size() - 1) {
                    return;
                }
                if (sensitivityTagAdapter.getTagList().get(i).state == 0) {
                    return;
                }
                sensitivityTagAdapter.getTagList().get(sensitivityTagAdapter.getSelectedPosition()).state = 2;
                sensitivityTagAdapter.getTagList().get(i).state = 1;
                sensitivityTagAdapter.setSelectedPosition(i);
                sensitivityTagAdapter.notifyDataChanged();
                if (i == 0) {
                    radarSensCode = "";
                } else {
                    // Maps the clicked index back to the sensitivity list through the one-place
                    // shift caused by 全部.
                    radarSensCode = radar.getSensitivities().get(i - 1).getCodeX();
                }
                requestDetailStock();
            });
        }
    }

    /**
     * 显示雷达信息
     */
    private void initRadarInfo() {
        // An empty or null remark hides the remark line completely.
        if (TextUtils.isEmpty(radar.getRemark())) {
            mbind.tvRemark.setVisibility(View.GONE);
        } else {
            mbind.tvRemark.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // The label "雷达介绍:" is 5 characters long, so the span from length - 5 to length colors
            // exactly the label. The remark span is then counted back from the new end. Example:
            // remark "abc" gives a text of length 8, the label span covers 0 to 5 and the remark
            // span covers 5 to 8.
            spannableString.append("雷达介绍:");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString.length() - 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.append(radar.getRemark());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), spannableString.length() - radar.getRemark().length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mbind.tvRemark.setText(spannableString);
        }
        // The radar drawing is filled once from the arguments. Filter changes later on do not
        // redraw it.
        mbind.hotRadarView.setData(getRadarData(radar));
    }

    public void initListener() {
        // A tap on the radar drawing is matched to a block by title. The first block with an equal
        // title opens HkStockDetailActivity with a one-item list built from that block's market id
        // and code.
        mbind.hotRadarView.setOnItemClickListener(new HotRadarView.OnRadarItemClickListener() {
            @Override
            public void onItemClick(String itemTitle, int index) {
                // With no radar or no blocks, a tap on the drawing does nothing.
                if (EmptyCheckUtil.isEmpty(radar) || EmptyCheckUtil.isEmpty(radar.getBlocks())) {
                    return;
                }
                for (int i = 0; i < radar.getBlocks().size(); i++) {
                    HotSelectStockEntity.RadarsBean.BlocksBean blocksBean = radar.getBlocks().get(i);
                    // equals is called on the block title, so that title must not be null.
                    if (blocksBean.getTitle().equals(itemTitle)) {
                        BaseStock bean = new BaseStock();
                        // The market id must be a plain integer string; anything else makes
                        // parseInt throw NumberFormatException.
                        bean.marketId = Integer.parseInt(blocksBean.getDzMarketId());
                        bean.code = blocksBean.getDzCode();
                        List<BaseStock> list = new ArrayList<>();
                        list.add(bean);
                        HkStockDetailActivity.start(getActivity(), list);
                        // Stops at the first match, so later blocks with the same title are never
                        // opened.
                        break;
                    }
                }
            }
        });
    }

    /**
     * 拉取雷达成分股
     */
    private void requestDetailStock() {
        // The dialog shown here is closed in getRadarDetailStock: right away when no rows are
        // left, or 1000 ms after the quotes arrive.
        LoadingDialog.show(getActivity());
        List<String> radarCodes = new ArrayList<>();
        // The request always names exactly one radar, the one shown on this page.
        radarCodes.add(radar.getCodeX());
        // Passes the current block and sensitivity codes ("" meaning all), then period, time and
        // date in that order. This fragment, as RadarDetailView, receives the answer.
        hotSelectStockPresenter.requestRadarDetailStock((AppCompatActivity) getActivity(), radarBlockCode, radarSensCode, radarCodes, period, time, date, this);
    }

    // 获取radarData
    private HotRadarView.RadarData getRadarData(HotSelectStockEntity.RadarsBean item) {
        // Each block and each sensitivity becomes a four-string array: title, color hex, tag and
        // flash as text. A null or empty source list gives an empty list, not null.
        List<String[]> blockList = new ArrayList<>();
        List<String[]> sensitivityList = new ArrayList<>();
        if (item.getBlocks() != null && item.getBlocks().size() > 0) {
            for (HotSelectStockEntity.RadarsBean.BlocksBean block : item.getBlocks()) {
                blockList.add(new String[]{block.getTitle(), block.getColorHex(), block.getTag(), String.valueOf(block.getFlash())});
            }
        }
        if (item.getSensitivities() != null && item.getSensitivities().size() > 0) {
            for (HotSelectStockEntity.RadarsBean.SensitivitiesBean sens : item.getSensitivities()) {
                sensitivityList.add(new String[]{sens.getTitle(), sens.getColorHex(), sens.getTag(), String.valueOf(sens.getFlash())});
            }
        }
        return new HotRadarView.RadarData(item.getTitle(), blockList, sensitivityList);
    }

    /**
     * 热点雷达成分股
     */
    @Override
    public synchronized void getRadarDetailStock(CopyOnWriteArrayList<RadarDetailStockEntity> list) {
        //去除dzMarketId为null的数据，不显示
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(list.get(i).getDzMarketId())) {
                list.remove(i);
            }
        }
        // Contents are replaced while the field keeps the same list, so both adapters, which were
        // given this list in initListData, see the new rows.
        data.clear();
        data.addAll(list);
        if (!EmptyCheckUtil.isEmpty(data)) {
            mbind.emptyView.setVisibility(View.GONE);
            mbind.tableContainer.setVisibility(View.VISIBLE);

            // Builds the quote request from each row's market id and bare code.
            List<SimpleStock> quotationStockList = new ArrayList<>();
            for (RadarDetailStockEntity stockEntity : data) {
                String dzCode = stockEntity.getSymbol();
                int dzMarketId = -1;
                if (!TextUtils.isEmpty(stockEntity.getDzMarketId())) {
                    // A market id with commas uses only its first part: "1,2" gives 1. Either
                    // branch throws NumberFormatException if that part is not a whole number.
                    if (stockEntity.getDzMarketId().contains(",")) {
                        String[] split = stockEntity.getDzMarketId().split(",");
                        dzMarketId = Integer.parseInt(split[0]);
                    } else {
                        dzMarketId = Integer.parseInt(stockEntity.getDzMarketId());
                    }
                }
                // Drops everything from the first dot on: a symbol "ABC.X" gives code "ABC". A
                // symbol with no dot is used as it is.
                if (!TextUtils.isEmpty(stockEntity.getSymbol()) && stockEntity.getSymbol().contains(".")) {
                    dzCode = dzCode.substring(0, stockEntity.getSymbol().indexOf("."));
                }
                // Rows with no usable market id or code are left out of the quote request but stay
                // in data, shown without market values.
                if (dzMarketId != -1 && !TextUtils.isEmpty(dzCode)) {
                    SimpleStock simpleStock = new SimpleStock(dzMarketId, dzCode);
                    quotationStockList.add(simpleStock);
                }
            }
            quotationPresenter.requestQuotation(quotationStockList,
                    new ListCallbackAdapter<Symbol>() {
                        @Override
                        public void onUpdateDataList(List<Symbol> dataList, int market, String request) {
                            // Calls up to the base adapter before the fragment's own handling.
                            super.onUpdateDataList(dataList, market, request);
                            // The dialog closes 1000 ms after quotes arrive. Sorting then happens
                            // on the main thread.
                            LoadingDialog.dismissDelayed(1000);
                            // Quotes are attached to the rows before sorting, because every
                            // comparator in sortData reads getMarketData.
                            optionalDataProcessor(dataList);
                            // Sorts again by whatever column and direction the tab adapter holds,
                            // so an active column sort survives each quote update.
                            sortData(topTabsAdapter.getSortPosition(), topTabsAdapter.isAscending());
                        }
                    });
        } else {
            // With no rows left, the dialog closes at once and the empty view replaces the table.
            LoadingDialog.dismiss();
            mbind.emptyView.setVisibility(View.VISIBLE);
            mbind.tableContainer.setVisibility(View.GONE);
        }
    }

    private void initListData() {
        // Adapters are touched only on the main thread, through a posted task.
        MainThreadHandler.getHandler().post(() -> {
            // Both adapters get the same list, so left and right rows line up index for index.
            leftAdapter.setData(data);
            rightAdapter.setData(data);
        });
    }

    private HashMap<String, Symbol> optionalDataProcessor(List<Symbol> dataList) {
        // Quotes are keyed as code + "-" + market, for example "ABC-1". If two quotes share a key,
        // the later one wins.
        HashMap<String, Symbol> map = new HashMap<>();
        for (Symbol stockItem : dataList) {
            map.put(stockItem.code + "-" + stockItem.market, stockItem);
        }
        // Each row's key is built the same way as in the quote request: first comma part of the
        // market id, and the symbol up to the first dot.
        for (RadarDetailStockEntity stockEntity : data) {
            String dzCode = stockEntity.getSymbol();
            int dzMarketId = -1;
            if (!TextUtils.isEmpty(stockEntity.getDzMarketId())) {
                if (stockEntity.getDzMarketId().contains(",")) {
                    String[] split = stockEntity.getDzMarketId().split(",");
                    dzMarketId = Integer.parseInt(split[0]);
                } else {
                    dzMarketId = Integer.parseInt(stockEntity.getDzMarketId());
                }
            }
            if (!TextUtils.isEmpty(stockEntity.getSymbol()) && stockEntity.getSymbol().contains(".")) {
                dzCode = dzCode.substring(0, stockEntity.getSymbol().indexOf("."));
            }
            if (dzMarketId != -1 && !TextUtils.isEmpty(dzCode)) {
                Symbol stockItem = map.get(dzCode + "-" + dzMarketId);
                // A row with no matching quote keeps whatever market data it already had, so an
                // answer that does not cover every stock leaves the others as they were.
                if (stockItem == null) {
                    continue;
                }
                stockEntity.setMarketData(stockItem);
            }
        }
        return map;
    }

    private void sortData(int sortType, boolean sortCategory) {
        // Empty data, or column 0 (雷达属性), returns before anything is posted, so the adapters are
        // not refreshed by this call.
        if (EmptyCheckUtil.isEmpty(data) || sortType == 0) {
            return;
        }
        // Sorting is posted to the main thread, where data is also replaced, so the list is not
        // read or refilled mid-sort. The adapters are updated afterwards, through initListData.
        MainThreadHandler.getHandler().post(() -> {
            // Picks one comparator for the column. sortCategory true orders ascending, false
            // descending.
            Comparator comparator = null;
            switch (sortType) {
                // 涨跌幅
                case 1:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            // Rows without market data go last, then rows whose value cannot be
                            // computed. Only rows with real values follow the chosen direction.
                            // The same layout is used for cases 2 to 10.
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Change percent needs both price and lastClose. If either is NaN the
                            // row counts as missing, and two missing rows compare equal.
                            if (Double.isNaN(o1.getMarketData().price) || Double.isNaN(o1.getMarketData().lastClose)) {
                                if (!Double.isNaN(o2.getMarketData().price) && !Double.isNaN(o2.getMarketData().lastClose)) {
                                    return 1;
                                }
                                return 0;
                            } else {
                                if (Double.isNaN(o2.getMarketData().price) || Double.isNaN(o2.getMarketData().lastClose)) {
                                    return -1;
                                }
                            }

                            // Ascending returns 1 when o1 is larger, so o1 goes after o2. Example:
                            // 3.2% against 1.5% gives 1 ascending and -1 descending.
                            if (o1.getMarketData().getChangePct(getActivity()) > o2.getMarketData().getChangePct(getActivity())) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().getChangePct(getActivity()) == o2.getMarketData().getChangePct(getActivity())) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 成交量
                case 2:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // A NaN volume goes after every row that has a real volume, whichever
                            // direction is chosen.
                            if (Double.isNaN(o1.getMarketData().volume) && Double.isNaN(o2.getMarketData().volume)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().volume)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().volume)) {
                                return -1;
                            }

                            // The display unit comes from o1's market and is applied to both
                            // volumes, so both values are scaled the same way before they are
                            // compared.
                            long volumeUnit = MarketUtils.getShowVolumeUnit(getActivity(), o1.getMarketData().market);
                            if (QuoteUtils.getVolume(o1.getMarketData().volume, volumeUnit) > QuoteUtils.getVolume(o2.getMarketData().volume, volumeUnit)) {
                                return sortCategory ? 1 : -1;
                            } else if (QuoteUtils.getVolume(o1.getMarketData().volume, volumeUnit) == QuoteUtils.getVolume(o2.getMarketData().volume, volumeUnit)) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 成交额
                case 3:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Turnover amount is compared as stored, with NaN values placed last.
                            if (Double.isNaN(o1.getMarketData().amount) && Double.isNaN(o2.getMarketData().amount)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().amount)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().amount)) {
                                return -1;
                            }

                            if (o1.getMarketData().amount > o2.getMarketData().amount) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().amount == o2.getMarketData().amount) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 换手率
                case 4:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Turnover rate is compared as stored, with NaN values placed last.
                            if (Double.isNaN(o1.getMarketData().tradeRate) && Double.isNaN(o2.getMarketData().tradeRate)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().tradeRate)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().tradeRate)) {
                                return -1;
                            }

                            if (o1.getMarketData().tradeRate > o2.getMarketData().tradeRate) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().tradeRate == o2.getMarketData().tradeRate) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 振幅
                case 5:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Amplitude is worked out by QuoteUtils from high, low and last close.
                            // Whenever it returns NaN, the row goes last.
                            if (Double.isNaN(QuoteUtils.getAmplitude(o1.getMarketData().high, o1.getMarketData().low, o1.getMarketData().lastClose)) && Double.isNaN(QuoteUtils.getAmplitude(o2.getMarketData().high, o2.getMarketData().low, o2.getMarketData().lastClose))) {
                                return 0;
                            } else if (Double.isNaN(QuoteUtils.getAmplitude(o1.getMarketData().high, o1.getMarketData().low, o1.getMarketData().lastClose))) {
                                return 1;
                            } else if (Double.isNaN(QuoteUtils.getAmplitude(o2.getMarketData().high, o2.getMarketData().low, o2.getMarketData().lastClose))) {
                                return -1;
                            }

                            if (QuoteUtils.getAmplitude(o1.getMarketData().high, o1.getMarketData().low, o1.getMarketData().lastClose) > QuoteUtils.getAmplitude(o2.getMarketData().high, o2.getMarketData().low, o2.getMarketData().lastClose)) {
                                return sortCategory ? 1 : -1;
                            } else if (QuoteUtils.getAmplitude(o1.getMarketData().high, o1.getMarketData().low, o1.getMarketData().lastClose) == QuoteUtils.getAmplitude(o2.getMarketData().high, o2.getMarketData().low, o2.getMarketData().lastClose)) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 开盘价
                case 6:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Opening price is compared as stored; a NaN open goes last.
                            if (Double.isNaN(o1.getMarketData().open) && Double.isNaN(o2.getMarketData().open)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().open)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().open)) {
                                return -1;
                            }

                            if (o1.getMarketData().open > o2.getMarketData().open) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().open == o2.getMarketData().open) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 最新价
                case 7:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Latest price is compared as stored; a NaN price goes last.
                            if (Double.isNaN(o1.getMarketData().price) && Double.isNaN(o2.getMarketData().price)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().price)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().price)) {
                                return -1;
                            }

                            if (o1.getMarketData().price > o2.getMarketData().price) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().price == o2.getMarketData().price) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 涨跌额
                case 8:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Change amount uses the same check as case 1: price and lastClose
                            // must both be real, or the row counts as missing.
                            if (Double.isNaN(o1.getMarketData().price) || Double.isNaN(o1.getMarketData().lastClose)) {
                                if (!Double.isNaN(o2.getMarketData().price) && !Double.isNaN(o2.getMarketData().lastClose)) {
                                    return 1;
                                }
                                return 0;
                            } else {
                                if (Double.isNaN(o2.getMarketData().price) || Double.isNaN(o2.getMarketData().lastClose)) {
                                    return -1;
                                }
                            }

                            // Compares the change amount computed by the market data for the
                            // current activity, with the same direction rule as the other columns.
                            if (o1.getMarketData().getChange(getActivity()) > o2.getMarketData().getChange(getActivity())) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().getChange(getActivity()) == o2.getMarketData().getChange(getActivity())) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 量比
                case 9:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Volume ratio is compared as stored, with NaN values placed last.
                            if (Double.isNaN(o1.getMarketData().volumeRate) && Double.isNaN(o2.getMarketData().volumeRate)) {
                                return 0;
                            } else if (Double.isNaN(o1.getMarketData().volumeRate)) {
                                return 1;
                            } else if (Double.isNaN(o2.getMarketData().volumeRate)) {
                                return -1;
                            }

                            if (o1.getMarketData().volumeRate > o2.getMarketData().volumeRate) {
                                return sortCategory ? 1 : -1;
                            } else if (o1.getMarketData().volumeRate == o2.getMarketData().volumeRate) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                // 委比
                case 10:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            return compareEntities(o1, o2);
                        }

                        public int compareEntities(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            if (o1.getMarketData() == null && o2.getMarketData() == null) {
                                return 0;
                            }
                            if (o1.getMarketData() == null) {
                                return 1;
                            }
                            if (o2.getMarketData() == null) {
                                return -1;
                            }

                            // Order ratio is computed by QuoteUtils from the five-level buy and
                            // sell volumes. A NaN result goes last.
                            if (Double.isNaN(QuoteUtils.getWbPct(o1.getMarketData().getFiveBuyVolume(), o1.getMarketData().getFiveSellVolume())) && Double.isNaN(QuoteUtils.getWbPct(o2.getMarketData().getFiveBuyVolume(), o2.getMarketData().getFiveSellVolume()))) {
                                return 0;
                            } else if (Double.isNaN(QuoteUtils.getWbPct(o1.getMarketData().getFiveBuyVolume(), o1.getMarketData().getFiveSellVolume()))) {
                                return 1;
                            } else if (Double.isNaN(QuoteUtils.getWbPct(o2.getMarketData().getFiveBuyVolume(), o2.getMarketData().getFiveSellVolume()))) {
                                return -1;
                            }

                            if (QuoteUtils.getWbPct(o1.getMarketData().getFiveBuyVolume(), o1.getMarketData().getFiveSellVolume()) > QuoteUtils.getWbPct(o2.getMarketData().getFiveBuyVolume(), o2.getMarketData().getFiveSellVolume())) {
                                return sortCategory ? 1 : -1;
                            } else if (QuoteUtils.getWbPct(o1.getMarketData().getFiveBuyVolume(), o1.getMarketData().getFiveSellVolume()) == QuoteUtils.getWbPct(o2.getMarketData().getFiveBuyVolume(), o2.getMarketData().getFiveSellVolume())) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }
                        }
                    };
                    break;
                //名称
                case 11:
                    comparator = new Comparator<RadarDetailStockEntity>() {
                        @Override
                        public int compare(RadarDetailStockEntity o1, RadarDetailStockEntity o2) {
                            // Rows with no market data or an empty name go last. Two such rows
                            // compare equal.
                            if ((o1.getMarketData()==null || TextUtils.isEmpty(o1.getMarketData().name)) && (o2.getMarketData()==null || TextUtils.isEmpty(o2.getMarketData().name))) {
                                return 0;
                            }
                            if (o1.getMarketData()==null || TextUtils.isEmpty(o1.getMarketData().name)) {
                                return 1;
                            }
                            if (o2.getMarketData()==null || TextUtils.isEmpty(o2.getMarketData().name)) {
                                return -1;
                            }
                            // Lowercase pinyin without tone marks, so Chinese initials compare as
                            // the letters a to z.
                            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                            // Only the first character of each name is compared; names with the
                            // same first letter compare equal.
                            char startCode1 = o1.getMarketData().name.toCharArray()[0];
                            char startCode2 = o2.getMarketData().name.toCharArray()[0];
                            // 非 ASCII 字符取拼音首字母比较
                            if (startCode1 > 128) {
                                try {
                                    startCode1 = PinyinHelper.toHanyuPinyinStringArray(startCode1, format)[0].toCharArray()[0];
                                } catch (BadHanyuPinyinOutputFormatCombination e) {
                                    // If the format is rejected, the character keeps its original
                                    // code and is compared as it is.
                                    e.printStackTrace();
                                }
                            }
                            if (startCode2 > 128) {
                                try {
                                    startCode2 = PinyinHelper.toHanyuPinyinStringArray(startCode2, format)[0].toCharArray()[0];
                                } catch (BadHanyuPinyinOutputFormatCombination e) {
                                    e.printStackTrace();
                                }
                            }
                            // Same direction rule as the numeric columns: ascending puts the
                            // larger initial after the smaller one.
                            if (startCode1 > startCode2) {
                                return sortCategory ? 1 : -1;
                            } else if (startCode1 < startCode2) {
                                return sortCategory ? -1 : 1;
                            } else if (startCode1 == startCode2) {
                                return 0;
                            } else {
                                return sortCategory ? -1 : 1;
                            }

                        }

                    };
                default:
                    break;
            }
            // When sortType is -1 or has no case, there is no comparator. Then data keeps its
            // order and is still pushed to the adapters, so the first answer fills the table.
            if (comparator != null) {
                // Collections.sort is stable, so rows that compare equal keep the order they had
                // before this sort.
                Collections.sort(data, comparator);
            }
            // initListData posts again, so the adapters receive the sorted list on a later turn of
            // the main loop.
            initListData();
        });
    }
    /**
     * Turns each Chinese character in the range U+4E00 to U+9FA5 into its first pinyin reading,
     * lowercase, without tone, with ü written as v. Other characters are copied as they are, so
     * "平安A" becomes "pinganA". The input is trimmed first, and null input throws.
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // The check is made one character at a time, so each character is either converted
                // or copied.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is rejected, the text converted so far is returned.
            e.printStackTrace();
        }
        return output;
    }

    // 以下为表格配置
    @Override
    public TableRecyclerView getTableRecyclerView() {
        // The TableView getters let the table widgets, listeners and scroll handler reach the
        // three recyclers of this layout.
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

    @Override
    public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() {
        // Created on first call and reused afterwards. initStocksList calls it first, which fixes
        // the instance that later callers get.
        if (mColumnHeaderLayoutManager == null) {
            mColumnHeaderLayoutManager = new ColumnHeaderLayoutManager(getContext(), this);
        }
        return mColumnHeaderLayoutManager;
    }

    @Override
    public CellLayoutManager getCellLayoutManager() {
        if (mCellLayoutManager == null) {
            // The cell manager gets this fragment, so it can reach the other table parts through
            // TableView.
            mCellLayoutManager = new CellLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, this);
        }
        return mCellLayoutManager;
    }

    @Override
    public LinearLayoutManager getRowHeaderLayoutManager() {
        if (mRowHeaderLayoutManager == null) {
            // A plain vertical manager for the row headers. It stays level with the cells only
            // through the shared vertical listener.
            mRowHeaderLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return mRowHeaderLayoutManager;
    }

    @Override
    public HorizontalRecyclerListener getHorizontalRecyclerViewListener() {
        // Null until initializeListeners has run inside initStocksList.
        return this.mHorizontalRecyclerViewListener;
    }

    @Override
    public VerticalRecyclerListener getVerticalRecyclerViewListener() {
        return this.mVerticalRecyclerListener;
    }

    public void scrollToColumnPosition(int column) {
        // Delegates to the scroll handler, which is null before initStocksList, so these methods
        // must not be called before the view is set up.
        mScrollHandler.scrollToColumnPosition(column);
    }

    public void scrollToColumnPosition(int column, int extraWidth) {
        mScrollHandler.scrollToColumnPosition(column, extraWidth);
    }

    public void scrollToRowPosition(int row) {
        mScrollHandler.scrollToRowPosition(row);
    }

    public void scrollToRowPosition(int row, int extraHeight) {
        mScrollHandler.scrollToRowPosition(row, extraHeight);
    }

    @Override
    public TableScrollHandler getScrollHandler() {
        return mScrollHandler;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain every view that mbind uses above.
        return R.layout.fragment_hot_radar_detail;
    }
}
