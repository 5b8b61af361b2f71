/*
 * Closes the subscription screen when the dialog for a successful submission is confirmed, then
 * records the dialog event for analytics.
 */
package com.cyvivio.app.main.trade.activity

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ResultDialogSuccessListener constructor(private val activity: IPOSubscribeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
		SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

}
