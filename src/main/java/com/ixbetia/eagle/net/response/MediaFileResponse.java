/*
 * Read-only holder for one media item from the server: ids, media type, capture time, size and
 * duration, video, thumbnail, photo and screenshot URLs, two flags, tags and location.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.Tags;

import java.io.Serializable;

public class MediaFileResponse implements Serializable {

    /**
     * The boxed Long and Double fields are null when unset, while the int fields read 0. Callers
     * must null-check before unboxing id, creator_id, shot_at, latitude or longitude.
     */
    private Long id;
    private int media_type;
    private Long creator_id;
    private Long shot_at;
    private int duration;
    private int width;
    private int height;
    private String video;
    private String thumbnail;
    private String photo;
    /**
     * These flags are ints, not booleans, so callers compare them against numbers.
     */
    private int is_collection;
    private int is_edited;
    private Tags tags;
    private Double latitude;
    private Double longitude;
    private String screenshot;

    public Long getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public Long getCreator_id() {
        return creator_id;
    }

    public Long getShot_at() {
        return shot_at;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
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

    public int getIs_collection() {
        return is_collection;
    }

    public int getIs_edited() {
        return is_edited;
    }

    public Tags getTags() {
        return tags;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getScreenshot() {
        return screenshot;
    }

}
