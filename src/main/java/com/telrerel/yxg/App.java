package com.telrerel.yxg;

import android.app.Application;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ProcessUtils;
import com.telrerel.lib_common.util.launcher.task.LaunchTask;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.config.ConfigStore;
import com.telrerel.yxg.config.UrlConfig;
import com.telrerel.yxg.network.net.error.ApiErrorHandler;
import com.telrerel.yxg.network.net.interceptor.CacheInterceptor;
import com.telrerel.yxg.network.net.interceptor.DuplicateRequestInterceptor;
import com.telrerel.yxg.network.net.interceptor.HeaderInterceptor2;
import com.telrerel.yxg.network.net.interceptor.LogInterceptor;
import com.telrerel.yxg.network.net.interceptor.MonitorInterceptor;
import com.telrerel.yxg.utils.AppMonitor;
import com.telrerel.yxg.utils.task.BuglyInitTask;
import com.telrerel.yxg.utils.task.JsInitTask;
import com.telrerel.yxg.utils.task.PelvadorInitTask;
import com.telrerel.yxg.utils.task.StockDbInitTask;
import com.telrerel.yxg.utils.wx.WXService;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 应用入口：设置全局 Context、键值存储与网络配置，然后执行启动任务。
 */
public class App extends Application {

    private static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppMonitor.init(this);
        // Creating the store initializes MMKV with this application.
        KeyValueStore store = KeyValueStore.StoreHolder.instance;
        initNetwork();
        // A request whose screen has closed may still fail; RxJava then has no one to hand the error to and would end the app.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                LogUtils.e(TAG, "error after its screen closed", e);
                return;
            }
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        });
        // The WeChat callback screen, sharing and payment use the api without creating it.
        WXService.getInstance().regToWx(this);
        runLaunchTasks(new BuglyInitTask(), new PelvadorInitTask(), new StockDbInitTask(), new JsInitTask());
    }

    /**
     * Everything ApiFactory reads when it first builds the client, so it must run before any
     * request: the base url (a stored switch or BuildConfig), this context for the cache, the
     * global error handler and the interceptors, in the order they run.
     */
    private void initNetwork() {
        ConfigStore.getConfigMap().put(ConfigKey.API_HOST, UrlConfig.getApiUrl());
        ConfigStore.getConfigMap().put(ConfigKey.APPLICATION_CONTEXT, this);
        ConfigStore.getConfigMap().put(ConfigKey.NET_ERROR_HADNLE, new ApiErrorHandler());
        ConfigStore.getInstance()
                .addInterceptor(new HeaderInterceptor2())
                .addInterceptor(new DuplicateRequestInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new MonitorInterceptor("api"))
                .addInterceptor(new LogInterceptor());
    }

    /**
     * Runs each task on the main thread, in order. Tasks meant for the main process only are
     * skipped in other processes. A task that throws is logged and the rest still run.
     */
    private void runLaunchTasks(LaunchTask... tasks) {
        boolean mainProcess = ProcessUtils.isMainProcess(this);
        for (LaunchTask task : tasks) {
            if (task.onlyInMainProcess() && !mainProcess) {
                continue;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                LogUtils.e(TAG, task.getClass().getSimpleName() + " failed", e);
            }
        }
    }
}
