/*
 * Shows the trade tab to users who are not logged in to a broker: a list of brokers, a banner and
 * an open-account button that leads to MoreVendorsActivity. initView binds the views, prepares the
 * article-detail view model used by banner jumps, builds the broker list, then calls initData.
 * initData creates the address repository and the banner view model and calls getVendorsTrade,
 * which runs again each time the fragment is unhidden. Broker addresses come back through
 * getTradeAddress, which fills the adapter or shows an empty state. Banner results reach
 * bannerObserver, which stores the list and builds the carousel shortly after; onResume and onStop
 * start and stop its rotation.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TradeUrlCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.BannerRecyclerStatusBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.market.MoreVendorsActivity;
import com.telrerel.yxg.view.adapter.market.quotation.VendorChooseAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.util.TradeMarketDialogUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 交易页面未开户的界面
 *
 */
@SensorsDataFragmentTitle(title = "交易")
public class TradeNotLoginFragment extends BaseFragment<BannerRecyclerStatusBinding> implements TradeUrlCallback {
    
    /**
     * These three views are assigned from the binding in initView and are null before it runs.
     */
    RecyclerView recyclerView;
    TextView btn_open_account;
    ConvenientBanner convenientBanner;
    
    private TradeAddressRepository traderAddressPresenter;
    private StatusViewManager statusViewManager;
    private VendorChooseAdapter vendorsChooseAdapter;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    // ad
    private BannerViewModel adViewModel;
    /**
     * Holds the last non-empty banner list. initBanner, the banner click handler, onResume and
     * onStop all read it; an empty update hides the banner but leaves this list as it was.
     */
    private List<BannerBean> bannerList;

    Observer<List<BannerBean>> bannerObserver = new Observer<List<BannerBean>>() {
        @Override
        public void onChanged(List<BannerBean> list) {
            // A null or empty list only hides the carousel; the pages built earlier are not
            // replaced.
            if (list != null && list.size() > 0) {
                bannerList = list;
                convenientBanner.setVisibility(View.VISIBLE);
                scheduleInitBanner();
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }

        private void scheduleInitBanner() {
            // Runs initBanner 100 ms later on AppContext's handler, so the carousel is built from
            // whatever bannerList holds at that moment.
            AppContext.getHandler().postDelayed(() -> {
                initBanner();
            }, 100);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_not_login;
    }
    
    @Override
    protected void initView(BannerRecyclerStatusBinding mbind) {
        statusViewManager = new StatusViewManager(getActivity(), this.mbind.recyclerView);
        btn_open_account = this.mbind.titleView;
        convenientBanner = this.mbind.banner;
        recyclerView = this.mbind.recyclerView;
        // Scoped to this fragment. Its detailListener forwards each general-details result to
        // JumpNavigator, and banner clicks pass this model to jumpFromBanner so their results
        // arrive here.
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailCallbackViewModel.class);
        generalDetailsModel.detailListener = new GeneralDetailsCallback() {
            @Override
            public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
                JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
            }
        };
        btn_open_account.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), MoreVendorsActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initRecyclerView();
        // initRecyclerView runs first, so vendorsChooseAdapter already exists when the first
        // broker list arrives in getTradeAddress.
        initData();
    }

    private void initBanner() {
        // Loop mode and the page dots follow the list size: with 1 banner both are off, and with 3
        // both are on. The same values are set again after startTurning, with the test written as
        // size > 1.
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerNetCircleImageHolder(itemView, getContext());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_circle_image;
                    }
                }, bannerList)
                .setPageIndicator(new int[]{ R.drawable.gray_dot, R.drawable.white_dot })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(!(bannerList.size() == 1))
                .setPointViewVisible(!(bannerList.size() == 1))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes into bannerList as it stands at click time.
                        BannerBean bannerBean = bannerList.get(position);
                        JumpNavigator.jumpFromBanner(getActivity(), bannerBean, generalDetailsModel);
                    }
                });
        // Rotates the pages every 3000 ms; onResume and onStop restart and stop the rotation
        // later.
        convenientBanner.startTurning(3000);
        convenientBanner.setCanLoop(bannerList.size() > 1);
        convenientBanner.setPointViewVisible(bannerList.size() > 1);
        convenientBanner.notifyDataSetChanged();
    }


    @Override
    public void lazyload() {

    }

    public void initData() {
        traderAddressPresenter = new TradeAddressRepository(getActivity(), this);
        // ViewModelProvider(this) hands back the same BannerViewModel for this fragment on each
        // call.
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        getVendorsTrade();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the broker list and banners are requested
        // again.
        if (!hidden) {
            getVendorsTrade();
        }
    }
    
    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The layout manager is built with the application context and stacks the broker rows
        // vertically.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext().getApplicationContext());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        recyclerView.setNestedScrollingEnabled(false);//禁止recyclerView滑动
        vendorsChooseAdapter = new VendorChooseAdapter(getActivity());
        recyclerView.setAdapter(vendorsChooseAdapter);
        vendorsChooseAdapter.listener = new VendorChooseAdapter.OnVendorClickListener() {
            @Override
            public void onVendorClick(TradeAddressbBean bean) {
                // The web URL depends on the broker code. With buy URL U: "dgzq" gives "U?code=",
                // "xsd" gives U plus the Tool parameters plus "&symbol=", "dycy" gives U plus its
                // parameters plus "#!/hqjyh5/index", and "cczq" gives U alone. "rfzq" opens the
                // native login screen instead of a web page.
                if (bean == null) return;
                String url = "";
                if (bean.getCode().equals("dgzq")) {
                    url = bean.getBuy_url() + "?code=";
                } else if (bean.getCode().equals("xsd")) {
                    String phone_no = "";
                    if (UserConfig.getInstance().getUser() != null) {
                        phone_no = UserConfig.getInstance().getUser().getMobile();
                    }
                    String xsdParameters = Tool.getXSDParameters(getContext());
                    url = bean.getBuy_url() + xsdParameters + "&symbol=";
                } else if (bean.getCode().equals("dycy")) {
                    String dycyParameters = Tool.getDYCYParameters(getContext());
                    url = bean.getBuy_url() + dycyParameters + "#!/hqjyh5/index";
                } else if (bean.getCode().equals("rfzq")) {
                    TradeLoginActivity.start(getActivity());
                    return;
                } else if (bean.getCode().equals("cczq")) {
                    url = bean.getBuy_url();
                }
                // An unknown code leaves url empty, so the click does nothing.
                if (StringUtils.isEmpty(url)) return;
                WebActivity.startTraderWeb(getActivity(), bean.getCode(), 1, url, bean.getName(), "", bean.getBuy_url());
            }
        };
    }
    
    /**
     * 获取当前支持的券商和对应的广告
     */
    private void getVendorsTrade() {
        // The repository is created in initData; until then only the banner request is made. The
        // string "CA,HK" is passed as is.
        if (traderAddressPresenter != null) {
            traderAddressPresenter.loadTradeAddress("CA,HK", "", statusViewManager, this);
        }
        // The observer is bound to the lifecycle of this fragment's view.
        adViewModel.loadBanners("transaction_page_banner").observe(getViewLifecycleOwner(), bannerObserver);
    }
    
    /**
     * 开始广告页面的轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restarts rotation only when a banner list is held and the carousel is showing, which
        // matches the condition onStop uses to stop it.
        if (!StringUtils.isEmpty(bannerList) && convenientBanner.getVisibility() == View.VISIBLE) {
            convenientBanner.startTurning(3000);
        }
    }
    
    /**
     * 停止广告页面的轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!StringUtils.isEmpty(bannerList) && convenientBanner.getVisibility() == View.VISIBLE) {
            convenientBanner.stopTurning();
        }
    }
    
    /**
     * 获取可加载的券商信息
     *
     * @param TradeAddressbBean 券商地址
     */
    @Override
    public void getTradeAddress(List<TradeAddressbBean> TradeAddressbBean) {
        // An empty broker list hides the open-account button and shows the status view in state 3.
        // A non-empty list reverses both and fills the adapter, but only once the adapter exists.
        if (StringUtils.isEmpty(TradeAddressbBean)) {
            btn_open_account.setVisibility(View.GONE);
            mbind.statusView.setVisibility(View.VISIBLE);
            mbind.statusView.showState(3);
        } else {
            if (vendorsChooseAdapter != null) {
                btn_open_account.setVisibility(View.VISIBLE);
                mbind.statusView.setVisibility(View.GONE);
                vendorsChooseAdapter.setItems(TradeAddressbBean);
            }
        }
    }
    
    /**
     * 获取广告信息
     *
     * @param bannerBean
     */
    public void getBannerInfo(List<BannerBean> bannerBean) {
    
    }
    
    public void getTradeMarke(List<BannerBean> bannerBean) {
        // Shows the trade-market dialog only for a non-null, non-empty list.
        if (bannerBean != null && bannerBean.size() > 0) {
            TradeMarketDialogUtils.showTradeMarketDialog(getActivity(), bannerBean);
        }
    }
    
    /**
     * This method and the two callback methods below do nothing in this fragment.
     */
    public void getOnlineVendorsInfo(List<VendorBean> bean) {
    
    }
    
    @Override
    public void getTradeUrl(List<VendorBean> bean, int code) {
    
    }
    
    @Override
    public void getRFLoginUrl(String token) {
    
    }
}
