package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览的话题圈: a horizontal row of circle icons with their names. A tap records the visit
 * and opens the circle's room.
 */
public final class RecentTopicCircleAdapter extends RecyclerView.Adapter<RecentTopicCircleAdapter.RecentViewHolder> {
    private final Activity activity;
    private final List<TopicCircleRecentBean> circles = new ArrayList<>();
    private final TopicCircleViewModel viewModel;

    public RecentTopicCircleAdapter(Activity activity, List<TopicCircleRecentBean> data, TopicCircleViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        if (data != null) {
            circles.addAll(data);
        }
    }

    /**
     * Replaces every row with data (null empties the list).
     */
    public void replaceData(List<TopicCircleRecentBean> data) {
        circles.clear();
        if (data != null) {
            circles.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recent_topic_circle, parent, false);
        return new RecentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
        final TopicCircleRecentBean circle = circles.get(position);
        holder.nameText.setText(circle.getName());
        GlideUtils.loadCircleImage(activity, circle.getIcon_url(), holder.iconImage, R.mipmap.ic_error_img_round);
        holder.lockImage.setVisibility(circle.getAccess_deny() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String roomId = circle.getParams() == null ? null : circle.getParams().getRoom_id();
                viewModel.recordArticleHistory(circle.getCode(), roomId);
                TopicCircleActivity.start(activity, 1, roomId, 30, circle.getName());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    static final class RecentViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconImage;
        final TextView nameText;
        final ImageView lockImage;

        RecentViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.icon_img);
            nameText = view.findViewById(R.id.name_tv);
            lockImage = view.findViewById(R.id.lock_img);
        }
    }
}
