/*
 * Describes one indicator line for drawing: style and type strings, up to four parallel value
 * arrays and per-slot texts, with INVALID_VALUE marking empty slots. create builds a one-array
 * bean filled with INVALID_VALUE and at most one set point. Readers treat INVALID_VALUE
 * differently: indexOf returns it, while getValues and getMaxMin turn it into 0. ValueNum selects
 * how many of values1 to values4 getValues and getMaxMin use, LType is parsed again on each type
 * query, and EData feeds both the stick-line style and isDrawUp.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.Arrays;

public class IndexCellBean {
    /** 线宽 */
    public String LThick;
    /** 线名称 */
    public String LName;
    /** 线类型 */
    public String LType;
    /** 绘制点样式 */
    public String DStyle;
    /** 扩展数据 */
    public String EData;
    /** 线颜色 */
    public String LColor;

    /** 线1 */
    public double[] values1;
    /** 线2 */
    public double[] values2;
    /** 线3 */
    public double[] values3;
    /** 线4 */
    public double[] values4;
    /** 显示的线个数 */
    public String ValueNum;
    public String[] valueTexts;
    /** 无效值 */
    public static final double INVALID_VALUE = 1.40737488355327E14;
    public String skill;

    /**
     * Passes index -1 and NaN, so no slot is written and every slot stays INVALID_VALUE.
     */
    public static IndexCellBean create(String LName, int count, int LType) {
        return create(LName, count, LType, -1, Double.NaN);
    }

    /**
     * Only values1 and valueTexts are allocated, so values2 to values4 stay null and ValueNum is
     * "1". LColor is read through AppContext, which must already hold a context.
     */
    public static IndexCellBean create(String LName, int count, int LType, int index, double value) {
        IndexCellBean bean = new IndexCellBean();
        bean.values1 = new double[count];
        bean.valueTexts = new String[count];
        Arrays.fill(bean.values1, INVALID_VALUE);
        Arrays.fill(bean.valueTexts, "");
        bean.ValueNum = "1";
        bean.LThick = "3";
        bean.LType = String.valueOf(LType);
        bean.LName = LName;
        bean.LColor = AppContext.getContext().getString(R.color.color_assist_text);
        bean.DStyle = "";
        bean.EData = "";
        // The point is kept only inside 0..count-1 and when not NaN; with count 5, an index of 5
        // or a NaN value leaves all five slots INVALID_VALUE.
        if (index >= 0 && index < count && !Double.isNaN(value)) {
            bean.values1[index] = value;
        }
        return bean;
    }

    /**
     * index 对应的值，如果不存在,返回 INVALID_VALUE
     */
    public double indexOf(int index) {
        // Out-of-range index, null array and any value at or beyond plus or minus INVALID_VALUE
        // all give INVALID_VALUE; e.g. length 3 with index 3 returns it, as does a stored -2E14.
        if (values1 != null && values1.length > index && index >= 0) {
            double res = values1[index];
            if (res >= INVALID_VALUE || res <= -INVALID_VALUE) {
                return INVALID_VALUE;
            }
            return res;
        }
        return INVALID_VALUE;
    }

    /**
     * Gets {max, min} for each array and merges the first ValueNum of them; ValueNum "2" with {10,
     * 2} and {12, 5} gives {12, 2}. A count outside 1 to 4 uses values1 alone, and a null array
     * yields {-Double.MAX_VALUE, Double.MAX_VALUE}, which never wins the merge.
     */
    public double[] getMaxMin(int beginIndex, int endIndex, boolean isCountZero) {
        double[] maxMin1 = getMaxMin(values1, beginIndex, endIndex, isCountZero);
        double[] maxMin2 = getMaxMin(values2, beginIndex, endIndex, isCountZero);
        double[] maxMin3 = getMaxMin(values3, beginIndex, endIndex, isCountZero);
        double[] maxMin4 = getMaxMin(values4, beginIndex, endIndex, isCountZero);

        int valueCount = NumberUtils.toInt(ValueNum);
        if (valueCount == 1) {
            return maxMin1;
        } else if (valueCount >= 2) {
            double maxAll = Math.max(maxMin1[0], maxMin2[0]);
            double minAll = Math.min(maxMin1[1], maxMin2[1]);
            if (valueCount == 2) {
                return new double[]{maxAll, minAll};
            } else if (valueCount == 3) {
                return new double[]{Math.max(maxAll, maxMin3[0]), Math.min(minAll, maxMin3[1])};
            } else if (valueCount == 4) {
                maxAll = Math.max(maxAll, maxMin3[0]);
                minAll = Math.min(minAll, maxMin3[1]);
                return new double[]{Math.max(maxAll, maxMin4[0]), Math.min(minAll, maxMin4[1])};
            }
        }
        return maxMin1;
    }

    public double[] getMaxMin() {
        // 100000 is an upper bound passed with the array length to NumberUtils.checkBeginEndIndex,
        // so this spans the array with zeros counted.
        return getMaxMin(0, 100000, true);
    }


    /**
     * For [INVALID_VALUE, 3, 0, 5] it gives {5, 0} when isCountZero is true and {5, 3} when false.
     * With a null array or nothing in range it returns {-Double.MAX_VALUE, Double.MAX_VALUE}.
     */
    private double[] getMaxMin(double[] lineDatas, int beginIndex, int endIndex, boolean isCountZero) {
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        if (lineDatas != null) {
            int[] index = NumberUtils.checkBeginEndIndex(beginIndex, endIndex, lineDatas.length);
            for (int i = index[0]; i < index[1]; i++) {
                double value = lineDatas[i];
                // INVALID_VALUE slots count as 0, so they are skipped here like zeros.
                if (!isCountZero && value != 0 && value < INVALID_VALUE && min > value) {
                    min = value;
                }
                // Runs after the nonzero min check, so a zeroed slot feeds max and the
                // counted-zero min only.
                if (value >= INVALID_VALUE) {
                    value = 0;
                }

                if (isCountZero) {
                    if (min > value) {
                        min = value;
                    }
                }

                if (max < value) {
                    max = value;
                }
            }
        }
        return new double[]{max, min};
    }


    /**
     * One value per active line; ValueNum outside 2 to 4 gives just values1. Missing arrays,
     * out-of-range index and INVALID_VALUE slots read as 0 here, unlike indexOf.
     */
    public double[] getValues(int index) {
        int valueCount = NumberUtils.toInt(ValueNum);
        if (valueCount == 2) {
            return new double[]{getValueBy(values1, index), getValueBy(values2, index)};
        } else if (valueCount == 3) {
            return new double[]{getValueBy(values1, index), getValueBy(values2, index), getValueBy(values3, index)};
        } else if (valueCount == 4) {
            return new double[]{getValueBy(values1, index), getValueBy(values2, index), getValueBy(values3, index), getValueBy(values4, index)};
        } else {
            return new double[]{getValueBy(values1, index)};
        }
    }

    private double getValueBy(double[] lineDatas, int index) {
        if (lineDatas != null && lineDatas.length > index && index >= 0) {
            double value = lineDatas[index];
            return value >= INVALID_VALUE ? 0 : value;
        }
        return 0;
    }


    public int getMaxIndex() {
        // Gives 0 when values1 is null but -1 when it is empty.
        return values1 != null ? values1.length - 1 : 0;
    }

    /**
     * 处理棒线数据
     */
    private double[] handleStickLineExtraData() {
        // EData "2 1" splits at the first space into space 2 and type 1; with no space the whole
        // string is the space and its last character the type, so "0" gives {0, 0}. Any LType
        // other than 11 or an empty EData gives {NaN, NaN}.
        double space = 0;
        double lineType = 1;
        if (!TextUtils.isEmpty(EData) && NumberUtils.toInt(LType) == 11) {
            String ed = EData;
            int index = ed.indexOf(' ');
            if (index != -1) {
                space = NumberUtils.toDouble(ed.substring(0, index));
                lineType = NumberUtils.toInt(ed.substring(index + 1));
            } else {
                space = NumberUtils.toDouble(ed);
                String lt = ed.substring(ed.length() - 1);
                lineType = NumberUtils.toInt(lt);
            }
        } else {
            return new double[]{Double.NaN, Double.NaN};
        }
        return new double[]{space, lineType};
    }


    /**
     * 是否是实心棒
     */
    public boolean isStickLineFill() {
        double[] result = handleStickLineExtraData();
        // NaN in the type slot makes this and the other two style checks false.
        return !Double.isNaN(result[1]) && (int) result[1] == 0;
    }

    /**
     * 空心棒
     */
    public boolean isStickLineStroke() {
        double[] result = handleStickLineExtraData();
        return !Double.isNaN(result[1]) && (int) result[1] == 1;
    }

    /** 虚心棒 */
    public boolean isStickLineDash() {
        double[] result = handleStickLineExtraData();
        return !Double.isNaN(result[1]) && (int) result[1] == -1;
    }

    /** 是否有空格
     * 0 是实心棒,空格是0
     * 1 空心棒,空格是0
     * 其它都是空格
     * 虚心只有空格是虚线
     * */
    public boolean isStickLineHasSpace() {
        double[] result = handleStickLineExtraData();
        // Only the space part counts: "0 1" gives false, "2 1" true.
        return !Double.isNaN(result[0]) && result[0] != 0 ;
    }

    /**
     * 线粗
     */
    public int getThick() {
        int thick = NumberUtils.toInt(LThick);
        return thick <= 0 ? 1 : thick;
    }


    /** 是否是文字 */
    public boolean isText() {
        return 13 == NumberUtils.toInt(LType);
    }

    /** 是否是线 */
    public boolean isLine() {
        int type = NumberUtils.toInt(LType);
        return type == 0 || 9 == type || 10 == type;
    }

    /** 是否是 棒线 */
    public boolean isStickLine() {
        return 11 == NumberUtils.toInt(LType);
    }

    /** 是否是 图标 */
    public boolean isIcon() {
        return 12 == NumberUtils.toInt(LType);
    }


    /**
     * 是否是标题
     */
    public boolean isDrawTitle() {
        // -1 是标题线类型
        return -1 == NumberUtils.toInt(LType);
    }

    public boolean isDrawPoint() {
        return 3 == NumberUtils.toInt(LType);
    }

    /** 绘制 信号箭头是否向上了 */
    public boolean isDrawUp() {
        // Reads EData, the same field the stick-line parsing uses, not LType.
        int type = NumberUtils.toInt(EData);
        return type == 2 || type == 4;
    }

    /**
     * 是否需要计算最大最小值
     */
    public boolean needCalculateMaxMin() {
        // Title (-1) and point (3) types are left out, so they never widen the range merged in
        // IndexResult.
        return isLine() || isText() || isIcon() || isStickLine();
    }
}
