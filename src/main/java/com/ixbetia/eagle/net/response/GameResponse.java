/*
 * A round parsed from the server, holding nested course, player, score and report data. Some
 * fields have setters so callers can fill them in or change them after parsing, and the rest keep
 * their parsed values. Getters return stored objects and lists directly, without copying.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.net.request.Player;
import java.util.List;

/**
 * A round (game) as the server sends it: its course, players, scores and reports.
 */
public class GameResponse {
    /**
     * Every scalar is boxed, so a missing key stays null. For example, int h = getHoles() throws
     * NullPointerException when holes was absent.
     */
    private Long id;
    private Long creator_id;
    private Integer game_type;
    private Long started_at;
    private Long ended_at;
    private String cover_image;
    private Integer holes;
    private Integer par;
    private Integer total_score;
    private Integer swings;
    private Double latitude;
    private Double longitude;
    private Location location;
    /**
     * Stored and returned as the same list object, so a caller's changes to it show here too.
     */
    private List<Player> players;
    private List<ScoresResponse> scores;
    private List<GameReportResponse> reports;

    public Long getId() {
        return id;
    }

    public Long getCreator_id() {
        return creator_id;
    }

    /**
     * In this class only the creator, game type, start time, coordinates, location and players
     * have setters.
     */
    public void setCreator_id(Long creator_id) {
        this.creator_id = creator_id;
    }

    public Integer getGame_type() {
        return game_type;
    }

    public void setGame_type(Integer game_type) {
        this.game_type = game_type;
    }

    public Long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(Long started_at) {
        this.started_at = started_at;
    }

    /**
     * No setter, so the end time keeps the value it was parsed with.
     */
    public Long getEnded_at() {
        return ended_at;
    }

    public String getCover_image() {
        return cover_image;
    }

    public Integer getHoles() {
        return holes;
    }

    public Integer getPar() {
        return par;
    }

    public Integer getTotal_score() {
        return total_score;
    }

    public Integer getSwings() {
        return swings;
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

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public List<ScoresResponse> getScores() {
        return scores;
    }

    public List<GameReportResponse> getReports() {
        return reports;
    }
}
