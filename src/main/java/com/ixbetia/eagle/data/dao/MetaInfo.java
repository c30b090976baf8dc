/*
 * Holds one record as sixteen boxed, nullable fields with a getter and setter for each. It has no
 * logic: the constructors and setters store values as given, with no checks, and the getters
 * return them unchanged. Any field left unset stays null.
 */
package com.ixbetia.eagle.data.dao;

public class MetaInfo {

    /**
     * Boxed types are used throughout so that each field, the id included, can be null when it has
     * no value.
     */
    private Long _id;
    private Long s_id;
    private Integer type;
    private Integer hole;
    private Long courseid;
    private String coursename;
    /**
     * lat and lon are separate Doubles, so either one can be set or null on its own.
     */
    private Double lat;
    private Double lon;
    /**
     * time and datestring are stored separately; setting one never updates the other, so callers
     * must keep them consistent.
     */
    private Long time;
    private String datestring;
    private String info;
    private Long tag_game_user_id;
    private String file_key;
    private Long game_user_id;
    private Long media_id;
    private Long game_id;

    /**
     * Leaves every field null; set values afterwards with the setters.
     */
    public MetaInfo() {
    }

    /**
     * Sets only _id; the other fifteen fields stay null.
     */
    public MetaInfo(Long _id) {
        this._id = _id;
    }

    /**
     * Parameters follow the field declaration order, so callers must pass all sixteen values in
     * that order; several share type Long or String, so a swapped argument still compiles.
     */
    public MetaInfo(Long _id, Long s_id, Integer type, Integer hole, Long courseid, String coursename, Double lat, Double lon, Long time, String datestring, String info, Long tag_game_user_id, String file_key, Long game_user_id, Long media_id, Long game_id) {
        this._id = _id;
        this.s_id = s_id;
        this.type = type;
        this.hole = hole;
        this.courseid = courseid;
        this.coursename = coursename;
        this.lat = lat;
        this.lon = lon;
        this.time = time;
        this.datestring = datestring;
        this.info = info;
        this.tag_game_user_id = tag_game_user_id;
        this.file_key = file_key;
        this.game_user_id = game_user_id;
        this.media_id = media_id;
        this.game_id = game_id;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Overwrites the id with no check, null included.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getS_id() {
        return s_id;
    }

    public void setS_id(Long s_id) {
        this.s_id = s_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHole() {
        return hole;
    }

    public void setHole(Integer hole) {
        this.hole = hole;
    }

    public Long getCourseid() {
        return courseid;
    }

    public void setCourseid(Long courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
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

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getDatestring() {
        return datestring;
    }

    public void setDatestring(String datestring) {
        this.datestring = datestring;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Long getTag_game_user_id() {
        return tag_game_user_id;
    }

    public void setTag_game_user_id(Long tag_game_user_id) {
        this.tag_game_user_id = tag_game_user_id;
    }

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public Long getGame_user_id() {
        return game_user_id;
    }

    public void setGame_user_id(Long game_user_id) {
        this.game_user_id = game_user_id;
    }

    public Long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(Long media_id) {
        this.media_id = media_id;
    }

    public Long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

}
