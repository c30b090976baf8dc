package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of proplayer; field order matches the column ordinals in ProplayerDao.
 */
public class Proplayer {

    private Long _id;
    private Integer purchase_state;
    private String fname;
    private Integer left_hand;
    private Double height;
    private String avatar_path;
    private String backgroud_rect_path;

    public Proplayer() {
    }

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

}
