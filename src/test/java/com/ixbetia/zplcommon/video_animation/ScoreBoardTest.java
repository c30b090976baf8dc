/*
 * Robolectric tests that feed a React Native style score map to the score board view and to its
 * video animation. The scores helper builds the shared fixture: a host side of two players who
 * serve, a guest side of one player who does not, and two sets. The first test binds the map to a
 * ScoreBoard and reads the serve markers, the name labels and the per-set columns back from its
 * views. The second test renders the animation's drawable into a bitmap and samples pixels.
 */
package com.ixbetia.zplcommon.video_animation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.zplcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ScoreBoardAnimation;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    /**
     * Builds one side's map: the serving flag under "isServingSide" and the player names, pushed
     * in the order given, under "players".
     */
    private static WritableNativeMap side(boolean serving, String... players) {
        WritableNativeArray names = new WritableNativeArray();
        for (String player : players) {
            names.pushString(player);
        }
        WritableNativeMap side = new WritableNativeMap();
        side.putBoolean("isServingSide", serving);
        side.putArray("players", names);
        return side;
    }

    /**
     * One set as a two-item array, host score first and guest score second; set("3", "6") is what
     * column 1 is checked against.
     */
    private static WritableNativeArray set(String host, String guest) {
        WritableNativeArray set = new WritableNativeArray();
        set.pushString(host);
        set.pushString(guest);
        return set;
    }

    /**
     * Builds new maps on every call, so each test gets its own fixture: Ann and Bo serving for the
     * host, Cy for the guest, sets 6-4 then 3-6.
     */
    private static WritableNativeMap scores() {
        WritableNativeMap scores = new WritableNativeMap();
        scores.putMap("host", side(true, "Ann", "Bo"));
        scores.putMap("guest", side(false, "Cy"));
        WritableNativeArray sets = new WritableNativeArray();
        sets.pushArray(set("6", "4"));
        sets.pushArray(set("3", "6"));
        scores.putArray("setScores", sets);
        return scores;
    }

    @Test
    public void showsTheServerTheTeamsAndOneColumnPerSet() {
        WritableNativeMap scores = scores();
        ScoreBoard board = new ScoreBoard(RuntimeEnvironment.getApplication());
        board.bindScores(scores);

        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_host_serve).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.rl_guest_serve).getVisibility());
        // The host's two players are joined with no separator, so "Ann" and "Bo" give "AnnBo".
        assertEquals("AnnBo", ((TextView) board.findViewById(R.id.tv_host_name)).getText().toString());
        assertEquals("Cy", ((TextView) board.findViewById(R.id.tv_guest_name)).getText().toString());
        ViewGroup columns = board.findViewById(R.id.ll_score);
        // Two setScores entries give exactly two columns in ll_score; index 1 is the second set,
        // 3-6.
        assertEquals(2, columns.getChildCount());
        assertEquals("3", ((TextView) columns.getChildAt(1).findViewById(R.id.tv_host_score)).getText().toString());
        assertEquals("6", ((TextView) columns.getChildAt(1).findViewById(R.id.tv_guest_score)).getText().toString());
    }

    /**
     * Native graphics mode makes Robolectric render real pixels, which the pixel reads below
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVideoAnimationDrawsTheBoardAsAStillFrame() {
        ScoreBoardAnimation animation = new ScoreBoardAnimation(RuntimeEnvironment.getApplication(), scores());
        // A duration of zero means the animation is a single still frame.
        assertEquals(0, animation.getDuration());
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        animation.getDrawable().draw(new Canvas(frame));
        assertEquals(0xCC, Color.alpha(frame.getPixel(1, 1))); // the board's translucent background
        // The far corner of the 200 by 200 frame stays fully transparent, so the board does not
        // fill the whole bitmap.
        assertEquals(0, frame.getPixel(199, 199));
    }
}
