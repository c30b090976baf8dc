/*
 * Mixes parsed course fields with values held for display. The distance, the check-in text, the
 * distance text and the selected flag all have setters, so the list screen can fill or change them
 * after parsing.
 */
package com.ixbetia.eagle.net.response;

/**
 * A golf course as the server lists it, with the distance and check-in texts the course list shows.
 */
public class Location {
    private Long id;
    private String name;
    private String address;
    /**
     * Stored and returned without copying.
     */
    private double[] coordinates;
    private String map_image;
    private String cover_image;
    /**
     * Has only a getter, so the count keeps its parsed value, while its text form below can be set
     * separately.
     */
    private int checkins;
    private String checkinsStr;
    /**
     * A float that stays 0 until it is parsed or set.
     */
    private float distance;
    private String distanceStr;
    /**
     * False until it is parsed or setSelected is called.
     */
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public String getMap_image() {
        return map_image;
    }

    public void setMap_image(String map_image) {
        this.map_image = map_image;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getCheckins() {
        return checkins;
    }

    public String getCheckinsStr() {
        return checkinsStr;
    }

    public void setCheckinsStr(String checkinsStr) {
        this.checkinsStr = checkinsStr;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
