/*
 * Tests the video editor behind the React scene "videoEditing": EditVideoManager's setters
 * switching controls by editor mode, exports through the EditVideoView native module's
 * exportVideo, and the loading dialog shown when the trajectory editor opens over a playing
 * preview. openEditorScene hosts the scene and finds the view manager named EditVideoView among
 * the instance manager's managers. It then writes a three-byte clip, registers it with the shadow
 * extractor as a 13 s video/avc track plus an audio/mp4a-latm track, and builds audio props with
 * empty tracks. Each editor is created from a prop map through that manager, attached to the host,
 * and given a surface so its preview starts. exportVideo then answers through a JS callback that
 * the test polls for in the catalyst's call list.
 */
package com.ixbetia.zplcommon.video.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixbetia.zplcommon.R;
import com.ixbetia.zplcommon.RNComponentHostActivity;
import com.ixbetia.zplcommon.RNComponentHostActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The video editor as the React scene hosts it: the view manager makes the editor and hands it
 * the scene's props; each editor mode shows its own controls; NativeModules.EditVideoView.exportVideo
 * exports the video of the editor the scene shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVideoManagerTest {

    /**
     * The scene's host, kept so each test can destroy it at the end.
     */
    private ActivityController<RNComponentHostActivity> host;
    private ReactApplicationContext context;
    /**
     * The EditVideoView manager taken from the host's instance manager, used to create every
     * hosted editor.
     */
    private ViewManager editors;
    private File clip;
    /**
     * Audio props with id "none" whose commentator and audience tracks are all empty maps; used
     * both as the audio effect and as the theme's default audio.
     */
    private JavaOnlyMap audio;

    /** The video editing scene's host and its editor views' manager, a 13 s clip with video and audio, and silent audio props. */
    private void openEditorScene() throws Exception {
        ShadowChoreographer.setPaused(true);
        host = Robolectric.buildActivity(RNComponentHostActivity.class,
                new Intent().putExtra("componentName", "videoEditing")).setup();
        ReactInstanceManager instanceManager = ((ReactApplication) host.get().getApplication()).getReactNativeHost().getReactInstanceManager();
        context = (ReactApplicationContext) RNComponentHostActivityTest.awaitContext(instanceManager);
        // get() throws if no manager is named EditVideoView, which fails the setup.
        editors = instanceManager.getOrCreateViewManagers(context).stream()
                .filter(m -> m.getName().equals("EditVideoView")).findFirst().get();
        clip = new File(host.get().getFilesDir(), "clip.mp4");
        // A successful export is expected to hold these same bytes, compared byte for byte
        // afterwards.
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        // KEY_DURATION is in microseconds: 13,000,000 µs is the 13 s clip.
        video.setLong(MediaFormat.KEY_DURATION, 13000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), video, new byte[] {0});
        // The second, audio track gives this clip sound, unlike the silent clip in the test
        // without sound.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[] {0});
        JavaOnlyMap silent = JavaOnlyMap.of("t0", new JavaOnlyMap(), "t1", new JavaOnlyMap(), "t2", new JavaOnlyMap());
        audio = JavaOnlyMap.of("id", "none", "commentators", silent, "audiences", silent);
    }

    @Test
    public void trajectoryModeShowsThePathEditorAndThemeModeHidesIt() {
        // This test builds the manager on its own plain Activity and React context, without the
        // hosted scene.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        EditVideoManager manager = new EditVideoManager(reactContext);
        EditVideoView view = manager.createViewInstance(new ThemedReactContext(reactContext, activity));

        // The mode is set last, after the sport type and trajectory it is shown with.
        manager.setAdditionalInfo(view, JavaOnlyMap.of("sportType", "golf"));
        manager.setTrajectoryEffect(view, JavaOnlyMap.of("id", "id_Golf_Line"));
        // Mode 3 shows the preview button and the path editor and makes the layer over the video
        // invisible.
        manager.setEditorMode(view, 3);

        assertEquals(View.VISIBLE, view.findViewById(R.id.video_edit_preview_button_fl).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.path_editor_view).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.rl_layer).getVisibility());

        // Switching to mode 1 reverses this: preview button gone, path editor invisible, layer
        // visible.
        manager.setEditorMode(view, 1);

        assertEquals(View.GONE, view.findViewById(R.id.video_edit_preview_button_fl).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.path_editor_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_layer).getVisibility());
    }

    /** Two edits export while their preview plays; an editor with no video rejects, and the bridge takes later calls. */
    @Test
    public void scenesExportWhileThePreviewPlaysAndAnEditorWithoutVideoRejects() throws Exception {
        openEditorScene();

        // calls resolve through callback 2n+1 or reject through 2n+2; the first editor has no video yet
        String[][] trims = {null, {"1.0", "3.5", "2500"}, {"6.0", "7.0", "1000"}}; // start, end (s), exported length (ms)
        // Three passes, each with a new editor: the first has no videoUrl, the others trim 1.0–3.5
        // s and 6.0–7.0 s.
        for (int n = 0; n < trims.length; n++) {
            JavaOnlyMap props = JavaOnlyMap.of("additionalInfo", JavaOnlyMap.of("sportType", "golf"), "audioEffect", audio,
                    "theme", JavaOnlyMap.of("id", "id_Golf_Original", "defaultAudio", audio), "trajectoryEffect", JavaOnlyMap.of("id", "id_None"));
            if (trims[n] != null) {
                // The trim's start and end go in as speedValues times, strings of seconds,
                // replacing the plain additionalInfo map.
                props.putMap("additionalInfo", JavaOnlyMap.of("sportType", "golf", "speedValues",
                        JavaOnlyArray.of(JavaOnlyMap.of("time", trims[n][0]), JavaOnlyMap.of("time", trims[n][1]))));
                props.putString("videoUrl", clip.getAbsolutePath());
            }
            // createView applies the prop map to the new editor the way the UI manager would.
            View editor = editors.createView(new ThemedReactContext(context, host.get()), new ReactStylesDiffMap(props), null, null);
            host.get().addContentView(editor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The listener is read from the editor's TextureView and may be absent, hence the null
            // check below.
            TextureView.SurfaceTextureListener surface = ((TextureView) editor.findViewById(R.id.kt_video_view)).getSurfaceTextureListener();
            if (surface != null) { // the surface comes up and the video's preview starts playing
                surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 404);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame lays the editor out

            File export = new File(host.get().getFilesDir(), "export" + n + ".mp4");
            // The first pass registers "720" for the duration as well; its export is rejected, so
            // that value is never compared.
            for (int key : new int[] {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_DURATION}) { // what the written file holds: 720x720, the trim's length
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(export.getAbsolutePath()), key,
                        key == MediaMetadataRetriever.METADATA_KEY_DURATION && trims[n] != null ? trims[n][2] : "720");
            }
            WritableNativeArray args = new WritableNativeArray();
            args.pushString(export.getAbsolutePath());
            // For n = 0, 1 and 2 the ids are 1 and 2, then 3 and 4, then 5 and 6.
            args.pushInt(2 * n + 1);
            args.pushInt(2 * n + 2);
            ((CatalystInstanceImpl) context.getCatalystInstance()).callNativeMethod("EditVideoView", "exportVideo", args);
            CatalystInstanceImpl.JSCall answer = null;
            // Up to 100 rounds of a 20 ms sleep plus 20 ms of looper time, since the answer comes
            // from work on the native modules queue; if nothing arrives, answer stays null and the
            // following assertion fails.
            for (int i = 0; i < 100 && answer == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // Copied into a final local so the lambda can capture it.
                final int resolve = 2 * n + 1;
                answer = ((CatalystInstanceImpl) context.getCatalystInstance()).getJSCalls().stream()
                        .filter(c -> c.callbackId == resolve || c.callbackId == resolve + 1).findFirst().orElse(null);
            }
            if (trims[n] == null) {
                // The editor without video answers through reject id 2 with the message "No source
                // file".
                assertEquals(2, answer.callbackId);
                assertEquals("No source file", answer.arguments.getMap(0).getString("message"));
            } else {
                assertEquals(2 * n + 1, answer.callbackId);
                assertEquals(export.getAbsolutePath(), answer.arguments.getMap(0).getString("exportPath"));
                // videoDuration is in seconds: the registered 2500 ms gives 2.5 and 1000 ms gives
                // 1.0.
                assertEquals(Long.parseLong(trims[n][2]) / 1000.0, answer.arguments.getMap(0).getDouble("videoDuration"), 0.001);
                // The written file holds the clip's bytes {1, 2, 3}.
                assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(export.toPath()));
            }
        }
        host.pause().stop().destroy();
    }
    /** A clip without sound previews and exports like any other. */
    @Test
    public void aClipWithoutSoundPreviewsAndExports() throws Exception {
        openEditorScene();
        // A second source with only a video track, 5 s long (5,000,000 µs).
        File silent = new File(host.get().getFilesDir(), "silent.mp4");
        Files.write(silent.toPath(), new byte[] {4, 5, 6});
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        video.setLong(MediaFormat.KEY_DURATION, 5000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent.getPath()), video, new byte[] {0});
        JavaOnlyMap props = JavaOnlyMap.of("additionalInfo", JavaOnlyMap.of("sportType", "golf"), "audioEffect", audio,
                "theme", JavaOnlyMap.of("id", "id_Golf_Original", "defaultAudio", audio), "trajectoryEffect", JavaOnlyMap.of("id", "id_None"),
                "videoUrl", silent.getAbsolutePath());
        View editor = editors.createView(new ThemedReactContext(context, host.get()), new ReactStylesDiffMap(props), null, null);
        host.get().addContentView(editor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextureView) editor.findViewById(R.id.kt_video_view)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 404); // the preview starts playing
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);

        File export = new File(host.get().getFilesDir(), "silent-export.mp4");
        // Only the duration is registered for this export: 5000 ms, the clip's full length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(export.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        WritableNativeArray args = new WritableNativeArray();
        args.pushString(export.getAbsolutePath());
        args.pushInt(1);
        args.pushInt(2);
        ((CatalystInstanceImpl) context.getCatalystInstance()).callNativeMethod("EditVideoView", "exportVideo", args);
        CatalystInstanceImpl.JSCall answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            answer = ((CatalystInstanceImpl) context.getCatalystInstance()).getJSCalls().stream()
                    .filter(c -> c.callbackId == 1 || c.callbackId == 2).findFirst().orElse(null);
        }
        // Resolved through callback 1 rather than rejected through 2, even though the clip has no
        // audio track.
        assertEquals(1, answer.callbackId);
        assertEquals(export.getAbsolutePath(), answer.arguments.getMap(0).getString("exportPath"));
        // The export holds the silent clip's bytes {4, 5, 6}.
        assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(export.toPath()));
        host.pause().stop().destroy();
    }

    /** Turning to the trajectory editor stops the playing preview behind a loading dialog that its end dismisses. */
    @Test
    public void theTrajectoryEditorStopsThePlayingPreviewAndClosesItsLoadingDialog() throws Exception {
        openEditorScene();
        for (int n = 0; n < 12; n++) { // the preview's end comes from the composer's thread, so the turn is taken several times
            JavaOnlyMap props = JavaOnlyMap.of("additionalInfo", JavaOnlyMap.of("sportType", "golf"), "audioEffect", audio,
                    "theme", JavaOnlyMap.of("id", "id_Golf_Original", "defaultAudio", audio),
                    "trajectoryEffect", JavaOnlyMap.of("id", "id_Golf_Line"), "videoUrl", clip.getAbsolutePath());
            // Each pass builds a fresh editor with the id_Golf_Line trajectory and the clip as its
            // source.
            View editor = editors.createView(new ThemedReactContext(context, host.get()), new ReactStylesDiffMap(props), null, null);
            host.get().addContentView(editor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((TextureView) editor.findViewById(R.id.kt_video_view)).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 404); // the preview starts playing
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);

            // editorMode 3 arrives as a prop update while the preview plays, and the dialog is
            // already showing when updateProperties returns.
            editors.updateProperties(editor, new ReactStylesDiffMap(JavaOnlyMap.of("editorMode", 3)));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // A real 100 ms sleep and 100 ms of looper time let the preview's end arrive from its
            // own thread and its callback run, and that callback dismisses the dialog.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ((ViewGroup) editor.getParent()).removeView(editor);
        }
        host.pause().stop().destroy();
    }
}
