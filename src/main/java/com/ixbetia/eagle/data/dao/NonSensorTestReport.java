/*
 * Holds one report row as a mutable bean that mixes nullable boxed fields with primitive ones.
 * NonSensorTestReportDao builds it from a cursor by column position, binds its values into insert
 * and update statements, and writes the generated row id back through set_id. The primitive fields
 * map to NOT NULL columns and default to 0 or 0.0 on a new instance, while the boxed fields may be
 * null.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of non_sensor_test_report; field order matches the column ordinals in NonSensorTestReportDao.
 */
public class NonSensorTestReport {

    /**
     * _id is the table key: the DAO's getKey, hasKey and updateKeyAfterInsert all use it. id is a
     * separate ordinary nullable column, so the two must not be confused.
     */
    private Long _id;
    private Long id;
    private Long user_id;
    private Long training_test_id;
    /**
     * Boxed like the fields above it, so it may be null. Every field below is a primitive.
     */
    private Integer primary_sport;
    /**
     * From here on the fields are primitives and can never be null. An unset value is stored as 0
     * rather than as SQL NULL.
     */
    private int test_times;
    /**
     * Scores are float. The DAO widens them with bindDouble for the REAL column and reads them
     * back with getFloat, so a round trip keeps only float precision.
     */
    private float highest_score;
    private float latest_score;
    private long latest_test_at;
    private int total_ball_count;
    private int featured_ball_count;

    public NonSensorTestReport() {
    }

    /**
     * readEntity calls this with cursor columns 0 to 10 in order. Only the first five parameters
     * accept null.
     */
    public NonSensorTestReport(Long _id, Long id, Long user_id, Long training_test_id, Integer primary_sport, int test_times, float highest_score, float latest_score, long latest_test_at, int total_ball_count, int featured_ball_count) {
        this._id = _id;
        this.id = id;
        this.user_id = user_id;
        this.training_test_id = training_test_id;
        this.primary_sport = primary_sport;
        this.test_times = test_times;
        this.highest_score = highest_score;
        this.latest_score = latest_score;
        this.latest_test_at = latest_test_at;
        this.total_ball_count = total_ball_count;
        this.featured_ball_count = featured_ball_count;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getTraining_test_id() {
        return training_test_id;
    }

    public void setTraining_test_id(Long training_test_id) {
        this.training_test_id = training_test_id;
    }

    public Integer getPrimary_sport() {
        return primary_sport;
    }

    public void setPrimary_sport(Integer primary_sport) {
        this.primary_sport = primary_sport;
    }

    public int getTest_times() {
        return test_times;
    }

    public void setTest_times(int test_times) {
        this.test_times = test_times;
    }

    public float getHighest_score() {
        return highest_score;
    }

    public void setHighest_score(float highest_score) {
        this.highest_score = highest_score;
    }

    public float getLatest_score() {
        return latest_score;
    }

    public void setLatest_score(float latest_score) {
        this.latest_score = latest_score;
    }

    public long getLatest_test_at() {
        return latest_test_at;
    }

    public void setLatest_test_at(long latest_test_at) {
        this.latest_test_at = latest_test_at;
    }

    public int getTotal_ball_count() {
        return total_ball_count;
    }

    public void setTotal_ball_count(int total_ball_count) {
        this.total_ball_count = total_ball_count;
    }

    public int getFeatured_ball_count() {
        return featured_ball_count;
    }

    public void setFeatured_ball_count(int featured_ball_count) {
        this.featured_ball_count = featured_ball_count;
    }

}
