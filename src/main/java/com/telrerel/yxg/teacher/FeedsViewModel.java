package com.telrerel.yxg.teacher;

import androidx.lifecycle.ViewModel;

public class FeedsViewModel extends ViewModel {

}
