/*
 * Activity shell that inflates the video program layout through BaseActivity and does no setup of
 * its own in initView.
 */
package com.telrerel.yxg.view.activities.video;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.AbstractLiveListBinding;

public class VideoProgramActivity extends BaseActivity<AbstractLiveListBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_program;
    }

    @Override
    protected void initView(AbstractLiveListBinding viewData) {

    }

}
