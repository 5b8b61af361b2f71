/*
 * Holds typed references to the views of the fragment_person_center layout, plus a MyFragment
 * variable, for use with the AndroidX data binding library. The inflate overloads and bind go
 * through ViewDataBinding, which builds the concrete subclass. That subclass passes every mapped
 * view to the protected constructor, which stores each one in a public final field. One field,
 * titleBar, is a FragmentMyTitleBinding rather than a view, so the title layout's views are
 * reached through it. getFragment reads the fragment variable, but it can only be written through
 * the abstract setFragment that the subclass supplies.
 */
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
import androidx.appcompat.widget.SwitchCompat;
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
    /**
     * Each view field is final and set once in the constructor, so references taken from these
     * fields stay valid for as long as the binding lives.
     */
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
    public final ImageView studyHistoryEmpty;

    @NonNull
    public final ImageView ivAvatar;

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
    public final LinearLayout layoutCheckUpdate;

    @NonNull
    public final LinearLayout llUetool;

    @NonNull
    public final NestedScrollView nvPersonCenter;

    @NonNull
    public final RelativeLayout personCenterLayout;

    @NonNull
    public final RecyclerView rvStudyHistory;

    @NonNull
    public final ImageView statusBarView;

    /**
     * swLlUetool is an android.widget.Switch, while switchUeTool further down is an AndroidX
     * SwitchCompat. They are separate fields, so code must use the one whose type matches the view
     * it needs.
     */
    @NonNull
    public final Switch swLlUetool;

    /**
     * A nested binding object rather than a view, so the title's own views are reached as
     * titleBar.tvTitle and similar, not directly on this class.
     */
    @NonNull
    public final FragmentMyTitleBinding titleBar;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvStudyTips;

    @NonNull
    public final TextView studyHistoryMore;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvXueGuanName;

    @NonNull
    public final TextView tvXueGuanNamePrefixed;

    @NonNull
    public final ImageView uetoolSwitchLin;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View extraEntryView;

    @NonNull
    public final ImageView ivStudentEntry;

    @NonNull
    public final ImageView ivTeacherEntry;

    @NonNull
    public final LinearLayout llModelContainer;

    @NonNull
    public final LinearLayout llTeacherEntry;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchCompat switchUeTool;

    /**
     * Holds whatever value the subclass's setFragment stores. This class never writes it, so it
     * stays null until a subclass assigns it.
     */
    @Nullable
    protected MyFragment mFragment;

    /**
     * The parameters must match the subclass's slot order one to one. Many of them share a type,
     * such as the LinearLayout and ImageView runs, so a swapped pair still compiles but silently
     * binds the wrong views.
     */
    protected FragmentMyBase(Object _bindingComponent, View _root,
            LinearLayout myCommentLayout,
            LinearLayout myCollectionLayout,
            LinearLayout mySeeLayout,
            LinearLayout switchXueGuanLayout,
            LinearLayout domainSwitchLayout,
            ImageView domainSwitchLin,
            ImageView updateNameImage,
            FrameLayout ivFl,
            ImageView studyHistoryEmpty,
            ImageView ivAvatar,
            ImageView lineInviteXueguan,
            ImageView lineSetting,
            LinearLayout inviteXueGuanLayout,
            LinearLayout llMyFragment,
            LinearLayout llMyFragmentLl,
            LinearLayout layoutCheckUpdate,
            LinearLayout llUetool,
            NestedScrollView nvPersonCenter,
            RelativeLayout personCenterLayout,
            RecyclerView rvStudyHistory,
            ImageView statusBarView,
            Switch swLlUetool,
            FragmentMyTitleBinding titleBar,
            TextView tvCacheSize,
            TextView tvStudyTips,
            TextView studyHistoryMore,
            TextView tvName,
            TextView tvMobile,
            TextView tvVersion,
            TextView tvXueGuanName,
            TextView tvXueGuanNamePrefixed,
            ImageView uetoolSwitchLin,
            View extraEntryView,
            ImageView ivStudentEntry,
            ImageView ivTeacherEntry,
            LinearLayout llModelContainer,
            LinearLayout llTeacherEntry,
            NestedScrollView scrollView,
            SwitchCompat switchUeTool) {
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
        this.studyHistoryEmpty = studyHistoryEmpty;
        this.ivAvatar = ivAvatar;
        this.lineInviteXueguan = lineInviteXueguan;
        this.lineSetting = lineSetting;
        this.inviteXueGuanLayout = inviteXueGuanLayout;
        this.llMyFragment = llMyFragment;
        this.llMyFragmentLl = llMyFragmentLl;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.llUetool = llUetool;
        this.nvPersonCenter = nvPersonCenter;
        this.personCenterLayout = personCenterLayout;
        this.rvStudyHistory = rvStudyHistory;
        this.statusBarView = statusBarView;
        this.swLlUetool = swLlUetool;
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvStudyTips = tvStudyTips;
        this.studyHistoryMore = studyHistoryMore;
        this.tvName = tvName;
        this.tvMobile = tvMobile;
        this.tvVersion = tvVersion;
        this.tvXueGuanName = tvXueGuanName;
        this.tvXueGuanNamePrefixed = tvXueGuanNamePrefixed;
        this.uetoolSwitchLin = uetoolSwitchLin;
        this.extraEntryView = extraEntryView;
        this.ivStudentEntry = ivStudentEntry;
        this.ivTeacherEntry = ivTeacherEntry;
        this.llModelContainer = llModelContainer;
        this.llTeacherEntry = llTeacherEntry;
        this.scrollView = scrollView;
        this.switchUeTool = switchUeTool;
    }

    /**
     * Only the subclass supplies the body, so what it stores and whether it requests a rebind are
     * defined there.
     */
    public abstract void setFragment(@Nullable MyFragment fragment);

    @Nullable
    public MyFragment getFragment() {
        // Returns the field as it is, without locking, and it may be null.
        return mFragment;
    }

    /**
     * Inflates fragment_person_center with the default component. When attachToRoot is false,
     * root, if given, only supplies layout params.
     */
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

    /**
     * Root is null, so the inflated root gets no layout params from a container until the caller
     * adds it to one.
     */
    @NonNull
    public static FragmentMyBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyBase>inflateInternal(inflater, R.layout.fragment_person_center, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree that already exists and creates no views.
     */
    public static FragmentMyBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_person_center_0 root tag.
        return (FragmentMyBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_person_center);
    }
}
