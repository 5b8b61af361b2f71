/*
 * Shows a feed of FeedsBean entries in a RecyclerView, using one of five row layouts for each
 * entry and a placeholder layout for any other view type. getItemViewType maps each entry's media
 * type string to a code from 0 to 4. onCreateViewHolder inflates the data-binding layout for that
 * code, and onBindViewHolder fills the row from the entry at the same position. The public items
 * list is read by all three methods. The adapter offers no setter, so whoever changes the list
 * must also send RecyclerView's notify calls. Row clicks go to the optional listener first and are
 * then reported to Sensors Data auto-tracking. An access_deny flag of 1 clips text and shows a
 * lock or demo overlay.
 */
package com.telrerel.yxg.view.adapter.teacher;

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
import com.telrerel.yxg.databinding.ImageTextItemBinding;
import com.telrerel.yxg.databinding.NullViewBinding;
import com.telrerel.yxg.databinding.PdfItemBinding;
import com.telrerel.yxg.databinding.ReferItemBinding;
import com.telrerel.yxg.databinding.ShortVideoItemBinding;
import com.telrerel.yxg.databinding.VideoItemBinding;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description: 老师圈
 */
public final class TeacherFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 引用图文
     */
    String TEACHER_QUOTE_IMAGE_TEXT = "quote_image_text";
    /**
     * 图文消息
     */
    String TEACHER_MIXED_IMAGE_TEXT = "mixed_image_text";
    /**
     * Like the two constants above, these are compared by exact, case-sensitive equals against
     * each entry's media type in getItemViewType. Any media type that matches none of the four
     * falls through to the video layout.
     */
    String TEACHER_PDF = "pdf";
    String TEACHER_SHORT_VIDEO = "short_video";

    /**
     * Adapter Data Entity
     */
    public List<FeedsBean> items = new ArrayList<>();

    /**
     * Receives the clicks wired up in onBindViewHolder. onItemClick fires for whole-row taps of
     * every type, and onReferClick fires only for the refer area of quote rows.
     */
    public interface TeacherFeedListener {
        /**
         * Item Click
         *
         * @param feedsBean FeedsBean
         * @param view view
         */
        void onItemClick(FeedsBean feedsBean, View view);

        /**
         * Refer Click
         *
         * @param refer refer
         */
        void onReferClick(ReferBean refer);

    }

    /**
     * Optional and assigned directly by callers. Every click path checks it for null, so taps are
     * still tracked when no listener is set.
     */
    public TeacherFeedListener listener;
    private LayoutInflater inflater;
    /**
     * The constructor's context. Binding uses it to look up string resources, build emoji spans
     * and run Glide loads. Inflation uses the parent's context instead.
     */
    private Context context;

    /**
     * Constructor
     *
     * @param context context
     */
    public TeacherFeedAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Refer ViewHolder
     */
    public final class ReferViewHolder extends RecyclerView.ViewHolder {
        /**
         * Refer Item Binding
         */
        ReferItemBinding binding;

        /**
         * Constructor
         *
         * @param binding binding
         */
        public ReferViewHolder(ReferItemBinding binding) {
            // The root of the inflated binding becomes the holder's itemView, so RecyclerView
            // recycles the whole layout together with its binding.
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The codes here must match the ones getItemViewType returns: 0 quote, 1 mixed image-text, 2
     * video, 3 PDF, 4 short video. Any other code gets the NullViewBinding placeholder row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //图文
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing the
            // parent still gives the root the parent's layout params.
            ImageTextItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_title_image, parent, false);
            return new ImageTextViewHolder(binding);
        } else if (viewType == 0) {
            ReferItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_teacher_refer, parent, false);
            return new ReferViewHolder(binding);
        } else if (viewType == 2) {
            //视频
            VideoItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_teacher_video, parent, false);
            return new VideoViewHolder(binding);
        } else if (viewType == 3) {
            //pdf
            PdfItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_teacher_pdf, parent, false);
            return new PdfViewHolder(binding);
        } else if (viewType == 4) {
            //短视频
            ShortVideoItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_teacher_shortvideo, parent, false);
            return new ShortVideoViewHolder(binding);
        } else {
            //nullview
            NullViewBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.layout_itme_teacher_nullview, parent, false);
            return new NullViewHolder(binding);
        }
    }

    /**
     * Image Text ViewHolder
     */
    static final class ImageTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Image Text Item Binding
         */
        ImageTextItemBinding binding;

        /**
         * TeacherFeedBean Image Text Constructor
         *
         * @param binding binding
         */
        public ImageTextViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * NullView ViewHolder
     */
    static final class NullViewHolder extends RecyclerView.ViewHolder {
        /**
         * NullView Item Binding
         */
        NullViewBinding binding;

        /**
         * TeacherFeedBean NullView Constructor
         *
         * @param binding binding
         */
        public NullViewHolder(NullViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the short-video row binding used for view type 4.
     */
    static final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Short Video Item Binding
         */
        ShortVideoItemBinding binding;

        public ShortVideoViewHolder(ShortVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * PDF ViewHolder
     */
    static final class PdfViewHolder extends RecyclerView.ViewHolder {
        /**
         * PDF Item Binding
         */
        PdfItemBinding binding;

        /**
         * TeacherFeedBean PDF Constructor
         *
         * @param binding binding
         */
        public PdfViewHolder(PdfItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Video ViewHolder
     */
    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Video Item Binding
         */
        VideoItemBinding binding;

        /**
         * TeacherFeedBean VideoViewHolder Constructor
         *
         * @param binding binding
         */
        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * On Bind ViewHolder
     *
     * @param holder holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from items rather than read from the holder. Each case also
        // checks the holder's class with instanceof, so a mismatched holder is skipped and its row
        // is left unbound.
        int itemType = getItemViewType(position);
        switch (itemType) {
            //引用图文
            case 0:
                if (holder instanceof ReferViewHolder) {
                    ReferViewHolder holder1 = (ReferViewHolder) holder;
                    // Both click listeners below capture this bean. They are replaced on every
                    // bind, so a recycled row always reports the entry it was last bound to.
                    FeedsBean bean = items.get(position);
                    //素材
                    if (!StringUtils2.isEmpty(bean.getSummary())) {
                        holder1.binding.tvSummary.setText(bean.getSummary());
                        holder1.binding.tvSummary.setText(EmojiSpans
                                .toEmojiSpannable(context, holder1.binding.tvSummary, bean.getSummary()));
                    } else {
                        // Clearing the text keeps a recycled row from showing the previous entry's
                        // summary.
                        holder1.binding.tvSummary.setText("");
                    }

                    //引用内容
                    if (bean.getRefer() != null) {
                        // The refer title is turned into a String by concatenation and then
                        // converted to emoji spans, with tvReferTitle passed in as the target
                        // view.
                        holder1.binding.tvReferTitle.setText(EmojiSpans.toEmojiSpannable(context,
                                holder1.binding.tvReferTitle, "" + bean.getRefer().getRef_title()));
                        //引用Icon
                        if (!StringUtils2.isEmpty(bean.getRefer().getRef_thumb())) {
                            // The refer thumbnail loads with rounded corners (the value 4 is
                            // passed to GlideUtils) and falls back to ic_error_rect if loading
                            // fails.
                            holder1.binding.ivReferThumb.setVisibility(View.VISIBLE);
                            GlideUtils.loadRoundedImage(context, bean.getRefer().getRef_thumb(),
                                    holder1.binding.ivReferThumb, 4, R.mipmap.ic_error_rect);
                        } else {
                            holder1.binding.ivReferThumb.setVisibility(View.GONE);
                        }
                    } else {
                        // With no refer object, both the title and the icon are reset, so nothing
                        // from a previously bound entry stays visible.
                        holder1.binding.tvReferTitle.setText("");
                        holder1.binding.ivReferThumb.setVisibility(View.GONE);
                    }

                    //消息时间
                    if (!StringUtils3.isEmpty(bean.getFeed_time())) {
                        // formatFeedTime turns the raw feed_time string into display text. The
                        // call is skipped when feed_time is empty.
                        holder1.binding.tvTime.setText(TimeFormatUtils.formatFeedTime(
                                bean.getFeed_time()));
                    }
                    //消息标签分类
                    if (!StringUtils3.isEmpty(bean.getCategory_name())) {
                        // The category leads to one of three outcomes. A name equal to the
                        // str_zan_zhuan resource leaves tvCategory untouched. A name equal to
                        // str_teacher_review hides it. Any other name shows it with that name as
                        // its text.
                        if (!context.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name())) {
                            if (context.getResources().getString(R.string.str_teacher_review).equals(bean.getCategory_name())) {
                                holder1.binding.tvCategory.setVisibility(View.GONE);
                            } else {
                                holder1.binding.tvCategory.setVisibility(View.VISIBLE);
                                holder1.binding.tvCategory.setText(bean.getCategory_name());
                            }

                        }
                    }
                    holder1.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(bean, view);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // The click passes bean.getRefer() as it stands. For an entry without a refer,
                    // the listener receives null.
                    holder1.binding.referLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onReferClick(bean.getRefer());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            //图文
            case 1:
                if (holder instanceof ImageTextViewHolder) {
                    ImageTextViewHolder holder1 = (ImageTextViewHolder) holder;
                    FeedsBean bean = items.get(position);
                    //缩略图显示和隐藏
                    if (!StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
                        if (bean.getAccess_deny() != 0) {
                            holder1.binding.ivThumb.setVisibility(View.GONE);
                        } else {
                            holder1.binding.ivThumb.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(),
                                    holder1.binding.ivThumb);
                        }
                    } else {
                        holder1.binding.ivThumb.setVisibility(View.GONE);
                    }
                    //消息时间
                    if (!StringUtils3.isEmpty(bean.getFeed_time())) {
                        holder1.binding.tvTime.setText(TimeFormatUtils.formatFeedTime(
                                bean.getFeed_time()));
                    }
                    //消息标签分类
                    if (!StringUtils3.isEmpty(bean.getCategory_name())) {
                        if (!context.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name())) {
                            if (context.getResources().getString(R.string.str_teacher_review).equals(bean.getCategory_name())) {
                                holder1.binding.tvCategory.setVisibility(View.GONE);
                            } else {
                                holder1.binding.tvCategory.setVisibility(View.VISIBLE);
                                holder1.binding.tvCategory.setText(bean.getCategory_name());
                            }

                        }
                    }
                    //图文文字显示和隐藏
                    if (!StringUtils2.isEmpty(bean.getSummary())) {
                        holder1.binding.tvSummary.setVisibility(View.VISIBLE);
                        holder1.binding.tvSummary.setText(EmojiSpans
                                .toEmojiSpannable(context, holder1.binding.tvSummary, bean.getSummary()));
                    } else {
                        holder1.binding.tvSummary.setVisibility(View.GONE);
                    }
                    //升级置顶按钮
                    if (bean.getAccess_deny() == 1) {
                        holder1.binding.tvSummary.setMaxLines(2);
                        holder1.binding.includeLock.lockLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder1.binding.tvSummary.setMaxLines(99);
                        holder1.binding.includeLock.lockLayout.setVisibility(View.GONE);
                    }
                    holder1.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(bean, view);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            //视频
            case 2:
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder holder1 = (VideoViewHolder) holder;
                    FeedsBean bean = items.get(position);
                    //视频标签显示和隐藏
                    if (bean.getType().equals("talkshow_video")) {
                        holder1.binding.talkshowTag.setVisibility(View.VISIBLE);
                    } else {
                        holder1.binding.talkshowTag.setVisibility(View.GONE);
                    }
                    //缩略图显示和隐藏
                    if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
                        holder1.binding.thumbLayout.setVisibility(View.VISIBLE);
                        if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
                            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(),
                                    holder1.binding.ivThumb, R.mipmap.ic_error_img);
                        } else {
                            holder1.binding.ivThumb.setImageResource(R.mipmap.ic_image_placeholder);
                        }
                    } else {
                        holder1.binding.thumbLayout.setVisibility(View.GONE);
                    }
                    //标题
                    if (!StringUtils3.isEmpty(bean.getTitle())) {
                        holder1.binding.tvTitle.setText(bean.getTitle());
                        holder1.binding.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder1.binding.tvTitle.setVisibility(View.GONE);
                    }
                    //内容
                    if (!StringUtils3.isEmpty(bean.getSummary())) {
                        holder1.binding.tvSummary.setVisibility(View.VISIBLE);
                        holder1.binding.tvSummary.setText(EmojiSpans.toEmojiSpannable(context,
                                holder1.binding.tvSummary, bean.getSummary()));
                    } else {
                        holder1.binding.tvSummary.setVisibility(View.GONE);
                    }
                    //视频时间
                    if (!StringUtils3.isEmpty(bean.getFeed_time())) {
                        holder1.binding.tvTime.setText(TimeFormatUtils.formatFeedTime(
                                bean.getFeed_time()));
                    }
                    //消息标签分类
                    if (!StringUtils3.isEmpty(bean.getCategory_name())) {
                        // Unlike the quote, mixed and PDF rows, this check compares against a
                        // string literal instead of a resource. It only sets the text and never
                        // changes tvCategory's visibility.
                        if (!"赞评转".equals(bean.getCategory_name())) {
                            holder1.binding.tvCategory.setText(bean.getCategory_name());
                        }

                    }
                    // A locked video clips its title to 2 lines, hides the thumbnail area and
                    // shows the lock overlay. For example, a locked entry with a thumbnail URL
                    // ends up with thumbLayout GONE, even though the check above made it VISIBLE.
                    if (bean.getAccess_deny() == 1) {
                        holder1.binding.tvTitle.setMaxLines(2);
                        holder1.binding.thumbLayout.setVisibility(View.GONE);
                        holder1.binding.includeLock.lockLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder1.binding.tvTitle.setMaxLines(99);
                        // This runs after the thumbnail check. thumbLayout is hidden whenever
                        // access_deny is 1, and otherwise shown only when a thumbnail URL is set.
                        holder1.binding.thumbLayout.setVisibility(
                                StringUtils3.isEmpty(bean.getThumb_cdn_url()) ? View.GONE : View.VISIBLE);
                        holder1.binding.includeLock.lockLayout.setVisibility(View.GONE);
                    }
                    holder1.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(bean, view);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            // PDF rows apply the lock state before the summary. An unlocked summary is capped at
            // 20 lines, compared with the 99 used by the other row types.
            case 3:
                if (holder instanceof PdfViewHolder) {
                    PdfViewHolder holder1 = (PdfViewHolder) holder;
                    FeedsBean bean = items.get(position);
                    if (bean.getAccess_deny() == 1) {
                        holder1.binding.lockLayout.setVisibility(View.VISIBLE);
                        holder1.binding.tvSummary.setMaxLines(2);
                    } else {
                        holder1.binding.tvSummary.setMaxLines(20);
                        holder1.binding.lockLayout.setVisibility(View.GONE);
                    }
                    //内容
                    if (StringUtils3.isEmpty(bean.getSummary())) {
                        holder1.binding.tvSummary.setVisibility(View.GONE);
                    } else {
                        holder1.binding.tvSummary.setVisibility(View.VISIBLE);
                        holder1.binding.tvSummary.setText(EmojiSpans
                                .toEmojiSpannable(context, holder1.binding.tvSummary, bean.getSummary()));
                    }
                    //PDF标题
                    if (!StringUtils3.isEmpty(bean.getFile_name())) {
                        // The raw file name goes through ValueUtil.removeSuffixPdf, and the result
                        // is shown as the title.
                        String title = ValueUtil.removeSuffixPdf(bean.getFile_name());
                        holder1.binding.tvFileName.setText(title);
                    }
                    //PDF大小
                    if (!StringUtils3.isEmpty(bean.getFile_size())) {
                        holder1.binding.tvFileSize.setText(bean.getFile_size());
                    }
                    //消息时间
                    if (!StringUtils3.isEmpty(bean.getFeed_time())) {
                        holder1.binding.tvTime.setText(TimeFormatUtils.formatFeedTime(
                                bean.getFeed_time()));
                    }
                    //消息分类标签
                    if (!StringUtils3.isEmpty(bean.getCategory_name())) {
                        // Same three-way category rule as the quote and mixed rows: one resource
                        // match hides nothing, the other hides the tag, and any other name is
                        // shown.
                        if (!context.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name())) {
                            if (context.getResources().getString(R.string.str_teacher_review).equals(bean.getCategory_name())) {
                                holder1.binding.tvCategory.setVisibility(View.GONE);
                            } else {
                                holder1.binding.tvCategory.setVisibility(View.VISIBLE);
                                holder1.binding.tvCategory.setText(bean.getCategory_name());
                            }

                        }
                    }
                    holder1.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(bean, view);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                break;
            // Short-video rows set the demo tag and lock overlay only inside the thumbnail branch.
            // When there is no thumbnail URL, the whole thumbnail area is hidden and those two
            // views are left as they were.
            case 4:
                if (holder instanceof ShortVideoViewHolder) {
                    ShortVideoViewHolder holder1 = (ShortVideoViewHolder) holder;
                    FeedsBean bean = items.get(position);
                    //缩略图显示和隐藏
                    if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
                        holder1.binding.thumbLayout.setVisibility(View.VISIBLE);
                        if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
                            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(),
                                    holder1.binding.ivThumb, R.mipmap.ic_error_img);
                        } else {
                            holder1.binding.ivThumb.setImageResource(R.mipmap.ic_image_placeholder);
                        }
                        // For a locked entry, exist_demo_url decides the overlay. When it is 1,
                        // the demo tag shows and the lock is hidden. Any other value shows the
                        // lock instead. An unlocked entry hides both, so a recycled row never
                        // keeps an overlay it no longer needs.
                        if (bean.getAccess_deny() == 1) {
                            if (bean.getExist_demo_url() == 1) {
                                holder1.binding.lockLayout.setVisibility(View.GONE);
                                holder1.binding.demoTag.setVisibility(View.VISIBLE);
                            } else {
                                holder1.binding.demoTag.setVisibility(View.GONE);
                                holder1.binding.lockLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            holder1.binding.demoTag.setVisibility(View.GONE);
                            holder1.binding.lockLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.binding.thumbLayout.setVisibility(View.GONE);
                    }

                    //标题
                    if (!StringUtils3.isEmpty(bean.getTitle())) {
                        holder1.binding.tvTitle.setText(bean.getTitle());
                        holder1.binding.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder1.binding.tvTitle.setVisibility(View.GONE);
                    }

                    // Title clipping follows the same rule as the video row: 2 lines when
                    // access_deny is 1, and 99 otherwise.
                    if (bean.getAccess_deny() == 1) {
                        holder1.binding.tvTitle.setMaxLines(2);
                    } else {
                        holder1.binding.tvTitle.setMaxLines(99);
                    }
                    //消息时间
                    if (!StringUtils3.isEmpty(bean.getFeed_time())) {
                        holder1.binding.tvTime.setText(TimeFormatUtils.formatFeedTime(
                                bean.getFeed_time()));
                    }
                    //消息标签分类
                    if (!StringUtils3.isEmpty(bean.getCategory_name())) {
                        // Same literal comparison as the video row: it sets the category text only
                        // and leaves visibility unchanged.
                        if (!"赞评转".equals(bean.getCategory_name())) {
                            holder1.binding.tvCategory.setText(bean.getCategory_name());
                        }

                    }
                    holder1.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Goes through the shared helper, which behaves the same as the inline
                            // listeners in the other cases.
                            dispatchItemClick(bean, view);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls the listener first if one is set, and then reports the click for tracking. Tracking
     * runs even when no listener exists.
     */
    private void dispatchItemClick(FeedsBean feedsBean, View view) {
        if (listener != null) {
            listener.onItemClick(feedsBean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows, so RecyclerView binds nothing instead of failing
        // on size().
        return items == null ? 0 : items.size();
    }

    /**
     * Checks the media type in a fixed order: mixed gives 1, quote gives 0, PDF gives 3 and short
     * video gives 4. For example, "short_video" passes the first three checks and returns 4. Any
     * unmatched value returns 2 and is shown as a video. Each entry's media type must be non-null,
     * because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        //图文
        if (items.get(position).getMedia_type().equals(TEACHER_MIXED_IMAGE_TEXT)) {
            return 1;
        } else if (items.get(position).getMedia_type().equals(TEACHER_QUOTE_IMAGE_TEXT)) {
            //引用图文
            return 0;
        } else if (items.get(position).getMedia_type().equals(TEACHER_PDF)) {
            //PDF
            return 3;
        } else if (items.get(position).getMedia_type().equals(TEACHER_SHORT_VIDEO)) {
            //短视频
            return 4;
        } else {
            //视频
            return 2;
        }
    }

}
