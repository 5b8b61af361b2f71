/*
 * Mutable description of one vendor entry: ad background and tip text, icon URL and icon name,
 * title, name, remark, market, mode, open, buy and sell URLs, an enabled flag and a loosely typed
 * extra value. The static string constants give fixed identifiers to compare against. Each field
 * has a plain getter and setter with no checks.
 */
package com.telrerel.yxg.module.bean;

public class VendorBean {
    /**
     * The constant values are lower-case text. H5NAV and H5SDK hold "h5-nav" and "h5-sdk", whose
     * hyphens the Java names drop, so compare against the constant rather than retyping the text.
     */
    public static final String DYCY="dycy";
    public static final String DGZQ="dgzq";
    public static final String CCZQ="cczq";
    public static final String JZZQ="jzzq";
    public static final String XSD="xsd";
    public static final String BROWSER="browser";
    public static final String H5="h5";
    public static final String RFZQ="rfzq";
    public static final String H5NAV="h5-nav";
    public static final String H5SDK="h5-sdk";

    private String adBgUrl;
    private String adTips;
    private String iconUrl;
    private String title;
    private String buyUrl;
    /**
     * enabled defaults to false, so an entry whose flag is never set counts as disabled.
     */
    private boolean enabled;
    /**
     * extra is typed Object, so its runtime type depends on what was stored or how the input was
     * parsed. Check it with instanceof before casting.
     */
    private Object extra;
    private String iconName;
    /**
     * market is held as text here, though TrendDataSet and WarningBean use an int market id.
     */
    private String market;
    private String mode;
    private String name;
    private String openUrl;
    private String remark;
    private String sellUrl;
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAdBgUrl() {
        return adBgUrl;
    }

    public void setAdBgUrl(String adBgUrl) {
        this.adBgUrl = adBgUrl;
    }

    public String getAdTips() {
        return adTips;
    }

    public void setAdTips(String adTips) {
        this.adTips = adTips;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getSellUrl() {
        return sellUrl;
    }

    public void setSellUrl(String sellUrl) {
        this.sellUrl = sellUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
