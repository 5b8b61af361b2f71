/*
 * Holds typed references to the views of activity_certification, six EditText inputs among labels,
 * a title bar and a bottom area, and offers static factories that inflate or bind that layout.
 * Inflation and binding go through ViewDataBinding with the default DataBindingComponent, which
 * creates the concrete binding for this layout. That binding finds each view and passes it to the
 * protected constructor. The fields stay fixed once set, so code reads input from the EditText
 * fields and writes to the TextView fields through them rather than by id lookups.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_certification, bound by CertificationBinding.
 */
public abstract class CertificationBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout areaRelative;

    @NonNull
    public final EditText areaTv;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final EditText workCompanyEt;

    @NonNull
    public final EditText workPositionEt;

    /**
     * This RelativeLayout is a view with an id in the layout; getRoot() returns the layout's root,
     * which need not be the same object.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final EditText idCardEt;

    @NonNull
    public final EditText addressEt;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final ImageView moreArea;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final LinearLayout payNoticeLinear;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final FrameLayout bottomLayout;

    /**
     * Plain View type: only View methods are available without a cast.
     */
    @NonNull
    public final View topView;

    /**
     * Takes fifteen views in a fixed order, which a subclass must follow exactly; six of them are
     * EditText, so swapping two would compile but put the wrong view in a field.
     */
    protected CertificationBaseBinding(Object _bindingComponent, View _root,
            RelativeLayout areaRelative,
            EditText areaTv,
            ZyTitleBar titleBar,
            EditText workCompanyEt,
            EditText workPositionEt,
            RelativeLayout rootLayout,
            EditText idCardEt,
            EditText addressEt,
            TextView phoneTv,
            ImageView moreArea,
            EditText nameEt,
            LinearLayout payNoticeLinear,
            TextView submitTv,
            FrameLayout bottomLayout,
            View topView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.areaRelative = areaRelative;
        this.areaTv = areaTv;
        this.titleBar = titleBar;
        this.workCompanyEt = workCompanyEt;
        this.workPositionEt = workPositionEt;
        this.rootLayout = rootLayout;
        this.idCardEt = idCardEt;
        this.addressEt = addressEt;
        this.phoneTv = phoneTv;
        this.moreArea = moreArea;
        this.nameEt = nameEt;
        this.payNoticeLinear = payNoticeLinear;
        this.submitTv = submitTv;
        this.bottomLayout = bottomLayout;
        this.topView = topView;
    }

    @NonNull
    public static CertificationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CertificationBaseBinding>inflateInternal(inflater, R.layout.activity_certification, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CertificationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
     * until the caller adds the view with its own params.
     */
    @NonNull
    public static CertificationBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CertificationBaseBinding>inflateInternal(inflater, R.layout.activity_certification, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CertificationBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_certification_0 root tag.
        return (CertificationBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_certification);
    }
}
