/*
 * Shows the user's browsing history as one list built from two sources: paged results from the
 * server and a local database of recently viewed entries. Pull-to-refresh and load-more ask the
 * profile view model for a page of history. The fragment observes its LiveData and merges each
 * reply with the matching local page in checkDataList. Tapping an entry or one of its references
 * first loads the article detail. The detail result comes back through onGeneralDetailsResut,
 * which navigates to the article.
 */
package com.telrerel.yxg.view.fragment.person

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.text.StringUtils2
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.RecentlyRecyclerBase
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager
import com.telrerel.yxg.db.recently.RecentlyViewedDigest
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.sms.UserProfileViewModel
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.adapter.person.RecentlyViewedAdapter
import com.telrerel.yxg.view.navigation.JumpNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

/**
 * 个人中心/浏览记录界面
 */
@SensorsDataFragmentTitle(title = "浏览记录")
class RecentlyViewedFragment : BaseFragment<RecentlyRecyclerBase>(), GeneralDetailsCallback {
    private var mPersonViewModel: UserProfileViewModel? = null
    private var recentlyViewedAdapter: RecentlyViewedAdapter? = null
    /**
     * Set by every observed result and cleared in onNetConnected, which reloads the current page
     * once when it is true.
     */
    private var isCache = false
    private var viewManager: StatusViewManager? = null
    /**
     * Server paging cursor: 0 for the first page, then the id of the last shown entry, set in
     * onLoadmore.
     */
    private var page_index = 0
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null
    private var mRecentlyViewedDigest: RecentlyViewedDigest? = null
    override fun lazyload() {}
    /**
     * The status manager must exist before initData, because the first observed result can reach
     * viewManager!! in checkDataList.
     */
    override fun initView(binding: RecentlyRecyclerBase) {
        initTitleBar()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recently_viewed
    }

    fun initTitleBar() {
        viewManager = StatusViewManager(context, mbind.refreshLayout)
    }

    /**
     * Loads the page given by page_index. It is called once at start-up, after the observer has
     * been registered in initRecycler.
     */
    private fun upData() {
        if (mPersonViewModel != null) {
            mPersonViewModel!!.loadArticleHistories(page_index, this, mbind.refreshLayout)
        }
    }

    /**
     * detailListener is set before the click handlers exist, so any detail loaded from a tap is
     * routed back to this fragment.
     */
    fun initData() {
        mPersonViewModel = ViewModelProvider(this).get(
            UserProfileViewModel::class.java
        )
        generalDetailsModel = ViewModelProvider(this).get(
            ArticleDetailCallbackViewModel::class.java
        )
        generalDetailsModel?.detailListener=this
        initRecycler()
        upData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.recentlyRecycler.layoutManager = manager
        recentlyViewedAdapter = RecentlyViewedAdapter(context)
        mbind.recentlyRecycler.adapter = recentlyViewedAdapter
        mbind.refreshLayout.setEnableAutoLoadmore(false)
        mbind.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(layout: RefreshLayout) {
                // Refresh resets both the server cursor and the local page counter, so
                // checkDataList treats the result as page 0 and replaces the list.
                page_index = 0
                mLocalPageIndex = 0
                if (mPersonViewModel != null) {
                    mPersonViewModel!!.loadArticleHistories(
                        page_index,
                        this@RecentlyViewedFragment,
                        mbind.refreshLayout
                    )
                }
            }

            override fun onLoadmore(layout: RefreshLayout) {
                // With nothing shown there is no last entry to page from, so the load-more spinner
                // is stopped and no request is sent.
                val digests = recentlyViewedAdapter?.digests as List<RecentlyViewedDigest>
                if (digests.isEmpty()) {
                    if (mbind.refreshLayout.isLoading) {
                        mbind.refreshLayout.finishLoadmore()
                    }
                    return
                }
                // The last shown entry's id becomes the cursor for the next server page. The local
                // page counter moves forward in step, so the same call also reads the next 10
                // database rows.
                if (!StringUtils2.isEmpty(digests[digests.size - 1].id)) {
                    page_index = digests[digests.size - 1].id
                    mLocalPageIndex += 1
                    if (mPersonViewModel != null) {
                        mPersonViewModel!!.loadArticleHistories(
                            page_index,
                            this@RecentlyViewedFragment,
                            mbind.refreshLayout
                        )
                    }
                } else if (mbind.refreshLayout.isLoading) {
                    mbind.refreshLayout.finishLoadmore()
                }
            }
        })
        if (recentlyViewedAdapter != null) {
            recentlyViewedAdapter!!.listener = object : RecentlyViewedAdapter.OnDigestActionListener {
                override fun onItemClick(digest: RecentlyViewedDigest?, view: View?) {
                    SensorsTracker.trackClickWithScreen(view,
                        "浏览记录", digest!!.title, "浏览记录")
                    mRecentlyViewedDigest=digest
                    //跳转到详情
                    //短视频是category_code  其他的都是category_key
                    var categoryCode= "";
                    // Short videos are looked up by category_code and every other media type by
                    // category_key. The result is passed to loadArticleDetail with the article id.
                    categoryCode = if (digest.media_type.equals("short_video")) {
                        digest.category_code;
                    } else {
                        digest.category_key;
                    }
                    if (generalDetailsModel!= null)
                    generalDetailsModel!!.loadArticleDetail(UserConfig.getXueGuanCode(),categoryCode,null,digest.article_id);
                }

                // References carry their own category code and id, so they load a detail the same
                // way without going through the tapped entry.
                override fun onReferClick(bean: ReferBean?) {
                    if (bean != null) {
                        if (generalDetailsModel!= null)
                            generalDetailsModel!!.loadArticleDetail(UserConfig.getXueGuanCode(),bean.ref_category_code,null,bean.ref_id);
                    }
                }

                override fun onItemLongClick(v: View) {}
            }
        }
        if (mPersonViewModel != null) {
            // The LiveData is created here if the view model has none, so the observer below
            // always has something to attach to.
            if (mPersonViewModel!!.recentlyViewed == null) {
                mPersonViewModel!!.recentlyViewed = MutableLiveData()
            }
            mPersonViewModel!!.recentlyViewed?.observe(this) {
                // A reply with this code marks the data as cached. That lets the first network
                // reconnect fetch it again.
                isCache = it.code == 1999999;
                if (mbind.refreshLayout.isRefreshing) {
                mbind.refreshLayout.finishRefresh()
            }
                // Merging runs after refresh finishes but before load-more finishes, so the list
                // is updated before the spinner clears.
                checkDataList(it.getData())
                //加载更多成功
                if (mbind.refreshLayout.isLoading) {
                    mbind.refreshLayout.finishLoadmore()
                }
            }
        }
    }

    /**
     * Page number into the local database, counted in pages of 10. Refresh resets it to 0 and each
     * load-more adds 1.
     */
    private var mLocalPageIndex = 0
    private var mLocalData: MutableList<RecentlyViewedDigest> = ArrayList<RecentlyViewedDigest>()
    private var mLocalAllData: MutableList<RecentlyViewedDigest> = java.util.ArrayList()
    private fun checkDataList(recentlyViewedDigests: MutableList<RecentlyViewedDigest>) {
        // Reads local page mLocalPageIndex of size 10 and the whole local table, both fresh on
        // every result.
        mLocalData = RecentlyViewedDbManager.getAllRecentlyPageList(mLocalPageIndex, 10)
        mLocalAllData = RecentlyViewedDbManager.getAllRecentlyViewed()
        //当前页数为0且未调取服务器数据且本地无缓存数据，展示空布局
        if (recentlyViewedDigests.isEmpty() && mLocalData.isEmpty()
            && page_index == 0 && mLocalAllData.size == 0) {
            // Empty state appears only when the server reply, the local page and the whole local
            // table are all empty on the first server page. Both gestures are then disabled.
            viewManager!!.showDataEmpty("最近一个月内暂无浏览记录")
            mbind.refreshLayout.setEnableLoadmore(false)
            mbind.refreshLayout.setEnableRefresh(false)
        }
        //此时从数据库里取数据+网络数据
        if (recentlyViewedDigests.isNotEmpty()) {
            //如果是第一次下拉刷新说明要将本地的数据库进行更新
            if (mLocalPageIndex == 0) {
                //根据服务器返回的数据 将本地保存的数据库 去掉 已经被服务器返回的数据覆盖了 （先根据后台获取的数据将原先的数据库 去重）
                RecentlyViewedDbManager.deleteList(
                    recentlyViewedDigests.get(
                        0
                    ).last_show_at
                )
                //网络数据去掉之后还有未覆盖的数据
                mLocalData = RecentlyViewedDbManager.getAllRecentlyPageList(mLocalPageIndex, 10)
            }
            //第一次进来在没有联网之前的数据库为空
            if (mLocalData.size == 0) {
                // When the reply is not empty but the local page is, the server list is shown as
                // is. For example, 0 local rows and 8 server rows give 8 entries.
                mLocalData = recentlyViewedDigests
            } else if (mLocalData.size < 10) {
                //一页未展示满的情况
                for (digest in recentlyViewedDigests) {
                    //数据库中不含有相同的文章则添加
                    if (RecentlyViewedDbManager.getIndexByArticleId(digest.article_id) == null) {
                        // With a partly filled local page, a server entry is appended only if its
                        // article_id is absent from the database. For example, 4 local rows and 10
                        // server rows, 3 of them stored already, give 4 + 7 = 11. A full local
                        // page of 10 takes no server rows.
                        mLocalData.add(digest)
                    }
                }
            }
        }
        // Page 0 replaces the adapter's list, and later pages append to it. A refresh therefore
        // drops everything loaded by load-more.
        if (mLocalPageIndex == 0) {
            if (recentlyViewedAdapter != null) {
            recentlyViewedAdapter!!.digests = mLocalData
            recentlyViewedAdapter!!.notifyDataSetChanged()
            }
        } else {
            if (recentlyViewedAdapter != null) {
            recentlyViewedAdapter!!.digests.addAll(mLocalData)
            recentlyViewedAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called when a detail requested by a tap arrives. It opens the matching detail screen from
     * the returned bean.
     */
    override fun onGeneralDetailsResut(generalDetailsBean: GeneralDetailsBean) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity,
            generalDetailsBean);
    }

    /**
     * Reloads at most once per cached result, because isCache is cleared before the request. The
     * reload uses the current cursor, not page 0.
     */
    override fun onNetConnected() {
        super.onNetConnected()
        if (isCache && mPersonViewModel != null) {
            isCache = false;
            mPersonViewModel!!.loadArticleHistories(
                page_index,
                this@RecentlyViewedFragment,
                mbind.refreshLayout
            )
        }
    }
}
