/*
 * Adds a list of test summaries, null when absent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.TestSummaries;
import java.util.List;

public class TestSummariesResponse extends BaseResponse {
    public List<TestSummaries> test_summaries;
}
