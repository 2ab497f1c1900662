/*
 * Serializable bean of the older user record. Its setters do no checks, only icon and name have
 * getters, and toString prints every field except userIcon.
 */
package com.zenratra.auth.m;

import java.io.Serializable;

/**
 * The user as the older account system kept it; cached under "YiFans_Current_User".
 */
public class YFUser implements Serializable {
    /**
     * Fixed at 1 so cached serialized copies stay readable; changing it breaks deserializing
     * earlier cached users.
     */
    private static final long serialVersionUID = 1L;

    private String userid;
    private String bundleid;
    private String countryCode;
    private String userIcon;
    private String userName;
    /**
     * Milliseconds since the epoch; stays 0 until setLastAliveTime runs.
     */
    private long lastAliveTime;
    private SType stype;

    /**
     * Userid, bundleid, countryCode and stype have setters but no getters here; only toString
     * reads them.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBundleid(String bundleid) {
        this.bundleid = bundleid;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** Stamps the current time as the last time this user was seen. */
    public void setLastAliveTime() {
        this.lastAliveTime = System.currentTimeMillis();
    }

    public void setStype(SType stype) {
        this.stype = stype;
    }

    @Override
    public String toString() {
        // Prints lastAliveTime as raw milliseconds, not as a date.
        return "YFUser{userid=" + userid + ", bundleid=" + bundleid + ", countryCode=" + countryCode
                + ", userName=" + userName + ", stype=" + stype + ", lastAliveTime=" + lastAliveTime + "}";
    }
}
