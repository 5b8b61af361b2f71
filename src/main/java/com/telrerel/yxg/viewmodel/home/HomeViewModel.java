package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

}
