/*
 * Shows and manages the comment list and bottom comment bar for the content held by the hosting
 * ProgramVideoActivity. initView wires everything in a fixed order: the content bean is taken from
 * the activity, the keyboard bar and list adapter are built, then paging and LiveData observers
 * are attached. Data flows from the fragment-scoped CommentViewModel and the activity-scoped
 * ArticleDetailViewModel into the adapter and keyboard bar, while taps on the bar and list call
 * back into the comment model. The fields dataBean, replyCommentBean and page_index are shared by
 * the handlers and observers: dataBean drives like and collect state, replyCommentBean is the
 * current reply target, and page_index decides whether a loaded page replaces or extends the list.
 */
package com.telrerel.yxg.view.fragment.video;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentBindingBase;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.CommentListAdapter;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩评论界面
 */
@SensorsDataFragmentTitle(title = "精彩评论")
public class WonderfulCommentFragment extends BaseFragment<CommentBindingBase> implements CommentViewCallback, GoUpResultCallback {
    private GeneralDetailsBean dataBean;
    private CommentListAdapter commentDetailAdapter;
    ReplyCommentBean replyCommentBean;
    private CommentViewModel replyCommentModel;
    private ArticleDetailViewModel generalDetailsModel;
    private ShowListDialog showListDialog;
    /**
     * Holds 0 for the first page, otherwise the id of the last loaded reply, which the observer
     * uses to choose between replacing and appending.
     */
    private int page_index = 0;//默认0
    private ProgramVideoActivity  watchBackActivity; /*回看*/
    private BaseTracker commonEvent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wonderful_comment; // 设置布局资源
    }

    @Override
    public void lazyload() {
    }

    @Override
    protected void initView(CommentBindingBase bind) {
        getActivity().setTitle("精彩评论");
        // The host must be a ProgramVideoActivity; dataBean starts as the activity's bean and is
        // later replaced by article detail updates.
        watchBackActivity = (ProgramVideoActivity) getContext();
        if (watchBackActivity != null) dataBean = watchBackActivity.dataBean;
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        // Scoped to the activity, so this fragment sees the same article detail data the activity
        // holds.
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);
        commonEvent = new BaseTracker();//埋点
        // An access_deny value of 1 hides the comment bar; the same flag is passed to the adapter
        // and blocks the reply dialog in onCommentAllViewClick.
        if (watchBackActivity.dataBean.getAccess_deny() == 1) mbind.keyboardView.setVisibility(View.GONE);
        else mbind.keyboardView.setVisibility(View.VISIBLE);
        // Lets the model report pin and unpin results back through getGoUpResult.
        replyCommentModel.goUpCallback = this;
        initKeyBoard();//初始化键盘栏
        // Must run before refreshCommentList, which reads commentDetailAdapter.replies and would
        // fail on a null adapter.
        initRecycleView();//初始化列表展示
        refreshCommentList();//初始化数据评论数据刷新
        courseVideoListComment();//入参是一条文章id，返回对应id下面的评论列表
        isSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mbind.keyboardView != null) mbind.keyboardView.refreshBar();/*处理移除Bar*/
    }

    /*评论数据刷新*/
    void refreshCommentList() {
        //默认加载第一页评论
        if (replyCommentModel != null) {
            page_index = 0;
            // Requests the first page with 0 as the paging argument.
            replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), 0);
            // Calling this again from getGoUpResult re-registers the same observer with the same
            // owner, which LiveData accepts without adding a second subscription.
            replyCommentModel.replyList.observe(this, refreshCommentobserver);//这里拿到页面评论的数据进行展示
        }
        mbind.refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        // Captured once here, so the load-more listener reads this list instance; when it is null,
        // no listener is installed and load-more stays off.
        final List<ReplyCommentBean> replies = commentDetailAdapter.replies;
        if (replies == null) {
            mbind.refreshLayout.setEnableLoadmore(false);//如果评论列表是空的，那就不允许上拉加载
            return;
        }
        mbind.refreshLayout.setOnLoadmoreListener(refreshLayout -> {//上拉加载更多，以最后一条评论id作为分页参数
            if (replies.size() > 0 && !StringUtils2.isEmpty(replies.get(replies.size() - 1).getId())) {
                // Example: if the last reply has id 57, page_index becomes 57 and the next page is
                // requested after it, so the observer appends instead of replacing.
                page_index = replies.get(replies.size() - 1).getId();
                replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), page_index);
            }
        });
    }

    /*回看时精彩评论拿数据展示*/
    private void courseVideoListComment() {
        Observer<GeneralDetailsBean> dataObserver = data -> {
            // Each article detail update overwrites the list and dataBean, so later like and
            // collect actions use the newest bean.
            commentDetailAdapter.setReplies(data.getReply_list());
            dataBean = data;
            mbind.keyboardView.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());/*设置是否点赞，点赞数*/
            mbind.keyboardView.setCollectionStatus(data.getIs_collection() == 1);/*设置收藏状态(已收藏/未收藏)*/
        };
        // This is observed with the view as owner, so article detail updates replace both the
        // list and dataBean for as long as the fragment's view lives.
        generalDetailsModel.articleDetail.observe(getViewLifecycleOwner(), dataObserver);
    }

    private void initRecycleView() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentDetailAdapter = new CommentListAdapter(getActivity(), watchBackActivity.dataBean.getAccess_deny() == 1);
        mbind.recyclerView.setAdapter(commentDetailAdapter);
        commentDetailAdapter.commentListener = this;
        // Shows the initial like state from the activity's bean before any article detail update
        // arrives.
        mbind.keyboardView.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());//设置点赞状态，点赞数量
        mbind.recyclerView.setOnTouchListener((v, event) -> {/*点击列表移除表情和回复输入框*/
            // Returning false leaves the touch for the RecyclerView to handle, so scrolling still
            // works while the input is closed.
            if (mbind.keyboardView != null) mbind.keyboardView.resetInput(false);
            return false;
        });
    }

    /*初始化键盘*/
    private void initKeyBoard() {
        Log.e("ssssss","initKeyBoard()");
        mbind.keyboardView.attachToArticle(watchBackActivity, dataBean.getContent_id());
        mbind.keyboardView.setCollectionStatus(dataBean.getIs_collection() == 1);/*设置收藏状态(已收藏/未收藏)*/
        //判断登录用户是否允许评论
        if (UserConfig.getInstance().getUser()!=null){
            if (!StringUtils3.isEmpty(UserConfig.getInstance().getUser().getRoleCode()))
                mbind.keyboardView.commentAllowed = UserConfig.getInstance().loggedOut;
        }

        mbind.keyboardView.setListener(new CommentKeyboardView.CommentListener() {
            @Override
            public void onZanClick(View view) {//点赞
                if (dataBean != null) praiseOrCancel(dataBean, view);
            }

            @Override
            public void onCollectionClick(View view) {//收藏
                if (dataBean != null) collectionOrCancel(dataBean, view);
            }

            @Override//底部评论
            public void onSend(boolean shouldForward, boolean redirect, String input) {
                if (shouldForward) {//转播逻辑
                    replyCommentModel.forwardToTwitter(input, dataBean);
                } else {//评论逻辑

                    // With no reply target the comment is sent with isTop 1; when replying,
                    // redirect picks 1 or 0, for example redirect false gives 0.
                    Integer isTop = replyCommentBean == null ? 1 : (redirect ? 1 : 0);
                    // The dialog is shown before the publish request; the publish observer in
                    // isSuccess resets the input when the result arrives.
                    LoadingDialog.show(getActivity());
                    if (replyCommentModel != null) {
                        replyCommentModel.publishReply(input, dataBean, replyCommentBean, isTop);
                    }
                }
            }

            @Override//取消回复对象
            public void onCallBackForArtical(View view) {
                // Clearing the target makes the next send a top-level comment again.
                replyCommentBean = null;
            }
        });

        replyCommentModel.collectResult.observe(this, collectionEntity -> {
            if (collectionEntity != null && dataBean != null) {
                // Copies the server's collection flag into dataBean so the next tap tracks the
                // right action.
                dataBean.setIs_collection(collectionEntity.getData().getIs_collection());
                mbind.keyboardView.setCollectionStatus(collectionEntity.getData().getIs_collection() == 1);/*设置收藏状态(已收藏/未收藏)*/
            }
        });
    }


    /*点赞或取消点赞*/
    void praiseOrCancel(GeneralDetailsBean dataBean, View view) {
        if (dataBean == null) return;
        if (!StringUtils3.isEmpty(dataBean.getContent_id())) {
            if (dataBean.getIs_vote() == 1) {
                // The tracked label follows the state before the request, so a liked item logs a
                // cancel.
                commonEvent.trackClick("取消点赞", dataBean.getContent_id(), view);
            } else {
                commonEvent.trackClick("点赞", dataBean.getContent_id(), view);
            }
            // The vote result is not observed here; the like count on the bar is refreshed by the
            // forward result observer in isSuccess.
            replyCommentModel.vote(dataBean.getType(), dataBean.getContent_id() + "", UserConfig.getInstance().getDeviceId(), view);
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    /*收藏或取消收藏*/
    private void collectionOrCancel(GeneralDetailsBean dataBean, View view) {
        if (replyCommentModel == null || dataBean == null) return;
        if (!StringUtils.isEmpty(dataBean.getContent_id())) {
            replyCommentModel.collect(dataBean.getType(), dataBean.getCategory_key(), dataBean.getContent_id() + "", view, getViewLifecycleOwner());
            // Reads the old flag, since dataBean is only updated later by the collectResult
            // observer.
            if (dataBean.getIs_collection() == 0) {
                commonEvent.trackClick("收藏", dataBean.getContent_id(), view);
            } else {
                commonEvent.trackClick("取消收藏", dataBean.getContent_id(), view);
            }
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    /*评论操作弹窗：回复、置顶或取消置顶*/
    void showListDialog(String[] datas, ReplyCommentBean replyCommentBean) {
        if (StringUtils2.isEmpty(datas))
            return;
        // The dialog is created once and reused; the item listener is replaced on every call so it
        // acts on the bean passed this time.
        if (showListDialog == null) showListDialog = new ShowListDialog(getContext());
        if (showListDialog == null) return;
        showListDialog.setData(datas);
        showListDialog.setOnItemClickListener((index, position, v) -> {
            if (position == 0) {//回复
                mbind.keyboardView.showNormalBar();
                // Stores the tapped comment as the reply target that onSend passes to
                // publishReply.
                WonderfulCommentFragment.this.replyCommentBean = replyCommentBean;
            } else if (position == 1) replyCommentModel.placeReplyOnTop(getContext(), replyCommentBean);
        });
    }

    Observer<List<ReplyCommentBean>> refreshCommentobserver = new Observer<List<ReplyCommentBean>>() {
        @Override
        public void onChanged(List<ReplyCommentBean> data) {
            // An empty page leaves the list unchanged but still ends a pending load-more below.
            if (data.size() > 0) {
                if (page_index == 0) commentDetailAdapter.setReplies(data);
                else commentDetailAdapter.appendReplies(data);
            }
            if (mbind.refreshLayout.isLoading()) mbind.refreshLayout.finishLoadmore();
        }
    };

    private void addDataBean(ReplyCommentBean content) {
        if (commentDetailAdapter == null) return;
        List<ReplyCommentBean> replies = commentDetailAdapter.replies;
        if (replies == null) replies = new ArrayList<>();
        // Inserts the new comment at the top of the adapter's own list, or of a fresh list when
        // the adapter has none, then hands it back to the adapter.
        replies.add(0, content);
        commentDetailAdapter.setReplies(replies);
    }

    private void isSuccess() {
        replyCommentModel.getPublishResult().observe(this, replybean -> {
            mbind.keyboardView.resetInput(true);
            addDataBean(replybean.getReply());
        });

        replyCommentModel.getForwardResult().observe(this, forwardBean -> {//转播
            if (forwardBean != null && dataBean != null) {
                // The forward result carries like fields, so the bar's like state is updated from
                // it.
                dataBean.setIs_vote(forwardBean.getIs_like());//点赞
                dataBean.setVote_cnt(forwardBean.getLike_sum());//点赞数
                mbind.keyboardView.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());/*根据点赞状态，设置是否点赞，点赞数*/
            }
        });
        replyCommentModel.forwardedComment.observe(this, bean -> {
            mbind.keyboardView.resetInput(true);
            addDataBean(bean.getReply());
        });
        replyCommentModel.getZanResult().observe(this, videoDataCommentZanBean -> { //评论中点赞得到结果
            if (videoDataCommentZanBean != null) {
                final List<ReplyCommentBean> replies = commentDetailAdapter.replies;
                // Returns the top-level position holding the liked comment or its child, or -1
                // when nothing matches.
                int index = dealCommentBeanByIdAndGetParentIndex(replies, videoDataCommentZanBean);
                commentDetailAdapter.notifyItemChanged(index);
                // When a match exists, the following position also gets a partial update with
                // payload 11.
                if (index >= 0) commentDetailAdapter.notifyItemChanged(index + 1, 11);
            }
        });
    }

    //评论列表的点击逻辑
    @Override
    public void onCommentAllViewClick(View v, ReplyCommentBean bean) {
        switch (v.getId()) {
            case R.id.ll_item_onclick:
                if (UserConfig.getInstance().getUser() != null) {
                    // The dialog opens only for the ROLE_TG role code, when comments are not fully
                    // denied and the tapped comment allows replies; the second option toggles by
                    // placed_status.
                    if ("ROLE_TG".equals(UserConfig.getInstance().getUser().getRoleCode()) &&//用户是否为投顾
                            watchBackActivity.dataBean.getAccess_deny() != 1 && //是否允许评论列表为全部禁止的时候没有弹窗出来
                            bean.getIs_auth() == 1) //评论的人是否允许回复
                        showListDialog(new String[]{"回复", bean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"}, bean);
                }
                break;
            //评论点赞状态判断
            case R.id.ll_like_zan:
            case R.id.ll_child_zan:
                // The label reflects the comment's state before the toggle request.
                if (bean.getIs_like() == 0) {
                    commonEvent.trackClick("点赞", dataBean.getContent_id(), v);
                } else {
                    commonEvent.trackClick("取消点赞", dataBean.getContent_id(), v);
                }
                // The result arrives through getZanResult, which updates the matching comment in
                // place.
                replyCommentModel.voteUgc("article_reply", bean.getId() + "", null);
                break;
        }
    }

    @Override
    public void getGoUpResult(ReplyCommentBean replyCommentBean, ReplyCommentBean beanAfterTop) {
        // A placed_status of 0 reloads from the first page; otherwise the adapter moves the
        // comment to the top using the bean returned after pinning.
        if (replyCommentBean.getPlaced_status() == 0) refreshCommentList();
        else commentDetailAdapter.moveReplyToTop(replyCommentBean, beanAfterTop);
    }

    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> comments, VideoDataCommentZanBean videoDataCommentZanBean) {
        // An empty or null list yields -1.
        if (StringUtils2.isEmpty(comments)) return -1;
        for (int i = 0; i < comments.size(); i++) {
            ReplyCommentBean comment = comments.get(i);
            // Ids are compared as strings; for example reply_id "42" matches a comment whose id is
            // 42.
            if (("" + comment.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                comment.setIs_like(videoDataCommentZanBean.getIs_like());
                comment.setLike_sum(videoDataCommentZanBean.getLike_sum());
                return i;
            } else {
                List<ReplyCommentBean> ref_content_list = comment.getRef_content_list();
                if (!StringUtils2.isEmpty(ref_content_list)) {
                    for (ReplyCommentBean child : ref_content_list) {
                        // Children are searched one level deep, and a match returns the parent's
                        // index, so a liked child of the comment at position 3 returns 3.
                        if (("" + child.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                            child.setIs_like(videoDataCommentZanBean.getIs_like());
                            child.setLike_sum(videoDataCommentZanBean.getLike_sum());
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }
}
