/*
 * Plain holder for one media record, with snake_case field names and getters and setters that only
 * read and write the fields. Boxed fields (Long, Integer, Double) can be null to mark an absent
 * value. media_type, sport_type and the two flags are primitives that default to 0 or false.
 */
package com.ixbetia.eagle.data.entity;

public class Media {

    private String file_key;
    private Long game_id;
    private Long venue_id;
    private boolean is_collection;
    private boolean is_edited;
    private int media_type;
    private Integer context;
    private Integer duration;//(视频时长)
    private Integer height;
    private Integer width;
    private Long shot_at;
    private int sport_type;
    // GPS信息
    private Double latitude;
    private Double longitude;
    private Long id;
    private Tags tags;
    /**
     * video, thumbnail, creator_id and photo have getters but no setters in this class, so they
     * stay null on an instance filled only through the setters.
     */
    private String video;
    private String thumbnail;
    private Long creator_id;
    private String photo;

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public void setVenue_id(Long venue_id) {
        this.venue_id = venue_id;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_edited(boolean is_edited) {
        this.is_edited = is_edited;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setContext(Integer context) {
        this.context = context;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setShot_at(Long shot_at) {
        this.shot_at = shot_at;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getFile_key() {
        return file_key;
    }

    public Long getGame_id() {
        return game_id;
    }

    public Long getVenue_id() {
        return venue_id;
    }

    /**
     * The two flag getters are named after their fields rather than with a get or is prefix.
     */
    public boolean is_collection() {
        return is_collection;
    }

    public boolean is_edited() {
        return is_edited;
    }

    public int getMedia_type() {
        return media_type;
    }

    public Integer getContext() {
        return context;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getShot_at() {
        return shot_at;
    }

    public int getSport_type() {
        return sport_type;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Latitude and longitude are boxed, so a record without a location returns null here rather
     * than 0.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getVideo() {
        return video;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPhoto() {
        return photo;
    }

    public Long getCreator_id() {
        return creator_id;
    }
}
