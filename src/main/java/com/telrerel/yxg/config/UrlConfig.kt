/*
 * Keeps five base URLs (API, CMS, QY CMS, chat and CRM) that can be changed at runtime. Each
 * getter reads a stored string under its own key and falls back to the matching BuildConfig value
 * when nothing is stored. Each is...Switched method writes a new URL under that same key.
 */
package com.telrerel.yxg.config

import com.telrerel.lib_common.util.storage.KeyValueStore
import com.telrerel.yxg.BuildConfig

object UrlConfig {
    //线上切换跟接口
    @JvmStatic
    fun getApiUrl():String{
        // Until isApiUrlSwitched stores something under SWITCH_API_URL, this returns
        // BuildConfig.API_URL; after that it returns the stored string.
        return KeyValueStore.StoreHolder.instance.getString("SWITCH_API_URL",BuildConfig.API_URL)
    }

    @JvmStatic
    fun isApiUrlSwitched(url:String):Boolean{
        // Stores url under the key getApiUrl reads and returns putString's Boolean result; it
        // never compares url with the current value.
        return KeyValueStore.StoreHolder.instance.putString("SWITCH_API_URL",url)
    }

    //线上切换自身接口
    @JvmStatic
    fun getCmsUrl():String{
        return KeyValueStore.StoreHolder.instance.getString("SWITCH_CMS_URL",BuildConfig.CMS_URL)
    }

    @JvmStatic
    fun isCmsUrlSwitched(url:String):Boolean{
        return KeyValueStore.StoreHolder.instance.putString("SWITCH_CMS_URL",url)
    }

    //线上切换企业号接口
    @JvmStatic
    fun getQyCmsUrl():String{
        return KeyValueStore.StoreHolder.instance.getString("SWITCH_QY_CMS",BuildConfig.QY_CMS)
    }

    @JvmStatic
    fun isQyCmsUrlSwitched(url:String):Boolean{
        return KeyValueStore.StoreHolder.instance.putString("SWITCH_QY_CMS",url)
    }

    //线上切换聊天接口
    @JvmStatic
    fun getChatUrl():String{
        return KeyValueStore.StoreHolder.instance.getString("SWITCH_CHAT_URL",BuildConfig.CHAT_URL)
    }

    @JvmStatic
    fun isChatUrlSwitched(url:String):Boolean{
        return KeyValueStore.StoreHolder.instance.putString("SWITCH_CHAT_URL",url)
    }

    //线上切换boss接口
    @JvmStatic
    fun getCrmUrl():String{
        return KeyValueStore.StoreHolder.instance.getString("SWITCH_CRM_URL",BuildConfig.CRM_URL)
    }

    @JvmStatic
    fun isCrmUrlSwitched(url:String):Boolean{
        return KeyValueStore.StoreHolder.instance.putString("SWITCH_CRM_URL",url)
    }

}
