/*
 * Declares the views of the quantification content layout and the factories that produce a bound
 * instance. The views are three TableRecyclerViews, an app bar, a sliding drawer, four
 * FrameLayouts, assorted text and image views, and five nested binding objects for the included
 * sub-layouts. The static inflate overloads and bind all hand off to ViewDataBinding with the
 * default component. The concrete subclass then calls the constructor here with every view and
 * nested binding. That constructor reserves five local field slots in the superclass, one per
 * included binding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;

/**
 * Views of fragment_quantification_content, bound by FragmentQuantificationContentBindingImpl (5
 * included layouts held as bindings).
 */
public abstract class FragmentQuantificationContentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnVerticalScreen;

    /**
     * cellRecyclerView, columnHeaderRecyclerView and rowHeaderRecyclerView are three separate
     * TableRecyclerView instances held independently; this class sets up no link between them.
     */
    @NonNull
    public final TableRecyclerView cellRecyclerView;

    @NonNull
    public final TableRecyclerView columnHeaderRecyclerView;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Holds the binding object for an included layout rather than its root view, so the included
     * views are reached through this object.
     */
    @NonNull
    public final FragmentQuantificationContentDateLayoutBinding dateLayout;

    @NonNull
    public final FragmentQuantificationContentDrawerHandleBinding drawerHandle;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final ImageView horizontalScreenImage;

    @NonNull
    public final LinearLayout linearSymbol;

    @NonNull
    public final FragmentQuantificationContentModeSwitchLayoutBinding modeSwitchLayout;

    @NonNull
    public final FragmentQuantificationContentNoticeLayoutBinding noticeLayout;

    @NonNull
    public final FragmentQuantificationContentQuantificationLayoutBinding quantificationLayout;

    @NonNull
    public final TextView rangeTipsText;

    @NonNull
    public final TableRecyclerView rowHeaderRecyclerView;

    @NonNull
    public final SlidingDrawer slidingDrawer;

    @NonNull
    public final ImageView symbolSortImage;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Arguments are matched by position in this list, which is alphabetical by field name and
     * mixes views with included bindings. For example, dateLayout comes sixth, between
     * contentLayout and drawerHandle.
     */
    protected FragmentQuantificationContentBinding(Object _bindingComponent, View _root,
            AppBarLayout appBarLayout,
            TextView btnVerticalScreen,
            TableRecyclerView cellRecyclerView,
            TableRecyclerView columnHeaderRecyclerView,
            FrameLayout contentLayout,
            FragmentQuantificationContentDateLayoutBinding dateLayout,
            FragmentQuantificationContentDrawerHandleBinding drawerHandle,
            FrameLayout emptyLayout,
            FrameLayout headerLayout,
            ImageView horizontalScreenImage,
            LinearLayout linearSymbol,
            FragmentQuantificationContentModeSwitchLayoutBinding modeSwitchLayout,
            FragmentQuantificationContentNoticeLayoutBinding noticeLayout,
            FragmentQuantificationContentQuantificationLayoutBinding quantificationLayout,
            TextView rangeTipsText,
            TableRecyclerView rowHeaderRecyclerView,
            SlidingDrawer slidingDrawer,
            ImageView symbolSortImage,
            TextView symbolText,
            FrameLayout topLayout) {
        // 5 included bindings observed as local fields.
        super(_bindingComponent, _root, 5);
        // Each field is assigned once from its argument; nested bindings are stored as received,
        // and none of their views are looked up here.
        this.appBarLayout = appBarLayout;
        this.btnVerticalScreen = btnVerticalScreen;
        this.cellRecyclerView = cellRecyclerView;
        this.columnHeaderRecyclerView = columnHeaderRecyclerView;
        this.contentLayout = contentLayout;
        this.dateLayout = dateLayout;
        this.drawerHandle = drawerHandle;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.horizontalScreenImage = horizontalScreenImage;
        this.linearSymbol = linearSymbol;
        this.modeSwitchLayout = modeSwitchLayout;
        this.noticeLayout = noticeLayout;
        this.quantificationLayout = quantificationLayout;
        this.rangeTipsText = rangeTipsText;
        this.rowHeaderRecyclerView = rowHeaderRecyclerView;
        this.slidingDrawer = slidingDrawer;
        this.symbolSortImage = symbolSortImage;
        this.symbolText = symbolText;
        this.topLayout = topLayout;
    }

    @NonNull
    public static FragmentQuantificationContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding, typed by the explicit type
        // argument; root and attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentQuantificationContentBinding>inflateInternal(inflater, R.layout.fragment_quantification_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuantificationContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentQuantificationContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent makes LayoutInflater drop the outer element's layout_ attributes, so width
        // and height come from the container that later receives the view.
        return ViewDataBinding.<FragmentQuantificationContentBinding>inflateInternal(inflater, R.layout.fragment_quantification_content, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from fragment_quantification_content; the cast to this abstract type
     * covers whatever concrete binding the mapper returns for that layout id.
     */
    public static FragmentQuantificationContentBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_quantification_content_0 root tag.
        return (FragmentQuantificationContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantification_content);
    }
}
