/*
 * Shows the user's collected short videos in a refreshable, pageable list fed by
 * CollectionViewModel.listData, and opens a tapped item's detail through
 * ArticleDetailCallbackViewModel, whose result returns in onGeneralDetailsResut and goes to
 * JumpNavigator. A long press marks the row pressed and opens a popup whose button calls
 * CommentViewModel.collect; when collectResult reports is_collection 0, the row saved in mPosition
 * is removed and its article_id is copied to the host activity. When the fragment becomes visible
 * while the activity holds a non-empty article_id, setUserVisibleHint removes that article from
 * this list through updateData. initView creates the view models before initRecycler and initData
 * use them.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.util.text.StringUtils2
import com.telrerel.lib_common.util.android.DisplayUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.VideoRecyclerBinding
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
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import java.util.ArrayList

@SensorsDataFragmentTitle(title = "收藏短视频")
class CollectionShortVideoFragment(code: String, activity: MyCollectionActivity) : BaseFragment<VideoRecyclerBinding>(), GeneralDetailsCallback {

    /**
     * Collection code passed to every loadCollections call.
     */
    private val mCode: String = code
    /**
     * Host activity; its article_id field carries a removed article between the activity and this
     * fragment.
     */
    private val mActivity: MyCollectionActivity = activity
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null

    private var myCollectionModel: CollectionViewModel? = null
    /**
     * 0 means the first page. Otherwise it holds the id of the last loaded item, and the listData
     * observer checks it to choose between replacing and appending rows.
     */
    private var page_index: Int = 0
    private var collectionAllAdapter: CollectionAdapter? = null
    private var replyCommentModel: CommentViewModel? = null
    private var mFeedsBean: CollectionListBean? = null
    /**
     * Position saved when the popup button is tapped and read later, when collectResult arrives.
     */
    private var mPosition = 0
    private val popWindowWidth = DisplayUtils.dp2px(85f)
    private val popWindowHeight = DisplayUtils.dp2px(43f)
    /**
     * Screen y of the long-pressed row's top, used to decide where the popup goes.
     */
    private var itemY: Int = 0
    /**
     * Rows whose top sits at least this far down the screen get the popup above them; rows higher
     * up get it below.
     */
    private val marginTop = DisplayUtils.dp2px(130f)
    private var dataList: List<CollectionListBean> = ArrayList()

    override fun initView(bind: VideoRecyclerBinding) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(ArticleDetailCallbackViewModel::class.java)
        // Routes loadArticleDetail results to onGeneralDetailsResut.
        generalDetailsModel?.detailListener = this
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.videoRecycler.layoutManager = manager
        collectionAllAdapter = CollectionAdapter(context)
        mbind.videoRecycler.adapter = collectionAllAdapter
        mbind.videoRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.videoRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新数据
                page_index = 0
                // page_index was reset to 0 above, so the observer replaces the list instead of
                // appending.
                myCollectionModel?.loadCollections(mCode, page_index, this@CollectionShortVideoFragment, mbind.videoRecyclerRefresh)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val data: List<CollectionListBean> = collectionAllAdapter?.items as List<CollectionListBean>
                //在没有数据的情况下 不刷新
                if (data.size == 0) {
                    if (mbind.videoRecyclerRefresh.isLoading) {
                        mbind.videoRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // The last row's id becomes the paging cursor. For example, a last id of 57 sends
                // page_index 57, and because it is non-zero the observer appends the result.
                if (!StringUtils2.isEmpty(data[data.size - 1].id)) {
                    page_index = data[data.size - 1].id
                    //加载更多数据
                    myCollectionModel?.loadCollections(mCode, page_index, this@CollectionShortVideoFragment, mbind.videoRecyclerRefresh)
                }
            }
        })

        myCollectionModel?.listData?.observe(this,
                Observer { dataBeans ->
                    if (mbind.videoRecyclerRefresh.isRefreshing) {
                        mbind.videoRecyclerRefresh.finishRefresh()
                    }
                    mbind.videoRecyclerRefresh.setEnableLoadmore(true)
                    // An empty result shows the empty view only on the first page. An empty later
                    // page falls through to appendItems with an empty list.
                    if ((dataBeans == null || dataBeans.size == 0) && page_index == 0) {
                        collectionAllAdapter?.items?.clear()
                        collectionAllAdapter?.notifyDataSetChanged()
                        mbind.emptyView.visibility = View.VISIBLE
                        mbind.emptyView.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
                        mbind.videoRecyclerRefresh.setEnableLoadmore(false)
                        return@Observer
                    }
                    // Kept as the latest page only; the adapter holds the full list.
                    dataList = dataBeans ?: emptyList()
                    mbind.emptyView.visibility = View.GONE
                    mbind.videoRecyclerRefresh.setEnableLoadmore(true)
                    if (page_index == 0) {
                        collectionAllAdapter?.setItems(dataList)
                    } else {
                        collectionAllAdapter?.appendItems(dataList)
                    }
                    if (mbind.videoRecyclerRefresh.isLoading) {
                        mbind.videoRecyclerRefresh.finishLoadmore()
                    }
                })
        collectionAllAdapter?.listener = object : CollectionAdapter.ItemClickListener {
            override fun onItemClick(bean: CollectionListBean?, view: View?) {
                // bean is force-unwrapped here, so a null bean throws before anything is loaded.
                SensorsTracker.trackClickWithScreen(view, "收藏短视频", bean!!.title, "我的收藏")
                mFeedsBean = bean
                generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), bean.category_code, null, bean.article_id)
            }

            override fun onItemLongClick(feedsBean: CollectionListBean?, position: Int, view: View) {
                mFeedsBean = feedsBean
                // Payload 1 asks the adapter for a partial rebind of the pressed row.
                collectionAllAdapter?.items?.get(position)?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(position, 1)
                if (feedsBean != null) {
                    showReportMenu(view, position, feedsBean)
                }
            }

            override fun onReferClick(bean: ReferBean?) {
                if (bean != null) generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), bean.ref_category_code, null, bean.ref_id)
            }

        }
    }

    fun initData() {
        // First load runs with page_index 0, so the observer calls setItems.
        myCollectionModel?.loadCollections(mCode, page_index, this, mbind.videoRecyclerRefresh)
        replyCommentModel?.collectResult?.observe(this,
                Observer<CollectionEntity> { collectionEntity ->
                    if (collectionEntity!!.data != null && collectionEntity.data.is_collection == 0) {
                        itemRemoved(mPosition)
                        // article_id was set on the popup tap, so it names the article just
                        // removed.
                        mActivity.article_id = article_id
                    }
                })
    }

    /**
     * Places the popup by comparing the row's screen position and height with the list height and
     * marginTop.
     */
    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        val recyclerViewHeight = mbind.videoRecycler.measuredHeight
        val height = view.measuredHeight
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]
        val popupWindow = PopupWindow(context)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The row is given only as the layout parent; attachToRoot false keeps the popup view out
        // of the row.
        val popupView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        popupView.findViewById<View>(R.id.tv_chat_copy).setOnClickListener { v: View? ->
            mPosition = position
            article_id = dataBean.article_id
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, "" + dataBean.article_id, v, this)
            popupWindow.dismiss()
        }
        popupWindow.contentView = popupView
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // Row starts above the screen top (itemY < 0) and runs past the list's height.
        val isTopCat = (height + itemY - recyclerViewHeight) > 0 && itemY < 0 && itemY < marginTop
        //是否在点击Item之上
        val isTopShow = itemY < marginTop && (height + itemY - recyclerViewHeight) > 0
        // For example, with a list 1000 tall, a row 1200 tall and itemY -100, 1200 - 100 - 1000 =
        // 100 > 0, so the popup is centered horizontally on the row and shifted up by (1000 +
        // popWindowHeight) / 2 from the list's bottom, near the list's middle.
        if (height >= recyclerViewHeight && (isTopCat || isTopShow)) { //cell的高度大于列表高度&&在Top之上
            popupWindow.showAsDropDown(mbind.videoRecycler, view.left + view.measuredWidth / 2 - popWindowWidth / 2, -(recyclerViewHeight + popWindowHeight) / 2, Gravity.START)
        } else if (itemY >= marginTop) {
            // A y offset of -(height + popWindowHeight) from the row's bottom puts the popup just
            // above the row's top.
            popupWindow.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, -(height + popWindowHeight), Gravity.START)
        } else {
            // Below the row, so the arrow image is switched from bottom to top.
            popupView.findViewById<View>(R.id.top_img_copy).visibility = View.VISIBLE
            popupView.findViewById<View>(R.id.bottom_img_copy).visibility = View.GONE
            popupWindow.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
        }
        // Clears the pressed flag set on long press, however the popup closes.
        popupWindow.setOnDismissListener {
            if (collectionAllAdapter != null) {
                collectionAllAdapter?.items?.get(position)?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }
    }


    private fun itemRemoved(position: Int) {
        // -1 comes from updateData when no row matches.
        if (position == -1) return
        collectionAllAdapter?.items?.removeAt(position)
        collectionAllAdapter?.notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their stored positions stay current.
        collectionAllAdapter?.notifyItemRangeChanged(position, collectionAllAdapter?.items?.size!! - position)
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyView.visibility = View.VISIBLE
            mbind.emptyView.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_shortvideo
    }

    override fun lazyload() {}
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only runs when the activity holds an article id and the fragment is becoming visible.
        if (!StringUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    /**
     * Set on the popup tap and handed to the activity once collectResult confirms.
     */
    private var article_id = ""
    fun updateData(article_id: String) {
        if (!StringUtils.isEmpty(article_id)) {
            val items = collectionAllAdapter?.items!!
            var position = -1
            // Scans every row; when several share the id, the last match's indexOf result wins,
            // and only one row is removed.
            for (dataBean in items) {
                if (dataBean.article_id.equals(article_id)) {
                    position = items.indexOf(dataBean)
                }
            }
            itemRemoved(position)
        }
    }

    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        // Opens the detail page for the item tapped in onItemClick or onReferClick.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, bean)
    }

}
