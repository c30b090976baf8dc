/*
 * Serializable header data for a round report. It holds an avatar, a hole count, time and par
 * text, a venue, a user name, a logged time, and two flags with a title for confirmation prompts.
 * Values are stored and returned unchanged, with no checks.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.io.Serializable;

public class ReportTitle  implements Serializable{

    private String avatar;
    /**
     * A primitive, so an unset hole count reads 0. GetFinalScoreByScoreCard reports 18 by default,
     * but nothing here copies that value.
     */
    private int holes;
    private String time;
    private String parInfo;
    /**
     * The two confirmation flags are independent and both start false; setting one leaves the
     * other unchanged.
     */
    private boolean isShowConfirmView;
    private boolean isShowScoreComfirmTip;
    private String comfirmTitle;
    private Long venueId;
    private String venueName;
    private String userName;
    /**
     * A boxed Long, so an unset logged time is null, unlike the int holes field. It is kept apart
     * from the time text above.
     */
    private Long loggedTime;



    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getParInfo() {
        return parInfo;
    }

    public void setParInfo(String parInfo) {
        this.parInfo = parInfo;
    }

    public boolean isShowConfirmView() {
        return isShowConfirmView;
    }

    public void setShowConfirmView(boolean showConfirmView) {
        this.isShowConfirmView = showConfirmView;
    }

    public boolean isShowScoreComfirmTip() {
        return isShowScoreComfirmTip;
    }

    public void setShowScoreComfirmTip(boolean showScoreComfirmTip) {
        this.isShowScoreComfirmTip = showScoreComfirmTip;
    }

    public String getComfirmTitle() {
        return comfirmTitle;
    }

    public void setComfirmTitle(String comfirmTitle) {
        this.comfirmTitle = comfirmTitle;
    }

    public Long getVenueId() {
        return venueId;
    }

    public void setVenueId(Long venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Callers unboxing this to a long must handle null first.
     */
    public Long getLoggedTime() {
        return loggedTime;
    }

    public void setLoggedTime(Long loggedTime) {
        this.loggedTime = loggedTime;
    }
}
