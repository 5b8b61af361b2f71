/*
 * Fills two parallel arrays of TextViews, supplied by subclasses, from string arguments. setTexts
 * writes values into the secondary views and may shrink them. setTextsWithPlaceholder writes
 * labels into the primary views, puts "--" in the matching secondary views and hides slots that
 * have no data. A static scale set once through setBaseTextScale decides whether the shrinking
 * applies, for every instance.
 */
package com.telrerel.yxg.view.widget.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public abstract class DualTextRowView {
    /**
     * Zero means unset. The value is shared by all instances.
     */
    private static float baseTextScale;

    abstract TextView[] getPrimaryViews();

    abstract TextView[] getSecondaryViews();

    // Only the first non-zero scale is kept.
    public static void setBaseTextScale(float scale) {
        if (baseTextScale == 0.0f) {
            baseTextScale = scale;
        }
    }

    public final void setTexts(String... texts) {
        TextView[] secondaryViews = getSecondaryViews();
        // Only as many slots as both the views and the texts cover are written. A null text leaves
        // its view unchanged.
        for (int i = 0; i < Math.min(secondaryViews.length, texts.length); i++) {
            if (texts[i] != null) {
                float f = baseTextScale;
                // Shrinks long texts on low-density screens.
                if (f > 0.0f && f <= 1.5d) {
                    // Six or more characters get 10sp and shorter texts 12sp. With scale 1.5,
                    // "12.345" gets 10sp; with scale 2.0 the size is left alone.
                    if (texts[i].length() >= 6) {
                        secondaryViews[i].setTextSize(10.0f);
                    } else {
                        secondaryViews[i].setTextSize(12.0f);
                    }
                }
                secondaryViews[i].setText(texts[i]);
            }
        }
    }

    public final void setTextColorAt(int index, int color) {
        TextView[] secondaryViews = getSecondaryViews();
        if (index < 0 || index >= secondaryViews.length) {
            return;
        }
        secondaryViews[index].setTextColor(color);
    }

    /**
     * Secondary views show "--" until setTexts later fills them.
     */
    public final void setTextsWithPlaceholder(String... texts) {
        if (texts == null) {
            return;
        }
        TextView[] primaryViews = getPrimaryViews();
        TextView[] secondaryViews = getSecondaryViews();
        int i = 0;
        for (int i2 = 0; i2 < Math.min(primaryViews.length, texts.length); i2++) {
            // An empty text blanks the label and hides its value view, but the label view itself
            // stays visible.
            if (TextUtils.isEmpty(texts[i2])) {
                primaryViews[i2].setText("");
                secondaryViews[i2].setVisibility(View.INVISIBLE);
            } else {
                primaryViews[i2].setText(texts[i2]);
                secondaryViews[i2].setText("--");
            }
            // i ends one past the last written slot, so the loop below hides each leftover pair.
            // With 3 texts and 5 views, slots 3 and 4 are hidden; with no texts, all five are
            // hidden.
            i = i2 + 1;
        }
        while (i < primaryViews.length) {
            primaryViews[i].setVisibility(View.INVISIBLE);
            secondaryViews[i].setVisibility(View.INVISIBLE);
            i++;
        }
    }
}
