/*
 * Shows a dropdown list under an anchor view, and a subclass builds each row through
 * createItemView. setData must come first: it stores the items that show later turns into rows,
 * and it caps the scroll area's height when there are more than six. show rebuilds the rows, opens
 * a new PopupWindow as wide as the anchor, and on a row click dismisses it, reports the row to the
 * caller's listener and records it as selectedItem.
 */
package com.cyvivio.app.main.trade.popup

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.telrerel.yxg.R
import com.telrerel.yxg.utils.market.UIUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 点击展开的pop视图
 */
abstract class PopupListView<T>(protected val context: Context) {

    fun interface ItemClickListener<T> {
        fun onItemSelected(view: View, item: T?, index: Int)
    }

    private val contentView = View.inflate(context, R.layout.pop_list_layout, null)
    private val contentLayout = contentView.findViewById<LinearLayout>(R.id.pop_content_id)
    @JvmField
    var headerLayout: LinearLayout = contentView.findViewById(R.id.ll_list_head)
    private val scrollView = contentView.findViewById<View>(R.id.sv_pop_list)
    /**
     * Null entries are kept and passed to createItemView and to the listener as they are.
     */
    private val items = ArrayList<T?>()

    private var popupWindow: PopupWindow? = null
    private var itemClickListener: ItemClickListener<T>? =null
    /**
     * Set to the default passed to show, then to each clicked row; subclasses can read it while
     * their rows are built.
     */
    protected var selectedItem: T? = null
            private set
    private var dismissListener: PopupWindow.OnDismissListener? = null


    fun setData(data: List<T?>) {
        items.clear()
        items.addAll(data)
        val params = scrollView.layoutParams
        // With six or fewer items the height stays as the layout defines it.
        if (this.items.size > 6) {
            params.height = getMaxHeight()
            scrollView.layoutParams = params
        }
    }


    fun show(v: View, defaultItem: T?, callback: ItemClickListener<T>) {
        val btnWidth = v.measuredWidth
        selectedItem = defaultItem
        itemClickListener = callback
        contentLayout.removeAllViews()
        for (i in items.indices) {
            val item = items[i]
            val itemView = createItemView(item)
            val index = i
            // The popup is dismissed before the listener runs, and selectedItem still holds the
            // earlier value during the callback.
            itemView.setOnClickListener{v: View? ->
                popupWindow?.dismiss()
                itemClickListener?.onItemSelected(v!!, item, index)
                selectedItem = item
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            contentLayout.addView(itemView)
        }
        popupWindow = PopupWindow(contentView, btnWidth,
                UIUtils.dp2px(context, (if (items.size > 6) 180 else 128).toFloat())).apply {
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener(dismissListener)
        }

        // From API 24 the height is replaced so the list reaches from the anchor's bottom
        // edge to the screen bottom; older versions keep 128dp, or 180dp for more than six items.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 从锚点底部铺到屏幕底部
            val out = Rect()
            v.getGlobalVisibleRect(out)
            // Example: on a 2000 px tall display with the anchor's visible bottom at 600 px, the
            // list is 1400 px tall.
            popupWindow?.height = v.resources.displayMetrics.heightPixels - out.bottom
            popupWindow?.showAsDropDown(v)
        } else {
            popupWindow?.showAsDropDown(v)
        }
    }


    private fun getMaxHeight() = if (this.items.size > 6) UIUtils.dp2px(context, 180f) else UIUtils.dp2px(context, 128f)

    /**
     * 重写该方法创建一个item
     */
    protected abstract fun createItemView(item: T?): View

}
