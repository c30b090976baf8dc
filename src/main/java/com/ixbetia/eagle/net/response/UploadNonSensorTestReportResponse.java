/*
 * Holds the stored non-sensor report in a public field.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.NonSensorTestReport;

public class UploadNonSensorTestReportResponse extends BaseResponse {
    public NonSensorTestReport test_report;
}
