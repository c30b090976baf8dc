/*
 * Links a user, a hole number and a swing id; all three are boxed and stay null until set.
 */
package com.ixbetia.eagle.data.entity;

/**
 * Tag model
 */
public class Tags {
    /**
     * Null means not set; getters return null rather than 0 in that case.
     */
    private Long user_id;
    private Integer hole;
    private Long swing_id;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setHole(Integer hole) {
        this.hole = hole;
    }

    public void setSwing_id(Long swing_id) {
        this.swing_id = swing_id;
    }



    public Long getUser_id() {
        return user_id;
    }

    public Integer getHole() {
        return hole;
    }

    public Long getSwing_id() {
        return swing_id;
    }
}
