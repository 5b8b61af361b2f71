/*
 * Placeholder for the live-video list screen: setup and loading do nothing, so the fragment only
 * supplies its layout id to BaseFragment.
 */
package com.telrerel.yxg.view.fragment.video;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.RecyclerLinearBaseBinding;

/**
 * 描述:直播-直播界面-列表
 */
public class LiveListVideoFragment extends BaseFragment<RecyclerLinearBaseBinding> {
    @Override
    protected void initView(RecyclerLinearBaseBinding bind) {

    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list_video;
    }
}
