/*
 * Fetches a list of category strings by POSTing every name from FeatureSwitch.getAllNames() as a
 * JSON form, then publishes the server's list through the categories LiveData. The screen observes
 * categories and calls loadCategories, passing the NetStateView that the request builder receives
 * as its netStateView.
 */
package com.telrerel.yxg.viewmodel.access;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.form.AccessPermissionForm;

import java.util.List;

public class AccessCategoryViewModel extends ViewModel {
    /**
     * Set only when a response carries non-null data, so an empty payload leaves the previously
     * published list in place for observers.
     */
    public MutableLiveData<List<String>> categories = new MutableLiveData<>();

    public final void loadCategories(NetStateView netStateView) {
        AccessPermissionForm form = new AccessPermissionForm();
        form.accessCodes = FeatureSwitch.getAllNames();

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/access/category";
        RequestBuilder jsonBuilder = builder.body(form, "application/json");
        jsonBuilder.netStateView = netStateView;
        jsonBuilder.build()
                .post()
                .subscribe2(new SuccessCallback<Result<List<String>>>() {
                    @Override
                    public void success(Result<List<String>> result) {
                        if (result.getData() != null) {
                            categories.setValue(result.getData());
                        }
                    }
                });
    }
}
