package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.data.MedalInfoView;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.form.OnOffMedalForm;
import com.telrerel.yxg.view.dialog.MedalDetailDialog;

/**
 * Wears or takes off a medal (佩戴 / 取消佩戴) and tells the screen.
 */
public class OnOffMedalInfoPresenter {

    private final MedalInfoView view;

    public OnOffMedalInfoPresenter(MedalInfoView view) {
        this.view = view;
    }

    /**
     * Switches the wear state of medalId: a worn medal is taken off, any other is worn. The
     * returned worn medal is stored for the live chat and passed to view.getOnOffMedalInfo.
     *
     * @param position position of the medal in its list (kept for the callers' signature)
     */
    public void onOffMedal(int position, int medalId, LifecycleOwner owner, final MedalListRespBean bean,
                           final MedalDetailDialog dialog) {
        OnOffMedalForm form = new OnOffMedalForm();
        form.setMedalId(medalId);
        form.setFlag(bean != null && bean.getIfWearing() == 1 ? 0 : 1);
        form.setXgCode(UserConfig.getXueGuanCode());
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/medal/wear";
        builder.lifecycleOwner = owner;
        builder.errorCallback = (code, msg) -> ToastUtils.showToast(msg);
        builder.body(form, "application/json")
                .build()
                .post()
                .execute(new SuccessCallback<Result<MedalBean>>() {
                    @Override
                    public void success(Result<MedalBean> result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != 0) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        MedalBean medal = result.getData();
                        if (medal != null) {
                            UserManager.getInstance().saveMedalBean(medal);
                        }
                        if (view != null) {
                            view.getOnOffMedalInfo(bean, medal, dialog);
                        }
                    }
                });
    }
}
