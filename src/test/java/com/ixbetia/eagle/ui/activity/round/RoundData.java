/*
 * Test helpers for the round screens: they store games and rounds through the DBManager singleton
 * and open activities under Robolectric. game() saves a Game first to get its row id, then adds
 * the creator as its main GameUser under that id, so the two inserts must run in that order.
 * launch() sets up an activity, drains the main looper and then draws a frame. host() pauses the
 * Choreographer before it builds a bare FragmentActivity, and fragment() attaches a headless
 * fragment to such a host synchronously.
 */
package com.ixbetia.eagle.ui.activity.round;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Rounds and games saved the way the app stores them, and screens opened the way it opens them. */
public final class RoundData {
    private RoundData() {
    }

    /**
     * Stores an 18-hole, par-72 game created by the given user and makes that user its main player
     * with join state 2. The returned Game carries the row id from saveGame, which the player row
     * then refers to.
     */
    public static Game game(User creator, String venue) {
        Game game = new Game();
        game.setCreator_id((long) creator.getS_id());
        game.setVenue_name(venue);
        game.setHoles(18);
        game.setPar(72);
        game.setStart_time(1700000000000L);
        // The id has to be set here, before the GameUser is built, because the player row stores
        // game.get_id().
        game.set_id(DBManager.getInstance().saveGame(game));
        GameUser player = new GameUser();
        player.setGame_id(game.get_id());
        player.setUser_sid((long) creator.getS_id());
        player.setUsername(creator.getFirst_name());
        player.setJoin_state(2);
        player.setIs_main_user(true);
        DBManager.getInstance().insertGameUser(player);
        return game;
    }

    /**
     * Stores a round whose JSON report and columns share the given total score and end time, and
     * returns the row id from insertRound. The start is always one hour (3,600,000 ms) before the
     * end: endTime 7,200,000 gives a start of 3,600,000.
     */
    public static long round(int totalScore, long endTime) {
        Round round = new Round();
        // Only the start, end and total_score vary in the report; the final score of 80, par of
        // 72, court name and metrics stay fixed whatever totalScore is.
        round.setReport("{\"holes_played\":18,\"final_score\":80,\"par\":72,\"location\":{\"court\":\"Lakeside\"},"
                + "\"content\":{\"start_time\":" + (endTime - 3600000L) + ",\"end_time\":" + endTime
                + ",\"score\":{\"total_score\":" + totalScore + ",\"consistency\":60,\"swing_score\":67.5},"
                + "\"metrics\":{\"club_plane\":{\"value\":0.8},\"hand_plane\":{\"value\":0.7},\"tempo\":{\"value\":3.0},"
                + "\"backswing\":{\"value\":250}}}}");
        round.setTotal_score(totalScore);
        round.setStart_time(endTime - 3600000L);
        round.setEnd_time(endTime);
        return DBManager.getInstance().insertRound(round);
    }

    /** Opens the screen and draws its first frame, which throws where its layout doesn't fit its code. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible. Idling the main looper then
        // runs what those steps posted, before the frame is drawn.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    /** React Native's frame callbacks (the add-player screen) repost forever on a running Choreographer. */
    public static FragmentActivity host() {
        // setPaused is static on ShadowChoreographer, so the pause holds for every activity built
        // later in the same test, not only this host.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A fragment on the host, for the screens the app opens from a fragment for a result. */
    public static Fragment fragment(FragmentActivity host) {
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment before it returns, so the fragment can start activities
        // for a result right away. Its tag is "caller".
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        return fragment;
    }
}
