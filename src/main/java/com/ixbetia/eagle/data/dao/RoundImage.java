/*
 * Holds one row of the round_image table as plain fields with getters and setters, which
 * RoundImageDao binds and reads. Every field is a boxed type, so each can be null and then maps to
 * SQL NULL.
 */
package com.ixbetia.eagle.data.dao;

public class RoundImage {

    /**
     * Stays null until RoundImageDao.updateKeyAfterInsert stores the row id assigned on insert.
     */
    private Long _id;
    private String round_id;
    private String image_path;
    private Integer is_location_image;
    private Long client_created;
    private String image_local_path;
    private Integer upload_status;

    /**
     * Leaves every field null.
     */
    public RoundImage() {
    }

    /**
     * Sets only the key; the other fields stay null.
     */
    public RoundImage(Long _id) {
        this._id = _id;
    }

    /**
     * The parameter order follows the ordinals in RoundImageDao.Properties, and readEntity relies
     * on it when it passes cursor values by position.
     */
    public RoundImage(Long _id, String round_id, String image_path, Integer is_location_image, Long client_created, String image_local_path, Integer upload_status) {
        this._id = _id;
        this.round_id = round_id;
        this.image_path = image_path;
        this.is_location_image = is_location_image;
        this.client_created = client_created;
        this.image_local_path = image_local_path;
        this.upload_status = upload_status;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getRound_id() {
        return round_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public Integer getIs_location_image() {
        return is_location_image;
    }

    public void setIs_location_image(Integer is_location_image) {
        this.is_location_image = is_location_image;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public String getImage_local_path() {
        return image_local_path;
    }

    public void setImage_local_path(String image_local_path) {
        this.image_local_path = image_local_path;
    }

    public Integer getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(Integer upload_status) {
        this.upload_status = upload_status;
    }

}
