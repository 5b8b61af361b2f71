/*
 * Clickable text span used by AgreementDialog: a tap opens HostUrls.privacyUrl in WebActivity,
 * launched from the dialog's activity field, and is then tracked. Its draw state removes the
 * underline and leaves the colour to a separate span.
 */
package com.telrerel.yxg.view.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 隐私政策点击Span
 */
final class PrivacyPolicySpan extends ClickableSpan {
    /** 父弹框 */
    final AgreementDialog dialog;

    PrivacyPolicySpan(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WebActivity.start(dialog.activity, HostUrls.privacyUrl, "", "", true, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        // Not calling super skips ClickableSpan's default link colour and underline, so the
        // ForegroundColorSpan set by AgreementDialog decides the colour.
        tp.setUnderlineText(false);
    }
}
