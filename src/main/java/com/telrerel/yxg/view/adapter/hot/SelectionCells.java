/*
 * Builds the text and colour of each cell in the hotspot stock-selection tables from one selection
 * record, by column number. Columns 2–7 are looked up in the record's score list through
 * SCORE_CODES, while the radar-summary, rank, price, change, turnover, zone and industry columns
 * read the record directly. Missing values show as "--", and unknown or unparsable colours fall
 * back to the plain text colour of HotTableCells.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.yxg.module.bean.StockSelectionRecord;

import java.util.List;

/**
 * Cell texts of the hotspot stock-selection tables (hotspot stocks and quantification patterns).
 * Columns as in the screens' title lists: 0 radar attribute, 1 industry core, 2 against zone,
 * 3 against industry, 4 against benchmark, 5 decision, 6 volume activity, 7 price activity,
 * 8 price, 9 change %, 10 turnover, 11 zone, 12 industry, 13 reason for entering the pool.
 */
final class SelectionCells {
    /**
     * Must match the number of titles in the screens' header lists; RightStockAdapter2 reports
     * this as its column count.
     */
    static final int COLUMN_COUNT = 14;
    /** Indicator codes of the score columns 2–7 (null: not a score column). */
    private static final String[] SCORE_CODES = {null, null, "rotate_92", "rotate_91", "rotate_90", "i_mmzs", "i_lnhy", "i_gjhy"};

    private SelectionCells() {
    }

    /**
     * Returns the first score whose code equals the column's entry in SCORE_CODES; columns 0, 1
     * and 8 or above, a null score list, or no matching code give null.
     */
    private static StockSelectionRecord.DataBean.ScoresBean score(StockSelectionRecord.DataBean bean, int column) {
        if (column >= SCORE_CODES.length || SCORE_CODES[column] == null || bean.getScores() == null) {
            return null;
        }
        for (StockSelectionRecord.DataBean.ScoresBean s : bean.getScores()) {
            if (s != null && SCORE_CODES[column].equals(s.getCodeX())) {
                return s;
            }
        }
        return null;
    }

    private static String orDash(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    /**
     * Formats with two decimals and adds a leading plus only when sign is set and v is positive;
     * for example, a change ratio of 0.0123 in column 9 becomes 1.23 and shows "+1.23%", while
     * -1.5 shows "-1.50%".
     */
    private static String number(double v, String suffix, boolean sign) {
        if (Double.isNaN(v)) {
            return "--";
        }
        return (sign && v > 0 ? "+" : "") + String.format("%.2f", v) + suffix;
    }

    static String textOf(StockSelectionRecord.DataBean bean, int column) {
        if (bean == null) {
            return "--";
        }
        switch (column) {
            case 0: {
                List<StockSelectionRecord.DataBean.TitleBean> radar = bean.getRadarSummary();
                return radar == null || radar.isEmpty() || radar.get(0) == null ? "--" : orDash(radar.get(0).getTitle());
            }
            case 1:
                // A rank of zero or below means the stock has no rank.
                return bean.getIndustryRank() <= 0 ? "--" : String.valueOf(bean.getIndustryRank());
            case 8:
                return number(bean.getSmybol_price(), "", false);
            case 9:
                return number(bean.getUp_down_range() * 100, "%", true);
            case 10:
                return number(bean.getTurnover_rate(), "%", false);
            case 11:
                return bean.getZhanqu() == null ? "--" : orDash(bean.getZhanqu().getTitle());
            case 12:
                return bean.getHangye() == null ? "--" : orDash(bean.getHangye().getTitle());
            // Joins every non-empty radar title with "、"; when no title has text, the empty result
            // turns into "--".
            case 13: {
                List<StockSelectionRecord.DataBean.TitleBean> radar = bean.getRadarSummary();
                if (radar == null || radar.isEmpty()) {
                    return "--";
                }
                StringBuilder sb = new StringBuilder();
                for (StockSelectionRecord.DataBean.TitleBean t : radar) {
                    if (t != null && !TextUtils.isEmpty(t.getTitle())) {
                        if (sb.length() > 0) {
                            sb.append("、");
                        }
                        sb.append(t.getTitle());
                    }
                }
                return orDash(sb.toString());
            }
            // Columns 2–7 show the matching score's tip text; any column without a score code gets
            // "--".
            default: {
                StockSelectionRecord.DataBean.ScoresBean s = score(bean, column);
                return s == null ? "--" : orDash(s.getScoreTips());
            }
        }
    }

    static int colorOf(StockSelectionRecord.DataBean bean, int column) {
        if (bean == null) {
            return HotTableCells.COLOR_TEXT;
        }
        String hex = null;
        // Price and change % are both coloured by the sign of the change ratio, not by the price
        // itself.
        if (column == 8 || column == 9) {
            return HotTableCells.colorOf(bean.getUp_down_range());
        } else if (column == 0) {
            List<StockSelectionRecord.DataBean.TitleBean> radar = bean.getRadarSummary();
            hex = radar == null || radar.isEmpty() || radar.get(0) == null ? null : radar.get(0).getColorHex();
        } else {
            StockSelectionRecord.DataBean.ScoresBean s = score(bean, column);
            hex = s == null ? null : s.getColorHex();
        }
        if (!TextUtils.isEmpty(hex)) {
            try {
                // Colours may arrive without "#", so one is added before parsing; for example,
                // "E93030" becomes "#E93030".
                return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
            } catch (IllegalArgumentException ignored) {
                // an unknown colour keeps the plain text colour
            }
        }
        return HotTableCells.COLOR_TEXT;
    }
}
