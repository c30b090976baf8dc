/*
 * Adds the parsed list of non-sensor test reports, null when absent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.NonSensorTestReport;
import java.util.List;

public class NonSensorTestReportsResponse extends BaseResponse {
    public List<NonSensorTestReport> test_reports;
}
