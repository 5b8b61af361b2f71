/*
 * Shows a list of AtUserBean users as rows with a rounded avatar and a name. Callers hand over the
 * list through setList, which redraws every row. They can also register an OnItemClickListener
 * that receives the tapped row's position and item. Every tap is also reported to
 * SensorsDataAutoTrackHelper, whether or not a listener is set.
 */
package com.telrerel.yxg.utils.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.yxg.databinding.ItemSearchUserBinding
import com.telrerel.yxg.module.bean.AtUserBean
import com.telrerel.yxg.utils.GlideUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yxg.zms.prod.R

/**
 * 搜索用户结果的adapter
 */
class SearchUserAdapter(private val context: Context) : RecyclerView.Adapter<SearchUserAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private var dataLists: ArrayList<AtUserBean> = arrayListOf()

    /**
     * Keeps the caller's list object itself, and notifyDataSetChanged rebinds every row. Later
     * changes the caller makes to that list show up only when rows are bound again.
     */
    fun setList(dataList: ArrayList<AtUserBean>) {
        this.dataLists = dataList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemEventListener: OnItemClickListener?) {
        mOnItemClickListener = onItemEventListener
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: AtUserBean)
    }

    inner class ViewHolder(val binding: ItemSearchUserBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataLists.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchUserAdapter.ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        val binding = ItemSearchUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataLists[position]
        // Passes the avatar URL with a value of 4 and a default user image to GlideUtils.
        GlideUtils.loadRoundedImage(
            context, data.iconUrl, holder.binding.avatar, 4, R.mipmap.img_user_default
        )
        holder.binding.nameText.text = data.name
        // A new listener is set on every bind, replacing the one a recycled view held before. With
        // no listener registered, the tap is only tracked.
        holder.binding.root.setOnClickListener {
            mOnItemClickListener?.onItemClick(position, data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
