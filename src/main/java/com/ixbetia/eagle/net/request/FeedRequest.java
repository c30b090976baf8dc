/*
 * Request body for posting a feed item, with sport type, caption, venue, media id, video and image
 * keys and a golf game id. The boxed Integer fields stay null until they are set, while sport_type
 * is a primitive that defaults to 0.
 */
package com.ixbetia.eagle.net.request;

public class FeedRequest {

    private int sport_type;

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
    
    private String caption;

    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    private Integer venue_id;

    public void setVenue_id(Integer venue_id) {
        this.venue_id = venue_id;
    }
    
    private Integer media_id;

    public void setMedia_id(Integer media_id) {
        this.media_id = media_id;
    }
    
    private String video_key;

    public void setVideo_key(String video_key) {
        this.video_key = video_key;
    }
    
    private String image_key;

    public void setImage_key(String image_key) {
        this.image_key = image_key;
    }
    
    private Integer golf_game_id;

    public void setGolf_game_id(Integer golf_game_id) {
        this.golf_game_id = golf_game_id;
    }
    
}
