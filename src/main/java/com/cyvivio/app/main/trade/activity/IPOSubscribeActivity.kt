/*
 * Runs the screen for placing a new IPO subscription or changing an existing one, paid in cash or
 * partly financed. initView wires the listeners and calls initData, which reads the intent extras,
 * fills the account label and starts two requests: the financing-rate tiers, whose reply then
 * requests the balance, and the list of allowed quantities. The quantity reply fills
 * mPurchaseAmountList and mAmountList and picks a default quantity. That quantity's deposit drives
 * updateFinanceRate, the funded and ratio previews, and updateFundNeeded, which shows the fund to
 * supply and the estimated interest. mFinanceRate, mMinFundedRate and mIpoFinanceRate are shared
 * state that these helpers write and submit reads.
 */
package com.cyvivio.app.main.trade.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvivio.app.main.trade.popup.PopupListView
import com.telrerel.lib_common.app.AppContext
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.log.LogUtils
import com.telrerel.yxg.R
import com.telrerel.yxg.callback.ListUpdateCallback
import com.telrerel.yxg.module.bean.BaseStock
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.utils.AvoidDoubleClickListener
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.ChartUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.utils.market.UIUtils
import com.telrerel.yxg.view.dialog.DialogHolder
import com.telrerel.yxg.view.trade.request.TradeRequests2
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo
import com.telrerel.yxg.view.trade.request.bean.FinancingInterestRate
import com.telrerel.yxg.view.trade.request.bean.IPOPurchaseInfo
import com.telrerel.yxg.view.trade.request.AccountSelector
import com.telrerel.yxg.view.trade.widget.TextItemFactory
import com.telrerel.yxg.view.trade.util.TradeAccountCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Calendar

class IPOSubscribeActivity : TradeSubBaseActivity(), View.OnClickListener {
    /**
     * Starts empty; initData replaces it with the passed stock or, in modify mode, copies only the
     * name and code from the purchase being changed.
     */
    private var mStock: BaseStock = BaseStock()

    override fun getLayoutId(): Int = R.layout.activity_new_share_subscribe

    private val mPresenter = TradeRequests2()

    private var manager: AccountSelector? = null
    /**
     * Labels of the form "assetPropDescription fundAccount"; initAccount matches the chosen
     * account against them, and the account popup recovers the account as the text after the first
     * space.
     */
    private val fundAccount: MutableList<String> = arrayListOf()
    /**
     * Raw quantity entries from the latest quantity reply; the filtered lists are built from it,
     * and it is searched to find the deposit for a chosen quantity.
     */
    private val mPurchaseAmountList: MutableList<EntrustInfo> = arrayListOf()
    private val mOriginalAmountList: MutableList<String> = arrayListOf()
    /**
     * Popup rows as "entrustAmount|formatted entrustDeposit"; readers split on "|" and take part 0
     * as the quantity and part 1 as the deposit.
     */
    private val mAmountList: MutableList<String> = arrayListOf()
    /**
     * Financing tiers, each covering the band financAmountBegin exclusive to financAmountEnd
     * inclusive, searched by updateFinanceRate.
     */
    private val mIpoFinanceRateList: MutableList<FinancingInterestRate> = arrayListOf()
    /**
     * Minimum self-funded share as a fraction, set once by setFixView to 1 - depositRate while it
     * is still 0.0; for example, depositRate 0.1 gives 0.9.
     */
    private var mMinFundedRate: Double = 0.0
    //最新的融资利率
    private var mIpoFinanceRate: FinancingInterestRate? = null


    /**
     * Copied from the modified order's type; onUpdateViews filters the quantities by it in modify
     * mode.
     */
    private var mModifyPurchaseType = "0" //修改申购类型  0：现金申购  1：融资申购
    private var mModifyPurchaseInfo: IPOPurchaseInfo = IPOPurchaseInfo()
    /**
     * Financed fraction of the deposit, written by both text watchers, so the field edited last
     * sets it whichever checkbox is checked; submit sends it rounded to 4 decimals for margin
     * orders.
     */
    private var mFinanceRate: Double = 0.0 // 融资比率

    /**
     * Only entries whose moneyType is "2" update the balance label, and if several match, the last
     * one wins; an empty or failed reply clears the label.
     */
    private val mMoneyCallback: ListUpdateCallback<AccountMoneyInfo> =
        object : ListUpdateCallback<AccountMoneyInfo> {
            override fun onUpdateDataList(moneyInfo: MutableList<AccountMoneyInfo>?, count: Int, count_no: String?) {
                if (moneyInfo != null) {
                    for (info in moneyInfo) {
                        if (info.moneyType == "2") {
                            runOnUiThread {
                                findViewById<TextView>(R.id.tv_subs_user_fund).text =
                                    NumberUtils.formatAsset(info.ipoBalance)
                            }
                        }
                    }
                }
            }

            override fun onUpdateEmptyList(msg: String?) {
                runOnUiThread { findViewById<TextView>(R.id.tv_subs_user_fund).text = "" }
            }

            override fun onUpdateError(errCode: Int, msg: String?) {
                runOnUiThread { findViewById<TextView>(R.id.tv_subs_user_fund).text = "" }
            }
        }

    private var mNewShareInfo: IPOSharesInfo? = null
    private var formatAsset = ""
    /**
     * Each reply rebuilds all three quantity lists from scratch; an empty or failed reply leaves
     * the previous lists in place.
     */
    private val mIPOAmountCallback: ListUpdateCallback<EntrustInfo> = object : ListUpdateCallback<EntrustInfo> {
        override fun onUpdateDataList(entrustInfo: MutableList<EntrustInfo>?, count: Int, count_no: String?) {
            mOriginalAmountList.clear()
            mAmountList.clear()
            mPurchaseAmountList.clear()
            mPurchaseAmountList.addAll(entrustInfo!!)
            for (item in mPurchaseAmountList) {
                mOriginalAmountList.add("${item.entrustAmount}")
            }
            //按当前申购类型筛选数量，修改时保留原数量
            runOnUiThread {
                // The margin radio decides the filter, so a reply that arrives after the user
                // switched type is filtered for the new type.
                setAmountListByPurchaseType(if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) "1" else "0")
            }
        }

        override fun onUpdateEmptyList(msg: String?) {

        }

        override fun onUpdateError(errCode: Int, msg: String?) {

        }

    }

    /**
     * Quantity of the order being modified; in modify mode it is the default quantity instead of
     * the first list entry.
     */
    private var mOldAmount = 0
    private var isModify: Boolean = false

    override fun initView(binding: ViewDataBinding?) {
        findViewById<TextView>(R.id.tv_new_share_margin_desc).visibility = View.GONE
        findViewById<TextView>(R.id.title_id).text = getString(R.string.ipo_new_shares_purchase)
        findViewById<FrameLayout>(R.id.back_icon_layout_id).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_new_share_subs_number).setOnClickListener(this)
        // Both branches update the fee label from mNewShareInfo, which may still be null and then
        // shows "null". Switching to margin also reruns both previews through initDataAmount, and
        // either way the fund-needed figures are recomputed.
        findViewById<RadioGroup>(R.id.rg_subs_type).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_subs_cash -> {
                    findViewById<LinearLayout>(R.id.ll_margin_desc).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_new_share_margin_desc).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_subs_fee).text = mNewShareInfo?.charge.toString()
                }

                R.id.rb_subs_margin -> {
                    findViewById<LinearLayout>(R.id.ll_margin_desc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_new_share_margin_desc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_subs_fee).text = mNewShareInfo?.finCharge.toString()
                    initDataAmount()
                }
            }
            updateFundNeeded()
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        // The fund and ratio checkboxes act as a pair: checking one unchecks the other and enables
        // only its own field. Any text already in that field is reapplied, so the previews and
        // mFinanceRate follow the newly active mode. Unchecking re-enables nothing.
        findViewById<CheckBox>(R.id.cb_subs_fund).setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.cb_subs_ratio).isChecked = false
                findViewById<EditText>(R.id.et_subs_funded).isEnabled = true
                findViewById<EditText>(R.id.et_subs_funded).requestFocus()
                findViewById<EditText>(R.id.et_subs_ratio).isEnabled = false
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_subs_funded).text.toString())) {
                    updateFundedPattern(findViewById<EditText>(R.id.et_subs_funded).text.toString())
                    updateFundNeeded()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        findViewById<CheckBox>(R.id.cb_subs_ratio).setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.cb_subs_fund).isChecked = false
                findViewById<EditText>(R.id.et_subs_ratio).isEnabled = true
                findViewById<EditText>(R.id.et_subs_ratio).requestFocus()
                findViewById<EditText>(R.id.et_subs_funded).isEnabled = false
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_subs_ratio).text.toString())) {
                    updateRatioPattern(findViewById<EditText>(R.id.et_subs_ratio).text.toString())
                    updateFundNeeded()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        // Runs on every edit, including setText from code; the pattern methods ignore text
        // containing "." and leave the previous preview in place.
        findViewById<EditText>(R.id.et_subs_funded).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateFundedPattern(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.et_subs_ratio).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRatioPattern(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // AvoidDoubleClickListener guards against repeated taps; the order goes out only when
        // checkInput passes, and submit runs its own further checks.
        findViewById<TextView>(R.id.btn_subs_confirm).setOnClickListener(object :
            AvoidDoubleClickListener() {
            override fun onAvoidDoubleClick(v: View?) {
                if (checkInput()) {
                    submit()
                }
            }

        })

        // Placeholder "--" values shown until setFixView fills in the real rate and deposit ratio.
        findViewById<TextView>(R.id.tv_new_share_margin_desc).text = String.format(
            getString(R.string.ipo_subs_margin_type_desc),
            "--", "--"
        )
        resetFundedPattern()
        resetRatioPattern()
        findViewById<TextView>(R.id.tv_subs_ratio_range).text = String.format(
            getString(R.string.ipo_subscription_funded_ratio_range),
            "--",
            "--"
        )
        findViewById<TextView>(R.id.tv_subs_fee).text = "0.00"
        findViewById<TextView>(R.id.tv_subs_fund).text = "0.00"
        findViewById<TextView>(R.id.tv_subs_interest).text = "0.00"
        // Runs after every listener is attached, so the radio checks made during initData already
        // trigger the type listener.
        initData()
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    fun initData() {
        intent.extras?.let {
            // "object" holds either a BaseStock for a new order or an IPOPurchaseInfo for a
            // modification, and that type sets isModify; "object2" holds the IPO terms.
            var stock: Any? = it.getSerializable("object")
            mNewShareInfo = it.getSerializable("object2") as IPOSharesInfo?
            if (stock != null) {
                if (stock is BaseStock) {
                    mStock = stock
                    isModify = false
                } else if (stock is IPOPurchaseInfo) {
                    mModifyPurchaseInfo = stock
                    mStock.name = mModifyPurchaseInfo.stockName
                    mStock.code = mModifyPurchaseInfo.stockCode
                    isModify = true
                    // A modified order must carry a non-null type here, or this line throws.
                    mModifyPurchaseType = mModifyPurchaseInfo.type!!
                    mOldAmount = mModifyPurchaseInfo.entrustAmount
                }
                findViewById<TextView>(R.id.tv_subs_stock_code).text = "${mStock.code}"
                findViewById<TextView>(R.id.tv_subs_stock_name).text = mStock.name
            }
        }

        // Must run after isModify and mModifyPurchaseInfo are set, because in modify mode it
        // selects the order's own fund account.
        initAccount()

        if (isModify) {
            // For a margin order, setSubscribeType and the filter run while the argument is
            // evaluated, before the check; checking the radio then fires the type listener.
            findViewById<RadioGroup>(R.id.rg_subs_type).check(
                if (mModifyPurchaseInfo.type == "0") {
                    R.id.rb_subs_cash
                } else {
                    setSubscribeType("1")
                    setAmountListByPurchaseType("1")
                    R.id.rb_subs_margin
                }
            )
        }

        sendRequest()

        // The selector exists only for new orders, so in modify mode manager stays null and
        // getCurrentAccount returns "".
        if (!isModify)
            manager = AccountSelector(this@IPOSubscribeActivity, findViewById(R.id.tv_ipo_subs_account)) { text, position ->
                findViewById<TextView>(R.id.tv_ipo_subs_account).text = text
                // The position indexes TradeAccountCache's account list; the matching account
                // becomes the selected one, and the type and quantities are derived again for it.
                val acc = TradeAccountCache.getAccounts()[position].fundAccount
                requestMoney()
                TradeAccountCache.getAccounts().forEach { account ->
                    if (acc == account.fundAccount) {
                        TradeAccountCache.setSelectedItem(account)
                        onChangeAccountAction()
                        manager?.dismiss()
                    }
                }
            }
        onUpdateViews()
    }


    /**
     * Only the checked mode is validated. A ratio above 100 is rejected with the range label's
     * text, minus its parentheses, as the message. The fund mode only has to be non-empty, and the
     * ratio's lower bound is not checked here.
     */
    private fun checkInput(): Boolean {
        if (findViewById<CheckBox>(R.id.cb_subs_ratio).isChecked) {
            val ipoMin = findViewById<TextView>(R.id.tv_subs_ratio_range).text.toString()
            val ratio = findViewById<EditText>(R.id.et_subs_ratio).text.toString()
            if (TextUtils.isEmpty(ratio)) {
                toast(R.string.hint_input_ipo_ratio)
                return false
            } else if (!TextUtils.isEmpty(ratio)) {
                if (ratio.toDouble() > 100) {
                    toast(ipoMin.replace("(", "").replace(")", ""))
                    return false
                }
            }
        }

        if (findViewById<CheckBox>(R.id.cb_subs_fund).isChecked && TextUtils.isEmpty(findViewById<EditText>(R.id.et_subs_funded).text.toString())) {
            toast(R.string.hint_input_ipo_fund)
            return false
        }
        return true
    }

    private fun resetFundedPattern() {
        findViewById<TextView>(R.id.tv_conversion_ratio).text =
            String.format(getString(R.string.ipo_subs_conversion_ratio), "--")
        findViewById<TextView>(R.id.tv_conversion_funded).text =
            String.format(getString(R.string.ipo_subs_conversion_fund), "--")
    }

    private fun resetRatioPattern() {
        findViewById<TextView>(R.id.tv_conversion_ratio_2).text =
            String.format(getString(R.string.ipo_subs_conversion_ratio), "--")
        findViewById<TextView>(R.id.tv_conversion_funded_2).text =
            String.format(getString(R.string.ipo_subs_conversion_fund), "--")
    }


    private fun submit() {
        // Quantity and deposit come from the labels set by the default pick or the popup, so both
        // are empty until the quantity reply arrives.
        val number = findViewById<TextView>(R.id.tv_new_share_subs_number).text.toString()
        val deposit = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString()
        if (number.isEmpty()) {
            ToastUtils.showToast(getString(R.string.ipo_error_subs_amount))
            return
        } else if (deposit.isEmpty()) {
            ToastUtils.showToast(getString(R.string.ipo_error_subs_deposit))
            return
        }
        // Own contribution: the full deposit in cash mode; in fund mode the typed amount, or 0.00
        // when blank; in ratio mode the deposit times the percent, capped at 100%. For example,
        // deposit 10000 and ratio 30 give 0.3 × 10000 = 3000.00.
        var depositInput = "0.00"
        if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) {
            depositInput = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString()
        } else {
            if (findViewById<CheckBox>(R.id.cb_subs_fund).isChecked) {
                depositInput = findViewById<EditText>(R.id.et_subs_funded).text.toString()
                if (TextUtils.isEmpty(depositInput)) {
                    depositInput = "0.00"
                }
            } else {
                var ratio = findViewById<EditText>(R.id.et_subs_ratio).text.toString()
                ratio = if (TextUtils.isEmpty(ratio)) {
                    "0"
                } else {
                    (ratio.toDouble() / 100.0).toString()
                }
                if (ratio.toDouble() > 1) {
                    ratio = "1"
                }
                val ratioDeposit = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString().toDouble() * ratio.toDouble()
                depositInput = NumberUtils.format2(ratioDeposit, 2, true)
            }
        }

        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
            if (!findViewById<CheckBox>(R.id.cb_subs_fund).isChecked && !findViewById<CheckBox>(R.id.cb_subs_ratio).isChecked) {
                ToastUtils.showToast("请选择出资金额或出资比例")
                return
            }
        }
        // Sum of the three per-amount rates, applied to the own contribution rather than to the
        // whole deposit.
        val levyAndCommission = if (mNewShareInfo == null) {
            0f.toDouble()
        } else {
            mNewShareInfo!!.tranLevy + mNewShareInfo!!.levy + mNewShareInfo!!.commission
        }
        LogUtils.d(
            "",
            "levyAndCommission=$levyAndCommission" + "" + mNewShareInfo?.charge.toString() + ", charge1=" + mNewShareInfo?.finCharge.toString()
        )
        // For example, rates summing to 0.0001 on a contribution of 3000 add 0.3 to the flat
        // charge or finCharge; the result is then capped at the deposit.
        val tmpCharge: Double = if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) {
            levyAndCommission * depositInput.toDouble() + (mNewShareInfo?.charge ?: 0.0)
        } else {
            levyAndCommission * depositInput.toDouble() + (mNewShareInfo?.finCharge ?: 0.0)
        }

        val charge = if (tmpCharge > deposit.toDouble()) deposit.toDouble() else tmpCharge

        // The arguments are: code, quantity, charge, deposit, financed rate (0.0 for cash), type
        // "0" for cash or "1" for margin, "1" when modifying, an empty string and the account. On
        // success the first returned string is shown; the empty reply also shows its message; both
        // then close the screen. An error only shows its message, so the user stays on the form.
        TradeRequests2.submitOrder(mStock.code, number.toInt(), charge, deposit.toDouble(),
            if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked)
                0.0
            else
                NumberUtils.toDouble(NumberUtils.formatDouble(mFinanceRate, 4)), if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) "0" else "1",
            if (isModify) "1" else "0", "", getCurrentAccount(), this, object : ListUpdateCallback<String> {
                override fun onUpdateDataList(list: MutableList<String>?, count: Int, count_no: String?) {
                    showResultDialog(list!![0], ResultDialogSuccessListener(this@IPOSubscribeActivity))
                }

                override fun onUpdateEmptyList(msg: String?) {
                    showResultDialog(msg!!, ResultDialogEmptyListener(this@IPOSubscribeActivity))
                }

                override fun onUpdateError(errCode: Int, msg: String?) {
                    showResultDialog(msg!!, null)
                }

            })
    }

    /**
     * Reads the cached selection only once the account selector exists; otherwise it sends an
     * empty account.
     */
    private fun getCurrentAccount(): String {
        return if (manager != null) {
            TradeAccountCache.getSelectedItem().fundAccount
        } else {
            ""
        }
    }

    /**
     * 结果信息弹窗
     */
    private fun showResultDialog(msg: String, listener: DialogInterface.OnClickListener?) {
        // The alert's button handler forwards to the listener with a null dialog and
        // BUTTON_POSITIVE; a null listener only closes the alert.
        runOnUiThread {
            DialogHolder().showAlert(this, msg) { _, _ ->
                listener?.onClick(null, DialogInterface.BUTTON_POSITIVE)
            }
        }
    }

    private fun requestIPORate() {
        // The first tier is the current rate until updateFinanceRate picks a band. The balance
        // request is chained after this reply, both on data and on empty, but not on error, so a
        // failed rate query leaves the balance label unfilled.
        TradeRequests2.queryStockDetail(this, mStock.code, object : ListUpdateCallback<FinancingInterestRate> {
            override fun onUpdateDataList(list: MutableList<FinancingInterestRate>?, count: Int, count_no: String?) {
                mIpoFinanceRate = list!![0]
                mIpoFinanceRateList.clear()
                mIpoFinanceRateList.addAll(list)
                requestMoney()
            }

            override fun onUpdateEmptyList(msg: String?) {
                requestMoney()
            }

            override fun onUpdateError(errCode: Int, msg: String?) {

            }

        })
    }

    private fun initAccount() {
        fundAccount.clear()
        // Defaults to the cached selection; in modify mode the order's fund account replaces it.
        var fundAccountData = TradeAccountCache.getSelectedItem().fundAccount
        TradeAccountCache.getAccounts()!!.forEach {
            fundAccount.add("${it.assetPropDescription} ${it.fundAccount}")
        }
        if (isModify) {
            fundAccountData = mModifyPurchaseInfo.fundAccount
        }

        if (fundAccountData!!.isNotEmpty()) {
            // Matching is by substring over every label, so when several labels contain the
            // account, the last one is shown.
            fundAccount.forEach {
                if (it.contains(fundAccountData))
                    findViewById<TextView>(R.id.tv_ipo_subs_account).setText(it)
            }
        } else {
            //IPO只需要选中第一个账号的数据即可
            findViewById<TextView>(R.id.tv_ipo_subs_account).setText(fundAccount[0])
            // With no target account, the first cached account becomes the selection, so later
            // requests and getCurrentAccount use it.
            TradeAccountCache.setSelectedItem(TradeAccountCache.getAccounts()!![0])
        }
    }

    private fun sendRequest() {
        //请求IPO融资利率
        requestIPORate()
        // The two requests are sent one after the other without waiting, so the rate-tier reply
        // and the quantity reply can come back in either order.
        TradeRequests2.queryStockList(this, mStock.code, mIPOAmountCallback)
    }

    private fun requestMoney() {
        // The balance reply is handled by mMoneyCallback, which fills the balance label.
        TradeRequests2.submitCancel(
            TradeAccountCache.getPassword(),
            "2",
            getCurrentAccount(),
            this@IPOSubscribeActivity,
            mMoneyCallback
        )
    }

    private fun onUpdateViews() {
        runOnUiThread {
            // A new order takes its purchase type from the selected account; a modified one keeps
            // its saved type and only filters the quantities.
            if (!isModify) {
                onChangeAccountAction()
            } else {
                setAmountListByPurchaseType(mModifyPurchaseType)
            }
            setFixView()
            updateFundNeeded()
            when (findViewById<RadioGroup>(R.id.rg_subs_type).checkedRadioButtonId) {
                R.id.rb_subs_cash -> {
                    findViewById<TextView>(R.id.tv_subs_fee).text =
                        NumberUtils.formatAsset(mNewShareInfo?.charge.toString())
                    findViewById<TextView>(R.id.tv_subs_interest).text =
                        "0.00"
                }

                // The margin branch leaves the interest label alone, because updateFundNeeded has
                // just set it.
                R.id.rb_subs_margin -> {
                    findViewById<TextView>(R.id.tv_subs_fee).text =
                        NumberUtils.formatAsset(mNewShareInfo?.finCharge.toString())
                }
            }
        }
    }

    private fun onChangeAccountAction() {
        // Stays "0" (cash) when the IPO terms are missing or no account matches. An empty
        // assetProp falls back to "0" only when margin is unavailable; otherwise "" passes
        // through, and the filter then leaves mAmountList as it was.
        var purchaseType = "0"
        if (mNewShareInfo != null) {
            val accountFundNo = TradeAccountCache.getSelectedItem().fundAccount
            TradeAccountCache.getAccounts()!!.forEach {
                if (accountFundNo == it.fundAccount) {
                    purchaseType = it.assetProp
                    if (purchaseType == "") { //如果为空，判断是否有融资分销
                        if (!isMarginSubscribeAvailable())
                            purchaseType = "0"
                    }
                    setSubscribeType(purchaseType)
                }
            }
        }
        setAmountListByPurchaseType(purchaseType)
    }


    private fun isMarginSubscribeAvailable(): Boolean {
        // Margin counts as available whenever the IPO terms carry a depositRate, whatever its
        // value.
        return (mNewShareInfo?.depositRate != null)
    }

    /**
     * Cash lists every quantity. Margin keeps quantities between finMinAmount and finMaxAmount
     * inclusive, and lists all of them when the maximum is 0 or missing; for example, min 100 and
     * max 500 over 100, 200 and 1000 keep 100 and 200. Any other type leaves mAmountList
     * untouched.
     */
    private fun setAmountListByPurchaseType(purchaseType: String) {
        if (purchaseType == "0") {
            //现金申购放开数量选择
            mAmountList.clear()
            mPurchaseAmountList.forEach {
                mAmountList.add("${it.entrustAmount}|${NumberUtils.formatAsset(it.entrustDeposit)}")
            }
        } else if (purchaseType == "1") {
            //融资申购根据最低份数和最高份数来展示数字
            mAmountList.clear()
            val minAmount: Double = mNewShareInfo?.finMinAmount ?: 0.0
            val maxAmount: Double = mNewShareInfo?.finMaxAmount ?: 0.0
            mPurchaseAmountList.forEach {
                if (maxAmount == 0.0) {
                    mAmountList.add("${it.entrustAmount}|${NumberUtils.formatAsset(it.entrustDeposit)}")
                    return@forEach
                }
                if (it.entrustAmount <= maxAmount && it.entrustAmount >= minAmount) {
                    mAmountList.add("${it.entrustAmount}|${NumberUtils.formatAsset(it.entrustDeposit)}")
                }
            }
        }
        runOnUiThread {
            if (mAmountList.isNotEmpty()) {
                // If the modified quantity is not in the list, the quantity label is still set to
                // it, but the deposit label keeps its old value because no entry matches.
                val defaultAmount = if (isModify)
                    mOldAmount.toString()
                else
                    mAmountList[0].split("|")[0]
                findViewById<TextView>(R.id.tv_new_share_subs_number).text = defaultAmount
                mPurchaseAmountList.forEach {
                    if (defaultAmount == "${it.entrustAmount}") {
                        formatAsset = NumberUtils.formatAsset("${it.entrustDeposit}")
                        findViewById<TextView>(R.id.tv_new_share_subs_amount).text = NumberUtils.formatAsset("${it.entrustDeposit}")
                        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked)
                            // The tier is first picked by the full deposit; the preview call that
                            // follows picks it again by the financed amount.
                            updateFinanceRate("${it.entrustDeposit}")
                        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                            if (findViewById<CheckBox>(R.id.cb_subs_fund).isChecked) {
                                updateFundedPattern(findViewById<EditText>(R.id.et_subs_funded).text.toString())
                            } else {
                                updateRatioPattern(findViewById<EditText>(R.id.et_subs_ratio).text.toString())
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Picks the tier whose band holds the amount, with the lower bound exclusive and the upper
     * inclusive. Above every upper bound, the tier with the largest end is used, the later one on
     * ties. An amount in a gap or at or below every start keeps the previous rate. For example,
     * tiers (0,100000] at 0.05 and (100000,500000] at 0.04 give 0.04 for 600000 and 0.05 for
     * 50000.
     */
    private fun updateFinanceRate(defaultAmount: String) {
        val amount: Double = if (TextUtils.isEmpty(defaultAmount)) {
            0.0
        } else {
            defaultAmount.toDouble()
        }
        var max = 0.0
        var tmpMax: FinancingInterestRate = FinancingInterestRate()
        mIpoFinanceRateList.forEach {
            LogUtils.e("rate", "defaultAmount=${defaultAmount}, begin=${it.financAmountBegin}, end=${it.financAmountEnd}, rate=${it.interestRate}")
            max = Math.max(max, it.financAmountEnd)
            if (max == it.financAmountEnd) {
                tmpMax = it
            }
            if (amount > it.financAmountBegin && amount <= it.financAmountEnd) {
                mIpoFinanceRate = it
            }
        }
        if (amount > max) {
            mIpoFinanceRate = tmpMax
        }
        setFixView()
    }


    @SuppressLint("SetTextI18n")
    private fun setSubscribeType(type: String) {
        // Checking a radio fires the type listener, which sets the fee and recomputes again; types
        // other than "0" and "1" only recompute the fund needed.
        if (type == "0") {
            findViewById<RadioGroup>(R.id.rg_subs_type).check(R.id.rb_subs_cash)
            findViewById<TextView>(R.id.tv_subs_fee).text =
                NumberUtils.formatAsset(mNewShareInfo?.charge.toString())
            findViewById<TextView>(R.id.tv_subs_interest).text =
                "0.00"
        } else if (type == "1") {
            findViewById<RadioGroup>(R.id.rg_subs_type).check(R.id.rb_subs_margin)
            findViewById<RadioGroup>(R.id.rg_subs_type).isEnabled = true
            findViewById<TextView>(R.id.tv_subs_fee).text =
                NumberUtils.formatAsset(mNewShareInfo?.finCharge.toString())
        }
        updateFundNeeded()
    }


    @SuppressLint("SetTextI18n")
    private fun setFixView() {
        //缺省融资比例
        val info = mNewShareInfo
        // Missing terms or a missing depositRate default to 1.0, which makes the minimum
        // self-funded share 0.
        val depositRate = info?.depositRate ?: 1.0
        findViewById<TextView>(R.id.tv_new_share_margin_desc).text =
            String.format(
                getString(R.string.ipo_subs_margin_type_desc),
                if (mIpoFinanceRate == null) "-" else NumberUtils.format2(mIpoFinanceRate?.interestRate!! * 100, 2, true) + "%",
                NumberUtils.format2(depositRate * 100, 2, true) + "%"
            )


        // Set only while still 0.0, so the first depositRate seen fixes it. For example,
        // depositRate 0.1 shows 10 in the description and a range from 90 to 100%, each to two
        // decimals.
        if (mMinFundedRate == 0.0) {
            mMinFundedRate = 1 - depositRate
        }
        findViewById<TextView>(R.id.tv_subs_ratio_range).text = String.format(
            getString(R.string.ipo_subscription_funded_ratio_range),
            NumberUtils.format2(mMinFundedRate * 100, 2, true) + "%",
            "100%"
        )
    }

    /**
     * 融资出资更新比例
     */
    @SuppressLint("SetTextI18n")
    private fun updateFundedPattern(depositInput: String) {
        val subsAmount = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString()
        if (subsAmount.isEmpty()) {
            return
        }
        // Text containing "." is skipped, so only whole amounts update the preview and
        // mFinanceRate.
        if (depositInput.contains(".")) {
            return
        }

        val totalDeposit = subsAmount.toDouble()
        val defaultSelectFund = totalDeposit * mMinFundedRate
        val rate: Double
        // An empty field is prefilled with deposit × mMinFundedRate only while the fund box is
        // unchecked. setText fires the watcher, which calls back into this method with the filled
        // text.
        if (depositInput.isEmpty()) {
            //填入默认补充的资金
            if (defaultSelectFund != 0.0) {
                if (!findViewById<CheckBox>(R.id.cb_subs_fund).isChecked)
                    findViewById<EditText>(R.id.et_subs_funded).setText(NumberUtils.formatAsset(defaultSelectFund))
            }
        } else {
            // Financed fraction = 1 - own/deposit, or 0 when own exceeds the deposit. For example,
            // deposit 10000 and own 9000 give 0.1, so 1000 is financed and picks the rate tier.
            rate = if (depositInput.toDouble() > totalDeposit) 0.0 else (1 - depositInput.toDouble() / totalDeposit)
            mFinanceRate = rate
            val fund = totalDeposit * mFinanceRate
            val typeDeepColor = resources.getColor(R.color.color_red)
            findViewById<TextView>(R.id.tv_conversion_ratio).text = ChartUtils.fromHtml("${String.format(getString(R.string.ipo_subs_conversion_ratio), "")}<font color=$typeDeepColor>${NumberUtils.formatPercent(mFinanceRate, 2, true)}</font>")
            findViewById<TextView>(R.id.tv_conversion_funded).text = ChartUtils.fromHtml("${String.format(getString(R.string.ipo_subs_conversion_fund), "")}<font color=$typeDeepColor>${NumberUtils.formatAsset(fund)}")
            updateFinanceRate(NumberUtils.formatAsset(fund))
        }

        updateFundNeeded()
    }

    /**
     * 融资利率更新比例
     */
    @SuppressLint("SetTextI18n")
    private fun updateRatioPattern(depositInput: String) {
        val subsAmount = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString()
        if (subsAmount.isEmpty()) {
            return
        }
        if (depositInput.contains(".")) {
            return
        }

        // The ratio field takes a percent. When it is empty, it is prefilled with 100 ×
        // mMinFundedRate (90 for 0.9), only while the ratio box is unchecked.
        val totalDeposit = subsAmount.toDouble()
        var defaultSelectRatio = 100.0
        defaultSelectRatio *= mMinFundedRate
        val rate: Double
        if (depositInput.isEmpty()) {
            //提示融资比例
            if (defaultSelectRatio != 0.0) {
                if (!findViewById<CheckBox>(R.id.cb_subs_ratio).isChecked)
                    findViewById<EditText>(R.id.et_subs_ratio).setText(NumberUtils.formatAsset(defaultSelectRatio))
            }
        } else {
            // A percent above 100 is capped at 1.0. The financed fraction is 1 - ratio, so 30
            // gives 0.7, which finances 7000 of a 10000 deposit.
            var ratio = depositInput.toDouble() / 100.0
            if (ratio > 1) ratio = 1.0
            rate = 1 - ratio
            mFinanceRate = rate
            val typeDeepColor = resources.getColor(R.color.color_red)
            findViewById<TextView>(R.id.tv_conversion_ratio_2).text = ChartUtils.fromHtml("${String.format(getString(R.string.ipo_subs_conversion_ratio), "")}<font color=$typeDeepColor>${NumberUtils.formatPercent(rate, 2, true)}</font>")
            findViewById<TextView>(R.id.tv_conversion_funded_2).text = ChartUtils.fromHtml("${String.format(getString(R.string.ipo_subs_conversion_fund), "")}<font color=$typeDeepColor>${NumberUtils.formatAsset(totalDeposit * mFinanceRate)}")

            updateFinanceRate(NumberUtils.formatAsset(totalDeposit * mFinanceRate))
        }

        updateFundNeeded()
    }

    /**
     * 需补充资金和融资利息
     */
    @SuppressLint("SetTextI18n")
    private fun updateFundNeeded() {
        // Nothing changes until the deposit label, the IPO terms and, for margin, a rate tier are
        // all present; a deposit that doesn't parse is also skipped.
        val subsAmount = findViewById<TextView>(R.id.tv_new_share_subs_amount).text.toString()
        if (subsAmount.isEmpty())
            return
        if (mNewShareInfo == null)
            return
        if (mIpoFinanceRate == null && findViewById<RadioButton>(R.id.rb_subs_margin).isChecked)
            return
        // 总的出资（应付基金）=申购金额
        val subAmount = subsAmount.toDoubleOrNull() ?: return
        when (findViewById<RadioGroup>(R.id.rg_subs_type).checkedRadioButtonId) {
            R.id.rb_subs_cash -> {
                val fee = mNewShareInfo?.charge ?: 0.0
                // Cash: the fund to supply is the deposit plus the flat charge, and no interest is
                // due.
                findViewById<TextView>(R.id.tv_subs_fund).text = NumberUtils.formatAsset(subsAmount.toDouble() + fee)
                findViewById<TextView>(R.id.tv_subs_interest).text = "0.00"
            }
            R.id.rb_subs_margin -> {
                val fee = mNewShareInfo?.finCharge ?: 0.0
                // Interest days run from today, or from the start date when today lies outside the
                // financing window, to the end date.
                val districtDays = getIntervalDays(
                    mNewShareInfo?.finBeginDate.toString(),
                    mNewShareInfo?.finEndDate.toString()
                )
                if (findViewById<CheckBox>(R.id.cb_subs_fund).isChecked) {
                    val inputFund = findViewById<EditText>(R.id.et_subs_funded).text.toString()
                    val inputFundAmount = if (inputFund.isEmpty()) 0.0 else inputFund.toDouble()
                    // Financed = deposit - own, or 0 when own exceeds the deposit. For example,
                    // 10000 - 1000 = 9000 at 0.05 over 7 days gives 9000 × 0.05 × 7 / 365 ≈ 8.63;
                    // the fund shown is own + finCharge.
                    val needFundInput = if (inputFundAmount > subAmount) 0.0 else (subAmount - inputFundAmount)

                    var interest = 0.0
                    if (mIpoFinanceRate != null) {
                        interest = (needFundInput * mIpoFinanceRate!!.interestRate!! * districtDays) / 365.0
                    }

                    findViewById<TextView>(R.id.tv_subs_fund).text = NumberUtils.formatAsset(inputFundAmount + fee)
                    findViewById<TextView>(R.id.tv_subs_interest).text = NumberUtils.formatAsset(interest)
                } else {
                    val inputRatio = findViewById<EditText>(R.id.et_subs_ratio).text.toString()
                    var ratio = if (inputRatio.isEmpty()) 0.0 else inputRatio.toDouble() / 100.0
                    if (ratio > 1) ratio = 1.0
                    // Own part = deposit × ratio and financed part = deposit × (1 - ratio), the
                    // ratio capped at 1, with the same interest formula.
                    val subAmount2 = subAmount * ratio
                    val needFund = subAmount * (1 - ratio)

                    var interest = 0.0
                    if (mIpoFinanceRate != null) {
                        interest = (needFund * mIpoFinanceRate!!.interestRate!! * districtDays) / 365.0
                    }
                    findViewById<TextView>(R.id.tv_subs_fund).text = NumberUtils.formatAsset(subAmount2 + fee)
                    findViewById<TextView>(R.id.tv_subs_interest).text = NumberUtils.formatAsset(interest)
                }
            }
        }
    }

    /**
     * Reruns both previews with the current text, so their labels and mFinanceRate match the
     * current deposit.
     */
    private fun initDataAmount() {
        updateFundedPattern(findViewById<EditText>(R.id.et_subs_funded).text.toString())
        updateRatioPattern(findViewById<EditText>(R.id.et_subs_ratio).text.toString())
    }

    /**
     * 获取日期间隔天数
     */
    private fun getIntervalDays(beginDate: String, endDate: String, dataFormat: String = "yyyyMMdd"): Int {
        // Dates are compared as integers, so both bounds must be all-digit strings in the given
        // format, or toInt throws.
        val dateFormat = SimpleDateFormat(dataFormat)
        val currentDate: String = dateFormat.format(Calendar.getInstance().time)
        val realDate: String = if (currentDate.toInt() < beginDate.toInt() || currentDate.toInt() > endDate.toInt())
            beginDate
        else
            currentDate
        return DateTimeUtils.getIntervalDays(realDate, endDate, dataFormat)
    }


    /**
     * The quantity label doubles as the button that opens the quantity picker.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_icon_layout_id -> {
                finish()
            }

            R.id.tv_new_share_subs_number -> {
                showSubscribeAmountPopupWindow()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Each row shows the quantity and the deposit as two equal-weight centred cells; the row whose
     * quantity equals selectedItem is drawn in the theme colour.
     */
    inner class AmountPopupWindow(context: Context) : PopupListView<Any>(context) {
        private val textSize = 13f

        override fun createItemView(data: Any?): View {
            // Items must be "quantity|deposit" strings, or the split below has no second part.
            val itemText = data!! as String
            val rowLayout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1f
            rowLayout.orientation = LinearLayout.HORIZONTAL

            //分区标题
            val number = TextView(context)
            number.layoutParams = params

            val amount = TextView(context)
            amount.layoutParams = params

            //数据内容
            val subsData = itemText.split("|")
            val paddingValue = UIUtils.dp2px(context, 8f)
            number.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            number.text = subsData[0]
            number.gravity = Gravity.CENTER

            amount.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            amount.text = subsData[1]
            amount.gravity = Gravity.CENTER
            val selected = selectedItem as String
            if (!TextUtils.isEmpty(selected) && selected == subsData[0]) {
                number.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme))
                amount.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme))
            }
            rowLayout.addView(number)
            rowLayout.addView(amount)
            return rowLayout
        }
    }

    /**
     * 弹出申购数量窗口
     */
    private fun showSubscribeAmountPopupWindow() {
        val amountPopupWindow = AmountPopupWindow(this)
        amountPopupWindow.setData(mAmountList)
        val numberText = getString(R.string.ipo_subscription_number)
        val amountText = getString(R.string.ipo_subscription_amount)
        // The header is shown when either title is non-empty, and each side is hidden when its own
        // title is empty.
        if (!TextUtils.isEmpty(numberText) || !TextUtils.isEmpty(amountText)) {
            amountPopupWindow.headerLayout.visibility = View.VISIBLE
            val left = amountPopupWindow.headerLayout.findViewById<TextView>(R.id.tv_left_head)
            val right = amountPopupWindow.headerLayout.findViewById<TextView>(R.id.tv_right_head)
            if (!TextUtils.isEmpty(numberText)) {
                left.visibility = View.VISIBLE
                left.text = numberText
            } else left.visibility = View.GONE

            if (!TextUtils.isEmpty(amountText)) {
                right.visibility = View.VISIBLE
                right.text = amountText
            } else right.visibility = View.GONE
        }
        val selectedItem = findViewById<TextView>(R.id.tv_new_share_subs_number).text.toString()
        amountPopupWindow.show(
            findViewById<TextView>(R.id.tv_new_share_subs_number),
            selectedItem
        ) { _, data, _ ->
            val dataText = data as String
            val dataItem = dataText.split("|")
            // Quantity and deposit are taken straight from the row's text; for margin, the tier
            // and the active preview are then recomputed.
            findViewById<TextView>(R.id.tv_new_share_subs_number).text = dataItem[0]
            findViewById<TextView>(R.id.tv_new_share_subs_amount).text = dataItem[1]
            if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked)
                updateFinanceRate(dataItem[1])
            if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                if (findViewById<CheckBox>(R.id.cb_subs_fund).isChecked) {
                    updateFundedPattern(findViewById<EditText>(R.id.et_subs_funded).text.toString())
                } else {
                    updateRatioPattern(findViewById<EditText>(R.id.et_subs_ratio).text.toString())
                }
            }
        }
    }

    private fun showAccountPopupWindow() {
        val factory = TextItemFactory(this@IPOSubscribeActivity)
        factory.setData(fundAccount)
        factory.show(
            findViewById(R.id.tv_ipo_subs_account),
            findViewById<TextView>(R.id.tv_ipo_subs_account).text.toString()
        ) { view, data, position ->
            val dateText = data as String
            findViewById<TextView>(R.id.tv_ipo_subs_account).text = dateText
            // The account is the text after the first space of the label; the matching cached
            // account becomes the selection, and the balance is requested for the current account.
            val acc = dateText.substring(dateText.indexOf(" ") + 1)
            TradeAccountCache.getAccounts().forEach {
                if (acc == it.fundAccount) {
                    TradeAccountCache.setSelectedItem(it)
                    onChangeAccountAction()
                }
            }
            requestMoney()
        }
    }

}
