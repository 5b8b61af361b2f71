/*
 * Parses the result array of a JSON response into InfoTitlesBean objects and reports to a
 * ListUpdateCallback. The callback gets a data list on success, an empty notice when the array is
 * missing, empty or parses to nothing, and an error with code -1 when parsing throws; nothing
 * happens without a callback.
 */
package com.telrerel.yxg.chart.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

public final class InfoTitlesCallback implements SuccessCallback {
    final RequestContext context;
    final ListUpdateCallback callback;

    public InfoTitlesCallback(RequestContext requestContext, ListUpdateCallback cb) {
        this.context = requestContext;
        this.callback = cb;
    }

    @Override
    public final void success(Object response) {
        // The cast sits outside the try, so a response that is not a JsonObject throws to the
        // caller instead of reaching onUpdateError.
        JsonObject obj = (JsonObject) response;
        ListUpdateCallback cb = this.callback;
        if (cb != null) {
            try {
                JsonArray resultArray = obj.getAsJsonArray("result");
                if (resultArray == null || resultArray.size() <= 0) {
                    cb.onUpdateEmptyList("Empty");
                    return;
                }
                List titles = JsonUtil.jsonToBeanList(resultArray.toString(), new TypeToken<List<InfoTitlesBean>>() {
                }.getType());
                if (titles != null && titles.size() > 0) {
                    // The size argument is 0 here, not the number of titles.
                    cb.onUpdateDataList(titles, 0, "Success");
                } else {
                    cb.onUpdateEmptyList("Empty");
                }
            } catch (Exception e) {
                cb.onUpdateError(-1, "Error:" + e.getMessage());
            }
        }
    }
}
