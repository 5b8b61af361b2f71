/*
 * Forwards a launch from a push notification to MainActivity and then closes itself. onCreate asks
 * XGPushManager for the click result. When there is none and the intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at once. Otherwise it registers, shrinks its window,
 * starts MainActivity and finishes. onStop also finishes it, and onDestroy removes it from
 * ActivityRegistry.
 */
package com.telrerel.yxg.view.activities.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.lib_common.util.android.ActivityRegistry;
import com.telrerel.yxg.MainActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

public class TpnsRountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("测试推送", "TpnsRountActivity onCreate");
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        // isTopActivity is true only when the push library returned no click result.
        boolean isTopActivity = clickedResult == null;
        // A bitwise test of the launch flags. An instance brought to the front with no click
        // result closes before registering or starting MainActivity.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && isTopActivity) {
            Log.d("测试推送", "FLAG_ACTIVITY_BROUGHT_TO_FRONT finish");
            Log.d("测试推送", "isTaskRoot: "+ isTopActivity);
            finish();
            return;
        }
        ActivityRegistry.register(this);
        // Small, non-modal window: this activity only forwards to the main screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = 50;
        wl.width = 50;
        wl.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        window.setAttributes(wl);
        initData();
    }

    private void initData() {
        startActivity(new Intent(this, MainActivity.class));
        Log.d("测试推送", "startActivity MainActivity");
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("测试推送", "onDestroy onDestroy");
        // Pairs with the register call in onCreate.
        ActivityRegistry.unregister(this);
    }

}
