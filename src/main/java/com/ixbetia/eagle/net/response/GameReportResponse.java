/*
 * Holds a user id and its round report statistics from the server. It has getters only and is
 * Serializable.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;

import java.io.Serializable;

public class GameReportResponse implements Serializable {

    private Long user_id;
    private ReportStatisticsData report;

    public Long getUser_id() {
        return user_id;
    }

    public ReportStatisticsData getReport() {
        return report;
    }
}
