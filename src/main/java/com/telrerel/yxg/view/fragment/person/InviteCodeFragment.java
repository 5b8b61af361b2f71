/*
 * Shows an invite code handed in through the fragment arguments and lets the user copy it with one
 * button. The static factory puts the code in a Bundle, and initView reads it back under the same
 * key. When the code is null or empty, the view keeps its layout defaults and no click handler is
 * set.
 */
package com.telrerel.yxg.view.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ClipboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ButtonRowBaseBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InviteCodeFragment extends BaseFragment<ButtonRowBaseBinding> {
    /**
     * Bundle key written by create and read by initView. Both must use this same constant, or
     * initView gets null.
     */
    private static final String BUNDLE_KEY_INVITE_CODE = "BUNDLE_KEY_INVITE_CODE";

    /**
     * The value goes into the arguments Bundle rather than a field, so it survives when the
     * framework recreates the fragment; the parameter holds the invite code despite its name.
     */
    public static InviteCodeFragment create(String shareUrl) {
        InviteCodeFragment fragment = new InviteCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_INVITE_CODE, shareUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(ButtonRowBaseBinding ButtonRowBaseBinding) {
        String inviteCode = getArguments().getString(BUNDLE_KEY_INVITE_CODE);
        // TextUtils.isEmpty treats null and "" alike, so both skip the title, button text and
        // click setup.
        if (!TextUtils.isEmpty(inviteCode)) {
            mbind.titleText.setText(inviteCode);
            mbind.button.setText(R.string.str_copy_invite_code);
            // The lambda captures the local inviteCode, so every click copies the value read when
            // the view was set up.
            mbind.button.setOnClickListener(v -> {
                ToastUtils.showCenterToast(getString(R.string.str_copy_success));
                ClipboardUtils.copyToClipboard(inviteCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_info;
    }
}
