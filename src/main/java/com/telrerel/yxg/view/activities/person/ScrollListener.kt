/*
 * On every scroll of the open-guess list, asks MyGuessActivity to update the label above the list,
 * but only when both its pre and open lists hold data. A null manager makes it do nothing.
 */
package com.telrerel.yxg.view.activities.person

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.check.EmptyCheckUtil

/**
 * Description: 竞猜列表滚动监听
 */
class ScrollListener(private val manager: LinearLayoutManager?,val activity:MyGuessActivity) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (manager != null) {
            val preDataList = activity.preDataList
            val openDataList = activity.openDataList
            if (EmptyCheckUtil.isEmpty(preDataList) || EmptyCheckUtil.isEmpty(openDataList)) {
                return
            }
            activity.changeTitleLabel(manager)
        }
    }
}
