/*
 * Shows ArticleListBean rows in a RecyclerView. Each article gets a video-style or PDF-style card
 * chosen from its media type, and a null or empty list gets a single no-data row. getItemViewType
 * decides the type, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder fills it. Every optional field is reset on each bind, so recycled holders carry
 * no stale content. Callers set the public articles list and clickListener directly. A tap on a
 * card hands its bean to clickListener and records the click with Sensors Data.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.NoDataColumnBinding;
import com.telrerel.yxg.databinding.NullViewBinding;
import com.telrerel.yxg.databinding.PdfItemBinding;
import com.telrerel.yxg.databinding.VideoItemBinding;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class TeacherArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Article click listener
     */
    public interface ArticleClickListener {
        /**
         * Click goto detail
         * @param article article
         * @param view view
         */
        void onItemClick(ArticleListBean article, View view);
    }

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder. A null or empty list yields the
     * single no-data row.
     */
    public List<ArticleListBean> articles;
    /**
     * Optional. When it is null, taps are only recorded by analytics.
     */
    public ArticleClickListener clickListener;
    private Context context;
    public TeacherArticleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2: video, 1: no data, 3: pdf
        if (viewType == 2) {
            VideoItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_video, parent, false);
            return new VideoViewHolder(binding);
        }else if (viewType == 1){
            NoDataColumnBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.no_data_column, parent, false);
            return new NoDataViewHolder(binding);
        }else if (viewType == 3){
            PdfItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_pdf, parent, false);
            return new PdfViewHolder(binding);
        }else {
            NullViewBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_nullview, parent, false);
            return new NullViewHolder(binding);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data rather than read from the holder. The instanceof
        // checks below bind nothing if the holder is of another class. Type 1 binds nothing, since
        // the no-data layout has no per-article content.
        int type = getItemViewType(position);
        if (type == 2){
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                ArticleListBean articleListBean = articles.get(position);

                // hiddenView is hidden on every bind, whatever the data.
                videoViewHolder.binding.hiddenView.setVisibility(View.GONE);

                // Each optional field sets both its shown and its empty state. The holder may be
                // recycled from another article and would otherwise keep that article's text,
                // image or visibility.
                if (!StringUtils3.isEmpty(articleListBean.getTitle())){
                    videoViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                    videoViewHolder.binding.titleText.setText(articleListBean.getTitle());
                }else {
                    videoViewHolder.binding.titleText.setVisibility(View.GONE);
                }

                if (!StringUtils3.isEmpty(articleListBean.getSummary())){
                    videoViewHolder.binding.summaryText.setVisibility(View.VISIBLE);
                    videoViewHolder.binding.summaryText.setText(articleListBean.getSummary());
                }else {
                    videoViewHolder.binding.summaryText.setVisibility(View.GONE);
                }

                // With no URL the cover is hidden entirely. Otherwise GlideUtils loads it, with
                // ic_error_img as the fallback.
                if (!StringUtils3.isEmpty(articleListBean.getCover_url())) {
                    videoViewHolder.binding.coverImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context, articleListBean.getCover_url(), videoViewHolder.binding.coverImage, R.mipmap.ic_error_img);
                }else {
                    videoViewHolder.binding.coverImage.setVisibility(View.GONE);
                }

                // created_at is passed through TimeFormatUtils.formatTime for display. An empty
                // value clears the label.
                if (!StringUtils3.isEmpty(articleListBean.getCreated_at())){
                    videoViewHolder.binding.timeText.setText(TimeFormatUtils.formatTime(articleListBean.getCreated_at()));
                }else {
                    videoViewHolder.binding.timeText.setText("");
                }

                if (!StringUtils3.isEmpty(articleListBean.getCategory_name())){
                    videoViewHolder.binding.categoryText.setText(articleListBean.getCategory_name());
                }else {
                    videoViewHolder.binding.categoryText.setText("");
                }

                // access_deny equal to 1 shows the lock overlay and hides unlockedView. Any other
                // value does the opposite.
                if (articleListBean.getAccess_deny() == 1){
                    videoViewHolder.binding.includeLock.lockLayout.setVisibility(View.VISIBLE);
                    videoViewHolder.binding.unlockedView.setVisibility(View.GONE);
                }else {
                    videoViewHolder.binding.includeLock.lockLayout.setVisibility(View.GONE);
                    videoViewHolder.binding.unlockedView.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every bind, so it captures this position's bean and
                // not one from an earlier use of the holder.
                videoViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null){
                            clickListener.onItemClick(articleListBean, v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }else {
            if (type == 3) {
                if (holder instanceof PdfViewHolder) {
                    PdfViewHolder pdfViewHolder = (PdfViewHolder) holder;
                    ArticleListBean articleListBean = articles.get(position);
                    // A locked PDF shows lockView and cuts the summary to 2 lines. An unlocked one
                    // allows up to 20 lines.
                    if (articleListBean.getAccess_deny() == 1){
                        pdfViewHolder.binding.lockView.setVisibility(View.VISIBLE);
                        pdfViewHolder.binding.summaryText.setMaxLines(2);
                    }else {
                        pdfViewHolder.binding.summaryText.setMaxLines(20);
                        pdfViewHolder.binding.lockView.setVisibility(View.GONE);
                    }
                    if (StringUtils3.isEmpty(articleListBean.getSummary())) {
                        pdfViewHolder.binding.summaryText.setVisibility(View.GONE);
                    } else {
                        pdfViewHolder.binding.summaryText.setVisibility(View.VISIBLE);
                        pdfViewHolder.binding.summaryText.setText(articleListBean.getSummary());
                    }
                    // The PDF card shows show_title rather than title, and the file size string as
                    // given.
                    if (!StringUtils3.isEmpty(articleListBean.getShow_title())) {
                        pdfViewHolder.binding.titleText.setText(articleListBean.getShow_title());
                    } else {
                        pdfViewHolder.binding.titleText.setText("");
                    }
                    if (!StringUtils3.isEmpty(articleListBean.getFile_size())) {
                        pdfViewHolder.binding.fileSizeText.setText(articleListBean.getFile_size());
                    } else {
                        pdfViewHolder.binding.fileSizeText.setText("");
                    }
                    if (!StringUtils3.isEmpty(articleListBean.getCreated_at())) {
                        pdfViewHolder.binding.timeText.setText(TimeFormatUtils.formatTime(articleListBean.getCreated_at()));
                    } else {
                        pdfViewHolder.binding.timeText.setText("");
                    }
                    if (!StringUtils3.isEmpty(articleListBean.getCategory_name())) {
                        pdfViewHolder.binding.categoryText.setText(articleListBean.getCategory_name());
                    } else {
                        pdfViewHolder.binding.categoryText.setText("");
                    }
                    // Same click path as the video card: the bean goes to clickListener if one is
                    // set, then the click goes to analytics.
                    pdfViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(articleListBean, v);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the list shows the no-data row instead
        // of being blank. Example: 0 articles gives count 1 with type 1, and 5 articles give count
        // 5.
        if (!StringUtils2.isEmpty(articles) && articles != null){
            return articles.size();
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A media_type that equals "pdf" exactly (case-sensitive) gets the PDF card, and any other
        // string gets the video card. equals is called on the media type, so each article needs a
        // non-null one.
        if (StringUtils2.isEmpty(articles) || articles == null || articles.size() == 0){
            return 1;
        }else {
            if (articles.get(position).getMedia_type().equals("pdf")){
                return 3;
            }else {
                return 2;
            }
        }
    }

    /**
     * video view holder
     */
    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the video item layout, kept so onBindViewHolder reaches its views without
         * lookups.
         */
        VideoItemBinding binding;
        public VideoViewHolder(@NonNull VideoItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * PDF ViewHolder
     */
    static final class PdfViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the PDF item layout, used the same way as the video holder's binding.
         */
        PdfItemBinding binding;
        public PdfViewHolder(@NonNull PdfItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * no data view holder
     */
    static final class NoDataViewHolder extends RecyclerView.ViewHolder {
        NoDataColumnBinding binding;
        public NoDataViewHolder(@NonNull NoDataColumnBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * null view holder
     */
    static final class NullViewHolder extends RecyclerView.ViewHolder {
        NullViewBinding binding;
        public NullViewHolder(@NonNull NullViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
