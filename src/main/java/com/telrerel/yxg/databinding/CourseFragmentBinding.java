/*
 * Declares the views a course screen binding exposes: a linear container, two text views and a web
 * view, all filled by the subclass constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CourseFragmentBinding extends ViewDataBinding {

    // bindings
    public final LinearLayout courseFragmentLl;
    public final TextView courseInfoName;
    public final TextView courseInfoTitle;
    public final WebView courseWebview;

    protected  CourseFragmentBinding(Object _bindingComponent, View _root, LinearLayout courseFragmentLl, TextView courseInfoName, TextView courseInfoTitle, WebView courseWebview) {
        // Passing 0 registers no observable fields, so this binding sets up no observers on model
        // objects.
        super(_bindingComponent, _root, 0);
                this.courseFragmentLl = courseFragmentLl;
                this.courseInfoName = courseInfoName;
                this.courseInfoTitle = courseInfoTitle;
                this.courseWebview = courseWebview;
    }
}
