/*
 * Builds a tabbed information page for one stock from categories fetched from the news service.
 * When the "what" argument is true, initData posts a getCategory request; a successful result
 * fills itb and becomes the tab titles, while the empty and error paths start from an empty title
 * list. createCategory then appends the profile and finance titles, reads the stock from the
 * arguments, creates one HKStockInfoListFragment per category followed by a ProfileStockFragment
 * and a FinanceStockFragment, and binds them to the ViewPager and TabLayout. On success, titles
 * and pages both list the categories in the order received, followed by the two fixed entries, so
 * each tab matches its page.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.Validator;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.chart.data.RequestContext;
import com.telrerel.yxg.chart.data.InfoTitlesCallback;
import com.telrerel.yxg.chart.data.ErrorForwarder;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.FragmentAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.FinanceStockFragment;
import com.telrerel.yxg.view.widget.market.AutoFitViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股资讯界面
 */
public class HKStockInfoFragment extends DzBaseFragment implements FinanceStockFragment.FinanceUpdateListener {
    /**
     * Read from the "object" argument in getArgumentData, only after the category request returns.
     */
    private BaseStock stock;
    private TabLayout tabLayout;
    private AutoFitViewPager viewPager;
    private View mNotSubscribeLayout;
    private TextView mSubscribeView;
    //tab titles
    private String[] tabTitles;
    //fragments
    private Fragment[] fragments;
    /**
     * Categories from the last successful request; initFragments makes one list page per entry,
     * using its id.
     */
    private List<InfoTitlesBean> itb = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_hk_stock_info;
    }

    @Override
    public void onFinanceUpdate(Finance fi) {
    }

    @Override
    public void initLayout(View view) {
        tabLayout = view.findViewById(R.id.tl_top);
        viewPager = view.findViewById(R.id.vp);
        mNotSubscribeLayout = view.findViewById(R.id.layout_not_subscribe);
        mSubscribeView = view.findViewById(R.id.tv_subscribe_info);

        //去订阅条
        String before = getString(R.string.not_subscribe);
        String after = getString(R.string.subscribe_now);
        String colorMain = getString(R.color.color_main_theme);
        String color3E = "<font color=#3E3E3E>";
        // The prompt text is HTML: the first part in a fixed dark grey, the second underlined in
        // the theme colour, whose resource is read as a string so it can go into the font tag.
        String s1 = color3E + before + "</font><font color=" + colorMain + "><u>" + after + "</u></font>";
        mSubscribeView.setText(UIUtils.fromHtml(s1));
        // The click only reports to the analytics helper; no other action is attached here.
        mSubscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 触摸时广播允许其他滑动容器拦截事件
        viewPager.setTouchEventInterceptor(new Validator() {
            @Override
            public boolean isValid() {
                AppUtil.sendLocalBroadcast(getContext(), "Allow ViewPager Intercept");
                AppUtil.sendLocalBroadcast(getContext(), "Allow ScrollView Intercept");
                AppUtil.sendLocalBroadcast(getContext(), "Allow SwipeRefresh Intercept");
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Tabs are requested only when the "what" argument is true; otherwise the page keeps its
        // layout without tabs or pages.
        boolean loadTabs = getArguments().getBoolean("what",false);
         if (loadTabs){
            requestTabTitle();
        }
    }

    public void requestTabTitle() {
        RequestContext requestContext = new RequestContext(this);

        ListUpdateCallback callback = new ListUpdateCallback<InfoTitlesBean>() {
            @Override
            public void onUpdateDataList(List<InfoTitlesBean> data, int count, String errorMsg) {
                // itb is replaced, not appended to, so a repeated request does not duplicate
                // pages.
                itb.clear();
                itb.addAll(data);
                // Two extra slots for the profile and finance titles that createCategory appends.
                List<String> list = new ArrayList<>(data.size() + 2);
                for (InfoTitlesBean r : data) {
                    list.add(r.name);
                }
                // createCategory touches views and resources, so it runs through the fragment's
                // handler instead of inside the network callback.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        createCategory(list);
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String errorMsg) {
                // Empty and error results still build the two fixed tabs; itb is left as it was.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> category = new ArrayList<>(2);
                        createCategory(category);
                    }
                });
            }

            @Override
            public void onUpdateError(int status, String errorMsg) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> category = new ArrayList<>(2);
                        createCategory(category);
                    }
                });
            }
        };
        JsonParams jp = new JsonParams();
        // Request body: a JSON object with infoType 2, posted as application/json to the news
        // service's getCategory path.
        jp.putInt("infoType", 2);

        RequestBuilder builder = new RequestBuilder();
        builder.url = ApiUrls.getNewsUrl("/getCategory");
        RequestBuilder jsonBuilder = builder.body((Object) jp.toString(), "application/json");
        // The owner ties the request to this fragment's RequestContext.
        jsonBuilder.owner = requestContext.owner;
        // The error callback and the enqueue callback share one RequestContext owned by this fragment.
        jsonBuilder.errorCallback = new ErrorForwarder(requestContext, callback);
        // The response is handed to InfoTitlesCallback, which reports to the callback above.
        jsonBuilder.build().post().enqueue(new InfoTitlesCallback(requestContext, callback));
    }

    private void createCategory(List<String> category) {
        // Skips everything when the fragment is no longer attached, since getResources would then
        // throw.
        if (isAdded()) {
            //添加个股资料与财务信息两个标题
            category.add(getResources().getString(R.string.info_tab_hk_profile));
            category.add(getResources().getString(R.string.info_tab_hk_finance));
            // Titles must be fixed before setTabLayout and setViewPager, which both read
            // tabTitles.
            tabTitles = category.toArray(new String[category.size()]);
            setTabLayout();
            // 获取数据
            getArgumentData();

            // initFragments needs stock, so getArgumentData has to run first; setViewPager needs
            // fragments, so it comes after initFragments.
            initFragments();
            setViewPager();
        }

    }

    private void initFragments() {
        viewPager.setVisibility(View.VISIBLE);
        // Showing the pager hides the not-subscribed prompt.
        mNotSubscribeLayout.setVisibility(View.GONE);
        FinanceStockFragment financeStockFragment = FinanceStockFragment.createFragment(stock.marketId,stock.code);
        List<Fragment> list = new ArrayList<>();
        // One list page per category, in itb order, so the pages line up with the category titles
        // ahead of the two fixed pages.
        for (InfoTitlesBean r : itb) {
            list.add(HKStockInfoListFragment.createFragment(stock.code, stock.name, r.id,stock.marketId));
        }
            list.add(ProfileStockFragment.createFragment(stock.code));

            list.add(financeStockFragment);

            // setViewPager later sets the limit to fragments.length, so that is the value in
            // effect.
            viewPager.setOffscreenPageLimit(2);

            fragments = list.toArray(new Fragment[list.size()]);
    }

    private void getArgumentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            stock = (BaseStock) bundle.getSerializable("object");
        } else {
            // Without arguments a new empty BaseStock is used, so stock is never null after this
            // call.
            stock = new BaseStock();
        }
    }

    private void setTabLayout() {
        //添加tab Item
        for (String item : tabTitles) {
            // One tab is added per title before the pager is linked.
            tabLayout.addTab(tabLayout.newTab().setText(item));
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setViewPager() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getContext(),
                fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        // FOCUS_BLOCK_DESCENDANTS keeps the pages' child views from taking focus.
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Keeps every page alive off screen, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.length);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the stock under "object" for getArgumentData; the "what" flag that enables the tab
     * request is not set here.
     */
    public static HKStockInfoFragment createFragment(BaseStock stock) {
        HKStockInfoFragment fragment = new HKStockInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stock);
        fragment.setArguments(bundle);

        return fragment;
    }
}
