/*
 * Hosts four pager fragments of connect-scheme stock lists behind an underlined tab header. The
 * start methods pass the initial tab under "arg" and may pass a title. `readBundle` stores both
 * before the superclass sets up the views, and `initContentView` builds the fragments, the pager
 * and the header. A page change moves the header selection and tells the newly shown fragment it
 * is visible.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.databinding.LinearFrameBinding;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HSHKPagerFragment;
import com.telrerel.yxg.view.widget.market.HshkUnderlineTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股(沪港通，深港通)页面
 */

public class HSHKStockActivity extends AppBaseActivity {
    /**
     * The list index of each fragment equals both its tab position and the "type" value in its
     * arguments, from 0 to 3.
     */
    private List<HSHKPagerFragment> mFragments = new ArrayList<>(4);
    private ViewPager mViewPager;

    private HshkUnderlineTabView mTitleHandler;
    private MarketAdapter mAdapter;
    private int mPosition = 0;
    private String mTitle;

    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * The position is read back by `readBundle` as the tab the header starts on.
     */
    public static void start(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg", position);
        start(context, true, bundle, HSHKStockActivity.class);
    }

    public static void start(Context packageContext, boolean checkLogin, Bundle bundle,
                             Class<?> cls) {

        Intent intent = new Intent(packageContext, cls);
        intent.putExtras(bundle);
        if (!(packageContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        packageContext.startActivity(intent);
    }

    @Override
    protected void initView(LinearFrameBinding frameBinding) {
        // Extras are read before the superclass initialisation, so `mPosition` and `mTitle` are
        // set before any setup it runs.
        readBundle(getIntent().getExtras());
        super.initView(frameBinding);
    }

    protected void readBundle(Bundle bundle) {
        if (bundle != null) {
            // Missing extras leave the first tab selected and no custom title.
            mPosition = bundle.getInt("arg", 0);
            mTitle = bundle.getString("title");
        }
    }

    @Override
    protected void initContentView(View parent) {
        mSearchView.setVisibility(View.VISIBLE);
        mViewPager = parent.findViewById(R.id.view_pager_id);
        mFragments.add(createFragment(R.string.hk_sh, 0, IndexStockConstants.shHkStock04));
        mFragments.add(createFragment(R.string.hk_sz, 1, IndexStockConstants.szHkStock04));
        TouchInterceptState.isTouchAllowed();
        mFragments.add(createFragment(R.string.sh_hk, 2, IndexStockConstants.shHkStock05));
        mFragments.add(createFragment(R.string.sz_hk, 3, IndexStockConstants.szHkStock05));
        mAdapter = new MarketAdapter(getSupportFragmentManager(), mFragments);
        // A limit of 4 keeps every other page in memory, so swiping never recreates these
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);

        // The header starts on `mPosition` and gets a reference to the pager through its
        // `viewPager` field.
        mTitleHandler = new HshkUnderlineTabView(parent, mPosition);
        mTitleHandler.viewPager = mViewPager;
    }

    @Override
    protected void initContentData() {
        // A title passed in the extras takes priority over the default string.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        } else {
            TouchInterceptState.isTouchAllowed();
            setTitle(R.string.hs_hk);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The fragment is fetched by the same index as the page, which relies on the list
                // order matching the tabs.
                mTitleHandler.selectItem(position);
                HSHKPagerFragment fragment = mFragments.get(position);
                if (fragment != null) {
                    fragment.onFragmentShown();
                }
            }
        });
    }

    private HSHKPagerFragment createFragment(int titleRes, int type, SimpleStock stock) {
        HSHKPagerFragment fragment = new HSHKPagerFragment();
        fragment.setArguments(createBundle(getString(titleRes), type, stock));
        return fragment;
    }

    /**
     * Each fragment receives its title, type and index stock under "title", "type" and "object".
     */
    private Bundle createBundle(String title, int type, SimpleStock stock) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putSerializable("object", stock);
        return bundle;
    }

    @Override
    protected int getContentLayoutResource() {
        // This layout must contain `view_pager_id`, which `initContentView` looks up.
        return R.layout.activity_market_hshk;
    }


}
