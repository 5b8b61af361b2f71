/*
 * Binds VideoContentBean items into rows with a title, thumbnail, vote count, lock or trial badge,
 * and a highlighted background for the current video. The highlight starts from the detail id
 * given to the constructor. After the first tap that reaches a listener, it follows the tapped
 * position instead. Taps are reported to VideoClickListener together with an analytics event
 * labelled with trackName. Callers assign the videos list directly.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.ItemCourseVideoListBinding;
import com.telrerel.yxg.module.bean.VideoContentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程视频列表适配器
 */
public final class CourseVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context; // 上下文

    /**
     * Compared against each row's detail id only while selectedIndex is still -1.
     */
    private String selectedDetailId; // 选中视频的详细 ID
    // 存储 VideoContentBean 对象的列表
    public List<VideoContentBean> videos;
    public VideoClickListener listener; // 点击监听器

    /**
     * -1 means no tap has been recorded yet; the click handler sets it only when a listener
     * exists, and the new highlight appears only after rows are rebound.
     */
    public int selectedIndex = -1; //当前点击

    /**
     * Used as the label of the titled analytics event sent on each tap.
     */
    private String trackName;

    /**
     * 构造函数，初始化 Adapter。
     *
     * @param context          上下文
     * @param selectedDetailId 选中的视频详细 ID
     */
    public CourseVideoAdapter(Context context, String selectedDetailId, String trackName) {
        this.context = context; // 初始化上下文
        this.selectedDetailId = selectedDetailId; // 初始化选中的视频详细 ID
        this.trackName = trackName;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Data binding inflates the row and produces typed references to its views.
        ItemCourseVideoListBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_course_video_list, parent, false); // 获取视图
        return new VideoViewHolder(binding); // 返回 ViewHolder
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry leaves the row's views as they were.
        final VideoContentBean video = videos.get(position); // 获取当前位置的视频信息
        if (video != null) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // 设置视频标题
            if (!StringUtils3.isEmpty(video.getTitle())) {
                videoViewHolder.binding.titleText.setText(video.getTitle());
            } else {
                // Set to empty text rather than skipped, so a reused holder does not keep an old
                // title.
                videoViewHolder.binding.titleText.setText("");
            }

            // 设置视频缩略图
            if (!StringUtils3.isEmpty(video.getThumb_cdn_url())) {
                // The error image shows if loading fails; a missing URL shows the placeholder
                // without a load.
                GlideUtils.loadImageView(context, video.getThumb_cdn_url(), videoViewHolder.binding.thumbImage, R.mipmap.ic_error_img);
            } else {
                videoViewHolder.binding.thumbImage.setImageResource(R.mipmap.ic_image_placeholder);
            }

            // 设置视频观看次数
            if (video.getVote_cnt() >= 10000) {
                // Counts of 10000 or more are shown in units of ten thousand: 12345 becomes
                // 1.2345, is formatted by format2 and gets "w" appended; 9999 shows as is.
                // Dividing by 10000.0 keeps the fraction.
                videoViewHolder.binding.voteCountText.setText(NumberUtils.format2(video.getVote_cnt() / 10000.0, 1, false) + "w");
            } else {
                videoViewHolder.binding.voteCountText.setText(video.getVote_cnt() + "");
            }

            // 控制显示锁和置灰状态
            if (video.getAccess_deny() == 1) {
                if (video.getExist_demo_url() == 1) { // 如果有试看
                    videoViewHolder.binding.lockView.setVisibility(View.GONE);
                    videoViewHolder.binding.trialView.setVisibility(View.VISIBLE);
                } else { // 没有试看
                    videoViewHolder.binding.lockView.setVisibility(View.VISIBLE);
                    videoViewHolder.binding.trialView.setVisibility(View.GONE);
                }
            } else { // 可以播放
                videoViewHolder.binding.lockView.setVisibility(View.GONE);
                videoViewHolder.binding.trialView.setVisibility(View.GONE);
            }

            // 设置点击事件
            videoViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        // position is the value captured at bind time.
                        selectedIndex=position;
                        SensorsTracker.getInstance().trackClickWithTitle(v, trackName, video.getTitle());
                        listener.onVideoClick(video); // 通知监听器
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // 设置选中状态的背景
            if ((selectedIndex == -1 && video.getDetail_id().equals(selectedDetailId))|| selectedIndex == position) { // 如果是选中的视频
                Resources resources = videoViewHolder.binding.itemLayout.getResources();
                videoViewHolder.binding.itemLayout.setBackgroundColor(resources.getColor(R.color.color_assist_bg));
            } else {
                Resources resources = videoViewHolder.binding.itemLayout.getResources();
                videoViewHolder.binding.itemLayout.setBackgroundColor(resources.getColor(R.color.white)); // 默认背景颜色
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing is bound before videos is assigned.
        return videos != null ? videos.size() : 0; // 返回项目数量
    }

    /**
     * 内部 ViewHolder 类，用于管理视图中的视图项。
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the generated binding, giving direct access to the row's views.
         */
        ItemCourseVideoListBinding binding; // 视图绑定对象

        // 构造函数，初始化视图项
        public VideoViewHolder(ItemCourseVideoListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 内部接口，用于定义点击事件的监听方法。
     */
    public interface VideoClickListener {
        void onVideoClick(VideoContentBean videoContentBean);
    }
}
