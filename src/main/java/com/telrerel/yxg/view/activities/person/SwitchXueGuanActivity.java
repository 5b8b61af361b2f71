/*
 * Lists the 学馆 the user can switch to and marks the current one. Tapping a different entry asks
 * for confirmation, then registers it for analytics and enters the main screen through UserConfig.
 * The list comes from AccountViewModel.fetchXueGuanList, which is given mbind.statusView.
 * lastSelectIndex remembers the current entry's position so that cancelling the dialog can restore
 * the selection. The title bar's right action opens BindXueGuanActivity.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.RecyclerStatusBindingBase;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.view.adapter.person.SwitchXueGuanAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import org.json.JSONObject;

/**
 * SwitchXueGuanActivity
 * describe 切换学馆
 */
public class SwitchXueGuanActivity extends BaseActivity<RecyclerStatusBindingBase> {


    private SwitchXueGuanAdapter adapter;
    private long exitTime;
    private AccountViewModel viewModel;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SwitchXueGuanActivity.class));
    }

    /**
     * Stays -1 until a list loads, and also whenever no entry's code matches the stored code.
     */
    private int lastSelectIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_xueguan;
    }

    @Override
    protected void initView(RecyclerStatusBindingBase binding) {
        setTitle("切换学馆");
        initTitleBar();
        initListView();
    }

    private void initListView() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchXueGuanAdapter();
        mbind.recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.fetchXueGuanList(mbind.statusView).observe(this, list -> {
            // Stops at the first entry whose code matches the stored one. For example, a match on
            // the third entry sets lastSelectIndex to 2 and marks only that bean.
            int i = 0;
            for (XueGuanBean.XueguanListBean bean : list) {
                if (bean.getXueguan_code().equals(UserConfig.getInstance().getXueGuanCode())) {
                    bean.setSelect(true);
                    lastSelectIndex = i;
                    break;
                }
                i++;
            }
            // The list is handed to the adapter only after the current entry has been marked.
            adapter.setNewData(list);
        });
        mbind.statusView.setOnRetryGetDataListener(() -> viewModel.fetchXueGuanList(mbind.statusView));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            XueGuanBean.XueguanListBean item = this.adapter.getItem(position);
            // Tapping the 学馆 already in use does nothing: no selection change, no dialog and no
            // tracking.
            if (!item.getXueguan_code().equals(UserConfig.getInstance().getXueGuanCode())) {
                // The selection moves before the dialog opens, and cancelling moves it back to
                // lastSelectIndex.
                this.adapter.selectItem(position);
                showSubmitDialog(item);
                SensorsTracker.getInstance().trackClickWithTitle(view, "切换学馆", item.getName());
            }
        });
    }

    private void showSubmitDialog(XueGuanBean.XueguanListBean bean) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_title_content, false)
                .show();
        // Taps outside the dialog do not close it, so it can only be left through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves the custom layout's own background as the only
        // one drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = dialog.getCustomView();
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        TextView btn_dialog_cancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView btn_dialog_confirm = view.findViewById(R.id.btn_dialog_confirm);
        tv_dialog_content.setText("是否要切换到" + bean.getName() +
                "？切换后则会进入该学馆页面");
        btn_dialog_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            adapter.selectItem(lastSelectIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Confirm does not dismiss the dialog here; the next step is left to saveXueGuanInfo and
        // enterMain.
        btn_dialog_confirm.setOnClickListener(v -> {
            saveXueGuanInfo(bean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void saveXueGuanInfo(XueGuanBean.XueguanListBean xueGuan) {
        // Dynamic super properties are fetched when events are tracked, so later events carry the
        // chosen xgCode and bizName "yxg". Any exception makes the callback return null instead.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    // Runs on every call of getDynamicSuperProperties, not just once at
                    // registration.
                    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                    JSONObject properties = new JSONObject();
                    properties.put("xgCode", xueGuan.getXueguan_code());
                    properties.put("bizName", "yxg");
                    return properties;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
        });

        // Passes the chosen bean and null as the third argument, then shows the success toast.
        UserConfig.getInstance().enterMain(this, xueGuan,null);
        ToastUtils.showCenterToast(getString(R.string.str_swith_success));
    }

    private void initTitleBar() {
        mbind.titleBar.setTitleText(getString(R.string.str_person_center_switch_xueguan))
                .setLeftIcon(R.mipmap.ic_back)
                .setRightText(getString(R.string.str_person_center_bind_xueguan))
                .setOnLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setOnRightClickListener(v -> {
                    SensorsTracker.getInstance().trackClickWithTitle(v, "切换学馆", "绑定学馆");
                    bindXueGuan();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        // Hands the configured bar to the base class after its listeners are set.
        setTitleBar(mbind.titleBar);
    }

    /**
     * bindXueGuan
     * describe 绑定学馆，进入绑定学馆页面
     */
    public void bindXueGuan() {
        startActivity(new Intent(this, BindXueGuanActivity.class));
    }

}
