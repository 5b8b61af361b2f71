/*
 * Base for bottom-sheet dialogs whose height is supplied by subclasses. onCreate applies the
 * ShortVideoDialog style. onStart, once the dialog exists, sizes the Material design_bottom_sheet
 * container to getDialogHeight, uses the same value as the peek height and expands it, so the
 * sheet opens fully at that fixed height. The other overrides forward lifecycle and visibility
 * changes to the Sensors Data fragment tracker.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it belongs in onCreate and
        // not in onStart.
        setStyle(STYLE_NORMAL, R.style.ShortVideoDialog);
    }

    @Override
    public void onStart() {
        // The dialog and its views exist only after super.onStart, which is why the sizing is done
        // here.
        super.onStart();
        setCancelable(true);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the id the Material library gives the sheet container inside
        // BottomSheetDialog.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            //设置弹出弹窗的高度
            layoutParams.height = getDialogHeight();
            bottomSheet.setLayoutParams(layoutParams);

            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // With the peek height equal to the full height, the collapsed state looks the same as
            // the expanded one.
            bottomSheetBehavior.setPeekHeight(getDialogHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // A transparent container lets only the content layout's own background show.
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Height in pixels. onStart reads it twice, so it should return the same value on each call.
     */
    public abstract int getDialogHeight();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
