/*
 * Records each request in a NetMonitoringDigest and, for the "api" request type, turns error
 * status codes in JSON bodies into ApiException. The digest is filled only after the response
 * arrives. It is sent through AliyunLog only when an exception other than ApiException escapes,
 * such as a network or parse failure, so successful responses and ApiExceptions are not logged
 * here. The status checks use the two sets in ErrorCodes.
 */
package com.telrerel.yxg.network.net.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.text.DateFormatUtils;
import com.telrerel.lib_network.exception.ApiException;
import com.telrerel.lib_network.interceptor.BaseInterceptor;
import com.telrerel.yxg.db.net.NetMonitoringDigest;
import com.telrerel.yxg.network.net.codes.ErrorCodes;
import com.telrerel.yxg.utils.log.AliyunLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class MonitorInterceptor extends BaseInterceptor {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Copied into every digest; only the value "api" switches on the body checks.
     */
    private String requestType;

    public MonitorInterceptor(String requestType) {
        this.requestType = requestType;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HashMap hashMap = new HashMap();
        for (String name : request.headers().names()) {
            hashMap.put(name, request.headers().get(name));
        }
        NetMonitoringDigest netMonitoringDigest = new NetMonitoringDigest();
        try {
            // If proceed throws, the fields assigned below stay unset in the logged digest, apart
            // from apiSuccess and errorReason.
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffers the entire body so its text can be read from a clone while the returned
            // response still carries the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            netMonitoringDigest.url = request.url().toString();
            netMonitoringDigest.head = GsonUtil.getGson().toJson(hashMap);
            netMonitoringDigest.params = buildParamsString(request);
            netMonitoringDigest.resultStr = buffer.clone().readString(utf8Charset);
            netMonitoringDigest.requestType = this.requestType;
            // Set to "1" before validation; the catch block lowers it to "0" for logged failures.
            netMonitoringDigest.apiSuccess = "1";
            netMonitoringDigest.httpCode = response.code();
            netMonitoringDigest.httpMsg = response.message();
            netMonitoringDigest.requestMode = request.method();
            netMonitoringDigest.sendTime = response.sentRequestAtMillis();
            netMonitoringDigest.receiveTime = response.receivedResponseAtMillis();
            netMonitoringDigest.responseBodySize = responseBody.contentLength();
            netMonitoringDigest.requestTime = DateFormatUtils.format(String.valueOf(System.currentTimeMillis() / 1000), "yyyy-MM-dd HH:mm:ss");

            // API responses that are not JSON arrays must carry a status code
            if (("api".equals(this.requestType)) && (TextUtils.isEmpty(netMonitoringDigest.resultStr) || netMonitoringDigest.resultStr.charAt(0) != '[')) {
                // Bodies starting with "[" never reach this line. An empty body does: Gson yields
                // null, and the resulting JsonParseException is logged by the generic catch.
                JsonObject jsonObject = GsonUtil.getGson().fromJson(netMonitoringDigest.resultStr, JsonObject.class);
                if (jsonObject == null) {
                    throw new JsonParseException("服务器繁忙，请稍后尝试");
                }
                // Only the first matching branch throws. Example: {"code":200,"msg":"x"} skips the
                // first branch for lack of "message", then throws ApiException(200,"x") because
                // 200 is not a success code; {"code":100,"message":"x"} passes, since 100 is quiet
                // and there is no "msg".
                if (jsonObject.has("code") || jsonObject.has("status") || jsonObject.has("Status")) {
                    if (jsonObject.has("code") && !ErrorCodes.quietCodes.contains(Integer.valueOf(jsonObject.get("code").getAsInt())) && jsonObject.has("message")) {
                        throw new ApiException(jsonObject.get("code").getAsInt(), jsonObject.get("message").getAsString());
                    } else if (jsonObject.has("code") && !ErrorCodes.successCodes.contains(Integer.valueOf(jsonObject.get("code").getAsInt())) && jsonObject.has("msg")) {
                        throw new ApiException(jsonObject.get("code").getAsInt(), jsonObject.get("msg").getAsString());
                    } else if (jsonObject.has("status") && !ErrorCodes.successCodes.contains(Integer.valueOf(jsonObject.get("status").getAsInt())) && jsonObject.has("msg")) {
                        throw new ApiException(jsonObject.get("status").getAsInt(), jsonObject.get("msg").getAsString());
                    } else if (jsonObject.has("Status") && !ErrorCodes.successCodes.contains(Integer.valueOf(jsonObject.get("Status").getAsInt())) && jsonObject.has("Msg")) {
                        throw new ApiException(jsonObject.get("Status").getAsInt(), jsonObject.get("Msg").getAsString());
                    }
                } else {
                    // A JSON object with none of the three status keys is treated as a failure
                    // with code -1.
                    throw new ApiException(-1, "数据加载异常，请稍后重试");
                }
            }
            return response;
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            netMonitoringDigest.apiSuccess = "0";
            netMonitoringDigest.errorReason = e.getMessage();
            AliyunLog.getInstance().sendNetworkLog(netMonitoringDigest);
            throw e;
        }
    }
}
