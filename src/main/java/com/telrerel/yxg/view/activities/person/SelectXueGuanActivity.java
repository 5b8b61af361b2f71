/*
 * Picks the XueGuan the logged-in user works under, in one of two modes chosen by Flags.enabled.
 * When it is enabled, the single XueGuan info is fetched and used directly. Otherwise a splash
 * logo shows for 1500 ms while the list loads; the entry is chosen automatically when there is
 * only one, or when the locally saved one is in the list, and otherwise the user taps one. Every
 * choice goes through saveXueGuanInfo, which loads the category config; its observer applies
 * FeatureSwitch, pushes the login session, may open the password change screen, saves the choice
 * and closes the screen.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.Flags;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.SelectXueGuanBinding;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.person.SelectXueGuanAdapter;
import com.telrerel.yxg.viewmodel.access.AccessCategoryViewModel;
import com.telrerel.yxg.account.AccountViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * 选择学管 界面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class SelectXueGuanActivity extends BaseActivity<SelectXueGuanBinding> {

    /**
     * 退出 时间
     */
    private long exitTime;

    private SelectXueGuanAdapter adapter;
    private AccountViewModel viewModel;
    /**
     * Acts as a two-party latch between the splash timer and the config observer: whichever
     * finishes first sets it to true, and the second one calls finish(). Without a splash logo it
     * is set to true at once, so only the config load remains.
     */
    private volatile boolean isFinish;
    //选中的学管

    private XueGuanBean.XueguanListBean item;
    private AccessCategoryViewModel examineConfigViewModel;


    public static void start(Context context) {
        Intent intent = new Intent(context, SelectXueGuanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {//去掉默认的activity跳转动画
        // Clearing the pending transition before super.onCreate removes the default enter
        // animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(SelectXueGuanBinding binding) {//控件初始化
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        if (Flags.enabled) {
            mbind.splashLayout.setVisibility(View.GONE);
            mbind.statusView.showLoading();
            viewModel.XueGuanInfo(mbind.statusView).observe(this, xueGuanInfoBean -> {
                // An empty code is replaced with "yxg_zms" so that the saved entry has a code.
                if (TextUtils.isEmpty(xueGuanInfoBean.getXueguan_code())) {
                    xueGuanInfoBean.setXueguan_code("yxg_zms");
                }
                saveXueGuanInfo(xueGuanInfoBean);

            });

        } else {
            if (UserConfig.getInstance().getXueGuanInfo() != null && !TextUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getStart_page_logo())) {
                GlideUtils.loadImageView(this, UserConfig.getInstance().getXueGuanInfo().getStart_page_logo(), mbind.ivLogo, 0);
                // After 1500 ms the splash is hidden, and the screen closes only if the config has
                // already been applied.
                AppContext.getMainHandler().postDelayed(() -> {
                    mbind.splashLayout.setVisibility(View.GONE);
                    if (isFinish) {
                        finish();
                    } else {
                        isFinish = true;
                    }
                }, 1500);

            } else {
                mbind.splashLayout.setVisibility(View.GONE);
                isFinish = true;
            }

            mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SelectXueGuanAdapter();
            mbind.recyclerView.setAdapter(adapter);

            viewModel.fetchXueGuanList(mbind.statusView).observe(this, xueguanObserver);

            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // This local item shadows the field; saveXueGuanInfo stores it in the field.
                XueGuanBean.XueguanListBean item = adapter.getItem(position);
                setSingleChoice(position);
                saveXueGuanInfo(item);
            });

        }

        // A retry repeats the fetch for the current mode; saveXueGuanInfo later replaces this
        // listener with a category reload.
        mbind.statusView.setOnRetryGetDataListener(() -> {
            if (Flags.enabled) {
                viewModel.XueGuanInfo(mbind.statusView);
                return;
            }
            viewModel.fetchXueGuanList(mbind.statusView).observe(SelectXueGuanActivity.this, xueguanObserver);

        });
    }


    Observer<List<XueGuanBean.XueguanListBean>> xueguanObserver = xueguanList -> setXueGuanListData(xueguanList);

    /**
     * 保存学管信息
     *
     * @param xueGuanBean 选中的学管
     */
    private void saveXueGuanInfo(XueGuanBean.XueguanListBean xueGuanBean) {
        // The item is kept so the config observer can save it once the config has loaded.
        item = xueGuanBean;

        //加载依赖配置
        examineConfigViewModel = new ViewModelProvider(this).get(AccessCategoryViewModel.class);
        // LiveData ignores a repeated registration of the same observer by the same owner, so
        // choosing again does not stack observers.
        examineConfigViewModel.categories.observe(this, examineConfigBeanObserver);

        //设置错误重试回调
        mbind.statusView.setOnRetryGetDataListener(() -> examineConfigViewModel.loadCategories(mbind.statusView));
        //请求
        examineConfigViewModel.loadCategories(mbind.statusView);

    }


    Observer<List<String>> examineConfigBeanObserver = config -> {
        // The switches are reset before the new names are set, so names from an earlier load do
        // not remain.
        FeatureSwitch.reset();
        FeatureSwitch.setEnabledNames(config);
        viewModel.getLoginSession().setValue(UserConfig.getInstance().getLoginSession());
        // action 为 2 时需修改登录密码
        if (UserConfig.getInstance().getLoginSession().getAction() == 2) {
            UpdataLoginPwdActivity.start(this, UserConfig.getInstance().tempText1, UserConfig.getInstance().tempText2, UserConfig.getInstance().tempText3, 3);

        }
        // There is no splash in this mode, so nothing else needs to finish before closing.
        if (Flags.enabled){
            finish();
        } else {
            if (isFinish) {
                finish();
            } else {
                isFinish = true;
            }
        }
        // finish() does not stop this block, so the choice is still saved after it is called.
        UserConfig.getInstance().saveXueGuan(item);
    };


    /**
     * 设置学管列表数据
     *
     * @param dataList 学管列表
     */
    private void setXueGuanListData(List<XueGuanBean.XueguanListBean> dataList) {

        // Without a login session no choice can be made, so the user is logged out and sent to the
        // login screen.
        if (StringUtils2.isEmpty(UserConfig.getInstance().getLoginSession())) {
            UserConfig.getInstance().logout();
            //跳转到登录页
            UserConfig.getInstance().startLogin(this);
            finish();
            return;
        }

        //多个学管且无需修改密码时，由用户选择
        if (dataList.size() != 1 &&
                UserConfig.getInstance().getLoginSession().getAction() != 2) {

            //本地已保存的学管在列表中时直接使用
            if (UserConfig.getInstance().getXueGuanInfo() != null) {
                for (XueGuanBean.XueguanListBean listBean : dataList) {
                    if (listBean.getXueguan_code().equals(UserConfig.getInstance().getXueGuanInfo().getXueguan_code())) {
                        saveXueGuanInfo(listBean);
                        return;
                    }
                }
            }

            mbind.selectTitleView.setVisibility(View.VISIBLE);
            mbind.selectTipView.setVisibility(View.VISIBLE);
            adapter.setNewData(dataList);
            return;
        } else {
            saveXueGuanInfo(dataList.get(0));
        }
    }


    /**
     * 设置选中状态
     *
     * @param position - 选中下标
     */
    private void setSingleChoice(int position) {
        // Only the tapped position is marked as selected, and every row is refreshed so the
        // previous mark is cleared.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * 退出APP
     */
    private void exitApp() {
        // exitTime starts at 0, so the first press shows the toast; a second press within 2000 ms
        // exits the app. For example, presses at t and t+1500 ms exit, while presses at t and
        // t+2500 ms show the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToast(getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.exitApp();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_xueguan;
    }
}
