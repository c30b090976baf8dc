/*
 * Holds one recorded video's values as nullable boxed fields, each with a getter and setter, and
 * does no checking or conversion of its own. A caller builds it empty and fills it with setters,
 * builds it with only the id, or passes every field at once. Any field that is not set stays null.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of VIDEO_COLLECTION; field order matches the column ordinals in
 * VideoCollectionDao.
 */
public class VideoCollection {

    /**
     * _id is a Long rather than a long, so it can be null, and the no-argument constructor leaves
     * it that way.
     */
    private Long _id;
    private String s_id;
    private Integer type;
    private Integer width;
    private Integer height;
    private Integer length;
    private String video_url;
    private String thumbnail;
    private Long create_time;
    private Long game_id;
    private Long game_user_id;

    public VideoCollection() {
    }

    /**
     * Sets only _id, so every other field stays null until its setter is called.
     */
    public VideoCollection(Long _id) {
        this._id = _id;
    }

    /**
     * The arguments follow the field order. Several neighbours share a type (Integer type, width,
     * height, length, and Long create_time, game_id, game_user_id), so a swapped pair still
     * compiles and silently stores each value in the wrong field.
     */
    public VideoCollection(Long _id, String s_id, Integer type, Integer width, Integer height, Integer length, String video_url, String thumbnail, Long create_time, Long game_id, Long game_user_id) {
        this._id = _id;
        this.s_id = s_id;
        this.type = type;
        this.width = width;
        this.height = height;
        this.length = length;
        this.video_url = video_url;
        this.thumbnail = thumbnail;
        this.create_time = create_time;
        this.game_id = game_id;
        this.game_user_id = game_user_id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public Long getGame_user_id() {
        return game_user_id;
    }

    public void setGame_user_id(Long game_user_id) {
        this.game_user_id = game_user_id;
    }

}
