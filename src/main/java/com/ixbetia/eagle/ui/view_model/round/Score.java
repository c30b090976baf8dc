/*
 * Serializable score for one hole: total, putt, par and penalty are kept as strings, and the hole
 * number is an Integer that stays null until set. Getters and setters store and return values
 * without parsing or checks, so callers must convert the strings to numbers themselves.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.io.Serializable;

public class Score implements Serializable {
    private String total;

    private String putt;

    private String par;

    private String penalty;

    private Integer hole_number;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPutt() {
        return putt;
    }

    public void setPutt(String putt) {
        this.putt = putt;
    }

    public String getPar() {
        return par;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public Integer getHole_number() {
        return hole_number;
    }

    public void setHole_number(Integer hole_number) {
        this.hole_number = hole_number;
    }
}
