/*
 * Holds the Q&A panel of the live-video screen. It does no setup or loading of its own, and
 * getLive_keyboard exposes the layout's chat keyboard view so the hosting screen can drive it.
 */
package com.telrerel.yxg.view.fragment.video;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LiveVideoChatBaseBinding;
import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;

/**
 * 描述:直播-直播界面-Q&A详情
 */
public class LiveQAVideoFragment extends BaseFragment<LiveVideoChatBaseBinding> {
    @Override
    protected void initView(LiveVideoChatBaseBinding bind) {

    }

    @Override
    public void lazyload() {

    }

    public LiveVideoChatKeyboard getLive_keyboard() {
        return mbind.liveKeyboard;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_qa_video;
    }

}
