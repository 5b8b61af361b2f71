/*
 * Binds the teacher video screen. The constructor maps a forty-one-slot array from the inflated
 * layout, hands every slot, the root included, to the parent binding as typed views, and schedules
 * a first rebind. There are no includes and no variables, and onFieldChange never reports a
 * change. So the dirty-flag word only moves between the single bit set by invalidateAll and zero
 * set by executeBindings. hasPendingBindings reads it under the same lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityTeacherVideoBinding extends TeacherVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sIncludes is null, so no slot holds a child binding. Listing order decides the slot
        // numbers, and the constructor reads each slot by number, so reordering these lines
        // changes which view each parent field receives.
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 40 in listing order; slot 0 is reserved for the root.
        sViewsWithIds.put(com.telrerel.yxg.R.id.status_heigh, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_customer, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_no_per, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_new_play, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.program_refresh, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.no_permission_back, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.no_permission_title, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.no_permission_share, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_play_relative, 9);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_view, 10);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_play_loding, 11);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_load, 12);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_relative, 13);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_title, 14);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_share, 15);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_loading, 16);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_probar, 17);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_play, 18);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_time_now, 19);
        sViewsWithIds.put(com.telrerel.yxg.R.id.seek_video, 20);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_time_max, 21);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_str_time_speed, 22);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_picture_in_pic, 23);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_full, 24);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_back, 25);
        sViewsWithIds.put(com.telrerel.yxg.R.id.teacher_video_pic_seekbar, 26);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ll_course, 27);
        sViewsWithIds.put(com.telrerel.yxg.R.id.course_indicator, 28);
        sViewsWithIds.put(com.telrerel.yxg.R.id.course_line, 29);
        sViewsWithIds.put(com.telrerel.yxg.R.id.course_viewpager, 30);
        // Slots 31 to 40 hold views under the names the screens use.
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_bottom_action, 31);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_bottom_control, 32);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_error, 33);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_landscape_bar, 34);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_net_error, 35);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_no_access, 36);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_portrait_bar, 37);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_skeleton, 38);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_top_control, 39);
        sViewsWithIds.put(com.telrerel.yxg.R.id.layout_try_see, 40);
    }

    /**
     * It starts at -1, every bit set, so the binding counts as pending from the moment it is
     * initialized; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTeacherVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty-one slots: forty ids plus the root. Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private ActivityTeacherVideoBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent constructor's order rather than slot order: the course
        // indicator at slot 28 comes first and the root at slot 0 is ninth. Each cast must match
        // the view the layout inflates under that id, or construction throws ClassCastException.
        // An id absent from the layout leaves its slot null, which passes any cast.
        super(bindingComponent, root, (net.lucode.hackware.magicindicator.MagicIndicator) bindings[28]
            , (android.view.View) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.pelvador.player.vod.VodPlayerView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[31], (android.view.View) bindings[32], (android.view.View) bindings[33], (android.view.View) bindings[34], (android.view.View) bindings[35], (android.view.View) bindings[36], (android.view.View) bindings[37], (android.view.View) bindings[38], (android.view.View) bindings[39], (android.view.View) bindings[40]);
        // Clears the tag on the parent's layoutRoot view; setRootTag then attaches this binding to
        // the root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single bit 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no field change ever adds another.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock that invalidateAll and executeBindings take, so a
            // value written on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored, so setVariable never fails here.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed object can mark this binding dirty, and the base class
        // requests no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; this binding writes no view values, so the views keep whatever the
        // screen code has set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
