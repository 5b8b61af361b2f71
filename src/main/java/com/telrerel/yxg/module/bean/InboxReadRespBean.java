/*
 * Holds the badge counts returned after marking inbox messages read. All four are primitive ints,
 * so any count left unset stays 0.
 */
package com.telrerel.yxg.module.bean;

/**
 * @apiNote 消息中心-收件箱标记已读接口返回的Bean实体类
 */
public class InboxReadRespBean {
    private int badgeHome;//首页消息角标数量
    private int badgeDiscovery;//发现页角标数量
    private int badge = 0;
    private int badgeLearn = 0;

    /**
     * Boxes the int on return, so the result is never null.
     */
    public Integer getBadgeHome() {
        return badgeHome;
    }

    /**
     * Overloads the int setter. Passing null here throws NullPointerException when it is unboxed,
     * and a call with a plain int argument picks the int version instead.
     */
    public void setBadgeHome(Integer integer) {
        badgeHome = integer;
    }

    public Integer getBadgeDiscovery() {
        return badgeDiscovery;
    }

    public void setBadgeDiscovery(Integer integer) {
        badgeDiscovery = integer;
    }

    public void setBadgeDiscovery(int badgeDiscovery) {
        this.badgeDiscovery = badgeDiscovery;
    }

    public void setBadgeHome(int badgeHome) {
        this.badgeHome = badgeHome;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getBadgeLearn() {
        return badgeLearn;
    }

    public void setBadgeLearn(int badgeLearn) {
        this.badgeLearn = badgeLearn;
    }
}
