/*
 * Builds a LivePlayerBinding from an inflated activity_zslive tree. The public constructor asks
 * mapBindings to fill a 27-slot array: the root goes in slot 0, and each view whose id appears in
 * the static table goes in the slot given there. The private constructor casts the slots in order
 * into the superclass fields. It then tags the root with this binding and marks everything dirty.
 * Because the layout has no variables or expressions, a rebind only resets the dirty flags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LandLiveChatKeyboard;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds activity_zslive to LivePlayerBinding.
 */
public final class LivePlayerBindingImpl extends LivePlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the cast order in the private constructor; barrage_view in
        // slot 1 becomes the superclass's barrageView, the first view argument.
        sViewsWithIds.put(R.id.barrage_view, 1);
        sViewsWithIds.put(R.id.btn_new_msg, 2);
        sViewsWithIds.put(R.id.et_chat, 3);
        sViewsWithIds.put(R.id.fl_player, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_barrage, 6);
        sViewsWithIds.put(R.id.iv_barrage_off, 7);
        sViewsWithIds.put(R.id.iv_change_land_scape, 8);
        sViewsWithIds.put(R.id.iv_full, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
        sViewsWithIds.put(R.id.iv_pip, 11);
        sViewsWithIds.put(R.id.layout_bottom_control, 12);
        sViewsWithIds.put(R.id.layout_chat_input, 13);
        sViewsWithIds.put(R.id.layout_pelvador_player, 14);
        sViewsWithIds.put(R.id.layout_preview, 15);
        sViewsWithIds.put(R.id.layout_send, 16);
        sViewsWithIds.put(R.id.layout_tab_content, 17);
        sViewsWithIds.put(R.id.layout_top_bar, 18);
        // Slot 19 has to hold a LandLiveChatKeyboard to pass the cast below.
        sViewsWithIds.put(R.id.live_keyboard, 19);
        sViewsWithIds.put(R.id.magic_indicator, 20);
        sViewsWithIds.put(R.id.rv_discuss, 21);
        sViewsWithIds.put(R.id.tv_preview, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.view_input_mask, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        sViewsWithIds.put(R.id.vod_play_view, 26);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set until invalidateAll in the constructor narrows it to 0x1; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private LivePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter type in order. A view of another class at one of
        // these ids throws ClassCastException here, and an id absent from the tree leaves its slot
        // null.
        super(bindingComponent, root
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (LandLiveChatKeyboard) bindings[19]
            , (MagicIndicator) bindings[20]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (View) bindings[24]
            , (ViewPager) bindings[25]
            , (VodPlayerView) bindings[26]
            );
        // Slot 0 holds the root, so activity_zslive must have a LinearLayout as its top view or
        // this cast fails.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, so hasPendingBindings reports true
        // until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no change to react to and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is written, since the layout holds no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
}
