/*
 * Settings screen with two switches, one for notifications and one for sound, both stored in
 * AppStore. Each switch starts from the stored flag. A click reads the stored flag again, then
 * flips both the switch and the stored value, so AppStore rather than the switch's own state
 * decides what is shown.
 */
package com.telrerel.yxg.view.activities.person

import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.store.AppStore
import com.telrerel.yxg.databinding.ActivityNotifySettingBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R

class NotifySettingActivity : BaseActivity<ActivityNotifySettingBinding>() {

    override fun initView(binding: ActivityNotifySettingBinding) {
        initTitleBar()
        initData()
    }

    fun initTitleBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.white)
            .titleBar(mbind.titleBar).init()
        mbind.titleBar.setBackIcon(R.mipmap.ic_back).setOnBackClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setTitle(getString(R.string.str_notify_switch))
    }

    private fun initData(){
        mbind.noticeSwitch.setChecked(AppStore.isNoticeOn())
        mbind.noticeSwitch.setOnClickListener {
            // Toggling from the stored value keeps view and store in step: a stored true makes the
            // switch show unchecked and saves false.
            val isNoticeOn = AppStore.isNoticeOn()
            mbind.noticeSwitch.setChecked(!isNoticeOn)
            AppStore.setNoticeOn(!isNoticeOn)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mbind.soundSwitch.setChecked(AppStore.isSoundOn())
        mbind.soundSwitch.setOnClickListener {
            // Same read-flip-save sequence as the notice switch, applied to the sound flag.
            val isSoundOn = AppStore.isSoundOn()
            mbind.soundSwitch.setChecked(!isSoundOn)
            AppStore.setSoundOn(!isSoundOn)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notify_setting
    }
}
