/*
 * Declares four views of the activity_bind_xueguan layout (a MaterialButton, a DelIconEditText, a
 * ZyTitleBar and a TextView) as public final fields, and provides the static factories for that
 * layout. The inflate overloads pass the layout id and the default component to inflateInternal,
 * and bind wraps a view already inflated from it. The mapper chooses the concrete class and the
 * result is cast to this type. A subclass supplies the views through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_bind_xueguan, bound by BindXueguanBinding.
 */
public abstract class SearchTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnBindXueguan;

    @NonNull
    public final DelIconEditText etInviteCode;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView btnBind;

    /**
     * Each parameter must receive the view of its own type from the subclass; a type mismatch
     * fails at the subclass's cast before this constructor runs.
     */
    protected SearchTitleBarBinding(Object _bindingComponent, View _root,
            MaterialButton btnBindXueguan,
            DelIconEditText etInviteCode,
            ZyTitleBar titleBar,
            TextView btnBind) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnBindXueguan = btnBindXueguan;
        this.etInviteCode = etInviteCode;
        this.titleBar = titleBar;
        this.btnBind = btnBind;
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<SearchTitleBarBinding>inflateInternal(inflater, R.layout.activity_bind_xueguan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root element's layout_ attributes unused, so the caller sets
        // the sizing when attaching the view.
        return ViewDataBinding.<SearchTitleBarBinding>inflateInternal(inflater, R.layout.activity_bind_xueguan, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SearchTitleBarBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_bind_xueguan_0 root tag.
        return (SearchTitleBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bind_xueguan);
    }
}
