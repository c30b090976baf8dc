/*
 * Bounding box of a course given as minimum and maximum latitude and longitude.
 */
package com.ixbetia.eagle.data.entity;

public class CourseData {
    public double maxLat;
    public double minLat;
    public double maxLng;
    public double minLng;
}
