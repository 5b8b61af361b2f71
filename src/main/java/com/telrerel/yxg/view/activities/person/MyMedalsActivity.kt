/*
 * Shows the user's medal page: a top grid of the user's own medals and, below it, one grid per
 * system medal group, both filled from LiveData on PersonViewModel. initView sets up the app bar
 * and then calls initData, which starts both loads, attaches an observer to each, and starts a
 * background wait on a two-count latch that each observer counts down. Once both observers have
 * reported, the no-data view is shown only if both lists are empty. Tapping a medal opens
 * MedalDetailDialog, whose wear action goes through OnOffMedalInfoPresenter; getOnOffMedalInfo
 * then updates the open dialog and reloads the person data.
 */
package com.telrerel.yxg.view.activities.person

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.util.check.EmptyCheckUtil
import com.telrerel.lib_common.util.screen.StatusBarUtils
import com.telrerel.lib_common.util.thread.ThreadPoolUtil
import com.telrerel.lib_common.view.activity.BaseActivity
import com.yxg.zms.prod.R.id.back
import com.yxg.zms.prod.R.id.cl_flow_rank
import com.yxg.zms.prod.R.id.clc_root
import com.yxg.zms.prod.R.id.go_to_point
import com.yxg.zms.prod.R.id.ll_bottom_medals
import com.yxg.zms.prod.R.id.ll_no_data
import com.yxg.zms.prod.R.id.ll_systems_container
import com.yxg.zms.prod.R.id.ll_top_medals
import com.yxg.zms.prod.R.id.recycler_view
import com.yxg.zms.prod.R.id.rl_appbar
import com.yxg.zms.prod.R.id.rl_my_medals
import com.yxg.zms.prod.R.id.rv_top_medals
import com.yxg.zms.prod.R.id.tv_all_medals
import com.yxg.zms.prod.R.id.tv_expand
import com.yxg.zms.prod.R.id.tv_flow_rank
import com.yxg.zms.prod.R.id.tv_gp_content
import com.yxg.zms.prod.R.id.tv_my_medals
import com.yxg.zms.prod.R.id.tv_region
import com.yxg.zms.prod.R.id.tv_system_grp_name
import com.telrerel.yxg.databinding.MyMedalsBinding
import com.telrerel.yxg.data.MedalActionListener
import com.telrerel.yxg.data.MedalInfoView
import com.telrerel.yxg.account.UserManager
import com.telrerel.yxg.module.bean.MedalBean
import com.telrerel.yxg.module.bean.MedalListRespBean
import com.telrerel.yxg.module.bean.PersonMedalsBean
import com.telrerel.yxg.module.bean.SystemMedalsBean
import com.telrerel.yxg.view.adapter.person.MedalsAdapter
import com.telrerel.yxg.view.adapter.person.SystemMedalsAdapter
import com.telrerel.yxg.view.dialog.MedalDetailDialog
import com.telrerel.yxg.view.widget.market.GridItemSpacingDecoration as SpaceItemDecoration
import com.telrerel.yxg.viewmodel.person.OnOffMedalInfoPresenter
import com.telrerel.yxg.viewmodel.person.PersonViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R
import java.util.concurrent.CountDownLatch

/**
 * Acts as its own scroll listener for the page body, to restyle the app bar, and as the
 * MedalInfoView that OnOffMedalInfoPresenter reports back to.
 */
class MyMedalsActivity : BaseActivity<MyMedalsBinding>(), NestedScrollView.OnScrollChangeListener , MedalInfoView{

    override fun getLayoutId(): Int {
        return R.layout.activity_medals
    }

    /**
     * Replaced for every group built in setBottomView, so after a build it refers only to the last
     * group's adapter.
     */
    private var mSystemMedalsAdapter: SystemMedalsAdapter? = null
    /**
     * Created in initTopRecycler; changeExpandUi and toggleExpand dereference it with !!, so they
     * must not run before that call.
     */
    private var mMyMedalsAdapter: MedalsAdapter? = null
    private var mPersonViewModel: PersonViewModel? = null

    /**
     * Created with a count of 2, one for each LiveData observer, so checkBothLiveDataEmpty can
     * wait until both have delivered a value.
     */
    private var medalsLatch: CountDownLatch? = null

    /**
     * Built with this activity as the MedalInfoView, which is how its results reach
     * getOnOffMedalInfo.
     */
    private var onOffMedalInfoPresenter: OnOffMedalInfoPresenter? = null

    override fun initView(b: MyMedalsBinding?) {
        initTitleBar()
        initData()
    }


    fun initTitleBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initAppBar()
    }

    private fun initAppBar() {
        // The app bar is drawn under the status bar, so it grows by the status bar height and is
        // padded by the same amount. For example, a 60 px bar with a 24 px status bar becomes 84
        // px, and its content starts 24 px down.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        if (statusBarHeight > 0) {
            val layoutParams = findViewById<RelativeLayout>(rl_appbar).getLayoutParams()
            // The cast requires the app bar's parent to be a LinearLayout; any other parent makes
            // it throw ClassCastException.
            val layoutParams1 = layoutParams as LinearLayout.LayoutParams
            layoutParams1.height += statusBarHeight
            findViewById<RelativeLayout>(rl_appbar).setPadding(0, statusBarHeight, 0, 0)
            findViewById<RelativeLayout>(rl_appbar).setLayoutParams(layoutParams1)
        }
        findViewById<NestedScrollView>(go_to_point).setOnScrollChangeListener(this)
        findViewById<FrameLayout>(back).setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun initData() {
        // Must exist before the observers and checkBothLiveDataEmpty below use it.
        medalsLatch = CountDownLatch(2)
        onOffMedalInfoPresenter = OnOffMedalInfoPresenter(this)

        mPersonViewModel = ViewModelProvider(this).get(PersonViewModel::class.java)
        // The loads are started before the observers are attached; the observers still receive
        // whatever value each LiveData holds when they attach.
        mPersonViewModel?.loadData(this)
        mPersonViewModel?.loadSystemMedals(this)
        mPersonViewModel?.getPersonMedals()?.observe(this, Observer {
            // Counts down before the empty check, so an empty result still counts as a report.
            // Extra emissions after the count reaches zero leave it at zero.
            medalsLatch?.countDown()
            if (EmptyCheckUtil.isEmpty(it) || EmptyCheckUtil.isEmpty(it.medalListRespVOS)) {
                findViewById<LinearLayout>(ll_top_medals).setVisibility(View.GONE)
            } else {
                setTopUI(it)
                // The grid and its adapter are built before setData and changeExpandUi, because
                // both go through mMyMedalsAdapter.
                initTopRecycler(it.medalListRespVOS.size)
                mMyMedalsAdapter?.setData(it.medalListRespVOS)

                // With more than six medals, the expand button is shown by setTopUI, and its label
                // and arrow are set to match the adapter's current expanded flag.
                if (it.medalListRespVOS.size > 6) {
                    changeExpandUi()
                }
                //更新缓存
                updateUserMedals(it.totalCount)
            }

        })
        mPersonViewModel?.getSystemMedals()?.observe(this, Observer {
            medalsLatch?.countDown()
            if (EmptyCheckUtil.isEmpty(it) || EmptyCheckUtil.isEmpty(it.size)) {
                findViewById<LinearLayout>(ll_bottom_medals).setVisibility(View.GONE)
            } else {
                setBottomView(it)
            }
        })
        // Runs last, so the latch it waits on already has both observers attached to count it
        // down.
        checkBothLiveDataEmpty()
    }

    /**
     * Writes the total medal count into the cached MedalBean held by UserManager, creating a new
     * bean when nothing is cached.
     */
    private fun updateUserMedals(i: Int) {
        var medalBean = UserManager.getInstance().medalBean
        if (EmptyCheckUtil.isEmpty(medalBean)) {
            medalBean = MedalBean()
        }
        medalBean.medalCount = i
        UserManager.getInstance().saveMedalBean(medalBean)
    }


    /**
     * Blocks a pool thread, not the main thread, until both observers have counted down, then goes
     * back to the UI thread to decide whether to show the empty view.
     */
    private fun checkBothLiveDataEmpty() {
        ThreadPoolUtil.getExecutor().execute {
            try {
                medalsLatch?.await()
                // 在所有 LiveData 都有值后，在主线程中进行操作
                runOnUiThread {
                    // 检查两个 LiveData 是否都为空
                    if (!isDestroyed && medalsLatch?.getCount() == 0L) {
                        val topPersonMedalsEmpty = EmptyCheckUtil.isEmpty(mPersonViewModel?.getPersonMedals()?.value)
                        // If the person bean itself is empty, its list is treated as empty without
                        // being read.
                        val currentSyPersonMedalsEmpty = if (!topPersonMedalsEmpty) EmptyCheckUtil.isEmpty(
                            mPersonViewModel?.getPersonMedals()?.value
                                ?.medalListRespVOS
                        ) else true

                        val syPersonMedalsEmpty = EmptyCheckUtil.isEmpty(mPersonViewModel?.getSystemMedals()?.value)
                        val systemCount = if (!syPersonMedalsEmpty) EmptyCheckUtil.isEmpty(
                            mPersonViewModel?.getSystemMedals()?.getValue()?.size
                        ) else true

                        // The empty view appears only when both the person medal list and the
                        // system group list are empty; one non-empty section is enough to skip it.
                        if (currentSyPersonMedalsEmpty && systemCount) {
                            showDataEmtyView()
                        }
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Counts the latch down to zero so a thread still waiting in checkBothLiveDataEmpty is
        // released rather than blocked forever.
        medalsLatch?.let { latch ->
            while (latch.count > 0) {
                latch.countDown()
            }
        }
        super.onDestroy()
    }

    fun showDataEmtyView() {
        // Shows the title in the app bar along with the no-data layout, because the empty page has
        // nothing to scroll past the 150 px threshold.
        findViewById<TextView>(tv_gp_content).setVisibility(View.VISIBLE)
        findViewById<TextView>(tv_gp_content).setText("我的勋章")
        findViewById<LinearLayout>(ll_no_data).setVisibility(View.VISIBLE)
    }

    /**
     * A medal counts as earned when the chosen progress reaches its threshold: continueProgress
     * when ifContinue is 0, otherwise progress. For example, ifContinue 0, continueProgress 3,
     * progress 7 and threshold 5 gives 3 >= 5, which is false, so the medal is not earned. A null
     * medal is never earned.
     */
    fun isSystemMedalGet(medal: MedalListRespBean?): Boolean {
        if (medal == null) return false
        val progress = medal.progress
        val isGet = (if (medal.ifContinue == 0) medal.continueProgress else progress) >= medal.threshold
        return isGet
    }

    /**
     * Builds one section with its own medal grid for every system medal group.
     */
    fun setBottomView(list: MutableList<SystemMedalsBean>) {
        //每次都清空
        findViewById<LinearLayout>(ll_systems_container).removeAllViews()
        // Showing the system section also hides the no-data layout, in case it was shown earlier.
        findViewById<LinearLayout>(ll_bottom_medals).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ll_no_data).setVisibility(View.GONE)

        for (bean in list) {
            // Groups with no medals get no section at all, not even a title.
            if (EmptyCheckUtil.isEmpty(bean.medalUserRespVOS)) {
                continue
            }

            val rootView: View =
                LayoutInflater.from(this).inflate(R.layout.medals_systems, findViewById<ConstraintLayout>(clc_root), false)
            rootView.findViewById<TextView>(tv_system_grp_name).text = bean.getGroupName()

            val medalListRespBeans = bean.medalUserRespVOS

            // System groups always use three columns, regardless of how many medals a group has.
            val llm = GridLayoutManager(this, 3)
            rootView.findViewById<RecyclerView>(recycler_view).layoutManager = llm
            mSystemMedalsAdapter = SystemMedalsAdapter(this)
            rootView.findViewById<RecyclerView>(recycler_view)
                    .addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))

            rootView.findViewById<RecyclerView>(recycler_view).adapter = mSystemMedalsAdapter
            mSystemMedalsAdapter?.setData(medalListRespBeans)



            mSystemMedalsAdapter?.setOnItemClickListener(object : SystemMedalsAdapter.OnSystemMedalItemClickListener {
                override fun onItemClick(medal: MedalListRespBean?, position: Int) {
                    // Earned status is worked out on each tap from the medal's progress, so it
                    // reflects the data at the time of the tap.
                    val systemMedalGet = isSystemMedalGet(medal)
                    val medalDetailDia = MedalDetailDialog.newInstance(this@MyMedalsActivity)

                    // Earned medals open unlocked and may be worn; unearned ones show the lock.
                    // The wear option is offered either way; the dialog shows it for earned medals.
                    medalDetailDia?.setGet(systemMedalGet)
                    medalDetailDia?.setShowWear(true)
                    medalDetailDia?.setShowClose(true)
                    medalDetailDia?.setShowLock(!systemMedalGet)
                    medalDetailDia?.setWorn(systemMedalGet)
                    medalDetailDia?.showMedal(medal, object : MedalActionListener {
                        override fun onItemClick(bean: MedalListRespBean?, position: Int) {
                            if (bean != null) {
                                // The same dialog is passed along so getOnOffMedalInfo can update
                                // it when the wear change comes back.
                                onOffMedalInfoPresenter?.onOffMedal(
                                    position, bean.medalId,
                                    this@MyMedalsActivity, bean, medalDetailDia
                                )
                            }
                        }
                    })
                }
            })

            findViewById<LinearLayout>(ll_systems_container).addView(rootView)

        }
    }

    fun initTopRecycler(spanCount: Int) {
        // The span count is capped at 3: one medal gives 1 column, two give 2, and eight give 3
        // columns over three rows. The observer only calls this with a non-empty list, so the
        // count is never 0.
        var spanCount = spanCount
        if (spanCount >= 3) {
            spanCount = 3
        }
        val llm = GridLayoutManager(this, spanCount)
        findViewById<RecyclerView>(rv_top_medals).layoutManager = llm
        // A new adapter is created on each call, so the caller must call setData afterwards.
        mMyMedalsAdapter = MedalsAdapter(this)
        findViewById<RecyclerView>(rv_top_medals)
                .addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))

        findViewById<RecyclerView>(rv_top_medals).adapter = mMyMedalsAdapter
        mMyMedalsAdapter?.setOnItemClickListener(object : MedalsAdapter.OnMedalItemClickListener {
            override fun onItemClick(medal: MedalListRespBean?, position: Int) {
                val medalDetailDia = MedalDetailDialog.newInstance(this@MyMedalsActivity)
                // Everything in the top list counts as earned, so no lock or earned check is
                // applied, and wearing is offered and allowed.
                medalDetailDia?.setGet(true)
                medalDetailDia?.setShowWear(true)
                medalDetailDia?.setWorn(true)
                medalDetailDia?.setShowClose(true)
                medalDetailDia?.showMedal(medal, object : MedalActionListener {
                    override fun onItemClick(bean: MedalListRespBean?, position: Int) {
                        if (bean != null) {
                            onOffMedalInfoPresenter?.onOffMedal(
                                position, bean.medalId,
                                this@MyMedalsActivity, bean, medalDetailDia
                            )
                        }
                    }
                })
            }
        })

        // Replaces any earlier listener on the same view, so repeated calls still leave one
        // toggle.
        findViewById<TextView>(tv_expand).setOnClickListener {
            toggleExpand()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun toggleExpand() {
        with(mMyMedalsAdapter) {
            // Flips the adapter's expanded flag; changeExpandUi then reads the new value to pick
            // the label and arrow.
            this?.setExpanded(!this?.isExpanded!!)
        }
        changeExpandUi()
    }

    private fun changeExpandUi() {
        // Expanded shows the close label with an up arrow; collapsed shows the expand label with a
        // down arrow.
        if (mMyMedalsAdapter?.isExpanded!!) {
            findViewById<TextView>(tv_expand).setText(getString(R.string.str_medal_close))
            findViewById<TextView>(tv_expand).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getResources().getDrawable(R.mipmap.icon_arrow_grey_up),
                null
            )
        } else {
            findViewById<TextView>(tv_expand).setText(getString(R.string.str_medal_expend))
            findViewById<TextView>(tv_expand).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getResources().getDrawable(R.mipmap.icon_arrow_grey_down),
                null
            )
        }
    }

    fun setTopUI(bean: PersonMedalsBean) {
        findViewById<LinearLayout>(ll_top_medals).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(rl_my_medals).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ll_no_data).setVisibility(View.GONE)

        findViewById<TextView>(tv_my_medals).text = getString(R.string.str_medal_title)
        // The expand button exists only for more than six medals; at exactly six it stays hidden.
        if (bean.medalListRespVOS.size > 6) {
            findViewById<TextView>(tv_expand).setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(tv_expand).setVisibility(View.GONE)
        }

        // Shows totalCount from the bean, which is the same value cached by updateUserMedals, not
        // the length of the list.
        findViewById<TextView>(tv_all_medals).text = "${bean.totalCount}"
        // A rank of zero or less hides the whole rank row, region included.
        if (bean.showRank <= 0) {
            findViewById<ConstraintLayout>(cl_flow_rank).setVisibility(View.GONE)
        } else {
            findViewById<ConstraintLayout>(cl_flow_rank).setVisibility(View.VISIBLE)
            findViewById<TextView>(tv_flow_rank).text = "${bean.showRank}"
            findViewById<TextView>(tv_region).text = bean.region
        }
    }

    /**
     * 佩戴状态刷新完成
     */
    override fun getOnOffMedalInfo(
        medalBean: MedalListRespBean?,
        userMedalBean: MedalBean?,
        medalDetailDialog: MedalDetailDialog?
    ) {
        // The dialog is updated only while it is still showing; if it was closed in the meantime,
        // only the reload below runs.
        if (medalDetailDialog != null && medalBean != null && userMedalBean != null && medalDetailDialog!!.isShowing) {
            // Copies the new wearing flag onto the medal object before handing it back to the
            // dialog, so the dialog redraws with the current state.
            medalBean?.ifWearing = userMedalBean!!.ifWearing
            medalDetailDialog!!.setMedal(medalBean)
        }

        // Reloads the person medals after every wear change, even when the dialog was not updated;
        // any new value goes through the observer in initData again.
        mPersonViewModel?.loadData(this)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        Log.d("NestedScrollView", "scrollDistance:" + scrollY)
        // The 150 px threshold flips the app bar between its states: at scrollY 200 it turns white
        // and shows the title, and at 100 it is transparent with the title hidden.
        if (scrollY > 150) {
            findViewById<RelativeLayout>(rl_appbar)
                .setBackgroundColor(Color.WHITE)
            findViewById<TextView>(tv_gp_content).setVisibility(View.VISIBLE)
            findViewById<TextView>(tv_gp_content).setText("我的勋章")
        } else {
            findViewById<RelativeLayout>(rl_appbar)
                .setBackgroundColor(Color.TRANSPARENT)
            findViewById<TextView>(tv_gp_content).setVisibility(View.GONE)
        }
    }
}
