/*
 * Runs the app's networking against a local GolfServer to check that a score the server pushes
 * over the web socket is written into the local GameUser row. The test registers a user and starts
 * a round through GolfApiService, then stores a matching Game and GameUser locally. It starts
 * WebSocketClient and posts score updates until the row holds the pushed card. stop ends the
 * socket, drops the API URL property and stops the server, so the next test starts with none of
 * them.
 */
package com.ixbetia.eagle.websocket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.net.request.RegisterRequest;
import com.ixbetia.eagle.net.request.ScoreCardRequest;
import com.ixbetia.eagle.net.request.StartRoundRequeset;
import com.ixbetia.eagle.ui.view_model.round.Score;

import java.io.File;
import java.net.URL;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GolfServer;
import unnamed.AppEnvironmentConfig;
import unnamed.AppServiceManager;
import unnamed.GolfApiService;
import unnamed.HeaderManager;
import unnamed.SettingPreferences;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    static {
        // The app sends its headers only to the vendor's host; the hosts file maps it to this
        // machine. It is read when the JVM first resolves a name.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    private GolfServer server;

    @After
    public void stop() {
        WebSocketClient.getInstance().end(true);
        System.clearProperty("golf.api.url");
        server.stop();
    }

    @Test
    public void scoreChangesTheServerSendsReachTheLocalGamePlayer() throws Exception {
        server = new GolfServer();
        server.start(0);
        // The port the server actually uses is read back from its base URL and placed into the API
        // URL.
        System.setProperty("golf.api.url", "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/");
        // the session a signed-in app holds
        SettingPreferences.getInstance().putPreference(ZeppApplication.getAppContext().getString(R.string.key_cookie), "session=1");
        HeaderManager.getInstance().setHeaders(new AppEnvironmentConfig().getUserAgent(), "Golf");
        GolfApiService api = AppServiceManager.getInstance().register(GolfApiService.class, new AppEnvironmentConfig().getApiUrl());
        RegisterRequest register = new RegisterRequest();
        // The server's user id becomes the player's user_sid below, and the stored row is later
        // looked up by it.
        long me = api.registerUser(new RegisterRequest(register.new RegistUser("ann", null, null, "ann@example.org", "pw")))
                .toBlocking().first().getUser_id();
        Long gameSid = api.startRound(new StartRoundRequeset()).toBlocking().first().getGame().getId();

        Game game = new Game();
        // The local game carries the server's round id in s_id, while gameId is the local row id
        // used for the lookups.
        game.setS_id(gameSid);
        long gameId = DBManager.getInstance().saveGame(game);
        GameUser player = new GameUser();
        player.setGame_id(gameId);
        player.setUser_sid(me);
        DBManager.getInstance().insertGameUser(player);

        WebSocketClient.getInstance().start();

        Score hole = new Score();
        hole.setHole_number(1);
        hole.setTotal("4");
        ScoreCardRequest.Scores scores = new ScoreCardRequest.Scores();
        scores.setUser_id(me);
        // One hole with a total of 4 is enough, because the check only looks for hole_number 1 in
        // the stored JSON.
        scores.setDetail(Collections.singletonList(hole));
        ScoreCardRequest request = new ScoreCardRequest();
        request.setGame_id(gameSid);
        request.setScores(Collections.singletonList(scores));
        String stored = null;
        // each update is sent to the clients registered by then
        for (int i = 0; i < 50 && stored == null; i++) {
            // The loop resends until the row changes: at most 50 times with 100 ms pauses, about
            // five seconds in all.
            api.updateScores(request).toBlocking().first();
            Thread.sleep(100);
            // Clearing the DAO session drops cached entities, so the read below comes from the
            // database and not from an object held in memory.
            ZeppApplication.getDaoSession().clear();
            stored = DBManager.getInstance().findGameUserByGameAndUserSid(gameId, me).getScorejson();
        }
        assertNotNull(stored);
        // The stored JSON is also the assertion message, so a failure shows what arrived.
        assertTrue(stored, stored.contains("\"hole_number\":1"));
    }
}
