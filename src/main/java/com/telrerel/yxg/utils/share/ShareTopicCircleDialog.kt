/*
 * A bottom-anchored dialog that lets the user pick one or more topic circles and forward one piece
 * of content to all of them in a single request. initData takes the ViewModel from the activity,
 * fills the row list from AppSettings or from a network fetch, and registers the result observer.
 * initRecycleView hands that same list to the adapter. Each selection change replaces selectList
 * and re-enables or disables the submit button. Submitting builds a ShareRequest with one room
 * code and one trace id per selected row. The result observer shows a toast and dismisses the
 * dialog, while onStart and onStop attach and detach the observers.
 */
package com.telrerel.yxg.utils.share

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.codec.UrlFileNameUtil
import com.telrerel.lib_common.util.text.StringUtils2
import com.telrerel.lib_common.util.text.StringUtils3
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.BaseTracker
import com.telrerel.yxg.config.AppSettings
import com.telrerel.yxg.config.UserConfig
import com.telrerel.yxg.module.bean.ShareRequest
import com.telrerel.yxg.module.bean.ShareRequestBean
import com.telrerel.yxg.module.bean.TopicCircleShareBean
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.telrerel.yxg.utils.EncryptUtil
import com.telrerel.yxg.utils.TwoClickUtil
import com.telrerel.yxg.view.widget.recyclerview.MaxRecyclerView
import com.telrerel.yxg.view.widget.statusview.StatusView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 底部弹出的分享到盘前圈子对话框
 */
class ShareTopicCircleDialog(
    private val activity: Activity,
    private val shareBean: TopicCircleShareBean,
    private val contentId: String,
    private val view: View
) : Dialog(activity), View.OnClickListener {

    /**
     * Scoped to the activity (see initData), so it outlives this dialog and keeps its LiveData
     * values between dialogs.
     */
    private var mShareTopicCireleModel: ShareTopicCireleModel? = null
    private var mTopicCircleShareListBean: TopicCircleShareListBean? = null
    private var mShareTopicCircleAdapter: ShareTopicCircleAdapter? = null
    private var phoneHeight = 0
    private var recycleViewMaxHeight = 0
    /**
     * This instance is passed to the adapter and filled in place, so it must never be reassigned.
     */
    private var mTopicCircleBeanList = ArrayList<TopicCircleShareListBean.Data>()
    /**
     * Replaced by the adapter's own selection list on every item click; while it is empty the
     * submit button stays disabled.
     */
    private var selectList = ArrayList<TopicCircleShareListBean.Data>()
    /**
     * Parallel to traceIdList: index i of both lists belongs to selectList[i].
     */
    private var roomIdList = ArrayList<String>()
    private var traceIdList = ArrayList<String>()
    /**
     * shareResult is shared through the activity-scoped model, and a newly attached observer
     * receives its latest value. This flag makes the observer handle only a result that follows a
     * submit from this dialog.
     */
    private var shareRequested = false
    private var allTopicCircleObserver: Observer<TopicCircleShareListBean>? = null
    private var shareResultObserver: Observer<ShareRequestBean>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_topic_circle)
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = window?.attributes
        val d = window?.windowManager?.defaultDisplay
        // The dialog spans the full display width; the !! throws if the window or display is
        // missing.
        attributes?.width = d?.width!!
        attributes?.gravity = Gravity.BOTTOM
        // A zero y offset keeps the dialog flush against the bottom edge.
        if (attributes?.gravity == Gravity.BOTTOM) attributes!!.y = 0
        window?.attributes = attributes
        phoneHeight = d?.height!!
        // Screens up to 1000 px tall get a fixed 800 px cap. Taller screens get two thirds of
        // their height under integer division, for example 1920 → 1920 - 640 = 1280.
        if (phoneHeight <= 1000)  {
            recycleViewMaxHeight = 800

        } else {
            recycleViewMaxHeight = phoneHeight - phoneHeight /3
        }

        // initData must run first so that rows taken from the cache are already in the list when
        // the adapter is created. A later network result refreshes the adapter through setList.
        initData()
        initRecycleView()
        updateSubmitStatus()
    }

    override fun onStart() {
        super.onStart()
        // These re-attach observers that onStop removed. allTopicCircleObserver stays null when
        // the list came from the cache, so nothing is attached for it in that case.
        allTopicCircleObserver?.let { mShareTopicCireleModel?.allTopicCircle?.observe(activity as LifecycleOwner, it) }
        shareResultObserver?.let { mShareTopicCireleModel?.shareResult?.observe(activity as LifecycleOwner, it) }
    }

    override fun onStop() {
        super.onStop()
        allTopicCircleObserver?.let { mShareTopicCireleModel?.allTopicCircle?.removeObserver(it) }
        shareResultObserver?.let { mShareTopicCireleModel?.shareResult?.removeObserver(it) }
    }

    /**
     * 初始化列表
     */
    fun initRecycleView() {
        val recycleView = findViewById<MaxRecyclerView>(R.id.recycler_view)
        // This caps the list height at the value computed in onCreate.
        recycleView?.setMaxHeight(recycleViewMaxHeight)
        recycleView?.layoutManager = LinearLayoutManager(activity)
        mShareTopicCircleAdapter = ShareTopicCircleAdapter(activity, mTopicCircleBeanList)
        findViewById<MaxRecyclerView>(R.id.recycler_view)?.adapter = mShareTopicCircleAdapter
        mShareTopicCircleAdapter?.setOnChoiceClickListener(object : ShareTopicCircleAdapter.OnItemClickListener{

            override fun onItemClick(
                current: Int,
                selectList: ArrayList<TopicCircleShareListBean.Data>
            ) {
                // The dialog keeps a reference to the adapter's list rather than a copy.
                this@ShareTopicCircleDialog.selectList = selectList
                updateSubmitStatus()

            }


        })
        findViewById<ImageView>(R.id.img_close)?.setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_submit)?.setOnClickListener(this)


    }

    /**
     * 控制分享按钮是否可以被点击
     */
    private fun updateSubmitStatus() {
        // Submit is enabled only when at least one circle is selected.
        if (selectList.size > 0){
            findViewById<MaterialButton>(R.id.btn_submit)?.isEnabled = true
            findViewById<MaterialButton>(R.id.btn_submit)?.setBackgroundColor(context.resources.getColor(R.color.color_main_theme))
            findViewById<MaterialButton>(R.id.btn_submit)?.setTextColor(context.resources.getColor(R.color.white))

        }else{
            findViewById<MaterialButton>(R.id.btn_submit)?.isEnabled = false
            findViewById<MaterialButton>(R.id.btn_submit)?.setBackgroundColor(context.resources.getColor(R.color.color_unable_bg))
            findViewById<MaterialButton>(R.id.btn_submit)?.setTextColor(context.resources.getColor(R.color.alp_40_white))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()

            }
            R.id.btn_submit -> {
                // A rapid repeat click does nothing here but still reaches the click tracking at
                // the end.
                if (TwoClickUtil.isContinueClick()){

                }else{
                    // Clearing first stops ids from an earlier attempt from piling up in the
                    // request.
                    roomIdList.clear()
                    traceIdList.clear()
                    //进行判断没有一个字段的判空保护
                    if (StringUtils3.isEmpty(shareBean.content)){
                        // Empty content and detailUrl are sent as "" instead of being rejected.
                        shareBean.content = ""
                    }
                    if (StringUtils3.isEmpty(shareBean.detailUrl)){
                        shareBean.detailUrl = ""
                    }
                    // kindId -1, or an empty detailId or categoryKey, aborts the share. The click
                    // is tracked here because the early return skips the tracking at the end of
                    // onClick.
                    if (shareBean.kindId == -1 || StringUtils3.isEmpty(shareBean.detailId) || StringUtils3.isEmpty(shareBean.categoryKey)){
                        ToastUtils.showToast(activity.getString(R.string.str_share_data_error))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }


                    val newMessageRequest = ShareRequest()
                    newMessageRequest.kindId = shareBean.kindId
                    newMessageRequest.content = shareBean.content
                    newMessageRequest.thumbCdnUrl = shareBean.thumbCdnUrl
                    newMessageRequest.title = shareBean.title
                    newMessageRequest.categoryKey = shareBean.categoryKey
                    newMessageRequest.detailId = shareBean.detailId
                    newMessageRequest.detailUrl = shareBean.detailUrl
                    // Each selected circle gets its own URL-encoded random trace id, so three
                    // selections give three room codes and three trace ids.
                    for (i in selectList.indices) {
                        val traceId = UrlFileNameUtil.encode(EncryptUtil.getRandomString())
                        roomIdList.add(selectList[i].params.room_id)
                        traceIdList.add(traceId)
                    }
                    newMessageRequest.roomCodes = roomIdList
                    newMessageRequest.traceIds = traceIdList

                    // This is set before the request so the observer accepts the coming result.
                    shareRequested = true
                    mShareTopicCireleModel?.shareAllTopicList(newMessageRequest)
                }
            }


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun initData() {
        // The cast throws if the activity is not a ViewModelStoreOwner. Every dialog opened from
        // the same activity gets the same model instance.
        mShareTopicCireleModel = ViewModelProvider(activity as ViewModelStoreOwner).get(ShareTopicCireleModel::class.java)
        mTopicCircleShareListBean = AppSettings.getShareList()
        // With no cached list, the rows are fetched from the server, and the status view's retry
        // repeats the same request.
        if (StringUtils2.isNull(mTopicCircleShareListBean)) {
            mShareTopicCireleModel!!.requestAllTopicList(UserConfig.getXueGuanCode(), findViewById(R.id.status_view))
            findViewById<StatusView>(R.id.status_view)?.setOnRetryGetDataListener {

                mShareTopicCireleModel!!.requestAllTopicList(UserConfig.getXueGuanCode(), findViewById(R.id.status_view))
            }
            // Observed with the activity's lifecycle and removed when the dialog stops. Each
            // delivery replaces the rows in the adapter's list and then refreshes it.
            allTopicCircleObserver = Observer { shareBean ->
                mTopicCircleBeanList.clear()
                shareBean.data.let {
                    for (i in it.indices) {
                        mTopicCircleBeanList.add(it[i])
                    }
                }
                mShareTopicCircleAdapter?.setList(mTopicCircleBeanList)


            }
            mShareTopicCireleModel!!.allTopicCircle.observe(activity as LifecycleOwner, allTopicCircleObserver!!)
        } else {
            // The cached list is copied into the row list and no request is made.
            mTopicCircleShareListBean?.data.let {

                if (it != null) {
                    for (i in it.indices) {
                        mTopicCircleBeanList.add(it[i])
                    }
                }

            }

        }
        shareResultObserver = Observer { shareResult ->
            if (!shareRequested) return@Observer
            shareRequested = false

            // A code of 0 means success and is tracked as such. Both outcomes close the dialog.
            if (shareResult.code == 0) {
                BaseTracker().trackClick("转发成功", contentId, view)
                ToastUtils.showToast(activity.getString(R.string.str_share_success))
                dismiss()

            } else {
                ToastUtils.showToast(activity.getString(R.string.str_share_error))
                dismiss()

            }



        }
        mShareTopicCireleModel!!.shareResult.observe(activity as LifecycleOwner, shareResultObserver!!)
    }

}
