/*
 * Request body that attaches a statistics report to one user in one game; each field is set
 * separately and stays null until its setter runs.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;

public class GameUserReportRequest {

    private Long game_id;

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    private Long user_id;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    private ReportStatisticsData report;

    public void setReport(ReportStatisticsData report) {
        this.report = report;
    }

}
