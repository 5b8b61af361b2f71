/*
 * Wraps the comment, reply, vote, pin, review and collect network calls for a screen. Each public
 * method builds a RequestBuilder with an endpoint path and form params or a JSON body, sends it,
 * and on success puts the parsed data into a MutableLiveData field or hands it to a callback field
 * that the UI supplies. The four public LiveData fields are created with the object.
 * forwardResult, zanResult, detailsResult and publishResult start null and are created by their
 * getters, so observers must read them through those getters. publishReply works out the article
 * fields and then calls sendReply. vote, voteMessage and collect disable the given button while
 * the request is in flight and enable it again in both the success and failure handlers.
 */
package com.telrerel.yxg.comment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ExamineStatusCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CollectRequest;
import com.telrerel.yxg.module.bean.CollectionEntity;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ReplyCommentListBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.form.ForwardCommentForm;
import com.telrerel.yxg.module.form.PublishReplyForm;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 描述: 评论和回复的ViewModel
 *
 */
public class CommentViewModel extends ViewModel {

    /**
     * Set from loadReplies. Each loaded page replaces the previous value instead of being appended
     * to it.
     */
    public MutableLiveData<List<ReplyCommentBean>> replyList = new MutableLiveData<>();
    /**
     * Set by the success handler in forwardToTwitter. ForwardCommentCallback writes the same
     * field.
     */
    public MutableLiveData<ComentListReplybean> forwardedComment = new MutableLiveData<>();
    /**
     * Set by voteMessage with the response's data, even when that data is null.
     */
    public MutableLiveData<VoteMessageResponse.VoteBean> voteResult = new MutableLiveData<>();
    /**
     * Set by collect with the whole CollectionEntity response.
     */
    public MutableLiveData<CollectionEntity> collectResult = new MutableLiveData<>();

    /**
     * These stay null until their getter is first called, which then creates them.
     */
    private MutableLiveData<PraiseResultOfForwardBean> forwardResult;
    private MutableLiveData<VideoDataCommentZanBean> zanResult;
    private MutableLiveData<List<GeneralDetailsBean>> detailsResult;
    private MutableLiveData<ComentListReplybean> publishResult;

    /**
     * 获取回复列表
     * @param type              回复类型
     * @param article_id        回复的投稿id
     * @param last_reply_id     用于分页的上一页的最后一条回复id
     */
    public final void loadReplies(String type, String article_id, int last_reply_id) {
        // page_size is fixed at 100. last_reply_id is the paging cursor taken from the last reply
        // of the previous page.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/reply/list";
        RequestBuilder request = builder
                .addFormParam("type", type)
                .addFormParam("article_id", article_id)
                .addFormParam("last_reply_id", last_reply_id)
                .addFormParam("page_size", 100);

        // The empty failure handler leaves replyList unchanged on error, so observers get no
        // update.
        request.failureCallback = throwable -> {
        };

        // LiveData.setValue must run on the main thread, so this relies on the success callback
        // being delivered there.
        request.build().get()
                .execute(new SuccessCallback<Result<ReplyCommentListBean>>() { public void success(Result<ReplyCommentListBean> result) {
                    replyList.setValue(result.getData().getReply_list());
                }});
    }

    /**
     * @param content 文本
     * @param bean    各类型详情bean类
     */
    public final void forwardToTwitter(String content, GeneralDetailsBean bean) {
        // The title falls back to the summary when StringUtils.isEmpty rejects it. For example,
        // title "" and summary "abc" gives article_title "abc".
        String article_title;
        if (StringUtils.isEmpty(bean.getTitle())) {
            article_title = bean.getSummary();
        } else {
            article_title = bean.getTitle();
        }

        ForwardCommentForm form = new ForwardCommentForm();
        form.setContent(content);
        form.setIs_reply(1);
        form.setAuthor_user_id(bean.getOwner_user_id());
        form.setRef_type(bean.getType());
        form.setRef_id(bean.getContent_id());
        // ref_title is chosen by case. For a pdf it is the summary, or the fixed PDF label when
        // the summary is empty. Otherwise, an item with an image but no title or summary gets the
        // fixed image label, and anything else gets article_title. For example, media_type "pdf"
        // with summary "" sends the PDF label.
        if (bean.getMedia_type().equals("pdf")) {
            if (StringUtils.isEmpty(bean.getSummary())) {
                form.setRef_title("PDF文件");
            } else {
                form.setRef_title(bean.getSummary());
            }

        } else {
            if (!EmptyUtils.isEmpty(bean.getImage_url()) && StringUtils.isEmpty(article_title)) {
                form.setRef_title("图片");
            } else {
                form.setRef_title(article_title);
            }
        }
        form.setRef_thumb(bean.getForward_thumb_url());
        // When StringUtils.isEmpty rejects the category key, "" is sent in its place.
        if (!StringUtils.isEmpty(bean.getCategory_key())) {
            form.setRef_category_code(bean.getCategory_key());
        } else {
            form.setRef_category_code("");
        }
        form.setSource("yxg");
        form.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        // 直接转发到推特
        RequestBuilder builder = new RequestBuilder();
        // No failure handler is set on this request, so on error forwardedComment is not updated.
        builder.url = "/api/v2/yxg/client/forward/twitter";
        builder.body(form, "application/json")
                .build().post()
                .execute(new SuccessCallback<Result<ComentListReplybean>>() { public void success(Result<ComentListReplybean> result) {
                    forwardedComment.setValue(result.getData());
                }});
    }

    /**
     * 发布回复/评论
     *
     * @param text           评论内容
     * @param bean           全部文章bean
     * @param replyCommBean  回复评论bean
     * @param isAllBgVisible 是否全部可见
     */
    public final void publishReply(String text, GeneralDetailsBean bean, ReplyCommentBean replyCommBean, Integer isAllBgVisible) {
        // With no target reply, all three ref fields are "", which makes this a top-level comment.
        // sendReply later checks the empty refId to choose the toast. Otherwise the id is turned
        // into text by concatenation, so id 42 becomes "42".
        String refId = replyCommBean == null ? "" : replyCommBean.getId() + "";
        String refContent = replyCommBean == null ? "" : replyCommBean.getContent();
        String refOpenId = replyCommBean == null ? "" : replyCommBean.getOpen_id() + "";
        String article_title;
        if (StringUtils.isEmpty(bean.getTitle())) {
            article_title = bean.getSummary();
        } else {
            article_title = bean.getTitle();
        }
        // When both title and summary are empty, the literal "title" is sent. forwardToTwitter has
        // no such fallback.
        if (StringUtils.isEmpty(article_title)) {
            article_title = "title";
        }
        // The owner id is turned into a string by appending "". The is_all_visible flag is passed
        // through unchanged.
        sendReply(bean.getType(), bean.getContent_id(), bean.getCategory_key(),
                article_title, bean.getOwner_user_id() + "", text, refId, refContent, refOpenId, isAllBgVisible);
    }

    /**
     * 发起回复
     *
     * @param type              回复类型
     * @param articleId         回复的投稿id
     * @param category_code     回复的投稿的板块code
     * @param articleTitle      回复的投稿的标题
     * @param articleAuthorId   回复的投稿的作者的用户的UserID
     * @param content           评论内容
     * @param refId             被评论id(回复时使用)
     * @param refContent        被评论内容(回复时使用)
     * @param refOpenId         被评论人的open_id(回复时使用)
     * @param is_all_visible    是否全部可见
     */
    public final void sendReply(String type, String articleId, String category_code, String articleTitle, String articleAuthorId,
                           String content, String refId, String refContent, String refOpenId, Integer is_all_visible) {
        // Copies every argument into the JSON form and fixes source to "yxg".
        PublishReplyForm form = new PublishReplyForm();
        form.setType(type);
        form.setArticle_id(articleId);
        form.setCategory_code(category_code);
        form.setArticle_title(articleTitle);
        form.setArticle_author_user_id(articleAuthorId);
        form.setContent(content);
        form.setSource("yxg");
        form.setRef_id(refId);
        form.setRef_content(refContent);
        form.setRef_open_id(refOpenId);
        form.setIs_all_visible(is_all_visible);

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/reply";
        RequestBuilder request = builder.body(form, "application/json");
        // LoadingDialog.dismiss is called on both the failure and success paths, so a dialog shown
        // before this call is closed either way. On failure publishResult is not touched.
        request.failureCallback = throwable -> {
            LoadingDialog.dismiss();
        };
        request.build().post()
                .execute(new SuccessCallback<Result<ComentListReplybean>>() { public void success(Result<ComentListReplybean> replyComment) {
                    // Goes through getPublishResult so the field exists even if nothing has
                    // observed it yet.
                    getPublishResult().setValue(replyComment.getData());
                    // A non-empty refId means this answered an existing comment and shows the
                    // reply toast. An empty refId, as publishReply builds from a null
                    // replyCommBean, shows the comment toast.
                    if (!StringUtils.isEmpty(refId)) {
                        ToastUtils.showToast("回复成功");

                    } else {
                        ToastUtils.showToast("评论成功");
                    }
                    LoadingDialog.dismiss();
                }});
    }

    /**
     * Creates publishResult on the first call and returns that same instance afterwards, so the
     * success handler and observers share one object.
     */
    public final MutableLiveData<ComentListReplybean> getPublishResult() {
        if (publishResult == null) {
            publishResult = new MutableLiveData<>();
        }
        return publishResult;
    }


    //---------------------------------------点赞------------------------------

    /**
     * 赞/踩
     *
     * @param type       内容类型
     * @param form_id    文章id
     * @param udid       设备标识
     * @param targetView 请求期间禁用的按钮
     */
    public final void vote(String type, String form_id, String udid, View targetView) {
        // Disabling the button blocks repeat taps until a response arrives. Both handlers below
        // enable it again.
        if (targetView != null) {
            targetView.setEnabled(false);
        }
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("type", type);
        requestMap.put("article_id", form_id);
        requestMap.put("udid", udid);

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/vote";
        RequestBuilder request = builder.addFormParams(requestMap);
        request.failureCallback = throwable -> {
            if (targetView != null) {
                targetView.setEnabled(true);
            }
        };
        // Sent as a PUT. The server answers with a list, and only its first element is published.
        // A null or empty list leaves forwardResult unchanged, though the button is still enabled
        // again.
        request.build().put()
                .execute(new SuccessCallback<Result<List<PraiseResultOfForwardBean>>>() { public void success(Result<List<PraiseResultOfForwardBean>> list_result) {
                    if (targetView != null) {
                        targetView.setEnabled(true);
                    }
                    List<PraiseResultOfForwardBean> data;
                    data = list_result.getData();
                    if (data != null && data.size() > 0) {
                        getForwardResult().setValue(data.get(0));
                    }
                }});


    }

    /**
     * 点赞评论
     *
     * @param msgId     消息id
     * @param emojiName emoji名
     * @param score     评分
     */
    public final void voteMessage(String msgId, String emojiName, int score, View targetView) {
        // Uses a different path prefix from the other calls, and the response is parsed as
        // VoteMessageResponse directly rather than wrapped in Result.
        if (targetView != null) {
            targetView.setEnabled(false);
        }

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/messages/vote";
        RequestBuilder requestBuilder = builder
                .addFormParam("msgId", msgId)
                .addFormParam("emojiName", emojiName)
                .addFormParam("score", score)
                ;
        requestBuilder.failureCallback = throwable -> {
            if (targetView != null) {
                targetView.setEnabled(true);
            }
        };
        requestBuilder.build()
                .post()
                .execute(new SuccessCallback<VoteMessageResponse>() {
                    @Override
                    public void success(VoteMessageResponse result) {
                        if (targetView != null) {
                            targetView.setEnabled(true);
                        }
                        VoteMessageResponse.VoteBean data = result.getData();
                        voteResult.setValue(data);
                    }
                });
    }

    /**
     * Same lazy create-once pattern as getPublishResult.
     */
    public final MutableLiveData<PraiseResultOfForwardBean> getForwardResult() {
        if (forwardResult == null) {
            forwardResult = new MutableLiveData<>();
        }
        return forwardResult;
    }


    //---------------------------------------是否置顶------------------------------

    public GoUpResultCallback goUpCallback;

    /**
     * 设置或取消回复置顶
     */
    public final void placeReplyOnTop(Context context, ReplyCommentBean replyCommentBean) {
        // Returns without any request when ObjectUtils.isEmpty treats the bean as empty.
        if (ObjectUtils.isEmpty(replyCommentBean)) {
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/reply/place";
        // One endpoint both sets and clears the pin. The placed_status it returns shows which
        // happened.
        builder.addFormParam("reply_id", String.valueOf(replyCommentBean.getId()))
                .build()
                .get()
                .execute(new SuccessCallback<Result<ReplyCommentBean>>() { public void success(Result<ReplyCommentBean> result) {
                    // When goUpCallback is unset, the result is dropped and no toast is shown. The
                    // callback gets both the server's bean and the original one. placed_status 1
                    // shows the pinned toast, and any other value shows the unpinned toast.
                    if (goUpCallback != null) {
                        goUpCallback.getGoUpResult(result.getData(), replyCommentBean);
                        if (result.getData().getPlaced_status() == 1) {
                            Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "取消置顶成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }});
    }


    //---------------------------------评论点赞------------------------------
    public final void voteUgc(String type, String recordId, String udid) {
        // An empty recordId skips the request entirely.
        if (StringUtils.isEmpty(recordId)) {
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/vote/ugc";
        builder.addFormParam("type", type)
                .addFormParam("record_id", recordId)
                .addFormParam("udid", udid)
                .build()
                .put()
                .execute(new SuccessCallback<Result<List<VideoDataCommentZanBean>>>() { public void success(Result<List<VideoDataCommentZanBean>> result) {
                    // Only the first record of the returned list goes into zanResult. An empty
                    // list leaves it unchanged.
                    List<VideoDataCommentZanBean> data = result.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        getZanResult().setValue(data.get(0));
                    }
                }});
    }

    /**
     * Created on first call, like the other lazy getters.
     */
    public final MutableLiveData<VideoDataCommentZanBean> getZanResult() {
        if (zanResult == null) {
            zanResult = new MutableLiveData<>();
        }
        return zanResult;
    }

    //-----------------------------------根据回复id 获取回复投稿原文---------------------
    public final void fetchContentReply(String video_comment_id) {
        // Looks up the original post for a reply id, scoped by the user's xueguan code. A null
        // data list leaves detailsResult unchanged.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/content/reply";
        builder.addFormParam("reply_id", video_comment_id)
                .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build().get()
                .execute(new SuccessCallback<Result<List<GeneralDetailsBean>>>() { public void success(Result<List<GeneralDetailsBean>> result) {
                    if (result.getData() != null) {
                        getDetailsResult().setValue(result.getData());
                    }
                }});
    }

    /**
     * Created on first call and shared afterwards.
     */
    public final MutableLiveData<List<GeneralDetailsBean>> getDetailsResult() {
        if (detailsResult == null) {
            detailsResult = new MutableLiveData<>();
        }
        return detailsResult;
    }


    //--------------------------评论审核--------------------------------------------
    public ExamineStatusCallback examineCallback;

    /**
     * more is not sent to the server. It is only handed back to examineCallback along with the
     * result. Nothing is delivered when examineCallback is unset or the data is null.
     */
    public final void examineReply(String replyId, String operate, int more) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/reply/examine";
        builder.addFormParam("reply_id", replyId)
                .addFormParam("operate", operate)
                .build()
                .get()
                .execute(new SuccessCallback<Result<OperateAgreeStatusBean>>() { public void success(Result<OperateAgreeStatusBean> result) {
                    if (examineCallback != null && result.getData() != null) {
                        examineCallback.getExamineStatusResult(result.getData(), more);
                    }
                }});
    }


    //--------------------------收藏相关--------------------------------------------
    public final void collect(String type, String category_key, String article_id, View targetView, LifecycleOwner lifecycleOwner) {
        // The button stays disabled until either handler below enables it again.
        if (targetView != null) {
            targetView.setEnabled(false);
        }
        CollectRequest request = new CollectRequest();
        request.setType(type);
        request.setCategory_code(category_key);
        request.setArticle_id(article_id);
        request.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/collect";
        RequestBuilder requestBuilder = builder.body(request, "application/json");
        requestBuilder.lifecycleOwner = lifecycleOwner;

        requestBuilder.failureCallback = throwable -> {
            if (targetView != null) {
                targetView.setEnabled(true);
            }
        };
        // Sent as a PUT with the JSON body. The response is parsed as CollectionEntity directly.
        // is_collection 1 shows the collected string, and any other value shows the cancelled
        // string.
        requestBuilder.build()
                .put()
                .execute(new SuccessCallback<CollectionEntity>() { public void success(CollectionEntity result) {
                    if (targetView != null) {
                        targetView.setEnabled(true);
                    }
                    if (collectResult != null && result != null) {
                        collectResult.setValue(result);
                        if (result.getData().getIs_collection() == 1) {
                            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_collection_success));
                        } else {
                            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_collection_cancel));
                        }

                    }
                }});


    }
}
