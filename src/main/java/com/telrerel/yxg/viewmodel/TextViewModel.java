/*
 * Holds one text LiveData, created on the first getText call; TextCallback fills it.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TextViewModel extends ViewModel {
    public MutableLiveData<String> text;
    public final MutableLiveData<String> getText() {
        if (text == null) {
            text = new MutableLiveData<>();
        }
        return text;
    }
}
