/*
 * Holds one row of sharing data in plain fields, with a getter and setter for each one. Every
 * field is a wrapper type (Long, Integer, Boolean or String), so any value can be null. It
 * implements java.io.Serializable, so an instance can be written with Java serialization as a
 * whole.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of SHARING; field order matches the column ordinals in
 * SharingDao.
 */
public class Sharing implements java.io.Serializable {

    /**
     * _id is a Long and id is an Integer. They are separate fields with separate accessors, so
     * setting one never changes the other.
     */
    private Long _id;
    private Integer id;
    private String content;
    private Integer sns;
    private Boolean is_public;
    private String image_url;
    private Integer s_user_id;
    private String full_name;
    private String avatar_url;
    private Integer likes_count;
    private Boolean liked_by_me;
    private Long client_created;
    private Long created_at;

    /**
     * Leaves every field null. Callers then fill it through the setters.
     */
    public Sharing() {
    }

    /**
     * Sets only _id and leaves the other twelve fields null.
     */
    public Sharing(Long _id) {
        this._id = _id;
    }

    /**
     * The parameters follow field order. Several neighbours share a type, such as content and
     * image_url (both String) or client_created and created_at (both Long), so swapping two
     * arguments still compiles and stores values in the wrong fields.
     */
    public Sharing(Long _id, Integer id, String content, Integer sns, Boolean is_public, String image_url, Integer s_user_id, String full_name, String avatar_url, Integer likes_count, Boolean liked_by_me, Long client_created, Long created_at) {
        this._id = _id;
        this.id = id;
        this.content = content;
        this.sns = sns;
        this.is_public = is_public;
        this.image_url = image_url;
        this.s_user_id = s_user_id;
        this.full_name = full_name;
        this.avatar_url = avatar_url;
        this.likes_count = likes_count;
        this.liked_by_me = liked_by_me;
        this.client_created = client_created;
        this.created_at = created_at;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSns() {
        return sns;
    }

    public void setSns(Integer sns) {
        this.sns = sns;
    }

    /**
     * Returns a Boolean that may be null. Using it directly in an if or a negation unboxes it and
     * throws NullPointerException when it was never set.
     */
    public Boolean getIs_public() {
        return is_public;
    }

    public void setIs_public(Boolean is_public) {
        this.is_public = is_public;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Integer getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(Integer s_user_id) {
        this.s_user_id = s_user_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Returns an Integer that may be null. Doing arithmetic on it, such as likes_count + 1, throws
     * NullPointerException when it was never set.
     */
    public Integer getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(Integer likes_count) {
        this.likes_count = likes_count;
    }

    public Boolean getLiked_by_me() {
        return liked_by_me;
    }

    public void setLiked_by_me(Boolean liked_by_me) {
        this.liked_by_me = liked_by_me;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

}
