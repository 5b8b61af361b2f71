/*
 * Shows the result of a QR scan: when the network is up and the scanned text is an http or https
 * link that contains "token=" and that UrlUtils.isAppUrl accepts, it opens the link in WebActivity
 * with extra query parameters and closes. Otherwise it shows an error image and message and turns
 * the button into a re-scan button. start() puts the scanned text and a callback into intent
 * extras, and initView reads both back; the callback is handed on when a new scan is started.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.ChannelUtils;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ResultStatusBaseBinding;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.web.WebActivity;

/**
 * 扫描结果
 */
public class QrCodeResultActivity extends PermissionCheckerActivity<ResultStatusBaseBinding> {

    /**
     * 二维码内容key
     */
    private static final String QRCODE_RESULT_KEY = "QRCODE_RESULT_KEY";
    /**
     * 二维码回调参数key
     */
    private static final String SCAN_CALLBACK = "SCAN_CALLBACK";
    /**
     * token
     */
    private String token;

    /**
     * 点击的按钮  1.重新扫描  2.完成即关闭  3.登录
     */
    private static final int BTN_CODE_AGAIN = 1;
    private static final int BTN_CODE_FINISH = 2;
    private static final int BTN_CODE_LOGIN = 3;
    private int btnStatus = BTN_CODE_LOGIN;

    /**
     * The extra keys must match the ones initView reads, so changing a key means changing both
     * sides.
     */
    public static void start(Activity activity, String qrCode, String callback) {
        Intent intent = new Intent(activity, QrCodeResultActivity.class);
        intent.putExtra(QRCODE_RESULT_KEY, qrCode);
        intent.putExtra(SCAN_CALLBACK, callback);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(ResultStatusBaseBinding binding) {
        setTitleBar(mbind.titleBar);
        String callback = getIntent().getStringExtra(SCAN_CALLBACK);
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(view -> finish())
                .setTitle(getString(R.string.str_qrcode_scan));

        // The button passes the same callback to startScanWithCheckPermissions and closes this
        // screen, so the next result opens a fresh instance.
        mbind.submitButton.setOnClickListener(view -> {
            startScanWithCheckPermissions(this, callback);
            finish();
        });


        // The network is checked before the scanned text is read, so while offline even a valid
        // link only shows the network error.
        if (!NetworkUtils.isConnected()) {     //没有网络
            mbind.tvResultStatus.setText(getString(R.string.str_qrcode_net_error_tips));
            mbind.ivResultStatus.setImageResource(R.mipmap.ic_qrcode_error);
            btnStatus = BTN_CODE_AGAIN;
            mbind.submitButton.setText(R.string.str_qrcode_re_scan);
            return;
        }

        String qrCodeString = getIntent().getStringExtra(QRCODE_RESULT_KEY);

        //本应用带 token 的网址在网页中打开，其余提示无效
        if (!TextUtils.isEmpty(qrCodeString) && (qrCodeString.contains("http://") || qrCodeString.contains("https://")) && qrCodeString.contains("token=") && UrlUtils.isAppUrl(qrCodeString)) {
            WebActivity.start(this, qrCodeString + "&scanState=0" + "&bizName=yxg" + "&appName=zms" + "&channel=" + ChannelUtils.getChannel() + "&sessionId=" + UserConfig.getInstance().getSessionId(), "扫一扫", null, true, false);
            finish();

        } else {
            // This branch covers empty text, text with no http or https scheme, text without
            // "token=", and links that isAppUrl rejects.
            mbind.tvResultStatus.setText(getString(R.string.str_qrcode_url_error_tips));
            mbind.ivResultStatus.setImageResource(R.mipmap.ic_qrcode_error);
            btnStatus = BTN_CODE_AGAIN;
            mbind.submitButton.setText(R.string.str_qrcode_re_scan);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_result;
    }
}
