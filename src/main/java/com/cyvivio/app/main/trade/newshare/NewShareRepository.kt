/*
 * Fetches pages of new share listings from the IPO endpoint and hands each reply to a
 * JsonCallback. loadNewShareList builds a JSON body and posts it tied to the owner's lifecycle. On
 * success it converts the Gson tree into an org.json JSONObject for the listener. ErrorHandler and
 * SuccessHandler wrap the same two callback behaviours as named classes.
 */
package com.cyvivio.app.main.trade.newshare

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.telrerel.lib_network.util.GsonUtil
import com.telrerel.lib_network.callback.ErrorCallback
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.lib_network.request.RequestBuilder
import com.telrerel.yxg.config.HostUrls
import com.telrerel.yxg.network.net.http.JsonCallback
import com.telrerel.yxg.network.net.http.JsonParams
import com.telrerel.yxg.utils.market.Tools
import org.json.JSONObject

/**
 * @Description: 新股的Repository。用于管理新股数据
 */
class NewShareRepository(val owner: LifecycleOwner) {
    companion object {
        /**
         * Returns zh-Hant only when Tools reports language type "2"; every other value falls back
         * to zh-Hans.
         */
        @JvmStatic
        fun getLanguage(): String = if (Tools.get().languageType == "2") {
            "zh-Hant"
        } else {
            "zh-Hans"
        }
    }

    fun loadNewShareList(pageNum: Int, listener: JsonCallback) {
        val params = JsonParams().apply {
            putString("language", getLanguage())
            putString("type", "6")
            putInt("pageNum", pageNum)
            // Page size is fixed at 20, so callers only choose which page number to request.
            putInt("pageSize", 20)
        }
        RequestBuilder().apply {

            url = HostUrls.getApiBaseUrl() + "/ipo/newShare/newShareList"

        }.body(
            params.params.toString(),
            "application/json"
        ).apply {
            lifecycleOwner = owner
            errorCallback = object : ErrorCallback {
                override fun onError(code: Int, msg: String?) {
                    val e = Exception(msg)
                    listener.onSuccess()
                }
            }

        }.build().post().subscribe2(object : SuccessCallback<JsonObject> {
            override fun success(result: JsonObject?) {
                // Serialising through Gson and parsing the text again is how the Gson JsonObject
                // becomes the org.json JSONObject that onResult receives.
                val json = GsonUtil.getGson().toJson(result as JsonObject?)
                val jsonObject = JSONObject(json)
                listener.onResult(jsonObject)
            }
        })
    }

    class ErrorHandler(private val listener: JsonCallback) : ErrorCallback {
        override fun onError(code: Int, msg: String?) {
            val e = Exception(msg)
            listener.onSuccess()
        }
    }

    class SuccessHandler(private val listener: JsonCallback) : SuccessCallback<JsonObject> {
        override fun success(result: JsonObject?) {
            val json = GsonUtil.getGson().toJson(result as JsonObject?)
            listener.onResult(JSONObject(json))
        }
    }
}
