package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.module.bean.CategoryGrantBean;

import java.util.List;

/**
 * Holds the category grant list, which CategoryGrantCallback fills.
 */
public class CategoryGrantViewModel extends ViewModel {
    public MutableLiveData<List<CategoryGrantBean>> categoryGrants = new MutableLiveData<>();
}
