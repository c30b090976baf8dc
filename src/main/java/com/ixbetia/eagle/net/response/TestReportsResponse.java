/*
 * Adds the list of test reports, null when absent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.TestReport;
import java.util.List;

public class TestReportsResponse extends BaseResponse {
    public List<TestReport> test_reports;
}
