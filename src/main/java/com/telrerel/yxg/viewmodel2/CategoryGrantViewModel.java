package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CategoryGrantBean;

import java.util.List;

/**
 * Holds the category grant list, which CategoryGrantCallback fills.
 */
public class CategoryGrantViewModel extends ViewModel {
    public MutableLiveData<List<CategoryGrantBean>> categoryGrants = new MutableLiveData<>();

    /**
     * Asks whether the user is granted the category; the grants go to categoryGrants. A failure
     * leaves categoryGrants as it was.
     */
    public final void loadCategory(String categoryKey) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/access/category/grant";
        builder.failureCallback = new CategoryGrantFailureCallback(this);
        final CategoryGrantCallback callback = new CategoryGrantCallback(this);
        // The typed callback makes the body parse into a Result before CategoryGrantCallback
        // reads it.
        builder.addFormParam("category_key", categoryKey)
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<CategoryGrantBean>>>() {
                    @Override
                    public void success(Result<List<CategoryGrantBean>> result) {
                        callback.success(result);
                    }
                });
    }
}
