/*
 * Shows a paged list of collected tip items for the code `mCode`, with pull-to-refresh and manual
 * load-more. Requests go through `CollectionViewModel`, and its `listData` LiveData either
 * replaces or extends the adapter's rows. Tapping a row loads article detail through
 * `ArticleDetailCallbackViewModel`, which calls back into `onGeneralDetailsResut` to navigate. A
 * long press opens a popup whose action un-collects the item through `CommentViewModel`. The
 * `collectResult` observer then removes that row and stores the article id on the host activity,
 * where `setUserVisibleHint` later uses it to drop the same article from this list.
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
import com.telrerel.lib_common.util.android.DisplayUtils
import com.telrerel.lib_common.util.lang.ObjectUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.databinding.TipRecyclerBinding
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.comment.CommentViewModel
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel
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
 * The annotation gives the analytics SDK the screen title it reports for this fragment.
 */
@SensorsDataFragmentTitle(title = "收藏锦囊")
class CollectionTipsFragment(private val mCode: String, private val mActivity: MyCollectionActivity) :
    BaseFragment<TipRecyclerBinding>(), GeneralDetailsCallback {

    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    private var generalDetailsModel: ArticleDetailCallbackViewModel? = null
    /**
     * Zero means the first page, so the observer replaces the rows. Any other value is the id of
     * the last loaded item, passed as the paging cursor, so the observer appends.
     */
    private var page_index = 0
    private var mFeedsBean: CollectionListBean? = null
    private var collectionAllAdapter: CollectionAdapter? = null
    /**
     * Screen y coordinate of the long-pressed row, set in `showReportMenu` and used to place the
     * popup.
     */
    private var itemY = 0
    /**
     * Popup size and the top threshold are converted to pixels once, because the placement maths
     * in `showReportMenu` works in pixels.
     */
    private val popWindowWidth = DisplayUtils.dp2px(85f)
    private val popWindowHeight = DisplayUtils.dp2px(43f)
    private val marginTop = DisplayUtils.dp2px(130f)
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * `mPosition` and `article_id` are set when the un-collect action is tapped and read later,
     * when `collectResult` fires, to know which row to remove.
     */
    private var mPosition = 0
    private var article_id = ""


    /**
     * The view models must exist before `initRecycler` and `initData` run, because the listeners
     * and observers set up there use them. Assigning `detailListener` routes detail results to
     * `onGeneralDetailsResut`.
     */
    override fun initView(gc: TipRecyclerBinding?) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(ArticleDetailCallbackViewModel::class.java)
        generalDetailsModel?.detailListener = this

        initRecycler()
        initData()
    }

    // 列表滑动到底部加载更多
    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        mbind.tipRecycler.layoutManager = linearLayoutManager

        collectionAllAdapter = CollectionAdapter(context)
        mbind.tipRecycler.adapter = collectionAllAdapter

        // Auto load-more is off, so the next page is requested only when the user pulls up at the
        // bottom.
        mbind.tipRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.tipRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Resetting to 0 makes the observer replace the whole list instead of appending.
                page_index = 0
                myCollectionModel?.loadCollections(mCode, page_index, this@CollectionTipsFragment, mbind.tipRecyclerRefresh)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                val list = collectionAllAdapter?.items as List<CollectionListBean>
                // With no rows there is no cursor to page from, so the loading indicator is closed
                // to keep it from spinning.
                if (list.size == 0) {
                    if (mbind.tipRecyclerRefresh.isLoading) {
                        mbind.tipRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // Cursor paging: if the last row's id is 57, `page_index` becomes 57 and the next
                // request asks for items after it.
                if (!ObjectUtils.isEmpty(list[list.size - 1].id)) {
                    page_index = list[list.size - 1].id
                    myCollectionModel?.loadCollections(mCode, page_index, this@CollectionTipsFragment, mbind.tipRecyclerRefresh)
                }
            }

        })

        // Every load result arrives here. The refresh indicator is closed first, then `page_index`
        // picks between `setItems` and `appendItems`.
        myCollectionModel?.listData?.observe(this) {
            if (mbind.tipRecyclerRefresh.isRefreshing) {
                mbind.tipRecyclerRefresh.finishRefresh()
            }
            mbind.tipRecyclerRefresh.setEnableLoadmore(true)
            // An empty first page clears the rows, shows the "暂无收藏" placeholder and disables
            // load-more. An empty later page appends nothing, closes the load-more indicator and
            // leaves load-more enabled.
            if (it == null || it.size == 0) {
                if (page_index == 0) {
                    collectionAllAdapter?.items?.clear()
                    collectionAllAdapter?.notifyDataSetChanged()
                    mbind.emptyLayout.visibility = View.VISIBLE
                    mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
                    mbind.tipRecyclerRefresh.setEnableLoadmore(false)
                } else {
                    dataList = it
                    mbind.emptyLayout.visibility = View.GONE
                    mbind.tipRecyclerRefresh.setEnableLoadmore(true)
                    if (page_index == 0) {
                        collectionAllAdapter?.setItems(it)
                    } else {
                        collectionAllAdapter?.appendItems(it ?: emptyList())
                    }
                    if (mbind.tipRecyclerRefresh.isLoading) {
                        mbind.tipRecyclerRefresh.finishLoadmore()
                    }
                }
            } else {
                // A non-empty result hides the placeholder. It replaces the rows on page 0 and
                // appends them otherwise.
                dataList = it
                mbind.emptyLayout.visibility = View.GONE
                mbind.tipRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(it)
                } else {
                    collectionAllAdapter?.appendItems(it)
                }
                if (mbind.tipRecyclerRefresh.isLoading) {
                    mbind.tipRecyclerRefresh.finishLoadmore()
                }
            }
        }

        collectionAllAdapter?.listener = object : CollectionAdapter.ItemClickListener {
            override fun onItemClick(dataBean: CollectionListBean?, view: View?) {
                // The click is tracked, then the detail request is made; navigation happens only
                // when the result reaches `onGeneralDetailsResut`.
                SensorsTracker.trackClickWithScreen(view, "收藏锦囊", dataBean!!.title, "我的收藏")
                mFeedsBean = dataBean
                generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), dataBean.category_key, null, dataBean.article_id)
            }

            // The row is marked pressed and rebound with payload 1, a partial update, so it shows
            // as highlighted while the popup is open. The popup's dismiss listener clears the
            // mark.
            override fun onItemLongClick(dataBean: CollectionListBean?, i: Int, view: View) {
                mFeedsBean = dataBean
                val collectionAllAdapter = collectionAllAdapter
                if (collectionAllAdapter != null) {
                    val list = collectionAllAdapter.items
                    val bean = list?.get(i)
                    bean?.setPressed(true)
                }
                collectionAllAdapter?.notifyItemChanged(i, 1)
                if (dataBean != null) {
                    showReportMenu(view, i, dataBean)
                }
            }

            // A referenced item opens its own target article, using the reference's category code
            // and id instead of the row's.
            override fun onReferClick(referBean: ReferBean?) {
                if (referBean != null) {
                    generalDetailsModel?.loadArticleDetail(UserConfig.getXueGuanCode(), referBean.ref_category_code, null, referBean.ref_id)
                }
            }
        }
    }

    /**
     * Makes the first load with the current `page_index`, which is 0 on first creation, and
     * registers the collect-result observer.
     */
    fun initData() {
        //默认加载的数据
        myCollectionModel?.loadCollections(mCode, page_index, this, mbind.tipRecyclerRefresh)
        //收藏或取消收藏回调
        replyCommentModel?.collectResult?.observe(this) {
            // `is_collection` equal to 0 means the item is now un-collected. The row at
            // `mPosition` is removed, and the id is left on the activity so `setUserVisibleHint`
            // can remove it when a fragment of this class becomes visible.
            if (it!!.data != null && it.data.is_collection == 0) {
                itemRemoved(mPosition)
                mActivity.article_id = article_id
            }
        }
    }


    /**
     * 弹出长按菜单
     *
     * @param view     点击的控件
     * @param dataBean 数据源
     * @param position 点击的item位置
     */
    fun showReportMenu(
        view: View, position: Int,
        dataBean: CollectionListBean
    ) {
        // The list height and row height decide where the popup goes relative to the row.
        val lHeight = mbind.tipRecycler.measuredHeight
        val bHeight = view.measuredHeight
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]
        val window = PopupWindow(context)
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //具体可选布局
        val popView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        popView.findViewById<View>(R.id.tv_chat_copy).setOnClickListener {
            // Position and id are saved before the request, because the result arrives
            // asynchronously in the `collectResult` observer.
            mPosition = position
            article_id = dataBean.article_id
            if (replyCommentModel != null)
                replyCommentModel?.collect(dataBean.type, dataBean.category_code, dataBean.article_id.toString() + "", it, this)
            window.dismiss()
        }
        window.contentView = popView

        //设置弹出窗体的背景
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isFocusable = true
        //设置点击外部消失
        window.isOutsideTouchable = true
        //设置位置
        if ((bHeight >= lHeight && itemY + bHeight - lHeight > 0 && itemY < 0 && itemY < marginTop) || (bHeight >= lHeight && itemY < marginTop && itemY + bHeight - lHeight > 0)) {
            //item高度超出列表时，弹窗显示在列表中间
            window.showAsDropDown(mbind.tipRecycler, view.left + view.measuredWidth / 2 - popWindowWidth / 2, -(lHeight + popWindowHeight) / 2, Gravity.START)
        } else {
            // A row near the top of the screen gets the popup below it, showing the top arrow.
            // Other rows get it above, offset upward by the row height plus the popup height.
            if (itemY < marginTop) {
                popView.findViewById<View>(R.id.top_img_copy).visibility = View.VISIBLE
                popView.findViewById<View>(R.id.bottom_img_copy).visibility = View.GONE
                //top
                window.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
            } else {
                //弹窗显示在item上方  偏移量为popWindow高度 负值
                window.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, -(bHeight + popWindowHeight), Gravity.START)
            }
        }
        // Clears the pressed mark set on long press, whether the popup closed by its action or by
        // an outside touch.
        window.setOnDismissListener {
            if (collectionAllAdapter != null) {
                val list = collectionAllAdapter!!.items
                val bean = list?.get(position)
                bean?.setPressed(false)
            }
            collectionAllAdapter?.notifyItemChanged(position, 1)
        }
    }

    /**
     * -1 means `updateData` found no match. After the removal, the range update rebinds the
     * shifted rows: removing index 1 from 5 rows leaves 4, so the range is (1, 3). An emptied list
     * shows the placeholder.
     */
    private fun itemRemoved(i: Int) {
        if (i == -1) return
        collectionAllAdapter?.items?.removeAt(i)
        collectionAllAdapter?.notifyItemRemoved(i)
        collectionAllAdapter?.notifyItemRangeChanged(i, collectionAllAdapter?.items?.size!! - i)
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            mbind.emptyLayout.findViewById<TextView>(R.id.hind_tv).text = "暂无收藏"
        }
    }

    /**
     * When this page becomes visible and the activity holds an article id, that article is removed
     * here as well.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (StringUtils.isEmpty(mActivity.article_id)) {
            return
        }
        if (isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    /**
     * A linear scan over the adapter items. If no bean's `article_id` matches, `pos` stays -1 and
     * `itemRemoved` does nothing.
     */
    fun updateData(article_id: String) {
        if (StringUtils.isEmpty(article_id)) {
            return
        }
        val items = collectionAllAdapter?.items!!
        var pos = -1
        for (bean in items) {
            if (bean.article_id.equals(article_id)) {
                pos = items.indexOf(bean)
            }
        }
        itemRemoved(pos)
    }

    /**
     * Navigation happens only after the detail request made on a click completes.
     */
    override fun onGeneralDetailsResut(generalDetailsBean: GeneralDetailsBean?) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(activity, generalDetailsBean)
    }

    /**
     * Left empty; every load starts from `initView` instead.
     */
    override fun lazyload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_tips
    }
}
