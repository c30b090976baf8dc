/*
 * Checks the screen that places a crop over one frame of a video and returns the crop's offsets.
 * video fakes a file's size, length and one frame through ShadowMediaMetadataRetriever. intent
 * asks for a width-to-height ratio and for the frame at 500 ms. A video that already has the ratio
 * gets an answer at once. Otherwise the layout shows the frame with a crop the user can move, and
 * done returns the crop's x and y offsets.
 */
package com.ixbetia.offset_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.ixbetia.eagle.Frame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalcOffsetActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String video(int width, int height) throws Exception {
        // TemporaryFolder deletes the file after the test, so this name can be used only once per
        // test.
        File file = folder.newFile("swing.mp4");
        String path = file.getAbsolutePath();
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is registered at 500000 microseconds, the same moment as the 500 ms extra. It
        // is a tenth of the video's size, so 1280 x 720 gives a 128 x 72 frame.
        ShadowMediaMetadataRetriever.addFrame(source, 500000, Bitmap.createBitmap(width / 10, height / 10, Bitmap.Config.ARGB_8888));
        return path;
    }

    private Intent intent(String path, float ratio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalcOffsetActivity.class);
        intent.putExtra("key_video_local_path", path);
        intent.putExtra("key_video_desired_width_height_rate", ratio);
        // The time extra is a long, so 500L keeps that type.
        intent.putExtra("key_video_frame_at_time_in_millis", 500L);
        return intent;
    }

    @Test
    public void wideVideoIsCroppedToTheSquareTheUserPlaces() throws Exception {
        String path = video(1280, 720);
        ActivityController<CalcOffsetActivity> controller = Robolectric.buildActivity(CalcOffsetActivity.class, intent(path, 1f)).setup();
        CalcOffsetActivity activity = controller.get();
        // Twenty rounds of sleeping 20 ms and idling the main looper for 100 ms give the frame
        // time to load and the layout time to size the crop.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        CalcOffsetLayout layout = (CalcOffsetLayout) activity.findViewById(R.id.calc_offset_view);
        assertNotNull(layout);
        // At ratio 1 the crop is a square as tall as the 128 x 72 frame, so its width is 72.
        assertEquals(72, layout.getCropWidth());
        Frame.draw(activity);

        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The square spans the frame's full height, so there is no vertical offset.
        assertEquals(0, result.getIntExtra("y_offset", -1));
        // the square starts centred on the 128 x 72 frame
        assertEquals(28, result.getIntExtra("x_offset", -1));
    }

    @Test
    public void videoAlreadyInTheRatioReturnsNoOffsetAtOnce() throws Exception {
        // A 720 x 720 video already has the ratio 1, so the screen finishes during setup with both
        // offsets at 0.
        String path = video(720, 720);
        CalcOffsetActivity activity = Robolectric.buildActivity(CalcOffsetActivity.class, intent(path, 1f)).setup().get();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("x_offset", -1));
        assertEquals(0, result.getIntExtra("y_offset", -1));
    }
}
