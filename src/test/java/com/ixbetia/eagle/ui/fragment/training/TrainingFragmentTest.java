/*
 * Checks where the training tab's buttons lead. A FragmentActivity hosts the fragment, and
 * clickAndNext presses a view and reads the activity that the press started. A stored preference
 * decides whether the video button opens the intro or the capture screen. A user is signed in
 * before each test and signed out after it.
 */
package com.ixbetia.eagle.ui.fragment.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.training.SwingEvalLandingActivity;
import com.ixbetia.eagle.ui.activity.training.TakeVideoActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.activity.training.VideoIntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

/** The training tab: its buttons open the swing eval and, the first time, the video intro. */
@RunWith(RobolectricTestRunner.class)
public class TrainingFragmentTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        TrainingUser.signIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as setUp
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrainingFragment()).commitNow();
        Frame.draw(host);
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    private String clickAndNext(int id) {
        host.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the oldest started intent not read yet, so the calls must follow the
        // order of the clicks.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void swingEvalAndVideoCaptureOpenFromTheTab() {
        assertEquals(SwingEvalLandingActivity.class.getName(), clickAndNext(R.id.v_start_swing_eval));

        // Camera and audio are granted before the video button is pressed. With the preference
        // true the press opens the intro, and with it false it opens the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppPreferences.getInstance().setStakeVideoFirst(true);
        assertEquals(VideoIntroActivity.class.getName(), clickAndNext(R.id.v_start_video_swing));
        AppPreferences.getInstance().setStakeVideoFirst(false);
        assertEquals(TakeVideoActivity.class.getName(), clickAndNext(R.id.v_start_video_swing));
    }
}
