/*
 * Adds one list row's display data on top of CoachPlanItem, whose itemType tells a section title
 * row from a test row. The two-argument constructor builds title rows with only divideTitle and
 * itemType set. Test rows use the empty constructor and the setters, so their divideTitle stays
 * null.
 */
package com.ixbetia.eagle.ui.view_model.coach;

import com.ixbetia.eagle.data.entity.CoachPlanItem;

/**
 * One row of the test history list: a section title, or a test with its club and featured
 * metric. unit is a string resource id, 0 for none.
 */
public class TestHistoryModel extends CoachPlanItem {

    private String divideTitle;
    private String title;
    private String desc;
    private String clubImage;
    /**
     * The metric's value, already formatted as text; unit names its resource.
     */
    private String value;
    private int unit;
    private int backgroundLevel;
    /**
     * The club's identity: model, maker and two type codes. These are public and accessed
     * directly, not through setters.
     */
    public int model_id;
    public int maker_id;
    public int type1;
    public int type2;

    public TestHistoryModel() {
    }

    public TestHistoryModel(String divideTitle, ItemType itemType) {
        this.divideTitle = divideTitle;
        // itemType is inherited from CoachPlanItem.
        this.itemType = itemType;
    }

    public String getDivideTitle() {
        return divideTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClubImage() {
        return clubImage;
    }

    public void setClubImage(String clubImage) {
        this.clubImage = clubImage;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getBackgroundLevel() {
        return backgroundLevel;
    }

    public void setBackgroundLevel(int backgroundLevel) {
        this.backgroundLevel = backgroundLevel;
    }
}
