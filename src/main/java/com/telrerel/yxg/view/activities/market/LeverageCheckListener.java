/*
 * Maps the selected leverage radio button to an integer code stored in the owning form's
 * leverageRatio, which the submit listener later copies into the filter.
 */
package com.telrerel.yxg.view.activities.market;

import android.widget.RadioGroup;

import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class LeverageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final WarrantOrderForm outer;

    LeverageCheckListener(WarrantOrderForm outer) {
        this.outer = outer;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The four known buttons give 1 to 4, and any other id, the default button included, gives
        // 5, which is also the value leverageRatio starts with. showForm maps the ratio back to a
        // button through WarrantFilter's constants, so these literals must stay in step with those
        // constants.
        if (checkedId == R.id.warrant_ggblv_1mul) {
            WarrantOrderForm form = this.outer;
            form.leverageRatio = 1;
        } else if (checkedId == R.id.warrant_ggblv_1_5mul) {
            WarrantOrderForm form = this.outer;
            form.leverageRatio = 2;
        } else if (checkedId == R.id.warrant_ggblv_5_10mul) {
            WarrantOrderForm form = this.outer;
            form.leverageRatio = 3;
        } else if (checkedId == R.id.warrant_ggblv_10mul) {
            WarrantOrderForm form = this.outer;
            form.leverageRatio = 4;
        } else {
            WarrantOrderForm form = this.outer;
            form.leverageRatio = 5;
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
