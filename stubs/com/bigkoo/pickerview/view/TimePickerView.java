// Stand-in for Android-PickerView 4.1 (not served): a picker with wheels for the chosen fields of a
// date and time (year, month, day, hour, minute, second), kept within the given range.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        listener = builder.timeSelectListener;
        start = builder.startDate;
        end = builder.endDate;
        addHeader(builder.layoutRes, builder.customListener);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            if (builder.type != null && i < builder.type.length && !builder.type[i]) {
                continue;
            }
            if (builder.textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                        context.getResources().getDisplayMetrics()));
            }
            row.addView(wheel);
            if (builder.labels != null && i < builder.labels.length && builder.labels[i] != null
                    && !builder.labels[i].isEmpty()) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                row.addView(label);
            }
        }
        // This stub limits only the year wheel to the range. The other wheels span their full
        // ranges, and getSelectedCalendar moves an out-of-range pick to the nearer end. The
        // library instead narrows each wheel to the range.
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        setRange(0, minYear, Math.max(minYear, maxYear));
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 2) {
                updateDays();
            }
            wheels[i].setValue(value);
        }
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> updateDays();
        wheels[0].setOnValueChangedListener(monthChange);
        wheels[1].setOnValueChangedListener(monthChange);
        contentContainer.addView(row);
    }

    private void setRange(int index, int min, int max) {
        wheels[index].setMinValue(min);
        wheels[index].setMaxValue(max);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        setRange(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The time on the wheels, moved into the range if it lies outside. */
    public Calendar getSelectedCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        return c;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(getSelectedCalendar().getTime(), clickView);
        }
    }
}
