/*
 * Binds chat messages to RecyclerView rows, choosing a layout and view holder from each row's
 * numeric view type, and reports taps and long presses to messageActionListener.
 * onCreateViewHolder maps every type code to one layout and holder class. onBindViewHolder runs
 * the base binding, reads the type for the position again, and fills the matching holder; each
 * branch is guarded by an instanceof check and a null-bean check. The private handler methods call
 * messageActionListener only when it is set. Rating rows keep the star the user picked on the
 * MessageBean itself, in the boolean_evaluate_imageview_* flags and in type, so the choice
 * survives view recycling and is read back at the next bind and when commit is pressed.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.utils.glidetransform.GlideRoundTransform;
import com.telrerel.yxg.view.widget.topiccircle.RoundImageView;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses messages, inflater, helper, activity, messageActionListener, useDescTime and sdf without
 * declaring them, so all of them come from MessageListAdapter. This subclass adds the
 * type-to-layout table, the binding for each type and the click routing.
 */
public class TopicCircleChatAdapter extends MessageListAdapter {
    /**
     * Hands activity and agentId to the base adapter unchanged and creates no state of its own.
     */
    public TopicCircleChatAdapter(final Activity activity, final String agentId) {
        super(activity, agentId);
    }

    /**
     * 添加数据
     */
    public final void addMessage2(final MessageBean list) {
        // A message that containsMessage reports as already present is dropped, so delivering the
        // same message again adds no second row.
        if (containsMessage(list)) {
            return;
        }

        // The single message is wrapped in a one-element list and appended with addAll.
        List<MessageBean> arrayList = new ArrayList<>();
        arrayList.add(list);

        // The new message is appended at the end of messages, so it becomes the last row of the
        // list.
        messages.addAll(arrayList);

        // The list holds one element here, so the else branch reports one inserted row at the
        // index just appended. With 10 messages before the add, messages.size() - 1 is 10, and
        // RecyclerView animates only that row instead of rebinding all of them.
        if (arrayList.size() > 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(messages.size() - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // 根据不同类型创建不同ViewHolder
        View view;
        // Type codes come from getItemViewType, which this class does not override. Left and right
        // variants of one kind share a holder class but inflate different layouts; for example, 2
        // and 12 both produce an ImageViewHolder.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_new_chat_left_text, parent, false);
                return new LeftTextViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.item_new_chat_left_image, parent, false);
                return new ImageViewHolder(view);
            // Codes 3, 4 and 62 share the left video layout, as 13, 14 and 161 share the right
            // one. onBindViewHolder binds all six in a single video branch.
            case 3:
            case 4:
            case 62:
                view = inflater.inflate(R.layout.item_new_chat_left_video, parent, false);
                return new VideoViewHolder(view);
            case 11:
                view = inflater.inflate(R.layout.item_new_chat_right_text, parent, false);
                return new RightTextViewHolder(view);
            case 12:
                view = inflater.inflate(R.layout.item_new_chat_right_image, parent, false);
                return new ImageViewHolder(view);
            case 13:
            case 14:
            case 161:
                view = inflater.inflate(R.layout.item_new_chat_right_video, parent, false);
                return new VideoViewHolder(view);
            // Codes 58 and 157 both produce a PdfViewHolder from the left and right PDF layouts,
            // and the binding treats them identically.
            case 58:
                view = inflater.inflate(R.layout.item_new_chat_left_pdf, parent, false);
                return new PdfViewHolder(view);
            case 157:
                view = inflater.inflate(R.layout.item_new_chat_right_pdf, parent, false);
                return new PdfViewHolder(view);
            case 158:
                view = inflater.inflate(R.layout.item_new_chat_right_article, parent, false);
                return new ArticleViewHolder(view);
            case 59:
                view = inflater.inflate(R.layout.item_new_chat_left_article, parent, false);
                return new ArticleViewHolder(view);
            // 160 is the only code that selects the right-side unknown layout. Every code not
            // listed here reaches default and gets the left-side one. Both are bound through
            // TextUnknownViewHolder.
            case 160:
                view = inflater.inflate(R.layout.item_new_chat_right_text_unknown, parent, false);
                return new TextUnknownViewHolder(view);
            case 60:
                view = inflater.inflate(R.layout.item_new_chat_left_text_pdf, parent, false);
                return new TextPdfViewHolder(view);
            case 159:
                view = inflater.inflate(R.layout.item_new_chat_right_text_pdf, parent, false);
                return new TextPdfViewHolder(view);
            case 51:
                view = inflater.inflate(R.layout.item_new_chat_left_text_image_one, parent, false);
                return new TextImageViewHolder(view);
            case 151:
                view = inflater.inflate(R.layout.item_new_chat_right_text_image_one, parent, false);
                return new TextImageViewHolder(view);
            // 57 is the rating row, and it has only a left-side layout.
            case 57:
                view = inflater.inflate(R.layout.item_new_chat_left_evaluate, parent, false);
                return new EvaluateViewHolder(view);
            // The default case keeps unlisted type codes from failing at creation time; they
            // render as unknown-text rows.
            default:
                view = inflater.inflate(R.layout.item_new_chat_left_text_unknown, parent, false);
                return new TextUnknownViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The base binding runs before the switch, so anything the branches below set is applied
        // after it.
        super.onBindViewHolder(holder, position);

        MessageBean bean = messages.get(position);
        // The type is taken again from the position rather than from the holder. The instanceof
        // checks below make a branch do nothing when the holder class does not match that type.
        int itemViewType = getItemViewType(position);

        // Each branch binds only a non-null bean; a null entry in messages skips the branch body.
        switch (itemViewType) {
            case 1:
                if (holder instanceof LeftTextViewHolder) {
                    LeftTextViewHolder viewHolder = (LeftTextViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        // The left bubble uses the NoColor variant of the link helper. The right
                        // bubble uses applyLinkText and then sets white text.
                        helper.applyLinkTextNoColor(viewHolder.contentText, bean.getContent());
                        viewHolder.contentText.setVisibility(View.VISIBLE);
                        // Auto-link detection is switched off, and LinkMovementClickMethod handles
                        // touches on the link spans in the text.
                        viewHolder.contentText.setAutoLinkMask(0);
                        viewHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());

                        // Both long presses end in onContentClick anchored on the bubble layout.
                        // The layout handler passes the pressed layout, and the text handler
                        // passes contentLayout explicitly, so the listener receives the same
                        // anchor whichever part was pressed.
                        viewHolder.contentLayout.setOnLongClickListener(view -> onLeftTextLongClick(bean, viewHolder, view));
                        viewHolder.contentText.setOnLongClickListener(view -> onLeftTextContentLongClick(bean, viewHolder, view));
                    }
                }
                break;
            case 11:
                if (holder instanceof RightTextViewHolder) {
                    RightTextViewHolder viewHolder = (RightTextViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        helper.applyLinkText(viewHolder.contentText, bean.getContent());
                        // White is set after applyLinkText, so it is the text color the right
                        // bubble ends up with.
                        viewHolder.contentText.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.contentText.setVisibility(View.VISIBLE);
                        viewHolder.contentText.setAutoLinkMask(0);
                        viewHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        // The right bubble wires its long presses the same way as the left one,
                        // with contentLayout as the anchor in both cases.
                        viewHolder.contentLayout.setOnLongClickListener(view -> onRightTextLongClick(bean, viewHolder, view));
                        viewHolder.contentText.setOnLongClickListener(view -> onRightTextContentLongClick(bean, viewHolder, view));
                    }
                }
                break;

            case 2:
            case 12:
                if (holder instanceof ImageViewHolder) {
                    ImageViewHolder viewHolder = (ImageViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);

                        // If the medias list is empty, the row gets only the sender binding, with
                        // no image load and no click listeners.
                        if (!StringUtils2.isEmptyList(bean.getMedias())) {

                            // A URL that does not start with "http" gets "http:" in front, which
                            // gives a scheme-relative URL beginning with "//" a scheme. "https"
                            // URLs also start with "http" and are left as they are.
                            String imageURL = "" + bean.getMedias().get(0).getMediaUrl();
                            if (!imageURL.startsWith("http")) {
                                imageURL = "http:" + imageURL;
                            }

                            ImageView imageView = viewHolder.contentImage;
                            TextView textView = viewHolder.nameText;
                            //防止glide内部复用view未释放导致的图片混乱问题
                            Object tag = imageView.getTag(R.id.image_view);
                            // The tag is the Integer that setTag stored on an earlier bind. If it
                            // exists and differs from this position, the view was recycled from
                            // another row, and its earlier Glide request is cleared. The first
                            // bind of a view finds no tag and clears nothing.
                            if (null != tag && (int) tag != position) {
                                ((GlideRequestManager) Glide.with(activity)).clear(imageView);
                            }
                            String oldStr;
                            // Paths containing "/chat/images/" are loaded from "/images/" instead,
                            // so ".../chat/images/a.jpg" becomes ".../images/a.jpg".
                            // String.replace rewrites every occurrence in the URL.
                            if (StringUtils2.isEmpty(imageURL) || !imageURL.contains("/chat/images/")) {
                                oldStr = imageURL;
                            } else {
                                oldStr = imageURL.replace("/chat/images/", "/images/");
                            }

                            // GlideUtils.loadImageViewHeight receives nameText together with the
                            // image view and the rewritten URL.
                            GlideUtils.loadImageViewHeight(activity, oldStr, imageView, textView);

                            // The position is stored after the load starts, so the next bind of
                            // this view can tell whether it moved to a different row.
                            imageView.setTag(R.id.image_view, position);

                            // A tap hands the whole medias list to onMediaClick with index 0, the
                            // only media this holder displays. The click is tracked whether or not
                            // a listener is set.
                            viewHolder.contentImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (messageActionListener != null) {
                                        messageActionListener.onMediaClick(bean.getMedias(), 0);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            // A long press on the picture passes contentLayout and no background
                            // view. A long press on the layout passes the pressed layout. Both
                            // therefore reach onContentClick with the same anchor.
                            viewHolder.contentImage.setOnLongClickListener(view -> onImageContentLongClick(bean, viewHolder, view));
                            viewHolder.contentLayout.setOnLongClickListener(view -> onImageLongClick(bean, view));
                        }
                    }
                }
                break;

            case 3:
            case 4:
            case 13:
            case 14:
            case 62:
            case 161:
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);

                        if (!StringUtils2.isEmptyList(bean.getMedias())) {

                            // The video thumbnail URL gets the same "http:" normalization as the
                            // image branch but no "/chat/images/" rewrite.
                            String imageURL = "" + bean.getMedias().get(0).getMediaUrl();
                            if (!imageURL.startsWith("http")) {
                                imageURL = "http:" + imageURL;
                            }

                            ImageView imageView = viewHolder.videoImage;
                            // videoBackground holds the play icon. Only this branch sets the icon,
                            // either after the thumbnail loads or together with the fallback
                            // image.
                            ImageView playIconView = viewHolder.videoBackground;
                            //防止glide内部复用view未释放导致的图片混乱问题
                            Object tag = imageView.getTag(R.id.image_view);
                            // This is the same recycle check as the image branch, keyed on the
                            // same R.id.image_view tag.
                            if (null != tag && (int) tag != position) {
                                ((GlideRequestManager) Glide.with(activity)).clear(imageView);
                            }

                            // The thumbnail is loaded through the app's GlideRequestManager with a
                            // GlideRoundTransform(activity, 4) transform and ic_error_rect as the
                            // error image.
                            if (imageURL != null) {
                                ((GlideRequestManager) Glide.with(activity)).loadString(imageURL)
                                        .transform(new GlideRoundTransform(activity, 4))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false lets Glide continue with its own
                                                // failure handling and show the error drawable set
                                                // through error(). The play icon is not set on this
                                                // path.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model,
                                                    Target<Drawable> target, DataSource dataSource,
                                                    boolean isFirstResource) {
                                                // The play icon is set only after a successful load.
                                                // Returning false still lets Glide put the drawable
                                                // into imageView itself.
                                                playIconView.setImageResource(R.mipmap.ic_chat_video);
                                                return false;
                                            }
                                        })
                                        .error(R.mipmap.ic_error_rect).into(imageView);
                            } else {
                                ((GlideRequestManager) Glide.with(activity)).loadResourceId(R.mipmap.ic_error_rect)
                                        .transform(new GlideRoundTransform(activity, 4))
                                        .error(R.mipmap.ic_error_rect).into(imageView);
                                // With the fallback resource, no listener is attached, so the play
                                // icon is set here right away.
                                playIconView.setImageResource(R.mipmap.ic_chat_video);
                            }

                            imageView.setTag(R.id.image_view, position);
                            // The video caption comes from the bean's getTitle, not from the media
                            // entry.
                            viewHolder.videoName.setText(bean.getTitle());
                            // A tap on the video bubble is reported through onAvatarClick with the
                            // bean and the tapped view, the same route an article tap takes.
                            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (messageActionListener != null) {
                                        messageActionListener.onAvatarClick(bean, v);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            // The long press passes the pressed layout and the holder's
                            // contentBackground to onContentClick.
                            viewHolder.contentLayout.setOnLongClickListener(view -> onVideoLongClick(bean, viewHolder, view));
                        }
                    }
                }
                break;

            case 58:
                if (holder instanceof PdfViewHolder) {
                    PdfViewHolder viewHolder = (PdfViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        // The size text comes from getFormatSizeToMB applied to the first media's
                        // getMediaSize. The title is the result of removeSuffixPdf on the first
                        // media's name.
                        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
                        String name = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
                        // An empty name does not overwrite pdfTitle.
                        if (!StringUtils.isEmpty(name)) {
                            viewHolder.pdfTitle.setText(name);
                        }
                        viewHolder.pdfSize.setText(fileSize);
                        // A tap goes to onPdfClick, which reports through the listener's
                        // onMessageLongClick. A long press goes to onPdfLongClick, which reports
                        // onContentClick.
                        viewHolder.pdfContent.setOnClickListener(view -> onPdfClick(bean, view));
                        viewHolder.pdfContent.setOnLongClickListener(view -> onPdfLongClick(bean, viewHolder, view));
                    }
                }
                break;
            case 157:
                // 157 binds exactly like 58; only the inflated layout differs.
                if (holder instanceof PdfViewHolder) {
                    PdfViewHolder viewHolder = (PdfViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
                        String name = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
                        if (!StringUtils.isEmpty(name)) {
                            viewHolder.pdfTitle.setText(name);
                        }
                        viewHolder.pdfSize.setText(fileSize);
                        viewHolder.pdfContent.setOnClickListener(view -> onPdfClick(bean, view));
                        viewHolder.pdfContent.setOnLongClickListener(view -> onPdfLongClick(bean, viewHolder, view));
                    }
                }
                break;

            case 59:
                if (holder instanceof ArticleViewHolder) {
                    ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        // With no thumbnail URL, a default image resource is set directly, which
                        // replaces any picture a recycled holder still shows. Otherwise the URL is
                        // loaded through GlideUtils, with ic_ectangle passed as its fourth
                        // argument.
                        if (StringUtils3.isEmpty(bean.getThumbCdnUrl())) {
                            viewHolder.articleImage.setImageResource(R.mipmap.img_trans_default);
                        } else {
                            GlideUtils.loadImageView(activity, bean.getThumbCdnUrl(), viewHolder.articleImage, R.mipmap.ic_ectangle);
                        }
                        viewHolder.articleTitle.setText(bean.getTitle());
                        // A tap on an article reports through onAvatarClick. A long press reports
                        // onContentClick with the article layout and its background view.
                        viewHolder.articleLayout.setOnClickListener(view -> onArticleClick(bean, view));
                        viewHolder.articleLayout.setOnLongClickListener(view -> onArticleLongClick(bean, viewHolder, view));
                    }
                }
                break;
            case 158:
                // 158 is the right-side counterpart of 59 and binds the same way.
                if (holder instanceof ArticleViewHolder) {
                    ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        if (StringUtils3.isEmpty(bean.getThumbCdnUrl())) {
                            viewHolder.articleImage.setImageResource(R.mipmap.img_trans_default);
                        } else
                            GlideUtils.loadImageView(activity, bean.getThumbCdnUrl(), viewHolder.articleImage, R.mipmap.ic_ectangle);
                        viewHolder.articleTitle.setText(bean.getTitle());
                        viewHolder.articleLayout.setOnClickListener(view -> onArticleClick(bean, view));
                        viewHolder.articleLayout.setOnLongClickListener(view -> onArticleLongClick(bean, viewHolder, view));
                    }
                }
                break;

            // default sits in the middle of the switch. Java still matches the explicit cases that
            // follow it first, so 60, 159, 51, 151 and 57 reach their own branches. Codes 62 and
            // 161 are bound by the video branch above.
            default:
                // Only TextUnknownViewHolder rows bind here, which means type 160 and any code
                // that onCreateViewHolder does not list.
                if (holder instanceof TextUnknownViewHolder) {
                    TextUnknownViewHolder viewHolder = (TextUnknownViewHolder) holder;
                    if (bean != null) {
                        // Empty content collapses the row: rootLayout gets 0 by 0 layout params,
                        // so the row takes no space in the list.
                        if (StringUtils3.isEmpty(bean.getContent())) {
                            RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(0
                                    , 0);
                            viewHolder.rootLayout.setLayoutParams(paramsImage);
                        } else {
                            // Non-empty content restores the params saved in the holder's
                            // constructor, undoing any collapse left by an earlier bind of the
                            // same recycled holder, and makes the row visible.
                            viewHolder.rootLayout.setLayoutParams(viewHolder.rootParams);
                            viewHolder.rootLayout.setVisibility(View.VISIBLE);
                            bindSender(bean, viewHolder);
                            // Unknown rows show the raw content as plain text, with no link
                            // handling and no click listeners.
                            viewHolder.contentText.setText(bean.getContent());
                        }
                    }
                }
                break;

            case 60:
            case 159:
                if (holder instanceof TextPdfViewHolder) {
                    TextPdfViewHolder viewHolder = (TextPdfViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        // Size and title come from the first media, as in the plain PDF rows. In
                        // addition, the bean's title, not its content, fills contentText as link
                        // text.
                        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
                        String name = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
                        if (!StringUtils.isEmpty(name)) {
                            viewHolder.pdfTitle.setText(name);
                        }

                        if (!StringUtils3.isEmpty(bean.getTitle())) {
                            helper.applyLinkTextNoColor(viewHolder.contentText, bean.getTitle());
                            viewHolder.contentText.setVisibility(View.VISIBLE);
                            viewHolder.contentText.setAutoLinkMask(0);
                            viewHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        } else {
                            // An empty title hides contentText with GONE, so it takes no space
                            // above or beside the card.
                            viewHolder.contentText.setVisibility(View.GONE);
                        }

                        viewHolder.pdfSize.setText(fileSize);
                        // Taps on the text and on the card both reach onMessageLongClick. Long
                        // presses on either reach onContentClick anchored on pdfContent: the title
                        // handler passes pdfContent explicitly, and the card handler passes the
                        // pressed card.
                        viewHolder.contentText.setOnClickListener(view -> onTextPdfTitleClick(bean, view));
                        viewHolder.contentText.setOnLongClickListener(view -> onTextPdfTitleLongClick(bean, viewHolder, view));
                        viewHolder.pdfContent.setOnClickListener(view -> onTextPdfContentClick(bean, view));
                        viewHolder.pdfContent.setOnLongClickListener(view -> onTextPdfContentLongClick(bean, viewHolder, view));
                    }
                }
                break;

            case 51:
            case 151:
                if (holder instanceof TextImageViewHolder) {
                    TextImageViewHolder viewHolder = (TextImageViewHolder) holder;
                    if (bean != null) {
                        bindSender(bean, viewHolder);
                        // Empty content hides the caption with GONE, but the image grid below is
                        // still bound.
                        if (!StringUtils3.isEmpty(bean.getContent())) {
                            viewHolder.contentText.setVisibility(View.VISIBLE);
                            helper.applyLinkTextNoColor(viewHolder.contentText, bean.getContent());
                            viewHolder.contentText.setAutoLinkMask(0);
                            viewHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        } else {
                            viewHolder.contentText.setVisibility(View.GONE);
                        }
                        // Both long-press handlers anchor onContentClick on contentLayout. The
                        // same view is handed to bindImageGrid for the long presses on grid cells.
                        viewHolder.contentLayout.setOnLongClickListener(view -> onTextImageLongClick(bean, viewHolder, view));
                        viewHolder.contentText.setOnLongClickListener(view -> onTextImageTextLongClick(bean, viewHolder, view));
                        // bindImageGrid fills the grid cells in order and hides the whole
                        // container when the bean has no medias.
                        bindImageGrid(viewHolder, bean, position, viewHolder.contentLayout);
                    }
                }
                break;
            case 57:
                if (holder instanceof EvaluateViewHolder) {
                    EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
                    if (bean != null) {
                        // Avatar and name come from the KeyValueStore keys "icon_Url" and
                        // "icon_name", defaulting to empty strings, rather than from the bean.
                        String icon_url = KeyValueStore.StoreHolder.instance.getString("icon_Url", "");
                        String userName = KeyValueStore.StoreHolder.instance.getString("icon_name", "");
                        GlideUtils.loadPeopleCircleImage(activity, icon_url, viewHolder.avatar);

                        // useDescTime chooses getPublishTimeDesc, passed to Date unchanged, over
                        // getPublishTime, which is parsed as a decimal count of milliseconds. Any
                        // exception, such as NumberFormatException from a non-numeric publish
                        // time, is swallowed, timeText keeps its previous text, and the rest of
                        // the row still binds.
                        try {
                            if (!StringUtils2.isEmpty(userName)) {
                                if (useDescTime) {
                                    // With a stored name N and a formatted time T, "%1$s %2$s"
                                    // produces "N T". Without a name, only T is shown.
                                    viewHolder.timeText.setText(String.format("%1$s %2$s", userName, sdf.format(new Date(bean.getPublishTimeDesc()))));
                                } else {
                                    viewHolder.timeText.setText(String.format("%1$s %2$s", userName, sdf.format(new Date(Long.parseLong(bean.getPublishTime())))));
                                }
                            } else {
                                if (useDescTime) {
                                    viewHolder.timeText.setText(String.format(sdf.format(new Date(bean.getPublishTimeDesc()))));

                                } else {
                                    viewHolder.timeText.setText(String.format(sdf.format(new Date(Long.parseLong(bean.getPublishTime())))));

                                }
                            }
                        } catch (Exception ignored) {

                        }

                        // A tap on the avatar reports the bean through onMessageClick.
                        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                if (messageActionListener != null) {
                                    messageActionListener.onMessageClick(bean);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        // Stars, prompt text and star listeners are set only when the bean carries
                        // an evaluation object. The commit listener further down is installed
                        // either way.
                        if (bean.getEvaluateVO() != null) {
                            // Every star listener captures status. 0 selects the unrated path
                            // below, and when status is 1 the listeners ignore taps.
                            int status = bean.getEvaluateVO().getStatus();
                            LogUtils.e("ssssss", "sssss===" + bean.getPublishTimeDesc() + "    ++++++++" + status);

                            //未评价
                            if (status == 0) {
                                // Unrated rows show the rating prompt and a visible commit button.
                                helper.applyLinkText(viewHolder.contentText, "感谢您的支持，请对本次服务进行评价");
                                viewHolder.commitText.setText("提交评价");
                                viewHolder.commitText.setVisibility(View.VISIBLE);
                                // The highest flag that is set decides how many stars light up.
                                // For example, tapping the third star sets flag three and clears
                                // four and five, while one and two keep their values. At the next
                                // bind, five and four are false and three is true, so
                                // showEvaluateThreeStars runs. With every flag false, all stars
                                // show the default image and commit gets the
                                // shape_corner_evaluate_gay background.
                                if (bean.boolean_evaluate_imageview_five) {
                                    showEvaluateFiveStars(viewHolder);

                                } else {
                                    if (bean.boolean_evaluate_imageview_four) {
                                        if (!bean.boolean_evaluate_imageview_five) {
                                            showEvaluateFourStars(viewHolder);
                                        }

                                    } else {
                                        if (bean.boolean_evaluate_imageview_three) {
                                            if (!bean.boolean_evaluate_imageview_four) {
                                                showEvaluateThreeStars(viewHolder);
                                            }

                                        } else {
                                            if (bean.boolean_evaluate_imageview_tow) {
                                                if (!bean.boolean_evaluate_imageview_three) {
                                                    showEvaluateTwoStars(viewHolder);
                                                }

                                            } else if (bean.boolean_evaluate_imageview_one) {
                                                if (!bean.boolean_evaluate_imageview_tow) {
                                                    showEvaluateOneStar(viewHolder);
                                                }

                                            } else {
                                                viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_gay);
                                                viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_default);
                                                viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_default);
                                                viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_default);
                                                viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
                                                viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);
                                            }

                                        }
                                    }
                                }

                            } else {
                                // Rated rows hide the commit button and light the first getScore()
                                // stars. A score outside 1 to 5 matches no branch and leaves the
                                // star backgrounds as they are.
                                viewHolder.commitText.setVisibility(View.GONE);
                                int currentStar = bean.getEvaluateVO().getScore();

                                if (currentStar == 5) {
                                    viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_highlight);

                                } else if (currentStar == 4) {
                                    viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);
                                } else if (currentStar == 3) {
                                    viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);
                                } else if (currentStar == 2) {
                                    viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);
                                } else if (currentStar == 1) {
                                    viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
                                    viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
                                    viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);
                                }

                                // The completion text replaces the rating prompt on rated rows.
                                helper.applyLinkText(viewHolder.contentText, "评价完成，感谢您的支持！");
                            }

                            // Each star listener stores its choice on the bean: it sets its own
                            // flag, clears the flags of higher stars, repaints the stars and
                            // records the score in bean.type. The bean is the entry in messages,
                            // so the choice is still there at the next bind and when commit is
                            // pressed.
                            viewHolder.starOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    // For a row with status 1, the tap is only tracked, and
                                    // neither flags nor type change.
                                    if (status == 1) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }

                                    // The first star clears every other flag, so choosing one star
                                    // after five leaves only flag one set.
                                    bean.boolean_evaluate_imageview_one = true;
                                    bean.boolean_evaluate_imageview_tow = false;
                                    bean.boolean_evaluate_imageview_three = false;
                                    bean.boolean_evaluate_imageview_four = false;
                                    bean.boolean_evaluate_imageview_five = false;

                                    showEvaluateOneStar(viewHolder);
                                    bean.type = 1;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            viewHolder.starTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (status == 1) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }

                                    // Flag one keeps its value here. The highest-set rule at the
                                    // next bind still shows two stars, because flag two outranks
                                    // it.
                                    bean.boolean_evaluate_imageview_tow = true;
                                    bean.boolean_evaluate_imageview_three = false;
                                    bean.boolean_evaluate_imageview_four = false;
                                    bean.boolean_evaluate_imageview_five = false;

                                    showEvaluateTwoStars(viewHolder);
                                    bean.type = 2;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            viewHolder.starThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (status == 1) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }

                                    // Flags one and two keep their values, and the three-star
                                    // picture wins at rebind because flags four and five are
                                    // cleared.
                                    bean.boolean_evaluate_imageview_three = true;
                                    bean.boolean_evaluate_imageview_four = false;
                                    bean.boolean_evaluate_imageview_five = false;
                                    showEvaluateThreeStars(viewHolder);
                                    bean.type = 3;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            viewHolder.starFour.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (status == 1) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }

                                    // Only flag five needs clearing, since it is the only star
                                    // above four.
                                    bean.boolean_evaluate_imageview_four = true;
                                    bean.boolean_evaluate_imageview_five = false;
                                    showEvaluateFourStars(viewHolder);
                                    bean.type = 4;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            viewHolder.starFive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (status == 1) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }

                                    // Five is the top star, so there are no higher flags to clear,
                                    // and the other flags are left as they are.
                                    bean.boolean_evaluate_imageview_five = true;
                                    showEvaluateFiveStars(viewHolder);
                                    bean.type = 5;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            // contentText is made visible and set up for link handling only on the
                            // path with an evaluation object.
                            viewHolder.contentText.setVisibility(View.VISIBLE);
                            viewHolder.contentText.setAutoLinkMask(0);
                            viewHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        }

                        // The commit tap forwards bean.type through onMessageIndexClick as the
                        // score, from 1 to 5. For any other type value nothing is sent, but the
                        // click is still tracked.
                        viewHolder.commitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                if (messageActionListener != null) {

                                    if (bean.type == 5) {
                                        messageActionListener.onMessageIndexClick(bean, 5);

                                    } else if (bean.type == 4) {
                                        messageActionListener.onMessageIndexClick(bean, 4);

                                    } else if (bean.type == 3) {
                                        messageActionListener.onMessageIndexClick(bean, 3);

                                    } else if (bean.type == 2) {
                                        messageActionListener.onMessageIndexClick(bean, 2);

                                    } else if (bean.type == 1) {
                                        messageActionListener.onMessageIndexClick(bean, 1);
                                    }
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Long press on the right bubble layout: passes the pressed view and the bubble background.
     * Returning true consumes the event, so the layout's click does not also fire.
     */
    private boolean onRightTextLongClick(MessageBean bean, RightTextViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the right bubble's text: anchors on contentLayout instead of the text view,
     * matching the layout handler.
     */
    private boolean onRightTextContentLongClick(MessageBean bean, RightTextViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, viewHolder.contentLayout, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the left bubble layout, with the same anchor and background rule as the right
     * bubble.
     */
    private boolean onLeftTextLongClick(MessageBean bean, LeftTextViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the left bubble's text: redirects the anchor to contentLayout, so text and
     * layout presses report the same view.
     */
    private boolean onLeftTextContentLongClick(MessageBean bean, LeftTextViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, viewHolder.contentLayout, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the picture: anchors on contentLayout and passes no background view.
     */
    private boolean onImageContentLongClick(MessageBean bean, ImageViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, viewHolder.contentLayout, null);
        }
        return true;
    }

    /**
     * Long press on the image bubble layout: the pressed layout is the anchor, and no background
     * view is passed.
     */
    private boolean onImageLongClick(MessageBean bean, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, null);
        }
        return true;
    }

    /**
     * Long press on the video bubble: passes the pressed layout and the holder's
     * contentBackground.
     */
    private boolean onVideoLongClick(MessageBean bean, VideoViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Lights all five stars and gives commitText the blue shape background. Each of these helpers
     * repaints all five stars, so no highlight from an earlier choice or recycled row remains.
     */
    static void showEvaluateFiveStars(EvaluateViewHolder viewHolder) {
        viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_highlight);

        viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights four stars and resets the fifth. Used both when a rebind finds flag four the
     * highest set and when the fourth star is tapped.
     */
    static void showEvaluateFourStars(EvaluateViewHolder viewHolder) {
        viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);

        viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights three stars and resets four and five. Used at rebind and on a tap of the third
     * star.
     */
    static void showEvaluateThreeStars(EvaluateViewHolder viewHolder) {
        viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);

        viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);

    }

    /**
     * Highlights two stars and resets the other three. Used at rebind and on a tap of the second
     * star.
     */
    static void showEvaluateTwoStars(EvaluateViewHolder viewHolder) {
        viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);

        viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);

    }

    /**
     * Highlights only the first star. Like the other helpers, it also switches commitText to the
     * blue background.
     */
    static void showEvaluateOneStar(EvaluateViewHolder viewHolder) {
        viewHolder.starOne.setBackgroundResource(R.mipmap.evaluate_highlight);
        viewHolder.starTwo.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starThree.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starFour.setBackgroundResource(R.mipmap.evaluate_default);
        viewHolder.starFive.setBackgroundResource(R.mipmap.evaluate_default);

        viewHolder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);

    }

    /**
     * A tap on a PDF card is reported through onMessageLongClick and then tracked.
     */
    private void onPdfClick(MessageBean bean, View view) {
        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Long press on the PDF card: passes the card and its background view to onContentClick and
     * consumes the event.
     */
    private boolean onPdfLongClick(MessageBean bean, PdfViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * A tap on an article is reported through onAvatarClick with the tapped view, the same route
     * as a video tap.
     */
    private void onArticleClick(MessageBean bean, View view) {
        if (messageActionListener != null) {
            messageActionListener.onAvatarClick(bean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Long press on an article: passes the article layout and its background view and consumes the
     * event.
     */
    private boolean onArticleLongClick(MessageBean bean, ArticleViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * A tap on the title text of a text-and-PDF row takes the same onMessageLongClick route as a
     * tap on its card.
     */
    private void onTextPdfTitleClick(MessageBean bean, View view) {
        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Anchors on pdfContent even though the title text was pressed, so title and card long presses
     * pass the same anchor.
     */
    private boolean onTextPdfTitleLongClick(MessageBean bean, TextPdfViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, viewHolder.pdfContent, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * A tap on the card of a text-and-PDF row is reported through onMessageLongClick.
     */
    private void onTextPdfContentClick(MessageBean bean, View view) {
        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Long press on the card: the pressed card, which is pdfContent, is the anchor.
     */
    private boolean onTextPdfContentLongClick(MessageBean bean, TextPdfViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the text-and-image layout: the view passed is contentLayout itself.
     */
    private boolean onTextImageLongClick(MessageBean bean, TextImageViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on the caption: the anchor is redirected to contentLayout.
     */
    private boolean onTextImageTextLongClick(MessageBean bean, TextImageViewHolder viewHolder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, viewHolder.contentLayout, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Fills a nested grid in which imageContainer's LinearLayout children are rows. Each row's
     * children are cells: either a SquareMyRelativeLayout whose first child is an ImageView, or a
     * bare ImageView. k counts the medias used so far across all rows, so cells fill in reading
     * order and leftover cells become INVISIBLE, keeping their space. With 4 medias on three rows
     * of three cells, row one and the first cell of row two are filled and five cells stay
     * invisible.
     */
    private void bindImageGrid(TextImageViewHolder viewHolder, MessageBean bean, int position, View view) {

        final List<MediaBean> medias = bean.getMedias();
        // No medias hides the container with GONE and returns. A later bind that has medias shows
        // the container again at the next step.
        if (StringUtils2.isEmptyList(medias)) {
            viewHolder.imageContainer.setVisibility(View.GONE);
            return;
        }
        viewHolder.imageContainer.setVisibility(View.VISIBLE);

        final int outerItemSize = viewHolder.imageContainer.getChildCount();
        LogUtils.log("outerItemSize ---> " + outerItemSize);

        int k = 0;
        for (int i = 0; i < outerItemSize; i++) {
            View child = viewHolder.imageContainer.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                int innerItemSize = linearLayout.getChildCount();
                LogUtils.log("innerItemSize ---> " + innerItemSize);
                for (int j = 0; j < innerItemSize; j++) {
                    final View cell = linearLayout.getChildAt(j);
                    if (cell instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout relativeLayout = (SquareMyRelativeLayout) cell;
                        // A square cell with no children is skipped and does not use up a media,
                        // so the next cell gets the same k.
                        if (relativeLayout.getChildCount() > 0) {
                            final ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
                            // mediaIndex is copied into a final local because the click listener captures
                            // it, while k keeps advancing.
                            final int mediaIndex = k;
                            if (k < medias.size()) {
                                imageView.setVisibility(View.VISIBLE);
                                String avatar_url = medias.get(k).getMediaUrl();
                                // Worked example of the tag: the third media (mediaIndex = 2) in the item
                                // at position 7 gets 2 * 1000 + 7 = 2007. Tags stay distinct only
                                // while the position is below 1000; position 1000 with mediaIndex = 0 gives
                                // the same tag as position 0 with mediaIndex = 1.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        // The tap hands the full media list and this cell's index
                                        // to onMediaClick.
                                        messageActionListener.onMediaClick(medias, mediaIndex);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                // Long presses on every grid cell anchor on the view passed in,
                                // which is contentLayout, rather than on the pressed cell.
                                imageView.setOnLongClickListener(pressed -> onGridSquareLongClick(bean, view, viewHolder
                                        , pressed));
                                // tag combines the media index and the adapter position
                                loadImageWithTag(imageView, mediaIndex * 1000 + position, avatar_url);
                                k += 1;
                            } else {
                                // INVISIBLE rather than GONE keeps the empty image's space inside
                                // its square cell.
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (cell instanceof ImageView) {
                        if (k < medias.size()) {
                            cell.setVisibility(View.VISIBLE);
                            String avatar_url = medias.get(k).getMediaUrl();
                            final int mediaIndex = k;
                            cell.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    messageActionListener.onMediaClick(medias, mediaIndex);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            cell.setOnLongClickListener(pressed -> onGridImageLongClick(bean, view, viewHolder, pressed));
                            // Bare ImageView cells pass only the adapter position as the tag,
                            // without the media index that square cells combine into theirs.
                            loadImageWithTag((ImageView) cell, position, avatar_url);
                            k += 1;
                        } else {
                            // Leftover bare cells are made INVISIBLE as well, so each row keeps
                            // its layout.
                            cell.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Long press on a square grid cell: reports the bubble anchor and background view and consumes
     * the event.
     */
    private boolean onGridSquareLongClick(MessageBean bean, View view, TextImageViewHolder viewHolder, View pressedView) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * Long press on a bare ImageView cell: makes the same report as onGridSquareLongClick.
     */
    private boolean onGridImageLongClick(MessageBean bean, View view, TextImageViewHolder viewHolder, View pressedView) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(bean, view, viewHolder.contentBackground);
        }
        return true;
    }

    /**
     * 未知文件
     */
    static final class TextUnknownViewHolder extends MessageViewHolder {
        TextView contentText;
        RelativeLayout rootLayout;
        /**
         * The layout params captured from the inflated layout, kept so that a row collapsed to 0
         * by 0 can be restored on a later bind.
         */
        ViewGroup.LayoutParams rootParams;

        public TextUnknownViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.root_relative);
            // Read right after the lookup, so both unknown-text layouts need a view with id
            // root_relative, or getLayoutParams throws NullPointerException.
            rootParams = rootLayout.getLayoutParams();
        }

    }

    /**
     * 单条图片和文字
     */
    static final class TextImageViewHolder extends MessageViewHolder {
        ImageView contentImage;
        TextView contentText;
        FrameLayout contentLayout;
        ImageView contentBackground;
        /**
         * The parent whose LinearLayout rows bindImageGrid walks.
         */
        LinearLayout imageContainer;

        public TextImageViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.iv_content);
            contentText = itemView.findViewById(R.id.tv_content);
            // contentLayout is the anchor for every long press in a text-and-image row, including
            // those on grid cells.
            contentLayout = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            imageContainer = itemView.findViewById(R.id.ll_content);
        }

    }

    /**
     * 文字和pdf
     */
    static final class TextPdfViewHolder extends MessageViewHolder {
        TextView pdfTitle;
        TextView pdfSize;
        TextView contentText;
        ConstraintLayout pdfContent;
        /**
         * Passed to onContentClick as the background view by both long-press handlers of a
         * text-and-PDF row.
         */
        ImageView contentBackground;

        public TextPdfViewHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            pdfContent = itemView.findViewById(R.id.pdf_content);
            contentText = itemView.findViewById(R.id.tv_content);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 文章
     */
    static final class ArticleViewHolder extends MessageViewHolder {
        ImageView articleImage;
        TextView articleTitle;
        RelativeLayout articleLayout;
        /**
         * Passed to onContentClick by onArticleLongClick.
         */
        ImageView contentBackground;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            articleLayout = itemView.findViewById(R.id.rl_article);
            articleImage = itemView.findViewById(R.id.iv_article);
            articleTitle = itemView.findViewById(R.id.tv_article);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * PDF视图
     */
    static final class PdfViewHolder extends MessageViewHolder {
        TextView pdfTitle;
        TextView pdfSize;
        ConstraintLayout pdfContent;
        /**
         * Passed to onContentClick by onPdfLongClick.
         */
        ImageView contentBackground;

        public PdfViewHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            pdfContent = itemView.findViewById(R.id.pdf_content);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 视频
     */
    static final class VideoViewHolder extends MessageViewHolder {
        ImageView videoImage;
        /**
         * Shows the play icon. Only the video binding sets it, after the thumbnail loads or
         * together with the fallback image.
         */
        ImageView videoBackground;
        TextView videoName;
        FrameLayout contentLayout;
        /**
         * Passed to onContentClick by onVideoLongClick.
         */
        ImageView contentBackground;

        public VideoViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_linear);
            videoImage = itemView.findViewById(R.id.iv_video);
            videoBackground = itemView.findViewById(R.id.iv_video_bg);
            videoName = itemView.findViewById(R.id.tv_videoName);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 文字
     */
    static final class RightTextViewHolder extends MessageViewHolder {
        TextView contentText;
        FrameLayout contentLayout;
        /**
         * Passed to onContentClick by both right-text long-press handlers.
         */
        LinearLayout contentBackground;

        public RightTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 文字-->左侧
     */
    static final class LeftTextViewHolder extends MessageViewHolder {
        TextView contentText;
        FrameLayout contentLayout;
        /**
         * Passed to onContentClick by both left-text long-press handlers.
         */
        LinearLayout contentBackground;

        public LeftTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 评价
     */
    static final class EvaluateViewHolder extends MessageViewHolder {

        ImageView starOne;
        ImageView starTwo;
        ImageView starThree;
        ImageView starFour;
        ImageView starFive;
        TextView contentText;
        /**
         * The commit button: its visibility depends on the rating status, and its background is
         * switched between the blue and gay shapes.
         */
        TextView commitText;
        LinearLayout contentBackground;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            commitText = itemView.findViewById(R.id.tv_commit);
            starFive = itemView.findViewById(R.id.evaluate_imageview_five);
            starFour = itemView.findViewById(R.id.evaluate_imageview_four);
            starOne = itemView.findViewById(R.id.evaluate_imageview_one);
            starThree = itemView.findViewById(R.id.evaluate_imageview_three);
            starTwo = itemView.findViewById(R.id.evaluate_imageview_tow);

            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * 图片
     */
    static final class ImageViewHolder extends MessageViewHolder {
        /**
         * The Glide target of the image branch; its tag records the position it was last bound
         * for.
         */
        RoundImageView contentImage;
        FrameLayout contentLayout;
        ImageView contentBackground;
        /**
         * Handed to GlideUtils.loadImageViewHeight together with the image view.
         */
        TextView nameText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.iv_content);
            contentLayout = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
