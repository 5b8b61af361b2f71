package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.RecommendReadBean;

/**
 * 推荐阅读: the recommended article groups, page by page.
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<Result<RecommendReadBean>> result = new MutableLiveData<>();

    public MutableLiveData<Result<RecommendReadBean>> getResult() {
        return result;
    }

    /**
     * @param detailId      the detail id of the last loaded article, 0 for the first page
     * @param loadingView   shows loading and error states; may be null
     * @param refreshLayout ended on failure; may be null
     */
    public void loadList(int detailId, NetStateView loadingView, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/recommend/read";
        builder.loadingView = loadingView;
        builder.addFormParam("detail_id", detailId)
                .addFormParam("xueguan_code", UserConfig.getXueGuanCode())
                .addFormParam("page_size", 20);
        builder.failureCallback = t -> {
            if (refreshLayout == null) {
                return;
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        };
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<RecommendReadBean>>() {
                    @Override
                    public void success(Result<RecommendReadBean> data) {
                        result.setValue(data);
                    }
                });
    }
}
