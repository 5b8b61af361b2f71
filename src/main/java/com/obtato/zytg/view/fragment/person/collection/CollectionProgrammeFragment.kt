/*
 * Shows the collected programmes for one code in a refreshable, paged list, opens an item's detail
 * on tap, and offers removal from the collection through a popup on long press.
 * CollectionViewModel delivers pages to listData, and the observer set up in initRecycler either
 * replaces the CollectionAdapter's items (page_index 0) or appends to them. Load-more passes the
 * last item's id as the next page_index. Taps go through ArticleDetailCallbackViewModel, whose
 * result returns to onGeneralDetailsResut because this fragment registers as its detailListener. A
 * cancelled collection removes the row at mPosition and records the article id on
 * MyCollectionActivity, which setUserVisibleHint later uses to drop the same article through
 * updateData.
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
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.util.text.StringUtils2
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.ProgrammeRecyclerBaseBinding
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
import com.telrerel.yxg.module.bean.CollectionEntity
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.CollectionAdapter
import com.telrerel.yxg.view.navigation.JumpNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

/**
 * description :节目收藏
 */
@SensorsDataFragmentTitle(title = "收藏节目")
class CollectionProgrammeFragment(private val mCode: String,
                                  private val mActivity: MyCollectionActivity
) : BaseFragment<ProgrammeRecyclerBaseBinding>(), GeneralDetailsCallback {

    private var dataList: List<CollectionListBean> = ArrayList()
    private var collectionAllAdapter: CollectionAdapter? = null
    private var mFeedsBean: CollectionListBean? = null
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null
    /**
     * Zero means the first page, and the listData observer then replaces the list instead of
     * appending; otherwise it holds the id of the last loaded item, used as the paging cursor.
     */
    private var page_index = 0
    /**
     * Filled from getLocationOnScreen, so it is measured against the screen rather than the list,
     * and it can be negative when the item's top is scrolled off above.
     */
    private var itemY = 0 //点击item的坐标
    private val popWindowWidth = DisplayUtils.dp2px(85f) //popwindow宽度
    private val popWindowHeight = DisplayUtils.dp2px(43f) //popwindow高度
    /**
     * Threshold on itemY: an item whose top is at least this far down the screen gets its menu
     * shown above it.
     */
    private val marginTop = DisplayUtils.dp2px(130f)
    /**
     * Row and article picked in the popup, kept until the collect result arrives so the observer
     * knows which row to remove.
     */
    private var mPosition = 0
    private var article_id = ""

    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null

    override fun initView(dataBind: ProgrammeRecyclerBaseBinding) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)

        generalDetailsModel = ViewModelProvider(this)[ArticleDetailCallbackViewModel::class.java]
        // Routes loadArticleDetail results to onGeneralDetailsResut; this must be set before any
        // item tap.
        generalDetailsModel?.detailListener = this
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        mbind.recycler.layoutManager = linearLayoutManager
        collectionAllAdapter = CollectionAdapter(context)
        mbind.recycler.adapter = collectionAllAdapter
        //上拉
        mbind.refreshLayout.setEnableAutoLoadmore(false)
        mbind.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-down refresh restarts from the first page, so the observer replaces the
                // adapter items.
                page_index = 0
                myCollectionModel?.loadCollections(mCode,page_index, this@CollectionProgrammeFragment, mbind.refreshLayout)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val mList = collectionAllAdapter!!.items
                // With no items there is no last id to page from, so only the loading indicator is
                // closed.
                if (mList.size == 0) {
                    if (mbind.refreshLayout.isLoading) {
                        mbind.refreshLayout.finishLoadmore()
                    }
                    return
                }
                if (!StringUtils2.isEmpty(mList[mList.size - 1].id)) {
                    // Cursor paging: if the last shown item has id 587, the request asks for items
                    // after 587, and since page_index is no longer 0 the observer appends the
                    // result.
                    page_index = mList[mList.size - 1].id
                    myCollectionModel?.loadCollections(mCode,page_index, this@CollectionProgrammeFragment, mbind.refreshLayout)
                }

            }
        })

        myCollectionModel?.listData?.observe(this) { mData: List<CollectionListBean>? ->
            if (mbind.refreshLayout.isRefreshing) {
                mbind.refreshLayout.finishRefresh()
            }
            // Re-enabled on every delivery; the empty-first-page branch below turns it off again.
            mbind.refreshLayout.setEnableLoadmore(true)
            // An empty first page shows the empty view and turns off load-more. On later pages an
            // empty list falls through to the append path.
            if (mData == null || mData.size == 0) {
                // First page with no data: the list is cleared and the empty view is shown.
                if (page_index == 0) {
                    collectionAllAdapter?.items?.clear()
                    collectionAllAdapter?.notifyDataSetChanged()
                    mbind.emptyView.visibility = View.VISIBLE
                    mbind.emptyView.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
                    mbind.refreshLayout.setEnableLoadmore(false)
                    return@observe
                }
                // A null later page only closes the load-more indicator and leaves the current
                // rows as they are.
                if (mData == null) {
                    if (mbind.refreshLayout.isLoading) {
                        mbind.refreshLayout.finishLoadmore()
                    }
                    return@observe
                }
            }

            dataList = mData!!
            mbind.emptyView.visibility = View.GONE
            mbind.refreshLayout.setEnableLoadmore(true)
            // The same page_index that was sent with the request decides between replacing and
            // appending.
            if (page_index == 0) {
                collectionAllAdapter?.setItems(mData)
            } else {
                collectionAllAdapter?.appendItems(mData)
            }
            // Closes the load-more indicator after appending; refresh was already closed at the
            // top.
            if (mbind.refreshLayout.isLoading) {
                mbind.refreshLayout.finishLoadmore()
            }
        }

        collectionAllAdapter?.listener = object : CollectionAdapter.ItemClickListener {
            override fun onItemClick(feedsBean: CollectionListBean?, view: View?) {
                SensorsTracker.trackClickWithScreen(view, "收藏节目", feedsBean!!.title, "我的收藏")
                mFeedsBean = feedsBean
                // The detail arrives asynchronously in onGeneralDetailsResut, which navigates from
                // there.
                generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), feedsBean.category_key, null, feedsBean.article_id)
            }

            override fun onItemLongClick(feedsBean: CollectionListBean?,
                                         position: Int,
                                         view: View
            ) {
                mFeedsBean = feedsBean
                // Highlights the long-pressed row; payload 1 asks for a partial rebind. The
                // popup's dismiss listener clears the highlight again.
                collectionAllAdapter?.items?.get(position)?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(position, 1)
                if (feedsBean != null) {
                    showReportMenu(view, position, feedsBean)
                }
            }

            override fun onReferClick(referBean: ReferBean?) {
                if (referBean != null) {
                    // A referenced article opens through the same detail path as a normal tap,
                    // using the reference's category and id.
                    generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), referBean.ref_category_code, null, referBean.ref_id)
                }
            }
        }
    }

    override fun onGeneralDetailsResut(generalDetailsBean: GeneralDetailsBean?) {
        // Navigation target is chosen by JumpNavigator from the loaded detail bean.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, generalDetailsBean)
    }

    fun initData() {
        // Loads the first page with page_index as currently set (0 on first creation).
        myCollectionModel?.loadCollections(mCode, page_index, this, mbind.refreshLayout)
        replyCommentModel?.collectResult?.observe(this) { data: CollectionEntity ->
            if (data.data != null && data.data.is_collection == 0) {//取消收藏
                itemRemoved(mPosition)
                mActivity.article_id = article_id
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        // Measured sizes are read from the laid-out list and row to choose where the menu fits.
        val recyclerViewHeight = mbind.recycler.measuredHeight
        val itemHeight = view.measuredHeight
        val location = IntArray(2)
        //item点击的坐标赋值
        view.getLocationOnScreen(location)
        itemY = location[1]
        val window = PopupWindow(context) //初始化window
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The long-pressed view must be a ViewGroup, or this cast throws.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        //取消收藏
        contentView.findViewById<View>(R.id.tv_chat_copy).setOnClickListener { v: View? ->
            mPosition = position
            article_id = dataBean.article_id
            // The row and id are saved before the request so the collectResult observer removes
            // the right entry.
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, dataBean.article_id.toString() +"", v, this@CollectionProgrammeFragment)
            window.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        window.contentView = contentView
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isFocusable = true
        window.isOutsideTouchable = true
        //弹窗菜单展示在顶部可显示范围 true:弹窗展示在顶部的时候需要留出itemY的高度   false:弹窗展示在顶部的时候拉到可显示的最顶端
        val topShowFull = itemY + itemHeight - recyclerViewHeight > 0 && itemY < 0 && itemY < marginTop
        //弹窗菜单展示在底部可显示范围 true:弹窗展示在底部的时候需要留出itemHeight的高度   false:弹窗展示在底部的时候拉到可显示的最低端
        val bottomShowFull = itemY < marginTop && itemY + itemHeight - recyclerViewHeight > 0
        // Centre case: the row is at least as tall as the list and sticks out past it, so neither
        // above nor below fits. Anchoring to the recycler with y offset -(recyclerHeight +
        // popHeight)/2 centres the popup, e.g. (1500 + 129)/2 = 814 above the list bottom.
        if (itemHeight >= recyclerViewHeight && (topShowFull || bottomShowFull)) {
            //中间显示
            window.showAsDropDown(mbind.recycler, view.getLeft() + view.getMeasuredWidth() / 2 - popWindowWidth / 2, -(recyclerViewHeight + popWindowHeight) / 2, Gravity.START)
        } else if (itemY >= marginTop) {//往上展示
            // showAsDropDown places the popup under the anchor, so shifting up by itemHeight +
            // popWindowHeight puts its bottom at the row's top. The x offset centres the 85dp
            // popup on the row, e.g. (1080 - 255)/2 = 412.
            window.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, -(itemHeight + popWindowHeight), Gravity.START)
        } else {
            // When shown below, the upward arrow is made visible and the downward one hidden, so
            // the arrow points at the row.
            contentView.findViewById<View>(R.id.top_img_copy).visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.bottom_img_copy).visibility = View.GONE
            //往下展示(默认往下展示)
            window.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
        }
        //菜单消失时恢复item的pressed状态
        window.setOnDismissListener {
            if (collectionAllAdapter != null) {
                // Uses the position captured when the menu opened, to undo the pressed highlight.
                collectionAllAdapter?.items?.get(position)?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }
    }

    //删除收藏后刷新数据
    private fun itemRemoved(position: Int) {
        // -1 is the not-found result from updateData, and nothing is removed.
        if (position == -1) {
            return
        }
        collectionAllAdapter?.items?.removeAt(position)
        collectionAllAdapter?.notifyItemRemoved(position)
        // Rebinds the rows after the removed one so they pick up their new positions, e.g.
        // removing index 1 from 5 rows leaves 4 and rebinds range (1, 3).
        collectionAllAdapter?.notifyItemRangeChanged(position, collectionAllAdapter!!.items.size - position)
        // Removing the last row shows the same empty state as an empty first page.
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyView.visibility = View.VISIBLE
            mbind.emptyView.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_programme
    }

    override fun lazyload() {}
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The activity's id is not cleared here, so each later visibility repeats the search; once
        // the row is gone the search finds nothing and itemRemoved returns.
        if (!StringUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    //   删除信息
    fun updateData(article_id: String) {
        if (!StringUtils.isEmpty(article_id)) {
            var index = -1
            val list = collectionAllAdapter!!.items
            // Scans all rows; when no article_id matches, index stays -1 and itemRemoved does
            // nothing.
            for (item in list) {
                if (item.article_id == article_id) {
                    index = list.indexOf(item)
                }
            }
            itemRemoved(index)
        }
    }
}
