/*
 * Builds the discovery screen, which has an image banner on top and a two-column grid of discovery
 * entries. Each emission of the user config live data runs initData. initData requests banners
 * bound to the view lifecycle. It then either renders discovery items already held by
 * FeatureSwitch, or observes the activity-scoped columns view model and filters what arrives
 * before rendering it. Banner clicks, and grid entries of jump type open_account, carry the trade
 * address repository; vendor results come back through getTradeUrl. Banner auto-turning is
 * controlled by isBannerPolling, which setBannerData sets.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FindFragmentBaseBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.view.adapter.find.FindAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.b.FourColumnSpacingDecoration;
import com.telrerel.yxg.view.widget.statusview.RetryCallback;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.discovery.DiscoveryColumnsViewModel;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "发现")
public class FindFragment extends BaseFragment<FindFragmentBaseBinding> implements TradeUrlCallback {

    private BannerViewModel adViewModel;

    /**
     * Becomes true once banner pages are configured and never resets, so onResume and onStop touch
     * turning only after a banner list has arrived.
     */
    private boolean isBannerPolling;
    private DiscoveryColumnsViewModel findViewModel;
    private TradeAddressRepository traderAddressPresenter;
    private ArticleDetailCallbackViewModel generalDetailsModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(FindFragmentBaseBinding base) {
        getActivity().setTitle("发现");
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        // Scoped to the activity rather than the fragment, so loaded columns are shared with other
        // fragments of the same activity and outlive this fragment's recreation.
        findViewModel = new ViewModelProvider(getActivity()).get(DiscoveryColumnsViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailCallbackViewModel.class);


        // Runs when the details model produces a result, whether the request came from a grid
        // entry or a banner click, since both receive this model.
        generalDetailsModel.detailListener = generalDetailsBean -> {
            JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
        };
        FourColumnSpacingDecoration fourColumnSpacingDecoration = new FourColumnSpacingDecoration();
        mbind.findRecyclerView.addItemDecoration(fourColumnSpacingDecoration);
        // This fragment is passed as the TradeUrlCallback, so vendor lookups started from entries
        // end in getTradeUrl below.
        traderAddressPresenter = new TradeAddressRepository(getActivity(), this);
        mbind.findRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        initTitleBar();
        // initData runs on every change of the user config, so banners and columns are requested
        // again whenever the user changes.
        UserConfig.getInstance().userLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                initData();
            }
        }, true);
        SensorsDataAPI.sharedInstance().trackViewScreen(FindFragment.this);
    }

    @Override
    public void lazyload() {

    }

    private void initData() {
        Observer<List<BannerBean>> listObserver = new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                // A null or empty list leaves the banner at whatever visibility the layout gives
                // it; only a non-empty list shows and configures it.
                if (bannerBeans != null && bannerBeans.size() > 0) {
                    mbind.findBanner.setVisibility(View.VISIBLE);
                    setBannerData(bannerBeans);
                }
            }
        };
        // Tied to this fragment's view lifecycle, so this observer is removed when the view is
        // destroyed.
        adViewModel.loadBanners("discover_page_banner").observe(getViewLifecycleOwner(), listObserver);

        // Retry reloads columns into the same status view; the results reach the grid only through
        // the columns observer registered in the else branch.
        mbind.statusView.setOnRetryGetDataListener(new RetryCallback() {
            @Override
            public void refresh() {
                findViewModel.loadColumns(mbind.statusView);
            }
        });
        // Use the stored discovery items when present, otherwise load and store them
        if (!StringUtils.isEmpty(FeatureSwitch.getFindItems())) {
            ArrayList<FindBean> findItems = FeatureSwitch.getFindItems();
            initFindData(findItems);
        } else {
            findViewModel.columns.observe(this, new Observer<ArrayList<FindBean>>() {
                @Override
                public void onChanged(ArrayList<FindBean> findBeans) {
                    // Items are filtered in place before rendering, so the adapter sees only the
                    // filtered list.
                    FeatureSwitch.filterFindItems(findBeans);
                    initFindData(findBeans);
                }
            });
            findViewModel.loadColumns(mbind.statusView);
        }
    }

    private void initTitleBar() {
        mbind.titleBar
                .setTitle(getString(R.string.find_title))
                .build();
    }

    /**
     * Renders the grid, or an empty state when there are no items; each call builds a new adapter
     * that replaces the previous one.
     */
    private void initFindData(ArrayList<FindBean> items) {
        if (StringUtils.isEmpty(items)) {
            return;
        }
        // Only open_account entries get the repository, which their clicks need to look up trade
        // addresses through this fragment's callbacks.
        for (FindBean bean : items) {
            if ("open_account".equals(bean.getJump_type())) {
                bean.setTraderAddressPresenter(traderAddressPresenter);
            }
        }

        if (StringUtils2.isListEmpty(items)) {
            // An empty list hides both the grid and its container and switches the status view to
            // state 3 instead of success.
            mbind.statusView.showState(3);
            mbind.findRecyclerView.setVisibility(View.GONE);
            mbind.listContainer.setVisibility(View.GONE);
            return;
        }
        mbind.statusView.showSuccess();
        mbind.findRecyclerView.setVisibility(View.VISIBLE);
        mbind.listContainer.setVisibility(View.VISIBLE);
        FindAdapter findAdapter = new FindAdapter(getContext(), items,generalDetailsModel);
        mbind.findRecyclerView.setAdapter(findAdapter);
    }

    /**
     * Loop and indicator dots depend on the page count. One banner gives setCanLoop(false) and no
     * dots; three banners loop, show dots and turn every 3000 ms.
     */
    private void setBannerData(List<BannerBean> bannerBeans) {
        mbind.findBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerNetCircleImageHolder createHolder(View itemView) {
                        return new BannerNetCircleImageHolder(itemView,getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_circle_image;
                    }
                },
                bannerBeans)
                .setPageIndicator(new int[]{R.drawable.shape_banner_indicator_gray_dot, R.drawable.shape_banner_indicator_white_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(bannerBeans.size() != 1)
                .setPointViewVisible(bannerBeans.size() != 1)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same list that was passed to setPages; each
                        // tapped bean gets the repository before navigation.
                        BannerBean bean = bannerBeans.get(position);
                        bean.setTraderAddressPresenter(traderAddressPresenter);
                        JumpNavigator.jumpFromBanner(getActivity(), bean,generalDetailsModel);
                    }
                });
        // Turning starts only with two or more pages, because a single page has nothing to scroll
        // to.
        if (!StringUtils2.isListEmpty(bannerBeans) && bannerBeans.size() > 1) {
            mbind.findBanner.startTurning(3000);
        }

        isBannerPolling = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the 3000 ms turning that onStop paused, once banner data has been set up.
        if (isBannerPolling) {
            mbind.findBanner.startTurning(3000);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (isBannerPolling) {
            mbind.findBanner.stopTurning();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks the screen only when the fragment becomes visible, which covers tab switches
        // after the tracking done in initView.
        if (!hidden) {
            SensorsDataAPI.sharedInstance().trackViewScreen(FindFragment.this);
        }
    }


    /**
     * Trade address lists are not used on this screen.
     */
    @Override
    public void getTradeAddress(List<TradeAddressbBean> tradeAddressAdapters) {

    }

    @Override
    public void getTradeUrl(List<VendorBean> vendors, int position) {
        // Hands the vendor list and the chosen index to the navigator, which opens that vendor
        // from the hosting activity.
        JumpNavigator.openVendor(vendors, position, getActivity());
    }

    public void getOnlineVendorsInfo(List<VendorBean> vendorInfos) {

    }

    @Override
    public void getRFLoginUrl(String url) {

    }
}
