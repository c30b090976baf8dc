/*
 * Describes a venue with id, name, map and cover images, coordinates and check-in counts.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;

public class Venue implements Serializable {

    private Long id;
    private String name;
    private String map_image;
    /**
     * checkins, cover_image and my_checkins have getters but no setters in this class, so they
     * stay 0 or null unless set some other way.
     */
    private int checkins;
    private String cover_image;
    private int my_checkins;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMap_image() {
        return map_image;
    }

    /**
     * Returns the stored array itself, so changes to its elements are seen through this Venue.
     */
    public Double[] getCoordinates() {
        return coordinates;
    }

    /**
     * Boxed Double elements, so individual entries may be null.
     */
    private Double[] coordinates;


    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMap_image(String map_image) {
        this.map_image = map_image;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    public int getCheckins() {
        return checkins;
    }

    public int getMy_checkins() {
        return my_checkins;
    }

    public String getCover_image() {
        return cover_image;
    }
}
