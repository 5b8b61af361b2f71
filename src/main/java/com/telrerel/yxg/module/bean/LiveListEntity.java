/*
 * Wraps a response whose data holds talkshow_list, a list of TalkshowListBean entries describing
 * shows: category, content, host names, start and end timestamps, room code, live URL, play status
 * and an SDK video vendor and id. The outer and middle levels have setters for data and the list,
 * but each entry has getters only, so its values come only from reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class LiveListEntity extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when never set, so callers iterating it need a null check first.
         */
        private List<TalkshowListBean> talkshow_list;

        public List<TalkshowListBean> getTalkshow_list() {
            return talkshow_list;
        }

        public void setTalkshow_list(List<TalkshowListBean> talkshow_list) {
            this.talkshow_list = talkshow_list;
        }

        public static class TalkshowListBean implements Serializable {

            private int access_deny;
            private String category_code;
            private String category_name;
            private String content;
            private String customer_name;
            /**
             * Both timestamps are 32-bit ints that hold at most 2147483647, so only values in that
             * range fit; end minus start gives the span in the same unit as the stored values.
             */
            private int end_timestamp;
            /**
             * feed_id and id are separate ints; FeedsBean stores its feed_id as a String, so
             * matching the two needs a conversion.
             */
            private int feed_id;
            private String icon_url;
            private int id;
            private String live_room_code;
            private String live_url;
            /**
             * A plain int code with no constants defined here for its values.
             */
            private int play_status;
            private String sdk_video_vendor;
            private String sdk_video_vodid;
            private int start_timestamp;
            private String talkshow_code;
            private String teacher_name;
            private String title;
            private String type;

            public int getAccess_deny() {
                return access_deny;
            }

            public String getCategory_code() {
                return category_code;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getContent() {
                return content;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public int getEnd_timestamp() {
                return end_timestamp;
            }

            public int getFeed_id() {
                return feed_id;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getId() {
                return id;
            }

            public String getLive_room_code() {
                return live_room_code;
            }

            public String getLive_url() {
                return live_url;
            }

            public int getPlay_status() {
                return play_status;
            }

            public String getSdk_video_vendor() {
                return sdk_video_vendor;
            }

            public String getSdk_video_vodid() {
                return sdk_video_vodid;
            }

            public int getStart_timestamp() {
                return start_timestamp;
            }

            public String getTalkshow_code() {
                return talkshow_code;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
