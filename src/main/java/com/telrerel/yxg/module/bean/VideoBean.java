/*
 * Holds a video's category, media id, source and play URLs, title, summary, and two lists of
 * untyped entries, course_list and program_list, which have getters only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {

    private String bizCategory;
    /**
     * Typed as List<Object>, so callers must cast each element; for the bean to serialize, every
     * element must itself be Serializable or writing throws NotSerializableException.
     */
    private List<Object> course_list;
    private String mediaId;
    private List<Object> program_list;
    private String source_url;
    private String summary;
    private String title;
    private String url;

    public void setBizCategory(String bizCategory) {
        this.bizCategory = bizCategory;
    }

    public List<Object> getCourse_list() {
        return course_list;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public List<Object> getProgram_list() {
        return program_list;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
