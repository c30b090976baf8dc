/*
 * Holds a pro player's record, but only _id and purchase_state are columns in ProplayerDao. The
 * other thirteen fields, from fname to backgroud_path, are never bound or read by that DAO. They
 * live only as long as the object, so they must be filled by setters after loading.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of proplayer; field order matches the column ordinals in ProplayerDao.
 */
public class Proplayer {

    /**
     * Null until ProplayerDao.updateKeyAfterInsert writes the assigned row id after an insert.
     */
    private Long _id;
    /**
     * Stored as an INTEGER column; a null here is bound as SQL NULL.
     */
    private Integer purchase_state;
    private String fname;
    private Integer left_hand;
    /**
     * A boxed Double, so it can be null. Like weight, it has no column and is lost once the object
     * is discarded.
     */
    private Double height;
    private String avatar_path;
    private String backgroud_rect_path;
    private Double weight;
    private String birthday;
    private String fell_year;
    private Integer turned_year;
    private String position;
    private String club_brand;
    private String achievement;
    private String backgroud_path;

    /**
     * Leaves every field null, including _id, so ProplayerDao.hasKey treats the result as unsaved.
     */
    public Proplayer() {
    }

    /**
     * This is the constructor ProplayerDao.readEntity uses. It leaves name, paths, measurements
     * and the other unmapped fields null, so a freshly loaded Proplayer carries only its key and
     * purchase_state.
     */
    public Proplayer(Long _id, Integer purchase_state) {
        this._id = _id;
        this.purchase_state = purchase_state;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getPurchase_state() {
        return purchase_state;
    }

    public void setPurchase_state(Integer purchase_state) {
        this.purchase_state = purchase_state;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public Integer getLeft_hand() {
        return left_hand;
    }

    public void setLeft_hand(Integer left_hand) {
        this.left_hand = left_hand;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getBackgroud_rect_path() {
        return backgroud_rect_path;
    }

    public void setBackgroud_rect_path(String backgroud_rect_path) {
        this.backgroud_rect_path = backgroud_rect_path;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFell_year() {
        return fell_year;
    }

    public void setFell_year(String fell_year) {
        this.fell_year = fell_year;
    }

    public Integer getTurned_year() {
        return turned_year;
    }

    public void setTurned_year(Integer turned_year) {
        this.turned_year = turned_year;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getClub_brand() {
        return club_brand;
    }

    public void setClub_brand(String club_brand) {
        this.club_brand = club_brand;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getBackgroud_path() {
        return backgroud_path;
    }

    public void setBackgroud_path(String backgroud_path) {
        this.backgroud_path = backgroud_path;
    }

}
