/*
 * Callbacks a screen implements to show loading, success, and each network or API failure state.
 */
package com.telrerel.lib_network.request;

public interface NetStateView {

    void showLoading();

    void showSuccess();

    void showNoNet();

    void showRequestOverTime();

    void showNetDataError();

    void showNetError();

    void showApiExceptionView();
}
