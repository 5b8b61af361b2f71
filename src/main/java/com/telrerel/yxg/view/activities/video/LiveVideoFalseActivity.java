/*
 * Playback variant of the live screen, triggered through `initJoinFalsePlayer`. It builds a viewer
 * id and nickname from device fields and stores a fixed watch id in the saved params. It then asks
 * the SDK to set up watching with type 4. On success, the webinar info goes to the lazily built
 * playback player, the stay-time fields are reset and the player area replaces the waiting views.
 * On failure, the error message is shown as a toast. `onDestroy` releases the player only if it
 * was created.
 */
package com.telrerel.yxg.view.activities.video;

import android.os.Build;
import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;

/**
 * Live broadcast room-not actually broadcasting
 */
public class LiveVideoFalseActivity extends LiveVideoBaseActivity {

    private String customeId;
    private String customNickname;
    private ParamBean param;


    @Override
    protected void initJoinFalsePlayer() {
        super.initJoinFalsePlayer();

        initVHVideo();
    }



    @Override
    protected void onRestart() {
        super.onRestart();



    }



    @Override
    public void onResume() {
        super.onResume();

    }


    private void initVHVideo() {

        // The viewer id joins the board, device and serial strings, so devices that share all
        // three share an id.
        customeId = Build.BOARD + Build.DEVICE + Build.SERIAL;
        customNickname = Build.BRAND + "手机用户";
        param = ParamStore.getParams();
        param.watchId = "165880369";
        // Writes the watch id back so later `ParamStore.getParams` calls return the same value
        // passed to the SDK.
        ParamStore.setParams(param);
        // 4: playback (on-demand) watch type
        PelvadorSDK.initWatch(param.watchId, customeId, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String webinarId, WebinarInfo webinarInfo) {

                // This only hands over the webinar info and does not call `start`; the base
                // listener starts the player when it receives event -256.
                getWatchPlayback().setWebinarInfo(webinarInfo);

                addTs = TimeFormatUtils.getCurrentTimeMillis();
                stayTime = 0;
                btnShow = true;

                mbind.liveImageWait.setVisibility(View.GONE);
                mbind.liveTextWait.setVisibility(View.GONE);

                mbind.viewPager.setCurrentItem(0);
                mbind.liveVideoBtn.setVisibility(View.VISIBLE);
                mbind.llBelowplayer.setVisibility(View.VISIBLE);


            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });



    }




    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checks the field instead of calling `getWatchPlayback`, so a player is not built just to
        // be destroyed.
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }

    }



}
