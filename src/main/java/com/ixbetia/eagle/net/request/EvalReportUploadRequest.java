/*
 * Wraps one report bean with an optional sub user id, both written once by the constructor and
 * never read here.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.bean.EvalReportBean;

/**
 * Uploads an evaluation report, for a sub user when the generated id is set.
 */
public class EvalReportUploadRequest {
    /**
     * Boxed so it can be null, and Gson's defaults leave a null field out of the body.
     */
    private Long subuser_generated_id;
    private EvalReportBean eval_report;

    public EvalReportUploadRequest(Long subuserGeneratedId, EvalReportBean evalReport) {
        this.subuser_generated_id = subuserGeneratedId;
        this.eval_report = evalReport;
    }
}
