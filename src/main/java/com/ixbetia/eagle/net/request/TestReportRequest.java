/*
 * Asks for a test report for the current template sport type, bounded by two client creation times
 * and tied to one featured metric.
 */
package com.ixbetia.eagle.net.request;

import unnamed.ShareTemplateHelper;

public class TestReportRequest {
    public int sport_type = ShareTemplateHelper.getTemplateType();
    public Long max_client_created;
    public Long min_client_created;
    public int test_count;
    public String featured_metric;

    public TestReportRequest(long least_finished_test_time, Long min_client_created, String featured_metric) {
        max_client_created = least_finished_test_time;
        this.min_client_created = min_client_created;
        // No parameter sets this count, so every instance asks for 30.
        test_count = 30;
        this.featured_metric = featured_metric;
    }


}
