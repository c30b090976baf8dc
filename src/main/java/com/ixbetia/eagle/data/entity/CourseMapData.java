/*
 * Carries one course's id, name, position, cover image and time between screens. Being
 * Serializable lets it travel as a whole object, and none of its fields is checked.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;

/** The course (venue) a round is played on, as the course map and round screens pass it on. */
public class CourseMapData implements Serializable {
    /**
     * venueId is boxed and can be null.
     */
    private Integer venueId;
    private String venueName;
    /**
     * latitude and lonitude are primitive doubles that read 0.0 when never set, so an unset
     * position can't be told from a real one at 0.0.
     */
    private double latitude;
    private double lonitude;
    private String coverImage;
    /**
     * time is a plain String, kept in whatever form the setter is given.
     */
    private String time;

    public Integer getVenueId() {
        return venueId;
    }

    public void setVenueId(Integer venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLonitude() {
        return lonitude;
    }

    public void setLonitude(double lonitude) {
        this.lonitude = lonitude;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
