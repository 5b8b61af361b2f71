/*
 * Helpers that turn stock symbols, prices and dates into display strings. They also color
 * TextViews by sign (red for positive, green for negative, an assist color for zero), build broker
 * trade URLs, mask parts of strings and sort stock lists. The static methods read colors and
 * resources through the application context. getSortResult is an instance method because it reuses
 * the stockList field. getTradeUrl and getXsdParameters read or write shared state on
 * OptionalStockListUtil and UserConfig.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NoOpHandler;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.TradeAddressbBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataHandleUtils {

    /**
     * Masks of one to eight asterisks. replaceMask picks the entry at index length - 1, so a mask
     * of n characters replaces exactly n characters.
     */
    private static List<String> codeList = Arrays.asList("*", "**", "***", "****", "*****", "******", "*******", "********");

    public static String getSymbol(String symbol) {
        String s = symbol;
        // The regex [.] matches a literal dot, so 600000.SH gives 600000. Input with no dot is
        // returned unchanged.
        String[] strings = s.split("[.]");
        if (strings.length > 1)
            s = strings[0];
        return s;
    }

    public static String[] splitDot(String symbol) {
        String[] s = null;
        // split drops trailing empty parts, so both 600000 and 600000. yield null, while 600000.SH
        // yields the two parts.
        s = symbol.split("[.]");
        if (s.length > 1)
            return s;
        return null;
    }

    /**
     * 取两位小数
     *
     * @param s
     * @return
     */
    public static String formatTwo(String s) {
        if (StringUtils2.isEmpty(s)) {
            return "";
        }

        // Non-numeric text throws NumberFormatException. The text NaN parses to NaN and returns
        // 0.0 with one decimal. Anything else is rounded half-up to two places, for example
        // 3.14159 gives 3.14.
        double v = Double.parseDouble(s);
        if (Double.isNaN(v)) {
            return "0.0";
        }
        return String.format("%.2f", v);
    }

    /**
     * 取两位小数
     *
     * @param amount
     * @return
     */
    public static String formatTwo(BigDecimal amount) {
        if (null == amount) {
            return "";
        }
        // Rounding goes through doubleValue, so it applies to the double approximation of amount.
        return String.format("%.2f", amount.doubleValue());
    }

    /**
     * 取两位小数
     *
     * @param amount
     * @return
     */
    public static String formatMoneyTwo(BigDecimal amount) {
        if (null == amount) {
            return "";
        }
        // For example, 12.5 gives ¥12.50. Null gives an empty string without the currency sign.
        return "¥" + String.format("%.2f", amount.doubleValue());
    }

    /**
     * 取两位小数
     *
     * @param d
     * @return
     */
    public static String formatTwo(double d) {
        return String.format("%.2f", d);
    }

    /**
     * 取两位小数
     *
     * @param d
     * @return
     */
    public static String formatMoneyTwo(double d) {
        return "¥" + String.format("%.2f", d);
    }


    /**
     * @param temp
     * @return
     */
    public static String getStockAndCode(String temp) {
        String s = temp;
        String[] strings = s.split(" ");
        // Splits on single spaces, so "name code" becomes name(code). Words after the second are
        // dropped, and text without a space is returned as is.
        if (strings.length > 1)
            s = strings[0] + "(" + strings[1] + ")";
        return s;
    }

    public static String getSymbolWithOutDot(String symbol) {
        String s = "";
        String[] strings = symbol.split("[.]");
        // Unlike getSymbol, input without a dot yields an empty string. With a dot, the first two
        // parts are joined, for example 600000.SH gives 600000SH.
        if (strings.length > 1) {
            s = strings[0] + strings[1];
        }
        return s;
    }

    public static String getDataWithOutYear(String data) {
        String[] strings = data.split("-");
        // A year-month-day string drops its first part and keeps month-day. Anything with fewer
        // than three dash-separated parts is returned unchanged.
        if (strings.length > 2) {
            return strings[1] + "-" + strings[2];
        }
        return data;
    }

    public static String getSymbolNumber(String symbol) {
        String s = "";
        String[] strings = symbol.split("[.]");
        // Uses the same split as getSymbol, but input without a dot yields an empty string instead
        // of the input.
        if (strings.length > 1)
            s = strings[0];
        return s;
    }

    /**
     * 设置TextView的颜色
     *
     * @param textView
     * @param number
     */
    public static void setTextColor(TextView textView, double number) {
        // NaN fails both comparisons and also gets the assist color.
        if (number > 0) {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_red));
        } else if (number < 0) {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_green));
        } else {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_assist));
        }
    }

    /***
     * 设置涨跌幅和百分比的颜色
     * @param textView 要设置的TextView
     * @param number 要判断的数
     * @param baifenbi 是否有百分比
     */
    public static void setPriceTextColor(TextView textView, double number, boolean baifenbi) {
        // Stays as the text 0.00 when number is zero or NaN.
        String num = "0.00";
        if (number > 0) {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_red));
            num = "+" + number;
        } else if (number < 0) {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_green));
            num = number + "";
        } else {
            textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_assist));
        }
        if (!baifenbi) {
            // The string is parsed again by formatTwo(String) and rounded to two places. For
            // example, -1.5 shows as -1.50, or as -1.50% when baifenbi is true.
            textView.setText(formatTwo(num));
        } else {
            textView.setText(formatTwo(num) + "%");
        }
    }

    /**
     * 当日涨幅  设置颜色
     *
     * @param textView
     * @param number
     */
    public static void setDayChangePercentColor(TextView textView, float number) {
        if (number > 0) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
        } else if (number < 0) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist));
        }
    }

    /**
     * @param textView
     * @param number
     */
    public static void setDayChangePercentColor(TextView textView, double number) {
        if (number > 0) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
        } else if (number < 0) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist));
        }
    }

    /***
     * 根据价格与参考价的比较设置颜色
     * @param textView 要设置的TextView
     * @param s 要判断的数
     * @param close 参考价
     */
    public static void setPriceColor(TextView textView, float s, float close) {
        // Equal prices use color_assist_text, not the color_assist that setTextColor uses for
        // zero.
        if (s > close) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
        } else if (s < close) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
        }
    }

    public static String addHttp(String url) {
        // Any value starting with http, including https, passes through. Otherwise http: is
        // prefixed, which turns a protocol-relative value starting with // into a full URL.
        if (url.startsWith("http"))
            return url;
        return "http:" + url;
    }

    public static void getXsdParameters(Context context) {
        // Builds semicolon-separated device fields after a fixed op_station prefix and stores the
        // result in UserConfig's pendingPhone instead of returning it. Each field is added only
        // when Tool returns a non-empty value.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("&op_station=MA:Android");
        // IMEI and IMSI are only attempted below API level 29.
        if (Build.VERSION.SDK_INT < 29) {
            if (!StringUtils2.isEmpty(Tool.getIMEI(context))) {
                stringBuffer.append(";IMEI:" + Tool.getIMEI(context));
            }
        }
        if (!StringUtils2.isEmpty(Tool.getSystemVersion())) {
            stringBuffer.append(";OSV:" + "android" + Tool.getSystemVersion());
        }
        if (Build.VERSION.SDK_INT < 29) {
            if (!StringUtils2.isEmpty(Tool.getIMSI(context))) {
                stringBuffer.append(";IMSI:" + Tool.getIMSI(context));
            }
        }
        if (!StringUtils2.isEmpty(Tool.getMacAddress())) {
            stringBuffer.append(";MAC:" + Tool.getMacAddress());
        }
        UserConfig.getInstance().pendingPhone = stringBuffer.toString();
    }

    /**
     * 交易
     *
     * @param tradeAddressbBean
     * @param isBuy
     * @param context
     */
    public static String getTradeUrl(TradeAddressbBean tradeAddressbBean, boolean isBuy, Context context) {
        // Returns null when there is no bean or broker name.
        if (tradeAddressbBean == null || StringUtils2.isEmpty(tradeAddressbBean.getName())) {
            return null;
        }
        // url starts empty, so an unrecognized broker code returns an empty string. The next
        // statement concatenates currentSymbol with an empty string, which makes it a non-null
        // String before getSymbol splits it.
        String url = "";
        //至少自带code
        OptionalStockListUtil.getInstance().currentSymbol = "" + OptionalStockListUtil.getInstance().currentSymbol;
        // The broker code decides what is appended to the buy or sell URL chosen by isBuy. Most
        // codes add parameters and the symbol without its suffix, while cczq gets the bare URL.
        if (tradeAddressbBean.getCode().equals("dgzq")) {
            url = isBuy ? tradeAddressbBean.getBuy_url() : tradeAddressbBean.getSell_url();
            url += "?code=" +
                    getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
        } else if (tradeAddressbBean.getCode().equals("xsd")) {
            url = isBuy ? tradeAddressbBean.getBuy_url() : tradeAddressbBean.getSell_url();
            if (UserConfig.getInstance().getUser() == null) {
            } else {
                String accountCode =
                        UserConfig.getInstance().getUser().getMobile();
            }
            url += Tool.getXSDParameters(context) + "&symbol=" +
                    getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
        } else if (tradeAddressbBean.getCode().equals("dycy")) {
            String tab;
            url = isBuy ? tradeAddressbBean.getBuy_url() : tradeAddressbBean.getSell_url();
            // The hash fragment selects tab 0 for buying or tab 1 for selling. It is appended
            // after the query parameters.
            tab = isBuy ? "#!/deal/stock?tab=0" : "#!/deal/stock?tab=1";
            url += Tool.getDYCYParameters(context) + "&stockcode=" +
                    getSymbol(OptionalStockListUtil.getInstance().currentSymbol) + tab;
        } else if (tradeAddressbBean.getCode().equals("cczq")) {
            url = isBuy ? tradeAddressbBean.getBuy_url() : tradeAddressbBean.getSell_url();
        }
        return url;
    }

    /**
     * Reused by getSortResult. Each call clears and refills this list and returns it, so a list
     * returned earlier changes on the next call.
     */
    private List<StockSummaryBean> stockList = new ArrayList<>();

    /**
     * 获取重新排序结果
     *
     * @param originList  原基
     * @param isCycleSort 是否循环切换排序方向
     * @param direction   排序方向 0：默认/带上标识
     * @param isPositive  是否正排序
     * @param click       事件回调
     * @return 结果列表
     */
    public List<StockSummaryBean> getSortResult(List<StockSummaryBean> originList, boolean isCycleSort, int direction, boolean isPositive, NoOpHandler click) {
        if (StringUtils2.isEmpty(originList)) {
            return originList;
        }
        // Sorting a copy leaves originList in its original order, so direction 0 can return it
        // unsorted.
        stockList.clear();
        stockList.addAll(originList);

        // 循环切换：0 -> 1 -> 2 -> 0
        if(isCycleSort){
            // With isCycleSort, a current direction of 1 becomes 2 and 2 wraps to 0. The new value
            // is not returned, so callers must advance their own state the same way.
            if(direction == 2){
                direction = 0;
            }else{
                direction += 1;
            }
        }

        // Any value other than 1 or 2 after cycling returns originList unsorted.
        if (1 == direction) {
            Collections.sort(stockList, new SortUtil(false, isPositive));
        } else if (2 == direction) {
            Collections.sort(stockList, new SortUtil(true, isPositive));
        } else {
            return originList;
        }

        return stockList;
    }

    public static SpannableStringBuilder changePartTextColor(String str, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        // Colors the characters from start up to, but not including, end. With
        // INCLUSIVE_EXCLUSIVE, text later inserted at start takes the color and text inserted at
        // end does not.
        builder.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static List<Integer> getIncludeIndex(String title, String[] keyWordList) {
        List<Integer> list = new ArrayList<>();
        int index = 0;
        // Keywords are tried in array order and the loop stops at the first one found. The result
        // is either empty or exactly two ints: the match index and its color. For example, a title
        // containing 下跌 at index 4 gives [4, green].
        for (String key : keyWordList) {
            index = title.indexOf(key);
            if (index != -1) {
                list.add(index);
                if (key.equals("上涨")) {
                    list.add(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
                } else if (key.equals("下跌")) {
                    list.add(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
                } else {
                    list.add(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
                }
                break;
            }
        }
        return list;
    }

    public static String replaceMask(String content, int startIndex, int length) {
        if (!StringUtils2.isEmpty(content)) {
            // Masks only when the string is long enough. For example, an 11-character value with
            // startIndex 3 and length 4 keeps its first 3 characters, then ****, then its last 4.
            // length must be 1 to 8 to match a codeList entry.
            if (content.length() >= length + startIndex) {
                StringBuffer stringBuffer = new StringBuffer(content);
                stringBuffer = stringBuffer.replace(startIndex, startIndex + length, codeList.get(length - 1));
                content = stringBuffer.toString();
            }
            return content;
        } else {
            return "";
        }
    }


    /**
     * 设置指定指数的内容
     *
     * @param stockSummaryBean
     * @param name
     * @param indexValue
     * @param range
     */
    public static void setAppointIndexData(StockSummaryBean stockSummaryBean, TextView name, TextView indexValue, TextView range) {

        if (!StringUtils2.isEmpty(stockSummaryBean.getName())) {
            name.setText(stockSummaryBean.getName());
        }
        if (!StringUtils2.isEmpty(stockSummaryBean.getCurrent())) {
            // A current value of zero or below shows placeholders in the assist color and skips
            // the change fields.
            if (Double.parseDouble(stockSummaryBean.getCurrent()) <= 0) {
                indexValue.setText("--");
                range.setText("-- --");
                indexValue.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
                range.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
                return;
            }
            indexValue.setText(DataHandleUtils.formatTwo(stockSummaryBean.getCurrent() + ""));
            // When either change field is empty, only the value text is set and both views keep
            // their existing colors.
            if (StringUtils2.isEmpty(stockSummaryBean.getChange_amount()) || StringUtils2.isEmpty(stockSummaryBean.getChange_rate())) {
                return;
            } else {
                if (Double.valueOf(stockSummaryBean.getChange_rate() + "") > 0) {
                    indexValue.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
                    range.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_red));
                    // A rise uses two spaces and a plus before the rate, so amount 12.3 and rate
                    // 0.456 give 12.30  +0.46%. A fall or zero uses one space, and a zero rate
                    // leaves both colors unchanged.
                    range.setText(DataHandleUtils.formatTwo(stockSummaryBean.getChange_amount() + "") + "  +" + DataHandleUtils.formatTwo(stockSummaryBean.getChange_rate() + "") + "%");
                } else if (Double.valueOf(stockSummaryBean.getChange_rate() + "") < 0) {
                    indexValue.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
                    range.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_green));
                    range.setText(DataHandleUtils.formatTwo(stockSummaryBean.getChange_amount() + "") + " " + DataHandleUtils.formatTwo(stockSummaryBean.getChange_rate() + "") + "%");
                } else {
                    range.setText(DataHandleUtils.formatTwo(stockSummaryBean.getChange_amount() + "") + " " + DataHandleUtils.formatTwo(stockSummaryBean.getChange_rate() + "") + "%");
                }
            }
        }
    }

}
