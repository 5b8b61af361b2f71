/*
 * Pairs a ScanCodeModel with the activity and fragment it held when buidler ran; the constructor
 * is open only to this package.
 */
package com.telrerel.lib_common.ui.scan;

import android.app.Activity;

import androidx.fragment.app.Fragment;

// 描述：启动扫码页面所需的内容：发起方（fragment 优先，否则 activity）与扫码设置。

public final class ScanConfig {

    public final Activity activity;
    public final Fragment fragment;
    public final ScanCodeModel model;

    ScanConfig(ScanCodeModel model) {
        this.model = model;
        this.activity = model.activity;
        this.fragment = model.fragment;
    }
}
