/*
 * Holds one gps_location row: a key, a lat and lon pair and a client_create value, each boxed so
 * it may be null; GPSLocationDao reads and writes it through these accessors.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of gps_location; field order matches the column ordinals in GPSLocationDao.
 */
public class GPSLocation {

    private Long _id;
    private Double lat;
    private Double lon;
    private Long client_create;

    public GPSLocation() {
    }

    /**
     * Arguments follow column ordinals 0 to 3, the order in which GPSLocationDao.readEntity passes
     * cursor values.
     */
    public GPSLocation(Long _id, Double lat, Double lon, Long client_create) {
        this._id = _id;
        this.lat = lat;
        this.lon = lon;
        this.client_create = client_create;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Long getClient_create() {
        return client_create;
    }

    public void setClient_create(Long client_create) {
        this.client_create = client_create;
    }

}
