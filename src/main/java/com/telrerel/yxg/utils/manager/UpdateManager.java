/*
 * Singleton, created lazily through the nested holder class, that rebuilds a new APK from the
 * installed one and a downloaded file, checks its MD5 and opens the system installer. startInstall
 * runs the patch, verifies the result and reports through InstallListener. getFileContent reads a
 * file and returns Md5Util's MD5 of its bytes.
 */
package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.telrerel.lib_common.util.codec.UrlFileNameUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.bsdiff.BsDiffTools;
import com.telrerel.yxg.utils.download.Md5Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class UpdateManager {
    public static UpdateManager getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        private static final UpdateManager INSTANCE = new UpdateManager();

        private Holder() {
        }
    }

    private UpdateManager() {
    }



    /**
     * @param oldApk           已经下载到本地的文件
     * @param expectedNewApkMd5 新apk文件对应的md5
     * @param listener          安装监听
     */
    public void startInstall(Context context, File oldApk, String expectedNewApkMd5, InstallListener listener) {
        // new.apk is written next to the downloaded file, and the installed APK comes from
        // sourceDir. The paths are passed to doPatchNative in that order.
        String dir = oldApk.getParent();
        File newApk = new File(dir, "new.apk");
        String oldApkFile = context.getApplicationInfo().sourceDir;//当前正在使用的旧版本apk文件路径

        new BsDiffTools().doPatchNative(oldApkFile, newApk.getPath(), oldApk.getPath());
        // A missing output file counts as a failed patch.
        if (!newApk.exists()) {
            listener.onFailure();
            return;
        }
        String md5 = UrlFileNameUtil.toHexString(UrlFileNameUtil.getMd5(newApk));
        // This is an exact string match, so expectedNewApkMd5 must be non-null and use the same
        // letter case as the output of toHexString.
        if (expectedNewApkMd5.equals(md5)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name, so the manifest's FileProvider must be
                // declared with that authority.
                data = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName, newApk);
                // 给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                data = Uri.fromFile(newApk);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // Success here means the installer screen was launched, not that installation
            // finished.
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /**
     * 获取文件内容
     *
     * @param file File
     * @return byte[]
     */
    public byte[] getFileContent(File file) {
        // Reads the whole file into memory in 1024-byte chunks and returns Md5Util.md5 of those
        // bytes. Any exception, such as a missing file, is logged and yields null.
        try (FileInputStream fileInputStream = new FileInputStream(file);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int length;
            while ((length = bufferedInputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, length);
            }
            byteArrayOutputStream.flush();
            byte[] receiveBytes = byteArrayOutputStream.toByteArray();
            return Md5Util.md5(receiveBytes);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return null;
    }

    public interface InstallListener
    {
        void onSuccess();

        void onFailure();
    }
}
