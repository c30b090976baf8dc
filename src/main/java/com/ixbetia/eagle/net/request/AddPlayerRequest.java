/*
 * Builds a request that adds a player to the current round, using parameters passed over the React
 * Native bridge.
 */
package com.ixbetia.eagle.net.request;

import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.eagle.data.DBManager;

import unnamed.LogTags;
import unnamed.NoopLogger;
import unnamed.ReadableMapUtils;
import unnamed.RoundDataUtil;

public class AddPlayerRequest {
    private Long game_id;
    private Long user_id;

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the player id from the map's id key and maps the local current round id to the stored
     * game's server id. Returns null when that user is already a player in the game, and this
     * otherwise.
     */
    public AddPlayerRequest parseRequestParams(ReadableMap params) {
        int pro_id = ReadableMapUtils.getInt(params, "id");
        user_id = Long.valueOf(pro_id);
        Long gameId = RoundDataUtil.getCurrentRoundId();
        game_id = DBManager.getInstance().findGameById(gameId).getS_id();
        NoopLogger.log(LogTags.impactTag, "add player info gameId " + game_id + " userId " + pro_id);
        if (DBManager.getInstance().findGameUserByGameAndSId(gameId, user_id) != null) {
            return null;
        }
        return this;
    }
}
