/*
 * Describes one entry on a discovery page: its column name, description, icon, ad image, target
 * URL, room id, product line, category and access fields, plus an item type and an optional
 * InboxBean. The string constants name known category keys, and NO_PERMISSION gives the granted
 * value that means no access. The class itself never compares against any of these constants. All
 * state is private and is reached only through plain getters and setters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class DiscoveryBean implements Serializable {

    /**
     * Known category_key values. Several constant names differ from their text, for example RDLD
     * holds spot, CPDS holds battle and ZZB holds zhouzhanbao, so compare against the constant
     * rather than a guessed string.
     */
    public static final String CYZB = "cyzb";
    public static final String GPC = "gpc";
    public static final String CYZH = "cyzh";
    public static final String RDLD = "spot";
    public static final String CPDS = "battle";
    public static final String ZHENGU = "zhengu";
    public static final String TFSH = "twitter_forward_stock_h";
    public static final String TFSA = "twitter_forward_stock_a";
    public static final String SNIPER = "sniper";
    public static final String COMMON_WEB = "common_web";
    public static final String CYXG = "cyxg";
    public static final String MESSAGE = "message";
    public static final String KGS_C = "kgs_c";
    public static final String KGS_LC = "kgs_lc";
    public static final String KGS_Q = "kgs_q";
    public static final String KGS_TJ = "kgs_tj";
    public static final String HOT_RADAR = "radar";
    public static final String ZZB = "zhouzhanbao";
    /**
     * Compare getGranted() against this value. The class gives no meaning to any other value.
     */
    public static final int NO_PERMISSION = 0;


    private String room_id;
    private String product_line;
    private String ad_image_url;
    private String icon;
    private String column_name;
    private String desc;
    private String category_key;
    private String category_name;
    /**
     * Starts at 2 rather than 0, so an instance whose category_type is never set reports 2.
     */
    private int category_type = 2;
    private int granted; //0,表示无权限。
    private String url;
    private String access_level;
    /**
     * Typed as Object, so a caller must check the runtime type before using it as a string or
     * anything else.
     */
    private Object url_deprecated;
    /**
     * Defaults to 0 when never set. It is independent of category_type and of the string
     * constants.
     */
    private int itemType;
    /**
     * Because the class is Serializable, an instance that holds an InboxBean can be serialized
     * only if InboxBean is serializable too.
     */
    private InboxBean inboxBean;

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getProduct_line() {
        return product_line;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }


    public String getAd_image_url() {
        return ad_image_url;
    }

    public void setAd_image_url(String ad_image_url) {
        this.ad_image_url = ad_image_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCategory_type() {
        return category_type;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public int getGranted() {
        return granted;
    }

    public void setGranted(int granted) {
        this.granted = granted;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getUrl_deprecated() {
        return url_deprecated;
    }

    public void setUrl_deprecated(Object url_deprecated) {
        this.url_deprecated = url_deprecated;
    }

    public InboxBean getInboxBean() {
        return inboxBean;
    }

    public void setInboxBean(InboxBean inboxBean) {
        this.inboxBean = inboxBean;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
