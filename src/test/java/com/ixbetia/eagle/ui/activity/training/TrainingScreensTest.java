/*
 * Robolectric tests that open training screens and check their titles, extras and first fragments.
 * Most tests let ActivityNavigator start an intent from a bare host and launch the recorded intent
 * with launch, which sets the screen up, idles the main looper and draws it. Sensor screens are
 * only created and started, not resumed. The two recording tests write a video file, hand it to
 * the TakeVideo presenter and poll the database until the SwingVideo row appears. The last test
 * draws a DetectAreaView with native graphics and reads pixels from its outline.
 */
package com.ixbetia.eagle.ui.activity.training;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.widget.DetectAreaView;
import com.ixbetia.eagle.ui.fragment.content.TrainingCenterFragment;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseUserFragment;
import com.ixbetia.eagle.video_recorder.CameraMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.CameraManager;

/** Training center, swing eval, video intro and camera settings, compare choose and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    /**
     * A new host is built in setUp for each test; next() reads the intents it recorded.
     */
    private Activity host;

    @Before
    public void setUp() {
        TrainingUser.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    private Intent next() {
        // Takes the next recorded intent off the host's queue, or null if none was started.
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    /** A finger down and up on the middle of a ClickZoomView, given to its window as the screen does. */
    public static void tap(View view) {
        // Scrolls the view into view first, so its centre falls inside the window where the touch
        // is dispatched.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre: a 300 x 100 view placed at (0, 200) is tapped at (150,
        // 250).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching to the root view lets the touch go through normal hit testing to the view
        // under that point, as a finger would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the up event posts, such as the click, before the caller reads the started
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trainingCenterHostsTheContentTabs() {
        ActivityNavigator.openTrainingCenter(host);
        TrainingCenterActivity activity = launch(TrainingCenterActivity.class, next());

        assertEquals(activity.getString(R.string.str_common_content), text(activity, R.id.tv_top_bar_title));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TrainingCenterFragment);
    }

    @Test
    public void swingEvalLandingStartsATenSwingEval() {
        SwingEvalLandingActivity activity = launch(SwingEvalLandingActivity.class,
                new Intent(host, SwingEvalLandingActivity.class));
        // The landing screen's title is the signed-in user's first and last name.
        assertEquals("Ann Lee", text(activity, R.id.tv_top_bar_title));

        tap(activity.findViewById(R.id.layout_clickview1));
        Intent count = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwingEvalCountActivity.class.getName(), count.getComponent().getClassName());
        // Tapping the first click view asks SwingEvalCountActivity for 10 swings with flag 0.
        assertEquals(10, count.getIntExtra("swingtotal", 0));
        assertEquals(0, count.getIntExtra("flag", -1));
    }

    @Test
    public void swingEvalCountTitlesTheSwingsToCount() {
        // The 3 passed here is the count that heads the screen's title.
        ActivityNavigator.openSwingEvalCount(host, 3, 0);
        // created only: resuming a sensor screen reads the sensor service UUIDs (see the report)
        SwingEvalCountActivity activity = Robolectric.buildActivity(SwingEvalCountActivity.class, next())
                .create().start().get();
        // Draws the screen so its title text is laid out before it is read.
        Frame.draw(activity);
        assertEquals("3 " + activity.getString(R.string.s_swing_eval), text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void videoIntroOpensTakeVideo() {
        // the connect-sensor prompt was already shown once, so the intro shows at once
        AppPreferences.getInstance().setSensorPermotion(System.currentTimeMillis());
        ActivityNavigator.openVideoIntro(host);
        VideoIntroActivity activity = launch(VideoIntroActivity.class, next());
        assertEquals(activity.getString(R.string.str_capture_swing_video_title), text(activity, R.id.video_intro_title));
        assertEquals(activity.getString(R.string.ok), text(activity, R.id.btn_ok));

        // The click is handled through the main looper, so the idle below runs it before the next
        // intent is read.
        activity.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TakeVideoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going on to TakeVideoActivity also finishes the intro.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraSettingsOpenForAResult() {
        ActivityNavigator.openCameraSettings(host);
        // openCameraSettings starts for a result, so the intent is read from the for-result queue
        // together with its request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2001, started.requestCode);
        CameraSettingsActivity activity = launch(CameraSettingsActivity.class, started.intent);
        assertEquals(activity.getString(R.string.s_camera_settings), text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void compareChooseStartsWithTheUserPage() {
        ActivityNavigator.openCompareChoose(host, 1L, 5L, false);
        CompareChooseActivity activity = launch(CompareChooseActivity.class, next());

        // getSwingId returns the 5 passed as the third argument to openCompareChoose.
        assertEquals(5L, activity.getSwingId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CompareChooseUserFragment);
    }

    @Test
    public void lockScreenWithoutASwingAsksToConnectTheSensor() {
        LockSubActivity activity = launch(LockSubActivity.class, new Intent(host, LockSubActivity.class));
        // With no swing stored, the lock screen's button asks the user to connect the sensor.
        assertEquals(activity.getString(R.string.str_common_connect_sensor), text(activity, R.id.tv_swing_now));
    }

    @Test
    public void takeVideoTitlesTheSwingingUser() {
        ActivityNavigator.openTakeVideo(host);
        // created only: resuming a sensor screen reads the sensor service UUIDs (see the report)
        TakeVideoActivity activity = Robolectric.buildActivity(TakeVideoActivity.class, next()).create().start().get();
        Frame.draw(activity);
        // The title is expected with two spaces between the first and last name.
        assertEquals("Ann  Lee", text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void aManualRecordingIsSavedAsTheSwingsVideoWithItsLengthAndSize() throws Exception {
        ActivityNavigator.openTakeVideo(host);
        // created only: resuming a sensor screen reads the sensor service UUIDs (see the report)
        TakeVideoActivity activity = Robolectric.buildActivity(TakeVideoActivity.class, next()).create().start().get();
        // Manual mode makes finishRecording end the recording itself.
        CameraManager.getInstance().setCameraMode(CameraMode.MANUAL);
        // the manual action button starts the recording; at its end the camera writes the file the
        // capture view hands it, 3 s long, and reports it saved: manual mode finishes the recording
        CameraManager.getInstance().startRecording();
        // The new swing id is later matched against the saved row's client_created.
        long swingId = CameraManager.getInstance().getNewSwingId();
        File video = CameraManager.getInstance().getVideoFile();
        // 1200 zero bytes give the file a known size to check on the saved row.
        java.nio.file.Files.write(video.toPath(), new byte[1200]);
        DataSource recorded = DataSource.toDataSource(video.getAbsolutePath());
        // The shadow retriever reports 3000 ms for this file, which becomes the saved duration.
        ShadowMediaMetadataRetriever.addMetadata(recorded, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        activity.presenter.finishRecording();

        SwingVideo saved = null;
        // Polls up to 250 times, about 5 s with 20 ms sleeps, idling the main looper each round,
        // because the row is saved asynchronously.
        for (int i = 0; i < 250 && (saved = DBManager.getInstance().findSwingVideoByClientCreated(swingId)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3000, saved.getDuration().intValue());
        assertEquals(1200, saved.getVideo_file_size().intValue());
        // CameraManager is a singleton, so it is released for the next test.
        CameraManager.getInstance().release();
    }

    @Test
    public void aSensorRecordingWithoutItsSwingRowIsStillSavedAsAVideo() throws Exception {
        ActivityNavigator.openTakeVideo(host);
        TakeVideoActivity activity = Robolectric.buildActivity(TakeVideoActivity.class, next()).create().start().get();
        // the recording ends after a sensor swing whose row is not in the database
        CameraManager.getInstance().startRecording();
        long swingId = CameraManager.getInstance().getNewSwingId();
        java.nio.file.Files.write(CameraManager.getInstance().getVideoFile().toPath(), new byte[1200]);
        // The recorded swing id points at a swing whose row was never stored.
        CameraManager.getInstance().setRecordedSwingId(swingId);
        // saveVideo is called directly, without the manual mode finish.
        activity.presenter.saveVideo();

        SwingVideo saved = null;
        for (int i = 0; i < 250 && (saved = DBManager.getInstance().findSwingVideoByClientCreated(swingId)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only the row's presence is checked here, not its duration or size.
        assertNotNull(saved);
        CameraManager.getInstance().release();
    }

    @Test
    public void aTrainingTestCountShowsTheDrillsMetricAndSensorTest() {
        ActivityNavigator.openTrainingTestCount(host, 10, 2, 1L, 1L, 0L);
        SwingEvalCountActivity activity = Robolectric.buildActivity(SwingEvalCountActivity.class, next())
                .create().start().get();
        // Draws the screen so its title and hint are laid out before they are read.
        Frame.draw(activity);
        assertEquals(activity.getString(R.string.s_training_test), text(activity, R.id.tv_top_bar_title));
        assertEquals("Swing 5 times", text(activity, R.id.tv_hint));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDetectedAreaIsOutlinedInItsColour() {
        DetectAreaView area = new DetectAreaView(host, null);
        // Marking the area detected makes it draw its outline in the detected colour.
        area.setmIsDetected(true);
        android.graphics.Bitmap frame = Frame.draw(area);
        // Two points 4 px in from the left and the bottom edges, at a third of the other side,
        // must both carry the outline colour.
        assertEquals(0xffffad30, frame.getPixel(4, frame.getHeight() / 3));
        assertEquals(0xffffad30, frame.getPixel(frame.getWidth() / 3, frame.getHeight() - 4));
    }
}
