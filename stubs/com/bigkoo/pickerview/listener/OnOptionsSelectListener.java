// Stand-in for Android-PickerView 4.1 (not served): the options the user confirmed (indexes per wheel).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
