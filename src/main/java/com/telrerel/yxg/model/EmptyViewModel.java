/*
 * A ViewModel with no fields or methods beyond a no-argument constructor.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.ViewModel;

/**
 * 空ViewModel
 */
public class EmptyViewModel extends ViewModel {

    public EmptyViewModel() {

    }
}
