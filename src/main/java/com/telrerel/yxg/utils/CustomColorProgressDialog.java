/*
 * A progress dialog that, once created, stretches its window to 80% of the screen width. It also
 * replaces the progress bar's indeterminate animation with the app's loading_anim drawable. The
 * context passed in must be an Activity, because onCreate casts it to read the display metrics.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.telrerel.yxg.R;

public class CustomColorProgressDialog extends ProgressDialog {

    private Context context;

    public CustomColorProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomColorProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog; the int cast drops any
        // fraction.
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度
        dialogWindow.setAttributes(lp);

        ProgressBar progressBar = findViewById(android.R.id.progress);
        // When no view has the platform progress id, the default animation is left in place.
        if(progressBar != null){
            Drawable d = context.getResources().getDrawable(R.drawable.loading_anim);
            Rect oldBounds = progressBar.getIndeterminateDrawable().getBounds();
            // Copying the old drawable's bounds keeps the new animation the same size and position
            // as the one it replaces.
            d.setBounds(oldBounds.left,oldBounds.top,oldBounds.right,oldBounds.bottom);
            progressBar.setIndeterminateDrawable(d);
        }

    }
}
