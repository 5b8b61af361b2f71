/*
 * Hosts the trade operation screen: it inherits session-timeout and logout handling from
 * TradeSubBaseActivity, sets up the title bar whose back button closes the screen, and places a
 * TradeOrderFragment in the container.
 */
package com.cyvivio.app.main.trade.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.telrerel.yxg.R
import com.telrerel.yxg.view.trade.fragment.TradeOrderFragment

/**
 * @Description: 交易操作界面
 */
class TradeOrderActivity : TradeSubBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_trade_order

    override fun initView(binding: ViewDataBinding?) {
        val titleLayout: LinearLayout = findViewById(R.id.title_layout_id)
        setTitleBar(titleLayout)
        val titleText: TextView = findViewById(R.id.title_id)
        titleText.text = getString(R.string.trade_operation)
        val backIcon: FrameLayout = findViewById(R.id.back_icon_layout_id)
        backIcon.setOnClickListener {
            finish()
        }

        // The fragment receives the activity's intent extras unchanged as its arguments, so
        // callers pass order parameters through the launching Intent.
        val order = TradeOrderFragment()
        order.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .add(R.id.ll_trade_order_container, order, "trade_order").commit()
    }
}
