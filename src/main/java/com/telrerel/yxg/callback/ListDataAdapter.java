/*
 * Routes a CallbackAdapter result to a ListUpdateCallback by action code. A non-empty SUCCESS list
 * goes to the data handler. An empty SUCCESS list or an EMPTY action goes to the empty handler,
 * and any other action goes to the error handler. callback is final, so subclasses hook in through
 * onBeforeCallback.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CallbackAdapter;

import java.util.List;

public class ListDataAdapter<T> extends CallbackAdapter<T> {

    private ListUpdateCallback<T> listener;

    public ListDataAdapter(ListUpdateCallback<T> callback) {
        this.listener = callback;
    }

    @Override
    public final void callback(List<T> list, int action, String message) {
        // Runs before routing, even when the listener is null.
        onBeforeCallback(list, action, message);
        if (listener != null) {
            if (action == SUCCESS) {
                // SUCCESS needs a non-null list; a zero-size list counts as empty.
                if (list.size() > 0) {
                    listener.onUpdateDataList(list, action, message);
                } else {
                    listener.onUpdateEmptyList(message);
                }
            } else if (action == EMPTY) {
                // EMPTY 按空列表处理
                listener.onUpdateEmptyList(message);
            } else {
                listener.onUpdateError(action, message);
            }
        }
    }

    /**
     * Does nothing by default; the third argument receives the message.
     */
    protected void onBeforeCallback(List<T> list, int action, String error) {

    }

}
