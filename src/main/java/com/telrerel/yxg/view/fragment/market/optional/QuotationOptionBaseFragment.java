/*
 * Hosts the market screen as three titled tabs ("A股", "港股", "沪深港通") over a `ViewPager` whose pages
 * come from `QuotationOptionBaseAdapter`. `initView` builds the indicator and then the pager, and
 * both share `pageIndex`. A page switch sends hidden or visible state to the first two pages and a
 * titled click event to `SensorsTracker`. When this fragment itself is hidden or shown, it passes
 * that on to the current page if that page is an `OptionalMarketFragment` or a
 * `NewHkMarketFragment`.
 */
package com.telrerel.yxg.view.fragment.market.optional;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.QuotationOptionalBase;
import com.telrerel.yxg.view.adapter.market.optional.QuotationOptionBaseAdapter;
import com.telrerel.yxg.view.adapter.market.optional.StringTabAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.OptionalMarketFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHkMarketFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SensorsDataFragmentTitle(title = "行情")
public class QuotationOptionBaseFragment extends BaseFragment<QuotationOptionalBase> {

    private CommonNavigator commonNavigator;
    /**
     * Starts at 0 and is updated during scrolling to the left-most page on screen.
     * `onHiddenChanged` reads it to find the current page.
     */
    private int pageIndex;
    private QuotationOptionBaseAdapter quotationOptionBaseAdapter;
    /**
     * The order must match the adapter's pages, because the same index picks both the tab view and
     * the tracked title.
     */
    List<String> titles = Arrays.asList("A股" , "港股", "沪深港通");
    /**
     * Ensures the first tab's click event is sent only once.
     */
    private boolean isFirstLoad = true;

    @Override
    public void lazyload() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_quotation_option_base;
    }

    @Override
    protected void initView(QuotationOptionalBase binding) {
        initIndicator();
        initViewPager();
    }

    public void clickView() {
        if (isFirstLoad) {
            // The page listener is added after `setCurrentItem`, so the initial page fires no
            // `onPageSelected`. This call reports the first tab instead.
            SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(0), titles.get(0), titles.get(0));
            isFirstLoad = false;
        }
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        // Makes the tabs share the navigator's width.
        commonNavigator.setAdjustMode(true);
        StringTabAdapter commonNavigatorAdapter =
                new StringTabAdapter(titles, mbind.quotationViewPager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mbind.quotationIndicator.setNavigator(commonNavigator);
        // Highlights the starting tab before the bind, since no page event has fired yet.
        mbind.quotationIndicator.onPageSelected(pageIndex);
        ViewPagerHelper.bind(mbind.quotationIndicator, mbind.quotationViewPager);

        clickView();
    }

    private void initViewPager() {
        quotationOptionBaseAdapter = new QuotationOptionBaseAdapter(getChildFragmentManager());
        mbind.quotationViewPager.setAdapter(quotationOptionBaseAdapter);
        // A limit of 3 on each side keeps all three pages alive while switching.
        mbind.quotationViewPager.setOffscreenPageLimit(3);
        mbind.quotationViewPager.setCurrentItem(pageIndex);
        mbind.quotationViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 get visibility updates. Selecting 1, for example, hides page
                // 0 and shows page 1, while page 2 is never told.
                if(quotationOptionBaseAdapter != null && quotationOptionBaseAdapter.getCount() >= 2){
                    quotationOptionBaseAdapter.getItem(0).onHiddenChanged(position != 0);
                    quotationOptionBaseAdapter.getItem(1).onHiddenChanged(position != 1);
                }

                SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position)
                        , titles.get(position), titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

   /**
    * Only the two market fragment types get the forwarded state, and only the page at `pageIndex`
    * receives it.
    */
   @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
       if(quotationOptionBaseAdapter != null){
           Fragment fragment = quotationOptionBaseAdapter.getItem(pageIndex);
           if(fragment instanceof OptionalMarketFragment || fragment instanceof NewHkMarketFragment){
               fragment.onHiddenChanged(hidden);
           }
       }
    }
}
