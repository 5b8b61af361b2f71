/*
 * Lets the user view and edit five service base URLs held in UrlConfig. initData fills one text
 * field per URL from UrlConfig's getters. Save passes each field's text to the matching UrlConfig
 * switch call. Reset passes the BuildConfig defaults instead. Both then show a toast and close the
 * screen.
 */
package com.telrerel.yxg.view.activities.person

import android.widget.EditText

import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.BuildConfig
import com.telrerel.yxg.R
import com.telrerel.yxg.config.UrlConfig
import com.telrerel.yxg.databinding.DomainSwitchBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @description 域名切换
 */
class DomainSwitchActivity : BaseActivity<DomainSwitchBinding?>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_domain_switch
    }

    override fun initView(binding: DomainSwitchBinding?) {
        findViewById<ZyTitleBar>(R.id.title_bar)
            ?.setLeftImage(R.mipmap.ic_back)
            ?.setMiddleText("域名切换")
            ?.setLeftClickListener { view ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        initData()
        onClickListener()
    }

    fun initData() {
        // Field-to-URL pairs: edit_uc is the API URL, edit_cms the CMS URL, edit_qy the Qy CMS
        // URL, edit_chat the chat URL, and edit_crm the CRM URL. Save and Reset use the same
        // pairs.
        findViewById<EditText>(R.id.edit_uc)?.setText(UrlConfig.getApiUrl())
        findViewById<EditText>(R.id.edit_cms)?.setText(UrlConfig.getCmsUrl())
        findViewById<EditText>(R.id.edit_qy)?.setText(UrlConfig.getQyCmsUrl())
        findViewById<EditText>(R.id.edit_chat)?.setText(UrlConfig.getChatUrl())
        findViewById<EditText>(R.id.edit_crm)?.setText(UrlConfig.getCrmUrl())
    }

    fun onClickListener() {
        //保存
        findViewById<MaterialButton>(R.id.btn_save)?.setOnClickListener { view ->
            UrlConfig.isApiUrlSwitched(findViewById<EditText>(R.id.edit_uc)?.text.toString())
            UrlConfig.isCmsUrlSwitched(findViewById<EditText>(R.id.edit_cms)?.text.toString())
            UrlConfig.isQyCmsUrlSwitched(findViewById<EditText>(R.id.edit_qy)?.text.toString())
            UrlConfig.isChatUrlSwitched(findViewById<EditText>(R.id.edit_chat)?.text.toString())
            UrlConfig.isCrmUrlSwitched(findViewById<EditText>(R.id.edit_crm)?.text.toString())
            ToastUtils.showToast(resources.getString(R.string.str_save_success))
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        //重置
        findViewById<MaterialButton>(R.id.btn_reset)?.setOnClickListener { view ->
            UrlConfig.isApiUrlSwitched(BuildConfig.API_URL)
            UrlConfig.isCmsUrlSwitched(BuildConfig.CMS_URL)
            UrlConfig.isQyCmsUrlSwitched(BuildConfig.QY_CMS)
            UrlConfig.isChatUrlSwitched(BuildConfig.CHAT_URL)
            UrlConfig.isCrmUrlSwitched(BuildConfig.CRM_URL)
            ToastUtils.showToast(resources.getString(R.string.str_reset_success))
            // Reloads the fields from UrlConfig after the reset calls, just before finish closes
            // the screen.
            initData()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
