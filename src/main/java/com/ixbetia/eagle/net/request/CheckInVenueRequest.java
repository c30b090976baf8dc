/*
 * A request body with setters only. Any field that is not set stays null, so the caller chooses
 * how the course is identified by which setters it calls.
 */
package com.ixbetia.eagle.net.request;

/**
 * Checks in at a course, by id when known, else by name, address and coordinates.
 */
public class CheckInVenueRequest {
    private Long venue_id;
    private String venue_name;
    private String venue_address;
    /**
     * The setter stores the caller's array itself, so later edits to that array change this
     * request. The order of its entries is not fixed here.
     */
    private double[] coordinates;

    public void setVenue_id(Long venue_id) {
        this.venue_id = venue_id;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
