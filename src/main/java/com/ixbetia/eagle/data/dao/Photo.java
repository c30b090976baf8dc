/*
 * Holds one photo row as nullable boxed fields that PhotoDao copies into statements and rebuilds
 * from cursors. The six-argument constructor takes values in column order 0 to 5, which
 * PhotoDao.readEntity passes by position, so reordering its parameters would silently swap
 * columns.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of photo; field order matches the column ordinals in PhotoDao.
 */
public class Photo {

    /**
     * Stays null until an insert, when PhotoDao.updateKeyAfterInsert writes the assigned row id
     * here; while it is null, PhotoDao.hasKey reports the entity as unsaved.
     */
    private Long _id;
    private Integer type;
    private String urlStr;
    private String thumbnail;
    private String local_image_path;
    /**
     * A boxed Long, so a missing value is kept as SQL NULL rather than turned into 0.
     */
    private Long create_time;

    public Photo() {
    }

    public Photo(Long _id, Integer type, String urlStr, String thumbnail, String local_image_path, Long create_time) {
        this._id = _id;
        this.type = type;
        this.urlStr = urlStr;
        this.thumbnail = thumbnail;
        this.local_image_path = local_image_path;
        this.create_time = create_time;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocal_image_path() {
        return local_image_path;
    }

    public void setLocal_image_path(String local_image_path) {
        this.local_image_path = local_image_path;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

}
