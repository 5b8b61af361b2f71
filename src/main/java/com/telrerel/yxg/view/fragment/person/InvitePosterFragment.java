/*
 * Displays an invite poster from a URL and saves it to the device gallery after a permission round
 * trip. initView makes the image view square and registers a callback under
 * RequestCode.GET_CAMERA_PERMISSION with ResultCallbackManager. It also makes the button ask the
 * hosting PermissionCheckerActivity to open that permission; when the manager runs the callback,
 * saveImageUrlToGallery starts. That method downloads the bitmap through Glide on an IO thread
 * and, back on the main thread, writes it with one of two save routines chosen by Tool.isXiMi,
 * then shows a toast. The subscription is tied to the activity lifecycle through AutoDispose.
 */
package com.telrerel.yxg.view.fragment.person;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.result.RequestCode;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ButtonRowBaseBinding;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.Tool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class InvitePosterFragment extends BaseFragment<ButtonRowBaseBinding> {
    private static final String BUNDLE_KEY_INVITE_POSTER_URL = "BUNDLE_KEY_INVITE_POSTER_URL";

    public static InvitePosterFragment create(String shareUrl) {
        InvitePosterFragment fragment = new InvitePosterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_INVITE_POSTER_URL, shareUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(ButtonRowBaseBinding ButtonRowBaseBinding) {
        // The url may be null. The sizing and callback registration below still run; only the
        // image load and the click handler need a non-empty url.
        String url = getArguments().getString(BUNDLE_KEY_INVITE_POSTER_URL);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) (mbind.image.getLayoutParams());
        // Copies the width into the height. This gives a fixed square only when the layout gives
        // the width in pixels, because MATCH_PARENT (-1) or WRAP_CONTENT (-2) would be copied as
        // they are.
        imageParams.height = imageParams.width;
        mbind.image.setLayoutParams(imageParams);
        mbind.button.setText(R.string.str_save_photo);
        // The callback captures url and calls getContext() when it runs, not at registration, so
        // it uses whatever context the fragment has at that moment.
        ResultCallbackManager.getInstance().register(RequestCode.GET_CAMERA_PERMISSION, new ResultCallback() {
            @Override
            public void executeCallback(Object object) {
                saveImageUrlToGallery(getContext(), url);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageView(getContext(), url, mbind.image);
            // Tapping does not save directly. It only asks for the permission, and the save
            // happens later through the callback registered above.
            mbind.button.setOnClickListener(v -> {
                ((PermissionCheckerActivity) getActivity()).openCameraPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public void saveImageUrlToGallery(Context context, String url) {
        // The stream carries a single value, the poster URL. submit().get() blocks until Glide
        // finishes, which is why the map runs on Schedulers.io() and the result is handled on the
        // main thread.
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String imageUrl) throws Exception {
                        // A download exception is caught here and null is returned. RxJava 2 turns
                        // a null from map into a NullPointerException sent to the error handler,
                        // which shows the same failure toast.
                        Bitmap bitmap = null;
                        try {
                            bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(imageUrl)
                                    .submit()
                                    .get();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            boolean saved = true;
                            // Tool.isXiMi picks saveBitmap2Gallery, whose boolean result drives
                            // the toast. Every other device goes through saveBitmap.
                            if (Tool.isXiMi()) {
                                saved = saveBitmap2Gallery(context, bitmap);
                            } else {
                                saveBitmap(context, bitmap);
                            }
                            // This toast depends on the bitmap having loaded and on the result of
                            // saveBitmap2Gallery; saveBitmap's outcome is not checked here.
                            ToastUtils.showCenterToast(getString(saved ? R.string.str_save_success : R.string.str_save_fail));
                        } else {
                            ToastUtils.showCenterToast(getString(R.string.str_save_fail));
                        }
                    }
                }, throwable -> ToastUtils.showCenterToast(getString(R.string.str_save_fail)));

    }

    /**
     * Writes the bitmap as a quality-90 JPEG named <current millis>.jpg into the app's external
     * Pictures directory. It then inserts a copy into MediaStore and asks the media scanner to
     * index the file. Exceptions from writing or inserting are printed and swallowed.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        // 获取应用的外部图片目录
        File externalStorageDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String filePath = externalStorageDirectory.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

        // 创建文件对象
        File file = new File(filePath);
        // 创建文件输出流
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 将Bitmap数据压缩到文件
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                // The stream is flushed and closed before insertImage, so the file is complete on
                // disk when MediaStore reads it by path.
                out.flush();
                out.close();
                // 插入到系统图库
                String imageName = filePath.substring(filePath.lastIndexOf('/') + 1);
                // This overload reads the file at the given path and stores a separate copy in the
                // system image collection under imageName.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), imageName, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block whether or not compress and insert succeeded. The scan is
        // asynchronous, and its listener later rebroadcasts the scanned uri.
        MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });

    }

    /**
     * Returns true when every step finishes without throwing and false on any exception. On
     * Android Q and later it creates a pending MediaStore row under DCIM/Camera, streams a
     * quality-100 JPEG into it, then clears the pending flag. Older versions hand the bitmap to
     * insertImage.
     */
    public boolean saveBitmap2Gallery(Context context, Bitmap bitmap) {

        try {
            String displayName = System.currentTimeMillis() + ".jpg";
            //插入图库
            String relativePath = Environment.DIRECTORY_DCIM + "/Camera";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                // While IS_PENDING is true, the new row is hidden from other apps until the update
                // below clears it.
                values.put(MediaStore.MediaColumns.IS_PENDING, true);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                if (stream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.close();
                }
                // 写入完成后取消待定状态，图库才能显示
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, false);
                context.getContentResolver().update(uri, values, null, null);
            } else {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", "desc");
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        // Same layout as the code and link fragments; this one also fills its image view.
        return R.layout.fragment_invite_info;
    }
}
