/*
 * Lists recommended reading articles from HomeViewModel's result LiveData, paged by the detail_id
 * of the last loaded article. The first load and the status view's retry pass viewManager as the
 * LoadCallback. Refresh and load-more pass null and rely on the refresh layout's own animation.
 * page_index decides whether an incoming result replaces or extends the adapter data. Tapping an
 * article opens its detail_url and title in WebActivity.
 */
package com.telrerel.yxg.view.activities.read

import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.android.DensityUtil
import com.telrerel.lib_common.util.check.EmptyCheckUtil
import com.telrerel.lib_common.util.check.ListUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.lib_network.callback.LoadCallback
import com.telrerel.yxg.databinding.ActivityRecommendReadBinding
import com.telrerel.yxg.viewmodel.home.HomeViewModel
import com.telrerel.yxg.module.bean.RecommendReadBean
import com.telrerel.yxg.utils.RecyclerviewItemDecoration
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.adapter.read.RecommendReadAdapter
import com.telrerel.yxg.web.WebActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R

class RecommendedReadActivity : BaseActivity<ActivityRecommendReadBinding>() {
    private var mRecommendReadAdapter: RecommendReadAdapter? = null
    /**
     * Serves only as a zero or non-zero flag: 0 means the next result replaces the list, and
     * anything higher means it is appended.
     */
    private var page_index = 0
    private var homeViewModel: HomeViewModel? = null
    private var viewManager: StatusViewManager? = null
    override fun initView(binding: ActivityRecommendReadBinding) {
        // The window pans instead of resizing when the soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mbind.titleBar.setBackIcon(R.mipmap.ic_back)?.setTitle(resources.getString(R.string.str_read))?.setOnBackClickListener() {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecyclerView()
        initData()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecommendReadAdapter = RecommendReadAdapter(this)
        mbind.recyclerView.layoutManager = linearLayoutManager
        mbind.recyclerView.adapter = mRecommendReadAdapter
        // The spacing is given in dp and converted to pixels for the current screen density.
        mbind.recyclerView.addItemDecoration(RecyclerviewItemDecoration(0, DensityUtil.dp2px(12f), 1))
        mbind.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Incremented before any check, so even a load-more that returns early leaves the
                // flag above 0 until the next refresh.
                page_index++
                val data = mRecommendReadAdapter!!.data
                // With no articles there is no cursor to continue from, so the spinner is stopped
                // right away.
                if (data.size == 0) {
                    mbind.refreshLayout.finishLoadmore()
                    return
                }
                // the detail id of the last loaded article is the cursor for the next page
                if (!ListUtils.isEmpty(data[data.size - 1].detail_id)) {
                    // For example, if the last article's detail_id is 305, loadList(305, null,
                    // ...) is sent, and since page_index is above 0 its articles are appended.
                    homeViewModel!!.loadList(data[data.size - 1].detail_id, null, mbind.refreshLayout)
                } else {
                    // Without a usable cursor the load-more animation is ended here, so it does
                    // not keep spinning.
                    mbind.refreshLayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page_index = 0
                // Refresh asks for the first page again, with no LoadCallback, so only the pull
                // animation shows progress.
                homeViewModel!!.loadList(0, null, mbind.refreshLayout)
            }
        })
        mRecommendReadAdapter?.setOnItemClickListener(object : RecommendReadAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: RecommendReadBean.GroupArticle) {
                WebActivity.start(this@RecommendedReadActivity, bean.detail_url, bean.title, null, true, false, null)
            }
        })
    }

    private fun initData() {
        viewManager = StatusViewManager(this, mbind.refreshLayout)
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        // The status view's retry action reloads the first page and reports back through
        // viewManager.
        viewManager!!.setRefreshListener {
            homeViewModel!!.loadList(
                0,
                viewManager as LoadCallback,
                mbind.refreshLayout
            )
        }
        // Both animations are finished before the emptiness checks. Spinners therefore stop even
        // when result, data or group_articles is empty, and in that case the adapter keeps its
        // current list.
        homeViewModel!!.result.observe(this) { result ->
            if (mbind.refreshLayout.isRefreshing) {
                mbind.refreshLayout.finishRefresh()
            }
            if (mbind.refreshLayout.isLoading) {
                mbind.refreshLayout.finishLoadmore()
            }
            if (EmptyCheckUtil.isEmpty(result)) {
                return@observe
            }
            if (EmptyCheckUtil.isEmpty(result.data)) {
                return@observe
            }
            if (EmptyCheckUtil.isEmpty(result.data!!.group_articles)) {
                return@observe
            }
            // page_index 0 replaces the list after the first load or a refresh. Any other value
            // appends a load-more page.
            if (page_index == 0) {
                if (mRecommendReadAdapter != null) {
                    mRecommendReadAdapter!!.data = result.data!!.group_articles
                }
            } else if (mRecommendReadAdapter != null) {
                mRecommendReadAdapter!!.addData(result.data!!.group_articles)
            }
        }
        // The initial request is sent after the observer is registered, so its result is handled
        // by it.
        homeViewModel!!.loadList(0, viewManager as LoadCallback, mbind.refreshLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_read
    }
}
