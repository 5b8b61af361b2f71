/*
 * Drives an abstract two-part quote table: a fixed first column in one list and the remaining
 * columns in a second list that scrolls sideways in step with a title strip, plus sortable
 * headers, pull-to-refresh and paged load-more. Titles come from the arguments or the subclass,
 * and are turned into a first-column title and one SortHeader per other column before the adapters
 * are created. Rows arrive through updateList, which keeps the full set in mCells and hands each
 * batch to both adapters. The flags isRefreshing and isMore keep refresh and load-more from
 * overlapping. updateList, clear and removeRefreshView retry every 500 ms until isInitDone is set.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.util.log.LogUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * G is the row item type shared by both adapters; the fragment itself supplies the row and column
 * sizes and title indexes as GridItemRenderer, and receives vertical, bottom and debounced
 * horizontal scroll events.
 */
public abstract class StockQuoteFragment<G> extends NewBaseFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        GridItemRenderer<G>, SyncScrollView.ScrollListener, ScrollDebouncer.ScrollCallback {

    /**
     * Argument key for a string list of column titles; entry 0 becomes the fixed first-column
     * title and the rest become right-side headers.
     */
    public static final String KEY_TITLES = "list_titles";

    static final String TAG = "StockQuoteFragment";
    /**
     * Number of non-first columns sized to fit beside the first column; getItemWidth divides the
     * remaining width by it.
     */
    private static final int SHOW_OTHER_COL_COUNT = 2;
    /**
     * Page size: onScrollBottom treats a row count that is not a multiple of it as the last page
     * already reached.
     */
    public static final int COUNT = 20;
    /**
     * Share of screen width given to the first column, e.g. 1080 px wide gives 432 px.
     */
    private static final float FIRST_COL_RATE = 0.4F;

    public interface OnRequestListener {
        void onRefresh(RefreshAndLoadView loadView);

        void onLoadMore();
    }

    /**
     * Title to type map filled by createOtherTitleView and read by getIndexByTitle; null until
     * initTitleView has run with at least one title.
     */
    protected Map<String, Integer> mIndexMap;
    private RefreshAndLoadView mRefreshView;
    private List<String> mTitles;

    private SyncScrollView mSyncScrollView;
    private SyncHorizontalScrollView titleHorSV;
    private LinearLayout mLeftContainerLayout;
    private LinearLayout mRightContainerLayout;
    private StatePlaceholder mLoadingHelper;
    private TextView mLeftFooterView;
    private TextView mRightFooterView;

    private ListView mLeftContainerListView;
    private ListView mRightContainerListView;

    //固定列标题
    private TextView mFirstTitleView;
    private ImageView mFirstTitleSortIcon;
    //其余列标题
    private ViewGroup mOtherTitleLayout;

    private BaseTableAdapter<G> mLeftAdapter;
    private ColumnRowAdapter<G> mRightAdapter;

    /**
     * Every row currently shown, in order; adapters only receive each new batch, so this list is
     * the source for counts, the page check and duplicate removal.
     */
    private List<G> mCells;
    private OnRequestListener mOnRequestListener;
    private SortHeader.OnSortListener mSortListener;
    /**
     * Volatile because the load-more timeout worker reads it; true from a load-more request until
     * finishLoadingMore.
     */
    private volatile boolean isMore = false;
    /**
     * Incremented per load-more request so a timeout started for an earlier request does nothing
     * once a newer one began.
     */
    private volatile int mLoadMoreSeq = 0;
    private boolean isRefreshing = false;
    private List<SortHeader> mSortTitles;
    private boolean isMoreEnable = true;
    /**
     * First-column sort state, one of "A", "D" or "N", advanced by the first-title click listener.
     */
    private String nameDesc = "A";
    /**
     * Its tryAcquire result decides whether a bottom-of-list event may start loading; built with
     * 500L.
     */
    private ThrottleGate mInterval = new ThrottleGate(500L);
    /**
     * Last vertical offset of the nested scroll view, handed to onScrollStopped when a touch is
     * released.
     */
    private int scrolly;
    private ViewGroup mFirstTitleLayout;
    private ViewGroup mRootLayout;
    private NestedScrollView scroll_view;

    /**
     * Resolves both listeners, preferring the fragment itself over the host context;
     * setOnRequestListener can replace the request listener later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this instanceof OnRequestListener) {
            mOnRequestListener = (OnRequestListener) this;
        } else if (context instanceof OnRequestListener) {
            mOnRequestListener = (OnRequestListener) context;
        }

        if (this instanceof SortHeader.OnSortListener) {
            mSortListener = (SortHeader.OnSortListener) this;
        } else if (context instanceof SortHeader.OnSortListener) {
            mSortListener = (SortHeader.OnSortListener) context;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_stock_quote;
    }


    @Override
    protected void initLayout(View view) {
        mRootLayout = view.findViewById(R.id.stock_quote_root_layout_id);
        scroll_view = view.findViewById(R.id.scroll_view);
        titleHorSV = view.findViewById(R.id.title_horsv);
        titleHorSV.setFocusableInTouchMode(true);
        titleHorSV.requestFocus();
        SyncHorizontalScrollView contentHorSV = view.findViewById(R.id.content_horsv);

        mRightContainerListView = view.findViewById(R.id.right_container_listview);
        mFirstTitleView = view.findViewById(R.id.first_title_id);
        mFirstTitleSortIcon = view.findViewById(R.id.sort_id);
        mOtherTitleLayout = view.findViewById(R.id.other_title_container);
        mLeftContainerListView = view.findViewById(R.id.left_container_listview);
        mFirstTitleLayout = view.findViewById(R.id.left_title_container);

        mLeftContainerLayout = view.findViewById(R.id.left_container);
        mRightContainerLayout = view.findViewById(R.id.right_container);

        TextView tvLoading = view.findViewById(R.id.tv_loading_id);
        TextView tvResult = view.findViewById(R.id.tv_result_id);
        SyncScrollView syncView = view.findViewById(R.id.scrollview_id);
        // Bottom events from this view drive load-more through onScrollBottom.
        syncView.setOnScrollBottomListener(this);
        mSyncScrollView = syncView;
        RefreshAndLoadView refreshView = view.findViewById(R.id.refresh);
        // A pull is forwarded only when no refresh or load-more is running; while loading more,
        // the pull is ended straight away so the spinner does not stay up.
        AppUtil.getRefreshView(getActivity(), refreshView, getHandler(), new RefreshListener() {
            @Override
            public void onRefresh(View v) {
                if (!isRefreshing && !isMore) {
                    if (mOnRequestListener != null) {
                        isRefreshing = true;
                        mOnRequestListener.onRefresh((RefreshAndLoadView) v);
                    }
                }
                if (isMore) {
                    finishRefreshing();
                }
            }
        });
        // Same text view is passed twice; the placeholder switches between loading, result, empty
        // and error display via showState.
        mLoadingHelper = new StatePlaceholder(mRootLayout, tvLoading, tvResult, tvResult);
        mLoadingHelper.retryListener = new StatePlaceholder.RetryListener() {
            @Override
            public void onRetry() {
                StockQuoteFragment.this.onRetry();
            }
        };

        int screenWidth = getScreenWidth();
        // Two footers, one per list container, are added together at the bottom while more rows
        // load.
        mLeftFooterView = AppUtil.createFooterView(refreshView.getContext());

        mLeftFooterView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
        mLeftFooterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mLeftFooterView.setText("");
        mRightFooterView = AppUtil.createFooterView(refreshView.getContext());
        mRightFooterView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
        mRightFooterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mLeftFooterView.setLayoutParams(new LinearLayout.LayoutParams(getItemWidth(), getItemHeight()));
        mRightFooterView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - getItemWidth(), getItemHeight()));
        mRightFooterView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        float textLength = mRightFooterView.getPaint().measureText(mRightFooterView.getText().toString());
        // Centers the right footer text across the screen minus the first column; e.g. width 1080,
        // item width 324 and text width 0 give 1080/2 - 324 = 216 px.
        int paddingLeft = (int) (screenWidth - textLength) / 2 - getItemWidth();

        mRightFooterView.setPadding(paddingLeft, 0, 0, 0);

        mRefreshView = refreshView;

        // Linking each horizontal scroller to the other makes scrolling the titles move the
        // columns and the reverse.
        titleHorSV.getLinkage().addPositiveLinkageView(contentHorSV);
        contentHorSV.getLinkage().addPositiveLinkageView(titleHorSV);

        // One debounced listener serves both scrollers, reporting start and stop through
        // startLeftRightScroll and stopLeftRightScroll.
        ScrollChangedListener listener = new ScrollDebouncer(this, getHandler())
                .createScrollChangeListener();
        titleHorSV.setOnScrollChangeListener2(listener);
        contentHorSV.setOnScrollChangeListener2(listener);
        // Initial value only; each scroll stop overwrites it with the count computed from screen
        // height.
        visibleCount = getMaxVisibleCount();

        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Offset is saved for the touch-up handler; an offset of exactly 120 is reset to
                // 0.
                scrolly = scrollY;
                if (scrollY == 120) {
                    scroll_view.setScrollY(0);
                }
            }
        });

        // Releasing a touch counts as a scroll stop at the last saved offset; returning false
        // leaves normal scrolling intact.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onScrollStopped(mSyncScrollView, scrolly);
                }
                return false;
            }
        });
    }

    protected int getScreenWidth() {
        return BUtils.getWidth();
    }

    protected int getScreenHeight() {
        return BUtils.getHeight();
    }

    /**
     * Order matters: titles must exist before header views are built, and adapters read the right
     * titles when created, before the subclass loads data.
     */
    @Override
    protected void initData() {
        initTitleData();
        initTitleView();
        initListView();
        initChildData();
    }

    protected abstract void initChildData();

    /**
     * Titles fall back from the arguments to createTitles and then to three default strings from
     * resources, so mTitles is never empty afterwards.
     */
    private void initTitleData() {
        Bundle bundle = getArguments();
        List<String> list = null;
        if (bundle != null) {
            list = bundle.getStringArrayList(KEY_TITLES);
        }
        if ((list == null || list.size() == 0)) {
            list = createTitles();
            if (list == null || list.size() == 0) {
                list = new ArrayList<>(3);
                list.add(UIUtils.getString(getContext(), R.string.name_code));
                list.add(UIUtils.getString(getContext(), R.string.newest));
                list.add(UIUtils.getString(getContext(), R.string.str_elasticity));
            }
        }
        mTitles = list;
        mSortTitles = new ArrayList<>();
    }

    /**
     * Entry 0 becomes the fixed title; entries 1 to size-1 become headers, each getItemWidth wide
     * and getTitleHeight tall.
     */
    private void initTitleView() {
        // Internal state starts at "A" for up/down-only sorting, yet the icon below is drawn as
        // "N".
        nameDesc = firstTitleOnlyUpDownSort() ? "A" : "N";
        List<String> list = mTitles;
        int titleColor = getTitleColor();
        if (list != null && list.size() > 0) {
            int size = list.size();
            mIndexMap = new HashMap<>(size);
            for (int i = 1; i < size; i++) {
                String title = list.get(i);
                View titleView = createOtherTitleView(title, i, titleColor);
                mOtherTitleLayout.addView(titleView, new LinearLayout.LayoutParams(getItemWidth(), getTitleHeight()));
            }
            // When the headers are wider than the screen the right footer is widened to span them,
            // e.g. 5 titles at 324 px give 1296 > 1080.
            int titlesWidth = (size - 1) * getItemWidth();
            if (titlesWidth > getScreenWidth()) {
                mRightFooterView.setLayoutParams(
                        new LinearLayout.LayoutParams(titlesWidth, getItemHeight()));
            }
            mFirstTitleView.setTextColor(titleColor);
            mFirstTitleView.setText(list.get(0));
            if (needFirstTitleSort()) {
                mFirstTitleView.setOnClickListener(getFirstTitleLayoutListener());
                mFirstTitleSortIcon.setOnClickListener(getFirstTitleLayoutListener());
            } else {
                mFirstTitleView.setOnClickListener(null);
                mFirstTitleSortIcon.setOnClickListener(null);
            }
            setFirstTitleSortIcon("N");
            // Posted to the handler so it runs on a later message; weight 0 makes the first title
            // keep the given fixed width instead of sharing space.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mFirstTitleLayout.getLayoutParams();
                    if (getFirstColumnWidth() > 0) {
                        ll.width = getFirstColumnWidth();
                    }
                    if (getTitleHeight() > 0) {
                        ll.height = getTitleHeight();
                    }
                    ll.weight = 0;
                    mFirstTitleLayout.setLayoutParams(ll);
                }
            });
        }

        // A color of 0 leaves the title backgrounds as they are.
        int titleLayoutColor = getTitleLayoutColor();
        if (titleLayoutColor != 0) {
            mFirstTitleLayout.setBackgroundColor(titleLayoutColor);
            mOtherTitleLayout.setBackgroundColor(titleLayoutColor);
        }
    }

    /**
     * Both lists report clicks and long clicks to this fragment, and each adapter gets a reference
     * to its own list view.
     */
    private void initListView() {
        mCells = new ArrayList<>();
        mLeftAdapter = createLeftAdapter();
        mLeftContainerListView.setAdapter(mLeftAdapter);
        mLeftContainerListView.setOnItemClickListener(this);
        mLeftContainerListView.setOnItemLongClickListener(this);

        mRightAdapter = createRightAdapter();
        mRightAdapter.setLabels(getRightTitleList());
        mRightContainerListView.setAdapter(mRightAdapter);
        mRightContainerListView.setOnItemClickListener(this);
        mRightContainerListView.setOnItemLongClickListener(this);

        if (mLeftAdapter != null)
            mLeftAdapter.listView = mLeftContainerListView;
        if (mRightAdapter != null)
            mRightAdapter.listView = mRightContainerListView;
    }

    /**
     * 默认情况下第一列标题只有升降排序
     * 如需第一列循环排序则返回false
     */
    protected boolean firstTitleOnlyUpDownSort() {
        return true;
    }

    protected boolean needFirstTitleSort() {
        return true;
    }

    /**
     * With up/down-only sorting taps alternate D to A and anything else to D; otherwise the cycle
     * is D to A, A to N, N to D. Each tap clears all right-side headers, and nothing happens
     * without a sort listener.
     */
    private View.OnClickListener getFirstTitleLayoutListener() {
        return new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                if (mSortListener != null) {
                    if ("D".equals(nameDesc)) {
                        mSortListener.onSort(null, "A", 0);
                        nameDesc = "A";
                        setFirstTitleSortIcon(nameDesc);
                    } else {
                        if (firstTitleOnlyUpDownSort()) {
                            mSortListener.onSort(null, "D", 0);
                            nameDesc = "D";
                            setFirstTitleSortIcon(nameDesc);
                        } else {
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
                    setSelectTitleSort(null);
                }
            }
        };
    }

    /**
     * "D" and "A" pick the two direction icons, anything else the neutral icon; the icon is hidden
     * when first-column sorting is off.
     */
    protected void setFirstTitleSortIcon(String nameDesc) {
        if (needFirstTitleSort()) {
            mFirstTitleSortIcon.setVisibility(View.VISIBLE);
            if ("D".equals(nameDesc)) {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_positive);
            } else if ("A".equals(nameDesc)) {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_negative);
            } else {
                mFirstTitleSortIcon.setImageResource(R.mipmap.group_icon_sequence_normal);
            }
        } else {
            mFirstTitleSortIcon.setVisibility(View.INVISIBLE);
        }
    }

    protected int getMaxVisibleCount() {
        return 15;
    }

    /**
     * Key used by removeDuplicationCell; items that are not KeyProvider all get the same empty
     * key.
     */
    protected String getKey(G item) {
        if (item instanceof KeyProvider) {
            return ((KeyProvider) item).getKey();
        }
        return "";
    }

    @Override
    public int getFirstColumnWidth() {
        return (int) (getScreenWidth() * FIRST_COL_RATE);
    }

    /**
     * E.g. 1080 px: first column 432, so (1080 - 432) / 2 = 324, and adding 0.5 before the cast
     * still yields 324.
     */
    @Override
    public int getItemWidth() {
        int screenWidth = getScreenWidth();
        int firstColumnWidth = getFirstColumnWidth();
        return (int) ((screenWidth - firstColumnWidth) / SHOW_OTHER_COL_COUNT + 0.5F);
    }

    @Override
    public int getItemHeight() {
        return BUtils.dp2px(45);
    }

    /**
     * Returns -1 for an empty or unknown title; needs mIndexMap to be set by initTitleView.
     */
    @Override
    public int getIndexByTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            Integer index = mIndexMap.get(title);
            if (index != null) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Type comes from getTitleIndex and sortability from needTitleSort, both -1 by default. Only
     * sortable headers get a listener and join mSortTitles, so positions in mSortTitles can differ
     * from title positions. A repeated title keeps the type of its last header in mIndexMap.
     */
    private View createOtherTitleView(String title, int index, int textColor) {
        int type = getTitleIndex(title, index);
        int sort = needTitleSort(title, index);
        SortHeader cell = new SortHeader(getActivity(), title, type, sort);
        cell.setTitleColor(textColor);
        mIndexMap.put(title, type);
        if (sort != -1) {
            cell.sortListener = new SortHeader.OnSortListener() {
                @Override
                public void onSort(SortHeader header, String sortValue, int sortCount) {
                    if (mSortListener != null) {
                        mSortListener.onSort(header, sortValue, sortCount);
                    }
                    setSelectTitleSort(header);
                    // After a header sort the first-column icon shows "A" or "N" when the count is
                    // non-zero and the value is "N", and "N" in every other case.
                    if (sortCount != 0 && "N".equals(sortValue)) {
                        setFirstTitleSortIcon(firstTitleOnlyUpDownSort() ? "A" : "N");
                    } else {
                        setFirstTitleSortIcon("N");
                    }
                }
            };
            mSortTitles.add(cell);
        }
        afterCreatingTitleCell(cell, index, sort);
        return cell.rootView;
    }

    /**
     * 每次刷新,更新列表
     */
    public void updateList(List<G> items, boolean isLoadMore) {
        if (!isInitDone) {
            final List<G> pendingItems = items;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateList(pendingItems, isLoadMore);
                }
            }, 500);
            return;
        }
        if (mCells == null) {
            mCells = new ArrayList<>();
        }
        if (items != null && items.size() != 0) {
            if (!isLoadMore && mCells.size() > 0) {
                mCells.clear();
            }
            if (isLoadMore && mCells.size() > 0) {
                items = removeDuplicationCell(items);
            }
            mCells.addAll(items);
            if (mLeftAdapter != null) {
                mLeftAdapter.defaultColor = getDefaultItemAttrColor();
                mLeftAdapter.updateItems(items, isLoadMore);
            }
            if (mRightAdapter != null) {
                mRightAdapter.defaultColor = getDefaultItemAttrColor();
                mRightAdapter.updateItems(items, isLoadMore);
            }
            setListViewHeight(mLeftContainerListView, mCells.size());
            setListViewHeight(mRightContainerListView, mCells.size());
            if (!isLoadMore && !doNotScrollTop()) {
                scrollTop();
            }
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    finishRefreshing();
                }
            });
        }
    }

    /**
     * Deferred like updateList; empties mCells and gives both adapters an empty list as a
     * non-load-more update.
     */
    public void clear() {
        if (!isInitDone) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clear();
                }
            }, 500);
            return;
        }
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
    }

    /**
     * Existing rows go first, so the earlier occurrence of a key is kept. Rows flagged as repeats
     * are removed from the passed list itself via removeAll, which matches by equals; e.g. keys
     * [a,b] already shown and a batch [b,c] leave [c].
     */
    private List<G> removeDuplicationCell(List<G> data) {
        // 去除重复的条目
        if (data != null) {
            List<G> cells = new ArrayList<>();
            cells.addAll(mCells);
            cells.addAll(data);
            HashSet<String> keys = new HashSet<>(cells.size());
            List<G> keepCells = new ArrayList<>(cells.size());
            List<G> notKeptCells = new ArrayList<>(data.size());
            for (G item : cells) {
                String key = getKey(item);
                if (keys.add(key)) {
                    keepCells.add(item);
                } else {
                    notKeptCells.add(item);
                }
            }
            if (cells.size() != keepCells.size() && notKeptCells.size() > 0) {
                data.removeAll(notKeptCells);
            }
            cells.clear();
            keys.clear();
            keepCells.clear();
            notKeptCells.clear();
        }
        return data;
    }

    /**
     * Clears both the refresh and loading spinners on the refresh view and allows the next pull.
     */
    public void finishRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
            mRefreshView.setLoading(false);
        }
        isRefreshing = false;
    }

    /**
     * Height = rows × row height + dividers between rows, e.g. 20 rows at 135 px with 1 px
     * dividers give 2700 + 19 = 2719.
     */
    private void setListViewHeight(ListView lv, int dataCount) {
        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = getItemHeight() * dataCount + lv.getDividerHeight() * (dataCount - 1);
        lv.setLayoutParams(lp);
    }

    /**
     * 获取列表的数据总数
     */
    public int getCount() {
        if (mCells != null) {
            return mCells.size();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCells != null)
            mCells.clear();
    }

    /**
     * Both are updated on every scroll stop and bound the rows refreshed by
     * notifyRightPartialDataChanged.
     */
    private int firstVisiblePosition = 0;
    private int visibleCount = 15;

    /**
     * A header whose sort type matches gets state 2 for sortState 0, 1 for 1, else 0, and the
     * others are cleared. When none matches and type is 0, the first-column icon shows "A", "D" or
     * "N" for 0, 1 or other; nameDesc itself is not changed.
     */
    protected void setTitleCellBySortType(int type, int sortState) {
        boolean isFilter = false;
        if (mSortTitles != null) {
            for (SortHeader cell : mSortTitles) {
                if (cell.getSortType() == type) {
                    setSelectTitleSort(cell);
                    int sort = 0;
                    if (sortState == 0) {
                        sort = 2;
                    } else if (sortState == 1) {
                        sort = 1;
                    }
                    cell.setSortState(sort);
                    isFilter = true;
                    break;
                }
            }
        }
        if (!isFilter && type == 0) {
            String name = "N";
            if (sortState == 0) {
                name = "A";
            } else if (sortState == 1) {
                name = "D";
            }
            setFirstTitleSortIcon(name);
        }
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * 取消选中的
     */
    private void setSelectTitleSort(SortHeader newCell) {
        for (SortHeader cell : mSortTitles) {
            if (cell != newCell) {
                cell.setSortState(0);
            }
        }
    }

    /**
     * 获取需要显示的标题
     */
    public List<String> getRightTitleList() {
        if (mTitles != null) {
            List<String> titles = new ArrayList<>(mTitles.size());
            titles.addAll(mTitles);
            if (mTitles.size() > 0) {
                titles.remove(0);
            }
            return titles;
        }
        return new ArrayList<>(0);
    }

    public void setOnRequestListener(OnRequestListener listener) {
        mOnRequestListener = listener;
    }

    /**
     * 隐藏头布局
     */
    public void removeRefreshView() {
        if (isInitDone) {
            mRefreshView.removeAllViews();
            mRootLayout.removeView(mRefreshView);
            mRootLayout.addView(mSyncScrollView, 0);
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeRefreshView();
                }
            }, 500);
        }
    }

    protected boolean doNotScrollTop() {
        return false;
    }

    /**
     * Empty here; updateList calls it after a non-load-more update unless doNotScrollTop returns
     * true.
     */
    public void scrollTop() {
    }

    public void scrollTo(int y) {
    }

    //固定标题
    protected abstract List<String> createTitles();

    protected int getTitleColor() {
        return Color.parseColor("#5B5B5B");
    }

    protected int getTitleHeight() {
        return BUtils.dp2px(40);
    }

    protected int getTitleLayoutColor() {
        return Color.parseColor("#F9F9F9");
    }

    /**
     * Value stored per title in mIndexMap and used as the header's sort type.
     */
    protected int getTitleIndex(String title, int pos) {
        return -1;
    }

    /**
     * -1 marks a header as not sortable, so it gets no listener and is left out of mSortTitles.
     */
    protected int needTitleSort(String title, int pos) {
        return -1;
    }

    /**
     * Index counts sortable headers only; out-of-range values are ignored. The chosen header is
     * set, the others cleared, and the first-column icon reset to "N".
     */
    protected void setTitleCellSortCountByIndex(int index, int sortCount) {
        if (mSortTitles == null || index < 0 || index >= mSortTitles.size()) {
            return;
        }
        SortHeader cell = mSortTitles.get(index);
        cell.setSortState(sortCount);
        setSelectTitleSort(cell);
        setFirstTitleSortIcon("N");
    }

    protected abstract void afterCreatingTitleCell(SortHeader cell, int index, int sort);

    protected int getDefaultItemAttrColor() {
        return ContextCompat.getColor(getContext(), R.color.color_title_text);
    }

    protected boolean loadMoreEnable() {
        return isMoreEnable;
    }

    public void setLoadMoreEnable(boolean isEnable) {
        isMoreEnable = isEnable;
    }

    protected abstract BaseTableAdapter<G> createLeftAdapter();

    protected abstract ColumnRowAdapter<G> createRightAdapter();

    public ColumnRowAdapter<G> getRightAdapter() {
        return mRightAdapter;
    }

    public BaseTableAdapter<G> getLeftAdapter() {
        return mLeftAdapter;
    }

    public List<G> getCells() {
        if (mCells != null) {
            List<G> cells = new ArrayList<>(mCells.size());
            cells.addAll(mCells);
            return cells;
        }
        return new ArrayList<>(0);
    }

    /**
     * Turns push interception on for the whole scroll; onScrollStopped turns it off again.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        setNeedInterceptPush(true);
        onScrollChangedImpl(l, t, oldl, oldt);
    }

    /**
     * x is the vertical offset in pixels. E.g. offset 1350 with 135 px rows gives first row 10,
     * and a 2340 px screen gives 2340 / 135 + 1 = 18 visible rows. Both are stored for partial
     * refreshes before the subclass hook runs.
     */
    @Override
    public final void onScrollStopped(View view, int x) {
        setNeedInterceptPush(false);
        int itemHeight = getItemHeight();
        int firstVisibleIndex = x / itemHeight;
        int maxVisibleCount = getScreenHeight() / itemHeight + 1;
        int total = getRightAdapter().getCount();
        firstVisiblePosition = firstVisibleIndex;
        visibleCount = maxVisibleCount;
        onScrollStopped(firstVisibleIndex, maxVisibleCount, total);
    }

    protected void onScrollStopped(int x, int maxVisibleCount, int total) {
        LogUtils.log(TAG, "StockQuote>>scroll stop: first=" + x + ", maxVisible=" + maxVisibleCount + ", total=" + total);
    }

    public void onScrollChangedImpl(int l, int t, int oldl, int oldt) {
        LogUtils.log(TAG, "StockQuote>>滚动中");
    }

    /**
     * Redraws only rows from the first visible one through first + visibleCount; any exception is
     * printed and swallowed.
     */
    public void notifyRightPartialDataChanged() {
        try {
            mRightAdapter.refreshVisibleItems(firstVisiblePosition, firstVisiblePosition + visibleCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row count not divisible by COUNT, e.g. 45 % 20 = 5, means the last page arrived, so a
     * toast is shown when load-more is enabled. Zero rows passes this check. Otherwise, if nothing
     * is loading and the throttle allows it, disabled load-more with 20 or more rows only scrolls
     * to the bottom, while enabled load-more with a listener shows footers and requests the next
     * page.
     */
    @Override
    public void onScrollBottom(final View view, int l, int t, int oldl, int oldt) {
        LogUtils.print(TAG, (Object) "执行：滚动到了底部!");
        if (mCells.size() % COUNT != 0 && loadMoreEnable()) {
            ToastUtils.showToast(getString(R.string.loading_no_more));
            return;
        }if (!isRefreshing && !isMore) {
            boolean ignoreBottom = !mInterval.tryAcquire();
            if (!ignoreBottom && !loadMoreEnable() && mCells.size() >= COUNT) {
                LogUtils.print(TAG, (Object) "执行：已全部加载完毕！");
                isMore = false;
                if (loadMoreEnable()) {
                    ToastUtils.showToast(getString(R.string.loading_more_done));
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SyncScrollView) view).fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else if (!ignoreBottom && loadMoreEnable() && mOnRequestListener != null) {
                LogUtils.print(TAG, (Object) "执行：加载更多！");
                // Removing before adding keeps each footer at the end of its container exactly
                // once.
                mLeftContainerLayout.removeView(mLeftFooterView);
                mRightContainerLayout.removeView(mRightFooterView);
                mLeftContainerLayout.addView(mLeftFooterView);
                mRightContainerLayout.addView(mRightFooterView);
                mRightFooterView.setText(R.string.loading_more);
                isMore = true;
                // After 10 s the footers are taken down unless loading already finished or a newer
                // request replaced this one.
                final int seq = ++mLoadMoreSeq;
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(10000);
                        if (isMore && seq == mLoadMoreSeq) {
                            loadingMoreTimeout();
                        }
                    }
                });
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((SyncScrollView) view).fullScroll(View.FOCUS_DOWN);
                        mOnRequestListener.onLoadMore();
                    }
                });
            } else {
                LogUtils.print(TAG, (Object) "执行：无操作！");
            }
        } else {
            LogUtils.print(TAG, (Object) "执行：正在刷新或者加载更多！ 跳过！");
        }
    }

    /**
     * Posts to the handler so the footer views are changed from the handler's thread, not the
     * executor thread.
     */
    private void loadingMoreTimeout() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                StockQuoteFragment.this.finishLoadingMore();
            }
        });
    }

    /**
     * Leaves mLoadMoreSeq alone; a pending timeout then finds isMore false and does nothing.
     */
    public void finishLoadingMore() {
        mLeftContainerLayout.removeView(mLeftFooterView);
        mRightContainerLayout.removeView(mRightFooterView);
        isMore = false;
    }

    protected void onRetry() {

    }

    @Override
    public void startLeftRightScroll(int state) {
        LogUtils.log(TAG, "左右滑动开始了：" + state);
    }

    @Override
    public void stopLeftRightScroll(int state) {
        LogUtils.log(TAG, "左右滑动结束了：" + state);
    }

    public final boolean isMore() {
        return isMore;
    }

    /**
     * Row count as seen by the right adapter; 0 before it is created.
     */
    public final int getLineCount() {
        if (mRightAdapter == null)
            return 0;
        return mRightAdapter.getCount();
    }

    /**
     * Each state setter just forwards to the placeholder, which needs initLayout to have run.
     */
    public void setEmptyState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.EMPTY);
    }

    public void setErrorState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.ERROR);
    }

    public void setLoadingState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.LOADING);
    }

    public void setSuccessState() {
        mLoadingHelper.showState(StatePlaceholder.ViewState.SUCCESS);
    }

    /**
     * Returns null; scroll listeners are attached directly in initLayout.
     */
    @Override
    public ScrollChangedListener getOnScrollChangeListener() {
        return null;
    }
}
