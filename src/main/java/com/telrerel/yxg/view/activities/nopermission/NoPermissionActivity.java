/*
 * Shows a no-permission screen for a given title and jump bean. start packs both into the intent,
 * and initView reads them back after attaching a user-ID watermark. initTitleBar then settles the
 * title and, once layout has run, pushes the content down by half its own height.
 */
package com.telrerel.yxg.view.activities.nopermission;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.IncludedTitleBaseBinding;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.widget.watermark.WatermarkBuilder;

public class NoPermissionActivity extends BaseActivity<IncludedTitleBaseBinding> {

    /**
     * Default title. initView overwrites it with the NO_TITLE extra, which is null when the extra
     * is absent.
     */
    private String title = "无权限";
    public static final String NO_TITLE = "no_title";
    public static final String NO_TITLE_BEAN = "no_title_bean";
    private CommonJumpBean dataBean;
    /**
     * Starts at 0 and is written only inside the delayed runnable, so on its first run height/2
     * contributes nothing.
     */
    private int height;

    public static void start(Context context, String title, CommonJumpBean bean) {
        Intent intent = new Intent(context, NoPermissionActivity.class);
        intent.putExtra(NO_TITLE, title);
        intent.putExtra(NO_TITLE_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(IncludedTitleBaseBinding binding) {
        // The watermark is attached only when a user is logged in; otherwise the screen shows
        // none.
        if (UserConfig.getInstance().getUser() != null)
            WatermarkBuilder.getInstance().setPrimaryText("ID:" + UserConfig.getInstance().getUser().getUserId()).
                    resetColor().setSmallTextSize().
                    attach(this);
        title = getIntent().getStringExtra(NO_TITLE);
        dataBean = (CommonJumpBean) getIntent().getSerializableExtra(NO_TITLE_BEAN);
        initTitleBar();
    }

    private void initTitleBar() {
        // Only an empty string, not null, falls back to the bean's category name; a null title
        // stays null.
        if (title!=null && title.equals("")){
            if (dataBean!=null && dataBean.getCategoryName()!=null){
                title = dataBean.getCategoryName();
            }
        }
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title)
                .setOnLeftClickListener(view -> {
                    finish();
                });
        // 等布局完成后按内容高度设置顶部留白
        mbind.noPermission.contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms after posting so the layout has been measured. With height still 0
                // this is the full content height: content 800 px gives height 800 and a top
                // padding of 400.
                height = mbind.noPermission.contentLayout.getHeight()-height/2;
                mbind.noPermission.contentLayout.setPadding(0,height/2,0,0);
            }
        },50);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Opens a private work chat with the fixed arguments -1, null and 10. The public (View)
     * signature is the form Android needs for a layout onClick attribute.
     */
    public void onClickCustomer(View view) {
        PrivateWorkChatActivity.startPrivateWorkChat(this,-1,null,10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_permission;
    }
}
