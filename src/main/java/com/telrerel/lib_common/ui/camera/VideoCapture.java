/*
 * Offers two camera entry points: showPickerDialog shows a PhotoDialog as a dimmed bottom panel
 * and routes its three buttons to that dialog's onClick, and recordVideo asks a video capture app
 * to write to videoPath.
 */
package com.telrerel.lib_common.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.util.file.FileExtensionUtil;

import java.io.File;

// 描述：视频捕获。

public final class VideoCapture {
    /**
     * Computed once when the class loads, so every recordVideo call in the same process targets
     * the same file name.
     */
    public static final String videoPath = FileExtensionUtil.ROOT + System.currentTimeMillis() + ".mp4";

    public static void showPickerDialog(AppCompatActivity mActivity){
        PhotoDialog photoDialog = new PhotoDialog(mActivity);
        // Called after show, setContentView replaces the content AlertDialog installs when first
        // shown; findViewById then looks up the buttons in dialog_camera_panel, so those ids must
        // exist there.
        photoDialog.dialog.show();
        Window window = photoDialog.dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_camera_panel);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every window flag with FLAG_DIM_BEHIND alone; with
            // dimAmount 0.5 the content behind is half dimmed.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.findViewById(R.id.photodialog_btn_cancel)
                    .setOnClickListener(photoDialog);
            window.findViewById(R.id.photodialog_btn_take)
                    .setOnClickListener(photoDialog);
            window.findViewById(R.id.photodialog_btn_native)
                    .setOnClickListener(photoDialog);
        }
    }

    /**
     * The result comes back with request code 670. From N, a FileProvider content Uri for
     * videoPath is passed. Below N, a file Uri is passed.
     */
    public static void recordVideo(Activity activity){
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File desFile = new File(videoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName(), desFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(desFile));
        }
        activity.startActivityForResult(intent,670);
    }
}
