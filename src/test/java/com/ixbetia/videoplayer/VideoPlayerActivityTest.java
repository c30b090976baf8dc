/*
 * Checks the full-screen VideoPlayerActivity as callers reach it. A plain caller activity calls
 * ActivityNavigator.playVideo, and the started intent is taken from the caller's shadow to build
 * the player. Playback is driven through ShadowVideoView: tests set the duration, fire the
 * prepared and completion listeners themselves, and poll isPlaying. Separate tests cover one
 * cached file, pausing, a list of videos, and a streamed URL with no network.
 */
package com.ixbetia.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.videoplayer.entity.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.ActivityNavigator;

/** The full-screen player, opened the way the app's screens open it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private static File video(Activity activity, String name) throws Exception {
        // Only the file's path and existence are used here, so one byte is written.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    private static Activity caller() {
        // A plain started Activity to call playVideo from, so the player's intent can be read from
        // its shadow.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void playsACachedVideoShowsItsLengthTogglesPauseAndReturnsAtTheEnd() throws Exception {
        Activity caller = caller();
        File file = video(caller, "lesson.mp4");
        ActivityNavigator.playVideo(caller, file.getAbsolutePath(), false);
        // playVideo starts the player for a result, so the intent is read from the for-result
        // queue.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(videoView);
        // A local path is played as a file uri.
        assertEquals("file://" + file.getAbsolutePath(), shadow.getVideoURIString());
        // With a single video there is no next button.
        assertEquals(View.GONE, player.findViewById(R.id.iv_next).getVisibility());

        shadow.setDuration(65000);
        // Firing onPrepared by hand is what makes the player read the 65000 ms duration and show
        // its controls.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        ShadowLooper.idleMainLooper();
        // 65000 ms is 65 seconds, shown as 01:05 in minutes and seconds.
        assertEquals("01:05", ((TextView) player.findViewById(R.id.tv_duration)).getText().toString());
        // The seek bar counts in milliseconds, up to the duration.
        assertEquals(65000, ((SeekBar) player.findViewById(R.id.seekbar_video)).getMax());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_control_player).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ll_loding).getVisibility());
        Frame.draw(player);

        player.findViewById(R.id.iv_play_pause).performClick();
        // Polls up to 100 times, 10 ms apart, for the pause to take effect.
        for (int i = 0; i < 100 && videoView.isPlaying(); i++) {
            Thread.sleep(10);
        }
        assertFalse(videoView.isPlaying());

        // The end of playback closes the player with RESULT_OK for the caller.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void aPausedVideoStaysPausedWhenThePlayerIsLeft() throws Exception {
        Activity caller = caller();
        ActivityNavigator.playVideo(caller, video(caller, "lesson.mp4").getAbsolutePath(), false);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        VideoView videoView = controller.get().findViewById(R.id.videoview);
        shadowOf(videoView).setDuration(65000);
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Waits up to a second for playback to begin after prepare, so the click below pauses a
        // playing video.
        for (int i = 0; i < 100 && !videoView.isPlaying(); i++) {
            Thread.sleep(10);
        }
        controller.get().findViewById(R.id.iv_play_pause).performClick();
        for (int i = 0; i < 100 && videoView.isPlaying(); i++) {
            Thread.sleep(10);
        }
        assertFalse(videoView.isPlaying());

        // Pausing the activity, as leaving it does, keeps a video the user paused from playing.
        // The loop waits up to half a second in case playback resumes.
        controller.pause();
        for (int i = 0; i < 50 && !videoView.isPlaying(); i++) {
            Thread.sleep(10);
        }
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void aListStepsBetweenItsVideosAndDisablesTheButtonAtEachEnd() throws Exception {
        Activity caller = caller();
        ArrayList<VideoItem> items = new ArrayList<>();
        // There are two videos, so the first leaves previous disabled and the second leaves next
        // disabled.
        for (String name : new String[] {"grip", "stance"}) {
            VideoItem item = new VideoItem();
            item.setVideo_url(video(caller, name + ".mp4").getAbsolutePath());
            item.setTitleString(name + " BASICS");
            items.add(item);
        }
        // The list is passed under VIDEO_LIST_KEY instead of going through playVideo.
        Intent intent = new Intent(caller, VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_LIST_KEY, items);

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.tv_title);
        // Titles are shown with each word capitalised, so "grip BASICS" becomes "Grip Basics ",
        // trailing space included.
        assertEquals("Grip Basics ", title.getText().toString());
        assertFalse(player.findViewById(R.id.iv_pre).isEnabled());

        // Next moves to the second video, which changes both the title and the played URI.
        player.findViewById(R.id.iv_next).performClick();
        assertEquals("Stance Basics ", title.getText().toString());
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString().endsWith("stance.mp4"));
        assertFalse(player.findViewById(R.id.iv_next).isEnabled());

        player.findViewById(R.id.iv_pre).performClick();
        assertEquals("Grip Basics ", title.getText().toString());
        assertFalse(player.findViewById(R.id.iv_pre).isEnabled());
    }

    @Test
    public void aStreamedVideoOfflineShowsTheNetworkErrorUntilTheNetworkIsBack() {
        Activity caller = caller();
        ConnectivityManager connectivity = caller.getSystemService(ConnectivityManager.class);
        // There is no active network, so the streamed URL shows the error layout instead of
        // loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityNavigator.playVideo(caller, "http://localhost:9/drill.mp4", false);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        View error = player.findViewById(R.id.layout_net_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Tapping the error retries; while still offline, the error stays.
        error.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected Wi-Fi network the retry succeeds and the error is hidden.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
    }
}
