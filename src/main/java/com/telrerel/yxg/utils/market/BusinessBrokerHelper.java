/*
 * Shows a stock's buy-side and sell-side broker queues as grids of text cells beside a two-part
 * proportion bar. The caller must run initLayout first, which binds the views. initData then
 * creates the presenter and the two level maps, and only after that does requestBrokerData reach
 * the presenter. Presenter results and pushed updates both go through
 * createAndAppendBrokerDataList. It rebuilds the per-level cell lists held in the two
 * SparseArrays, then lays those cells out in columns inside each side's scroll container. The maps
 * persist between updates, so a level that arrives with no brokers keeps the cells from its last
 * update. Tapping any cell flips isCodeShown and relabels the cells already on screen.
 */
package com.telrerel.yxg.utils.market;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.chart.data.StockDataPresenter;
import com.telrerel.yxg.module.bean.Broker;
import com.telrerel.yxg.module.bean.BrokerList;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.view.widget.market.ProportionLayout;

import java.util.ArrayList;
import java.util.List;

public class BusinessBrokerHelper implements BrokerPushCallback {

    private static final int MAX_ROW = 5; // MAX行数

    /**
     * Host fragment; it supplies the Context and Resources for every created view and is handed to
     * the presenter.
     */
    private Fragment mContext;
    private boolean isHideScrollBar; //隐藏滚动条

    private ProportionLayout mProportionBroker; //占比
    private LinearLayout mBuyBrokerLayout; //买入经纪容器
    private LinearLayout mSellBrokerLayout; //卖出经纪容器

    private StockDataPresenter mPresenter;
    /**
     * Keyed by broker level; each list holds that level's broker cells followed by one
     * level-marker cell, and the same list object is reused on every update.
     */
    private SparseArray<List<View>> mBuyLevelMap; //买入经纪数据
    private SparseArray<List<View>> mSellLevelMap; //卖出经纪数据

    /**
     * True labels broker cells with the code; false uses the name, falling back to the code when
     * the name is empty.
     */
    private boolean isCodeShown = true; //默认显示经纪编码

    public BusinessBrokerHelper(Fragment context) {
        this(context, false);
    }

    public BusinessBrokerHelper(Fragment context, boolean isHideScrollBar) {
        this.mContext = context;
        this.isHideScrollBar = isHideScrollBar;
    }

    public int getLayoutResource() {
        return R.layout.activity_market_teletext_bottom;
    }

    /**
     * Ceiling of count / 2, so the cells split into at most two columns: 7 gives 4, 6 gives 3, and
     * 0 gives 0.
     */
    protected int getMaxRow(int count) {
        int rowCount = count / 2;
        if ((count % 2) > 0) {
            rowCount += 1;
        }
        return rowCount;
    }

    /**
     * Must run before initData, which calls methods on mProportionBroker.
     */
    public void initLayout(View rootView) {
        mProportionBroker = rootView.findViewById(R.id.proportion_broker);
        mBuyBrokerLayout = rootView.findViewById(R.id.buy_broker_container_id);
        mSellBrokerLayout = rootView.findViewById(R.id.sell_broker_container_id);
        HorizontalScrollView bvsv = rootView.findViewById(R.id.buy_broker_container_parent_id);
        HorizontalScrollView svsv = rootView.findViewById(R.id.sell_broker_container_parent_id);
        // Only turns fading on; when the flag is false the scroll views keep whatever the layout
        // or platform default sets.
        if (isHideScrollBar) {
            bvsv.setScrollbarFadingEnabled(true);
            svsv.setScrollbarFadingEnabled(true);
        }
        setProportion(mProportionBroker);
    }

    private void setProportion(ProportionLayout proportionLayout) {
        int[] colors = new int[]{Color.parseColor("#3264FF"), ContextCompat.getColor(AppContext.getContext(), R.color.color_assist), Color.parseColor("#FF9128")};
        proportionLayout.setProportion(50, 0, 50); //仅显示两块
        proportionLayout.setLeftRightViewEnable(false);
        proportionLayout.setRoundRect(false);
        proportionLayout.setColors(colors[0], colors[1], colors[2]);
    }

    /**
     * Must follow initLayout; until it runs, requestBrokerData does nothing and the level maps are
     * still null.
     */
    public void initData() {
        mProportionBroker.clearDrawables();
        mProportionBroker.setLeftRightViewEnable(false);
        mProportionBroker.setRoundRect(false);

        // Only the broker-list callback is overridden; all other view callbacks keep the empty
        // defaults of EmptyStockView.
        mPresenter = new StockDataPresenter(mContext, new QuoteContract.EmptyStockView() {
            @Override
            public void onUpdateBrokerDataList(BrokerSet brokerSet) {
                createBrokerDataList(brokerSet);
            }
        });

        mBuyLevelMap = new SparseArray<>(10);
        mSellLevelMap = new SparseArray<>(10);
    }

    /**
     * Requests made before initData are dropped without any error.
     */
    public void requestBrokerData(SimpleStock simpleStock) {
        if (mPresenter != null) {
            mPresenter.addStock(simpleStock);
        }
    }

    protected LinearLayout createColumnLayout() {
        final LinearLayout linearLayout = new LinearLayout(mContext.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Each column is a quarter of the screen wide, matching the cell width, and wraps its
        // height to the stacked cells.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    protected TextView createItemView(int width, int height) {
        TextView textView = new TextView(mContext.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.topMargin = BUtils.dp2px(1);
        layoutParams.bottomMargin = BUtils.dp2px(1);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.color_title_text));
        textView.setTextSize(14);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return textView;
    }

    private void createBrokerDataList(final BrokerSet brokerSet) {
        // View.post runs the rebuild on the UI thread's message queue, because views may only be
        // changed on that thread.
        mProportionBroker.post(new Runnable() {
            @Override
            public void run() {
                createAndAppendBrokerDataList(brokerSet);
            }
        });
    }

    /**
     * Both maps are refreshed before either container is rebuilt. updateBrokerPush calls this
     * directly, so in that path it runs on the caller's thread.
     */
    private void createAndAppendBrokerDataList(final BrokerSet brokerSet) {
        createBrokerItemView(brokerSet.buyList, mBuyLevelMap, true);
        createBrokerItemView(brokerSet.sellList, mSellLevelMap, false);
        appendView(mBuyBrokerLayout, mBuyLevelMap);
        appendView(mSellBrokerLayout, mSellLevelMap);
    }

    private void createBrokerItemView(List<BrokerList> brokerLists, SparseArray<List<View>> levelMap, boolean isBuy) {
        if (brokerLists == null || brokerLists.size() == 0)
            return;
        for (BrokerList brokerList : brokerLists) {
            List<Broker> brokers = brokerList.list;
            List<View> views = levelMap.get(brokerList.level);
            if (views == null) {
                views = new ArrayList<>();
                levelMap.put(brokerList.level, views);
            }
            // The level is registered in the map before this check. A level with an empty or null
            // broker list therefore keeps its previous cells, because the clear below is skipped.
            if (brokers == null || brokers.size() <= 0)
                continue;
            //排除上一次数据
            views.clear();
            final int size = brokers.size();
            for (int i = 0; i < size; i++) {
                views.add(createItemView(brokers.get(i), isBuy));
            }
            // 末尾追加档位标识
            views.add(createItemView(brokerList.level, isBuy));
        }
    }

    /**
     * Example: 7 visible cells give maxRow 4, so indices 0 to 3 fill the first column and 4 to 6
     * the second.
     */
    private void appendView(LinearLayout container, SparseArray<List<View>> levelMap) {
        container.removeAllViews();
        List<View> mViews = getVisibleView(levelMap);
        final int size = mViews.size();
        LinearLayout linearLayout = null;
        for (int i = 0; i < size; i++) {
            int maxRow = getMaxRow(size);
            if (maxRow == 0)
                maxRow = MAX_ROW;
            // A new column starts each time i reaches a multiple of maxRow; the first pass always
            // creates one, because 0 % maxRow is 0.
            if ((i % maxRow) == 0) {
                linearLayout = createColumnLayout();
                container.addView(linearLayout);
            }
            if (linearLayout != null)
                linearLayout.addView(mViews.get(i));
        }
    }

    /**
     * Flattens every level's cells into one list, in the order of the keys returned by
     * BUtils.keys.
     */
    private List<View> getVisibleView(SparseArray<List<View>> levelMap) {
        int[] keys = BUtils.keys(levelMap);
        List<View> list = new ArrayList<>();
        for (int level : keys) {
            List<View> views = levelMap.get(level);
            if (views != null) {
                for (View view : views) {
                    // A view that still has a parent cannot be added to another ViewGroup, so each
                    // cell is detached from its old column before the containers are refilled.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Cells built from a null broker entry have a null tag and are left out of the
                    // layout.
                    if (view.getTag() != null) {
                        list.add(view);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Example: a screen 1080 px wide gives 270 px per cell and per column.
     */
    protected int getItemWidth() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return metrics.widthPixels / 4;
    }

    protected int getItemHeight() {
        return BUtils.dp2px(25);
    }

    /**
     * Receives either a Broker, which becomes a name/code cell, or an autoboxed level number,
     * which becomes a marker cell. Any other type yields a cell with no text.
     */
    protected View createItemView(Object object, boolean isBuy) {
        TextView textView = createItemView(getItemWidth(), getItemHeight());
        if (object instanceof Broker) {
            Broker broker = (Broker) object;
            // Uses the code when isCodeShown is true or the name is empty; otherwise it uses the
            // name.
            textView.setText(isCodeShown || TextUtils.isEmpty(broker.name) ? String.valueOf(broker.code) : broker.name);
            textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        } else if (object instanceof Integer) {
            Integer level = (Integer) object;
            if (isBuy) {
                // Level 2 reads "-2s" on the buy side and "+2s" on the sell side; each marker's
                // background uses its own text color with added alpha.
                textView.setText("-" + level + "s");
                textView.setTextColor(Color.parseColor("#3264FF"));
                textView.setBackgroundColor(Color.parseColor("#4D3264FF"));
            } else {
                textView.setText("+" + level + "s");
                textView.setTextColor(Color.parseColor("#FF9128"));
                textView.setBackgroundColor(Color.parseColor("#4DFF9128"));
            }
        }
        // The tag drives both the visibility filter in getVisibleView and the relabelling in
        // handlerItemView.
        textView.setTag(object);
        // Every cell, level markers included, toggles between code and name for both sides at
        // once.
        textView.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                changeBrokerCodeName();
            }
        });
        return textView;
    }

    private void changeBrokerCodeName() {
        isCodeShown = !isCodeShown;
        changeBrokerCodeName(mBuyBrokerLayout);
        changeBrokerCodeName(mSellBrokerLayout);
    }

    /**
     * The cast holds because appendView adds only column LinearLayouts directly to the containers.
     */
    private void changeBrokerCodeName(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
            int childCount1 = linearLayout.getChildCount();
            for (int j = 0; j < childCount1; j++) {
                handlerItemView(linearLayout, j);
            }
        }
    }

    /**
     * Relabels only Broker-tagged cells, using the same code-or-name rule as createItemView; level
     * markers keep their text.
     */
    protected void handlerItemView(LinearLayout parent, int position) {
        View childAt = parent.getChildAt(position);
        if (childAt instanceof TextView) {
            TextView textView = (TextView) childAt;
            Object tag = textView.getTag();
            if (tag instanceof Broker) {
                Broker broker = (Broker) tag;
                textView.setText(isCodeShown ? 
                        String.valueOf(broker.code) :
                            TextUtils.isEmpty(broker.name) ? String.valueOf(broker.code) : broker.name);
            }
        }
    }

    @Override
    public void updateBrokerPush(BrokerSet broker) {
        createAndAppendBrokerDataList(broker);
    }
}
