package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.callback.NextStepCallback;

/**
 * 工具类抽象方法
 */
public interface ITool {

    /**
     * These are compile-time constants, so other classes copy their text when compiled. Keep each
     * value distinct, because a receiver tells them apart only by the string.
     */
    String MODIFY_PASSWORD = "modify.password";
    String DISMISS_MODIFY_PWD_DIALOG = "dismiss.modify.pwd.dialog";
    String LOCK_PASSWORD = "lock.password";
    /**
     * 取消定单成功
     */
    String CANCEL_ORDER_SUCCESS = "cancel_order_success";

    /**
     * Shares the underscore style of CANCEL_ORDER_SUCCESS, while the other keys use dots. Senders
     * and receivers must use the exact text.
     */
    String TRADE_LOGOUT = "trade_logout";
    /**
     * session超时
     */
    String SESSION_TIMEOUT = "session.timeout";

    /**
     * Callback for showPopupWindow. onItemClicked receives one of the strings passed in values.
     * onDismiss reports that the popup window has closed.
     */
    interface OnItemSelectedListener {

        /**
         * 选项窗口消失回调
         */
        void onDismiss();

        /**
         * 选中选项
         *
         * @param v     被点击的选项视图
         * @param value 选项
         */
        void onItemClicked(View v, String value);
    }

    /**
     * 根据宽度转换成兼容后的宽度
     *
     * @param width 原始宽度
     * @return 兼容后的宽度
     */
    int dp2px(Context context, int width);

    /**
     * 字符串转int
     *
     * @param value 原始字符串
     * @return int
     */
    int toInt(String value);

    /**
     * 字符串转double
     *
     * @param value 原始字符串
     * @return double
     */
    double toDouble(String value);

    /**
     * 获取字符串
     *
     * @param resId 字符串id
     * @return 有效的字符串
     */
    String getString(int resId);

    /**
     * 显示错误提示
     *
     * @param context 上下文
     * @param resId   错误提示id
     */
    void toast(Context context, int resId);

    /**
     * 显示错误提示
     *
     * @param context 上下文
     * @param msg     错误提示
     */
    void toast(Context context, String msg);

    /**
     * 获取字符串
     *
     * @param id 字符串id
     * @return 有效的字符串
     */
    String getString(Context context, int id);


    /**
     * 显示插入式窗口
     *
     * @param anchor    支点
     * @param values    选项
     * @param select    选中那个选项
     * @param selectCb 点击选项
     */
    void showPopupWindow(
            View anchor,
            String[] values,
            String select,
            OnItemSelectedListener selectCb);

    /**
     * 显示进度条
     *
     * @param context 上下文
     * @param msg     提示语
     */
    AlertDialog showLoadingDialog(Context context, String msg);

    /**
     * 显示询问框
     *
     * @param context    上下文
     * @param title      标题
     * @param msg        提示语
     * @param btnYesMsg  是提示语
     * @param btnNoMsg   否提示语
     * @param btnYesCb   是回调
     */
    AlertDialog showConfirmDialog(Context context, String title, String msg, String btnYesMsg, String btnNoMsg,
                                  NextStepCallback<String> btnYesCb);

    /**
     * 显示询问框
     *
     * @param context    上下文
     * @param msg        提示语
     * @param btnYesMsg  是提示语
     * @param btnNoMsg   否提示语
     * @param btnYesCb   是回调
     */
    AlertDialog showConfirmDialog(Context context, String msg, String btnYesMsg,String btnNoMsg,
                                  NextStepCallback<String> btnYesCb);

    /**
     * 显示询问框
     *
     * @param context    上下文
     * @param msg        提示语
     * @param confirmResId 是提示语id
     * @param btnYesCb   是回调
     */
    AlertDialog showConfirmDialog(Context context, String msg, int confirmResId,
                                  NextStepCallback<String> btnYesCb);

    /**
     * 显示登录框
     *
     * @param context 上下文
     */
    AlertDialog showLoginDialog(Context context);

    /**
     * 显示注销对话框
     *
     * @param context 上下文
     */

    AlertDialog showLogoutDialog(Context context);

    /**
     * 字符串转资金信息
     *
     * @param value 原始字符
     * @return 资金信息
     */
    String getMoneyType(Context context, String value);

    /**
     * 字符串转成订单类型属性
     *
     * @param value 原始字符
     * @return 订单类型属性
     */
    String getEntrustOrderPropName(Context context, String value);

    /**
     * 字符串转订单类型状态
     *
     * @param value 原始字符
     * @return 订单类型信息
     */
    String getTradeTypeName(Context context, String value);

    /**
     * 字符串转订单类型状态
     *
     * @param value 原始字符
     * @return 订单类型信息
     */
    String getTradeTypeValue(Context context, String value);

    /**
     * 字符串转请求的运行值
     *
     * @param value 原始字符
     * @return 请求结果的信息
     */
    String getStatus(Context context, String value);

    /**
     * 字符串转按钮的运行值
     *
     * @param value 原始字符
     * @return 请求结果的信息
     */
    String getBSString(Context context, String value);

    /**
     * 字符串格式化
     *
     * @param price 报价资料
     * @param _type 类型
     * @return 格式化后的报价
     */
    String getFormatPrice(String price, double _type);

    /**
     * 按钮颜色
     *
     * @param name 原始字符
     * @return 颜色值
     */
    int getButtonColor(Context context, String name);

    /**
     * 获取时间
     *
     * @param date 原始字符
     * @return 转换后的时间
     */
    String getTime(String date);

    /**
     * 获取字符串转成日期
     *
     * @param date 原始字符
     * @return 转换后的日期
     */
    String getDate(String date);

    /**
     * 取得市场类型
     *
     * @param value 实际的市场类型
     * @return 市场信息
     */
    String getMarketType(String value);

    /**
     * 获取颜色
     *
     * @param resId id
     * @return color值
     */
    int getColor(Context context, int resId);

    /**
     * 获取主题相关的颜色值
     *
     * @param resId id
     * @return color值
     */
    int getColorByAttr(Context context, int resId);

    /**
     * 获取语言说明
     *
     * @return 语言说明
     */
    String getLanguageType();

    /**
     * 获取全局Context
     *
     * @return Context
     */
    Context getAppContext();

    /**
     * 获取UUID
     *
     * @return UUID
     */
    String getUUID();

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    String getDeviceName();

    /**
     * 判断用户是否是LV2用户
     *
     * @param context 上下文
     * @return 是否是LV2用户
     */
    boolean isLevel2(Context context);

    /**
     * LocalBroadcast发送消息
     *
     * @param context 上下文
     * @param intent  Intent
     */
    void sendLocalBroadcast(Context context, Intent intent);

    /**
     * 返回港股市场
     *
     * @param context 上下文
     * @return 市场列表
     */
    int[] getHKMarkets(Context context);

    /**
     * 根据市场类型返回市场
     *
     * @param marketType 市场类型
     * @return 市场列表
     */
    int[] getMarkets(String marketType);
}
