/*
 * Builds the home screen: a title bar with an avatar and a message icon, a looping image banner, a
 * horizontal row of quick entries, and a tab pager of child fragments built from the tab list in
 * the shared UserConfig. initView registers the view models. Each emission of the user LiveData
 * then rebuilds the title bar, reloads banner data and rebuilds the pager. For the "ROLE_TG" role
 * it also loads teacher data, which sets the UserConfig loggedOut flag that the avatar click
 * reads. The header row is hidden only when the banner list and the quick-entry list are both
 * empty. Banner auto-turning starts in onResume and stops in onStop once a non-empty banner has
 * been bound.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.HomeBaseBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.home.BannerAdapter;
import com.telrerel.yxg.view.adapter.home.TabTitleAdapter;
import com.telrerel.yxg.view.dialog.BannerDialog;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.teacher.TeacherHomeViewModel;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Registers the screen title "首页" with the Sensors SDK. The fragment also receives trade-address
 * results through TradeUrlCallback, because initView passes it to TradeAddressRepository as the
 * callback.
 */
@SensorsDataFragmentTitle(title = "首页")
public class HomeFragment extends BaseFragment<HomeBaseBinding> implements TradeUrlCallback {

    private TeacherHomeViewModel teacherHomeModel;

    /**
     * Holds the tab list most recently read from UserConfig in initViewPage. Tab codes that the
     * factory cannot map are skipped, so this list can be longer than the pager.
     */
    ArrayList<XueGuanBean.XueguanListBean.Tab> tabs;
    private BannerViewModel adViewModel;
    private BannerAdapter fastEntryAdapter;
    private TradeAddressRepository traderAddressPresenter;
    /**
     * Kept index-aligned with fragmentList: the title at position i belongs to the fragment at
     * position i. Both lists are cleared and refilled together in initViewPage.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<BannerBean> bannerBeanList = new ArrayList<>();

    /**
     * Set to true once a non-empty banner list has been bound, including a single-page one.
     * Nothing in this class sets it back to false, so onResume and onStop keep toggling
     * auto-turning afterwards.
     */
    private boolean isBannerPolling;

    /**
     * Kept so getData can remove the previous badge observer before it registers a new one.
     * Without this, every user change would stack another observer on the same LiveData.
     */
    private Observer<LoginSessionBean> badgeObserver;

    /**
     * Kept so initViewPage can remove the old listener before a rebuild. Otherwise each rebuild
     * would add one more listener, and page events would be forwarded and tracked twice.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private ArticleDetailCallbackViewModel generalDetailsModel;

    private UserProfileViewModel personViewModel;



    /**
     * An empty quick-entry list hides the header only if the main banner list is also empty. For
     * example, quick entries [] with banners [A] leaves the header as it was. The adapter is
     * refilled when it is empty or when its hash code differs from the incoming list's. An
     * equal-content list gives an equal hash code, so it skips the redraw.
     */
    Observer<List<BannerBean>> fastEntryObserver = banners -> {
        if (!StringUtils2.isEmpty(banners)) {
            mbind.headerLayout.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils2.isEmpty(this.bannerBeanList)) {
                mbind.headerLayout.setVisibility(View.GONE);
            }
        }
        if (StringUtils2.isEmpty(fastEntryAdapter.banners) || fastEntryAdapter.banners.hashCode() != banners.hashCode()) {
            fastEntryAdapter.banners.clear();
            fastEntryAdapter.banners.addAll(banners);
            fastEntryAdapter.notifyDataSetChanged();
        }

    };

    /**
     * Used on the first load from getData, so the popup check runs here. onHiddenChanged uses
     * refreshBannerObserver instead, which only rebinds the banner and does not offer a popup
     * again.
     */
    Observer<List<BannerBean>> bannerObserver = banners -> {
        setBanner(banners);
        showPopupBanner(banners);
    };

    Observer<List<BannerBean>> refreshBannerObserver = this::setBanner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(HomeBaseBinding mbind) {
        getActivity().setTitle("首页");
        // The repository is given this fragment as its callback, so its results arrive in
        // getTradeUrl and the other overridden callback methods below.
        traderAddressPresenter = new TradeAddressRepository(getActivity(), this);
        initFastEntry();
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);


        teacherHomeModel = new ViewModelProvider(this).get(TeacherHomeViewModel.class);

        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailCallbackViewModel.class);
        // Article-detail results from the shared model are forwarded to the navigator, which opens
        // the detail page from the hosting activity.
        generalDetailsModel.detailListener = bean -> JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), bean);


        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);

        // This runs on every user emission. The title bar is reset before getData, because
        // getData's badge observer then replaces the right icon that initTitleBar has just set to
        // the no-message image.
        UserConfig.getInstance().userLiveData.observe(this, loginSessionBean -> {
            initTitleBar();
            getData();
            initViewPage();

            if ("ROLE_TG".equals(UserConfig.getInstance().getUser().getRoleCode())) {
                teacherHomeModel.loadTeacherHome(UserConfig.getInstance().getUser().getQyUserId(), UserConfig.getInstance().getXueGuanCode(), null);
            }

        });

        // The result of the teacher-data load. loggedOut becomes true only when a teacher object
        // exists and its is_teacher value is 1. In every other case it is false. The avatar click
        // in initTitleBar reads this flag.
        teacherHomeModel.getTeachHome().observe(this, teachHomeBean -> {

            if (teachHomeBean.getTeacher() != null) {
                if (teachHomeBean.getTeacher().getIs_teacher() == 1) {
                    UserConfig.getInstance().loggedOut = true;

                } else {
                    UserConfig.getInstance().loggedOut = false;
                }
            } else {
                UserConfig.getInstance().loggedOut = false;
            }

        });

        SensorsDataAPI.sharedInstance().trackViewScreen(HomeFragment.this);
    }
    /**
     * Sets up a horizontal RecyclerView for quick entries. A click sets the tracker's source page
     * and entrance before jumping, so the jump is recorded against "快速入口".
     */
    private void initFastEntry() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mbind.fastEntryList.setLayoutManager(linearLayoutManager);
        fastEntryAdapter = new BannerAdapter(getContext());
        fastEntryAdapter.clickListener = bean -> {
            BaseTracker.sourcePage = "首页";
            BaseTracker.sourceEntrance = "快速入口";
            // Gives the clicked bean the repository that was built with this fragment as its
            // callback, before handing it to the navigator.
            bean.setTraderAddressPresenter(traderAddressPresenter);
            JumpNavigator.jumpFromBanner(getActivity(), bean, generalDetailsModel);

        };
        mbind.fastEntryList.setAdapter(fastEntryAdapter);
    }

    /**
     * Both lists are cleared first, so repeated calls from the user observer rebuild them instead
     * of appending duplicates. If there is no tab info, the method returns with both lists empty
     * and no other view changes.
     */
    private void initViewPage() {

        mTitleDataList.clear();
        fragmentList.clear();
        if (UserConfig.getInstance().getXueGuanInfo() == null || UserConfig.getInstance().getXueGuanInfo().getIndex_tab_list() == null) {

            return;
        }

        tabs = UserConfig.getInstance().getXueGuanInfo().getIndex_tab_list();
        // Each tab code goes through the factory, and a title is added only when a fragment comes
        // back. For example, tabs [feeds, news with its feature off, free with its feature on]
        // give two titles and two fragments.
        for (XueGuanBean.XueguanListBean.Tab tab:tabs) {

            BaseFragment fragment = homeFragmentFactory(tab.getCode());
            if (fragment != null) {
                mTitleDataList.add(tab.getName());
                fragmentList.add(fragment);
            }
        }
        if (fragmentList.size() == 0) {
            mbind.statusLayout.showState(3);
        } else {
            mbind.statusLayout.showSuccess();
        }

        // tokenExpired is set to true exactly when one fragment was built. With zero fragments or
        // with two or more, it is false. For example, three tabs of which one maps gives true.
        if (fragmentList.size() == 1) {

            UserConfig.getInstance().tokenExpired =  true;


        } else {
            UserConfig.getInstance().tokenExpired = false;


        }
        // Detaches the listener from the previous build before deciding whether to attach a new
        // one.
        mbind.viewPager.removeOnPageChangeListener(pageChangeListener);
        // This branch runs for zero fragments as well as for two or more, since the flag is false
        // in both cases. With zero fragments the indicator is shown over an empty title list.
        if (!UserConfig.getInstance().tokenExpired) {
            mbind.magicIndicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(mbind.viewPager, mTitleDataList);
            commonNavigator.setAdapter(tabTitleAdapter);
            mbind.magicIndicator.setNavigator(commonNavigator);
            //设置滑动
            mbind.viewPager.setScrollable(true);

            // Tracks the first tab title once when the pager is built, because onPageSelected does
            // not fire for the initial page.
            if (!StringUtils.isEmpty(mTitleDataList) && commonNavigator.getPagerTitleView(0) != null && !StringUtils.isEmpty(mTitleDataList.get(0))) {
                SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(0), mTitleDataList.get(0),
                        mTitleDataList.get(0));
            }
            // The listener forwards scroll events to the magic indicator so it follows the pager.
            // It also tracks the title of each newly selected page.
            mbind.viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    mbind.magicIndicator.onPageScrolled(i, v, i1);
                }

                @Override
                public void onPageSelected(int i) {

                    // Looks up the title by page index, which relies on the title list and the
                    // pager adapter staying aligned.
                    if (commonNavigator.getPagerTitleView(i) != null && !StringUtils.isEmpty(mTitleDataList.get(i))) {
                        SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(i), mTitleDataList.get(i), mTitleDataList.get(i));

                    }
                    mbind.magicIndicator.onPageSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    mbind.magicIndicator.onPageScrollStateChanged(i);
                }
            });
        } else {
            // With a single tab, the indicator is hidden and swiping is turned off.
            mbind.magicIndicator.setVisibility(View.GONE);
            //设置滑动
            mbind.viewPager.setScrollable(false);
        }


        // The adapter is built from the same aligned fragment and title lists.
        PublicFragmentPageAdapter fragmentPageAdapter = new PublicFragmentPageAdapter(getChildFragmentManager(), fragmentList, mTitleDataList);

        //  指定要关联的控件
        mbind.viewPager.setAdapter(fragmentPageAdapter);
        //设置缓存的数量，缓存越多切换的时候越流畅
        mbind.viewPager.setOffscreenPageLimit(fragmentList.size());

        // With a single tab there is no indicator title view to pass, so the tab title is tracked
        // against the indicator itself.
        if (UserConfig.getInstance().tokenExpired && !StringUtils.isEmpty(mTitleDataList)) {
            //神策埋点
            SensorsTracker.getInstance().trackClickWithTitle(mbind.magicIndicator, mTitleDataList.get(0),
                    mTitleDataList.get(0));
        }
    }


    /**
     * Re-binds the message badge and requests both banner slots. It is called on every user
     * emission, after initTitleBar.
     */
    public void getData() {

        // Registered again so it hands the current badge to the title bar that initTitleBar reset.
        ((MainActivity) getActivity()).getPushModel().loginSessionLiveData.removeObserver(badgeObserver);
        ((MainActivity) getActivity()).getPushModel().loginSessionLiveData.observe(this, badgeObserver = loginSessionBean -> {
            // A positive home badge count switches the right icon to the has-messages image. Zero
            // or less keeps the plain icon.
            if (loginSessionBean.getBadgeHome() > 0) {
                mbind.titleBar.setRightImage(R.mipmap.ic_home_has_msg);

            } else {
                mbind.titleBar.setRightImage(R.mipmap.ic_home_msg);
            }


        });


        // Both observers are registered with the activity as owner, so they stay registered for
        // the activity's lifetime rather than the fragment's.
        adViewModel.loadBanners("app_banner").observe(getActivity(), bannerObserver);
        adViewModel.loadBanners("fast_entrance").observe(getActivity(), fastEntryObserver);

    }

    /**
     * Mirrors the quick-entry rule: an empty banner list hides the header only if the quick-entry
     * list is also empty.
     */
    private void setBanner(List<BannerBean> banners) {
        if (!StringUtils2.isEmpty(banners)) {
            mbind.headerLayout.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils2.isEmpty(fastEntryAdapter.banners)) {
                mbind.headerLayout.setVisibility(View.GONE);
            }
        }
        // The banner is rebound only when no list is stored yet or when the hash codes differ.
        // Receiving the same content again skips setBannerData and leaves paging running.
        if (StringUtils2.isEmpty(bannerBeanList) || bannerBeanList.hashCode() != banners.hashCode()) {
            setBannerData(banners);
        }


    }

    @Override
    public void lazyload() {

    }

    /**
     * 首页弹窗Banner
     */
    private void showPopupBanner(List<BannerBean> bannerBeans) {
        if(StringUtils.isEmpty(bannerBeans))return;
        // The popup ad ids already shown are stored per XueGuanCode, so each one is offered once
        // for each code.
        Set<String> showedAdIds = KeyValueStore.StoreHolder.instance.getStringSet("AdConfig_POP_UP_AD" + UserConfig.getInstance().getXueGuanCode(), new HashSet<String>());
        // Sorts a copy of the passed list, using BannerBean's own ordering.
        List<BannerBean> sortedBeans = new ArrayList<>(bannerBeans);
        // Sorting a copy leaves the caller's list, which setBanner may have stored, in its
        // original order.
        Collections.sort(sortedBeans);
        for (BannerBean bannerBean : sortedBeans) {
            // Picks the first bean in sorted order that is flagged for a popup and has not been
            // shown. Its id is saved before the image loads, so it is not offered again even if
            // the load never completes.
            if(bannerBean.need_popup==1&&!showedAdIds.contains(bannerBean.getAd_id())) {
                showedAdIds.add(bannerBean.getAd_id());
                KeyValueStore.StoreHolder.instance.putStringSet("AdConfig_POP_UP_AD" + UserConfig.getInstance().getXueGuanCode(), showedAdIds);
                // The dialog opens only after Glide delivers the poster. The loop stops at this
                // bean, so at most one popup is attempted per call.
                GlideUtils.loadImageViewContent(getContext(), bannerBean.popup_poster_url, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        Drawable drawable = (Drawable) resource;
                        BannerDialog bannerDialog = new BannerDialog(getActivity());
                        bannerDialog.banner = bannerBean;
                        bannerDialog.imageDrawable = drawable;
                        bannerDialog.show();
                    }
                });
                break;

            }
        }
    }


    /**
     * Pushes the title bar below the status bar by using the status bar height as the top margin.
     * It then resets the title, icons and click handlers before loading the avatar.
     */
    private void initTitleBar() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbind.titleBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleBar.setLayoutParams(layoutParams);
        mbind.titleBar.setPadding(DisplayUtils.dp2px(8), 0, 0, 0);
        // The middle text falls back to an empty string when no info is set.
        mbind.titleBar.setMiddleText(UserConfig.getInstance().getXueGuanInfo() == null ? "" : UserConfig.getInstance().getXueGuanInfo().getName())
                .setLeftImage(R.mipmap.ic_default_user_logo)
                .setRightImage(R.mipmap.ic_home_msg)
                .setLeftClickListener(v -> {
                    // The loggedOut flag, set from the teacher data, decides between the teacher
                    // home page and the personal center.
                    if(UserConfig.getInstance().loggedOut) {
                        TeacherHomeActivity.startActivitys(getContext(),UserConfig.getInstance().getUser().getQyUserId());
                    } else {
                        startActivity(new Intent(getActivity(), PersonCenterActivity.class));
                    }
                    SensorsTracker.getInstance().trackClickWithTitle(v, "首页-用户头像", "用户头像");
                })
                .setRightClickListener(v -> {
                    SensorsTracker.getInstance().trackClickWithTitle(v, "首页-消息中心", "消息中心");
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));

                });
        initUserImage();

    }

    /**
     * Does nothing when the user is not logged in. Otherwise it pads the avatar by 8dp on every
     * side and loads the icon as a circle, falling back to the default logo when there is no icon
     * URL. It is re-run on resume and when the fragment is shown again.
     */
    private void initUserImage() {
        if (UserConfig.getInstance().isLoggedIn()) {
            UserBean user = UserConfig.getInstance().getUser();
            mbind.titleBar.getLeftImageView().setPadding(DisplayUtils.dp2px(8),DisplayUtils.dp2px(8),
                    DisplayUtils.dp2px(8), DisplayUtils.dp2px(8));
            if (!StringUtils2.isEmpty(user.getIconUrl())) {
                GlideUtils.loadCircleImage(getContext(), user.getIconUrl(), mbind.titleBar.getLeftImageView(), R.mipmap.ic_default_user_logo);
            } else {
                mbind.titleBar.getLeftImageView().setImageResource(R.mipmap.ic_default_user_logo);
            }
        }
    }


    /**
     * Stores the list reference that setBanner compares against next time. An empty list hides the
     * banner view.
     */
    private void setBannerData(List<BannerBean> banners) {
        this.bannerBeanList = banners;
        if (StringUtils2.isEmpty(banners)) {
            mbind.banner.setVisibility(View.GONE);
        } else {
            mbind.banner.setVisibility(View.VISIBLE);
            // Each page holder is excluded from Sensors auto-tracking, because clicks are tracked
            // explicitly in the item listener.
            mbind.banner.setPages(new CBViewHolderCreator() {
                                 @Override
                                 public Holder createHolder(View itemView) {
                                     SensorsDataAPI.sharedInstance().ignoreView(itemView);
                                     return new BannerNetCircleImageHolder(itemView, getContext());
                                 }

                                 @Override
                                 public int getLayoutId() {
                                     return R.layout.item_banner_circle_image;
                                 }
                             }, banners)
                    .setPageIndicator(new int[]{R.drawable.shape_banner_indicator_gray_dot,
                            R.drawable.shape_banner_indicator_white_dot})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPointViewVisible(true).setCanLoop(banners.size() != 1).setPointViewVisible(!(banners.size() == 1))
                    //设置点击监听事件
                    .setOnItemClickListener(position -> {
                        BaseTracker.sourcePage = "首页";
                        BaseTracker.sourceEntrance = "首页banner";
                        // The position indexes into the list captured when the pages were set,
                        // which is the same list the banner displays.
                        BannerBean bean = banners.get(position);
                        SensorsTracker.getInstance().trackClickWithTitle(mbind.banner, "首页banner", bean.getTitle());
                        bean.setTraderAddressPresenter(traderAddressPresenter);
                        JumpNavigator.jumpFromBanner(getActivity(), bean, generalDetailsModel);

                    });
            // Auto-turning runs every 3000 ms and starts here only for more than one page. Note
            // that onResume starts it for any bound list, because isBannerPolling is also set for
            // a single page.
            if (banners.size() > 1) {
                mbind.banner.startTurning(3000);
            }
            isBannerPolling = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBannerPolling)
            mbind.banner.startTurning(3000);
        initUserImage();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // When the fragment is shown again, both slots are reloaded. The app banner uses
            // refreshBannerObserver, so no popup is offered on re-show.
            adViewModel.loadBanners("fast_entrance").observe(getActivity(), fastEntryObserver);
            adViewModel.loadBanners("app_banner").observe(getActivity(), refreshBannerObserver);

            initUserImage();
            SensorsDataAPI.sharedInstance().trackViewScreen(HomeFragment.this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isBannerPolling)
            mbind.banner.stopTurning();
    }


    @Override
    public void getRFLoginUrl(String url) {

    }

    public void getOnlineVendorsInfo(List<VendorBean> vendors) {

    }


    @Override
    public void getTradeAddress(List<TradeAddressbBean> tradeAddressbBeans) {

    }
    /**
     * Trade URLs requested through the repository arrive here and are passed to the navigator to
     * open the vendor.
     */
    @Override
    public void getTradeUrl(List<VendorBean> vendors, int type) {

        JumpNavigator.openVendor(vendors, type, getActivity());

    }


    /**
     * Maps a tab code to a new fragment. It returns null for unknown codes and for the news or
     * optional tabs when their feature switch is off. "yxg_i_feeds" always gives a fragment.
     */
    private BaseFragment homeFragmentFactory(String name) {
        BaseFragment fragment = null;
        switch (name) {

            case "yxg_i_news":
                if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_home_news)) {
                    fragment = new HotNewFragment();
                    break;
                } else {
                    return fragment;
                }

            case "yxg_i_feeds":
                fragment = new SelectDynamicFragment();
                break;
            case "yxg_i_free":
                if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_optional_news)) {
                    fragment = new HomeOptionalStockFragment();
                    break;
                } else {
                    return fragment;
                }


            default:
                break;

        }
        return fragment;

    }

}
