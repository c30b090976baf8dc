/*
 * Holds one row of day-level swing summary data as a plain mutable bean, registered in DaoSession
 * as the entity class for DaySummaryDao. Three constructors cover an empty object, one with only
 * the key, and one that sets all fifteen fields. The getters and setters then read and write each
 * field directly with no checks or conversions.
 */
package com.ixbetia.eagle.data.dao;

public class DaySummary {

    /**
     * _id is the only boxed field, so it alone can be null; every other numeric field starts at 0
     * or 0f, and the flag at false, when not set.
     */
    private Long _id;
    private long user_id;
    private float avg_speed;
    private long swing_count;
    private long swing_date;
    private String thumbnail;
    /**
     * year, month and day are stored apart from swing_date, and nothing in this class keeps them
     * consistent with it or checks their ranges.
     */
    private int year;
    private int month;
    private int day;
    private String bats;
    private boolean is_3d_swing;
    private long swing_client_created;
    private long max_swing_id;
    /**
     * swing_count_of_3d and swing_count are independent fields; no check keeps the first at or
     * below the second.
     */
    private long swing_count_of_3d;
    private float score;

    public DaySummary() {
    }

    public DaySummary(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments are assigned in declaration order with no validation. Several adjacent parameters
     * share the long type, such as swing_count and swing_date or max_swing_id and
     * swing_count_of_3d, so swapping two of them still compiles and stores the wrong values
     * without any error.
     */
    public DaySummary(Long _id, long user_id, float avg_speed, long swing_count, long swing_date,
            String thumbnail, int year, int month, int day, String bats, boolean is_3d_swing,
            long swing_client_created, long max_swing_id, long swing_count_of_3d, float score) {
        this._id = _id;
        this.user_id = user_id;
        this.avg_speed = avg_speed;
        this.swing_count = swing_count;
        this.swing_date = swing_date;
        this.thumbnail = thumbnail;
        this.year = year;
        this.month = month;
        this.day = day;
        this.bats = bats;
        this.is_3d_swing = is_3d_swing;
        this.swing_client_created = swing_client_created;
        this.max_swing_id = max_swing_id;
        this.swing_count_of_3d = swing_count_of_3d;
        this.score = score;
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

    public float getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(float avg_speed) {
        this.avg_speed = avg_speed;
    }

    public long getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(long swing_count) {
        this.swing_count = swing_count;
    }

    public long getSwing_date() {
        return swing_date;
    }

    public void setSwing_date(long swing_date) {
        this.swing_date = swing_date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getBats() {
        return bats;
    }

    public void setBats(String bats) {
        this.bats = bats;
    }

    /**
     * The flag's accessor keeps the getIs_ form, so callers must use getIs_3d_swing; there is no
     * is-style accessor for it.
     */
    public boolean getIs_3d_swing() {
        return is_3d_swing;
    }

    public void setIs_3d_swing(boolean is_3d_swing) {
        this.is_3d_swing = is_3d_swing;
    }

    public long getSwing_client_created() {
        return swing_client_created;
    }

    public void setSwing_client_created(long swing_client_created) {
        this.swing_client_created = swing_client_created;
    }

    public long getMax_swing_id() {
        return max_swing_id;
    }

    public void setMax_swing_id(long max_swing_id) {
        this.max_swing_id = max_swing_id;
    }

    public long getSwing_count_of_3d() {
        return swing_count_of_3d;
    }

    public void setSwing_count_of_3d(long swing_count_of_3d) {
        this.swing_count_of_3d = swing_count_of_3d;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
