/*
 * Checks under Robolectric that opening game play through the navigator goes first to its tips
 * screen, and that the game play screen shows the signed-in main user and links to that user's
 * history. tearDown signs out after every test, so a user saved in the UserManager singleton is
 * never carried into the next test.
 */
package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryActivity;
import com.ixbetia.eagle.ui.activity.round.RoundData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator;

/** Game play opens on its tips until the user opts out (the next screen needs BthUtils, see the report). */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTipTest {
    @After
    public void tearDown() {
        // UserManager keeps its users for the whole test process, so each test must end signed
        // out, including the test that never signs in itself.
        TrainingUser.signOut();
    }

    @Test
    public void gamePlayStartsWithItsTips() {
        FragmentActivity host = RoundData.host();
        ActivityNavigator.openGamePlay(host);
        // The navigator's start is only recorded on the host's shadow; no activity runs until the
        // test builds one from this intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GamePlayTipActivity.class.getName(), intent.getComponent().getClassName());
        // RoundData.launch builds the tips screen from the recorded intent, so it gets the same
        // extras the navigator put in.
        GamePlayTipActivity tips = RoundData.launch(GamePlayTipActivity.class, intent);
        Frame.draw(tips);
        // A tips screen that finished itself while being created would mean the tips were skipped;
        // isFinishing stays false while they are shown.
        assertFalse(tips.isFinishing());
    }

    /**
     * Game play as the tips screen opens it for a watch (created and started: its onResume reads
     * BthUtils): it plays as the main user, ready to start, and its history icon opens their history.
     */
    @Test
    public void gamePlayIsReadyForTheMainUserAndOpensTheirHistory() {
        User user = TrainingUser.signIn();
        FragmentActivity host = RoundData.host();
        // Built only up to start and never resumed, for the reason the method's comment gives.
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class,
                new Intent(host, GamePlayActivity.class)).create().start().get();
        Frame.draw(play);
        assertEquals(play.getString(R.string.s_game_play), ((TextView) play.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // The first and last names that TrainingUser.signIn saved, joined by one space.
        assertEquals("Ann Lee", ((TextView) play.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals(View.VISIBLE, play.findViewById(R.id.layout_start_round).getVisibility());

        // The top bar's right icon opens history; the start it makes is recorded on the shadow,
        // not run.
        play.findViewById(R.id.iv_top_bar_right).performClick();
        Intent history = shadowOf(play).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The users are compared by s_id rather than by reference, so the check holds whether the
        // extra is the same object or a copy.
        assertEquals(user.getS_id(), ((User) history.getSerializableExtra("history_user")).getS_id());
    }
}
