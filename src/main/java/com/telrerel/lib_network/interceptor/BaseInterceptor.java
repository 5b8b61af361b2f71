/*
 * Helpers for interceptor subclasses: they turn a request's parameters into a string, hash a
 * request into a signature string, and append query parameters to a request's URL. GET parameters
 * are read from the URL, and POST parameters are read from the body through RequestUtil.
 */
package com.telrerel.lib_network.interceptor;

import com.google.gson.Gson;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 拦截器：拦截请求路由，统一添加请求参数，拦截修改请求参数和请求路由
 */
public abstract class BaseInterceptor implements Interceptor {

    /**
     * 将请求参数转换成String
     * @param  request 请求
     * @return 返回参数字符串
     * @throws IOException
     */
    protected static String buildParamsString(Request request) throws IOException{
        String paramsStr = "";
        if (request.method().equals("GET")) {
            //GET方法请求的参数都在url拼接,只需要转换url的参数
            Gson mGson = GsonUtil.getGson();
            // LinkedHashMap keeps URL order, and a repeated name keeps its first position but its
            // last value, so ?a=1&b=2&a=3 gives {"a":"3","b":"2"}.
            Map<String,String> map = new LinkedHashMap<>();

            HttpUrl httpUrl = request.url();
            // Query parameters are read as decoded name/value pairs. Without a query there are
            // none.
            int size=httpUrl.querySize();
            for (int i=0;i<size;i++){
                String key = httpUrl.queryParameterName(i);
                String value = httpUrl.queryParameterValue(i);
                map.put(key,value);
            }
            paramsStr = mGson.toJson(map);
        } else if (request.method().equals("POST")) {
            //POST方法请求的参数在body中,取出来转换格式
            paramsStr=RequestUtil.bodyToString(request);
        }

        // Methods other than GET and POST, such as PUT or DELETE, give the empty string.
        return paramsStr;
    }

    /**
     * 构建验签string：请求的URL、body长度与参数、请求头拼接后取md5
     * @param request 请求
     * @return body验签string
     * @throws IOException
     */
    protected static String buildSignString(Request request) throws IOException{
        String paramsStr = "";
        if ("POST".equals(request.method())) {
            paramsStr=RequestUtil.bodyToString(request);
        }
        // The long length and the body string join as text, so a POST whose 7-byte body is {"a":1}
        // adds 7{"a":1} between the URL and the header lines. A PUT body adds only its length,
        // because paramsStr stays empty.
        return RequestUtil.md5(request.url().toString() +( (request.body()!=null) ? request.body().contentLength() + paramsStr: "") + request.headers().toString());
    }

    protected static Request addParams(Request request, HashMap<String,String> provinParams) {
        //重新封装url(添加新的参数)
        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder httpBuild = request.url().newBuilder();
        Set<String> keys = provinParams.keySet();
        for(String key : keys) {
            // addQueryParameter appends, so a name already in the URL ends up twice, and HashMap
            // iteration order decides the order of the added names.
            httpBuild.addQueryParameter(key, provinParams.get(key));
        }
        return builder.url(httpBuild.build()).build();
    }

}
