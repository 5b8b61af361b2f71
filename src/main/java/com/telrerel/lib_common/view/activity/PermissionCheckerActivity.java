/*
 * Base for screens that pick, capture, scan and compress media or dial numbers behind runtime
 * permission checks. Public entries pick an Android 13 or older variant where they differ and go
 * through PermissionCheckerActivityPermissionsDispatcher, which leads to the matching
 * package-private method, rationale dialog, denied toast or never-ask settings dialog;
 * onRequestPermissionsResult forwards grant results to it. Pickers report back under fixed request
 * codes, and onActivityResult maps each code to a callback from ResultCallbackManager, preferring
 * imageCallBackKey for photo results. Two compress overloads shrink images with Luban: one takes a
 * single Uri, the other a list on a background executor.
 */
package com.telrerel.lib_common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.camera.CaptureUri;
import com.telrerel.lib_common.ui.camera.PhotoDialog;
import com.telrerel.lib_common.ui.camera.VideoCapture;
import com.telrerel.lib_common.ui.scan.ScanCodeModel;
import com.telrerel.lib_common.ui.scan.ScanConfig;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ProcessUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.result.RequestCode;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 含有权限检查的 Activity。。
 * 多媒体、文件下载等功能抽离操作
 *
 * 1.图片；文件，视频等存储
 * 2.读，写功能
 * 3.申请权限
 */
public abstract class PermissionCheckerActivity<T extends ViewDataBinding> extends BaseActivity<T> {

    /**
     * MIME filters handed to startFileManagerWithCheckPermissions and from there to the
     * ACTION_GET_CONTENT intent.
     */
    protected String FILE_TYPE_IMAGE = "image/*";
    protected String FILE_TYPE_AUDIO = "audio/*";
    protected String FILE_TYPE_VIDEO = "video/*";
    protected String FILE_TYPE_VIDEO_AND_IMAGE = "video/*;image/*";
    protected String FILE_TYPE_ALL = "*/*";

    /**
     * Set by startScanWithCheckPermissions and sent to the scan screen as the "callback_key"
     * extra.
     */
    private String scanCallBackKey;
    /**
     * When non-empty, this key is preferred over the TAKE_PHOTO / PICK_PHOTO callbacks in
     * onActivityResult. It is cleared once a photo result has used it.
     */
    private String imageCallBackKey;
    public boolean isCompress = true;
    // 权限检查

    /**
     * 申请相机权限
     */
    public void openCameraPermission() {
        // Android 13 (TIRAMISU) and later use the dispatcher's 13 entry; older versions use the
        // plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.getCameraPermission13WithCheck(this);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.getCameraPermissionWithCheck(this);
        }
    }


    void getCameraPermission() {
        // Runs the callback registered under GET_CAMERA_PERMISSION with a null result; nothing
        // happens when none is registered. The 13 variant below does the same.
        ResultCallback callback = ResultCallbackManager.getInstance().getCallback(RequestCode.GET_CAMERA_PERMISSION);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    void getCameraPermission13() {
        ResultCallback callback = ResultCallbackManager.getInstance().getCallback(RequestCode.GET_CAMERA_PERMISSION);
        if (callback != null) {
            callback.executeCallback(null);
        }
    }

    void openVideo(Activity context) {
        // The cast requires context to be an AppCompatActivity; any other Activity type throws
        // ClassCastException.
        VideoCapture.showPickerDialog((AppCompatActivity) context);
    }

    public void openVideoWithPermissionCheck(Activity context) {
        PermissionCheckerActivityPermissionsDispatcher.openVideoWithCheck(this, context);
    }

    public void startPhotoAlbumPermissions(int COUNT) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.startPhotoAlbum13WithCheck(this, COUNT);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.startPhotoAlbumWithCheck(this, COUNT);
        }
    }

    /**
     * 打开相册
     * @param COUNT 小于等于0时默认为9
     */
    void startPhotoAlbum(int COUNT) {
        // Zero or negative counts fall back to 9, so 0 becomes 9 while 3 stays 3.
        if (COUNT <= 0) {
            COUNT = 9;
        }
        // Image-only picker with numbered selection, in-picker camera capture and no preview; the
        // current process name is passed as the capture authority, and request code 669 is read
        // back by the Matisse branch of onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .maxSelectable(COUNT)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, ProcessUtils.getCurrentProcessName(this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(669);
    }

    /**
     * Same picker and request code as startPhotoAlbum, reached through the Android 13 dispatcher
     * entry.
     */
    void startPhotoAlbum13(int COUNT) {
        if (COUNT <= 0) {
            COUNT = 9;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .maxSelectable(COUNT)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, ProcessUtils.getCurrentProcessName(this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(669);
    }

    /**
     * 动态权限申请成功 -
     * 调用系统的文件管理获取文件
     */
    void openFile(String fileType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(fileType); // 设置文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (FILE_TYPE_VIDEO_AND_IMAGE.equals(fileType)) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{FILE_TYPE_VIDEO, FILE_TYPE_IMAGE});
        }
        // 668 is read back by the file branch of onActivityResult, which passes data.getData() to
        // the ON_FILE callback.
        startActivityForResult(intent, 668);
    }

    /**
     * android 13版本文件读取权限
     *
     * @param fileType
     */
    void openFile13(String fileType) {
        // Same intent and request code as openFile, reached through the Android 13 dispatcher
        // entry.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(fileType); // 设置文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (FILE_TYPE_VIDEO_AND_IMAGE.equals(fileType)) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{FILE_TYPE_VIDEO, FILE_TYPE_IMAGE});
        }
        startActivityForResult(intent, 668);
    }

    /**
     * type may be one of the FILE_TYPE values or any MIME string accepted by ACTION_GET_CONTENT.
     */
    public void startFileManagerWithCheckPermissions(String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.openFile13WithCheck(PermissionCheckerActivity.this, type);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.openFileWithCheck(PermissionCheckerActivity.this, type);
        }
    }

    public void startCameraWithCheckPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.startCamera13WithCheck(PermissionCheckerActivity.this);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.startCameraWithCheck(PermissionCheckerActivity.this);
        }
    }

    void startCamera() {
        // Both camera variants call PhotoDialog.launchCamera; only the permission path differs.
        PhotoDialog.launchCamera(this);
    }

    void startCamera13() {
        PhotoDialog.launchCamera(this);
    }

    public void startScanWithCheckPermissions(AppCompatActivity activity, String scanCallBack) {
        // Stored before the check so that startScan, which runs later, can attach it to the scan
        // intent.
        this.scanCallBackKey = scanCallBack;
        PermissionCheckerActivityPermissionsDispatcher.startScanWithCheck(this, activity);
    }

    /**
     * 打开媒体选择器
     */
    public void openMediaChooserWithPermission(String callBack) {//  callBack 回调key
        // Set before the permission check; a later 664 or 665 result goes to the callback
        // registered under this key instead of the fixed one.
        imageCallBackKey = callBack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.openMediaChooser13WithCheck(this);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.openMediaChooserWithCheck(this);
        }
    }

    /**
     * 系统版本 13以下权限验证
     */
    void openMediaChooser() {
        VideoCapture.showPickerDialog(this);
    }

    /**
     * 系统版本 13以上权限验证
     */
    void openMediaChooser13() {
        VideoCapture.showPickerDialog(this);
    }

    /**
     * 文件浏览器
     */
    public void fileBrowser() {
    }

    public void fileBrowser13() {}

    /**
     * Routes to the fileBrowser or fileBrowser13 check depending on the system version.
     */
    public void requestFileBrowserPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionCheckerActivityPermissionsDispatcher.fileBrowser13WithCheck(PermissionCheckerActivity.this);
        } else {
            PermissionCheckerActivityPermissionsDispatcher.fileBrowserWithCheck(PermissionCheckerActivity.this);
        }
    }

    void startScan(AppCompatActivity activity) {
        // The beep sound id is set but playback is off; the scan box size and offset are converted
        // from dp with DisplayUtils.
        ScanConfig scanConfig = new ScanCodeModel(this)
                .setPlayAudio(false)
                .setAudioId(R.raw.scan_beep)
                .setScanSize(DisplayUtils.dp2px(287), 0, DisplayUtils.dp2px(-100))
                .setShowFrame(true)
                .setFrameColor(R.color.white)
                .setFrameRaduis(0)
                .setFrameWith(4)
                .setFrameLenth(20)
                .setShowShadow(true)
                .setShaowColor(R.color.color_90000000)
                .setScanMode(0)
                .setScanDuration(3000)
                .setScanBitmapId(R.mipmap.scan_wechatline)
                .buidler();
        // 有 fragment 时由 fragment 启动扫码页，否则由 activity 启动
        if (scanConfig.fragment != null) {
            // Both branches build the same intent with the model and callback key and use request
            // code 1; they differ only in whether the fragment or the activity starts it, so the
            // result goes to the fragment when there is one.
            Intent intent = new Intent(scanConfig.activity, ScanCodeActivity.class);
            intent.putExtra("model", scanConfig.model);
            intent.putExtra("callback_key", scanCallBackKey);
            scanConfig.fragment.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(scanConfig.activity, ScanCodeActivity.class);
            intent.putExtra("model", scanConfig.model);
            intent.putExtra("callback_key", scanCallBackKey);
            scanConfig.activity.startActivityForResult(intent, 1);
        }
    }


    /**
     * Rationale dialog for a pending request: "同意" continues the system request and "拒绝" cancels
     * it; with setCancelable(false) the dialog cannot be dismissed without pressing one of them.
     */
    void openFIleShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setPositiveButton("同意", (dialog, which) -> {
                    request.proceed();
                    // Analytics tracking of the click runs after the request has been resumed or
                    // cancelled.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    request.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setCancelable(false)
                .setMessage("该操作需要用户授权应用对应权限。")
                .show();
    }

    /**
     * app 更新
     */
    public void updatePermission() {

    }

    /**
     * 检查文件更新权限
     */
    public void checkUpdatePermission() {
        // Routes through the dispatcher's check for updatePermission.
        PermissionCheckerActivityPermissionsDispatcher.updatePermissionWithCheck(this);
    }

    /**
     * 检查分享权限
     *
     * @param filePath 文件路径
     * @param fileName 分享内容的标题
     */
    public void sharePermission(String filePath, String fileName) {

    }

    public void sharePermission13(String filePath, String fileName) {}

    /**
     * 拒绝动态权限
     */
    void openFileDenied() {

    }

    /**
     * 下载权限被拒绝
     */
    void downloadPermissionDenied() {
        // Shown when the download permission is refused; the 13 variant shows the same text.
        ToastUtils.showToast("下载权限被拒绝，无法查看当前文件");
    }

    /**
     * Android 13系统申请权限被拒绝
     */
    void downloadPermissionDenied13() {
        ToastUtils.showToast("下载权限被拒绝，无法查看当前文件");
    }

    /**
     * 访问文件被设置为点击不在提醒
     */
    void openFileNeverAsk() {
        // The three media never-ask handlers all show the same dialog, labelled "多媒体".
        openNeverAskDialog("多媒体");
    }

    /**
     * 读取图片权限被设置为点击不在提醒
     */
    void openReadMediaNeverAsk() {
        openNeverAskDialog("多媒体");
    }

    void openReadMediaImageNeverAsk() {
        openNeverAskDialog("多媒体");
    }

    /**
     * 下载文件权限被设置为点击不再提醒
     */
    void downloadNeverAsk() {
        openNeverAskDialog("文件");
    }

    /**
     * 弹出点击不再提醒后的设置对话框
     *
     * @param permissionName 权限名称
     */
    void openNeverAskDialog(String permissionName) {
        // The positive button opens this app's details page in system settings so the permission
        // can be granted by hand; the negative button only records the click.
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" scheme with this app's package name points the settings screen
                    // at this app.
                    localIntent.setData(Uri.fromParts("package", AppContext.getContext().getPackageName(), null));
                    startActivity(localIntent);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which))
                .setCancelable(false)
                .setMessage(permissionName + "权限请求被设置为不再提醒，会导致当前功能不可用，若要重新授权应用该权限，请到应用程序权限中授权。")
                .show();
    }


    /**
     * 申请通知权限（Android 13 起需要运行时授权），结果不回调
     */
    public void applyNotificationPermission(FragmentActivity activity) {
        // The request goes through this activity, whatever activity is passed in.
        PermissionCheckerActivityPermissionsDispatcher.applyNotificationPermissionWithCheck(this);
    }

    /**
     * Routes through the dispatcher's callPhone check, carrying the number.
     */
    public void callPhoneWithPermission(String phone) {
        PermissionCheckerActivityPermissionsDispatcher.callPhoneWithCheck(this, phone);
    }

    void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer, for example "12345" becomes tel:12345; the user
        // still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 处理拍照、选图、录像、选文件、裁剪等返回结果
     *
     * @param requestCode 拍摄请求码
     * @param resultCode  拍摄返回状态码
     * @param data        拍摄内容
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取处理结果
        AppContext.getMainHandler().post(() -> {
            // This runs in a later message on the main handler, with requestCode, resultCode and
            // data captured by the lambda; any result other than RESULT_OK, such as a cancelled
            // picker, is ignored.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // 拍照
                    case 664:
                        // The photo location comes from the CaptureUri singleton, not from data; a
                        // file of length 0 is treated as a failed capture and reported with a
                        // toast.
                        Uri uri = CaptureUri.getInstance().uri;
                        File photoFile = FileExtensionUtil.getFileByPath(uri.getPath());
                        if (photoFile.length() == 0) {
                            ToastUtils.showToast("照片信息获取失败");
                            return;
                        }
                        ResultCallback takePhotoCallback;
                        // With no key, the TAKE_PHOTO callback gets the Uri. With a key, that
                        // key's callback gets it and the key is cleared, so later results fall
                        // back to TAKE_PHOTO.
                        if (TextUtils.isEmpty(imageCallBackKey)) {
                            takePhotoCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.TAKE_PHOTO);
                        } else {
                            takePhotoCallback = ResultCallbackManager.getInstance().getCallback((Object) imageCallBackKey);
                            imageCallBackKey = null;
                        }
                        if (takePhotoCallback != null) {
                            takePhotoCallback.executeCallback(uri);
                        }
                        break;
                    // 选取照片
                    case 665:
                        if (data != null) {
                            Uri originalUri = data.getData();
                            String[] filePathColumns = {MediaStore.Images.Media.DATA};
                            // The picked content Uri is resolved through the MediaStore DATA
                            // column of the first cursor row; the callback gets a Uri parsed from
                            // that file path, and an empty path sends nothing.
                            Cursor cursor = managedQuery(originalUri, filePathColumns, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String photoPath = cursor.getString(column_index);
                            ResultCallback pickPhotoCallback;
                            if (TextUtils.isEmpty(imageCallBackKey)) {
                                pickPhotoCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.PICK_PHOTO);
                            } else {
                                // Same key rule as the camera branch, falling back to PICK_PHOTO.
                                pickPhotoCallback = ResultCallbackManager.getInstance().getCallback((Object) imageCallBackKey);
                                imageCallBackKey = null;
                            }
                            if (pickPhotoCallback != null) {
                                if (!TextUtils.isEmpty(photoPath)) {
                                    pickPhotoCallback.executeCallback(Uri.parse(photoPath));
                                }
                            }
                        }
                        break;
                    // 录制视频
                    case 670:
                        if (data != null) {
                            // The video callback gets VideoCapture.videoPath rather than anything
                            // from data; data only has to be non-null.
                            ResultCallback videoCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.REQ_TAKE_VIDEO);
                            if (videoCallback != null) {
                                videoCallback.executeCallback(VideoCapture.videoPath);
                            }
                        }
                        break;
                    // 图片回调
                    case 669:
                        List<Uri> mList = Matisse.obtainResult(data);
                        ResultCallback mediaCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.MATISSE_MEDIA);
                        if (mediaCallback != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                List<Uri> uriList = new ArrayList<>();
                                for (Uri mUri : mList) {
                                    uriList.add(Uri.fromFile(FileExtensionUtil.getFileByPath(FileExtensionUtil.getPathFromUri(PermissionCheckerActivity.this, mUri))));
                                }
                                mediaCallback.executeCallback(uriList);
                            } else {
                                mediaCallback.executeCallback(mList);
                            }
                        }
                        break;
                    // 文件回调
                    case 668:
                        ResultCallback fileCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.ON_FILE);
                        if (fileCallback != null) {
                            // ON_FILE receives the document Uri chosen in the picker started by
                            // openFile or openFile13.
                            fileCallback.executeCallback(data.getData());
                        }
                        break;
                    // 裁剪回调
                    case 69:
                        // Crop results arrive under 69 with the output Uri in an extra; the
                        // ON_CROP callback receives it as read, including null.
                        Uri cropUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        ResultCallback cropCallback = ResultCallbackManager.getInstance().getCallback(RequestCode.ON_CROP);
                        if (cropCallback != null) {
                            cropCallback.executeCallback(cropUri);
                        }
                        break;
                }
            }
        });
    }

    //      重写Activity的onRequestPermissionsResult()方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher run the granted method, or the denied or never-ask
        // handler, for the matching request code.
        PermissionCheckerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 压缩结果的接口回调
     */
    public static abstract class CompressCallback {
        /**
         * Every method is an empty default, so a caller overrides only the single-file or list
         * pair that matches the compress overload it uses.
         */
        public void onCompressed(File output) {
        }

        public void onCompressFailed(File file) {
        }

        public void onCompressed(List<File> outputs) {
        }

        public void onCompressFailed(List<File> files) {
        }
    }

    /*
    压缩图片
     */
    public void compress(Uri uri, CompressCallback callback) {
        Luban.Builder builder = Luban.with(this).load(uri);
        // Luban leaves files below 100 KB uncompressed.
        builder.ignoreBy(100);
        CompressionPredicate compressionPredicate = new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // GIFs and empty paths are excluded; the lowercase check also excludes ".GIF".
                if (!TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        builder.filter(compressionPredicate);

        OnCompressListener listener = new OnCompressListener() {
            @Override
            public void onSuccess(File output) {
                callback.onCompressed(output);
            }

            @Override
            public void onError(Throwable e) {
                // On error the caller gets a File built from the original Uri path and can fall
                // back to the uncompressed image.
                callback.onCompressFailed(new File(uri.getPath()));
            }
        };
        builder.setCompressListener(listener);

        // Starts the compression asynchronously; the listener reports the outcome.
        builder.launch();
    }

    /**
     * 压缩图片 list 压缩
     *
     * @param uris
     * @param callback
     */
    public void compress(List<Uri> uris, CompressCallback callback) {
        // Runs on ExecutorHolder's executor. Both success and failure are posted to the UI
        // thread.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // builder.get compresses synchronously, which is why this work runs on the
                    // executor.
                    Luban.Builder builder = Luban.with(PermissionCheckerActivity.this);
                    // uris is a List<Uri>, so each element takes the Uri branch.
                    for (Object object : uris) {
                        if (object instanceof String) {
                            builder.load((String) object);
                        } else if (object instanceof File) {
                            builder.load((File) object);
                        } else if (object instanceof Uri) {
                            builder.load((Uri) object);
                        } else {
                            throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
                        }
                    }
                    List<File> fileList = builder.get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompressed(fileList);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException the caller gets the originals instead: each Uri with a
                    // non-empty path becomes a File, so three Uris with one empty path give two
                    // files.
                    List<File> cacheFiles = new ArrayList<>();
                    for (Uri uri : uris) {
                        String path = uri.getPath();
                        if (StringUtils2.isNotEmpty(path)) {
                            cacheFiles.add(new File(path));
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompressFailed(cacheFiles);
                        }
                    });
                }
            }
        });
    }
}
