/*
 * Plain getter and setter card data for a driving range session. The constructor only passes the
 * card type to BaseCardItem; every other field keeps its default until set.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

/**
 * Card for one driving range session; its card type is passed in by the caller (6, or 1 for the
 * empty card, whose type tells the title style of the empty state).
 */
public class DrivingRangeItem extends BaseCardItem {
    /**
     * Kept apart from the card type that BaseCardItem holds.
     */
    private int type;
    /**
     * The swing count shown on the card; 0 until set.
     */
    private int totalSwings;
    private String location;
    private String courseName;
    private String time;
    /**
     * A reference to the card's background image, kept as a string.
     */
    private String backgroundImg;

    public DrivingRangeItem(int cardType) {
        super(cardType);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalSwings() {
        return totalSwings;
    }

    public void setTotalSwings(int totalSwings) {
        this.totalSwings = totalSwings;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }
}
