/*
 * Robolectric tests for the compare screen and for the linked players behind it. The first test
 * stores two swings for the signed-in user and lets ActivityNavigator.openCompare start an intent
 * from a bare host activity. It then launches CompareActivity from that recorded intent and checks
 * the title, the left user's name and the first fragment. The second test links two
 * FramePlayerViews through VideoVirtualPlayer.ComparePlayer and gives their media different
 * prepare delays. It checks that a seek made on the side that prepared first still holds after the
 * other side prepares.
 */
package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.fragment.training.CompareDashboardFragment;
import com.ixbetia.eagle.ui.widget.VideoVirtualPlayer;
import com.ixbetia.frameplayer.FramePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityNavigator;

/** Comparing two stored swings side by side. */
@RunWith(RobolectricTestRunner.class)
public class CompareActivityTest {

    /**
     * Set by setUp for each test; its id is passed as both the left and the right user of the
     * compare.
     */
    private User user;

    @Before
    public void setUp() {
        user = TrainingUser.signIn();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    @Test
    public void comparesTwoSwingsOnTheDashboard() {
        // The two swings get l_id values 600000 ms apart, so the compare is given two different
        // rows of the same user.
        Swing left = ReviewSwingActivityTest.storeSwing(user, 1700000000000L, 72);
        Swing right = ReviewSwingActivityTest.storeSwing(user, 1700000600000L, 80);
        // The bare host only records the intent that openCompare starts, since Robolectric does
        // not launch it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCompare(host, user.getId(), user.getId(), left.getL_id(), right.getL_id());
        // The recorded intent carries the extras openCompare put on it, so CompareActivity is
        // built exactly as navigation would build it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CompareActivity compare = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
        // Runs work posted during setup so the views hold their loaded values before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(compare);

        assertEquals(compare.getString(R.string.str_common_compare),
                ((TextView) compare.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // "Ann Lee" is the first and last name TrainingUser.signIn stores.
        assertEquals("Ann Lee", ((TextView) compare.findViewById(R.id.compare_left_user_name)).getText().toString());
        assertTrue(compare.getSupportFragmentManager().getFragments().get(0) instanceof CompareDashboardFragment);
    }

    @Test
    public void linkedVideosKeepTheFrameASideWasSetToWhileTheOtherPrepared() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FramePlayerView left = new FramePlayerView(host);
        FramePlayerView right = new FramePlayerView(host);
        // The ComparePlayer is not kept; the test only observes the link it sets up between the
        // two views.
        new VideoVirtualPlayer.ComparePlayer(left, right);
        String[] paths = {"left.mp4", "right.mp4"};
        for (int i = 0; i < 2; i++) {
            // Each path is made to name an existing file in the cache dir, and the shadow media
            // info is keyed by that absolute path.
            File file = new File(host.getCacheDir(), paths[i]);
            file.createNewFile();
            paths[i] = file.getAbsolutePath();
            // MediaInfo takes a duration and a preparation delay: both clips last 5000 ms, the
            // left prepares after 0 ms and the right after 100 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(5000, i * 100));
        }
        left.setVideoPath(paths[0]);
        right.setVideoPath(paths[1]);
        // Runs only what is due now, so the left side (0 ms delay) prepares and the right side
        // (100 ms) does not yet.
        ShadowLooper.idleMainLooper();
        left.seekTo(3000); // the left side is ready first and the user moves it on

        // Moving the clock 200 ms passes the right side's 100 ms delay, so it prepares during this
        // idle.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(right.isPrepared());
        // The left side's seek must still hold after the other side prepared.
        assertEquals(3000, left.getCurrentPosition());
    }
}
