/*
 * Fetches a product package's details and hands its open and detail URLs to an assigned
 * UrlDoneCallback. The caller gets plain strings back instead of observing LiveData.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;
import com.telrerel.lib_network.callback.SuccessCallback;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PackagesInfoBean;

public class PackageDetailViewModel extends ViewModel {
    public UrlDoneCallback callback;

    /**
     * 获取商品包详情
     * @param packageId 商品包code
     * @param productId 商品id
     * @param phone 客户手机号
     */
    public final void loadPackageDetail(String packageId, int productId, String phone) {
        // Nothing is sent when the package code or phone is empty. productId is sent as given,
        // including 0.
        if (StringUtils.isEmpty(packageId) || StringUtils.isEmpty(phone)) return;
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/apiv2/product/detail";
        builder.addFormParam("package_code", packageId)
                .addFormParam("product_id", productId)
                .addFormParam("customer_phone", phone)
                .build()
                .post()
                .execute(new SuccessCallback<Result<PackagesInfoBean>>() { public void success(Result<PackagesInfoBean> result) {
                    // The callback fires only when it is set and the response has both data and a
                    // package. Otherwise the result is dropped.
                    if (callback != null && result.getData() != null && result.getData().getPackageX() != null) {
                        callback.doneUrl(result.getData().getPackageX().getOpen_url(),
                                result.getData().getPackageX().getDetail_url());
                    }
                }});
    }
}
