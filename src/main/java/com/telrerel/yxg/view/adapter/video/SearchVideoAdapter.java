/*
 * Shows video search results as rows with a title, course name, thumbnail and lock or trial badge,
 * and colours the first match of the search keyword in the title and the course name with the
 * theme colour. The keyword and listener are public fields set by the caller, and videos holds the
 * rows. onBindViewHolder reads keyword at bind time, so a changed keyword appears only on rows
 * bound after the change. A row click goes to the listener, if one is set, and is always passed to
 * the view click tracker.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.CategoryItemBinding;
import com.telrerel.yxg.module.bean.SearchVideoList;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索视频适配器
 */
public final class SearchVideoAdapter extends RecyclerView.Adapter {
    
    private Context context;
    
    public List<SearchVideoList> videos = new ArrayList<>();
    public OnVideoClickListener listener;
    /**
     * Matched case-sensitively with String.contains; a null or empty keyword turns highlighting
     * off.
     */
    public String keyword;


    public SearchVideoAdapter(Context context){
        this.context = context;
    }
    
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
                R.layout.item_search_video_layout,
            parent,
            false
        );
        return new SearchViewHolder(binding);
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchHolder = (SearchViewHolder) holder;
        SearchVideoList video = videos.get(position);
        // A null row is skipped entirely, so none of its views and no click listener are set in
        // this bind.
        if (video !=null){

            if (!StringUtils3.isEmpty(video.getTitle())){
                String title = video.getTitle();
                CharSequence charSequence = title;
                // 高亮关键字

                    if(!StringUtils3.isEmpty(keyword)){
                        // Only the first match is coloured: for the title "ab cab" and the keyword
                        // "ab", indexOf gives 0 and the span covers characters 0 to 2, which
                        // leaves the second "ab" plain.
                        if (charSequence != null && title.contains(keyword)) {
                            int start = title.indexOf(keyword);
                            int end = start + keyword.length();

                            SpannableString spannableString = new SpannableString(charSequence);
                            // The colour resource is read as a string and parsed, so it must
                            // resolve to a form Color.parseColor accepts, such as a #RRGGBB value.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
                            // inserted at its edges.
                            spannableString.setSpan(new ForegroundColorSpan(
                                            Color.parseColor(context.getString(R.color.color_main_theme))),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            charSequence = spannableString;
                            searchHolder.binding.titleText.setText(charSequence);
                        }else {
                            searchHolder.binding.titleText.setText(charSequence);
                        }
                    }else {
                        searchHolder.binding.titleText.setText(charSequence);
                    }

            }else {
                // Cleared rather than skipped, so a recycled holder does not keep an earlier
                // title.
                searchHolder.binding.titleText.setText("");
            }
            // The thumbnail is loaded only when a URL is present, with ic_error_img passed as the
            // error image.
            if (!StringUtils3.isEmpty(video.getThumb_cdn_url())){
                GlideUtils.loadImageView(context,video.getThumb_cdn_url(),searchHolder.binding.thumbImage, R.mipmap.ic_error_img);
            }

            //视频加密 显示试看标签
            if(video.getAccess_deny() == 1){
                // Here the trial badge depends on a non-empty demo URL rather than on a separate
                // flag.
                if (!StringUtils3.isEmpty(video.getDemo_url())){//有试看链接
                    searchHolder.binding.tryIcon.setVisibility(View.VISIBLE);
                    searchHolder.binding.lockIcon.setVisibility(View.GONE);
                }else {
                    searchHolder.binding.tryIcon.setVisibility(View.GONE);
                    searchHolder.binding.lockIcon.setVisibility(View.VISIBLE);
                }
            }else {
                searchHolder.binding.tryIcon.setVisibility(View.GONE);
                searchHolder.binding.lockIcon.setVisibility(View.GONE);
            }

            // Applies the same first-match highlighting as the title, this time to the course
            // name.
            if (!StringUtils3.isEmpty( video.getCourse_name())){
                // 高亮关键字
                String courseName = video.getCourse_name();
                    if (!StringUtils3.isEmpty(keyword)) {
                        if (courseName != null && courseName.contains(keyword)) {
                            int start = courseName.indexOf(keyword);
                            int end = start + keyword.length();

                            SpannableString spannableString = new SpannableString(courseName);
                            spannableString.setSpan(new ForegroundColorSpan(
                                            Color.parseColor(context.getString(R.color.color_main_theme))),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            searchHolder.binding.courseNameText.setText(spannableString);
                        } else {
                            searchHolder.binding.courseNameText.setText( video.getCourse_name());
                        }
                    } else {
                        searchHolder.binding.courseNameText.setText( video.getCourse_name());
                    }
            }else {
                searchHolder.binding.courseNameText.setText("");
            }
                
          // Set on every non-null bind, so the lambda always captures this row's video rather than
          // one from an earlier bind.
          searchHolder.binding.itemLayout.setOnClickListener(v -> {

            if (listener != null) {
                listener.onVideoClick(video);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        }
    }
    
    @Override
    public final int getItemCount() {
        // Guards against a null videos list, since the field is public and can be reassigned.
        return videos ==null ? 0: videos.size();
    }
    
    /**
     * Static, so a holder keeps no reference to the adapter and carries only the row binding.
     */
    static final class SearchViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;
        
        public SearchViewHolder(@NonNull CategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
    
    /**
     * 视频点击监听接口
     */
    public interface OnVideoClickListener {
        void onVideoClick(SearchVideoList video);
    }
}
