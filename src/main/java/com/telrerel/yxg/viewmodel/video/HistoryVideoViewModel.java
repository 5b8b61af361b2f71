package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.form.HistoryForm;

/**
 * Study history of the replay pages. The new replay page keeps a reference but asks nothing of
 * it; the older one records each opened video here.
 */
public class HistoryVideoViewModel extends ViewModel {

    /**
     * Sends a PUT marking the content as watched, tagged with the given type (e.g. "talkshow"),
     * the device id and the category. The response is ignored.
     */
    public final void recordHistory(String contentId, String categoryCode, String type) {
        HistoryForm historyForm = new HistoryForm();
        historyForm.setArticle_id(contentId);
        historyForm.setUdid(UserConfig.getInstance().getDeviceId());
        historyForm.setType(type);
        historyForm.setXueguan_code(UserConfig.getInstance().getXueGuanCode());
        historyForm.setCategory_code(categoryCode);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/article/history";
        builder.body(historyForm, "application/json")
            .build()
            .put()
            .execute(data -> {
            });
    }
}
