/*
 * Carries a scorecard submission: a game id, an optional venue id and coordinates, a list of
 * players, and one Scores entry per user. Each Scores entry holds holes, par, total and per-hole
 * Score details. Callers fill it only through setters, because the class has no getters.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.ui.view_model.round.Score;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every Score and Player object it reaches is
 * also serializable.
 */
public class ScoreCardRequest implements Serializable{

    private Long game_id; //	Long	是	The game identifier（golf game id）
    private Integer venue_id;
    private Double[] coordinates;
    /**
     * Starts as an empty list, so a request whose scores are never set holds an empty list rather
     * than null. setScores replaces the list and will also accept null.
     */
    private List<Scores> scores = new ArrayList<>();
    private List<Player> players;



    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public void setScores(List<Scores> scores) {
        this.scores = scores;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setVenue_id(Integer venue_id) {
        this.venue_id = venue_id;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }


    static public class Scores implements Serializable{
        private Long user_id;//	Long	是	The user identifier.
        private Integer holes;//	Integer	是	洞数
        private Integer par;//	Integer	是	球洞杆数
        private Integer total;//	Integer	是	总杆数
        /**
         * Follows the same default as the outer scores list: it stays empty until setDetail
         * replaces it.
         */
        private List<Score> detail = new ArrayList<>();
        private String scorecard_key;//	String	否	Scorecard key.

        public void setUser_id(Long user_id) {
            this.user_id = user_id;
        }

        public void setHoles(Integer holes) {
            this.holes = holes;
        }

        public void setPar(Integer par) {
            this.par = par;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setDetail(List<Score> detail) {
            this.detail = detail;
        }

        public void setScorecard_key(String scorecard_key) {
            this.scorecard_key = scorecard_key;
        }
    }
}
