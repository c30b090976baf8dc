/*
 * A metric entry for the test history list.
 */
package com.ixbetia.eagle.coach.data;

/**
 * A metric of the test history list: its key, its shown name, its icon and how many tests
 * feature it.
 */
public class MetricSummaries {
    public String key;
    public String name;
    public int drawableId;
    /**
     * Starts at 0; the constructor does not set it, so the caller counts it up.
     */
    public int count;

    public MetricSummaries(String key, String name, int drawableId) {
        this.key = key;
        this.name = name;
        this.drawableId = drawableId;
    }
}
