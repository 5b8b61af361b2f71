/*
 * Downloads a PDF by URL and hands the resulting File to the public callback field. It tries
 * DownloadManager first; if that reports error code -2, it falls back to a direct HttpManager
 * request that streams the body into downloadDir/fileName. Other error codes, and any failure in
 * the fallback, end in a toast, so the callback is only invoked on success.
 */
package com.telrerel.yxg.viewmodel.pdf;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.yxg.callback.FileDownloadCallback;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.download.HttpManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * PDF文档下载ViewModel
 */

public class PdfDownloadViewModel extends ViewModel {

    public FileDownloadCallback callback;

    /**
     * targetFile is computed up front but written only by the -2 fallback; the primary path
     * reports whatever File DownloadManager returns.
     */
    public final void downloadPdf(String fileName, String url){
        //先指定一个要放到本地路径
        File targetFile = FileExtensionUtil.newFile(FileExtensionUtil.downloadDir, fileName);

        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void success(File result) {
                if (callback != null) {
                    callback.downLoadResult(result);
                }
            }

            @Override
            public void fail(int code, String msg) {
                if (code == -2) {
                    //错误码为 -2 时直接请求并写入本地文件
                    HttpManager.getInstance().asyncRequest(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call,
                                               Response response)
                                throws IOException {
                            RandomAccessFile accessFile = null;
                            try {
                                // Mode "rwd" makes each content write go synchronously to the
                                // storage device.
                                accessFile = new RandomAccessFile(targetFile, "rwd");
                                // The body is copied in chunks of up to 512 * 1000 = 512,000
                                // bytes, and each read's len bytes are written at the current file
                                // position.
                                byte[] buffer = new byte[512 * 1000];
                                int len;
                                InputStream fis = response.body().byteStream();
                                while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                                    accessFile.write(buffer, 0, len);
                                }
                                // The callback fires only after the whole body is copied and the
                                // file closed. An exception skips it and shows a toast, and the
                                // finally block closes the file and the response either way.
                                accessFile.close();
                                if (callback != null) {
                                    callback.downLoadResult(targetFile);
                                }

                            } catch (Exception e) {
                                ToastUtils.showToast(e.getMessage());
                            } finally {
                                if (accessFile != null) {
                                    accessFile.close();
                                }
                                response.close();
                            }
                        }
                    });

                } else {
                    // Any other code shows the downloader's message with a fixed suffix, and the
                    // callback is not invoked.
                    ToastUtils.showToast(msg + "，PDF文件下载失败");
                }
            }

            @Override
            public void progress(int progress) {
            }
        }, fileName);
    }
}
