/*
 * Holds the two views of a teacher text layout, its root LinearLayout and one TextView, which a
 * subclass passes to the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TeacherTextBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView teacherInfoTv;

    protected TeacherTextBinding(Object _bindingComponent, View _root
        , LinearLayout rootLayout
        , TextView teacherInfoTv
        ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.teacherInfoTv = teacherInfoTv;
    }

}
