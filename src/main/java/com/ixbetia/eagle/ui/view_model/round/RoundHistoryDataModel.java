/*
 * Serializable bundle of history data: MetaInfo videos, round and driving Game records, and a
 * dataType number. The lists start empty. Their setters keep the caller's list object rather than
 * a copy, so later changes to that list show here.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoundHistoryDataModel implements Serializable {

    /**
     * Private behind a getter and setter, while the two Game lists are also public fields; changes
     * made through either route reach the same list.
     */
    private List<MetaInfo> allVideos = new ArrayList<>();
    public List<Game> roundGames = new ArrayList<>();
    public List<Game> drivingGames = new ArrayList<>();
    /**
     * Defaults to 4 and is only a public field, with no getter or setter like the lists.
     */
    public int dataType = 4 ;


    public List<MetaInfo> getAllVideos() {
        return allVideos;
    }

    public void setAllVideos(List<MetaInfo> allVideos) {
        this.allVideos = allVideos;
    }

    public List<Game> getRoundGames() {
        return roundGames;
    }

    public void setRoundGames(List<Game> roundGames) {
        this.roundGames = roundGames;
    }

    public List<Game> getDrivingGames() {
        return drivingGames;
    }

    public void setDrivingGames(List<Game> drivingGames) {
        this.drivingGames = drivingGames;
    }
}
