/*
 * Holds one webinar's state as public fields, filled from the init response. Most strings start as
 * "" and most ints as 0, so readers can use them without null checks. setWebinarInfoData keeps the
 * raw WebinarInfoData and copies its webinar, room and join ids into the matching string fields.
 * getStatusStr turns the status code into a label. Because the class is Serializable and its two
 * object references are transient, serialization keeps the copied ids but drops the raw data and
 * roleNameData.
 */
package com.pelvador.business.data;

import com.pelvador.vhss.data.RoleNameData;
import com.pelvador.vhss.data.WebinarInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动信息（由初始化接口的数据整理而来）
 */
public class WebinarInfo implements Serializable {

    public String webinar_id = "";
    public String vss_room_id = "";
    public String vss_token = "";
    public String join_id = "";
    public String user_id = "";
    public String role_name = "";
    public String webinar_type = "";
    /**
     * 1 直播中，2 预约，3 结束，4 回放，5 点播
     */
    public int status;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int webinar_show_type = -1;
    public int is_new_version;
    public int inav_num;
    public int no_delay_webinar;
    public int is_director;
    public int cheat_num;
    public int cast_screen;
    public int director_stream;
    public int is_publish_vr;
    public int layout;
    public String is_interact = "0";
    public String versionType = "";
    public String broadcastToken = "";
    public String seatName = "";
    public String switch_id = "";
    /**
     * Unlike filters, permission starts as null, so check it before iterating.
     */
    public List<String> permission;
    public List<String> filters = new ArrayList<>();

    public boolean chatforbid;
    public boolean chatOwnForbid;
    public boolean chatAllForbid;

    public int use_doc;
    public int question_status;
    public String hands_up = "0";
    public String question_name = "";
    public int private_chat_status;
    public int chat_status;
    public int qa_status;
    public int is_adi_watch_doc;
    public int is_open_switch;

    public String report_extra = "";
    public int pv;
    public int pvVirtual;
    public int pvShow;
    public int online;
    public int onlineVirtual;
    public int onlineShow;

    public Watermark watermark = new Watermark();
    public Notice notice;
    /**
     * Transient, so after the object is serialized and read back this is null.
     */
    public transient RoleNameData roleNameData;

    /**
     * 可用清晰度
     */
    public Definition A = new Definition();
    /**
     * Each definition starts with valid at 0 until it is filled in.
     */
    public Definition SD = new Definition();
    public Definition HD = new Definition();
    public Definition UHD = new Definition();

    private transient WebinarInfoData webinarInfoData;

    public WebinarInfoData getWebinarInfoData() {
        return webinarInfoData;
    }

    /**
     * Keeps the room data and copies the ids it carries: webinar id, room id and join id.
     */
    public void setWebinarInfoData(WebinarInfoData data) {
        // The raw data is stored even when it is null, so passing null clears it but leaves the
        // ids copied earlier in place.
        this.webinarInfoData = data;
        if (data == null) {
            return;
        }
        // Each id is copied only when its whole path is non-null, so a partial response keeps the
        // old value. For example, a missing interact block leaves vss_room_id as "" or as its last
        // value.
        if (data.webinar != null && data.webinar.id != null) {
            webinar_id = data.webinar.id;
        }
        if (data.interact != null && data.interact.room_id != null) {
            vss_room_id = data.interact.room_id;
        }
        if (data.join_info != null && data.join_info.join_id != null) {
            join_id = data.join_info.join_id;
        }
    }

    public int getCast_screen() {
        return cast_screen;
    }

    /**
     * 状态的文字描述
     */
    public String getStatusStr() {
        // Maps 1 to 5 to labels. Any other value comes back as its digits; for example, a status
        // never set (0) gives "0".
        switch (status) {
            case 1:
                return "直播";
            case 2:
                return "预约";
            case 3:
                return "结束";
            case 4:
                return "回放";
            case 5:
                return "点播";
            default:
                return String.valueOf(status);
        }
    }

    public static class Watermark implements Serializable {
        public String imgUrl = "";
        public int imgPosition;
        /**
         * Alpha starts at 1.0, fully opaque.
         */
        public float imgAlpha = 1.0f;
    }

    public static class Notice implements Serializable {
        public String content = "";
        public String publish_release_time = "";
    }

    public static class Definition implements Serializable {
        public int valid;
    }
}
