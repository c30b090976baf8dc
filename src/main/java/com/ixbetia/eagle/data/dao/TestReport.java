/*
 * Mutable data holder for one test report, with no logic beyond storing and returning values.
 * Scalar fields are filled through the constructors or setters. The three EvalReportBean parts are
 * reached only through their own setters and getters. No method here parses test_report_data into
 * those parts or keeps them in step with it.
 */
package com.ixbetia.eagle.data.dao;

import com.ixbetia.eagle.bean.EvalReportBean;

public class TestReport {
    /**
     * These three fields are package-private and are never set by any constructor, so they stay
     * null until their setters are called.
     */
    EvalReportBean.Metric metric_report;
    EvalReportBean.SwingData swing_data;
    EvalReportBean.EvalClub club;
    /**
     * _id and id are two separate Long fields; each constructor's sid argument goes into _id,
     * never into id.
     */
    private Long _id;
    private Long id;
    private String version;
    /**
     * Every field uses a wrapper type, so any value may be null; unboxing a null getter result,
     * such as a null getScore() into a float, throws NullPointerException.
     */
    private Integer swing_count;
    private String featured_metric;
    private Long client_created;
    private String client_hour;
    private String test_report_data;
    private Long user_id;
    private Integer sport_type;
    private Float score;

    /**
     * Leaves every field null.
     */
    public TestReport() {
    }


    /**
     * Sets only _id; all other fields remain null.
     */
    public TestReport(Long sid) {
        this._id = sid;
    }

    /**
     * Assigns each argument to the field of matching position, with sid stored in _id; the
     * EvalReportBean parts are left null.
     */
    public TestReport(Long sid, Long id, String version, Integer swing_count, String featured_metric, Long client_created, String client_hour, String test_report_data, Long user_id, Integer sport_type, Float score) {
        this._id = sid;
        this.id = id;
        this.version = version;
        this.swing_count = swing_count;
        this.featured_metric = featured_metric;
        this.client_created = client_created;
        this.client_hour = client_hour;
        this.test_report_data = test_report_data;
        this.user_id = user_id;
        this.sport_type = sport_type;
        this.score = score;
    }

    /**
     * Accessor pair for _id, distinct from getId/setId, which read and write id.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long sid) {
        this._id = sid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(Integer swing_count) {
        this.swing_count = swing_count;
    }

    public String getFeatured_metric() {
        return featured_metric;
    }

    public void setFeatured_metric(String featured_metric) {
        this.featured_metric = featured_metric;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public String getClient_hour() {
        return client_hour;
    }

    public void setClient_hour(String client_hour) {
        this.client_hour = client_hour;
    }

    public String getTest_report_data() {
        return test_report_data;
    }

    public void setTest_report_data(String test_report_data) {
        this.test_report_data = test_report_data;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Integer getSport_type() {
        return sport_type;
    }

    public void setSport_type(Integer sport_type) {
        this.sport_type = sport_type;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Returns null unless setMetric_report was called, since no constructor fills this field.
     */
    public EvalReportBean.Metric getMetric_report() {
        return metric_report;
    }

    public void setMetric_report(EvalReportBean.Metric metric_report) {
        this.metric_report = metric_report;
    }

    public EvalReportBean.SwingData getSwing_data() {
        return swing_data;
    }

    public void setSwing_data(EvalReportBean.SwingData swing_data) {
        this.swing_data = swing_data;
    }

    public EvalReportBean.EvalClub getClub() {
        return club;
    }

    public void setClub(EvalReportBean.EvalClub club) {
        this.club = club;
    }
}
