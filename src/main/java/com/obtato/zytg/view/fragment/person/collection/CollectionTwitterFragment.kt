/*
 * Shows the user's collected items for mCode as a paged list inside a pull-to-refresh layout and
 * lets the user open an item or un-collect it from a long-press popup. CollectionViewModel loads
 * the pages, and one observer either replaces or appends adapter items depending on page_index.
 * Tapping an item asks ArticleDetailCallbackViewModel for details, which come back through
 * onGeneralDetailsResut. An un-collect request goes through CommentViewModel, and its
 * collectResult observer removes the row at mPosition and records the article id on the hosting
 * activity. setUserVisibleHint reads that id to drop the matching row whenever the fragment
 * becomes visible.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.android.DisplayUtils
import com.telrerel.lib_common.util.lang.ObjectUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.TwitterRecyclerBinding
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.CollectionAdapter
import com.telrerel.yxg.view.navigation.JumpNavigator
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

@SensorsDataFragmentTitle(title = "收藏解盘")
class CollectionTwitterFragment(
    private val mCode: String,
    private val mActivity: MyCollectionActivity
) : BaseFragment<TwitterRecyclerBinding>(), GeneralDetailsCallback {

    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the id of the last loaded item;
     * the list observer also reads it to choose between replacing and appending.
     */
    private var page_index = 0
    private var collectionAllAdapter: CollectionAdapter? = null
    private var mFeedsBean: CollectionListBean? = null


    /**
     * Pixel sizes used only to offset the popup, because the popup is WRAP_CONTENT and is not
     * measured before it is shown.
     */
    private val popWindowWidth = DisplayUtils.dp2px(85f)
    private val popWindowHeight = DisplayUtils.dp2px(43f)
    private var itemY = 0
    /**
     * Adapter index of the row whose un-collect request is pending; the collectResult observer
     * removes this index.
     */
    private var mPosition: Int = 0
    /**
     * Rows whose on-screen top is above this threshold get the popup below them instead of above.
     */
    private val marginTop = DisplayUtils.dp2px(130f)
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * Article id of the pending un-collect request, copied to the activity once removal is
     * confirmed.
     */
    private var article_id: String = ""
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_twitter
    }

    /**
     * View models must exist before initRecycler registers observers and before initData issues
     * the first load.
     */
    override fun initView(binding: TwitterRecyclerBinding?) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this)[ArticleDetailCallbackViewModel::class.java]
        // Registers this fragment so loaded article details arrive in onGeneralDetailsResut.
        generalDetailsModel?.detailListener = this
        initRecycler()
        initData()
    }


    /**
     * 初始化feed列表
     */
    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.twitterRecycler.layoutManager = manager
        collectionAllAdapter = CollectionAdapter(context)
        mbind.twitterRecycler.adapter = collectionAllAdapter
        //下拉刷新监听
        mbind.twitterRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.twitterRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // The last loaded item's id becomes the cursor for the next page; with no items
                // there is nothing to page from, so any running load animation is closed.
                val beans = collectionAllAdapter?.items as List<CollectionListBean>
                if (beans.size == 0) {
                    if (mbind.twitterRecyclerRefresh.isLoading) {
                        mbind.twitterRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // Example: if the last item's id is 57, page_index becomes 57 and loadCollections
                // asks for items after it.
                if (!ObjectUtils.isEmpty(beans[beans.size - 1].id)) {
                    page_index = beans[beans.size - 1].id
                    myCollectionModel?.let {
                        it.loadCollections(
                            mCode,
                            page_index,
                            this@CollectionTwitterFragment,
                            mbind.twitterRecyclerRefresh
                        )
                    }
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor to 0 makes the observer replace the list rather than append
                // to it.
                page_index = 0
                myCollectionModel?.let {
                    it.loadCollections(
                        mCode, page_index, this@CollectionTwitterFragment,
                        mbind.twitterRecyclerRefresh
                    )
                }
            }
        })

        myCollectionModel?.let {
            // Every load result arrives here, so this block closes the refresh and load-more
            // animations and decides between the empty state, replacing items and appending items.
            it.listData?.observe(this) { dataBeans ->
                if (mbind.twitterRecyclerRefresh.isRefreshing) {
                    mbind.twitterRecyclerRefresh.finishRefresh()
                }
                mbind.twitterRecyclerRefresh.setEnableLoadmore(true)
                if (dataBeans == null || dataBeans.size == 0) {
                    // An empty first page shows the hint and clears old rows; an empty later page
                    // only closes the load-more animation.
                    if (page_index == 0) {
                        mbind.emptyLayout.visibility = View.VISIBLE
                        val hintTv = mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
                        hintTv.text = "暂无收藏"
                        collectionAllAdapter?.items?.clear()
                        collectionAllAdapter?.notifyDataSetChanged()
                        mbind.twitterRecyclerRefresh.setEnableLoadmore(false)
                    } else {
                        dataList = dataBeans
                        mbind.emptyLayout.visibility = View.GONE
                        mbind.twitterRecyclerRefresh.setEnableLoadmore(true)
                        collectionAllAdapter?.appendItems(dataBeans ?: emptyList())
                        if (mbind.twitterRecyclerRefresh.isLoading) {
                            mbind.twitterRecyclerRefresh.finishLoadmore()
                        }
                    }
                } else {
                    dataList = dataBeans
                    mbind.emptyLayout.visibility = View.GONE
                    mbind.twitterRecyclerRefresh.setEnableLoadmore(true)
                    // Page 0 replaces the list (initial load or pull-to-refresh); any other cursor
                    // appends to it.
                    if (page_index == 0) {
                        collectionAllAdapter?.setItems(dataBeans)
                    } else {
                        collectionAllAdapter?.appendItems(dataBeans)
                    }
                    if (mbind.twitterRecyclerRefresh.isLoading) {
                        mbind.twitterRecyclerRefresh.finishLoadmore()
                    }
                }
            }
        }
        collectionAllAdapter?.let { alladpter ->
            alladpter.listener = object : CollectionAdapter.ItemClickListener {
                // The detail request's result comes back through onGeneralDetailsResut, which
                // navigates.
                override fun onItemClick(dataBean: CollectionListBean?, view: View?) {
                    SensorsTracker.trackClickWithScreen(
                        view,
                        "收藏解盘",
                        dataBean!!.title,
                        "我的收藏"
                    )
                    mFeedsBean = dataBean
                    generalDetailsModel?.let {
                        it.loadArticleDetail(
                            UserConfig.getXueGuanCode(),
                            dataBean.category_key,
                            null,
                            dataBean.article_id
                        )
                    }
                }

                // Marks the row pressed and rebinds it with payload 1 so its highlight shows while
                // the popup is open; the dismiss listener clears it.
                override fun onItemLongClick(dataBean: CollectionListBean?, i: Int, v: View) {
                    mFeedsBean = dataBean
                    collectionAllAdapter?.items?.get(i)?.setPressed(true)
                    collectionAllAdapter?.notifyItemChanged(i, 1)
                    dataBean?.let {
                        showReportMenu(v, i, it)
                    }
                }

                // Opens the referenced article through the same detail callback as a normal item
                // tap.
                override fun onReferClick(referBean: ReferBean?) {
                    referBean?.let {
                        generalDetailsModel?.let {
                            it.loadArticleDetail(
                                UserConfig.getXueGuanCode(),
                                referBean.ref_category_code,
                                null,
                                referBean.ref_id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The first load uses page_index 0. The observer removes a row only when the response reports
     * is_collection == 0.
     */
    fun initData() {
        myCollectionModel?.let {
            it.loadCollections(mCode, page_index, this, mbind.twitterRecyclerRefresh)
        }
        replyCommentModel?.collectResult?.observe(this, { accountResultInfo ->
            if (accountResultInfo!!.data != null && accountResultInfo.data.is_collection == 0) {
                itemRemoved(mPosition)
                // Published so setUserVisibleHint can remove the same article when the fragment is
                // shown again.
                mActivity.article_id = article_id
            }
        })
    }


    //弹窗菜单
    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        // Places the un-collect popup relative to the long-pressed row, using its on-screen top
        // (itemY), its height and the list height.
        val recyclerHight = mbind.twitterRecycler.measuredHeight
        val itemHight = view.measuredHeight // 获取item的高度
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]
        val popupWindow = PopupWindow(context)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val popView =
            LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup?, false)
        popView.findViewById<View>(R.id.tv_chat_copy).setOnClickListener { v ->
            mPosition = position
            article_id = dataBean.article_id
            replyCommentModel?.collect(
                dataBean.type,
                dataBean.category_code,
                "" + dataBean.article_id,
                v,
                this
            )
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        popupWindow.contentView = popView
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true // 设置pop获得焦点
        popupWindow.isOutsideTouchable = true
        // How far the row's bottom reaches past the list height. Example: itemHight 600, itemY 400
        // and recyclerHight 800 give 200.
        val disBotom = itemHight + itemY - recyclerHight
        // showUpTag needs the row's top above the screen, while showCenterTag needs the top above
        // marginTop; both also need the row to overflow downward.
        val showUpTag = if (disBotom > 0 && itemY < 0 && itemY < marginTop) true else false
        val showCenterTag = if (itemY < marginTop && disBotom > 0) true else false
        // A row shorter than the list, or a row with neither flag, is anchored to itself; only a
        // tall, overflowing row gets the popup centered over the list.
        if (itemHight < recyclerHight || !(showUpTag || showCenterTag)) {
            // Near the top the popup drops below the row with the top arrow shown; otherwise it is
            // lifted above the row by itemHight + popWindowHeight.
            if (itemY < marginTop) {
                val imgCopyTop = popView.findViewById<View>(R.id.top_img_copy)
                imgCopyTop.visibility = View.VISIBLE
                val imgCopyBot = popView.findViewById<View>(R.id.bottom_img_copy)
                imgCopyBot.visibility = View.GONE
                // x offset centers the popup on the row. Example: a 300 px row with popWindowWidth
                // 255 px gives 22.
                popupWindow.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
            } else {
                popupWindow.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, -(itemHight + popWindowHeight), Gravity.START)
            }
        } else {
            // Anchored to the list and moved up by half of (list height + popup height). Example:
            // (800 + 129) / 2 gives -464 by integer division.
            popupWindow.showAsDropDown(
                mbind.twitterRecycler,
                view.left + view.measuredWidth / 2 - popWindowWidth / 2,
                -(recyclerHight + popWindowHeight) / 2,
                Gravity.START
            )
        }
        popupWindow.setOnDismissListener {
            collectionAllAdapter?.let { adapter ->
                adapter.items?.get(position)?.setPressed(false)
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }
    }


    /**
     * -1 means no match from updateData, so nothing is removed. After removal the range from index
     * to the end is rebound so later rows get their new positions. Example: with 5 items and index
     * 2, 4 remain and 2 rows are rebound.
     */
    private fun itemRemoved(index: Int) {
        if (index == -1) {
            return
        }
        if (index == 0) {
            collectionAllAdapter?.items?.removeAt(0)
        } else {
            collectionAllAdapter?.items?.removeAt(index)
        }
        collectionAllAdapter?.notifyItemRemoved(index)
        collectionAllAdapter?.notifyItemRangeChanged(
            index,
            collectionAllAdapter?.items?.size!! - index
        )
        // Removing the last row brings back the same empty hint the first-page observer uses.
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            val hintTv = mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
            hintTv.text = "暂无收藏"
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible with an id recorded on the activity, the row for
        // that article is removed.
        if (!StringUtils.isEmpty(mActivity.article_id)) {
            if (isVisibleToUser) {
                updateData(mActivity.article_id)
            }
        }
    }

    /**
     * Scans every item, so the last match wins; indexOf returns the first equal element's
     * position. If nothing matches, position stays -1 and itemRemoved does nothing.
     */
    fun updateData(article_id: String) {
        if (!StringUtils.isEmpty(article_id)) {
            val list = collectionAllAdapter?.items!!
            var position = -1
            for (info in list) {
                if (info.article_id.equals(article_id)) {
                    position = list.indexOf(info)
                }
            }
            itemRemoved(position)
        }
    }

    override fun lazyload() {

    }

    /**
     * Receives details requested by item or reference taps and hands them to JumpNavigator with
     * the hosting activity.
     */
    override fun onGeneralDetailsResut(details: GeneralDetailsBean?) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, details)
    }

}
