/*
 * Checks the default leverage button of the owning form, which resets leverageRatio through
 * LeverageCheckListener when the selection changes, and reports the tap. The range rows are left
 * untouched.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;
import android.widget.RadioGroup;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class TitleClickListener implements View.OnClickListener {
    final WarrantOrderForm outer;

    TitleClickListener(WarrantOrderForm outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        WarrantOrderForm form = this.outer;
        RadioGroup radioGroup = form.leverageGroup;
        radioGroup.check(R.id.warrant_ggblv_default);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
