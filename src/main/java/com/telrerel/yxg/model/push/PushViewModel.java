package com.telrerel.yxg.model.push;

import androidx.lifecycle.ViewModel;

public class PushViewModel extends ViewModel {

}
