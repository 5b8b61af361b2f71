/*
 * Bundles configuration values: the string list dzSummaryIP, a NewBlock section, a SmsVoiceBean
 * section and an int renewTtl.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CommConfigBean {
    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<String> dzSummaryIP;
    private NewBlock new_block_center_config;
    private SmsVoiceBean sms;
    /**
     * renewTtl reads 0 when no value was set.
     */
    private int renewTtl;

    public List<String> getDzSummaryIP() {
        return dzSummaryIP;
    }

    public void setDzSummaryIP(List<String> dzSummaryIP) {
        this.dzSummaryIP = dzSummaryIP;
    }

    public NewBlock getNew_block_center_config() {
        return new_block_center_config;
    }

    public void setNew_block_center_config(NewBlock new_block_center_config) {
        this.new_block_center_config = new_block_center_config;
    }

    public SmsVoiceBean getSms() {
        return sms;
    }

    public void setSms(SmsVoiceBean sms) {
        this.sms = sms;
    }

    public int getRenewTtl() {
        return renewTtl;
    }

    public void setRenewTtl(int renewTtl) {
        this.renewTtl = renewTtl;
    }
}
