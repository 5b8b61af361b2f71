/*
 * Click listener for the market filter form's root view that only reports each tap to the Sensors
 * analytics helper and changes no form state.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class BlankAreaClickListener implements View.OnClickListener {
    final WarrantOrderForm outer;

    BlankAreaClickListener(WarrantOrderForm outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
