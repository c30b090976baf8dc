/*
 * Holds one DRILL_HISTORY row as mutable fields with getters and setters and no behavior of its
 * own. Every field is a boxed type, so any column can be absent and reads back as null rather than
 * 0.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of DRILL_HISTORY; field order matches the column ordinals in
 * DrillHistoryDao.
 */
public class DrillHistory {

    /**
     * Key field; it stays null with the no-argument constructor, and only the one- and
     * seven-argument constructors or set_id give it a value.
     */
    private Long _id;
    private Long drill_id;
    private Integer drill_status;
    private Long updated_at;
    private Long planhistory_local_id;
    private Long user_id;
    private Integer sport_type;

    public DrillHistory() {
    }

    public DrillHistory(Long _id) {
        this._id = _id;
    }

    /**
     * Takes values by position in field order, so a caller building from a row must pass them in
     * that column order; no argument is checked or defaulted, and null is accepted for each.
     */
    public DrillHistory(Long _id, Long drill_id, Integer drill_status, Long updated_at, Long planhistory_local_id, Long user_id, Integer sport_type) {
        this._id = _id;
        this.drill_id = drill_id;
        this.drill_status = drill_status;
        this.updated_at = updated_at;
        this.planhistory_local_id = planhistory_local_id;
        this.user_id = user_id;
        this.sport_type = sport_type;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getDrill_id() {
        return drill_id;
    }

    public void setDrill_id(Long drill_id) {
        this.drill_id = drill_id;
    }

    public Integer getDrill_status() {
        return drill_status;
    }

    public void setDrill_status(Integer drill_status) {
        this.drill_status = drill_status;
    }

    public Long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Long updated_at) {
        this.updated_at = updated_at;
    }

    public Long getPlanhistory_local_id() {
        return planhistory_local_id;
    }

    public void setPlanhistory_local_id(Long planhistory_local_id) {
        this.planhistory_local_id = planhistory_local_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Integer getSport_type() {
        return sport_type;
    }

    public void setSport_type(Integer sport_type) {
        this.sport_type = sport_type;
    }

}
