/*
 * Fetches a page of chat history for the current room. It reuses the token and room id that
 * VssRoomManager.enterRoom left in BasePresenter, so calling it before entering a room sends empty
 * values.
 */
package pelvador.com.vss2.module.chat;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.data.ResponseChatInfo;
import pelvador.com.vss2.net.VssNetCallback;
import pelvador.com.vss2.utils.rxutils.BasePresenter;

/**
 * 聊天
 */
public class VssChatManager extends BasePresenter {

    private static volatile VssChatManager instance;

    private VssChatManager() {
    }

    public static VssChatManager getInstance() {
        if (instance == null) {
            synchronized (VssChatManager.class) {
                if (instance == null) {
                    instance = new VssChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * 聊天历史
     *
     * @param page      页码
     * @param limit     每页条数
     * @param startTime 起始时间，为空时不限
     */
    public void chatLists(String page, String limit, String startTime, CallBack<List<ResponseChatInfo>> callBack) {
        // Request type 2 goes into req_type; page and limit are passed as given.
        HashMap<String, String> params = getDefaultParam(vssToken, roomId, 2);
        params.put("curr_page", page);
        params.put("page_size", limit);
        if (!TextUtils.isEmpty(startTime)) {
            params.put("start_time", startTime);
        }
        // The anonymous TypeToken subclass keeps the List<ResponseChatInfo> type at runtime, so
        // Gson builds message objects rather than generic maps.
        post("chat/lists", params, new VssNetCallback(callBack, new TypeToken<List<ResponseChatInfo>>() {
        }.getType()));
    }
}
