package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

public class HistoryVideoViewModel extends ViewModel {

}
