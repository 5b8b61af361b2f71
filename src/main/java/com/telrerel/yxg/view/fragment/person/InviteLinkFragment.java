/*
 * Shows a share link handed in through the fragment arguments and lets the user copy it. The
 * factory stores the link, and initView displays it and wires the button to copy it. Unlike the
 * invite-code variant, the button text is not set here, so it comes from the shared
 * fragment_invite_info layout.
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

public class InviteLinkFragment extends BaseFragment<ButtonRowBaseBinding> {
    /**
     * Key shared by create and initView; a different string in either place would make initView
     * read null.
     */
    private static final String BUNDLE_KEY_INVITE_LINK_URL = "BUNDLE_KEY_INVITE_LINK_URL";

    public static InviteLinkFragment create(String shareUrl) {
        InviteLinkFragment fragment = new InviteLinkFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_INVITE_LINK_URL, shareUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(ButtonRowBaseBinding ButtonRowBaseBinding) {
        String shareUrl = getArguments().getString(BUNDLE_KEY_INVITE_LINK_URL);
        // A null or empty link leaves the title and button untouched and the button without a
        // click handler.
        if (!TextUtils.isEmpty(shareUrl)) {
            mbind.titleText.setText(shareUrl);
            // The toast appears before the copy, and the click is reported to analytics after
            // both.
            mbind.button.setOnClickListener(v -> {
                ToastUtils.showCenterToast(getString(R.string.str_copy_success));
                ClipboardUtils.copyToClipboard(shareUrl);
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
