/*
 * Shows topic circles as a checkable list for sharing. Each row's icon follows the item's isCheck
 * flag, and tapping a row toggles that flag. The selection lives on the data items themselves, and
 * checkList is rebuilt from them after every tap. A tap that would check a tenth item is refused
 * with a toast. The listener set through setOnChoiceClickListener is called from onBindViewHolder,
 * so it fires when a row is bound, not inside the click handler.
 */
package com.telrerel.yxg.utils.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.yxg.R
import com.telrerel.yxg.databinding.ShareTopicCircleBinding
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 话题圈分享列表适配器*/
class ShareTopicCircleAdapter(private val context: Context,private var dataLists:List<TopicCircleShareListBean.Data>): RecyclerView.Adapter<ShareTopicCircleAdapter.ViewHolder>() {

    /**
     * Stays null until setOnChoiceClickListener is called; after that, every bind passes it the
     * current checkList.
     */
    private var mOnItemClickListener //点击监听回调
            : OnItemClickListener? = null

    /**
     * Replaces the whole list and rebinds every row; checkList keeps the old selection until the
     * next tap rebuilds it.
     */
    fun setList(dataList:List<TopicCircleShareListBean.Data>){
        dataLists = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ShareTopicCircleBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun getItemCount(): Int {
        return dataLists.size
    }

    /**
     * Holds the checked items in list order and is handed to the listener as this same instance,
     * not a copy.
     */
    private val checkList = ArrayList<TopicCircleShareListBean.Data>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val bean = dataLists[position]
            if(bean.isCheck){
                circleImage.setImageResource(R.mipmap.icon_check)
            }else{
                circleImage.setImageResource(R.mipmap.icon_check_grey)
            }
            topicNameText.text = bean.name

            root.setOnClickListener {
                // An item that is already checked is always unchecked, even when the cap has been
                // reached.
                if(dataLists[position].isCheck){
                    bean.isCheck = false
                    notifyItemChanged(position)
                }else{
                    // The cap uses checkList as rebuilt after the previous tap: with 9 items
                    // checked, tapping a tenth unchecked row shows the tip and leaves the row
                    // unchecked.
                    if(checkList.size == 9){
                        ToastUtils.showToast(context.getString(R.string.str_title_share_mxt_tip))
                    }else{
                        bean.isCheck = true
                        notifyItemChanged(position)
                    }
                }
                // Rebuilt after every tap, whether or not anything changed, so it matches the
                // items' flags at that moment.
                checkList.clear()
                for(i in dataLists){
                    if(i.isCheck){
                        checkList.add(i)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // After a tap, the listener hears of the change only when notifyItemChanged rebinds
            // the row, so a refused tenth check never reaches it.
            if(mOnItemClickListener != null){
                mOnItemClickListener?.onItemClick(position, checkList)
            }
        }
    }

    inner class ViewHolder(val binding: ShareTopicCircleBinding)
        : RecyclerView.ViewHolder(binding.root)


    /**
     * 设置点击item的回调
     *
     */
    fun setOnChoiceClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }
    interface OnItemClickListener {
        /**
         * checkList is the adapter's own list, so later taps change the contents the listener
         * already holds.
         */
        fun onItemClick(position: Int, checkList: ArrayList<TopicCircleShareListBean.Data>)
    }
}
