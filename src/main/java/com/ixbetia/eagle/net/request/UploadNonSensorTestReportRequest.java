/*
 * The counts and ids are boxed and may be null; only primary_sport is always sent.
 */
package com.ixbetia.eagle.net.request;

public class UploadNonSensorTestReportRequest {
    public Integer featured_ball_count;
    public Integer total_ball_count;
    public Long training_test_id;
    public Long test_at;
    public int primary_sport;
}
