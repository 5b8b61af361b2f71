/*
 * Gathers static helpers for the market screens. They cover unit conversion and resource lookups
 * through the application context, number formatting for prices, volumes and signed changes, up
 * and down colouring of values and TextViews, market badge icons, confirm dialogs and debug
 * logging. The colour helpers share one rule: isPositive reads a saved preference that decides
 * whether a positive value gets red or green. getColor applies that rule, so checkChange,
 * checkChangePct, changePrice and isNaN all follow the setting. Several helpers show "--" for
 * values they cannot display.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.view.dialog.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BUtils {

    /**
     * The helpers below that take no Context resolve resources through this application context.
     */
    public static Context getApp() {
        return AppContext.getContext();
    }

    public static int dp2px(int dp) {
        return UIUtils.dp2px(getApp(), dp);
    }

    public static int sp2px(int sp) {
        return UIUtils.sp2px(getApp(), sp);
    }

    public static int getColor(int id) {
        return UIUtils.getColor(getApp(), id);
    }

    public static String getString(int id) {
        return UIUtils.getString(getApp(), id);
    }

    public static int getDimen(int id) {
        // The dimension is truncated to an int; for example, 10.7px becomes 10.
        return (int) UIUtils.getDimen(getApp(), id);
    }

    public static int getWidth() {
        return UIUtils.getDisplayMetrics(getApp()).widthPixels;
    }

    public static int getHeight() {
        return UIUtils.getDisplayMetrics(getApp()).heightPixels;
    }

    /**
     * 格式化价格
     *
     * @param price      价格
     * @param symbolType 市场类型
     * @return 格式化后的价格
     */
    public static String format(String price, int symbolType) {
        double priceDouble;
        try {
            // Text that is not a number shows "--". Otherwise the number of decimals comes from
            // the market type, via format(double, int).
            priceDouble = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return "--";
        }
        return format(priceDouble, symbolType);
    }

    public static String formatVolume(final int decPos, String volume) {
        final double v = NumberUtils.toDouble(volume);
        // Volumes of 10000 or more use the Chinese-unit form. Smaller ones stay plain with decPos
        // decimals; for example, 9999 is not converted.
        return v >= 10000 ? NumberUtils.formatToChinese(v, decPos, true) : NumberUtils.format(v, decPos, true);
    }

    /**
     * 格式化价格
     *
     * @param price      价格
     * @param symbolType 市场类型
     * @return 格式化后的价格
     */
    public static String format(double price, int symbolType) {
        // The number of decimal places depends only on the market type, looked up in Stocks.
        final int decPos = Stocks.getDecByMarket(symbolType);
        return NumberUtils.format(price, decPos, true);
    }

    /**
     * 颜色
     *
     * @param attr attr
     * @return color
     */
    public static int getColorByAttr(Context context, int attr) {
        return UIUtils.getColorByAttr(context, attr);
    }

    public static int[] getColorsByAttr(Context context, int[] attrs) {
        return UIUtils.getColorsByAttr(context, attrs);
    }

    public static int getColor(Context context, double value) {
        return getColor(context, value, -1);
    }

    /**
     * 获取颜色
     *
     * @param value 数值
     * @return color
     */
    public static int getColor(Context context, double value, int defaultColor) {
        // Index 3 holds the caller's colour, which is used only when it is not -1. Otherwise the
        // title text colour serves as the neutral one.
        int[] colors = {context.getResources().getColor(R.color.color_red),
                context.getResources().getColor(R.color.color_green),
                context.getResources().getColor(R.color.color_title_text),
                defaultColor};

        int upColor = colors[0];
        int downColor = colors[1];
        int defaultColorId = colors[2];
        if (defaultColor != -1) {
            defaultColorId = colors[3];
        }

        // NaN, zero and -999999.99 always get the neutral colour, whatever the setting.
        if (isPositive()) {
            if (Double.isNaN(value)
                    || ArithmeticUtil.isEqual(value, 0.0)
                    || ArithmeticUtil.isEqual(value, -999999.99)) {
                return defaultColorId;
            }
            // With the default setting, a value of 1.5 gets red and -1.5 gets green.
            return ArithmeticUtil.isPositive(value) ? upColor : downColor;
        } else {
            if (Double.isNaN(value)
                    || ArithmeticUtil.isEqual(value, 0.0)
                    || ArithmeticUtil.isEqual(value, -999999.99)) {
                return defaultColorId;
            }
            // The other setting swaps the colours: 1.5 gets green and -1.5 gets red.
            return ArithmeticUtil.isPositive(value) ? downColor : upColor;
        }
    }

    /**
     * 获取背景图片
     *
     * @param change 涨跌值
     * @return 涨跌背景图片id
     */
    public static int getDrawable(double change) {
        // Unlike getColor, the background ignores the colour setting. A positive change always
        // gets the red shape, a negative one the green shape, and NaN or zero the gray shape.
        if (Double.isNaN(change) || change == 0.0) {
            return R.drawable.bg_rect_corner_gray;
        }
        return change > 0 ? R.drawable.bg_rect_corner_red : R.drawable.bg_rect_corner_green;
    }

    public static boolean isNaN(TextView textView, double value) {
        if (Double.isNaN(value)) {
            // Colouring with 0.0 gives the neutral colour. A true result tells callers to skip
            // setting their own text.
            textView.setText("--");
            textView.setTextColor(BUtils.getColor(textView.getContext(), 0.0D));
            return true;
        }
        return false;
    }

    public static String formatNull(String source, String defaultValue) {
        // Empty and null both count as missing.
        if (!TextUtils.isEmpty(source)) {
            return source;
        }
        return defaultValue;
    }

    /**
     * 涨幅
     *
     * @param textView  控件
     * @param value     涨幅
     * @param symbolLen 浮点长度
     */
    public static void checkChangePct(TextView textView, double value, int symbolLen) {
        if (isNaN(textView, value)) {
            return;
        }
        textView.setText(NumberUtils.formatPercentWithSign(value, symbolLen));
        textView.setTextColor(BUtils.getColor(textView.getContext(), value));
    }

    /**
     * 涨跌
     *
     * @param textView  控件
     * @param value     涨跌
     * @param symbolLen 浮点长度
     */
    public static void checkChange(TextView textView, double value, int symbolLen) {
        if (isNaN(textView, value)) {
            return;
        }
        textView.setText(NumberUtils.formatWithSign(value, symbolLen));
        textView.setTextColor(BUtils.getColor(textView.getContext(), value));
    }

    /**
     * 现价
     *
     * @param textView  控件
     * @param price     当前价格
     * @param change    参考价格
     * @param symbolLen 浮点长度
     */
    public static void changePrice(TextView textView, double price, double change, int symbolLen) {
        if (isNaN(textView, price)) {
            return;
        }
        textView.setText(NumberUtils.format(price, symbolLen, true));
        // The colour follows change, not price, so the price shows in the colour of its move.
        textView.setTextColor(BUtils.getColor(textView.getContext(), change));
    }

    public static String getSignDoubleValueString(double value, boolean isPercent, int decimal) {
        if (Double.isNaN(value) || ArithmeticUtil.isEqual(value, -999999.99)) {
            return "--";
        }

        String suffix = (!isPercent) ? "" : "%";

        // The pattern gets one zero per decimal after the point. Decimal 2 gives "0.00", and
        // decimal 0 gives "0".
        String formatString = "0";
        for (int i = 0; i < decimal; i++) {
            formatString += (i == 0) ? ".0" : "0";
        }

        final DecimalFormat decimalFormat = new DecimalFormat(formatString);
        // The value is scaled by 100 whatever isPercent says. For example, 0.0123 with decimal 2
        // and isPercent true gives "+1.23%".
        value = ArithmeticUtil.mul(value, 100.0);
        // Only positive results get a plus sign; negative ones carry DecimalFormat's minus sign.
        if (ArithmeticUtil.isPositive(value)) {
            return "+" + decimalFormat.format(value) + suffix;
        }
        return decimalFormat.format(value) + suffix;
    }

    /**
     * 加载图片
     */
    public static void downloadImage(final Activity activity, final String url, ImageView imageView,
                                     int defaultId, final BitmapCacheMap bitmapCacheMap) {
        BitmapLoader.downloadImage(url, imageView, defaultId, new NextStepCallback<Bitmap>() {
            @Override
            public void nextStep(Bitmap bitmap, int code, String msg) {
                // The loaded bitmap is cached by activity and URL only when both are given.
                if (activity != null && bitmapCacheMap != null) {
                    bitmapCacheMap.put(activity, url, bitmap);
                }
            }
        });
    }

    /**
     * 涨跌颜色配置
     *
     * @return true：红涨绿跌; false：红跌绿涨
     */
    public static boolean isPositive() {
        // A missing preference reads as 0, which selects the default colouring.
        return PreferencesUtils.getInt(AppContext.getContext(), "sp_data", "stock_color_setting", 0) == 0;
    }

    public static int[] keys(final SparseArray sparseArray) {
        // Null gives an empty array. Keys come out in the SparseArray's index order, which is
        // ascending.
        if (sparseArray == null) {
            return new int[0];
        }
        final int size = sparseArray.size();
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = sparseArray.keyAt(i);
        }
        return array;
    }

    public static void setMarketView(ImageView iconImageView, String marketType) {
        // Unknown or null market codes hide the badge.
        if ("HK".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_hk);
            iconImageView.setVisibility(View.VISIBLE);
        } else if ("US".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_us);
            iconImageView.setVisibility(View.VISIBLE);
        } else if ("SH".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_sh);
            iconImageView.setVisibility(View.VISIBLE);
        } else if ("SZ".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_sz);
            iconImageView.setVisibility(View.VISIBLE);
        } else if ("BJ".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_bj);
            iconImageView.setVisibility(View.VISIBLE);
        } else if ("CAS".equals(marketType)) {
            iconImageView.setImageResource(R.mipmap.icon_mark_cas);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
    }

    public static int getMarkIcon(String marketType) {
        if ("HK".equals(marketType)) {
            return R.mipmap.icon_mark_hk;
        } else if ("US".equals(marketType)) {
            return R.mipmap.icon_mark_us;
        } else if ("SH".equals(marketType)) {
            return R.mipmap.icon_mark_sh;
        } else if ("SZ".equals(marketType)) {
            return R.mipmap.icon_mark_sz;
        } else if ("BJ".equals(marketType)) {
            return R.mipmap.icon_mark_bj;
        } else if ("CAS".equals(marketType)) {
            return R.mipmap.icon_mark_cas;
        } else {
            // 0 means no badge icon.
            return 0;
        }
    }

    /**
     * 根据symbol获取市场标
     *
     * @param symbol     symbol
     * @param symbolType symbolType
     * @return 对应标识icon
     */
    public static int getMarkIconBySymbol(String symbol, int symbolType) {
        // Only a non-empty part after the first dot is checked. For example, "00700.HKG" gives the
        // HK badge, while "600000." skips straight to the symbolType checks.
        if (!TextUtils.isEmpty(symbol) && symbol.contains(".") && symbol.indexOf(".") != symbol.length() - 1) {
            String curType = symbol.substring(symbol.indexOf(".") + 1);
            if ("HKE".equals(curType) || "HKG".equals(curType) || "HKI".equals(curType) || "HKM".equals(curType) || "HKN".equals(curType) || "XBHK".equals(curType)) {
                return R.mipmap.icon_mark_hk;
            } else if ("US".equals(curType)) {
                return R.mipmap.icon_mark_us;
            } else if ("SS".equals(curType)) {
                return R.mipmap.icon_mark_sh;
            } else if ("SZ".equals(curType)) {
                return R.mipmap.icon_mark_sz;
            }else if ("BJ".equals(curType)) {
                return R.mipmap.icon_mark_bj;
            } else if ("CAS".equals(curType)) {
                return R.mipmap.icon_mark_cas;
            }
        }

        // If the suffix matched nothing, the market type decides. It covers HK, SH, SZ and BJ, and
        // returns 0 for anything else.
        if (Stocks.isHKMarket(symbolType)) {
            return R.mipmap.icon_mark_hk;
        } else if (Stocks.isSHMarket(symbolType)) {
            return R.mipmap.icon_mark_sh;
        } else if (Stocks.isSZMarket(symbolType)) {
            return R.mipmap.icon_mark_sz;
        }else if (Stocks.isBJMarket(symbolType)) {
            return R.mipmap.icon_mark_bj;
        } else {
            return 0;
        }
    }

    /**
     * 设置涨跌幅字体颜色 （取text前两位）
     *
     * @param textChange textChange
     * @param textPct    textPct
     */
    public static void setUpDownColor(TextView textChange, TextView textPct) {
        // The two views get opposite colour orders: textChange starts red then turns green, and
        // textPct starts green then turns red.
        String colorUp = UIUtils.toStringColor(getColor(R.color.color_red));
        String colorDown = UIUtils.toStringColor(getColor(R.color.color_green));
        setUpDownColor(textChange, colorUp, colorDown);
        setUpDownColor(textPct, colorDown, colorUp);
    }

    /**
     * 设置涨跌幅字体颜色 （取text前两位）
     *
     * @param textView  需要设置颜色的TextView
     * @param colorUp   上涨字体颜色
     * @param colorDown 下跌字体颜色
     */
    public static void setUpDownColor(TextView textView, String colorUp, String colorDown) {
        if (textView != null) {
            String s = textView.getText().toString();
            // Texts shorter than four characters are left unchanged. Otherwise the first two
            // characters take colorUp and the rest take colorDown; for example, "+1.23" splits
            // into "+1" and ".23".
            if (s.length() >= 4) {
                int colorIndex = 2;
                String upText = s.substring(0, colorIndex);
                String downText = s.substring(colorIndex);
                Spanned spanned = UIUtils.fromHtml("<font color=" + colorUp + ">" + upText + "</font><font color=" + colorDown + ">" + downText + "</font>");
                textView.setText(spanned);
            }
        }
    }

    public static AlertDialog showConfirmDialog(final Context context, String content, final NextStepCallback<String> callback) {
        // Uses the cancel and exit labels and passes true into the next overload.
        return showConfirmDialog(context, content, R.string.str_cancel, R.string.str_exit, true, callback);
    }

    public static AlertDialog showConfirmDialog(final Context context, String content, int cancel, int confirm, boolean shouldDismiss, final NextStepCallback<String> callback) {
        String cancelText = context.getResources().getString(cancel);
        String confirmText = context.getResources().getString(confirm);
        // The boolean goes on as isHorizontal of the private overload, where true centres the
        // content.
        return showConfirmDialog(
                context,
                content,
                context.getResources().getString(R.string.str_tips),
                cancelText,
                confirmText,
                shouldDismiss, callback);
    }


    public static AlertDialog showConfirmDialog(final Context context, final String content, int cancel, int confirm, final NextStepCallback<String> callback) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context)
                .setTitle(R.string.str_tips);
        builder.content = content;
        builder = builder.setCancelText(cancel)
                .setConfirmText(confirm);
        // dismissOnConfirm is false when the cancel id is 0 or -1, and true for any other id.
        builder.dismissOnConfirm = !(cancel == 0 || cancel == -1);
        builder.buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button reaches the callback, which gets the content, the
                // button code and "exit". Every button then dismisses the dialog and is reported
                // to the analytics helper.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.nextStep(content, which, "exit");
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        };
        return builder.show();
    }

    public static AlertDialog showConfirmDialog(final Context context, String content, String title, String cancel, String confirm, final NextStepCallback<String> callback) {
        // The content is aligned to the start here, since false is passed as isHorizontal.
        return showConfirmDialog(context, content, title, cancel, confirm, false, callback);
    }

    private static AlertDialog showConfirmDialog(final Context context, final String content,  String title, String cancel, String confirm, boolean isHorizontal, final NextStepCallback<String> callback) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.title = title;
        builder.content = content;
        builder.cancelText = cancel;
        builder.confirmText = confirm;
        builder.gravity = isHorizontal ? Gravity.CENTER : Gravity.START;
        // dismissOnConfirm is true only when a cancel label is present; a null or empty label
        // gives false.
        builder.dismissOnConfirm = !TextUtils.isEmpty(cancel);
        builder.buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Button handling is the same as in the id-based overload.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (callback != null) {
                        callback.nextStep(content, which, "exit");
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        };
        return builder.show();
    }


    public static void print(String tag, List<String> data) {
        if (data != null && data.size() != 0) {
            for (int j = 0; j < data.size(); j++) {
                String string = data.get(j);
                // Logged positions start at 1.
                int i = j + 1;
                LogUtils.debug("print() " + i + ">>" +string + "<<" + tag);
            }
        } else {
            LogUtils.debug("print() list is null or empty.");
        }
    }

    public static void print(List<String> data) {
        // Logs with an empty tag.
        print("", data);
    }
}
