/*
 * Adds a boxed sub user id to the master user's request; the implicit super() call runs first.
 */
package com.ixbetia.eagle.net.request;

/**
 * Bat summary of a sub user, named by its generated id.
 */
public class SubuserBatsSummaryRequest extends MasterUserBatSummaryRequest {
    /**
     * A null value leaves the key out under Gson's defaults.
     */
    private Long subuser_generated_id;

    public SubuserBatsSummaryRequest(Long subuserGeneratedId) {
        this.subuser_generated_id = subuserGeneratedId;
    }
}
