/*
 * Drives a row of four tab labels above a shared FrameLayout to narrow a warrant list. The first
 * three tabs open an OptionPopup of choices for type, publisher and end date, and the fourth opens
 * a WarrantOrderForm for further conditions. A tab's underline marks its popup as open: a click
 * toggles it and clears the container, and resetUnderlinesExcept leaves no other tab underlined.
 * Picking an option stores its text, closes the popup, restyles the tab and passes
 * buildCondition's result to resultListener. buildCondition turns the stored texts into numeric
 * codes on the single WarrantFilter held in condition, so every receiver gets the same mutated
 * object.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 窝轮牛熊筛选条件面板
 */
public final class WarrantFilterPanel {

    final Context context;
    /**
     * Host for whichever popup or form is open. Every open and every selection clears it first, so
     * at most one is shown.
     */
    final FrameLayout container;

    /**
     * Texts of the chosen options, null until the first pick. buildCondition maps them to codes by
     * comparing them with the localized resource strings.
     */
    String selectedType;
    String selectedPublisher;
    String selectedEndDate;
    /**
     * One filter object for the panel's lifetime; buildCondition and the order form both write
     * into it.
     */
    WarrantFilter condition;
    NextStepCallback<WarrantFilter> resultListener;

    UnderlineTextView typeView;
    UnderlineTextView publisherView;
    UnderlineTextView overdueView;
    UnderlineTextView filtrateView;

    /**
     * The order in which tabs are added fixes the indices 0 to 3 used by setUnderlineVisibleAt,
     * resetUnderlinesExcept and the showOptionList calls.
     */
    private List<UnderlineTextView> filterViews;

    WarrantFilterPanel(Context context, View rootView, FrameLayout container) {
        this.context = context;
        this.container = container;
        this.condition = new WarrantFilter();
        this.typeView = rootView.findViewById(R.id.type_id);
        this.publisherView = rootView.findViewById(R.id.publisher_id);
        this.overdueView = rootView.findViewById(R.id.overdue_id);
        this.filtrateView = rootView.findViewById(R.id.filtrate_id);
        this.filterViews = new ArrayList<>(4);
        this.filterViews.add(typeView);
        this.filterViews.add(publisherView);
        this.filterViews.add(overdueView);
        this.filterViews.add(filtrateView);

        typeView.setOnClickListener(view -> {
            UnderlineTextView type = this.typeView;
            // Rebuilt from resources on every click. The first entry is the "all" choice, which
            // index 0 below treats as clearing the filter.
            List<String> typeList = new ArrayList<>(5);
            typeList.add(this.getLocalizedString(R.string.warrant_type_all));
            typeList.add(this.getLocalizedString(R.string.warrant_type_buy));
            typeList.add(this.getLocalizedString(R.string.warrant_type_sell));
            typeList.add(this.getLocalizedString(R.string.warrant_type_bull));
            typeList.add(this.getLocalizedString(R.string.warrant_type_bear));
            // Index 0 restores the tab's plain title; any other choice shows the chosen text in
            // the theme colour. selectedType keeps the text even for index 0, and buildCondition
            // maps that text to the default code 5.
            this.showOptionList(type, 0, typeList, this.selectedType, (selectedView, item, index) -> {
                String string = (String) item;
                this.selectedType = string;
                this.container.removeAllViews();
                type.setUnderlineVisible(false);
                if (index == 0) {
                    type.setText(UIUtils.getString(this.context, R.string.type));
                    type.setTextColor(Color.parseColor("#7B7B7B"));
                } else {
                    type.setText(string);
                    type.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
                }
                if (this.resultListener != null) {
                    this.resultListener.nextStep(this.buildCondition(), 0, "");
                }
            });
            // Runs after showOptionList has toggled this tab, so only this tab can still carry an
            // underline.
            this.resetUnderlinesExcept(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        publisherView.setOnClickListener(view -> {
            UnderlineTextView publisher = this.publisherView;
            // Publishers come from a string array resource. Its first entry plays the "all" role
            // and resets the tab title, but that text is still stored and passed on to
            // setPublisher.
            List<String> datas = Arrays.asList(this.context.getResources().getStringArray(R.array.market_hk_warrant_publishers));
            this.showOptionList(publisher, 1, datas, this.selectedPublisher, (selectedView, item, index) -> {
                String string = (String) item;
                this.selectedPublisher = string;
                this.container.removeAllViews();
                publisher.setUnderlineVisible(false);
                if (index == 0) {
                    publisher.setText(UIUtils.getString(this.context, R.string.publisher));
                    publisher.setTextColor(Color.parseColor("#7B7B7B"));
                } else {
                    publisher.setText(string);
                    publisher.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
                }
                if (this.resultListener != null) {
                    this.resultListener.nextStep(this.buildCondition(), 0, "");
                }
            });
            this.resetUnderlinesExcept(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        overdueView.setOnClickListener(view -> {
            UnderlineTextView overdue = this.overdueView;
            List<String> dateList = new ArrayList<>(5);
            dateList.add(this.getLocalizedString(R.string.warrant_end_date_all));
            dateList.add(this.getLocalizedString(R.string.warrant_end_date_lt_3month));
            dateList.add(this.getLocalizedString(R.string.warrant_end_date_3_6month));
            dateList.add(this.getLocalizedString(R.string.warrant_end_date_6_12month));
            dateList.add(this.getLocalizedString(R.string.warrant_end_date_gt_12month));
            // Same flow as the type tab. The first entry resets the tab title, and buildCondition
            // maps its text to end-date code 1.
            this.showOptionList(overdue, 2, dateList, this.selectedEndDate, (selectedView, item, index) -> {
                String string = (String) item;
                this.selectedEndDate = string;
                this.container.removeAllViews();
                overdue.setUnderlineVisible(false);
                if (index == 0) {
                    overdue.setText(UIUtils.getString(this.context, R.string.overdue));
                    overdue.setTextColor(Color.parseColor("#7B7B7B"));
                } else {
                    overdue.setText(string);
                    overdue.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
                }
                if (this.resultListener != null) {
                    this.resultListener.nextStep(this.buildCondition(), 0, "");
                }
            });
            this.resetUnderlinesExcept(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        filtrateView.setOnClickListener(view -> {
            UnderlineTextView filtrate = this.filtrateView;
            // Toggles like the option tabs but builds its own content. When the underline turns
            // on, a new WarrantOrderForm is shown over condition; when it turns off, the container
            // simply stays empty.
            this.container.removeAllViews();
            this.setUnderlineVisibleAt(3, !filtrate.underlineVisible);
            if (filtrate.underlineVisible) {
                WarrantOrderForm form = new WarrantOrderForm();
                form.showForm(this.context, container, condition);
                // On submit, the form's extra conditions are merged into condition and the
                // listener gets the rebuilt filter; then the form is closed and its tab is
                // un-underlined.
                form.stepListener = (data, i, s) -> {
                    WarrantFilter filter = (WarrantFilter) data;
                    this.condition.copyMoreCondition(filter);
                    if (resultListener != null) {
                        resultListener.nextStep(this.buildCondition(), 0, "");
                    }
                    this.container.removeAllViews();
                    filtrate.setUnderlineVisible(false);
                };
            }
            this.resetUnderlinesExcept(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    final void showOptionList(UnderlineTextView underlineView, int index, List<String> data, String selected,
                              ItemSelectedCallback<String> listener) {
        // Order matters: the container is cleared and the underline flipped before the check. A
        // second click on an open tab therefore closes it, while a click on a closed tab opens a
        // fresh OptionPopup whose highlight starts at selected.
        container.removeAllViews();
        setUnderlineVisibleAt(index, !underlineView.underlineVisible);
        if (underlineView.underlineVisible) {
            OptionPopup optionPopup = new OptionPopup();
            optionPopup.showOptionList(context, container, data, selected, listener);
        }
    }

    final void setUnderlineVisibleAt(int index, boolean visible) {
        // Out-of-range indices are ignored.
        if (index >= 0 && index < filterViews.size()) {
            filterViews.get(index).setUnderlineVisible(visible);
        }
    }

    final void resetUnderlinesExcept(int index) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (i != index) {
                filterViews.get(i).setUnderlineVisible(false);
            }
        }
    }

    final String getLocalizedString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Writes into and returns the shared condition rather than a new object. For example,
     * selectedType equal to the warrant_type_bull string gives type 3, while null or the "all"
     * text gives 5. selectedEndDate equal to warrant_end_date_3_6month gives 3, while null or
     * "all" gives 1. The publisher text is set unchanged.
     */
    public final WarrantFilter buildCondition() {
        WarrantFilter c = this.condition;
        String type = this.selectedType;
        int filterType = 5;
        if (getLocalizedString(R.string.warrant_type_buy).equals(type)) {
            filterType = 1;
        } else if (getLocalizedString(R.string.warrant_type_sell).equals(type)) {
            filterType = 2;
        } else if (getLocalizedString(R.string.warrant_type_bull).equals(type)) {
            filterType = 3;
        } else if (getLocalizedString(R.string.warrant_type_bear).equals(type)) {
            filterType = 4;
        }
        c.setType(filterType);
        c.setPublisher(this.selectedPublisher);
        String endDate = this.selectedEndDate;
        int endDateType = 1;
        if (getLocalizedString(R.string.warrant_end_date_lt_3month).equals(endDate)) {
            endDateType = 2;
        } else if (getLocalizedString(R.string.warrant_end_date_3_6month).equals(endDate)) {
            endDateType = 3;
        } else if (getLocalizedString(R.string.warrant_end_date_6_12month).equals(endDate)) {
            endDateType = 4;
        } else if (getLocalizedString(R.string.warrant_end_date_gt_12month).equals(endDate)) {
            endDateType = 5;
        }
        c.setEndDate(endDateType);
        return c;
    }

}
