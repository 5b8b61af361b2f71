/*
 * Shows the user's guesses in one scrolling list: pending (pre) guesses sit in a header above
 * paged open guesses, and both are loaded through GuessViewModel LiveData. initView runs
 * initTitleBar and then initData, which builds the list and header before subscribing and starting
 * both loads. Each delivery from either source increments a shared counter in checkNoData, so the
 * empty-state views are decided on the second delivery. The open list pages by passing the last
 * loaded item's id. ScrollListener calls changeTitleLabel to switch the label between pre and open
 * as rows scroll.
 */
package com.telrerel.yxg.view.activities.person

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.check.EmptyCheckUtil
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.databinding.ActivityMyGuessBinding
import com.telrerel.yxg.module.bean.PersonGuessBean
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.view.adapter.guess.GuessOpenAdapter
import com.telrerel.yxg.view.adapter.guess.PreGuessAdapter
import com.telrerel.yxg.viewmodel.guess.GuessViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R

/**
 * Description: 我的竞猜
 */
class MyGuessActivity : BaseActivity<ActivityMyGuessBinding>() {
    /**
     * Views found inside the header layout inflated in initRecyclerViewHeader; they stay null
     * until that runs.
     */
    private var head_expand_button: TextView? = null
    private var head_guess_recycler: RecyclerView? = null
    private var head_open_layout: RelativeLayout? = null
    private var my_guess_linear: LinearLayout? = null
    private var mGuessOpenBqAdapter: GuessOpenAdapter? = null
    private var mGuessPreAdapter: PreGuessAdapter? = null
    /**
     * Pixel threshold set in initTitleBar from BUtils.dp2px(46); changeTitleLabel compares a row's
     * top against it.
     */
    private var reHeight = 0
    /**
     * Order matters: initTitleBar sets reHeight, then initData creates the adapters that the
     * LiveData observers and scroll handling use.
     */
    override fun initView(mbind: ActivityMyGuessBinding) {
        initTitleBar()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_guess
    }

    fun initTitleBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.white)
            .titleBar(findViewById<ZyTitleBar>(R.id.titleBar))
            .init()
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
            .setLeftClickListener(View.OnClickListener { v: View? ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            .setTitle(getString(R.string.my_guess))
        reHeight = BUtils.dp2px(46)
    }

    private fun initRecycler() {
        mGuessOpenBqAdapter = GuessOpenAdapter(R.layout.item_guess_open,this)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mGuessOpenBqAdapter
        // Refresh and auto load-more are both off, so a new page is requested only when the user
        // pulls up for load-more.
        findViewById<SmartRefreshLayout>(R.id.bqRefresh).setEnableAutoLoadmore(false)
        findViewById<SmartRefreshLayout>(R.id.bqRefresh).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.bqRefresh).setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val datas = mGuessOpenBqAdapter!!.data
                // With no open items there is no last id to page from, so the load-more spinner is
                // just closed.
                if (EmptyCheckUtil.isEmpty(datas)) {
                    findViewById<SmartRefreshLayout>(R.id.bqRefresh).finishLoadmore()
                    return
                }
                // Asks for the page after the last loaded item's id; the result comes back through
                // the openGuessData observer.
                mGuessViewModel?.loadOpenGuess(this@MyGuessActivity, datas[datas.size - 1].id)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(ScrollListener(manager,this))
        initRecyclerViewHeader()
    }


    private fun initRecyclerViewHeader() {
        val headerView = LayoutInflater.from(this).inflate(
            R.layout.my_guess_head,
            (findViewById<LinearLayout>(R.id.rootView)),
            false
        )
        head_expand_button = headerView?.findViewById(R.id.head_expand_button)
        head_guess_recycler = headerView?.findViewById(R.id.head_guess_recycler)
        head_open_layout = headerView?.findViewById(R.id.head_open_layout)
        my_guess_linear = headerView?.findViewById(R.id.my_guess_linear)
        val manager = LinearLayoutManager(this)
        head_guess_recycler?.layoutManager = manager
        mGuessPreAdapter = PreGuessAdapter(this)
        head_guess_recycler?.adapter = mGuessPreAdapter
        head_expand_button?.setOnClickListener {
            toggleExpand()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The header with the pre-guess list and expand button is attached to the open-guess
        // adapter, so both scroll as one list.
        mGuessOpenBqAdapter?.addHeaderView(headerView)
    }

    private var mGuessViewModel: GuessViewModel? = null
    /**
     * Stays 1 until the first non-empty open page arrives. It decides whether results replace or
     * append, and whether an empty result means no open guesses at all or the end of the list.
     */
    private var pageNum:Int = 1
    private fun initData() {
        initRecycler()
        mGuessViewModel = ViewModelProvider(this).get(GuessViewModel::class.java)
        // preDataList is stored before checkNoData so the empty checks see this delivery.
        mGuessViewModel?.preGuessData?.observe(this) { preGuessBeans ->
            preDataList = preGuessBeans
            checkNoData()
            if (EmptyCheckUtil.isEmpty(preGuessBeans)) {
                findViewById<ImageView>(R.id.iv_label).setImageResource(R.mipmap.img_blue_radio)
                findViewById<TextView>(R.id.tv_title_label).text =
                    getString(R.string.str_guess_open)
            } else {
                findViewById<ImageView>(R.id.iv_label).setImageResource(R.mipmap.icon_guess_slices)
                findViewById<TextView>(R.id.tv_title_label).text =
                    getString(R.string.str_guess_pre)
                // The expand button appears only with more than two pre guesses: 3 items show it,
                // 2 keep it hidden. changeExpandUi then matches its text and arrow to the
                // adapter's state.
                if (preGuessBeans.size > 2) {
                    head_expand_button?.visibility = View.VISIBLE
                    changeExpandUi()
                }
                mGuessPreAdapter?.setData(preGuessBeans)
            }
        }
        mGuessViewModel?.openGuessData?.observe(this) { openGuessBeans ->
            openDataList = openGuessBeans
            // An empty first page means there are no open guesses, so load-more is switched off
            // entirely.
            if (pageNum == 1 && EmptyCheckUtil.isEmpty(openGuessBeans)) {
                findViewById<SmartRefreshLayout>(R.id.bqRefresh).setEnableLoadmore(false)
            }
            checkNoData()
            if (EmptyCheckUtil.isEmpty(openGuessBeans)) {
                findViewById<SmartRefreshLayout>(R.id.bqRefresh).finishLoadmore()
                // An empty later page marks the end of the list so load-more stops asking.
                if (pageNum != 1) {
                    findViewById<SmartRefreshLayout>(R.id.bqRefresh).setLoadmoreFinished(true)
                }
                return@observe
            }
            // For example, a first page of 10 items replaces the data and pageNum becomes 2; the
            // next page of 10 is appended and pageNum becomes 3.
            if (pageNum == 1) mGuessOpenBqAdapter?.setNewData(
                openGuessBeans
            ) else mGuessOpenBqAdapter?.addData(openGuessBeans)
            pageNum++
            findViewById<SmartRefreshLayout>(R.id.bqRefresh).finishLoadmore()
        }
        // Both loads start together, with 0 as the starting id for the first open page.
        mGuessViewModel?.loadPreGuess(this)
        mGuessViewModel?.loadOpenGuess(this, 0)
    }

    private fun toggleExpand() {
        if (mGuessPreAdapter != null) {
            // Flips the adapter's expanded flag, then changeExpandUi redraws the button for the
            // new state.
            mGuessPreAdapter?.setExpanded(!mGuessPreAdapter?.expanded!!)
        }
        changeExpandUi()
    }

    /**
     * Counts observer deliveries from both lists. Only the exact value 2 runs the checks below, so
     * later pages never re-hide views.
     */
    private var count = 0
    internal var preDataList: List<PersonGuessBean>? = null
    internal var openDataList: List<PersonGuessBean>? = null

    // Empty-state handling only runs once both lists have been delivered
    @Synchronized
    private fun checkNoData() {
        count++
        if (count == 2 && EmptyCheckUtil.isEmpty(preDataList)) {
            // No pre guesses: the pre-guess section of the header is hidden.
            my_guess_linear?.visibility = View.GONE
        }
        if (count == 2 && EmptyCheckUtil.isEmpty(openDataList)) {
            // No open guesses: the open section is hidden and spacing moves onto the expand
            // button.
            head_open_layout?.visibility = View.GONE
            changeExpandUiPadding()
        }
        if (count == 2 && EmptyCheckUtil.isEmpty(preDataList) && EmptyCheckUtil.isEmpty(
                openDataList
            )
        ) {
            // Both lists empty: the whole content is swapped for the no-data view.
            findViewById<LinearLayout>(R.id.ll_content)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_no_data)?.visibility = View.VISIBLE
        }
    }

    private fun changeExpandUiPadding() {
        // Only when the expand button is shown (more than two pre guesses) does it get a 20dp
        // bottom margin. The cast expects the button's parent to be a LinearLayout.
        if (!EmptyCheckUtil.isEmpty(preDataList)) {
            if (preDataList!!.size > 2) {
                val layoutParams = head_expand_button?.layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = BUtils.dp2px(20)
                head_expand_button?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Reads the adapter's expanded flag, so mGuessPreAdapter must already exist. Expanded shows an
     * up arrow with the collapse text; collapsed shows a down arrow with the show-all text.
     */
    private fun changeExpandUi() {
        val list: Drawable?
        if (mGuessPreAdapter?.expanded!!) {
            list = resources.getDrawable(R.mipmap.icon_arrow_grey_up)
            head_expand_button?.text = getString(R.string.str_guess_ex_list)
        } else {
            list = resources.getDrawable(R.mipmap.icon_arrow_grey_down)
            head_expand_button?.text = getString(R.string.str_guess_all_list)
        }
        head_expand_button?.setCompoundDrawablesWithIntrinsicBounds(null, null, list, null)
    }

    /**
     * 监听滑动标题栏变化
     * @param manager
     */
    internal fun changeTitleLabel(manager: LinearLayoutManager) {
        // Checks the row at adapter position 1, the one following position 0.
        val firstVisiblePosition = 1
        // findViewByPosition gives null when that row is not laid out, for example when scrolled
        // far away, and then the label is left unchanged.
        val viewByPosition = manager.findViewByPosition(firstVisiblePosition)
        if (viewByPosition != null) {
            val top = viewByPosition.top
            val iconRes: Int
            val title: String
            // For example, if reHeight came out as 138 and the row's top is 50, then 50 < 138
            // picks the open-guess icon and title. A top of 200 keeps the pre-guess ones.
            if (top < reHeight) {
                iconRes = R.mipmap.img_blue_radio
                title = getString(R.string.str_guess_open)
            } else {
                iconRes = R.mipmap.icon_guess_slices
                title = getString(R.string.str_guess_pre)
            }
            val ivLabel = findViewById<ImageView>(R.id.iv_label)
            //设置图标
            if (ivLabel.getDrawable().constantState != resources.getDrawable(
                    iconRes,
                    null
                ).constantState
            ) {
                ivLabel.setImageResource(iconRes)
            }
            //设置文字
            val tvTitleLabel = findViewById<TextView>(R.id.tv_title_label)
            // The text is only set when it differs from the current label.
            if (tvTitleLabel.getText() != title) {
                tvTitleLabel.setText(title)
            }
        }
    }


}
