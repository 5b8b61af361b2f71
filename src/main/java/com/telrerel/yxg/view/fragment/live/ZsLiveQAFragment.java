/*
 * Runs the chat panel of a live show: a list of LiveDiscussBean messages above a LiveChatKeyboard
 * input, inside a ZsBaseActivity host. The host pushes messages through setData, a full replace
 * that keeps only the last 100, and addData, which appends. Both schedule a delayed scroll that
 * either jumps to the end or shows a "new messages" button when the user is reading older
 * messages. A post goes from the keyboard to publishDiscuss, then to the presenter, and back to
 * setPublishSuccess. That callback builds a local message, gives it to the host activity and
 * appends it to the list. liveBean labels the keyboard only if it is set before initView, but
 * publishDiscuss reads it on every send.
 */
package com.telrerel.yxg.view.fragment.live;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.text.StringUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.FragmentLiveqaBinding;
import com.telrerel.yxg.data.DiscussPublishView;
import com.telrerel.yxg.data.DiscussViewCallback;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.presenter.live.LiveDiscussPresenter;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.PublishDiscussBean;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.adapter.live.LiveQaAdapter;
import com.telrerel.yxg.view.widget.keyboard.LiveChatKeyboard;
import com.telrerel.yxg.view.widget.market.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yxg.zms.prod.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 闪电站的发言框
 */
@SensorsDataFragmentTitle(title = "直播互动")
public class ZsLiveQAFragment extends BaseFragment<FragmentLiveqaBinding> implements View.OnClickListener,
		View.OnTouchListener, DiscussPublishView, DiscussViewCallback, LiveQaAdapter.LiveQaItemListener {

	private String content_title;
	private String categoryName;
	private ZsBaseActivity mActivity;

	private StatusViewManager statusViewManager;
	/**
	 * True from the moment a post is sent until the presenter calls resetPublishing; while it is
	 * true, further sends are dropped.
	 */
	private boolean publishing;


	/**
	 * 设置直播数据
	 */
	public void setLiveBean(LiveListEntity.DataBean.TalkshowListBean bean) {
		// Read once in initRecycler to label the keyboard and later in publishDiscuss for the show
		// and room codes.
		liveBean = bean;
	}

	private LiveListEntity.DataBean.TalkshowListBean liveBean;

	private LinearLayoutManager layoutManager;
	private LiveQaAdapter liveQAAdapter;
	private LiveDiscussPresenter livePresenter;
	private int position;
	private CommonEvent commonEvent;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_liveqa;
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initView(FragmentLiveqaBinding binding) {
		// Casts the host, so the fragment only works inside a ZsBaseActivity; the reference is
		// also used to forward local messages and nickname jumps.
		mActivity = (ZsBaseActivity) getActivity();
		statusViewManager = new StatusViewManager(getActivity(), mbind.statusContainer);
		livePresenter = new LiveDiscussPresenter(getActivity(), this);

		//设置键盘下面的信息
		mbind.liveKeyboard.setContext(mActivity);
		// The fragment receives the keyboard's callbacks, including publishDiscuss, which starts a
		// post.
		mbind.liveKeyboard.setOnLiveKeyboardListener(this);
		mbind.btnNewMsg.setOnClickListener(this);
		commonEvent = new CommonEvent();
		initRecycler();

	}

	/**
	 * 懒加载
	 */
	@Override
	public void lazyload() {
	}

	public LiveChatKeyboard getLive_keyboard() {
		return mbind.liveKeyboard;
	}



	@Override
	public void onEmojiClick(boolean showing) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_new_msg){
			// The button jumps to the last message and then hides itself; the item-count check
			// avoids scrolling to position -1 on an empty list.
			if (mbind.recyclerview != null && liveQAAdapter.getItemCount() > 0) {
				mbind.recyclerview.scrollToPosition(liveQAAdapter.getItemCount() - 1);
			}
			mbind.btnNewMsg.setVisibility(View.GONE);
		}
		// Reports the click to the Sensors analytics SDK, whatever view was clicked.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void initRecycler() {
		layoutManager = new LinearLayoutManager(getActivity());
		mbind.recyclerview.setLayoutManager(layoutManager);
		liveQAAdapter = new LiveQaAdapter(getActivity());
		liveQAAdapter.setLiveQaItemListener(this);

		mbind.recyclerview.setAdapter(liveQAAdapter);
		mbind.recyclerview.addItemDecoration(new SpaceItemDecoration(0, BUtils.dp2px(4), 0, BUtils.dp2px(4)));

		// A missing title or category name is skipped, leaving the keyboard labels as they are.
		if (!EmptyCheckUtil.isEmpty(liveBean)) {
			//content_title
			if (!EmptyCheckUtil.isEmpty(liveBean.getTitle())) {
				content_title = liveBean.getTitle();
				mbind.liveKeyboard.setContentTitle(content_title);
			}

			//category code  获取 栏目名  设置 上去
			if (!EmptyCheckUtil.isEmpty(liveBean.getCategory_name())) {
				categoryName = liveBean.getCategory_name();
				mbind.liveKeyboard.setColumnTitle(categoryName);
			}
		}

		//直播流水号还是点播视频ID
		if (!EmptyCheckUtil.isEmpty(liveBean) && !EmptyCheckUtil.isEmpty(liveBean.getSdk_video_vodid())) {
			// The video id is the VOD id and the formatted start timestamp joined by an
			// underscore; it is set only when a VOD id is present.
			mbind.liveKeyboard.setVideoId(liveBean.getSdk_video_vodid() + "_" +
					StringUtil.format(liveBean.getStart_timestamp() + "", ""));
		}
		//最新消息
		mbind.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Reaching the bottom by scrolling counts as having seen the new messages, so the
				// button is hidden.
				if (AppUtil.isSlideToBottom(recyclerView)){
					if (mbind.btnNewMsg != null&& mbind.btnNewMsg.getVisibility() == View.VISIBLE){
						mbind.btnNewMsg.setVisibility(View.GONE);
					}
					Log.d("scrollToBottom","isSlideToBottom");
				}
			}
		});

		mbind.recyclerview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A finger down on the list while the keyboard is showing collapses the input;
				// returning false lets the list still scroll.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (mbind.liveKeyboard.getShowing()) {
						mbind.liveKeyboard.resetInput(false);
					}
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (mbind.liveKeyboard.getShowing() && view.getId() == R.id.recyclerview) {
				mbind.liveKeyboard.resetInput(false);
			}
		}
		return false;
	}

	//isEnforce为true时强制滚动到最新，否则只在停留在底部附近时滚动，延时100ms执行
	private void scrollToBottom(boolean isEnforce, int count) {
		// Runs later on the main-thread handler; the null check covers the view being gone by the
		// time the runnable fires.
		MainThreadHandler.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mbind.recyclerview != null) {
					if (isEnforce) {
						mbind.recyclerview.scrollToPosition(liveQAAdapter.getItemCount() - 1);
					} else {
						int position = layoutManager.findLastVisibleItemPosition();
						// count is the number of newly added items. Example: 45 old items and 5
						// new give 50 items and a limit of 50 − 5 − 1 = 44. If the last visible
						// position was 40, the user is reading history and the button appears; if
						// it was 44, the old last row, the list jumps to row 49.
						if (position < liveQAAdapter.getItemCount() - count - 1) {
							//正在看历史记录
							mbind.btnNewMsg.setVisibility(View.VISIBLE);
							Log.d("scrollToBottom","正在看历史记录");
						} else {
							//持续在最后 肯定定位到最后面
							mbind.recyclerview.scrollToPosition(liveQAAdapter.getItemCount() - 1);
						}
					}
				}
			}
		}, 100);
	}

	//这里更新消息
	public void addData(CopyOnWriteArrayList<LiveDiscussBean> data, boolean isEnforce, int count) {
		// Null or empty batches are ignored, and so is any data that arrives before initView has
		// created the adapter.
		if (!EmptyCheckUtil.isEmpty(data)) {
			if (liveQAAdapter != null) {
				liveQAAdapter.addData(data);
				scrollToBottom(isEnforce, count);
			}
		}
	}

	public void setData(CopyOnWriteArrayList<LiveDiscussBean> collects) {
		if (!EmptyCheckUtil.isEmpty(collects) && liveQAAdapter != null) {

			//100条之前的全不要了
			int DISPLAYCOUNT = 100;
			// Example: 130 messages give subList(30, 130), so only the newest 100 are shown; the
			// trimmed list is a new copy, and the caller's list is not reduced.
			if (collects.size() > DISPLAYCOUNT) {
				collects = new CopyOnWriteArrayList<>(collects.subList(collects.size() - DISPLAYCOUNT, collects.size()));
			}
			liveQAAdapter.setData(collects);
			// A full replace always jumps to the newest message.
			scrollToBottom(true, 0);

		}
	}

	public CopyOnWriteArrayList<LiveDiscussBean> getDataList() {
		if (liveQAAdapter == null) {
			// Returns null before initView, so callers must check for it.
			return null;
		}
		return liveQAAdapter.getData();
	}

	@Override
	public void setDiscussList(List<LiveDiscussBean> data) {
	}


	/*
	 * 提交发言成功后 设置进数据源
	 */
	@Override
	public void setPublishSuccess(PublishDiscussBean bean) {
		mbind.liveKeyboard.resetInput(true);
		sendSuccess(bean);
	}

	private void sendSuccess(PublishDiscussBean bean) {
		if (EmptyCheckUtil.isEmpty(bean)) {
			return;
		}
		// Builds a local copy of the message from the server reply and marks it with is_self 1, so
		// it can be shown without waiting for the next pushed batch.
		LiveDiscussBean talshowDiscuss = new LiveDiscussBean();
		talshowDiscuss.setContent(bean.getContent());
		talshowDiscuss.setCustomer_name(bean.getCustomer_name());
		talshowDiscuss.setId(bean.getId());
		talshowDiscuss.setIcon_url(bean.getIcon_url());
		//自己的
		talshowDiscuss.setIs_self(1);
		//添加本地到评论本地
		if (mActivity != null) {
			// The host activity also receives the message, in addition to this fragment's adapter.
			mActivity.addLocalDiscuss(talshowDiscuss);
		}

		MedalBean medalBean = UserManager.getInstance().getMedalBean();
		if (!EmptyCheckUtil.isEmpty(medalBean)) {
			// The medal image is added only when ifWearing equals 1 and the image string is
			// non-empty.
			boolean dressed = medalBean.getIfWearing() == 1;
			String achieveImage = medalBean.getMedalImg();
			//如果佩戴 才设置勋章图片
			if (dressed && !EmptyCheckUtil.isEmpty(achieveImage)) {
				talshowDiscuss.setAchieve_img(achieveImage);
			}
		}

		if (liveQAAdapter != null) {
			liveQAAdapter.addItem(talshowDiscuss);
			// Your own post always scrolls into view, even if you were reading history.
			scrollToBottom(true, 0);
		}
	}

	@Override
	public void resetPublishing() {
		publishing = false;
	}

	@Override
	public void publishDiscuss(String content) {
		if (livePresenter != null) {
			//直播CODE  直播ROOM ID
			if (liveBean != null) {
				// Blocks a second post until the presenter calls resetPublishing; with no liveBean
				// or presenter, the send is silently ignored.
				if (!publishing) {
					publishing = true;
					livePresenter.publishDiscuss(liveBean.getTalkshow_code(),
							liveBean.getLive_room_code(), content, statusViewManager, this);
				}
			}
		}
	}

	/**
	 * 跳转到设置昵称
	 */
	@Override
	public void jump2SetNickName() {
		if (mActivity != null) {
			mActivity.jump2SetNickName();
		}
	}

	public void onItemClick(LiveDiscussBean item, boolean liked) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the status view manager, which initView created.
		statusViewManager.onDestroy();
	}
}
