/*
 * Holds one plan_history row for PlanHistoryDao, plus a list of DrillHistory objects that is
 * carried only in memory. The nine-argument constructor takes the column values in ordinal order 0
 * to 8. The list is attached separately through setDrill_histories.
 */
package com.ixbetia.eagle.data.dao;

import java.util.List;

/**
 * Plain entity for one row of plan_history; field order matches the column ordinals in PlanHistoryDao.
 */
public class PlanHistory {

    /**
     * This is the database key that PlanHistoryDao fills after an insert. It is separate from id,
     * which the DAO binds and reads like any other nullable column.
     */
    private Long _id;
    private Long id;
    private Long user_id;
    private Long plan_id;
    private Integer plan_status;
    private Integer sport_type;
    private Long client_created;
    private Long client_hour;
    private Long finished_at;
    /** Not stored in the table. */
    private List<DrillHistory> drill_histories;

    public PlanHistory() {
    }

    /**
     * Takes no list argument, so objects built by PlanHistoryDao.readEntity start with a null
     * drill_histories. The in-place readEntity overload never touches the list, so a reused object
     * keeps its old one.
     */
    public PlanHistory(Long _id, Long id, Long user_id, Long plan_id, Integer plan_status, Integer sport_type, Long client_created, Long client_hour, Long finished_at) {
        this._id = _id;
        this.id = id;
        this.user_id = user_id;
        this.plan_id = plan_id;
        this.plan_status = plan_status;
        this.sport_type = sport_type;
        this.client_created = client_created;
        this.client_hour = client_hour;
        this.finished_at = finished_at;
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

    public Long getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(Long plan_id) {
        this.plan_id = plan_id;
    }

    public Integer getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(Integer plan_status) {
        this.plan_status = plan_status;
    }

    public Integer getSport_type() {
        return sport_type;
    }

    public void setSport_type(Integer sport_type) {
        this.sport_type = sport_type;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public Long getClient_hour() {
        return client_hour;
    }

    public void setClient_hour(Long client_hour) {
        this.client_hour = client_hour;
    }

    public Long getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(Long finished_at) {
        this.finished_at = finished_at;
    }

    public List<DrillHistory> getDrill_histories() {
        return drill_histories;
    }

    /**
     * Stores the caller's list reference as given. PlanHistoryDao neither writes it to the table
     * nor reloads it.
     */
    public void setDrill_histories(List<DrillHistory> drill_histories) {
        this.drill_histories = drill_histories;
    }

}
