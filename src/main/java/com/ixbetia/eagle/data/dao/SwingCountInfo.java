/*
 * Holds one row of SWING_COUNT_INFO as a nullable _id key, a user_id, a date string and two swing
 * counts.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of SWING_COUNT_INFO; field order matches the column ordinals in
 * SwingCountInfoDao.
 */
public class SwingCountInfo {

    private Long _id;
    /**
     * The counts and user_id are primitive longs, so they read 0 when never set and cannot
     * represent a missing value the way the Long _id can.
     */
    private long user_id;
    private String date;
    private long swing_count;
    private long favoriate_swing_count;

    public SwingCountInfo() {
    }

    /**
     * Sets only _id. The three longs stay 0 and date stays null.
     */
    public SwingCountInfo(Long _id) {
        this._id = _id;
    }

    public SwingCountInfo(Long _id, long user_id, String date, long swing_count, long favoriate_swing_count) {
        this._id = _id;
        this.user_id = user_id;
        this.date = date;
        this.swing_count = swing_count;
        this.favoriate_swing_count = favoriate_swing_count;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(long swing_count) {
        this.swing_count = swing_count;
    }

    public long getFavoriate_swing_count() {
        return favoriate_swing_count;
    }

    public void setFavoriate_swing_count(long favoriate_swing_count) {
        this.favoriate_swing_count = favoriate_swing_count;
    }

}
