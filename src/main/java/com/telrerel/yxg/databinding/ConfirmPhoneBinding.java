/*
 * Binds the phone-confirmation layout, whose root is a ConstraintLayout. mapBindings fills a
 * 10-slot array with the root and nine id-tagged views, and the private constructor passes slots 1
 * to 9 to ActivityConfirmPhoneBinding while keeping slot 0 as rootLayout. There are no variables
 * or observed fields, so the binding work is limited to setting and clearing a dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class ConfirmPhoneBinding extends ActivityConfirmPhoneBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slots 3 and 6 hold the ImageViews and slots 2 and 4 the DelIconEditText inputs, matching
		// the casts in the private constructor.
		sViewsWithIds.put(R.id.confirm_phone_title_bar, 1);
		sViewsWithIds.put(R.id.et_confirm_phone, 2);
		sViewsWithIds.put(R.id.iv_line1, 3);
		sViewsWithIds.put(R.id.et_confirm_sms, 4);
		sViewsWithIds.put(R.id.btn_send_sms, 5);
		sViewsWithIds.put(R.id.iv_line2, 6);
		sViewsWithIds.put(R.id.tv_sms_hint, 7);
		sViewsWithIds.put(R.id.btn_send_voice_code, 8);
		sViewsWithIds.put(R.id.btn_next_step, 9);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	private long mDirtyFlags = -1L;

	public ConfirmPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
	}

	private ConfirmPhoneBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root, @Nullable Object[] bindings) {
		// The first argument is slot 9 (btn_next_step), followed by slots 5 and 8, the two send
		// buttons cast as TextView; the order follows the base parameters, not the slot numbers.
		super(bindingComponent, root, (MaterialButton) bindings[9]
				, (TextView) bindings[5], (TextView) bindings[8]
				, (ZyTitleBar) bindings[1], (DelIconEditText) bindings[2]
				, (DelIconEditText) bindings[4], (ImageView) bindings[3]
				, (ImageView) bindings[6], (TextView) bindings[7]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// No view is written; the flag is only reset so that hasPendingBindings turns false.
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for any id and keeps no reference to the value.
		return true;
	}
}
