package com.ixbetia.eagle.net.request;

/**
 * Body linking a game to a venue; both ids default to 0 if unset.
 */
public class UpdateVenueRequest  {

    private long game_id;//	long	是	The game identifier（golf game id）
    private int venue_id; //	int	是	The venue identifier


    public void setGame_id(long game_id) {
        this.game_id = game_id;
    }

    public void setVenue_id(int venue_id) {
        this.venue_id = venue_id;
    }


}
