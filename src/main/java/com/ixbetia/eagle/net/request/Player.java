/*
 * Player data inside a round: the id, name and avatar have setters, while the join and end times
 * and the relationship are read-only.
 */
package com.ixbetia.eagle.net.request;

/**
 * A player of a round.
 */
public class Player {
    /**
     * Boxed like the two times, so a missing key leaves null, while relationship falls back to 0.
     */
    private Long user_id;
    private String name;
    private String avatar_url;
    /**
     * This field and the two below have no setter here, so they get their values when the object
     * is deserialized.
     */
    private Long joined_at;
    private Long ended_at;
    private int relationship;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public Long getJoined_at() {
        return joined_at;
    }

    public Long getEnded_at() {
        return ended_at;
    }

    public int getRelationship() {
        return relationship;
    }
}
