/*
 * Shows the market screen's three tabs (自选, 行情 and 交易) by swapping child fragments inside one
 * container, based on feature switches and the trade login state. initView registers the app
 * foreground/background callback and the click listeners, pads the title bar if asked, and then
 * accessHandle picks which tabs to show and selects the first enabled one. Every tab switch goes
 * through setSelect: it hides each child that exists, then changeFragment adds the chosen child on
 * first use or shows it again, and restyles the labels. Trade broadcasts and the foreground
 * callback call setSelect(2) again, so the 交易 tab swaps between its logged-in and not-logged-in
 * children.
 */
package com.telrerel.yxg.view.fragment.home;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.OptionalStockBaseBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.form.BindAccountForm;
import com.telrerel.yxg.utils.AppMonitor;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.fragment.market.optional.OptionalStockFragment;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.util.TradeMarketDialogUtils;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.viewmodel.home.BannerViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

@SensorsDataFragmentTitle(title = "市场")
public class MarketFragment extends BaseFragment<OptionalStockBaseBinding> {
    /**
     * Each child fragment is created only on first selection and kept here. A field is assigned
     * only while it is null, so each child is added to content_fl at most once and is then only
     * hidden or shown.
     */
    private OptionalStockFragment mOptionalStockFragment;
    private QuotationOptionBaseFragment quotationOptionBaseFragment;
    private TradeNotLoginFragment tradeNotLoginFragment;
    private TradeMainFragment tradeFragment;
    private BroadcastRegister mLoginRegister;
    /**
     * Index last passed to setSelect: 0 is 自选, 1 is 行情 and 2 is 交易. The broadcast receiver and the
     * foreground callback check it so they refresh the trade tab only while it is the selected
     * one.
     */
    private int currentPage;
    private boolean showEdit = false;
    private BannerViewModel adViewModel;

    /**
     * 是否为标题栏预留状态栏高度
     */
    private boolean isAdjust = true;

    @Override
    protected void initView(OptionalStockBaseBinding optionalStockBaseBinding) {
        // Registered first so trade expiry is checked on every later foreground event. onDestroy
        // unregisters it.
        AppMonitor.get().register(callback);
        initListener();
        if (isAdjust) {
            initTitleBar();
        }
        accessHandle();
        // Runs bindAccount on each user data emission, so the trade account is re-bound whenever
        // the app user changes while a trade session exists.
        UserConfig.getInstance().userLiveData.observe(this, result ->
                bindAccount());
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    /**
     * 处理权限
     */
    private void accessHandle() {
        // The view model is created here for every switch combination because onHiddenChanged uses
        // it even when the trade tab is off. The branches select the first enabled tab. For
        // example, with 自选 off, 行情 on and 交易 on, tabs 1 and 2 become visible, tab 0 is gone and
        // setSelect(1) runs. With all three switches off, no tab is selected and the container
        // stays empty.
        adViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_optional)) {
            mbind.optionalStockTv.setVisibility(View.VISIBLE);
            if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_price)) {
                mbind.optionalMarketTv.setVisibility(View.VISIBLE);
            }
            if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_trade)) {
                mbind.optionalTradeTv.setVisibility(View.VISIBLE);
                // Trading-notice banners and trade login broadcasts are wired only in branches
                // where the 交易 switch is on. Each branch wires them at most once per initView.
                adViewModel.loadBanners("market_trading_notice").observe(this, adObserver);
                registerLocalBroadcast();
            }
            setSelect(0);
        } else if (!FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_optional) && FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_price)) {
            mbind.optionalMarketTv.setVisibility(View.VISIBLE);
            mbind.optionalStockTv.setVisibility(View.GONE);
            if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_trade)) {
                mbind.optionalTradeTv.setVisibility(View.VISIBLE);
                adViewModel.loadBanners("market_trading_notice").observe(this, adObserver);
                registerLocalBroadcast();
            }
            setSelect(1);
        } else if (!FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_optional) && !FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_price) && FeatureSwitch.isEnabled(FeatureSwitch.Feature.yxg_market_trade)) {
            mbind.optionalTradeTv.setVisibility(View.VISIBLE);
            mbind.optionalMarketTv.setVisibility(View.GONE);
            mbind.optionalStockTv.setVisibility(View.GONE);
            adViewModel.loadBanners("market_trading_notice").observe(this, adObserver);
            registerLocalBroadcast();
            setSelect(2);
        }
    }

    /**
     * 是否需要調整標題欄
     */
    public void setIsNeedAdjustTitleBar(boolean isNeedAdjust) {
        this.isAdjust = isNeedAdjust;
    }

    private void initTitleBar() {
        // 状态栏安全距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.titleLayout.getLayoutParams();
        // Uses the status bar height as the top margin so the title row is not drawn under the
        // status bar. The cast requires the title layout's parent to be a LinearLayout.
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        mbind.titleLayout.setLayoutParams(layoutParams);
    }

    public void initListener() {
        SensorsTracker.getInstance().trackClickWithTitle(mbind.optionalStockTv, "自选", "自选");
        mbind.optionalStockTv.setOnClickListener(this::processClick);
        mbind.optionalMarketTv.setOnClickListener(this::processClick);
        mbind.optionalTradeTv.setOnClickListener(this::processClick);
        mbind.searchIv.setOnClickListener(this::processClick);
    }

    /**
     * Rebuilds the label from its plain text, so spans from an earlier call are dropped. It then
     * applies a size (sp converted to px), a color and bold across the whole text. The selected
     * tab gets 24sp in the title color and the other tabs get 15sp in the assist color.
     */
    private void setBottomAlignment(TextView textView, int textSize, int textColor) {
        String s = textView.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(textSize));
        spannableString.setSpan(sizeSpan, 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(colorSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, String.valueOf(s).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Dispatches on the clicked view's id. Tab clicks go through setSelect and search opens the
     * search screen. Every click, including unknown ids, is still reported to the auto-track
     * helper at the end.
     */
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv:
                SensorsTracker.getInstance().trackClickWithTitle(v, "市场", "搜索");
                NewSearchActivity.start(getActivity());
                break;
            case R.id.optional_stock_tv:
                setSelect(0);
                SensorsTracker.getInstance().trackClickWithTitle(v, "自选", "自选");
                break;
            case R.id.optional_market_tv:
                SensorsTracker.getInstance().trackClickWithTitle(v, "行情", "行情");
                setSelect(1);
                break;
            case R.id.optional_trade_tv:
                setSelect(2);
                SensorsTracker.getInstance().trackClickWithTitle(v, "交易", "交易");
                break;
            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds one transaction that hides every existing child and then adds or shows the chosen
     * one, so exactly one child is visible after the commit. commitAllowingStateLoss lets this run
     * from delayed handlers after the state has been saved without throwing.
     */
    private void setSelect(int i) {
        currentPage = i;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        // An index outside 0–2 only hides the children, leaving the container empty and the labels
        // unchanged.
        if (i == 0 || i == 1 || i == 2) {
            changeFragment(transaction, i);
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mOptionalStockFragment != null) {
            transaction.hide(mOptionalStockFragment);
        }
        if (quotationOptionBaseFragment != null) {
            transaction.hide(quotationOptionBaseFragment);
        }
        if (tradeNotLoginFragment != null) {
            transaction.hide(tradeNotLoginFragment);
        }
        if (tradeFragment != null) {
            transaction.hide(tradeFragment);
        }
    }

    /**
     * The child is added on first selection, after which the same instance is shown. resetTabState
     * runs first, and changeTabState in each case then sets the final style of all three labels.
     */
    private void changeFragment(FragmentTransaction transaction, int i) {
        resetTabState();
        switch (i) {
            case 0:
                if (mOptionalStockFragment == null) {
                    mOptionalStockFragment = new OptionalStockFragment();
                    transaction.add(R.id.content_fl, mOptionalStockFragment);
                } else {
                    transaction.show(mOptionalStockFragment);
                }
                changeTabState(i);
                mbind.searchIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (quotationOptionBaseFragment == null) {
                    quotationOptionBaseFragment = new QuotationOptionBaseFragment();
                    transaction.add(R.id.content_fl, quotationOptionBaseFragment);
                } else {
                    transaction.show(quotationOptionBaseFragment);
                }
                changeTabState(i);
                mbind.searchIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The login state is read on every selection, so calling setSelect(2) again after
                // login or logout swaps which trade child is shown. The other trade child stays
                // attached but hidden.
                if (TradeAccountCache.isLoggedIn()) {
                    if (tradeFragment == null) {
                        tradeFragment = new TradeMainFragment();
                        transaction.add(R.id.content_fl, tradeFragment);
                    } else {
                        transaction.show(tradeFragment);
                    }
                } else {
                    if (tradeNotLoginFragment == null) {
                        tradeNotLoginFragment = new TradeNotLoginFragment();
                        transaction.add(R.id.content_fl, tradeNotLoginFragment);
                    } else {
                        transaction.show(tradeNotLoginFragment);
                    }
                }
                // The search icon is hidden only on the trade tab. Tabs 0 and 1 show it again.
                mbind.searchIv.setVisibility(View.GONE);
                changeTabState(i);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the label at index i the 24sp title style and the other two labels the 15sp assist
     * style.
     */
    private void changeTabState(int i) {
        switch (i) {
            case 0:
                setBottomAlignment(mbind.optionalStockTv, 24, AppContext.getContext().getResources().getColor(R.color.color_title_text));
                setBottomAlignment(mbind.optionalMarketTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.optionalTradeTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                break;
            case 1:
                setBottomAlignment(mbind.optionalMarketTv, 24, AppContext.getContext().getResources().getColor(R.color.color_title_text));
                setBottomAlignment(mbind.optionalStockTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.optionalTradeTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                break;
            case 2:
                setBottomAlignment(mbind.optionalMarketTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.optionalStockTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
                setBottomAlignment(mbind.optionalTradeTv, 24, AppContext.getContext().getResources().getColor(R.color.color_title_text));
                break;
            default:
                break;
        }
    }

    /**
     * Styles only the 自选 and 行情 labels. The changeTabState call that follows in changeFragment
     * sets all three labels for indices 0–2.
     */
    private void resetTabState() {
        setBottomAlignment(mbind.optionalStockTv, 24, AppContext.getContext().getResources().getColor(R.color.color_title_text));
        setBottomAlignment(mbind.optionalMarketTv, 15, AppContext.getContext().getResources().getColor(R.color.color_assist));
    }

    @Override
    public void lazyload() {
    }

    /**
     * Each time this fragment becomes visible, the trading-notice banners reload, so their dialog
     * can appear again. The flag is forwarded to the quotation child while it is the shown tab,
     * because hiding a parent does not call onHiddenChanged on its children.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // adViewModel is assigned in accessHandle during initView, so it is set whenever this
            // runs after the view is built. Banners reload on every show, whichever feature
            // switches are on.
            adViewModel.loadBanners("market_trading_notice").observe(this, adObserver);
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
        if (quotationOptionBaseFragment != null && !quotationOptionBaseFragment.isHidden()) {
            quotationOptionBaseFragment.onHiddenChanged(hidden);
        }
    }

    private void registerLocalBroadcast() {
        // Handles four local trade actions. Each one re-runs setSelect(2) on the main handler
        // after 100 ms. A login success first binds the account and then jumps to the trade tab
        // from any tab. A logout refreshes the tab only if it is already selected. A completed
        // order always jumps to the tab. A dropped connection shows a toast, marks the trade
        // session as logged out and then shows the not-logged-in child.
        mLoginRegister = BroadcastRegister.registerLocal(getActivity(), (context, intent) -> {
            if ("trade_login.success".equals(intent.getAction())) {
                bindAccount();
                AppContext.getMainHandler().postDelayed(() -> {
                    setSelect(2);
                }, 100);
            } else if ("trade_login.exit".equals(intent.getAction())) {
                if (currentPage == 2) {
                    AppContext.getMainHandler().postDelayed(() -> {
                        setSelect(2);
                    }, 100);
                }
            } else if ("trade_order.done".equals(intent.getAction())) {
                AppContext.getMainHandler().postDelayed(() -> {
                    setSelect(2);
                }, 100);
            } else if ("trade_account_step_line".equals(intent.getAction())) {
                ToastUtils.showCenterToast("本地多客户端登录或者网络故障导致连接已经断开，请重新登录");
                TradeAccountCache.setLoggedIn(false);
                AppContext.getMainHandler().postDelayed(() -> {
                    setSelect(2);
                }, 100);
            }
        }, "trade_login.success", "trade_login.exit", "trade_order.done", "trade_account_step_line");
    }

    /**
     * 绑定交易账户
     */
    private void bindAccount() {
        // Runs only when both the app user and the trade account are logged in. It posts the trade
        // account name as JSON to the bind endpoint. The response callback is empty, so the result
        // has no effect on this screen.
        if (UserConfig.getInstance().isLoggedIn() && TradeAccountCache.isLoggedIn()) {
            BindAccountForm bindAccountForm = new BindAccountForm();
            bindAccountForm.setTradeCode(TradeAccountCache.getAccountName());
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url = "/api/v2/uc/relation/bind/trade";
            requestBuilder.params(bindAccountForm, "application/json").build().post().execute(object -> {
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    /**
     * The two callbacks together expire a trade session by time spent away. onAppBackground stamps
     * the current time, and onAppForeground logs out and clears the password once the gap exceeds
     * cacheExpireMillis. For example, with an expiry of 300000 ms and a return 400000 ms after
     * going to the background, 400000 > 300000, so the session is dropped and the trade tab is
     * refreshed if it is the selected one.
     */
    AppMonitor.Callback callback = new AppMonitor.Callback() {
        @Override
        public void onAppUIDestroyed() {
        }

        @Override
        public void onAppForeground() {
            appIsForeground = true;
            if (TradeAccountCache.isLoggedIn() && ((System.currentTimeMillis() - TradeAccountCache.getLastLoginTime()) > TradeAccountCache.cacheExpireMillis)) {
                TradeAccountCache.setLoggedIn(false);
                TradeAccountCache.clearPassword();
                if (currentPage == 2) {
                    setSelect(2);
                }
            }
        }

        @Override
        public void onAppBackground() {
            appIsForeground = false;
            if (TradeAccountCache.isLoggedIn()) {
                TradeAccountCache.setLastLoginTime(System.currentTimeMillis());
            }
        }
    };

    /**
     * Static, so it is shared across all instances. It holds the last foreground or background
     * state reported through this fragment's callback.
     */
    public static boolean appIsForeground = true;

    /**
     * Shows the trading-market dialog only for a non-empty banner list. A null or empty result
     * does nothing.
     */
    Observer<List<BannerBean>> adObserver = adBeans -> {
        if (adBeans != null && adBeans.size() > 0) {
            TradeMarketDialogUtils.showTradeMarketDialog(getActivity(), adBeans);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLoginRegister stays null when the 交易 switch was off, because only then is
        // registerLocalBroadcast never called.
        if (mLoginRegister != null) {
            mLoginRegister.unregisterLocal();
        }
        AppMonitor.get().unRegister(callback);
    }
}
