/*
 * Request body selecting an album section by date, venue and user; all three fields are boxed, so
 * any that are not set remain null.
 */
package com.ixbetia.eagle.net.request;

public class AlbumSectionRequest {

    private Integer date;
    private Long venue_id;
    private Long user_id;

    public void setDate(Integer date)
    {
        this.date = date;
    }

    public void setVenue_id(Long venue_id)
    {
        this.venue_id = venue_id;
    }

    public void setUser_id(Long user_id)
    {
        this.user_id = user_id;
    }

}
