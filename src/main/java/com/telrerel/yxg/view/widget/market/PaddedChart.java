/*
 * Specializes CandleLine with an offset of zero and offset handling switched off. PaddedEntry adds
 * nothing to CandleEntry.
 */
package com.telrerel.yxg.view.widget.market;

public final class PaddedChart extends CandleLine {

    @Override
    protected final float getOffset() {
        return 0f;
    }

    @Override
    protected final boolean isOffsetEnabled() {
        return false;
    }

    public final static class PaddedEntry extends CandleEntry {
    }
}
