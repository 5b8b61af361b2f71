/*
 * Hosts one ranking-list fragment, picking the ranking field from the section that opened it. The
 * field travels as a Serializable extra, getField reads it back, and initContentView hands it to
 * the fragment built by the overridable factory methods.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.view.fragment.market.quotation.hk.AbsListStockQuoteFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreRankingStockQuoteFragment;
import com.telrerel.yxg.view.widget.market.SectionLayout;

/**
 * 更多ranking list
 */
public class MoreRankingListActivity extends AppBaseActivity {

    public static void start(Context context, SectionLayout.SectionInfo sectionInfo) {
        Intent intent = new Intent(context, MoreRankingListActivity.class);
        // The new-task flag lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        Field field = RankingStock.getField(sectionInfo.getType());
        bundle.putString("title", sectionInfo.title);
        bundle.putSerializable("object", field);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initContentView(View view) {
        mSearchView.setVisibility(View.VISIBLE);
        AbsListStockQuoteFragment listStockQuoteFragment = createListStockQuoteFragment();
        listStockQuoteFragment.setArguments(createListStockQuoteFragmentBundle());
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.empty_root_layout_id, listStockQuoteFragment).commitAllowingStateLoss();
    }

    protected AbsListStockQuoteFragment createListStockQuoteFragment() {
        return new MoreRankingStockQuoteFragment();
    }

    protected Bundle createListStockQuoteFragmentBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", getField());//ranking list
        return bundle;
    }

    /**
     * Falls back to a new Field(2, 1) when there are no extras or the extra holds no field.
     */
    protected Field getField() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Field field = (Field) bundle.getSerializable("object");
            if (field == null) {
                return new Field(2, 1);
            } else {
                return field;
            }
        } else {
            return new Field(2, 1);
        }
    }

    @Override
    protected void initContentData() {

    }
}
