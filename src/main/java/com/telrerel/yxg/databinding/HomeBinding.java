/*
 * Holds final public references to the views of a tabbed screen: a tab row, a divider, a title, a
 * bottom bar with home, mine and message tabs, two icons, four labels, three frames and a
 * NewViewPager. A subclass finds each view in the inflated layout and passes all seventeen through
 * the constructor, after which callers read the fields directly.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.viewpage.NewViewPager;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageView homeIcon;
    @NonNull
    public final ImageView mineIcon;
    @NonNull
    public final LinearLayout homeTab;
    @NonNull
    public final LinearLayout mineTab;
    @NonNull
    public final LinearLayout messageTab;
    @NonNull
    public final FrameLayout homeFrame;
    @NonNull
    public final FrameLayout mineFrame;
    @NonNull
    public final FrameLayout messageFrame;
    @NonNull
    public final TextView homeLabel;
    @NonNull
    public final TextView mineLabel;
    @NonNull
    public final TextView messageLabel;
    @NonNull
    public final TextView otherLabel;
    @NonNull
    public final NewViewPager viewPager;
    /**
     * Views arrive by position, so swapping two arguments of one type, such as the three
     * FrameLayouts or the five LinearLayouts, still compiles but fills the wrong field.
     */
    protected HomeBinding(Object _bindingComponent, View _root
        , LinearLayout tabContainer, View divider, TextView titleText
        , LinearLayout bottomBar, ImageView homeIcon, ImageView mineIcon
        , LinearLayout homeTab, LinearLayout mineTab, LinearLayout messageTab
        , FrameLayout homeFrame, FrameLayout mineFrame, FrameLayout messageFrame
        , TextView homeLabel, TextView mineLabel, TextView messageLabel
        , TextView otherLabel, NewViewPager viewPager) {
        // Passing 0 registers no observable fields, so nothing here triggers a rebind on data
        // change.
        super(_bindingComponent, _root, 0);
        this.tabContainer = tabContainer;
        this.divider = divider;
        this.titleText = titleText;
        this.bottomBar = bottomBar;
        this.homeIcon = homeIcon;
        this.mineIcon = mineIcon;
        this.homeTab = homeTab;
        this.mineTab = mineTab;
        this.messageTab = messageTab;
        this.homeFrame = homeFrame;
        this.mineFrame = mineFrame;
        this.messageFrame = messageFrame;
        this.homeLabel = homeLabel;
        this.mineLabel = mineLabel;
        this.messageLabel = messageLabel;
        this.otherLabel = otherLabel;
        this.viewPager = viewPager;
    }
}
