/*
 * Shows the user's own sent replies as a paged list and lets them open each reply's source content
 * or like/unlike it. lazyload issues the first "send" request and observes replyList: with
 * page_index 0 the adapter's list is replaced, otherwise the page is appended. Load-more paging
 * uses the last item's id as the cursor. Tapping a row records its id, position and like state and
 * opens a bottom dialog. The dialog's choice triggers a request on CommentViewModel, whose details
 * or like result is handled by the observers set up in initData.
 */
package com.telrerel.yxg.view.fragment.comment;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.SendListBindingBase;
import com.telrerel.yxg.comment.MyReplyViewModel;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.view.adapter.comment.ReceiveCommentAdapter;
import com.telrerel.yxg.view.dialog.BottomFragmentDialog;
import com.telrerel.yxg.view.navigation.JumpNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySendCommentsFragment extends BaseFragment<SendListBindingBase> implements ReceiveCommentAdapter.OnItemSendListener, BottomFragmentDialog.OnDialogItemClickListener {
    private MyReplyViewModel myCommentsModel;
    private CommentViewModel replyCommentModel;
    private ReceiveCommentAdapter mySendCommentsAdapter;
    private BottomFragmentDialog fragment;
    /**
     * Id of the row last tapped, as a string; both dialog actions send it.
     */
    private String id;
    private int page_index = 0;
    /**
     * Like flag of the tapped comment; 0 picks the "like" label, any other value picks the
     * "unlike" label.
     */
    private int is_Like;
    /**
     * Adapter position of the tapped row, used later to refresh that row once the like result
     * arrives.
     */
    private int position;
    public final String DIALOG_TAG = "buttom_dialog";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mysend_comments;
    }
    @Override
    protected void initView(SendListBindingBase viewDataBinding) {
        myCommentsModel = new ViewModelProvider(this).get(MyReplyViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        initRecycler();
        initData();
    }

    private void initData() {
        replyCommentModel.getDetailsResult().observe(this, vodDetailsBeans -> {
            // Only the first details bean is used, so the emitted list must be non-empty.
            GeneralDetailsBean generalDetailsBean = vodDetailsBeans.get(0);
            GeneralDetailsBean.JumpParamsBean jump_params = generalDetailsBean.getJump_params();
            CommonJumpBean commonJumpBean = new CommonJumpBean();
            // If reading access_deny throws, the jump is dropped and nothing further is built.
            try {
                commonJumpBean.setAccess_deny(generalDetailsBean.getAccess_deny());
            } catch (Exception e) {
                return;
            }
            commonJumpBean.setDetailId(generalDetailsBean.getDetail_id());
            commonJumpBean.setFeedId("");
            commonJumpBean.setDetailId(generalDetailsBean.getDetail_id());
            commonJumpBean.setCategory(generalDetailsBean.getCategory_key());
            commonJumpBean.setGuide_media(generalDetailsBean.getGuide_media());
            commonJumpBean.setJump_type(generalDetailsBean.getJump_type());
            commonJumpBean.setMedia_type(generalDetailsBean.getMedia_type());
            commonJumpBean.setSourseUrl(generalDetailsBean.getSource_url());
            commonJumpBean.setTitle(generalDetailsBean.getTitle());
            // Extra jump parameters; `+ ""` turns a null category name or guide url into the text
            // "null" rather than storing null, and guide_url is added only when jump params exist.
            Map map = new HashMap();
            map.put("vodDetails", vodDetailsBeans.get(0));
            map.put("title",  generalDetailsBean.getCategory_name() + "");
            if (jump_params != null) {
                map.put("guide_url",  generalDetailsBean.getJump_params().getGuide_url() + "");
            }
            commonJumpBean.setJump_params(map);

            commonJumpBean.setSource_agent(generalDetailsBean.getSource_agent());
            CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
            touguDetailBean.setId(generalDetailsBean.getDetail_id());
            touguDetailBean.setCategory_key(generalDetailsBean.getCategory_key());
            commonJumpBean.setTouguDetail(touguDetailBean);
            commonJumpBean.setExist_demo_url(generalDetailsBean.getExist_demo_url());
            commonJumpBean.setGeneralDetailsBean(vodDetailsBeans.get(0));
            // Navigation is decided by JumpNavigator from the assembled bean, so every field above
            // must be set before this call.
            JumpNavigator.dispatchJump(getActivity(), commonJumpBean);
        });
       replyCommentModel.getZanResult().observe(this, replyZanDataBeans -> {
           VideoDataCommentZanBean videoDataCommentZanBean = replyZanDataBeans;
           ReceiveCommentAdapter mCommentsAdapter =  mySendCommentsAdapter;
           boolean pitched = false;
           ReplyCommentBean replyComment = null;
           // The like result is matched by comparing its reply_id with each item id converted to a
           // string; only the first match gets the new like flag and count.
           if (!StringUtils.isEmpty(videoDataCommentZanBean.getReply_id())){
               for (int i = 0; i < mCommentsAdapter.commentList.size(); i++) {
                   if (videoDataCommentZanBean.getReply_id().equals(String.valueOf(mCommentsAdapter.commentList.get(i).getId()))) {
                       mCommentsAdapter.commentList.get(i).setIs_like(videoDataCommentZanBean.getIs_like());
                       replyComment = mCommentsAdapter.commentList.get(i);
                       pitched = true;
                       break;
                   }
               }
               if (pitched) {
                   replyComment.setLike_sum(videoDataCommentZanBean.getLike_sum());//点赞数量
               }
           }
           // The row refresh runs whether or not a match was found, using the position stored at
           // tap time.
           mySendCommentsAdapter.notifyItemChanged(position + 1, 1);
       });
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mySendCommentsAdapter = new ReceiveCommentAdapter(getContext(),this);
        mbind.recyclerView.setAdapter(mySendCommentsAdapter);
        // Pull-to-refresh is off; only load-more paging is active.
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            List<ReplyCommentBean> list = mySendCommentsAdapter.commentList;
            if (list == null || list.size() == 0) {
                mbind.refreshLayout.finishLoadmore();
                return;
            }
            // The last loaded item's id becomes the cursor: if it is 57, loadMyReplies("send", 57)
            // runs, and since page_index is then nonzero the replyList observer appends instead of
            // replacing.
            if (!ObjectUtils.isEmpty(list.get(list.size() - 1).getId())) {
                page_index = list.get(list.size() - 1).getId();
                myCommentsModel.loadMyReplies("send", page_index);
            }
        });
    }

    @Override
    public void lazyload() {
        // The first request uses page_index 0, so its result replaces the adapter list.
        myCommentsModel.loadMyReplies("send", page_index);
        myCommentsModel.replyList.observe(this, list -> {
            if (page_index == 0) {
                ReceiveCommentAdapter mShelfBeforeAdapter = mySendCommentsAdapter;
                if (!ObjectUtils.isEmpty(mShelfBeforeAdapter.commentList)) {
                    // The old list is emptied before the adapter switches to the new list object.
                    mShelfBeforeAdapter.commentList.clear();
                }
                mShelfBeforeAdapter.commentList = list;
                mShelfBeforeAdapter.notifyDataSetChanged();

            } else {
                ReceiveCommentAdapter mShelfBeforeAdapter =  mySendCommentsAdapter;
                // An empty or null page appends nothing, but the load-more spinner is still
                // stopped below.
                if (mShelfBeforeAdapter.commentList != null && !ObjectUtils.isEmpty(list)) {
                    mShelfBeforeAdapter.commentList.addAll(list);
                    mShelfBeforeAdapter.notifyDataSetChanged();
                }

            }
            if (mbind.refreshLayout.isLoading()) {
                mbind.refreshLayout.finishLoadmore();
            }
        });
    }


    @Override
    public void setItemSendListener(int position, ReplyCommentBean comment) {
        id = String.valueOf(comment.getId());
        this.position = position;
        is_Like = comment.getIs_like();
        if (is_Like == 0) {
            fragment = BottomFragmentDialog.newInstance(new String[]{"查看原文", "点赞"}, this);
        } else {
            fragment = BottomFragmentDialog.newInstance(new String[]{"查看原文", "取消点赞"}, this);
        }
        if (!fragment.isAdded()) {
            //防止fragment dismiss失败,重复添加的问题
            fragment.show(getFragmentManager(), DIALOG_TAG);
        }
    }

    @Override
    public void onItemClick(int posion, String content) {
        // Option 0 fetches the reply's content, which arrives through the details observer and
        // navigates; option 1 sends a vote whose result arrives through the like observer.
        if (posion == 0) {
            if (!StringUtils.isEmpty(id)) {
                replyCommentModel.fetchContentReply(id);
            }
        } else if (posion == 1) {
            replyCommentModel.voteUgc("article_reply", String.valueOf(id), "udid");
        }
    }
}
