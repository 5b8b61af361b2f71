/*
 * Shows a list of BannerBean items in a RecyclerView, one data-bound row each. Callers fill the
 * public banners list and set clickListener; getItemCount reads the list size, onCreateViewHolder
 * inflates a FastContentBinding, and onBindViewHolder hands the bean to the binding and wires the
 * row click. A click is reported to analytics with the bean's title and forwarded to
 * BannerClickListener only while a listener is set.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.FastContentBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速入口的banner列表适配器
 */
public final class BannerAdapter extends RecyclerView.Adapter {
    public List<BannerBean> banners = new ArrayList<>();
    public BannerClickListener clickListener;
    private LayoutInflater inflater;
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is kept in the holder so onBindViewHolder can reach setBanner and rootLayout
        // without looking views up again.
        FastContentBinding binding = FastContentBinding.inflate(LayoutInflater.from(context), parent);
        return new BannerViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BannerViewHolder viewHolder = (BannerViewHolder) holder;
        final BannerBean bean = banners.get(position);
        viewHolder.binding.setBanner(bean);
        // A new listener is set on every bind, so a recycled row always reports the bean at its
        // current position, not the one it showed before.
        viewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickListener is read at click time, so it may be assigned after the rows are
                // bound; with none set, only the auto-track call below runs.
                if (clickListener != null) {
                    SensorsTracker.getInstance();
                    SensorsTracker.trackClickWithTitle(view,"首页-快速入口", bean.getTitle());
                    clickListener.onBannerClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 点击事件回调
     */
    public interface BannerClickListener {
        void onBannerClick(BannerBean banner);
    }

    static final class BannerViewHolder extends RecyclerView.ViewHolder {
        FastContentBinding binding;

        public BannerViewHolder(View itemView, FastContentBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
