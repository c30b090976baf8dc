/*
 * Holds one round's data as a Serializable value object: identifiers, a report, three scores,
 * court, hole count, start and end times, and a full swing count. Every field is a String, a boxed
 * number or an int, all of which Java serialization can write. The three scores are primitive ints
 * that start at 0, while the other fields start null.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Plain entity for one row of rounds; field order matches the column ordinals in
 * RoundDao.
 */
public class Round implements Serializable {

    /**
     * A boxed Long, so a Round made with the no-argument constructor has a null _id.
     */
    private Long _id;
    private String s_id;
    private String report;
    /**
     * Being a primitive int, an unset score reads as 0 and cannot be told apart from a real score
     * of 0. The same holds for swing_score and consistency_score.
     */
    private int total_score;
    private int swing_score;
    private int consistency_score;
    private String court;
    private Integer hole_count;
    /**
     * Start and end times are independent boxed Longs; nothing here checks their order or that
     * both are set.
     */
    private Long start_time;
    private Long end_time;
    private Integer full_swing_count;

    public Round() {
    }

    /**
     * Sets only the key, leaving strings and boxed fields null and the three scores at 0.
     */
    public Round(Long _id) {
        this._id = _id;
    }

    /**
     * The three score parameters are int, so passing a null Integer for them unboxes and throws
     * NullPointerException. hole_count and full_swing_count accept null.
     */
    public Round(Long _id, String s_id, String report, int total_score, int swing_score, int consistency_score, String court, Integer hole_count, Long start_time, Long end_time, Integer full_swing_count) {
        this._id = _id;
        this.s_id = s_id;
        this.report = report;
        this.total_score = total_score;
        this.swing_score = swing_score;
        this.consistency_score = consistency_score;
        this.court = court;
        this.hole_count = hole_count;
        this.start_time = start_time;
        this.end_time = end_time;
        this.full_swing_count = full_swing_count;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getSwing_score() {
        return swing_score;
    }

    public void setSwing_score(int swing_score) {
        this.swing_score = swing_score;
    }

    public int getConsistency_score() {
        return consistency_score;
    }

    public void setConsistency_score(int consistency_score) {
        this.consistency_score = consistency_score;
    }

    public String getCourt() {
        return court;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public Integer getHole_count() {
        return hole_count;
    }

    public void setHole_count(Integer hole_count) {
        this.hole_count = hole_count;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Integer getFull_swing_count() {
        return full_swing_count;
    }

    public void setFull_swing_count(Integer full_swing_count) {
        this.full_swing_count = full_swing_count;
    }

}
