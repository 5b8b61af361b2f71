/*
 * Exposes the views of the fragment_hotspot_stock_content layout, together with the bindings of
 * six included layouts, and the static factories that create them. The inflate overloads hand the
 * layout id and the default DataBindingComponent to ViewDataBinding.inflateInternal, which
 * inflates the whole tree and constructs the concrete binding. bind maps a view that is already
 * inflated. Each included part is reached through its own binding object, so its inner views are
 * read from, for example, dateBar's fields rather than from this class. The constructor stores all
 * twenty-one handles once, in the order the parameters arrive.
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
 * Views of fragment_hotspot_stock_content, bound by FragmentHotspotStockContentBindingImpl (6
 * included layouts held as bindings).
 */
public abstract class FragmentHotspotStockContentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnVerticalScreen;

    /**
     * cellRecycler, columnHeaderRecycler and rowHeaderRecycler share the TableRecyclerView type,
     * so only their parameter position tells the subclass which id each one receives.
     */
    @NonNull
    public final TableRecyclerView cellRecycler;

    @NonNull
    public final TableRecyclerView columnHeaderRecycler;

    /**
     * cycleBar is the binding of an included layout, not a View; its root view is reached with
     * getRoot() on that binding.
     */
    @NonNull
    public final FragmentHotspotStockContentCycleBarBinding cycleBar;

    @NonNull
    public final FragmentHotspotStockContentDateBarBinding dateBar;

    @NonNull
    public final FragmentHotspotStockContentDrawerHandleBinding drawerHandle;

    @NonNull
    public final FrameLayout emptyLayout;

    /**
     * headerPanel and topPanel are plain Views, so widget-specific calls on them need a cast.
     */
    @NonNull
    public final View headerPanel;

    @NonNull
    public final ImageView horizontalScreenImage;

    @NonNull
    public final LinearLayout linearSymbol;

    /**
     * noticeContent, along with cycleBar, dateBar, drawerHandle, rotationBar and timeBar, is one
     * of the six included bindings; each wraps its own layout's views.
     */
    @NonNull
    public final FragmentHotspotStockContentNoticeContentBinding noticeContent;

    @NonNull
    public final TextView rangeTips;

    @NonNull
    public final FragmentHotspotStockContentRotationBarBinding rotationBar;

    @NonNull
    public final TableRecyclerView rowHeaderRecycler;

    @NonNull
    public final SlidingDrawer slidingDrawer;

    @NonNull
    public final ImageView symbolSortIcon;

    @NonNull
    public final TextView symbolTitle;

    @NonNull
    public final FrameLayout tableContainer;

    @NonNull
    public final FragmentHotspotStockContentTimeBarBinding timeBar;

    @NonNull
    public final View topPanel;

    /**
     * Parameters follow the alphabetical order of the ids, including the six included bindings;
     * whatever passes them in has to keep that order, since several share a type.
     */
    protected FragmentHotspotStockContentBinding(Object _bindingComponent, View _root,
            AppBarLayout appBarLayout,
            TextView btnVerticalScreen,
            TableRecyclerView cellRecycler,
            TableRecyclerView columnHeaderRecycler,
            FragmentHotspotStockContentCycleBarBinding cycleBar,
            FragmentHotspotStockContentDateBarBinding dateBar,
            FragmentHotspotStockContentDrawerHandleBinding drawerHandle,
            FrameLayout emptyLayout,
            View headerPanel,
            ImageView horizontalScreenImage,
            LinearLayout linearSymbol,
            FragmentHotspotStockContentNoticeContentBinding noticeContent,
            TextView rangeTips,
            FragmentHotspotStockContentRotationBarBinding rotationBar,
            TableRecyclerView rowHeaderRecycler,
            SlidingDrawer slidingDrawer,
            ImageView symbolSortIcon,
            TextView symbolTitle,
            FrameLayout tableContainer,
            FragmentHotspotStockContentTimeBarBinding timeBar,
            View topPanel) {
        // 6 included bindings observed as local fields.
        super(_bindingComponent, _root, 6);
        this.appBarLayout = appBarLayout;
        this.btnVerticalScreen = btnVerticalScreen;
        this.cellRecycler = cellRecycler;
        this.columnHeaderRecycler = columnHeaderRecycler;
        this.cycleBar = cycleBar;
        this.dateBar = dateBar;
        this.drawerHandle = drawerHandle;
        this.emptyLayout = emptyLayout;
        this.headerPanel = headerPanel;
        this.horizontalScreenImage = horizontalScreenImage;
        this.linearSymbol = linearSymbol;
        this.noticeContent = noticeContent;
        this.rangeTips = rangeTips;
        this.rotationBar = rotationBar;
        this.rowHeaderRecycler = rowHeaderRecycler;
        this.slidingDrawer = slidingDrawer;
        this.symbolSortIcon = symbolSortIcon;
        this.symbolTitle = symbolTitle;
        this.tableContainer = tableContainer;
        this.timeBar = timeBar;
        this.topPanel = topPanel;
    }

    @NonNull
    public static FragmentHotspotStockContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; either way the binding comes
        // back cast to this abstract type.
        return ViewDataBinding.<FragmentHotspotStockContentBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentHotspotStockContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so LayoutInflater drops the layout_ attributes of the root element,
        // and the caller sets params when adding the view.
        return ViewDataBinding.<FragmentHotspotStockContentBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotspotStockContentBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_0 root tag.
        return (FragmentHotspotStockContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content);
    }
}
