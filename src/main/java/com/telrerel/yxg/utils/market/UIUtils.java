/*
 * Static, stateless helpers for the market screens that read resources and theme attributes,
 * convert between dp, sp and pixels, format colors and HTML, measure text, and adjust views,
 * windows and the soft keyboard. The two view-resizing helpers (autoFitTextSize and
 * expandViewTouchDelegate) post their work to the view's message queue, so it runs after the
 * current layout pass when widths and hit rectangles are known. The unit conversions round to the
 * nearest pixel by adding 0.5 before the int cast.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View and resource helpers for the market screens.
 */
public class UIUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String[] getStrings(Context context, List<Integer> resIds) {
        // A null id list yields an empty array, and the loop runs over the array's length, so the
        // list is never read in that case.
        String[] strings = new String[resIds == null ? 0 : resIds.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = context.getString(resIds.get(i));
        }
        return strings;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float getDimen(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when the user has chosen larger text.
        return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // This is the inverse of sp2px with the same rounding. For example, 42px at a
        // scaledDensity of 3 gives 14 + 0.5, which truncates to 14.
        return (int) (px / getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static boolean isAPILevelUp26() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static int getColorByAttr(Context context, int attr) {
        // Returns 0 when the attribute does not resolve in the current theme.
        return getColorsByAttr(context, new int[]{attr})[0];
    }

    public static int[] getColorsByAttr(Context context, int[] attrs) {
        int[] colors = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            TypedValue value = new TypedValue();
            // With resolveRefs set to true, references are followed to the final value. If that
            // value comes from a color resource, it is loaded by its id; otherwise value.data
            // holds the inline color. Unresolved entries stay 0.
            if (context.getTheme().resolveAttribute(attrs[i], value, true)) {
                colors[i] = value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            }
        }
        return colors;
    }

    public static Drawable getDrawableByAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDrawable(0);
        } finally {
            // The drawable is taken before the finally block runs, and the finally block recycles
            // the TypedArray even if getDrawable throws.
            array.recycle();
        }
    }

    /**
     * Color as "#RRGGBB" for html text.
     */
    public static String toStringColor(int color) {
        // The mask drops the alpha byte, and %06X keeps leading zeros. For example, 0x800000FF
        // becomes "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // The flags overload of Html.fromHtml exists from API 24; older devices use the
        // one-argument form. A null input is turned into an empty string on both paths.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html == null ? "" : html);
    }

    public static List<String> asList(String[] array) {
        // The elements are copied into an ArrayList so the caller can add to or remove from the
        // result, which the fixed-size Arrays.asList view would not allow.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String toString(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public static Rect getPaintRect(Paint paint, String text) {
        Rect rect = new Rect();
        if (text != null) {
            // For null text the rectangle stays all zero.
            paint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect;
    }

    public static float getPaintHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent gives the full glyph height without the
        // extra leading.
        return fm.descent - fm.ascent;
    }

    /**
     * Shrinks the text size until the text fits the view's width, after layout.
     */
    public static void autoFitTextSize(final TextView textView) {
        if (textView == null) {
            return;
        }
        // Posting defers the measurement until the view has been laid out and getWidth returns its
        // real width.
        textView.post(() -> autoFitTextSizeWithoutPost(textView));
    }

    public static void autoFitTextSizeWithoutPost(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // An unmeasured view (width 0) or one whose padding is at least its width leaves the text
        // size unchanged.
        if (available <= 0) {
            return;
        }
        // The paint is copied so the trial sizes do not touch the paint the view draws with.
        Paint paint = new Paint(textView.getPaint());
        String text = textView.getText().toString();
        float size = textView.getTextSize();
        paint.setTextSize(size);
        // The size shrinks 1px at a time with a floor of 1px. For example, 40px text measuring
        // 300px in a 250px space is tried at 39, 38 and so on until it fits.
        while (size > 1 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // getTextSize is in pixels, so the new size is set in pixels too. Skipping an unchanged
        // size avoids an extra layout.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Widens the touch area of a view by the given pixels on each side.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = view == null ? null : (View) view.getParent();
        if (parent == null) {
            return;
        }
        // The parent holds a single TouchDelegate, so a later call for another child of the same
        // parent replaces this one.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.setEnabled(true);
            view.getHitRect(bounds);
            // The top and left edges are subtracted so that every side grows outward.
            bounds.top -= top;
            bounds.bottom += bottom;
            bounds.left -= left;
            bounds.right += right;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /**
     * Dialog width as a percentage of the screen width.
     */
    public static void setDialogWidth(Context context, Window window, int percent) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps integer precision. For example, 1080 * 85 / 100 = 918.
        lp.width = getDisplayMetrics(context).widthPixels * percent / 100;
        window.setAttributes(lp);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
