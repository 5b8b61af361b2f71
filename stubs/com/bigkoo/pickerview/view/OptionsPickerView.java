// Stand-in for Android-PickerView 4.1 (not served): a picker with one wheel of options.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context);
        listener = builder.optionsSelectListener;
        addHeader(0, null);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(wheel);
        setPicker(items);
    }

    public void setPicker(List<T> options1Items) {
        items = options1Items != null ? options1Items : new ArrayList<T>();
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        setSelectOptions(selected);
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (option1 >= 0 && option1 < items.size()) {
            wheel.setValue(option1);
        }
    }

    @Override
    public void returnData() {
        if (listener != null && !items.isEmpty()) {
            // The second and third indexes are always 0 because this stub has one wheel, unlike
            // the library, which links up to three wheels and reports an index for each.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}
