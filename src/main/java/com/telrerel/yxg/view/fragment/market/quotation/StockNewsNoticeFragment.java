/*
 * Shows one stock's news, notices, reports, related plates or one of two report lists in a single
 * list, with contentType choosing which of these. create packs the arguments into a Bundle, and
 * initView reads them back, builds both loaders, looks up the stock's local digest, sets up the
 * list in init and starts the first load in setContentType. Results come back through the
 * ReportCallback and PlateRankCallback methods, which pass rows to setListData or to the plate
 * adapter. Load-more moves forward with noticePage, with reportPage or with the id of the last
 * shown row. init has to run before setContentType, because setContentType uses refreshLayout.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.callback.ReportCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.chart.data.StockNewsLoader;
import com.telrerel.yxg.market.plate.PlateRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.BlocksBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.CustomLinearLayoutManager;
import com.telrerel.yxg.utils.market.GridSpacingItemDecoration;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.BlacksAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.StockNewsNoticeAdapter;
import com.telrerel.yxg.view.widget.market.GridLayoutRecyclerManager;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Both callback interfaces are implemented here because initView and setContentType pass this to
 * the loaders, so every result and error lands in this fragment.
 */
public class StockNewsNoticeFragment extends SingleListFragment<FragmentRefreshRecyclerviewBinding> implements ReportCallback, PlateRankCallback {

    /**
     * These keys are written by create and read back by initView, so a key renamed in one place
     * has to be renamed in the other.
     */
    private static final String KEY_BUNDLE_SYMBOL_NAME = "KEY_BUNDLE_SYMBOL_NAME";
    private static final String KEY_BUNDLE_SYMBOL_CODE = "KEY_BUNDLE_SYMBOL_CODE";
    private static final String KEY_BUNDLE_SYMBOL = "KEY_BUNDLE_SYMBOL";
    private static final String KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE";
    private static final String KEY_BUNDLE_TYPE = "KEY_BUNDLE_TYPE";

    private String mSymbolName;
    private String mSymbolCode;
    private String symbol;
    private String title;

    private StockNewsLoader newsNoticePresenter;
    private PlateRepository expandPresenter;
    private RecyclerView recycler;
    private StockNewsNoticeAdapter stockNewsNoticeAdapter;
    private CustomLinearLayoutManager layoutManager;
    private GridLayoutRecyclerManager gridLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private List<ReportsBean> reportsList = new ArrayList<>();
    /**
     * Only news (type 0) and notices (type 1) use this page. It starts at 1, is raised before each
     * load-more request, is stepped back by faild and is reset to 1 by onRefresh.
     */
    private int noticePage = 1;
    /**
     * Counts the non-empty report batches received for types 4 and 5. The first load asks for page
     * 0, so after one non-empty batch this is 1 and the next load-more asks for page 1.
     */
    private int reportPage = 0;
    /**
     * 0 news, 1 notices, 2 reports, 3 plates, 4 and 5 report lists; any other value leads to no
     * load.
     */
    private int contentType;
    /**
     * Null when the symbol is not in the local stock database; plate mode then shows the empty
     * state instead of loading.
     */
    private StockDigest stockDigest;

    /**
     * Use this factory to build the fragment, because initView reads every value from the
     * arguments it sets.
     */
    public static StockNewsNoticeFragment create(String mSymbolName, String mSymbolCode,
                                                 String symbol, String title, int contentType) {
        StockNewsNoticeFragment stockNewsNoticeFragment = new StockNewsNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_SYMBOL_NAME, mSymbolName);
        bundle.putString(KEY_BUNDLE_SYMBOL_CODE, mSymbolCode);
        bundle.putString(KEY_BUNDLE_SYMBOL, symbol);
        bundle.putString(KEY_BUNDLE_TITLE, title);
        bundle.putInt(KEY_BUNDLE_TYPE, contentType);
        stockNewsNoticeFragment.setArguments(bundle);
        return stockNewsNoticeFragment;
    }

    /**
     * Created only when contentType is 3, and only the plate callbacks use it.
     */
    private BlacksAdapter blacksAdapter;

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding fragmentRefreshRecyclerviewBinding) {
        super.initView(fragmentRefreshRecyclerviewBinding);
        // Assumes the fragment came from create; without arguments the Bundle is null and the
        // reads below throw.
        Bundle bundle = getArguments();
        mSymbolName = bundle.getString(KEY_BUNDLE_SYMBOL_NAME);
        mSymbolCode = bundle.getString(KEY_BUNDLE_SYMBOL_CODE);
        symbol = bundle.getString(KEY_BUNDLE_SYMBOL);
        title = bundle.getString(KEY_BUNDLE_TITLE);
        contentType = bundle.getInt(KEY_BUNDLE_TYPE);
        newsNoticePresenter = new StockNewsLoader(getContext(), this);
        expandPresenter = new PlateRepository();
        stockDigest = StockDbManager.getStockBySymbol(symbol);
        statusViewManager = new StatusViewManager(getContext(), mbind.smartRefreshLayout);
        // init assigns refreshLayout and the adapters, which setContentType and the callbacks then
        // rely on.
        init();
        setContentType();
    }

    private StatusViewManager statusViewManager;

    private void setContentType() {
        if (contentType == 0) {
            // "0" as the starting id together with page 1 asks for the first page of news.
            newsNoticePresenter.loadNews(symbol, "0", noticePage, true);
        } else if (contentType == 1) {
            newsNoticePresenter.loadNotices(symbol, noticePage, true);
        } else if (contentType == 2) {
            newsNoticePresenter.loadReports(symbol, "0", true);
        } else if (contentType == 3) {
            // All plates arrive in one call, so load-more is turned off here; needLoadmore also
            // returns false for this type.
            refreshLayout.setEnableLoadmore(false);
            if (stockDigest != null) {
                //加载版块数据
                expandPresenter.loadStockPlates(Integer.parseInt(stockDigest.getMarket())
                        , stockDigest.dzCode, this);
            } else {
                statusViewManager.showDataEmpty();
            }
        } else if (contentType == 4) {
            // Types 4 and 5 call the same loader and differ only in the second argument, 1 or 3;
            // both start at page 0.
            newsNoticePresenter.loadReportList(symbol, 1, 0, true);
        } else if (contentType == 5) {
            newsNoticePresenter.loadReportList(symbol, 3, 0, true);
        }
    }

    private void init() {
        recycler = mbind.recyclerView;
        refreshLayout = mbind.smartRefreshLayout;
        // Pull-to-refresh is turned off, and needRefresh returns false to match; only load-more is
        // driven by the layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // The adapter is given contentType so that it can render the matching kind of row.
        stockNewsNoticeAdapter = new StockNewsNoticeAdapter(contentType);
        recycler.setAdapter(stockNewsNoticeAdapter);
        // Built for every type but attached only in plate mode, where it replaces the linear
        // manager and the news adapter.
        gridLayoutManager = new GridLayoutRecyclerManager(getContext());
        if (contentType == 3) {
            // The header is inflated against rootLayout for its layout params without being
            // attached, because the adapter adds it as a header row.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.blacks_header_title, mbind.rootLayout, false);
            blacksAdapter = new BlacksAdapter();
            blacksAdapter.addHeaderView(headerView);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(gridLayoutManager);
            recycler.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
            recycler.setAdapter(blacksAdapter);
            blacksAdapter.listener = new BlacksAdapter.BlockClickListener() {
                @Override
                public void onBlockClick(Object data) {
                    PlateRankEntity plateRankEntity = (PlateRankEntity) data;
                    // A block code has to be non-empty and contain "-"; an empty code or one
                    // without a dash shows a toast and opens nothing.
                    if (TextUtils.isEmpty(plateRankEntity.getBlockCode()) ||
                            !plateRankEntity.getBlockCode().contains("-")) {
                        ToastUtils.showToast("该板块数据异常");
                        return;
                    }
                    //跳转相应地方
                    BaseStock baseStock = new BaseStock();
                    baseStock.name = plateRankEntity.getBlockName();
                    baseStock.marketId = plateRankEntity.getBlockMarket();
                    baseStock.code = plateRankEntity.getBlockCode();
                    // The detail screen takes a list of stocks, so the single plate is wrapped in
                    // a one-element list.
                    List<BaseStock> stockList = new ArrayList<>(1);
                    stockList.add(baseStock);
                    HkStockDetailActivity.start(getActivity(), stockList);
                }
            };
        }
        stockNewsNoticeAdapter.clickListener = new StockNewsNoticeAdapter.OnNewsClickListener() {
            @Override
            public void onItemClick(Object appendData, int position, View view) {
                // The position value the adapter passes selects the branch. Values 0, 1 and 2 cast
                // the data to NewsBean and any other value casts it to ReportsBean, so the adapter
                // must pass the matching bean type.
                if (position == 0) {
                    NewsBean newsBean = (NewsBean) appendData;
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", String.valueOf(newsBean.getId()));
                    // Each branch puts a different BUNDLE_WHERE value (1, 2 or 3) and its own set
                    // of extras into the Intent.
                    bundle.putInt("BUNDLE_WHERE", 1);
                    bundle.putString("BUNDLE_CONTENT", newsBean.getContent());
                    bundle.putString("BUNDLE_TITLE", newsBean.getTitle());
                    bundle.putString("BUNDLE_MEDIA", newsBean.getMedia());
                    startActivity(intent.putExtras(bundle));
                    // The tracking label joins name and code with a dash; a name "Foo" with code
                    // "00700" gives "Foo-00700".
                    SensorsTracker.getInstance().trackClickWithTitle(view,
                            mSymbolName + "-" + mSymbolCode,
                            newsBean.getTitle());
                } else if (position == 1) {
                    NewsBean newsBean = (NewsBean) appendData;
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", String.valueOf(newsBean.getId()));
                    bundle.putInt("BUNDLE_WHERE", 2);
                    // In this branch BUNDLE_TITLE carries the media value, and the item title goes
                    // under "notice_title" instead.
                    bundle.putString("BUNDLE_TITLE", newsBean.getMedia());
                    bundle.putString("BUNDLE_DATE", newsBean.getDate());
                    bundle.putString("notice_title", newsBean.getTitle());
                    bundle.putString("BUNDLE_NOTICE_URL", newsBean.getUrl());
                    startActivity(intent.putExtras(bundle));
                    SensorsTracker.getInstance().trackClickWithTitle(view,
                            mSymbolName + "-" + mSymbolCode,
                            newsBean.getTitle());
                } else if (position == 2) {
                    NewsBean newsBean = (NewsBean) appendData;
                    Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DETAIL_ID", String.valueOf(newsBean.getId()));
                    bundle.putInt("BUNDLE_WHERE", 3);
                    // Only the id and BUNDLE_WHERE are sent for this kind; no title or content
                    // goes with it.
                    startActivity(intent.putExtras(bundle));
                    SensorsTracker.getInstance().trackClickWithTitle(view,
                            mSymbolName + "-" + mSymbolCode,
                            newsBean.getTitle());
                } else {
                    ReportsBean reportsBean = (ReportsBean) appendData;
                    SensorsTracker.getInstance().trackClickWithTitle(view,
                            mSymbolName + "-" + mSymbolCode,
                            reportsBean.getReport_short_title());
                    // Reports open in a web page from their URL rather than in the notice detail
                    // screen.
                    WebActivity.start(getActivity(), reportsBean.getReport_url(),
                            reportsBean.getReport_title(), null, true,
                            false);
                }
            }
        };
    }

    @Override
    public void getNewsNoticeReportData(List<NewsBean> datas, boolean refresh) {
        // The refresh flag is ignored; setListData from the base class decides how the rows are
        // applied.
        setListData(datas);
    }

    @Override
    public void getReportData(List<ReportsBean> datas, boolean refresh) {
        // Only a non-empty batch replaces reportsList and advances reportPage, so an empty batch
        // leaves the next request on the same page.
        if (!StringUtils2.isEmpty(datas)) {
            reportsList = datas;
            reportPage++;
        }
        setListData(datas);
    }

    /**
     * These callbacks are required by ReportCallback but do nothing in this list.
     */
    @Override
    public void getJuDetails(JuBean data) {

    }

    @Override
    public void getNoticeDetails(NoticeDetailBean data) {

    }

    @Override
    public void getFileType(String downloadURL) {

    }

    /**
     * Not marked as an override and has an empty body.
     */
    public void getBlocksBeanReportData(List<BlocksBean> data, boolean refresh) {

    }

    /**
     * On failure the matching indicator is stopped. A failed load-more steps the notice page back,
     * so the next load-more asks for the same page again.
     */
    @Override
    public void faild(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
            // Types 2, 4 and 5 never change noticePage. For example, if page 3 fails it goes back
            // to 2, and the next load-more raises it to 3 again.
            if (contentType == 0 || contentType == 1) {
                noticePage--;
            }
        }
    }

    @Override
    public void getPlateRank(List<PlateRankEntity> plateRankListBean) {
        // A null or empty result shows the empty state and leaves the plate adapter's previous
        // rows as they were.
        if (StringUtils2.isEmpty(plateRankListBean)) {
            statusViewManager.showDataEmpty();
            return;
        }
        blacksAdapter.setNewData(plateRankListBean);
    }

    @Override
    public MultipleDataProvider getDataConverter() {
        // Returns no data converter.
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Always returns the news adapter, including in plate mode, where the recycler shows
        // blacksAdapter instead.
        return stockNewsNoticeAdapter;
    }

    @Override
    public void noData() {
        statusViewManager.showDataEmpty();
    }

    @Override
    public void getPlateRankListError() {
        statusViewManager.showDataEmpty();
    }

    @Override
    public boolean needLoadmore() {
        // Load-more is enabled for every type except plates, matching the setting made in
        // setContentType.
        return contentType != 3;
    }

    @Override
    public int getPageSize() {
        // Returns 0 as the page size.
        return 0;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (contentType == 1) {
            newsNoticePresenter.loadNotices(symbol, ++noticePage, false);
        } else if (contentType == 0) {
            // The id of the last shown row is the cursor for the next page; a last row with id
            // 1234 sends "1234" along with the raised page number.
            NewsBean news = (NewsBean) stockNewsNoticeAdapter
                    .getItem(stockNewsNoticeAdapter.getItemCount() - 1);
            newsNoticePresenter.loadNews(symbol, String.valueOf(news.getId()), ++noticePage, false);
        } else if (contentType == 2) {
            NewsBean newsBean = (NewsBean) stockNewsNoticeAdapter
                    .getItem(stockNewsNoticeAdapter.getItemCount() - 1);
            // Reports page only by the last row's id and take no page number.
            newsNoticePresenter.loadReports(symbol, String.valueOf(newsBean.getId()), false);
        } else {
            // Types 4 and 5 ask for more only after a batch has arrived; with an empty reportsList
            // no request is made. Type 3 also ends up in this branch, where nothing is requested.
            if (reportsList.size() > 0) {
                if (contentType == 4) {
                    newsNoticePresenter.loadReportList(symbol, 1, reportPage, false);
                } else if (contentType == 5) {
                    newsNoticePresenter.loadReportList(symbol, 3, reportPage, false);
                }
            }
        }
    }

    @Override
    public boolean needRefresh() {
        return false;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the first page of the chosen type; news and notices set noticePage back to 1
        // first.
        if (contentType == 1) {
            this.noticePage = 1;
            newsNoticePresenter.loadNotices(symbol, 1, true);
        } else if (contentType == 0) {
            this.noticePage = 1;
            newsNoticePresenter.loadNews(symbol, "0", 1, true);
        } else if (contentType == 2) {
            newsNoticePresenter.loadReports(symbol, "0", true);
        } else if (contentType == 3) {
            // Unlike setContentType, a missing digest does nothing here and does not show the
            // empty state.
            if (stockDigest != null) {
                //加载版块数据
                expandPresenter.loadStockPlates(Integer.parseInt(stockDigest.getMarket())
                        , stockDigest.dzCode, this);
            }
        } else if (contentType == 4) {
            // Report lists are asked again from page 0, while reportPage keeps its current count.
            newsNoticePresenter.loadReportList(symbol, 1, 0, true);
        } else if (contentType == 5) {
            newsNoticePresenter.loadReportList(symbol, 3, 0, true);
        }
    }
}
