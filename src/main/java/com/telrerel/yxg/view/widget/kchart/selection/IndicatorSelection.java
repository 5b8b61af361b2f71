/*
 * Keeps the ordered list of chosen chart indicators and applies the selection rules when one is
 * tapped. Entries that IndicatorPermissions reports as available count as main-chart indicators,
 * capped at four. The first unavailable entry is the sub indicator, and choosing another one
 * replaces it in place. i_gzld is a plain on/off toggle. The list is a CopyOnWriteArrayList, so
 * loops that remove entries while iterating run over a snapshot without
 * ConcurrentModificationException.
 */
package com.telrerel.yxg.view.widget.kchart.selection;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IndicatorSelection {
    public volatile String action = "re";
    public final CopyOnWriteArrayList<String> selectedIndicators = new CopyOnWriteArrayList<>();
    
    private IndicatorSelection(byte b) {
        // A new selection starts with KLINE_MA and VOL.
        this.selectedIndicators.add("KLINE_MA");
        this.selectedIndicators.add("VOL");
    }

    public IndicatorSelection() {
        this((byte) 0);
    }

    /**
     * Always returns true.
     */
    public final boolean handleAction(String indicator, String timePeriod) {
        if (!"i_gzld".equals(indicator)) {
            updateMainIndicator(indicator, timePeriod);
            return true;
        }
        // i_gzld skips every permission check: each call adds it or removes it.
        if (this.selectedIndicators.contains(indicator)) {
            this.selectedIndicators.remove(indicator);
        } else {
            this.selectedIndicators.add(indicator);
        }
        return true;
    }

    private void updateMainIndicator(String indicator, String timePeriod) {
        // A selected entry is removed only when it is available and allowed for the period;
        // otherwise the tap changes nothing, so a sub indicator stays put.
        if (this.selectedIndicators.contains(indicator)) {
            if (IndicatorPermissions.SingletonHolder.instance.isAvailable(indicator) && 
                IndicatorPermissions.SingletonHolder.instance.isPeriodAllowed(indicator, timePeriod)) {
                this.selectedIndicators.remove(indicator);
                return;
            }
            return;
        }
        
        if (IndicatorPermissions.SingletonHolder.instance.isAvailable(indicator)) {
            // The cap is checked before the exclusive removals below, so a full list rejects the
            // new indicator even if adding it would have removed others.
            if (this.getMainIndicators().size() >= 4) {
                ToastUtils.showToast("同时只能叠加四个主图指标");
                return;
            }
            // Main overlay and non-classic indicators exclude each other: adding one kind removes
            // every selected entry of the other kind.
            if (IndicatorPermissions.isMainOverlayIndicator(indicator)) {
                for (String existingIndicator : this.selectedIndicators) {
                    if (IndicatorPermissions.SingletonHolder.instance.isNoClassic(existingIndicator)) {
                        this.selectedIndicators.remove(existingIndicator);
                    }
                }
            }
            
            if (IndicatorPermissions.SingletonHolder.instance.isNoClassic(indicator)) {
                for (String existingIndicator : this.selectedIndicators) {
                    if (IndicatorPermissions.isMainOverlayIndicator(existingIndicator)) {
                        this.selectedIndicators.remove(existingIndicator);
                    }
                }
            }
            
            this.selectedIndicators.add(indicator);
            return;
        }
        
        // An unavailable indicator takes the slot of the first unavailable entry: if VOL is that
        // entry, choosing MACD turns [KLINE_MA, VOL] into [KLINE_MA, MACD]. With no unavailable
        // entry, nothing is added.
        for (int i = 0; i < this.selectedIndicators.size(); i++) {
            String currentIndicator = this.selectedIndicators.get(i);
            if (!IndicatorPermissions.SingletonHolder.instance.isAvailable(currentIndicator)) {
                this.selectedIndicators.set(i, indicator);
                return;
            }
        }
    }

    public final boolean isGzldEnabled() {
        return this.selectedIndicators.contains("i_gzld");
    }
    
    public final List<String> getMainIndicators() {
        List<String> list = new ArrayList<>();
        for (String indicator : this.selectedIndicators) {
            if (IndicatorPermissions.SingletonHolder.instance.isAvailable(indicator)) {
                list.add(indicator);
            }
        }
        return list;
    }
    
    public final void setIndicators(CopyOnWriteArrayList<String> indicators) {
        // Replaces the contents in place; the list object stays the same, so holders of
        // selectedIndicators see the new entries.
        this.selectedIndicators.clear();
        this.selectedIndicators.addAll(indicators);
    }

    /** Sub indicator and capital-trace switch at the previous isLayoutUnchanged() call. */
    private String lastLayoutKey;

    /**
     * True when the chart areas (the sub indicator and the capital-trace switch) are the same as
     * at the previous call. The first call returns false. Each call records the current state.
     */
    public final boolean isLayoutUnchanged() {
        // For example "MACD|true". lastLayoutKey is overwritten on every call, so a second call
        // with nothing changed in between returns true.
        String key = getSubIndicator() + "|" + isGzldEnabled();
        boolean unchanged = key.equals(lastLayoutKey);
        lastLayoutKey = key;
        return unchanged;
    }

    public final String getSubIndicator() {
        for (String indicator : this.selectedIndicators) {
            if (!IndicatorPermissions.SingletonHolder.instance.isAvailable(indicator)) {
                return indicator;
            }
        }
        // With no unavailable entry selected, VOL is reported even though it is not in the list.
        return "VOL";
    }
}
