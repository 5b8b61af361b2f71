/*
 * Parses a JSON profile-list reply into ProfileBean objects and routes the outcome to a
 * ListUpdateCallback as data, an empty list or an error. ProfileListCallback handles a delivered
 * JsonObject, and ProfileListErrorCallback forwards request errors unchanged. ProfileListType
 * supplies the generic List<ProfileBean> Type that JsonUtil.jsonToBeanList needs at runtime.
 */
package com.telrerel.yxg.chart.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.ProfileBean;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public final class SymbolListRepository {

    public static final class ProfileListCallback implements SuccessCallback {
        final SymbolListRepository repository;
        final ListUpdateCallback callback;

        public ProfileListCallback(SymbolListRepository repository, ListUpdateCallback callback) {
            this.repository = repository;
            this.callback = callback;
        }

        /**
         * Expects integer code and string message fields and, when code is 0, a result array. With
         * code 0, a missing or zero-length array, or one that parses to nothing, gives
         * onUpdateEmptyList(message). A non-zero code gives onUpdateError(code, message). A
         * missing code or message field throws inside the try and is reported as error -1 with
         * "Error:" before the exception message.
         */
        @Override
        public final void success(Object response) {
            JsonObject json = (JsonObject) response;
            if (callback != null) {
                List parsedList = null;
                String parsedMessage = null;
                try {
                    int code = json.get("code").getAsInt();
                    String message = json.get("message").getAsString();
                    if (code == 0) {
                        JsonArray data = json.getAsJsonArray("result");
                        List stockList;
                        if (data != null && data.size() > 0) {
                            // A new ProfileListType is made for each parse and only its getType
                            // result is used.
                            Type type = new ProfileListType(repository).getType();
                            stockList = JsonUtil.jsonToBeanList(data.toString(), type);
                            if (stockList != null && !stockList.isEmpty()) {
                                parsedList = stockList;
                                parsedMessage = message;
                                // Returning here only records the result; the finally block still
                                // runs and delivers the list with code 0 and the reply's message.
                                return;
                            }
                            callback.onUpdateEmptyList(message);
                            return;
                        }
                        callback.onUpdateEmptyList(message);
                    } else {
                        callback.onUpdateError(code, message);
                    }
                } catch (Exception e) {
                    callback.onUpdateError(-1, "Error:" + e.getMessage());
                } finally {
                    // The list is delivered outside the try, so the handler's own exceptions are not
                    // reported as a parse error.
                    if (parsedList != null) {
                        callback.onUpdateDataList(parsedList, 0, parsedMessage);
                    }
                }
            }
        }
    }

    /**
     * Request-level failures go to onUpdateError with the network library's code and message; with
     * a null callback they are dropped.
     */
    public static final class ProfileListErrorCallback implements ErrorCallback {
        final SymbolListRepository repository;
        final ListUpdateCallback callback;

        public ProfileListErrorCallback(SymbolListRepository repository, ListUpdateCallback callback) {
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public final void onError(int errorCode, String errorMessage) {
            if (callback != null) {
                callback.onUpdateError(errorCode, errorMessage);
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the List<ProfileBean> type argument in the class's generic
     * superclass, which getType reads back at runtime.
     */
    static final class ProfileListType extends TypeToken<List<ProfileBean>> {
        final SymbolListRepository repository;

        ProfileListType(SymbolListRepository repository) {
            super();
            this.repository = repository;
        }
    }
}
