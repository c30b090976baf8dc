/*
 * Holds one game_user row as seventeen mutable fields with getters and setters, all boxed so any
 * column may be null. It implements Serializable and every field type is serializable, so whole
 * objects can be written out. GameUserDao fills it through the seventeen-argument constructor or
 * the setters and sets _id after an insert; scorejson, final_score_json and report are kept as
 * plain strings, with no parsing or checks here.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Plain entity for one row of game_user; field order matches the column ordinals in GameUserDao.
 */
public class GameUser implements Serializable {

    /**
     * Row key: null on a new object, which GameUserDao.hasKey treats as not stored, and set from
     * the insert's row id afterwards.
     */
    private Long _id;
    private Long s_id;
    /**
     * A plain Long with no foreign-key constraint in the table, so nothing here ties it to an
     * existing game row.
     */
    private Long game_id;
    private Long user_sid;
    private String username;
    private String avatar;
    /**
     * GameUserDao stores this as 1 or 0 and reads any nonzero value as true; null stays null, so
     * it has three states.
     */
    private Boolean is_main_user;
    private Integer join_state;
    private Long create_time;
    private Long start_game_date;
    private Long end_game_date;
    private Double lat;
    private Double lon;
    private String scorejson;
    private String final_score_json;
    private String scorecard_url;
    private String report;

    /**
     * Leaves every field null, including _id.
     */
    public GameUser() {
    }

    /**
     * Positional parameters in the order of GameUserDao's ordinals 0 to 16; several runs share a
     * type, such as the four Longs at the start and the four Strings at the end, so a swap
     * compiles but puts data in the wrong column.
     */
    public GameUser(Long _id, Long s_id, Long game_id, Long user_sid, String username, String avatar, Boolean is_main_user, Integer join_state, Long create_time, Long start_game_date, Long end_game_date, Double lat, Double lon, String scorejson, String final_score_json, String scorecard_url, String report) {
        this._id = _id;
        this.s_id = s_id;
        this.game_id = game_id;
        this.user_sid = user_sid;
        this.username = username;
        this.avatar = avatar;
        this.is_main_user = is_main_user;
        this.join_state = join_state;
        this.create_time = create_time;
        this.start_game_date = start_game_date;
        this.end_game_date = end_game_date;
        this.lat = lat;
        this.lon = lon;
        this.scorejson = scorejson;
        this.final_score_json = final_score_json;
        this.scorecard_url = scorecard_url;
        this.report = report;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getS_id() {
        return s_id;
    }

    public void setS_id(Long s_id) {
        this.s_id = s_id;
    }

    public Long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public Long getUser_sid() {
        return user_sid;
    }

    public void setUser_sid(Long user_sid) {
        this.user_sid = user_sid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getIs_main_user() {
        return is_main_user;
    }

    public void setIs_main_user(Boolean is_main_user) {
        this.is_main_user = is_main_user;
    }

    public Integer getJoin_state() {
        return join_state;
    }

    public void setJoin_state(Integer join_state) {
        this.join_state = join_state;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getStart_game_date() {
        return start_game_date;
    }

    public void setStart_game_date(Long start_game_date) {
        this.start_game_date = start_game_date;
    }

    public Long getEnd_game_date() {
        return end_game_date;
    }

    public void setEnd_game_date(Long end_game_date) {
        this.end_game_date = end_game_date;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getScorejson() {
        return scorejson;
    }

    public void setScorejson(String scorejson) {
        this.scorejson = scorejson;
    }

    public String getFinal_score_json() {
        return final_score_json;
    }

    /**
     * Accepts any string or null; GameUserDao writes null as a NULL column.
     */
    public void setFinal_score_json(String final_score_json) {
        this.final_score_json = final_score_json;
    }

    public String getScorecard_url() {
        return scorecard_url;
    }

    public void setScorecard_url(String scorecard_url) {
        this.scorecard_url = scorecard_url;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

}
