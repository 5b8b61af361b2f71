package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

public class GeneralDetailsViewModel extends ViewModel {

}
