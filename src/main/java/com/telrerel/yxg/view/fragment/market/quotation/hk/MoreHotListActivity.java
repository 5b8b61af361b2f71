/*
 * Hosts a single MoreHotStockQuoteFragment for one hot-list section. start packs the section info
 * and a what value into the intent. initContentView reads them back, sets the title, and hands the
 * section type and the what value to the fragment as its "type" and "what" arguments.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import java.io.Serializable;

public class MoreHotListActivity extends AppBaseActivity {

    private int mHotType;
    private int mMarketId;

    public static void start(Context context, SectionLayout.SectionInfo sectionInfo, int what) {
        Intent intent = new Intent(context, MoreHotListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", sectionInfo);
        bundle.putInt("what", what);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initContentView(View view) {
        mSearchView.setVisibility(View.VISIBLE);
        readBundle();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mHotType);
        bundle.putInt("what", mMarketId);
        MoreHotStockQuoteFragment fragment = new MoreHotStockQuoteFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss adds the fragment even after the activity state is saved, but
        // such a transaction is not kept if that state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.empty_root_layout_id, fragment)
                .commitAllowingStateLoss();

    }

    private void readBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, mHotType and mMarketId keep their default of 0.
        if (bundle != null) {
            mMarketId = bundle.getInt("what");
            Serializable serializable = bundle.getSerializable("object");
            // The title is replaced only when the section has a non-empty one, and the type is
            // read only from a SectionInfo.
            if (serializable != null && serializable instanceof SectionLayout.SectionInfo) {
                SectionLayout.SectionInfo sectionInfo = (SectionLayout.SectionInfo) serializable;
                if (!TextUtils.isEmpty(sectionInfo.title)) {
                    setTitle(sectionInfo.title);
                }
                mHotType = sectionInfo.getType();
            }
        }
    }

    @Override
    public int getContentLayoutResource() {
        return R.layout.activity_empty;
    }

    @Override
    public void initContentData() {
    }
}
