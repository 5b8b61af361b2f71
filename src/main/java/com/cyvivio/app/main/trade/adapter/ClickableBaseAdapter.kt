/*
 * Base RecyclerView adapter that also acts as a ListView-style item click and long-click listener.
 * It holds an optional itemClickListener for subclasses to call and reports item clicks to Sensors
 * Data list tracking. It treats the position as the item id, uses a single view type and consumes
 * long clicks without acting on them.
 */
package com.cyvivio.app.main.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class ClickableBaseAdapter<out VH : RecyclerView.ViewHolder?>(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @JvmField
    protected var itemClickListener: AdapterView.OnItemClickListener? = null
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setItemClickListener(itemClickListener: AdapterView.OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun getItemId(position: Int) = position.toLong()
    override fun getItemViewType(position: Int) = 0
    /**
     * Returning true marks the long click as handled.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        //do nothing
        return true
    }

}
