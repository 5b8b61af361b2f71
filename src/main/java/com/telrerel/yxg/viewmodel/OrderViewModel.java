/*
 * Holds order state as lazily created LiveData and sends transaction requests. Both create methods
 * turn a CreateTransBean into a flat map by serializing it to JSON with Gson and reading it back
 * as Map<String, Object>. They then PUT that map as form parameters to the order's trans endpoint,
 * with order_no filled into the path. Their results go to different LiveData: createdOrder for the
 * unchecked call and updatedOrder for the checked one.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.telrerel.lib_network.callback.SuccessCallback;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CreateOrderNewBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.OrderNewInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderViewModel extends ViewModel {
    /**
     * Assigned from outside. DeleteTransactionCallback skips its work while this is null.
     */
    public DeleteTranCallback transactionStore;

    public MutableLiveData<OrderNewInfoBean> createdOrder;
    public MutableLiveData<OrderNewInfoBean> updatedOrder;
    public MutableLiveData<List<TransactionBean>> transactions;
    public MutableLiveData<String> orderNo;

    /**
     * 创建新的交易
     */
    public final void createTransaction(CreateTransBean transBean) {
        // The JSON round trip yields a map keyed by the bean's serialized field names. Gson reads
        // JSON numbers back as Double in such a map, so an int 3 is sent as 3.0.
        String json = GsonUtil.newInstance().toJson(transBean);
        Map<String, Object> map = GsonUtil.newInstance().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>(map);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders/{order_no}/trans";
        RequestBuilder paramBuilder = builder.addPathParam("order_no", transBean.getOrder_no())
                .addFormParams(weakHashMap);
        // Dates serialized by this request use the pattern yyyy-MM-dd HH:mm:ss in place of the
        // shared instance's date format.
        paramBuilder.gson = GsonUtil.newInstance().newBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        paramBuilder.build()
                .put()
                .execute(new SuccessCallback<Result<CreateOrderNewBean>>() { public void success(Result<CreateOrderNewBean> result) {
                    // The response's data and its order are read without checks, so the server
                    // must return both.
                    getCreatedOrder().setValue(result.getData().getOrder());
                }});
    }

    /**
     * 订单号不为空时创建交易
     */
    public final void createTransactionChecked(CreateTransBean trans) {
        String orderNo = trans.getOrder_no();
        // An order number that StringUtils.isEmpty rejects stops the method before any request,
        // since that number fills the {order_no} path segment.
        if (StringUtils.isEmpty(orderNo)) return;
        String json = GsonUtil.newInstance().toJson(trans);
        Map<String, Object> map = GsonUtil.newInstance().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        WeakHashMap<String, Object> weakMap = new WeakHashMap<>(map);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders/{order_no}/trans";
        RequestBuilder paramBuilder = builder.addPathParam("order_no", trans.getOrder_no());
        paramBuilder.gson = GsonUtil.newInstance().newBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        paramBuilder.addFormParams(weakMap)
                .build()
                .put()
                .execute(new SuccessCallback<Result<CreateOrderNewBean>>() { public void success(Result<CreateOrderNewBean> result) {
                    // Unlike createTransaction, this call publishes the order to updatedOrder.
                    getUpdatedOrder().setValue(result.getData().getOrder());
                }});
    }

    /**
     * Each getter creates its LiveData on the first call and returns that instance afterwards, so
     * observers and request callbacks share it.
     */
    public final MutableLiveData<OrderNewInfoBean> getCreatedOrder() {
        if (createdOrder == null) {
            createdOrder = new MutableLiveData<>();
        }
        return createdOrder;
    }

    public final MutableLiveData<OrderNewInfoBean> getUpdatedOrder() {
        if (updatedOrder == null) {
            updatedOrder = new MutableLiveData<>();
        }
        return updatedOrder;
    }

    public final MutableLiveData<List<TransactionBean>> getTransactions() {
        if (transactions == null) {
            transactions = new MutableLiveData<>();
        }
        return transactions;
    }

    public final MutableLiveData<String> getOrderNo() {
        if (orderNo == null) {
            orderNo = new MutableLiveData<>();
        }
        return orderNo;
    }
}
