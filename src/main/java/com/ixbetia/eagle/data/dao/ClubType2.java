/*
 * Holds one row of club_type2: a nullable Long _id key plus three primitive values, type1, type2
 * and club_type2_name, which cannot be null.
 */
package com.ixbetia.eagle.data.dao;

public class ClubType2 {

    private Long _id;
    /**
     * Primitive long, matching the NOT NULL TYPE1 column.
     */
    private long type1;
    private long type2;
    private int club_type2_name;


    /**
     * Leaves type1, type2 and club_type2_name at 0 and _id null until they are set.
     */
    public ClubType2() {
    }

    public ClubType2(Long _id) {
        this._id = _id;
    }

    public ClubType2(Long _id, long type1, long type2, int club_type2_name) {
        this._id = _id;
        this.type1 = type1;
        this.type2 = type2;
        this.club_type2_name = club_type2_name;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getType1() {
        return type1;
    }

    public void setType1(long type1) {
        this.type1 = type1;
    }

    public long getType2() {
        return type2;
    }

    public void setType2(long type2) {
        this.type2 = type2;
    }

    public int getClub_type2_name() {
        return club_type2_name;
    }

    public void setClub_type2_name(int club_type2_name) {
        this.club_type2_name = club_type2_name;
    }

}
