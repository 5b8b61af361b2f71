/*
 * Holds the topic circle screens' state as LiveData and fills it from backend requests: room
 * groups, rooms of one group or of all groups, unread badge counts, message search, person cards
 * and @ member search, plus a fire-and-forget article history write. Most loaders build a
 * RequestBuilder, add the current user's xueguan code from UserConfig, and on success replace one
 * LiveData value with the unwrapped data, so each emission is a whole new value. The room list
 * goes through separate callback classes that write back into topicCircles, and the search, person
 * card and @ user LiveData are created lazily by their getters. recentTopicCircles and stockMap
 * are not written here; RecentTopicCirclesCallback and StockShowCallback fill them.
 */
package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.PersonCardInfoRequest;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.module.bean.TopicCircleStockBean;
import com.telrerel.yxg.module.bean.TopicGroupBean;
import com.telrerel.yxg.module.form.HistoryForm;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.HashMap;
import java.util.List;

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
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/kgs/room/group";
        RequestBuilder request = builder.addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        // loadingView is set on the builder returned by addFormParam, so the form param and the
        // loading view travel on the same request.
        request.loadingView = loadingView;
        // No failure handler is set, so a failed request leaves topicGroups unchanged.
        request.build()
            .get()
            .execute(new SuccessCallback<Result<List<TopicGroupBean>>>() { public void success(Result<List<TopicGroupBean>> data) {
                Result res = (Result) data;
                // A Result without data publishes null to topicGroups.
                topicGroups.setValue((List) res.getData());
            }});
        
    }
    
    /**
     * 获取聊天室badge数量
     */
    public final void loadBadgeCounts() {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/room/badges";
        // This endpoint spells the user key xueguanCode in camel case, unlike the xueguan_code
        // used by the room requests.
        builder.addFormParam("xueguanCode", UserConfig.getInstance().getXueGuanCode())
            .build()
            .get()
            .execute(new SuccessCallback<Result<HashMap<String, Integer>>>() { public void success(Result<HashMap<String, Integer>> data) {
                Result res = (Result) data;
                // The new map replaces the old one whole, so a key missing from the reply has no
                // badge entry any more.
                badgeCounts.setValue((HashMap<String, Integer>) res.getData());
            }});
    }
    
    /**
     * Records that this device viewed an article, tagged with type kgs, the user's code, the
     * device id and the category, sent as a PUT with a JSON body.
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
        // No failure handler and an empty success handler: the caller never learns the outcome.
        builder.body(historyForm, "application/json")
            .build()
            .put()
            .execute(data -> {
            });
    }

    /**
     * 获取分组下的聊天室. An empty groupId asks for every room (AllRoomListCallback); otherwise only
     * the rooms of that group (GroupRoomListCallback). Both publish into topicCircles.
     */
    public final void loadGroupRoomList(String groupId, StatusView loadingView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/kgs/room/list";
        builder.addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        // TextUtils.isEmpty treats null and "" alike, so both mean all rooms; for example groupId
        // "" sends only xueguan_code and routes the reply to AllRoomListCallback.
        boolean all = TextUtils.isEmpty(groupId);
        if (!all) {
            builder.addFormParam("group_id", groupId);
        }
        builder.loadingView = loadingView;
        // Both handlers write topicCircles, so when calls overlap, whichever reply arrives last is
        // what observers keep.
        builder.build()
            .get()
            .enqueue(all ? new AllRoomListCallback(this) : new GroupRoomListCallback(this));
    }

    /** Same as loadAllRoomList; the name the topic circle tab uses. */
    public final void loadTopicGroups(StatusView loadingView) {
        loadAllRoomList(loadingView);
    }

    /**
     * Stays null until getSearchResult creates it; read it only through that getter.
     */
    private MutableLiveData<TopicCircleSearchBean> searchResult;

    /**
     * Created lazily by getPersonCardInfo, which getPersonCardData also returns.
     */
    private MutableLiveData<PersonCardInfoHBean> personCardInfo;

    /**
     * Created lazily by getAtUsers.
     */
    private MutableLiveData<List<AtUserBean>> atUsers;

    /** 搜索聊天记录 results, one page per emission. */
    public final MutableLiveData<TopicCircleSearchBean> getSearchResult() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<>();
        }
        return searchResult;
    }

    public final MutableLiveData<PersonCardInfoHBean> getPersonCardInfo() {
        if (personCardInfo == null) {
            personCardInfo = new MutableLiveData<>();
        }
        return personCardInfo;
    }

    /** Same as getPersonCardInfo. */
    public final MutableLiveData<PersonCardInfoHBean> getPersonCardData() {
        return getPersonCardInfo();
    }

    /** Members matching an @ search. */
    public final MutableLiveData<List<AtUserBean>> getAtUsers() {
        if (atUsers == null) {
            atUsers = new MutableLiveData<>();
        }
        return atUsers;
    }

    /**
     * Searches the messages of a room. userId narrows to one sender (0 for everyone); page starts
     * at 1. A failed request only ends the refresh layout's spinners.
     */
    public final void searchMessages(String keyword, String roomCode, int userId, int page, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/messages/{roomCode}/search";
        // roomCode fills the path; keyword, user_id, page and the camel case xueguanCode key go as
        // form params.
        builder.addPathParam("roomCode", roomCode)
            .addFormParam("keyword", keyword)
            .addFormParam("user_id", userId)
            .addFormParam("page", page)
            .addFormParam("xueguanCode", UserConfig.getInstance().getXueGuanCode());
        // A null refreshLayout makes failure a no-op; otherwise only spinners that are actually
        // running are ended.
        builder.failureCallback = t -> {
            if (refreshLayout == null) {
                return;
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        };
        builder.build()
            .get()
            .execute(new SuccessCallback<TopicCircleSearchBean>() {
                @Override
                public void success(TopicCircleSearchBean bean) {
                    // Success does not touch refreshLayout; ending the spinners on success is left
                    // to the observer of searchResult.
                    getSearchResult().setValue(bean);
                }
            });
    }

    /**
     * The person card of a room member. Empty arguments are left out of the request.
     */
    public final void requestPersonCard(String customerCode, String openId, String xueguanCode) {
        PersonCardInfoRequest cardInfoRequest = new PersonCardInfoRequest();
        // TextUtils.isEmpty skips both null and "", leaving that field unset on the request body.
        if (!TextUtils.isEmpty(customerCode)) {
            cardInfoRequest.setCustomerCode(customerCode);
        }
        if (!TextUtils.isEmpty(openId)) {
            cardInfoRequest.setOpenId(openId);
        }
        // xueguanCode is set as given, even when empty, unlike the two ids above.
        cardInfoRequest.setXueguanCode(xueguanCode);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/person/card";
        builder.body(cardInfoRequest, "application/json")
            .build()
            .post()
            .execute(new SuccessCallback<Result<PersonCardInfoHBean>>() {
                @Override
                public void success(Result<PersonCardInfoHBean> result) {
                    // A null Result or null data is skipped, so the previous card stays published
                    // instead of being cleared.
                    if (result != null && result.getData() != null) {
                        getPersonCardInfo().setValue(result.getData());
                    }
                }
            });
    }

    /**
     * Members of a room whose name matches keyword, for @ mentions.
     */
    public final void searchUsers(String roomCode, String keyword) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/tc/room/member/search/{roomCode}";
        // No xueguan code and no failure handler here; a failed search leaves atUsers unchanged.
        builder.addPathParam("roomCode", roomCode)
            .addFormParam("keyword", keyword)
            .build()
            .get()
            .execute(new SuccessCallback<Result<List<AtUserBean>>>() {
                @Override
                public void success(Result<List<AtUserBean>> result) {
                    // Null is skipped so an earlier match list is not cleared, but an empty list
                    // is still published.
                    if (result != null && result.getData() != null) {
                        getAtUsers().setValue(result.getData());
                    }
                }
            });
    }
}
