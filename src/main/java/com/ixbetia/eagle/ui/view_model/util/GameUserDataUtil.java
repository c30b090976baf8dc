/*
 * Maps remote or bridge player data into local GameUser rows that belong to one local game. There
 * are three entry points. A bridge-map insert returns an existing row's id without changing that
 * row. A single-player upsert rewrites all of a user's fields. A bulk sync upserts every remote
 * player, attaches report or score JSON, may copy the main user's start and end times onto the
 * local game, and then deletes local users that are missing from the remote list. Every lookup
 * goes through findGameUserByGameAndUserSid, keyed by local game id and user sid, and each path
 * stores the opposite hand of the given relationship as the join state.
 */
package com.ixbetia.eagle.ui.view_model.util;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.net.request.Player;
import com.ixbetia.eagle.net.response.GameReportResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HandUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ReadableMapUtils;
import unnamed.RoundDataUtil;

/**
 * Game user data operation util.
 */

public class GameUserDataUtil {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static GameUserDataUtil sInstance;

    public static GameUserDataUtil getInstance() {
        if (null == sInstance) {
            sInstance = new GameUserDataUtil();
        }
        return sInstance;
    }

    /**
     * Targets the game that RoundDataUtil reports as current. If a row already exists for that
     * game and the map's "id", its local id is returned and its name, avatar and join state are
     * left as they were.
     */
    public long insertGameUserByReadableMap(ReadableMap map) {
        Long gameId = RoundDataUtil.getCurrentGameId();
        int relationShip = ReadableMapUtils.getInt(map, "relationship");
        String gameAvatar = ReadableMapUtils.getString(map, "avatarUrl");
        String name = ReadableMapUtils.getString(map, "name");
        String userName = ReadableMapUtils.getString(map, "userName");
        int subUserSid = ReadableMapUtils.getInt(map, "id");

        DBManager dbManager = DBManager.getInstance();
        // The int id from the map is widened to long so it can be compared with the stored user
        // sid.
        long sub_id = subUserSid;
        GameUser gameUser = dbManager.findGameUserByGameAndUserSid(gameId, sub_id);
        if (null != gameUser) {
            return gameUser.get_id();
        } else {
            gameUser = new GameUser();
            gameUser.setUsername(name);
            gameUser.setUser_sid(sub_id);
            gameUser.setAvatar(gameAvatar);

            // The stored join state is the opposite hand of the relationship value, not the
            // relationship itself.
            gameUser.setJoin_state(HandUtils.getOppositeHand(relationShip));

            gameUser.setGame_id(gameId);
            long gameUserId = DBManager.getInstance().insertGameUser(gameUser);
            return gameUserId;
        }
    }

    /**
     * Finds the row for this game and player or starts a new one, overwrites every mapped field,
     * and saves through saveGameUser, returning the saved row's id. The player's user id must be
     * non-null because it is unboxed when it is compared with the main user's sid.
     */
    public long insertOrUpdateGameUser(long localGameId, Player player) {
        DBManager dbManager = DBManager.getInstance();
        GameUser gameUser = dbManager.findGameUserByGameAndUserSid(localGameId, player.getUser_id());
        Logger2.logDebug("WebSocketClient", "addUser gameUser " + gameUser + " , " + player.getUser_id());

        if (gameUser == null) {
            gameUser = new GameUser();
        }

        gameUser.setGame_id(localGameId);
        gameUser.setCreate_time(player.getJoined_at());
        gameUser.setJoin_state(HandUtils.getOppositeHand(player.getRelationship()));
        gameUser.setUsername(player.getName());
        gameUser.setAvatar(player.getAvatar_url());
        gameUser.setCreate_time(player.getJoined_at());
        gameUser.setS_id(player.getUser_id());
        gameUser.setUser_sid(player.getUser_id());
        // The main-user flag is recomputed on each call, so a row can switch between true and
        // false.
        boolean isMainUser = (UserManager.getInstance().getMainUser().getS_id() == player.getUser_id().longValue());
        gameUser.setIs_main_user(isMainUser);

        // This lookup runs before saveGameUser, so for a new player it logs the state as it was
        // before the save.
        Logger2.logDebug("WebSocketClient", "addUser checkUser " + DBManager.getInstance().findGameUserByGameAndUserSid(localGameId, player.getUser_id()) + " , " + player.getUser_id());

        long gameUserLId = DBManager.getInstance().saveGameUser(gameUser);
        Logger2.logDebug("WebSocketClient", "RoundUseRnLocalDataSource insert game user id= " + gameUserLId);
        return gameUserLId;
    }


    /*
     * Insert or update game user data.
     */
    public synchronized void insertOrUpdateGameUsers(Double userLat, Double userLon, Long localGameId, GameResponse remoteGame, boolean updateFinalData) {

        // Declared synchronized on the shared singleton, so overlapping syncs obtained through
        // getInstance run one at a time and their upserts and deletes cannot interleave.
        List<Player> players = remoteGame.getPlayers();
        List<GameReportResponse> gameReportResponse = remoteGame.getReports();
        // return if remote game users count is empty
        if (null == players || players.size() == 0) {
            // An empty or null player list returns before the deletion pass, so in that case no
            // local users are removed.
            return;
        }
        // Keyed by user id, with a later duplicate replacing an earlier one; it is used only to
        // check membership in the deletion pass at the end.
        Map<Long, Player> remotePlayers = new HashMap<>();
        for (Player player : players) {
            remotePlayers.put(player.getUser_id(), player);
        }

        // update local users from the remote players, then delete
        // local users that are missing from the remote game
        Game localGame = DBManager.getInstance().findGameById(localGameId);
        // Each player is upserted and saved on its own iteration, so rows saved earlier stay saved
        // even if a later player throws.
        for (Player player : players) {
            GameUser gameUser = DBManager.getInstance().findGameUserByGameAndUserSid(localGameId, player.getUser_id());
            Logger2.logDebug("WebSocketClient", "socket gameUser " + gameUser + " , " + player.getUser_id());

            if (gameUser == null) {
                gameUser = new GameUser();
            }

            gameUser.setS_id(player.getUser_id());
            gameUser.setAvatar(player.getAvatar_url());
            gameUser.setCreate_time(player.getJoined_at());
            gameUser.setGame_id(localGameId);
            gameUser.setStart_game_date(player.getJoined_at());
            gameUser.setEnd_game_date(player.getEnded_at());
            gameUser.setUsername(player.getName());
            final int oppositeJoinState = HandUtils.getOppositeHand(player.getRelationship());
            gameUser.setJoin_state(oppositeJoinState);
            gameUser.setUser_sid(player.getUser_id());

            // Game times are copied from the main user's player only while the local game has no
            // end time. After the first copy the same localGame object has an end time, so later
            // players skip this block.
            if (localGame!=null && localGame.getEnd_time() == null
                    && player.getEnded_at()!= null && player.getUser_id().equals(UserManager.getInstance().getMainUser().getS_id()) ){
                localGame.setStart_time(player.getJoined_at());
                localGame.setEnd_time(player.getEnded_at());
                DBManager.getInstance().updateGame(localGame);
            }

            // A null or zero coordinate leaves the row's stored latitude or longitude unchanged.
            if (userLat!=null && userLat != 0)
                gameUser.setLat(userLat);
            if (userLon!=null && userLon != 0)
                gameUser.setLon(userLon);
            // Sets the flag to true only when the sub user created the remote game and this player
            // is that sub user. The flag is never cleared here, so a row that is already marked
            // stays marked.
            if( remoteGame.getCreator_id()!=null&&UserManager.getInstance().getSubUser().getS_id() == remoteGame.getCreator_id().longValue()
                    && player.getUser_id() != null && player.getUser_id().longValue() == UserManager.getInstance().getSubUser().getS_id())
                gameUser.setIs_main_user(true);

            // If the game has any reports, the final-score fallback is skipped for every player,
            // including players with no matching report. If several reports match one player, the
            // last one wins.
            if (gameReportResponse != null && gameReportResponse.size() > 0) {
                for (GameReportResponse reportItem : gameReportResponse) {
                    if (reportItem.getUser_id() != null && reportItem.getUser_id().equals(player.getUser_id())) {
                        gameUser.setReport(JsonUtils.toJsonIdentity(reportItem.getReport()));
                    }
                }
            } else if (updateFinalData && localGame != null) {
                // Uses the local game's holes, par and total; skipped if localGame is null. A final
                // score JSON that is already stored takes precedence.
                String finalScore = RoundDataUtil.buildFinalScoreJson(getValue(localGame.getHoles()), getValue(localGame.getPar()),
                        getValue(localGame.getTotal_score()));
                // A final score JSON that is already stored on the row overrides the one just
                // built from the local game.
                if (!TextUtils.isEmpty(gameUser.getFinal_score_json())) {
                    finalScore = gameUser.getFinal_score_json();
                }
                gameUser.setFinal_score_json(finalScore);

            }

            // A matching score entry is applied after the report or fallback step, so its final
            // score JSON replaces whatever those steps set.
            List<ScoresResponse> scores = remoteGame.getScores();
            if (scores != null && scores.size() > 0) {
                for (ScoresResponse scoreItem : scores) {
                    // The score entry's user id must be non-null, since equals is called on it.
                    if (scoreItem.getUser_id().equals(player.getUser_id())) {
                        gameUser.setScorejson(JsonUtils.toJsonIdentity(scoreItem.getDetails()));

                        String scoreJson = RoundDataUtil.buildFinalScoreJson(scoreItem.getHoles()+"", scoreItem.getPar()+""
                                , scoreItem.getTotal()+"");
                        gameUser.setFinal_score_json(scoreJson);

                        // An empty scorecard URL leaves the previously stored URL in place.
                        if (!TextUtils.isEmpty(scoreItem.getScorecard_url()))
                            gameUser.setScorecard_url(scoreItem.getScorecard_url());
                    }
                }
            }

            long gameuserlid = DBManager.getInstance().saveGameUser(gameUser);
            Logger2.logDebug("WebSocketClient", "insert or update gameuserid= " + gameuserlid + " sid " + gameUser.getUser_sid() + " gameLid " + gameUser.getGame_id());
        }

        // Deletion pass: for example, with remote sids {5, 7} and local rows for sids {5, 7, 9},
        // only the row for sid 9 is deleted.
        List<GameUser> localGameUsers = DBManager.getInstance().listGameUsersByGame(localGameId);
        for (GameUser gameUser : localGameUsers) {
            if (remotePlayers.get(gameUser.getUser_sid()) == null) {
                DBManager.getInstance().deleteGameUserById(gameUser.get_id());
            }
        }
    }

    /**
     * Turns a nullable count into text for the score JSON builder: null gives an empty string and
     * 18 gives "18".
     */
    private String getValue(Integer num) {
        return num == null ? "" : String.valueOf(num);
    }
}
