/*
 * Plain holder for evaluation reports tied to one swing: status, id, swing id, debug message and
 * the EvalReportBean list. It does not extend BaseResponse, so it declares its own status field
 * and setters for every field.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.bean.EvalReportBean;

import java.util.List;

public class HistoryEvalReportResponse {

    /**
     * A plain int, so it reads 0 until a value is set.
     */
    private int status;
    private long id;
    private long swing_id;
    private String debug_message;
    /**
     * Stays null when no reports were set, so callers must check before iterating.
     */
    private List<EvalReportBean> reports;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSwing_id() {
        return swing_id;
    }

    public void setSwing_id(long swing_id) {
        this.swing_id = swing_id;
    }

    public String getDebug_message() {
        return debug_message;
    }

    public void setDebug_message(String debug_message) {
        this.debug_message = debug_message;
    }

    public List<EvalReportBean> getReports() {
        return reports;
    }

    public void setReports(List<EvalReportBean> reports) {
        this.reports = reports;
    }


}
