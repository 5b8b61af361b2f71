/*
 * Hosts the app's bottom-tab shell, and uses the signed-in state to decide what loads. At creation
 * it registers the network receiver, routes to a session fetch, login or one-tap verification,
 * builds the nav graph and registers analytics. It then observes the user LiveData. Each emission
 * finishes other activities, loads first-page data, sets up push handling, and checks for
 * upgrades, emoji images and offline H5 packages. Arrival of the discovery columns filters tabs,
 * builds the bottom bar and starts badge refreshes. Push observers and the network receiver are
 * removed in onDestroy.
 */
package com.telrerel.yxg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.app.NavConfig;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.lib_common.ui.navigator.NavGraphBuilder;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.context.ContextHolder;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.net.NetStateChangeReceiver;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.InboxMessageHandler;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.MainBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.discovery.DiscoveryColumnsViewModel;
import com.telrerel.yxg.inbox2.InboxViewModel;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.finance.HkTimeQuoteRepository;
import com.telrerel.yxg.chart.data.ZyIndicatorRepository;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.telrerel.yxg.viewmodel.update.UpgradeViewModel;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.LocalEmojiBean;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.OfflineH5Bean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.receiver.PushReceiverManager;
import com.telrerel.yxg.utils.DownLocalH5Manager;
import com.telrerel.yxg.utils.DownLocalEmoJiManager;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.market.ParamMaps;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.utils.topic.NoticeMsgDispatchUtils;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.web.WebActivity;
import com.mob.secverify.SecVerify;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * Bottom-navigation host that also receives general-details callbacks. Auto page-view tracking is
 * suppressed, and tab taps are tracked by hand in onNavigationItemSelected.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class MainActivity extends PermissionCheckerActivity<MainBinding>
    implements BottomNavigationView.OnNavigationItemSelectedListener, GeneralDetailsCallback {

  /**
   * Static, so it is shared by every instance. It stays false until discovery columns first
   * arrive, and until then onResume skips badge refreshes.
   */
  private static boolean isUpdateRedNum = false;
  private NavController navController;
  /**
   * Time of the last accepted tab selection, used to drop taps that come within 200 ms of it.
   */
  private long selectTabTime = 0;
  private AppBottomBar navView;
  private DiscoveryColumnsViewModel findViewModel;
  private TopicCircleViewModel allTopicCircleModel;

  private AccountViewModel loginViewModel;

  /**
   * Set from the user's role code in getAllTopicShareList; either flag being true triggers loading
   * the share list.
   */
  private boolean isROLE_TG;
  private boolean isROLE_TGA;

  private InboxViewModel pushModel;
  private ArticleDetailCallbackViewModel generalDetailsModel;
  private InboxReadViewModel userFlagModel;
  /**
   * Push observers are kept in fields so onDestroy can detach the observeForever one by reference.
   */
  private Observer<Integer> clickObserver;
  private Observer<Integer> showObserver;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so views inflated by the base class pick it up.
    setTheme(R.style.AppTheme);
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      super.onCreate(savedInstanceState);
      return;
    }
    super.onCreate(savedInstanceState);
  }

  /**
   * The order matters. launchLogic creates loginViewModel and updateViewModel, which the user
   * observer in initViewModel later uses. initNav must set navController before the columns
   * observer calls initBottomTab.
   */
  @Override protected void initView(MainBinding binding) {
    NetStateChangeReceiver.register(this);
    AppContext.setCurrentActivity(this);
    launchLogic();
    overridePendingTransition(0, 0);
    initNav();
    initSensor();
    initViewModel();
  }

  /**
   * findObserver is a field initializer, so it is already non-null when it is attached here.
   */
  private void initViewModel() {
    allTopicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);
    findViewModel = new ViewModelProvider(this).get(DiscoveryColumnsViewModel.class);
    findViewModel.columns.observe(this, findObserver);
    pushModel = new ViewModelProvider(this).get(InboxViewModel.class);
    generalDetailsModel = new ArticleDetailCallbackViewModel(this);
    userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);

    // 重置缓存
    AppSettings.saveShareList((TopicCircleShareListBean) null);
    // The observer runs on every emission, so each later user change repeats the whole login-time
    // setup.
    UserConfig.getInstance().userLiveData.observe(this, s -> {
      //登录成功finish掉之前所有Activity
      ActivityStack.finishOthers(MainActivity.class);
      //结束授权页
      SecVerify.finishOAuthPage();

      //绑定xg账号
      PushReceiverManager.getInstance().bindAccount();
      // 首次加载
      getData();

      registerXg(UserConfig.getInstance().getUser());
      initPush();
      initUpdateDialog();
      checkEmoJiData();
      checkH5Update();
    });
  }

  /**
   * Diff against stored state, keyed by bean key. Example: stored key "a" v1 downloaded, fetched
   * "a" v2 plus new key "b" gives "a" updated to v2 and re-downloaded, and "b" appended and
   * downloaded.
   */
  private void checkH5Update() {
    updateViewModel.fetchH5Resource().observe(this, localH5Entity -> {
      List<OfflineH5Bean> list = localH5Entity.getData();
      LocalH5Entity oldH5 = AppSettings.getOfflineH5();
      // With nothing stored, every bean that has both source and key is downloaded, then the whole
      // fetched entity is saved.
      if (oldH5 == null) {
        for (OfflineH5Bean bean : list) {
          if (bean.getSource() != null && bean.getKey() != null) {
            DownLocalH5Manager.getInstance().downLoad(bean.getSource(), bean.getKey(), bean.getMd5());
          }
        }
        AppSettings.saveOfflineH5(localH5Entity);
      } else {
        for (int i = 0; i < list.size(); i++) {
          OfflineH5Bean bean = list.get(i);
          boolean isSame = false;
          for (OfflineH5Bean oldBean : oldH5.getData()) {
            // Stored beans must have non-null key and version, since equals is called on them.
            if (!oldBean.getKey().equals(bean.getKey())) {
              continue;
            }
            // Skipped only when the version matches and the earlier download finished. A
            // same-version bean still marked not-downloaded is fetched again.
            if (oldBean.getVersion().equals(bean.getVersion()) && oldBean.isDownLoad()) {
              isSame = true;
              break;
            }
            oldBean.setVersion(bean.getVersion());
            oldBean.setUrl(bean.getUrl());
            oldBean.setSource(bean.getSource());
            // The bean is marked undownloaded and saved before the download starts, so an
            // interrupted download is retried on the next check.
            oldBean.setDownLoad(false);
            oldBean.setAllow(bean.isAllow());
            AppSettings.saveOfflineH5(oldH5);
            DownLocalH5Manager.getInstance().downLoad(bean.getSource(), bean.getKey(), bean.getMd5());
            isSame = true;
            break;
          }
          //本地没有该key，则新增并下载
          if (!isSame) {
            oldH5.getData().add(bean);
            AppSettings.saveOfflineH5(oldH5);
            DownLocalH5Manager.getInstance().downLoad(bean.getSource(), bean.getKey(), bean.getMd5());
          }
        }
      }
    });
  }

  private void checkEmoJiData() {
    // All comparison and download work runs on the executor thread, off the LiveData callback.
    updateViewModel.fetchLocalEmoji().observe(this, localEmojiEntity -> ExecutorHolder.getInstance().execute(() -> {
      if (!StringUtils.isEmpty(localEmojiEntity.getData())) {
        LocalEmojiEntity emojiData = UserConfig.getInstance().getEmojiData();
        // 如果请求回来的数据，本地没有保存过
        if (emojiData == null) {
          // 直接保存到了本地
          UserConfig.getInstance().saveEmojiData(localEmojiEntity);
          // 遍历数据下载到本地
          for (LocalEmojiBean localEmoji : localEmojiEntity.getData()) {
            if (StringUtils.isEmpty(localEmoji.getImgUrl())) continue;
            // The file name is the URL tail from the last "/" inclusive, e.g. a URL ending
            // "img/smile.png" gives "/smile.png".
            DownLocalEmoJiManager.getInstance().saveImgToLocal(MainActivity.this, localEmoji.getImgUrl(),
                localEmoji.getImgUrl().substring(localEmoji.getImgUrl().lastIndexOf("/")), localEmoji);
          }
          // 加载本地保存的emoji
          EmojiSpans.loadLocalEmojis();
        } else {
          // 如果本地不为空，遍历对比更新时间,一致 则什么都不做，不一致，则重新下载
          for (int i = 0; i < localEmojiEntity.getData().size(); i++) {
            LocalEmojiBean localEmoji = localEmojiEntity.getData().get(i);
            boolean isSame = false;
            // 遍历本地缓存数据
            for (LocalEmojiBean oldEmoji : emojiData.getData()) {
              // 如果本地数组中emojiName和新接口请求的emojiName相等且图片地址不为空时
              if (localEmoji.getEmojiName().equals(oldEmoji.getEmojiName())
                  && !StringUtils.isEmpty(localEmoji.getImgUrl())) {
                // The URL's directory part is swapped for the download directory, so
                // ".../img/smile.png" maps to filePath + "/smile.png", the file saveImgToLocal is
                // given.
                String realPath = localEmoji.getImgUrl().replace(
                    localEmoji.getImgUrl().substring(0, localEmoji.getImgUrl().lastIndexOf("/")),
                    DownLocalEmoJiManager.getInstance().filePath);
                // 表情未更新且本地文件存在则跳过，否则重新下载
                if (oldEmoji.getUpdateTime().equals(localEmoji.getUpdateTime())
                    && FileExtensionUtil.exists(realPath)) {
                  isSame = true;
                  break;
                }
                // 下载本地数据
                DownLocalEmoJiManager.getInstance().saveImgToLocal(MainActivity.this, localEmoji.getImgUrl(),
                    localEmoji.getImgUrl().substring(localEmoji.getImgUrl().lastIndexOf("/")), localEmoji);
                // A name match ends the inner search whether or not a download was needed, so the
                // fallback below runs only for names absent locally.
                isSame = true;
                break;
              }
            }
            // 全都遍历完之后依然没有相同的则下载到本地
            if (!isSame && !StringUtils.isEmpty(localEmoji.getImgUrl())) {
              DownLocalEmoJiManager.getInstance().saveImgToLocal(MainActivity.this, localEmoji.getImgUrl(),
                  localEmoji.getImgUrl().substring(localEmoji.getImgUrl().lastIndexOf("/")), localEmoji);
            }
          }
          // 保存新的emoji数据
          UserConfig.getInstance().saveEmojiData(localEmojiEntity);
          // 加载本地保存的emoji
          EmojiSpans.loadLocalEmojis();
        }
      }
    }));
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // After the result for request code 1001, the offline H5 check runs again by re-observing
    // fetchH5Resource.
    if (requestCode == 1001) {
      checkH5Update();
    }
  }

  private void initBottomTab() {
    // Holds tab keys to hide. "find" is hidden when no find items remain, "market" when the market
    // is off, and "my" when neither is hidden, so at least one tab is always hidden.
    List<String> list = new ArrayList<>();
    if (StringUtils.isEmpty(FeatureSwitch.getFindItems())) {
      list.add("find");
    }
    if (!FeatureSwitch.isMarketEnabled()) {
      list.add("market");
    }
    if (list.size() == 0) {
      list.add("my");
    }


    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mbind.tvMessageCount.getLayoutParams();

    // With two tabs hidden, the badge offset is an eighth of the screen width, e.g. 1080 px gives
    // 135 px. A missing WindowManager gives -1 / 8, which is 0.
    if (list.size() == 2) {
      WindowManager windowManager =
          (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
      int screenWidth;
      if (windowManager == null) {
        screenWidth = -1;
      } else {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
      }

      params.leftMargin = screenWidth / 8;
    } else {
      params.leftMargin = DisplayUtils.dp2px(4.0F);
    }

    mbind.tvMessageCount.setLayoutParams(params);

    mbind.navView.setUnVisibleTab(list.toArray(new String[] {}));
    // Opens the first configured tab by its destination id; getItemId yields -1 if the page URL
    // has no destination.
    navController.navigate(getItemId(NavConfig.getBottomBar().tabs.get(0).pageUrl));
    allTopicCircleModel.loadBadgeCounts();
    allTopicCircleModel.badgeCounts.observe(this, dataMap -> {
      // 更新消息红点数量
      if (!ObjectUtils.isEmpty(dataMap) && dataMap.containsKey("badge")) {
        // The "badge" value is cast straight to int, so it must be a non-null Integer.
        changeMessageCount((int) dataMap.get("badge"));
      }
    });
  }

  private void initSensor() {
    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
    // Pre-login provider: xgCode falls back to "yxg_zms" when empty, and a JSON failure yields
    // null properties.
    SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(() -> {
      try {
        JSONObject obj = new JSONObject();
        String xueGuanCode = UserConfig.getInstance().getXueGuanCode();
        obj.put("xgCode",
            TextUtils.isEmpty(xueGuanCode) ? "yxg_zms" : xueGuanCode);
        obj.put("bizName", "yxg");
        return obj;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    });
  }

  /**
   * 神策登录并注册动态公共属性
   */
  private void registerXg(UserBean user) {
    // Tracks the user under their openId, then registers a provider without the fallback. It also
    // re-enables auto-tracking of this activity whenever properties are evaluated.
    SensorsDataAPI.sharedInstance().login(user.getOpenId());
    SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(() -> {
      try {
        SensorsDataAPI.sharedInstance().resumeAutoTrackActivity(MainActivity.class);
        JSONObject obj = new JSONObject();
        obj.put("xgCode", UserConfig.getInstance().getXueGuanCode());
        obj.put("bizName", "yxg");
        return obj;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    });
    getAllTopicShareList();
  }

  private void getAllTopicShareList() {
    // 判断用户角色是否为ROLE_TG或ROLE_TGA
    isROLE_TG = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG");
    isROLE_TGA = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TGA");
    if (isROLE_TG || isROLE_TGA) {
      loginViewModel.listShare();
    }
  }

  /**
   * 第一次进页面时请求
   */
  private void getData() {
    // 首次直接加载zyPermissions
    downloadZyPermission();
    //获取消息角标
    getRedInfo();
    judgeRoute();
    // 首次加载发现页栏目
    mbind.statusView.setOnRetryGetDataListener(() -> findViewModel.loadColumns(mbind.statusView));
    findViewModel.loadColumns(mbind.statusView);
  }

  /**
   * 判断是否需要路由
   */
  private void judgeRoute() {
    String teacherId = getIntent().getStringExtra("teacher_userid");
    // The extra is blanked after reading, so later emissions of the user observer do not reopen
    // the teacher page.
    getIntent().putExtra("teacher_userid", "");
    if (!TextUtils.isEmpty(teacherId)) {
      //跳转老师
      TeacherHomeActivity.startActivitys(this, teacherId);
    }
  }

  private int getItemId(String pageUrl) {
    Destination destination = (Destination) NavConfig.getDestinations().get(pageUrl);
    // Menu item ids double as destination ids, which lets onBackPressed pass the start destination
    // to setSelectedItemId.
    return destination == null ? -1 : destination.id;
  }

  public InboxViewModel getPushModel() {
    return pushModel;
  }

  /**
   * Push相关逻辑控制
   */
  private void initPush() {
    // 先移除点击观察者
    LiveDataStore.Holder2.instance.remove("push_message_click");
    // 先移除展示观察者
    LiveDataStore.Holder2.instance.remove("push_message_show");
    // Clicks dispatch straight to the notice dispatcher. Displayed pushes refresh badges and
    // broadcast the message, and may then open a page from linkUrl.
    InboxMessageHandler handler = (messageBean, isByClick) -> {
      if (isByClick) {
        LogUtils.log("push", "推送点击分发");
        NoticeMsgDispatchUtils.dispatchMessage(MainActivity.this, messageBean, generalDetailsModel,
            userFlagModel);
      } else {
        LogUtils.log("push", "推送展示分发");
        // appCode 20 returns before any badge refresh or broadcast.
        if (messageBean.getAppCode() == 20) {
          return;
        }
        getRedInfo();
        LogUtils.log("push", "话题圈收到推送刷新一下");
        allTopicCircleModel.loadBadgeCounts();
        // 发送事件，刷新群聊消息
        LiveDataStore.Holder2.instance.getOrCreate(NEW_MESSAGE_EVENT).setValue(messageBean);
        final int appCode = messageBean.getAppCode();
        // 这些appCode不走下面的跳转逻辑
        if (appCode == 30
            || appCode == 31
            || appCode == 40
            || appCode == 50) {
          return;
        }
        final String linkUrl = messageBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
          return;
        }
        // A ".pdf" suffix opens the file browser; any other link opens the web page with the
        // message's source agent.
        if (linkUrl.endsWith(".pdf")) {
          FileBrowserActivity.start(this, linkUrl, messageBean.getTitle());
        } else {
          WebActivity.start(this, linkUrl, messageBean.getTitle(), messageBean.getSourceAgent());
        }
      }
    };
    // Both observers funnel through pushModel.handlePushMessage with the same handler, differing
    // only in the isByClick flag.
    clickObserver = message -> pushModel.handlePushMessage(message, true,
        handler);
    // 点击观察者，要随着页面销毁而销毁，不阻碍GC
    LiveDataStore.Holder2.instance.getOrCreate("push_message_click")
        .observe(this, clickObserver, true);
    showObserver = message -> pushModel.handlePushMessage(message, false,
        handler);
    // 展示观察者用observeForever注册，需在onDestroy中手动移除
    LiveDataStore.Holder2.instance.getOrCreate("push_message_show").observeForever(showObserver);
  }

  public void changeMessageCount(int count) {
    if (count <= 0) {
      mbind.tvMessageCount.setVisibility(View.GONE);
    } else {
      // Counts above 99 are capped, e.g. 150 shows "99+" and 7 shows "7"; zero or negative hides
      // the badge.
      String teXt = count > 99 ? String.format("%d+", 99) : String.format("%d", count);
      mbind.tvMessageCount.setVisibility(View.VISIBLE);
      mbind.tvMessageCount.setText(teXt);
    }
  }

  /**
   * 获取消息角标数并设置桌面图标角标
   */
  private void getRedInfo() {
    // Guards the case where this runs before initViewModel has created the model.
    if (pushModel == null) {
      pushModel = new ViewModelProvider(this).get(InboxViewModel.class);
    }
    pushModel.loadSession(this, data -> {
      if (!ObjectUtils.isEmpty(data)) {
        int badgeCount = data.getBadge();
        LogUtils.log("push", "设置桌面图标推送");
        // A positive count sets the launcher icon badge; zero clears it instead of showing 0.
        if (badgeCount > 0) {
          ShortcutBadger.applyCount(MainActivity.this, badgeCount);
        } else {
          ShortcutBadger.removeCount(MainActivity.this);
        }
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes only for a signed-in user after columns have loaded once, possibly in an earlier
    // instance, since the flag is static.
    if (UserConfig.getInstance().isLoggedIn() && isUpdateRedNum) {
      // 初始化话题圈红点数量
      allTopicCircleModel.loadBadgeCounts();
      getRedInfo();
    }
  }

  /**
   * 请求更新
   */
  private void initUpdateDialog() {
    updateViewModel.checkUpgrade().observe(this, result -> {
      if (result.getData() != null) {
        // The dialog is deferred by 1000 ms through the app handler, and checkUpdatePermission is
        // passed as the callback.
        AppContext.getHandler().postDelayed(() ->
            UpdateUtil.checkShowUpdateDialog(MainActivity.this, result.getData(),
                () -> checkUpdatePermission()), 1000);
      }
    });
  }

  /**
   * 请求港股行情授权Param
   */
  void downloadHKTimeQuotePermission() {
    HkTimeQuoteRepository repository = new HkTimeQuoteRepository();
    repository.fetchHkTimeQuote(data -> {
            if (data != null) {
                // The grant flag is stored even when no socket params come back.
                ParamMaps.paramMaps.put("HKTimeQuotePermission", data.getGranted());
                // 解析域名和端口号，保存到ParamMaps
                if (data.getParams() != null && !TextUtils.isEmpty(data.getParams().getIp())
                    && !TextUtils.isEmpty(data.getParams().getPort())) {
                  // 拼接最终域名
                  String finalSocketUrl = "ws://" + data.getParams().getIp() + ":" + data.getParams().getPort();
                  // 更新ParamMaps中的域名
                  ParamMaps.paramMaps.put("HK_SOCKET_IP", finalSocketUrl);
                  // 切换港股行情socket地址
                  QuoteSocketManager.SingletonHolder.getInstance()
                      .switchHkUrl(finalSocketUrl);
                }
              }
        }
    );
  }

  private void launchLogic() {
    loginViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    updateViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
    // Signed in: the session is fetched with a retry hook. Not signed in: full login runs until
    // the user agreement is accepted, after which one-tap verification is used.
    if (UserConfig.getInstance().isLoggedIn()) {
      mbind.statusView.setOnRetryGetDataListener(() -> loginViewModel.fetchSession(this, mbind.statusView));
      loginViewModel.fetchSession(this, mbind.statusView);
    } else {
      if (!AppSettings.isUserAgreed()) {
        UserConfig.getInstance().startLogin(this);
      } else {
        // 免密登录
        SecVerifyUtils.getInstance().secVerify(this);
      }
    }
  }

  private void downloadZyPermission() {
    ZyIndicatorRepository repository = new ZyIndicatorRepository();
    // 获取精选指标列表
    repository.loadFavorIndicators();
    // 获取画布配置
    repository.loadCanvasConfig();
    // 获取港股行情授权信息
    downloadHKTimeQuotePermission();
  }

  /**
   * 初始化并设置NavGraph
   */
  private void initNav() {
    // delayedView is revealed one second after setup, independent of any data loading.
    AppContext.getHandler().postDelayed(() -> mbind.delayedView.setVisibility(View.VISIBLE), 1000);
    navView = mbind.navView;
    Fragment navHostFragment =
        getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    // Requires the nav_host_fragment in the layout; the graph is then built programmatically
    // against its container id.
    navController = NavHostFragment.findNavController(navHostFragment);
    NavGraphBuilder.build(this, navController, navHostFragment.getId());
    navView.setOnNavigationItemSelectedListener(this);
  }

  @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    boolean hasTitle;
    // Example: a tap accepted at t=1000 ms makes a tap at 1150 ms return false; one at 1250 ms is
    // handled.
    if (System.currentTimeMillis() - selectTabTime > 200) {
      // 判断是否登录，如果没有登录
      if (!UserConfig.getInstance().isLoggedIn()) {
        UserConfig.getInstance().startLogin(this);
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        // Returning false keeps the tab unselected while login opens.
        return false;
      }
      // The timestamp is updated only for accepted taps, so rejected taps do not extend the 200 ms
      // window.
      selectTabTime = System.currentTimeMillis();
      navController.navigate(item.getItemId());
      // 处理底部导航栏点击不计埋点
      SensorsTracker.getInstance().setIgnoreViewClick(mbind.bottomNavLayout);
      SensorsDataAPI.sharedInstance().ignoreViewType(MenuItem.class);

      // The item shows as selected only when it has a title.
      hasTitle = !TextUtils.isEmpty(item.getTitle());
      // 手动触发底部导航栏埋点
      SensorsDataAutoTrackHelper.trackMenuItem(item);
    } else {
      hasTitle = false;
      // 手动触发底部导航栏埋点
      SensorsDataAutoTrackHelper.trackMenuItem(item);
    }
    return hasTitle;
  }

  @Override public void onBackPressed() {
    // handle system back
    int currentDestinationId = navController.getCurrentDestination().getId();
    int startDestinationId = navController.getGraph().getStartDestination();
    if (currentDestinationId != startDestinationId) {
      // Selecting the start tab goes through onNavigationItemSelected, so the debounce and login
      // checks apply to back navigation too.
      navView.setSelectedItemId(startDestinationId);
    } else {
      exitApp();
    }
  }

  private long exitTime = 0;

  private void exitApp() {
    // A first back press shows a toast; a second within 2000 ms exits through ActivityStack.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      ToastUtils.showToast(getString(R.string.str_exit_tips));
      exitTime = System.currentTimeMillis();
    } else {
      ActivityStack.exitApp();
    }
  }

  /**
   * 详情回调
   */
  @Override public void onGeneralDetailsResut(GeneralDetailsBean entity) {
    JumpNavigator.jumpFromGeneralDetails(this, entity);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Needed because the show observer was registered with observeForever; the click observer is
    // lifecycle-bound.
    LiveDataStore.Holder2.instance.getOrCreate("push_message_show").removeObserver(showObserver);
    AppContext.setCurrentActivity(null);
    NetStateChangeReceiver.unregister(this);
  }

  private UpgradeViewModel updateViewModel;

  /**
   * Runs on each column emission. It sets the static refresh flag, filters the columns, then
   * rebuilds the bottom tabs.
   */
  Observer<ArrayList<FindBean>> findObserver = it -> {
    isUpdateRedNum = true;
    FeatureSwitch.filterFindItems(it);
    initBottomTab();
  };
  /**
   * LiveDataStore key on which displayed push messages are broadcast to refresh group chat.
   */
  public static final String NEW_MESSAGE_EVENT = "new_message_event";

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }
}
