package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All medals of one system group. A medal counts as earned once its progress (or its continuous
 * progress, when the medal is not continuous-free) reaches the threshold; unearned ones are dimmed.
 */
public final class SystemMedalsAdapter extends RecyclerView.Adapter<SystemMedalsAdapter.SystemMedalViewHolder> {
    private final Context context;
    private final List<MedalListRespBean> medals = new ArrayList<>();
    private OnSystemMedalItemClickListener listener;

    public SystemMedalsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setData(List<MedalListRespBean> data) {
        medals.clear();
        if (data != null) {
            medals.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSystemMedalItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @Override
    public SystemMedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMedalViewHolder(MedalsAdapter.MedalItemViews.create(context));
    }

    @Override
    public void onBindViewHolder(SystemMedalViewHolder holder, int position) {
        MedalListRespBean medal = medals.get(position);
        MedalsAdapter.MedalItemViews.bind(context, holder.itemView, medal, isEarned(medal));
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onItemClick(medals.get(current), current);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same rule as the medal screen: with ifContinue 0 the continuous progress is compared with
     * the threshold, otherwise the total progress.
     */
    private static boolean isEarned(MedalListRespBean medal) {
        int progress = medal.getIfContinue() == 0 ? medal.getContinueProgress() : medal.getProgress();
        return progress >= medal.getThreshold();
    }

    static final class SystemMedalViewHolder extends RecyclerView.ViewHolder {
        SystemMedalViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSystemMedalItemClickListener {
        void onItemClick(MedalListRespBean medal, int position);
    }
}
