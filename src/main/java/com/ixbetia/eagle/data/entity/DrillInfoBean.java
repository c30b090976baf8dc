/*
 * Adds one drill row's ids, texts and media paths to what CoachPlanItem gives every row of the
 * coach lists. It has no logic beyond its getters and setters.
 */
package com.ixbetia.eagle.data.entity;

/**
 * A drill row (or the drills' title row) of the coach lists: the drill's plan, name, description,
 * picture and video, its status, and the local id of the plan history it was done in.
 */
public class DrillInfoBean extends CoachPlanItem {
    /**
     * his_loacl_id, plan_id and drill_id are primitive longs, so a row that was never given an id
     * reads 0 rather than null. Any lookup by these ids therefore sees 0 for an unset one.
     */
    private long his_loacl_id;
    private long plan_id;
    private long drill_id;
    /**
     * The name, description, image and video path are stored as given and stay null when not set.
     */
    private String drillName;
    private String drillDesc;
    private String drillImage;
    private String videoPath;
    /**
     * drillStatus is an int that starts at 0. The meaning of each value is set by the code that
     * writes it, not here.
     */
    private int drillStatus;

    public long getHis_loacl_id() {
        return his_loacl_id;
    }

    public void setHis_loacl_id(long his_loacl_id) {
        this.his_loacl_id = his_loacl_id;
    }

    public long getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }

    public long getDrill_id() {
        return drill_id;
    }

    public void setDrill_id(long drill_id) {
        this.drill_id = drill_id;
    }

    public String getDrillName() {
        return drillName;
    }

    public void setDrillName(String drillName) {
        this.drillName = drillName;
    }

    public String getDrillDesc() {
        return drillDesc;
    }

    public void setDrillDesc(String drillDesc) {
        this.drillDesc = drillDesc;
    }

    public String getDrillImage() {
        return drillImage;
    }

    public void setDrillImage(String drillImage) {
        this.drillImage = drillImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getDrillStatus() {
        return drillStatus;
    }

    public void setDrillStatus(int drillStatus) {
        this.drillStatus = drillStatus;
    }
}
