/*
 * Serializable record of course details: name, address, notes, par, score, identifiers, hole
 * count, a centre latitude and longitude with span deltas, and a nested list of coordinates.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;
import java.util.List;

public class CourseInfoData  implements Serializable{

    public String court;
    public String address;
    public int includes_note;
    public String play_note;
    public int number_photos;
    public int par;
    public int final_score;
    public int gc_id;
    public int course_includes_location;
    public int course_uniqueid;
    public int holes;
    public double lat;
    public double lng;
    public double latitudeDelta;
    public double longitudeDelta;
    /**
     * Each inner list holds Double values; the outer list can be null until it is assigned.
     */
    public List<List<Double>> locationCoordinate;
}
