package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
    public final ZyTitleBar certificationTitleBar;

    @NonNull
    public final EditText companyEt;

    @NonNull
    public final EditText dutyEt;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final EditText idNumberEt;

    @NonNull
    public final EditText locationEt;

    @NonNull
    public final TextView mobileTv;

    @NonNull
    public final ImageView moreArea;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final LinearLayout payNoticeLinear;

    @NonNull
    public final TextView submitTv;

    protected CertificationBaseBinding(Object _bindingComponent, View _root,
            RelativeLayout areaRelative,
            EditText areaTv,
            ZyTitleBar certificationTitleBar,
            EditText companyEt,
            EditText dutyEt,
            RelativeLayout rootLayout,
            EditText idNumberEt,
            EditText locationEt,
            TextView mobileTv,
            ImageView moreArea,
            EditText nameEt,
            LinearLayout payNoticeLinear,
            TextView submitTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.areaRelative = areaRelative;
        this.areaTv = areaTv;
        this.certificationTitleBar = certificationTitleBar;
        this.companyEt = companyEt;
        this.dutyEt = dutyEt;
        this.rootLayout = rootLayout;
        this.idNumberEt = idNumberEt;
        this.locationEt = locationEt;
        this.mobileTv = mobileTv;
        this.moreArea = moreArea;
        this.nameEt = nameEt;
        this.payNoticeLinear = payNoticeLinear;
        this.submitTv = submitTv;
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
