/*
 * The same fields as a plan history upload, plus the boxed id of the history entry to update.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.PlanHistoryData;

public class UpdatePlanHistoryRequest {
    public int sport_type;
    public PlanHistoryData plan_history;
    public Long plan_history_id;
}
