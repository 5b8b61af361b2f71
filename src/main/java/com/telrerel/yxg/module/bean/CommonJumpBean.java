/*
 * Gathers the values needed to open a target into one Serializable object. These include a
 * jump_type, a free-form jump_params map, media and file details, category and id strings, and
 * nested detail beans. Callers fill it with setters and read it back with getters, and nothing
 * here checks that the fields agree with one another. The repository reference is transient, so it
 * survives only while the object stays in memory and is lost once the bean is serialized and read
 * back.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.trade.TradeAddressRepository;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommonJumpBean implements Serializable {
    private String jump_type;
    private String service_key;
    private TouguDetailBean touguDetail;
    private String summary;
    private String file_size;
    private String file_url;
    private String file_name;
    private String courseCode;
    /**
     * Because this field is transient, serialization skips it, so after deserialization
     * getTraderAddressPresenter returns null and must be set again before use.
     */
    private transient TradeAddressRepository traderAddressPresenter;
    /**
     * Unlike traderAddressPresenter, this nested bean is serialized with the rest, so
     * GeneralDetailsBean must be serializable whenever this field is non-null.
     */
    private GeneralDetailsBean generalDetailsBean;
    private String detailId;
    private String categoryName;
    private String feedId;
    private String category ;
    /**
     * guide_media starts as the string "blank" rather than null or "", so a value that was never
     * set reads as "blank".
     */
    private String guide_media = "blank";
    /**
     * This is a boxed Integer defaulting to 0. setAccess_deny accepts null, and unboxing a null
     * result into an int throws NullPointerException.
     */
    private Integer access_deny = 0;

    private boolean isBuy = false;

    private String sourseUrl;
    /**
     * Starts as an empty HashMap, so getJump_params is non-null by default. Its Object values are
     * serialized with the bean, so each one must be serializable or writing fails.
     */
    private Map<String, Object> jump_params = new HashMap<>();

    private String title = "";
    private String media_type = "";
    private String source_agent = "";
    /**
     * exist_demo_url is an int flag that reads 0 until set, while title, media_type and
     * source_agent start as empty strings.
     */
    private int exist_demo_url = 0;
    /** 广告图, shown by the no-permission ad page. */
    private String ad_image_url;

    /**
     * The accessor names are camelCase while the field is ad_image_url, so the bean property is
     * adImageUrl.
     */
    public String getAdImageUrl() {
        return ad_image_url;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.ad_image_url = adImageUrl;
    }

    public GeneralDetailsBean getGeneralDetailsBean() {
        return generalDetailsBean;
    }

    public void setGeneralDetailsBean(GeneralDetailsBean generalDetailsBean) {
        this.generalDetailsBean = generalDetailsBean;
    }


    public TradeAddressRepository getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeAddressRepository traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns isBuy, which starts false; with the boolean naming the property is "buy".
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public String getService_key() {
        return service_key;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public TouguDetailBean getTouguDetail() {
        return touguDetail;
    }

    public void setTouguDetail(TouguDetailBean touguDetail) {
        this.touguDetail = touguDetail;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getGuide_media() {
        return guide_media;
    }

    public void setGuide_media(String guide_media) {
        this.guide_media = guide_media;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(Integer access_deny) {
        this.access_deny = access_deny;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * Returns the live map, not a copy, so callers that put entries into it change this bean
     * directly.
     */
    public Map<String, Object> getJump_params() {
        return jump_params;
    }

    /**
     * Replaces the whole map; passing null makes later getJump_params calls return null.
     */
    public void setJump_params(Map<String, Object> jump_params) {
        this.jump_params = jump_params;
    }

    public String getSourseUrl() {
        return sourseUrl;
    }

    public void setSourseUrl(String sourseUrl) {
        this.sourseUrl = sourseUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getSource_agent() {
        return source_agent;
    }

    public void setSource_agent(String source_agent) {
        this.source_agent = source_agent;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    /**
     * Nested Serializable holder for a detail record whose strings all stay null until set. Its
     * feed_Id is separate from the outer feedId, and nothing copies one into the other.
     */
    public static class TouguDetailBean implements Serializable {
        private String feed_Id;
        private String id;
        private String category_key;
        private String teacherId;
        private String teacher_head;
        private String teacher_name;
        private String content;
        private String add_time;
        private String source;
        private String picture_url;

        public String getFeed_Id() {
            return feed_Id;
        }

        public void setFeed_Id(String feed_Id) {
            this.feed_Id = feed_Id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_key() {
            return category_key;
        }

        public void setCategory_key(String category_key) {
            this.category_key = category_key;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacher_head() {
            return teacher_head;
        }

        public void setTeacher_head(String teacher_head) {
            this.teacher_head = teacher_head;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
