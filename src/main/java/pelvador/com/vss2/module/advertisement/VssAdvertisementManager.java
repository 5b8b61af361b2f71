/*
 * Gives a lazily created shared instance and a method that checks its inputs before building a
 * multipart form. The form holds an image file together with the token, room id, app id, a fixed
 * source tag, status and alert type. Failed checks are reported through callBack.onError with code
 * -1.
 */
package pelvador.com.vss2.module.advertisement;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.VssSdk;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

public class VssAdvertisementManager extends BasePresenter {
    private static String TAG = "VssAdvertisementManager";
    /**
     * Volatile, so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile VssAdvertisementManager instance;

    public static VssAdvertisementManager getInstance() {
        // A missing roomInfo is only logged, and the instance is created and returned anyway.
        if (roomInfo == null) {
            Log.e(TAG, "room data error");
        }
        if (instance == null) {
            synchronized (VssAdvertisementManager.class) {
                // Checked again under the lock, so two threads racing past the first check still
                // create just one instance.
                if (instance == null) {
                    instance = new VssAdvertisementManager();
                }
            }
        }
        return instance;
    }

    /**
     * 微信展示推送
     *
     * @param imgFile 	图片文件
     * @param status 	广告状态
     * @param alertType 通知类型
     * @param callBack 	结果回调
     */
    public void wechatShow(File imgFile, String status, String alertType, CallBack callBack) {
        if (imgFile == null) {
            // With a null callBack, a rejected call returns without any signal.
            if (callBack != null) {
                callBack.onError(-1, "file is  null");
            }
            return;
        }
        // TextUtils.isEmpty treats a null token and an empty one the same way.
        if (TextUtils.isEmpty(vssToken)) {
            if (callBack != null) {
                callBack.onError(-1, "vssToken 不能为空");
            }
            return;
        }

        // The content type is set to "image/*", whatever the file's actual format.
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), imgFile);
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", imgFile.getName(), image)
                .addFormDataPart("vss_token", vssToken)
                .addFormDataPart("room_id", roomId)
                .addFormDataPart("app_id", VssSdk.getInstance().getAppId())
                .addFormDataPart("from", "android_app")
                .addFormDataPart("status", status)
                .addFormDataPart("alert_type", alertType)
                .build();
    }
}
