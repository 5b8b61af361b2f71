/*
 * Bottom-sheet dialog, hosted by ShortVideoActivity, that lists the comments on the activity's
 * current short video and lets the user post, reply, forward, like or pin comments through
 * CommentViewModel. initView wires the click listeners, builds the adapter, subscribes to the view
 * model's LiveData and then loads the list, so the adapter exists before refreshCommentList
 * touches it. Loaded comments are cached on the activity's current view as commentBeans, and its
 * reply count is rewritten on every load. replyCommentBean carries the chosen reply target from a
 * menu tap to the keyboard fragment's callback, while page_index and isLoadMore track paging.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentDialogBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.form.ForwardCommentForm;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.video.CommentListAdapter;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.comment.ForwardCommentCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩评论
 */
public class ShortVideoCommentDialogFragment extends BaseBottomSheetFragment implements CommentViewCallback, GoUpResultCallback {

    private CommentDialogBinding mBind;
    private ShowListDialog showListDialog;
    private CommentViewModel replyCommentModel;
    private CommentListAdapter commentDetailAdapter;
    private ShortVideoBean shortVideoBean;
    /**
     * Cursor for paging: 0 means the first page, otherwise it holds the id of the last loaded
     * comment. The list observer uses it to decide between replacing and appending.
     */
    private int page_index = 0;
    private ReplyCommentBean replyCommentBean;  //需要回复的评论信息
    private boolean isLoadMore = false;
    private BaseTracker commonEvent;
    private ShortVideoActivity shortVideoActivity;

    @Override
    public int getDialogHeight() {
        // Fixed sheet height of 524dp, converted to pixels for the current screen density.
        return DisplayUtils.dp2px(524f);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_wonderful_comment, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Casts the host directly, so showing this dialog from any other activity throws
        // ClassCastException.
        shortVideoActivity = (ShortVideoActivity) getActivity();
        shortVideoBean = shortVideoActivity.getCurrentData();
        commonEvent = new BaseTracker();
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        mBind.tvComment.setOnClickListener(v -> {
            // Clearing the reply target makes the next post a top-level comment, because the send
            // path derives isReply and the reply ids from this field being null.
            replyCommentBean = null;
            showComment(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.flCancle.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Must run before refreshCommentList, which reads commentDetailAdapter.
        initRecycleView();
        //评论回复监听
        initReply();
        //评论数据操作
        refreshCommentList();
    }

    /**
     * 操作数组数据
     */
    private void addDataBean(ReplyCommentBean replyCommentBean) {
        // New comments are prepended so they appear first; if the adapter holds no list yet, a
        // fresh one is started.
        if (commentDetailAdapter == null) {
            return;
        }
        List<ReplyCommentBean> commentBeans = commentDetailAdapter.replies;
        if (commentBeans == null) {
            commentBeans = new ArrayList<>();
        }
        commentBeans.add(0, replyCommentBean);
        commentDetailAdapter.setReplies(commentBeans);
    }

    private void initReply() {
        replyCommentModel.goUpCallback = this;
        //评论列表
        replyCommentModel.replyList.observe(this, replyList -> {
            // On load-more, the page size is added to the cached count, e.g. 20 plus a page of 10
            // gives 30. On a first-page load the count becomes the page size.
            if (isLoadMore) {
                if (!ObjectUtils.isEmpty(replyList)) {
                    int reply_cnt = shortVideoActivity.getCurrentView().getCurrentData().getReply_cnt();//获取原条数
                    shortVideoActivity.getCurrentView().getCurrentData().setReply_cnt(reply_cnt + replyList.size());
                }
            } else {
                shortVideoActivity.getCurrentView().getCurrentData().setReply_cnt(replyList.size());
            }
            shortVideoActivity.getCurrentView().refreshComment();
            if (replyList.size() > 0) {
                // A non-empty first page replaces both the cache and the adapter data, and later
                // pages are appended to both. An empty page leaves the list as it was.
                if (page_index == 0) {//首页刷新
                    shortVideoActivity.getCurrentView().commentBeans = replyList;
                    commentDetailAdapter.setReplies(replyList);
                } else {
                    shortVideoActivity.getCurrentView().commentBeans.addAll(replyList);
                    commentDetailAdapter.appendReplies(replyList);
                }
            }
            // Stops the load-more indicator started by the SmartRefresh listener.
            if (mBind.smartRefrsh.isLoading()) {
                mBind.smartRefrsh.finishLoadmore();
            }
        });
        //添加评论
        replyCommentModel.getPublishResult().observe(this, comentListReplybean -> addDataBean(comentListReplybean.getReply()));
        //点赞结果
        replyCommentModel.getForwardResult().observe(this, data -> {
            if (data == null || shortVideoBean == null) {
                return;
            }
            // Forward results carry the video's own like state and total, which are copied onto
            // the current video bean.
            shortVideoBean.setIs_vote(data.getIs_like());
            shortVideoBean.setVote_cnt(data.getLike_sum());
        });
        replyCommentModel.forwardedComment.observe(this, comentListReplybean -> addDataBean(comentListReplybean.getReply()));
        replyCommentModel.getZanResult().observe(this, data -> {
            if (data == null) {
                return;
            }
            // Updates the like fields in place on the matching comment or nested reply, then
            // refreshes that top-level row. When a match is found, the following row is also
            // refreshed with payload 11.
            List<ReplyCommentBean> commentBeans = commentDetailAdapter.replies;
            int parentPosition = dealCommentBeanByIdAndGetParentIndex(commentBeans, data);
            commentDetailAdapter.notifyItemChanged(parentPosition);
            if (parentPosition >= 0) {
                commentDetailAdapter.notifyItemChanged(parentPosition + 1, 11);
            }
        });
    }

    /**
     * Scans the top-level comments in order and compares each id, turned into a string, with
     * reply_id. It then checks that comment's ref_content_list and returns the index of the
     * top-level comment that holds the match, or -1. Example: reply_id "42" found inside the
     * nested list of item 3 returns 3.
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> beans, VideoDataCommentZanBean data) {
        //外层
        if (ObjectUtils.isEmpty(beans)) {
            return -1;
        }
        for (int i = 0; i < beans.size(); i++) {
            ReplyCommentBean cb = beans.get(i);
            if (("" + cb.getId()).equals(data.getReply_id())) {
                cb.setIs_like(data.getIs_like());
                cb.setLike_sum(data.getLike_sum());
                return i;
            }
            //内部
            List<ReplyCommentBean> contents = cb.getRef_content_list();
            if (!ObjectUtils.isEmpty(contents)) {
                for (ReplyCommentBean content : contents) {
                    if (("" + content.getId()).equals(data.getReply_id())) {
                        content.setIs_like(data.getIs_like());
                        content.setLike_sum(data.getLike_sum());
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 评论数据操作
     */
    void refreshCommentList() {
        // Hits the server only when the activity holds no cache; a cached list, even an empty one,
        // is shown as is.
        if (shortVideoActivity.getCurrentView().commentBeans == null) {//缓存无数据才请求
            replyCommentModel.loadReplies(shortVideoBean.getType(), shortVideoBean.getContent_id(), 0);
        } else {
            commentDetailAdapter.setReplies(shortVideoActivity.getCurrentView().commentBeans);
        }
        // Pull-to-refresh is turned off, so loading further pages is the only way to fetch more.
        mBind.smartRefrsh.setEnableRefresh(false);
        mBind.smartRefrsh.setOnLoadmoreListener(refreshLayout -> {
            isLoadMore = true;
            List<ReplyCommentBean> commentBeans = commentDetailAdapter.replies;
            // With no rows, or a last row whose id ObjectUtils treats as empty, there is no
            // cursor, so the indicator is stopped without a request.
            if (ObjectUtils.isEmpty(commentBeans)) {
                mBind.smartRefrsh.finishLoadmore();
                return;
            }
            if (ObjectUtils.isEmpty(commentBeans.get(commentBeans.size() - 1).getId())) {
                mBind.smartRefrsh.finishLoadmore();
                return;
            }
            // The last row's id becomes the cursor, e.g. last id 1057 requests the page after
            // 1057. The observer then appends, because page_index is no longer 0.
            page_index = commentBeans.get(commentBeans.size() - 1).getId();
            replyCommentModel.loadReplies(shortVideoBean.getType(), shortVideoBean.getContent_id(), page_index);
        });
    }

    private void initRecycleView() {
        mBind.recyclerView.setNestedScrollingEnabled(false);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is told whether the video has access_deny set to 1.
        commentDetailAdapter = new CommentListAdapter(getActivity(), shortVideoBean.getAccess_deny() == 1);
        mBind.recyclerView.setAdapter(commentDetailAdapter);
        // Routes the adapter's item clicks back to onCommentAllViewClick.
        commentDetailAdapter.commentListener = this;
    }

    @Override
    public void onCommentAllViewClick(View view, ReplyCommentBean commentBean) {
        switch (view.getId()) {
            case R.id.ll_child_zan:
            case R.id.ll_like_zan:
                // The current is_like value only picks the tracking label. The same voteUgc
                // request is sent either way, and its result comes back through getZanResult.
                if (commentBean.getIs_like() == 0) {
                    commonEvent.trackClick("点赞", shortVideoBean.getContent_id(), view);
                } else {
                    commonEvent.trackClick("取消点赞", shortVideoBean.getContent_id(), view);
                }
                replyCommentModel.voteUgc("article_reply", commentBean.getId() + "", null);
                break;
            case R.id.ll_item_onclick:
                // The reply/pin menu opens only when access is not denied, the comment has is_auth
                // 1 and the signed-in user's role code is ROLE_TG.
                if (shortVideoBean.getAccess_deny() == 1
                        || commentBean.getIs_auth() != 1
                        || !UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
                    return;
                }
                // The second option's label follows placed_status: 0 offers pinning, any other
                // value offers unpinning.
                showListDialog(new String[]{"回复", commentBean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"}, commentBean);
                break;
        }
    }

    /**
     * 展示弹框
     */
    void showListDialog(String[] strs, ReplyCommentBean commentBean) {
        if (ObjectUtils.isEmpty(strs)) {
            return;
        }
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(getContext());
        }
        // The dialog is created once and reused, with its items and listener replaced on each
        // call.
        if (showListDialog != null) {
            showListDialog.setData(strs);
            showListDialog.setOnItemClickListener((data, position, view) -> {
                // Option 0 opens the input and records the comment as the reply target, which is
                // read later when the text is sent. Option 1 toggles pinning, and its outcome
                // arrives in getGoUpResult.
                switch (position) {
                    case 0:
                        showComment(view);
                        replyCommentBean = commentBean;
                        break;
                    case 1:
                        replyCommentModel.placeReplyOnTop(getContext(), commentBean);
                        break;
                }
            });
        }
    }

    @Override
    public void getGoUpResult(ReplyCommentBean topReply, ReplyCommentBean goupComment) {
        // A placed_status of 0 means the comment was unpinned, so paging is reset and the first
        // page is reloaded. Otherwise the adapter moves the comment to the top without a reload.
        if (topReply.getPlaced_status() == 0) { //如果置顶评论被取消置顶，重新加载列表数据
            page_index = 0;
            isLoadMore = false;
            replyCommentModel.loadReplies(shortVideoBean.getType(), shortVideoBean.getContent_id(), 0);
            return;
        }
        //刷新adapter，置顶
        commentDetailAdapter.moveReplyToTop(topReply, goupComment);
    }

    /**
     * 展示评论输入
     */
    private void showComment(View view) {
        commonEvent.trackClick("点击评论", shortVideoBean.getContent_id(), view);
        ShortVideoKeyboardFragment videoFragment = new ShortVideoKeyboardFragment();
        // The callback reports whether to forward, the all flag and the typed text.
        videoFragment.setListener((isForward, all, content) -> {
            commonEvent.trackClick("评论成功", shortVideoBean.getContent_id(), view);
            if (isForward) {//转发
                CommentViewModel viewModel = replyCommentModel;
                ShortVideoBean videoBean = shortVideoBean;
                // Uses the video title, or the summary when the title is empty.
                String refTitle = StringUtils.isEmpty(videoBean.getTitle()) ? videoBean.getSummary() : videoBean.getTitle();
                ForwardCommentForm form = new ForwardCommentForm();
                form.setContent(content);
                form.setIs_reply(1);
                form.setAuthor_user_id(videoBean.getOwner_user_id());
                form.setRef_type(videoBean.getType());
                form.setRef_id(videoBean.getContent_id());
                form.setRef_title(refTitle);
                form.setRef_thumb(videoBean.getForward_thumb_url());
                // The category code is always sent, as an empty string when the video has none.
                if (!StringUtils.isEmpty(videoBean.getCategory_key())) {
                    form.setRef_category_code(videoBean.getCategory_key());
                } else {
                    form.setRef_category_code("");
                }
                form.setSource("yxg");
                form.setXueguan_code(UserConfig.getInstance().getXueguanCode());
                RequestBuilder builder = new RequestBuilder();
                builder.url = "/api/v2/yxg/client/forward/twitter";
                // Posts the form as JSON. ForwardCommentCallback reports back through the view
                // model, whose forwardedComment observer prepends the result.
                builder.body(form, "application/json").build().post()
                        .enqueue(new ForwardCommentCallback(viewModel));
            } else {//评论
                // isReply is 1 for a top-level comment and 0 for a reply to replyCommentBean. The
                // all flag forces it to 1 even when a target is set.
                Integer isReply = replyCommentBean == null ? 1 : 0;
                if (all) {
                    isReply = 1;
                }
                // Shows a loading dialog before sending; nothing in this method dismisses it.
                LoadingDialog.show(shortVideoActivity);
                if (replyCommentModel != null) {
                    ShortVideoBean videoBean = shortVideoBean;
                    ReplyCommentBean targetReply = replyCommentBean;
                    // Without a reply target, the reply id, quoted content and open id are all
                    // sent as empty strings.
                    String replyId = targetReply == null ? "" : "" + targetReply.getId();
                    String replyContent = targetReply == null ? "" : targetReply.getContent();
                    String openId = targetReply != null ? "" + targetReply.getOpen_id() : "";
                    String summary;
                    if (StringUtils.isEmpty(videoBean.getTitle())) {
                        summary = videoBean.getSummary();
                    } else {
                        summary = videoBean.getTitle();
                    }
                    // Falls back from title to summary, and to the literal "title" when both are
                    // empty.
                    String title = StringUtils.isEmpty(summary) ? "title" : summary;
                    replyCommentModel.sendReply(videoBean.getType(), videoBean.getContent_id(), videoBean.getCategory_key(),
                            title, "" + videoBean.getOwner_user_id(), content, replyId, replyContent, openId, isReply);
                }
            }
        });
        // A successful send arrives through getPublishResult, whose observer prepends the new
        // comment to the list.
        videoFragment.show(getParentFragmentManager(), "");
    }
}
