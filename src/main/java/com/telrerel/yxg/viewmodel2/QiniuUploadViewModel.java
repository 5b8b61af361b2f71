/*
 * Uploads a batch of files to Qiniu one at a time, asking the backend for an upload token before
 * each file, and also offers a single token request for callers that upload on their own.
 * startUpload fills pendingFiles and posts message 0; each message 0 takes the next file, fetches
 * a token and starts the QNManager upload, whose success records the path and token bean in
 * uploadedTokens and posts message 0 again. Any other message ends the batch through
 * uploadPartFailedResult, and an empty queue ends it through getQiniuUploadResult, so within a
 * batch files go strictly one after another.
 */
package com.telrerel.yxg.viewmodel2;

import android.os.Handler;
import com.telrerel.lib_network.callback.SuccessCallback;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.QiniuTokenCallback;
import com.telrerel.yxg.callback.QiniuUploadCallback;
import com.telrerel.yxg.module.bean.QiniuTokenRequest;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.utils.manager.QNManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 七牛上传公用ViewModel
 */
public class QiniuUploadViewModel extends ViewModel implements Handler.Callback {
    
    /**
     * Receives the token from requestUploadToken; when null, a received token is dropped.
     */
    public QiniuTokenCallback uploadTokenCallback;
    /**
     * Must be set before startUpload: handleMessage calls it without a null check at the end of
     * every batch.
     */
    public QiniuUploadCallback uploadResultCallback;
    
    /**
     * Files still to upload in the current batch; handleMessage removes the head before each token
     * request.
     */
    private List<File> pendingFiles = new ArrayList<>();
    
    /**
     * One single-entry map per uploaded file, keyed by path, in upload order; handed as is to both
     * result callbacks.
     */
    CopyOnWriteArrayList<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> uploadedTokens =
        new CopyOnWriteArrayList<>();
    
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates the view
     * model; messages 0 and -1 drive the upload loop.
     */
    Handler handler = new Handler(this);
    
    /**
     * Requests one image token for the given scene; filePath is only passed back alongside the
     * token.
     */
    public final void requestUploadToken(String filePath, String scene, Handler uploadTokenHandler,
                                   LifecycleOwner lifecycleOwner) {
        QiniuTokenRequest request = new QiniuTokenRequest();
        request.setImage(true);
        request.setScene(scene);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/integration/qiniu/uptoken";
        // Failure posts message 0 to the caller's handler, not to this view model's own handler.
        builder.failureCallback = throwable -> {
            uploadTokenHandler.sendEmptyMessage(0);
        };
        builder.lifecycleOwner = lifecycleOwner;
        builder.body(request, "application/json")
            .build()
            .post()
            .execute(new SuccessCallback<QiniuTokenResponse>() { public void success(QiniuTokenResponse response) {
                // A response without data fires neither callback nor handler message, so the
                // caller gets no result.
                if (response.getData() != null) {
                    if (uploadTokenCallback != null) {
                        uploadTokenCallback.onQiniuTokenResult(response.getData(), filePath);
                    }
                }
            }});
    }
    
    /**
     * 上传
     */
    public final void startUpload(List<File> fileList) {
        // Results and queue are reset before message 0 starts the first step; an empty fileList
        // goes straight to the empty-queue check on that first message.
        uploadedTokens.clear();
        pendingFiles.clear();
        pendingFiles.addAll(fileList);
        handler.sendEmptyMessage(0);
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // Any non-zero what, here -1 from a failed token or upload, reports the files uploaded so
        // far as a partial failure and stops the loop.
        if (msg.what != 0) {
            uploadResultCallback.uploadPartFailedResult(uploadedTokens);
        } else {
            // Empty queue: the batch is done and every recorded upload is reported.
            if (StringUtils2.isEmpty(pendingFiles)) {
                uploadResultCallback.getQiniuUploadResult(uploadedTokens);
                return true;
            }
            File file = pendingFiles.get(0);
            // remove(Object) drops the first equal entry, which is this head file.
            pendingFiles.remove(file);
            String path = file.getPath();
            QiniuTokenRequest request = new QiniuTokenRequest();
            request.setImage(true);
            // Batch uploads always use the images scene, unlike requestUploadToken, which takes
            // the scene from its caller.
            request.setScene("images");
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/api/v2/tc/integration/qiniu/uptoken";
            // A failed token request ends the batch through message -1.
            builder.failureCallback = throwable -> {
                this.handler.sendEmptyMessage(-1);
            };
            builder.body(request, "application/json")
                .build()
                .post()
                .execute(new SuccessCallback<QiniuTokenResponse>() { public void success(QiniuTokenResponse response) {
                    // A response without data posts no message, so the batch stops with neither
                    // result callback called.
                    if (response.getData() != null) {
                        QiniuTokenResponse.QiniuTokenBean bean = response.getData();
                        // The listener is set on the shared QNManager instance before each upload,
                        // replacing the previous one, so it is in place before upLoad below
                        // starts.
                        QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
                            @Override
                            public void succeed(String path, File file) {
                                // The key is the path QNManager reports back, which shadows the
                                // local path above.
                                HashMap<String, QiniuTokenResponse.QiniuTokenBean> map = new HashMap<>();
                                map.put(path, bean);
                                uploadedTokens.add(map);
                                // Message 0 moves on to the next file.
                                handler.sendEmptyMessage(0);
                            }
                            
                            @Override
                            public void failed() {
                                handler.sendEmptyMessage(-1);
                            }
                        });
                        // Any empty token, file key or access url fails the batch before an upload
                        // starts.
                        if (StringUtils2.isEmpty(bean.getToken()) || StringUtils2.isEmpty(bean.getFileKey()) || StringUtils2.isEmpty(
                            bean.getAccessUrl())) {
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        QNManager.getInstance().upLoad(path, bean.getToken(), bean.getFileKey(), bean.getAccessUrl(), null);
                    }
                }});
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler built with only this callback.
        return false;
    }
}
