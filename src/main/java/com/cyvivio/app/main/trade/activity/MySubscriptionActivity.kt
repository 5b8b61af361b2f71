/*
 * Lists the logged-in trade account's IPO subscriptions, with pull-to-refresh and an expandable
 * row per subscription offering modify, cancel and detail actions. sendRequest runs on start, on
 * restart, on pull-to-refresh and after a cancel-result dialog is dismissed; mMySubsInfoCallback
 * rebuilds itemList as SubscriptionItem wrappers and hands them to the adapter. For each row,
 * itemBinder fills the texts, calls initDealView to turn status and dealAmount into a result text
 * and color, and wires the three action buttons. A pull-to-refresh arms a 5-second timeout that
 * stops the spinner unless one of the callback methods cancels it first. Modify is offered only
 * before the online cutoff time, checked through getTime, and cancel goes through a confirmation
 * dialog before the order is submitted.
 */
package com.cyvivio.app.main.trade.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvivio.app.main.trade.adapter.InflatedListAdapter
import com.telrerel.yxg.R
import com.telrerel.yxg.callback.ListUpdateCallback
import com.telrerel.yxg.callback.RefreshListener
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.utils.AppUtil
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.view.dialog.CommonDialog
import com.telrerel.yxg.view.dialog.DialogHolder
import com.telrerel.yxg.view.trade.util.TradeAccountCache
import com.telrerel.yxg.view.trade.activity.IPOSubscribeNewActivity
import com.telrerel.yxg.view.trade.request.TradeRequests
import com.telrerel.yxg.view.trade.request.TradeRequests2
import com.telrerel.yxg.view.trade.request.bean.IPOPurchaseInfo
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// View look-ups of activity_my_subscription and item_my_subscription (were Kotlin Android Extensions).
private val MySubscriptionActivity.layout_my_subs_no_data: View get() = findViewById(R.id.layout_my_subs_no_data)
/**
 * Each of these getters calls findViewById on every access, so a view is looked up again each time
 * the property is read.
 */
private val MySubscriptionActivity.rv_my_subscription_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_my_subscription_list)
private val MySubscriptionActivity.title_layout_id: View get() = findViewById(R.id.title_layout_id)
private val MySubscriptionActivity.app_bar_title: View get() = findViewById(R.id.app_bar_title)
private val MySubscriptionActivity.title_id: TextView get() = findViewById(R.id.title_id)
private val MySubscriptionActivity.back_icon_layout_id: View get() = findViewById(R.id.back_icon_layout_id)
private val MySubscriptionActivity.back_icon_id: View get() = findViewById(R.id.back_icon_id)
private val MySubscriptionActivity.rlv_my_subs_list: com.telrerel.yxg.view.widget.market.RefreshAndLoadView get() = findViewById(R.id.rlv_my_subs_list)
/**
 * The View extensions search inside whatever view they are called on; the item binder calls them
 * on one inflated row at a time.
 */
private val View.tv_item_list_name: TextView get() = findViewById(R.id.tv_item_list_name)
private val View.tv_item_list_code: TextView get() = findViewById(R.id.tv_item_list_code)
private val View.tv_entrust_amount: TextView get() = findViewById(R.id.tv_entrust_amount)
private val View.tv_offer_price: TextView get() = findViewById(R.id.tv_offer_price)
private val View.ll_function_view: View get() = findViewById(R.id.ll_function_view)
private val View.tv_new_shares_cancel: TextView get() = findViewById(R.id.tv_new_shares_cancel)
private val View.tv_new_shares_modify: TextView get() = findViewById(R.id.tv_new_shares_modify)
private val View.tv_purchase_detail: TextView get() = findViewById(R.id.tv_purchase_detail)
private val View.ipo_subscribe_amount: TextView get() = findViewById(R.id.ipo_subscribe_amount)
private val View.ipo_subscribe_status: TextView get() = findViewById(R.id.ipo_subscribe_status)
private val View.item_decoration: View get() = findViewById(R.id.item_decoration)

/**
 * Implements RefreshListener so the pull-to-refresh view can call onRefresh, and
 * View.OnClickListener for the two back buttons.
 */
class MySubscriptionActivity : TradeSubBaseActivity(), View.OnClickListener, RefreshListener {

    // The same list instance is passed to the adapter, rebuilt by mMySubsInfoCallback and indexed
    // by position in the row click listener, so its order must match the rows on screen.
    private val itemList: MutableList<SubscriptionItem> = arrayListOf()
    private var mAdapter: InflatedListAdapter<SubscriptionItem>? = null
    private val mPresenter = TradeRequests2()
    // Holds the pending refresh timeout and is also passed to AppUtil.getRefreshView.
    private val mHandler = Handler()
    private val colorBlack = Color.parseColor("#ff333333")

    // Stops the refresh spinner when no response has arrived within the delay set in onRefresh; it
    // only touches the spinner, not the list.
    private val mTimeOutTask = Runnable {
        runOnUiThread {
            finishRefreshing()
        }
    }

    // Receives the result of queryMyIPOInfo; each of its three paths cancels the timeout first and
    // then stops the spinner on the UI thread.
    private val mMySubsInfoCallback = object : ListUpdateCallback<IPOPurchaseInfo> {
        override fun onUpdateDataList(list: MutableList<IPOPurchaseInfo>?, position: Int, message: String?) {
            layout_my_subs_no_data.visibility = View.GONE
            rv_my_subscription_list.visibility = View.VISIBLE

            mHandler.removeCallbacks(mTimeOutTask)
            // The old entries are dropped, so each response fully replaces the list rather than
            // appending to it.
            itemList.clear()

            list!!.forEach { subsInfo ->
                val item = SubscriptionItem().apply {
                    // Each response entry is wrapped in a SubscriptionItem so the row can carry
                    // its own isExpand flag, which starts false; as a result a refresh collapses
                    // any expanded row.
                    copy(subsInfo)
                    // 股票名为空或空白时显示 "--"
                    stockName = if (subsInfo.stockName.isNullOrBlank()) {
                        "--"
                    } else {
                        subsInfo.stockName
                    }
                }

                itemList.add(item)
            }

            // The adapter is updated and the spinner stopped on the UI thread, because the
            // callback may run on another thread.
            runOnUiThread {
                finishRefreshing()
                mAdapter?.setItems(itemList)
            }
        }

        // An empty result swaps the list for the no-data layout and leaves itemList and the
        // adapter as they were.
        override fun onUpdateEmptyList(message: String?) {
            mHandler.removeCallbacks(mTimeOutTask)

            runOnUiThread {
                finishRefreshing()
                layout_my_subs_no_data.visibility = View.VISIBLE
                rv_my_subscription_list.visibility = View.GONE
            }
        }

        // On an error only the spinner stops; the previous rows stay visible.
        override fun onUpdateError(position: Int, message: String?) {
            mHandler.removeCallbacks(mTimeOutTask)

            runOnUiThread {
                finishRefreshing()
            }
        }
    }

    override fun initView(binding: ViewDataBinding?) {

        setTitleBar(title_layout_id)
        app_bar_title.visibility = View.GONE
        title_id.text = getString(R.string.trade_my_ipo)

        back_icon_layout_id.setOnClickListener(this)
        back_icon_id.setOnClickListener(this)

        // Passes this activity as the RefreshListener, which is how onRefresh gets called.
        AppUtil.getRefreshView(this, rlv_my_subs_list, mHandler, this)

        // The request is sent before the adapter exists; the callback uses mAdapter?. so it does
        // nothing to the adapter if it is still null.
        sendRequest()
        setRecyclerView()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.back_icon_id, R.id.back_icon_layout_id -> {
                finish()
            }
        }
        // Every click is tracked, including clicks on ids other than the back buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Re-queries when the user comes back from the modify or detail screens, so changes made there
    // show up in the list.
    override fun onRestart() {
        super.onRestart()

        sendRequest()
    }

    // Called from itemBinder for every bind; itemBinder then copies the resulting view texts into
    // finalStatus and finalDetailAmount.
    private fun initDealView(item: SubscriptionItem, tvIPOSubscribeAmount: TextView, tvIPOSubscribeStatus: TextView) {
        // status selects the result texts. For status 1, statusCheck "A", "O" or "R" set them and
        // any other code shows the unknown text. Other status values and negative dealAmount set
        // nothing, so the views keep their previous text.
        when (item.status) {
            0 -> {
                tvIPOSubscribeAmount.text = "--"
                tvIPOSubscribeStatus.text = "已申购"
                tvIPOSubscribeStatus.setTextColor(colorBlack)
            }

            1 -> {
                when {
                    item.statusCheck == "A" || item.statusCheck == "O" -> {
                        tvIPOSubscribeAmount.text = "--"
                        tvIPOSubscribeStatus.text = "已申购"
                        tvIPOSubscribeStatus.setTextColor(colorBlack)
                    }

                    item.statusCheck == "R" -> {
                        tvIPOSubscribeAmount.text = "--"
                        tvIPOSubscribeStatus.text = "审批拒绝"
                        tvIPOSubscribeStatus.setTextColor(colorBlack)
                    }

                    else -> {
                        tvIPOSubscribeAmount.text = "--"
                        tvIPOSubscribeStatus.text = getString(R.string.ipo_subs_status_unknown)
                        tvIPOSubscribeStatus.setTextColor(colorBlack)
                    }

                }
            }

            2 -> {
                // With status 2, a dealAmount of 0 shows "--" and 未公布 (not announced), while a
                // dealAmount of 5 shows "5" and 已中签 (allotted) in red.
                if (item.dealAmount == 0) {
                    tvIPOSubscribeAmount.text = "--"
                    tvIPOSubscribeStatus.text = "未公布"
                    tvIPOSubscribeStatus.setTextColor(colorBlack)
                } else if (item.dealAmount > 0) {
                    tvIPOSubscribeAmount.text = item.dealAmount.toString()
                    tvIPOSubscribeStatus.text = "已中签"
                    tvIPOSubscribeStatus.setTextColor(StatusColors.redColor)
                }
            }

            3 -> {
                // Unlike status 2, statuses 3 and 4 show the number itself when dealAmount is 0,
                // so the amount column reads "0" beside the green 未中签 (not allotted).
                if (item.dealAmount == 0) {
                    tvIPOSubscribeAmount.text = item.dealAmount.toString()
                    tvIPOSubscribeStatus.text = "未中签"
                    tvIPOSubscribeStatus.setTextColor(StatusColors.greenColor)
                } else if (item.dealAmount > 0) {
                    tvIPOSubscribeAmount.text = item.dealAmount.toString()
                    tvIPOSubscribeStatus.text = "已中签"
                    tvIPOSubscribeStatus.setTextColor(StatusColors.redColor)
                }
            }

            4 -> {
                if (item.dealAmount == 0) {
                    tvIPOSubscribeAmount.text = item.dealAmount.toString()
                    tvIPOSubscribeStatus.text = "未中签"
                    tvIPOSubscribeStatus.setTextColor(StatusColors.greenColor)
                } else if (item.dealAmount > 0) {
                    tvIPOSubscribeAmount.text = item.dealAmount.toString()
                    tvIPOSubscribeStatus.text = "已中签"
                    tvIPOSubscribeStatus.setTextColor(StatusColors.redColor)
                }
            }
        }
    }

    // Sets up the adapter with a binder closure; the closure captures context, which is why the
    // nested click listeners can start activities and queries.
    private fun setRecyclerView() {
        val context = this
        rv_my_subscription_list.layoutManager = LinearLayoutManager(context)

        val itemBinder: (view: View, item: SubscriptionItem) -> Unit = { v, item ->
            val tvName = v.tv_item_list_name
            val tvCode = v.tv_item_list_code

            val tvEntrust = v.tv_entrust_amount
            val tvPrice = v.tv_offer_price

            val lLayFunction = v.ll_function_view
            val tvCancel = v.tv_new_shares_cancel
            val tvModify = v.tv_new_shares_modify
            val tvDetail = v.tv_purchase_detail

            val tvIPOSubscribeAmount = v.ipo_subscribe_amount
            val tvIPOSubscribeStatus = v.ipo_subscribe_status

            val tvLineBreak = v.item_decoration

            tvName.text = item.stockName
            tvCode.text = item.stockCode + " HK"

            tvPrice.text = NumberUtils.formatAsset(item.totalEntrustDeposit)
            tvEntrust.text = item.entrustAmount.toString()

            initDealView(item, tvIPOSubscribeAmount, tvIPOSubscribeStatus)

            item.finalStatus = tvIPOSubscribeStatus.text.toString()
            item.finalDetailAmount = tvIPOSubscribeAmount.text.toString()

            if (item.isExpand) {
                // The expanded row shows the action bar and hides the separator line; a collapsed
                // row does the opposite.
                lLayFunction.visibility = View.VISIBLE
                tvLineBreak.visibility = View.GONE
            } else {
                lLayFunction.visibility = View.GONE
                tvLineBreak.visibility = View.VISIBLE
            }

            tvModify.setOnClickListener {

                // Type "1" subscriptions cannot be modified; the click is tracked here because the
                // early return skips the tracking call at the end of the listener.
                if (item.type == "1") {
                    showHintDialog("暂不支持撤单及改单，如有疑问请联系客服。")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }

                // Builds a plain IPOPurchaseInfo from the row item so that the query and the
                // intent use the base type.
                val info = IPOPurchaseInfo()
                info.copy(item)

                val time: LocalDateTime = LocalDateTime.now()
                // The current time is formatted with the same "yyyyMMdd HHmmss" pattern that
                // getTime parses, so both strings go through one parser.
                val fm: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd HHmmss")
                val formatteTime: String = time.format(fm)

                // A null or empty cutoff is treated the same as a passed cutoff, and modifying is
                // refused.
                if (info.internetCutofftime != null && info.internetCutofftime != "") {
                    val intoCutoffTime: Boolean =
                        getTime(formatteTime.toString(), info.internetCutofftime)
                    // getTime(now, cutoff) returns true only when the cutoff is earlier than now,
                    // so the modify path runs while the cutoff is still ahead or equal to now.
                    if (!intoCutoffTime) {
                        //可以进行改单
                        TradeRequests2.queryIpoShares(
                            info.stockCode,
                            "",
                            context,
                            object : ListUpdateCallback<IPOSharesInfo> {
                                override fun onUpdateDataList(
                                    dataList: MutableList<IPOSharesInfo>?,
                                    position: Int,
                                    successStr: String?
                                ) {
                                    // Only the first returned share is used; if the list is null,
                                    // the share passed on is null.
                                    val share: IPOSharesInfo? = dataList?.get(0)
                                    val secondIntent = Intent(
                                        this@MySubscriptionActivity,
                                        IPOSubscribeNewActivity::class.java
                                    )
                                    val bundle = Bundle()

                                    bundle.putSerializable("object", share)
                                    // IPOSubscribeNewActivity reads the share under "object" and
                                    // the fund account under "fund_acction", so these keys must
                                    // match what that screen looks up.
                                    bundle.putString("fund_acction", info.fundAccount)
                                    secondIntent.putExtras(bundle)

                                    startActivity(secondIntent)
                                }

                                override fun onUpdateEmptyList(errorStr: String?) {
                                    // Uses the server message when present, or a generic retry
                                    // hint otherwise.
                                    showHintDialog(errorStr ?: "查询失败，请稍后重试")
                                }

                                override fun onUpdateError(position: Int, errorStr: String?) {
                                    showHintDialog(errorStr ?: "查询失败，请稍后重试")
                                }

                            })
                    } else {
                        showHintDialog("申购截至日已过，不能进行改单")
                    }
                } else {
                    // Same refusal message as the passed-cutoff branch, used when no cutoff time
                    // is available.
                    showHintDialog("申购截至日已过，不能进行改单")
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            tvCancel.setOnClickListener {

                // Same type "1" block as modify, with its own tracking call before the early
                // return.
                if (item.type == "1") {
                    showHintDialog("暂不支持撤单及改单，如有疑问请联系客服。")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }

                // Confirmation and submission are both handled inside showCancelDialog.
                showCancelDialog(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            tvDetail.setOnClickListener {
                // The detail screen gets a plain IPOPurchaseInfo copy under the "object" key.
                val info = IPOPurchaseInfo()
                info.copy(item)

                val bundle = Bundle()
                bundle.putSerializable("object", info)

                val intent = Intent(this, IPOSubscriptionDetail::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Rows are inflated from item_my_subscription and bound by itemBinder.
        mAdapter = InflatedListAdapter<SubscriptionItem>(
            context, R.layout.item_my_subscription,
            itemList, itemBinder
        )

        rv_my_subscription_list.adapter = mAdapter

        rv_my_subscription_list.addItemDecoration(GridItemSpacingDecoration(1, 1, 1, 1))

        // Toggles the tapped row and collapses every other row, so at most one row is expanded at
        // a time.
        mAdapter!!.setItemClickListener { parent, view, position, id ->
            itemList[position].isExpand = !itemList[position].isExpand
            // 其他的不展开
            itemList.forEachIndexed { index, subscriptionItem ->
                if (index != position) {
                    subscriptionItem.isExpand = false
                }
            }

            // A full rebind is needed because up to two rows change: the newly toggled row and any
            // row that was just collapsed.
            mAdapter?.notifyDataSetChanged()
            if (itemList[position].isExpand) {
                val handler = Handler()
                // The scroll is posted 100 ms later so it runs after the rebind queued above, and
                // the newly expanded action bar is brought into view.
                handler.postDelayed({
                    rv_my_subscription_list.smoothScrollToPosition(position)
                }, 100)
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    }

    // The order is submitted only when the positive button is pressed; any other button just
    // closes the dialog and is tracked.
    private fun showCancelDialog(item: SubscriptionItem) {
        //展示弹窗确认是否撤单
        val cancelDlgBuilder =
            CommonDialog.CommonDialogBuilder(this).setTitle(R.string.tips)

        cancelDlgBuilder.content = getString(R.string.ipo_cancel_order_hint)
        cancelDlgBuilder.cancelText = getString(R.string.str_cancel)
        cancelDlgBuilder.confirmText = getString(R.string.btn_ok)

        //撤单请求
        cancelDlgBuilder.buttonListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The order reuses the row's own amounts, deposit, rate, type and fund account,
                // plus the fixed "2" and "K" arguments.
                TradeRequests2.submitOrder(
                    item.stockCode,
                    item.entrustAmount,
                    item.entrustDeposit,
                    item.totalEntrustDeposit,
                    item.depositRate,
                    item.type,
                    "2",
                    "K",
                    item.fundAccount,
                    this,
                    object : ListUpdateCallback<String> {
                        override fun onUpdateDataList(
                            dataList: MutableList<String>?,
                            position: Int,
                            successStr: String?
                        ) {
                            // The first returned string is shown as the result message.
                            showMsgDialog(dataList!![0])
                        }

                        override fun onUpdateEmptyList(errorStr: String?) {
                            showMsgDialog(errorStr!!)
                        }

                        override fun onUpdateError(position: Int, errorStr: String?) {
                            showMsgDialog(errorStr!!)
                        }

                    })
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        cancelDlgBuilder.show()
    }

    // After a cancel, the alert's button calls sendRequest, so the list reloads once the user
    // dismisses the result message.
    private fun showMsgDialog(msg: String) {
        runOnUiThread {
            val dialog = DialogHolder()
            dialog.showAlert(
                this,
                msg,
                { dialog, which -> sendRequest() }
            )
        }
    }

    // Its button listener is empty, so dismissing the hint changes nothing.
    private fun showHintDialog(msg: String) {
        runOnUiThread {
            val dialog = DialogHolder()
            dialog.showAlert(
                this,
                msg
            )
            { dialog, which ->
            }
        }
    }

    // Shared red and green used for allotted and not-allotted results in initDealView.
    object StatusColors {
        val greenColor = Color.parseColor("#30b774")
        val redColor = Color.parseColor("#FA3D41")
    }

    // Maps the same "A", "O" and "R" statusCheck codes that initDealView tests to string
    // resources; any other value maps to the unknown text.
    private fun getStatusText(status: String): String {
        return when (status) {
            "A" -> getString(R.string.ipo_subs_status_accept)
            "O" -> getString(R.string.ipo_subs_status_original)
            "R" -> getString(R.string.ipo_subs_status_reject)
            else -> getString(R.string.ipo_subs_status_unknown)
        }
    }

    // Reformats a "yyyyMMdd" string to "MM-dd" through DateTimeUtils.
    private fun formatDate(date: String): String {
        return DateTimeUtils.formatDate(date, "yyyyMMdd", "MM-dd")
    }

    // Does nothing when no trade account is logged in, so in that case a pull-to-refresh spinner
    // is stopped only by the timeout.
    private fun sendRequest() {
        if (TradeAccountCache.isLoggedIn()) {
            TradeRequests().queryMyIPOInfo(
                TradeAccountCache.getAccountInfo().clientId,
                TradeAccountCache.getAccountInfo().exchangeType, "", this,
                mMySubsInfoCallback
            )
        }
    }

    // Clears both the refreshing and the loading state of the pull-to-refresh view.
    private fun finishRefreshing() {
        rlv_my_subs_list.setRefreshing(false)
        rlv_my_subs_list.setLoading(false)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(v: View?) {
        sendRequest()

        // Removing any pending timeout before posting a new one means repeated pulls keep a single
        // 5000 ms timer running from the latest pull.
        mHandler.removeCallbacks(mTimeOutTask)
        mHandler.postDelayed(mTimeOutTask, 5000)
    }

    // Being an inner class, each item also holds a reference to this activity; isExpand is per row
    // and does not come from the server data.
    inner class SubscriptionItem(isExpand: Boolean = false) : IPOPurchaseInfo() {
        // 是否展开更多操作
        var isExpand: Boolean = isExpand
    }

    /**
     * 判断结束时间是否早于开始时间
     */
    fun getTime(startTime: String, endTime: String): Boolean {
        // Both arguments must match "yyyyMMdd HHmmss", for example a date, a space and six digits
        // of time; SimpleDateFormat.parse throws ParseException for text it cannot parse.
        val df: SimpleDateFormat = SimpleDateFormat("yyyyMMdd HHmmss")
        val begin = df.parse(startTime)
        val end = df.parse(endTime)
        // If the end is one second before the start, between is -1000 and the result is true;
        // equal times give 0 and the result is false.
        val between: Long = (end.time - begin.time)//相减得到的是毫秒数

        if (between < 0) {
            return true
        }
        return false
    }

    // Supplies the layout id for the base activity to inflate, which is the layout the
    // findViewById getters above search.
    override fun getLayoutId(): Int = R.layout.activity_my_subscription
}
