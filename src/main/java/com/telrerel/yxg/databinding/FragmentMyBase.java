package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.home.MyFragment;

/**
 * Views of fragment_person_center, bound by FragmentMyBinding (1 included layout held as bindings).
 */
public abstract class FragmentMyBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout myCommentLayout;

    @NonNull
    public final LinearLayout myCollectionLayout;

    @NonNull
    public final LinearLayout mySeeLayout;

    @NonNull
    public final LinearLayout switchXueGuanLayout;

    @NonNull
    public final LinearLayout domainSwitchLayout;

    @NonNull
    public final ImageView domainSwitchLin;

    @NonNull
    public final ImageView updateNameImage;

    @NonNull
    public final FrameLayout ivFl;

    @NonNull
    public final ImageView studyHistoryImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView lineInviteXueguan;

    @NonNull
    public final ImageView lineSetting;

    @NonNull
    public final LinearLayout inviteXueGuanLayout;

    @NonNull
    public final LinearLayout llMyFragment;

    @NonNull
    public final LinearLayout llMyFragmentLl;

    @NonNull
    public final LinearLayout llPersonUpdate;

    @NonNull
    public final LinearLayout llUetool;

    @NonNull
    public final NestedScrollView nvPersonCenter;

    @NonNull
    public final RelativeLayout personCenterLayout;

    @NonNull
    public final RecyclerView rvMyStudyHistory;

    @NonNull
    public final ImageView statusBar;

    @NonNull
    public final Switch swLlUetool;

    @NonNull
    public final FragmentMyTitleBinding titleLayout;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvStudyTips;

    @NonNull
    public final TextView studyHistoryText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView tvUserPhone;

    @NonNull
    public final TextView tvVersionInfo;

    @NonNull
    public final TextView tvXueguanName;

    @NonNull
    public final TextView tvXueguanNameTips;

    @NonNull
    public final ImageView uetoolSwitchLin;

    @Nullable
    protected MyFragment mFragment;

    protected FragmentMyBase(Object _bindingComponent, View _root,
            LinearLayout myCommentLayout,
            LinearLayout myCollectionLayout,
            LinearLayout mySeeLayout,
            LinearLayout switchXueGuanLayout,
            LinearLayout domainSwitchLayout,
            ImageView domainSwitchLin,
            ImageView updateNameImage,
            FrameLayout ivFl,
            ImageView studyHistoryImage,
            ImageView avatarImage,
            ImageView lineInviteXueguan,
            ImageView lineSetting,
            LinearLayout inviteXueGuanLayout,
            LinearLayout llMyFragment,
            LinearLayout llMyFragmentLl,
            LinearLayout llPersonUpdate,
            LinearLayout llUetool,
            NestedScrollView nvPersonCenter,
            RelativeLayout personCenterLayout,
            RecyclerView rvMyStudyHistory,
            ImageView statusBar,
            Switch swLlUetool,
            FragmentMyTitleBinding titleLayout,
            TextView tvCacheSize,
            TextView tvStudyTips,
            TextView studyHistoryText,
            TextView userNameText,
            TextView tvUserPhone,
            TextView tvVersionInfo,
            TextView tvXueguanName,
            TextView tvXueguanNameTips,
            ImageView uetoolSwitchLin) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.myCommentLayout = myCommentLayout;
        this.myCollectionLayout = myCollectionLayout;
        this.mySeeLayout = mySeeLayout;
        this.switchXueGuanLayout = switchXueGuanLayout;
        this.domainSwitchLayout = domainSwitchLayout;
        this.domainSwitchLin = domainSwitchLin;
        this.updateNameImage = updateNameImage;
        this.ivFl = ivFl;
        this.studyHistoryImage = studyHistoryImage;
        this.avatarImage = avatarImage;
        this.lineInviteXueguan = lineInviteXueguan;
        this.lineSetting = lineSetting;
        this.inviteXueGuanLayout = inviteXueGuanLayout;
        this.llMyFragment = llMyFragment;
        this.llMyFragmentLl = llMyFragmentLl;
        this.llPersonUpdate = llPersonUpdate;
        this.llUetool = llUetool;
        this.nvPersonCenter = nvPersonCenter;
        this.personCenterLayout = personCenterLayout;
        this.rvMyStudyHistory = rvMyStudyHistory;
        this.statusBar = statusBar;
        this.swLlUetool = swLlUetool;
        this.titleLayout = titleLayout;
        this.tvCacheSize = tvCacheSize;
        this.tvStudyTips = tvStudyTips;
        this.studyHistoryText = studyHistoryText;
        this.userNameText = userNameText;
        this.tvUserPhone = tvUserPhone;
        this.tvVersionInfo = tvVersionInfo;
        this.tvXueguanName = tvXueguanName;
        this.tvXueguanNameTips = tvXueguanNameTips;
        this.uetoolSwitchLin = uetoolSwitchLin;
    }

    public abstract void setFragment(@Nullable MyFragment fragment);

    @Nullable
    public MyFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMyBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentMyBase>inflateInternal(inflater, R.layout.fragment_person_center, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentMyBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyBase>inflateInternal(inflater, R.layout.fragment_person_center, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_person_center_0 root tag.
        return (FragmentMyBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_person_center);
    }
}
