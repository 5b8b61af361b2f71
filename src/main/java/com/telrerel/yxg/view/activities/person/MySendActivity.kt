/*
 * Shows a paged list of the user's own sent items, loaded through PersonViewModel with a cursor.
 * The first load and pull-to-refresh request cursor 0, and load-more passes the id of the last
 * item already in the adapter. Every page comes back through the view model's pages LiveData. Its
 * observer stops any running refresh or load-more animation, then replaces or appends the adapter
 * data depending on cursorId. Tapping an image in an item opens a full-screen viewer over all of
 * that item's media URLs.
 */
package com.telrerel.yxg.view.activities.person

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.util.check.ListUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.databinding.ActivityMySendBinding
import com.telrerel.yxg.viewmodel.person.PersonViewModel
import com.telrerel.yxg.module.bean.MediaBean
import com.telrerel.yxg.module.bean.MySendBean
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.activities.image.ImageViewActivity
import com.telrerel.yxg.view.adapter.person.MySendAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R

class MySendActivity : BaseActivity<ActivityMySendBinding>() {

    private var mySendAdapter: MySendAdapter? = null
    private var viewManager: StatusViewManager? = null
    private var mPersonViewModel: PersonViewModel? = null
    /**
     * Value 0 marks the first page. The pages observer reads this field to choose between
     * replacing and appending, so it has to be set before each loadPage call.
     */
    private var cursorId = 0

    override fun initView(binding: ActivityMySendBinding) {
        initTitleBar()
        initData()
    }

    fun initTitleBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.white)
            .titleBar(mbind.titleBar).init()
        mbind.titleBar.setBackIcon(R.mipmap.ic_back).setOnBackClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.setTitle(getString(R.string.my_send))
        // Wraps the refresh layout so checkDataList can swap in an empty-state view.
        viewManager = StatusViewManager(this, mbind.refreshLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_send
    }

    private fun upData() {
        mPersonViewModel?.loadPage(
            0, this, mbind.refreshLayout
        )
    }

    fun initData() {
        // Has to exist before initRecycler runs, because initRecycler subscribes to pages through
        // a safe call; with a null view model no observer would be attached and pages would never
        // reach the adapter.
        mPersonViewModel = ViewModelProvider(this)[PersonViewModel::class.java]
        initRecycler()
        upData()
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        mbind.recyclerView.layoutManager = linearLayoutManager
        mySendAdapter = MySendAdapter(this)
        mbind.recyclerView.adapter = mySendAdapter
        // Load-more fires only from the user's own pull-up gesture, never automatically on
        // reaching the bottom.
        mbind.refreshLayout.setEnableAutoLoadmore(false)
        mbind.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes the observer replace the list instead of appending
                // the refreshed first page.
                cursorId = 0
                mPersonViewModel?.loadPage(
                    0, this@MySendActivity, mbind.refreshLayout
                )
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val mySendBeans = mySendAdapter?.data
                // An empty list has no last id to page from, so the spinner is stopped and no
                // request is made.
                if (mySendBeans?.isEmpty() == true) {
                    if (mbind.refreshLayout.isLoading) {
                        mbind.refreshLayout.finishLoadmore()
                    }
                    return
                }
                // the id of the last loaded item is the cursor for the next page
                if (!ListUtils.isEmpty(mySendBeans!![mySendBeans.size - 1].id)) {
                    // For example, if the last shown item has id 57, cursorId becomes 57,
                    // loadPage(57, ...) is sent, and its result is appended.
                    cursorId = mySendBeans[mySendBeans.size - 1].id
                    mPersonViewModel?.loadPage(
                        cursorId, this@MySendActivity, mbind.refreshLayout
                    )
                }
            }

        })
        mySendAdapter?.setOnImageClickListener(object : MySendAdapter.OnImageClickListener {
            override fun onImageClick(mediaBeans: MutableList<MediaBean>, position: Int) {
                // The URL array keeps the same indices as mediaBeans, so position still points at
                // the tapped image.
                val array = arrayOfNulls<String>(mediaBeans.size)
                for (i in mediaBeans.indices) {
                    array[i] = mediaBeans[i].mediaUrl
                }
                ImageViewActivity.startImageActivity(this@MySendActivity, array, position)
            }

        })
        mPersonViewModel?.pages?.observe(this) {
            if (mbind.refreshLayout.isRefreshing) {
                mbind.refreshLayout.finishRefresh()
            }
            checkDataList(it)
            if (mbind.refreshLayout.isLoading) {
                mbind.refreshLayout.finishLoadmore()
            }
        }
    }

    private fun checkDataList(someDataBeans: MutableList<MySendBean>) {
        // Only an empty first page shows the empty state, and it turns off both refresh and
        // load-more so the view stays put. An empty later page, say with cursorId 57, just appends
        // nothing.
        if (someDataBeans.isEmpty() && cursorId == 0) {
            viewManager!!.showDataEmpty(resources.getString(R.string.str_teacher_empty_hind))
            mbind.refreshLayout.setEnableLoadmore(false)
            mbind.refreshLayout.setEnableRefresh(false)
        }
        if (cursorId == 0) mySendAdapter?.setData(someDataBeans)
        else mySendAdapter?.addData(someDataBeans)
    }
}
