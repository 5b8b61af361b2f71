/*
 * Shows a list of Hong Kong IPO stocks in one of three modes, chosen by an integer in the fragment
 * arguments: shares open for subscription, shares waiting to list, and recently listed shares. The
 * mode picks the column titles and the request. Subscription mode asks TradeRequests2 for the
 * whole list when a trade account is logged in. To-be-listed mode pages through
 * NewShareRepository. Recently-listed mode posts a JSON page request and keeps only stocks listed
 * within a year. Every reply fills mDataList with StockItem rows that InflatedListAdapter binds,
 * and a 5-second timeout stops the refresh spinners if no reply comes. For recently listed stocks,
 * codes queued in mSecondNewList are looked up one at a time through doSearchTask and
 * mQuoteCallback, and socket pushes in onQuoteListPush then keep the price and change columns
 * current.
 */
package com.cyvivio.app.main.trade.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity
import com.cyvivio.app.main.trade.adapter.InflatedListAdapter
import com.cyvivio.app.main.trade.newshare.NewShareRepository
import com.cyvivio.app.main.trade.newshare.model.NewShareItem
import com.google.gson.reflect.TypeToken
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.request.HttpRequestBuilder
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.BaseTracker
import com.telrerel.yxg.callback.ListUpdateCallback
import com.telrerel.yxg.callback.RefreshListener
import com.telrerel.yxg.finance.MarketDataRepository
import com.telrerel.yxg.finance.PushCallbacks
import com.telrerel.yxg.module.bean.BaseStock
import com.telrerel.yxg.module.bean.BrokerSet
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.module.bean.SimpleStock
import com.telrerel.yxg.module.bean.Symbol
import com.telrerel.yxg.module.bean.SymbolMark
import com.telrerel.yxg.module.bean.TickPush
import com.telrerel.yxg.config.HostUrls
import com.telrerel.yxg.network.net.http.JsonCallback
import com.telrerel.yxg.network.net.http.JsonParams
import com.telrerel.yxg.network.chat.QuoteSocketManager
import com.telrerel.yxg.utils.AppUtil
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.utils.market.JsonUtil
import com.telrerel.yxg.utils.market.MarketUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.utils.market.QuoteUtils
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.util.TradeAccountCache
import com.telrerel.yxg.view.trade.request.TradeRequests2
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashSet
import org.json.JSONObject

// View look-ups of fragment_ipo_common_list (were Kotlin Android Extensions).
private val IPOListFragment.tv_list_top_hint: android.view.View get() = requireView().findViewById(R.id.tv_list_top_hint)
/**
 * Each of these getters calls findViewById on requireView() on every read, so it throws when read
 * before the view exists or after it is gone, and every read repeats the search.
 */
private val IPOListFragment.tv_table_name_head: android.widget.TextView get() = requireView().findViewById(R.id.tv_table_name_head)
private val IPOListFragment.tv_table_column_1: android.widget.TextView get() = requireView().findViewById(R.id.tv_table_column_1)
private val IPOListFragment.tv_table_column_2: android.widget.TextView get() = requireView().findViewById(R.id.tv_table_column_2)
private val IPOListFragment.tv_table_column_3: android.widget.TextView get() = requireView().findViewById(R.id.tv_table_column_3)
/**
 * The refresh container that AppUtil.getRefreshView wires to this fragment; finishRefreshing
 * clears both its refreshing and loading flags.
 */
private val IPOListFragment.rlv_ipo_list: com.telrerel.yxg.view.widget.market.RefreshAndLoadView get() = requireView().findViewById(R.id.rlv_ipo_list)
private val IPOListFragment.rv_ipo_common_list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_ipo_common_list)
private val IPOListFragment.layout_no_data: android.view.View get() = requireView().findViewById(R.id.layout_no_data)

/**
 * 港股-新股
 */
class IPOListFragment : DzBaseFragment(), RefreshListener, PushCallbacks.PushListener {

    // The three list-type values are plain instance properties, not companion constants; 0 is also
    // the default when the bundle has no type.
    var TYPE_NEW_SHARES = 0
        private set
    val TYPE_TO_BE_LISTED = 1
    val TYPE_SECOND_NEW = 2
    // Bundle key that getInstance writes and setArguments reads.
    val KEY_TYPE_OF_LIST = "list_type"

    // Current mode; it is read to pick the titles, the request, the row colouring and the click
    // behaviour, so it must be set through setArguments before initData runs.
    var mListType = TYPE_NEW_SHARES

    private val mPresenter: TradeRequests2 = TradeRequests2()
    // Used only by doSearchTask, to resolve a code to a quote symbol.
    private val mSearchPresenter: MarketDataRepository = MarketDataRepository(activity)
    private var mAdapter: InflatedListAdapter<StockItem>? = null
    private var mTitles: Array<String>? = null
    // Set by a row's purchase button and matched by code in riskConfirmCallback.
    private var mSelectedItem: BaseStock? = null
    private val mDataList = ArrayList<StockItem>()
    // Raw subscription list kept so riskConfirmCallback can find the IPOSharesInfo whose stockCode
    // matches the chosen row.
    private var stock_list: List<IPOSharesInfo>? = null
    // Sort state of the change column, read modulo 3: 0 is unsorted, 1 is descending, 2 is
    // ascending.
    private var mChangeOrder = 0
    // Sort state of the date column, with the same modulo-3 meaning; it starts at 1 (newest first)
    // and onRefresh sets it back to 1.
    private var mDateOrder = 1
    // Queue of codes with ".hk" removed that still wait for a quote lookup; doSearchTask takes
    // them from the front.
    private val mSecondNewList: MutableList<String> = ArrayList()
    private var mNewSharesPresent: NewShareRepository? = null

    // Posted 5000 ms after each refresh; every reply callback removes it first, so it fires only
    // when no reply came in time, and then it just stops the spinners.
    private val mTimeOutTask = Runnable {
        activity?.runOnUiThread { finishRefreshing() }
    }

    // Reads only the list type from the bundle; a null bundle throws because of the !! operator.
    override fun setArguments(args: Bundle?) {
        mListType = args!!.getInt(KEY_TYPE_OF_LIST, TYPE_NEW_SHARES)
    }

    override fun initLayout(rootView: View?) {
        // The top hint is shown only in subscription mode.
        tv_list_top_hint.visibility = if (mListType == TYPE_NEW_SHARES) View.VISIBLE else View.GONE
        // Header taps matter only in recently-listed mode: 0 or 2 becomes 1 and 1 becomes 2.
        // Starting from the default 1, the first tap gives ascending (2) and the second gives
        // descending (1) again, and then changeUpDown re-sorts the rows and swaps the arrow.
        tv_table_column_3.setOnClickListener {
            if (mListType == TYPE_SECOND_NEW) {
                mDateOrder = if (mDateOrder == 0 || mDateOrder == 2) {
                    //第一次降序
                    1
                } else {
                    //第二次升序
                    2
                }
                changeUpDown()
            }
        }
        // The down arrow drawn here matches the default mDateOrder of 1.
        if (mListType == TYPE_SECOND_NEW) {
            val drawable = resources.getDrawable(R.mipmap.icon_form_arrow_down)
            tv_table_column_3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        // Registers this fragment as the RefreshListener, which is how a pull reaches onRefresh.
        AppUtil.getRefreshView(activity, rlv_ipo_list, handler, this)
    }

    // Applies both sort states in turn, change column first and date column second, and hands the
    // sorted list to the adapter after each sort.
    private fun changeUpDown() {
        when (mChangeOrder % 3) {
            0 -> tv_table_column_2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            1 -> {
                //降序
                val drawable = resources.getDrawable(R.mipmap.icon_form_arrow_down)
                tv_table_column_2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // Comparator order 1 puts the larger change first.
                Collections.sort(mDataList, PercentOrderComparator(1))
                mAdapter?.setItems(mDataList)
            }

            2 -> {
                //升序
                val drawable = resources.getDrawable(R.mipmap.icon_form_arrow_up)
                tv_table_column_2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Collections.sort(mDataList, PercentOrderComparator(2))
                mAdapter?.setItems(mDataList)
            }
        }

        // Runs after the change sort; Collections.sort is stable, so rows with equal listing dates
        // keep the order the change sort gave them.
        when (mDateOrder % 3) {
            0 -> tv_table_column_3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            1 -> {
                //降序
                val drawable = resources.getDrawable(R.mipmap.icon_form_arrow_down)
                tv_table_column_3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // DateOrderComparator compares only rows backed by NewShareItem; rows backed by
                // IPOSharesInfo compare equal and stay where they are.
                Collections.sort(mDataList, DateOrderComparator(1))
                mAdapter?.setItems(mDataList)
            }

            2 -> {
                //升序
                val drawable = resources.getDrawable(R.mipmap.icon_form_arrow_up)
                tv_table_column_3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Collections.sort(mDataList, DateOrderComparator(2))
                mAdapter?.setItems(mDataList)
            }
        }
    }

    // isNoMoreData stops refreshVisibleItemQuote from asking for more pages; mPageNum starts at 1,
    // grows there and is reset by onRefresh.
    private var isNoMoreData = false
    private var mPageNum = 1

    // The repository must exist before sendRequest uses it. The chosen title array needs at least
    // four entries, because indexes 0 to 3 are read without checks.
    override fun initData() {
        mNewSharesPresent = NewShareRepository(this)
        mTitles = when (mListType) {
            TYPE_TO_BE_LISTED -> {
                //待上市
                resources.getStringArray(R.array.ipo_to_be_listed_titles)
            }
            TYPE_SECOND_NEW -> {
                //次新股
                resources.getStringArray(R.array.ipo_second_new_titles)
            }
            else -> {
                //新股申购
                resources.getStringArray(R.array.ipo_new_shares_titles)
            }
        }
        tv_table_name_head.text = mTitles!![0]
        tv_table_column_1.text = mTitles!![1]
        tv_table_column_2.text = mTitles!![2]
        tv_table_column_3.text = mTitles!![3]
        // The adapter is created before the first request, so reply callbacks always find it when
        // they call setItems.
        setRv()
        //发送网络请求
        sendRequest()
    }

    private fun sendRequest() {
        when (mListType) {
            TYPE_TO_BE_LISTED -> {
                //待上市列表
                mNewSharesPresent?.loadNewShareList(mPageNum, toBeListedListener)
            }
            TYPE_SECOND_NEW -> {
                //次新股
                mNewSharesPresent?.let { presenter ->
                    val params = JsonParams()
                    params.putObject("language", NewShareRepository.getLanguage())
                    params.putObject("type", "7")
                    params.putObject("pageNum", mPageNum)
                    params.putObject("pageSize", 20)
                    val builder = HttpRequestBuilder()
                    builder.url = HostUrls.getApiBaseUrl() + "/ipo/newShare/newShareList"
                    val request = builder.body(params.params.toString(), "application/json")
                    request.lifecycleOwner = presenter.owner
                    request.errorCallback = NewShareRepository.ErrorHandler(secondNewShareListener)
                    request.build().post().execute(NewShareRepository.SuccessHandler(secondNewShareListener))
                }
            }
            else -> {
                //新股申购
                if (TradeAccountCache.isLoggedIn()) {
                    // The reply arrives in mIpoInfoCallback as one complete list.
                    TradeRequests2.queryIpoShares("", "", this, mIpoInfoCallback)
                }
            }
        }
    }

    // Clears the page number, the dedupe set, the rows and the lookup queue, and resets the date
    // sort before the new request. changeUpDown on an empty list only resets the arrows. mMaxSize
    // is not cleared, so the first total received stays in use.
    override fun onRefresh(rootView: View) {
        mPageNum = 1
        mSecondNewSet.clear()
        mDataList.clear()
        mSecondNewList.clear()
        mDateOrder = 1
        changeUpDown()
        sendRequest()
        // Removing the task before posting it keeps only one timeout pending, even if the user
        // pulls again.
        handler.removeCallbacks(mTimeOutTask)
        handler.postDelayed(mTimeOutTask, 5000)
    }

    // Touches views, so callers run it on the UI thread.
    private fun finishRefreshing() {
        rlv_ipo_list.setRefreshing(false)
        rlv_ipo_list.setLoading(false)
    }

    private fun setRv() {
        rv_ipo_common_list.layoutManager = LinearLayoutManager(activity)
        // The adapter is given mDataList itself, and the lambda binds one row from a StockItem.
        mAdapter = InflatedListAdapter(
            requireActivity(), R.layout.item_ipo_common_list, mDataList
        ) { view: View, item: StockItem ->
            val tvListName: TextView = view.findViewById(com.yxg.zms.prod.R.id.tv_item_list_name)
            val tvListCode: TextView = view.findViewById(com.yxg.zms.prod.R.id.tv_item_list_code)
            val tvColumn1: TextView = view.findViewById(R.id.tv_table_item_1)
            val tvColumn2: TextView = view.findViewById(R.id.tv_table_item_2)
            val tvColumn3: TextView = view.findViewById(R.id.tv_table_item_3)
            val expandedView: View = view.findViewById(R.id.ll_expanded_view)
            val purchaseBtn: View = view.findViewById(R.id.tv_new_shares_purchase)
            val tvCheckDetail: View = view.findViewById(R.id.tv_new_shares_detail)
            tvListName.text = item.stockName
            // A code such as "00700.hk" is shown as "00700 HK"; a code without ".hk" gets " HK"
            // appended.
            tvListCode.text = if (item.stockCode.contains(".hk")) {
                "${item.stockCode.replace(".hk", " HK")}"
            } else {
                "${item.stockCode} HK"
            }
            // In recently-listed mode the price text has two lines: the current price and, under
            // it, the reference price used for the change.
            tvColumn1.text = handleValue(item.price)
            tvColumn2.text = handleValue(item.change)
            if (mListType == TYPE_SECOND_NEW) {
                val change = item.change.replace("%", "")
                if (change != "-") {
                    tvColumn2.setTextColor(
                        BUtils.getColor(context, change.toDouble())
                    )
                }
            }
            tvColumn3.text = handleValue(item.date)
            // The expanded flag lives on the item, so the detail panel survives rebinding; only
            // subscription-mode clicks change it.
            if (item.expanded) {
                expandedView.visibility = View.VISIBLE
            } else {
                expandedView.visibility = View.GONE
            }
            // Builds a BaseStock from the row's name and code with fixed numeric arguments and
            // opens the risk popup; confirming it continues in riskConfirmCallback.
            purchaseBtn.setOnClickListener {
                mSelectedItem = BaseStock.create(item.stockName, item.stockCode, 0, 3, 0.0, 0.0)
                showRiskHintWindow()
            }
            tvCheckDetail.setOnClickListener {
                //点击行情详情
            }
        }
        rv_ipo_common_list.adapter = mAdapter
        rv_ipo_common_list.addItemDecoration(GridItemSpacingDecoration(1, 1, 1, 1))
        mAdapter!!.setItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            if (mListType == TYPE_NEW_SHARES) {
                // Toggles the tapped row and collapses every other row, so at most one row is ever
                // expanded.
                mDataList[position].expanded = !mDataList[position].expanded
                mDataList.forEachIndexed { index, item ->
                    if (index != position) {
                        item.expanded = false
                    }
                }
                mAdapter?.notifyDataSetChanged()
                // The 100 ms delay gives the expanded row time to lay out before the list scrolls
                // to it.
                if (mDataList[position].expanded) {
                    handler.postDelayed({
                        rv_ipo_common_list.smoothScrollToPosition(position)
                    }, 100)
                }
            } else if (mListType == TYPE_SECOND_NEW) {
                // Collects every row whose market id is known, so the detail screen can page
                // through them. selectedIndex is the tapped row's place in this filtered list, not
                // its adapter position: for rows A (unknown), B and C, tapping C gives [B, C] and
                // index 1.
                val codeList: MutableList<BaseStock> = ArrayList(1)
                var selectedIndex = 0
                // A market id of -1 for the tapped row ends the click with a toast.
                if (TradeAccountCache.getMarketId(mDataList[position].stockCode.replace(".hk", "")) == -1) {
                    ToastUtils.showToast("无法查询该股票数据")
                    return@OnItemClickListener
                }
                mDataList.forEach {
                    val code = it.stockCode.replace(".hk", "")
                    val market = TradeAccountCache.getMarketId(code)
                    val name = it.stockName
                    if (market != -1) {
                        val stock = BaseStock()
                        stock.marketId = market
                        stock.code = code
                        stock.name = name
                        // Compares by identity, so the tapped row is found even when other rows
                        // hold equal values.
                        if (it === mDataList[position]) selectedIndex = codeList.size
                        codeList.add(stock)
                    }
                }
                // The tracker source fields are set before the detail screen starts.
                BaseTracker.sourcePage = "新股中心-次新股"
                BaseTracker.sourceEntrance = "新股中心-次新股"
                HkStockDetailActivity.start(activity, codeList, selectedIndex)
            }
        })
        // When scrolling stops, the listener subscribes the visible rows and may load the next
        // page.
        rv_ipo_common_list.addOnScrollListener(recyclerScrollListener)
    }

    // -1 means no total is known yet; the first recently-listed reply that carries "total" sets
    // it, once.
    private var mMaxSize = -1
    private val toBeListedListener = object : JsonCallback {
        override fun onSuccess() {}

        override fun onResult(result: JSONObject?) {
            var itemList: List<NewShareItem> = ArrayList()
            // result!! and getJSONObject throw when the reply or its "result" object is missing;
            // optJSONArray gives null when there is no list.
            val listJson = result!!.getJSONObject("result").optJSONArray("list")
            handler.removeCallbacks(mTimeOutTask)
            if (listJson != null && listJson.length() > 0) {
                itemList = JsonUtil.jsonToBeanList(
                    listJson.toString(),
                    object : TypeToken<List<NewShareItem>>() {}.type
                )
            } else if (mDataList.size > 0) {
                //已加载到底部
                isNoMoreData = true
                ToastUtils.showToast(getString(R.string.loading_no_more))
                return
            }
            // Columns: offer price or "-", subscription period and rate on two lines, and the
            // formatted listing date.
            for (listItem in itemList) {
                mDataList.add(
                    StockItem(
                        listItem.stock_name,
                        listItem.seccode,
                        listItem.offer_price ?: "-",
                        handleValue(listItem.open_subscription) + "\n" +
                                handleValue(listItem.primary_rate),
                        formatDate(handleValue(listItem.listing_date)),
                        listItem
                    )
                )
            }
            activity?.runOnUiThread {
                finishRefreshing()
                if (mDataList.isEmpty()) {
                    layout_no_data.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                } else {
                    layout_no_data.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                }
                mAdapter?.setItems(mDataList)
                // Treats 20 as the page size: 40 rows means another page may follow, while 37
                // means the last page was partial, so paging stops.
                isNoMoreData = mDataList.size % 20 != 0
            }
        }
    }

    // Codes already shown, kept in insertion order; it stops rows from repeating across pages and
    // is emptied on refresh.
    private val mSecondNewSet: MutableSet<String> = LinkedHashSet()

    // 获取次新股回调
    private val secondNewShareListener = object : JsonCallback {
        override fun onSuccess() {}
        override fun onResult(result: JSONObject?) {
            var itemList: List<NewShareItem> = ArrayList()
            // A reply without "result" only shows its "message", and getString throws if that is
            // missing too.
            if (!result!!.has("result")) {
                ToastUtils.showToast(result.getString("message"))
                return
            }
            val listJson = result.getJSONObject("result").optJSONArray("list")
            if (result.getJSONObject("result").has("total") && mMaxSize == -1) {
                mMaxSize = result.getJSONObject("result").optInt("total")
            }
            handler.removeCallbacks(mTimeOutTask)
            if (listJson != null && listJson.length() > 0) {
                itemList = JsonUtil.jsonToBeanList(
                    listJson.toString(),
                    object : TypeToken<List<NewShareItem>>() {}.type
                )
            }
            var size = 0
            // Keeps only items listed within the past year whose code has not been seen before;
            // size counts the rows that were accepted.
            for (listItem in itemList) {
                val seccode = handleValue(listItem.seccode)
                //只显示过去一年上市的个股
                if (DateTimeUtils.isDateWithinAYear(listItem.listing_date, "yyyyMMdd")
                    && !mSecondNewSet.contains(seccode)
                ) {
                    mSecondNewSet.add(listItem.seccode)
                    mDataList.add(
                        StockItem(
                            listItem.stock_name,
                            seccode,
                            "-\n${NumberUtils.format2(
                                handleValue(listItem.offer_price), 3, true
                            )}",
                            "-",
                            formatDate(handleValue(listItem.listing_date)),
                            listItem
                        )
                    )
                    // Only real codes, stripped of ".hk", are queued for a quote lookup.
                    if (seccode != "-") {
                        mSecondNewList.add(seccode.replace(".hk", ""))
                    }
                    size++
                }
            }
            activity?.runOnUiThread {
                finishRefreshing()
                if (mDataList.isNotEmpty()) {
                    layout_no_data.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                } else {
                    layout_no_data.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                }
                // Re-applies the current sort orders after a new page is appended, in the same
                // sequence as changeUpDown.
                when (mChangeOrder % 3) {
                    1 -> Collections.sort(
                        mDataList,
                        PercentOrderComparator(1)
                    )
                    2 -> Collections.sort(
                        mDataList,
                        PercentOrderComparator(2)
                    )
                }
                when (mDateOrder % 3) {
                    1 -> Collections.sort(mDataList, DateOrderComparator(1))
                    2 -> Collections.sort(mDataList, DateOrderComparator(2))
                }
                mAdapter?.setItems(mDataList)
            }
            // A page with no accepted rows counts as the end, even a full page whose stocks all
            // listed more than a year ago; otherwise the quote lookup chain starts.
            isNoMoreData = size == 0
            if (!isNoMoreData) {
                doSearchTask()
            } else if (mDataList.size > 0) {
                //已加载到底部
                ToastUtils.showToast(getString(R.string.loading_no_more))
                return
            }
            // Recomputes the end from the total: with a total of 45, paging stops at 45 rows. A
            // total of 0 never stops it, and an unset -1 is met by any row count.
            isNoMoreData = mDataList.size >= mMaxSize && mMaxSize != 0
        }
    }

    /*
     * 查询新股申购回调
     */
    private val mIpoInfoCallback = object : ListUpdateCallback<IPOSharesInfo> {
        // Subscription mode gets the full list in one call and replaces all rows; data!! throws
        // when the list is null.
        override fun onUpdateDataList(data: List<IPOSharesInfo>?, totalSize: Int, errorMessage: String?) {
            handler.removeCallbacks(mTimeOutTask)
            mDataList.clear()
            stock_list = data
            data!!.forEach { item ->
                //可申购日期
                val dateStr = maxOf(item.appEndDate, item.finEndDate).toString()
                //发行价
                val priceStr = item.maxPrice.toString()
                //可認購截止日
                val cutDateStr = formatDate(dateStr)
                //上市日期
                val listDateStr = formatDate(item.closeDate.toString())
                mDataList.add(
                    StockItem(
                        item.stockName,
                        item.stockCode,
                        priceStr,
                        cutDateStr,
                        listDateStr,
                        item
                    )
                )
            }

            activity?.runOnUiThread {
                if (mDataList.isEmpty()) {
                    layout_no_data.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                } else {
                    layout_no_data.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                }
                finishRefreshing()
                mAdapter?.setItems(mDataList)
            }
        }

        // An empty reply shows the no-data placeholder in place of the list.
        override fun onUpdateEmptyList(tip: String?) {
            handler.removeCallbacks(mTimeOutTask)
            activity?.runOnUiThread {
                finishRefreshing()
                layout_no_data.visibility = View.VISIBLE
                rv_ipo_common_list.visibility = View.GONE
            }
        }

        // An error only stops the spinners, so the rows already shown stay on screen.
        override fun onUpdateError(error: Int, message: String?) {
            handler.removeCallbacks(mTimeOutTask)
            activity?.runOnUiThread {
                finishRefreshing()
            }
        }
    }

    // listIsScroll becomes true after the first visible-range subscription; after that,
    // mQuoteCallback no longer subscribes its own symbols.
    private var listIsScroll = false
    private var isSearchFinished = false
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        // Only the idle state acts, so quotes and paging are requested once per scroll, not on
        // every frame.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    refreshVisibleItemQuote()
                }
            }
        }
    }

    private fun refreshVisibleItemQuote() {
        rv_ipo_common_list ?: return
        val layoutManager = rv_ipo_common_list.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // The first position is -1 when no row is visible, and the range check then skips the
            // quote request.
            if (firstPosition in 0..lastPosition) {
                requestQuoteData(firstPosition, lastPosition)
            }
            // When the last row is visible, a paged mode asks for the next page unless the end was
            // reached; subscription mode never pages.
            if (mAdapter != null && lastPosition == mAdapter!!.itemCount - 1) {
                if (mListType == TYPE_TO_BE_LISTED && !isNoMoreData) {
                    mPageNum += 1
                    sendRequest()
                } else if (mListType == TYPE_SECOND_NEW && !isNoMoreData) {
                    mPageNum += 1
                    sendRequest()
                }
            }
        }
    }

    // Matches pushed symbols to rows by code without ".hk", and updates only two-line price rows.
    // The first line takes the pushed price to three decimals, or keeps the old value when the
    // push is NaN. The change is recomputed from QuoteUtils.getChangPercent against the second
    // line, and only when that reference is non-zero.
    override fun onQuoteListPush(dataList: List<Symbol>) {
        dataList.forEach { symbol: Symbol ->
            mDataList.forEach {
                if (it.stockCode.replace(".hk", "") == symbol.code) {
                    val oldData = it.price.split("\n")
                    if (oldData.size > 1) {
                        val pushPrice = symbol.price
                        val lastClose = if (oldData[1] == "-") 0.0 else oldData[1].toDouble()
                        val priceStr = if (pushPrice.isNaN()) {
                            oldData[0]
                        } else {
                            NumberUtils.format(pushPrice, 3, true)
                        }
                        it.price = "${priceStr}\n${oldData[1]}"
                        if (lastClose.compareTo(0.0) != 0 && !pushPrice.isNaN()) {
                            it.change = NumberUtils.format(
                                QuoteUtils.getChangPercent(pushPrice, lastClose) * 100,
                                2,
                                true
                            ) + "%"
                        }
                    }
                }
            }
        }
        // Pushes may arrive off the main thread, so the adapter update is posted to the handler.
        handler.post { mAdapter?.setItems(mDataList) }
    }

    // Drops this fragment's socket subscription so pushes stop reaching it.
    override fun onDestroy() {
        super.onDestroy()
        QuoteSocketManager.SingletonHolder.getInstance().unsubscribe(this)
    }

    override fun onServerTimePush(time: String?) {}

    override fun onBrokerSetPush(brokerSet: BrokerSet?) {}

    override fun onTickListPush(tickList: List<TickPush>) {}

    // Null, empty and the literal text "null" all become "-"; any other value is returned
    // unchanged.
    private fun handleValue(value: String?): String {
        return if (TextUtils.isEmpty(value) || value == "null") "-" else value!!
    }

    private fun showRiskHintWindow() {
        IpoRiskHintPopup(requireActivity(), riskConfirmCallback).show()
    }

    // Scans the whole list, so the last entry with the chosen code wins; info stays null when
    // nothing matches or the subscription list was never loaded.
    private val riskConfirmCallback = View.OnClickListener {
        var info: IPOSharesInfo? = null
        stock_list?.forEach {
            if (it.stockCode == mSelectedItem?.code) {
                info = it
            }
        }
        TradeBaseActivity.start(
            activity,
            info,
            mSelectedItem,
            "",
            IPOSubscribeActivity::class.java
        )
    }

    // Stores each symbol's market in TradeAccountCache, so later clicks and subscriptions can
    // resolve the code. Unlike a push, a NaN price here shows "-", and the price uses the symbol's
    // own decimal count.
    private val mQuoteCallback: ListUpdateCallback<Symbol> = object : ListUpdateCallback<Symbol> {
        override fun onUpdateDataList(dataList: MutableList<Symbol>?, totalSize: Int, error: String?) {
            val list: MutableList<SymbolMark> = ArrayList()
            dataList?.forEach { symbol ->
                list.add(SymbolMark(symbol.market, symbol.code))
                mDataList.forEach {
                    if (it.stockCode.replace(".hk", "") == symbol.code) {
                        TradeAccountCache.addStock(symbol.code, symbol.market)
                        val oldData = it.price.split("\n")
                        if (oldData.size > 1) {
                            val newClose = symbol.price
                            val lastClose = if (oldData[1] == "-") 0.0 else oldData[1].toDouble()
                            val priceStr =
                                if (newClose.isNaN()) "-" else NumberUtils.format(
                                    newClose,
                                    symbol.dec,
                                    true
                                )
                            it.price = "${priceStr}\n${oldData[1]}"
                            if (lastClose.compareTo(0.0) != 0 && !newClose.isNaN()) {
                                it.change = (NumberUtils.format(
                                    QuoteUtils.getChangPercent(newClose, lastClose) * 100, 2, true
                                )) + "%"
                            }
                        }
                    }
                }
            }
            val pushHandler = handler
            pushHandler.post { mAdapter?.setItems(mDataList) }
            // Subscribes the looked-up symbols only until the first scroll-driven subscription has
            // happened.
            if (!listIsScroll) {
                QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(list, this@IPOListFragment)
            }
            // Each lookup result starts the next one, so the queue drains strictly one code at a
            // time; when it is empty, the end flag is recomputed from the total.
            if (mSecondNewList.isNotEmpty()) {
                doSearchTask()
            } else {
                isNoMoreData = mDataList.size >= mMaxSize && mMaxSize != 0
            }
        }

        // Empty and failed lookups still move on to the next code, so one bad code does not stall
        // the queue.
        override fun onUpdateEmptyList(tip: String?) {
            doSearchTask()
        }

        override fun onUpdateError(errorCode: Int, message: String?) {
            doSearchTask()
        }
    }

    // Takes the front code. With a known market id it fetches the symbol directly; otherwise it
    // first searches the Hong Kong markets and then fetches the first match, and either way
    // mQuoteCallback gets the result.
    private fun doSearchTask() {
        if (mSecondNewList.isNotEmpty()) {
            val code = mSecondNewList.removeAt(0)
            val markId = TradeAccountCache.getMarketId(code)
            if (markId != -1) {
                mSearchPresenter.fetchSymbolsInternal(listOf(SimpleStock(markId, code)), true, mQuoteCallback)
            } else {
                mSearchPresenter.fetchSymbolsByIds(MarketUtils.getHKMarkets(context), code, object : ListUpdateCallback<Symbol> {
                    override fun onUpdateDataList(dataList: MutableList<Symbol>?, totalSize: Int, error: String?) {
                        if (!dataList.isNullOrEmpty()) {
                            mSearchPresenter.fetchSymbolsInternal(
                                listOf(SimpleStock(dataList[0].market, dataList[0].code)),
                                true,
                                mQuoteCallback
                            )
                        }
                    }

                    override fun onUpdateEmptyList(tip: String?) {
                        doSearchTask()
                    }

                    override fun onUpdateError(error: Int, message: String?) {
                        doSearchTask()
                    }
                })
            }
        }
    }

    // Indexes into mDataList, so the adapter's items must line up with it; only codes that
    // TradeAccountCache turns into stocks are subscribed.
    private fun requestQuoteData(start: Int, end: Int) {
        val codeList = ArrayList<String>()
        for (i in start..end) {
            codeList.add(mDataList[i].stockCode.replace(".hk", ""))
        }
        val stocks = TradeAccountCache.getStocksByCodes(codeList)
        if (stocks.isNotEmpty()) {
            QuoteSocketManager.SingletonHolder.getInstance().subscribeAll(stocks, this)
        }
        listIsScroll = true
    }

    /*
     *以涨跌幅排序
     */
    private inner class PercentOrderComparator(private val order: Int) : Comparator<StockItem> {

        /**
         * "-" counts as 0; order 1 sorts descending and any other value ascending. The difference
         * is cut to an Int, so 2.4% and 2.9% give -0.5, which becomes 0, and the two rows compare
         * equal.
         */
        override fun compare(o1: StockItem, o2: StockItem): Int {
            val secondChange = if (o2.change == "-") 0.0 else o2.change.replace("%", "").toDouble()
            val firstChange = if (o1.change == "-") 0.0 else o1.change.replace("%", "").toDouble()
            return if (order == 1) {
                (secondChange - firstChange).toInt()
            } else {
                (firstChange - secondChange).toInt()
            }
        }
    }

    /**
     *日期排序
     */
    private inner class DateOrderComparator(private val order: Int) : Comparator<StockItem> {
        /**
         * listing_date is parsed as a yyyyMMdd number, which fits in an Int, so subtraction orders
         * the dates; order 1 puts the newest first, and a non-numeric value makes toInt throw.
         */
        override fun compare(o1: StockItem, o2: StockItem): Int {
            val data1 = o1.data
            val data2 = o2.data
            if (data1 is NewShareItem && data2 is NewShareItem) {
                val date1 = data1.listing_date.toInt()
                val date2 = data2.listing_date.toInt()
                return if (order == 1) {
                    date2 - date1
                } else {
                    date1 - date2
                }
            }
            return 0
        }
    }

    // Turns a yyyyMMdd string into month-day above year on two lines, for the date columns.
    fun formatDate(date: String): String {
        return DateTimeUtils.formatDate(
            date,
            "yyyyMMdd",
            "MM-dd\nyyyy"
        )
    }

    // Called on an existing instance; assigning arguments on the new fragment runs the overridden
    // setArguments, which sets its mListType straight away.
    fun getInstance(type: Int): IPOListFragment {
        return IPOListFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE_OF_LIST, type)
            }
        }
    }

    // stockCode may still carry ".hk"; price, change and date are display strings that quote
    // updates rewrite in place; data holds the source bean, NewShareItem or IPOSharesInfo, that
    // the date comparator reads.
    inner class StockItem(
        val stockName: String,
        val stockCode: String,
        var price: String,
        var change: String,
        var date: String,
        var data: Serializable
    ) {
        var expanded = false
    }


    companion object {}

    // Supplies the layout that every view getter above searches.
    override fun getLayoutResource(): Int {
        return R.layout.fragment_ipo_common_list
    }
}
