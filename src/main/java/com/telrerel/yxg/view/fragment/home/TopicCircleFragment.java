/*
 * Builds the topic circle home screen: a horizontal row of recently viewed circles above one tab
 * per topic group, each tab a TopicCircleListFragment in a ViewPager. In initView, the user live
 * data starts the history request and the group load and sets isInit; each topicGroups emission
 * then rebuilds the titles and pages, the pager and the indicator, in that order. currentPosition
 * is shared between the page listener and refreshTopicListData, so only the visible tab's list is
 * refreshed. Resume, unhide and the new-message event repeat both refreshes; unhide and the event
 * only after isInit is set.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentTopicCircleBinding;
import com.telrerel.yxg.viewmodel2.RecentTopicCirclesCallback;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.telrerel.yxg.module.bean.TopicGroupBean;
import com.telrerel.yxg.view.adapter.topiccircle.RecentTopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleTitleAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 话题圈
 */
@SensorsDataFragmentTitle(title = "话题圈")
public class TopicCircleFragment extends BaseFragment<FragmentTopicCircleBinding> {
    /**
     * Set only by the user observer, so the unhide and new-message refreshes do nothing until that
     * observer has fired once.
     */
    private boolean isInit = false;
    private TopicCircleViewModel allTopicCircleModel; //所有的话题圈
    private RecentTopicCircleAdapter recentTopicCircleAdapter;//最近浏览话题圈列表适配器

    private PublicFragmentPageAdapter<BaseFragment> publicFragmentPageAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TopicCircleTitleAdapter topicIndicatorAdapter;
    private List<String> topicTitles = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private MainActivity activity;
    private int currentPosition = 0;


    @Override
    protected void initView(FragmentTopicCircleBinding binding) {
        activity = (MainActivity) getActivity();
        allTopicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);

        // Retrying from the status view repeats the same two loads as the user observer.
        mbind.statusView.setOnRetryGetDataListener(() -> {
            refreshData();
            allTopicCircleModel.loadTopicGroups(mbind.statusView);
        });

        initTitleBar();


        mbind.recentTopicRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        UserConfig.getInstance().userLiveData.observe(this, userInfoBean -> {
            refreshData();
            allTopicCircleModel.loadTopicGroups(mbind.statusView);
            isInit = true;
        }, true);

        // Empty data hides the whole recent row; the adapter is created once and later emissions
        // replace its data.
        allTopicCircleModel.recentTopicCircles.observe(this, data -> {
            if (StringUtils2.isEmpty(data)) {
                mbind.recentTopicLayout.setVisibility(View.GONE);
                return;
            }
            // Longer lists are cut to the first 10 and copied, e.g. 14 items keep items 0 to 9 in
            // a new ArrayList rather than a subList view.
            if (data.size() > 10)
                data = new ArrayList<>(data.subList(0, 10));

            if (recentTopicCircleAdapter == null) {
                recentTopicCircleAdapter = new RecentTopicCircleAdapter(
                        getActivity(), data,allTopicCircleModel
                );
                mbind.recentTopicRecyclerView.setAdapter(recentTopicCircleAdapter);
            } else recentTopicCircleAdapter.replaceData(data);
            mbind.recentTopicLayout.setVisibility(View.VISIBLE);
        });

        // Both lists are rebuilt from scratch, with a fixed "全部" tab at index 0 using an empty id,
        // so group i sits at tab i+1; 3 groups give 4 tabs.
        allTopicCircleModel.topicGroups.observe(this, data -> {
            mbind.statusView.showSuccess();
            topicTitles.clear();
            fragmentList.clear();
            topicTitles.add("全部");
            fragmentList.add(TopicCircleListFragment.Companion.newInstance(""));
            if (!StringUtils.isEmpty(data)) {
                mbind.topicTabLayout.setVisibility(View.VISIBLE);
                for (TopicGroupBean bean : data) {
                    topicTitles.add(bean.getName());
                    fragmentList.add(TopicCircleListFragment.Companion.newInstance(bean.getId()));
                }
            } else mbind.topicTabLayout.setVisibility(View.GONE);


            // The pager must be set up before the indicator, which is given the pager and reads
            // the same titles list.
            initViewPager();
            initIndicator();
        });

        LiveDataStore.Holder2.instance.getOrCreate("new_message_event").observe(this, new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> msg) {
                // Ignored until the user observer has run, so a message event cannot trigger
                // requests before the first load.
                if (isInit) {
                    refreshData();
                    refreshTopicListData();
                }
            }
        });
    }


    private void initIndicator() {
        topicIndicatorAdapter = new TopicCircleTitleAdapter(mbind.topicViewPager, topicTitles);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(topicIndicatorAdapter);
        mbind.topicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.topicIndicator, mbind.topicViewPager);
    }

    /**
     * ViewPager初始化
     */
    private void initViewPager() {
        // A new adapter is built on each rebuild, and currentPosition is read back from the pager
        // so refreshTopicListData stays in step with it.
        publicFragmentPageAdapter = new PublicFragmentPageAdapter(getChildFragmentManager(), fragmentList, topicTitles);
        mbind.topicViewPager.setAdapter(publicFragmentPageAdapter);
        currentPosition = mbind.topicViewPager.getCurrentItem();
        // Offscreen limit equals the page count, so every tab fragment is kept alive once created.
        mbind.topicViewPager.setOffscreenPageLimit(fragmentList.size());
        // Removing the previous listener first stops rebuilds from stacking listeners; on the
        // first call the field is still null.
        mbind.topicViewPager.removeOnPageChangeListener(pageChangeListener);
        mbind.topicViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the refresh so refreshTopicListData targets the newly selected
                // tab.
                currentPosition = position;
                refreshTopicListData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Requests the browsing history for the current xueguan code, hands the response to a
        // RecentTopicCirclesCallback on the view model, and reloads badges through the activity
        // set in initView.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/kgs/history";
        builder.addParam("xueguan_code", (Object) UserConfig.getInstance().getXueguanCode())
                .build().get().enqueue(new RecentTopicCirclesCallback(allTopicCircleModel));
        activity.getPushModel().loadBadges();
    }

    public void refreshMessageCount(HashMap<String, Integer> code) {
        // Forwards the count only when the map is non-empty and holds the "badge" key.
        if (!StringUtils2.isEmpty(code) && code.containsKey("badge")) {
            activity.changeMessageCount(code.get("badge"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes and reports a screen view only when shown again after init; super is called
        // last, after this work.
        if (isInit && !hidden) {
            refreshData();
            refreshTopicListData();
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
        super.onHiddenChanged(hidden);
    }


    public void refreshTopicListData() {
        // Null until the first topicGroups emission, so early resume or event calls do nothing.
        if (publicFragmentPageAdapter == null) return;
        BaseFragment baseFragment = (BaseFragment) publicFragmentPageAdapter.getItem(currentPosition);
        // Only TopicCircleListFragment pages are refreshed; other page types are skipped.
        if (baseFragment instanceof TopicCircleListFragment) {
            ((TopicCircleListFragment) baseFragment).refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the unhide and event paths, resume refreshes without checking isInit.
        refreshData();
        refreshTopicListData();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        mbind.titleBar.setTitleText(getString(R.string.str_topic_circle))
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_circle;
    }

    @Override
    public void lazyload() {
    }
}
