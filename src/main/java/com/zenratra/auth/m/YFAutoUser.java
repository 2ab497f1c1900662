/*
 * Serializable bean of the signed-in user, with plain getters and setters that do no checks. Any
 * field stays null, zero or false until its setter runs. toString prints every field except
 * userIcon and userName.
 */
package com.zenratra.auth.m;

import java.io.Serializable;

/**
 * The signed-in user: ids from device or social registration, the archive id, and the social
 * account. Cached under "YiFans_Current_User_NEW".
 */
public class YFAutoUser implements Serializable {
    /**
     * Fixed at 1 so cached serialized copies stay readable; changing it makes earlier cached users
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Has a setter but no getter in this class; only toString reads it.
     */
    private int user_stats;
    private String d_user_id;
    private String userid;
    /**
     * Defaults to 0 until setArchive_id runs.
     */
    private int archive_id;
    private String userIcon;
    private String userName;
    private SType stype;
    /**
     * An int, unlike the string ids; has a setter but no getter, and only toString reads it.
     */
    private int user_token;
    private String s_user_id;
    private String saccount;
    /**
     * Exposed as isNew() and setNew, so bean tools see a boolean property named new.
     */
    private boolean isNew;
    private String countryCode;
    private String bundleid;
    /**
     * Has a setter but no getter in this class; only toString prints it.
     */
    private String bid;
    private String device_id;

    public void setUser_stats(int user_stats) {
        this.user_stats = user_stats;
    }

    /** Sets the user id given by device registration. */
    public void setD_user_id(String d_user_id) {
        this.d_user_id = d_user_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getArchive_id() {
        return archive_id;
    }

    public void setArchive_id(int archive_id) {
        this.archive_id = archive_id;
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

    public SType getStype() {
        return stype;
    }

    public void setStype(SType stype) {
        this.stype = stype;
    }

    public void setUser_token(int user_token) {
        this.user_token = user_token;
    }

    /** The user id given by social registration. */
    public String getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(String s_user_id) {
        this.s_user_id = s_user_id;
    }

    /** The social account id the user registered with. */
    public String getSaccount() {
        return saccount;
    }

    public void setSaccount(String saccount) {
        this.saccount = saccount;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getBundleid() {
        return bundleid;
    }

    public void setBundleid(String bundleid) {
        this.bundleid = bundleid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Concatenates the raw values, so unset fields print as null, 0 or false.
     */
    @Override
    public String toString() {
        return "YFAutoUser{userid=" + userid + ", d_user_id=" + d_user_id + ", s_user_id=" + s_user_id
                + ", archive_id=" + archive_id + ", stype=" + stype + ", saccount=" + saccount
                + ", isNew=" + isNew + ", user_stats=" + user_stats + ", user_token=" + user_token
                + ", countryCode=" + countryCode + ", bundleid=" + bundleid + ", bid=" + bid
                + ", device_id=" + device_id + "}";
    }
}
