/*
 * Adds only the public featured_metric string to everything EvalReportBean carries.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.bean.EvalReportBean;

/**
 * A drill test's report: the evaluation report it was built from, with the metric the drill
 * features.
 */
public class TestReportBean extends EvalReportBean {
    public String featured_metric;
}
