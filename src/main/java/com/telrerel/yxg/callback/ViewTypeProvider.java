package com.telrerel.yxg.callback;

public interface ViewTypeProvider {

    /**
     * Pairs a view type with the holder that backs it.
     */
    int getViewType();

    IndexResultHolder getViewModel();

    /**
     * The first candle index the calculator last worked from, or -1 when it keeps none.
     */
    default int getStartIndex() {
        return -1;
    }
}
