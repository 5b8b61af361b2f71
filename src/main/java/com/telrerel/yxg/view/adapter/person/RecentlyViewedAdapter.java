/*
 * Shows a RecyclerView list of recently viewed digests. Each digest gets one of six row layouts:
 * an invalid flag is checked first, then the media type string. Each row's avatar, owner name,
 * time, source, text and image are filled in, and lock markers appear when access_deny is 1. The
 * caller owns the public digests list and the optional listener. Every row gets a date header only
 * when its formatted show time differs from the previous row's, so the list order decides the
 * grouping. Taps and long presses go to the listener, and taps are also reported to the
 * SensorsData auto-track helper.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type numbers 17 to 22 appear both in getItemViewType and in onCreateViewHolder, and
 * again as the branch tests in onBindViewHolder. If a number changes in one place, it must change
 * in all three, or rows inflate one layout and bind nothing.
 */
public final class RecentlyViewedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Glide loads, the zan_zhuan string lookup and the emoji span conversion all use this context.
     */
    private Context context;
    /**
     * Created once from the context so that each onCreateViewHolder call reuses the same inflater.
     */
    private LayoutInflater inflater;
    /**
     * The caller fills or replaces this list and must then notify the adapter itself, because no
     * method here calls a notify method. Position order matters: bindTimeHeader reads the entry at
     * position - 1 to decide whether a date header is shown.
     */
    public List<RecentlyViewedDigest> digests = new ArrayList<>();
    /**
     * Optional. Every click and long-click handler checks it for null before calling it, so rows
     * still respond, and taps are still tracked, while it is unset.
     */
    public OnDigestActionListener listener;

    /**
     * Stores the context and builds the inflater from it; the list starts empty and the listener
     * starts null.
     */
    public RecentlyViewedAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no positions.
        return digests==null?0:digests.size();
    }

    /**
     * The callbacks the host implements. A plain tap delivers the digest and the tapped view. A
     * long press delivers only a view, so the host must work out the item from that view. A tap on
     * a quoted block delivers that digest's ReferBean.
     */
    public interface OnDigestActionListener{
        /**
         * The view is the row's root layout, which received the tap.
         */
        void onItemClick(RecentlyViewedDigest recentlyViewedDigest,View v);
        /**
         * Called for every long-press path. For the quote block it gets the row's root layout, not
         * the quote container.
         */
        void onItemLongClick(View view);
        //点击引用
        void onReferClick(ReferBean referBean);
    }

    /**
     * Checks run in a fixed order, and the first match wins. For example, a digest with is_invalid
     * 1 and media type "pdf" gets 21 (invalid layout), not 20. Media types are compared with
     * String.equals, so a differently cased value such as "PDF" falls through to 19.
     */
    @Override
    public int getItemViewType(int position) {
        // Invalid items override their media type entirely.
        if(digests.get(position).getIs_invalid()==1){
            return 21;
        }

        // 18 maps to the mixed image-text layout.
        if(digests.get(position).getMedia_type().equals("mixed_image_text")){
            return 18;
        }

        // 17 maps to the quote layout, the only one with a refer block.
        if(digests.get(position).getMedia_type().equals("quote_image_text")){
            return 17;
        }

        // 20 maps to the PDF layout with file name and size.
        if(digests.get(position).getMedia_type().equals("pdf")){
            return 20;
        }

        // 22 maps to the short video layout with a cover image.
        if(digests.get(position).getMedia_type().equals("short_video")){
            return 22;
        }
        // Any other media type string gets the general layout.
        return 19;
    }

    /**
     * Turns a view type from getItemViewType into a holder with its own layout. The checks are
     * plain ifs, so their order here does not matter. Any number not matched, including 19, gets
     * the general holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==21){
            // The invalid layout holds only the date header, a text view and the root layout.
            return new InvalidViewHolder(inflater.inflate(R.layout.item_invalid_layout,parent, false));
        }

        if(viewType==18){
            return new MixedViewHolder(inflater.inflate(R.layout.item_home_selected_mixed,parent, false));
        }

        if(viewType==20){
            return new PdfViewHolder(inflater.inflate(R.layout.item_home_selected_pdf,parent, false));
        }

        if(viewType==17){
            return new QuoteViewHolder(inflater.inflate(R.layout.item_home_selected_quote,parent,false));
        }

        if(viewType==22){
            return new ShortVideoViewHolder(inflater.inflate(R.layout.item_home_selected_shortvideo,parent,false));
        }

        // Fallback layout for type 19 and any unknown number.
        return new GeneralViewHolder(inflater.inflate(R.layout.item_home_selected_general,parent, false));
    }

    /**
     * Computes the view type again for the position and then checks the holder's class. If the two
     * disagree, for example because the list changed without a notify call, the instanceof test
     * fails and the row is left unbound. Each branch sets or clears every field it uses, because
     * recycled holders still carry the previous row's text, images and visibility.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mixed image-text branch (type 18).
        if (getItemViewType(position)==18){
            if(holder instanceof MixedViewHolder){
                MixedViewHolder viewHolder=(MixedViewHolder)holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);
                // Runs before the other fields, so the header visibility comes only from this
                // position and the one before it.
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);
                //Background
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());

                //Avatar
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_avatar())){
                    // An empty avatar URL shows the round error image directly and skips Glide.
                    GlideUtils.loadCircleImage(context,recentlyViewedDigest.getOwner_avatar(),viewHolder.avatarView, R.mipmap.ic_error_img_round);
                }else{
                    viewHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
                }
                //Teacher
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_name())){
                    viewHolder.teacherNameText.setText(recentlyViewedDigest.getOwner_name());
                }else{
                    // Cleared explicitly; otherwise the recycled view would show the previous
                    // row's owner name.
                    viewHolder.teacherNameText.setText("");
                }
                //Time
                if(!StringUtils.isEmpty(recentlyViewedDigest.getAdd_time())){
                    // The raw add time is reformatted by TimeHandleUtils before display; an empty
                    // value blanks the field.
                    viewHolder.addTimeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(recentlyViewedDigest.getAdd_time()));
                }else{
                    viewHolder.addTimeText.setText("");
                }
                //Source
                if(!StringUtils.isEmpty(recentlyViewedDigest.getCategory_name())){
                    // A category equal to the zan_zhuan string resource is hidden as if it were
                    // empty; any other category is shown as given.
                    if(!context.getResources().getString(R.string.zan_zhuan).equals(recentlyViewedDigest.getCategory_name())){
                        viewHolder.sourceText.setText(recentlyViewedDigest.getCategory_name());
                    }else{
                        viewHolder.sourceText.setText("");
                    }
                }else{
                    viewHolder.sourceText.setText("");
                }
                //Content
                if(!StringUtils.isEmpty(recentlyViewedDigest.getSummary())){
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    // The summary goes through EmojiSpans with the target TextView, so emoji codes
                    // become spans sized for that view.
                    viewHolder.titleText.setText(EmojiSpans.toEmojiSpannable(context,viewHolder.titleText,recentlyViewedDigest.getSummary()));
                    // Locked rows (access_deny 1) cut the text to 2 lines to leave room for the
                    // lock strip; other rows get 3.
                    if(recentlyViewedDigest.getAccess_deny()==1){
                        viewHolder.titleText.setMaxLines(2);
                    }else{
                        viewHolder.titleText.setMaxLines(3);
                    }
                }else{
                    viewHolder.titleText.setVisibility(View.GONE);
                }
                //Image
                if(!StringUtils.isEmpty(recentlyViewedDigest.getThumb_cdn_url())&&recentlyViewedDigest.getAccess_deny()==0){
                    viewHolder.thumbView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context,recentlyViewedDigest.getThumb_cdn_url(),viewHolder.thumbView,R.mipmap.ic_image_placeholder,R.mipmap.ic_image_placeholder);
                }else{
                    viewHolder.thumbView.setVisibility(View.GONE);
                }
                //Lock
                if(recentlyViewedDigest.getAccess_deny()==1){
                    // The lock strip, a no-permission tip, follows access_deny 1 only.
                    viewHolder.lockLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.lockLayout.setVisibility(View.GONE);
                }
                //Clickable
                viewHolder.rootLayout.setOnClickListener(v -> onMixedClick(recentlyViewedDigest,v));

                // The position is captured at bind time. The handler ignores it and returns true,
                // so the long press is consumed and no tap fires after it.
                viewHolder.rootLayout.setOnLongClickListener(v -> onMixedLongClick(recentlyViewedDigest,position,v));

            }
        }
        else if(getItemViewType(position)==20){
            if(holder instanceof PdfViewHolder){
                PdfViewHolder viewHolder=(PdfViewHolder)holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);
                //Time Header
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);
                //Click
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());
                //Image
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_avatar())){
                    GlideUtils.loadCircleImage(context,recentlyViewedDigest.getOwner_avatar(),viewHolder.avatarView, R.mipmap.ic_error_img_round);
                }else{
                    viewHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
                }
                //Teacher
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_name())){
                    viewHolder.teacherNameText.setText(recentlyViewedDigest.getOwner_name());
                }else{
                    viewHolder.teacherNameText.setText("");
                }
                //Time
                if(!StringUtils.isEmpty(recentlyViewedDigest.getAdd_time())){
                    viewHolder.addTimeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(recentlyViewedDigest.getAdd_time()));
                }else{
                    viewHolder.addTimeText.setText("");
                }
                //Source
                if(!StringUtils.isEmpty(recentlyViewedDigest.getCategory_name())){
                    if(!context.getResources().getString(R.string.zan_zhuan).equals(recentlyViewedDigest.getCategory_name())){
                        viewHolder.sourceText.setText(recentlyViewedDigest.getCategory_name());
                    }else{
                        viewHolder.sourceText.setText("");
                    }
                }else{
                    viewHolder.sourceText.setText("");
                }
                //Content
                if(StringUtils.isEmpty(recentlyViewedDigest.getSummary())){
                    viewHolder.contentText.setVisibility(View.GONE);
                }else{
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    viewHolder.contentText.setText(EmojiSpans.toEmojiSpannable(context,viewHolder.contentText,recentlyViewedDigest.getSummary()));
                    if(recentlyViewedDigest.getAccess_deny()==1){
                        viewHolder.contentText.setMaxLines(2);
                    }else{
                        viewHolder.contentText.setMaxLines(3);
                    }
                }
                //PDF
                if(!StringUtils.isEmpty(recentlyViewedDigest.getFile_name())){
                    // The file name is shown as given.
                    viewHolder.pdfNameText.setText(recentlyViewedDigest.getFile_name());
                }else{
                    viewHolder.pdfNameText.setText("");
                }
                if(!StringUtils.isEmpty(recentlyViewedDigest.getFile_size())){
                    // The file size string is displayed as stored; no unit conversion happens
                    // here.
                    viewHolder.pdfSizeText.setText(recentlyViewedDigest.getFile_size());
                }else{
                    viewHolder.pdfSizeText.setText("");
                }
                //Lock
                if(recentlyViewedDigest.getAccess_deny()==1){
                    // Same lock rule as the mixed branch: visible only when access_deny is 1.
                    viewHolder.lockLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.lockLayout.setVisibility(View.GONE);
                }
                //Click
                viewHolder.rootLayout.setOnClickListener(v -> onPdfClick(recentlyViewedDigest,v));

                viewHolder.rootLayout.setOnLongClickListener(v -> onPdfLongClick(recentlyViewedDigest,position,v));
            }
        }
        else if(getItemViewType(position)==17){
            if(holder instanceof QuoteViewHolder){
                QuoteViewHolder viewHolder=(QuoteViewHolder) holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);
                //Time Header
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);
                //Click
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());
                //Head
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_avatar())){
                    // Avatar handling matches the other branches: round error image when the URL
                    // is empty.
                    GlideUtils.loadCircleImage(context,recentlyViewedDigest.getOwner_avatar(),viewHolder.avatarView, R.mipmap.ic_error_img_round);
                }else{
                    viewHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
                }
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_name())){
                    viewHolder.teacherNameText.setText(recentlyViewedDigest.getOwner_name());
                }else{
                    viewHolder.teacherNameText.setText("");
                }
                //Time
                if(!StringUtils.isEmpty(recentlyViewedDigest.getAdd_time())){
                    viewHolder.addTimeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(recentlyViewedDigest.getAdd_time()));
                }else{
                    viewHolder.addTimeText.setText("");
                }
                if(!StringUtils.isEmpty(recentlyViewedDigest.getCategory_name())){
                    // No zan_zhuan filter here; any non-empty category is shown.
                    viewHolder.sourceText.setText(recentlyViewedDigest.getCategory_name());
                }else{
                    viewHolder.sourceText.setText("");
                }
                //Content
                if(!StringUtils.isEmpty(recentlyViewedDigest.getTitle())){
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    // The title is set without emoji conversion or a line limit; only the summary
                    // below is converted and limited.
                    viewHolder.titleText.setText(recentlyViewedDigest.getTitle());
                }else{
                    viewHolder.titleText.setVisibility(View.GONE);
                }
                if(StringUtils.isEmpty(recentlyViewedDigest.getSummary())){
                    viewHolder.summaryText.setVisibility(View.GONE);
                }else{
                    viewHolder.summaryText.setVisibility(View.VISIBLE);
                    viewHolder.summaryText.setText(EmojiSpans.toEmojiSpannable(context,viewHolder.summaryText,recentlyViewedDigest.getSummary()));
                    // Locked quotes show 2 summary lines, unlocked ones 3, matching the other
                    // layouts.
                    if(recentlyViewedDigest.getAccess_deny()==1){
                        viewHolder.summaryText.setMaxLines(2);
                    }else{
                        viewHolder.summaryText.setMaxLines(3);
                    }
                }

                //Lock
                if(recentlyViewedDigest.getAccess_deny()==1){
                    // The lock strip shows only for access_deny 1.
                    viewHolder.lockLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.lockLayout.setVisibility(View.GONE);
                }
                //Refer
                if(recentlyViewedDigest.getRefer()!=null){
                    // The quoted block is shown only when the digest carries a ReferBean;
                    // otherwise the whole container is GONE.
                    viewHolder.referLayout.setVisibility(View.VISIBLE);
                    // A null title becomes empty text for the emoji conversion.
                    viewHolder.referTitleText.setText(EmojiSpans.toEmojiSpannable(context,viewHolder.referTitleText,recentlyViewedDigest.getRefer().getRef_title()==null?"":recentlyViewedDigest.getRefer().getRef_title()));
                    // An empty quote thumbnail hides the image so the quoted title can use the
                    // width.
                    if(!StringUtils.isEmpty(recentlyViewedDigest.getRefer().getRef_thumb())){
                        viewHolder.referImage.setVisibility(View.VISIBLE);
                        // The quote thumbnail loads with rounded corners of radius 4, using the
                        // transparent default image.
                        GlideUtils.loadRoundedImage(context,recentlyViewedDigest.getRefer().getRef_thumb(),viewHolder.referImage, 4,R.mipmap.img_trans_default);
                    }else{
                        viewHolder.referImage.setVisibility(View.GONE);
                    }
                }else{
                    viewHolder.referLayout.setVisibility(View.GONE);
                }
                //Refer Click
                if(recentlyViewedDigest.getRefer()!=null){
                    // Tapping the quote reports the ReferBean through onReferClick instead of
                    // opening the outer item.
                    viewHolder.referLayout.setOnClickListener(v -> onReferClick(recentlyViewedDigest,v));

                    // The holder is passed so the long press can be reported against the row's
                    // root layout.
                    viewHolder.referLayout.setOnLongClickListener(v -> onReferLongClick(recentlyViewedDigest,position,viewHolder,v));
                }

                //Click
                viewHolder.rootLayout.setOnClickListener(v -> onQuoteClick(recentlyViewedDigest,v));

                // Long press on the row body, consumed by returning true.
                viewHolder.rootLayout.setOnLongClickListener(v -> onQuoteLongClick(recentlyViewedDigest,position,v));
            }
        }
        else if(getItemViewType(position)==21){
            if(holder instanceof InvalidViewHolder){
                InvalidViewHolder viewHolder=(InvalidViewHolder) holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);
                //Time Header
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);
                //Click
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());
                // A long press is still reported, so the host can offer actions on an invalid
                // entry.
                viewHolder.rootLayout.setOnLongClickListener(v -> onInvalidLongClick(recentlyViewedDigest,position,v));
            }
        }
        else if(getItemViewType(position)==22){
            if(holder instanceof ShortVideoViewHolder){
                ShortVideoViewHolder viewHolder=(ShortVideoViewHolder) holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);

                //Time Header
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);
                //Click
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());
                //head
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_avatar())){
                    GlideUtils.loadCircleImage(context,recentlyViewedDigest.getOwner_avatar(),viewHolder.avatarView,R.mipmap.ic_error_img_round);
                }else{
                    viewHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
                }
                //Teacher
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_name())){
                    viewHolder.teacherNameText.setText(recentlyViewedDigest.getOwner_name());
                }else{
                    viewHolder.teacherNameText.setText("");
                }
                //Time
                if(!StringUtils.isEmpty(recentlyViewedDigest.getAdd_time())){
                    viewHolder.addTimeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(recentlyViewedDigest.getAdd_time()));
                }else{
                    viewHolder.addTimeText.setText("");
                }
                //Source
                if(!StringUtils.isEmpty(recentlyViewedDigest.getCategory_name())){
                    // The same zan_zhuan filter as the mixed, PDF and general branches.
                    if(!context.getResources().getString(R.string.zan_zhuan).equals(recentlyViewedDigest.getCategory_name())){
                        viewHolder.sourceText.setText(recentlyViewedDigest.getCategory_name());
                    }else{
                        viewHolder.sourceText.setText("");
                    }
                }else{
                    viewHolder.sourceText.setText("");
                }
                //Content
                if(!StringUtils2.isEmpty(recentlyViewedDigest.getTitle())){
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    // The video title is plain text with no emoji conversion or line limit.
                    viewHolder.titleText.setText(recentlyViewedDigest.getTitle());
                }else{
                    viewHolder.titleText.setVisibility(View.GONE);
                }
                //cover
                if(StringUtils2.isEmpty(recentlyViewedDigest.getThumb_cdn_url())){
                    viewHolder.contentLayout.setVisibility(View.GONE);
                }else{
                    // With a cover present, the block is shown and the lock icons are chosen
                    // below.
                    viewHolder.contentLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context,recentlyViewedDigest.getThumb_cdn_url(),viewHolder.coverView, R.mipmap.ic_image_placeholder,R.mipmap.ic_image_placeholder);
                    if(recentlyViewedDigest.getAccess_deny()==1){
                        // For locked videos, exist_demo_url 1 shows the try-see icon instead of
                        // the lock. For example, access_deny 1 with exist_demo_url 0 shows the
                        // lock icon only.
                        if(recentlyViewedDigest.getExist_demo_url()==1){
                            viewHolder.lockView.setVisibility(View.GONE);
                            viewHolder.trySeeView.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.lockView.setVisibility(View.VISIBLE);
                            viewHolder.trySeeView.setVisibility(View.GONE);
                        }
                    }else{
                        // Unlocked videos show neither overlay icon.
                        viewHolder.trySeeView.setVisibility(View.GONE);
                        viewHolder.lockView.setVisibility(View.GONE);
                    }

                }
                //Click
                viewHolder.rootLayout.setOnClickListener(v -> onShortVideoClick(recentlyViewedDigest,v));
            }
        }
        else{
            // General branch, reached by type 19, which covers every media type not matched in
            // getItemViewType.
            if(holder instanceof GeneralViewHolder){
                GeneralViewHolder viewHolder=(GeneralViewHolder) holder;
                RecentlyViewedDigest recentlyViewedDigest=digests.get(position);
                //Time Header
                bindTimeHeader(viewHolder,recentlyViewedDigest,position);

                //Click
                viewHolder.rootLayout.setSelected(recentlyViewedDigest.isPressed());

                //Avatar
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_avatar())){
                    GlideUtils.loadCircleImage(context,recentlyViewedDigest.getOwner_avatar(),viewHolder.avatarView, R.mipmap.ic_error_img_round);
                }else{
                    viewHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
                }
                //Teacher
                if(!StringUtils.isEmpty(recentlyViewedDigest.getOwner_name())){
                    viewHolder.teacherNameText.setText(recentlyViewedDigest.getOwner_name());
                }else{
                    viewHolder.teacherNameText.setText("");
                }
                //Time
                if(!StringUtils.isEmpty(recentlyViewedDigest.getAdd_time())){
                    viewHolder.addTimeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(recentlyViewedDigest.getAdd_time()));
                }else{
                    viewHolder.addTimeText.setText("");
                }
                //Source
                if(!StringUtils.isEmpty(recentlyViewedDigest.getCategory_name())){
                    // A category equal to the zan_zhuan string is blanked, the same as the mixed
                    // branch.
                    if(!context.getResources().getString(R.string.zan_zhuan).equals(recentlyViewedDigest.getCategory_name())){
                        viewHolder.sourceText.setText(recentlyViewedDigest.getCategory_name());
                    }else{
                        viewHolder.sourceText.setText("");
                    }
                }else{
                    viewHolder.sourceText.setText("");
                }

                //Title, which is displayed two rows for locked items and the default is all
                if(!StringUtils.isEmpty(recentlyViewedDigest.getTitle())){
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText(recentlyViewedDigest.getTitle());
                    if(recentlyViewedDigest.getAccess_deny()==1){
                        // 2 lines for locked items. The 99 below works as a practical no-limit
                        // value for unlocked titles.
                        viewHolder.titleText.setMaxLines(2);
                    }else{
                        viewHolder.titleText.setMaxLines(99);
                    }
                }else{
                    viewHolder.titleText.setVisibility(View.GONE);
                }

                //Summary and thumbnail
                if(StringUtils.isEmpty(recentlyViewedDigest.getSummary()) && StringUtils.isEmpty(recentlyViewedDigest.getThumb_cdn_url())){
                    viewHolder.contentLayout.setVisibility(View.GONE);
                }else{
                    viewHolder.contentLayout.setVisibility(View.VISIBLE);
                    if(!StringUtils.isEmpty(recentlyViewedDigest.getSummary())){
                        viewHolder.summaryText.setVisibility(View.VISIBLE);
                        viewHolder.summaryText.setText(EmojiSpans.toEmojiSpannable(context,viewHolder.summaryText,recentlyViewedDigest.getSummary()));
                        if(recentlyViewedDigest.getAccess_deny()==1){
                            // Locked rows show 2 summary lines, others 3, matching the other
                            // layouts.
                            viewHolder.summaryText.setMaxLines(2);
                        }else{
                            viewHolder.summaryText.setMaxLines(3);
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the summary's space, so a lone
                        // thumbnail stays in the same place inside the block.
                        viewHolder.summaryText.setVisibility(View.INVISIBLE);
                    }

                    //image
                    if(!StringUtils.isEmpty(recentlyViewedDigest.getThumb_cdn_url())&&recentlyViewedDigest.getAccess_deny()!=1){
                        viewHolder.thumbView.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(context,recentlyViewedDigest.getThumb_cdn_url(),viewHolder.thumbView,R.mipmap.ic_image_placeholder,R.mipmap.ic_image_placeholder);
                    }else{
                        viewHolder.thumbView.setVisibility(View.GONE);
                    }
                }
                //Lock
                if(recentlyViewedDigest.getAccess_deny()==1){
                    // The lock strip is visible only for access_deny 1.
                    viewHolder.lockLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.lockLayout.setVisibility(View.GONE);
                }

                //Click
                viewHolder.rootLayout.setOnClickListener(v -> onGeneralClick(recentlyViewedDigest,v));

                // Long press is consumed and reported with the root layout as the view.
                viewHolder.rootLayout.setOnLongClickListener(v -> onGeneralLongClick(recentlyViewedDigest,position,v));
            }
        }
    }
    /**
     * Shared base for all six holders, so bindTimeHeader can take any of them. The two views it
     * looks up must exist in every row layout with these ids.
     */
    static class TimeHeaderViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout timeLayout;
        TextView timeText;

        public TimeHeaderViewHolder(View itemView) {
            super(itemView);
            // The header container whose visibility bindTimeHeader toggles.
            timeLayout=itemView.findViewById(R.id.time_linear);
            timeText=itemView.findViewById(R.id.title_time);
        }
    }

    /**
     * Holder for the general layout. Each subclass looks up its views once at creation so that
     * binding does not search the view tree again.
     */
    static final class GeneralViewHolder extends TimeHeaderViewHolder {
        ImageView avatarView;
        TextView addTimeText;
        TextView sourceText;
        TextView titleText;
        TextView teacherNameText;
        TextView summaryText;
        /**
         * A RadiuImageView (the project's own image view class) receives the Glide thumbnail load.
         */
        RadiuImageView thumbView;
        LinearLayout lockLayout;
        LinearLayout rootLayout;
        /**
         * Parent of the summary and thumbnail; hidden when both are empty.
         */
        RelativeLayout contentLayout;

        public GeneralViewHolder(View itemView) {
            super(itemView);

            avatarView= itemView.findViewById(R.id.avatar_img);
            addTimeText= itemView.findViewById(R.id.time_tv);
            sourceText= itemView.findViewById(R.id.source_tv);
            titleText= itemView.findViewById(R.id.title_tv);
            teacherNameText= itemView.findViewById(R.id.teacher_name_tv);
            summaryText= itemView.findViewById(R.id.summary_tv);
            thumbView= itemView.findViewById(R.id.thumb_img);
            lockLayout= itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout= itemView.findViewById(R.id.root_linear);
            contentLayout= itemView.findViewById(R.id.content_linear);
        }
    }
    /**
     * Holder for the short video layout. The cover, lock icon and try-see icon all sit inside
     * contentLayout.
     */
    static final class ShortVideoViewHolder extends TimeHeaderViewHolder {
        ImageView avatarView;
        LinearLayout rootLayout;
        RadiuImageView coverView;
        ImageView trySeeView;
        ImageView lockView;
        /**
         * Hiding this container also hides the cover and both overlay icons.
         */
        LinearLayout contentLayout;
        TextView titleText;
        TextView teacherNameText;
        TextView sourceText;
        TextView addTimeText;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            avatarView= itemView.findViewById(R.id.avatar_img);
            rootLayout= itemView.findViewById(R.id.root_linear);
            coverView= itemView.findViewById(R.id.img_cover);
            trySeeView= itemView.findViewById(R.id.image_trysee);
            lockView= itemView.findViewById(R.id.image_lock);
            contentLayout= itemView.findViewById(R.id.content_linear);
            titleText= itemView.findViewById(R.id.title_video);
            teacherNameText= itemView.findViewById(R.id.teacher_name_tv);
            sourceText= itemView.findViewById(R.id.source_tv);
            addTimeText= itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Holder for the mixed layout. It has no separate summary view; the summary is shown in
     * titleText.
     */
    static final class MixedViewHolder extends TimeHeaderViewHolder {
        ImageView avatarView;
        TextView teacherNameText;
        TextView addTimeText;
        TextView sourceText;
        TextView titleText;
        RadiuImageView thumbView;
        LinearLayout lockLayout;
        LinearLayout rootLayout;


        public MixedViewHolder(View itemView) {
            super(itemView);

            avatarView= itemView.findViewById(R.id.avatar_img);
            teacherNameText= itemView.findViewById(R.id.teacher_name_tv);
            addTimeText= itemView.findViewById(R.id.time_tv);
            sourceText= itemView.findViewById(R.id.source_tv);
            titleText= itemView.findViewById(R.id.title_tv);
            thumbView= itemView.findViewById(R.id.thumb_img);
            lockLayout= itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout= itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * Holder for the PDF layout. The summary is shown in contentText, and the file name and size
     * have their own views.
     */
    static final class PdfViewHolder extends TimeHeaderViewHolder {
        ImageView avatarView;
        LinearLayout rootLayout;
        TextView pdfSizeText;
        TextView pdfNameText;
        LinearLayout pdfLayout;
        LinearLayout lockLayout;
        TextView contentText;
        TextView teacherNameText;
        TextView sourceText;
        TextView addTimeText;
        public PdfViewHolder(View itemView) {
            super(itemView);
            avatarView= itemView.findViewById(R.id.avatar_img);
            rootLayout= itemView.findViewById(R.id.root_linear);
            pdfSizeText= itemView.findViewById(R.id.pdf_size);
            pdfNameText= itemView.findViewById(R.id.pdf_name);
            pdfLayout= itemView.findViewById(R.id.pdf_linear);
            lockLayout= itemView.findViewById(R.id.no_permission_tip_linear);
            contentText= itemView.findViewById(R.id.tv_content);
            teacherNameText= itemView.findViewById(R.id.teacher_name_tv);
            sourceText= itemView.findViewById(R.id.source_tv);
            addTimeText= itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Holder for invalid entries. onBindViewHolder uses only the header and rootLayout.
     */
    static final class InvalidViewHolder extends TimeHeaderViewHolder{
        TextView invalidText;
        LinearLayout rootLayout;
        public InvalidViewHolder(View itemView) {
            super(itemView);
            invalidText= itemView.findViewById(R.id.tv_invalid);
            rootLayout= itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * Holder for the quote layout, adding the quote container with its image and title to the
     * usual fields.
     */
    static final class QuoteViewHolder extends TimeHeaderViewHolder{
        ImageView avatarView;
        TextView addTimeText;
        TextView sourceText;
        TextView titleText;
        TextView teacherNameText;
        TextView summaryText;
        LinearLayout lockLayout;
        /**
         * Container for the quoted item. It receives its own tap and long-press listeners in
         * onBindViewHolder.
         */
        LinearLayout referLayout;

        ImageView referImage;
        TextView referTitleText;
        LinearLayout rootLayout;
        public QuoteViewHolder(View itemView) {
            super(itemView);
            avatarView= itemView.findViewById(R.id.avatar_img);
            addTimeText= itemView.findViewById(R.id.time_tv);
            sourceText= itemView.findViewById(R.id.source_tv);
            titleText= itemView.findViewById(R.id.title_tv);
            teacherNameText= itemView.findViewById(R.id.teacher_name_tv);
            summaryText= itemView.findViewById(R.id.summary_tv);
            lockLayout= itemView.findViewById(R.id.no_permission_tip_linear);
            referLayout= itemView.findViewById(R.id.item_refer_container);
            referImage= itemView.findViewById(R.id.iv_refer_img);
            referTitleText= itemView.findViewById(R.id.tv_refer_title);
            rootLayout= itemView.findViewById(R.id.root_linear);
        }
    }

    //  item click
    private void onShortVideoClick(RecentlyViewedDigest digest, View view){
        // Every tap handler forwards first and then calls trackViewOnClick. The tap is tracked
        // even when no listener is set.
        if (listener != null) {
            listener.onItemClick(digest,view);
        }
        // Reports the tap to the SensorsData auto-track helper after the listener has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tap on a mixed row; it reports the same callback as the other content types.
     */
    private void onMixedClick(RecentlyViewedDigest digest, View view){
        if (listener != null) {
            listener.onItemClick(digest,view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every long-press handler returns true, so the event counts as consumed and the row's tap
     * listener does not also fire.
     */
    private boolean onMixedLongClick(RecentlyViewedDigest digest, int position,View view){
        if(listener!=null){
            listener.onItemLongClick(view);
        }
        return true;
    }

    /**
     * The listener receives the digest's ReferBean, not the digest. This is only wired when
     * getRefer() was non-null at bind time.
     */
    private void onReferClick(RecentlyViewedDigest digest, View view){
        if(listener!=null){
            listener.onReferClick(digest.getRefer());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // A long press on the quoted part is reported against the whole item
    private boolean onReferLongClick(RecentlyViewedDigest digest, int position, QuoteViewHolder hold,View view){
        // Reports the row root instead of the quote container, so the host sees the same view as
        // for a long press on the row body.
        if(listener!=null){
            listener.onItemLongClick(hold.rootLayout);
        }
        return true;
    }

    /**
     * The only interaction invalid rows support: the root view is reported and the event consumed.
     */
    private boolean onInvalidLongClick(RecentlyViewedDigest digest, int position, View view){
        if(listener!=null){
            listener.onItemLongClick(view);
        }
        return true;
    }

    /**
     * Tap on the body of a quote row. It reports the outer digest, unlike onReferClick.
     */
    private void onQuoteClick(RecentlyViewedDigest digest, View view){
        if(listener!=null){
            listener.onItemClick(digest,view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Long press on the body of a quote row; the root view is passed on.
     */
    private boolean onQuoteLongClick(RecentlyViewedDigest digest, int position, View view){
        if(listener!=null){
            listener.onItemLongClick(view);
        }
        return true;
    }

    /**
     * Tap on a general row: listener first, then tracking.
     */
    private void onGeneralClick(RecentlyViewedDigest digest, View view){
        if (listener != null) {
            listener.onItemClick(digest,view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Long press on a general row: the view is reported and the event consumed.
     */
    private boolean onGeneralLongClick(RecentlyViewedDigest digest, int position,View view){
        if(listener!=null){
            listener.onItemLongClick(view);
        }
        return true;
    }

    /**
     * Tap on a PDF row; it reports the digest the same way as the other types.
     */
    private void onPdfClick(RecentlyViewedDigest digest, View view){
        if (listener != null) {
            listener.onItemClick(digest,view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Long press on a PDF row, handled like the others.
     */
    private boolean onPdfLongClick(RecentlyViewedDigest digest, int position, View view){
        if(listener!=null){
            listener.onItemLongClick(view);
        }
        return true;
    }

    // Shows the date header only on the first item of each day
    private void bindTimeHeader(TimeHeaderViewHolder viewHolder,RecentlyViewedDigest recentlyViewedDigest,int position){
        // A null digest leaves the header exactly as the recycled holder had it.
        boolean isNull=recentlyViewedDigest==null;
        if(isNull){
            return;
        }
        // When last_show_time is empty, neither branch runs, so the header keeps whatever
        // visibility and text the recycled holder last had.
        if(!StringUtils.isEmpty(recentlyViewedDigest.getLast_show_time())){
            // The first row always shows its header when it has a show time, since there is no
            // earlier row to compare with.
            if(position==0){
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText(TimeHandleUtils.getProcessedWithoutDate(recentlyViewedDigest.getLast_show_time()));
            }else{
                // Both times are formatted with the same TimeHandleUtils call and compared as
                // strings. Two raw timestamps therefore share a header whenever their formatted
                // strings are equal.
                String thisDate = TimeHandleUtils.getProcessedWithoutDate(recentlyViewedDigest.getLast_show_time());
                // Reads the previous entry straight from the list. For example, if positions 3 and
                // 4 give the same formatted string, row 4 hides its header and appears under row
                // 3's.
                String lastDate = TimeHandleUtils.getProcessedWithoutDate(digests.get(position - 1).getLast_show_time());
                // Grouping only works if equal dates sit next to each other in the list. Sorting
                // is up to whoever fills the list.
                if(!lastDate.equals(thisDate)){
                    viewHolder.timeLayout.setVisibility(View.VISIBLE);
                    // The formatted string is computed again here rather than reusing thisDate;
                    // the text matches thisDate.
                    viewHolder.timeText.setText(TimeHandleUtils.getProcessedWithoutDate(recentlyViewedDigest.getLast_show_time()));
                }else{
                    // Same formatted time as the row above, so this row sits under that row's
                    // header.
                    viewHolder.timeLayout.setVisibility(View.GONE);
                }
            }
        }

    }
}
