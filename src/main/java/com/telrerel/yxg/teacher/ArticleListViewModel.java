package com.telrerel.yxg.teacher;

import androidx.lifecycle.ViewModel;

public class ArticleListViewModel extends ViewModel {

}
