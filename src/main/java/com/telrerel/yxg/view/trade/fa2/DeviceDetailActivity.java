/*
 * Shows the details of one two-factor authentication device, passed in through the launching
 * Intent. The static start method puts the device in the Intent, initView reads it back under the
 * same "object" key, and the private initView overload fills the five text views. When the extra
 * is missing or is not a DeviceItem, only the title bar and back button are set up and the detail
 * fields keep their layout defaults.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.io.Serializable;

/**
 * <p>双因素认证设备详情页</p>
 */
public class DeviceDetailActivity extends TradeBaseActivity {

    public static void start(Context context, DeviceItem item) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        if (!(context instanceof Activity)) {
            //context不是Activity时，需要添加FLAG_ACTIVITY_NEW_TASK标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The "object" key must match the key initView reads with getSerializableExtra, or the
        // detail fields are never filled.
        intent.putExtra("object", item);
        context.startActivity(intent);
    }

    @Override
    public void initView(ViewDataBinding binding) {
        setTitleBar(findViewById(R.id.title_layout_id));
        // The back button closes the page before reporting the click to the analytics helper.
        findViewById(R.id.back_icon_layout_id).setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TextView titleView = findViewById(R.id.title_id);
        titleView.setText(com.telrerel.yxg.R.string.trade_2fa_device_detail);
        Serializable serializable = getIntent().getSerializableExtra("object");
        // The instanceof check also rejects a null extra, so a missing device is skipped rather
        // than dereferenced.
        if (serializable instanceof DeviceItem) {
            initView((DeviceItem) serializable);
        }
    }

    private void initView(DeviceItem item) {
        TextView tvName = findViewById(com.telrerel.yxg.R.id.trade_2fa_device_name_id);
        TextView tvType = findViewById(com.telrerel.yxg.R.id.trade_2fa_device_type_id);
        TextView tvToken = findViewById(com.telrerel.yxg.R.id.trade_2fa_device_token_id);
        TextView tvTime = findViewById(com.telrerel.yxg.R.id.trade_2fa_device_time_id);
        TextView tvStatus = findViewById(com.telrerel.yxg.R.id.trade_2fa_device_status_id);

        String name = item.name;
        // Null or empty text fields are shown as an empty string; the same guard is used for the
        // token and the last time.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        String type = getTypeName(item.type, item.name);
        tvType.setText(type);
        String deviceToken = item.deviceToken;
        tvToken.setText(TextUtils.isEmpty(deviceToken) ? "" : deviceToken);
        String lastTime = item.lastTime;
        tvTime.setText(TextUtils.isEmpty(lastTime) ? "" : lastTime);
        // A bindStatus of 0 gives the success text in green (#28C828); any other value gives the
        // failed text in black.
        int textRes = item.bindStatus == 0 ? com.telrerel.yxg.R.string.trade_2fa_success : com.telrerel.yxg.R.string.trade_2fa_failed;
        tvStatus.setText(textRes);
        int textColor = item.bindStatus == 0 ? Color.parseColor("#28C828") : Color.parseColor("#000000");
        tvStatus.setTextColor(getColor2(textColor));
    }

    /**
     * Maps the numeric device type to a display label, and any unknown type gives an empty string.
     * For Android (type 3) the label comes from the device name when it contains "_Android": for
     * "Pixel_Android12" the index is 5, so substring(6) returns "Android12". Otherwise it falls
     * back to "Android".
     */
    private String getTypeName(int type, String name) {
        switch (type) {
            case 1:
                return "Windows";
            case 2:
                return "iPhone iOS";
            case 3:
                if (!TextUtils.isEmpty(name)) {
                    int index = name.indexOf("_Android");
                    if (index != -1) {
                        return name.substring(index + 1);
                    }
                }
                return "Android";
            case 4:
                return "Web";
            case 5:
                return "H5";
            default:
                return "";
        }
    }

    private int getColor2(int color) {
        return color;
    }

    @Override
    public int getLayoutId() {
        return com.telrerel.yxg.R.layout.trade_activity_2fa_device_detail;
    }
}
