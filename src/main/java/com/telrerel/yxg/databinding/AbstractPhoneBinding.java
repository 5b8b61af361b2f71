/*
 * Abstract data binding base for a phone layout that holds its root linear layout and phone text
 * view as public fields, assigned once by a generated subclass.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPhoneBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final TextView phoneTv;

    protected AbstractPhoneBinding(Object _bindingComponent, View _root, android.widget.LinearLayout rootLayout, TextView phoneTv) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.phoneTv = phoneTv;
    }

}
