/*
 * Shows the list of replies the user has received, pages it in, and lets the user review, pin,
 * like, answer and open each reply. MyReplyViewModel loads the "receive" list into the adapter.
 * CommentViewModel handles sending, review, pinning, liking and fetching the original post, and
 * reports back through observers and the two callback interfaces this class implements.
 * MessageViewModel loads a person card, which opens either a customer card or the per-reply action
 * list. Fields set by one click (position, replyCommentBean, replyCommentBeanNew, isTure) are read
 * later by result handlers, and initView must run before lazyload because lazyload uses the
 * adapter and models it creates.
 */
package com.telrerel.yxg.view.fragment.comment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ExamineStatusCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.callback.PlaceholderCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentKeyboardBindingBase;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.adapter.comment.ReplyCommentAdapter;
import com.telrerel.yxg.view.dialog.CenterDialogHelper;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.comment.MyReplyViewModel;
import com.telrerel.yxg.viewmodel2.MessageViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiveCommentsFragment extends BaseFragment<CommentKeyboardBindingBase> implements ExamineStatusCallback, GoUpResultCallback, ReplyCommentAdapter.OnCommentClickListener {
    private MessageViewModel topicCircleModel;
    private PersonCardInfoHBean targetDataBean;
    private ReplyCommentAdapter myReceiveCommentsAdapter;
    private CommentViewModel replyCommentModel;
    private MyReplyViewModel myCommentsModel;
    /**
     * Reply whose action list was opened most recently; showListDialog sets it and onSend reads
     * its fields as the reply target, so it must be set before the keyboard sends anything.
     */
    private ReplyCommentBean replyCommentBean;
    private ShowListDialog showListDialog;
    /**
     * 0 means the first page, whose result replaces the list; otherwise it holds the id of the
     * last loaded reply and is sent as the cursor for the next page. After any load-more it keeps
     * that id until a list reload sets it back to 0.
     */
    private int page_index = 0;
    /**
     * Adapter position of the last clicked item, used by the like and pin result handlers to
     * choose which row to redraw.
     */
    private int position;
    private ReplyCommentBean replyCommentBeanNew;
    /**
     * True when the person card was requested by tapping a reply row, false when it was requested
     * by tapping an avatar; the personCardInfo observer uses it to pick which dialog to show.
     */
    private boolean isTure=false;
    @Override
    protected void initView(CommentKeyboardBindingBase mbind) {
        myCommentsModel = new ViewModelProvider(this).get(MyReplyViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        topicCircleModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Registering the fragment as these callbacks routes review results to
        // getExamineStatusResult and pin results to getGoUpResult.
        this.replyCommentModel.examineCallback = this;
        this.replyCommentModel.goUpCallback = this;
        // The recycler must be set up first, because the keyboard, data and lazyload code all use
        // the adapter and binding views it prepares.
        initRecycler();//初始化
        initKeyBoardView();
        initData();

    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myReceiveCommentsAdapter = new ReplyCommentAdapter(getContext(), this);

        mbind.recyclerView.setAdapter(myReceiveCommentsAdapter);
        // Pull-to-refresh is off; the list only grows through load-more, and a full reload happens
        // only through refreshCommentList.
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            List<ReplyCommentBean> replyList = myReceiveCommentsAdapter.replyList;
            // With nothing loaded there is no last id to use as a cursor, so the load-more spinner
            // is stopped at once.
            if (replyList == null || replyList.size() == 0) {
                mbind.refreshLayout.finishLoadmore();
                return;
            }
            if (!StringUtils2.isEmpty(replyList.get(replyList.size() - 1).getId())) {
                // The last row's id becomes the cursor: if the last reply has id 57, page 57 is
                // requested and the observer appends the result instead of replacing the list.
                page_index = replyList.get(replyList.size() - 1).getId();
                myCommentsModel.loadMyReplies("receive", page_index);
            }

        });
        // Any touch on the list clears and hides the comment keyboard, and returning false lets
        // scrolling and row clicks still go through.
        mbind.recyclerView.setOnTouchListener((v, event) -> {
            if (mbind.keyboardView == null) {
                return false;
            }
            mbind.keyboardView.resetInput(true);
            mbind.keyboardView.setVisibility(View.GONE);
            return false;
        });
        // After a reply is published, the keyboard is cleared and hidden and the list reloads from
        // the first page so the new reply shows.
        replyCommentModel.getPublishResult().observe(this, aBoolean -> {
            mbind.keyboardView.resetInput(true);
            mbind.keyboardView.setVisibility(View.GONE);
            refreshCommentList();
        });

    }

    @Override
    public void lazyload() {
        // The first request goes out before the observer is attached; a LiveData observer still
        // receives the latest value once it is registered.
        myCommentsModel.loadMyReplies("receive", page_index);
        myCommentsModel.replyList.observe(this, comments -> {
            // A cursor of 0 means a first-page result, which replaces the adapter's list; any
            // other cursor appends, and an empty page changes nothing.
            if (page_index == 0) {
                myReceiveCommentsAdapter.replyList = comments;
                myReceiveCommentsAdapter.notifyDataSetChanged();
            } else {
                if (!StringUtils2.isEmpty(comments)) {
                    myReceiveCommentsAdapter.replyList.addAll(comments);
                    myReceiveCommentsAdapter.notifyDataSetChanged();
                }
            }
            // The spinner is stopped only if a load-more is running, so first-page results do not
            // touch it.
            if (mbind.refreshLayout.isLoading()) {
                mbind.refreshLayout.finishLoadmore();
            }
        });
    }

    private void initKeyBoardView() {
        UserConfig.getInstance();
        // Without a second role code the keyboard is left unconfigured, with no listener and no
        // visibility change.
        if (UserConfig.getRoleCode2()==null){
            return;
        }
        mbind.keyboardView.setVisibility(View.GONE);
        mbind.keyboardView.attachToArticle((BaseActivity) getContext(), "");
        // Whether commenting is allowed comes straight from the user config's loggedOut flag.
        mbind.keyboardView.commentAllowed = UserConfig.getInstance().loggedOut;
        mbind.keyboardView.setListener(new CommentKeyboardView.CommentListener() {
            @Override
            public void onCallBackForArtical(View v) {
            }

            @Override
            public void onCollectionClick(View v) {

            }

            @Override
            public void onZanClick(View v) {

            }

            @Override
            public void onSend(boolean isReply, boolean isFallFloor, String dialogString) {
                if (!isReply) {
                    // fallFloor is 0 only when a target reply exists and isFallFloor is false; for
                    // example, a set target with isFallFloor true gives 1.
                    int fallFloor = replyCommentBean != null && !isFallFloor ? 0 : 1;
                    replyCommentModel.sendReply(replyCommentBean.getType(), replyCommentBean.getArticle_id(), replyCommentBean.getCategory_code(), replyCommentBean.getArticle_title(), replyCommentBean.getArticle_author_user_id() + "", dialogString, replyCommentBean.getId() + "", replyCommentBean.getContent(), replyCommentBean.getOpen_id(), fallFloor);
                }
            }
        });
    }

    /**
     * 刷新评论列表
     */
    void refreshCommentList() {
        page_index = 0;
        myCommentsModel.loadMyReplies("receive", page_index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myreceive_comments;
    }

    @Override
    public void onItemClick(View v, ReplyCommentBean replyBean, int position) {
        this.position = position;
        switch (v.getId()) {
            // The pin row triggers placeReplyOnTop, and its result comes back through
            // getGoUpResult using the position stored above.
            case R.id.ll_top:
                onOperateGoUpClick(replyBean);
                break;
            // Tapping the row body first loads the author's person card; the action list opens
            // only after the card arrives in the personCardInfo observer.
            case R.id.ll_item_onclick:
                this.replyCommentBeanNew = replyBean;
                isTure=true;
                topicCircleModel.loadPersonCardByOpenId(replyBean.getOpen_id() + "");
                return;
            case R.id.ll_agree:
                onAgreeItemClick(replyBean, position);
                break;
            case R.id.ll_refuse:
                onRefuseItemClick(replyBean, position);
                break;
            default:
        }
    }

    @Override
    public void onAvatarClick(ReplyCommentBean commentBean) {
        isTure=false;
        String openId = commentBean.getOpen_id();
        topicCircleModel.loadPersonCardByOpenId(openId + "");
    }

    public void onAgreeItemClick(ReplyCommentBean replyBean, int position) {
        // A reply with status 10 goes straight to 20 with no prompt.
        if (replyBean.getStatus() == 10) {
            replyCommentModel.examineReply(String.valueOf(replyBean.getId()), "20", position);
        }
        // A reply with status 20 asks for confirmation with the dialog's default message and then
        // sends status "30" for the reply.
        if (replyBean.getStatus() == 20) {
            CenterDialogHelper dialog = new CenterDialogHelper();
            dialog.show(getContext());
            dialog.listener = new CenterDialogHelper.CenterDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onSure() {
                    replyCommentModel.examineReply(String.valueOf(replyBean.getId()), "30", position);
                    dialog.dismiss();
                }

            };


        }

    }

    public void onRefuseItemClick(ReplyCommentBean replyBean, int position) {
        // A reply with status 10 goes straight to 30 with no prompt.
        if (replyBean.getStatus() == 10) {
            replyCommentModel.examineReply(String.valueOf(replyBean.getId()), "30", position);
        }
        // A reply with status 30 asks whether to change it to approved, and on confirmation sends
        // status "20".
        if (replyBean.getStatus() == 30) {
            CenterDialogHelper dialog = new CenterDialogHelper();
            dialog.message = "确定要将审核状态变更为通过么？";
            dialog.show(getContext());
            dialog.listener = new CenterDialogHelper.CenterDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onSure() {
                    replyCommentModel.examineReply(String.valueOf(replyBean.getId()), "20", position);
                    dialog.dismiss();
                }

            };

        }

    }

    public void onOperateGoUpClick(ReplyCommentBean replyBean) {
        replyCommentModel.placeReplyOnTop(getContext(), replyBean);
    }

    private void initData() {
        topicCircleModel.personCardInfo.observe(this, personCardInfoHBean -> {
            // Cards without a user are ignored, so neither dialog opens.
            if (personCardInfoHBean.getUser() == null) {
                return;
            }
            targetDataBean = personCardInfoHBean;
            if (targetDataBean.getUser() != null) {
                if(!isTure){
                    showDialog();
                }else{
                    showBootomDialog(replyCommentBeanNew,personCardInfoHBean);
                }

            }
        });
        replyCommentModel.getDetailsResult().observe(this, comments -> {
            // Only the first detail entry is used, so the result list must hold at least one
            // element.
            GeneralDetailsBean mData = comments.get(0);
            GeneralDetailsBean.JumpParamsBean jump_params = mData.getJump_params();
            CommonJumpBean commonJumpBean = new CommonJumpBean();
            // If reading the access flag throws, the whole jump is dropped and no screen opens.
            try {
                commonJumpBean.setAccess_deny(mData.getAccess_deny());
            } catch (Exception e) {
                return;
            }
            commonJumpBean.setDetailId(mData.getDetail_id());

            commonJumpBean.setFeedId("");
            commonJumpBean.setDetailId(mData.getDetail_id());
            commonJumpBean.setCategory(mData.getCategory_key());
            commonJumpBean.setGuide_media(mData.getGuide_media());
            commonJumpBean.setJump_type(mData.getJump_type());
            commonJumpBean.setMedia_type(mData.getMedia_type());
            commonJumpBean.setSourseUrl(mData.getSource_url());
            commonJumpBean.setTitle(mData.getTitle());
            Map map = new HashMap();
            map.put("vodDetails", comments.get(0));
            map.put("title", mData.getCategory_name() + "");
            // guide_url is put in the jump map only when jump params exist; "vodDetails" and
            // "title" are always present.
            if (jump_params != null) {
                map.put("guide_url", mData.getJump_params().getGuide_url() + "");
            }
            commonJumpBean.setJump_params(map);
            commonJumpBean.setSource_agent(mData.getSource_agent());
            CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
            touguDetailBean.setId(mData.getDetail_id());
            touguDetailBean.setCategory_key(mData.getCategory_key());
            commonJumpBean.setTouguDetail(touguDetailBean);
            commonJumpBean.setExist_demo_url(mData.getExist_demo_url());
            commonJumpBean.setGeneralDetailsBean(comments.get(0));
            JumpNavigator.dispatchJump(getActivity(), commonJumpBean);
        });
        // The like result is matched to a row by comparing its reply_id string with each row id as
        // text, and copies the new like flag and count onto that row.
        replyCommentModel.getZanResult().observe(this, commentBean -> {

            ReplyCommentAdapter commentAdapter = myReceiveCommentsAdapter;
            if (!StringUtils2.isEmpty(commentBean.getReply_id()))
                for (ReplyCommentBean bean : commentAdapter.replyList) {
                    if (commentBean.getReply_id().equals(String.valueOf(bean.getId()))) {
                        bean.setIs_like(commentBean.getIs_like());
                        bean.setLike_sum(commentBean.getLike_sum());
                        break;
                    }
                }
            // The redraw targets the last clicked position plus one with payload 1, whether or not
            // a matching row was found.
            myReceiveCommentsAdapter.notifyItemChanged(position + 1, 1);

        });

    }

    void showDialog() {
        UserBean user = targetDataBean.getUser();
        if (user == null) {
            return;
        }
        String roleCode = user.getRoleCode();
        // Only users with role "ROLE_CUSTOMER" get a card; any other role opens nothing.
        if (roleCode.equals("ROLE_CUSTOMER")) {
            showCustomerInfoDialog();
        }

    }

    /**
     * 客户信息卡片
     */
    void showCustomerInfoDialog() {
        PersonCardDialog.create(getContext()).bindData(targetDataBean, new PlaceholderCallback() {
        });
    }

    public void showBootomDialog(ReplyCommentBean mItem, PersonCardInfoHBean personCardInfoHBean) {
        String strLike;
        // The like option reads "点赞" (like) when is_like is 0 and "取消点赞" (unlike) otherwise.
        if (mItem.getIs_like() == 0) {
            strLike = "点赞";

        } else {
            strLike = "取消点赞";
        }
        // Options depend on ref_id and status: a positive ref_id gives "view original" plus like,
        // or only "view original" when the status is 30. A ref_id of 0 with is_auth 0 or 1 gives
        // "view original", "reply" and like, without like when the status is 30. Any other ref_id
        // or is_auth opens nothing.
        if (mItem.getRef_id() > 0) {
            if (mItem.getStatus() == 30) {//驳回
                showListDialog(new String[]{"查看原文"}, mItem, personCardInfoHBean);
            } else {
                showListDialog(new String[]{"查看原文", strLike}, mItem, personCardInfoHBean);
            }

        } else if (mItem.getRef_id() == 0 && mItem.getIs_auth() == 1) {

            if (mItem.getStatus() == 30) {
                showListDialog(new String[]{"查看原文", "回复"}, mItem, personCardInfoHBean);
            } else {
                showListDialog(new String[]{"查看原文", "回复", strLike}, mItem, personCardInfoHBean);
            }

        } else if (mItem.getRef_id() == 0 && mItem.getIs_auth() == 0) {

            if (mItem.getStatus() == 30) {
                showListDialog(new String[]{"查看原文", "回复"}, mItem, personCardInfoHBean);
            } else {
                showListDialog(new String[]{"查看原文", "回复", strLike}, mItem, personCardInfoHBean);
            }

        }
    }

    private void showListDialog(String[] content, ReplyCommentBean items, PersonCardInfoHBean personCardInfoHBean) {
        // The target reply is recorded before the empty check, so it is updated even when no list
        // is built.
        replyCommentBean = items;
        if (StringUtils2.isEmpty(content)) {
            return;
        }
        // The field is never null by the next check, so a new ShowListDialog is built on every
        // call.
        if(showListDialog==null){
            showListDialog = new ShowListDialog(getContext());
        }
        if (showListDialog != null) {
            showListDialog = new ShowListDialog(getContext());
            showListDialog.setData(content);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String msg, int position, View dialog) {
                    // Fetching the original sends its result to the getDetailsResult observer,
                    // which builds the jump and navigates.
                    if (msg.equals("查看原文")) {
                        replyCommentModel.fetchContentReply(String.valueOf(items.getId()));
                    } else if (msg.equals("回复")) {
                        // The reply itself is sent later from the keyboard's onSend, using
                        // replyCommentBean as the target.
                        mbind.keyboardView.setVisibility(View.VISIBLE);
                        mbind.keyboardView.refreshBar();
                    } else if (msg.equals("点赞") || msg.equals("取消点赞")) {
                        String objectId = String.valueOf(items.getId());
                        // The like toggle is sent as an "article_reply" vote, and its result
                        // arrives in the getZanResult observer.
                        replyCommentModel.voteUgc("article_reply", String.valueOf(objectId), "udid");
                    }
                }
            });

        }
    }


    @Override
    public void getExamineStatusResult(OperateAgreeStatusBean title, int position) {

        ReplyCommentAdapter commentAdapter = myReceiveCommentsAdapter;
        if (!StringUtils2.isEmpty(title)) {
            for (ReplyCommentBean bean : commentAdapter.replyList) {
                // Rows are matched by reply id, and the row's status and placed status take the
                // server values.
                if (title.getReply().getId() == bean.getId()) {
                    bean.setStatus(title.getReply().getStatus());
                    bean.setPlaced_status(title.getReply().getPlaced_status());
                    break;
                }
            }
        }
        // The given position is redrawn with payload 1 even if no row matched.
        myReceiveCommentsAdapter.notifyItemChanged(position, 1);
    }

    @Override
    public void getGoUpResult(ReplyCommentBean replyBean, ReplyCommentBean mData) {
        ReplyCommentAdapter commentAdapter = myReceiveCommentsAdapter;
        if (!StringUtils2.isEmpty(replyBean.getId())) {
            for (ReplyCommentBean bean : commentAdapter.replyList) {
                // When a row with mData's id is found, status and placed status are copied from
                // replyBean onto mData.
                if (bean.getId() == mData.getId()) {
                    mData.setStatus(replyBean.getStatus());
                    mData.setPlaced_status(replyBean.getPlaced_status());
                    break;
                }
            }
        }
        // Uses the position stored by onItemClick when the pin row was tapped.
        myReceiveCommentsAdapter.notifyItemChanged(position, 1);


    }
}
