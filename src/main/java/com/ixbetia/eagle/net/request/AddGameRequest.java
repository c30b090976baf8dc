/*
 * Builds an add-game request from a Season record. It copies the season number, takes
 * primary_sport from the current share template type, and copies the at-bats, hits, runs batted
 * in, home runs and last and next game dates into a nested GameSeason.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.coach.data.GameSeason;
import com.ixbetia.eagle.data.dao.Season;

import unnamed.ShareTemplateHelper;

public class AddGameRequest {

    private int season;
    private GameSeason game;
    private int primary_sport;

    /**
     * Creates the nested GameSeason on first call, so the constructor always fills a non-null
     * object.
     */
    private GameSeason getGameSeason() {
        if (game == null)
            game = new GameSeason();
        return game;
    }

    public AddGameRequest(Season info) {
        this.season = info.getSeason();
        this.primary_sport = ShareTemplateHelper.getTemplateType();

        GameSeason gameSeason = getGameSeason();
        gameSeason.setAt_bats(info.getAt_bats());
        gameSeason.setHits(info.getHits());
        gameSeason.setRuns_batted_in(info.getRuns_batted_in());
        gameSeason.setHome_runs(info.getHome_runs());
        gameSeason.setGame_date(info.getLast_game_date());
        gameSeason.setNext_game_date(info.getNext_game_date());
    }

    public int getSeason() {
        return season;
    }

    public GameSeason getGame() {
        return game;
    }
}
