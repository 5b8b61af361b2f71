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
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.android.DisplayUtils
import com.telrerel.lib_common.util.lang.ObjectUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.ArticleRecyclerBaseBinding
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.view.adapter.mycollection.CollectionAdapter
import com.telrerel.yxg.view.navigation.JumpNavigator
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

/**
 * Receives mCode, which is passed as the first argument of every loadCollections call, and the
 * hosting MyCollectionActivity, whose article_id field carries the id of the last uncollected
 * article between fragments; the fragment is also the GeneralDetailsCallback for article detail
 * loads.
 */
@SensorsDataFragmentTitle(title = "收藏文章")
class CollectionArticleFragment(private val mCode : String, private val mActivity : MyCollectionActivity): BaseFragment<ArticleRecyclerBaseBinding>(),GeneralDetailsCallback {
    private var collectionAllAdapter: CollectionAdapter? = null

    private var myCollectionModel : CollectionViewModel? = null
    private var replyCommentModel : CommentViewModel? = null
    private var generalDetailsModel : ArticleDetailCallbackViewModel? = null

    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the id of the last item already
     * shown; the listData observer also reads it to choose between replacing and appending the
     * adapter's items.
     */
    private var page_index = 0

    //弹出菜单的宽度
    private val popWindowWidth = DisplayUtils.dp2px(85f)
    //弹出菜单的高度
    private val popWindowHeight = DisplayUtils.dp2px(43f)

    //popWindow向上显示时，item距屏幕顶端所需的最小距离
    private val marginTop: Int = DisplayUtils.dp2px(130f)
    //记录长按时，当前item在屏幕中的位置Y轴
    private var itemY = 0
    /**
     * Set to the bean of the most recently clicked or long-pressed item.
     */
    private var mFeedsBean : CollectionListBean? = null
    /**
     * Holds the most recent non-empty batch delivered by listData.
     */
    private var dataList: List<CollectionListBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_article
    }

    /**
     * The three ViewModels are scoped to this fragment; setting detailListener makes
     * loadArticleDetail results come back through onGeneralDetailsResut, and initRecycler runs
     * before initData so the adapter and the listData observer exist before the first page is
     * requested.
     */
    override fun initView(binding: ArticleRecyclerBaseBinding) {
        myCollectionModel =
            ViewModelProvider(this as ViewModelStoreOwner)[CollectionViewModel::class.java]
        replyCommentModel =
            ViewModelProvider(this as ViewModelStoreOwner)[CommentViewModel::class.java]
        generalDetailsModel =
            ViewModelProvider(this as ViewModelStoreOwner)[ArticleDetailCallbackViewModel::class.java]
        generalDetailsModel?.detailListener = this

        initRecycler()
        initData()
    }

    override fun lazyload() {

    }

    private fun initRecycler(){
        val layoutManager = LinearLayoutManager(context)
        mbind.recycler.layoutManager = layoutManager
        collectionAllAdapter =
            CollectionAdapter(context)
        mbind.recycler.adapter = collectionAllAdapter
        mbind.articleRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.articleRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh restarts paging from the first page, so the observer will
                // replace the list rather than append to it.
                page_index = 0
                myCollectionModel?.loadCollections(mCode,page_index,this@CollectionArticleFragment,mbind.articleRecyclerRefresh)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // With no items there is no cursor to page from, so the load-more indicator is
                // closed and no request is made.
                val list = collectionAllAdapter?.items as List<CollectionListBean>
                if (list.size == 0) {
                    if (mbind.articleRecyclerRefresh.isLoading) {
                        mbind.articleRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                if (ObjectUtils.isEmpty(list[list.size - 1].id)) {
                    return
                }
                // The last item's id becomes the cursor; for example, if the last shown item has
                // id 812, the next request passes 812 and the observer appends the result because
                // page_index is no longer 0.
                page_index = list[list.size - 1].id

                if (myCollectionModel != null) {
                    myCollectionModel!!.loadCollections(mCode,page_index,this@CollectionArticleFragment,mbind.articleRecyclerRefresh)
                }
            }
        })

        // Each delivered batch closes the refresh indicator first; an empty result clears the list
        // and shows the empty view only when page_index is 0, while an empty later page falls into
        // the else branch and appends nothing.
        myCollectionModel?.listData?.observe(this,
            { dataList ->
                if (mbind.articleRecyclerRefresh.isRefreshing) {
                    mbind.articleRecyclerRefresh.finishRefresh()
                }

                mbind. articleRecyclerRefresh.setEnableLoadmore(true)

                //空
                if ((dataList == null || dataList.size == 0) && page_index == 0) {
                    collectionAllAdapter?.items?.clear()
                    collectionAllAdapter?.notifyDataSetChanged()
                    mbind.emptyLayout.visibility = View.VISIBLE
                    mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
                    mbind.articleRecyclerRefresh.setEnableLoadmore(false)
                } else {
                    this.dataList = dataList
                    mbind.emptyLayout.visibility = View.GONE
                    mbind.articleRecyclerRefresh.setEnableLoadmore(true)
                    if (page_index == 0) {
                        collectionAllAdapter?.setItems(dataList)
                    } else {
                        collectionAllAdapter?.appendItems(dataList ?: emptyList())
                    }
                    if (mbind.articleRecyclerRefresh.isLoading) {
                        mbind.articleRecyclerRefresh.finishLoadmore()
                    }
                }
            })
        collectionAllAdapter?.listener = object :CollectionAdapter.ItemClickListener {
            // Records the click, then requests the article detail; the response reaches
            // onGeneralDetailsResut, which navigates to it.
            override fun onItemClick(bean: CollectionListBean?, itemView: View?) {
                SensorsTracker.trackClickWithScreen(itemView,"收藏文章",bean!!.title,"我的收藏")
                mFeedsBean = bean
                if (generalDetailsModel != null) {
                    generalDetailsModel!!.loadArticleDetail(UserConfig.getXueGuanCode(), bean.category_key, null, bean.article_id)
                }
            }

            // Marks the item pressed so it renders highlighted while the menu is open; the dismiss
            // listener set in showReportMenu clears the flag again.
            override fun onItemLongClick(bean: CollectionListBean?,position: Int, v: View) {
                mFeedsBean = bean
                //设置高亮
                collectionAllAdapter?.items?.get(position)?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(position,1)
                bean?.run {
                    showReportMenu(v,position,bean)
                }
            }

            // Opens the referenced article rather than the collected one, using the refer's
            // category code and id.
            override fun onReferClick(refer: ReferBean?) {
                if (generalDetailsModel != null && refer != null) {
                    generalDetailsModel!!.loadArticleDetail(
                        UserConfig.getXueGuanCode(),
                        refer.ref_category_code,
                        null,
                        refer.ref_id
                    )
                }
            }
        }
    }

    /**
     * 收藏
     */
    private var mPosition = 0
    /**
     * mPosition and article_id are captured when the menu action is tapped and read later when
     * collectResult arrives, so they describe the most recent collect request.
     */
    private var article_id = ""

    fun initData(){
        myCollectionModel?.loadCollections(mCode,page_index,this,mbind.articleRecyclerRefresh)
        // A result whose data reports is_collection == 0 means the article is no longer collected,
        // so its row is removed and its id is published on the activity so that other fragments of
        // this type can drop it too.
        replyCommentModel?.collectResult?.observe(this, {
                collectionEntity ->
            if (collectionEntity!!.data != null && collectionEntity.data.is_collection == 0) {
                itemRemoved(mPosition)
                mActivity.article_id = article_id
            }
        })
    }

    /**
     * Shows the long-press menu whose single action toggles the collection state of dataBean,
     * placed above, below or over the item depending on where the item sits on screen.
     */
    fun showReportMenu(view: View, position : Int, dataBean: CollectionListBean) {
        val recyclerHeight = mbind.recycler.measuredHeight
        val itemHeight = view.measuredHeight
        val arr = IntArray(2)
        view.getLocationOnScreen(arr)
        // Screen Y of the item's top edge; it can be negative when the item is partly scrolled off
        // the top.
        itemY = arr[1]
        val windowMenu = PopupWindow(context)
        windowMenu.width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val mInflater = LayoutInflater.from(context)
        // The item view is passed only for layout parameters; attachToRoot is false, so the menu
        // view is not added to the item.
        val windowMenuView: View =
            mInflater.inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        //取消点击
        windowMenuView.findViewById<View>(R.id.tv_chat_copy).setOnClickListener { v ->
            mPosition = position
            article_id = dataBean.article_id
            // Removal does not happen here; it waits until collectResult reports the new
            // collection state, using the position and id saved just above.
            replyCommentModel?.collect(dataBean.type,dataBean.category_code,"" + dataBean.article_id, v,this@CollectionArticleFragment)
            windowMenu.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        windowMenu.contentView = windowMenuView
        windowMenu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置背景透明
        // Focusable plus outside-touchable with a background set lets a tap outside the menu or
        // the back key dismiss it, which triggers the highlight reset below.
        windowMenu.isFocusable = true
        windowMenu.isOutsideTouchable = true
        // top is how far the item's bottom, measured from the screen top, extends past the
        // recycler's height; for example itemY 100, itemHeight 900 and recyclerHeight 800 give top
        // 200, so isShortTop is true.
        val top = itemY + itemHeight - recyclerHeight
        val isShortItem = itemHeight >= recyclerHeight
        val justMoreTop = top > 0 && itemY < 0 && itemY < marginTop
        val moreTop = itemY < marginTop
        val isShortTop = top > 0
        // This branch handles items at least as tall as the list whose top is above marginTop. The
        // menu is placed against the recycler itself, centred in its height (a drop-down starts at
        // the list's bottom edge), centred on the item horizontally.
        if (isShortItem && (justMoreTop || (moreTop && isShortTop))) {
            //太高，且太长，滑动后直接-到安全位置
            windowMenu.showAsDropDown(
                mbind.recycler,
                view.left + view.measuredWidth / 2 - popWindowWidth / 2,
                -(recyclerHeight + popWindowHeight) / 2,
                Gravity.START
            )
        } else if (itemY >= marginTop) { //仍能正常显示
            // Drop-down offsets are measured from the item's bottom-left corner, so a y offset of
            // -(itemHeight + popWindowHeight) puts the menu's bottom on the item's top; for
            // example itemHeight 300 and popWindowHeight 129 give -429, and the x offset centres
            // the menu over the item.
            windowMenu.showAsDropDown(
                view,
                (view.getMeasuredWidth() - popWindowWidth) / 2,
                -(itemHeight + popWindowHeight),
                Gravity.START
            )
        } else { //被遮盖，需要替换成向下的图片
            // With less than marginTop of room above the item, the menu drops below it with y
            // offset 0, and the top arrow image is shown in place of the bottom one.
            windowMenuView.findViewById<View>(R.id.top_img_copy).visibility =
                View.VISIBLE
            windowMenuView.findViewById<View>(R.id.bottom_img_copy).visibility =
                View.GONE
            windowMenu.showAsDropDown(
                view,
                (view.getMeasuredWidth() - popWindowWidth) / 2,
                0,
                Gravity.START
            )
        }
        //设置窗口关闭监听
        windowMenu.setOnDismissListener {
            //恢复原样
            collectionAllAdapter?.items?.get(position)?.isPressed = false
            collectionAllAdapter?.notifyItemChanged(position,1)
        }
    }

    //移除已取消收藏的条目
    private fun itemRemoved(mPosition: Int) {
        // -1 means no matching item, which is what updateData passes when the article is not in
        // this list.
        if (mPosition != -1) {
            collectionAllAdapter?.items?.removeAt(mPosition)
            collectionAllAdapter?.notifyItemRemoved(mPosition)
            // Rows after the removed one shift up, so they are rebound; for example, with 5 items,
            // removing index 2 leaves 4 and rebinds from index 2 with a count of 2.
            collectionAllAdapter?.notifyItemRangeChanged(
                mPosition,
                collectionAllAdapter?.items?.size!! - mPosition
            )
            // Removing the last row shows the empty view; the load-more setting is left as it was.
            if (collectionAllAdapter?.items?.size!! <= 0) {
                mbind.emptyLayout.visibility = View.VISIBLE
                mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
            }
        }
    }

    /**
     * When the fragment becomes visible and the activity holds an article_id from an uncollect
     * done elsewhere, that article is removed from this list too; the activity's field is not
     * cleared here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!StringUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    fun updateData(article_id : String){
        if (!StringUtils.isEmpty(article_id)) {
            // Scans the adapter's items for one whose article_id equals the given id; pontion
            // stays -1 if none matches.
            val itemRemoved = collectionAllAdapter?.items!!
            var pontion = -1;
            itemRemoved.forEach {
                if (it.article_id.equals(article_id)){
                    pontion = itemRemoved.indexOf(it)
                   return@forEach
                }
            }
            itemRemoved(pontion)
        }
    }

    /**
     * Receives the detail requested by onItemClick or onReferClick and hands it to JumpNavigator
     * together with the hosting activity.
     */
    override fun onGeneralDetailsResut(generalDetailsBean: GeneralDetailsBean?) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity,generalDetailsBean)
    }

}
