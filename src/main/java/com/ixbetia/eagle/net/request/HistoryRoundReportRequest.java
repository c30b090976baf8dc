/*
 * Paged request for round reports; create sets page and count in one step and does not validate
 * either value.
 */
package com.ixbetia.eagle.net.request;

public class HistoryRoundReportRequest {
    public int page;
    public int count;

    public static HistoryRoundReportRequest create(int page, int count) {
        HistoryRoundReportRequest request = new HistoryRoundReportRequest();
        request.page = page;
        request.count = count;
        return request;
    }
}
