/*
 * Shows a confirmation dialog with close, title, content, subtitle, service-phone and submit
 * views, which callers set up with chained setters before or after it is shown. Each text setter
 * stores its value in a field and also writes it to the view if the view is already bound.
 * initView binds the views, replays the stored texts through setData, then wires the click
 * listeners. Color and visibility setters store nothing: if the view is still null they post the
 * change to mHandler, and it applies only if the view exists when the runnable runs. Subclasses
 * react to clicks by overriding onClose, onSubmit and onSubtitleClicked, which do nothing here.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.widget.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmDialog extends BaseDialog {

    private View mCloseView;
    private TextView mContentView;
    private TextView mTitleView;
    private TextView mSubtitleView;
    private TextView mServiceTelView;
    private TextView mSubmitView;

    /**
     * Texts stored by the setters so setData can apply them once initView has bound the views; a
     * null or empty value leaves the layout's own text in place.
     */
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mSubtitle;
    private CharSequence mServiceTel;
    private CharSequence mSubmit;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mCloseView = findViewById(R.id.close_id);
        mTitleView = findViewById(com.yxg.zms.prod.R.id.title_id);
        mContentView = findViewById(R.id.content_id);
        mSubtitleView = findViewById(R.id.sub_title_id);
        mServiceTelView = findViewById(R.id.service_tel_id);
        mSubmitView = findViewById(R.id.btn_submit_id);
        // setData must run after the lookups above, otherwise every view is still null and any
        // text set before the dialog was shown would never reach the screen.
        setData();
        setOnClickListener();
    }

    /**
     * Replays each stored text onto its view; a null or empty field, or a view missing from the
     * layout, is skipped so the layout default stays.
     */
    private void setData() {
        if (mTitleView != null && !TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }
        if (mContentView != null && !TextUtils.isEmpty(mContent)) {
            mContentView.setText(mContent);
        }
        if (mSubtitleView != null && !TextUtils.isEmpty(mSubtitle)) {
            mSubtitleView.setText(mSubtitle);
        }
        if (mServiceTelView != null && !TextUtils.isEmpty(mServiceTel)) {
            mServiceTelView.setText(mServiceTel);
        }
        if (mSubmitView != null && !TextUtils.isEmpty(mSubmit)) {
            mSubmitView.setText(mSubmit);
        }
    }

    private void setOnClickListener() {
        if (mCloseView != null) {
            // Close dismisses the dialog before calling onClose, so an onClose override does not
            // need to dismiss it.
            mCloseView.setOnClickListener(v -> {
                dismiss();
                onClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (mSubmitView != null) {
            // Submit does not dismiss the dialog, so an onSubmit override must call dismiss itself
            // if the dialog should close, as the overrides in this package do.
            mSubmitView.setOnClickListener(v -> {
                onSubmit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (mSubtitleView != null) {
            mSubtitleView.setOnClickListener(v -> {
                onSubtitleClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 关闭弹窗
     */
    protected void onClose() {}

    /**
     * 提交
     */
    protected void onSubmit() {}

    /**
     * 点击副标题
     */
    protected void onSubtitleClicked() {}

    /**
     * Also passes the title to the platform dialog before storing it, and returns this so calls
     * can be chained, as in setTitle(t).setTitleColor(c).show().
     */
    public ConfirmDialog setTitle(String title) {
        super.setTitle(title);
        this.mTitle = title;
        if (mTitleView != null && !TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        return this;
    }

    public ConfirmDialog setContent(CharSequence content) {
        this.mContent = content;
        if (mContentView != null && !TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
        return this;
    }

    public ConfirmDialog setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        if (mSubtitleView != null && !TextUtils.isEmpty(subtitle)) {
            mSubtitleView.setText(subtitle);
        }
        return this;
    }

    public ConfirmDialog setServiceTel(CharSequence serviceTel) {
        this.mServiceTel = serviceTel;
        if (mServiceTelView != null && !TextUtils.isEmpty(serviceTel)) {
            mServiceTelView.setText(serviceTel);
        }
        return this;
    }

    public ConfirmDialog setSubmit(CharSequence submit) {
        this.mSubmit = submit;
        if (mSubmitView != null && !TextUtils.isEmpty(submit)) {
            mSubmitView.setText(submit);
        }
        return this;
    }

    /**
     * Colors are not stored for setData, so before initView the change is posted; if the title
     * view is still null when the runnable runs, the color is never applied.
     */
    public ConfirmDialog setTitleColor(int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        } else {
            mHandler.post(() -> {
                if (mTitleView != null) {
                    mTitleView.setTextColor(color);
                }
            });
        }
        return this;
    }

    public ConfirmDialog setContentColor(int color) {
        if (mContentView != null) {
            mContentView.setTextColor(color);
        } else {
            mHandler.post(() -> {
                if (mContentView != null) {
                    mContentView.setTextColor(color);
                }
            });
        }
        return this;
    }

    public ConfirmDialog setSubtitleColor(int color) {
        if (mSubtitleView != null) {
            mSubtitleView.setTextColor(color);
        } else {
            mHandler.post(() -> {
                if (mSubtitleView != null) {
                    mSubtitleView.setTextColor(color);
                }
            });
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE and follows the same posting rule as the
     * color setters.
     */
    public ConfirmDialog setServiceTelViewVisibility(int visibility) {
        if (mServiceTelView != null) {
            mServiceTelView.setVisibility(visibility);
        } else {
            mHandler.post(() -> {
                if (mServiceTelView != null) {
                    mServiceTelView.setVisibility(visibility);
                }
            });
        }
        return this;
    }

    public ConfirmDialog setSubtitleViewVisibility(int visibility) {
        if (mSubtitleView != null) {
            mSubtitleView.setVisibility(visibility);
        } else {
            mHandler.post(() -> {
                if (mSubtitleView != null) {
                    mSubtitleView.setVisibility(visibility);
                }
            });
        }
        return this;
    }

    @Override
    public int getLayoutResource() {
        // initView looks up its ids in this layout, and each lookup tolerates a missing view.
        return R.layout.trade_dialog_2fa_confirm;
    }

    @Override
    public float getWidthScale() {
        return 0.85f;
    }
}
