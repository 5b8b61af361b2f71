/*
 * Shows the detail of one IPO subscription passed in through the launching intent. initView reads
 * the IPOPurchaseInfo, and setViews fills every field, choosing between a cash layout (type "0")
 * and a financed layout (type "1"). For financed entries, setViews calls updateMarginViews. It
 * derives the deposit split, financing interest and total from the record plus the fee already
 * written on screen, so the fee text must be set before it runs. The back icon and its surrounding
 * layout both close the screen.
 */
package com.cyvivio.app.main.trade.activity

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.telrerel.lib_common.util.display.ScreenUtils
import com.telrerel.yxg.R
import com.telrerel.yxg.callback.ListUpdateCallback
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.view.trade.request.TradeRequests2
import com.telrerel.yxg.view.trade.request.bean.IPOPurchaseInfo

class IPOSubscriptionDetail : TradeSubBaseActivity(), View.OnClickListener {
    private val mPresenter = TradeRequests2()


    private var mIpoDetail: IPOPurchaseInfo? = null

    private var mNewShareInfo: IPOSharesInfo? = null

    override fun getLayoutId() = R.layout.activity_ipo_subscription_detail

    override fun initView(binding: ViewDataBinding?) {
        // On KitKat and later, the root layout is padded by the status bar height so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) findViewById<LinearLayout>(R.id.ll_ll).setPadding(0, ScreenUtils.getStatusBarHeight(baseContext), 0, 0)

        findViewById<TextView>(R.id.title_id).text = getString(R.string.ipo_subscription_detail)
        findViewById<FrameLayout>(R.id.back_icon_layout_id).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_icon_id).setOnClickListener(this)
        // Precondition: the launching intent carries an IPOPurchaseInfo under the key "object".
        // setViews dereferences mIpoDetail with !! throughout.
        mIpoDetail = intent.extras?.getSerializable("object") as IPOPurchaseInfo
        setViews()
    }

    private fun setViews() {

        //设置IPO认购详情 value 数据
        when (mIpoDetail!!.type) {
            "0" -> {
                //非融资
                findViewById<LinearLayout>(R.id.ll_finance_interest).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_finance_interest_money).visibility = View.GONE
                findViewById<View>(R.id.line_one).visibility = View.GONE
                findViewById<View>(R.id.line_tow).visibility = View.GONE
                // Cash subscription: the financing rows and their divider lines are hidden, and
                // the reference fund is deposit plus fee. For example, a 10000.00 deposit and a
                // 50.00 charge give 10050.00.
                findViewById<TextView>(R.id.tv_detail_subs_reference_interest).text = "0.00"
                findViewById<TextView>(R.id.tv_detail_subs_reference_fund).text = NumberUtils.formatAsset(mIpoDetail!!.entrustDeposit + mIpoDetail!!.charge)
                findViewById<TextView>(R.id.tv_detail_subs_amount).text = NumberUtils.formatAsset(mIpoDetail!!.entrustDeposit)
                findViewById<TextView>(R.id.tv_detail_subs_fee).text = NumberUtils.formatAsset(mIpoDetail!!.charge)
            }
            "1" -> {
                //融资
                findViewById<LinearLayout>(R.id.ll_finance_interest).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_finance_interest_money).visibility = View.VISIBLE
                findViewById<View>(R.id.line_one).visibility = View.VISIBLE
                findViewById<View>(R.id.line_tow).visibility = View.VISIBLE
                // Financed subscription: amount and fund start at "0.00" and are overwritten by
                // updateMarginViews. The fee is written first because updateMarginViews parses it
                // back from its TextView.
                findViewById<TextView>(R.id.tv_detail_subs_reference_interest).text = "0.00"
                findViewById<TextView>(R.id.tv_detail_subs_amount).text = "0.00"
                findViewById<TextView>(R.id.tv_detail_subs_reference_fund).text = "0.00"
                findViewById<TextView>(R.id.tv_detail_subs_fee).text = NumberUtils.formatAsset(mIpoDetail!!.charge)
                updateMarginViews()
            }
        }

        // The fields below are filled for every type, including values other than "0" and "1",
        // which skip both branches above.
        findViewById<TextView>(R.id.tv_item_list_name).text = mIpoDetail!!.stockName
        findViewById<TextView>(R.id.tv_item_list_code).text = mIpoDetail!!.stockCode + " HK"
        findViewById<TextView>(R.id.tv_detail_subs_number).text = "" + mIpoDetail!!.entrustAmount //申购数量
        findViewById<TextView>(R.id.tv_detail_subs_type).text = mIpoDetail!!.typeDescription //类型
        findViewById<TextView>(R.id.tv_detail_subs_fee).text = NumberUtils.formatAsset(mIpoDetail!!.charge) //交易费用
        findViewById<TextView>(R.id.tv_detail_subs_winning_number).text = mIpoDetail!!.finalDetailAmount.toString() //中签数量
        // Position cost stays "0.00" when no shares were dealt, whatever finalAmount holds.
        findViewById<TextView>(R.id.tv_detail_subs_position_cost).text = if (mIpoDetail!!.dealAmount == 0) "0.00" else NumberUtils.formatAsset(mIpoDetail!!.finalAmount) //持仓成本
        findViewById<TextView>(R.id.tv_detail_subs_status).text = mIpoDetail!!.finalStatus //状态

        // 已中签颜色
        if (mIpoDetail!!.finalStatus == "已中签") {
            // Only these two exact status strings get a colour. Any other status keeps the
            // layout's default text colour.
            findViewById<TextView>(R.id.tv_detail_subs_status).setTextColor(MySubscriptionActivity.StatusColors.redColor)
        } else if (mIpoDetail!!.finalStatus == "未中签") {
            findViewById<TextView>(R.id.tv_detail_subs_status).setTextColor(MySubscriptionActivity.StatusColors.greenColor)
        }
        // initDate is held as a compact yyyyMMdd value and is reformatted with dashes for display.
        findViewById<TextView>(R.id.tv_detail_subs_date).text = DateTimeUtils.formatDate(mIpoDetail!!.initDate.toString(), "yyyyMMdd", "yyyy-MM-dd") //日期
    }

    private fun requestNewShareInfo() {
        TradeRequests2.queryIpoShares(mIpoDetail?.stockCode, "K", this, object : ListUpdateCallback<IPOSharesInfo> {

            override fun onUpdateDataList(dataList: List<IPOSharesInfo>?, pageId: Int, requestKey: String?) {
                mNewShareInfo = dataList!![0]
                runOnUiThread { updateMarginViews() }
            }

            override fun onUpdateEmptyList(requestKey: String?) {
                runOnUiThread { updateMarginViews() }
            }

            override fun onUpdateError(errorCode: Int, requestKey: String?) {
                runOnUiThread { updateMarginViews() }
            }
        })
    }

    /**
     * Recomputes the money rows from totalEntrustDeposit and the fee currently shown. For type "1"
     * with depositRate 0.1 and a deposit of 10000, the interest-money row shows 1000.00 (deposit ×
     * rate) and the amount row shows 9000.00 (deposit × (1 − rate)). The reference-interest row
     * shows financingAmount. The reference fund sums the fee, financingAmount, interest money and
     * amount as read back from their TextViews.
     */
    private fun updateMarginViews() {
        val depositAmount = mIpoDetail?.totalEntrustDeposit!!
        // Relies on the fee TextView already holding a plain number written by setViews.
        val chargeAmount = findViewById<TextView>(R.id.tv_detail_subs_fee).text.toString().toDouble()

        if (mIpoDetail!!.type.equals("0")) {
            findViewById<TextView>(R.id.tv_detail_subs_amount).text = NumberUtils.formatAsset(depositAmount)
            findViewById<TextView>(R.id.tv_detail_subs_reference_fund).text = NumberUtils.formatAsset(depositAmount + chargeAmount)
        } else if (mIpoDetail!!.type.equals("1")) {
            val costAmount = depositAmount * mIpoDetail!!.depositRate!!.toDouble()
            findViewById<TextView>(R.id.tv_detail_subs_reference_interest_money).text = NumberUtils.formatAsset(costAmount)
            findViewById<TextView>(R.id.tv_detail_subs_amount).text = NumberUtils.formatAsset(depositAmount * (1 - mIpoDetail!!.depositRate!!))
            val days = DateTimeUtils.getIntervalDays(mIpoDetail!!.finBeginDate.toString(), mIpoDetail!!.finEndDate.toString(), "yyyyMMdd")
            val intAmount = findViewById<TextView>(R.id.tv_detail_subs_reference_interest_money).text.toString().toDouble()
            val intRate = mIpoDetail?.ipoIntRate!!

            findViewById<TextView>(R.id.tv_detail_subs_reference_interest).text = NumberUtils.formatAsset(mIpoDetail!!.financingAmount)
            // The displayed, formatted values are parsed back, so the total is the sum of the rows
            // as they appear on screen.
            val shownFinancingAmount = findViewById<TextView>(R.id.tv_detail_subs_reference_interest).text.toString().toDouble()
            val shownSubsAmount = findViewById<TextView>(R.id.tv_detail_subs_amount).text.toString().toDouble()
            findViewById<TextView>(R.id.tv_detail_subs_reference_fund).text = NumberUtils.formatAsset((chargeAmount + shownFinancingAmount + intAmount + shownSubsAmount))
        }
    }

    private fun getStatusText(status: String): String {
        return when (status) {
            "A" -> getString(R.string.ipo_subs_status_accept)
            "R" -> getString(R.string.ipo_subs_status_reject)
            "O" -> getString(R.string.ipo_subs_status_original)
            else -> getString(R.string.ipo_subs_status_unknown)
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.back_icon_id, R.id.back_icon_layout_id -> finish()
        }
    }
}
