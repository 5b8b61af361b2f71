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
    val tabData : MutableLiveData<CollectionTabBean> = MutableLiveData()
    val listData : MutableLiveData<List<CollectionListBean>> = MutableLiveData()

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
            .addFormParam("xueguan_code", UserConfig.getInstance().xueGuanCode)
            .addFormParam("page_size", 20)
            .apply {
                lifecycle = lifecycleOwner
                // Only failures reach this handler, which stops the refresh and load-more
                // indicators. The success path below does not finish them.
                failureCallback = CollectionRefreshErrorHandler(smartRefreshLayout)
            }
            .build()
            .execute()
            .enqueue(
                SuccessCallback { data ->
                    (data as CollectionListEntity?)?.let {
                        if (it.code == 0) {
                            // This replaces the value rather than appending, so listData holds
                            // only the latest page of up to 20 items.
                            listData.value = it.data
                        }else{
                            ToastUtils.showToast(it.msg)
                        }
                    }
                }
            )
    }

    class CollectionTabSuccessHandler(private val viewModel: CollectionViewModel) :
        SuccessCallback {
        override fun success(data: Any?) {
            // A null payload is posted as null; any other payload type throws ClassCastException.
            val bean: CollectionTabBean? = data as CollectionTabBean?
            viewModel.tabData.value = bean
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
            // finishLoadmore is called whenever load-more is enabled, not only while a load is in
            // progress.
            if (smartRefreshLayout.isEnableLoadmore) {
                smartRefreshLayout.finishLoadmore()
            }
        }
    }



}
