/*
 * Fragment that binds fragment_web_layout through VideoWebBindingBase; its view setup and
 * lazy-load hooks do nothing.
 */
package com.telrerel.yxg.web;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.VideoWebBindingBase;

class WebFragment extends BaseFragment<VideoWebBindingBase> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_layout;
    }

    @Override
    protected void initView(VideoWebBindingBase binding) {

    }

    @Override
    public void lazyload() {
    }
}
