/*
 * Stores a swing for the signed-in user through DBManager, then reaches the review, add-effect,
 * lock, dashboard child and 3D views and checks what they show. Every screen is reached the way
 * the app reaches it: ActivityNavigator starts from a bare host Activity, the test takes the
 * recorded intent from a shadow, and launch builds the real activity from that intent. setUp signs
 * in and builds the host before each test, and tearDown signs out.
 */
package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;
import com.ixbetia.eagle.ui.widget.CustomGLView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator;

/** Swing review of a stored swing, the effect and lock screens it opens, and a metric in full. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSwingActivityTest {

    /**
     * The user returned by signIn; its id and s_id tie each stored swing to it.
     */
    private User user;
    /**
     * A plain Activity used only as a starting point, whose shadow records the intents the
     * navigator sends.
     */
    private Activity host;

    @Before
    public void setUp() {
        user = TrainingUser.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    /**
     * The default swing, with a fixed lId and a score of 72, which dashboardScore expects to read
     * back as "72".
     */
    static Swing storeSwing(User user) {
        return storeSwing(user, 1700000000000L, 72);
    }

    /**
     * lId fills both l_id and client_created; the year, month and day set below are what the
     * review's top bar formats as its title.
     */
    static Swing storeSwing(User user, long lId, double score) {
        Swing swing = new Swing();
        swing.setUser_id(user.getId());
        swing.setS_user_id(user.getS_id());
        swing.setL_id(lId);
        swing.setClient_created(lId);
        swing.setYear(2026);
        swing.setMonth(3);
        swing.setDay(9);
        swing.setScore(score);
        swing.setNotes("");
        // Inserts the row that the review screen later finds by the user's id and this l_id.
        DBManager.getInstance().insertSwing(swing);
        return swing;
    }

    /**
     * setup runs create through resume; idling the main looper then runs posted work, and
     * Frame.draw lays the views out so the texts and positions read afterwards are settled.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The main looper is paused, so posted tasks run only on idle; without this, views filled
        // by posted work would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    @Test
    public void reviewsTheSwingOfItsDayAndOpensEffectAndLock() {
        Swing swing = storeSwing(user);
        // Tab 0 is the dashboard. The review is started for a result, so its intent comes from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        ActivityNavigator.openReviewSwing(host, user.getId(), swing.getL_id(), 0, false);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ReviewSwingActivity review = launch(ReviewSwingActivity.class, intent);
        assertEquals("Mar 9, 2026", ((TextView) review.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // the dashboard's tiles name their metrics
        assertEquals(review.getString(R.string.str_common_club_plane),
                ((TextView) review.findViewById(R.id.layout_club_plane).findViewById(R.id.tv_layout_title)).getText().toString());

        // Called directly rather than through a click; the start it makes is recorded on the
        // review's shadow.
        review.onAddEffect();
        Intent effect = shadowOf(review).getNextStartedActivity();
        assertEquals(AddEffectActivity.class.getName(), effect.getComponent().getClassName());
        AddEffectActivity addEffect = launch(AddEffectActivity.class, effect);
        assertEquals(addEffect.getString(R.string.str_add_effect),
                ((TextView) addEffect.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // no effect and the impact effect
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) addEffect.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // Opened from a review that holds a swing, so the lock screen's swing-data panel is
        // visible, unlike the lock screen opened with no extras in TrainingScreensTest.
        review.onLock();
        Intent lock = shadowOf(review).getNextStartedActivity();
        LockSubActivity lockScreen = launch(LockSubActivity.class, lock);
        assertEquals(View.VISIBLE, lockScreen.findViewById(R.id.ll_swing_data).getVisibility());
    }

    /**
     * Opens one swing's score metric in full and returns its value text. The start must carry
     * request code 2003, and the title is checked first, so a wrong screen fails here and not on
     * the value.
     */
    private String dashboardScore(Swing swing) {
        ActivityNavigator.openDashboardChild(host, 0, new SwingData(false, swing), false);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2003, started.requestCode);
        DashboardChildActivity child = launch(DashboardChildActivity.class, started.intent);
        assertEquals(child.getString(R.string.str_common_score),
                ((TextView) child.findViewById(R.id.tv_top_bar_title)).getText().toString());
        return ((TextView) child.findViewById(R.id.dashboard_child_impact_value)).getText().toString();
    }

    @Test
    public void dashboardChildShowsTheScoreAndDashesForAPracticeSwing() {
        Swing swing = storeSwing(user);
        assertEquals("72", dashboardScore(swing));

        // The type is changed only on the object passed in SwingData; with type 2 the screen shows
        // dashes in place of 72.
        swing.setSwing_type(2);
        assertEquals("--", dashboardScore(swing));
    }

    @Test
    public void theThreeDTabPlaysTheSwingThroughTheVirtualEngine() {
        Swing swing = storeSwing(user);
        // Tab index 1 opens the 3D tab instead of the dashboard.
        ActivityNavigator.openReviewSwing(host, user.getId(), swing.getL_id(), 1, false);
        ReviewSwingActivity review = launch(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);

        assertTrue(review.getSupportFragmentManager().findFragmentByTag("OpenglFragment") instanceof OpenglFragment);
        // The view is reached through a static accessor rather than through the fragment, so the
        // test acts on whichever 3D view is current.
        CustomGLView view = CustomGLView.get3DGLView();
        view.play();
        assertTrue(view.isPlaying());
        // Seeking to 50 stops playback, as the next assertion requires.
        view.seekTo(50);
        assertFalse(view.isPlaying());
    }

    /** The dashboard tab leaves the score's number blank for its ring, which sits under the score's title, above the next tile. */
    @Test
    public void dashboardDrawsTheScoreRingInTheScoreTile() {
        Swing swing = storeSwing(user);
        ActivityNavigator.openReviewSwing(host, user.getId(), swing.getL_id(), 0, false);
        ReviewSwingActivity review = launch(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        // launch already drew the screen, so getBottom and getTop hold laid-out positions.
        View ring = review.findViewById(R.id.circleProgressView);
        assertEquals(View.VISIBLE, ring.getVisibility());
        // The ring's bottom must not pass the club-speed tile's top; a ring that overlaps the next
        // tile fails here.
        assertTrue(ring.getBottom() <= review.findViewById(R.id.layout_club_speed).getTop());
    }
}
