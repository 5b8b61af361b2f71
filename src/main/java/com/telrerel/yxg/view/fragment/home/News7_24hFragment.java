/*
 * Shows a pull-to-refresh, load-more list of news items backed by a view model. lazyload obtains
 * the view model, feeds each list it emits into the base class's setListData, and asks for the
 * first page with an empty id. Load-more asks for the page after the last item's newsId, and
 * refresh starts again from the empty id. Only the initial load and the retry hook pass the view
 * manager; refresh and load-more pass null in its place.
 */
package com.telrerel.yxg.view.fragment.home;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.a.d_2;
import com.telrerel.yxg.d.bp;
import com.telrerel.yxg.e.d.b_2;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.view.adapter.d.c_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class News7_24hFragment extends SingleListFragment {
    /**
     * Assigned only in lazyload; the retry hook set up in initView reads it when it runs.
     */
    private b_2 homeViewModel;
    private c_2 mHomeSevenAdapter;
    private com.telrerel.yxg.utils.f.c_2 viewManager;

    @Override
    public com.telrerel.lib_common.ui.recycler.MultipleDataProvider getDataConverter() {
        return null;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public boolean needLoadmore() {
        return true;
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return this.mHomeSevenAdapter;
    }

    @Override
    public void noData() {
        this.viewManager.h();
    }

    @Override
    public void initView(com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        initRecycler();
        // The view manager wraps the refresh layout, and its retry hook is set just below.
        this.viewManager = new com.telrerel.yxg.utils.f.c_2(getContext(), binding.smartRefreshLayout);
        // Retrying reloads the first page with the same arguments as the initial load in lazyload.
        this.viewManager.b = new bp() {
            @Override
            public final void a() {
                News7_24hFragment.this.homeViewModel.a("", News7_24hFragment.this.viewManager,
                        ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) News7_24hFragment.this.mbind).smartRefreshLayout);
            }
        };
    }

    private void initRecycler() {
        Context context = getContext();
        ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        getContext();
        this.mHomeSevenAdapter = new c_2();
        ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).recyclerView.setAdapter(this.mHomeSevenAdapter);
    }

    @Override
    public void lazyload() {
        this.homeViewModel = new ViewModelProvider(this).get(b_2.class);
        // The observer is tied to this fragment's lifecycle, and each emitted value is cast to a
        // List before it is handed to the base list handling.
        this.homeViewModel.a().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                News7_24hFragment.this.setListData((List) obj);
            }
        });
        this.homeViewModel.a("", this.viewManager, ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).smartRefreshLayout);
        // The top image is shown only when this flag is set; 0 is View.VISIBLE.
        if (d_2.a().f) {
            ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).ivTop.setVisibility(0);
            ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).ivTop.setImageResource(R.mipmap.ic_news_24);
        }
        this.homeViewModel.a("", this.viewManager, ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).smartRefreshLayout);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        List<SevenNewsBean> data = this.mHomeSevenAdapter.getData();
        // The next page is requested starting from the id of the last loaded item
        if (!data.isEmpty() && !com.telrerel.lib_common.util.text.StringUtils2.isEmpty(data.get(data.size() - 1).getNewsId())) {
            // Passes null instead of the view manager, as onRefresh does.
            this.homeViewModel.a(data.get(data.size() - 1).getNewsId(), null, ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).smartRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The empty id is the same one the first load uses, so refresh starts again from the
        // newest page.
        this.homeViewModel.a("", null, ((com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding) this.mbind).smartRefreshLayout);
    }
}
