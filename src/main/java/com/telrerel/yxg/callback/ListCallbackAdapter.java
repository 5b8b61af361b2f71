/*
 * Gives empty bodies for the data, empty and error notifications of ListUpdateCallback, so
 * subclasses override only what they need.
 */
package com.telrerel.yxg.callback;

import java.util.List;

public abstract class ListCallbackAdapter<T> implements ListUpdateCallback<T> {

    @Override
    public void onUpdateDataList(List<T> list, int action, String message) {

    }

    @Override
    public void onUpdateEmptyList(String message) {

    }

    @Override
    public void onUpdateError(int action, String message) {

    }

}
