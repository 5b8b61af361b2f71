/*
 * Success handler for the category grant request: it unwraps the Result and publishes its list
 * into CategoryGrantViewModel.categoryGrants, replacing the previous list; a Result without data
 * publishes null.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CategoryGrantBean;

import java.util.List;

public final class CategoryGrantCallback implements SuccessCallback<Result<List<CategoryGrantBean>>> {
    public CategoryGrantCallback(CategoryGrantViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final CategoryGrantViewModel viewModel;
    
    @Override
    public final void success(Result<List<CategoryGrantBean>> data) {
        Result res = (Result) data;
        viewModel.categoryGrants.setValue((List)res.getData());
    }
}
