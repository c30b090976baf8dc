/*
 * Takes a snapshot of one Season's batting totals and the current template type. The values are
 * fixed at construction and read back through getters, except primary_sport, which has no getter.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.dao.Season;

import unnamed.ShareTemplateHelper;

public class SeasonUpdateRequest {
    private int season; //	int	是	赛季
    private int home_runs;// 		是	全垒打数
    private int runs_batted_in;//		是	打点数
    private int hits;//		是	安打数
    private int at_bats;//	int	是	打数

    private int primary_sport;
    /**
     * Needs a non-null Season. Each count is copied into an int once, so later changes to that
     * Season do not reach this request.
     */
    public SeasonUpdateRequest (Season season) {
        this.season = season.getSeason();
        at_bats =  season.getAt_bats();
        hits = season.getHits();
        runs_batted_in = season.getRuns_batted_in();
        home_runs = season.getHome_runs();
        primary_sport = ShareTemplateHelper.getTemplateType();
    }


    public int getSeason() {
        return season;
    }

    public int getAt_bats() {
        return at_bats;
    }

    public int getHits() {
        return hits;
    }

    public int getRuns_batted_in() {
        return runs_batted_in;
    }

    public int getHome_runs() {
        return home_runs;
    }
}
