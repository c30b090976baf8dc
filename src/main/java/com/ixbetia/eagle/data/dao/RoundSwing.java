/*
 * Holds one row of the round_swings table: the generated _id, which is null until insert, and a
 * nullable swing_id, both bound and read by RoundSwingDao.
 */
package com.ixbetia.eagle.data.dao;

public class RoundSwing {

    private Long _id;
    private Long swing_id;

    public RoundSwing() {
    }

    public RoundSwing(Long _id) {
        this._id = _id;
    }

    public RoundSwing(Long _id, Long swing_id) {
        this._id = _id;
        this.swing_id = swing_id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getSwing_id() {
        return swing_id;
    }

    public void setSwing_id(Long swing_id) {
        this.swing_id = swing_id;
    }

}
