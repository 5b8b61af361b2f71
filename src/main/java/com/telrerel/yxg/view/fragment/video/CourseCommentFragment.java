/*
 * Runs the comment screen for a video whose details come from the host TeacherVideoActivity: a
 * paged reply list plus a keyboard bar for liking, collecting, commenting, replying and
 * forwarding. initView wires everything in a fixed order. It reads the host's detailsBean, gets a
 * fragment-scoped CommentViewModel and the activity-scoped ArticleDetailViewModel, then sets up
 * the keyboard, the list, the first page load and the result observers. The fragment shares
 * several pieces of state across these steps: dataBean is the current article, replyCommentBean is
 * the reply target, and page_index is the paging cursor. Requests go through the view models, and
 * their LiveData results come back to update the adapter and the keyboard bar.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentKeyboardBinding;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.adapter.video.CommentListAdapter;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "精彩评论")
public class CourseCommentFragment extends BaseFragment<CommentKeyboardBinding>  implements CommentViewCallback, GoUpResultCallback {
    /**
     * Starts as the host's detailsBean and is replaced on each articleDetail update. It is the
     * target of likes, collections and new comments.
     */
    private GeneralDetailsBean dataBean;
    private ArticleDetailViewModel generalDetailsModel;
    private CommentViewModel replyCommentModel;
    private CommentListAdapter commentDetailAdapter;
    private ShowListDialog showListDialog;
    /**
     * Holds the id of the last loaded reply, used as the paging cursor. A value of 0 means the
     * first page, which makes the list observer replace the replies rather than append them.
     */
    private int page_index = 0;
    private BaseTracker commonEvent;
    private TeacherVideoActivity teacherVideoActivity;

    @Override
    protected void initView(CommentKeyboardBinding binding) {
        getActivity().setTitle("精彩评论");
        // The host must be a TeacherVideoActivity; any other context makes this cast throw.
        teacherVideoActivity = (TeacherVideoActivity) getContext();
        if (teacherVideoActivity != null) {
            dataBean = teacherVideoActivity.detailsBean;
        }
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        // Scoping this model to the activity gives the fragment the same instance that any other
        // caller using the activity as owner receives. Its articleDetail updates therefore reach
        // this fragment too.
        generalDetailsModel = new ViewModelProvider(teacherVideoActivity).get(ArticleDetailViewModel.class);
        commonEvent = new BaseTracker();
        // Hides the keyboard bar when access_deny is 1. The same flag is also passed to the
        // adapter in initRecycleView.
        if (teacherVideoActivity.access_deny==1){
            mbind.keyboardView.setVisibility(View.GONE);
        }else {
            mbind.keyboardView.setVisibility(View.VISIBLE);
        }

        // Registered so that pin and unpin results arrive in getGoUpResult.
        replyCommentModel.goUpCallback = this;
        // The order matters here. initKeyBoard and initRecycleView read dataBean, so the host's
        // detailsBean must be set. refreshCommentList reads the adapter's replies, so
        // initRecycleView must run before it.
        initKeyBoard();
        initRecycleView();
        refreshCommentList();
        courseVideoListComment();
        isSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mbind.keyboardView != null) {
            mbind.keyboardView.refreshFocus();
        }
    }

    void refreshCommentList() {
        if (replyCommentModel != null) {
            page_index = 0;
            // Cursor 0 asks for the first page. Re-observing with the same observer and owner on a
            // later refresh is ignored by LiveData, so it does not duplicate updates.
            replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), 0);
            replyCommentModel.replyList.observe(this, refreshCommentobserver);
        }
        mbind.smartRefresh.setEnableRefresh(false);
        // The load-more listener reads the list captured at this call. If the adapter has no list
        // yet, load more is turned off and no listener is set.
        List<ReplyCommentBean> replies = commentDetailAdapter.replies;
        if (null == replies) {
            mbind.smartRefresh.setEnableLoadmore(false);
            return;
        }
        mbind.smartRefresh.setOnLoadmoreListener((refreshLayout ->
        {
            // Example: if the last loaded reply has id 5321, page_index becomes 5321, and that
            // value is sent as the cursor for the next page.
            if (replies.size() > 0 && !EmptyUtils.isEmpty(replies.get(replies.size() - 1).getId())) {
                page_index = replies.get(replies.size() - 1).getId();
                replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), page_index);
            }
        }));
    }
    private void courseVideoListComment() {
        // Observed with the fragment's view as owner, so it ends with the view. Each update
        // replaces the replies and dataBean, so later likes and collects act on the newest
        // details.
        generalDetailsModel.articleDetail.observe(getViewLifecycleOwner(), generalDetailsBean -> {
            commentDetailAdapter.setReplies(generalDetailsBean.getReply_list());
            dataBean = generalDetailsBean;
            mbind.keyboardView.setLikeCount(generalDetailsBean.getIs_vote() == 1, generalDetailsBean.getVote_cnt());
            mbind.keyboardView.setCollectionStatus(generalDetailsBean.getIs_collection() == 1);
        });
    }

    private void initRecycleView() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentDetailAdapter = new CommentListAdapter(getActivity(),teacherVideoActivity.access_deny==1);
        mbind.recyclerView.setAdapter(commentDetailAdapter);
        commentDetailAdapter.commentListener = this;
        // Sets the initial like state from the host's details; courseVideoListComment overwrites
        // it on each detail update.
        mbind.keyboardView.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
        mbind.recyclerView.setOnTouchListener((v, event) -> {
            // Any touch on the list collapses the input. Returning false lets the RecyclerView
            // still scroll and handle clicks.
            if (mbind.keyboardView != null) mbind.keyboardView.resetInput(false);
            return false;
        });
    }

    private void initKeyBoard() {
        mbind.keyboardView.attachToArticle(teacherVideoActivity, dataBean.getContent_id());
        mbind.keyboardView.setCollectionStatus(dataBean.getIs_collection() == 1);
        // commentAllowed is set from loggedOut only for a user with a non-empty role code;
        // otherwise it keeps its default.
        if (UserConfig.getInstance().getUser() != null && !CharSequenceUtils.isEmpty(UserConfig.getInstance().getUser().getRoleCode())) {
            mbind.keyboardView.commentAllowed = UserConfig.getInstance().loggedOut;
        }
        mbind.keyboardView.setListener(new CommentKeyboardView.CommentListener() {
            @Override
            public void onZanClick(View view) {
                if (dataBean == null) return;
                praiseOrCancel(dataBean, view);
            }

            @Override
            public void onCollectionClick(View view) {
                if (dataBean == null) return;
                collectionOrCancel(dataBean, view);
            }

            @Override
            public void onSend(boolean forward, boolean forwardComment, String content) {
                if (forward) {
                    replyCommentModel.forwardToTwitter(content, dataBean);
                } else {
                    // The type is 1 when there is no reply target, meaning a comment on the
                    // article, or when forwardComment is set. It is 0 only for a plain reply to a
                    // chosen comment.
                    Integer type = replyCommentBean == null ? 1 : forwardComment ? 1 : 0;
                    // The dialog is shown before publishing; it is not closed anywhere in this
                    // fragment.
                    LoadingDialog.show(getActivity());
                    if (replyCommentModel != null) {
                        //发表评论
                        replyCommentModel.publishReply(content, dataBean, replyCommentBean, type);
                    }
                }
            }

            @Override
            public void onCallBackForArtical(View view) {
                // Clears the reply target so the next send comments on the article itself.
                replyCommentBean = null;
            }
        });
        // Applies the server's collection state to dataBean and to the keyboard icon, so the next
        // click tracks the right event name.
        replyCommentModel.collectResult.observe(this, collectionEntity -> {
            if (collectionEntity == null || dataBean == null) return;
            dataBean.setIs_collection(collectionEntity.getData().getIs_collection());
            mbind.keyboardView.setCollectionStatus(collectionEntity.getData().getIs_collection() == 1);
        });

    }

    /**
     * Does nothing when access is denied and hasTryFlag is set. The event name comes from the
     * state before voting, so an already liked item tracks a cancel. The vote's outcome is not
     * applied here.
     */
    void praiseOrCancel(GeneralDetailsBean detailsBean, View v) {
        if (detailsBean == null) {
            return;
        }
        if (!CharSequenceUtils.isEmpty(detailsBean.getContent_id())) {
            if (teacherVideoActivity.access_deny == 1&&teacherVideoActivity.hasTryFlag){
                return;
            }
            if (detailsBean.getIs_vote() == 1) {
                commonEvent.trackClick("取消点赞", detailsBean.getContent_id(), v);
            } else {
                commonEvent.trackClick("点赞", detailsBean.getContent_id(), v);
            }
            replyCommentModel.vote(detailsBean.getType(), "" + detailsBean.getContent_id(), UserConfig.getInstance().getDeviceId(), v);
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    private void collectionOrCancel(GeneralDetailsBean detailsBean, View view) {
        if (replyCommentModel != null && detailsBean != null) {
            if (!StringUtils.isEmpty(detailsBean.getContent_id())) {
                // The request is sent before tracking, but the event name still reflects the state
                // before the request: 0 tracks a collect, anything else a cancel.
                replyCommentModel.collect(detailsBean.getType(), detailsBean.getCategory_key(), "" + detailsBean.getContent_id(), view, getViewLifecycleOwner());
                if (detailsBean.getIs_collection() == 0) {
                    commonEvent.trackClick("收藏", detailsBean.getContent_id(), view);
                } else {
                    commonEvent.trackClick("取消收藏", detailsBean.getContent_id(), view);
                }
            } else {
                ToastUtils.showToast("Content_id为空");

            }
        }
    }

    /**
     * The comment chosen through the reply option of the list dialog. Null means the next send
     * goes to the article, and onCallBackForArtical resets it to null.
     */
    ReplyCommentBean replyCommentBean;

    void showListDialog(String[] listDate, ReplyCommentBean bean) {
        if (EmptyUtils.isEmpty(listDate)) return;
        // One dialog is created lazily and reused. The click listener is replaced on every call,
        // so bean always refers to the comment that was last clicked.
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(getContext());
        }
        if (showListDialog != null) {
            showListDialog.setData(listDate);
            showListDialog.setOnItemClickListener((item, positon, view) ->
            {
                switch (positon) {
                    // Option 0 is the reply option: it refreshes the bar and makes this comment
                    // the reply target. Option 1 asks the model to pin or unpin it.
                    case 0:
                        mbind.keyboardView.refreshBar();
                        replyCommentBean = bean;
                        break;
                    case 1:
                        replyCommentModel.placeReplyOnTop(getContext(), bean);
                        break;
                }

            });
        }

    }

    /**
     * 得到回复结果，添加到显示列表
     */
    private void addDataBean(ReplyCommentBean bean) {
        // Inserts the new reply at index 0 of the adapter's own list, or of a new list when it has
        // none, and passes that list back to the adapter.
        if (commentDetailAdapter == null) return;
        List<ReplyCommentBean> itemBeans = commentDetailAdapter.replies;
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        itemBeans.add(0, bean);
        commentDetailAdapter.setReplies(itemBeans);
    }

    /**
     * 转发或评论结果
     */
    private void isSuccess() {
        // Published comments and forwarded comments are handled the same way: the input is reset
        // and the reply is prepended.
        replyCommentModel.getPublishResult().observe(this, comentListReplybean -> {
            mbind.keyboardView.resetInput(true);
            addDataBean(comentListReplybean.getReply());
        });
        replyCommentModel.getForwardResult().observe(this, forwardBean -> {
            if (forwardBean == null || dataBean == null) return;
            // Copies the like flag and count from the result into dataBean and refreshes the bar's
            // like display.
            dataBean.setIs_vote(forwardBean.getIs_like());
            dataBean.setVote_cnt(forwardBean.getLike_sum());
            mbind.keyboardView.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
        });
        replyCommentModel.forwardedComment.observe(this, comentListReplybean -> {
            mbind.keyboardView.resetInput(true);
            addDataBean(comentListReplybean.getReply());
        });

        //点赞评论
        replyCommentModel.getZanResult().observe(getViewLifecycleOwner(), bean -> {
            if (null != bean) {
                List<ReplyCommentBean> replies = commentDetailAdapter.replies;
                // The matching reply or child is edited in place, so the adapter only needs to be
                // notified of the change.
                int parentIndex = dealCommentBeanByIdAndGetParentIndex(replies, bean);
                commentDetailAdapter.notifyItemChanged(parentIndex);
                if (parentIndex >= 0) {
                    commentDetailAdapter.notifyItemChanged(parentIndex + 1, 11);
                }
            }
        });
    }


    Observer<List<ReplyCommentBean>> refreshCommentobserver = replyCommentBeans ->
    {
        // An empty page leaves the list untouched. On cursor 0 the list is replaced; otherwise the
        // page is appended. A running load-more spinner is always stopped.
        if (replyCommentBeans.size() > 0) {
            if (page_index == 0) {
                commentDetailAdapter.setReplies(replyCommentBeans);
            } else {
                commentDetailAdapter.appendReplies(replyCommentBeans);
            }
        }
        if (mbind.smartRefresh.isLoading()) {
            mbind.smartRefresh.finishLoadmore();
        }
    };


    /**
     * 评论回复点赞监听
     */
    @Override
    public void onCommentAllViewClick(View view, ReplyCommentBean replyCommentBean) {
        switch (view.getId()) {
            case R.id.ll_item_onclick:
                // Only users with role ROLE_TG get the dialog, and only when access is allowed and
                // the reply's is_auth is 1. The second label reads "pin" for placed_status 0 and
                // "unpin" otherwise.
                if (UserConfig.getInstance().getUser() != null) {
                    if ("ROLE_TG".equals(UserConfig.getInstance().getUser().getRoleCode())) {
                        if (teacherVideoActivity.access_deny!=1&&replyCommentBean.getIs_auth() == 1) {
                            String[] itemData = {"回复", replyCommentBean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"};
                            showListDialog(itemData, replyCommentBean);
                        }
                    }
                }
                break;
            case R.id.ll_child_zan:
            case R.id.ll_like_zan:
                // Reply likes are blocked under the same condition as article likes. The tracked
                // name follows the current is_like, and the vote is sent for type "article_reply"
                // with the reply id as text.
                if (teacherVideoActivity.access_deny==1&&teacherVideoActivity.hasTryFlag){
                    return;
                }
                if (replyCommentBean.getIs_like() == 0) {
                    commonEvent.trackClick("点赞", dataBean.getContent_id(), view);
                } else {
                    commonEvent.trackClick("取消点赞", dataBean.getContent_id(), view);
                }
                replyCommentModel.voteUgc("article_reply", replyCommentBean.getId() + "", null);
                break;
        }

    }

    @Override
    public void getGoUpResult(ReplyCommentBean replyCommentBean, ReplyCommentBean lastComment) {
        // Status 0 reloads the list from the first page. Otherwise the adapter moves the reply to
        // the top itself, relative to lastComment.
        if (replyCommentBean.getPlaced_status() == 0) {
            refreshCommentList();
        } else {
            commentDetailAdapter.moveReplyToTop(replyCommentBean, lastComment);
        }
    }
    /**
     * Scans the top-level replies and one level of their children, comparing each id as text with
     * getReply_id. On a match it copies is_like and like_sum and returns the top-level index.
     * Example: a child with id 42 under the reply at index 3 is updated and 3 is returned. An
     * empty list or no match gives -1.
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> replies, VideoDataCommentZanBean bean) {
        if (EmptyUtils.isEmpty(replies)) {
            return -1;
        }
        for (int i = 0; i < replies.size(); i++) {
            ReplyCommentBean parent = replies.get(i);
            if ((parent.getId()+"").equals(bean.getReply_id())) {
                parent.setIs_like(bean.getIs_like());
                parent.setLike_sum(bean.getLike_sum());
                return i;
            } else {
                List<ReplyCommentBean> children = parent.getRef_content_list();
                if (!EmptyUtils.isEmpty(children)) {
                    for (ReplyCommentBean child : children) {
                        if ((child.getId()+"").equals(bean.getReply_id())) {
                            child.setIs_like(bean.getIs_like());
                            child.setLike_sum(bean.getLike_sum());
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_comment;
    }
}
