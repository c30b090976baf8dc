/*
 * Public-field payload of one plan's client-side creation time, id and status, plus a per-drill
 * list of DrillHistoryData entries.
 */
package com.ixbetia.eagle.data.entity;

import java.util.List;

/**
 * A plan history as sent to the server, with its drills' states.
 */
public class PlanHistoryData {
    public Long client_created;
    public Long plan_id;
    public Integer plan_status;
    public List<DrillHistoryData> drill_histories;

    /**
     * Every field is boxed, so one that is not set is null rather than 0.
     */
    public static class DrillHistoryData {
        public Long drill_id;
        public Integer drill_status;
        public Long updated_at;
    }
}
