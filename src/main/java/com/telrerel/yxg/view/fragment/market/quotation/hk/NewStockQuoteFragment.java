/*
 * Builds a stock table with a fixed first column in one ListView and the remaining columns in a
 * second ListView that scrolls sideways, with both driven by one vertical SyncScrollView.
 * initLayout wires the views, pull-to-refresh, load-more at the scroll bottom and the linked
 * horizontal scrollers. initData then builds the headers from arguments or subclass titles and
 * creates the two adapters. Rows arrive through updateList, which replaces or appends them, drops
 * duplicate keys on append and resizes both lists to full height. Sort state lives in nameDesc for
 * the first column and in mSortTitles for the others. Calls that touch views before isInitDone is
 * set are re-posted every 500 ms.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.callback.ScrollChangedListener;
import com.telrerel.yxg.finance.ThrottleGate;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.BaseTableAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.ScrollDebouncer;
import com.telrerel.yxg.view.widget.market.SortHeader;
import com.telrerel.yxg.view.widget.market.StatePlaceholder;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;
import com.telrerel.yxg.view.widget.market.SyncScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 股票列表
 *
 * @param <G> 列表对象数据类型
 */
public abstract class NewStockQuoteFragment<G> extends NewBaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        GridItemRenderer<G>, SyncScrollView.ScrollListener,
        ScrollDebouncer.ScrollCallback {
    static final String TAG = "StockQuoteFragment";
    /**
     * Page size. onScrollBottom takes the "all loaded" branch only once at least this many rows
     * are shown.
     */
    public static final int COUNT = 20;
    /**
     * Argument key read by initTitleData. A non-empty string list stored under it wins over
     * createTitles.
     */
    public static final String KEY_TITLES = "list_titles";
    /** 如果固定第一列、其它列放在ScrollView里，最多可显示的"其它列"数量 */
    private static final int SHOW_OTHER_COL_COUNT = 2;
    /** 第一列占的比例 ：第一列通常铺满屏幕总宽的40%*/
    private static final float FIRST_COL_RATE = 0.40f;
    private ViewGroup mFirstTitleLayout;
    private ViewGroup mOtherTitleLayout;
    private TextView tv_loading;

    private TextView mFirstTitleView;
    private ImageView mFirstTitleSortIcon;

    /**
     * Full header list. Index 0 goes to the fixed left header and the rest become SortHeader cells
     * in the scrolling header row.
     */
    private List<String> mTitles;

    /**
     * Holds only headers whose needTitleSort result is not -1. These are the headers that
     * setSelectTitleSort resets and that setTitleCellSortCountByIndex indexes.
     */
    private List<SortHeader> mSortTitles;

    private ListView mLeftContainerListView;
    private ListView mRightContainerListView;
    private RefreshAndLoadView mRefreshView = null;
    private SyncScrollView mSyncScrollView;
    private LinearLayout mLeftContainerLayout;
    private LinearLayout mRightContainerLayout;
    private TextView mLeftFooterView;
    private TextView mRightFooterView;
    /**
     * Master copy of every row shown. updateList appends to it or replaces it, and it supplies the
     * page-size check and the old keys for duplicate removal.
     */
    private List<G> mCells;
    private BaseTableAdapter<G> mLeftAdapter;
    private ColumnRowAdapter<G> mRightAdapter;
    /**
     * Set in onAttach (the fragment first, then the host) or replaced by setOnRequestListener. It
     * receives the refresh and load-more requests.
     */
    private StockQuoteFragment.OnRequestListener mOnRequestListener;
    private SortHeader.OnSortListener mSortListener;
    /**
     * Maps a scrolling column title to the index returned by getTitleIndex. The first title is
     * never stored.
     */
    protected Map<String, Integer> mIndexMap;
    private ViewGroup mRootLayout;
    private StatePlaceholder mLoadingHelper;
    /**
     * Set when a load-more request is sent and cleared only by finishLoadingMore. While it is set,
     * a pull refresh is closed at once and further bottom events are skipped.
     */
    private boolean isMore = false;
    /**
     * Set when a pull refresh is forwarded and cleared in finishRefreshing. It blocks a second
     * refresh and any load-more meanwhile.
     */
    private boolean isRefreshing = false;
    private boolean isMoreEnable = true;
    private LinearLayout all_linear;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 先判断列表
        if(this instanceof StockQuoteFragment.OnRequestListener){
            mOnRequestListener = (StockQuoteFragment.OnRequestListener) this;
        } // 在判断activity
        else if (context instanceof StockQuoteFragment.OnRequestListener) {
            mOnRequestListener = (StockQuoteFragment.OnRequestListener) context;
        }
        // Same precedence for sorting: the fragment's own onSort wins, and the host is used only
        // if the fragment does not implement it.
        if (this instanceof SortHeader.OnSortListener) {
            mSortListener = (SortHeader.OnSortListener) this;
        } else if (context instanceof SortHeader.OnSortListener) {
            mSortListener = (SortHeader.OnSortListener) context;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_stock_quote_new;
    }
    /**标题排序是否只有升降套*/
    protected boolean firstTitleOnlyUpDownSort() {
        // With true the first header toggles between A and D. With false it cycles N→D→A→N (see
        // getFirstTitleLayoutListener).
        return true;
    }

    @Override
    protected void initLayout(View view) {
        tv_loading = view.findViewById(R.id.tv_loading);
        mRootLayout = view.findViewById(R.id.stock_quote_root_layout_id);
        SyncHorizontalScrollView mTitleHorSV = view.findViewById(R.id.title_horsv);
        SyncHorizontalScrollView mContentHorSV = view.findViewById(R.id.content_horsv);
        mRightContainerListView =  view.findViewById(R.id.right_container_listview);
        mFirstTitleView = view.findViewById(R.id.first_title_id);
        mFirstTitleSortIcon = view.findViewById(R.id.sort_id);
        mOtherTitleLayout = view.findViewById(R.id.other_title_container);
        mLeftContainerListView =  view.findViewById(R.id.left_container_listview);

        mFirstTitleLayout = view.findViewById(R.id.left_title_container);

        mLeftContainerLayout = view.findViewById(R.id.left_container);
        mRightContainerLayout = view.findViewById(R.id.right_container);

        TextView tvLoading = view.findViewById(R.id.tv_loading_id);
        TextView tvResult = view.findViewById(R.id.tv_result_id);

        mSyncScrollView = view.findViewById(R.id.scrollview_id);
        // 设置滑到底部监听事件
        mSyncScrollView.setOnScrollBottomListener(this);
        mRefreshView = view.findViewById(R.id.refresh);
        // 下拉刷新与加载更多
        AppUtil.getRefreshView(getActivity(), mRefreshView, getHandler(), new RefreshListener() {
            @Override
            public void onRefresh(View view) {
                // A pull starts a refresh only when neither a refresh nor a load-more is in
                // progress and someone listens. A pull made during load-more is closed straight
                // away, so the two requests never run together.
                if (!isRefreshing && !isMore && mOnRequestListener != null) {
                    isRefreshing = true;
                    mOnRequestListener.onRefresh((RefreshAndLoadView)view);
                }
                //滑到底部加载更多
                if (isMore) {
                    finishRefreshing();
                }
            }});

        // tvResult fills two slots of the placeholder. Its retry callback is routed to the onRetry
        // hook below.
        mLoadingHelper = new StatePlaceholder(mRootLayout, tvLoading, tvResult, tvResult);
        mLoadingHelper.retryListener = new StatePlaceholder.RetryListener() {
            @Override
            public final void onRetry() {
                NewStockQuoteFragment.this.onRetry();
            }
        };

        // 添加左侧底部刷新条
        int width = getScreenWidth();
        // Both footers are created once here. onScrollBottom adds them to the containers while a
        // load-more is pending, and finishLoadingMore removes them.
        mLeftFooterView = AppUtil.createFooterView(mRefreshView.getContext());
        mLeftFooterView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_title_text));
        mLeftFooterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mLeftFooterView.setText("");
        // 添加右边底部刷新条
        mRightFooterView = AppUtil.createFooterView(mRefreshView.getContext());
        mRightFooterView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_title_text));
        mRightFooterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The left footer matches one scrolling-column width and the right one spans the rest of
        // the screen. initTitleView widens the right one when the columns overflow the screen.
        mLeftFooterView.setLayoutParams(new LinearLayout.LayoutParams(getItemWidth(), getItemHeight()));
        mRightFooterView.setLayoutParams(new LinearLayout.LayoutParams(
                width - getItemWidth(), getItemHeight()));
        // 居中显示
        mRightFooterView.setGravity(Gravity.CENTER);
        // Left padding that puts the text near the screen centre. For example, with a 1080 px
        // screen, 200 px of text and a 324 px item width: (1080 − 200) / 2 − 324 = 116.
        int ml = (int) (width - mRightFooterView.getPaint().measureText(mRightFooterView.getText().toString()));
        ml = ml / 2;
        ml = ml - getItemWidth();
        mRightFooterView.setPadding(ml, 0, 0, 0);
        // 联动设置
        mTitleHorSV.getLinkage().addPositiveLinkageView(mContentHorSV);
        mContentHorSV.getLinkage().addPositiveLinkageView(mTitleHorSV);

        // One debouncer listener is shared by both scrollers. It reports back to this fragment,
        // which implements ScrollCallback (onScrollChanged and onScrollStopped).
        ScrollDebouncer result = new ScrollDebouncer(this, getHandler());
        ScrollChangedListener scl = result.createScrollChangeListener();
        mTitleHorSV.setOnScrollChangeListener2(scl);
        mContentHorSV.setOnScrollChangeListener2(scl);
        // Seeds the row range used by notifyRightPartialDataChanged until the first scroll stop
        // replaces it.
        visibleCount = getMaxVisibleCount();
    }

    @Override
    protected void initData() {
        // Order matters. Titles must exist before header views are built, and initTitleView
        // creates mIndexMap and mSortTitles. The adapters are created before initChildData so
        // subclasses can fill them.
        initTitleData();
        initTitleView();
        initListView();
        initChildData();
    }

    /**首列升序降序空，A升序降序，N空升序降序，
     * 页面title */

    private void initTitleData() {
        // Titles come first from the arguments, then from createTitles, then from three built-in
        // defaults. A null list and an empty list both fall through to the next source.
        Bundle arguments = getArguments();
        List<String> list = null;
        if (arguments != null) {
            list = arguments.getStringArrayList(KEY_TITLES);
        }
        if (list == null || list.size() == 0) {
            list = createTitles();
        }
        if (list == null || list.size() == 0) {
            list = new ArrayList<>(3);
            list.add(UIUtils.getString(getContext(),R.string.name_code));
            list.add(UIUtils.getString(getContext(),R.string.newest));
            list.add(UIUtils.getString(getContext(),R.string.taxis_change_pct));
        }
        mTitles = list;
        // Filled afterwards by createOtherTitleView, and only for sortable columns.
        mSortTitles = new ArrayList<>();
    }

    /** 创建各个title，由子类实现，在实现方法中返回 titles */
    protected abstract List<String> createTitles();

    /** 需要定制列表标题title的样式、属性等，可在实现此方法时进行相关设置 */
    protected abstract void afterCreatingTitleCell(SortHeader sortHeader, int position, int sortType);

    /**
     * 设置标题栏的背景颜色
     * 默认#F9F9F9
     */
    protected int getTitleLayoutColor(){
        return Color.parseColor("#F9F9F9");
    }
    /**
     * 设置标题字体颜色
     * 默认#5B5B5B
     */
    protected int getTitleColor(){
        return Color.parseColor("#5B5B5B");
    }

    /**
     * 获取右侧列表的行数
     */
    public final int getLineCount(){
        // Counts rows in the right adapter rather than mCells, so it is 0 before initListView has
        // run.
        return mRightAdapter == null ? 0: mRightAdapter.getCount();
    }

    protected int getDefaultItemAttrColor(){
        return ContextCompat.getColor(getContext(),R.color.color_title_text);
    }

    private void initTitleView() {
        // Start value for the first-column click cycle, while the icon itself starts neutral (set
        // to N below). The first click goes A→D in two-state mode and N→D in three-state mode.
        nameDesc = firstTitleOnlyUpDownSort() ? "A" : "N";
        List<String> titles = this.mTitles;
        int textColor = getTitleColor();
        if (titles != null && titles.size() > 0) {
            // 第一个放到固定的左边，剩下的全放滚动部分
            int size = titles.size();
            // Keys are title strings, so two columns with the same title keep the index of the
            // later one.
            mIndexMap = new HashMap<>(size);
            for (int i = 1; i < size; i++) {
                View v = createOtherTitleView(titles.get(i), i, textColor);
                mOtherTitleLayout.addView(v, new LinearLayout.LayoutParams(getItemWidth(), getTitleHeight()));

            }
            //处理标题等超出1屏的情况
            int sumWeight = (size - 1) * getItemWidth();
            if (sumWeight > getScreenWidth()) {
                //设置刷新时,右侧所占的宽度
                mRightFooterView.setLayoutParams(new LinearLayout.LayoutParams(
                        sumWeight, getItemHeight()));
            }

            mFirstTitleView.setTextColor(textColor);
            mFirstTitleView.setText(titles.get(0));
            // When first-column sorting is off, both click listeners are cleared and
            // setFirstTitleSortIcon hides the icon.
            if (needFirstTitleSort()) { // 第一列标题是否需要排序点击
                mFirstTitleView.setOnClickListener(getFirstTitleLayoutListener());
                mFirstTitleSortIcon.setOnClickListener(getFirstTitleLayoutListener());
            }else {
                mFirstTitleView.setOnClickListener(null);
                mFirstTitleSortIcon.setOnClickListener(null);
            }
            setFirstTitleSortIcon("N");
            // Posted so it runs after the current initialization pass and edits the left header's
            // existing params. Weight 0 makes the explicit width count instead of a share of the
            // spare space.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFirstTitleLayout.getLayoutParams();
                    // 设置标题栏的宽度
                    int firstColumnWidth = getFirstColumnWidth();
                    if (firstColumnWidth > 0) {
                        params.width = firstColumnWidth;
                    }
                    int height = getTitleHeight();
                    if (height > 0) {
                        params.height = height;
                    }
                    params.weight = 0;
                    mFirstTitleLayout.setLayoutParams(params);
                }
            });
        }

        // A colour of 0 leaves both title containers with the layout's own background.
        int color = getTitleLayoutColor();
        if (color != 0) {
            mFirstTitleLayout.setBackgroundColor(color);
            mOtherTitleLayout.setBackgroundColor(color);
        }
    }

    protected boolean needFirstTitleSort() {
        return true;
    }

    private View.OnClickListener getFirstTitleLayoutListener() {
        return new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                // Without a sort listener the click changes nothing, not even the icon.
                if (mSortListener == null) {
                    return;
                }
                // The state moves from D to A in both modes. Two-state mode then sends any non-D
                // state to D. Three-state mode steps A→N and N→D. The new order is reported with a
                // null header and index 0.
                if ("D".equals(nameDesc)) {
                    mSortListener.onSort(null, "A", 0);
                    nameDesc = "A";
                    setFirstTitleSortIcon(nameDesc);
                }else{
                    if (firstTitleOnlyUpDownSort()) {
                        mSortListener.onSort(null, "D", 0);
                        nameDesc = "D";
                        setFirstTitleSortIcon(nameDesc);
                    }else {
                        if ("A".equals(nameDesc)) {
                            mSortListener.onSort(null, "N", 0);
                            nameDesc = "N";
                            setFirstTitleSortIcon(nameDesc);
                        } else if ("N".equals(nameDesc)) {
                            mSortListener.onSort(null, "D", 0);
                            nameDesc = "D";
                            setFirstTitleSortIcon(nameDesc);
                        }
                    }
                }
                // Passing null excludes no header, so every scrolling column's SortHeader returns
                // to state 0.
                setSelectTitleSort(null);
            }
        };
    }
    /**
     * 根据排序类型（"D"、"A"或其它）设置首列标题的排序图标
     */
    protected void setFirstTitleSortIcon(String sortType) {
        // D shows group_icon_positive, A shows group_icon_negative and any other value shows the
        // neutral icon. With sorting off the icon is INVISIBLE, so it still keeps its space.
        if (needFirstTitleSort()) {
            mFirstTitleSortIcon.setVisibility(View.VISIBLE);
            if("D".equals(sortType)) {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_positive);
            }else if("A".equals(sortType)) {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_negative);
            }else {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
            }
        }else {
            mFirstTitleSortIcon.setVisibility(View.INVISIBLE);
        }
    }
    /**返回屏幕宽 */
    protected int getScreenWidth() {
        return BUtils.getWidth();
    }

    /**返回屏幕高 */
    protected int getScreenHeight() {
        return BUtils.getHeight();
    }

    /**返回第一列的宽  */
    @Override
    public int getFirstColumnWidth(){
        // 40 % of the screen, truncated. For example, 1080 × 0.40 = 432 px.
        return (int) (getScreenWidth() * FIRST_COL_RATE);
    }

    /** 其它列单个宽 */
    @Override
    public int getItemWidth() {
        // Splits the remaining width between SHOW_OTHER_COL_COUNT columns. The division is an
        // integer division done before 0.5 is added, so the cast floors: (1080 − 432) / 2 = 324,
        // then 324.5, then 324.
        return (int) ((getScreenWidth() - getFirstColumnWidth()) / SHOW_OTHER_COL_COUNT + 0.5f);
    }

    /** 返回item高*/
    @Override
    public int getItemHeight() {
        // Row height shared by the footers, the ListView heights and the scroll position
        // arithmetic.
        return BUtils.dp2px(45);
    }

    @Override
    public int getIndexByTitle(String title) {
        // An empty title or a title not stored by createOtherTitleView gives -1.
        int index = -1;
        if(!TextUtils.isEmpty(title)){
            Integer v = mIndexMap.get(title);
            if(v != null){
                index = v;
            }
        }
        return index;
    }

    protected int getTitleIndex(String title, int pos) {
        // The default gives -1, so every column stored in mIndexMap maps to -1 unless a subclass
        // overrides this.
        return -1;
    }

    /** 返回标题列的高*/
    protected int getTitleHeight() {
        return BUtils.dp2px(40);
    }

    private void initListView(){
        //添加数据
        mCells = new ArrayList<>();
        //添加容器：ListView
        mLeftAdapter = createLeftAdapter();
        mLeftContainerListView.setAdapter(mLeftAdapter);
        //添加框架：item点击监听
        mLeftContainerListView.setOnItemClickListener(this);
        //添加框架：item长按监听
        mLeftContainerListView.setOnItemLongClickListener(this);

        //列表（动态的行内容)
        mRightAdapter = createRightAdapter();
        // The right adapter gets only the scrolling column titles, with the first title removed.
        mRightAdapter.setLabels(getRightTitleList());
        mRightContainerListView.setAdapter(mRightAdapter);
        //添加框架：item点击监听
        mRightContainerListView.setOnItemClickListener(this);
        //添加框架：item长按监听
        mRightContainerListView.setOnItemLongClickListener(this);
        if (mLeftAdapter != null) {
            mRightAdapter.listView = mLeftContainerListView;
        }
        if (mRightAdapter != null) {
            mRightAdapter.listView = mRightContainerListView;
        }
    }

    /** 创建左侧固定列展示列表数据所用的适配器 */
    protected abstract BaseTableAdapter<G> createLeftAdapter();

    /** 创建横向容器展示动态数据所使用的适配器 */
    protected abstract ColumnRowAdapter<G> createRightAdapter();
    /** 初始化除标题之外的其他列表数据  */
    protected abstract void initChildData();

    /** 返回默认的可见行数 */
    protected int getMaxVisibleCount() {
        // Initial number of rows refreshed by notifyRightPartialDataChanged before any scroll has
        // stopped.
        return 15;
    }

    @Override
    public ScrollChangedListener getOnScrollChangeListener() {
        return null;
    }

    public List<String> getRightTitleList(){
        // Returns a copy of mTitles without index 0. For example, [name, last, change%] gives
        // [last, change%]. Null titles give an empty list.
        if(mTitles != null){
            List<String> result = new ArrayList<>(mTitles.size());
            result.addAll(mTitles);
            if(mTitles.size() > 0){
                result.remove(0);
            }
            return result;
        }
        return new ArrayList<>(0);
    }

    public void setOnRequestListener(StockQuoteFragment.OnRequestListener listener){
        mOnRequestListener = listener;
    }
    /** 移除下拉刷新按钮*/
    public void removeRefreshView() {
        // The refresh view's children are cleared first, since Android refuses to add a view that
        // still has a parent. The scroll view then goes in at index 0 of the root. Before
        // initialization finishes, the call retries every 500 ms.
        if(isInitDone){
            mRefreshView.removeAllViews();
            mRootLayout.removeView(mRefreshView);
            mRootLayout.addView(mSyncScrollView, 0);
        }else{
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeRefreshView();
                }
            }, 500);
        }
    }

    /**
     * 根据对应title排序类型点击情况回调给子类自己排序
     *
     * @param titleIndex title 对应的索引位置
     * @param type 标题排序的类型
     */
    protected void setTitleCellSortCountByIndex(int titleIndex, int type) {
        // titleIndex is a position in mSortTitles, which holds only sortable columns, not a
        // position in mTitles. Out-of-range values are ignored.
        List<SortHeader> sortTitles = this.mSortTitles;
        if (sortTitles == null) {
            return;
        }
        if(titleIndex < 0 || titleIndex >= sortTitles.size()){
            return;
        }
        SortHeader sth = sortTitles.get(titleIndex);
        // The chosen header takes the given type, every other header is reset to 0, and the
        // first-column icon goes neutral.
        sth.setSortState(type);
        setSelectTitleSort(sth);
        setFirstTitleSortIcon("N");
    }

    /**
     * 根据排序类型设置对应title的排序状态
     *
     * @param sortKey title 对应的排序键
     * @param asc 排序方向
     */
    protected void setTitleCellBySortType(int sortKey, int asc) {
        // Finds the header whose sortKey matches. asc 0 maps to state 2, asc 1 maps to state 1 and
        // any other value maps to 0. Other headers are cleared first.
        List<SortHeader> sortTitles = this.mSortTitles;
        boolean result = false;
        if(sortTitles != null){
            for(SortHeader sth : sortTitles){
                if(sth.sortKey == sortKey){
                    setSelectTitleSort(sth);
                    int type = 0;
                    if(asc == 0){
                        type = 2;
                    }else if(asc == 1){
                        type = 1;
                    }
                    sth.setSortState(type);
                    result = true;
                    break;
                }
            }
        }

        // If no header has the key and the key is 0, the first column is assumed. asc 0 shows A,
        // asc 1 shows D and anything else shows N. Note that mSortTitles is left untouched here,
        // and so is nameDesc.
        if(!result && sortKey == 0){
            String type = "N";
            if(asc == 0){
                type = "A";
            }else if(asc == 1){
                type = "D";
            }
            setFirstTitleSortIcon(type);
        }
    }

    @Override
    public final void onScrollStopped(View view, int top) {
        //关闭拦截,开始推送
        setNeedInterceptPush(false);
        int itemHeight = getItemHeight();
        // Converts the scroll offset into rows. For example, with a 135 px row and top = 700: 700
        // / 135 = 5 as the first row. A 2160 px screen gives 2160 / 135 + 1 = 17 visible rows.
        int firstVisiblePosition = top / itemHeight;
        //向上取整
        int visibleCount = getScreenHeight()/itemHeight + 1;
        int lineCount = getRightAdapter().getCount();
        // Stored for notifyRightPartialDataChanged before the subclass hooks run, so the hooks can
        // already call it.
        this.firstVisiblePosition = firstVisiblePosition;
        this.visibleCount = visibleCount;
        onScrollStoppedImpl(view, top);
        this.onScrollStopped(firstVisiblePosition, visibleCount, lineCount);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        //开启拦截
        setNeedInterceptPush(true);
        this.onScrollChangedImpl(l,t,oldl,oldt);
    }

    /** 滚动停止回调 */
    protected void onScrollStoppedImpl(View view, int top) {

    }
    /** 滚动停止回调 第一个位置，可见个数，所有个数*/
    protected void onScrollStopped(int firstVisiblePosition, int visibleCount, int lineCount) {

    }

    public void onScrollChangedImpl(int l,int t,int oldl,int oldt) {

    }

    /** 点击重试时回调 */
    protected void onRetry() {

    }

    /**控制间隔时间 */
    private ThrottleGate mInterval = new ThrottleGate(500L);

    @Override
    public void onScrollBottom(View view, int l, int t, int oldl, int oldt) {
        LogUtils.log(TAG, (Object) "执行：滚动到了底部!");
        // A row count that is not a multiple of 20 is treated as the end of the data while loading
        // is enabled. For example, 47 rows give 47 % 20 = 7, so a "no more" toast is shown and
        // nothing is requested.
        if (mCells.size() % 20 != 0 && loadMoreEnable()) {
            ToastUtils.showToast(getString(R.string.loading_no_more));
            return;
        }

        // 加载更多
        if (!isRefreshing && !isMore) {
            // 未处于正在刷新或加载数据
            boolean isAllow = mInterval.tryAcquire();
            // With loading disabled and at least one page shown, the method only clears isMore and
            // pins the scroller to the bottom.
            if (isAllow && !loadMoreEnable() && mCells.size() >= COUNT) {
                LogUtils.log(TAG, (Object) "执行：已全部加载完毕！");
                isMore = false;
                if (loadMoreEnable()) {
                    ToastUtils.showToast(getString(R.string.loading_more_done));
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SyncScrollView) view).fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            } else if (isAllow && loadMoreEnable() && mOnRequestListener != null) {
                LogUtils.log(TAG, (Object) "执行：加载更多！");
                tv_loading.setVisibility(View.VISIBLE);
                // The footers are removed before being added, so a repeated bottom event never
                // adds the same view twice.
                mLeftContainerLayout.removeView(mLeftFooterView);
                mRightContainerLayout.removeView(mRightFooterView);
                mLeftContainerLayout.addView(mLeftFooterView);
                mRightContainerLayout.addView(mRightFooterView);
                isMore = true;
                // Each request gets a new number. The watchdog below calls loadingMoreTimeout only
                // if that same request is still pending after 10 s, so finishing it or starting a
                // newer one voids the older timeout.
                final int seq = ++mLoadMoreSeq;
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The 10 s sleep blocks a pooled executor thread, not the UI thread. The
                        // check is posted back to the handler so isMore and mLoadMoreSeq are read
                        // there.
                        SystemClock.sleep(10 * 1000);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isMore && seq == mLoadMoreSeq) {
                                    loadingMoreTimeout();
                                }
                            }
                        });
                    }
                });

                // The scroll to the bottom runs before onLoadMore, so the footer row is in view
                // when the request starts.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SyncScrollView) view).fullScroll(ScrollView.FOCUS_DOWN);
                        mOnRequestListener.onLoadMore();
                    }
                });
            } else {
                LogUtils.log(TAG, (Object) "执行：无操作！");
            }
        } else {
            LogUtils.log(TAG, (Object) "执行：正在刷新或者加载更多！ 跳过！");
        }
    }

    /**
     * 加载更多超时处理
     */
    private void loadingMoreTimeout() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Scrolls up by one row height plus 10 dp to move off the footer area, then clears
                // the pending load-more state.
                mSyncScrollView.scrollBy(mSyncScrollView.getScrollX(), -(getItemHeight() + BUtils.dp2px(10)));
                finishLoadingMore();
            }
        });
    }
    /** 完成加载更多 */
    public void finishLoadingMore() {
        // Subclasses call this once load-more data arrives or fails. Until then isMore stays true,
        // which blocks pull refresh and further load-more until the 10 s watchdog calls it.
        tv_loading.setVisibility(View.GONE);
        mLeftContainerLayout.removeView(mLeftFooterView);
        mRightContainerLayout.removeView(mRightFooterView);
        isMore = false;
    }

    /**
     * Current first-column sort state: A, D or N.
     */
    private String nameDesc = "A";
    /** 加载更多的序号，仅在主线程读写 */
    private int mLoadMoreSeq = 0;
    /**  更新列表内容数据  */
    public void updateList(List<G> cells, boolean isMore) {
        // Before isInitDone the call is re-posted every 500 ms with the same arguments. A null or
        // empty list returns without changing rows or the refresh indicator.
        if (isInitDone) {
            if (mCells == null) {
                mCells = new ArrayList<>();
            }
            if (cells == null || cells.size() == 0) {
                return;
            }
            // A non-append call replaces all rows. An append first drops rows whose key is already
            // present.
            if (!isMore && mCells.size() > 0) {
                mCells.clear();
            }
            if (isMore && mCells.size() > 0) {
                cells = removeDuplicationCell(cells);
            }
            mCells.addAll(cells);
            if (mLeftAdapter != null) {
                mLeftAdapter.defaultColor = getDefaultItemAttrColor();
                // The adapters receive only the new, deduplicated rows plus the isMore flag, while
                // mCells keeps the whole list.
                mLeftAdapter.updateItems(cells, isMore);
            }
            if (mRightAdapter != null) {
                mRightAdapter.defaultColor = getDefaultItemAttrColor();
                mRightAdapter.updateItems(cells, isMore);
            }
            // Both lists are sized to show every row at once, so neither list scrolls on its own
            // and row positions follow the outer scroll offset used in onScrollStopped.
            setListViewHeight(mLeftContainerListView, mCells.size());
            setListViewHeight(mRightContainerListView, mCells.size());
            // Only a replace scrolls back to the top, and a subclass can veto it through
            // doNotScrollTop.
            if (!isMore && !doNotScrollTop()) {
                scrollTop();
            }
            // Posted so the refresh indicator closes after this update has been queued.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    finishRefreshing();
                }
            });
        }else{
            List<G> pendingCells = cells;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateList(pendingCells, isMore);
                }
            }, 500);
        }
    }

    /**
     * 数据清空
     */
    public void clear() {
        // Empties both adapters and shrinks both lists to height 0. Unlike updateList, it does not
        // scroll and does not close the refresh indicator. Before initialization it retries every
        // 500 ms.
        if (isInitDone) {
            if (mCells == null) {
                mCells = new ArrayList<>();
            } else {
                mCells.clear();
            }
            if (mLeftAdapter != null) {
                mLeftAdapter.defaultColor = getDefaultItemAttrColor();
                mLeftAdapter.updateItems(new ArrayList<>(0), false);
            }
            if (mRightAdapter != null) {
                mRightAdapter.defaultColor = getDefaultItemAttrColor();
                mRightAdapter.updateItems(new ArrayList<>(0), false);
            }
            setListViewHeight(mLeftContainerListView, mCells.size());
            setListViewHeight(mRightContainerListView, mCells.size());

        }else{
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clear();
                }
            }, 500);
        }
    }
    /**更新数据后是否不滚动到顶部 */
    protected boolean doNotScrollTop(){
        return false;
    }

    /** 如果是加载更多，则查重，去掉与已有数据重复的项，剩下的是可以被展示加载的 */
    private List<G> removeDuplicationCell(List<G> cells) {
        // Walks the old rows and then the new ones through a set of keys. The first row with a
        // given key is kept and every later one goes to tail. Items equal to a tail entry are then
        // removed from the passed list itself, which is returned. For example, old keys [a, b] and
        // new keys [b, c] give tail [b] and a result of [c].
        if (cells != null) {
            // 之前旧的股票列表
            List<G> tempList = new ArrayList<>();
            tempList.addAll(mCells);
            tempList.addAll(cells);
            // 创建HashSet
            HashSet<String> hashSet = new HashSet<>(tempList.size());
            List<G> data = new ArrayList<>(tempList.size());
            List<G> tail = new ArrayList<>(cells.size());
            for (G item : tempList) {
                if (hashSet.add(getKey(item))) {
                    data.add(item);
                } else {
                    tail.add(item);
                }
            }
            // When no key repeats, the passed list is returned unchanged.
            if (tempList.size() != data.size() && tail.size() > 0) {
                cells.removeAll(tail);
            }
            tempList.clear();
            hashSet.clear();
            data.clear();
            tail.clear();
        }
        return cells;
    }

    /** 获取实现比较重复数据用的key*/
    protected String getKey(G cell) {
        // Rows implementing KeyProvider supply their own key. All other rows return the same
        // constant, so on append every such row after the first counts as a duplicate and is
        // dropped.
        if (cell instanceof KeyProvider) {
            return ((KeyProvider) cell).getKey();
        }
        return "";
    }

    /** 完成刷新状态：刷新与加载更多状态*/
    public void finishRefreshing() {
        // Clears both the refresh and the loading indicator and the refresh flag. It is also used
        // to close a pull that happens during load-more.
        if(mRefreshView != null){
            mRefreshView.setRefreshing(false);
            mRefreshView.setLoading(false);
        }
        isRefreshing = false;
    }

    /** 设置ListView的高度*/
    private void setListViewHeight(ListView listView, int size) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Height is rows × row height plus one divider between each pair. For example, 20 rows of
        // 135 px with 1 px dividers give 2700 + 19 = 2719. Zero rows give 0.
        layoutParams.height = getItemHeight() * size + listView.getDividerHeight() * Math.max(0, size - 1);
        listView.setLayoutParams(layoutParams);
    }

    /**
     * 是否正在加载更多
     */
    public final boolean isMore() {
        return isMore;
    }

    /** 显示空数据状态 */
    public void setEmptyState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.EMPTY);
    }

    /** 显示错误状态 */
    public void setErrorState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.ERROR);
    }

    /** 显示加载中状态 */
    public void setLoadingState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.LOADING);
    }

    /** 显示加载成功状态 */
    public void setSuccessState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.SUCCESS);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed on both lists.
        return false;
    }

    public ColumnRowAdapter<G> getRightAdapter() {
        return mRightAdapter;
    }

    public BaseTableAdapter<G> getLeftAdapter() {
        return mLeftAdapter;
    }

    /** 获取股票已有的列表 */
    public List<G> getCells() {
        // Returns a copy, so callers can change the result without touching mCells.
        if (mCells != null) {
            List<G> result = new ArrayList<>(mCells.size());
            result.addAll(mCells);
            return result;
        } else {
            return new ArrayList<>(0);
        }
    }

    /** 获取股票列表数量 */
    public int getCount() {
        return mCells != null ? mCells.size() : 0;
    }

    public void scrollTop() {
        if(mSyncScrollView != null){
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after pending layout changes such as new list heights.
                    // Only the vertical offset changes; the horizontal one is kept.
                    mSyncScrollView.scrollTo(mSyncScrollView.getScrollX(), 0);
                }
            });
        }
    }

    public void scrollTo(int y) {
        if(mSyncScrollView != null){
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Same as scrollTop but to a given vertical offset, keeping the current
                    // horizontal position.
                    mSyncScrollView.scrollTo(mSyncScrollView.getScrollX(), y);
                }
            });
        }
    }

    /**
     * 设置是否能继续加载更多
     * @param enable 是否能
     */
    public void setLoadMoreEnable(boolean enable){
        isMoreEnable = enable;
    }

    /**
     * 继续加载更多状态
     * @return 是否能
     */
    protected boolean loadMoreEnable(){
        // Checked in onScrollBottom both for the end-of-data toast and to choose between the
        // pin-to-bottom and load branches.
        return isMoreEnable;
    }

    /**
     * 创建标题的view
     *
     * @param pos 标题在列表中的位置
     * @return 标题的view
     */
    private View createOtherTitleView(String title, int pos, int textColor) {
        // getTitleIndex gives the index and needTitleSort the type. With type -1 the header gets
        // no listener and is kept out of mSortTitles, but afterCreatingTitleCell is still called
        // for it.
        int index = getTitleIndex(title, pos);
        int type = needTitleSort(title, pos);
        SortHeader stc = new SortHeader(getActivity(), title, index, type);
        stc.setTitleColor(textColor);
        mIndexMap.put(title, index);
        if(type != -1){
            stc.sortListener = new SortHeader.OnSortListener() {
                @Override
                public void onSort(SortHeader sortHeader, String orderName, int orderIndex) {
                    if(mSortListener != null){
                        // The sort listener is told first. This header then becomes the only
                        // active one, and the first-column icon is updated.
                        mSortListener.onSort(sortHeader, orderName, orderIndex);
                    }
                    setSelectTitleSort(sortHeader);
                    // 收到排序点击的通知，设置第一列标题的排序图标
                    if (orderIndex == 0 || !"N".equals(orderName)) {
                        setFirstTitleSortIcon("N");
                    }else{
                        setFirstTitleSortIcon(firstTitleOnlyUpDownSort() ? "A" : "N");
                    }
                }};
            mSortTitles.add(stc);
        }
        afterCreatingTitleCell(stc, pos, type);
        return stc.rootView;
    }

    /**
     * 将除指定标题外的其它标题重置为不排序
     *
     * @param sortHeader
     */
    private void setSelectTitleSort(SortHeader sortHeader) {
        // Resets every sortable header except the given one to state 0. Passing null resets them
        // all.
        for (SortHeader sth : this.mSortTitles) {
            if (sth != sortHeader) {
                sth.setSortState(0);
            }
        }
    }

    /**
     * 某列是否需要排序
     *
     * @param pos 列位置
     * @return 如果需要排序，则返回排序类型值（与各行的点击事件里的值需一致）
     * 默认为-1，代表不排序
     */
    protected int needTitleSort(String title, int pos) {
        // The return value is stored as the header's sort type. The default of -1 makes the column
        // unsortable.
        return -1;
    }

    /**
     * 销毁时清空数据
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the row list on destroy. getCount then reports 0.
        if (mCells != null) {
            mCells.clear();
        }
    }

    @Override
    public void startLeftRightScroll(int startX) {
        LogUtils.print(TAG, "左右滑动开始了：" + startX);
    }

    @Override
    public void stopLeftRightScroll(int startX) {
        LogUtils.print(TAG, "左右滑动结束了：" + startX);
    }

    /**
     * Written only by onScrollStopped. Together with visibleCount it defines the rows refreshed by
     * notifyRightPartialDataChanged.
     */
    private int firstVisiblePosition = 0;
    /**
     * Replaced from getMaxVisibleCount in initLayout, then by each scroll stop.
     */
    private int visibleCount = 15;

    /** 通知只刷新右侧部分数据,边推送边刷新 */
    public void notifyRightPartialDataChanged(){
        try{
            // Refreshes only the rows from the last stopped position up to that position plus the
            // visible count, for example 5 to 22. Exceptions from the adapter are printed and not
            // rethrown.
            mRightAdapter.refreshVisibleItems(firstVisiblePosition, firstVisiblePosition + visibleCount);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
