/*
 * Adds a custom title bar and a content area that is filled from a layout chosen by a subclass.
 * initView binds the title-bar views and applies an optional "title" extra. It then inflates
 * getContentLayoutResource into the content layout and passes the result to initContentView. Last,
 * initData attaches the click handlers and calls initContentData. The order matters: the title-bar
 * fields must be bound before setTitle and the click handlers use them, and content views are
 * bound before initContentData runs.
 */
package com.telrerel.yxg.view.activities.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LinearFrameBinding;

/**
 * Activity 基类
 * 主要用于控制自定义 ToolBar
 **/
public abstract class AppBaseActivity extends BaseActivity<LinearFrameBinding> {

    protected View mBackLayout;
    protected TextView mBackView;
    protected TextView mTitleView;
    protected ImageView mSearchView;
    protected TextView mRightTextView;
    protected LinearLayout mContentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_base;
    }

    /**
     * 实际内容View绑定
     *
     * @param contentView 指定布局文件inflate后的View
     */
    protected abstract void initContentView(@NonNull View contentView);

    /**
     * 实际内容初始化
     */
    protected abstract void initContentData();

    @Override
    protected void initView(LinearFrameBinding mbind) {
        View titleLayout = findViewById(R.id.app_base_title_layout_id);
        mBackLayout = titleLayout.findViewById(com.yxg.zms.prod.R.id.back_icon_layout_id);
        mBackView = titleLayout.findViewById(R.id.back_text_id);
        mTitleView = titleLayout.findViewById(com.yxg.zms.prod.R.id.title_id);
        mSearchView = titleLayout.findViewById(R.id.search_id);
        mRightTextView = titleLayout.findViewById(R.id.right_text_id);
        mContentLayout = findViewById(R.id.app_base_content_layout_id);
        setTitleBar(findViewById(com.yxg.zms.prod.R.id.title_layout_id));

        // The title is applied only when the intent has extras; a missing or empty "title" falls
        // back to the app name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }
            setTitle(title);
        }

        // An exception from inflating or binding content is printed and not rethrown, so initData
        // still runs afterwards.
        try {
            // Inflating with a root attaches the layout to mContentLayout and returns that root,
            // so contentView is the content container itself.
            View contentView = LayoutInflater.from(this).inflate(getContentLayoutResource(), mContentLayout);
            initContentView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData();
    }

    /**
     * 实际内容布局资源
     */
    protected abstract int getContentLayoutResource();

    /**
     * Final so every subclass gets the same handler wiring before its own initContentData.
     */
    protected final void initData() {
        mBackLayout.setOnClickListener(v -> onBackClicked());
        mSearchView.setOnClickListener(this::onSearchClicked);
        mRightTextView.setOnClickListener(v -> onRightTextClicked());
        initContentData();
    }

    protected void onBackClicked() {
        finish();
    }


    /**
     * By default, tapping search opens NewSearchActivity; subclasses may override this.
     */
    protected void onSearchClicked(View view) {
        NewSearchActivity.start(this);
    }

    protected void onRightTextClicked() {

    }

    /**
     * Both overloads update the window title and the custom title TextView, so the two stay in
     * sync.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleView.setText(title);
    }

    @Override
    public void setTitle(int title) {
        super.setTitle(title);
        mTitleView.setText(title);
    }

    public final LinearLayout getChildContentView() {
        return mContentLayout;
    }
}
