/*
 * Keeps the profile screen's state in LiveData fields and fills them from network requests built
 * with RequestBuilder. Each load method sets a URL, an optional JSON body or form parameters, and
 * callbacks, then runs GET or POST. On success it writes into one field, either inline or through
 * a small callback class that holds a reference back to this view model. Several fields are
 * written only if they are already non-null, so a screen must assign them or call the matching
 * getter before the request it waits for. logout differs by returning a new LiveData for each
 * call.
 */
package com.telrerel.yxg.sms;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BindXueGuanBean;
import com.telrerel.yxg.module.bean.ChangeNickNameLimitBean;
import com.telrerel.yxg.module.bean.InviteXueGuanBean;
import com.telrerel.yxg.module.bean.ModelBean;
import com.telrerel.yxg.module.bean.QiniuTokenRequest;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.stock.QiniuToken;
import com.telrerel.yxg.module.form.ChangePersonInfoForm;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 用户个人信息ViewModel
 */
public class UserProfileViewModel extends ViewModel {
    /**
     * userInfo, recentlyViewed, passwordSet and bindResult start null and are never created in
     * this class. modelList and inviteResult exist from construction. studyHistory, nickNameLimit
     * and qiniuToken are created by their getters.
     */
    public MutableLiveData<UserBean> userInfo;
    /**
     * Holds the whole Result wrapper rather than only its payload, as recentlyViewed does too.
     */
    private MutableLiveData<Result<List<StudyHistoryDigest>>> studyHistory;
    public MutableLiveData<Result<List<RecentlyViewedDigest>>> recentlyViewed;

    public MutableLiveData<List<ModelBean>> modelList = new MutableLiveData<>();
    private MutableLiveData<ChangeNickNameLimitBean> nickNameLimit;
    public MutableLiveData<Boolean> passwordSet;
    public MutableLiveData<QiniuToken> qiniuToken;
    public MutableLiveData<BindXueGuanBean> bindResult;
    public MutableLiveData<InviteXueGuanBean> inviteResult = new MutableLiveData<>();

    /**
     * Sends the new nickname and avatar URL as JSON. A server error shows its message in a dialog
     * on the given activity. The returned user is published only if userInfo was assigned before
     * the call.
     */
    public final void updateProfile(String nickName, String imgUrl, final AppCompatActivity activity) {
        final ChangePersonInfoForm personInfoForm = new ChangePersonInfoForm();
        personInfoForm.setNickname(nickName);
        personInfoForm.setIconurl(imgUrl);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/person/info";
        builder.errorCallback = (code, msg) -> {
            DialogUtils.showDialog(activity, msg, "我知道了", null);
        };
        // The same activity serves as the request's lifecycle owner and as the host of the error
        // dialog.
        builder.lifecycleOwner = activity;
        builder.body(personInfoForm, "application/json")
                .build()
                .post()
                .execute(new SuccessCallback<Result<UserBean>>() { public void success(Result<UserBean> result) {
                    if (userInfo != null) {
                        userInfo.setValue(result.getData());
                    }
                }});
    }

    /**
     * Created on the first call and reused afterwards, so an observer and NickNameLimitCallback
     * get the same instance in either call order.
     */
    public final MutableLiveData<ChangeNickNameLimitBean> getNickNameLimit() {
        if (nickNameLimit == null) {
            nickNameLimit = new MutableLiveData<>();
        }
        return nickNameLimit;
    }

    /**
     * Asks how often the nickname may still be changed; the limit goes to getNickNameLimit()
     * through NickNameLimitCallback.
     */
    public final void requestNickNameLimit() {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/person/nickname/limit";
        // The wrapper below delegates here, which keeps the publishing logic in
        // NickNameLimitCallback.
        final NickNameLimitCallback callback = new NickNameLimitCallback(this);
        // The typed callback makes the body parse into a Result before the callback reads it.
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<ChangeNickNameLimitBean>>() {
                    @Override
                    public void success(Result<ChangeNickNameLimitBean> result) {
                        callback.success(result);
                    }
                });
    }

    /**
     * Returns a read-only view. loadStudyHistories publishes only after this getter has created
     * the field, so call it before loading.
     */
    public final LiveData<Result<List<StudyHistoryDigest>>> getStudyHistory() {
        if (studyHistory == null) {
            studyHistory = new MutableLiveData<>();
        }
        return studyHistory;
    }

    /**
     * Created lazily. uploadAvatar calls this so that AvatarUploadResultCallback can write the
     * field without a null check.
     */
    public final MutableLiveData<QiniuToken> getQiniuToken() {
        if (qiniuToken == null) {
            qiniuToken = new MutableLiveData<>();
        }
        return qiniuToken;
    }

    /**
     * 上传头像：显示加载框并申请头像的七牛上传凭证，凭证发布到 getQiniuToken()，由观察者上传图片并关闭加载框。
     */
    public final void uploadAvatar(Context context) {
        LoadingDialog.show(context);
        // Called only for its side effect of creating qiniuToken before the response can arrive.
        getQiniuToken();
        QiniuTokenRequest request = new QiniuTokenRequest();
        request.setImage(true);
        request.setScene("avatar");
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/integration/qiniu/uptoken";
        // Failure closes the dialog here because no token is published in that case to reach the
        // observer.
        builder.failureCallback = throwable -> LoadingDialog.dismiss();
        builder.body(request, "application/json")
                .build()
                .post()
                .execute(new AvatarUploadResultCallback(this));
    }

    /**
     * 获取“我的”页面的功能模块列表，结果发布到 modelList；失败时不做处理。
     */
    public final void loadFunctionModels() {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/person/functions";
        // AvatarUploadCallback ignores the error, so after a failure modelList keeps its last
        // value.
        builder.failureCallback = new AvatarUploadCallback(this);
        builder.build()
                .get()
                .execute(new UserFunctionsCallback(this));
    }

    /**
     * Asks for the study history of the xueguan code stored in UserConfig. The whole Result is
     * published to studyHistory, but only if getStudyHistory() has created it. The refresh layout
     * is touched only on failure.
     */
    public final void loadStudyHistories(NetStateView loadingView, SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/course/histories";
        // addFormParam returns the builder that receives the remaining settings, so those settings
        // are made on paramBuilder.
        RequestBuilder paramBuilder = builder.addFormParam("xueguan_code",
                UserConfig.getInstance().getXueGuanCode());
        paramBuilder.loadingView = loadingView;
        paramBuilder.failureCallback = (t) -> {
            if (refreshLayout != null) {
                // Each animation is finished only if it is running, and a null layout skips both
                // checks.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        paramBuilder.build()
                .get()
                .execute(new SuccessCallback<Result<List<StudyHistoryDigest>>>() { public void success(Result<List<StudyHistoryDigest>> result) {
                    if (studyHistory != null) {
                        studyHistory.setValue(result);
                    }
                }});
    }

    /**
     * Posts an empty BaseApiForm and returns a LiveData made for this call. Only the returned
     * instance receives the response, so the caller must observe it.
     */
    public final LiveData<Result> logout() {
        MutableLiveData<Result> liveData = new MutableLiveData<>();
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/session/out";
        builder.body(new BaseApiForm(), "application/json")
                .build()
                .post()
                .execute(new SuccessCallback<Result<Object>>() { public void success(Result<Object> data) {
                    Result result = (Result) data;
                    liveData.setValue(result);
                }});
        return liveData;
    }

    /**
     * Loads one page of ten recently viewed articles for the xueguan code in UserConfig. page is
     * sent as index, so page 3 asks for index=3 with page_size=10.
     */
    public final void loadArticleHistories(int page, LifecycleOwner lifecycleOwner, SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/article/histories";
        RequestBuilder paramBuilder = builder.addFormParam("xueguan_code",
                        UserConfig.getInstance().getXueGuanCode())
                .addFormParam("index", page)
                .addFormParam("page_size", 10);
        paramBuilder.lifecycleOwner = lifecycleOwner;
        paramBuilder.failureCallback = (t) -> {
            if (recentlyViewed != null) {
                // On failure an empty Result is published, so observers still get a value for this
                // request. As on success, this needs recentlyViewed to be assigned first.
                recentlyViewed.setValue(new Result<>());
            }
            if (refreshLayout != null) {
                if (refreshLayout.isLoading()) {
                    // These are the same running checks as in loadStudyHistories, and a null
                    // layout is allowed.
                    refreshLayout.finishLoadmore();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        paramBuilder.build()
                .get()
                .execute(new SuccessCallback<Result<List<RecentlyViewedDigest>>>() { public void success(Result<List<RecentlyViewedDigest>> result) {
                    if (recentlyViewed != null) {
                        recentlyViewed.setValue(result);
                    }
                }});
    }
}
