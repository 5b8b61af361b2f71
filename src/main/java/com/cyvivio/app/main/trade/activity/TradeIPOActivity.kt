/*
 * Shows the IPO list screen using the same layout as IPOActivity, with its container filled by an
 * IPOListFragment created through getInstance(0). The right title button opens
 * MySubscriptionActivity directly, with no login check, and the back button finishes.
 */
package com.cyvivio.app.main.trade.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvivio.app.main.trade.fragment.IPOListFragment
import com.telrerel.yxg.R

class TradeIPOActivity : TradeSubBaseActivity(), View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_trade_ipo

    override fun initView(binding: ViewDataBinding?) {
        setTitleBar(findViewById<RelativeLayout>(R.id.title_layout_id))
        initViews()
        initData()
    }

    fun initData() {
        val ipoListFragment = IPOListFragment().getInstance(0)
        // The fragment is added with no tag, so it cannot be looked up later by tag the way
        // IPOActivity does.
        supportFragmentManager.beginTransaction().add(R.id.ipo_container, ipoListFragment).commit()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_center_title).text = getString(R.string.trade_hk_shares_ipo)
        findViewById<TextView>(R.id.btn_right).text = getString(R.string.trade_my_ipo)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_right).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_back -> finish()
            R.id.btn_right -> startActivity(Intent(this, MySubscriptionActivity::class.java))
        }
    }
}
