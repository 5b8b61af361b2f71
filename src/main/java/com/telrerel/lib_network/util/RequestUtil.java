/*
 * Body helpers for interceptors. bodyToString turns a form or JSON body into a JSON string,
 * appendParams returns a copy of a request with extra key-values in its form or JSON body, and md5
 * hashes a string to lowercase hex. Both body helpers leave multipart bodies alone.
 */
package com.telrerel.lib_network.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONObject;

public final class RequestUtil {

    /**
     * 将body转换成String
     * @param request 请求
     * @return 返回body字符串
     * @throws IOException
     */
    public static String bodyToString(Request request) throws IOException{
        String paramsStr = "";
        if (request.body() != null) {
            // HashMap loses form order, and a repeated field name keeps only its last value, so
            // a=1&a=2 becomes {"a":"2"}.
            Map<String,String> map=new HashMap<>();
            if (request.body() instanceof FormBody) {
                FormBody.Builder formBody = new FormBody.Builder();
                FormBody temp = (FormBody) request.body();
                int size = (temp == null) ? 0 : temp.size();

                for (int i=0 ; i<size ; i++){

                    String key = temp.name(i);
                    // name and value return decoded text, so a field sent as a%20b appears as "a
                    // b".
                    String value = temp.value(i);
                    map.put(key,value);
                }
                Gson mGson = GsonUtil.getGson();
                paramsStr = mGson.toJson(map);
            } else if(request.body() instanceof MultipartBody) {

                // MultipartBody 不做转换
            } else {
                //json格式请求,直接转换成json字符串
                try {
                    // A body of length 0 becomes {}, while an unknown length (-1) is still read.
                    // Text that JSONObject cannot parse, such as a JSON array, is caught and
                    // leaves the result as "".
                    JSONObject jsonParams = (request.body().contentLength() == 0 ? new JSONObject() : new JSONObject(readBody(request.body())));
                    paramsStr = jsonParams.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return paramsStr;
    }

    /**
     * 将body转换成String
     * @param body 请求
     * @return 返回body字符串
     * @throws IOException
     */
    private static String readBody(RequestBody body) throws IOException{
        Buffer buffer = new Buffer();
        // writeTo copies the body into the buffer, which is then decoded as UTF-8.
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /************
     * md5 加密
     * @param plainText
     * @return
     */
    public static String md5(String plainText) {
        // Null or empty input returns null rather than a hash.
        if (TextUtils.isEmpty(plainText))
            return null;
        StringBuffer buf = new StringBuffer();
        // getBytes below uses the platform default charset.
        try {
            // 生成实现指定摘要算法的 MessageDigest 对象。
            MessageDigest md = MessageDigest.getInstance("md5");
            // 使用字节数组更新摘要。
            md.update(plainText.getBytes());
            // 通过执行诸如填充之类的最终操作完成哈希计算。
            byte b[] = md.digest();
            // 生成具体的md5密码到buf数组
            int i;

            for (byte temp:b){
                // A byte is signed, so -1 becomes 255 after adding 256 and prints as ff, and
                // values below 16 get a leading 0, so 10 prints as 0a. The 16 digest bytes give 32
                // hex characters.
                i = temp;
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            return buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable, returning the empty buffer.
        return buf.toString();
    }

    /**
     * 给请求body追加参数（FormBody 与 json，MultipartBody 不处理）
     * @return 追加参数后的请求
     */
    public static Request appendParams(Request request,HashMap<String,String> params){

        Request.Builder builder = null;
        if (request.body() != null) {
            if (request.body() instanceof FormBody) {
                FormBody.Builder formBody = new FormBody.Builder();
                FormBody temp = (FormBody) request.body();
                int size = (temp == null) ? 0 : temp.size();

                for (int i=0 ; i<size ; i++){
                    String oldValue ;
                    try {
                        // encodedValue is decoded here and encoded again by formBody.add. If
                        // decoding throws UnsupportedEncodingException, that field is dropped and
                        // copying goes on.
                        oldValue = URLDecoder.decode(temp.encodedValue(i), "UTF-8");
                        formBody.add(temp.name(i), oldValue);
                    } catch (UnsupportedEncodingException e) {
                        continue;
                    }
                }

                Set<String> sets = params.keySet();
                for (String key : sets) {
                    String value = params.get(key);
                    // Added fields follow the original ones, and a name already present is sent
                    // twice rather than replaced.
                    formBody.add(key,value);
                }
                // The rebuilt request keeps the original method.
                builder = request.newBuilder().method(request.method(), formBody.build());
            } else if(request.body() instanceof MultipartBody) {

                // MultipartBody 不追加参数
            } else {
                //json格式请求,自己添加key-value到json字段中
                try {
                    JSONObject jsonParams = (request.body().contentLength() == 0 ? new JSONObject() : new JSONObject(readBody(request.body())));
                    Set<String> sets = params.keySet();
                    for (String key : sets) {
                        String value = params.get(key);
                        // JSONObject.put replaces an existing key, so {"a":1} with a="2" becomes
                        // {"a":"2"}, and each added value is a string.
                        jsonParams.put(key, value); //添加验证字段
                    }
                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    RequestBody updateBody = RequestBody.create(mediaType, jsonParams.toString());
                    // The new body is typed application/json; charset=utf-8 whatever the original
                    // media type was.
                    builder = request.newBuilder().method(request.method(), updateBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // No body, a multipart body, or a JSON parse failure leaves builder null, so the original
        // request comes back unchanged.
        return (builder != null) ? builder.build() : request;
    }

}
