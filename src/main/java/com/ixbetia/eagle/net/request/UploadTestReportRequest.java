/*
 * A test report with its sport type and an optional boxed _id.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.TestReportBean;

public class UploadTestReportRequest {
    public Long _id;
    public int sport_type;
    public TestReportBean test_report;
}
