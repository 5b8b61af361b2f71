package com.telrerel.yxg.model.article;

import androidx.lifecycle.ViewModel;

public class TeacherArticleModel extends ViewModel {

}
