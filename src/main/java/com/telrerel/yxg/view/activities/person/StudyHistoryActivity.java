/*
 * Shows the study history screen behind a title bar whose back icon finishes the activity. The
 * class annotation keeps the screen out of automatic page-view tracking, so initTitleBar records
 * the page view itself through trackViewScreen.
 */
package com.telrerel.yxg.view.activities.person;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.AbstractTitleBarBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StudyHistoryActivity
 * 学习历史
*/
@SensorsDataIgnoreTrackAppViewScreen
public class StudyHistoryActivity extends BaseActivity<AbstractTitleBarBinding>{

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_history;
    }

    @Override
    protected void initView(AbstractTitleBarBinding binding) {
        initTitleBar();
        // The activity title and the title bar text both come from the same string resource.
        setTitle(getString(R.string.str_my_study_history));
    }

    private void initTitleBar(){
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setOnLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setTitleText(getString(R.string.str_my_study_history));

        // The page view is sent manually here because the class annotation opts this activity out
        // of automatic screen tracking.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(mbind.titleBar).init();
    }

    @Override
    public JSONObject getPropertiesJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The $screen_name property reuses the title string, so the tracked name matches what the
        // user sees.
        jsonObject.put("$screen_name",getString(R.string.str_my_study_history));
        return jsonObject;
    }
}
