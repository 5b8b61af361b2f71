// Stand-in for Android-PickerView 4.1 (not served): lets the app wire up its own picker header layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
