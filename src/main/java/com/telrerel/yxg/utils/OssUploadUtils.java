/*
 * Uploads a Base64-encoded file carried by an OSSNoticeBean to object storage in two steps.
 * getAliSignUrl posts the file name to the backend to get a signed URL. uploadOssFile then has
 * processFile and getFile decode the payload into a local file on an IO thread, and PUTs the raw
 * bytes to that URL with OkHttp. Every outcome reaches the caller through
 * CallBackListener.onResponse as a map: failures use getFairMsg's shape with code -1, while a
 * finished PUT reports the HTTP status and the signed URL. The temporary file is deleted once the
 * PUT finishes or fails.
 */
package com.telrerel.yxg.utils;

import android.net.Uri;
import android.util.Base64;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.file.FileUtil;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestFactory;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OSSNoticeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OssUploadUtils {
    static String filePath;


    /**
     * 获取阿里云签名地址后上传
     */
    public static void getAliSignUrl(OSSNoticeBean fairMsg, CallBackListener listener) {
        // The name is fileName, then '.' and fileType, and either part is skipped when empty; e.g.
        // name "a" and type "png" give "a.png", while a type alone gives ".png".
        StringBuilder fileNameStr = new StringBuilder();
        if (!EmptyCheckUtil.isEmpty(fairMsg.getFileName())) {
            fileNameStr.append(fairMsg.getFileName());
        }
        if (!EmptyCheckUtil.isEmpty(fairMsg.getFileType())) {
            fileNameStr.append(".").append(fairMsg.getFileType());
        }
        // The name is URI-encoded so that spaces or '&' in it cannot break the query string.
        String url = "/api/v2/uc/user/third/getAliSignUrl?fileName=" + Uri.encode(fileNameStr.toString());
        RequestFactory.create()
                .url(url)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and transport failures both become a code -1 map, and the
                        // numeric error code is not passed on.
                        if (listener != null) {
                            listener.onResponse(getFairMsg(msg));
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (listener != null) {
                            listener.onResponse(getFairMsg(e.getMessage()));
                        }
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<Result<String>>() {
                    @Override
                    public void success(Result<String> result) {
                        // A response without data means no signed URL was issued, so the upload is
                        // skipped and the server message is reported instead.
                        if (result.getData() == null) {
                            if (listener != null) {
                                listener.onResponse(getFairMsg(result.getMsg()));
                            }
                            return;
                        }
                        // The returned data string is used as the complete destination URL of the
                        // PUT.
                        uploadOssFile(fairMsg, result.getData(), listener);
                    }
                });
    }

    /**
     * 上传Oss
     */
    public static void uploadOssFile(OSSNoticeBean msg, String url, CallBackListener listener) {
        //分离文件数据。将Base64解码
        processFile(msg).subscribe(file -> {
            // Reports "Invalid File" in the same map shape as a decoding failure.
            if (file == null) {
                if (listener != null) {
                    listener.onResponse(getFairMsg("Invalid File"));
                }
                return;
            }
            // A new OkHttpClient is built here, so this PUT bypasses the RequestFactory pipeline
            // used for the signing call.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            Call call = client.newCall(request);
            // enqueue runs these callbacks on an OkHttp worker thread, which is why each result is
            // posted to the main thread before the listener is called.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The local copy is removed on failure too, so each attempt writes it again
                    // from the Base64 data.
                    if (FileUtil.fileExists(file)) {
                        FileUtil.deleteFile(file);
                    }
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResponse(getFairMsg(e.getMessage()));
                            }
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is never read, so the response is closed at once to free the
                    // connection; only the status code is used afterwards.
                    response.close();
                    if (FileUtil.fileExists(file)) {
                        FileUtil.deleteFile(file);
                    }
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Map map = new HashMap();
                            if (listener != null) {
                                // Every HTTP status is delivered here, including 4xx and 5xx, so
                                // the caller has to check code itself; the signed url is echoed
                                // back with it.
                                map.put("code", response.code());
                                map.put("url", url);
                                listener.onResponse(map);
                            }

                        }
                    });
                }
            });
        }, e -> {
            // Reached when getFile yields no file or decoding and writing throw; processFile turns
            // a null file into an "Invalid File" IOException that lands here.
            if (listener != null) {
                listener.onResponse(getFairMsg(e.getMessage()));
            }
        });

    }


    /**
     * Single callback for both success and failure; the object passed is a Map that always has a
     * code key.
     */
    public interface CallBackListener {
        void onResponse(Object objs);
    }


    /**
     * 生成本地文件
     */
    public static File getFile(OSSNoticeBean file) {

        // The target is FILE_DIR plus fileName plus an optional '.type', so reusing a name
        // replaces the earlier file.
        String filePath = FileUtil.FILE_DIR + file.getFileName();
        if (file.getFileType() != null) {
            filePath += "." + file.getFileType();
        }

        String path = file.getFile();
        // No payload means nothing to upload; null makes processFile raise "Invalid File".
        if (EmptyCheckUtil.isEmpty(path)) {
            return null;
        }
        // Rejects names such as "../x" that would resolve outside FILE_DIR once canonicalised.
        if (!isInsideFileDir(filePath)) {
            return null;
        }


        // Decoding happens outside the try, so malformed Base64 throws IllegalArgumentException up
        // to processFile, which hands it to the error consumer.
        byte[] bitmapByte = Base64.decode(path, Base64.DEFAULT);
        //如果本地存在相同名字的文件，删除掉后生成新的文件
        if (FileUtil.pathExists(filePath)) {
            FileUtil.deletePath(filePath);
        }
        FileUtil.createFile(filePath);
        File data = null;
        try {
            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                fos.write(bitmapByte);
            }

            //判断文件是否存在
            if (FileUtil.pathExists(filePath)) {
                //文件写入成功。生成文件对象
                File uploadFile = new File(filePath);
                data = uploadFile;
            }

        } catch (Exception ignored) {
        }


        // Null when the write threw or when the file is missing afterwards.
        return data;
    }


    /**
     * 判断路径是否位于本地文件目录下
     */
    private static boolean isInsideFileDir(String path) {
        try {
            // Appending "_" and taking the parent yields FILE_DIR itself whether or not it ends in
            // a separator; e.g. "/data/files/" + "_" has the parent "/data/files".
            File baseDir = new File(FileUtil.FILE_DIR + "_").getAbsoluteFile().getParentFile();
            String base = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/files2/x" from passing the
            // prefix test.
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Any canonicalisation failure counts as outside the directory.
            return false;
        }
    }


    /**
     * 子线程处理耗时操作
     */
    public static Observable<File> processFile(OSSNoticeBean file) {
        // getFile runs on the IO scheduler and the result is observed on the main thread; a null
        // result is turned into an IOException so the subscriber's error path handles it.
        return Observable.fromCallable(() -> {
            File data = getFile(file);
            if (data == null) {
                throw new IOException("Invalid File");
            }
            return data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the common failure map with code -1 and msg, using "error" when msg is null or empty.
     */
    public static HashMap<String, Object> getFairMsg(String msg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", -1);
        if (!EmptyCheckUtil.isEmpty(msg)) {
            map.put("msg", msg);
        } else {
            map.put("msg", "error");
        }
        return map;
    }

}
