/*
 * Shows a user's collected items in a RecyclerView, giving each item one of six row layouts.
 * getItemViewType turns each CollectionListBean into an integer code from its invalid flag and
 * media type string. onCreateViewHolder inflates the layout for that code into a holder that
 * caches its child views, and onBindViewHolder fills those views from the bean at the same
 * position. Most rows share a header of avatar, owner name, time and category, and the access_deny
 * flag shortens text, hides images and shows a no-permission tip. Taps and long presses go to the
 * optional ItemClickListener and are then reported through SensorsDataAutoTrackHelper.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CollectionListBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的收藏
 */
public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by getItemViewType, getItemCount and onBindViewHolder. It is public, so
     * any outside change to it must be followed by a notify call, or the RecyclerView's idea of
     * the rows drifts from the data. setItems stores the caller's list object itself, so later
     * appendItems calls add to that same object.
     */
    public List<CollectionListBean> items = new ArrayList<>();
    /**
     * Kept for Glide image loads, the string resource compared against category names, and
     * building emoji spans during binding.
     */
    private Context context;
    /**
     * Created once from the context in the constructor and reused for every onCreateViewHolder
     * call.
     */
    private LayoutInflater inflater;
    /**
     * May stay null: every click handler checks it before calling out, and the analytics tracking
     * call still runs when it is absent.
     */
    public ItemClickListener listener;


    /**
     * Receives row events. onItemClick fires for taps on the root of mixed, pdf, quote,
     * short-video and general rows. onReferClick receives the quoted ReferBean when the quote
     * container is tapped, and onItemLongClick receives the bean, adapter position and row root
     * layout after a long press on that container.
     */
    public interface ItemClickListener {

        void onItemClick(CollectionListBean item, View itemV);

        void onReferClick(ReferBean item);

        void onItemLongClick(CollectionListBean pItem, int pos, View view);
    }

    /**
     * The context must be non-null, because the LayoutInflater is obtained from it right away.
     */
    public CollectionAdapter(Context con) {
        context = con;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and rebinds every visible row. A null list is tolerated by
     * getItemCount, which then reports zero rows.
     */
    public void setItems(List<CollectionListBean> newDatas) {
        items = newDatas;
        notifyDataSetChanged();
    }

    /**
     * Adds the new beans to the end of the current list. newDatas must be non-null, because addAll
     * throws NullPointerException for a null collection. notifyDataSetChanged rebinds every row
     * instead of announcing only the inserted range.
     */
    public void appendItems(List<CollectionListBean> newDatas) {
        items.addAll(newDatas);
        notifyDataSetChanged();
    }

    // 视图类型: 17 引用图文, 18 混合图文, 19 一般, 20 pdf, 21 失效, 22 短视频
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The code handed in here is the one getItemViewType produced for some position, so each
        // branch must stay paired with the holder class that onBindViewHolder checks for the same
        // code.
        if (viewType == 21) {

            return new InvalidViewHolder(inflater.inflate(R.layout.item_invalid_layout, parent, false));
        } else if (viewType == 18) {

            return new MixedViewHolder(inflater.inflate(R.layout.item_home_selected_mixed, parent, false));
        } else if (viewType == 20) {

            return new PdfViewHolder(inflater.inflate(R.layout.item_home_selected_pdf, parent, false));

        } else if (viewType == 17) {

            return new QuoteViewHolder(inflater.inflate(R.layout.item_home_selected_quote, parent, false));

        } else if (viewType == 22) {

            return new ShortVideoViewHolder(inflater.inflate(R.layout.item_home_selected_shortvideo, parent, false));

        } else {

            // Code 19 and any code not matched above both inflate the general layout.
            return new GeneralViewHolder(inflater.inflate(R.layout.item_home_selected_general, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch calls getItemViewType again for this position, so an item that is both
        // invalid and, say, pdf gets code 21 and binds as invalid, not as pdf. The instanceof
        // check inside each branch means a holder of a different class leaves the row unbound,
        // with no fall-through to the general branch.
        if (getItemViewType(position) == 18) {//图文混合布局
            if (holder instanceof MixedViewHolder) {

                final MixedViewHolder mixedVH = (MixedViewHolder) holder;
                final CollectionListBean bean = items.get(position);

                // 点击选中状态
                mixedVH.rootLayout.setSelected(bean.isPressed());
                // The else branch sets the fallback image explicitly because holders are recycled;
                // without it, a row with no avatar URL would keep the previous item's avatar.
                if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
                    GlideUtils.loadCircleImage(
                            context,
                            bean.getOwner_avatar(),
                            mixedVH.avatarImage,
                            R.mipmap.ic_error_img_round);
                } else {
                    mixedVH.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
                }
                // Text is cleared rather than left alone for the same recycling reason, so an
                // empty owner name never shows another item's name.
                if (!StringUtils.isEmpty(bean.getOwner_name())) {
                    mixedVH.teacherNameText.setText(bean.getOwner_name());
                } else {
                    mixedVH.teacherNameText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getAdd_time())) {
                    mixedVH.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
                } else {
                    mixedVH.timeText.setText("");
                }
                // The category is shown only when it is non-empty and differs from the zan_zhuan
                // string resource. A bean whose category equals that resource text gets an empty
                // source label.
                if (!StringUtils.isEmpty(bean.getCategory_name()) && !context.getResources().getString(R.string.zan_zhuan).equals(bean.getCategory_name())) {
                    mixedVH.sourceText.setText(bean.getCategory_name());
                } else {
                    mixedVH.sourceText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getSummary())) {
                    mixedVH.titleText.setVisibility(View.VISIBLE);
                    // Summary text goes through EmojiSpans so emoji codes inside it render as
                    // spans sized against this TextView.
                    mixedVH.titleText.setText(EmojiSpans.toEmojiSpannable(context, mixedVH.titleText, bean.getSummary()));
                    // An access_deny of 1 trims the summary to two lines, leaving room for the
                    // no-permission tip. Any other value, including 0, allows three lines.
                    if (bean.getAccess_deny() == 1) {
                        mixedVH.titleText.setMaxLines(2);
                    } else {
                        mixedVH.titleText.setMaxLines(3);
                    }
                } else {
                    mixedVH.titleText.setVisibility(View.GONE);
                }
                // The thumbnail needs both a URL and access_deny exactly 0, so a value such as 2
                // hides it here, while the general branch shows it for any value other than 1.
                if (!StringUtils.isEmpty(bean.getThumb_cdn_url()) && (bean.getAccess_deny() == 0)) {
                    mixedVH.thumbImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), mixedVH.thumbImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                } else {
                    mixedVH.thumbImage.setVisibility(View.GONE);
                }
                // The no-permission tip is reset on every bind, so a recycled row never carries
                // the tip over from a denied item.
                if (bean.getAccess_deny() == 1) {
                    mixedVH.noPermissionLayout.setVisibility(View.VISIBLE);
                } else {
                    mixedVH.noPermissionLayout.setVisibility(View.GONE);
                }
                // The listener is set again on every bind so the lambda captures this position's
                // bean. An older listener would otherwise report the item the holder showed
                // before.
                mixedVH.rootLayout.setOnClickListener((view) -> {
                    onMixedClick(bean, view);
                });
            }
        } else if (getItemViewType(position) == 20) {//pdf
            if (holder instanceof PdfViewHolder) {
                final PdfViewHolder pdfVH = (PdfViewHolder) holder;
                final CollectionListBean bean = items.get(position);

                // 点击选中状态
                pdfVH.rootLayout.setSelected(bean.isPressed());
                if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
                    GlideUtils.loadCircleImage(
                            context,
                            bean.getOwner_avatar(),
                            pdfVH.avatarImage,
                            R.mipmap.ic_error_img_round);
                } else {
                    pdfVH.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
                }
                if (!StringUtils.isEmpty(bean.getOwner_name())) {
                    pdfVH.teacherNameText.setText(bean.getOwner_name());
                } else {
                    pdfVH.teacherNameText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getAdd_time())) {
                    pdfVH.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
                } else {
                    pdfVH.timeText.setText("");
                }
                // Same category rule as the mixed branch: an empty category, or one equal to the
                // zan_zhuan resource text, shows as blank.
                if (!StringUtils.isEmpty(bean.getCategory_name()) && !context.getResources().getString(R.string.zan_zhuan).equals(bean.getCategory_name())) {
                    pdfVH.sourceText.setText(bean.getCategory_name());
                } else {
                    pdfVH.sourceText.setText("");
                }

                // The pdf row shows the summary in contentText. An empty summary removes the view,
                // and a present one gets two or three lines depending on access_deny.
                if (StringUtils.isEmpty(bean.getSummary())) {
                    pdfVH.contentText.setVisibility(View.GONE);
                } else {
                    pdfVH.contentText.setVisibility(View.VISIBLE);

                    pdfVH.contentText.setText(EmojiSpans.toEmojiSpannable(context, pdfVH.contentText, bean.getSummary()));
                    if (bean.getAccess_deny() == 1) {
                        pdfVH.contentText.setMaxLines(2);
                    } else {
                        pdfVH.contentText.setMaxLines(3);
                    }
                }
                if (!StringUtils.isEmpty(bean.getFile_name())) {
                    pdfVH.pdfNameText.setText(bean.getFile_name());
                }
                if (!StringUtils.isEmpty(bean.getFile_size())) {
                    pdfVH.pdfSizeText.setText(bean.getFile_size());
                }
                // A denied pdf keeps its file name and size visible and adds the no-permission tip
                // below them.
                if (bean.getAccess_deny() == 1) {
                    pdfVH.noPermissionLayout.setVisibility(View.VISIBLE);
                } else {
                    pdfVH.noPermissionLayout.setVisibility(View.GONE);
                }
                // Tapping anywhere on the row goes to onPdfClick. This layout has no separate
                // handler for the file block.
                pdfVH.rootLayout.setOnClickListener((view) -> {
                    onPdfClick(bean, view);
                });

            }
        } else if (getItemViewType(position) == 17) {//引用图文
            if (holder instanceof QuoteViewHolder) {
                final QuoteViewHolder quoteVH = (QuoteViewHolder) holder;

                final CollectionListBean bean = items.get(position);

                // 点击选中状态
                quoteVH.rootLayout.setSelected(bean.isPressed());
                if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
                    GlideUtils.loadCircleImage(
                            context,
                            bean.getOwner_avatar(),
                            quoteVH.avatarImage,
                            R.mipmap.ic_error_img_round);
                } else {
                    quoteVH.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
                }
                if (!StringUtils.isEmpty(bean.getOwner_name())) {
                    quoteVH.teacherNameText.setText(bean.getOwner_name());
                } else {
                    quoteVH.teacherNameText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getAdd_time())) {
                    quoteVH.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
                } else {
                    quoteVH.timeText.setText("");
                }
                // Unlike the other branches, the quote row shows any non-empty category, including
                // one equal to the zan_zhuan resource text.
                if (!StringUtils.isEmpty(bean.getCategory_name())) {
                    quoteVH.sourceText.setText(bean.getCategory_name());
                } else {
                    quoteVH.sourceText.setText("");
                }
                // The quote title is set as plain text without emoji spans, and unlike the summary
                // its line count is not limited by access_deny.
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    quoteVH.titleText.setVisibility(View.VISIBLE);
                    quoteVH.titleText.setText(bean.getTitle());
                } else {
                    quoteVH.titleText.setVisibility(View.GONE);
                }
                if (StringUtils.isEmpty(bean.getSummary())) {
                    quoteVH.summaryText.setVisibility(View.GONE);
                } else {
                    quoteVH.summaryText.setVisibility(View.VISIBLE);

                    quoteVH.summaryText.setText(EmojiSpans.toEmojiSpannable(context, quoteVH.summaryText, bean.getSummary()));
                    if (bean.getAccess_deny() == 1) {
                        quoteVH.summaryText.setMaxLines(2);
                    } else {
                        quoteVH.summaryText.setMaxLines(3);
                    }
                }
                // For quote rows the tip depends only on access_deny, and the quoted block below
                // it still shows when a refer bean exists.
                if (bean.getAccess_deny() == 1) {
                    quoteVH.noPermissionLayout.setVisibility(View.VISIBLE);
                } else {
                    quoteVH.noPermissionLayout.setVisibility(View.GONE);
                }

                // The quoted block appears only when the bean carries a ReferBean. Its title falls
                // back to an empty string so EmojiSpans is never handed null.
                if (bean.getRefer() != null) {
                    quoteVH.referContainer.setVisibility(View.VISIBLE);
                    // A null ref_title shows as empty text.
                    quoteVH.referTitleText.setText(EmojiSpans.toEmojiSpannable(context, quoteVH.referTitleText, bean.getRefer().getRef_title() == null ? "" : bean.getRefer().getRef_title()));
                    if (!StringUtils.isEmpty(bean.getRefer().getRef_thumb())) {
                        quoteVH.referImage.setVisibility(View.VISIBLE);

                        // The quoted thumbnail is loaded with a corner radius of 4 and
                        // img_trans_default as placeholder; it is hidden when the refer has no
                        // thumbnail URL.
                        GlideUtils.loadRoundedImage(context, bean.getRefer().getRef_thumb(), quoteVH.referImage, 4,R.mipmap.img_trans_default);
                    } else {
                        quoteVH.referImage.setVisibility(View.GONE);
                    }
                } else {
                    quoteVH.referContainer.setVisibility(View.GONE);
                }
                // Listeners go onto the quoted block only when a refer bean exists. For items
                // without one, the block is GONE, and a GONE view receives no touches, so
                // listeners left from a recycled row cannot fire.
                if (bean.getRefer() != null) {
                    // onQuoteLongClick returns true, so the long press is consumed and no click is
                    // delivered to the same container when the finger lifts.
                    quoteVH.referContainer.setOnLongClickListener(view -> onQuoteLongClick(bean, position, quoteVH, view));
                    quoteVH.referContainer.setOnClickListener((view) -> {
                        onReferClick(bean, view);
                    });
                }
                // The root listener sits separately from the quoted block's listeners, so a tap on
                // the quoted block goes to onReferClick while a tap elsewhere in the row goes to
                // onItemClick.
                quoteVH.rootLayout.setOnClickListener((view) -> {
                    onQuoteClick(bean, view);
                });
            }
        } else if (getItemViewType(position) == 21) {
            if (holder instanceof InvalidViewHolder) {
                final InvalidViewHolder invalidHolder = (InvalidViewHolder) holder;
                final CollectionListBean bean = items.get(position);
                invalidHolder.rootLayout.setSelected(bean.isPressed());
            }
        } else if (getItemViewType(position) == 22) {
            if (holder instanceof ShortVideoViewHolder) {
                final ShortVideoViewHolder shortVideoVH = (ShortVideoViewHolder) holder;
                final CollectionListBean bean = items.get(position);

                // 点击选中状态
                shortVideoVH.rootLayout.setSelected(bean.isPressed());
                if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
                    GlideUtils.loadCircleImage(
                            context,
                            bean.getOwner_avatar(),
                            shortVideoVH.avatarImage,
                            R.mipmap.ic_error_img_round);
                } else {
                    shortVideoVH.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
                }
                if (!StringUtils.isEmpty(bean.getOwner_name())) {
                    shortVideoVH.teacherNameText.setText(bean.getOwner_name());
                } else {
                    shortVideoVH.teacherNameText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getAdd_time())) {
                    shortVideoVH.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
                } else {
                    shortVideoVH.timeText.setText("");
                }
                if (!StringUtils.isEmpty(bean.getCategory_name()) && !context.getResources().getString(R.string.zan_zhuan).equals(bean.getCategory_name())) {
                    shortVideoVH.sourceText.setText(bean.getCategory_name());
                } else {
                    shortVideoVH.sourceText.setText("");
                }
                // The short-video branch tests title and cover URL with StringUtils2 instead of
                // StringUtils.
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    shortVideoVH.titleText.setVisibility(View.VISIBLE);
                    shortVideoVH.titleText.setText(bean.getTitle());
                } else {
                    shortVideoVH.titleText.setVisibility(View.GONE);
                }
                // With no cover URL the whole content block is hidden, and the lock and try-see
                // icons are left untouched because they sit inside that hidden block.
                if (StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
                    shortVideoVH.contentLayout.setVisibility(View.GONE);
                } else {
                    shortVideoVH.contentLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), shortVideoVH.coverImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                    // Icon choice for a cover that is shown: access_deny 1 with exist_demo_url 1
                    // shows only the try-see icon, access_deny 1 with exist_demo_url 0 shows only
                    // the lock, and any other access_deny hides both.
                    if (bean.getAccess_deny() == 1) {
                        if (bean.getExist_demo_url() == 1) {
                            shortVideoVH.lockIcon.setVisibility(View.GONE);
                            shortVideoVH.trySeeIcon.setVisibility(View.VISIBLE);
                        } else {
                            shortVideoVH.lockIcon.setVisibility(View.VISIBLE);
                            shortVideoVH.trySeeIcon.setVisibility(View.GONE);
                        }
                    } else {
                        shortVideoVH.trySeeIcon.setVisibility(View.GONE);
                        shortVideoVH.lockIcon.setVisibility(View.GONE);
                    }
                }


                // Short-video taps go through onShortVideoClick, which hands the same bean to
                // onItemClick as the other row kinds do.
                shortVideoVH.rootLayout.setOnClickListener((view) -> {
                    onShortVideoClick(bean, view);
                });
            }
        } else if (holder instanceof GeneralViewHolder) {

            // This branch runs only when the code is none of 17, 18, 20, 21 or 22, which covers
            // code 19 and any other value, and the holder is a GeneralViewHolder.
            final GeneralViewHolder generalVH = (GeneralViewHolder) holder;
            // 获取数据
            final CollectionListBean bean = items.get(position);

            // 点击选中状态
            generalVH.rootLayout.setSelected(bean.isPressed());

            if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
                GlideUtils.loadCircleImage(
                        context,
                        bean.getOwner_avatar(),
                        generalVH.avatarImage,
                        R.mipmap.ic_error_img_round);
            } else {
                generalVH.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
            }
            if (!StringUtils.isEmpty(bean.getOwner_name())) {
                generalVH.teacherNameText.setText(bean.getOwner_name());
            } else {
                generalVH.teacherNameText.setText("");
            }
            if (!StringUtils.isEmpty(bean.getAdd_time())) {
                generalVH.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
            } else {
                generalVH.timeText.setText("");
            }
            if (!StringUtils.isEmpty(bean.getCategory_name()) && !context.getResources().getString(R.string.zan_zhuan).equals(bean.getCategory_name())) {
                generalVH.sourceText.setText(bean.getCategory_name());
            } else {
                generalVH.sourceText.setText("");
            }
            if (!StringUtils.isEmpty(bean.getTitle())) {
                generalVH.titleText.setVisibility(View.VISIBLE);
                generalVH.titleText.setText(bean.getTitle());
                // A denied general item's title is cut to two lines. Otherwise the limit is 99,
                // which in practice leaves the title unlimited.
                if (bean.getAccess_deny() == 1) {
                    generalVH.titleText.setMaxLines(2);
                } else {
                    generalVH.titleText.setMaxLines(99);
                }
            } else {
                generalVH.titleText.setVisibility(View.GONE);
            }
            // The content block disappears only when both the summary and the thumbnail URL are
            // empty. If either is present, the block shows and each child is then decided on its
            // own.
            if (StringUtils.isEmpty(bean.getSummary()) && StringUtils.isEmpty(bean.getThumb_cdn_url())) {
                generalVH.contentLayout.setVisibility(View.GONE);
            } else {
                generalVH.contentLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bean.getSummary())) {
                    generalVH.summaryText.setVisibility(View.VISIBLE);

                    generalVH.summaryText.setText(EmojiSpans.toEmojiSpannable(context, generalVH.summaryText, bean.getSummary()));
                    if (bean.getAccess_deny() == 1) {
                        generalVH.summaryText.setMaxLines(2);
                    } else {
                        generalVH.summaryText.setMaxLines(3);
                    }
                } else {
                    // An empty summary is made INVISIBLE rather than GONE, so the TextView keeps
                    // its layout space inside the content block beside the thumbnail.
                    generalVH.summaryText.setVisibility(View.INVISIBLE);

                }
                // Here the thumbnail shows for any access_deny other than 1, so both 0 and an
                // unexpected value such as 2 let it load.
                if (!StringUtils.isEmpty(bean.getThumb_cdn_url()) && (bean.getAccess_deny() != 1)) {
                    generalVH.thumbImage.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), generalVH.thumbImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                } else {
                    generalVH.thumbImage.setVisibility(View.GONE);
                }
            }
            if (bean.getAccess_deny() == 1) {
                generalVH.noPermissionLayout.setVisibility(View.VISIBLE);
            } else {
                generalVH.noPermissionLayout.setVisibility(View.GONE);
            }
            generalVH.rootLayout.setOnClickListener((view) -> {
                onGeneralClick(bean, view);
            });
        }
    }

    /**
     * Listener first, then analytics: trackViewOnClick reports the click of this view to the
     * Sensors Analytics SDK whether or not a listener is set.
     */
    private void onShortVideoClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Body matches the other row click handlers; it is kept as a separate method so each row kind
     * has its own entry point.
     */
    private void onMixedClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hands the listener only the ReferBean, not the surrounding collection item. It is reached
     * only when getRefer() was non-null at bind time.
     */
    private void onReferClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onReferClick(bean.getRefer());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The listener gets the whole row's rootLayout rather than the long-pressed container view,
     * together with the position captured at bind time. The method returns true even without a
     * listener, so the long press is consumed either way and no analytics call is made.
     */
    private boolean onQuoteLongClick(CollectionListBean bean, int position, QuoteViewHolder quoteVH, View view) {
        if (listener != null) {
            listener.onItemLongClick(bean, position, quoteVH.rootLayout);
        }
        return true;
    }

    /**
     * Handles taps on the quote row outside its quoted block, reporting the whole
     * CollectionListBean.
     */
    private void onQuoteClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called for general rows; like the others, it tolerates a null listener and still records the
     * click.
     */
    private void onGeneralClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called for pdf rows; the listener can tell the kind from the bean's media type.
     */
    private void onPdfClick(CollectionListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps an item to its layout code. The invalid flag is checked first, so it wins over any
     * media type. getMedia_type() is dereferenced for every item that is not invalid, so those
     * items need a non-null media type. Example: is_invalid 0 with media_type "pdf" gives 20, and
     * an unrecognized media type such as "audio" gives 19.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getIs_invalid() == 1) {
            return 21;
        }
        if (items.get(position).getMedia_type().equals("mixed_image_text")) {
            return 18;
        }
        if (items.get(position).getMedia_type().equals("quote_image_text")) {
            return 17;
        }
        if (items.get(position).getMedia_type().equals("pdf")) {
            return 20;
        }
        if (items.get(position).getMedia_type().equals("short_video")) {
            return 22;
        }
        return 19;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows instead of throwing, so the RecyclerView simply
        // shows nothing.
        return (null != items ? items.size() : 0);
    }

    /**
     * 混合图文
     */
    static final class MixedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Avatar shown as a circle by GlideUtils.loadCircleImage, with ic_error_img_round as the
         * fallback.
         */
        ImageView avatarImage;
        TextView teacherNameText;
        TextView timeText;
        TextView sourceText;
        TextView titleText;

        /**
         * Thumbnail shown only for items whose access_deny is 0.
         */
        RadiuImageView thumbImage;
        LinearLayout noPermissionLayout;
        LinearLayout rootLayout;

        /**
         * Looks each child up once when the layout is inflated, so binding never searches the view
         * tree. A missing id in item_home_selected_mixed leaves the field null, because
         * findViewById returns null for ids it cannot find.
         */
        public MixedViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            teacherNameText = itemView.findViewById(R.id.teacher_name_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            sourceText = itemView.findViewById(R.id.source_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            thumbImage = itemView.findViewById(R.id.thumb_img);
            noPermissionLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout = itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * 引用图文
     */
    static final class QuoteViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView timeText;
        TextView sourceText;
        TextView titleText;
        TextView teacherNameText;
        TextView summaryText;
        LinearLayout noPermissionLayout;
        /**
         * Wraps the quoted block; it takes the refer click and long-press listeners, and its
         * visibility follows whether the bean has a ReferBean.
         */
        LinearLayout referContainer;
        ImageView referImage;
        TextView referTitleText;
        LinearLayout rootLayout;

        /**
         * Looks up the header, summary, tip and quoted-block views from item_home_selected_quote
         * once per inflated row.
         */
        public QuoteViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            timeText = itemView.findViewById(R.id.time_tv);
            sourceText = itemView.findViewById(R.id.source_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            teacherNameText = itemView.findViewById(R.id.teacher_name_tv);
            summaryText = itemView.findViewById(R.id.summary_tv);
            noPermissionLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            referContainer = itemView.findViewById(R.id.item_refer_container);
            referImage = itemView.findViewById(R.id.iv_refer_img);
            referTitleText = itemView.findViewById(R.id.tv_refer_title);
            rootLayout = itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * 一般
     */
    static final class GeneralViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView timeText;
        TextView sourceText;
        TextView titleText;
        TextView teacherNameText;
        TextView summaryText;
        RadiuImageView thumbImage;
        LinearLayout noPermissionLayout;
        LinearLayout rootLayout;
        /**
         * Wraps the summary and thumbnail, and is hidden when both are empty for the bound item.
         */
        RelativeLayout contentLayout;

        /**
         * Binds to item_home_selected_general, which is inflated for code 19 and for any code not
         * handled explicitly.
         */
        public GeneralViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            timeText = itemView.findViewById(R.id.time_tv);
            sourceText = itemView.findViewById(R.id.source_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            teacherNameText = itemView.findViewById(R.id.teacher_name_tv);
            summaryText = itemView.findViewById(R.id.summary_tv);
            thumbImage = itemView.findViewById(R.id.thumb_img);
            noPermissionLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout = itemView.findViewById(R.id.root_linear);
            contentLayout = itemView.findViewById(R.id.content_linear);
        }
    }

    /**
     * 失效
     */
    static final class InvalidViewHolder extends RecyclerView.ViewHolder {

        TextView invalidText;
        /**
         * Used only to show the selected state; invalid rows have no click handling.
         */
        LinearLayout rootLayout;

        /**
         * Holds views from item_invalid_layout, the layout inflated for code 21.
         */
        public InvalidViewHolder(View itemView) {
            super(itemView);
            invalidText = itemView.findViewById(R.id.tv_invalid);
            rootLayout = itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * pdf
     */
    static final class PdfViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView timeText;
        TextView sourceText;
        /**
         * Holds the summary text for pdf rows, where the other layouts use titleText or
         * summaryText.
         */
        TextView contentText;
        TextView teacherNameText;
        TextView pdfNameText;
        TextView pdfSizeText;
        LinearLayout noPermissionLayout;
        LinearLayout pdfLayout;
        LinearLayout rootLayout;

        /**
         * Child views come from item_home_selected_pdf, with ids differing from the other layouts
         * for the content, file name and size.
         */
        public PdfViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            rootLayout = itemView.findViewById(R.id.root_linear);
            pdfSizeText = itemView.findViewById(R.id.pdf_size);
            pdfNameText = itemView.findViewById(R.id.pdf_name);
            pdfLayout = itemView.findViewById(R.id.pdf_linear);
            noPermissionLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            contentText = itemView.findViewById(R.id.tv_content);
            teacherNameText = itemView.findViewById(R.id.teacher_name_tv);
            sourceText = itemView.findViewById(R.id.source_tv);
            timeText = itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Holds the cached views of the item_home_selected_shortvideo layout used for code 22. Its
     * cover image sits inside contentLayout, and the try-see and lock icons are toggled by
     * onBindViewHolder from access_deny and exist_demo_url. The title is looked up under its own
     * id, distinct from the title_tv used by the other layouts.
     */
    static final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        LinearLayout rootLayout;
        RadiuImageView coverImage;
        /**
         * Shown only when access is denied and a demo exists, and never at the same time as
         * lockIcon.
         */
        ImageView trySeeIcon;
        /**
         * Shown only when access is denied and no demo exists.
         */
        ImageView lockIcon;
        LinearLayout contentLayout;
        TextView titleText;
        TextView teacherNameText;
        TextView sourceText;
        TextView timeText;

        /**
         * Each id is looked up once when the layout is inflated, and binding then reuses the
         * stored fields.
         */
        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            rootLayout = itemView.findViewById(R.id.root_linear);
            coverImage = itemView.findViewById(R.id.img_cover);
            trySeeIcon = itemView.findViewById(R.id.image_trysee);
            lockIcon = itemView.findViewById(R.id.image_lock);
            contentLayout = itemView.findViewById(R.id.content_linear);
            titleText = itemView.findViewById(R.id.title_video);
            teacherNameText = itemView.findViewById(R.id.teacher_name_tv);
            sourceText = itemView.findViewById(R.id.source_tv);
            timeText = itemView.findViewById(R.id.time_tv);
        }
    }
}
