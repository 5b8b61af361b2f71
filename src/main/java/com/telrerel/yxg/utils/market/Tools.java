/*
 * Singleton implementation of ITool that passes UI, resource, dialog, toast and number requests on
 * to helpers such as UIUtils, BUtils, LoadingDialog, NumberUtils and MarketUtils. Trade codes from
 * the server are mapped to localized strings by chains of equality checks, and getTradeTypeValue
 * reverses the order-type mapping by comparing display text. Two MarketPopupMenu subclasses fix
 * the colours, sizes and placement of popup menus. The static initPopupWindow helpers build
 * full-width popups whose dismiss handler restores window state before it calls the caller's
 * listener.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.dialog.LoadingDialog;
import com.telrerel.yxg.view.widget.market.MarketPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: 工具实现
 */
public final class Tools implements ITool {
    /**
     * Created lazily by get(); shared by every caller of Tools.get().
     */
    private static ITool mTool;

    /**
     * The first call builds the instance inside a lock on the class. Later calls find the field
     * already set and return it without taking the lock.
     */
    public static ITool get() {
        if (mTool == null) {
            synchronized (Tools.class) {
                if (mTool == null) {
                    mTool = new Tools();
                }
            }
        }
        return mTool;
    }

    /**
     * Private so that get() is the only way to obtain an instance.
     */
    private Tools() {
    }

    /**
     * 显示加载框
     *
     * @return 对话框
     */
    @Override
    public AlertDialog showLoadingDialog(Context context, String msg) {
        // The message is shown as given; the returned dialog is the caller's to dismiss.
        return LoadingDialog.showLoading(context, msg);
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    @Override
    public int dp2px(Context context, int dp) {
        return UIUtils.dp2px(context, dp);
    }

    /**
     * 获取颜色
     *
     * @param context 上下文
     * @param res     颜色资源id
     * @return 颜色ID
     */
    @Override
    public int getColor(Context context, int res) {
        return UIUtils.getColor(context, res);
    }

    /**
     * 获取attr颜色
     *
     * @param context 上下文
     * @param attr    attr属性
     * @return 颜色ID
     */
    @Override
    public int getColorByAttr(Context context, int attr) {
        return UIUtils.getColorByAttr(context, attr);
    }

    /**
     * 获取UUID
     *
     * @return UUID
     */
    @Override
    public String getUUID() {
        // The UUID is derived from the application context, not from any caller context.
        return AppUtil.getUUID(BUtils.getApp());
    }

    /**
     * 获取设备名
     *
     * @return 获取设备名
     */
    @Override
    public String getDeviceName() {
        // Joins the parts with underscores, with no separator between "Android" and the release.
        // For example, manufacturer "M", model "X1" and release "13" give "M_X1_Android13".
        return Build.MANUFACTURER
                + "_"
                + Build.MODEL
                + "_Android"
                + Build.VERSION.RELEASE;
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文对象
     */
    @Override
    public Context getAppContext() {
        return BUtils.getApp();
    }

    /**
     * 获取字符串
     *
     * @param resId 资源id
     * @return 字符串
     */
    @Override
    public String getString(int resId) {
        return BUtils.getString(resId);
    }

    /**
     * 获取上下文对应字符串
     *
     * @param context 上下文
     * @param resId   资源id
     * @return 字符串
     */
    @Override
    public String getString(Context context, int resId) {
        // A null context falls back to the application's resources through BUtils.
        if (context != null) {
            return context.getResources().getString(resId);
        }
        return getString(resId);
    }

    @Override
    public AlertDialog showConfirmDialog(Context context, String msg, int cancel, NextStepCallback<String> callback) {
        // The fixed str_cancel resource is passed together with the caller's cancel id; how the
        // two labels are used is decided by BUtils.
        return BUtils.showConfirmDialog(context, msg, R.string.str_cancel, cancel, callback);
    }


    @Override
    public AlertDialog showConfirmDialog(Context context, String msg, String title, String sureTitle, NextStepCallback<String> callback) {
        // context is dereferenced here, so it must not be null.
        String cancelTitle = context.getString(R.string.str_cancel);
        return BUtils.showConfirmDialog(context, msg, title, cancelTitle, sureTitle, callback);
    }

    @Override
    public AlertDialog showConfirmDialog(Context context, String msg, String title, String cancelTitle, String sureTitle, NextStepCallback<String> callback) {
        return BUtils.showConfirmDialog(context, msg, title, cancelTitle, sureTitle, callback);
    }

    /**
     * 显示弹出框
     *
     * @param view        父容器
     * @param items       选项列表
     * @param defaultItem 默认项
     * @param listener    监听器
     */
    @Override
    public void showPopupWindow(View view, String[] items, String defaultItem, OnItemSelectedListener listener) {
        // Without an anchor view the popup is built on the application context instead of an
        // activity context.
        Context context;
        if (view != null) {
            context = view.getContext();
        } else {
            context = getAppContext();
        }
        ElementPopupWindowImpl elementPopupWindow = new ElementPopupWindowImpl(context);
        // The adapter forwards both clicks and dismissals, and drops them when no listener was
        // given.
        elementPopupWindow.show(view, items, defaultItem, new MarketPopupMenu.PopupListener() {
            @Override
            public void onItemClicked(View v, String item) {
                if (listener != null) {
                    listener.onItemClicked(v, item);

                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Fixed ARGB colours and a width and right margin of 150 and 120 in whatever units
     * MarketPopupMenu uses; text size is fixed at 14.
     */
    static class ElementPopupWindowImpl extends MarketPopupMenu {

        private ElementPopupWindowImpl(Context context) {
            super(context);
            setBackgroundColor(0xffeef5ff);
            setDefaultTextColor(0xffa3a3a3);
            setSelectedTextColor(0xff5b5b5b);
            setDivideColor(0xaae4e4e4);
            setPopupWidth(150);
            setMarginRight(120);
        }

        @Override
        public int getTextSizeBy() {
            return 14;
        }

        @Override
        public Point calculateXY(Context context) {
            Point point = super.calculateXY(context);
            // Keeps the base x and replaces y with minus five dp converted to pixels.
            point.y = -Tools.get().dp2px(context, 5);
            return point;
        }
    }

    /**
     * 初始化popup窗口
     *
     * @param popupView 窗口容器view
     * @return popupwindow
     */
    public static PopupWindow initPopupWindow(Activity activity, View popupView, boolean touchable, PopupWindow.OnDismissListener dismisslistener) {
        // Full width of the parent, with height wrapping the content.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PopupWindow popupWindow = popup;
        // A non-null background lets the popup receive outside touches and the back key on older
        // platform versions, which the outside-touch setting below relies on.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The same attributes object is captured so that the dismiss handler can put alpha back to
        // 1.0 on this window.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Halving the window alpha fades the activity while the popup is open.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        //添加flag,使得popupWindow的背景是黑色半透明
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popup.setFocusable(true);// Pop Window获取焦点
        popup.setOutsideTouchable(touchable);// 点击Pop Window外使Pop Window 消失
        // On dismiss, the window alpha is restored first, then the popup is dismissed, and only
        // then is the caller's listener notified.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
                popupWindow.dismiss();
                if (dismisslistener != null) {
                    dismisslistener.onDismiss();
                }

            }
        });
        return popup;
    }

    /**
     * 初始化popup窗口,不使背景变暗
     *
     * @param popupView 窗口容器view
     * @return popupwindow
     */
    public static PopupWindow initPopupWindowNoDim(Activity activity, View popupView, boolean touchable, PopupWindow.OnDismissListener dismisslistener) {
        // Same as initPopupWindow but leaves the activity window's alpha and flags untouched.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PopupWindow popupWindow = popup;

        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);// Pop Window获取焦点
        popup.setOutsideTouchable(touchable);// 点击Pop Window外使Pop Window 消失
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupWindow.dismiss();
                if (dismisslistener != null) {
                    dismisslistener.onDismiss();
                }

            }
        });
        return popup;
    }


    /**
     * 弹出toast
     *
     * @param context 上下文
     * @param text    文字内容
     */
    @Override
    public void toast(Context context, String text) {
        // The context argument is not used; ToastUtils shows the text by itself.
        ToastUtils.showToast(text);
    }

    /**
     * 弹出toast
     *
     * @param context 上下文
     * @param resId   字符串id
     */
    @Override
    public void toast(Context context, int resId) {
        // The context is only used to resolve the string, so it must be non-null.
        ToastUtils.showToast(context.getString(resId));
    }

    /**
     * 转number
     *
     * @param str 字符串
     * @return double
     */
    @Override
    public double toDouble(String str) {
        return NumberUtils.toDouble(str);
    }

    /**
     * 转int
     *
     * @param str 字符串
     * @return 转int
     */
    @Override
    public int toInt(String str) {
        return NumberUtils.toInt(str);
    }

    /**
     * 获取港股市场
     *
     * @param context 上下文
     * @return int数组
     */
    @Override
    public int[] getHKMarkets(Context context) {
        return MarketUtils.getHKMarkets(context);
    }

    /**
     * 获取类型名称
     *
     * @param context 上下文
     * @param type    类型
     * @return 名称
     */
    @Override
    public String getTradeTypeName(Context context, String type) {
        // Codes not listed here, including null, are returned unchanged rather than translated.
        if ("g".equals(type)) {
            return context.getString(R.string.trade_order_type_AL);
        } else if ("h".equals(type)) {
            return context.getString(R.string.trade_order_type_LIMIT);
        } else if ("e".equals(type)) {
            return context.getString(R.string.trade_order_type_ELO);
        } else if ("j".equals(type)) {
            return context.getString(R.string.trade_order_type_SLO);
        } else if ("d".equals(type)) {
            return context.getString(R.string.trade_order_type_AO);
        }
        return type;
    }

    /**
     * 获取委托属性名称
     *
     * @param context 上下文
     * @param prop    委托属性
     * @return 委托属性名称
     */
    @Override
    public String getEntrustOrderPropName(Context context, String prop) {
        // Unknown codes give an empty string, unlike getTradeTypeName. The uppercase "I" is a
        // separate code from the lowercase ones.
        if ("d".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_d);
        } else if ("e".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_e);
        } else if ("g".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_g);
        } else if ("h".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_h);
        } else if ("i".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_i);
        } else if ("j".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_j);
        } else if ("k".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_k);
        } else if ("I".equals(prop)) {//自定义的取消订单标识，避免数据覆盖
            return context.getString(R.string.trade_entrust_prop_name_cancel);
        } else if ("m".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_m);
        } else if ("n".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_n);
        } else if ("o".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_o);
        } else if ("p".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_p);
        } else if ("r".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_r);
        } else if ("s".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_s);
        } else if ("t".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_t);
        } else if ("u".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_u);
        } else if ("v".equals(prop)) {
            return context.getString(R.string.trade_entrust_prop_name_v);
        } else {
            return "";
        }

    }

    /**
     * 名称获取值
     *
     * @param context 上下文
     * @param name    名称
     * @return 值
     */
    @Override
    public String getTradeTypeValue(Context context, String name) {
        // "e" is returned when the name is empty or matches no order-type label. Otherwise this is
        // the inverse of getTradeTypeName; for example, the text of trade_order_type_AL gives "g".
        String type = "e";
        if (!TextUtils.isEmpty(name)) {
            Resources resources = context.getResources();
            if (name.equals(resources.getString(R.string.trade_order_type_ELO))) {
                type = "e";
            } else if (name.equals(resources.getString(R.string.trade_order_type_AL))) {
                type = "g";
            } else if (name.equals(resources.getString(R.string.trade_order_type_LIMIT))) {
                type = "h";
            } else if (name.equals(resources.getString(R.string.trade_order_type_SLO))) {
                type = "j";
            } else if (name.equals(resources.getString(R.string.trade_order_type_AO))) {
                type = "d";
            }
        }
        return type;
    }

    /**
     * 获取状态
     *
     * @param context 上下文
     * @param status  状态
     * @return 状态值
     */
    @Override
    public String getStatus(Context context, String status) {
        // Codes without a mapping are returned as they came in.
        if ("0".equals(status)) {
            return context.getString(R.string.trade_status0);
        } else if ("1".equals(status)) {
            return context.getString(R.string.trade_status1);
        } else if ("2".equals(status)) {
            return context.getString(R.string.trade_status2);
        } else if ("3".equals(status)) {
            return context.getString(R.string.trade_status3);
        } else if ("4".equals(status)) {
            return context.getString(R.string.trade_status4);
        } else if ("5".equals(status)) {
            return context.getString(R.string.trade_status5);
        } else if ("6".equals(status)) {
            return context.getString(R.string.trade_status6);
        } else if ("7".equals(status)) {
            return context.getString(R.string.trade_status7);
        } else if ("8".equals(status)) {
            return context.getString(R.string.trade_status8);
        } else if ("9".equals(status)) {
            return context.getString(R.string.trade_status9);
        } else if ("A".equals(status)) {
            return context.getString(R.string.trade_status_a);
        } else if ("B".equals(status)) {
            return context.getString(R.string.trade_status_b);
        } else if ("C".equals(status)) {
            return context.getString(R.string.trade_status_c);
        } else if ("D".equals(status)) {
            return context.getString(R.string.trade_status_d);
        } else if ("W".equals(status)) {
            return context.getString(R.string.trade_status_w);
        } else if ("X".equals(status)) {
            return context.getString(R.string.trade_status_x);
        } else if ("E".equals(status)) {
            return context.getString(R.string.trade_status_e);
        } else if ("F".equals(status)) {
            return context.getString(R.string.trade_status_f);
        } else if ("G".equals(status)) {
            return context.getString(R.string.trade_status_g);
        } else if ("H".equals(status)) {
            return context.getString(R.string.trade_status_h);
        } else if ("J".equals(status)) {
            return context.getString(R.string.trade_status_j);
        } else {
            return status;
        }
    }

    /**
     * 获取货币类型
     *
     * @param context 上下文
     * @param mtype   类型
     * @return 货币类型
     */
    @Override
    public String getMoneyType(Context context, String mtype) {
        // "2", any other value and null all give the HKD label.
        if ("0".equals(mtype)) {
            return context.getString(R.string.finance_currency_rmb);
        } else if ("1".equals(mtype)) {
            return context.getString(R.string.finance_currency_usd);
        } else if ("2".equals(mtype)) {
            return context.getString(R.string.finance_currency_hkd);
        } else {
            return context.getString(R.string.finance_currency_hkd);
        }
    }

    /**
     * 返回时间
     * HH:mm:ss
     *
     * @param nTime 时间
     * @return 返回时间
     */
    @Override
    public String getTime(String nTime) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(nTime)) return nTime;

        // Shorter input is left-padded with zeros to six digits. For example, "93005" becomes
        // "093005".
        if (nTime.length() < 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6 - nTime.length(); i++) {
                sb.append("0");
            }
            nTime = sb.append(nTime).toString();
        }

        // Six digits are split into pairs; "093005" becomes "09:30:05".
        if (nTime.length() == 6) {
            return nTime.substring(0, 2) + ":" + nTime.substring(2, 4) + ":" + nTime.substring(4, 6);
        }

        // Input longer than six characters gives an empty string.
        return "";
    }

    /**
     * 日期
     * 2018-03-19
     *
     * @param nDate 日期文本
     * @return 日期
     */
    @Override
    public String getDate(String nDate) {
        // The input is parsed as eight digits for year, month and day, then written back out with
        // dashes.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        String resultDate = "";

        try {
            java.util.Date date = simpleDateFormat1.parse(nDate);
            resultDate = simpleDateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 返回市场状态文本
     *
     * @param flag 标识
     * @return 市场状态文本
     */
    @Override
    public String getMarketType(String flag) {
        // Only these lowercase "t" and "v" and uppercase "K" flags are mapped; any other flag is
        // returned unchanged.
        if ("K".equals(flag)) {
            return "HK";
        } else if ("t".equals(flag)) {
            return "SH";
        } else if ("v".equals(flag)) {
            return "SZ";
        }
        return flag;
    }

    /**
     * 获取买卖类型
     *
     * @param context 上下文
     * @param status  标识
     * @return 买卖类型
     */
    @Override
    public String getBSString(Context context, String status) {
        // Anything other than "S", including null, is shown as buy.
        if ("S".equals(status)) {
            return getString(context, R.string.trade_sell);
        } else {
            return getString(context, R.string.trade_buy);
        }
    }

    /**
     * 是否有Level2权限
     *
     * @param context 上下文环境
     * @return true 是 false 否
     */
    @Override
    public boolean isLevel2(Context context) {
        return SubscribeUtils.isLevel2();
    }

    /**
     * 发送本地广播
     *
     * @param context 上下文
     * @param intent  意图
     */
    @Override
    public void sendLocalBroadcast(Context context, Intent intent) {
        AppUtil.sendLocalBroadcast(context, intent);
    }

    /**
     * 获取按钮颜色
     *
     * @param context 上下文
     * @param status  标识
     * @return 颜色
     */
    @Override
    public int getButtonColor(Context context, String status) {
        // Returns a drawable resource id for the button background, not a colour value: blue for
        // "B" and orange for everything else.
        if ("B".equals(status)) {
            return R.drawable.bg_corner_2dp_blue;
        } else {
            return R.drawable.bg_corner_2dp_orange;
        }
    }


    /**
     * 返回格式化后的价格
     *
     * @param status 状态
     * @param price  价格
     * @return 格式化后的价格
     */
    @Override
    public String getFormatPrice(String status, double price) {
        // Every status is formatted to three decimal places through NumberUtils.format with its
        // flag set to true.
        if ("K".equals(status)) {
            return NumberUtils.format(price, 3, true);
        } else {
            return NumberUtils.format(price, 3, true);
        }
    }

    /**
     * 获取市场
     *
     * @param status 标识
     * @return 市场
     */
    @Override
    public int[] getMarkets(String status) {
        // An unknown or null status gives an empty array rather than null. "T" and "V" are
        // accepted in either case, but "K" only in uppercase.
        int[] market = {};
        if ("K".equals(status)) {
            market = new int[]{2002, 2031, 2003, 2034};
        } else if ("T".equals(status) || "t".equals(status)) {
            market = new int[]{0, 1, 6, 7, 3, 2016};
        } else if ("V".equals(status) || "v".equals(status)) {  //上证指数 1000，深圳成指 1001, 中小板指 2021,创业板指 1004
            market = new int[]{1000, 1001, 2021, 1004, 1008, 1003};
        }
        return market;
    }

    /**
     * 显示登录状态框
     *
     * @param context 上下文
     * @return 对话框
     */
    @Override
    public AlertDialog showLoginDialog(Context context) {
        String content = context.getResources().getString(R.string.loading_login);
        return LoadingDialog.showLoading(context, content);
    }

    /**
     * 显示退出状态框
     *
     * @param context 上下文
     * @return 对话框
     */
    @Override
    public AlertDialog showLogoutDialog(Context context) {
        String content = context.getResources().getString(R.string.loading_logout);
        return LoadingDialog.showLoading(context, content);
    }

    /**
     * 获取语言类型
     *
     * @return 语言类型
     */
    @Override
    public String getLanguageType() {
        // The same value "1" is returned regardless of device settings.
        return "1";
    }


    /**
     * Public menu variant that is wider (200), aligned to the start, with text size 16 and a blue
     * selected colour.
     */
    public static class MenuPopupWindow extends MarketPopupMenu {

        public MenuPopupWindow(Context context) {
            super(context);
            setBackgroundColor(0xffeef5ff);
            setDefaultTextColor(0xff5b5b5b);
            setSelectedTextColor(0xff3264ff);
            setDivideColor(0xaad4d4d4);
            setPopupWidth(200);
            setMarginRight(120);
            setGravity(Gravity.START);
        }

        @Override
        public int getTextSizeBy() {
            return 16;
        }

        @Override
        public Point calculateXY(Context context) {
            // Ignores the base placement and always uses offset zero on both axes.
            return new Point(0, 0);
        }

        @Override
        public int getAngleStartX(int width, int startX) {
            // Integer division applies; for example, width 200 and startX 30 give 50.
            return startX + width / 10;
        }
    }
}
