package com.pelvador.ims;

import com.pelvador.framework.VHAPI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * 消息管理相关的接口
 */
public class VHIMApi {



    /**
     * 用户ID列表
     *
     * @param channelId   频道ID
     * @param accessToken 访问令牌
     * @param page        页码
     * @param pageSize    每页数量
     * @param callback    回调，为空时使用默认回调
     */
    public static void getUserIdList(String channelId, String accessToken, int page,int pageSize, Callback callback){
        // The base form from VHAPI carries the token, then the channel and paging fields are
        // added. For example, page 2 with size 20 sends curr_page=2 and page_size=20.
        FormBody.Builder builder =VHAPI.getBaseBuilder(accessToken)
                .add("channel_id", channelId)
                .add("curr_page",String.valueOf(page))
                .add("page_size",String.valueOf(pageSize));

        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/message/get-userid-list", builder.build()));
        // A null callback still sends the request, with VHAPI.DefaultCallback handling the reply.
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 禁言和解禁接口
     * @param channelId   频道ID
     * @param type        操作类型
     * @param targetId    目标用户，仅 disable 和 permit 时提交
     * @param accessToken 访问令牌
     * @param callback    回调，为空时使用默认回调
     */
    public static void setChannel(String channelId, String type, String targetId,String accessToken, Callback callback){
        FormBody.Builder builder =VHAPI.getBaseBuilder(accessToken)
                .add("channel_id", channelId)
                .add("type",type);
        // type must not be null, since equals is called on it. target_id is sent only for disable
        // and permit. Types such as disable_all send only channel_id and type, so targetId is
        // ignored for them.
        if (type.equals(VHIM.TYPE_DISABLE) || type.equals(VHIM.TYPE_PERMIT)){
            builder.add("target_id",targetId);
        }

        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/message/set-channel", builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 历史消息列表
     * @param channelId   频道ID
     * @param status      请求参数 type
     * @param page        页码
     * @param limit       每页数量
     * @param userIds     请求参数 filter_status
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param msgType     消息类型
     * @param auditType   审核状态
     * @param accessToken 访问令牌
     * @param callback    回调，为空时使用默认回调
     */
    public static void getHistoryList(String channelId, String status, int page, int limit, String userIds, String startTime,
                                      String endTime, String msgType, String auditType,String accessToken, Callback callback){
        // Parameter names differ from form keys: status is sent as "type" and userIds as
        // "filter_status".
        FormBody.Builder builder =VHAPI.getBaseBuilder(accessToken)
                .add("channel_id", channelId)
                .add("type",status)
                .add("curr_page",String.valueOf(page))
                .add("page_size",String.valueOf(limit))
                .add("filter_status",userIds)
                .add("start_time",startTime)
                .add("end_time",endTime)
                .add("msg_type",msgType)
                .add("audit_status",auditType);

        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/message/lists", builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }
}
