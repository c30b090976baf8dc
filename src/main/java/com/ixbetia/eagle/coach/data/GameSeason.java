/*
 * A game's batting figures and dates, filled only through setters. Nothing here reads them back,
 * so the values leave only when the fields are serialized.
 */
package com.ixbetia.eagle.coach.data;

/**
 * One game of a season as sent to the server.
 */
public class GameSeason {
    private int at_bats;
    private int hits;
    private int runs_batted_in;
    private int home_runs;
    /**
     * Both dates are kept as plain strings, and their format is not checked here.
     */
    private String game_date;
    private String next_game_date;

    public void setAt_bats(int at_bats) {
        this.at_bats = at_bats;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setRuns_batted_in(int runs_batted_in) {
        this.runs_batted_in = runs_batted_in;
    }

    public void setHome_runs(int home_runs) {
        this.home_runs = home_runs;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }

    public void setNext_game_date(String next_game_date) {
        this.next_game_date = next_game_date;
    }
}
