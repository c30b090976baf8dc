/*
 * A daily summary with an average score and a per-club BatSummary list read from the JSON key
 * clubs.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.SerializedName;
import com.ixbetia.eagle.data.dao.BatSummary;

import java.util.List;

public class SubDailySummaryResponse extends BaseDailySummaryReponse {
    public float avg_score;
    @SerializedName("clubs")
    public List<BatSummary> bats;
}
