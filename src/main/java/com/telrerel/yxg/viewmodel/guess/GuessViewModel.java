package com.telrerel.yxg.viewmodel.guess;

import androidx.lifecycle.ViewModel;

public class GuessViewModel extends ViewModel {

}
