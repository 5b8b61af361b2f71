/*
 * Binds the current user to a learning hall by invite code. The bind button posts the trimmed
 * code, and BindResultCallback wraps the view model. The outcome is observed through
 * viewModel.bindResult. A non-null result is turned into a list bean, a new session id is saved
 * and the main screen is entered. A null result shows an error toast.
 */
package com.telrerel.yxg.view.activities.person;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.SearchTitleBarBinding;
import com.telrerel.yxg.module.bean.BindXueGuanBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.sms.BindResultCallback;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.UUID;

/**
 * 绑定学馆
 */
public class BindXueGuanActivity extends BaseActivity<SearchTitleBarBinding> {

    private UserProfileViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_xueguan;
    }

    @Override
    protected void initView(SearchTitleBarBinding binding) {
        setTitle("绑定学馆");
        initTitleBar();
        initData();
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        // bindResult is created if the view model lacks it, so observe never gets null. An
        // existing one survives configuration changes and is reused.
        if (viewModel.bindResult == null) {
            viewModel.bindResult = new MutableLiveData<>();
        }
        viewModel.bindResult.observe(this, bindResultBean -> {
            if (bindResultBean != null) {
                // Copies name, code and both tab lists into the XueguanListBean shape that
                // enterMain takes.
                XueGuanBean.XueguanListBean xueguanListBean = new XueGuanBean.XueguanListBean();
                xueguanListBean.setName(bindResultBean.getXueguanName());
                xueguanListBean.setXueguan_code(bindResultBean.getXueguanCode());
                xueguanListBean.setCollection_tab_list(bindResultBean.getCollection_tab_list());
                xueguanListBean.setIndex_tab_list(bindResultBean.getIndex_tab_list());

                // New session id: a random UUID with its hyphens removed, leaving 32 hex
                // characters.
                UserConfig.getInstance().saveSessionId(UUID.randomUUID().toString().replace("-", ""));

                // 更新ui
                UserConfig.getInstance().enterMain(BindXueGuanActivity.this,xueguanListBean,null);
                ToastUtils.showCenterToast(getString(R.string.str_bind_xueguan_success));
            } else {
                ToastUtils.showCenterToast(getString(R.string.str_bind_xueguan_error));
            }
        });
        mbind.btnBind.setOnClickListener(v -> {
            // Blank or whitespace-only input shows a tip and sends no request.
            if (StringUtils2.isEmpty(mbind.etInviteCode.getText().toString().trim())) {
                ToastUtils.showCenterToast(getString(R.string.str_invite_code_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsTracker.getInstance().trackClickWithTitle(v, "绑定学馆", "确定绑定");
            //绑定
            UserProfileViewModel userProfileViewModel = viewModel;
            String regCode = mbind.etInviteCode.getText().toString().trim();
            RequestBuilder builder = new RequestBuilder();
            // The {regCode} placeholder is filled by addPathParam with the trimmed code.
            builder.url = "/api/v2/uc/promote/regCode/{regCode}";
            builder.addPathParam("regCode", regCode).build().post()
                    .enqueue(new BindResultCallback(userProfileViewModel));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initTitleBar() {
        // Registers the title bar with the base activity before it is configured.
        setTitleBar(mbind.titleBar);
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_person_center_bind_xueguan))
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }
}
