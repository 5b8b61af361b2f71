/*
 * A ViewModel that holds the topic circle list and the latest share result as LiveData. Each
 * method POSTs a JSON body to its endpoint and stores the parsed response in the matching
 * LiveData. Failed calls set no value here, so observers only ever see successful responses.
 */
package com.telrerel.yxg.utils.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.lib_network.request.RequestBuilder
import com.telrerel.yxg.module.bean.ShareListRequest
import com.telrerel.yxg.module.bean.ShareRequest
import com.telrerel.yxg.module.bean.ShareRequestBean
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.telrerel.yxg.view.widget.statusview.StatusView

/**
 * 盘前圈子列表获取及消息分享
 */
class ShareTopicCireleModel : ViewModel() {

    //盘前圈子列表数据
    val allTopicCircle = MutableLiveData<TopicCircleShareListBean>()
    //盘前圈子消息发送结果
    val shareResult = MutableLiveData<ShareRequestBean>()


    /**
     * The request body carries only xueGuanCode.
     */
    fun requestAllTopicList(xueGuanCode:String?,view: StatusView?){
        RequestBuilder().apply {
            url = "/api/v2/tc/room/listRoom"
            val request = ShareListRequest()
            request.xueguanCode = xueGuanCode
            body(request, "application/json")
        }
            .build()
            .post()
            .enqueue(object : SuccessCallback<TopicCircleShareListBean> {
                override fun success(data: TopicCircleShareListBean) {
                    // Replaces the previous list, and active observers receive the new one.
                    allTopicCircle.value = data
                }

            })

    }
    /**
     * The whole ShareRequest, including its parallel roomCodes and traceIds lists, is sent as the
     * body.
     */
    fun shareAllTopicList(newMessageRequest :ShareRequest){
        RequestBuilder().apply {
            url = "/api/v2/tc/messages/sendNewMessage"
            body(newMessageRequest, "application/json")
        }
            .build()
            .post()
            .enqueue(object : SuccessCallback<ShareRequestBean> {
                override fun success(data: ShareRequestBean) {
                    // The value is stored whatever its code, so observers decide success from
                    // data.code.
                    shareResult.value = data
                }

            })
    }


}
