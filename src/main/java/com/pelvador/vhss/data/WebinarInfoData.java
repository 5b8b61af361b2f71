/*
 * Holds a webinar init response as nested public-field classes and renders itself back to JSON
 * with Gson in toString. @SerializedName gives the JSON key where the Java name differs, and Gson
 * applies it in both directions. Three transient fields hold results from later requests and are
 * left out of both parsing and toString.
 */
package com.pelvador.vhss.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 活动初始化（发起端 live/init、观看端 watch/sdk-init、导播台 director-seat-init）返回的数据
 */
public class WebinarInfoData {

    public Webinar webinar;
    public JoinInfo join_info;
    public Interact interact;
    @SerializedName("sso")
    public SsoBean ssoBean;
    /**
     * switch is a Java keyword, so the field needs another name and the annotation keeps the JSON
     * key.
     */
    @SerializedName("switch")
    public SwitchBean switchBean;
    @SerializedName("seat")
    public SeatBean seatBean;
    public ReportData report_data;
    public Count pv;
    public Count online;
    public Record record;
    public int cast_screen;
    public int cheat_num;
    public int director_stream;
    public List<String> permission;
    /**
     * An absent key leaves -1 rather than 0, since Gson builds the object through the implicit
     * no-argument constructor, which runs this initialiser.
     */
    public int webinar_show_type = -1;

    /**
     * 以下由初始化之后的请求填入
     */
    public transient RoomToolsStatusData roomToolsStatusData;
    /**
     * Transient like the field above, so Gson neither reads these from the init JSON nor writes
     * them in toString; callers fill them after later requests.
     */
    public transient WatermarkInfoData watermarkInfoData;
    public transient ScrollInfoData scrollInfoData;

    public Webinar getWebinar() {
        return webinar;
    }

    public JoinInfo getJoin_info() {
        return join_info;
    }

    /**
     * The server's webinar type already uses the SDK status numbers (1 live, 2 appointment,
     * 3 ended, 4 playback, 5 recorded), so it is returned as it is.
     */
    public static int getStatusStr(int type) {
        return type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Webinar {
        public String id;
        public String subject;
        public String mode;
        public int type;
        public int inav_num;
        public int is_director;
        public int no_delay_webinar;
        /**
         * Same -1 default for an absent key as the outer field.
         */
        public int webinar_show_type = -1;
        public UserInfo userinfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }
    }

    public static class UserInfo {
        public String user_id;
        public String nickname;
        public String avatar;
    }

    /**
     * The joining user's identity and flags in this webinar; privacies is kept as plain text.
     */
    public static class JoinInfo {
        public String join_id;
        public String third_party_user_id;
        public String nickname;
        public String avatar;
        public String role_name;
        public int is_gag;
        public int is_kicked;
        public String privacies;

        public String getJoin_id() {
            return join_id;
        }

        public String getThird_party_user_id() {
            return third_party_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRole_name() {
            return role_name;
        }
    }

    public static class Interact {
        public String room_id;
        public String channel_id;
        public String inav_id;
        public String interact_token;
        public String paas_access_token;
    }

    public static class SsoBean {
        public int enabled;
        public String kick_id;
    }

    public static class SwitchBean {
        public String switch_id;
    }

    public static class SeatBean {
        public String seat_id;
        public String name;
    }

    public static class ReportData {
        public String report_extra;
        public String vfid;
        public String vid;
        public String guid;
        public String biz_id;
    }

    /**
     * 回放：点播调度地址，或直接可播放的地址
     */
    public static class Record {
        public String paas_record_id;
        public String dispatch_url;
        public String vod_url;
    }

    /**
     * Shared by pv and online; the three counts are kept as received.
     */
    public static class Count {
        public int real;
        public int virtual;
        public int show;
    }
}
