/*
 * Gives typed access to the views of the fragment_plate_type_all layout through the AndroidX data
 * binding library. Besides plain views, it holds three nested bindings, rightHeader, rightTitle
 * and rightTitleLayout, one for each included layout, and their views are reached through those
 * objects. The inflate overloads and bind go through ViewDataBinding to the concrete subclass,
 * whose constructor passes each mapped slot to this constructor. There are no variable setters, so
 * the class only stores references.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;

/**
 * Views of fragment_plate_type_all, bound by FragmentPlateRadarBindingImpl (3 included layouts held
 * as bindings).
 */
public abstract class FragmentPlateRadarBinding extends ViewDataBinding {
    /**
     * Every field here is final and assigned once in the constructor. Eight fields are CheckBoxes,
     * and each is a separate view with its own slot.
     */
    @NonNull
    public final CheckBox cbPosition;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final CheckBox cbWheelMove;

    @NonNull
    public final CheckBox checkAll;

    @NonNull
    public final CheckBox checkPosition;

    @NonNull
    public final CheckBox checkWheelMove;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Seven fields use SyncHorizontalScrollView: contentScrollView, dataScrollView,
     * headerScrollView, listScrollView, rightContentScroll, rightHeaderScroll and titleScrollView.
     * Each is a distinct view with its own id slot.
     */
    @NonNull
    public final SyncHorizontalScrollView contentScrollView;

    @NonNull
    public final SyncHorizontalScrollView dataScrollView;

    @NonNull
    public final TextView hanyeName;

    @NonNull
    public final ImageView hanyeNameImage;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View hanyeNameSort;

    @NonNull
    public final SyncHorizontalScrollView headerScrollView;

    @NonNull
    public final ListView leftListView;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final FrameLayout listLayout;

    @NonNull
    public final SyncHorizontalScrollView listScrollView;

    @NonNull
    public final FrameLayout noDataLayout;

    @NonNull
    public final CheckBox positionMarket;

    @NonNull
    public final SyncHorizontalScrollView rightContentScroll;

    /**
     * A nested binding for the included right-header layout. Its views, such as rightPresentPrice,
     * are reached as rightHeader.rightPresentPrice.
     */
    @NonNull
    public final FragmentPlateTypeAllRightHeaderBinding rightHeader;

    @NonNull
    public final SyncHorizontalScrollView rightHeaderScroll;

    @NonNull
    public final ListView rightListView;

    /**
     * A nested binding for an included title layout. Like rightHeader and rightTitleLayout, the
     * subclass passes it this binding's lifecycle owner and runs its rebinds.
     */
    @NonNull
    public final FragmentPlateTypeAllRightTitleBinding rightTitle;

    @NonNull
    public final FragmentPlateTypeAllRightTitleLayoutBinding rightTitleLayout;

    @NonNull
    public final SyncHorizontalScrollView titleScrollView;

    @NonNull
    public final CheckBox wheelMarket;

    /**
     * The order must match the subclass's slots 1 to 27. Eight parameters are CheckBoxes and seven
     * are SyncHorizontalScrollViews, so swapping two of the same type compiles but binds the wrong
     * views.
     */
    protected FragmentPlateRadarBinding(Object _bindingComponent, View _root,
            CheckBox cbPosition,
            CheckBox cbSelectAll,
            CheckBox cbWheelMove,
            CheckBox checkAll,
            CheckBox checkPosition,
            CheckBox checkWheelMove,
            FrameLayout contentLayout,
            SyncHorizontalScrollView contentScrollView,
            SyncHorizontalScrollView dataScrollView,
            TextView hanyeName,
            ImageView hanyeNameImage,
            View hanyeNameSort,
            SyncHorizontalScrollView headerScrollView,
            ListView leftListView,
            FrameLayout listContainer,
            FrameLayout listLayout,
            SyncHorizontalScrollView listScrollView,
            FrameLayout noDataLayout,
            CheckBox positionMarket,
            SyncHorizontalScrollView rightContentScroll,
            FragmentPlateTypeAllRightHeaderBinding rightHeader,
            SyncHorizontalScrollView rightHeaderScroll,
            ListView rightListView,
            FragmentPlateTypeAllRightTitleBinding rightTitle,
            FragmentPlateTypeAllRightTitleLayoutBinding rightTitleLayout,
            SyncHorizontalScrollView titleScrollView,
            CheckBox wheelMarket) {
        // 3 included bindings observed as local fields.
        super(_bindingComponent, _root, 3);
        this.cbPosition = cbPosition;
        this.cbSelectAll = cbSelectAll;
        this.cbWheelMove = cbWheelMove;
        this.checkAll = checkAll;
        this.checkPosition = checkPosition;
        this.checkWheelMove = checkWheelMove;
        this.contentLayout = contentLayout;
        this.contentScrollView = contentScrollView;
        this.dataScrollView = dataScrollView;
        this.hanyeName = hanyeName;
        this.hanyeNameImage = hanyeNameImage;
        this.hanyeNameSort = hanyeNameSort;
        this.headerScrollView = headerScrollView;
        this.leftListView = leftListView;
        this.listContainer = listContainer;
        this.listLayout = listLayout;
        this.listScrollView = listScrollView;
        this.noDataLayout = noDataLayout;
        this.positionMarket = positionMarket;
        this.rightContentScroll = rightContentScroll;
        this.rightHeader = rightHeader;
        this.rightHeaderScroll = rightHeaderScroll;
        this.rightListView = rightListView;
        this.rightTitle = rightTitle;
        this.rightTitleLayout = rightTitleLayout;
        this.titleScrollView = titleScrollView;
        this.wheelMarket = wheelMarket;
    }

    /**
     * Inflates the full layout, with its three includes, using the default component. When
     * attachToRoot is false, root only supplies layout params.
     */
    @NonNull
    public static FragmentPlateRadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentPlateRadarBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlateRadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Root is null, so the caller must attach the returned view and supply its layout params
     * through that parent.
     */
    @NonNull
    public static FragmentPlateRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPlateRadarBinding>inflateInternal(inflater, R.layout.fragment_plate_type_all, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree that already exists and inflates nothing.
     */
    public static FragmentPlateRadarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_plate_type_all_0 root tag.
        return (FragmentPlateRadarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_plate_type_all);
    }
}
