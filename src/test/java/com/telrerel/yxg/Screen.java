package com.telrerel.yxg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A screen as a user meets it: laid out on a 1080x1920 display, read through its visible texts, and tapped with a finger. */
public final class Screen {

    private static long lastTap;

    private Screen() {
    }

    /**
     * Turns the display as a phone does for the screen the intent opens: to a 1920x1080 landscape one, the size layOut then
     * gives the window, when the screen's manifest entry asks for landscape, else back to portrait. Activities built after it
     * read the turned configuration.
     */
    public static void turnFor(Intent intent) {
        try {
            int asked = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation;
            if (asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                RuntimeEnvironment.setQualifiers("+w1920dp-h1080dp-land");
            } else if (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RuntimeEnvironment.setQualifiers("+port");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(intent.getComponent() + " is not in the manifest", e);
        }
    }

    /** An empty vertical list that fills the screen of a started plain activity, for an adapter's rows as a list shows them. */
    public static RecyclerView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        return list;
    }

    /** Measures and lays out the view's window at 1080x1920, as a phone shows it (1920x1080 when turned); returns the window's root. */
    public static View layOut(View view) {
        View root = view.getRootView();
        boolean land = root.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int width = land ? 1920 : 1080;
        int height = land ? 1080 : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /** The non-empty texts of the visible text views under the view, in tree order, each followed by the separator. */
    public static String texts(View view, String separator) {
        StringBuilder out = new StringBuilder();
        collect(view, separator, out);
        return out.toString();
    }

    private static void collect(View view, String separator, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(separator);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), separator, out);
        }
    }

    /**
     * Lays the window out and taps the view's centre as a finger does, after a pause: a down and an up event through the window's
     * root, so the tap reaches whatever lies on top there; fails when the view has no size or lies outside the screen.
     */
    public static void tap(View view) {
        View root = layOut(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            throw new AssertionError(view + " can't be tapped: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
        }
        // a finger's pause since the last tap: BaseActivity drops a touch within 300 ms and 100 px of the one before
        long down = Math.max(SystemClock.uptimeMillis(), lastTap + 400);
        lastTap = down;
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent lift = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(press);
        root.dispatchTouchEvent(lift);
        press.recycle();
        lift.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** A finger pulling the view's middle down (dy > 0) or up (dy < 0) by dy pixels, through the window's root. */
    public static void pull(View view, int dy) {
        View root = layOut(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f - dy / 2f;
        long down = SystemClock.uptimeMillis();
        float[] ys = {y, y + Math.signum(dy) * 40, y + dy};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, x, ys[Math.min(i, ys.length - 1)], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
