/*
 * Loads three things for the personal center, each into its own LiveData: the user's medals, the
 * system medal groups, and pages of the user's posts. The medal loaders publish null on any
 * failure. The post loader leaves its LiveData untouched on failure and only stops the refresh
 * layout's spinners.
 */
package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MySendBean;
import com.telrerel.yxg.module.bean.PersonMedalsBean;
import com.telrerel.yxg.module.bean.SystemMedalsBean;

import java.util.List;

/**
 * 个人中心: the user's medals, the system medal groups and the user's own posts (我的发布).
 */
public class PersonViewModel extends ViewModel {

    /**
     * Null after a failed request or a response without data.
     */
    private final MutableLiveData<PersonMedalsBean> personMedals = new MutableLiveData<>();

    /**
     * Null after a failed request or a response without data.
     */
    private final MutableLiveData<List<SystemMedalsBean>> systemMedals = new MutableLiveData<>();

    /** Each loaded page of the user's posts. */
    private final MutableLiveData<List<MySendBean>> pages = new MutableLiveData<>();

    public MutableLiveData<PersonMedalsBean> getPersonMedals() {
        return personMedals;
    }

    public MutableLiveData<List<SystemMedalsBean>> getSystemMedals() {
        return systemMedals;
    }

    /**
     * Each value is one page only, not the running list, so the observer combines the pages.
     */
    public MutableLiveData<List<MySendBean>> getPages() {
        return pages;
    }

    /**
     * The user's medals. A failed request publishes null, so a waiting screen still hears back.
     */
    public void loadData(LifecycleOwner owner) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/medal/person";
        builder.lifecycleOwner = owner;
        builder.addFormParam("xg_code", UserConfig.getXueGuanCode());
        // errorCallback and failureCallback both publish null, so the screen leaves its waiting
        // state on any failure.
        builder.errorCallback = (code, msg) -> personMedals.setValue(null);
        builder.failureCallback = t -> personMedals.setValue(null);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<PersonMedalsBean>>() {
                    @Override
                    public void success(Result<PersonMedalsBean> result) {
                        // A null Result is treated like a failure.
                        personMedals.setValue(result == null ? null : result.getData());
                    }
                });
    }

    /**
     * The system medal groups. A failed request publishes null.
     */
    public void loadSystemMedals(LifecycleOwner owner) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/medal/system";
        builder.lifecycleOwner = owner;
        builder.addFormParam("xg_code", UserConfig.getXueGuanCode());
        builder.errorCallback = (code, msg) -> systemMedals.setValue(null);
        builder.failureCallback = t -> systemMedals.setValue(null);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<SystemMedalsBean>>>() {
                    @Override
                    public void success(Result<List<SystemMedalsBean>> result) {
                        systemMedals.setValue(result == null ? null : result.getData());
                    }
                });
    }

    /**
     * One page of the user's posts after cursorId (0 for the first page). A failed request only
     * ends the refresh layout's spinners.
     */
    public void loadPage(int cursorId, LifecycleOwner owner, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        // The cursor goes into the URL path; cursorId 5 gives ".../my/send/5".
        builder.url = "/api/v2/yxg/client/my/send/{cursorId}";
        builder.lifecycleOwner = owner;
        builder.addPathParam("cursorId", cursorId);
        builder.addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        // Only a failure with no response is handled here. An error reply or a null result
        // publishes nothing and leaves the spinners as they are.
        builder.failureCallback = t -> {
            if (refreshLayout == null) {
                return;
            }
            // Either spinner may be running depending on whether a refresh or a load-more started
            // the call, so each is stopped only if active.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        };
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<MySendBean>>>() {
                    @Override
                    public void success(Result<List<MySendBean>> result) {
                        // An empty list is still published, which lets the observer tell that the
                        // last page was reached.
                        if (result != null && result.getData() != null) {
                            pages.setValue(result.getData());
                        }
                    }
                });
    }
}
