/*
 * Extends a coach plan item with the fields a plan history row shows: date, name, background,
 * status, current-plan flag, plan id and drill counts. Plain getters and setters hold these
 * values. getDrawableLevel turns the drill counts into a progress level.
 */
package com.ixbetia.eagle.ui.view_model.coach;

import com.ixbetia.eagle.data.entity.CoachPlanItem;

public class PlanHistoryModel extends CoachPlanItem {

    private String historyDate;
    private String planName;
    private String planHisbg;
    private int plan_status;
    private boolean isCurrentPlan;
    /**
     * Boxed Long, so unlike the other fields the plan id can be null.
     */
    private Long plan_id;
    private int completedDrillsCnt;
    private int totalDrillsCnt;


    public Long getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(Long plan_id) {
        this.plan_id = plan_id;
    }

    public String getHistoryDate() {
        return historyDate;
    }

    public void setHistoryDate(String historyDate) {
        this.historyDate = historyDate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public boolean isCurrentPlan() {
        return isCurrentPlan;
    }

    public void setIsCurrentPlan(boolean isCurrentPlan) {
        this.isCurrentPlan = isCurrentPlan;
    }

    public String getPlanHisbg() {
        return planHisbg;
    }

    public void setPlanHisbg(String planHisbg) {
        this.planHisbg = planHisbg;
    }

    public int getTotalDrillsCnt() {
        return totalDrillsCnt;
    }

    public void setTotalDrillsCnt(int totalDrillsCnt) {
        this.totalDrillsCnt = totalDrillsCnt;
    }

    public int getCompletedDrillsCnt() {
        return completedDrillsCnt;
    }

    public void setCompletedDrillsCnt(int completedDrillsCnt) {
        this.completedDrillsCnt = completedDrillsCnt;
    }

    /**
     * Returns completed drills over total, scaled to 0..10000, the range Android Drawable levels
     * use. For example, 3 of 8 drills gives 10000*3/8 = 3750.
     */
    public int getDrawableLevel() {
        // A zero total returns 0 instead of dividing by zero.
        if (totalDrillsCnt == 0) {
            return 0;
        }

        // The float math keeps precision until the final cut to int; 1 of 3 gives 3333.
        int level = (int) (10000f * this.completedDrillsCnt / this.totalDrillsCnt);

        // A completed count above the total, such as 9 of 8 (11250), is capped at 10000.
        if (level > 10000) {
            level = 10000;
        }

        return level;
    }
}
