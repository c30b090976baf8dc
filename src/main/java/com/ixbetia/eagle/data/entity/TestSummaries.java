/*
 * The fields have getters but no constructor or setter fills them, so a plain new instance reads
 * null and 0.
 */
package com.ixbetia.eagle.data.entity;

/**
 * How many test reports the server holds for one featured metric.
 */
public class TestSummaries {
    private String featured_metric;
    private int count;

    public String getFeatured_metric() {
        return featured_metric;
    }

    public int getCount() {
        return count;
    }
}
