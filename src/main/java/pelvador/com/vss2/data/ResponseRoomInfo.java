/*
 * Room reply from room/enter, filled by Gson through public fields named like the JSON keys.
 * VssRoomManager stores it in the shared roomInfo and joins the message channel with channel_id
 * and paas_access_token; nick_name and avatar have no getters.
 */
package pelvador.com.vss2.data;

/**
 * 进入房间返回的房间信息
 */
public class ResponseRoomInfo {
    public String room_id;
    public String channel_id;
    public String inav_id;
    public String paas_access_token;
    public String third_party_user_id;
    public String role_name;
    public String nick_name;
    public String avatar;

    public String getRoom_id() {
        return room_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getInav_id() {
        return inav_id;
    }

    public String getPaas_access_token() {
        return paas_access_token;
    }

    public String getThird_party_user_id() {
        return third_party_user_id;
    }

    public String getRole_name() {
        return role_name;
    }
}
