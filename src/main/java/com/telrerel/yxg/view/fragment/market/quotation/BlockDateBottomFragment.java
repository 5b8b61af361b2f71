/*
 * Shows a calendar bottom sheet whose chosen day drives the parent block-capital list. On open it
 * restores the parent's last chosen time. Picking a day writes that day back to the parent both as
 * a formatted date and as milliseconds, refreshes the parent's time label, resets its paging and
 * re-requests its data, then closes.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.databinding.DataBindingUtil;

import com.telrerel.yxg.databinding.FragmentBottomBlockDateBinding;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.Calendar;

/**
 * 日期选择器
 */
public class BlockDateBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockDateBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater,R.layout.fragment_bottom_block_date,container,false);
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        // The parent must be a BlockCapitalFragment; under any other parent this cast throws
        // ClassCastException.
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        // Zero means no day has been picked yet, so the calendar keeps its default date.
        if (blockCapitalFragment.selectTime!=0){
            mBind.calendarView.setDate(blockCapitalFragment.selectTime);
        }
        // Days after the current moment cannot be chosen.
        mBind.calendarView.setMaxDate(System.currentTimeMillis());
        mBind.close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBind.calendarView.setOnDateChangeListener((CalendarView view, int year, int month, int dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // CalendarView months are zero-based like Calendar's, so they pass straight through;
            // hour, minute and second are zeroed so the value marks the start of the picked day in
            // the default time zone.
            calendar.set(year, month, dayOfMonth, 0, 0, 0);
            long time = calendar.getTimeInMillis();
            blockCapitalFragment.date = DateTimeUtils.formatFullWithSecond24.format(time);
            String timeNow = DateTimeUtils.convertToDate(time, "yyyy-MM-dd");
            blockCapitalFragment.refreshTime(timeNow);
            blockCapitalFragment.resetPage();
            blockCapitalFragment.requestCapital(false);
            // Stored so the next opening of this sheet starts on the same day.
            blockCapitalFragment.selectTime = time;
            dismiss();
        });
    }
}
