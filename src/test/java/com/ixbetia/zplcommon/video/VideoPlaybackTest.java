/*
 * Plays a 4 s shadow media clip through SharedVideoPlayView's play button and tap layer, and
 * through the www video package's KTVideoView driven by its VideoController. The tests check the
 * playing state, the visibility of the play and thumbnail views, and the duration text. Before
 * each test, setUp registers an empty cache file as a 4000 ms clip with the shadow media player.
 */
package com.ixbetia.zplcommon.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.www.video.VideoController;
import com.ixbetia.zplcommon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Videos played through Android's MediaPlayer in the app's video views and their controls. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    private Activity activity;
    private String video;

    @Before
    public void setUp() throws Exception {
        // A plain Activity is enough to host these views; no React context is involved.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "swing.mp4");
        file.createNewFile();
        video = file.getAbsolutePath();
        // 4000 ms duration and zero preparation delay; the end-of-clip check and the "00:04" text
        // both follow from this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @Test
    public void sharedVideoPlaysFromThePlayButtonPausesOnTapAndOffersPlayAgainAtTheEnd() {
        SharedVideoPlayView view = new SharedVideoPlayView(activity, null);
        activity.setContentView(view);
        View play = view.findViewById(R.id.iv_play);
        KTVideoView videoView = view.findViewById(R.id.kt_video_view);

        play.performClick(); // no source yet: nothing happens
        assertEquals(View.VISIBLE, play.getVisibility());

        view.setSource(video);
        play.performClick();
        // Idling lets the shadow player finish preparing so playback can start.
        ShadowLooper.idleMainLooper();
        assertTrue(videoView.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_thumbnail).getVisibility());

        // A tap on the layer over the video pauses it and brings the play button back.
        view.findViewById(R.id.rl_layer).performClick();
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // 4100 ms of looper time runs past the 4000 ms end, so playback completes and the play
        // button shows again for another play.
        ShadowLooper.idleMainLooper(4100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void controllerPlaysAndPausesTheVideoAndShowsItsLength() {
        // The KTVideoView from the www video package, not the one in this package used by the test
        // above.
        com.ixbetia.www.video.KTVideoView videoView = new com.ixbetia.www.video.KTVideoView(activity);
        VideoController controller = new VideoController(activity);
        videoView.setVideoSource(video, null);
        videoView.setVideoController(controller);
        // Source and controller are both set before idling, so preparation completes with the
        // controller attached.
        ShadowLooper.idleMainLooper();

        View pause = controller.findViewById(com.ixbetia.www.kantaivideo.R.id.pause_button);
        // The button toggles: with the video not playing, the first click starts it.
        pause.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(videoView.isPlaying());

        controller.show(0, 0);
        ShadowLooper.idleMainLooper();
        // 4000 ms shows as minutes and seconds, "00:04".
        assertEquals("00:04", ((TextView) controller.findViewById(com.ixbetia.www.kantaivideo.R.id.duration)).getText().toString());

        pause.performClick();
        // A second click on the same button pauses.
        assertFalse(videoView.isPlaying());
    }
}
