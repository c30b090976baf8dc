/*
 * One row of ACTION_FEEDS. Every field is a boxed type, so each column can be null.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of ACTION_FEEDS; field order matches the column ordinals in
 * ActionFeedsDao.
 */
public class ActionFeeds {

    /**
     * A null id is a key that has not been set.
     */
    private Long id;
    private Long user_id;
    /**
     * A boxed Integer, so a missing object type reads as null rather than 0.
     */
    private Integer feed_object_type;
    private Long feed_object_id;
    /**
     * Boxed, so a row without a creation time keeps null rather than 0.
     */
    private Long create_time;

    /**
     * Used when the entity is built empty and then filled through the setters.
     */
    public ActionFeeds() {
    }

    /**
     * Builds an entity carrying only its key, with every other field null.
     */
    public ActionFeeds(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the column ordinals: id, user_id, feed_object_type, feed_object_id,
     * create_time.
     */
    public ActionFeeds(Long id, Long user_id, Integer feed_object_type, Long feed_object_id, Long create_time) {
        this.id = id;
        this.user_id = user_id;
        this.feed_object_type = feed_object_type;
        this.feed_object_id = feed_object_id;
        this.create_time = create_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Integer getFeed_object_type() {
        return feed_object_type;
    }

    public void setFeed_object_type(Integer feed_object_type) {
        this.feed_object_type = feed_object_type;
    }

    public Long getFeed_object_id() {
        return feed_object_id;
    }

    public void setFeed_object_id(Long feed_object_id) {
        this.feed_object_id = feed_object_id;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

}
