/*
 * Shows a paged two-column grid of short videos: either the general list, or one teacher's videos
 * when a non-empty teacherQyUserId is given. isRefresh is set by the refresh and load-more
 * listeners before each request and read by the result observer. When true, the observer replaces
 * the list; when false, it appends. The first page is requested with "0" and later pages with
 * adapter.getLastSourceId(). The teacher id survives recreation through the saved instance state.
 * A shared LiveDataStore channel and onActivityResult both accept a ShortVideoState and restore
 * the list and scroll position from it.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.databinding.RefreshListBinding;
import com.telrerel.yxg.viewmodel2.ShortVideoViewModel;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.video.ShortVideoListAdapter;
import com.telrerel.yxg.view.widget.b.FourColumnCompactSpacingDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

/**
 * 描述：短视频Fragment
 */
@SensorsDataFragmentTitle(title = "短视频")
public class ShortVideoFragment extends BaseFragment<RefreshListBinding> {

    /**
     * Starts true so the first delivery replaces the list rather than appending.
     */
    private boolean isRefresh = true;

    private ShortVideoListAdapter adapter;

    private boolean isCache = false;

    /**
     * Derived from teacherQyUserId; chooses between loadShortVideos and loadTeacherShortVideos at
     * every call site.
     */
    private boolean isTeacherHome;

    private String teacherQyUserId;

    /**
     * Channel name in LiveDataStore; public so other classes can post a ShortVideoState to this
     * fragment.
     */
    public final static String SHORT_VIDEO_FRAGMENT = "short_video_fragment";

    private static final String KEY_TEACHER_QY_USER_ID = "teacher_qy_user_id";

    /**
     * No id is given, so the general list is shown unless onCreate restores an id from saved
     * state.
     */
    public ShortVideoFragment() {
    }

    public ShortVideoFragment(String teacherQyUserId) {
        this.teacherQyUserId = teacherQyUserId;
        // A null or empty id leaves isTeacherHome false, so the general list is used.
        if (!StringUtils3.isEmpty((CharSequence) teacherQyUserId)) {
            isTeacherHome = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework recreates fragments through the no-argument constructor, so the id and
        // flag are rebuilt here from the saved bundle.
        if (savedInstanceState != null) {
            teacherQyUserId = savedInstanceState.getString(KEY_TEACHER_QY_USER_ID);
            isTeacherHome = !StringUtils3.isEmpty((CharSequence) teacherQyUserId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putString(KEY_TEACHER_QY_USER_ID, teacherQyUserId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    private ShortVideoViewModel shortVideoModel;

    @Override
    protected void initView(RefreshListBinding rootView) {
        getActivity().setTitle("短视频");
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        // Runs before the observers are registered, because they use the adapter created there.
        initRecycle();
        // Retry requests the first page "0" and passes the status view, unlike the pull listeners,
        // which pass null.
        mbind.statusView.setOnRetryGetDataListener(() -> {
            if (!isTeacherHome) { //非老师主页
                shortVideoModel.loadShortVideos(getActivity(), "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh);
            } else {//老师主页
                shortVideoModel.loadTeacherShortVideos(getActivity(), "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh, teacherQyUserId);
            }
        });
        shortVideoModel.shortVideoResult.observe(this, listResult -> {
            // A result code of 1999999 sets isCache so that onNetConnected reloads once.
            isCache = listResult.getCode() == 1999999;
            ArrayList<ShortVideoBean> mDatas = listResult.getData();
            //如果是空数据，则显示没有数据的状态
            if (StringUtils2.isEmpty(mDatas) && isRefresh) {
                mbind.statusView.showState(3);
                return;
            }
            mbind.statusView.showSuccess();
            if (isRefresh) {
                adapter.setVideos(mDatas);
            } else if (!StringUtils2.isEmpty(mDatas)) {
                // Appends to the adapter's list directly, then redraws the whole list.
                adapter.videos.addAll(mDatas);
                adapter.notifyDataSetChanged();
            }
        });
        //使用事件总线来进行分发
        LiveDataStore.Holder2.instance.getOrCreate(SHORT_VIDEO_FRAGMENT)
                .observe(this, value -> {
                    // Each value on the channel is cast to ShortVideoState, replaces the list, and
                    // scrolls to the saved position.
                    ShortVideoState shortVideoState = (ShortVideoState) value;
                    adapter.setVideos(shortVideoState.beans);
                    mbind.recyclerView.scrollToPosition(shortVideoState.position);
                });
        // First load with cursor "0" and isRefresh still true.
        if (!isTeacherHome) { //非老师主页
            shortVideoModel.loadShortVideos(this, "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh);
        } else {//老师主页
            shortVideoModel.loadTeacherShortVideos(this, "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh, teacherQyUserId);
        }

    }

    @Override
    public void lazyload() {

    }

    private void initRecycle() {
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Set before the request so the observer appends the page it receives.
                isRefresh = false;
                if (!isTeacherHome) { //非老师主页
                    // The cursor is the last loaded item's source id, and the null status view
                    // leaves the screen state untouched while paging.
                    shortVideoModel.loadShortVideos(getActivity(), adapter.getLastSourceId(), null, mbind.smartRefreshLayout, isRefresh);
                } else {//老师主页
                    shortVideoModel.loadTeacherShortVideos(getActivity(), adapter.getLastSourceId(), null, mbind.smartRefreshLayout, isRefresh, teacherQyUserId);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // Load more is switched back on at every refresh.
                refreshlayout.setEnableLoadmore(true);
                if (!isTeacherHome) { //非老师主页
                    shortVideoModel.loadShortVideos(getActivity(), "0", null, mbind.smartRefreshLayout, isRefresh);
                } else {//老师主页
                    shortVideoModel.loadTeacherShortVideos(getActivity(), "0", null, mbind.smartRefreshLayout, isRefresh, teacherQyUserId);
                }
            }
        });
        // isTeacherHome is passed once, at construction, so it must already be set, either by the
        // constructor or by onCreate.
        adapter = new ShortVideoListAdapter(getActivity(), isTeacherHome);
        adapter.listener = (position, videos) -> {
            // Any open program or teacher video activities are closed through ActivityStack before
            // the short video player starts.
            ActivityStack.finishActivity(ProgramVideoActivity.class);
            ActivityStack.finishActivity(TeacherVideoActivity.class);
            if (isTeacherHome) {
                BaseTracker.sourcePage = "老师主页";
            } else {
                BaseTracker.sourcePage = "馆藏";
            }
            BaseTracker.sourceEntrance = "短视频";
            // The state carries the tapped position and the whole list, so the player can page
            // through the same videos.
            ShortVideoState state = new ShortVideoState(ShortVideoActivity.ListType.normalList, position, videos);
            ShortVideoActivity.start(getActivity(), state);
        };
        mbind.recyclerView.addItemDecoration(new FourColumnCompactSpacingDecoration());
        // Two columns; spacing comes from the decoration added above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mbind.recyclerView.setLayoutManager(gridLayoutManager);
        mbind.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the ShortVideoState returned under the "data" extra to restore the list and scroll
        // position.
        ShortVideoState state = (ShortVideoState) data.getSerializableExtra("data");
        adapter.setVideos(state.beans);
        mbind.recyclerView.scrollToPosition(state.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads the first page only when the last delivery was flagged and the model exists,
        // clearing the flag first.
        if (isCache && shortVideoModel != null) {
            isCache = false;
            if (!isTeacherHome) { //非老师主页
                shortVideoModel.loadShortVideos(this, "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh);
            } else {//老师主页
                shortVideoModel.loadTeacherShortVideos(this, "0", mbind.statusView, mbind.smartRefreshLayout, isRefresh, teacherQyUserId);
            }
        }
    }
}
