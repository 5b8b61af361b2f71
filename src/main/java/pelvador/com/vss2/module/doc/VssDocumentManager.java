/*
 * Gives a lazily created shared presenter for room documents. Delete and list build form
 * parameters from the base class's defaults plus their own fields, and post them through VHNetApi
 * with a VssNetCallback wrapping the caller's callback. Upload checks, in order, the file, the
 * token, the extension against the SDK's allowed list and the size, then builds a multipart form.
 * Every failed check is reported through callBack.onError with code -1 and stops the method.
 */
package pelvador.com.vss2.module.doc;

import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.PelvadorSDK;
import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.httpclient.core.IVHRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.VssSdk;
import pelvador.com.vss2.data.ResponseDocListInfo;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

public class VssDocumentManager extends BasePresenter {
    private static String TAG = "VssDocumentManager";

    private static volatile VssDocumentManager instance;

    public static VssDocumentManager getInstance() {
        if (roomInfo == null) {
            // As in the other managers, a missing roomInfo is only logged and does not stop
            // creation.
            Log.e(TAG, "room data error");
        }
        if (instance == null) {
            synchronized (VssDocumentManager.class) {
                if (instance == null) {
                    instance = new VssDocumentManager();
                }
            }
        }
        return instance;
    }

    /**
     * 文档删除
     *
     * @param paas_document_id 文档id
     * @param callBack         结果回调
     */
    public void documentDelete(String paas_document_id, final CallBack callBack) {
        // Base parameters come from the token and room id, and the document id is added to them.
        final HashMap<String, String> paramMap = getDefaultParam(vssToken, roomId, 3);
        paramMap.put("paas_document_id", paas_document_id);
        final IVHRequest couponStatusReq = new IVHRequest.Builder()
                .addFormParas(paramMap)
                .setUrl(createVssUrl("document/delete"))
                .build();
        // The response is handed to a VssNetCallback wrapping callBack, with no result class
        // given.
        VHNetApi.getNetApi().doPost(couponStatusReq, new VssNetCallback(callBack));
    }

    /**
     * Returns the text after the last dot, with its case kept. For example, "a.tar.gz" gives "gz",
     * ".bashrc" gives "bashrc", while "notes." (dot is the last char), "README" (no dot) and null
     * all give "".
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf(".");
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * 文档上传
     *
     * @param docFile  文档文件
     * @param callBack 结果回调
     */
    public void docUpload(File docFile, CallBack<String> callBack) {
        if (docFile == null) {
            if (callBack != null) {
                callBack.onError(-1, "file is  null");
            }
            return;
        }
        if (TextUtils.isEmpty(vssToken)) {
            if (callBack != null) {
                callBack.onError(-1, "vssToken 不能为空");
            }
            return;
        }
        //check doc ext
        String ext = getExtensionName(docFile.getName());
        // The allowed list is split on runs of non-word characters, so "pdf, doc;ppt" gives pdf,
        // doc and ppt. The match is exact and case-sensitive, so "PDF" fails against "pdf". An
        // empty extension is rejected first, so an empty leading piece of the split can never
        // match.
        if (ext.isEmpty() || !Arrays.asList(PelvadorSDK.getInstance().documentExt.split("\\W+")).contains(ext)) {
            if (callBack != null) {
                callBack.onError(-1, "document type error");
            }
            return;
        }
        //check doc size
        if (docFile.length() > PelvadorSDK.getInstance().documentMaxSize) {
            if (callBack != null) {
                callBack.onError(-1, "The maximum file size is  " + (PelvadorSDK.getInstance().documentMaxSize / 1024 / 1024) + "M");
            }
            return;
        }
        // The document goes under the "document" part as generic binary, whatever its extension.
        RequestBody image = RequestBody.create(MediaType.parse("application/octet-stream"), docFile);
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("document", docFile.getName(), image)
                .addFormDataPart("vss_token", vssToken)
                .addFormDataPart("room_id", roomId)
                .addFormDataPart("app_id", VssSdk.getInstance().getAppId())
                .addFormDataPart("from", "android_app")
                .build();
    }

    /**
     * 文档列表
     *
     * @param account_id 账号id
     * @param file_name  文件名，为空时不按文件名筛选
     * @param callBack   结果回调
     */
    public void documentLists(String account_id, String file_name, final CallBack callBack) {
        final HashMap<String, String> paramMap = getDefaultParam(vssToken, roomId, 4);
        paramMap.put("account_id", account_id);
        // A null file_name is left out just like an empty one.
        if (!TextUtils.isEmpty(file_name)) {
            paramMap.put("file_name", file_name);
        }
        final IVHRequest couponStatusReq = new IVHRequest.Builder()
                .addFormParas(paramMap)
                .setUrl(createVssUrl("document/lists"))
                .build();
        // Unlike delete, the response is parsed into ResponseDocListInfo.
        VHNetApi.getNetApi().doPost(couponStatusReq, new VssNetCallback(callBack, ResponseDocListInfo.class));
    }
}
