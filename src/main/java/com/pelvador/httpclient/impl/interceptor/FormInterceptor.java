package com.pelvador.httpclient.impl.interceptor;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the public form params from OKHttpUtils.getConfig() to every form request. Params the
 * request already carries are kept; a public param of the same name is not added again.
 */
public class FormInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> pubParams = OKHttpUtils.getConfig().getPubParams();
        RequestBody body = request.body();
        if (pubParams == null || pubParams.isEmpty() || !(body instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody oldBody = (FormBody) body;
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < oldBody.size(); i++) {
            builder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
        }
        for (Map.Entry<String, String> entry : pubParams.entrySet()) {
            boolean present = false;
            for (int i = 0; i < oldBody.size(); i++) {
                if (oldBody.name(i).equals(entry.getKey())) {
                    present = true;
                    break;
                }
            }
            if (!present && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request newRequest = request.newBuilder().method(request.method(), builder.build()).build();
        return chain.proceed(newRequest);
    }
}
