/*
 * Handles the photo source choice: onClick, wired to the three buttons of the panel built in
 * VideoCapture.showPickerDialog, cancels the dialog, starts the camera through launchCamera with
 * request code 664, or opens the gallery picker with request code 665. launchCamera creates the
 * output file, records its file Uri in CaptureUri and gives the camera app an output Uri suited to
 * the API level.
 */
package com.telrerel.lib_common.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

// 描述：图片选择对话框。

public final class PhotoDialog implements View.OnClickListener {

    final AlertDialog dialog;
    private final AppCompatActivity activity;

    public PhotoDialog(AppCompatActivity Activity) {
        this.activity = Activity;
        dialog = new AlertDialog.Builder(Activity).create();
    }

    public static void launchCamera(Activity activity){
            // 指定调用相机拍照后照片的储存路径
        String fileName = FileExtensionUtil.buildFileName("IMG", "jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = FileExtensionUtil.createFile(FileExtensionUtil.defaultDir, fileName);
            // CaptureUri gets the plain file Uri on every API level, even from Android N where the
            // camera receives a content Uri; the else branch sets the same value again.
            CaptureUri.getInstance().uri = Uri.fromFile(file);//保存Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判断是否是AndroidN以及更高的版本
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            Uri uri = Uri.fromFile(file);
            CaptureUri.getInstance().uri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(
                intent,664);
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.id.photodialog_btn_cancel) {
            dialog.cancel();

        } else if (i == R.id.photodialog_btn_take) {
            launchCamera(activity);
            dialog.cancel();

        } else if (i == R.id.photodialog_btn_native) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"),
                    665);
            dialog.cancel();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
