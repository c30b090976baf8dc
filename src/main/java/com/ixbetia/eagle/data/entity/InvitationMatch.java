/*
 * Carries one invited game's id, creator, start time, position, relationship, scores and players,
 * each with a getter and setter and no logic. Most fields are boxed so that absent values stay
 * null.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.net.request.Player;

import java.util.ArrayList;
import java.util.List;

/** A game the user is invited to, as the round screens list it (sent to them as JSON). */
public class InvitationMatch {
    private Long id;
    /**
     * user_id alone is a primitive long, unlike id and creator_id, so it reads 0 rather than null
     * when absent.
     */
    private long user_id;
    private Long creator_id;
    private Long started_at;
    /**
     * latitude and longitude are boxed Doubles, so a game without a position holds null. Unboxing
     * such a null into a double throws a NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String relationship;
    /**
     * score is declared as an ArrayList, not a List, so callers of setScore must pass an
     * ArrayList. The setter stores the caller's list itself.
     */
    private ArrayList<Integer> score;
    /**
     * players holds the Player request objects by reference, so later changes to the caller's list
     * show up here.
     */
    private List<Player> players;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public Long getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(Long creator_id) {
        this.creator_id = creator_id;
    }

    public Long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(Long started_at) {
        this.started_at = started_at;
    }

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

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public ArrayList<Integer> getScore() {
        return score;
    }

    public void setScore(ArrayList<Integer> score) {
        this.score = score;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }
}
