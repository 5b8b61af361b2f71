/*
 * Plays the first-launch introduction. Four fixed pages fill a non-looping banner, and the entry
 * button appears only while the last page is selected. Tapping entry starts login and closes the
 * guide. Back needs two presses within two seconds to exit the whole app.
 */
package com.telrerel.yxg.view.activities.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.BannerEntryBinding;
import com.telrerel.yxg.view.widget.banner.BannerItemHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动介绍
 */
public class GuideActivity extends BaseActivity<BannerEntryBinding> {

    /**
     * Each page is a map keyed "image", "hint" and "title". The list goes to
     * BannerItemHolderCreator, and its size also decides which page counts as the last.
     */
    private ArrayList<Map<String, Object>> data = new ArrayList<>();
    private long exitTime;

    @Override
    protected void initView(BannerEntryBinding binding) {
        initViewPager();
    }

    private void initViewPager() {
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "全领域金融市场动态数据库");
            put("title", "金融大数据");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "科学管理 高效合作");
            put("title", "投融资管理系统");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "专属资管体验提升");
            put("title", "LP/项目方管理系统");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "项目追踪 任务分配");
            put("title", "项目管理");
        }});
        // Looping is turned off at the end of this chain, so index 3 is a real end and swiping
        // past it does not wrap back to the first page.
        mbind.banner.setPages(new BannerItemHolderCreator(), data)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onPageSelected(int index) {
                        // With four pages the button shows only at index 3; the visibility checks
                        // skip calls that would change nothing.
                        if (index == data.size() - 1) {
                            if(mbind.entryButton.getVisibility() == View.GONE)
                                mbind.entryButton.setVisibility(View.VISIBLE);
                        } else {
                            if(mbind.entryButton.getVisibility() == View.VISIBLE)
                                mbind.entryButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

                    }
                }).setCanLoop(false);
    }

    /**
     * Login is started before finish so the guide is closed once the login screen is on its way.
     */
    public void clickEntryApp(View view) {
        UserConfig.getInstance();
        UserConfig.startLogin(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // exitTime starts at 0, so the first press always shows the tip. A second press 1500 ms
        // later exits; one at 2500 ms shows the tip again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(this.getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.exitApp();
        }
    }
}
