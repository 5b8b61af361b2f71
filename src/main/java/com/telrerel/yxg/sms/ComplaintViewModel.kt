package com.telrerel.yxg.sms

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.lib_network.request.RequestBuilder
import com.telrerel.yxg.module.bean.ComplaintBean

class ComplaintViewModel : ViewModel() {
     val complaintData : MutableLiveData<ComplaintBean> = MutableLiveData()

    /**
     * Sends a complaint about a piece of content; the result is posted to complaintData, an error
     * code's message is shown as a toast.
     *
     * @param type          the complaint type chosen by the user
     * @param content       the user's description
     * @param product       the product the content belongs to
     * @param sourceId      id of the content complained about
     * @param sourceContent text of the content complained about
     */
    fun getComplaint(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        type: String,
        content: String,
        product: String,
        sourceId: String,
        sourceContent: String
    ) {
        val requestBuilder = RequestBuilder()
        requestBuilder.url = "/api/v2/yxg/client/complaint"
        requestBuilder.context = context
        requestBuilder.lifecycleOwner = lifecycleOwner
        requestBuilder.errorCallback = ComplaintErrorHandler()
        requestBuilder
            .addFormParam("type", type)
            .addFormParam("content", content)
            .addFormParam("product", product)
            .addFormParam("source_id", sourceId)
            .addFormParam("source_content", sourceContent)
            .build()
            .post()
            .enqueue(ComplaintSuccessHandler(this))
    }

    class ComplaintSuccessHandler(private val viewModel: ComplaintViewModel): SuccessCallback<ComplaintBean>{
        override fun success(data: ComplaintBean?) {
            // A null payload is posted as null, so observers of complaintData must handle null.
            // Any other payload type throws ClassCastException.
            val bean: ComplaintBean? = data as ComplaintBean?
            viewModel.complaintData.value = bean
        }

    }

    class ComplaintErrorHandler: com.telrerel.lib_network.callback.ErrorCallback{
        override fun onError(code: Int, message: String?) {
            ToastUtils.showToast(message)
        }

    }
}
