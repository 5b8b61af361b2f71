/*
 * Drives a start/end date filter. Two labels open date pickers that write yyyy-MM-dd text back
 * into them. The search view reads both labels, converts them to yyyyMMdd, checks the range and
 * hands both dates to OnRangeSelectedListener as integers. The labels are the only state shared
 * between pickers and search, so every write uses the same pattern that the search parses. The
 * constructor fills both labels with a default week, so a search works before any pick.
 */
package com.telrerel.yxg.view.trade.request;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Describe : 开始结束日期的选择器
 */
public final class DateRangePicker implements View.OnClickListener {

    private Context context;
    private TextView startDateView;
    private TextView endDateView;
    private TextView searchView;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    public DateRangePicker(Context context, TextView start, TextView end, TextView search, OnRangeSelectedListener listener) {
        this.context = context;
        this.startDateView = start;
        this.endDateView = end;
        this.searchView = search;
        this.listener = listener;
        start.setOnClickListener(this);
        end.setOnClickListener(this);
        search.setOnClickListener(this);
        //默认起始日期为当前一周内
        Calendar c = Calendar.getInstance();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        // The end is one day before today and the start seven days before today, so the default
        // covers the seven days ending yesterday and leaves out today.
        c.add(Calendar.DATE, -1);
        String endDate = df.format(c.getTime());
        c = Calendar.getInstance();
        c.add(Calendar.DATE, -7);
        start.setText(df.format(c.getTime()));
        end.setText(endDate);
    }

    @Override
    public void onClick(View v) {
        // Routing is by resource id, so the three views passed in must carry start_time_id,
        // end_time_id and search; a view with any other id is only tracked.
        int id = v.getId();
        if (id == R.id.start_time_id) {
            showDatePicker(startDateView);
        } else if (id == R.id.end_time_id) {
            showDatePicker(endDateView);
        } else if (id == R.id.search) {
            onSearch();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private OnRangeSelectedListener listener;

    public void onSearch() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        String startDate = startDateView.getText().toString();
        try {
            // If the label cannot be parsed the raw text is kept, and both checks below let it
            // pass because neither treats an unparsable date as a failure.
            startDate = sdf.format(dateFormat.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String endDate = endDateView.getText().toString();
        try {
            endDate = sdf.format(dateFormat.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The length check runs first; an end before the start can never span a year, so that case
        // falls through to the ordering message.
        if (isRangeTooLong(startDate, endDate)) {
            Toast.makeText(context, context.getString(R.string.trade_history_notice), Toast.LENGTH_SHORT).show();
        } else if (!isStartNotAfterEnd(startDate, endDate)) {
            Toast.makeText(context, context.getString(R.string.trade_deal_date_incorrect), Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                // Each date arrives as an eight-digit yyyyMMdd number, so a later date is always
                // the larger integer.
                listener.onRangeSelected(NumberUtils.toInt(startDate), NumberUtils.toInt(endDate));
            }
        }
    }

    private void showDatePicker(final TextView textView) {
        final String dateString = textView.getText().toString();
        final Calendar calendar = Calendar.getInstance();
        // Strict parsing decides whether the label seeds the picker; text it rejects leaves the
        // calendar on today.
        if (isValidDate(dateString, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The values are read again from the picker view. The shared calendar is updated
                // and formatted with dateFormat, so onSearch can parse the result back.
                year = view.getYear();
                month = view.getMonth();
                dayOfMonth = view.getDayOfMonth();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textView.setText(dateFormat.format(calendar.getTime()));
            }
        }, year, month, day);
        dialog.show();
    }

    private static boolean isValidDate(String str, String formatStr) {
        boolean valid = false;
        if (!TextUtils.isEmpty(str)) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.SIMPLIFIED_CHINESE);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over; the formatted string is discarded and only whether parsing succeeds
            // matters.
            sdf.setLenient(false);
            try {
                sdf.format(sdf.parse(str));
                valid = true;
            } catch (Exception e) {
                // 解析失败即为无效日期
            }
        }
        return valid;
    }

    private static boolean isRangeTooLong(String startTime, String endTime) {
        boolean tooLong = false;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
            final Calendar startCalendar = Calendar.getInstance();
            final Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(sdf.parse(startTime));
            endCalendar.setTime(sdf.parse(endTime));
            // 结束日期不早于开始日期一年后即超出范围
            startCalendar.add(Calendar.YEAR, 1);
            // The range is too long unless the end falls strictly before start plus one year, so
            // an end on the same calendar day a year later is refused and the day before it
            // passes.
            tooLong = !endCalendar.before(startCalendar);
        } catch (Exception e) {
            // 无法解析的日期不视为超出范围
        }
        return tooLong;
    }

    private static boolean isStartNotAfterEnd(String startDate, String endDate) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        final Calendar calendar = Calendar.getInstance();
        long startTime, endTime;
        try {
            calendar.setTime(sdf.parse(startDate));
            startTime = calendar.getTimeInMillis();
            calendar.setTime(sdf.parse(endDate));
            endTime = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable input counts as correctly ordered, so the search goes ahead.
            return true;
        }
        // Equal dates pass, so a one-day range is allowed.
        return startTime <= endTime;
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(int startDate, int endDate);
    }
}
