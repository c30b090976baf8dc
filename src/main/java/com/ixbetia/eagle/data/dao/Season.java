/*
 * Holds one season's statistics: counts as primitive ints, game dates as strings, and created and
 * updated times as primitive longs. Only season and primary_sport are boxed Integers and so can be
 * null. Every other numeric field defaults to 0 when unset, which is indistinguishable from a
 * stored zero.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of SEASON; field order matches the column ordinals in
 * SeasonDao.
 */
public class Season {

    private Long _id;
    private Integer season;
    /**
     * at_bats, hits, runs_batted_in, home_runs and worst_game_record are all primitive ints that
     * start at 0.
     */
    private int at_bats;
    private int hits;
    private int runs_batted_in;
    private int home_runs;
    private int worst_game_record;
    /**
     * Both game dates are kept as plain strings, with no parsing or format check here.
     */
    private String last_game_date;
    private String next_game_date;
    private int type;
    /**
     * A primitive long, so an unset timestamp is 0. Nothing here keeps updated_at_ts at or after
     * created_at_ts.
     */
    private long created_at_ts;
    private long updated_at_ts;
    /**
     * A boxed Integer, so null marks an absent value rather than 0.
     */
    private Integer primary_sport;

    public Season() {
    }

    /**
     * Sets only _id, leaving season, primary_sport and both date strings null and every primitive
     * field at 0.
     */
    public Season(Long _id) {
        this._id = _id;
    }

    /**
     * The primitive parameters force a value for each count, type and timestamp. A null wrapper
     * passed to any of them throws NullPointerException on unboxing, while season and
     * primary_sport accept null.
     */
    public Season(Long _id, Integer season, int at_bats, int hits, int runs_batted_in, int home_runs, int worst_game_record, String last_game_date, String next_game_date, int type, long created_at_ts, long updated_at_ts, Integer primary_sport) {
        this._id = _id;
        this.season = season;
        this.at_bats = at_bats;
        this.hits = hits;
        this.runs_batted_in = runs_batted_in;
        this.home_runs = home_runs;
        this.worst_game_record = worst_game_record;
        this.last_game_date = last_game_date;
        this.next_game_date = next_game_date;
        this.type = type;
        this.created_at_ts = created_at_ts;
        this.updated_at_ts = updated_at_ts;
        this.primary_sport = primary_sport;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public int getAt_bats() {
        return at_bats;
    }

    public void setAt_bats(int at_bats) {
        this.at_bats = at_bats;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getRuns_batted_in() {
        return runs_batted_in;
    }

    public void setRuns_batted_in(int runs_batted_in) {
        this.runs_batted_in = runs_batted_in;
    }

    public int getHome_runs() {
        return home_runs;
    }

    public void setHome_runs(int home_runs) {
        this.home_runs = home_runs;
    }

    public int getWorst_game_record() {
        return worst_game_record;
    }

    public void setWorst_game_record(int worst_game_record) {
        this.worst_game_record = worst_game_record;
    }

    public String getLast_game_date() {
        return last_game_date;
    }

    public void setLast_game_date(String last_game_date) {
        this.last_game_date = last_game_date;
    }

    public String getNext_game_date() {
        return next_game_date;
    }

    public void setNext_game_date(String next_game_date) {
        this.next_game_date = next_game_date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreated_at_ts() {
        return created_at_ts;
    }

    public void setCreated_at_ts(long created_at_ts) {
        this.created_at_ts = created_at_ts;
    }

    public long getUpdated_at_ts() {
        return updated_at_ts;
    }

    public void setUpdated_at_ts(long updated_at_ts) {
        this.updated_at_ts = updated_at_ts;
    }

    public Integer getPrimary_sport() {
        return primary_sport;
    }

    public void setPrimary_sport(Integer primary_sport) {
        this.primary_sport = primary_sport;
    }

}
