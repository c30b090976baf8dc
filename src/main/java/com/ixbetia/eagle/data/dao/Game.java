/*
 * Holds one game row as seventeen mutable fields with getters and setters, each a boxed type so
 * any column may be null. It implements Serializable and every field type is itself serializable,
 * so a whole Game can be written out as it is. GameDao fills it through the seventeen-argument
 * constructor or the setters and sets _id after an insert.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Plain entity for one row of game; field order matches the column ordinals in GameDao.
 */
public class Game implements Serializable {

    /**
     * Row key: null on a fresh object, then filled by GameDao.updateKeyAfterInsert once the row is
     * stored.
     */
    private Long _id;
    private Long s_id;
    private Long creator_id;
    private Integer type;
    private Long start_time;
    private Long end_time;
    private String cover_image;
    /**
     * GameDao stores this as INTEGER 1 or 0; any nonzero stored value reads back as true and a
     * NULL column reads back as null, so it has three states.
     */
    private Boolean has_cover_mage;
    private Integer holes;
    private Integer par;
    private Integer total_score;
    private Integer swing_count;
    private Long venue_id;
    private String venue_name;
    /**
     * Kept as Double and written to a REAL column, so the stored precision is that of a double.
     */
    private Double venue_lat;
    private Double venue_lon;
    private String map_image;

    /**
     * Leaves every field null, including _id, which GameDao.hasKey takes to mean the object is not
     * yet stored.
     */
    public Game() {
    }

    /**
     * Many neighbouring parameters share a type (holes, par, total_score and swing_count are all
     * Integer), so swapping two compiles without error; keep the order equal to GameDao's ordinals
     * 0 to 16.
     */
    public Game(Long _id, Long s_id, Long creator_id, Integer type, Long start_time, Long end_time, String cover_image, Boolean has_cover_mage, Integer holes, Integer par, Integer total_score, Integer swing_count, Long venue_id, String venue_name, Double venue_lat, Double venue_lon, String map_image) {
        this._id = _id;
        this.s_id = s_id;
        this.creator_id = creator_id;
        this.type = type;
        this.start_time = start_time;
        this.end_time = end_time;
        this.cover_image = cover_image;
        this.has_cover_mage = has_cover_mage;
        this.holes = holes;
        this.par = par;
        this.total_score = total_score;
        this.swing_count = swing_count;
        this.venue_id = venue_id;
        this.venue_name = venue_name;
        this.venue_lat = venue_lat;
        this.venue_lon = venue_lon;
        this.map_image = map_image;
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

    public Long getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(Long creator_id) {
        this.creator_id = creator_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public Boolean getHas_cover_mage() {
        return has_cover_mage;
    }

    /**
     * Accepts null, which GameDao writes as a NULL column rather than as false.
     */
    public void setHas_cover_mage(Boolean has_cover_mage) {
        this.has_cover_mage = has_cover_mage;
    }

    public Integer getHoles() {
        return holes;
    }

    public void setHoles(Integer holes) {
        this.holes = holes;
    }

    public Integer getPar() {
        return par;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public Integer getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Integer total_score) {
        this.total_score = total_score;
    }

    public Integer getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(Integer swing_count) {
        this.swing_count = swing_count;
    }

    public Long getVenue_id() {
        return venue_id;
    }

    public void setVenue_id(Long venue_id) {
        this.venue_id = venue_id;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public Double getVenue_lat() {
        return venue_lat;
    }

    public void setVenue_lat(Double venue_lat) {
        this.venue_lat = venue_lat;
    }

    public Double getVenue_lon() {
        return venue_lon;
    }

    public void setVenue_lon(Double venue_lon) {
        this.venue_lon = venue_lon;
    }

    public String getMap_image() {
        return map_image;
    }

    public void setMap_image(String map_image) {
        this.map_image = map_image;
    }

}
