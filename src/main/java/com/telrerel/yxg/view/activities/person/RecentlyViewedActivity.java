/*
 * Shows a recently viewed screen that has only a title bar, with a back icon that closes it, and
 * sets up an immersive status bar with dark icons above that bar.
 */
package com.telrerel.yxg.view.activities.person;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.TitleBarBaseBinding;

/**
 * 最近浏览
 */
public class RecentlyViewedActivity extends BaseActivity<TitleBarBaseBinding> {

    @Override
    protected void initView(TitleBarBaseBinding binding) {
        initTitleBar();
        setTitle(getString(R.string.str_recently_viewed));
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(view -> finish())
                .setTitle(getString(R.string.str_recently_viewed));
    }

    /**
     * Passing the title bar to ImmersionBar lets it pad the bar by the status bar height, so the
     * title is not drawn under the status bar.
     */
    @Override
    public void initStatusBar() {
        //顶部状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_viewed;
    }
}
