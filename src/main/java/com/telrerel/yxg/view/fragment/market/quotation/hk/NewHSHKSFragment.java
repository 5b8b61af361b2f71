/*
 * Shows four quotation channels as a tab bar over a ViewPager of four HSHKPagerFragment pages,
 * with two value fields per channel. Indices 0 to 3 tie together the title array, the page list,
 * the requests in getData and the branches in updateView. A lazy load or a pull-to-refresh calls
 * getData, which asks MarketDataRepository for one symbol per channel. Each reply becomes an
 * HSHKBaseStock and reaches updateView through the fragment's handler. updateView writes a scaled
 * price into one field and a signed, colored difference into another, retrying every 500 ms until
 * the base class reports initialization done.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.HSHKBaseStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.NewMarketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "行情-沪深港通")
public class NewHSHKSFragment extends NewBaseFragment {

    private NewMarketAdapter mNewMarketAdapter;
    /**
     * Holds the pages in the same order as title. currentPage indexes into it, so the order must
     * match the indices used in getData and updateView.
     */
    private List<HSHKPagerFragment> mFragments = new ArrayList<>(4);
    private TextView hk_sh_entering, sh_stock_market, hk_entering_sz_market, sz_entering_hk_market, deep_stock_pass, hk_stock_connect_sz, sh_stock_exchange, hk_stock_connect_sh;
    private TabLayout tabLayout;
    /**
     * Created on the first quotation request and reused by every later one.
     */
    private MarketDataRepository presenter;
    private MarketAdapter mAdapter;
    private int mPosition = 0;
    /**
     * Changed only by the page-change listener. It starts at 0, matching the tab that is styled as
     * selected by hand below.
     */
    private int currentPage = 0;
    private ViewPager mViewPager;
    private SmartRefreshLayout refreshLayout;

    //创建标题
    final String[] title = new String[4];

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmnet_new_hs_hks;
    }

    @Override
    protected void initLayout(View contentView) {
        hk_sh_entering = contentView.findViewById(R.id.hk_sh_entering);
        sh_stock_market = contentView.findViewById(R.id.sh_stock_market);
        hk_entering_sz_market = contentView.findViewById(R.id.hk_entering_sz_market);
        sz_entering_hk_market = contentView.findViewById(R.id.sz_entering_hk_market);
        tabLayout = contentView.findViewById(R.id.tabLayout);
        deep_stock_pass = contentView.findViewById(R.id.deep_stock_pass);
        hk_stock_connect_sz = contentView.findViewById(R.id.hk_stock_connect_sz);
        sh_stock_exchange = contentView.findViewById(R.id.sh_stock_exchange);
        hk_stock_connect_sh = contentView.findViewById(R.id.hk_stock_connect_sh);
        mViewPager = contentView.findViewById(R.id.view_pager_id);
        // The titles are filled before the adapter is built, because the adapter receives this
        // array and the offscreen limit uses its length.
        title[0] = getString(R.string.sz_hk);
        title[1] = getString(R.string.hk_sz);
        title[2] = getString(R.string.sh_hk);
        title[3] = getString(R.string.hk_sh);
        TouchInterceptState.isTouchAllowed();
        // Each page gets its index as "type" and the same stock that getData later requests for
        // that index.
        mFragments.add(createFragment(R.string.sz_hk, 0, IndexStockConstants.szHkStock05));
        mFragments.add(createFragment(R.string.hk_sz, 1, IndexStockConstants.szHkStock04));
        TouchInterceptState.isTouchAllowed();
        mFragments.add(createFragment(R.string.sh_hk, 2, IndexStockConstants.shHkStock05));
        mFragments.add(createFragment(R.string.hk_sh, 3, IndexStockConstants.shHkStock04));
        SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more is forwarded only when the current page implements OnLoadmoreListener.
                // The footer is closed immediately in either case.
                Object o = mFragments.get(currentPage);
                if (o instanceof OnLoadmoreListener) {
                    ((OnLoadmoreListener) o).onLoadmore(refreshLayout);
                }
                NewHSHKSFragment.this.refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The current page gets the refresh callback only if it implements
                // OnRefreshListener, and is then told it is shown.
                Object o = mFragments.get(currentPage);
                if (o instanceof OnRefreshListener) {
                    ((OnRefreshListener) o).onRefresh(refreshLayout);
                }
                HSHKPagerFragment pagerFragment = mFragments.get(currentPage);
                if (pagerFragment != null) {
                    pagerFragment.onFragmentShown();
                }
                // getData re-requests all four channels, not just the current one. finishRefresh
                // then ends the header right after the requests are sent, without waiting for any
                // reply.
                getData();
                NewHSHKSFragment.this.refreshLayout.finishRefresh();
            }
        });

        mNewMarketAdapter = new NewMarketAdapter(getChildFragmentManager(), mFragments, title, getContext());
        mViewPager.setOffscreenPageLimit(title.length);//必须设置才能保证页面fragment不被销毁
        mViewPager.setAdapter(mNewMarketAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page. Each tab gets the adapter's custom
        // view so that the listener below can find R.id.tab_layout_text in it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mNewMarketAdapter.getTabView(i));
            }
        }
        // The first tab is styled by hand because the listener is added only afterwards and never
        // sees the initial selection. Tab 0 and its custom view are assumed non-null here.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        TextView tvTabTitle = tabAt.getCustomView().findViewById(R.id.tab_layout_text);
        tvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
        tvTabTitle.setBackgroundResource(R.drawable.tablayout_item_pressed);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets the title color, the pressed background and a tracked click
                // carrying its text. tab.getText() must be non-null, or toString throws.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tab_layout_text);
                    tvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
                    tvTabTitle.setBackgroundResource(R.drawable.tablayout_item_pressed);
                    SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
                    SensorsTracker.getInstance().trackClickWithTitle(tvTabTitle, "行情-沪深港通", tab.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab returns to the assist color and the normal background. Its
                // color is read through AppContext rather than the fragment's context.
                if (tab != null && tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tab_layout_text);
                    tvTabTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
                    tvTabTitle.setBackgroundResource(R.drawable.tablayout_item_normal);
                    SensorsDataAPI.sharedInstance().ignoreView(tvTabTitle);
                    SensorsDataAPI.sharedInstance().ignoreView(tabLayout);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is kept. It decides which page receives refresh and
                // load-more.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void lazyloadData() {
        super.lazyloadData();
        // Data is fetched here rather than in initData, which is empty.
        getData();
    }

    private void getData() {
        // Each request carries its own index into the callback, so the order in which replies
        // arrive does not change which fields are written.
        requestSymbolQuotation(0, IndexStockConstants.szHkStock05);
        requestSymbolQuotation(1, IndexStockConstants.szHkStock04);
        TouchInterceptState.isTouchAllowed();
        requestSymbolQuotation(2, IndexStockConstants.shHkStock05);
        requestSymbolQuotation(3, IndexStockConstants.shHkStock04);
        // Each fetch also records a click tagged with the first title, whichever tab is showing.
        SensorsTracker.getInstance().trackClickWithTitle(tabLayout, "行情-沪深港通", title[0]);
    }

    private HSHKPagerFragment createFragment(int titleId, int type, SimpleStock stock) {
        // The title is read from the resource id again, not taken from the title array.
        String title = getString(titleId);
        Bundle bundle = createBundle(title, type, stock);
        HSHKPagerFragment pagerFragment = HSHKPagerFragment.craete(bundle);
        return pagerFragment;
    }

    private Bundle createBundle(String title, int type, SimpleStock stock) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        // The stock is stored under "object" through putSerializable, so SimpleStock must be
        // Serializable for this to compile.
        bundle.putSerializable("object", stock);
        return bundle;
    }

    private void requestSymbolQuotation(final int index, final SimpleStock stock) {
        // The request list holds one new SimpleStock built only from the marketId and code of the
        // given stock.
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(new SimpleStock(stock.marketId, stock.code));
        if (presenter == null) {
            presenter = new MarketDataRepository(this);
        }
        presenter.fetchSymbolsInternal(stocks, true,
                new ListCallbackAdapter<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> datas, int direction, String logText) {
                        // Only the first symbol is used, and an empty list would throw
                        // IndexOutOfBoundsException here. restLimit and price both take
                        // symbol.price.
                        Symbol symbol = datas.get(0);
                        final HSHKBaseStock hshkBaseStock = new HSHKBaseStock();
                        hshkBaseStock.copyOnly(datas.get(0));
                        hshkBaseStock.restLimit = symbol.price;
                        hshkBaseStock.riseRate = symbol.riseRate;
                        hshkBaseStock.price = symbol.price;
                        // index and hshkBaseStock are captured so that updateView runs later on
                        // the handler with the values from this reply.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                updateView(index, hshkBaseStock);
                            }
                        });

                    }
                });
    }

    //按下标刷新对应通道的数值,界面未初始化时延迟重试
    public void updateView(int index, HSHKBaseStock baseStock) {
        // A null stock or a fragment without an activity ends the call with no retry.
        if (baseStock == null || getActivity() == null) {
            return;
        }
        // isInitDone is inherited. Until it is true, the else branch re-posts this call every 500
        // ms.
        if (isInitDone) {
            Context context = getActivity();
            String[] unit = context.getResources().getStringArray(R.array.number_unit);
            // The price field shows price times 1,000,000 with 2 decimals and number_unit
            // suffixes. For example, price 3.5 passes 3,500,000 to getAmount. An index outside 0
            // to 3 writes no field.
            if (index == 0) {
                deep_stock_pass.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            if (index == 1) {
                hk_stock_connect_sz.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));

            }
            if (index == 2) {
                sh_stock_exchange.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            if (index == 3) {
                hk_stock_connect_sh.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            double cost;
            // The constant subtracted from price depends on the code: 42000 for "SHHK04" or
            // "SZHK04", and 52000 for any other code. For example, "SZHK04" with price 1500 gives
            // cost 40500.
            if ("SHHK04".equals(baseStock.code) || "SZHK04".equals(baseStock.code)) {
                if (index == 0) {
                    deep_stock_pass.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                if (index == 1) {
                    hk_stock_connect_sz.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                if (index == 2) {
                    sh_stock_exchange.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                if (index == 3) {
                    hk_stock_connect_sh.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                cost = 42000.0 - baseStock.price;
            } else {
                if (index == 0) {
                    deep_stock_pass.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                if (index == 1) {
                    hk_stock_connect_sz.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));

                }
                if (index == 2) {
                    sh_stock_exchange.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                if (index == 3) {
                    hk_stock_connect_sh.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
                }
                cost = 52000.0 - baseStock.price;
            }
            if (index == 0) {
                deep_stock_pass.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            if (index == 1) {
                hk_stock_connect_sz.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            if (index == 2) {
                sh_stock_exchange.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            if (index == 3) {
                hk_stock_connect_sh.setText(QuoteUtils.getAmount(baseStock.price * 1000000, 2, false, unit));
            }
            // The difference is scaled by 1,000,000 like the price, but the color is chosen from
            // the unscaled cost. For example, cost 40500 gives cost1 40,500,000,000 and sign "+".
            double cost1 = cost * 1000000;
            int color = BUtils.getColor(context, cost);
            String signText = "";
            // NaN and zero both leave the sign empty.
            if (!Double.isNaN(cost1)) {
                signText = (cost1 > 0) ? "+" : (cost1 < 0) ? "-" : "";
            }
            // The difference goes to a second field per index: 0 to hk_sh_entering, 1 to
            // sh_stock_market, 2 to hk_entering_sz_market and 3 to sz_entering_hk_market. Each
            // field gets the same color.
            if (index == 0) {
                hk_sh_entering.setTextColor(color);
                hk_sh_entering.setText(signText + QuoteUtils.getAmount(cost1, 2, false, unit));
            }

            if (index == 1) {
                sh_stock_market.setTextColor(color);
                sh_stock_market.setText(signText + QuoteUtils.getAmount(cost1, 2, false, unit));
            }

            if (index == 2) {
                hk_entering_sz_market.setTextColor(color);
                hk_entering_sz_market.setText(signText + QuoteUtils.getAmount(cost1, 2, false, unit));
            }

            if (index == 3) {
                sz_entering_hk_market.setTextColor(color);
                sz_entering_hk_market.setText(signText + QuoteUtils.getAmount(cost1, 2, false, unit));
            }
        } else {
            // The retry reuses the same index and stock, so a reply received before initialization
            // is shown once initialization is done.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateView(index, baseStock);
                }
            }, 500);
        }
    }

}
