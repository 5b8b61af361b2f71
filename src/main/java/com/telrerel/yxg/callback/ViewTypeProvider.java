package com.telrerel.yxg.callback;

public interface ViewTypeProvider {

    /**
     * Pairs a view type with the holder that backs it.
     */
    int getViewType();

    IndexResultHolder getViewModel();
}
