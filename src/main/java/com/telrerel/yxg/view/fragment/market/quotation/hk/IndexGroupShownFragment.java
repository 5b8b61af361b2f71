/*
 * Shows a vertical list of indexes for one group, built from the fragment arguments and wired to
 * the host context for index selection and item callbacks. onAttach captures the host as both
 * listeners, initLayout finds the list view, and initData builds the adapter on that view.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IndexSelector;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.view.adapter.market.quotation.IndexAddAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

public class IndexGroupShownFragment extends DzBaseFragment {
    private IndexSelector mIndexProvider;
    private ItemSelectedCallback<Index> mCallback;
    private RecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast is tried on its own, so a host implementing only one interface still supplies
        // that one. A host implementing neither leaves both fields null, and null is what the
        // adapter receives.
        try {
            mIndexProvider = (IndexSelector) context;
        } catch (Exception e) {
            mIndexProvider = null;
        }

        try {
            mCallback = (ItemSelectedCallback<Index>) context;
        } catch (Exception e) {
            mCallback = null;
        }
    }

    @Override
    public void initLayout(View view) {
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the list gets neither a layout manager nor an adapter and stays blank.
        if (bundle != null) {
            String title = bundle.getString("type");
            // A missing "arg" value falls back to market id 1.
            int marketId = bundle.getInt("arg", 1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            IndexAddAdapter adapter = new IndexAddAdapter(getContext(), title, marketId, mIndexProvider, mCallback);

            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_index_group_shown;
    }

}
