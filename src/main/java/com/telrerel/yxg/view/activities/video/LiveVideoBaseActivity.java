/*
 * Shared base for the live-video screens: it fills a two-page view pager from `titles`, binds a
 * tab indicator to it, closes the chat keyboard when the video frame is touched, and builds a
 * playback player on first use. The player's listener stops playback and shows a notice when
 * playback ends. It starts playback again on event -256. The two join hooks are empty here and are
 * overridden by subclasses. `initViewPager` must run before `setHideInputView`, which reads the
 * adapter it creates.
 */
package com.telrerel.yxg.view.activities.video;

import android.view.MotionEvent;
import android.view.View;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LiveVideoBinding;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.adapter.video.LiveVideoAdapter;
import com.telrerel.yxg.view.adapter.video.LiveVideoIndicatorAdapter;
import com.telrerel.yxg.view.fragment.video.LiveQAVideoFragment;
import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.pelvador.business.WatchPlayback;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LiveVideoBaseActivity extends BaseActivity<LiveVideoBinding> implements View.OnTouchListener {

    /**
     * Subclasses set these when webinar info loads: `addTs` gets the current time in millis,
     * `stayTime` is reset to 0 and `btnShow` becomes true.
     */
    protected long addTs = 0;
    protected long stayTime = 0;
    protected boolean btnShow;

    /**
     * The same list feeds both the pager adapter and the indicator adapter, so page count and tab
     * labels stay in step; `Arrays.asList` is fixed-size, so `add` or `remove` would throw
     * `UnsupportedOperationException`.
     */
    protected List<String> titles = Arrays.asList("直播互动", "节目表");
    private LiveVideoAdapter liveVideoAdapter;
    /**
     * Null until the first `getWatchPlayback` call; subclasses release it in `onDestroy` only if
     * it was built.
     */
    public WatchPlayback watchPlayback;
    @Override
    protected void initView(LiveVideoBinding binding) {
    }

    protected void initJoinFalsePlayer() {

    }

    protected void initJoinReallyPlayer() {

    }
    /**
     * Creates `liveVideoAdapter`; until this runs the adapter is null, and `setHideInputView`
     * would throw a `NullPointerException`.
     */
    protected void initViewPager() {

        liveVideoAdapter = new LiveVideoAdapter(getSupportFragmentManager(), titles);
        mbind.viewPager.setAdapter(liveVideoAdapter);
        // With only two titles, a limit of 2 keeps every page alive while the user switches tabs.
        mbind.viewPager.setOffscreenPageLimit(2);

    }

    protected void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new LiveVideoIndicatorAdapter(titles, mbind.viewPager, this));

        mbind.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swiping.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_base;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            switch (v.getId()){

                case R.id.live_video_frameLayout:
                    setHideInputView();
                    break;
            }
        }
        return false;
    }

    /**
     * Casts page 0 to `LiveQAVideoFragment` and resets its keyboard only when one exists and
     * reports it is showing; otherwise nothing happens.
     */
    public void setHideInputView() {

        if (((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard() != null &&
                ((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard().getShowing()){

            LiveVideoChatKeyboard live_keyboard = ((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard();
            if (live_keyboard.binding.etChat != null) {
                KeyboardUtils.hideSoftInput(live_keyboard.binding.etChat);
            }
            // Reset the keyboard to its default state and close the emoji panel
            live_keyboard.setEditTextHint(live_keyboard.getResources().getString(R.string.str_chat_default_hint));
            live_keyboard.panelShown = true;
            live_keyboard.keyboardShowing = false;
            live_keyboard.binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
            live_keyboard.binding.flChat.setVisibility(View.GONE);

        }
    }

    /**
     * A non-static inner class, so it can reach the activity's `watchPlayback` and use the
     * activity as the dialog context.
     */
    final class PlaybackPlayerListener implements VHPlayerListener {
        @Override
        public final void onStateChanged(Constants.State state) {
            switch (state) {
                case STOP:
                    LogUtils.e("state", "STOP==  " + state);
                    break;
                case END:
                    // Stops the player before showing the end notice; the dialog's click handler
                    // only records the click for analytics and does not close the screen.
                    watchPlayback.stop();
                    DialogUtils.showDialog(LiveVideoBaseActivity.this, "本次直播已结束，谢谢观看", "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onError(int what, int extra, String msg) {
            // -1: connection error
            if (what == -1) {
                LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
            }
        }

        @Override
        public final void onEvent(int code, String msg) {

            // -256: the stream requests a forced start
            if (code == -256) {

                // Goes through `getWatchPlayback`, so a player is built first if none exists yet.
                getWatchPlayback().start();

            }
        }
    }
    /**
     * Lazy singleton per activity: the first call builds the player on the binding's `surfaceView`
     * with a new `PlaybackPlayerListener`, and later calls return the same instance; `mbind` must
     * already be set.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .surfaceView(mbind.surfaceView)
                    .callback(new PlaybackPlayerListener())
                    .build();

        }
        return watchPlayback;
    }
}
