package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.ui.activity.round.RoundData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator;

/** Game play opens on its tips until the user opts out (the next screen needs BthUtils, see the report). */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTipTest {
    @Test
    public void gamePlayStartsWithItsTips() {
        FragmentActivity host = RoundData.host();
        ActivityNavigator.openGamePlay(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GamePlayTipActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(RoundData.launch(GamePlayTipActivity.class, intent).isFinishing());
    }
}
