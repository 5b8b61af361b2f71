/*
 * Generic Retrofit endpoints that take headers and a full or relative URL on each call and return
 * the raw ResponseBody as an RxJava Observable, leaving parsing to the caller. Relative URLs
 * resolve against API_HOST.
 */
package com.telrerel.lib_network.request;

import io.reactivex.Observable;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService  {

    //GET 不带参数请求数据
    @GET
    @Streaming
    Observable<ResponseBody> getRequest(@HeaderMap Map<String,String> headMap, @Url String url);

    //GET 带参数请求数据
    @GET
    Observable<ResponseBody> getQuery(@HeaderMap Map<String,String> headMap, @Url String url,
                                             @QueryMap WeakHashMap<String,Object> params);

    //POST请求数据 body
    @POST
    Observable<ResponseBody> postBody(@HeaderMap Map<String,String> headMap, @Url String url,
                                             @Body RequestBody body);

    //POST请求数据 FORM
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postForm(@HeaderMap Map<String,String> headMap, @Url String url,
                                             @FieldMap WeakHashMap<String,Object> params);

    //PUT请求数据 body
    @PUT
    Observable<ResponseBody> putBody(@HeaderMap Map<String,String> headMap, @Url String url,
                                             @Body RequestBody params);

    //PUT请求数据 FORM
    @PUT
    @FormUrlEncoded
    Observable<ResponseBody> putForm(@HeaderMap Map<String,String> headMap, @Url String url,
                                             @FieldMap WeakHashMap<String,Object> params);

    //POST请求数据 文件上传
    @POST
    @Multipart
    Observable<ResponseBody> uploadFile(@HeaderMap Map<String,String> headMap, @Url String url,
                                               @PartMap Map<String, RequestBody> fileUsers, @Part MultipartBody.Part files);

    //DELETE 带参数请求数据
    @DELETE
    Observable<ResponseBody> deleteRequest(@HeaderMap Map<String,String> headMap, @Url String url,
                                                         @QueryMap WeakHashMap<String,Object> params);

}
