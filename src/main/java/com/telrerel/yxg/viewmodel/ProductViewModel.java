/*
 * Loads products for a product line, customer phone and service code, then flattens each product's
 * packages into one list published to a LiveData. Each package is stamped with its product's id on
 * the way, so the flat list still shows which product a package came from. Codes 1000, 2004 and
 * 4001 publish the list, and any other code publishes nothing. Error and failure handlers show a
 * toast and close the loading dialog.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.module.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductViewModel extends ViewModel {
    public MutableLiveData<List<PackagesBean>> packages;

    /**
     * Reused across responses: it is cleared and refilled each time, and the same list object is
     * set on the LiveData every time.
     */
    private List<PackagesBean> packageList = new ArrayList<>();

    public final void loadProducts(String productLine, String customerPhone, String serviceCode) {
        // If any input is empty, no request is made, so none of the handlers below run.
        if (StringUtils.isEmpty(productLine) || StringUtils.isEmpty(customerPhone) || StringUtils.isEmpty(serviceCode)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/product/list";
        request.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
                LoadingDialog.dismiss();
            }
        };
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.showToast("数据获取失败，请返回重试");
                LoadingDialog.dismiss();
            }
        };
        request.addFormParam("product_line", productLine)
                .addFormParam("customer_phone", customerPhone)
                .addFormParam("service_code", serviceCode)
                .addFormParam("type", 20)
                .build()
                .post().execute(new SuccessCallback<Result<List<ProductBean>>>() {
            @Override
            public void success(Result<List<ProductBean>> listResult) {
                // Codes 1000 and 2004 share this branch, and 4001 below runs the same steps; other
                // codes leave the LiveData unchanged.
                if (listResult.getCode() == 1000 || listResult.getCode() == 2004) {
                    // Cleared first so packages from an earlier response do not carry over.
                    packageList.clear();
                    List<ProductBean> productBeanList = listResult.getData();
                    // A null or empty product list still reaches setValue below and publishes an
                    // empty list.
                    if (!StringUtils.isEmpty(productBeanList)) {
                        for (ProductBean product : productBeanList) {
                            if (!StringUtils.isEmpty(product.getPackages())) {
                                for (PackagesBean packagesBean : product.getPackages()) {
                                    // Example: a product with id P and packages A and B adds A
                                    // then B, each now carrying P; the order follows the response.
                                    packagesBean.setProduct_id(product.getProduct_id());
                                    packageList.add(packagesBean);
                                }
                            }
                        }
                    }
                    // Observers receive packageList itself, so a later response clears and refills
                    // the list they already hold.
                    getPackages().setValue(packageList);
                } else if (listResult.getCode() == 4001) {
                    packageList.clear();
                    List<ProductBean> productBeanList = listResult.getData();
                    if (!StringUtils.isEmpty(productBeanList)) {
                        for (ProductBean product : productBeanList) {
                            if (!StringUtils.isEmpty(product.getPackages())) {
                                for (PackagesBean packagesBean : product.getPackages()) {
                                    packagesBean.setProduct_id(product.getProduct_id());
                                    packageList.add(packagesBean);
                                }
                            }
                        }
                    }
                    getPackages().setValue(packageList);
                }
            }
        });
    }

    /**
     * Created lazily so the success handler and observers share one LiveData.
     */
    public final MutableLiveData<List<PackagesBean>> getPackages() {
        if (packages == null) {
            packages = new MutableLiveData<>();
        }
        return packages;
    }
}
