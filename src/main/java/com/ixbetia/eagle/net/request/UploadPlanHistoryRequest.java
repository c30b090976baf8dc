/*
 * Pairs a sport type code with the plan history to upload.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.PlanHistoryData;

public class UploadPlanHistoryRequest {
    public int sport_type;
    public PlanHistoryData plan_history;
}
