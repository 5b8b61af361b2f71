/*
 * Loads a drawable resource through the application context and wraps it so it can be tinted. It
 * then tints it with a color resource id, not an ARGB value, and shows it in the given ImageView.
 */
package com.telrerel.yxg.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telrerel.lib_common.app.AppContext;

public class ChangeTintColor {
    public static void changeColor(int res, int color, ImageView view) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(AppContext.getContext(), res));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(AppContext.getContext(), color));
        view.setImageDrawable(drawable);
    }
}
