/*
 * Draws a TextView's text itself, without calling super.onDraw, using the line breaks of the
 * layout TextView has already computed. Every line except the last, and except lines ending in a
 * newline, is stretched so its characters spread across the full measured width. A leading pair of
 * ASCII spaces or of ideographic spaces is drawn at natural width before the stretched part. Each
 * line starts at x 0, and the baseline moves down by the font height scaled by the layout's line
 * spacing.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    /**
     * Rebuilt on every draw, starting one text size below the top.
     */
    private int baselineY;
    private int viewWidth;

    public AutoSplitTextView(Context paramContext, AttributeSet attrs) {
        super(paramContext, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        this.viewWidth = getMeasuredWidth();
        String text = getText().toString();
        this.baselineY = 0;
        this.baselineY += (int) getTextSize();
        Layout layout = getLayout();
        // Before TextView has a layout nothing is drawn.
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil((fm.descent - fm.ascent));
        // Line step, for example a 40 px font height with multiplier 1.2 and 4 px extra gives 52
        // px between baselines.
        int dx = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        for (int line = 0; line < layout.getLineCount(); line++) {
            float tailSpace;
            int lineStart = layout.getLineStart(line);
            int lineEnd = layout.getLineEnd(line);
            // Natural width of the whole line, measured before any leading spaces are stripped.
            float realWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String drawText = text.substring(lineStart, lineEnd);
            // The last line is drawn as is, left aligned.
            if (line >= layout.getLineCount() - 1) {
                tailSpace = 0.0F;
                float x = tailSpace;
                canvas.drawText(drawText, x, this.baselineY, paint);
            } else {
                boolean notEmptyAndEnterKey;
                // Despite its name, the flag is true when the line is non-empty and does not end
                // in a newline, and only such lines are stretched.
                if (drawText != null && drawText.length() != 0 && drawText.charAt(drawText.length() - 1) != '\n') {
                    notEmptyAndEnterKey = true;
                } else {
                    notEmptyAndEnterKey = false;
                }
                if (notEmptyAndEnterKey) {
                    String firstSpace;
                    boolean doubleSpaceAhead;
                    int start = 0;
                    float startOffset = 0;
                    // A line longer than 3 characters starting with two spaces: both spaces are
                    // drawn, then those two characters are dropped from the text to stretch.
                    if (drawText.length() > 3 && drawText.charAt(0) == ' ' && drawText.charAt(1) == ' ') {
                        doubleSpaceAhead = true;
                    } else {
                        doubleSpaceAhead = false;
                    }
                    if (doubleSpaceAhead) {
                        firstSpace = "  ";
                        float firstSpacePenalty = StaticLayout.getDesiredWidth(firstSpace, getPaint());
                        canvas.drawText(firstSpace, startOffset, this.baselineY, getPaint());
                        startOffset += firstSpacePenalty;
                        drawText = drawText.substring(2);
                    }
                    // Number of gaps between characters, counted after the two ASCII spaces are
                    // removed but including any leading ideographic spaces.
                    int spaceCountTwoBack = drawText.length() - 1;
                    // The ideographic spaces are drawn once here, and start = 2 keeps the loop
                    // from drawing them again.
                    if (drawText.length() > 2 && drawText.charAt(0) == '\u3000' && drawText.charAt(1) == '\u3000') {
                        start = 2;
                        String charAsString = drawText.substring(0, start);
                        float spaceAtBeginningOfLine = StaticLayout.getDesiredWidth(charAsString, getPaint());
                        canvas.drawText(charAsString, startOffset, this.baselineY, getPaint());
                        startOffset += spaceAtBeginningOfLine;
                    }

                    // Extra space after each character, for example a 300 px view, a 240 px line
                    // and 11 characters give (300 - 240) / 10 = 6 px.
                    float frontWidth = (this.viewWidth - realWidth) / spaceCountTwoBack;
                    float setOffset = startOffset;
                    // Each character is drawn on its own, advancing by its own width plus the
                    // extra gap.
                    for (int i = start; i < drawText.length(); i++) {
                        String chStr = String.valueOf(drawText.charAt(i));
                        float schineseWidth = StaticLayout.getDesiredWidth(chStr, getPaint());
                        canvas.drawText(chStr, setOffset, this.baselineY, getPaint());
                        setOffset += (schineseWidth + frontWidth);
                    }
                } else {
                    // Lines ending in a newline, and empty ones, are drawn unstretched.
                    float x = 0.0F;
                    canvas.drawText(drawText, x, this.baselineY, paint);
                }
            }
            this.baselineY += dx;
        }
    }
}
