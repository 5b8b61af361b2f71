/*
 * Hosts the IPO centre screen. initView sets the title bar, attaches the main IPO fragment and
 * then registers a local broadcast receiver for trade login changes. The receiver stays registered
 * until onDestroy. When the login status changes, it closes this screen and starts a fresh one
 * through TradeBaseActivity.start. The right title button leads to the subscription list, or to
 * trade login when no account is logged in.
 */
package com.cyvivio.app.main.trade.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvivio.app.main.trade.fragment.IPOMainFragment
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.view.trade.util.TradeAccountCache
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity

class IPOActivity : TradeSubBaseActivity(), View.OnClickListener {
    private val TAG_IPO = "ipo"

    private val mIPOFragment = IPOMainFragment()

    override fun getLayoutId() = R.layout.activity_trade_ipo

    override fun initView(binding: ViewDataBinding?) {
        setTitle("新股中心")
        initViews()
        showMainFragment()
        initData()
    }

    fun initData() {
        // Listens only on the app-local broadcast bus. The matching unregister is in onDestroy, so
        // the receiver lives as long as this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(tradeLoginReceiver, IntentFilter("trade_login_status_change"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tradeLoginReceiver)
    }

    private val tradeLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent filter already limits delivery to this one action, and the when ignores
            // any other action.
            intent!!.action?.let {
                when (it) {
                    "trade_login_status_change" -> {
                        finish()
                        // Finishes first, then starts a new instance of this activity, so the
                        // screen is rebuilt for the new login state.
                        TradeBaseActivity.start(context, IPOActivity::class.java)
                    }
                }
            }
        }

    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_center_title).text = getString(R.string.trade_hk_shares_ipo)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener(this)
        if (needShowMySubscribe()) {
            findViewById<TextView>(R.id.btn_right).text = getString(R.string.trade_my_ipo)
            findViewById<TextView>(R.id.btn_right).setOnClickListener(this)
            findViewById<TextView>(R.id.btn_right).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.btn_right).visibility = View.GONE
        }
    }

    private fun showMainFragment() {
        // If the fragment manager already holds a fragment tagged "ipo", for example after the
        // activity is recreated, that fragment is shown instead of adding mIPOFragment a second
        // time.
        val fragment = supportFragmentManager.findFragmentByTag(TAG_IPO)
        if (null != fragment) supportFragmentManager.beginTransaction().show(fragment).commit() else supportFragmentManager.beginTransaction().add(R.id.ipo_container, mIPOFragment, TAG_IPO).commit()
    }

    protected fun onMySubscribeClicked() {
        // Logged-in users go straight to MySubscriptionActivity, and everyone else is sent to
        // TradeLoginActivity.
        if (TradeAccountCache.isLoggedIn()) startActivity(Intent(this, MySubscriptionActivity::class.java)) else TradeLoginActivity.start(this, 77)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBarMarginTop(findViewById<RelativeLayout>(R.id.title_layout_id)).init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_right -> {
                SensorsTracker.trackClickWithTitle(v, "新股中心", "我的申购")
                onMySubscribeClicked()
            }
        }
    }

    /**
     * Returns a constant true, so initViews always shows the right button and wires its click.
     */
    protected fun needShowMySubscribe() = true

}
