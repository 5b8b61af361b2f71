/*
 * Shows a paged news list for one stock. Code, category id and market come from the launching
 * intent, and the list starts loading once the presenter is set. `onRefresh` requests page 1 and
 * `requestMoreData` requests the page after `pageIndex`. The presenter replies through
 * `newsSuccess`, which commits the requested page and hands the items to the list base class.
 * Tapping an item opens `HKStockInfoContentActivity` with the item's news id.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.HKNewsContract;
import com.telrerel.yxg.callback.ItemCallback;
import com.telrerel.yxg.chart.data.NewsListPresenter;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.view.adapter.market.quotation.HkStockNewsAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreListAdapter;

/**
 * 香港股票更多资讯页面
 */
public class HKStockInfoListActivity extends AbsRecyclerViewActivity<HKStockInfoListBean.NewListBean> implements HKNewsContract.HKNewsView {

    /**
     * These keys are shared by `startActivity` and `getIntentData`, so a change to one must be
     * made in both.
     */
    public static final String CODE_KEY = "code";
    public static final String TYPE_KEY = "model_type";
    public static final String MARKET_KEY = "market";

    //参数
    private String code, categoryId;
    private int market;
    /**
     * `pageIndex` is the last page confirmed loaded, and `loadingPage` is the page of the request
     * in flight. For example, once page 2 has arrived, `pageIndex` is 2 and the next load-more
     * asks for page 3.
     */
    private int pageIndex = 1;
    private int loadingPage = 1;
    /**
     * Page size sent with every request.
     */
    private int pageCount = 10;

    //请求类
    private HKNewsContract.HKNewsPresenter presenter;

    @Override
    protected void initContentView(View parent) {
        super.initContentView(parent);
        setTitle(R.string.more_news);
    }

    @Override
    protected void initContentData() {
        // The order is required: extras must be read and the presenter set before `onRefresh`,
        // because `onRefresh` calls into `presenter` using those values.
        getIntentData();
        setPresenter(new NewsListPresenter(this));
        onRefresh();
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            this.code = intent.getStringExtra(CODE_KEY);
            this.categoryId = intent.getStringExtra(TYPE_KEY);
            // A missing extra leaves `market` at 0, which is still passed through
            // `NewsListPresenter.getMarketCode` on every request.
            this.market = intent.getIntExtra(MARKET_KEY, 0);
        }
    }

    @Override
    protected LoadMoreListAdapter<HKStockInfoListBean.NewListBean, ? extends RecyclerView.ViewHolder> createRecyclerViewAdapter() {
        HkStockNewsAdapter mAdapter = new HkStockNewsAdapter(this);
        mAdapter.itemClickListener = new ItemCallback<HKStockInfoListBean.NewListBean>() {
            @Override
            public void onItemResult(HKStockInfoListBean.NewListBean bean, int position) {
                //进入详情页面
                HKStockInfoContentActivity.startActivity(HKStockInfoListActivity.this, bean.getNewID());
            }
        };
        return mAdapter;
    }

    @Override
    public void onRefresh() {
        // Both counters go back to 1, so a refresh after paging restarts the list and
        // `newsSuccess` commits page 1 rather than a later page.
        pageIndex = 1;
        loadingPage = 1;
        // The stored market value is converted on each request instead of once, so `market` keeps
        // its intent form.
        int tmpMarketCode = NewsListPresenter.getMarketCode(market);
        presenter.loadNews(categoryId, tmpMarketCode, code, pageIndex, pageCount, this);
    }

    @Override
    protected void requestMoreData(HKStockInfoListBean.NewListBean currentLastItem) {
        // The request asks for the page after the last one loaded; the index is advanced only
        // once that page arrives.
        loadingPage = pageIndex + 1;
        int tmpMarketCode = NewsListPresenter.getMarketCode(market);
        presenter.loadNews(categoryId, tmpMarketCode, code, loadingPage, pageCount, this);
    }

    @Override
    public void setPresenter(HKNewsContract.HKNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        // The toast is posted to the UI thread, so it works whichever thread the presenter calls
        // back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void newsSuccess(HKStockInfoListBean bean) {
        // The page number is committed only here. If a request never succeeds, `pageIndex` is
        // unchanged and the next load-more asks for the same page again.
        pageIndex = loadingPage;
        this.onUpdateDataList(bean.getNewList(), 0, null);
    }

    /**
     * Packs the arguments under the keys that `getIntentData` reads back.
     */
    public static void startActivity(Context mContext, String code, String categoryId, int market) {
        Intent intent = new Intent(mContext, HKStockInfoListActivity.class);
        intent.putExtra(CODE_KEY, code);
        intent.putExtra(TYPE_KEY, categoryId);
        intent.putExtra(MARKET_KEY, market);
        mContext.startActivity(intent);
    }
}
