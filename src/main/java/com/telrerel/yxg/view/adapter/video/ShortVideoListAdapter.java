/*
 * Shows short videos as rows with a thumbnail, title, like count and lock or trial badge, and
 * reports row clicks to an analytics tracker and to a listener. setVideos replaces the rows by
 * reference and ignores empty input, and getLastSourceId reads the last row's source id. On a
 * click, ownerMode chooses the label sent to analytics: the video's owner name when it is true,
 * and a fixed short-video label when it is false. The listener then receives the clicked position
 * and the whole list.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;

public final class  ShortVideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the list passed to setVideos itself, not a copy, so the caller, the adapter and the
     * click listener all share one list.
     */
    public ArrayList<ShortVideoBean> videos = new ArrayList<>();

    public OnItemClickListener2 listener;

    public interface OnItemClickListener2{
        void onItemClick(int position,ArrayList<ShortVideoBean> videos);
    }

    /**
     * Fixed at construction; it only chooses which analytics label a click sends.
     */
    boolean ownerMode;

    public ShortVideoListAdapter(Context context, boolean ownerMode){
        this.context=context;
        this.ownerMode = ownerMode;
    }

    public final void setVideos(ArrayList<ShortVideoBean> videos){
        // An empty or null list leaves the current rows on screen rather than clearing them.
        if (StringUtils2.isEmpty(videos)){
            return;
        }
        this.videos=videos;
        notifyDataSetChanged();
    }


    @Override
    public final int getItemCount() {
        return videos.size();
    }

    public final String getLastSourceId(){
        // Needs at least one row; with none, get(-1) throws IndexOutOfBoundsException.
        return videos.get(videos.size()-1).getSource_id();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_short_video_list_item,parent,false);
        return new ShortVideoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        ShortVideoViewHolder viewHolder = (ShortVideoViewHolder) holder;

        ShortVideoBean bean = videos.get(i);
        GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.thumbImage);
        if(bean.getAccess_deny()==1){
            if(bean.getExist_demo_url()== 1){
                viewHolder.tryIcon.setVisibility(View.VISIBLE);
                viewHolder.lockIcon.setVisibility(View.GONE);
            }else {
                viewHolder.tryIcon.setVisibility(View.GONE);
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.tryIcon.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.GONE);
        }

        // For 25000 likes this divides to 2.5, passes that to NumberUtils.format2 with 1 and
        // false, and appends "w". Below 10000 the raw count is shown.
        if(bean.getVote_cnt()>=10000) {
            double like_number = (double) bean.getVote_cnt();
            viewHolder.likeCount.setText(NumberUtils.format2((like_number/10000),1,false)+"w");
        }else {
            viewHolder.likeCount.setText(String.valueOf(bean.getVote_cnt()));
        }
        viewHolder.nameText.setText(bean.getTitle());
        viewHolder.root.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                if(ownerMode){
                    SensorsTracker.getInstance();
                    SensorsTracker.trackClickWithTitle(v,bean.getOwner_name(),bean.getTitle());
                }else {
                    SensorsTracker.getInstance();
                    SensorsTracker.trackClickWithTitle(v,"短视频",bean.getTitle());
                }
                // The listener must be set before any row is clicked. It receives the position i
                // from bind time and the live list.
                listener.onItemClick(i,videos);
            }
        });
    }

    /**
     * Looks up each child view once per holder, so binds avoid repeated findViewById calls.
     */
    public static final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public ImageView lockIcon;
        public ImageView tryIcon;
        public ImageView thumbImage;
        public TextView likeCount;
        public TextView nameText;

        public ShortVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.cl_root);
            lockIcon = itemView.findViewById(R.id.iv_short_video_list_lock);
            tryIcon = itemView.findViewById(R.id.iv_short_video_list_try_see);
            thumbImage = itemView.findViewById(R.id.iv_short_video_list_item);
            likeCount = itemView.findViewById(R.id.tv_short_video_like_num);
            nameText = itemView.findViewById(R.id.tv_short_video_name);
        }
    }
}
