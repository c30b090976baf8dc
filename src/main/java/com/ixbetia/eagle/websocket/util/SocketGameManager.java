/*
 * Finds the local game by its server id, updates its stored players through GameUserDataUtil or
 * its scores through DBManager, and only then posts a PlayerChangeEvent or ScoreChangeEvent that
 * carries the local id. A single shared instance is created on first use, inside a synchronized
 * method.
 */
package com.ixbetia.eagle.websocket.util;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.ui.view_model.util.GameUserDataUtil;
import com.ixbetia.eagle.websocket.event.PlayerChangeEvent;
import com.ixbetia.eagle.websocket.event.ScoreChangeEvent;

import java.util.List;

import unnamed.EventBus;
import unnamed.JsonUtils;

/**
 * Applies the game messages of the web socket to the games stored on this device: the players
 * (and their reports and scores) of a changed game, or only its scores, then tells the open round
 * screens through the event bus. Games not stored here are left alone.
 */
public class SocketGameManager {
    private static SocketGameManager instance;

    public static synchronized SocketGameManager getInstance() {
        if (instance == null) {
            instance = new SocketGameManager();
        }
        return instance;
    }

    /**
     * Returns without posting an event when the game is null, has no id, or is not stored on this
     * device.
     */
    public void updatePlayers(GameResponse game) {
        if (game == null || game.getId() == null) {
            return;
        }
        Game localGame = DBManager.getInstance().findGameBySid(game.getId());
        if (localGame == null) {
            return;
        }
        GameUserDataUtil.getInstance().insertOrUpdateGameUsers(null, null, localGame.get_id(), game, false);
        // The event carries the local row id (get_id), not the server id, so subscribers compare
        // it with their local game.
        EventBus.getDefault().post(new PlayerChangeEvent(localGame.get_id()));
    }

    public void updateScores(Long gameSid, List<ScoresResponse> scores) {
        Game localGame = gameSid == null ? null : DBManager.getInstance().findGameBySid(gameSid);
        if (localGame == null || scores == null) {
            return;
        }
        for (ScoresResponse score : scores) {
            // Scores without a user id are skipped. Scores for users who have no row in this game
            // are dropped without notice.
            if (score.getUser_id() == null) {
                continue;
            }
            GameUser gameUser = DBManager.getInstance().findGameUserByGameAndUserSid(localGame.get_id(), score.getUser_id());
            if (gameUser != null) {
                // Stores the score details as JSON on the matching player, and saves each row on
                // its own.
                gameUser.setScorejson(JsonUtils.toJsonIdentity(score.getDetails()));
                DBManager.getInstance().saveGameUser(gameUser);
            }
        }
        // Posted once after the loop, even when no player row changed or the list was empty.
        EventBus.getDefault().post(new ScoreChangeEvent(localGame.get_id()));
    }
}
