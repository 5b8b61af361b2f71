/*
 * Switches this frame between a loading page, several empty and error pages, and a content page
 * supplied by the caller. It implements NetStateView so that network code can drive it. The
 * constructors inflate a base layout of ViewStubs into the frame. showState posts its work to
 * AppContext's handler, inflates the needed stub once, shows that page and hides all the others.
 * Pages that have a refresh button send clicks to the RetryCallback set through
 * setOnRetryGetDataListener, which then switches back to the loading state. The loading animation
 * is created the first time the loading page is inflated and is stopped when any other state is
 * shown.
 */
package com.telrerel.yxg.view.widget.statusview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.yxg.R;

/**
 * 加载状态View：加载中、错误、无网、正常数据、无数据等状态
 */
public class StatusView extends FrameLayout implements NetStateView {

    /**
     * 加载状态
     */
    private View loadingView, successView, noDataView, noFileView, noTaskView, noMsgView, netErrorView, noNetView, noAuthorityView, noRelatedView;

    /**
     * inflateLayout sets this to this frame itself, so stub lookups and added content views all
     * act on this StatusView's own subtree.
     */
    private FrameLayout rootLayout;

    /**
     * 空页面提示文字
     */
    private TextView emptyCueText;

    /**
     * 加载中动画
     */
    private ImageView loadImage;
    /**
     * Holds the inner layout of the page that setStatusViewHeight most recently padded, and is
     * replaced on each run that finds one.
     */
    private LinearLayout noPermissionLayout;
    /**
     * Stays null until the first loading state inflates its page, which is why every start and
     * stop below checks for null first.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * 重试回调
     */
    private RetryCallback retryCallback;

    /**
     * 刷新点击事件
     */
    private OnClickListener refreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click acts only when the view's id is btn_refresh and a callback is set; otherwise
            // it is dropped without any state change.
            if (view.getId() == R.id.btn_refresh) {
                if (null != retryCallback) {
                    retryCallback.refresh();
                    // showState only posts its work, so the loading page appears after refresh()
                    // has returned, not before it runs.
                    showState(1);
                }
            }
        }
    };

    /**
     * Each constructor inflates the base layout right after super, so the stubs exist before
     * showState or setSuccessView looks them up; this one passes null attributes.
     */
    public StatusView(Context context) {
        super(context, null);
        inflateLayout(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Inflating with this as root attaches the layout's children to this frame and returns the
        // root, so the cast yields this StatusView itself.
        rootLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.widge_status_view, this);
    }

    /**
     * 设置正常数据页的layout
     *
     * @param id
     */
    public void setSuccessView(int id) {
        // Only the first call inflates anything; later calls are ignored whatever id they pass.
        // The content is added at index 0 so the stub pages are drawn above it, and it fills the
        // frame.
        if (successView == null) {
            successView = LayoutInflater.from(getContext()).inflate(id, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rootLayout.addView(successView, 0, params);
            // Stopping the animation here does not hide the loading page; a later showState(4)
            // does that.
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }

    /**
     * 显示状态
     *
     * @param state 1 加载中 2 错误 3 无数据 4 正常 6 无文件 7 无委托 8 无消息 9 无网 16 无权限 17 无关联
     */
    public final void showState(final int state) {
        // The switch runs later on AppContext's handler, not inside this call. Calls made one
        // after another are applied in posting order, and each case hides every other page, so the
        // page of the last posted state is the one left showing.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1://显示加载中
                    {
                        // A stub can be found only until it is inflated, because inflating
                        // replaces the stub in the tree. The first call inflates and stores the
                        // page, and later calls reuse it through the else branch.
                        ViewStub vsLoading = rootLayout.findViewById(R.id.status_loading);
                        if (vsLoading != null) {
                            loadingView = vsLoading.inflate();
                            loadImage = loadingView.findViewById(R.id.load_iv);
                            // The animation is the image's background drawable, so it can only be
                            // read after the background resource is set.
                            loadImage.setBackgroundResource(R.drawable.animation_load);
                            loadingAnimation = (AnimationDrawable) loadImage.getBackground();
                        } else {
                            loadingView.setVisibility(VISIBLE);
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(VISIBLE);
                            if (null != loadingAnimation && !loadingAnimation.isRunning()) {
                                loadingAnimation.start();
                            }

                        }
                        LogUtils.d("statusView", "loading");
                        hideNoDataView();
                        hideNoFileView();
                        hideNoTaskView();
                        hideSuccessView();
                        hideNoNetView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                    }
                    break;
                    case 2://显示出错页面
                    {
                        ViewStub vsError = rootLayout.findViewById(R.id.stub_net_error);
                        if (vsError != null) {
                            netErrorView = vsError.inflate();
                            TextView btnRefresh = findViewById(R.id.btn_refresh);
                            // The listener is attached only when the page is first inflated; later
                            // error states reuse the same button without rewiring it.
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            netErrorView.setVisibility(VISIBLE);
                        }
                        // Every state except 1 stops a running animation; only the next loading
                        // state starts it again.
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideNoFileView();
                        hideNoTaskView();
                        hideNoNetView();
                        hideNoMsgView();
                        hideSuccessView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        // About 50 ms later, this gives the error page's
                        // no_permission_linearLayout, if it has one, a 120dp top padding and makes
                        // it visible.
                        setStatusViewHeight(netErrorView);
                    }
                    break;
                    case 4://正常显示内容
                    {
                        // The content state hides every status page and makes the content view
                        // visible again.
                        if (successView != null) {
                            // successView is null until setSuccessView has been called; in that
                            // case this state only hides the status pages.
                            successView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideNoFileView();
                        hideNoNetView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoTaskView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                    }
                    break;
                    case 3://无数据
                    {
                        // Unlike the other empty pages, the no-data and no-related pages get no
                        // refresh listener here.
                        ViewStub view = rootLayout.findViewById(R.id.stub_no_data);
                        if (view != null) {
                            noDataView = view.inflate();
                            // On first inflation the inner layout starts invisible;
                            // setStatusViewHeight makes it visible with its padding 50 ms later,
                            // so it appears only once padded.
                            noDataView.findViewById(R.id.no_permission_linearLayout).setVisibility(View.INVISIBLE);
                        } else {
                            noDataView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideLoadingView();
                        hideNoFileView();
                        hideNoTaskView();
                        hideSuccessView();
                        hideNoNetView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        setStatusViewHeight(noDataView);
                    }
                    break;
                    case 6://无文件
                    {
                        ViewStub vsNoFile = rootLayout.findViewById(R.id.stub_no_file);
                        if (vsNoFile != null) {
                            noFileView = vsNoFile.inflate();
                            // Here the refresh button is searched for inside this page, and the
                            // listener is attached once, on inflation.
                            TextView btnRefresh = noFileView.findViewById(R.id.btn_refresh);
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            noFileView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideNoTaskView();
                        hideSuccessView();
                        hideNoNetView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        setStatusViewHeight(noFileView);
                    }
                    break;
                    case 7://无委托
                    {
                        ViewStub vsNoTask = rootLayout.findViewById(R.id.stub_no_task);
                        if (vsNoTask != null) {
                            noTaskView = vsNoTask.inflate();
                            TextView btnRefresh = noTaskView.findViewById(R.id.btn_refresh);
                            // As with the no-file page, the button is looked up within the task
                            // page and wired only on first inflation.
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            noTaskView.setVisibility(VISIBLE);
                        }


                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideSuccessView();
                        hideNoNetView();
                        hideNetErrorView();
                        hideNoFileView();
                        hideNoMsgView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        setStatusViewHeight(noTaskView);
                    }
                    break;
                    case 8://无消息
                    {
                        ViewStub vsNoOrder = rootLayout.findViewById(R.id.stub_no_msg);
                        if (vsNoOrder != null) {
                            noMsgView = vsNoOrder.inflate();
                            TextView btnRefresh = noMsgView.findViewById(R.id.btn_refresh);
                            // The message page's own refresh button is wired once; reshowing it
                            // later goes through the else branch.
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            noMsgView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideSuccessView();
                        hideNoNetView();
                        hideNoFileView();
                        hideNetErrorView();
                        hideNoTaskView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        setStatusViewHeight(noMsgView);
                    }
                    break;
                    case 9://无网络
                    {
                        ViewStub vsNoNet = rootLayout.findViewById(R.id.stub_no_net);
                        if (vsNoNet != null) {
                            noNetView = vsNoNet.inflate();
                            TextView btnRefresh = noNetView.findViewById(R.id.btn_refresh);
                            // The no-network page keeps its refresh button, so a retry from here
                            // sends the user back to loading through the click listener.
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            noNetView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideSuccessView();
                        hideNoTaskView();
                        hideNoFileView();
                        hideNetErrorView();
                        hideNoMsgView();
                        hideNoAuthorityView();
                        hideNoRelatedView();
                        setStatusViewHeight(noNetView);
                    }

                    break;
                    // The no-authority page is inflated and wired the same way as the other
                    // refreshable pages.
                    case 16: {
                        ViewStub view = rootLayout.findViewById(R.id.stub_no_authority);
                        if (view != null) {
                            noAuthorityView = view.inflate();
                            TextView btnRefresh = noAuthorityView.findViewById(R.id.btn_refresh);
                            btnRefresh.setOnClickListener(refreshClickListener);
                        } else {
                            noAuthorityView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideNoDataView();
                        hideLoadingView();
                        hideSuccessView();
                        hideNoFileView();
                        hideNoTaskView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoNetView();
                        hideNoRelatedView();
                        setStatusViewHeight(noAuthorityView);
                    }
                    break;
                    case 17: {
                        ViewStub view = rootLayout.findViewById(R.id.stub_no_related);
                        if (view != null) {
                            noRelatedView = view.inflate();
                            // Like the no-data page, the inner layout is hidden on first inflation
                            // until setStatusViewHeight pads it and shows it.
                            noRelatedView.findViewById(R.id.no_permission_linearLayout).setVisibility(View.INVISIBLE);
                        } else {
                            noRelatedView.setVisibility(VISIBLE);
                        }
                        if (null != loadingAnimation && loadingAnimation.isRunning()) {
                            loadingAnimation.stop();
                        }
                        hideLoadingView();
                        hideNoFileView();
                        hideNoTaskView();
                        hideNoNetView();
                        hideSuccessView();
                        hideNoMsgView();
                        hideNetErrorView();
                        hideNoAuthorityView();
                        hideNoDataView();
                        setStatusViewHeight(noRelatedView);
                        break;
                    }
                    default: {
                        // Any other number, such as 5 or 10, falls back to the content view.
                        // showSuccess posts showState(4) again, so this switch takes one extra
                        // handler turn.
                        showSuccess();
                    }

                }
            }
        });
    }

    /**
     * 设置空页面提示文字
     *
     * @param tips 提示词
     */
    public void setEmptyCue(String tips) {
        // Does nothing while emptyCueText is null.
        if (emptyCueText != null) {
            emptyCueText.setText(tips);
        }
    }

    private void setStatusViewHeight(final View target) {
        // Runs 50 ms after being posted on this frame, so it acts after the showState runnable
        // that called it has finished; a null target is skipped.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != target) {
                    // A page without this child is left unchanged, and the field then keeps the
                    // layout found on an earlier run.
                    noPermissionLayout = target.findViewById(R.id.no_permission_linearLayout);
                    if (noPermissionLayout != null) {
                        // The top padding is 120dp converted to pixels by DisplayUtils. setPadding
                        // replaces the old values, so repeated calls give the same padding instead
                        // of adding to it.
                        noPermissionLayout.setPadding(0, DisplayUtils.dp2px(120.0F), 0, 0);
                        noPermissionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 50);
    }

    /**
     * 隐藏loadingview
     */
    private void hideLoadingView() {
        // Only a VISIBLE page is changed to GONE; a null page that was never inflated, or an
        // INVISIBLE one, is left alone. Every hide method below follows the same rule.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            LogUtils.d("statusView", "dismissloading");
        }
    }


    /**
     * 隐藏无数据状态页
     */
    private void hideNoDataView() {

        // The no-data page is checked only once it has been inflated; before that the field is
        // null and nothing happens.
        if (noDataView != null && noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无关联状态页
     */
    private void hideNoRelatedView() {

        if (noRelatedView != null && noRelatedView.getVisibility() == View.VISIBLE) {
            noRelatedView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏错误显示页
     */
    private void hideNetErrorView() {
        if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
            netErrorView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏正常数据页
     */
    private void hideSuccessView() {

        // The content is hidden with GONE, so it takes no layout space while a status page shows;
        // state 4 makes it visible again.
        if (successView != null && successView.getVisibility() == View.VISIBLE) {
            successView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无文件状态页
     */
    private void hideNoFileView() {
        if (noFileView != null && noFileView.getVisibility() == View.VISIBLE) {
            noFileView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无委托状态页
     */
    private void hideNoTaskView() {
        if (noTaskView != null && noTaskView.getVisibility() == View.VISIBLE) {
            noTaskView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无消息状态页
     */
    private void hideNoMsgView() {
        if (noMsgView != null && noMsgView.getVisibility() == View.VISIBLE) {
            noMsgView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无网状态页
     */
    private void hideNoNetView() {
        // Hiding the no-network page leaves its listener attached, so it works again when state 9
        // reshows the page.
        if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
            noNetView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无权限状态页
     */
    private void hideNoAuthorityView() {
        if (noAuthorityView != null && noAuthorityView.getVisibility() == View.VISIBLE) {
            noAuthorityView.setVisibility(GONE);
        }
    }


    /**
     * 重试接口
     */
    public void setOnRetryGetDataListener(RetryCallback retryCallback) {
        // A null callback is ignored, so the current one cannot be cleared this way and refresh
        // clicks keep using it.
        if (null == retryCallback) {
            return;
        }
        this.retryCallback = retryCallback;
    }

    @Override
    public void showLoading() {
        // Each NetStateView call maps onto one numbered state of showState; loading is state 1.
        showState(1);
    }

    @Override
    public void showNetError() {
        // A network error, a timeout, a data error and an API exception all map to state 2, so
        // they all show the same error page.
        showState(2);
    }

    @Override
    public void showRequestOverTime() {
        showState(2);
    }

    @Override
    public void showNoNet() {
        // A missing network has its own page, state 9, with its own refresh button.
        showState(9);
    }

    @Override
    public void showSuccess() {
        // State 4 shows the content, and is also where unknown numbers passed to showState end up.
        showState(4);
    }

    @Override
    public void showNetDataError() {
        showState(2);
    }

    @Override
    public void showApiExceptionView() {
        // This maps to the same error page as showNetError, so a retry from it goes through the
        // same refresh listener.
        showState(2);
    }
}
