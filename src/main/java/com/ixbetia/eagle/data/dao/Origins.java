/*
 * Holds one origins row, an id key, a swing_id and an origin string, all nullable, with plain
 * getters and setters. OriginsDao reads and writes these in field order and fills id after an
 * insert.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of origins; field order matches the column ordinals in OriginsDao.
 */
public class Origins {

    private Long id;
    private Long swing_id;
    private String origin;

    public Origins() {
    }

    public Origins(Long id, Long swing_id, String origin) {
        this.id = id;
        this.swing_id = swing_id;
        this.origin = origin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSwing_id() {
        return swing_id;
    }

    public void setSwing_id(Long swing_id) {
        this.swing_id = swing_id;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

}
