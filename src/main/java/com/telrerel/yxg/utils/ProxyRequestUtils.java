/*
 * Forwards a request described by a ProxyParamsBean (URL, headers, method, form, raw body and an
 * optional Base64 file) through the app's RequestFactory and returns the result to a
 * CallBackListener. proxyRequest validates the bean and dispatches on reqType to the GET, POST/PUT
 * or DELETE path. For post and put, the Content-Type header chooses how the body is filled: form
 * params, raw JSON, or a file that getFile decodes on an IO thread and deleteFile removes after
 * the call ends. Successes pass the raw result object through, and failures become a getFairMsg
 * map with code -1.
 */
package com.telrerel.yxg.utils;

import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.file.FileUtil;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.lib_network.request.RequestFactory;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.bean.ProxyParamsBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * 第三方新增功通用调取接口
 */
public class ProxyRequestUtils {
    static String filePath;

    /**
     * 调取接口统一入口， 筛选POST和GET等空定义，分别去请求POST接口和GET接口请求调取失败统一失败提示
     */
    public static void proxyRequest(ProxyParamsBean paramsBean, LifecycleOwner lifecycleOwner, CallBackListener listener) {
        // The checks run in the order bean, reqType, URL, and the first one that fails ends the
        // call with its "Invalid ..." message.
        if (EmptyCheckUtil.isEmpty(paramsBean)) {
            if (listener != null) {
                listener.onResponse(OssUploadUtils.getFairMsg("Invalid params"));
            }
            return;
        }
        String reqType = paramsBean.getReqType();
        if (EmptyCheckUtil.isEmpty(reqType)) {
            if (listener != null) {
                listener.onResponse(OssUploadUtils.getFairMsg("Invalid reqType"));
            }
            return;
        }

        if (EmptyCheckUtil.isEmpty(paramsBean.getUrl())) {
            if (listener != null) {
                listener.onResponse(OssUploadUtils.getFairMsg("Invalid URL"));
            }
            return;
        }

        // The match is case-sensitive, so "GET" or "Post" fall to default and are rejected.
        switch (reqType) {
            case "get":
                proxyGetRequest(paramsBean, listener);
                break;
            case "post":
                proxyPostRequest(paramsBean, lifecycleOwner, reqType, listener);
                break;
            // put shares the post path; reqType is passed on so that the final call picks put().
            case "put":
                proxyPostRequest(paramsBean, lifecycleOwner, reqType, listener);
                break;
            case "delete":
                proxyDeleteRequest(paramsBean, lifecycleOwner, listener);
                break;
            default:
                if (listener != null) {
                    listener.onResponse(OssUploadUtils.getFairMsg("Invalid reqType"));
                }
                break;
        }
    }

    /**
     * get请求
     */
    public static void proxyGetRequest(ProxyParamsBean paramsBean, CallBackListener callBackListener) {
        // Only the URL, headers and auth flag are used here; no params or body are sent and no
        // lifecycle is bound.
        RequestFactory.create()
                .url(paramsBean.getUrl())
                .withoutAuth(!paramsBean.isHasAuthentication())
                .headers(paramsBean.getHeaders())
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (callBackListener != null) {
                            callBackListener.onResponse(OssUploadUtils.getFairMsg(t.getMessage()));
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callBackListener != null) {
                            callBackListener.onResponse(OssUploadUtils.getFairMsg(msg));
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Object>() {
                    @Override
                    public void success(Object result) {
                        if (callBackListener != null) {
                            callBackListener.onResponse(result);
                        }
                    }
                });
    }

    /**
     * 'post/put',需要根据头请求参数Content-Type套用格式进行不同请求参数的包装，
     * application/octet-stream：放文件流；也就是Base64编码解码后的File
     * multipart/form-data：放文件流和字段（url/form）
     * application/x-www-form-urlencoded：只放字段
     * application/json：字段，json格式，hasAuthentication为true需要添加字段
     */
    public static void proxyPostRequest(ProxyParamsBean paramsBean, LifecycleOwner lifecycleOwner, String reqType, CallBackListener callBackListener) {

        // Headers are required for post and put because Content-Type decides the body format.
        WeakHashMap headers = paramsBean.getHeaders();
        if (EmptyCheckUtil.isEmpty(headers)) {
            if (callBackListener != null) {
                callBackListener.onResponse(OssUploadUtils.getFairMsg("Invalid Header"));
            }
            return;
        }
        RequestBuilder builder = RequestFactory.create();
        builder.url(paramsBean.getUrl());
        // The builder is configured before the Content-Type check, but nothing is sent if that
        // check fails.
        builder.withoutAuth(!paramsBean.isHasAuthentication()).headers(headers).bindLifecycle(lifecycleOwner);
        // Only the exact key "Content-Type" is looked up, so a lowercase "content-type" key fails
        // this check.
        if (headers.get("Content-Type") == null) {
            if (callBackListener != null) {
                callBackListener.onResponse(OssUploadUtils.getFairMsg("Invalid Content-Type"));
            }
            return;
        }
        // Carries the decoded file out of the IO step and into the callbacks; it never holds more
        // than one file.
        ArrayList<File> fileList = new ArrayList<>();
        // Without a file the bean passes straight through on the current thread; with one, getFile
        // runs on the IO scheduler and the rest continues on the main thread. Either way fileList
        // is filled before the switch below runs.
        Observable.just(paramsBean).flatMap(proxyParamsBean -> {
            if (proxyParamsBean.getFile() == null) {
                return Observable.just(paramsBean);
            }
            return Observable.fromCallable(() -> {
                // getFile wraps write errors in a RuntimeException, which ends in the error
                // consumer at the bottom.
                File file = getFile(paramsBean);
                if (file != null) {
                    fileList.add(file);
                }
                return paramsBean;
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }).subscribe(proxyParamsBean -> {

            // The value must equal one of the four types exactly; e.g. "application/json;
            // charset=utf-8" matches no case, so the request is still sent but with headers only.
            switch ((String) headers.get("Content-Type")) {
                case "multipart/form-data":
                    // Auth fields from BaseApiForm are added before the form, so form keys with
                    // the same name are applied after them.
                    if (paramsBean.isHasAuthentication()) {
                        WeakHashMap<String, Object> authenticationParams = getAuthenticationParams();
                        if (!EmptyCheckUtil.isEmpty(authenticationParams)) {
                            builder.params(authenticationParams);
                        }
                    }
                    if (!EmptyCheckUtil.isEmpty(paramsBean.getForm())) {
                        builder.params(paramsBean.getForm());
                    }
                    if (!EmptyCheckUtil.isEmpty(fileList) && fileList.get(0) != null) {
                        // Only the first file in fileList is attached.
                        builder.file(fileList.get(0), "multipart/form-data");
                    }
                    break;
                case "application/json":
                    // With authentication, raw is parsed as a JSON object and every BaseApiForm
                    // field is merged in, overwriting raw keys of the same name; Gson reads
                    // numbers into the map as Double, so a raw {"a":1} is sent again as
                    // {"a":1.0,...}.
                    if (paramsBean.isHasAuthentication()) {
                        HashMap<String, Object> jsonMap = new HashMap<>();
                        if (!EmptyCheckUtil.isEmpty(paramsBean.getRaw())) {
                            // raw must be a JSON object here; an array or invalid JSON throws from
                            // Gson inside onNext, and RxJava routes that to the error consumer.
                            jsonMap = new Gson().fromJson(paramsBean.getRaw(), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                        }
                        HashMap<String, Object> authenticationParams = new Gson().fromJson(new Gson().toJson(new BaseApiForm()), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        if (!EmptyCheckUtil.isEmpty(authenticationParams)) {
                            jsonMap.putAll(authenticationParams);
                        }
                        String jsonStr = new Gson().toJson(jsonMap);
                        if (!EmptyCheckUtil.isEmpty(jsonStr)) {
                            builder.raw(jsonStr);
                        }
                    } else {
                        // Without authentication raw is sent unchanged.
                        if (!EmptyCheckUtil.isEmpty(paramsBean.getRaw())) {
                            builder.raw(paramsBean.getRaw());
                        }
                    }
                    break;
                case "application/x-www-form-urlencoded":
                    if (paramsBean.isHasAuthentication()) {
                        WeakHashMap<String, Object> authenticationParams = getAuthenticationParams();
                        if (!EmptyCheckUtil.isEmpty(authenticationParams)) {
                            builder.params(authenticationParams);
                        }
                    }
                    if (!EmptyCheckUtil.isEmpty(paramsBean.getForm())) {
                        builder.params(paramsBean.getForm());
                    }
                    break;
                case "application/octet-stream":
                    // The body is only the decoded file; form and raw are ignored for this type.
                    if (!EmptyCheckUtil.isEmpty(fileList) && fileList.get(0) != null) {
                        builder.file(fileList.get(0), "application/octet-stream");
                    }
                    break;
            }
            // Error and failure callbacks are set after the body is built, and both remove the
            // temporary file before reporting.
            builder.error(new ErrorCallback() {
                @Override
                public void onError(int code, String msg) {
                    deleteFile(fileList);
                    if (callBackListener != null) {
                        callBackListener.onResponse(OssUploadUtils.getFairMsg(msg));
                    }
                }
            });
            builder.failure(new FailureCallback() {
                @Override
                public void onFailure(Throwable t) {
                    deleteFile(fileList);
                    if (callBackListener != null) {
                        callBackListener.onResponse(OssUploadUtils.getFairMsg(t.getMessage()));
                    }
                }
            });
            // Any reqType other than "post" is sent as put; proxyRequest routes only post and put
            // to this method.
            if ("post".equals(reqType)) {
                builder.build().post().execute(new SuccessCallback<Object>() {
                    @Override
                    public void success(Object result) {
                        deleteFile(fileList);
                        if (callBackListener != null) {
                            callBackListener.onResponse(result);
                        }
                    }
                });
            } else {
                builder.build().put().execute(new SuccessCallback<Object>() {
                    @Override
                    public void success(Object result) {
                        deleteFile(fileList);
                        if (callBackListener != null) {
                            callBackListener.onResponse(result);
                        }
                    }
                });
            }
        }, throwable -> {
            // Reached when getFile or the body building above throws.
            if (callBackListener != null) {
                callBackListener.onResponse(OssUploadUtils.getFairMsg(throwable.getMessage()));
            }
        });
    }

    /**
     * 获取公共认证参数
     */
    public static WeakHashMap<String, Object> getAuthenticationParams() {
        // Round-trips BaseApiForm through JSON to get its fields as a RequestBuilder.StrongKeyMap;
        // Gson leaves out null fields by default, and on any error the empty map is returned.
        WeakHashMap<String, Object> baseMap = new WeakHashMap<>();
        try {
            BaseApiForm baseApiForm = new BaseApiForm();
            Gson gson = new Gson();
            String baseApiFormStr = gson.toJson(baseApiForm);
            baseMap = gson.fromJson(baseApiFormStr, new TypeToken<RequestBuilder.StrongKeyMap<Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseMap;
    }

    /**
     * 把raw JSON字符串解析为Map
     */
    public static WeakHashMap<String, Object> getAuthenticationParams(String baseApiFormMap) {
        // Parses a JSON object string into the same map type; empty input or a parse error yields
        // an empty map.
        WeakHashMap<String, Object> baseMap = new WeakHashMap<>();
        if (!EmptyCheckUtil.isEmpty(baseApiFormMap)) {
            try {
                Gson gson = new Gson();
                baseMap = gson.fromJson(baseApiFormMap, new TypeToken<RequestBuilder.StrongKeyMap<Object>>() {
                }.getType());
            } catch (Exception ignored) {

            }
        }
        return baseMap;
    }

    /**
     * 'delete'请求
     */
    public static void proxyDeleteRequest(ProxyParamsBean paramsBean, LifecycleOwner lifecycleOwner, CallBackListener callBackListener) {

        // delete also needs non-empty headers, but Content-Type is not checked and no raw or file
        // body is sent, only form params.
        WeakHashMap<String, String> headers = paramsBean.getHeaders();
        if (EmptyCheckUtil.isEmpty(headers)) {
            if (callBackListener != null) {
                callBackListener.onResponse(OssUploadUtils.getFairMsg("Invalid Header"));
            }
            return;
        }
        RequestBuilder builder = RequestFactory.create();
        builder.url(paramsBean.getUrl());
        builder.withoutAuth(!paramsBean.isHasAuthentication()).headers(headers).bindLifecycle(lifecycleOwner);

        if (paramsBean.getForm() != null) {
            builder.params(paramsBean.getForm());
        }
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onResponse(OssUploadUtils.getFairMsg(t.getMessage()));
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callBackListener != null) {
                    callBackListener.onResponse(OssUploadUtils.getFairMsg(msg));
                }
            }
        }).build().delete().execute(new SuccessCallback<Object>() {
            @Override
            public void success(Object result) {
                if (callBackListener != null) {
                    callBackListener.onResponse(result);
                }
            }
        });
    }

    /**
     * 生成本地文件
     */
    public static File getFile(ProxyParamsBean file) {
        // No Base64 payload means no file, and the caller then sends the request without one.
        String path = file.getFile();
        if (EmptyCheckUtil.isEmpty(path)) {
            return null;
        }
        // The name is made from the current time and the thread id, e.g. "12345_7.png", so the
        // caller's file name is not used and calls on different threads get different names.
        String filePath = FileUtil.FILE_DIR + System.currentTimeMillis() + "_" + Thread.currentThread().getId();
        if (file.getFileType() != null) {
            filePath += "." + file.getFileType();
        }
        // Only fileType comes from the bean here, so this stops a type such as "/../x" from
        // escaping FILE_DIR.
        if (!isInsideFileDir(filePath)) {
            return null;
        }

        // Malformed Base64 throws IllegalArgumentException here, outside the try.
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

        } catch (Exception e) {
            // Write failures are rethrown so that they reach the Rx error consumer in
            // proxyPostRequest.
            throw new RuntimeException(e);
        }

        return data;
    }

    /**
     * 判断路径是否位于本地文件目录下
     */
    private static boolean isInsideFileDir(String path) {
        try {
            File baseDir = new File(FileUtil.FILE_DIR + "_").getAbsoluteFile().getParentFile();
            String base = baseDir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes only the first file, on a pool thread so the network callback does not wait on disk
     * I/O; null or empty lists are ignored.
     */
    public static void deleteFile(ArrayList<File> fileList) {
        if (EmptyCheckUtil.isEmpty(fileList)) {
            return;
        }
        File file = fileList.get(0);
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (FileUtil.fileExists(file)) {
                    FileUtil.deleteFile(file);
                }
            }
        });
    }

    /**
     * Receives either the raw success object or a getFairMsg map with code -1.
     */
    public interface CallBackListener {
        void onResponse(Object objs);
    }
}
