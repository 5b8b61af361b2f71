/*
 * Read-only serializable record of an invite: a code, a poster image URL and an invite URL, each
 * null unless filled by reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class InviteXueGuanBean implements Serializable {

    private String invite_code;
    private String invite_poster_url;
    private String invite_url;

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_poster_url() {
        return invite_poster_url;
    }

    public String getInvite_url() {
        return invite_url;
    }
}
