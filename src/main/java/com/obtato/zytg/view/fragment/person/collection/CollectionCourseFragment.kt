/*
 * Shows one user's collected courses as a paged, pull-to-refresh list and lets them open or
 * uncollect an entry. The collection view model loads pages into its live list, and an observer
 * either replaces the rows, appends them or shows an empty screen. Tapping a row loads the article
 * detail and navigates when this fragment's callback receives the result. A long press opens a
 * popup whose action toggles the collection. A result with is_collection 0 removes the row and
 * stores the article id on the activity. Whenever this fragment becomes visible, it removes the
 * row matching that stored id.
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
import com.telrerel.lib_common.util.android.DisplayUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.util.text.StringUtils2
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.CourseRecyclerBaseBinding
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
import com.telrerel.yxg.module.bean.CollectionEntity
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.CollectionAdapter
import com.telrerel.yxg.view.navigation.JumpNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

/**
 * Page title reported to Sensors analytics for this fragment.
 */
@SensorsDataFragmentTitle(title = "收藏课程")
class CollectionCourseFragment(private val mCode: String, private val mActivity: MyCollectionActivity) : BaseFragment<CourseRecyclerBaseBinding>(),
    GeneralDetailsCallback {
    private var myCollectionModel: CollectionViewModel ?=null
    private var collectionAllAdapter: CollectionAdapter?=null
    private var replyCommentModel: CommentViewModel ?=null
    private var generalDetailsModel: ArticleDetailCallbackViewModel ?=null

    /**
     * Zero means the first page. After a load-more it holds the last row's id, which acts as a
     * cursor rather than a page number.
     */
    private var page_index = 0
    /**
     * Row position captured when the popup action is tapped. It is read later, when the collect
     * result arrives, to know which row to remove.
     */
    private var mPosition = 0

    /**
     * The popup size and top margin are in pixels. At density 3, 85dp becomes 255px, 43dp becomes
     * 129px and 130dp becomes 390px.
     */
    private val popWindowWidth = DisplayUtils.dp2px(85f)
    private val popWindowHeight = DisplayUtils.dp2px(43f)
    private val marginTop = DisplayUtils.dp2px(130f)

    private var itemY = 0
    private lateinit var dataList: List<CollectionListBean>
    private var mFeedsBean: CollectionListBean? = null

    /**
     * Starts dataList empty so the lateinit property is set before the first observer callback.
     */
    init {
        dataList = ArrayList()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_course
    }

    override fun initView(binding: CourseRecyclerBaseBinding) {
        myCollectionModel = ViewModelProvider(this)[CollectionViewModel::class.java]
        replyCommentModel = ViewModelProvider(this)[CommentViewModel::class.java]
        generalDetailsModel = ViewModelProvider(this)[ArticleDetailCallbackViewModel::class.java]
        // Registers this fragment so that article-detail results arrive in onGeneralDetailsResut.
        generalDetailsModel?.detailListener = this
        initRecycler()
        initData()
    }

    override fun lazyload() {
    }

    private var article_id = ""

    private fun initRecycler(){
        val layoutManager = LinearLayoutManager(context)
        mbind.recycler.layoutManager = layoutManager
        collectionAllAdapter = CollectionAdapter(context)
        mbind.recycler.adapter = collectionAllAdapter
        // Loading more happens only when the user pulls up, never automatically when the list end
        // is reached.
        mbind.courseRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.courseRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to zero makes the observer replace the rows instead of appending them.
                page_index = 0
                myCollectionModel?.loadCollections(mCode,page_index,this@CollectionCourseFragment,mbind.courseRecyclerRefresh)

            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val items = collectionAllAdapter!!.items
                // An empty list has no last id to page from, so the spinning load-more indicator
                // is stopped and nothing is requested.
                if (items.size == 0) {
                    if (mbind.courseRecyclerRefresh.isLoading) {
                        mbind.courseRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                if(!StringUtils2.isEmpty(items[items.size - 1].id)) {
                    page_index = items[items.size - 1].id
                    myCollectionModel?.loadCollections(mCode,page_index,this@CollectionCourseFragment,mbind.courseRecyclerRefresh)
                }

            }

        })
        myCollectionModel?.listData?.observe(this) {
            if (mbind.courseRecyclerRefresh.isRefreshing) {
                mbind.courseRecyclerRefresh.finishRefresh()
            }
            mbind.courseRecyclerRefresh.setEnableLoadmore(true)
            // Any non-first page is treated as data, even when it is empty or null, so an
            // exhausted list keeps its rows. Only an empty first page shows the empty layout.
            if (!(it.isNullOrEmpty())|| page_index!=0) {
                dataList = it
                mbind.emptyLayout.visibility = View.GONE
                mbind.courseRecyclerRefresh.setEnableLoadmore(true)
                // The first page replaces the adapter's rows, and later pages are appended. A null
                // later page appends nothing.
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(it)
                }else{
                    collectionAllAdapter?.appendItems(it ?: emptyList())
                }
                if (mbind.courseRecyclerRefresh.isLoading) {
                    mbind.courseRecyclerRefresh.finishLoadmore()
                }
            }  else{
                //为空
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
                mbind.emptyLayout.visibility = View.VISIBLE
                val tv =  mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
                tv.text= "暂无收藏"
                mbind.courseRecyclerRefresh.setEnableLoadmore(false)
            }
        }

        collectionAllAdapter?.listener = object : CollectionAdapter.ItemClickListener {
            // detailsItem must be non-null here, because its title is read with a forced unwrap.
            override fun onItemClick(detailsItem: CollectionListBean?, view: View?) {
                SensorsTracker.trackClickWithScreen(
                    view,
                    "收藏课程",
                    detailsItem!!.getTitle(),
                    "我的收藏"
                )

                mFeedsBean = detailsItem
                // The clicked bean is kept in mFeedsBean. Navigation happens in
                // onGeneralDetailsResut once the detail loads.
                if (generalDetailsModel!=null) generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), detailsItem.category_key, null, detailsItem.article_id)
            }

            override fun onItemLongClick(detailsItem: CollectionListBean?, position: Int, view: View) {
                mFeedsBean = detailsItem
                // Marks the row pressed while the popup is open. Payload 1 asks the adapter for a
                // partial rebind instead of a full one.
                collectionAllAdapter?.items?.get(position)?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(position, 1)
                if (detailsItem != null) {
                    showReportMenu(view, position, detailsItem)
                }
            }

            override fun onReferClick(refer: ReferBean?) {
                // Opens the referenced article with the same detail request used for a row click,
                // keyed by the reference's category code and id.
                if (refer != null && generalDetailsModel!=null) generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), refer.ref_category_code, null, refer.ref_id)

            }
        }
    }

    fun initData(){
        myCollectionModel?.loadCollections(mCode,page_index,this,mbind.courseRecyclerRefresh)

        // Only a result reporting is_collection 0 (no longer collected) removes the row. The id is
        // then handed to the activity so other views sharing it can drop the same article.
        replyCommentModel?.collectResult?.observe(this, object : Observer<CollectionEntity> {
            override fun onChanged(collectionEntity: CollectionEntity) {
                if (collectionEntity.data!=null && collectionEntity.data?.is_collection==0) {
                    itemRemoved(mPosition)
                    mActivity.article_id = article_id
                }
            }
        })
    }

    /**
     * Positions a popup over the long-pressed row v using its on-screen y coordinate and the
     * recycler's measured height. Tapping the popup's action toggles the collection for dataBean.
     */
    fun showReportMenu(v: View, position: Int, dataBean: CollectionListBean) {
        //获取控件在屏幕中的y坐标
        val recyclerHeight: Int = mbind.recycler.measuredHeight

        val itemHeight = v.measuredHeight
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        itemY = location[1]

        val popupWindow = PopupWindow(context)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // v is cast to ViewGroup and used only as the parent for layout params, so the
        // long-pressed view must be a ViewGroup.
        val popView: View = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, v as ViewGroup, false)
        val cancelTv = popView.findViewById<View>(R.id.tv_chat_copy)
        cancelTv.setOnClickListener {
            // The position and article id are stored before the request, because the result
            // observer in initData reads them later.
            mPosition = position
            article_id = dataBean.article_id

            replyCommentModel?.collect(dataBean.type, dataBean.category_code, "" + dataBean.article_id,it, this@CollectionCourseFragment)
            popupWindow.dismiss()
        }
        popupWindow.contentView = popView
        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        //底部需要的高度大于的item高度
        val bottomOverflow = (itemHeight + itemY - recyclerHeight)>0
        //itemy小于0
        val itemAboveScreen = itemY < 0 && itemY < marginTop
        val roomAbove = itemY >= marginTop
        val exceedsBottom = (itemHeight + itemY - recyclerHeight)>0
        // This branch is taken only for a row at least as tall as the recycler that also runs past
        // its bottom. The popup is then anchored to the recycler, centred horizontally on the row
        // and raised by half the recycler's height.
        if (itemHeight >= recyclerHeight && ((bottomOverflow && itemAboveScreen) || (!roomAbove && exceedsBottom))) {
            popupWindow.showAsDropDown(
                mbind.recycler, v.left + v.measuredWidth / 2 - popWindowWidth / 2, -recyclerHeight / 2, Gravity.START)
        } else if  (roomAbove) {  // 上方

            // The drop-down starts just below v, so the y offset lifts it above the row. With a
            // row 300px high and a 129px popup, the offset is -429.
            popupWindow.showAsDropDown( v, (v.measuredWidth - popWindowWidth) / 2, -(itemHeight + popWindowHeight), Gravity.START)
        } else {
            //在item下方显示，箭头朝上
            (popView.findViewById<View>(R.id.top_img_copy)).visibility = View.VISIBLE
            (popView.findViewById<View>(R.id.bottom_img_copy)).visibility = View.GONE
            // The x offset centres the popup on the row. For a 1080px row and a 255px popup, it is
            // (1080-255)/2 = 412.
            popupWindow.showAsDropDown( v, (v.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
        }

        // Dismissing the popup, by any path, clears the pressed highlight set on long press.
        popupWindow.setOnDismissListener{
            if (collectionAllAdapter != null) {
                collectionAllAdapter?.items?.get(position)?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }
    }



    private fun itemRemoved(mPosition: Int) {
        // A value of -1 means no matching row was found by updateData, so nothing is removed.
        if (mPosition==-1) return
        collectionAllAdapter?.items?.removeAt(mPosition)
        collectionAllAdapter?.notifyItemRemoved(mPosition)
        // Rebinds every row after the removed one so their stored positions shift down. With 5
        // rows, removing index 2 leaves 4 rows and rebinds indices 2 and 3.
        collectionAllAdapter?.notifyItemRangeChanged(mPosition, collectionAllAdapter?.items?.size!! - mPosition)
        if (collectionAllAdapter?.items?.size!!<=0){
            //无数据
            mbind.emptyLayout.visibility = View.VISIBLE
            val tv =  mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
            tv.text = "暂无收藏"
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time this fragment becomes visible, it applies the last uncollected id stored on
        // the shared activity.
        if (!StringUtils.isEmpty(mActivity.article_id) && isVisibleToUser){
            updateData(mActivity.article_id)
        }
    }

    fun updateData(article_id: String) {
        if (!StringUtils.isEmpty(article_id)) {
            val items: MutableList<CollectionListBean> = collectionAllAdapter?.items!!
            var index = -1
            // Scans every row, and the last match wins. For article_ids [a, b, c] and id b, the
            // index is 1, and a missing id leaves it at -1.
            for (collectionListBean in items) {
                if (collectionListBean.article_id==article_id) {
                    index = items.indexOf(collectionListBean)
                }
            }
            itemRemoved(index)
        }
    }

    /**
     * Called through the detailListener registered in initView, once a row or reference click has
     * loaded the detail.
     */
    override fun onGeneralDetailsResut(entity: GeneralDetailsBean?) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, entity)
    }
}
