/*
 * Holds the listener that CertificationSuccessCallback reports to; the field is package-visible so
 * that callback can read it.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.callback.CertificationCallback;

public final class CertificationViewModel extends ViewModel {

    CertificationCallback listener;

    public CertificationViewModel(CertificationCallback listener) {
        this.listener = listener;
    }

}
