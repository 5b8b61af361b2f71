/*
 * Handles taps on the radio buttons of a TabGroupController. When the controller's throttle lets a
 * tap through, it checks the tapped button, unchecks the others, shows only the matching tab
 * indicator and then forwards the tap to the wrapped listener. When the throttle rejects a tap,
 * the tap is not forwarded, and the button is unchecked again unless its indicator is already
 * showing. Every tap, accepted or not, is reported to the auto-track helper at the end.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 单选按钮点击事件监听
 */
public final class RadioClickListener implements View.OnClickListener {
    final TabGroupController controller;
    final View.OnClickListener clickListener;

    public RadioClickListener(TabGroupController controller, View.OnClickListener clickListener) {
        this.controller = controller;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        if (controller.checker.tryAcquire()) {
            int size = controller.radioButtons.size();
            for (int i = 0; i < size; i++) {
                RadioButton radioButton = controller.radioButtons.get(i);
                // Buttons are matched by view id, so each one needs a distinct id. The indicator
                // at the same index is the one paired with that button through addPair.
                if (radioButton.getId() == v.getId()) {
                    radioButton.setChecked(true);
                    controller.textViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    radioButton.setChecked(false);
                    controller.textViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } else {
            // 点击过于频繁时，撤销未生效的选中状态
            try {
                // On this path, the button's tag must hold its Integer index into textViews. A
                // missing tag or a view that is not a RadioButton throws, and the exception is
                // only printed.
                RadioButton radioButton = (RadioButton) v;
                int tag = (int) radioButton.getTag();
                CustomBgTextView textView = controller.textViews.get(tag);
                if (textView.getVisibility() != View.VISIBLE) {
                    radioButton.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
