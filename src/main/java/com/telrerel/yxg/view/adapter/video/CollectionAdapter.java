/*
 * Shows a collection's videos as RecyclerView rows, each with a title, thumbnail, like count, lock
 * or trial badge, and a highlighted background for the video being played. Rows come from setData,
 * which copies the caller's list, or from addData, which appends a page, and onBindViewHolder
 * fills the data-bound row views from articles. Until the first click, the highlighted row is the
 * one whose content id equals the id given to the constructor. After a click, selectedPosition
 * alone decides the highlight and the whole list is rebound. Each click is sent to analytics with
 * the owner name and then to the listener.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.ItemVideoCollectionBinding;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 合集视频适配器
 */
public final class CollectionAdapter extends RecyclerView.Adapter {
    
    private Context context;
    
    public List<GroupArticlesBean> articles = new ArrayList<>();
    public OnArticleClickListener listener;

    /**
     * Compared as text with String.valueOf of each row's content id, so it matches whatever type
     * that id has; it only counts while selectedPosition is -1.
     */
    private String selectedContentId; // 当前播放的视频ID

    public CollectionAdapter(Context context, String selectedContentId,String ownerName){
        this.context = context;
        this.selectedContentId = selectedContentId;
        this.ownerName = ownerName;
    }
    String ownerName;
    /**
     * -1 means no row has been clicked yet. Once set, it is an adapter position, and it stays
     * correct across addData because rows are only appended after it.
     */
    int selectedPosition = -1;
    
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoCollectionBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), 
            R.layout.layout_itme_video_collection, 
            parent, 
            false
        );
        return new CollectionViewHolder(binding);
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
        GroupArticlesBean article = articles.get(position);
        // An empty title is set to an empty string rather than skipped, because a recycled holder
        // would otherwise keep the previous row's title.
        if(!StringUtils3.isEmpty(article.getTitle())){
            collectionHolder.binding.titleText.setText(article.getTitle());
        }else {
            collectionHolder.binding.titleText.setText("");
        }

            // Both branches set an image because holders are reused: a URL loads with ic_error_img
            // passed as the error image, and no URL shows the placeholder.
            if(!StringUtils3.isEmpty(article.getThumb_cdn_url())){
                GlideUtils.loadImageView(context, article.getThumb_cdn_url(), collectionHolder.binding.thumbImage,R.mipmap.ic_error_img);
            }else {
                collectionHolder.binding.thumbImage.setImageResource(R.mipmap.ic_image_placeholder);
            }

        // Counts of 10000 and up are shown in units of ten thousand with a "w" suffix: 12345
        // becomes 1.2345, which goes to NumberUtils.format2 with 1 and false. Smaller counts print
        // as they are.
        if(article.getVote_cnt()>=10000){
            collectionHolder.binding.likeCount.setText(NumberUtils.format2(article.getVote_cnt()/10000.0,1,false)+"w");
        }else {
            collectionHolder.binding.likeCount.setText(article.getVote_cnt()+"");
        }

        // A denied row shows the trial badge if a demo exists and the lock otherwise, while an
        // open row hides both. Every branch sets both views so that no badge survives recycling.
        if(article.getAccess_deny()== 1){
            if(article.getExist_demo_url()== 1){
                //显示试看，不显示锁
                collectionHolder.binding.lockIcon.setVisibility(View.GONE);
                collectionHolder.binding.tryIcon.setVisibility(View.VISIBLE);
            }else {
                //显示锁
                collectionHolder.binding.lockIcon.setVisibility(View.VISIBLE);
                collectionHolder.binding.tryIcon.setVisibility(View.GONE);
            }

        }else {
            collectionHolder.binding.lockIcon.setVisibility(View.GONE);
            collectionHolder.binding.tryIcon.setVisibility(View.GONE);
        }
        
        collectionHolder.binding.itemLayout.setOnClickListener(v -> {
            if (listener != null) {
                // Selection, analytics and the callback happen only when a listener is set; the
                // view click tracking below runs either way.
                selectedPosition = position; // 更新选中位置
                SensorsTracker.getInstance();
                SensorsTracker.trackClickWithTitle(v,ownerName,article.getTitle());
                listener.onArticleClick(article);
                // A full refresh is needed because the previously highlighted row's position is
                // not kept, and that row must also get its white background back.
                notifyDataSetChanged(); // 刷新列表以更新背景色
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 高亮显示当前播放的视频
        if ((selectedPosition == -1 && String.valueOf(article.getContent_id()).equals(selectedContentId)) || selectedPosition == position) {
            // Reached before any click when the content id matches, or after a click when the
            // position matches, so the content-id row loses its highlight once another row is
            // chosen.
            collectionHolder.binding.itemLayout.setBackgroundColor(
                collectionHolder.binding.itemLayout.getResources().getColor(R.color.color_assist_bg)
            );
        } else {
            collectionHolder.binding.itemLayout.setBackgroundColor(
                collectionHolder.binding.itemLayout.getResources().getColor(R.color.white)
            );
        }
    }
    
    @Override
    public final int getItemCount() {
        return articles.size();
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public final void setData(List<GroupArticlesBean> list) {
        // Copies the list, so later edits to the caller's list cannot change the rows without a
        // notify.
        articles = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public final void addData(List<GroupArticlesBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 10 rows and a 5-item page, start is 10 and rows 10 to 14 are announced as inserted,
        // so the existing rows are not rebound.
        int start = articles.size();
        articles.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
    
    public final class CollectionViewHolder extends RecyclerView.ViewHolder {
        ItemVideoCollectionBinding binding;
        
        public CollectionViewHolder(@NonNull ItemVideoCollectionBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
    
    /**
     * 文章点击监听接口
     */
    public interface OnArticleClickListener {
        void onArticleClick(GroupArticlesBean article);
    }
}
