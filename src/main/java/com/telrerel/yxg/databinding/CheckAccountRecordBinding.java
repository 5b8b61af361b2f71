/*
 * Holds references to the views of activity_check_account_record, including a RecyclerView and a
 * ZyTitleBar, as public final fields. A view tree and its binding are created together by the
 * inflate overloads, or a binding is taken for an existing tree by bind. The protected constructor
 * receives the seven views from a subclass and stores each exactly once. No other state or
 * behaviour lives in this class.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_check_account_record, bound by CheckRecordBinding.
 */
public abstract class CheckAccountRecordBinding extends ViewDataBinding {
    /**
     * Field types come from the layout. titleBar is the lib_common ZyTitleBar, and topView is
     * declared as a plain View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView continueTv;

    @NonNull
    public final FrameLayout helperFrame;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View topView;

    protected CheckAccountRecordBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            ZyTitleBar titleBar,
            TextView continueTv,
            FrameLayout helperFrame,
            LinearLayout linearLayout,
            RelativeLayout rootLayout,
            View topView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The seven assignments follow the constructor's parameter order. Since each parameter
        // here has its own type, except that no two share one, a misordered call would fail to
        // compile.
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.continueTv = continueTv;
        this.helperFrame = helperFrame;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.topView = topView;
    }

    @NonNull
    public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true with a non-null root adds the view to root and returns the binding of
        // that added child. With false, root only shapes the LayoutParams.
        return ViewDataBinding.<CheckAccountRecordBinding>inflateInternal(inflater, R.layout.activity_check_account_record, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CheckAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null here, so the layout root's layout_ attributes are not turned into
        // LayoutParams at inflation.
        return ViewDataBinding.<CheckAccountRecordBinding>inflateInternal(inflater, R.layout.activity_check_account_record, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CheckAccountRecordBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_check_account_record_0 root tag.
        return (CheckAccountRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_check_account_record);
    }
}
