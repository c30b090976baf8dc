/*
 * Request for plan histories between two client timestamps, limited to a count, with the sport
 * type taken from the share template.
 */
package com.ixbetia.eagle.net.request;

import unnamed.ShareTemplateHelper;

public class PlanHistoriesRequest {

    public Long max_client_created;
    public Long min_client_created;
    public int plan_history_count;
    public int sport_type = ShareTemplateHelper.getTemplateType();

    public PlanHistoriesRequest(Long maxClient/*-1 use null value*/, Long minCreate, int ph_count) {
        // A maxClient of -1 leaves max_client_created null, and a null minCreate likewise leaves
        // min_client_created null.
        if (maxClient != -1) {
            max_client_created = maxClient;
        }
        if (minCreate != null) {
            min_client_created = minCreate;
        }
        plan_history_count = ph_count;
    }
}
