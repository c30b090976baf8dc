/*
 * Adds a public list of plan histories, null when absent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.PlanHistory;
import java.util.List;

public class PlanHistoriesResponse extends BaseResponse {
    public List<PlanHistory> plan_histories;
}
