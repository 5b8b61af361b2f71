/*
 * Gathers the IndexCellBean lines of one indicator and derives a merged vertical range and an HTML
 * legend for one bar index from them. getMaxMin merges the {max, min} of each bean whose
 * needCalculateMaxMin is true, and getLineHtmlText formats the values of line, stick-line and
 * title beans through QuoteUtils.getPrice. The max and min fields change only through the setters,
 * never from getMaxMin.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 指标
 */
public class IndexResult {

    public List<IndexCellBean> lines;
    public double[][] results;
    private double max;
    private double min;
    private String skillType;
    /**
     * The default of 2 is only returned by getDec; getLineHtmlText uses its own dec argument.
     */
    private int dec = 2;


    /** 标题前缀 */
    private String prefix = "";


    public double getMax() {
        return max;
    }

    public void setMaxMin(double max, double min) {
        this.max = max;
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMin() {
        return min;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    /**
     * 获取线的Html 文字，有多少条线画多少条线的文字
     *
     * @param idx 坐标
     * @return html
     */
    public String getLineHtmlText(final int idx, int dec) {
        // Beans with a null or blank LName add nothing. Every other line, stick-line or title bean
        // adds a font tag colored by LColor holding prefix, the upper-cased name and a colon, then
        // one value or "(a, b)" for several, followed by two spaces; a bean named "ma5" shows as
        // "MA5:".
        StringBuilder result = new StringBuilder();
        if (lines != null) {
            for (IndexCellBean bean : lines) {
                if (bean.isLine() || bean.isStickLine() || bean.isDrawTitle()) {
                    if (bean.LName != null && !"".equals(bean.LName.trim())) {
                        result.append("<font color=");
                        result.append(bean.LColor);
                        result.append(">");
                        if (bean.LName != null && !"".equals(bean.LName.trim())) {
                            result.append(prefix).append(bean.LName.toUpperCase());
                            result.append(":");
                        }
                        // 索引超出范围时显示最大索引的值
                        int maxIndex = bean.getMaxIndex();
                        // With values1 of length 10, idx -1 or 12 shows slot 9; an empty values1
                        // gives -1, for which getValues reads 0.
                        int index = idx >= 0 && idx <= maxIndex ? idx : bean.getMaxIndex();
                        double[] values = bean.getValues(index);
                        if (values.length == 1) {
                            result.append(QuoteUtils.getPrice(values[0], dec));
                        } else {
                            result.append("(");
                            for (int i = 0, count = values.length; i < count; i++) {
                                result.append(QuoteUtils.getPrice(values[i], dec));
                                if (i != count - 1) {
                                    result.append(", ");
                                }
                            }
                            result.append(")");
                        }
                        result.append("</font>  ");
                    }
                }
            }
        }
        return result.toString();
    }

    public double[] getMaxMin(int beginIndex, int endIndex, boolean isCountZero) {
        // Uses the stored skillType; the range arguments go to each bean unchanged.
        return getMaxMin(skillType, beginIndex, endIndex, isCountZero);
    }

    public double[] getMaxMin(String skillType) {
        // Full range with zeros counted.
        return getMaxMin(skillType, 0, 100000, true);
    }

    /**
     * 取 指标值最大，最小值
     */
    private double[] getMaxMin(String skillType, int beginIndex, int endIndex, boolean isCountZero) {
        // Starts at -INVALID_VALUE and INVALID_VALUE, so with no lines, or none eligible, the
        // result is {-INVALID_VALUE, INVALID_VALUE}.
        if (lines != null && lines.size() > 0) {
            double max = -IndexCellBean.INVALID_VALUE;
            double min = IndexCellBean.INVALID_VALUE;
            for (IndexCellBean bean : lines) {
                if (bean.needCalculateMaxMin()) {
                    double[] maxMin = bean.getMaxMin(beginIndex, endIndex, isCountZero);
                    max = Math.max(max, maxMin[0]);
                    min = Math.min(min, maxMin[1]);
                }
            }
            return new double[]{max, min};
        } else {
            return new double[]{-IndexCellBean.INVALID_VALUE, IndexCellBean.INVALID_VALUE};
        }
    }


    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public IndexCellBean findIndexCellBy(String title) {
        if (lines != null && lines.size() > 0) {
            for (IndexCellBean bean : lines) {
                // Exact, case-sensitive match; the first matching bean wins and null means none.
                if (bean.LName != null && bean.LName.equals(title)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 创建一个hashmap，快速查找
     */
    public HashMap<String, IndexCellBean> createIndexCellMap() {
        if (lines != null && lines.size() > 0) {
            HashMap<String, IndexCellBean> hashMap = new HashMap<>(lines.size());
            for (IndexCellBean bean : lines) {
                if (!TextUtils.isEmpty(bean.LName)) {
                    // A later bean with the same name replaces an earlier one, unlike
                    // findIndexCellBy; null or empty names are left out.
                    hashMap.put(bean.LName, bean);
                }
            }
            return hashMap;
        }
        return new HashMap<>(0);
    }

    public int getDec() {
        return dec;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }
}
