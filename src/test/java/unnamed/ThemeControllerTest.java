/*
 * Builds a MediaComposer over a 5-second 1280×720 clip faked through Robolectric's media shadows.
 * It then drives ThemeController the way the editor does: select a theme by id, set text, audio
 * and time maps, and apply. The tests read back what applyTheme put on the composer: video effect
 * groups, their time ranges and matrices, audio clips and total duration. Controller times are
 * given in milliseconds; composer ranges come back in microseconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.m4m.media.MediaComposer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The video editor's themes as the editor drives them: the controller picks the theme class by
 * id, and applying it lays the overlays, sound clips and time changes on the composer.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeControllerTest {

    private Application app;
    private MediaContext mediaContext;
    private MediaComposer composer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file's bytes are only zeros. What the composer sees of the clip comes from the
            // shadow track and frame registered for this path.
            out.write(new byte[1024]);
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        format.setLong(MediaFormat.KEY_DURATION, 5000000L);
        // This single track, with a 5,000,000 µs duration, is what the extractor reports for the
        // file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, new byte[]{0});
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        mediaContext = new MediaContext(app);
        composer = new MediaComposer(mediaContext, null);
        composer.addSourceFile(video.getPath());
        // Output is square 720×720 at 30 fps. The resolution test checks this square size, and the
        // freeze ranges below follow 30 fps frame steps.
        VideoTargetFormat videoFormat = new VideoTargetFormat("video/avc", 720, 720);
        videoFormat.setFrameRate(30);
        composer.setTargetVideoFormat(videoFormat);
        composer.setTargetAudioFormat(new AudioTargetFormat("audio/mp4a-latm", 44100, 2));
    }

    private static JavaOnlyMap clips(String prefix) {
        // Three tiers, t0 to t2, each naming one clip: prefix c gives c0..c2 for commentators and
        // a gives a0..a2 for audiences.
        return JavaOnlyMap.of("t0", JavaOnlyMap.of("name", prefix + "0"),
                "t1", JavaOnlyMap.of("name", prefix + "1"),
                "t2", JavaOnlyMap.of("name", prefix + "2"));
    }

    private static JavaOnlyMap audio() {
        return JavaOnlyMap.of("id", "audio", "commentators", clips("c"), "audiences", clips("a"));
    }

    private static JavaOnlyMap theme(String id) {
        return JavaOnlyMap.of("id", id, "defaultAudio", audio());
    }

    private ThemeController controller(String themeId, long startMs, long endMs, long totalMs) {
        ThemeController controller = new ThemeController();
        controller.setContext(app);
        controller.selectTheme(theme(themeId));
        // The one speedValues entry is what the freeze test removes to show the speed title is
        // skipped without it.
        controller.setThemeMap(JavaOnlyMap.of("location", "Links", "playerName", "Ann", "unit", "MPH",
                "speedValues", JavaOnlyArray.of(JavaOnlyMap.of("speed", "98", "time", "1.0"))));
        controller.setAudioMap(audio());
        controller.setTextMap(JavaOnlyMap.of("id", "id_None"));
        // The start and end mark the chosen segment and the offset is the timeline's total length,
        // all in milliseconds: controller("…", 2000, 3000, 5000) is the 2–3 s segment of a 5 s
        // clip.
        controller.setTimeRange(startMs, endMs);
        controller.setTimelineOffset(totalMs);
        controller.setPortrait(true);
        return controller;
    }

    @Test
    public void eachThemeIdMakesItsTheme() {
        String[][] table = {
                {"id_Tennis_Original", "TennisThemeBase"},
                {"id_Tennis_RallyNormal", "TennisScoreTheme"},
                {"id_Tennis_SingleSlowmo", "SlowMotionEffect"},
                {"id_Tennis_SingleFreeze", "TennisSpeedTheme"},
                {"id_Golf_Slowmo", "SlowMotionTheme"},
                {"id_Golf_Freeze", "TennisFreezeTheme"},
                {"id_Golf_Normal", "GolfNormalTheme"},
                {"id_Golf_Original", "VideoTheme"},
        };
        for (String[] row : table) {
            ThemeController controller = new ThemeController();
            controller.selectTheme(theme(row[0]));
            // The failure message is the theme id, so a wrong mapping names the row that broke.
            assertEquals(row[0], row[1], controller.getTheme().getClass().getSimpleName());
        }
    }

    @Test
    public void selectThemeTellsNewChangedOrSameAndKeepsTheThemeOnAnUnknownId() {
        ThemeController controller = new ThemeController();
        // The return code is 0 for the first theme, 2 for the same id again and 1 for a different
        // id.
        assertEquals(0, controller.selectTheme(theme("id_Golf_Normal")));
        assertEquals(2, controller.selectTheme(theme("id_Golf_Normal")));
        assertEquals(1, controller.selectTheme(theme("id_Golf_Slowmo")));
        VideoTheme kept = controller.getTheme();
        try {
            controller.selectTheme(theme("id_Unknown"));
            fail();
        } catch (RuntimeException expected) {
        }
        // After the failed selection the earlier theme object is still the one in use.
        assertSame(kept, controller.getTheme());
    }

    @Test
    public void golfNormalThemeSplitsAShortLeadInBetweenLogoAndOverlay() {
        controller("id_Golf_Normal", 2000, 3000, 5000).applyTheme(app, mediaContext, composer);

        EffectGroup group = composer.getVideoEffects().get(0);
        assertEquals(720, group.getResolution().width());
        assertEquals(720, group.getResolution().height());
        Effect logo = group.getEffects().get(0);
        Effect overlay = group.getEffects().get(1);
        assertTrue(logo instanceof LogoAnimation);
        // The segment starts at 2000 ms. The logo ends at 800,000 µs and the overlay starts at
        // 1,200,000 µs, so both finish before that start.
        assertEquals(800000L, logo.getTimeRange().getEnd());
        assertEquals(1200000L, overlay.getTimeRange().getStart());
        assertEquals(5000000L, overlay.getTimeRange().getEnd());
        // Both share one matrix, translated twice.
        assertSame(logo.getMatrix(), overlay.getMatrix());
        float[] values = new float[9];
        overlay.getMatrix().getValues(values);
        // Because the matrix is shared, a change made for one effect also moves the other.
        assertEquals(84f, values[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void golfClipsArePlacedAroundTheStartAndDroppedWhenTheyDoNotFit() {
        // Every clip lasts 1500 ms.
        for (String name : new String[]{"a0", "a1", "a2", "c0", "c1", "c2"}) {
            // Durations are registered under the same path ThemeAudioConfig builds, so the theme's
            // duration lookups see 1500 ms for every clip.
            ShadowMediaMetadataRetriever.addMetadata(ThemeAudioConfig.getAudioPath(app, name),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        }
        controller("id_Golf_Normal", 2000, 3000, 5000).applyTheme(app, mediaContext, composer);

        List<Long> starts = new ArrayList<>();
        for (AudioEffect clip : composer.getAudioEffects()) {
            // The range's left value is the clip's start in microseconds.
            starts.add(clip.getRange().left);
        }
        // Tier 0 ends 1000 ms before the start and would begin before 0: dropped. Tier 1 starts
        // 500 ms after the start but runs past the segment end with fill mode "drop": dropped.
        // Tier 2 starts at the segment end; the commentator 1000 ms later would overrun: dropped.
        assertEquals(1, starts.size());
        // The one kept clip starts at 3,000,000 µs, the 3000 ms segment end.
        assertEquals(Long.valueOf(3000000L), starts.get(0));
    }

    @Test
    public void golfFreezeThemeInsertsTwoSecondsAndCoversThemWithTheStill() {
        ThemeController controller = controller("id_Golf_Freeze", 1000, 2000, 5000);
        // Without speeds: the speed title is not drawn.
        controller.setThemeMap(JavaOnlyMap.of("location", "Links", "playerName", "Ann", "unit", "MPH"));
        controller.applyTheme(app, mediaContext, composer);

        // Source 0..1 s, a 2 s insert, then 1..5 s.
        assertEquals(7000000L, composer.getDurationUs());
        EffectGroup group = composer.getVideoEffects().get(0);
        assertEquals(7000000L, group.getTimeRange().getEnd());
        BitmapEffect still = null;
        for (Effect effect : group.getEffects()) {
            if (effect instanceof BitmapEffect) {
                still = (BitmapEffect) effect;
            }
        }
        // At 30 fps a frame is about 33,333 µs. The still spans from about two frames before the
        // insert's 1 s start to about two frames after its 3 s end. If no BitmapEffect is found,
        // still stays null and this line throws.
        assertEquals(933334L, still.getTimeRange().getStart());
        assertEquals(3066666L, still.getTimeRange().getEnd());
        assertTrue(composer.getAudioEffects().get(0) instanceof AudioFadeEffect);
    }
}
