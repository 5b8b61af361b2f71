/*
 * Loads the user's own bullet chats page by page and publishes each page into a lazily created
 * LiveData. loadMyBulletChats sends the user code, page index and a fixed page size of 20, then on
 * success replaces the LiveData value with that page's list, so observers get one page per
 * emission rather than a growing list.
 */
package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import com.telrerel.lib_network.callback.SuccessCallback;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.module.bean.MyDanmuBean;

import java.util.List;

public class MyBulletChatViewModel extends ViewModel {
    /**
     * Stays null until getBulletChats creates it; read it only through that getter.
     */
    private MutableLiveData<List<BulletChatListBean>> bulletChats;
    
    /**
     * No failure handler is set here, so a failed request leaves the last published page
     * untouched.
     */
    public final void loadMyBulletChats(String xueguanCode, int pageIndex) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/bullet/chat/my/list";
        builder.addFormParam("xueguan_code", xueguanCode)
            .addFormParam("index", pageIndex)
            .addFormParam("page_size", 20)
            .build()
            .get()
            .execute(new SuccessCallback<Result<MyDanmuBean>>() { public void success(Result<MyDanmuBean> data) {
                Result res = (Result) data;
                // A response without data is published as null, which the observer shows as an
                // empty page.
                MyDanmuBean page = (MyDanmuBean) res.getData();
                getBulletChats().setValue(page != null ? page.getBullet_chat_list() : null);
            }});
    }
    
    /**
     * Creates the LiveData on first call so observers and the success handler share one instance.
     */
    public final MutableLiveData<List<BulletChatListBean>> getBulletChats() {
        if (bulletChats == null) {
            bulletChats = new MutableLiveData<>();
        }
        return bulletChats;
    }
}
