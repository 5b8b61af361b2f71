/*
 * Shows a short news list for one stock and loads it through a presenter only once the fragment
 * becomes visible. createFragment packs the code, name, category id and market into arguments, and
 * setArguments copies them into fields. initData installs a NewsListPresenter, and
 * setUserVisibleHint asks it for the first page of 10 items while the adapter is still empty.
 * Results come back through newsSuccess or showMessage. Both post their view changes to the
 * handler, then either fill the adapter or show the empty view and drop the "more" footer. That
 * footer opens the full list activity for the same code, category and market.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrerel.lib_common.ThreadUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.HKNewsContract;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.chart.data.NewsListPresenter;
import com.telrerel.yxg.view.activities.market.HKStockInfoContentActivity;
import com.telrerel.yxg.view.activities.market.HKStockInfoListActivity;
import com.telrerel.yxg.view.adapter.market.quotation.NewsAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.widget.market.AutoFitListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

public class HKStockInfoListFragment extends DzBaseFragment implements HKNewsContract.HKNewsView {

    public static final String CODE_KEY = "code";
    public static final String NAME_KEY = "name";
    public static final String TYPE_KEY = "model_type";
    public static final String MARKET_KEY = "market";

    private HKNewsContract.HKNewsPresenter presenter;
    private View view;
    private View noDataView;
    private AutoFitListView list;
    private String code;
    private String name;
    private String categoryId;
    private int market;
    private NewsAdapter mAdapter;
    private View listFooter;

    /**
     * pageIndex is not changed anywhere in this class, so every request asks for page 1. pageCount
     * is both the page size and the threshold that decides whether the footer stays.
     */
    private int pageIndex = 1;
    private int pageCount = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused across calls. A view can have only one parent, so
        // it is detached from its previous container before being returned again.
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
    public void initLayout(View container) {
        list = container.findViewById(R.id.list);
        noDataView = container.findViewById(R.id.tv_no);
        initFooter();
    }

    @Override
    public void initData() {
        setPresenter(new NewsListPresenter(this));
    }

    private void initFooter() {
        // The guard makes sure the footer is created and added only once, even if initLayout runs
        // again.
        if (listFooter == null) {
            // The list is passed as the parent so the footer gets list layout params, and
            // attachToRoot is false because addFooterView does the attaching.
            listFooter = LayoutInflater.from(getContext()).inflate(R.layout.list_footer_more, list, false);
            list.addFooterView(listFooter);
            listFooter.setOnClickListener(view -> {
                HKStockInfoListActivity.startActivity(getContext(), code, categoryId, market);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            code = args.getString(CODE_KEY);
            name = args.getString(NAME_KEY);
            categoryId = args.getString(TYPE_KEY);
            market = args.getInt(MARKET_KEY);
        }
    }

    @Override
    public void setPresenter(HKNewsContract.HKNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void newsSuccess(HKStockInfoListBean bean) {
        // Both branches touch views, so the whole result handling is posted through getHandler().
        getHandler().post(() -> {
            if (bean.getNewList() != null && bean.getNewList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                setAdapter(bean.getNewList());
            } else {
                // An empty or null result removes the footer, so no "more" link appears under the
                // empty message.
                list.removeFooterView(listFooter);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAdapter(List<HKStockInfoListBean.NewListBean> newsList) {
        // A page shorter than pageCount means nothing more exists, so the footer goes. For
        // example, 7 items removes it, while 10 keeps it.
        if (newsList.size() < pageCount) {
            list.removeFooterView(listFooter);
        }
        // The first result creates the adapter around the given list. Later results clear the
        // adapter's own list and refill it in place.
        if (mAdapter == null) {
            mAdapter = new NewsAdapter(getContext(), newsList);
            list.setAdapter(mAdapter);
        } else if (newsList != null) {
            mAdapter.newsList.clear();
            mAdapter.newsList.addAll(newsList);
            mAdapter.notifyDataSetChanged();
        }
        // The listener is replaced on every result. It takes the tracked title from the newsList
        // captured here and the news id from the adapter at the same position.
        list.setOnItemClickListener((parent, view, position, id) -> {
            SensorsDataAPI.sharedInstance().ignoreView(list);
            SensorsTracker.getInstance();
            SensorsTracker.trackClickWithTitle(view, name + "-" + code, newsList.get(position).getNewTitle());

            HKStockInfoContentActivity.startActivity(getContext(), mAdapter.getNews(position).getNewID());
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }


    @Override
    public void showMessage(String msg) {

        // Any message from the presenter is handled like an empty result: the footer is removed
        // and the no-data view is shown.
        getHandler().post(() -> {
            list.removeFooterView(listFooter);
            noDataView.setVisibility(View.VISIBLE);
        });
    }

    public static HKStockInfoListFragment createFragment(String code, String name, String typeId, int market) {
        HKStockInfoListFragment fragment = new HKStockInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CODE_KEY, code);
        bundle.putString(NAME_KEY, name);
        bundle.putString(TYPE_KEY, typeId);
        bundle.putInt(MARKET_KEY, market);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_hk_stock_info_list;
    }

    /**
     * Loading happens only when the fragment turns visible and the adapter is missing or empty, so
     * showing it again after a successful load requests nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInitDone) {
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    presenter.loadNews(categoryId, 2, code, pageIndex, pageCount, this);
                }
            } else {
                // When isInitDone is false, the same check runs once after 500 ms on the main
                // thread instead. If the adapter has been filled by then, no request is made.
                ThreadUtils.MainThread.getHandler().postDelayed(() -> {
                    if (mAdapter == null || mAdapter.getCount() == 0) {
                        presenter.loadNews(categoryId, 2, code, pageIndex, pageCount, this);
                    }
                }, 500);
            }
        }
    }
}
