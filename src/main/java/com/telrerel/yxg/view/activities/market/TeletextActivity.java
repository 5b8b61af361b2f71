/*
 * Abstract detail screen that fills every pager slot with a TeletextPagerFragment, hides ll_more,
 * and keeps ll_add_optional visible after the base class updates the HK bottom menu. It routes
 * search clicks to NewSearchActivity.startFromTeletext and delayed-quote clicks to
 * AppUtil.showSubscribeDialog.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextPagerFragment;

public abstract class TeletextActivity extends AbsCommonDetailActivity {
    /**
     * Becomes true once a non-option warrant for which isTurbine or isUshikuma holds reports a
     * relative symbol, and never goes back to false.
     */
    private boolean hasWarrantFlag = false;


    @Override
    protected void onDelayQuoteClicked(View view) {
        AppUtil.showSubscribeDialog(this,view);
    }

    @Override
    public void onSearchClicked(View view) {
        NewSearchActivity.startFromTeletext(this);

    }

    /**
     * The index is ignored; each page gets its own new TeletextPagerFragment.
     */
    @Override
    protected Fragment createFragment(int index) {
        return new TeletextPagerFragment();
    }

    @Override
    protected void onBottomMenuClicked(View view, int index) {

    }

    @Override
    protected void initChildView() {
        ll_more.setVisibility(View.GONE);
    }

    @Override
    protected void initChildData() {

    }


    @Override
    protected void updateHKStockBottomMenuState(BaseStock baseStock) {
        super.updateHKStockBottomMenuState(baseStock);
        ll_add_optional.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleRelativeWarrantOption(RelativeWarrantOption warrantOption) {

        // Sends a local broadcast with "arg" set to isOption and "arg1" set to hasRelativeSymbol;
        // nothing is sent for a null option.
        if(warrantOption!=null) {
            Intent intent = new Intent("action.CHECK_WARRANT_OPTION_STATE");
            intent.putExtra("arg", warrantOption.isOption());
            intent.putExtra("arg1",warrantOption.hasRelativeSymbol());
            AppUtil.sendLocalBroadcast(this,intent);
        }

        // The flag is updated on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (warrantOption != null && (!warrantOption.isOption())) {
                    if(warrantOption.isTurbine() || warrantOption.isUshikuma()) {
                        hasWarrantFlag = hasWarrantFlag || warrantOption.hasRelativeSymbol();
                    }
                }


            }
        });
    }
}
