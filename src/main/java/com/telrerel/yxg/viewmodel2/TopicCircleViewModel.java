package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.module.bean.TopicCircleStockBean;
import com.telrerel.yxg.module.bean.TopicGroupBean;
import com.telrerel.yxg.module.form.HistoryForm;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.HashMap;
import java.util.List;

/**
 * Holds chat room data as LiveData. Every response is published with setValue, so the request
 * callbacks must run on the main thread.
 */
public class TopicCircleViewModel extends ViewModel {
    // 所有聊天室
    public MutableLiveData<List<TopicCircleBean>> topicCircles = new MutableLiveData<>();
    
    // 最近聊天室
    public MutableLiveData<List<TopicCircleRecentBean>> recentTopicCircles = new MutableLiveData<>();
    
    // 聊天室badge数量
    public MutableLiveData<HashMap<String, Integer>> badgeCounts = new MutableLiveData<>();
    
    // 股票显示
    public MutableLiveData<HashMap<String, TopicCircleStockBean>> stockMap = new MutableLiveData<>();
    
    // 聊天室分组
    public MutableLiveData<List<TopicGroupBean>> topicGroups = new MutableLiveData<>();
    
    /**
     * 获取聊天室分组
     */
    public final void loadAllRoomList(StatusView loadingView) {
        // Loads room groups for the current xueguan code. The loading view is attached to the
        // request so it reflects loading state.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/kgs/room/group";
        RequestBuilder request = builder.addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        request.loadingView = loadingView;
        request.build()
            .get()
            .execute(data -> {
                Result res = (Result) data;
                // Raw cast: the element type is whatever the response parser produced, and
                // observers read it as TopicGroupBean.
                topicGroups.setValue((List) res.getData());
            });
        
    }
    
    /**
     * 获取聊天室badge数量
     */
    public final void loadBadgeCounts() {
        RequestBuilder builder = new RequestBuilder();
        // This endpoint takes "xueguanCode" in camel case, while the others here take
        // "xueguan_code". Each key must match its endpoint.
        builder.url = "/api/v2/uc/inbox/room/badges";
        builder.addFormParam("xueguanCode", UserConfig.getInstance().getXueGuanCode())
            .build()
            .get()
            .execute(data -> {
                Result res = (Result) data;
                badgeCounts.setValue((HashMap<String, Integer>) res.getData());
            });
    }
    
    /**
     * Sends a PUT marking an article as viewed, tagged with type "kgs", the device id and the
     * category. The response is ignored.
     */
    public final void recordArticleHistory(String categoryCode, String articleId) {
        HistoryForm historyForm = new HistoryForm();
        historyForm.setArticle_id(articleId);
        historyForm.setUdid(UserConfig.getInstance().getDeviceId());
        historyForm.setType("kgs");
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
