/*
 * Connects the views of the fragment_my layout to a MyFragment and attaches one click listener per
 * action. setFragment stores the fragment and sets a dirty bit. The next executeBindings pass then
 * points a cached listener per action at that fragment and attaches it, or attaches null
 * everywhere when the fragment is null. A single long of dirty bits records what changed: 1 for
 * the included title binding, 2 for the fragment and 4 for a full invalidation. Outside the
 * constructor it is read and written under synchronized(this). The constructor depends on
 * mapBindings having filled the slot array first, because every view field is cast out of it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.home.MyFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Binds the fragment_my layout to a MyFragment. Each clickable view gets a small listener that
 * calls one fragment method and then reports the click through SensorsDataAutoTrackHelper. The
 * title bar is the included binding titleBar. It is invalidated, checked and executed together
 * with this one.
 */
public final class FragmentMyBinding extends FragmentMyBase {
    /**
     * Views from slots 13, 14, 15 and 7 are kept in this class rather than the base. They only
     * receive click listeners, and their tags are cleared in the constructor.
     */
    private final LinearLayout settingRow;
    private final LinearLayout cleanCacheRow;
    private final TextView exitLoginText;
    private final ImageView studyHistoryIcon;
    /**
     * Listeners are created lazily by executeBindings on the first pass that sees a non-null
     * fragment, then reused. Later passes only reassign their fragment field.
     */
    private InviteClickListener inviteListener;
    private CollectionClickListener collectionListener;
    private CleanCacheClickListener cleanCacheListener;
    private SwitchXueGuanClickListener switchXueGuanListener;
    private StudyHistoryClickListener studyHistoryListener;
    private UpdateNameClickListener updateNameListener;
    private DomainSwitchClickListener domainSwitchListener;
    private ExitLoginClickListener exitLoginListener;
    private CommentClickListener commentListener;
    private AvatarClickListener avatarListener;
    private MySeeClickListener mySeeListener;
    private SettingClickListener settingListener;
    /**
     * Bit 1 means the title binding changed, bit 2 means the fragment changed, and bit 4 means a
     * full invalidation. The constructor sets -1 without the lock; every other access happens
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    @Override
    public final void setFragment(@Nullable MyFragment fragment) {
        // The field is written before the dirty bit, so a pass that sees bit 2 reads the new
        // fragment.
        this.mFragment = fragment;
        synchronized(this) {
            // OR keeps bits already pending. For example, a pending 1 from the title binding
            // becomes 3.
            this.mDirtyFlags |= 2;
        }
        // Notifies property observers that variable 2 changed; setVariable routes the same id
        // here.
        this.notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it here, so several setters in a row lead
        // to one pass.
        super.requestRebind();
    }

    /**
     * Forwards the owner to the title binding as well, so observables bound inside the include
     * follow the same lifecycle as this binding.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 2 goes to setFragment, and a value of another type makes the cast throw
     * ClassCastException. Any other id is left unset and reported as false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setFragment((MyFragment)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Local field 0 is handed to onChangeTitleLayout; any other index is ignored and asks for no
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitleLayout(fieldId);
            default:
                return false;
        }
    }

    /**
     * A change with field id 0 sets bit 1 and returns true, so the caller schedules a rebind;
     * other field ids are ignored. Bit 1 alone never rebinds the listeners, because
     * executeBindings tests mask 6: 1 & 6 = 0.
     */
    private boolean onChangeTitleLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 4 falls inside mask 6, so the next pass rebinds every
            // listener, and no other bit is tested in executeBindings.
            this.mDirtyFlags = 4L;
        }

        // The include is invalidated too, because its own bindings run from this binding's pass
        // through executeBindingsOn.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has bits set or, failing that, if the title binding
     * does. The lock covers only the read of the own bits.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBar.hasPendingBindings();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A setter that runs during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local, so every listener in this pass gets the same reference even if
        // setFragment runs meanwhile.
        MyFragment fragment = this.mFragment;
        // These locals all stay null unless the fragment is non-null. That is how a null fragment
        // detaches every click listener in the block below.
        MySeeClickListener mySeeListenerCasted = null;
        CollectionClickListener collectionListenerCasted = null;
        SwitchXueGuanClickListener switchXueGuanListenerCasted = null;
        DomainSwitchClickListener domainSwitchListenerCast = null;
        UpdateNameClickListener updateNameListenerCasted = null;
        AvatarClickListener avatarListenerCasted = null;
        SettingClickListener settingListenerCasted = null;
        CleanCacheClickListener cleanCacheListenerCast = null;
        StudyHistoryClickListener studyHistoryListenerCast = null;
        ExitLoginClickListener exitLoginListenerCast = null;
        CommentClickListener commentListenerCasted = null;
        InviteClickListener inviteListenerCasted = null;
        // a changed fragment (2) or a full invalidation (4) rebinds the click listeners
        if ((dirtyFlags & 6L) != 0L) {
            // With a null fragment nothing here runs, and the cached instances keep their old
            // fragment but are no longer attached to any view.
            if (fragment != null) {
                if (this.collectionListener == null) {
                    this.collectionListener = new CollectionClickListener();
                }

                collectionListenerCasted = this.collectionListener;
                collectionListenerCasted.fragment = fragment;
                if (this.switchXueGuanListener == null) {
                    this.switchXueGuanListener = new SwitchXueGuanClickListener();
                }

                switchXueGuanListenerCasted = this.switchXueGuanListener;
                switchXueGuanListenerCasted.fragment = fragment;
                if (this.updateNameListener == null) {
                    this.updateNameListener = new UpdateNameClickListener();
                }

                updateNameListenerCasted = this.updateNameListener;
                updateNameListenerCasted.fragment = fragment;
                if (this.domainSwitchListener == null) {
                    this.domainSwitchListener = new DomainSwitchClickListener();
                }

                domainSwitchListenerCast = this.domainSwitchListener;
                domainSwitchListenerCast.fragment = fragment;
                if (this.commentListener == null) {
                    this.commentListener = new CommentClickListener();
                }

                commentListenerCasted = this.commentListener;
                commentListenerCasted.fragment = fragment;
                if (this.avatarListener == null) {
                    this.avatarListener = new AvatarClickListener();
                }

                avatarListenerCasted = this.avatarListener;
                avatarListenerCasted.fragment = fragment;
                if (this.settingListener == null) {
                    this.settingListener = new SettingClickListener();
                }

                settingListenerCasted = this.settingListener;
                settingListenerCasted.fragment = fragment;
                if (this.cleanCacheListener == null) {
                    this.cleanCacheListener = new CleanCacheClickListener();
                }

                cleanCacheListenerCast = this.cleanCacheListener;
                cleanCacheListenerCast.fragment = fragment;
                if (this.studyHistoryListener == null) {
                    this.studyHistoryListener = new StudyHistoryClickListener();
                }

                studyHistoryListenerCast = this.studyHistoryListener;
                studyHistoryListenerCast.fragment = fragment;
                if (this.exitLoginListener == null) {
                    this.exitLoginListener = new ExitLoginClickListener();
                }

                exitLoginListenerCast = this.exitLoginListener;
                exitLoginListenerCast.fragment = fragment;
                if (this.inviteListener == null) {
                    this.inviteListener = new InviteClickListener();
                }

                inviteListenerCasted = this.inviteListener;
                inviteListenerCasted.fragment = fragment;
                if (this.mySeeListener == null) {
                    this.mySeeListener = new MySeeClickListener();
                }

                mySeeListenerCasted = this.mySeeListener;
                mySeeListenerCasted.fragment = fragment;
            }
        }

        // Runs for the same mask as above. studyHistoryListenerCast is shared by
        // studyHistoryEmpty, studyHistoryIcon and studyHistoryMore, and updateNameListenerCasted
        // is shared by updateNameImage and tvName. Example: setFragment after a title change gives
        // flags 3, and 3 & 6 = 2, so every view is given its listener.
        if ((dirtyFlags & 6L) != 0L) {
            this.myCommentLayout.setOnClickListener(commentListenerCasted);
            this.myCollectionLayout.setOnClickListener(collectionListenerCasted);
            this.mySeeLayout.setOnClickListener(mySeeListenerCasted);
            this.switchXueGuanLayout.setOnClickListener(switchXueGuanListenerCasted);
            this.domainSwitchLayout.setOnClickListener(domainSwitchListenerCast);
            this.updateNameImage.setOnClickListener(updateNameListenerCasted);
            this.studyHistoryEmpty.setOnClickListener(studyHistoryListenerCast);
            this.ivAvatar.setOnClickListener(avatarListenerCasted);
            this.inviteXueGuanLayout.setOnClickListener(inviteListenerCasted);
            this.settingRow.setOnClickListener(settingListenerCasted);
            this.cleanCacheRow.setOnClickListener(cleanCacheListenerCast);
            this.exitLoginText.setOnClickListener(exitLoginListenerCast);
            this.studyHistoryIcon.setOnClickListener(studyHistoryListenerCast);
            this.studyHistoryMore.setOnClickListener(studyHistoryListenerCast);
            this.tvName.setOnClickListener(updateNameListenerCasted);
        }

        // Runs on every pass, whatever bits were set, and only after this binding's own views are
        // done.
        executeBindingsOn(this.titleBar);
    }

    static {
        // 43 slots: index 0 is the root, 16 is the include, and 17 to 35 come from VIEW_IDS. The
        // rest are tagged views.
        INCLUDED_LAYOUTS = new IncludedLayouts(36);
        // The include under slot 0, the root, is inflated from fragment_my_title_layout, and its
        // binding lands in slot 16. The constructor casts that slot to FragmentMyTitleBinding.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"fragment_my_title_layout"}, new int[]{16}, new int[]{R.layout.fragment_my_title_layout});
        // mapBindings places the view that carries each id at the paired index of the binds array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status_bar, 17);
        VIEW_IDS.put(R.id.nv_person_center, 18);
        VIEW_IDS.put(R.id.tv_xueguan_name, 19);
        VIEW_IDS.put(R.id.iv_fl, 20);
        VIEW_IDS.put(R.id.tv_user_phone, 21);
        VIEW_IDS.put(R.id.tv_study_tips, 22);
        VIEW_IDS.put(R.id.rv_my_study_history, 23);
        VIEW_IDS.put(R.id.ll_my_fragment_ll, 24);
        VIEW_IDS.put(R.id.tv_xueguan_name_tips, 25);
        VIEW_IDS.put(R.id.line_invite_xueguan, 26);
        VIEW_IDS.put(R.id.ll_my_fragment, 27);
        VIEW_IDS.put(R.id.domain_switch_lin, 28);
        VIEW_IDS.put(R.id.ll_uetool, 29);
        VIEW_IDS.put(R.id.sw_ll_uetool, 30);
        VIEW_IDS.put(R.id.uetool_switch_lin, 31);
        VIEW_IDS.put(R.id.line_setting, 32);
        VIEW_IDS.put(R.id.ll_person_update, 33);
        VIEW_IDS.put(R.id.tv_version_info, 34);
        VIEW_IDS.put(R.id.tv_cache_size, 35);
        // Slots 36 to 42 hold views under the names the screens use.
        VIEW_IDS.put(R.id.extra_entry_view, 36);
        VIEW_IDS.put(R.id.iv_student_entry, 37);
        VIEW_IDS.put(R.id.iv_teacher_entry, 38);
        VIEW_IDS.put(R.id.ll_model_container, 39);
        VIEW_IDS.put(R.id.ll_teacher_entry, 40);
        VIEW_IDS.put(R.id.scroll_view, 41);
        VIEW_IDS.put(R.id.switch_ue_tool, 42);
    }

    /**
     * mapBindings walks the view tree once and fills the 43-slot array that the private
     * constructor reads.
     */
    public FragmentMyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 must exceed the highest index used in VIEW_IDS, which is 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FragmentMyBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] binds) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order.
        // Slot 0 is the root RelativeLayout, slot 16 is the title binding, and slots 1 to 15 are
        // tagged views. Each cast throws ClassCastException if the layout puts a different view
        // type at that slot.
        super(bindingComponent, root,
                (LinearLayout) binds[5],
                (LinearLayout) binds[4],
                (LinearLayout) binds[6],
                (LinearLayout) binds[10],
                (LinearLayout) binds[12],
                (ImageView) binds[28],
                (ImageView) binds[3],
                (FrameLayout) binds[20],
                (ImageView) binds[9],
                (ImageView) binds[1],
                (ImageView) binds[26],
                (ImageView) binds[32],
                (LinearLayout) binds[11],
                (LinearLayout) binds[27],
                (LinearLayout) binds[24],
                (LinearLayout) binds[33],
                (LinearLayout) binds[29],
                (NestedScrollView) binds[18],
                (RelativeLayout) binds[0],
                (RecyclerView) binds[23],
                (ImageView) binds[17],
                (Switch) binds[30],
                (FragmentMyTitleBinding) binds[16],
                (TextView) binds[35],
                (TextView) binds[22],
                (TextView) binds[8],
                (TextView) binds[2],
                (TextView) binds[21],
                (TextView) binds[34],
                (TextView) binds[19],
                (TextView) binds[25],
                (ImageView) binds[31], (android.view.View) binds[36], (android.widget.ImageView) binds[37], (android.widget.ImageView) binds[38], (android.widget.LinearLayout) binds[39], (android.widget.LinearLayout) binds[40], (androidx.core.widget.NestedScrollView) binds[41], (androidx.appcompat.widget.SwitchCompat) binds[42]);
        // Marks every bit dirty until invalidateAll below replaces the value with 4.
        this.mDirtyFlags = -1L;
        // Removes the tag each tagged view carried in the layout, which mapBindings used to place
        // it in its slot.
        this.myCommentLayout.setTag(null);
        this.myCollectionLayout.setTag(null);
        this.mySeeLayout.setTag(null);
        this.switchXueGuanLayout.setTag(null);
        this.domainSwitchLayout.setTag(null);
        this.updateNameImage.setTag(null);
        this.studyHistoryEmpty.setTag(null);
        this.ivAvatar.setTag(null);
        this.inviteXueGuanLayout.setTag(null);
        this.settingRow = (LinearLayout)binds[13];
        this.settingRow.setTag(null);
        this.cleanCacheRow = (LinearLayout)binds[14];
        this.cleanCacheRow.setTag(null);
        this.exitLoginText = (TextView)binds[15];
        this.exitLoginText.setTag(null);
        this.studyHistoryIcon = (ImageView)binds[7];
        this.studyHistoryIcon.setTag(null);
        this.personCenterLayout.setTag(null);
        // Records this binding as the container of the title binding.
        this.setContainedBinding(this.titleBar);
        this.studyHistoryMore.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        this.setRootTag(root);
        // Must come last, after every field above is set, because it schedules the first pass that
        // reads them.
        this.invalidateAll();
    }

    /**
     * Attached to mySeeLayout. executeBindings sets fragment before attaching this listener to any
     * view. If the fragment method throws, the tracking call after it is skipped, and the same
     * holds for every listener below.
     */
    public static class MySeeClickListener implements View.OnClickListener {
        MyFragment fragment;

        public MySeeClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClickMySee(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to inviteXueGuanLayout.
     */
    public static class InviteClickListener implements View.OnClickListener {
        MyFragment fragment;

        public InviteClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClickInviteXueGuan(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to exitLoginText, which comes from slot 15.
     */
    public static class ExitLoginClickListener implements View.OnClickListener {
        MyFragment fragment;

        public ExitLoginClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickExitLogin(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * One instance serves studyHistoryEmpty, studyHistoryIcon and studyHistoryMore, so all three
     * lead to the same fragment method.
     */
    public static class StudyHistoryClickListener implements View.OnClickListener {
        MyFragment fragment;

        public StudyHistoryClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickStudyHistory(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * One instance serves both updateNameImage and tvName.
     */
    public static class UpdateNameClickListener implements View.OnClickListener {
        MyFragment fragment;

        public UpdateNameClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickUpdataName(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to domainSwitchLayout.
     */
    public static class DomainSwitchClickListener implements View.OnClickListener {
        MyFragment fragment;

        public DomainSwitchClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickDomainSwitch(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to cleanCacheRow, which comes from slot 14.
     */
    public static class CleanCacheClickListener implements View.OnClickListener {
        MyFragment fragment;

        public CleanCacheClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickCleanCache(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to switchXueGuanLayout.
     */
    public static class SwitchXueGuanClickListener implements View.OnClickListener {
        MyFragment fragment;

        public SwitchXueGuanClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClickSwitchXueGuan(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to settingRow, which comes from slot 13.
     */
    public static class SettingClickListener implements View.OnClickListener {
        MyFragment fragment;

        public SettingClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickSetting(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to myCommentLayout.
     */
    public static class CommentClickListener implements View.OnClickListener {
        MyFragment fragment;

        public CommentClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClickMyComment(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to ivAvatar.
     */
    public static class AvatarClickListener implements View.OnClickListener {
        MyFragment fragment;

        public AvatarClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.clickChangeAvatar(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Attached to myCollectionLayout.
     */
    public static class CollectionClickListener implements View.OnClickListener {
        MyFragment fragment;

        public CollectionClickListener() {
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClickMyCollection(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
