/*
 * Keeps touch-intercept state in static thread-locals: a helper, plus main and secondary stock
 * lists. A thread registers its helper with setInterceptHelper. After that, setInterceptNeeded on
 * the same thread forwards the flag to that helper. On any thread without a helper, the call does
 * nothing. The two touch queries return fixed answers.
 */
package com.telrerel.yxg.chart;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.TouchInterceptHelper;

import java.util.List;

/**
 * 触摸拦截状态管理
 * 用于管理线程本地的触摸拦截助手和股票列表
 */
public final class TouchInterceptState {

    /**
     * Created eagerly when the class loads.
     */
    private static final TouchInterceptState INSTANCE = new TouchInterceptState();

    /**
     * The shared instance; the state itself is kept in the static thread-locals.
     */
    public static TouchInterceptState getInstance() {
        return INSTANCE;
    }

    /**
     * 主要股票列表的线程本地存储
     */
    public static final ThreadLocal<List<BaseStock>> mainStockList = new ThreadLocal<>();

    /**
     * 次要股票列表的线程本地存储
     */
    public static final ThreadLocal<List<BaseStock>> secondaryStockList = new ThreadLocal<>();

    /**
     * 触摸拦截助手的线程本地存储
     */
    private static final ThreadLocal<TouchInterceptHelper> interceptHelper = new ThreadLocal<>();

    /**
     * 判断是否允许触摸事件
     * 
     * @return 始终返回true
     */
    public static boolean isTouchAllowed() {
        return true;
    }

    /**
     * 判断是否禁止触摸事件
     * 
     * @return 始终返回false
     */
    public static boolean isTouchBlocked() {
        return false;
    }

    /**
     * 设置当前线程的触摸拦截需求，未设置拦截助手时不做处理
     * 
     * @param needIntercept true表示需要拦截，false表示不需要拦截
     */
    public static void setInterceptNeeded(boolean needIntercept) {
        final TouchInterceptHelper helper = interceptHelper.get();
        if (helper != null) {
            helper.setNeedIntercept(needIntercept);
        }
    }

    /**
     * 设置当前线程的触摸拦截助手
     * 
     * @param helper 触摸拦截助手实例
     */
    public static void setInterceptHelper(final TouchInterceptHelper helper) {
        // Passing null makes later setInterceptNeeded calls on this thread do nothing.
        interceptHelper.set(helper);
    }
}
