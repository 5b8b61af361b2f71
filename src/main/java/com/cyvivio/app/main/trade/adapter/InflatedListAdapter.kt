/*
 * Generic list adapter that inflates one layout per row and delegates binding to the itemInit
 * lambda, which each view holder keeps as its binder. setItems swaps the whole list and refreshes
 * every row.
 */
package com.cyvivio.app.main.trade.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class InflatedListAdapter<T>(context: Context,
                             @LayoutRes private val layoutId: Int,
                             private var items: List<T>,
                             private val itemInit: (View, T) -> Unit) : ClickableBaseAdapter<InflatedListAdapter.InflatedViewHolder<T>>(context){

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = InflatedViewHolder<T>(inflater.inflate(layoutId, parent, false), itemInit)

    fun setItems(dataList: List<T>) {
        items = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InflatedViewHolder<T>
        val item = items[position]
        viewHolder.binder(viewHolder.rootView, item)
        // The click reports a null parent and the position captured at bind time. The id equals
        // that position because getItemId returns it.
        viewHolder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(null, it, position, getItemId(position))
        }
    }

    class InflatedViewHolder<T>(view: View, val binder: (View, T) -> Unit) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
    }
}
