/*
 * Binds a message pop-up menu's views into ChatMessageMenuBaseBinding. mapBindings fills a 17-slot
 * array with the root LinearLayout at 0 and sixteen views found by id. The private constructor
 * casts sixteen of them into the base in that class's argument order, then clears the root tag and
 * calls invalidateAll. There are no variables or observed fields, so rebinding only resets
 * mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

public final class ChatMessageMenuBinding extends ChatMessageMenuBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // The ids run in three groups starting at slots 1, 6 and 11: a ConstraintLayout, top
        // image, LinearLayout, text and bottom image. The last group has an extra text at 15, so
        // it ends at 16.
        viewIndexes.put(R.id.cons_report, 1);
        viewIndexes.put(R.id.top_img, 2);
        viewIndexes.put(R.id.ll_chat_report, 3);
        viewIndexes.put(R.id.tv_chat_report, 4);
        viewIndexes.put(R.id.bottom_img, 5);
        viewIndexes.put(R.id.cons_copy_text, 6);
        viewIndexes.put(R.id.top_img_text, 7);
        viewIndexes.put(R.id.ll_chat_copy_text, 8);
        viewIndexes.put(R.id.tv_chat_copy_text, 9);
        viewIndexes.put(R.id.bottom_img_text, 10);
        viewIndexes.put(R.id.cons_copy, 11);
        viewIndexes.put(R.id.top_img_copy, 12);
        viewIndexes.put(R.id.ll_chat_report_copy, 13);
        viewIndexes.put(R.id.tv_chat_copy, 14);
        viewIndexes.put(R.id.tv_chat_report_copy, 15);
        viewIndexes.put(R.id.bottom_img_copy, 16);
    }

    public ChatMessageMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 equals root slot 0 plus sixteen ids. Adding an id to viewIndexes needs this count
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIndexes));
    }

    private ChatMessageMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base's: bottom images 5, 16, 10; ConstraintLayouts 11, 6, 1;
        // LinearLayouts 8, 3, 13; top images 2, 12, 7; texts 14, 9, 4, 15. Within a type a swapped
        // slot still casts, so it silently binds the wrong view.
        super(bindingComponent, root
                , (ImageView) bindings[5]
                , (ImageView) bindings[16]
                , (ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole rebind is clearing the flag, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
