/*
 * Holds the display fields of one round history card built by RoundHistoryViewModelHelper:
 * participant avatars, a par summary, hole count, course name, a formatted time range and a
 * background image. Values are stored as given, with no checks. The card type comes from the
 * constructor.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

import java.util.List;

public class RoundItem extends BaseCardItem {
    private List<String> gameUserIcons;
    private String parinfo;
    /**
     * Hole count is 0 until set; the helper sets it to 18 when it can only show a username.
     */
    private int holeCnt;
    private String courseName;
    private String time;
    private String backgroundImg;

    public RoundItem(int cardType) {
        super(cardType);
    }

    public List<String> getGameUserIcons() {
        return gameUserIcons;
    }

    public void setGameUserIcons(List<String> gameUserIcons) {
        this.gameUserIcons = gameUserIcons;
    }

    public String getParinfo() {
        return parinfo;
    }

    public void setParinfo(String parinfo) {
        this.parinfo = parinfo;
    }

    public int getHoleCnt() {
        return holeCnt;
    }

    public void setHoleCnt(int holeCnt) {
        this.holeCnt = holeCnt;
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
