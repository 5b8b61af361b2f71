/*
 * Fetches the current xueguan's collection tabs and pages of collection lists, and publishes them
 * through LiveData for observers. Each request is built with RequestBuilder, bound to a
 * LifecycleOwner and sent as a GET, and its answer is handled by the nested callback classes. Tab
 * results go to tabData and list results to listData. List loads also take the SmartRefreshLayout,
 * so a failed request can stop its refresh or load-more indicator.
 */
package com.telrerel.yxg.sms

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.callback.FailureCallback
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.lib_network.request.RequestBuilder
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.CollectionListEntity
import com.telrerel.yxg.module.bean.CollectionTabBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CollectionViewModel : ViewModel() {
    /**
     * Receives each tab response as it arrives, so a null body sets it to null.
     */
    val tabData : MutableLiveData<CollectionTabBean> = MutableLiveData()
    /**
     * Changes only on a response whose code is 0; an error code leaves the previous list in place.
     */
    val listData : MutableLiveData<List<CollectionListBean>> = MutableLiveData()

    /**
     * Requests one page of 20 items of the given type; index is sent unchanged, so the caller
     * decides how pages are numbered.
     */
    fun loadCollections(
        type:String,
        index: Int,
        lifecycleOwner: LifecycleOwner,
        smartRefreshLayout: SmartRefreshLayout
    ) {
        val requestBuilder = RequestBuilder()
        requestBuilder.url = "/api/v2/yxg/client/collections"
        requestBuilder
            .addFormParam("type", type)
            .addFormParam("index", index)
            .addFormParam("xueguan_code", UserConfig.getXueGuanCode())
            .addFormParam("page_size", 20)
            .apply {
                owner = lifecycleOwner
                // Failures delivered as a Throwable stop the refresh indicators, while a non-zero
                // code in a received response shows a toast instead.
                failureCallback = CollectionRefreshErrorHandler(smartRefreshLayout)
            }
            .build()
            .get()
            .enqueue(
                object : SuccessCallback<CollectionListEntity> { override fun success(data: CollectionListEntity?) {
                    // A null body is ignored, with no LiveData update and no toast.
                    data?.let {
                        if (it.code == 0) {
                            listData.value = it.data
                        }else{
                            ToastUtils.showToast(it.msg)
                        }
                    }
                } }
            )
    }

    /**
     * Loads the collection tabs of the current xueguan into tabData; an error code's message is
     * shown as a toast.
     */
    fun requestCollectionTabData(lifecycleOwner: LifecycleOwner) {
        val requestBuilder = RequestBuilder()
        requestBuilder.url = "/api/v2/yxg/client/collections/tabs"
        requestBuilder.lifecycleOwner = lifecycleOwner
        // Tab loads report errors by code and message as a toast and never touch a refresh layout.
        requestBuilder.errorCallback = CollectionErrorHandler()
        requestBuilder
            .addFormParam("xueguan_code", UserConfig.getXueGuanCode())
            .build()
            .get()
            .enqueue(CollectionTabSuccessHandler(this))
    }

    class CollectionTabSuccessHandler(private val viewModel: CollectionViewModel) :
        SuccessCallback<CollectionTabBean> {
        override fun success(data: CollectionTabBean?) {
            // The value is set unchecked, so a null body reaches observers as null tab data.
            viewModel.tabData.value = data
        }

    }

    class CollectionErrorHandler : com.telrerel.lib_network.callback.ErrorCallback {
        override fun onError(code: Int, message: String?) {
            ToastUtils.showToast(message)
        }

    }

    class CollectionRefreshErrorHandler(private val smartRefreshLayout: SmartRefreshLayout) : FailureCallback{
        override fun onFailure(e: Throwable?) {
            if (smartRefreshLayout.isRefreshing) {
                smartRefreshLayout.finishRefresh()
            }
            // Load-more is finished whenever it is enabled, not only while it is loading, so a
            // single failure can end both indicators.
            if (smartRefreshLayout.isEnableLoadmore) {
                smartRefreshLayout.finishLoadmore()
            }
        }
    }



}
