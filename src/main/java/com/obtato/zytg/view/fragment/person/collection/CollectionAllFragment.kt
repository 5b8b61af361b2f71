/*
 * Shows the user's saved items as a paged list with pull-to-refresh and pull-up paging, opens an
 * item's detail on tap, and offers a long-press popup that removes the item from the saved list.
 * initView gets three view models, wires the adapter and refresh listeners, then starts the first
 * load. Pages arrive through the listData observer, which replaces or appends rows depending on
 * page_index. A removal goes through replyCommentModel.collect; the collectResult observer then
 * drops the row at mPosition and copies article_id to the host activity, which setUserVisibleHint
 * reads to drop that article here too.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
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
import com.telrerel.yxg.databinding.AllRecyclerBaseBinding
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

@SensorsDataFragmentTitle(title = "收藏全部")
class CollectionAllFragment(private val mCode: String, private val mActivity: MyCollectionActivity) : BaseFragment<AllRecyclerBaseBinding>(), GeneralDetailsCallback {
    private var myCollectionModel: CollectionViewModel? = null
    private var collectionAllAdapter: CollectionAdapter? = null
    /**
     * Last row tapped or long-pressed.
     */
    private var mFeedsBean: CollectionListBean? = null
    /**
     * Adapter position chosen in the popup, kept until collectResult confirms the removal.
     */
    private var mPosition = 0
    /**
     * Screen Y of the long-pressed row's top, set by showReportMenu.
     */
    private var itemY = 0
    /**
     * 0 means the first page; otherwise it holds the last loaded item's id, used as the cursor,
     * and makes the observer append rather than replace.
     */
    private var page_index = 0
    private val popWindowWidth = DisplayUtils.dp2px(85f)

    private var replyCommentModel: CommentViewModel? = null
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null
    private val popWindowHeight = DisplayUtils.dp2px(43f)
    /**
     * Screen-Y threshold: a row whose top is at or below it gets the popup above it; otherwise the
     * popup usually goes below.
     */
    private val marginTop = DisplayUtils.dp2px(130f)
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * Article whose removal is waiting for the server's reply; copied to the activity once
     * confirmed.
     */
    private var article_id = ""
    override fun initView(binding: AllRecyclerBaseBinding?) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(ArticleDetailCallbackViewModel::class.java)
        // Routes loadArticleDetail results to onGeneralDetailsResut.
        generalDetailsModel?.detailListener = this
        // initRecycler runs first so the adapter and the listData observer exist before initData
        // starts the first load.
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.recycler.layoutManager = manager
        collectionAllAdapter = CollectionAdapter(context)
        mbind.recycler.adapter = collectionAllAdapter
        // Without auto load-more, the next page loads only when the user pulls up.
        mbind.allRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.allRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                val list = collectionAllAdapter?.items as List<CollectionListBean>
                // An empty list gives no cursor, so the spinner is stopped and no request is sent.
                if (list.isEmpty()) {
                    if (mbind.allRecyclerRefresh.isLoading) {
                        mbind.allRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // the id of the last loaded item is the cursor for the next page
                if (!StringUtils2.isEmpty(list[list.size - 1].id)) {
                    page_index = list[list.size - 1].id
                    myCollectionModel?.loadCollections("", page_index, this@CollectionAllFragment, mbind.allRecyclerRefresh)
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Resetting to 0 makes the observer replace the list instead of appending.
                page_index = 0
                myCollectionModel?.loadCollections("", page_index, this@CollectionAllFragment, mbind.allRecyclerRefresh)
            }
        })
        myCollectionModel?.listData?.observe(this, androidx.lifecycle.Observer { model ->
            if (mbind.allRecyclerRefresh.isRefreshing) {
                mbind.allRecyclerRefresh.finishRefresh()
            }
            mbind.allRecyclerRefresh.setEnableLoadmore(true)
            // && binds tighter than ||, so only a null or empty first page shows the empty state;
            // an empty later page appends nothing and keeps the rows.
            if (model != null && !model.isEmpty() || page_index != 0) {
                dataList = model
                mbind.emptyLayout.visibility = View.GONE
                mbind.allRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(model)
                } else {
                    collectionAllAdapter?.appendItems(model ?: emptyList())
                }
                if (mbind.allRecyclerRefresh.isLoading) {
                    mbind.allRecyclerRefresh.finishLoadmore()
                }
            } else {
                // The list is cleared in place, and load-more is turned off because there is no
                // cursor left.
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
                mbind.emptyLayout.visibility = View.VISIBLE
                val hind_tv = mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
                hind_tv.text = "暂无收藏"
                mbind.allRecyclerRefresh.setEnableLoadmore(false)
            }
        })
        collectionAllAdapter?.listener = object : CollectionAdapter.ItemClickListener {
            override fun onItemClick(bean: CollectionListBean?, v: View?) {
                SensorsTracker.trackClickWithScreen(v,"收藏全部",bean!!.title,"我的收藏")
                mFeedsBean = bean
                // Short videos are looked up by category_code, all other media types by
                // category_key.
                val code: String = if (bean.media_type == "short_video") {
                    bean.category_code
                } else {
                    bean.category_key
                }
                generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), code, null, bean.article_id)
            }

            override fun onItemLongClick(dataBean: CollectionListBean?, position: Int, v: View) {
                mFeedsBean = dataBean
                // Marks the row pressed and rebinds it with payload 1; the popup's dismiss
                // listener clears the mark.
                val item = collectionAllAdapter?.items?.get(position)
                item?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(position, 1)
                //显示取消收藏菜单
                if (dataBean != null) {
                    showReportMenu(v, position, dataBean)
                }
            }

            override fun onReferClick(bean: ReferBean?) {
                if (bean != null) {
                    generalDetailsModel?.loadArticleDetail(
                        UserConfig.getXueGuanCode(),
                        bean.ref_category_code, null,
                        bean.ref_id
                    )
                }
            }
        }
    }

    fun initData() {
        myCollectionModel?.loadCollections("", page_index, this, mbind.allRecyclerRefresh)
        replyCommentModel?.collectResult?.observe(this, androidx.lifecycle.Observer<CollectionEntity> { entity ->
            if (entity!!.data != null && entity.data.is_collection == 0) {
                itemRemoved(mPosition)
                mActivity.article_id = article_id
            }
        })
    }

    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        val recyclerHeight = mbind.recycler.measuredHeight
        val itemHeight = view.measuredHeight
        val locations = IntArray(2)

        //当前item顶点Y坐标
        view.getLocationOnScreen(locations)
        // Index 1 of the location array is the Y coordinate.
        itemY = locations[1]

        //定义一个PopupWindow
        val report: PopupWindow = PopupWindow(context)
        report.width = ViewGroup.LayoutParams.WRAP_CONTENT
        report.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The row is passed as parent only for layout params, not attached; the cast requires the
        // long-pressed view to be a ViewGroup.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)

        //取消收藏
        val cancel_collection = inflate.findViewById<View>(R.id.tv_chat_copy)
        cancel_collection.setOnClickListener { v ->
            mPosition = position
            article_id = dataBean.article_id
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, "" + dataBean.article_id, v, this@CollectionAllFragment)
            report.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        report.contentView = inflate
        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        report.setBackgroundDrawable(ColorDrawable(0))
        report.isFocusable = true
        report.isOutsideTouchable = true

        //itemView距离底部高
        val s = itemHeight + itemY - recyclerHeight

        //item高度不小于Recycler高且超出底部时，Popup显示在Recycler中间
        val popDown = s > 0 && itemY < 0 && itemY < marginTop
        val canScroll = itemY < marginTop
        if (itemHeight >= recyclerHeight && (popDown || canScroll && s > 0)) {
            //显示
            report.showAsDropDown(mbind.recycler, view.left + view.measuredWidth / 2 - popWindowWidth / 2, -(recyclerHeight + popWindowHeight) / 2, Gravity.START)
        } else if (itemY >= marginTop) {
            // Offsetting from the row's bottom by -(itemHeight + popWindowHeight) places the popup
            // just above the row's top.
            report.showAsDropDown(view, (view.getMeasuredWidth() - popWindowWidth) / 2, -(itemHeight + popWindowHeight), Gravity.START)
        } else {
            // There is too little room above, so the popup drops below the row and the arrow image
            // switches from bottom to top.
            val bottom = inflate.findViewById<View>(R.id.bottom_img_copy)
            val top = inflate.findViewById<View>(R.id.top_img_copy)
            bottom.visibility = View.GONE
            top.visibility = View.VISIBLE
            report.showAsDropDown(view, (view.getMeasuredWidth() - popWindowWidth) / 2, 0, Gravity.START)
        }
        // Clears the pressed mark however the popup closes, whether by removal or by an outside
        // tap.
        report.setOnDismissListener(PopupWindow.OnDismissListener {
            val adapter = collectionAllAdapter
            if (adapter != null) {
                val item = adapter.items?.get(position)
                item?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        })
    }

    private fun itemRemoved(twoItemsBeanPosition: Int) {
        // -1 comes from updateData when no row matches.
        if (twoItemsBeanPosition == -1) {
            return
        }
        collectionAllAdapter?.items?.removeAt(twoItemsBeanPosition)
        collectionAllAdapter?.notifyItemRemoved(twoItemsBeanPosition)
        //刷新指定位置以下的item 移除后当这些Item位置后移后进行的刷新
        collectionAllAdapter?.notifyItemRangeChanged(twoItemsBeanPosition, collectionAllAdapter?.items?.size!! - twoItemsBeanPosition)
        // The empty hint is shown when the last row goes, but load-more stays as it was.
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            val hind_tv = mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv)
            hind_tv.text = "暂无收藏"
        }
    }

    override fun lazyload() {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_all
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When this page becomes visible and the activity holds an article id, the matching row is
        // removed here too; the activity's value is not cleared.
        if (!StringUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    fun updateData(result: String) {
        if (!StringUtils.isEmpty(result)) {
            var i = -1
            // i ends as indexOf of the last matching row, or stays -1 when none match.
            for (data in collectionAllAdapter!!.items!!) {
                if (data.article_id.equals(result)) {
                    i = collectionAllAdapter!!.items!!.indexOf(data)
                }
            }
            itemRemoved(i)
        }
    }

    override fun onGeneralDetailsResut(detailsBean: GeneralDetailsBean?) {
        // Opens the screen for the detail loaded by a tap on an item or on a referenced article.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, detailsBean)
    }
}
