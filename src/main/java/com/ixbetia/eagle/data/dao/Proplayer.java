package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of proplayer; field order matches the column ordinals in ProplayerDao.
 */
public class Proplayer {

    private Long _id;
    private Integer purchase_state;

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

}
