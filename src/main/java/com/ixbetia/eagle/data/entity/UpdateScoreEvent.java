/*
 * Event carrying the id of a swing and a media type, both public and mutable.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;

public class UpdateScoreEvent implements Serializable {

    public long swingid;
    public int mediaType;

    /**
     * The swingLid argument is stored in swingid.
     */
    public UpdateScoreEvent(long swingLid, int mediaType){
        this.swingid = swingLid;
        this.mediaType = mediaType;
    }

    /**
     * Leaves swingid and mediaType at 0.
     */
    public UpdateScoreEvent(){}
}
