/*
 * Base for trade screens that must close when the trade session ends. Each instance listens for
 * local broadcasts from onCreate until onDestroy. A session timeout seen while the app is in the
 * foreground shows one alert. Confirming that alert clears the cached account, opens login and
 * broadcasts trade_logout so every listening screen finishes.
 */
package com.cyvivio.app.main.trade.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.telrerel.yxg.callback.IntStepCallback
import com.telrerel.yxg.module.bean.stock.Result2
import com.telrerel.yxg.utils.AppUtil
import com.telrerel.yxg.utils.market.BroadcastRegister
import com.telrerel.yxg.view.dialog.DialogHolder
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity
import com.telrerel.yxg.view.trade.util.TradeAccountCache

/**
 * @Description: 交易基类
 */
open class TradeSubBaseActivity: TradeBaseActivity() {

    /**
     * Defaults meant to be overridden; TradeOrderActivity supplies its own layout and view setup.
     */
    override fun getLayoutId(): Int  = 0

    override fun initView(binding: ViewDataBinding?) {

    }
    /**
     * Kept for the activity's lifetime so repeated timeout broadcasts reuse one dialog instead of
     * stacking alerts.
     */
    private val mTimeOutDialog = DialogHolder()

    private var mBroadcastRegister: BroadcastRegister? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBroadcastRegister = BroadcastRegister.registerLocal(this, { context, intent ->
            onReceiveImpl(context, intent)
        }, "session.timeout", "trade_logout")
    }

    private fun onReceiveImpl(context: Context, intent: Intent) {
        when (intent.action) {
            "session.timeout" -> {
                if (AppUtil.isAppOnForeground(context)) {
                    // The extra stored under the same key as the action carries the server result
                    // whose message is shown in the alert.
                    val result = intent.getSerializableExtra("session.timeout") as Result2
                    showSessionTimeoutDialog(result.message)
                }
            }
            "trade_logout" -> {
                finish()
            }
        }
    }

    private fun showSessionTimeoutDialog(msg: String) {
        if (!mTimeOutDialog.isDialogShowing) {
            mTimeOutDialog.showAlert(this, msg, object : IntStepCallback {
                override fun nextStep(id: Int, msg: String?) {
                    logout()
                    // Sent after this activity's own logout so the other trade screens listening
                    // for it close too.
                    AppUtil.sendLocalBroadcast(this@TradeSubBaseActivity, "trade_logout")
                }
            })
        } else {
            mTimeOutDialog.resumeDialog()
        }

    }

    private fun logout() {
        TradeAccountCache.reset()
        TradeLoginActivity.start(this)
        AppUtil.sendLocalBroadcast(this, "trade_login.exit")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBroadcastRegister?.unregisterLocal()
    }
}
