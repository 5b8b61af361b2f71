package com.telrerel.yxg.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.yxg.module.bean.ComplaintBean

class ComplaintViewModel : ViewModel() {
     val complaintData : MutableLiveData<ComplaintBean> = MutableLiveData()

    class ComplaintSuccessHandler(private val viewModel: ComplaintViewModel): SuccessCallback{
        override fun success(data: Any?) {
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
