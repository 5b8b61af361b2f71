/*
 * Describes one banner entry: display times, poster and jump targets, and popup settings. It also
 * defines three section-key constants with static getters. Equality and hashing cover every
 * instance field, including the attached TradeAddressRepository. Ordering uses only ad_id parsed
 * as an integer, highest first, so compareTo can return 0 for banners that are not equal.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.trade.TradeAddressRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BannerBean implements Comparable<BannerBean> {
    /**
     * Section keys; the static getters return the same constants for callers that prefer methods.
     */
    public static final String APP_NEW_BANNER = "app_new_banner";
    public static final String APP_LIVE_BANNER = "app_live_banner";

    public static String getAppLiveBanner() {
        return APP_LIVE_BANNER;
    }

    public static String getAppNewBanner() {
        return APP_NEW_BANNER;
    }
    public static final String FAST_ENTRANCE = "fast_entrance";


    public static String getFastEntrance() {
        return FAST_ENTRANCE;
    }

    /**
     * Fields are public and also exposed through getters and setters, so both access paths reach
     * the same values.
     */
    public String ad_id;
    public String title;
    public String start_time;
    public String end_time;
    public String poster_url;
    public String jump_url;
    public int need_popup;
    public String popup_poster_url;
    public String source_url;
    public String jump_type;
    /**
     * Starts as an empty map, so getJump_params returns null only if setJump_params was passed
     * null.
     */
    public Map<String, Object> jump_params = new HashMap<>();

    public TradeAddressRepository getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeAddressRepository traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    /**
     * Kept on the banner and counted in equals and hashCode. Two otherwise identical banners with
     * different repository objects are therefore unequal.
     */
    private TradeAddressRepository traderAddressPresenter;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getNeed_popup() {
        return need_popup;
    }

    public void setNeed_popup(int need_popup) {
        this.need_popup = need_popup;
    }

    public String getPopup_poster_url() {
        return popup_poster_url;
    }

    public void setPopup_poster_url(String popup_poster_url) {
        this.popup_poster_url = popup_poster_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public Map<String, Object> getJump_params() {
        return jump_params;
    }

    public void setJump_params(Map<String, Object> jump_params) {
        this.jump_params = jump_params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain BannerBean.
        if (o == null || getClass() != o.getClass()) return false;
        BannerBean that = (BannerBean) o;
        return need_popup == that.need_popup &&
                Objects.equals(ad_id, that.ad_id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(start_time, that.start_time) &&
                Objects.equals(end_time, that.end_time) &&
                Objects.equals(poster_url, that.poster_url) &&
                Objects.equals(jump_url, that.jump_url) &&
                Objects.equals(popup_poster_url, that.popup_poster_url) &&
                Objects.equals(source_url, that.source_url) &&
                Objects.equals(jump_type, that.jump_type) &&
                Objects.equals(jump_params, that.jump_params)&&
                Objects.equals(traderAddressPresenter, that.traderAddressPresenter);
    }

    @Override
    public int hashCode() {

        // Hashes the same twelve fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hash(ad_id, title, start_time, end_time, poster_url, jump_url, need_popup, popup_poster_url, source_url, jump_type, jump_params,traderAddressPresenter);
    }

    @Override
    public int compareTo(BannerBean bannerBean) {
        // Both ad_id values must parse as integers; a null or non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        int difference = Integer.parseInt(this.ad_id) - Integer.parseInt(bannerBean.ad_id);
        // Only the sign of the difference is kept, and it is inverted. For example, ad_id "5"
        // against "3" gives 2 and returns -1, so sorting puts larger ids first.
        if (difference == 0)
            return 0;
        else
            if (difference < 0)
                return 1;
            else
                return -1;
    }
}
