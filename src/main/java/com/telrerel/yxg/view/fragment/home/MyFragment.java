/*
 * Runs the personal center screen, which shows the user profile, study history, function entries,
 * cache size and update check. initView creates the view models and cache folder handles, then
 * initLiveData attaches observers and starts the first loads, and initCallback registers the
 * avatar and scan result handlers. initData refreshes profile text from UserConfig on onResume,
 * and on onHiddenChanged when the fragment is a MainActivity tab. An avatar change runs from the
 * media chooser into uploadAvatar, then the Qiniu token observer, compression, the QNManager
 * upload and finally updateProfile. Logout and cache clearing both run from confirm dialogs.
 */
package com.telrerel.yxg.view.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.common.PhoneUtils;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.Flags;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentMyBase;
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.inbox2.InboxViewModel;
import com.telrerel.yxg.login.WxLoginViewModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.update.UpgradeViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.ModelBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.stock.QiniuToken;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.activities.person.DanmuDetailsActivity;
import com.telrerel.yxg.view.activities.person.DomainSwitchActivity;
import com.telrerel.yxg.view.activities.person.InviteXueGuanActivity;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.person.QrCodeResultActivity;
import com.telrerel.yxg.view.activities.person.RecentlyViewedActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.person.SwitchXueGuanActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.MyStudyHistoryAdapter;
import com.telrerel.yxg.view.adapter.video.StudyHistoryItemBuilder;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * description: 个人中心--我的界面
 */
@SensorsDataFragmentTitle(title = "")
public class MyFragment extends BaseFragment<FragmentMyBase> implements View.OnClickListener, GeneralDetailsCallback {

    public static final String images = "images";
    public static final String scene = "uicon";

    //是否开启UE调试
    private static boolean isOpenUETool;

    // 个人
    UserProfileViewModel personViewModel;
    /**
     * Replaced with a new adapter on every setData call; clickStudyHistory reads its item count to
     * decide whether the full history page is worth opening.
     */
    private MyStudyHistoryAdapter historyAdapter;

    private WxLoginViewModel wxViewModel;
    private UpgradeViewModel updateViewModel;

    /**
     * Written by the image result callback just before uploadAvatar is called, and read later by
     * the Qiniu token observer to compress the chosen picture, so the token must arrive after this
     * is set.
     */
    String photoPath;
    /**
     * Both keys start with the creation time in milliseconds, so each fragment instance registers
     * its own entries with ResultCallbackManager; they are registered in initCallback and
     * unregistered in onDestroyView.
     */
    private String imageCallBackKey = System.currentTimeMillis() + "MyFragment-update-avatar";
    private String scanCallBackKey = System.currentTimeMillis() + "MyFragment-scan";

    /**
     * Built directly with this fragment as its GeneralDetailsCallback, so article detail results
     * come back through onGeneralDetailsResut rather than through LiveData.
     */
    private ArticleDetailCallbackViewModel generalDetailsModel;

    // 推送
    private InboxViewModel pushModel;

    /**
     * The three cache folders, measured for the cache size label in initData and deleted in
     * clickCleanCache.
     */
    private File PDFfile;
    private File pictureFile;
    private File webFile;

    /**
     * The merged study history list that setData builds from the local database and the server
     * result and passes to the item builder.
     */
    private List<StudyHistoryDigest> mLocalData;

    /**
     * Order matters here: the view models must exist before initLiveData, because that method
     * registers observers on them and triggers the first network loads straight away.
     */
    @Override
    protected void initView(FragmentMyBase binding) {
        mbind.setFragment(this);
        initTitleBar();
        // With the flag on, the model container, extra entry and teacher entry start hidden;
        // initItemLayout may make the model container visible again once models arrive.
        if (Flags.enabled) {
            mbind.llModelContainer.setVisibility(View.GONE);
            mbind.extraEntryView.setVisibility(View.GONE);
            mbind.ivTeacherEntry.setVisibility(View.GONE);
        }
        // ViewModelProvider(this) scopes these view models to the fragment, so repeated get calls
        // return the same instances for this fragment.
        wxViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        updateViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);

        pushModel = new ViewModelProvider(this).get(InboxViewModel.class);

        // The null checks keep existing File objects when initView runs again on the same instance
        // after its view is recreated.
        if (PDFfile == null) {
            PDFfile = new File(FileExtensionUtil.PDF_PATH);
        }

        if (pictureFile == null) {
            pictureFile = new File(FileExtensionUtil.PICTURE_PATH);
        }

        if (webFile == null) {
            webFile = new File(FileExtensionUtil.WEB_PATH);
        }

        initUeTool();
        initLiveData();
        initCallback();

        //神策页面浏览统计
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    /**
     * 初始化UETool
     */
    private void initUeTool() {
        // isOpenUETool is static, so the switch keeps its state across fragment instances in the
        // same process; the listener only stores the new value and reports the click.
        mbind.switchUeTool.setChecked(isOpenUETool);
        mbind.switchUeTool.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isOpenUETool = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * Sets up a horizontal list of study history cards. Tapping a card asks generalDetailsModel
     * for the article detail using the current xueguan code, the card's category key and its
     * article id, and the result is delivered to onGeneralDetailsResut.
     */
    private void initStudyHistory() {
        historyAdapter = new MyStudyHistoryAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mbind.rvStudyHistory.setLayoutManager(layoutManager);
        mbind.rvStudyHistory.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are MultipleItemEntity objects produced by StudyHistoryItemBuilder, each
            // carrying its StudyHistoryDigest under ItemDataKey.OBJECT_DATA.
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            StudyHistoryDigest digest = (StudyHistoryDigest) entity.getField(ItemDataKey.OBJECT_DATA);
            SensorsTracker.getInstance().trackClickWithTitle(view, "", digest.getTitle());
            generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), digest.getCategory_key(), null, digest.getArticle_id());
        });

    }

    /**
     * Receives the detail loaded after a history card tap and hands it to JumpNavigator, which
     * opens the matching detail page.
     */
    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean des) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(this.getActivity(), des);
    }

    private void initCallback() {
        // The chosen image Uri shows in the avatar view at once, and its path is stored for the
        // later compression step. uploadAvatar then requests an upload token, and the upload
        // itself continues in the getQiniuToken observer.
        ResultCallbackManager.getInstance().register(imageCallBackKey, (ResultCallback<Uri>) extra -> {
            photoPath = extra.getPath();
            GlideUtils.loadPeopleCircleImage(getContext(), extra.getPath(), mbind.ivAvatar);
            personViewModel.uploadAvatar(getContext());
        });
        // A scan result is passed straight to QrCodeResultActivity, together with the same key so
        // that screen can report back through it.
        ResultCallbackManager.getInstance().register(scanCallBackKey, (ResultCallback<String>) extra -> QrCodeResultActivity.start(getActivity(), extra,scanCallBackKey));
    }

    /**
     * Each observer here is owned by this fragment's lifecycle. Loads may start before their
     * observer is attached, because LiveData hands its latest value to an observer once that
     * observer becomes active.
     */
    private void initLiveData() {

        pushModel.loginSessionLiveData.observe(MyFragment.this, loginSessionBean -> {

            // The home badge count decides the message dot: for example, a count of 3 shows it and
            // a count of 0 hides it.
            if (loginSessionBean.getBadgeHome() > 0) {
                mbind.titleBar.viewMsgDot.setVisibility(View.VISIBLE);

            } else {
                mbind.titleBar.viewMsgDot.setVisibility(View.GONE);

            }

        });

        //功能模块
        personViewModel.loadFunctionModels();
        // Any post on the shared new_message_event channel shows the dot without checking a count;
        // the next loadBadges result can hide it again.
        LiveDataStore.Holder2.instance.getOrCreate("new_message_event").observe(this, o -> mbind.titleBar.viewMsgDot.setVisibility(View.VISIBLE));


        personViewModel.modelList.observe(this, modelBeans -> {
            initItemLayout(modelBeans);
        });

        // Empty data means no newer version, so only a toast appears. Otherwise the update
        // dialog's confirm action asks the host activity to check the update permission, which
        // requires the host to be a PermissionCheckerActivity.
        updateViewModel.upgradeInfo.observe(this, versionResponse -> {
            if (versionResponse.getData() != null)
                UpdateUtil.showUpdateDialog(getContext(), versionResponse.getData(), () -> {
                    ((PermissionCheckerActivity) getActivity()).checkUpdatePermission();
                });
            else
                ToastUtils.showToast("已是最新版本");
        });


        personViewModel.getQiniuToken().observe(this, new Observer<QiniuToken>() {
            @Override
            public void onChanged(QiniuToken token) {
                // The result listener is set before any upload starts, so the QNManager callback
                // always reaches this fragment; onDestroyView removes it again.
                QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
                    @Override
                    public void succeed(String imgUrl, File file) {
                        // On success the loading dialog closes, and the new icon URL is written
                        // into the cached user and saved. updateProfile then sends the URL to the
                        // server, with null as its first argument.
                        LoadingDialog.dismiss();
                        LogUtils.log("" + imgUrl);
                        UserBean user = UserConfig.getInstance().getUser();
                        user.setIconUrl(imgUrl + "");
                        UserConfig.getInstance().saveUser(user);
                        ToastUtils.showToast(getResources().getString(R.string.str_change_head_success));
                        personViewModel.updateProfile(null, imgUrl + "", (AppCompatActivity) getActivity());
                    }

                    @Override
                    public void failed() {
                        LoadingDialog.dismiss();
                    }
                });
                // The upload runs only when the token, key and access URL are all non-empty;
                // otherwise the loading dialog is simply dismissed. If compression fails, the
                // original file is uploaded instead.
                if (!StringUtils.isEmpty(token.getUptoken()) && !StringUtils.isEmpty(token.getKey()) && !StringUtils.isEmpty(token.getAccessUrl())) {
                    ((PermissionCheckerActivity) getActivity()).compress(Uri.parse(photoPath), new PermissionCheckerActivity.CompressCallback() {
                        @Override
                        public void onCompressed(File compressFile) {
                            QNManager.getInstance().upLoad(compressFile.getPath(), token.getUptoken(), token.getKey(), token.getAccessUrl(), getContext());
                        }

                        @Override
                        public void onCompressFailed(File originFile) {
                            QNManager.getInstance().upLoad(originFile.getPath(), token.getUptoken(), token.getKey(), token.getAccessUrl(), getContext());
                        }
                    });
                } else {
                    LoadingDialog.dismiss();
                }
            }
        });
        // The response data is cast to a list of StudyHistoryDigest and merged with local records
        // in setData.
        personViewModel.getStudyHistory().observe(this, histories -> {
            //本地没有 服务器有的去服务器获取//如果是在其他手机也看过 需要排除那部分重复的课程
            setData((List<StudyHistoryDigest>) histories.getData());
        });
        // A new_study_event triggers the same reload with null arguments that the initial load
        // uses.
        LiveDataStore.Holder2.instance.getOrCreate("new_study_event").observe(this, o -> {
            personViewModel.loadStudyHistories(null, null);
        });
        personViewModel.loadStudyHistories(null, null);
        // All four title bar buttons are routed to onClick, which tells them apart by view id.
        mbind.titleBar.ivTitleBarLeft.setOnClickListener(this);
        mbind.titleBar.ivCustom.setOnClickListener(this);
        mbind.titleBar.ivMsg.setOnClickListener(this);
        mbind.titleBar.ivScan.setOnClickListener(this);
    }

    /**
     * Merges local and server study history. With a non-empty server list, local rows are pruned
     * through deleteList using the first server item's last_show_at, and the local list is read
     * again. If nothing local remains, the server list is used as is. Otherwise each server item
     * whose course code has no database row is appended. For example, if the local rows are A and
     * B and the server sends B and C, then B is found and skipped, C is appended, and the result
     * is A, B, C.
     */
    private void setData(List<StudyHistoryDigest> histories) {
        historyAdapter = new MyStudyHistoryAdapter();
        mLocalData = StudyHistoryDbManager.getAllStudyHistories();
        if (!StringUtils.isEmpty(histories)){
            StudyHistoryDbManager.deleteList(histories.get(0).getLast_show_at());
            mLocalData = StudyHistoryDbManager.getAllStudyHistories();
            if (StringUtils.isEmpty(mLocalData)) {
                mLocalData = histories;
            } else {
                for (StudyHistoryDigest item:histories) {
                    // The lookup queries the database by course code, not mLocalData, so
                    // duplicates are judged against stored rows only.
                    boolean flag = StudyHistoryDbManager.getDataByCourseCode(item.getCourse_code()) ==null;
                    if (flag){//本地没有该课程则添加
                        mLocalData.add(item);
                    }
                }
            }
        }
        // An empty merge shows the empty view and hides both the list and the more link. Otherwise
        // initStudyHistory attaches a fresh adapter, and the data set below goes into that
        // adapter.
        if (EmptyUtils.isEmpty(mLocalData)) {
            mbind.rvStudyHistory.setVisibility(View.GONE);
            mbind.studyHistoryEmpty.setVisibility(View.VISIBLE);
            mbind.studyHistoryMore.setVisibility(View.GONE);
        } else {
            initStudyHistory();
            mbind.rvStudyHistory.setVisibility(View.VISIBLE);
            mbind.studyHistoryEmpty.setVisibility(View.GONE);
            mbind.studyHistoryMore.setVisibility(View.VISIBLE);
        }
        // The builder turns the digest list into MultipleItemEntity items, which replace the
        // adapter's contents through setNewData.
        MultipleDataProvider provider = new StudyHistoryItemBuilder(false);
        provider.data = mLocalData;
        historyAdapter.setNewData(provider.build());
    }

    //设置模块布局
    private void initItemLayout(List<ModelBean> modelBeans) {
        // Only models with both a URL and a name get a row. The row is inflated with the root as a
        // layout parent but not attached, then added to llModelContainer, and tapping it opens
        // WebActivity with the model URL and name.
        for (int i = 0; i < modelBeans.size(); i++) {
            ModelBean model = modelBeans.get(i);
            if (!TextUtils.isEmpty(model.getUrl()) && !TextUtils.isEmpty(model.getItem_name())) {
                View personCertificationLayout = LayoutInflater.from(getActivity()).inflate(R.layout.person_h5_item_layout, (ViewGroup) mbind.getRoot(), false);
                ImageView personCertificationIcon = personCertificationLayout.findViewById(R.id.person_certification_icon);
                TextView modelDescription = personCertificationLayout.findViewById(R.id.model_description);
                GlideUtils.loadImageView(getContext(), model.getIcon(), personCertificationIcon, R.mipmap.ic_image_placeholder_round, R.mipmap.iv_personal_model_icon);
                modelDescription.setText(model.getItem_name());
                personCertificationLayout.setOnClickListener(view -> {
                    WebActivity.start((Activity) getContext(),
                            model.getUrl(),
                            model.getItem_name(), "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                mbind.llModelContainer.addView(personCertificationLayout);
            }
        }
        // With the flag on, ROLE_TG users always see the container, and other users see it only
        // when the model list is non-empty. The size check counts every model, including those
        // skipped above. With the flag off, the container is always shown.
        if (Flags.enabled) {
            if (UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
                mbind.llModelContainer.setVisibility(View.VISIBLE);
            } else {
                if (modelBeans.size() == 0) {
                    mbind.llModelContainer.setVisibility(View.GONE);
                } else {
                    mbind.llModelContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mbind.llModelContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes profile, badge and cache data each time the page resumes.
        initData();
    }

    /**
     * 数据请求
     */
    private void initData() {
        // Any exception from measuring the three folders and the Glide cache is caught and
        // printed, so the profile refresh below still runs.
        try {
            mbind.tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(getContext(), PDFfile, pictureFile, webFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The badge result reaches the loginSessionLiveData observer, which shows or hides the
        // message dot.
        pushModel.loadBadges();
        UserBean user = UserConfig.getInstance().getUser();
        // Without a user, the login screen is started and the rest is skipped, including the
        // check-update click handler.
        if (user==null){
            UserConfig.getInstance().startLogin(getActivity());
            return;
        }else {
            // An empty icon URL falls back to the default user logo.
            if (!EmptyUtils.isEmpty(user.getIconUrl())) {
                GlideUtils.loadPeopleCircleImage(getContext(), user.getIconUrl(), mbind.ivAvatar);
            } else {
                mbind.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
            }
            //学馆名称
            mbind.tvXueGuanNamePrefixed.setText(getString(R.string.str_person_center_xueguan_name_prefix) + UserConfig.getInstance().getXueGuanInfo().getName());
            //学馆名称
            mbind.tvXueGuanName.setText(UserConfig.getInstance().getXueGuanInfo().getName());
            // A nickname puts the nickname in the title and the user's name in tvName. Without
            // one, the title is cleared and tvName shows the no-name string.
            if (!EmptyUtils.isEmpty(user.getNickName())) {
                mbind.titleBar.tvTitle.setText(user.getNickName());
                mbind.tvName.setText(user.getName());
            } else {
                mbind.titleBar.tvTitle.setText("");
                mbind.tvName.setText(getResources().getString(R.string.str_no_name));
            }
            // The mobile number is shown masked through PhoneUtils.hideMobile; with no mobile,
            // tvMobile keeps whatever it showed before.
            if (!EmptyUtils.isEmpty(user.getMobile())) {
                mbind.tvMobile.setText(PhoneUtils.hideMobile(user.getMobile()));
            }
        }

        mbind.tvVersion.setText(String.format("", "1.4.18"));
        // A tap starts checkUpgrade, and its result arrives in the upgradeInfo observer set up in
        // initLiveData.
        mbind.layoutCheckUpdate.setOnClickListener(view -> {
            SensorsTracker.getInstance().trackClickWithTitle(view, "", "");
            updateViewModel.checkUpgrade();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 打开扫码
     */
    public void gotoScan() {
        ((PermissionCheckerActivity) getActivity()).startScanWithCheckPermissions((PermissionCheckerActivity) getActivity(), scanCallBackKey);
    }

    /**
     * Removes the QNManager listener and both result callback keys, so these singletons stop
     * referring to this fragment and its binding after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QNManager.getInstance().removeResultListener();
        ResultCallbackManager.getInstance().unregister(imageCallBackKey);
        ResultCallbackManager.getInstance().unregister(scanCallBackKey);
    }

    /**
     * 设置滑动状态栏
     */
    private void initTitleBar() {

        // The status bar placeholder takes the system status bar height, so the title bar sits
        // below it; the title text starts fully transparent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.statusBarView.getLayoutParams();
        int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        layoutParams.height = statusHeight;
        mbind.statusBarView.setLayoutParams(layoutParams);
        mbind.titleBar.tvTitle.setTextColor(Color.argb(0, 0x14, 0x1E, 0x33));


        //ROLE_TG 角色不显示
        boolean isTg = UserConfig.getRoleCode().equals("ROLE_TG");
        // ROLE_TG users see the teacher entries instead of the student entry.
        mbind.ivStudentEntry.setVisibility(isTg ? View.GONE : View.VISIBLE);
        mbind.llTeacherEntry.setVisibility(isTg ? View.VISIBLE : View.GONE);
        mbind.ivTeacherEntry.setVisibility(isTg ? View.VISIBLE : View.GONE);
        mbind.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The title bar fades in over a scroll distance of 1.5 times the title's bottom edge.
            // For example, with a bottom of 100 px the distance is 150, and scrollY 75 gives alpha
            // 75/150*255 = 127. Past that distance, the backgrounds become solid white and the
            // title takes its normal color.
            float location = mbind.titleBar.tvTitle.getBottom() * 1.5f;
            if (scrollY <= location) {
                int alpha = (int) (scrollY / location * 255);
                mbind.titleBar.rlTitleBar.setBackgroundColor(Color.argb(alpha, 0xff, 0xff, 0xff));
                mbind.statusBarView.setBackgroundColor(Color.argb(alpha, 0xff, 0xff, 0xff));
                mbind.titleBar.tvTitle.setTextColor(Color.argb(alpha, 0x14, 0x1E, 0x33));
            } else {
                mbind.titleBar.rlTitleBar.setBackgroundColor(Color.WHITE);
                mbind.statusBarView.setBackgroundColor(Color.WHITE);
                mbind.titleBar.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
            }
        });

        // The back arrow shows only inside PersonCenterActivity; as a MainActivity tab there is
        // nothing to go back to.
        if (getActivity() instanceof PersonCenterActivity) {
            mbind.titleBar.ivTitleBarLeft.setVisibility(View.VISIBLE);
        } else {
            mbind.titleBar.ivTitleBarLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录点击事件
     */
    public void clickExitLogin(View v) {
        // All logout work runs in onPrepare, and onFinish does nothing. Video screens are finished
        // and both local history databases are wiped before exit() tells the server.
        DialogUtils.showDefaultDialog(getContext(), getString(R.string.str_logout_tips), new TwoStepCallback() {
            @Override
            public void onPrepare() {
                //退出登录  需要销毁正在播放的页面实例
                ActivityStack.finishActivity(ProgramVideoActivity.class);//课程节目播放
                ActivityStack.finishActivity(TeacherVideoActivity.class);//老师视频
                //退出登录删除本地学习记录和本地最近查看
                RecentlyViewedDbManager.deleteAll();
                StudyHistoryDbManager.deleteAll();
                exit();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Registers dynamic super properties, so analytics events sent after this point carry these
     * fields. Each time the getter runs, it also tells the SDK to ignore MainActivity auto
     * tracking. It returns null if building the JSON throws.
     */
    private void exit() {
        //退出给神策上报前,给他注册不需要解析的页面
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                    JSONObject json = new JSONObject();
                    json.put("xgCode", "");
                    json.put("", "");
                    return json;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });


        // When the logout LiveData emits, the local user is cleared, the login screen opens and a
        // toast confirms. If the host is PersonCenterActivity it is also closed, because it would
        // otherwise show an empty profile.
        personViewModel.logout().observe(this, logout -> {
            UserConfig.getInstance().logout();
            UserConfig.getInstance().startLogin(getContext());
            ToastUtils.showToast(getString(R.string.str_logout_success));
            //退出登录后关闭个人中心
            if (getActivity() instanceof PersonCenterActivity) {
                getActivity().finish();
            }
        });


    }

    /**
     * 清除本地缓存信息
     */
    @SensorsDataTrackViewOnClick
    public void clickCleanCache(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Clears the Glide cache, then each cache folder that exists. Deleting the web folder also
        // clears the saved offline H5 record, so that record no longer points at removed files.
        DialogUtils.showDefaultDialog(getContext(), getString(R.string.str_clean_cache_tips), new TwoStepCallback() {
            @Override
            public void onPrepare() {
                //清除glide缓存
                GlideCacheUtil.getInstance().clearImageAllCache(getContext());

                //清除本地缓存PDF
                if (PDFfile != null) {
                    FileExtensionUtil.deleteFolder(PDFfile);
                }

                //清除本地缓存图片
                if (pictureFile != null) {
                    FileExtensionUtil.deleteFolder(pictureFile);
                }

                //清除本地缓存H5
                if (webFile != null) {
                    FileExtensionUtil.deleteFolder(webFile);
                    AppSettings.saveOfflineH5((LocalH5Entity) null);
                }

                mbind.tvCacheSize.setText("");
                ToastUtils.showToast("");
            }

            @Override
            public void onFinish() {
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 进入设置页点击事件
     */
    @SensorsDataTrackViewOnClick
    public void clickSetting(View v) {
        // Opens the settings page; like the other click handlers, it reports the click to
        // analytics afterwards.
        startActivity(new Intent(getActivity(), SettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 进入修改昵称点击事件
     */
    @SensorsDataTrackViewOnClick
    public void clickUpdataName(View v) {
        // ROLE_TG users cannot rename, but the click is still tracked for them.
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        //ROLE_TG 角色禁止点击
        if (!UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
            startActivity(new Intent(getContext(), ChangeNameActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 修改头像点击事件
     */
    @SensorsDataTrackViewOnClick
    public void clickChangeAvatar(View v) {
        // The media chooser is opened through the host activity with imageCallBackKey, so the
        // chosen image returns to the handler registered in initCallback. ROLE_TG users are
        // blocked.
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        //ROLE_TG 角色禁止点击
        if (!UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
            ((PermissionCheckerActivity) getActivity()).openMediaChooserWithPermission(imageCallBackKey);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 进入学习历史页
     */
    @SensorsDataTrackViewOnClick
    public void clickStudyHistory(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // The full history page opens only when the adapter has items; the null check covers a tap
        // before setData has run.
        if (historyAdapter != null && historyAdapter.getItemCount()!=0){
            startActivity(new Intent(getContext(), StudyHistoryActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 环境切换页面
     */
    @SensorsDataTrackViewOnClick
    public void clickDomainSwitch(View v) {
        // Opens the environment switch page.
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        startActivity(new Intent(getContext(), DomainSwitchActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 弹幕详情页面
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyBarrage(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Opens the barrage details page through its static starter.
        DanmuDetailsActivity.startDanmuDetailsActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 评论详情页面
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyComment(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Opens the user's comment list through its static starter.
        MyCommentsActivity.startMyCommentsActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 我的收藏详情页面
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyCollection(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Opens the collection page.
        startActivity(new Intent(getContext(), MyCollectionActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 最近查看页面
     */
    @SensorsDataTrackViewOnClick
    public void onClickMySee(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Opens the recently viewed page.
        startActivity(new Intent(getContext(), RecentlyViewedActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 切换学馆
     */
    @SensorsDataTrackViewOnClick
    public void onClickSwitchXueGuan(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
        // Opens the xueguan switch page.
        SwitchXueGuanActivity.start(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 邀请绑定学馆
     */
    @SensorsDataTrackViewOnClick
    public void onClickInviteXueGuan(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "", "邀请绑定学馆");
        // Opens the page for inviting a xueguan binding.
        InviteXueGuanActivity.start(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a tab fragment does not call onResume, so when this becomes a visible
        // MainActivity tab the data is refreshed and the screen view is tracked here.
        if (getActivity() instanceof MainActivity && !hidden) {
            initData();
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four title bar buttons registered in initLiveData; any other id falls
        // through to default.
        switch (v.getId()) {
            case R.id.iv_titleBar_left:
                //关闭页面
                getActivity().finish();
                break;
            case R.id.iv_msg:
                SensorsTracker.getInstance().trackClickWithTitle(v, "", "");
                //跳转消息页面
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_scan:
                //跳转扫描页面
                gotoScan();
                break;
            case R.id.iv_custom:
                // A logged-in user gets the private work chat; anyone else is sent to
                // LoginActivity.
                if (UserConfig.getInstance().isLoggedIn())
                    PrivateWorkChatActivity.startPrivateWorkChat(getActivity(),
                            -1, null, 10);
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            default:
                break;
        }
        // Runs after every branch, so each title bar tap is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; its binding is the FragmentMyBase passed to initView.
        return R.layout.fragment_person_center;
    }

    @Override
    public void lazyload() {

    }
}
