/*
 * Hosts a single ranking fragment added into its layout container, under the ranking title and
 * with dark status-bar and navigation icons. The static start overloads build the intent from a
 * bundle and a target class.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.market.quotation.HKMarketRankingFragment;

public class RankingListActivity extends AppBaseActivity {

    public static void start(Context context){
        // Opens this screen with an empty bundle.
        start(context, false, new Bundle(), RankingListActivity.class);
    }

    public static void start(Context context, boolean finish, Bundle b, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(b);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void initContentView(View currentView) {
        setTitle(R.string.nav_hk_menu_ranking);
        // A new fragment is added each time this runs.
        HKMarketRankingFragment f = new HKMarketRankingFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.ranking_list_root_layout_id, f);
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // but the addition may then be lost on restore.
        ft.commitAllowingStateLoss();

        setTitle(R.string.nav_hk_menu_ranking);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_ranking_list;
    }

    /**
     * 修改状态栏
     */
    @Override
    public void initStatusBar() {
        // titleBarMarginTop moves the title layout below the status bar so that the two do not
        // overlap.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(findViewById(com.yxg.zms.prod.R.id.title_layout_id))
                .init();
    }
}
