/*
 * Shows the detail screen for one post and lets the user act on it. The header is built from the
 * passed GeneralDetailsBean: author, time, category, images, summary, a quoted item or PDF card,
 * and the like state. Below it sit a paged reply list and a comment keyboard for liking,
 * collecting, forwarding and replying. initView creates the view models and runs the init steps,
 * and initFirstView registers observers whose LiveData results update dataBean, the keyboard
 * counters, the header like icon and the adapter's list. The adapter's data list is the shared
 * state: replies are prepended after publishing, appended on paging, moved on pinning and patched
 * in place on reply likes. A Sensors Data event listener, added at init and removed in onStop,
 * records the post as recently viewed when the matching view-screen event arrives.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.TextCheckUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.CircleContentTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.ArticleDetailLiveViewModel;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.viewmodel2.CategoryGrantViewModel;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.view.widget.watermark.WatermarkBuilder;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.module.bean.CategoryGrantBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleDetailMessageAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TextLinkHelper;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情页
 */
@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleDetailMessageActivity extends BaseActivity<CommentBinding>
        implements View.OnClickListener, CommentViewCallback, GoUpResultCallback {

    /**
     * Intent extra key: start(Context, GeneralDetailsBean) stores the serializable bean under it,
     * and initView reads it back.
     */
    public static final String TOPIC_CIRCLE_DETAIL = "topic_circle_detail";
    /**
     * 话题圈前缀
     */
    public static final String KGS = "kgs_";
    /**
     * 回复评论页码
     */
    private int page_index = 0;
    /**
     * Holds the reply rows plus the header view. It stays null when the intent carries no bean,
     * because initFirstView returns before creating it, so addDataBean checks for null.
     */
    private TopicCircleDetailMessageAdapter topicCircleDetailMessageAdapter;
    /**
     * dataBean is the post taken from the intent. The like, vote and collect observers write their
     * results back into it so the header and keyboard stay in step.
     */
    private GeneralDetailsBean touguDetailBean, dataBean;
    /**
     * Header like icon and count, assigned in initRecyclerViewHeader. showPraiseIconStatus writes
     * to both, so it must not run before the header is built.
     */
    private ImageView iv_zan_status;
    private TextView tv_praisedNum;
    private ArticleDetailViewModel generalDetailsModel;
    private TextLinkHelper contentParserAdapter;
    private SAEventListener mSAEventListener;
    /**
     * Reply chosen through the admin dialog's first item. When it is null, onSend publishes with
     * flag 1; onCallBackForArtical clears it again.
     */
    private ReplyCommentBean replyCommentBean;
    private ShowListDialog showListDialog;
    private ArticleDetailLiveViewModel referInfoDetailsModel;
    private CommentViewModel replyCommentModel;
    /**
     * True until the first showPraiseIconStatus call, which happens while the header is built.
     * This keeps that initial render from being tracked as a like or unlike.
     */
    private boolean isFirstLoad = true;
    /**
     * Last view passed to praiseOrCancel. It is stored before the null check.
     */
    private View zanView;
    private CategoryGrantViewModel categoryGrantModel;
    private CircleContentTracker topicCircleEvent;
    private BaseTracker commonEvent;

    /**
     * Does nothing for a null context; otherwise it puts the whole bean in the intent.
     */
    public static void start(Context context, GeneralDetailsBean circlePostsBean) {
        if (context == null) return;
        Intent intent = new Intent(context, TopicCircleDetailMessageActivity.class);
        intent.putExtra(TOPIC_CIRCLE_DETAIL, circlePostsBean);
        context.startActivity(intent);
    }

    /**
     * Loads the detail by its ids, as a message banner does, and opens the screen with it.
     */
    public static void start(Context context, String detail_id, String feed_id, String category_key) {
        // Loads asynchronously. The callback passes the fetched detail to the bean overload, so
        // the screen opens only after the load returns.
        new ArticleDetailCallbackViewModel(detail -> start(context, detail))
                .loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), category_key, feed_id, detail_id);
    }

    @Override
    protected void initView(CommentBinding bind) {
        // The extra may be absent. initFirstView stops early when dataBean is null, and the
        // header, keyboard counters and observers are skipped.
        dataBean = (GeneralDetailsBean) getIntent().getSerializableExtra(TOPIC_CIRCLE_DETAIL);
        if (dataBean != null && dataBean.getOwner_name() != null) {
            setTitle(UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情");
        }
        topicCircleEvent = new CircleContentTracker();
        commonEvent = new BaseTracker();
        contentParserAdapter = new TextLinkHelper(TopicCircleDetailMessageActivity.this);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        referInfoDetailsModel = new ViewModelProvider(this).get(ArticleDetailLiveViewModel.class);
        categoryGrantModel = new ViewModelProvider(this).get(CategoryGrantViewModel.class);
        // Routes pin and unpin results from the comment model back to getGoUpResult.
        replyCommentModel.goUpCallback = this;
        if (UserConfig.getInstance().getUser() != null) {
            // The watermark shows the user id and is attached only when a user is present.
            WatermarkBuilder.getInstance().setPrimaryText("ID:" + UserConfig.getInstance().getUser().getUserId())
                    .resetColor().setSmallTextSize().attach(TopicCircleDetailMessageActivity.this);
        }
        // The listener is added before initFirstView, which ends with trackViewScreen, so the
        // view-screen event it watches for can be seen.
        SCEventListener();
        initTitleBar();
        initRecycleView();
        initKeyBoard();
        initFirstView();
        // Only the first grant is checked. If granted is 1 and params are present, the circle
        // screen opens with the room id and the current title. If granted is 1 without params, an
        // error toast is shown. Any other value opens NoPermissionActivity. An empty or null list
        // does nothing.
        categoryGrantModel.categoryGrants.observe(this, categoryGrantBeans -> {
            if (!CollectionUtils.isEmpty(categoryGrantBeans)) {
                CategoryGrantBean grantBean = categoryGrantBeans.get(0);
                if (grantBean.getGranted() == 1) {
                    if (grantBean.getParams() != null) {
                        String roomId = grantBean.getParams().getRoom_id();
                        TopicCircleActivity.start(TopicCircleDetailMessageActivity.this, 1, roomId, 30, mbind.titleBar.getMiddleTextView().getText().toString());
                    } else {
                        ToastUtils.showToast("接口出错");
                    }
                }else{
                    NoPermissionActivity.start(this,mbind.titleBar.getMiddleTextView().getText().toString(),null);
                }
            }
        });
    }


    private void initFirstView() {

        // Pull-to-refresh is off; the list only pages forward through load-more.
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (replyCommentModel != null) {
                List<ReplyCommentBean> list = topicCircleDetailMessageAdapter.getData();
                if (list != null && list.size() > 0) {

                    // The paging cursor is the id of the last loaded reply, not a page count. For
                    // example, if the last reply has id 842, loadReplies receives 842, and the
                    // nonzero page_index makes the observer append.
                    page_index = list.get(list.size() - 1).getId();
                    replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), page_index);
                }
            }
        });
        mbind.refreshLayout.setEnableAutoLoadmore(false);//是否在列表滚动到底部时自动加载更多
        //生成评论数据，以及显示
        if (dataBean == null) return;
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The first page comes from the reply_list embedded in the bean, not from a request.
        topicCircleDetailMessageAdapter = new TopicCircleDetailMessageAdapter(dataBean.getReply_list(), this);
        // With no embedded replies, an empty-state footer is shown and load-more is disabled. The
        // reply observer removes footers once data arrives.
        if (dataBean.getReply_list() == null || dataBean.getReply_list().size() == 0) {

            View emptyView = LayoutInflater.from(TopicCircleDetailMessageActivity.this).inflate(R.layout.vod_reply_empty, mbind.rootLayout, false);
            topicCircleDetailMessageAdapter.addFooterView(emptyView);
            mbind.refreshLayout.setEnableLoadmore(false);
        } else {
            mbind.refreshLayout.setEnableLoadmore(true);
        }
        mbind.recyclerView.setAdapter(topicCircleDetailMessageAdapter);
        initRecyclerViewHeader(dataBean);
        topicCircleDetailMessageAdapter.commentClickListener = this;
        // Keyboard counters start from the bean and are replaced by later vote results.
        mbind.commentKeyboard.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
        mbind.commentKeyboard.setCollectionStatus(dataBean.getIs_collection() == 1);

        Observer<List<ReplyCommentBean>> observer = new Observer<List<ReplyCommentBean>>() {
            @Override
            public void onChanged(List<ReplyCommentBean> replyCommentBeanList) {

                // An empty page leaves the list as it is. A page_index of 0 replaces the list, as
                // after refreshCommentList; any other cursor appends. Load-more is finished either
                // way, so the spinner stops even when no rows come back.
                if (replyCommentBeanList.size() > 0) {
                    topicCircleDetailMessageAdapter.removeAllFooterView();
                    if (page_index == 0) {
                        topicCircleDetailMessageAdapter.setNewData(replyCommentBeanList);
                    } else {
                        topicCircleDetailMessageAdapter.addData(replyCommentBeanList);
                    }
                }
                if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }
        };
        replyCommentModel.replyList.observe(this, observer);//评论回复列表
        //转发
        replyCommentModel.forwardedComment.observe(this, bean -> {
            // A forwarded comment clears the input and is prepended like a newly published reply.
            mbind.commentKeyboard.resetInput(true);
            addDataBean(bean.getReply());
        });
        replyCommentModel.getPublishResult().observe(this, comentListReplybean -> {
            // The published reply goes to the top of the list without reloading from the server.
            mbind.commentKeyboard.resetInput(true);
            addDataBean(comentListReplybean.getReply());
        });
        //话题圈 点赞
        replyCommentModel.getForwardResult().observe(this, responseBean -> {
            // This result carries is_like and like_sum; they are copied into the bean's vote
            // fields before the keyboard and header are redrawn.
            if (responseBean == null || dataBean == null) return;
            dataBean.setIs_vote(responseBean.getIs_like());
            dataBean.setVote_cnt(responseBean.getLike_sum());
            mbind.commentKeyboard.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
            showPraiseIconStatus(dataBean);
        });
        //图文 文章 点赞
        replyCommentModel.voteResult.observe(this, new Observer<VoteMessageResponse.VoteBean>() {
            @Override
            public void onChanged(VoteMessageResponse.VoteBean voteBean) {
                if (voteBean == null || dataBean == null) return;
                // The bean stores the vote as an int flag, so the boolean becomes 1 or 0.
                dataBean.setIs_vote(voteBean.isVoted() ? 1 : 0);
                dataBean.setVote_cnt(voteBean.getTotalUp());
                mbind.commentKeyboard.setLikeCount(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
                showPraiseIconStatus(dataBean);
            }
        });
        // A quoted-item detail loaded from the header card opens the matching screen through the
        // navigator.
        referInfoDetailsModel.articleDetail.observe(this, jgPageDetailsBean -> JumpNavigator.jumpFromGeneralDetailsWithGuide(this, jgPageDetailsBean));
        //回复列表点赞
        replyCommentModel.getZanResult().observe(this, new Observer<VideoDataCommentZanBean>() {
            @Override
            public void onChanged(VideoDataCommentZanBean bean) {
                // A reply-like result is applied by finding the reply id in the current list and
                // updating that bean's like flag and count in place.
                if (bean != null) {
                    List<ReplyCommentBean> tabList = topicCircleDetailMessageAdapter.getData();
                    topicCircleDetailMessageAdapter.setNewData(tabList);
                    dealCommentBeanByIdAndGetParentIndex(tabList, bean);
                }
            }
        });
        replyCommentModel.collectResult.observe(this, bean -> {
            if (bean == null || dataBean == null) return;
            // Stores the new collect flag in the bean, so the next collectionOrCancel tracks the
            // opposite action.
            dataBean.setIs_collection(bean.getData().getIs_collection());
            mbind.commentKeyboard.setCollectionStatus(bean.getData().getIs_collection() == 1);
        });
        // The class opts out of automatic view-screen tracking, so the screen view is sent here
        // with the properties from getPropertiesJsonObject.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    /**
     * Inserts at data index 0, which appears directly under the header row, then resets the
     * adapter with the same list.
     */
    private void addDataBean(ReplyCommentBean bean) {
        if (topicCircleDetailMessageAdapter == null) return;
        List<ReplyCommentBean> tDatas = topicCircleDetailMessageAdapter.getData();
        tDatas.add(0, bean);
        topicCircleDetailMessageAdapter.setNewData(tDatas);
    }

    /**
     * 根据回复id处理对应的Bean,同时返回回复对应的父级评论在评论列表中的位置
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> tList, VideoDataCommentZanBean bean) {
        // Returns the top-level index of the match, or -1 when the list is null or empty or
        // nothing matches. Ids are compared as strings: reply id 57 matches reply_id "57". Only
        // one level of ref_content_list is searched; a match there updates the child and returns
        // its parent's index.
        if (CollectionUtils.isEmpty(tList)) return -1;
        for (int i = 0; i < tList.size(); i++) {
            ReplyCommentBean reply = tList.get(i);
            if (("" + reply.getId()).equals(bean.getReply_id())) {
                reply.setIs_like(bean.getIs_like());
                reply.setLike_sum(bean.getLike_sum());
                return i;
            } else {
                List<ReplyCommentBean> list = reply.getRef_content_list();
                if (!CollectionUtils.isEmpty(list)) {
                    for (ReplyCommentBean psChildBean : list) {
                        if (("" + psChildBean.getId()).equals(bean.getReply_id())) {
                            psChildBean.setIs_like(bean.getIs_like());
                            psChildBean.setLike_sum(bean.getLike_sum());
                            return i;
                        }
                    }
                }
            }
        }
        return -1;

    }

    private void initRecyclerViewHeader(GeneralDetailsBean data) {

        // Inflated against rootLayout only to get layout params; the adapter attaches it as a
        // header.
        View headerView = LayoutInflater.from(TopicCircleDetailMessageActivity.this).inflate(R.layout.layout_item_topic_detail_message, mbind.rootLayout, false);
        ImageView teacher_head_img = headerView.findViewById(R.id.teacher_head_img);//头像
        LinearLayout teacher_info_linear = headerView.findViewById(R.id.teacher_info_linear);
        TextView teacher_name_tv = headerView.findViewById(R.id.teacher_name_tv);//作者姓名
        TextView tv_time = headerView.findViewById(R.id.tv_time);//作者发布时间
        TextView tv_source = headerView.findViewById(R.id.tv_source);//分类
        LinearLayout picture_img_linear = headerView.findViewById(R.id.picture_img_linear);//图片列表
        TextView content_tv = headerView.findViewById(R.id.content_tv);//评论内容
        LinearLayout item_refer_container = headerView.findViewById(R.id.item_refer_container);//引用
        ImageView iv_refer_img = headerView.findViewById(R.id.iv_refer_img);
        TextView tv_refer_title = headerView.findViewById(R.id.tv_refer_title);//引用标题

        LinearLayout item_pdf_container = headerView.findViewById(R.id.item_pdf_container);//pdf
        TextView tv_pdf_title = headerView.findViewById(R.id.tv_pdf_title);
        TextView pdf_size = headerView.findViewById(R.id.pdf_size);

        // Kept in fields because later vote results redraw them through showPraiseIconStatus.
        iv_zan_status = headerView.findViewById(R.id.iv_zan_status);
        tv_praisedNum = headerView.findViewById(R.id.tv_praisedNum);

        teacher_head_img.setOnClickListener(this);
        teacher_info_linear.setOnClickListener(this);
        iv_zan_status.setOnClickListener(this);
        tv_source.setOnClickListener(this);
        item_refer_container.setOnClickListener(this);
        item_pdf_container.setOnClickListener(this);

        topicCircleDetailMessageAdapter.addHeaderView(headerView);
        if (dataBean == null) return;
        if (!TextCheckUtils.isEmpty(dataBean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(this, dataBean.getOwner_avatar(), teacher_head_img, R.mipmap.ic_error_img_round);
        } else {
            teacher_head_img.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!TextCheckUtils.isEmpty(dataBean.getOwner_name())) {
            teacher_name_tv.setText(dataBean.getOwner_name());
        }
//😳通过file_url是否为空来设置媒体类型
        if (!TextCheckUtils.isEmpty(dataBean.getFile_url())) {
            // Any non-empty file_url marks the post as PDF, and the media-type check further down
            // keys on that.
            dataBean.setMedia_type("pdf");
        }

        String time = "";
        String category = "";
        if (!TextCheckUtils.isEmpty(dataBean.getAdd_time())) {
            // The time gets a trailing space; with no add_time both labels stay empty strings.
            time = TimeFormatUtils.formatTime(dataBean.getAdd_time()) + " ";
        }
        if (!TextCheckUtils.isEmpty(dataBean.getCategory_name())) {
            category = dataBean.getCategory_name();
        }
        tv_time.setText(time);
        tv_source.setText(category);

        if (!StringUtils.isEmpty(dataBean.getImage_url())) {
            final String[] arr = dataBean.getImage_url();
            picture_img_linear.removeAllViews();
            if (arr.length > 0) {
                picture_img_linear.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < arr.length; i++) {
                final int index = i;
                ImageView tImageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each image has 10 px above and below regardless of
                // screen density.
                layoutParams.setMargins(0, 10, 0, 10);
                tImageView.setLayoutParams(layoutParams);
                tImageView.setAdjustViewBounds(true);
                GlideUtils.loadImageView(this, arr[index], tImageView);
                tImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole URL array and the tapped index are passed, so the viewer opens
                        // at that image.
                        ImageViewActivity.startImageActivity(TopicCircleDetailMessageActivity.this,
                                arr, index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                picture_img_linear.addView(tImageView);
            }
        }
        if (!TextCheckUtils.isEmpty(dataBean.getSummary())) {
            // A summary of exactly "..." is not rendered. Otherwise the link helper formats it,
            // and the auto-link mask is then cleared.
            if (!dataBean.getSummary().equals("...")) {
                String content = dataBean.getSummary();
                contentParserAdapter.applyLinkTextNoColor(content_tv, content);
                content_tv.setAutoLinkMask(0);
            }
        }

        // A quoted item shows its card with an optional thumbnail and hides the PDF card. A
        // title-less quote falls back to a string resource.
        if (dataBean.getRefer() != null) {
            item_pdf_container.setVisibility(View.GONE);
            item_refer_container.setVisibility(View.VISIBLE);
            if (!TextCheckUtils.isEmpty(dataBean.getRefer().getRef_thumb())) {
                iv_refer_img.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(this, dataBean.getRefer().getRef_thumb(), iv_refer_img, 4, R.mipmap.ic_error_rect);
            } else {
                iv_refer_img.setVisibility(View.GONE);
            }
            if (!TextCheckUtils.isEmpty(dataBean.getRefer().getRef_title())) {
                tv_refer_title.setText(EmojiSpans.toEmojiSpannable(this, tv_refer_title, "" + dataBean.getRefer().getRef_title()));
            } else {
                tv_refer_title.setText("" + getResources().getString(R.string.str_pic_jiepan_dongtai));
            }
        } else {
            item_refer_container.setVisibility(View.GONE);
        }
        // The PDF check runs after the quote check, so a PDF post always hides the quote card even
        // when a quote exists.
        if (dataBean.getMedia_type().equals("pdf")) {
            if (TextCheckUtils.isEmpty(dataBean.getSummary())) {
                content_tv.setVisibility(View.GONE);
            } else {
                content_tv.setVisibility(View.VISIBLE);
            }
            item_refer_container.setVisibility(View.GONE);
            item_pdf_container.setVisibility(View.VISIBLE);
            // The displayed title is the file name with its PDF suffix removed; the size string is
            // shown as given.
            tv_pdf_title.setText(ValueUtil.removeSuffixPdf(dataBean.getFile_name()));
            pdf_size.setText(dataBean.getFile_size());
        } else {
            item_pdf_container.setVisibility(View.GONE);
        }
        showPraiseIconStatus(dataBean);
    }


    /**
     * A vote flag of 0 or 1 picks the icon and count colour; any other value leaves them
     * unchanged. After the first call, every call is tracked as a like or unlike. Category keys
     * starting with KGS set the content type to circle and pass the topic name as category; other
     * keys use forwarded content with an empty category. Exceptions, such as from a null category
     * key, are printed and skipped.
     */
    void showPraiseIconStatus(GeneralDetailsBean data) {
        switch (data.getIs_vote()) {
            case 0:
                iv_zan_status.setImageResource(R.mipmap.tougu_detail_icon_default);
                tv_praisedNum.setTextColor(getResources().getColor(R.color.bg_red));
                break;
            case 1:
                iv_zan_status.setImageResource(R.mipmap.tougu_detail_icon_pressed);
                tv_praisedNum.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        if (!isFirstLoad) {
            try {
                String topicName = "";
                String category = "";
                if (!StringUtils.isEmpty(data.getCategory_name())) {
                    topicName = data.getCategory_name();
                }
                if (data.getCategory_key().startsWith(KGS)) {
                    category = topicName;
                    BaseTracker.contentType = "圈子";
                } else {
                    BaseTracker.contentType = "转发内容";
                }
                if (data.getIs_vote() == 1) {
                    topicCircleEvent.trackPublishContent(data.getContent_id(), "点赞", topicName, category, data.getOwner_name(), data.getAdd_time(), "详情页点赞", iv_zan_status);
                } else {
                    topicCircleEvent.trackPublishContent(data.getContent_id(), "取消点赞", topicName, category, data.getOwner_name(), data.getAdd_time(), "详情页点赞", iv_zan_status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Counts above 999 are capped: 42 shows "42", and 1000 shows "999+".
        if (data.getVote_cnt() == 0) {
            tv_praisedNum.setText("0");
        } else if (data.getVote_cnt() <= 999) {
            tv_praisedNum.setText(data.getVote_cnt() + "");
        } else if (data.getVote_cnt() > 999) {
            tv_praisedNum.setText("999+");
        } else {
            tv_praisedNum.setText(data.getVote_cnt() + "");
        }
        // Cleared after the first pass, so every later call, each one from a like result, is
        // tracked.
        isFirstLoad = false;
    }


    /**
     * Resetting the cursor to 0 makes the reply observer replace the list instead of appending.
     */
    void refreshCommentList() {
        if (replyCommentModel != null) {
            page_index = 0;
            replyCommentModel.loadReplies(dataBean.getType(), dataBean.getContent_id(), page_index);
        }
    }

    private void initKeyBoard() {
        mbind.commentKeyboard.attachToArticle(this, "");
        if (UserConfig.getInstance().getUser() != null) {
            if (!TextCheckUtils.isEmpty(UserConfig.getInstance().getUser().getRoleCode())) {
                // commentAllowed is assigned only when the user has a non-empty role code;
                // otherwise the keyboard keeps its own default.
                mbind.commentKeyboard.commentAllowed = UserConfig.getInstance().loggedOut;
            }
        }
        mbind.commentKeyboard.setListener(new CommentKeyboardView.CommentListener() {
            @Override
            public void onZanClick(View view) {
                if (dataBean != null) {
                    praiseOrCancel(dataBean, view);
                }
            }

            @Override
            public void onCollectionClick(View view) {
                if (dataBean != null) {
                    collectionOrCancel(dataBean, view);
                }
            }

            @Override
            public void onSend(boolean isForward, boolean isRefer, String content) {
                // Forwarding sends the text with the post. Otherwise a reply is published, with a
                // loading dialog shown first.
                if (isForward) {
                    replyCommentModel.forwardToTwitter(content, dataBean);
                } else {

                    // The flag is 0 only when a reply target is set and the send is not in refer
                    // mode; every other case sends 1. For example, choosing a reply in the admin
                    // dialog and then sending normally gives 0.
                    Integer flag = replyCommentBean != null && !isRefer ? 0 : 1;
                    LoadingDialog.show(TopicCircleDetailMessageActivity.this);
                    replyCommentModel.publishReply(content, dataBean, replyCommentBean, flag);
                }
            }

            @Override
            public void onCallBackForArtical(View v) {
                if (dataBean != null) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情", "评论");
                }
                // Clears the reply target, so the next send is published with flag 1.
                replyCommentBean = null;
            }
        });
    }

    /**
     * 点赞、取消点赞
     */
    void praiseOrCancel(GeneralDetailsBean data, View view) {
        this.zanView = view;
        if (data == null) {
            return;
        }
        // Posts whose category key contains KGS and whose type contains "twitter" are liked
        // through voteMessage by source id. Every other post uses vote with its content id and the
        // device id. An empty required id shows a toast instead.
        if (!TextUtils.isEmpty(data.getCategory_key()) && data.getCategory_key().contains(KGS) && !TextUtils.isEmpty(data.getType()) && data.getType().contains("twitter")) {
            if (!TextUtils.isEmpty(data.getSource_id())) {
                replyCommentModel.voteMessage("" + data.getSource_id(), "", 0, view);
            } else {
                ToastUtils.showToast("Source_id为空");
            }
        } else {
            if (!TextCheckUtils.isEmpty(data.getContent_id())) {
                replyCommentModel.vote(data.getType(), "" + data.getContent_id(), UserConfig.getInstance().getDeviceId(), view);
            } else {
                ToastUtils.showToast("Content_id为空");
            }
        }
    }

    /**
     * 收藏取消收藏
     */
    private void collectionOrCancel(GeneralDetailsBean data, View view) {
        if (replyCommentModel == null || data == null) {
            return;
        }
        // The tracking label comes from the current flag, before the collect response: 0 is
        // tracked as collect, anything else as uncollect.
        if (!StringUtils.isEmpty(data.getContent_id())) {
            this.replyCommentModel.collect(data.getType(), data.getCategory_key(), "" + data.getContent_id(), view, this);
            if (data.getIs_collection() == 0) {
                commonEvent.trackClick("收藏", data.getContent_id(), view);
            } else {
                commonEvent.trackClick("取消收藏", data.getContent_id(), view);
            }
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    private void initRecycleView() {
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard. Returning false lets the list still
                // scroll and handle clicks.
                mbind.commentKeyboard.resetInput(false);//键盘隐藏
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the keyboard's focus state when the screen comes back from the background.
        if (mbind.commentKeyboard != null) {
            mbind.commentKeyboard.refreshFocus();
        }
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftImage(R.mipmap.ic_back).setMiddleText(UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情").setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back click is set to be ignored by the tracker before the screen
                        // finishes.
                        SensorsTracker.getInstance().setIgnoreViewClick(v);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_circle_message_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // These are header clicks. tv_source starts a grant check, handled by the categoryGrants
        // observer, only for category keys starting with KGS. The quote card loads the quoted
        // detail, which opens through the articleDetail observer.
        switch (v.getId()) {
            case R.id.iv_zan_status:
                if (dataBean != null) {
                    praiseOrCancel(dataBean, v);
                }
                break;
            case R.id.teacher_head_img://头像
            case R.id.teacher_info_linear:
                if (dataBean != null) {
                    if (!TextCheckUtils.isEmpty(dataBean.getOwner_id())) {
                        TeacherHomeActivity.startActivitys(this, dataBean.getOwner_id());
                    }
                }
                break;
            case R.id.tv_source:
                if (dataBean.getCategory_key().startsWith(KGS)) {
                    categoryGrantModel.loadCategory(dataBean.getCategory_key());
                }
                break;
            case R.id.item_refer_container://引用
                if (dataBean != null && dataBean.getRefer() != null) {
                    referInfoDetailsModel.loadArticleDetailWithoutFeed("" + UserConfig.getInstance().getXueGuanCode(), dataBean.getRefer().getRef_category_code(), dataBean.getRefer().getRef_id());
                }
                break;
            case R.id.item_pdf_container:
                if (!TextCheckUtils.isEmpty(dataBean.getFile_url())) {
                    FileBrowserActivity.start(this, dataBean.getFile_url(), dataBean.getFile_name());
                }
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper after the switch, whatever the view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 评论列表点赞回调
     */
    @Override
    public void onCommentAllViewClick(View v, ReplyCommentBean reply) {
        // Child-reply and top-level-reply like buttons both send a vote of type "article_reply"
        // with the reply id.
        switch (v.getId()) {
            case R.id.ll_child_zan://点赞子评论
            case R.id.ll_like_zan:
                String contentId = String.valueOf(reply.getId());
                replyCommentModel.voteUgc("article_reply", String.valueOf(contentId), null);
                break;
            case R.id.ll_item_onclick://列表条目点击
                // The reply/pin dialog opens only when the user's QyUserId equals the post owner
                // id and the role code is "ROLE_TG". The second item's label depends on whether
                // the reply is already pinned.
                if (UserConfig.getInstance().getUser() != null) {
                    //响应管理员点击事件
                    if (dataBean.getOwner_id().equals(UserConfig.getInstance().getUser().getQyUserId())) {
                        //是否拥有管理员权限
                        if (UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
                            //弹框，回复、置顶
                            final String[] items = new String[]{"回复", reply.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"};
                            showListDialog(items, reply);
                        }
                    }
                }
                break;
        }
    }

    void showListDialog(String[] items, final ReplyCommentBean replyBean) {
        // One dialog instance is reused, and its item listener is replaced on each call, so it
        // always acts on the reply just tapped.
        if (CollectionUtils.isEmpty(items)) return;
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(this);
        }
        if (showListDialog != null) {
            showListDialog.setData(items);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String content, int position, View view) {
                    switch (position) {
                        case 0://回复
                            // Choosing reply sets the target that onSend uses for the flag and
                            // publishReply.
                            mbind.commentKeyboard.refreshBar();
                            replyCommentBean = replyBean;
                            break;
                        case 1://置顶
                            replyCommentModel.placeReplyOnTop(TopicCircleDetailMessageActivity.this, replyBean);
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void getGoUpResult(ReplyCommentBean result, ReplyCommentBean source) {
        // A placed status of 0 reloads the list from cursor 0. Any other status moves the reply to
        // the top locally without a request.
        if (result.getPlaced_status() == 0) {
            refreshCommentList();
        } else {
            operateGoUpUI(result, source);
        }
    }

    public void operateGoUpUI(ReplyCommentBean result, ReplyCommentBean source) {
        List<ReplyCommentBean> originList = topicCircleDetailMessageAdapter.getData();
        // Nothing changes when the list is empty or does not contain source.
        if (CollectionUtils.isEmpty(originList) || !originList.contains(source)) {
            return;
        }
        // The new status is copied onto the list's own bean, which is then moved to index 0, and
        // the whole list is redrawn.
        source.setPlaced_status(result.getPlaced_status());
        originList.remove(source);
        originList.add(0, source);
        topicCircleDetailMessageAdapter.notifyDataSetChanged();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed here.
        if (mSAEventListener != null) {
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
    }

    /**
     * 组装神策的最近查看
     */
    private void SCEventListener() {
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void login() {
                }

                @Override
                public void logout() {
                }

                @Override
                public void trackEvent(JSONObject obj) {
                    try {
                        // Reads the event name, screen name, title and time; a missing key throws
                        // a JSONException, which is printed. The post is recorded only for a
                        // view-screen event whose screen name contains the one set in
                        // getPropertiesJsonObject and whose title equals this activity's title.
                        String event = obj.getString("event");
                        String screenName = obj.getJSONObject("properties")
                                .getString("$screen_name");
                        String title = obj.getJSONObject("properties").getString("$title");
                        long times = obj.getLong("time");
                        if (event.equals("$AppViewScreen")) {
                            if (screenName.contains("话题圈详情") && title.equals(getTitle().toString())) {

                                LocalRecordsUtils.toAssembleRecentlyViewed(dataBean, times);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void identify() {
                }

                @Override
                public void resetAnonymousId() {
                }
            };
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }

    // 设置SCPath
    @Override
    public JSONObject getPropertiesJsonObject() throws JSONException {
        // Returns an empty object when there is no bean or both ids are empty. twitter_id prefers
        // detail_id: with detail_id "d1" and content_id "c9" it is "d1", and with only "c9" set it
        // is "c9".
        JSONObject properties = new JSONObject();
        if (dataBean == null) {
            return properties;
        }
        if (StringUtils.isEmpty(dataBean.getDetail_id()) && StringUtils.isEmpty(dataBean.getContent_id())) {
            return properties;
        }
        properties.put("twitter_id", !StringUtils.isEmpty(dataBean.getDetail_id()) ? dataBean.getDetail_id() : dataBean.getContent_id());
        properties.put("$screen_name", "话题圈详情");
        return properties;
    }
}
