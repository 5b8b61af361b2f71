/*
 * Runs a full-screen vertical short-video player on a ViewPager2 of list fragments. It starts in
 * one of two ways: from a serialized ShortVideoState in the intent, or from a category and content
 * id. In the second case it shows a loading animation and waits for the view model's detail
 * articles before it builds the pager. Once the pager exists, a one-second Timer posts messages to
 * a Handler, and the Handler tells the fragment on screen to update its progress. Pull-to-refresh
 * and load-more fetch more videos through the view model, and its result observer either replaces
 * the list or appends to it, depending on isRefresh.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityShortVideoBinding;
import com.telrerel.yxg.viewmodel2.ShortVideoViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.adapter.video.ShortVideoPagerAdapter;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCollectionFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;
import com.telrerel.yxg.view.widget.refreshlayout.GoneFoot;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频播放页面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> implements Handler.Callback {
    public static final String TAG = "shortVideoactivity";
    public static final String SHOWCOLLECTIONS = "showCollections";
    public static final String CATEGORY = "category";
    public static final String CONTENT_ID = "content_id";
    public static final String TITLE = "title";
    public static final String DATA = "data";
    /**
     * Static, so every instance shares it; onBackPressed resets it to 0 when it leaves a normal
     * list, or a collection list shown without the collection sheet.
     */
    public static int progress;
    /**
     * Holds the video list, the selected position and the list type. It stays null until the
     * intent supplies it or the detail articles arrive, so anything that reads it earlier must
     * check for null.
     */
    public ShortVideoState currentState;
    public ShortVideoListFragment cacheFragment;
    public static final int RESULT_CODE = 0;
    /**
     * 是否需要显示短视频收藏选集的item fragment
     */
    private boolean showCollectionFragment = true;
    private ShortVideoViewModel shortVideoModel;
    /**
     * Static like progress, and cleared to an empty string in the same back-navigation cases.
     */
    public static String content_Id;
    private static String category;
    private static String title;
    public ArrayList<ShortVideoBean> collections;
    private ShortVideoPagerAdapter fragmentAdapter;
    private SAEventListener mSAEventListener;
    /**
     * Read by the analytics listener whenever a "program" event fires; this class never assigns
     * it.
     */
    public static ShortVideoBean recentViewBean;
    /**
     * Set to true in both collection-list branches of initViewPager.
     */
    public boolean refreshVideoList = false;

    public enum ListType {
        /**
         * 普通列表视频
         */
        normalList,
        /**
         * 收藏视频
         */
        collections
    }

    @Override
    public int getLayoutId() {
        // Keeps the display awake while this window is shown, so playback is not cut off by the
        // screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_short_video;
    }

    /**
     * 短视频播放页面
     *
     * @param activity 上下文
     */
    public static void start(Activity activity, ShortVideoState data) {
        if (activity == null) {
            return;
        }
        // The state travels as a Serializable extra under DATA, so ShortVideoState and its beans
        // must be serializable; with DATA present, initView skips the loading path.
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, data);
        activity.startActivity(intent.putExtras(bundle));
    }

    /**
     * 短视频播放页面
     *
     * @param activity        上下文
     * @param showCollections 需要显示收藏视频目录
     */
    public static void start(Activity activity,
                             boolean showCollections,
                             String category,
                             String contentId,
                             String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        Bundle bundle = new Bundle();
        // Without DATA, currentState is null in initView, so initData loads the list by category
        // and shows the collection sheet only if showCollections is true.
        bundle.putBoolean(SHOWCOLLECTIONS, showCollections);
        bundle.putString(CATEGORY, category);
        bundle.putString(CONTENT_ID, contentId);
        bundle.putString(TITLE, title);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(ActivityShortVideoBinding viewData) {
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        currentState = (ShortVideoState) getIntent().getSerializableExtra(DATA);
        title = getIntent().getStringExtra(TITLE);
        // A passed-in state overrides the intent title with the selected video's title; position
        // must be a valid index into beans, e.g. position 2 needs at least 3 beans.
        if (currentState != null) title = currentState.beans.get(currentState.position).getTitle();
        setTitle(title);
        initData();
        // Registers the analytics listener, at most once per instance.
        SCEventListener();
    }

    private void initTitleBar() {
        mbind.titleBar.setVisibility(View.VISIBLE);
        setTitle(title);
        mbind.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        ((ViewGroup.MarginLayoutParams) mbind.titleBar.getLayoutParams())
                .setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title into the custom title view, so the binding must already exist whenever
        // setTitle is called, including the call from initView.
        mbind.tvTitle.setText(title);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onresume");
    }


    private static final int UPDATE_PROGRESS = 0;
    private Timer timer;
    /**
     * Created with this activity as its callback, so every message reaches handleMessage on the
     * looper of the thread that constructed the activity, not on the Timer thread.
     */
    private Handler taskHandler = new Handler(Looper.myLooper(), this);

    private void initTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick comes after 1000 ms and then one every 1000 ms; it posts a
                // message instead of touching views from the Timer's background thread.
                taskHandler.sendMessage(Message.obtain(taskHandler, UPDATE_PROGRESS));
            }
        }, 1000, 1000);
    }

    private void initData() {
        if (currentState == null) {
            content_Id = getIntent().getStringExtra(CONTENT_ID);
            category = getIntent().getStringExtra(CATEGORY);
            showCollectionFragment = getIntent().getBooleanExtra(SHOWCOLLECTIONS, false);
            initLoading();
            // Requests page 1 of the category; the observer below builds the UI only after this
            // data arrives.
            shortVideoModel.loadCollectionArticles(category, 1,"contentdetailsjump");
            shortVideoModel.detailArticles.observe(this, result -> {
                // A null or empty result shows an error toast and closes the page, because there
                // would be no video to start from.
                if (StringUtils2.isEmpty((ArrayList) result) || ((ArrayList) result).size() <= 0) {
                    ToastUtils.showToast(getString(R.string.str_share_error));
                    finish();
                    return;
                }
                // Loaded lists always start at position 0 with the collections type.
                currentState = new ShortVideoState(ListType.collections, 0, (ArrayList<ShortVideoBean>) result);
                initTitleBar();
                initViewPager();
                // The timer starts last because handleMessage reaches fragmentAdapter through
                // getCurrentView, and fragmentAdapter only exists after initViewPager.
                initTimer();
            });
        } else {
            initTitleBar();
            initViewPager();
            initTimer();
        }
    }

    /**
     * 初始化视频播放相关的view
     */
    private void initViewPager() {
        fragmentAdapter = new ShortVideoPagerAdapter(this);
        fragmentAdapter.updateVideos(currentState.beans);
        // Keeps up to five pages on each side of the current one alive, so nearby videos are not
        // rebuilt on every swipe.
        mbind.viewPager.setOffscreenPageLimit(5);
        mbind.viewPager.setAdapter(fragmentAdapter);
        // Passing false jumps straight to the stored position without a scroll animation.
        mbind.viewPager.setCurrentItem(currentState.position, false);
        mbind.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tracking the selected page keeps getCurrentView, the progress ticks and back
                // handling pointed at the video on screen.
                currentState.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // isRefresh decides the result's fate: a refresh replaces beans and rebuilds the adapter,
        // while load-more appends. For example, 10 beans plus a page of 5 gives 15 beans and 5 new
        // fragments.
        shortVideoModel.shortVideoResult.observe(this, result -> {
            ArrayList<ShortVideoBean> list = (ArrayList<ShortVideoBean>) ((Result) result).getData();
            if (isRefresh) {
                currentState.beans = list;
                refreshList();
            } else {
                currentState.beans.addAll(list);
                // Appending fragments for exactly the new items keeps the fragment list
                // index-aligned with beans, which getCurrentView relies on.
                fragmentAdapter.fragments.addAll(fragmentAdapter.createFragments(list));
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        // For a collection with the sheet shown, refresh and load-more are turned off and the
        // collection sheet opens, titled with the current video's title.
        if (currentState.status == ListType.collections && showCollectionFragment) {
            mbind.refreshLayout.setRefreshFooter(new GoneFoot(this));
            mbind.refreshLayout.setEnableLoadmore(false);
            mbind.refreshLayout.setEnableRefresh(false);
            refreshVideoList = true;
            ShortVideoCollectionFragment fragment = new ShortVideoCollectionFragment();
            fragment.show(getSupportFragmentManager(), "");
            fragment.setTitleName(currentState.beans.get(currentState.position).getTitle());
        } else if (!showCollectionFragment && currentState.status == ListType.collections) {
            mbind.refreshLayout.setRefreshFooter(new GoneFoot(this));
            mbind.refreshLayout.setEnableLoadmore(false);
            mbind.refreshLayout.setEnableRefresh(false);
            refreshVideoList = true;
        }

        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more uses the last bean's source_id as the paging cursor, so beans must not
                // be empty here.
                shortVideoModel.loadShortVideos(ShortVideoActivity.this, currentState.beans.get(currentState.beans.size() - 1).getSource_id(),
                        null, mbind.refreshLayout, isRefresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh restarts from cursor "0" and turns load-more back on in case an
                // earlier request had turned it off.
                refreshLayout.setEnableLoadmore(true);
                shortVideoModel.loadShortVideos(ShortVideoActivity.this, "0", null, mbind.refreshLayout, isRefresh);
            }
        });

    }

    /**
     * Shared between the refresh listener and the result observer; the observer acts on whatever
     * the most recent request set.
     */
    private boolean isRefresh = true;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == UPDATE_PROGRESS) {
            ShortVideoListFragment fragment = getCurrentView();
            if (fragment != null) {
                fragment.updateProgress();
            }
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    public ShortVideoBean getCurrentData() {
        // Valid only once the pager exists and currentState.position falls within the fragment
        // list; otherwise getCurrentView returns null.
        return getCurrentView().getCurrentData();
    }

    public ShortVideoListFragment getCurrentView() {
        ShortVideoPagerAdapter fragmentAdapter = this.fragmentAdapter;
        int position = currentState.position;
        // Returns null for any position outside the fragment list, for example position 5 with 5
        // fragments.
        if (position >= 0 && fragmentAdapter.fragments != null && position < fragmentAdapter.fragments.size()) {
            return fragmentAdapter.fragments.get(position);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops progress ticks that are already queued, so none reaches a fragment after
        // destruction.
        taskHandler.removeCallbacksAndMessages(null);
        // the timer only exists once the video list has been loaded
        if (timer != null) {
            timer.cancel();
        }
        if (mSAEventListener != null) {
            // The SDK instance is shared, so the listener must be removed here or it keeps this
            // activity referenced.
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
    }

    @Override
    public boolean isNeedInterceptDoubleClick() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Leaving a normal list publishes the current state under "short_video_fragment", so the
        // observer of that key can pick up the position. It then shuts down the video task manager
        // and clears the static id and progress.
        if (currentState != null && currentState.status != null
                && currentState.status == ListType.normalList) {
            LiveDataStore.Holder2.instance.getOrCreate("short_video_fragment")
                    .setValue(currentState);
            VideoTaskManager.getInstance().destroy();
            content_Id = "";
            progress = 0;
        }
        // finish only schedules the close, so the branches below still run.
        this.finish();
        if (currentState == null) {
            return;
        }
        // With the collection sheet shown, the current fragment handles the back action and the
        // page slides out to the right.
        if (currentState.status == ListType.collections && showCollectionFragment) {
            ShortVideoListFragment fragment = getCurrentView();
            fragment.clickBack();
            overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_out_right);
            return;
        }
        // A collection opened without the sheet is reset like a normal list, but its state is not
        // published.
        if (!showCollectionFragment && currentState.status == ListType.collections) {
            VideoTaskManager.getInstance().destroy();
            content_Id = "";
            progress = 0;
        }

    }

    /**
     * 根据传递的current切换不同的Fragment显示
     *
     * @param current 当前Fragment的位置
     */
    public void showFragmentByPosition(int current) {
        mbind.viewPager.setCurrentItem(current, false);
    }

    public void refreshList() {
        // Rebuilds the adapter from the current beans and then jumps back to the stored position
        // without animation.
        fragmentAdapter.updateVideos(currentState.beans);
        showFragmentByPosition(currentState.position);
    }

    /**
     * 加载loading
     */
    private AnimationDrawable animationDrawable;

    private void initLoading() {
        // The loading view's background must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable) mbind.loadingView.getBackground();
        mbind.loadingView.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    public void stopLoading() {
        // Does nothing unless the loading view is visible, so a second call changes nothing.
        if (mbind.loadingView.getVisibility() == View.VISIBLE) {
            animationDrawable.stop();
            mbind.loadingView.setVisibility(View.GONE);
        }
    }

    private void SCEventListener() {
        // The null check means repeat calls never add a second listener to the shared SDK
        // instance.
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void trackEvent(JSONObject eventData) {
                    try {
                        String event_string = eventData.getString("event");
                        long event_time = eventData.getLong("time");
                        String event_name = event_string;
                        Log.d("liy11132333", event_name);
                        // Only "program" events record the recently viewed video, stamped with
                        // that event's time.
                        if (event_name.equals("program")) {
                            if (recentViewBean != null) {
                                LocalRecordsUtils.shortVideoRecentlyViewed(recentViewBean, event_time);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The login, identity and anonymous-id callbacks are left empty because only
                // tracked events matter here.
                @Override
                public void login() {

                }

                @Override
                public void logout() {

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
}
