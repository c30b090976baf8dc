/*
 * Holds one row of the club_type1 table: a Long _id key and an Integer club_type1_name. It also
 * defines int constants that number six club kinds from 1 to 6.
 */
package com.ixbetia.eagle.data.dao;

public class ClubType1 {

    public static final int CLUB_TYPE1_DRIVER = 1;
    public static final int CLUB_TYPE1_FAIRWAYSWOOD = 2;
    public static final int CLUB_TYPE1_HYBRID = 3;
    public static final int CLUB_TYPE1_IRON = 4;
    public static final int CLUB_TYPE1_WEDGE = 5;
    public static final int CLUB_TYPE1_PUTT = 6;

    private Long _id;
    /**
     * Holds an Integer rather than text; it is null when the column is NULL.
     */
    private Integer club_type1_name;


    public ClubType1() {
    }

    public ClubType1(Long _id) {
        this._id = _id;
    }

    public ClubType1(Long _id, Integer club_type1_name) {
        this._id = _id;
        this.club_type1_name = club_type1_name;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getClub_type1_name() {
        return club_type1_name;
    }

    public void setClub_type1_name(Integer club_type1_name) {
        this.club_type1_name = club_type1_name;
    }

}
