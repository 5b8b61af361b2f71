package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.ViewModel;

public class PersonViewModel extends ViewModel {

}
