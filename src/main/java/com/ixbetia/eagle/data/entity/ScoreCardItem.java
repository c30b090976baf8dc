/*
 * Describes one row of a scorecard list; the itemType constants choose which kind of row it is,
 * and the remaining fields carry that row's hole number, strokes, label text, selection state and
 * owning user.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;

/**
 * Only some fields matter for each item type; for example a text row would use viewText and not
 * the stroke counts.
 */
public class ScoreCardItem implements Serializable{
    /**
     * Values 1 to 4 for itemType, used to tell row kinds apart.
     */
    public static final int CARDITEM = 1;
    public static final int DIVIDLING = 2;
    public static final int ITEM_TEXT = 3;
    public static final int DETAIL_ITEM=4;
 /**
  * Defaults to 0, which matches none of the constants, until setItemType is called.
  */
 private int itemType;
    private int number;
    /**
     * Boxed Integers, so null can mean no value entered, which is distinct from a recorded 0.
     */
    private Integer par;
    private Integer total;
    private Integer putt;
    private Integer penalty;
    private String viewText;
    private boolean itemSelected;
    private Long userSid;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPutt() {
        return putt;
    }

    public void setPutt(Integer putt) {
        this.putt = putt;
    }

    public Integer getPenalty() {
        return penalty;
    }

    public void setPenalty(Integer penalty) {
        this.penalty = penalty;
    }

    public Integer getPar() {
        return par;
    }

    public void setPar(Integer par) {
        this.par = par;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public String getViewText() {
        return viewText;
    }

    public void setItemSelected(boolean itemSelected){this.itemSelected = itemSelected;}
    public boolean isItemSelected(){return itemSelected;}

    public Long getUserSid() {
        return userSid;
    }

    public void setUserSid(Long userSid) {
        this.userSid = userSid;
    }

}
