/*
 * Holds one test-history row as a mutable bean of six boxed fields with plain getters and setters.
 * Ids and the test time are Long and the counts are Integer, so every value, including the key
 * before the row is stored, may be null. The full constructor takes its values in declaration
 * order.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of NON_SENSOR_TEST_HISTORY; field order matches the column ordinals in
 * NonSensorTestHistoryDao.
 */
public class NonSensorTestHistory {

    private Long _id;
    private Long training_test_id;
    /**
     * The two ball counts are independent Integers. Nothing here checks featured_ball_count
     * against total_ball_count.
     */
    private Integer total_ball_count;
    private Integer featured_ball_count;
    private Long user_id;
    private Long test_at;

    public NonSensorTestHistory() {
    }

    /**
     * Key-only constructor; every other field stays null.
     */
    public NonSensorTestHistory(Long _id) {
        this._id = _id;
    }

    /**
     * Positional constructor with three Long and two Integer parameters, so the compiler does not
     * catch transposed arguments of the same type.
     */
    public NonSensorTestHistory(Long _id, Long training_test_id, Integer total_ball_count, Integer featured_ball_count, Long user_id, Long test_at) {
        this._id = _id;
        this.training_test_id = training_test_id;
        this.total_ball_count = total_ball_count;
        this.featured_ball_count = featured_ball_count;
        this.user_id = user_id;
        this.test_at = test_at;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getTraining_test_id() {
        return training_test_id;
    }

    public void setTraining_test_id(Long training_test_id) {
        this.training_test_id = training_test_id;
    }

    public Integer getTotal_ball_count() {
        return total_ball_count;
    }

    public void setTotal_ball_count(Integer total_ball_count) {
        this.total_ball_count = total_ball_count;
    }

    public Integer getFeatured_ball_count() {
        return featured_ball_count;
    }

    public void setFeatured_ball_count(Integer featured_ball_count) {
        this.featured_ball_count = featured_ball_count;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getTest_at() {
        return test_at;
    }

    public void setTest_at(Long test_at) {
        this.test_at = test_at;
    }

}
