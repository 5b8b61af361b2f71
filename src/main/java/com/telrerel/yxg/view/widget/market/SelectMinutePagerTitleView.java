/*
 * Gives the pager indicator content bounds for a title by measuring this view's own text field
 * with a private Paint. Left and right centre the longest line, found by splitting on newlines,
 * measured at a fixed 43px size. Top and bottom centre the font height. Text must be set through
 * setText for the bounds to reflect it.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

import com.telrerel.lib_common.util.log.LogUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SelectMinutePagerTitleView extends CommonPagerTitleView {

    private String text ="";
    private Paint paint;
    private Context context;

    /**
     * Pixel size used only to size paint for measuring.
     */
    private final float textSize = 43;


    public SelectMinutePagerTitleView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        String widestText;
        // The longest line by character count, not by pixel width, is the one measured;
        // single-line text is measured whole. Example: view left 100, width 200 and measured width
        // 60 give 100 + 100 - 30 = 170.
        if (getText().contains("\n")) {
            String[] spiltText = getText().split("\\n");
            widestText = "";
            for (String splitText : spiltText) {
                if (splitText.length() > widestText.length()) {
                    widestText = splitText;
                }
            }

        } else {
            widestText = getText();
        }
        paint.setTextSize(textSize);
        paint.getTextBounds(widestText, 0, widestText.length(), bounds);
        int contentWidth = bounds.right - bounds.left;
        LogUtils.log("getContentLeft() --> getLeft():" + getLeft() + " getWidth() / 2:" + getWidth() / 2 + " contentWidth / 2:" + contentWidth / 2);
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        String widestText;
        if (getText().contains("\n")) {
            String[] spiltText = getText().split("\\n");
            widestText = "";
            for (String splitText : spiltText) {
                if (splitText.length() > widestText.length()) {
                    widestText = splitText;
                }
            }

        } else {
            widestText = getText();
        }
        paint.setTextSize(textSize);
        paint.getTextBounds(widestText, 0, widestText.length(), bounds);
        int contentWidth = bounds.right - bounds.left;
        // Mirrors getContentLeft; the same numbers give 100 + 100 + 30 = 230.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Font metrics come from paint's current size, which is 43 only after getContentLeft or
        // getContentRight has set it; before that the Paint default size applies.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
