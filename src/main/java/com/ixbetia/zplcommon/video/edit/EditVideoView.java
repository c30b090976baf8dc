/*
 * A React Native video editor that plays a themed, transcoded preview on a TextureView, offers a
 * frame player for picking frames, lets the user set a trim window on a thumbnail seek bar, and
 * exports with MediaComposer. setVideoUrl reads the file's metadata, sizes the views, starts
 * thumbnail extraction and builds the preview once a source, a surface and a theme all exist.
 * setTheme, setAudioEffect, setTrajectoryEffect and the preview button pass settings to a
 * ThemeController and go through checkNeedRestartPreview. There, previewState and the flags
 * themeChanged, audioChanged, trajectoryChanged and needRestartPreview decide whether to rebuild
 * at once or after a stop reports done. inEditMode records which player view is visible, and
 * composer callbacks post their UI work with runOnUiThread.
 */
package com.ixbetia.zplcommon.video.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixbetia.frameplayer.FramePlayer;
import com.ixbetia.frameplayer.FramePlayerView;
import com.ixbetia.zplcommon.R;
import com.ixbetia.zplcommon.view.AspectFrameLayout;
import com.ixbetia.zplcommon.view.BallPathEditView;
import com.ixbetia.zplcommon.view.CustomRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.m4m.media.MediaComposer;

import unnamed.AudioFormatInfo;
import unnamed.AudioTargetFormat;
import unnamed.AudioTrackFactory;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.ExportListener;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.MediaContext;
import unnamed.MediaFileInfo;
import unnamed.MediaUri;
import unnamed.SeekBarListener;
import unnamed.TargetRender;
import unnamed.ThemeController;
import unnamed.VideoFormatInfo;
import unnamed.VideoFrameRetriever;
import unnamed.VideoInfo;
import unnamed.VideoTargetFormat;
import unnamed.VideoMetadataUtils;

/**
 * Handles taps on the layer over the preview (OnClickListener) and drags of the two seek bar
 * handles (SeekBarListener).
 */
public class EditVideoView extends RelativeLayout implements View.OnClickListener, SeekBarListener {

    private static final String TAG = EditVideoView.class.getSimpleName();
    /**
     * The number of frames extracted for the seek bar strip in setVideoUrl.
     */
    private final int thumbnailCount = 9;

    /**
     * True while reviewPlayer is shown in place of previewTexture. switchPlayerViews reads it to
     * choose a direction, so every call to it is followed by flipping this flag.
     */
    private boolean inEditMode = false;
    protected MediaContext mediaContext;
    protected MediaComposer previewComposer;
    protected MediaComposer exportComposer;
    protected MediaUri sourceMedia;
    protected MediaFileInfo fileInfoReader = null;
    /**
     * Set by getFileInfo to the file info duration divided by 1000. It stays 0 if reading fails,
     * and the seek bar percent conversions divide by it.
     */
    protected long durationMs = 0;
    protected AudioFormatInfo audioTrack = null;
    protected VideoFormatInfo videoTrack = null;
    /**
     * Defaults of 720 until getFileInfo reads the video track size. Only configureLine uses these;
     * preview encoding uses viewWidth and viewHeight.
     */
    protected int targetWidth = 720;
    protected int targetHeight = 720;
    /**
     * Set in setVideoUrl from the screen width and the video ratio. They become the preview encode
     * size in setTranscodeParameters.
     */
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Video target defaults, kept for any field that getFileInfo fails to read from the track.
     */
    protected String videoMime = "video/avc";
    protected int videoBitrate = 5000;
    /**
     * getFileInfo keeps the lower of this value and the track frame rate, so the frame rate never
     * rises above 30.
     */
    protected int frameRate = 30;
    protected int iFrameInterval = 1;

    /**
     * Audio target defaults, replaced field by field when the source has an audio track. The
     * bitrate 96 * 1024 is 98304.
     */
    protected String audioMime = "audio/mp4a-latm";
    protected int audioSampleRate = 44100;
    protected int audioChannels = 1;
    protected int audioBitrate = 96 * 1024;
    private boolean transcodeParamsSet = false;

    /**
     * Built from the SurfaceTexture once it becomes available. It is one of the three conditions
     * in isReadyToPreview.
     */
    private Surface surface;
    private AspectFrameLayout aspectContainer;
    private TextureView previewTexture;
    private FramePlayerView reviewPlayer;
    private CustomRelativeLayout seekBarContainer;
    private FrameLayout previewButtonContainer;
    private ImageView previewButton;
    private EditVideoSeekBar seekBar;
    private BallPathEditView pathEditView;
    private RelativeLayout layerView;
    private ImageView centerPlayIcon;
    private TextView dragTipView;

    /**
     * At most one dialog is tracked. showLoading dismisses the old one before it shows a new one.
     */
    LoadingDialog loadingDialog;

    /**
     * Trim window, in the same unit as durationMs. It starts from speedValues, is bounded by
     * clampTimeline, and then follows the seek bar handles.
     */
    private long timelineStart;
    private long timelineEnd;

    private EDITOR_MODE editorMode;

    private ReadableMap themeMap;

    /**
     * 0 means idle, with no composer running. PREVIEW_STOP_BEGINS means a stop was requested and
     * the code is waiting for onMediaDone or onError to reset the state to 0.
     */
    private int previewState = 0;
    private static final int PREVIEW_PAUSED = 1;
    private static final int PREVIEW_PLAYING = 2;
    private static final int PREVIEW_STOP_BEGINS = 3;

    // values passed to and returned by the theme controller
    private static final int THEME_INIT = 0;
    private static final int THEME_CHANGED = 1;

    /**
     * Registered once, in the first setVideoUrl call, and removed by release.
     */
    private LifecycleEventListener listener;
    /**
     * Written under the view's monitor in the lifecycle callbacks. It is also set by release.
     */
    private boolean paused;
    private boolean released;
    private ThemeController themeController = new ThemeController();

    /**
     * Set by onSeekEnd after the trim window was changed in edit mode. The next tap on the layer
     * then rebuilds the preview instead of toggling it.
     */
    private boolean needRestartPreview = false;
    /**
     * Changes that still have to reach the preview. restartPreviewTranscode clears all three once
     * it has rebuilt.
     */
    private boolean themeChanged = false;
    private boolean audioChanged = false;
    private boolean trajectoryChanged = false;
    /**
     * Empty until setAdditionalInfo sets it. Only the value "tennis" selects the other trim
     * defaults, export size and thumbnail width limit.
     */
    private String sportType = "";

    /**
     * Shared by every preview composer. Export uses its own listener, so these callbacks only
     * drive preview state and the seek bar.
     */
    public ExportListener mediaListener = new ExportListener() {
        @Override
        public void onMediaStart() {
            Log.d(TAG, "onMediaStart");

            try {
                // Any exception from the seek bar is swallowed, so the callback always returns
                // normally to the composer.
                seekBar.setPlayProgress(0);
            } catch(Exception ex) {
            }
        }

        @Override
        public void onMediaProgress(float progress) {
            Log.d(TAG, "onMediaProgress " + progress);


            // Caps the fraction at 1, so the seek bar never gets more than 100; a report of 1.02
            // becomes 100.
            progress = Math.min(1f, progress);
            try {
                seekBar.setPlayProgress(progress * 100f);
            } catch(Exception ex) {
            }
        }

        @Override
        public void onMediaDone() {
            Log.d(TAG, "onMediaDone " + previewState);

            try {
                // A stop requested by stopPreview has finished. This is where a restart that was
                // put off while stopping finally runs.
                if (previewState == PREVIEW_STOP_BEGINS) {
                    Log.d(TAG, "onMediaDone  PREVIEW_STOP_BEGINS; to  set stopped");

                    previewState = 0;
                    hideLoading();
                    // In Trajectory mode the frame player is brought back after the stop, and the
                    // disabled preview button is enabled again.
                    if (editorMode.equals(EDITOR_MODE.Trajectory)) {
                        ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                previewButton.setEnabled(true);
                                if (!inEditMode) {
                                    switchPlayerViews();
                                    inEditMode = true;
                                }
                            }
                        });
                    }

                    // checkNeedRestartPreview sets themeChanged when a change arrives during the
                    // stop, and setAudioEffect sets audioChanged. Either one rebuilds the preview
                    // here.
                    if (themeChanged || audioChanged) {
                        restartPreviewTranscode();
                    }
                } else {
                    // The preview played to its end by itself: the progress is filled and the
                    // state returns to idle without a rebuild.
                    seekBar.setPlayProgress(100);
                    previewState = 0;

                    ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshPlayIcon();

                            if (editorMode.equals(EDITOR_MODE.Trajectory)) {
                                previewButton.setEnabled(true);
                                if (!inEditMode) {
                                    switchPlayerViews();
                                    inEditMode = true;
                                }
                            }
                            // The path editor returns only in Trajectory mode and only when the
                            // selected trajectory id is not "id_None".
                            if (editorMode.equals(EDITOR_MODE.Trajectory) && !themeController.getTextMap().getString("id").equals("id_None")) {
                                pathEditView.setVisibility(VISIBLE);
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                Log.d(TAG, "onMediaDone");
                ex.printStackTrace();
                previewState = 0;
            }
        }

        @Override
        public void onMediaPause() {
            Log.d(TAG, "onMediaPause");
        }

        @Override
        public void onMediaStop() {
            Log.d(TAG, "onMediaStop");
        }

        @Override
        public void onError(Exception exception) {

            try {
                Log.d(TAG, "onError " + exception.getMessage() + " state " + previewState);
                exception.printStackTrace();
                // Only an error during a requested stop resets the state and restores the
                // controls. In any other state previewState is left as it was.
                if (previewState == PREVIEW_STOP_BEGINS) {
                    Log.d(TAG, "onError set mPreviewState = PREVIEW_STOPPED");

                    hideLoading();

                    previewState = 0;
                    ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshPlayIcon();
                            previewButton.setEnabled(true);
                            if (editorMode.equals(EDITOR_MODE.Trajectory) && !themeController.getTextMap().getString("id").equals("id_None")) {
                                pathEditView.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            }  catch (Exception ex) {
                Log.d(TAG, "onError exception");
                ex.printStackTrace();
            }
        }
    };

    public EditVideoView(Context context) {
        this(context, null);
    }

    public EditVideoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Inflates the editor layout, looks up its child views and wires the layer tap, the handle
     * drags and the preview button.
     */
    public EditVideoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        View.inflate(context, R.layout.layout_edit_video, this);

        aspectContainer = (AspectFrameLayout) findViewById(R.id.fl_video_view_container);
        previewTexture = (TextureView) findViewById(R.id.kt_video_view);
        reviewPlayer = (FramePlayerView) findViewById(R.id.kt_video_view_edit);
        seekBarContainer = (CustomRelativeLayout) findViewById(R.id.edit_seek_bar_ll);
        previewButtonContainer = (FrameLayout) findViewById(R.id.video_edit_preview_button_fl);
        previewButton = (ImageView) findViewById(R.id.video_edit_preview_button);
        seekBar = (EditVideoSeekBar) findViewById(R.id.edit_seek_bar);
        pathEditView = (BallPathEditView) findViewById(R.id.path_editor_view);
        layerView = (RelativeLayout) findViewById(R.id.rl_layer);
        centerPlayIcon = (ImageView) findViewById(R.id.iv_center_play);
        dragTipView = (TextView) findViewById(R.id.handler_drag_tip);

        layerView.setOnClickListener(this);
        seekBar.setOnHandlerDragListener(this);

        // Sends the current window and the confirmed path points to the theme controller, hides
        // the path editor, returns to the preview view and forces a changed-type restart. The
        // button stays disabled until a stop or an effect change enables it again.
        previewButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                themeController.setTimeRange(timelineStart, timelineEnd);
                themeController.configureLine(getContext(), pathEditView.getConfirmedPoints(), targetWidth, targetHeight,
                                              pathEditView.getWidth(), pathEditView.getHeight(),
                                              timelineEnd - timelineStart, frameRate, sportType);

                pathEditView.setVisibility(View.INVISIBLE);
                if(inEditMode) {
                    switchPlayerViews();
                    inEditMode = false;
                }

                checkNeedRestartPreview(THEME_CHANGED);
                previewButton.setEnabled(false);
            }

        });

    }

    /**
     * The preview needs all three at once. Each caller that might complete the set checks this
     * before building a composer.
     */
    private boolean isReadyToPreview() {
        return (sourceMedia != null && surface != null && themeController.getTheme() != null);
    }

    /**
     * When selectTheme reports a change, the flag is set and the preview view is shown again.
     * Otherwise, pending audio or trajectory changes are promoted to a changed type and cleared,
     * because the restart that follows includes them.
     */
    public void setTheme(ReadableMap entity) {
        themeController.setContext(getContext());
        themeMap = entity;
        int type = themeController.selectTheme(entity);
        if (type == THEME_CHANGED) {
            themeChanged = true;
            if (inEditMode) {
                switchPlayerViews();
                inEditMode = false;
            }
        } else if (audioChanged || trajectoryChanged) {
            audioChanged = false;
            trajectoryChanged = false;
            type = THEME_CHANGED;
        }

        checkNeedRestartPreview(type);
    }

    /**
     * Does nothing unless isReadyToPreview holds, and in that case the dirty flags stay set. A
     * ready call builds a fresh MediaContext and composer, applies the theme and starts. An
     * IOException while adding the source is only logged, and the start is still attempted.
     */
    private void restartPreviewTranscode() {
        if (isReadyToPreview()) {
            Log.d(TAG, "restartPreviewTranscode");
            mediaContext = new MediaContext(getContext());
            previewComposer = new MediaComposer(mediaContext, mediaListener);
            try {
                previewComposer.addSourceFile(sourceMedia);
                setTranscodeParameters(previewComposer);
            } catch (IOException e) {
                e.printStackTrace();
            }

            themeController.applyTheme(getContext(), mediaContext, previewComposer);
            startPreviewIfReady();
            ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPlayIcon();
                }
            });
            needRestartPreview = false;
            themeChanged = false;
            audioChanged = false;
            trajectoryChanged = false;
        }
    }

    /**
     * A running or paused preview is stopped first, so the rebuild waits for onMediaDone. An
     * immediate rebuild for a changed type happens only from the idle state. THEME_INIT rebuilds
     * here in every state. For example, a changed type while playing stops the preview and does
     * not rebuild here.
     */
    private void checkNeedRestartPreview(int type) {
        boolean restart = false;
        if (previewState == PREVIEW_PAUSED) {
            // A paused composer is resumed before it is stopped, the same order used in each stop
            // path of this class.
            previewComposer.resume();
            stopPreview(false);
        } else if (previewState == PREVIEW_PLAYING) {
            stopPreview(false);
        } else if (previewState == PREVIEW_STOP_BEGINS) {
            // During a stop a changed type is only recorded. onMediaDone then sees themeChanged
            // and rebuilds.
            themeChanged |= type == THEME_CHANGED;
        } else {
            restart = true;
        }

        if (type == THEME_INIT) {

            themeController.setTimeRange(timelineStart, timelineEnd);
            themeController.setTimelineOffset(durationMs);
            restartPreviewTranscode();
        } else if (type == THEME_CHANGED) {
            Log.d(TAG, "checkNeedRestartPreview  changed");
            if (restart) {
                restartPreviewTranscode();
            }
        }
    }

    /**
     * A map without "sportType" falls back to golf and portrait. Any sport other than "tennis"
     * also sets portrait and the golf path style.
     */
    public void setAdditionalInfo(ReadableMap exportConfig) {
        themeController.setThemeMap(exportConfig);

        if (exportConfig != null && exportConfig.hasKey("sportType")) {
            sportType = exportConfig.getString("sportType");

            themeController.setPortrait(!"tennis".equals(sportType));
            pathEditView.setGolf(!"tennis".equals(sportType));
        } else {
            sportType = "golf";
            themeController.setPortrait(true);
            pathEditView.setGolf(true);
        }

        if (exportConfig!= null && exportConfig.hasKey("speedValues") && exportConfig.getArray("speedValues") != null) {
            ReadableArray speedValues = exportConfig.getArray("speedValues");

            // The first entry's "time" is read in seconds and turned into the start, so "1.25"
            // becomes 1250. The end comes from the last entry only when there are at least two
            // entries. A single entry, or a time that can't be parsed, leaves 0, and clampTimeline
            // treats 0 as not given.
            if (speedValues.size() > 0) {
                ReadableMap first = speedValues.getMap(0);
                long start = 0;
                try {
                    start = (long) (Double.parseDouble(first.getString("time")) * 1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                timelineStart = start;

                long end = 0;

                ReadableMap last = speedValues.getMap(speedValues.size() - 1);
                if (speedValues.size() > 1) {
                    try {
                        end = (long) (Double.parseDouble(last.getString("time")) * 1000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                timelineEnd = end;
            }
        }
    }

    /**
     * audioChanged is set only once a preview could exist. The preview is restarted only in Audio
     * mode; in other modes the change waits until setTheme promotes it or a stop completes.
     */
    public void setAudioEffect(ReadableMap entity) {
        themeController.setAudioMap(entity);

        Log.d(TAG, "setAudioEffect  changed");

        if (isReadyToPreview()) {
            audioChanged = true;
        }

        if (editorMode != null && editorMode.equals(EDITOR_MODE.Audio)) {

            if (inEditMode) {
                switchPlayerViews();
                inEditMode = false;
            }

            checkNeedRestartPreview(THEME_CHANGED);
        }
    }

    /**
     * Pauses a playing preview and exports with a separate composer that shares the preview's
     * MediaContext, so a preview must have been built first. The promise resolves with the path
     * and the file's duration divided by 1000, or rejects when the source can't be opened or on an
     * encoder error. Failures while setting up the target are logged and also reject it.
     */
    public void exportVideo(final String path, final Promise promise) {
        // A playing preview is paused before export, and its icon shows play. The export composer
        // is built on the same mediaContext.
        if (previewState == PREVIEW_PLAYING) {
            previewComposer.pause();
            previewState = PREVIEW_PAUSED;

            refreshPlayIcon();
        }
        exportComposer = new MediaComposer(mediaContext, new ExportListener() {
            @Override
            public void onMediaStart() {
                Log.d(TAG, "export onMediaStart");
            }

            @Override
            public void onMediaProgress(float progress) {
                Log.d(TAG, "export onMediaProgress " + progress);
            }

            @Override
            public void onMediaDone() {
                Log.d(TAG, "export onMediaDone");

                WritableMap map = Arguments.createMap();
                map.putString("exportPath", path);
                // The duration is read back from the written file and divided by 1000 as a float;
                // for example, 4500 becomes 4.5.
                long videoDuration = VideoMetadataUtils.getVideoInfo(path).getDuration();
                map.putDouble("videoDuration", videoDuration / 1000.0f);
                promise.resolve(map);
            }

            @Override
            public void onMediaPause() {
                Log.d(TAG, "export onMediaPause");
            }

            @Override
            public void onMediaStop() {
                Log.d(TAG, "export onMediaStop");
            }

            @Override
            public void onError(Exception exception) {

                Log.d(TAG, "export onError " + exception.getMessage());

                exception.printStackTrace();
                promise.reject("Export error", exception.getMessage());

            }
        });

        try {
            exportComposer.addSourceFile(sourceMedia);
            setTranscodeParameters(exportComposer);
        } catch (IOException e) {
            e.printStackTrace();
            promise.reject("Export error", e.getMessage());
            return;
        }
        themeController.applyTheme(getContext(), mediaContext, exportComposer);
        try {

            exportComposer.setAudioTrackFactory(new AudioTrackFactory());

            exportComposer.setTargetFile(path);
            // Export uses a fixed size, 720x720 for non-tennis and 1280x720 for tennis, unlike the
            // preview, which encodes at the view size.
            if (!sportType.equals("tennis")) {
                configureVideoFormat(exportComposer, 720, 720);
            } else {
                configureVideoFormat(exportComposer, 1280, 720);
            }
            configureAudioFormat(exportComposer);
            exportComposer.start();
        } catch (Exception e) {
            Log.e(TAG, "export startTranscode " + e.getMessage());
            e.printStackTrace();
            promise.reject("Export error", e.getMessage());
        }
    }

    /**
     * Records the change without restarting. The preview button and the first setTheme or tap that
     * follows pick it up. The path editor shows only in Trajectory mode, for an id other than
     * "id_None", and while the preview isn't playing. The line is then rebuilt from the current
     * points.
     */
    public void setTrajectoryEffect(ReadableMap map) {
        trajectoryChanged = true;
        themeController.setTextMap(map);

        if (editorMode != null && editorMode.equals(EDITOR_MODE.Trajectory)) {
            previewButton.setEnabled(true);
        }

        if (editorMode != null && editorMode.equals(EDITOR_MODE.Trajectory) && !map.getString("id").equals("id_None") && previewState != PREVIEW_PLAYING) {
            pathEditView.setVisibility(VISIBLE);
        } else {
            pathEditView.setVisibility(INVISIBLE);
        }

        themeController.configureLine(getContext(), pathEditView.getConfirmedPoints(), targetWidth, targetHeight,
                                      pathEditView.getWidth(), pathEditView.getHeight(),
                                      timelineEnd - timelineStart, frameRate, sportType);
    }

    /**
     * The declaration order matches the integer codes that toEditorMode accepts, from 0 to 5.
     */
    enum EDITOR_MODE {
        Preview, Theme, Audio, Trajectory, Text, Map;
    }

    /**
     * Runs only once, because of the released flag. It unregisters the host lifecycle listener and
     * marks the view paused.
     */
    public void release() {
        if( released ) {
            return;
        }
        released = true;

        if (listener != null && getContext() != null) {
            ((ThemedReactContext) getContext()).removeLifecycleEventListener(listener);
            listener = null;
        }

        if( !paused ) {
            paused = true;
        }
    }

    /**
     * Theme and Audio hide the preview button, show the tap layer and return to the preview view.
     * Trajectory stops any preview, shows the button and the path editor, and switches to the
     * frame player. Preview, Text and Map only record the mode. A code outside 0..5 throws in
     * toEditorMode.
     */
    public void setEditorMode(int mode) {
        editorMode = toEditorMode(mode);
        switch (editorMode) {
            case Preview:
                break;
            case Theme:
                previewButtonContainer.setVisibility(GONE);
                seekBarContainer.requestParentLayout();
                pathEditView.setVisibility(INVISIBLE);
                layerView.setVisibility(View.VISIBLE);
                if(inEditMode) {
                    switchPlayerViews();
                    inEditMode = false;
                }

                themeController.configureLine(getContext(), pathEditView.getConfirmedPoints(), targetWidth, targetHeight,
                                              pathEditView.getWidth(), pathEditView.getHeight(),
                                              timelineEnd - timelineStart, frameRate, sportType);
                break;
            case Audio:
                previewButtonContainer.setVisibility(GONE);
                seekBarContainer.requestParentLayout();
                pathEditView.setVisibility(INVISIBLE);
                layerView.setVisibility(View.VISIBLE);
                if(inEditMode) {
                    switchPlayerViews();
                    inEditMode = false;
                }
                break;
            case Trajectory:

                // The stop here shows the loading dialog. onMediaDone in Trajectory mode later
                // enables the button again.
                if (previewState == PREVIEW_PAUSED) {
                    previewComposer.resume();
                    stopPreview(false);
                } else if (previewState == PREVIEW_PLAYING) {
                    stopPreview(false);
                }

                previewButton.setVisibility(VISIBLE);
                previewButtonContainer.setVisibility(VISIBLE);
                seekBarContainer.requestParentLayout();
                if (editorMode.equals(EDITOR_MODE.Trajectory) && !themeController.getTextMap().getString("id").equals("id_None")) {
                    pathEditView.setVisibility(VISIBLE);
                }
                layerView.setVisibility(View.INVISIBLE);
                if (!inEditMode) {
                    switchPlayerViews();
                    inEditMode = true;

                    // The frame player jumps to the window start only when the views actually
                    // switch. timelineStart is cast to int for the player.
                    reviewPlayer.seekTo((int)timelineStart);
                }

                break;
            case Text:
                break;
            case Map:
                break;
        }
    }

    private EDITOR_MODE toEditorMode(int code) {
        switch (code) {
            case 0: return EDITOR_MODE.Preview;
            case 1: return EDITOR_MODE.Theme;
            case 2: return EDITOR_MODE.Audio;
            case 3: return EDITOR_MODE.Trajectory;
            case 4: return EDITOR_MODE.Text;
            case 5: return EDITOR_MODE.Map;
            default: throw new RuntimeException("Invalid editor mode " + code);
        }
    }

    /**
     * Order matters: metadata and durationMs first, then the trim clamp and the seek bar
     * positions, then the preview if the surface already exists. Otherwise the surface listener
     * builds the preview when the surface arrives.
     */
    public void setVideoUrl(String url) {

        Log.d(TAG, "setVideoUrl url =" + url);

        if( listener == null ) {
            listener = new LifecycleEventListener() {
                @Override
                public void onHostResume() {
                    Logger.debug(TAG, "onHostResume");

                    // The flag is written under the view's monitor. A playing preview paused by
                    // onHostPause is not resumed here; a later tap on the layer resumes it.
                    if( paused ) {
                        synchronized (EditVideoView.this) {
                            paused = false;
                        }
                    }
                }

                @Override
                public void onHostPause() {
                    Logger.debug(TAG, "onHostPause");

                    // A playing preview is paused when the host pauses, so it does not keep
                    // decoding in the background.
                    if( !paused ) {
                        if (previewState == PREVIEW_PLAYING) {
                            previewComposer.pause();
                            previewState = PREVIEW_PAUSED;
                        }
                    }

                    synchronized (EditVideoView.this) {
                        paused = true;
                    }
                }

                @Override
                public void onHostDestroy() {
                    Logger.debug(TAG, "onHostDestroy");
                }
            };

            ((ThemedReactContext) getContext()).addLifecycleEventListener(listener);
        }

        float videoRatio = videoAspectRatio(url);
        int viewWi = DensityUtils.getScreenWidth();
        // The height is the screen width over the ratio, rounded to an even number. For example,
        // 1080 at a ratio of 16/9 gives 1080/1.7778 = 607.5, half of that is 303.75, which rounds
        // to 304, and times 2 gives 608.
        int viewHe = Math.round(viewWi/videoRatio/2) * 2;

        // All three layers get the same height, so the path editor lines up with both players.
        setViewHeight(previewTexture, viewHe);
        setViewHeight(reviewPlayer, viewHe);
        setViewHeight(pathEditView, viewHe);

        Log.i(TAG, String.format("init view w/h= %d, %d, %f", viewWi, viewHe, videoRatio));

        viewWidth = viewWi;
        viewHeight = viewHe;

        Uri uri = Uri.parse(url);
        sourceMedia = new MediaUri(uri.toString());

        // When the surface arrives with a source and a theme already set, the theme is selected
        // again from themeMap and the preview composer is built with the window and offset set.
        previewTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                EditVideoView.this.surface = new Surface(surface);
                if (isReadyToPreview()) {
                    themeController.setContext(getContext());
                    themeController.setTimeRange(timelineStart, timelineEnd);
                    themeController.setTimelineOffset(durationMs);
                    themeController.selectTheme(themeMap);

                    mediaContext = new MediaContext(getContext());
                    previewComposer = new MediaComposer(mediaContext, mediaListener);
                    try {
                        previewComposer.addSourceFile(sourceMedia);
                        setTranscodeParameters(previewComposer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    themeController.applyTheme(getContext(), mediaContext, previewComposer);
                    startPreviewIfReady();
                    refreshPlayIcon();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // Fills durationMs, the track formats and the target size, which the steps below and
        // setTranscodeParameters read.
        getFileInfo();

        aspectContainer.setAspectRatio(videoRatio);

        // The frame player loads the same URL, for picking frames while in edit mode.
        initReviewPlayer(url);

        // Runs in the background behind the loading dialog, which applyThumbnails hides.
        generateThumbnails(url, thumbnailCount);

        // Must run after getFileInfo, because the clamp and the seek bar percentages below depend
        // on durationMs. If durationMs stayed 0, the divisions below produce non-finite
        // progress values.
        clampTimeline();

        seekBar.setStartProgress(100f * timelineStart / durationMs);
        seekBar.setEndProgress(100f * timelineEnd / durationMs);

        Log.d(TAG, "setVideoUrl timeline =" + timelineStart + "/" + timelineEnd + "; duration=" + durationMs);


        // Covers a surface that already exists, as when a view is given a new URL. Here
        // configureLine is also run with the clamped window before the composer is built.
        if (isReadyToPreview()) {
            themeController.setContext(getContext());
            themeController.setTimeRange(timelineStart, timelineEnd);
            themeController.setTimelineOffset(durationMs);
            themeController.configureLine(getContext(),pathEditView.getConfirmedPoints(), targetWidth, targetHeight,
                                          pathEditView.getWidth(), pathEditView.getHeight(),
                                          timelineEnd - timelineStart, frameRate, sportType);
            themeController.selectTheme(themeMap);
            mediaContext = new MediaContext(getContext());
            previewComposer = new MediaComposer(mediaContext, mediaListener);
            try {
                previewComposer.addSourceFile(sourceMedia);
                setTranscodeParameters(previewComposer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            themeController.applyTheme(getContext(), mediaContext, previewComposer);
            startPreviewIfReady();

            refreshPlayIcon();
        }

    }

    /**
     * Forces the trim window to fit the clip, in the same unit as durationMs. The start stays
     * at least 10 before the end of the clip, and the end stays at least 9 past the start. Without
     * tennis and with no start given, the start defaults to 5/13 of the clip and the window to
     * 3000: a 13000 clip gives 5000..8000. For tennis the defaults are a start of 2000 and a
     * window of 2000: a 13000 clip gives 2000..4000. On a clip shorter than 10 the start is 0 and
     * the end can pass the duration.
     */
    private void clampTimeline() {

        if (!sportType.equals("tennis")) {
            if (timelineStart > 0) {
                timelineStart = Math.max(0, Math.min(timelineStart, durationMs-10));
            } else {
                timelineStart = Math.max(0, Math.min(durationMs * 5L / 13, durationMs-10));
            }

            if (timelineEnd > 0) {
                timelineEnd = Math.max(timelineStart+9, Math.min(timelineEnd, durationMs));
            } else {
                timelineEnd = Math.max(timelineStart+9, Math.min(timelineStart + 3000, durationMs));
            }
        } else {
            if (timelineStart > 0) {
                timelineStart = Math.max(0, Math.min(timelineStart, durationMs-10));
            } else {
                timelineStart = Math.max(0, Math.min(2000, durationMs-10));
            }

            if (timelineEnd > timelineStart) {
                timelineEnd = Math.max(timelineStart + 9, Math.min(timelineEnd, durationMs));
            } else {
                timelineEnd = Math.max(timelineStart + 9, Math.min(timelineStart + 2000, durationMs));
            }
        }
    }

    /**
     * Each track field is read in its own try, so one failure keeps the other values and the
     * defaults. The frame rate takes the minimum with its current value: a 60 fps clip gives 30,
     * and a 24 fps clip gives 24. Any wider failure is swallowed, and durationMs may then stay 0.
     */
    protected void getFileInfo() {
        try {
            fileInfoReader = new MediaFileInfo(new MediaContext(getContext().getApplicationContext()));
            fileInfoReader.setUri(sourceMedia);
            durationMs = fileInfoReader.getDuration() / 1000;

            audioTrack = fileInfoReader.getAudioFormat();
            if (audioTrack != null) {
                try {
                    audioMime = audioTrack.getMime();
                } catch(Exception ex) {

                    ex.printStackTrace();
                }
                try {
                    audioChannels = audioTrack.getChannelCount();
                } catch(Exception ex) {

                    ex.printStackTrace();
                }

                try {
                    audioSampleRate = audioTrack.getSampleRate();
                } catch(Exception ex) {

                    ex.printStackTrace();
                }

                try {
                    audioBitrate = audioTrack.getBitrate();
                } catch(Exception ex) {

                    ex.printStackTrace();
                }
            }

            videoTrack = fileInfoReader.getVideoFormat();
            if (videoTrack != null) {
                try {
                    videoMime = videoTrack.getMime();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    videoBitrate = videoTrack.getBitrate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    iFrameInterval = videoTrack.getIFrameInterval();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    frameRate = Math.min(videoTrack.getFrameRate(), frameRate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                targetWidth = videoTrack.getSize().width();
                targetHeight = videoTrack.getSize().height();
            }

        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            } else {
                e.toString();
            }
        }
    }


    /**
     * When the video is prepared, the player's layout is picked by orientation and the player
     * seeks to 0. The error listener returns true, which marks each error as handled.
     */
    private void initReviewPlayer(String videoUrl) {
        reviewPlayer.setOnPreparedListener(new FramePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(FramePlayer player) {
                Log.i("video_play", "review_video_playView prepared");

                // A rotation of 0 or 180 with a height larger than the width counts as portrait:
                // the player fills the height and wraps the width. Every other case fills the
                // width.
                if ((player.getVideoRotation() == 0 || player.getVideoRotation() == 180) && player.getVideoHeight() > player.getVideoWidth()) {
                    // portrait video
                    reviewPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                } else {
                    reviewPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                Log.i("video_play", "max_duration= " + player.getDuration());
                reviewPlayer.seekTo(0);
            }
        });
        reviewPlayer.setOnErrorListener(new FramePlayer.OnErrorListener() {
            @Override
            public boolean onError(FramePlayer player, int what, int extra) {
                Log.i(TAG, "[video error] " + what + ", " + extra);
                return true;
            }
        });
        reviewPlayer.setOnPositionUpdateListener(new FramePlayer.OnPositionUpdateListener() {
            @Override
            public void onPositionUpdate(FramePlayer player, int position) {
                Log.i("video_play", "onPositionUpdate= " + position);

                reviewPlayer.isPlaying();
            }
        });
        reviewPlayer.setOnCompletionListener(new FramePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FramePlayer player) {
            }
        });
        reviewPlayer.setVideoPath(videoUrl);
    }

    /**
     * Changes the view's existing layout params in place, so the view must already have params
     * from inflation.
     */
    private void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height;
        v.setLayoutParams(params);
    }

    /**
     * Width over height as reported by VideoMetadataUtils, without accounting for rotation.
     */
    private float videoAspectRatio(String url) {
        VideoInfo videoInfo = VideoMetadataUtils.getVideoInfo(url);
        int height = videoInfo.getHeight();
        return ((float) videoInfo.getWidth()) / height;
    }

    /**
     * Shows the loading dialog, extracts the frames in an AsyncTask, then applies them to the seek
     * bar on the UI thread.
     */
    private void generateThumbnails(String videoPath, int thumbCount) {
        showLoading();

        new AsyncTask(){

            @Override
            protected Object doInBackground(Object[] params) {
                return extractThumbnails((Pair<String, Integer>[])params);
            }

            @Override
            protected void onPostExecute(Object thumbnails) {
                applyThumbnails((List<Bitmap>) thumbnails);
            }

            @SafeVarargs
            protected final List<Bitmap> extractThumbnails(Pair<String, Integer> ... params) {
                List<Bitmap> thumbnails = new ArrayList<>();

                String videoPath = params[0].first;
                int thumbCount = params[0].second;

                MediaUri mediaSource = new MediaUri(videoPath);
                VideoFrameRetriever retriever = new VideoFrameRetriever();
                retriever.open(mediaSource.getPath());
                VideoInfo videoInfo = VideoMetadataUtils.getVideoInfo(videoPath);
                long videoDuration = videoInfo.getDuration();
                // The duration is split into equal sections, and each section is multiplied by
                // 1000 to give the position passed to both frame readers. A duration of 9000 with
                // 9 thumbs gives positions 0, 1000000, up to 8000000.
                long section = videoDuration / thumbCount;

                Log.d(TAG, String.format("init thumbnails duration=%d, section=%d", videoDuration, section));

                Bitmap tmp = null;
                for (int i = 0; i < thumbCount; i++) {
                    long position = i * section * 1000l;
                    Bitmap frame = VideoMetadataUtils.getFrame(videoPath, position);
                    // The retriever fallback runs only on API 22 or later. On older versions a
                    // missing frame goes straight to the reuse branch.
                    if (frame == null) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                frame = retriever.getFrameAt(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // reuse the previous frame when none could be read
                    if (frame != null) {
                        thumbnails.add(frame);
                        tmp = frame;
                    } else {
                        // Before any frame has been read, tmp is still null, so failures at the
                        // start add null entries.
                        thumbnails.add(tmp);
                    }
                }

                retriever.release();
                return thumbnails;
            }

            protected void applyThumbnails(List<Bitmap> thumbnails) {
                boolean shouldApplyPlayTimes = false;
                // Only the two tennis single-shot theme ids turn on the width limit. For any other
                // theme the limit stays at Float.MAX_VALUE.
                if (themeMap != null && themeMap.hasKey("id")) {
                    shouldApplyPlayTimes = themeMap.getString("id").equals("id_Tennis_SingleFreeze") || themeMap.getString("id").equals("id_Tennis_SingleSlowmo");
                }
                float maxWidthRate = Float.MAX_VALUE;
                if (sportType.equals("tennis") && shouldApplyPlayTimes && durationMs > 0) {
                    // The limit is 200000 divided by durationMs; a 10000 clip gives 20. The
                    // durationMs > 0 check prevents dividing by zero.
                    maxWidthRate = 1e5f*2 / durationMs;
                }

                seekBar.setSeekBarThumbnails(thumbnails, maxWidthRate);
                seekBar.setVisibility(VISIBLE);
                hideLoading();
            }
        }.execute(new Pair[]{Pair.create(videoPath, thumbCount)});
    }

    /**
     * Shows the center icon in every state except playing, including during a stop.
     */
    private void refreshPlayIcon() {
        if (previewTexture == null || centerPlayIcon == null) {
            return;
        }

        Log.d(TAG, "refreshPlayIv mIsInEditMode=" + inEditMode +" mPreviewState= " + previewState);

        if (previewState != PREVIEW_PLAYING) {
            showPlayIcon();
        } else {
            hidePlayIcon();
        }
    }

    private void showPlayIcon() {
        centerPlayIcon.setVisibility(View.VISIBLE);
    }

    private void hidePlayIcon() {
        centerPlayIcon.setVisibility(View.GONE);
    }

    /**
     * Cross-fades the two players over 300 ms: the frame player comes in when inEditMode is false,
     * and the preview otherwise. The caller must flip inEditMode afterwards. The faded view is set
     * invisible when its animation ends, and the view being shown is returned.
     */
    public View switchPlayerViews() {
        boolean switchToEditor = !inEditMode;
        final View showing = switchToEditor ? reviewPlayer : previewTexture;
        final View hiding = switchToEditor ? previewTexture : reviewPlayer;

        showing.setVisibility(View.VISIBLE);

        final View hiddenView = hiding;

        ObjectAnimator oa=ObjectAnimator.ofFloat(hiding, "alpha", 1f, 0f).setDuration(300);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hiddenView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa.start();

        oa=ObjectAnimator.ofFloat(showing, "alpha", 0f, 1f).setDuration(300);
        oa.start();

        return showing;
    }

    /**
     * A playing or paused preview is stopped fast, without a dialog, because the view is leaving
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (previewState == PREVIEW_PLAYING) {
            stopPreview(true);
        } else if (previewState == PREVIEW_PAUSED) {
            previewComposer.resume();
            stopPreview(true);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Only the layer over the preview is handled. A tap leaves edit mode first, then rebuilds the
     * preview if the trim window changed, or otherwise toggles playback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_layer) {
            if (inEditMode) {
                switchPlayerViews();
                inEditMode = false;
            }
            if (needRestartPreview) {
                themeController.setTimeRange(timelineStart, timelineEnd);
                restartPreviewTranscode();
            } else {
                togglePreview();
                refreshPlayIcon();
            }
        }
    }

    /**
     * Playing is paused. Paused is resumed, unless a trim or trajectory change is pending; in that
     * case the preview is stopped and themeChanged is set, so onMediaDone rebuilds it. Idle
     * rebuilds at once. During a stop a tap does nothing.
     */
    private void togglePreview() {
        if (previewState == PREVIEW_PLAYING) {

            previewComposer.pause();
            previewState = PREVIEW_PAUSED;
        } else if (previewState == PREVIEW_PAUSED) {
            if (needRestartPreview || trajectoryChanged) {
                themeChanged = true;
                previewComposer.resume();
                stopPreview(false);
            } else {
                previewComposer.resume();
                previewState = PREVIEW_PLAYING;

                // The handles are dimmed to 0.5 while playing. onSeekStart brings them back to 1.
                seekBar.setHandlerAlpha(0.5f);
            }

        } else if (previewState == 0) {
            restartPreviewTranscode();
        }
    }

    private void completeSeekProgress() {
        seekBar.setPlayProgress(100);
    }


    /**
     * The bitrate, frame rate and key-frame interval come from the source track or the defaults.
     * Only the size changes between preview and export.
     */
    protected void configureVideoFormat(MediaComposer composer, int width, int height) {

        VideoTargetFormat targetVideo = new VideoTargetFormat(videoMime, width, height);
        targetVideo.setBitrate(videoBitrate);
        targetVideo.setFrameRate(frameRate);
        targetVideo.setIFrameInterval(iFrameInterval);
        composer.setTargetVideoFormat(targetVideo);
    }

    /**
     * Does nothing without an audio track, because the sample rate and channel count are read from
     * it directly.
     */
    protected void configureAudioFormat(MediaComposer composer) {
        if (audioTrack == null) {
            return;
        }
        AudioTargetFormat targetAudio = new AudioTargetFormat(audioMime, audioTrack.getSampleRate(), audioTrack.getChannelCount());
        targetAudio.setBitrate(audioBitrate);

        targetAudio.setProfile(2);   // AAC LC
        composer.setTargetAudioFormat(targetAudio);
    }

    /**
     * The preview encodes at the on-screen view size, not at the source or export size.
     */
    protected void setTranscodeParameters(MediaComposer composer) throws IOException {

        configureVideoFormat(composer, viewWidth, viewHeight);
        configureAudioFormat(composer);
        transcodeParamsSet = true;
    }

    /**
     * Requires previewComposer to already have its source and formats set. Frames are drawn to the
     * preview surface with no shared EGL context.
     */
    protected void startPreview() throws Exception {

        previewComposer.setAudioTrackFactory(new AudioTrackFactory());

        previewComposer.setTargetRender(new TargetRender(surface, EGL14.EGL_NO_CONTEXT));
        previewComposer.startPreview();
    }

    /**
     * The state becomes playing only if the start didn't throw. On an exception the state is left
     * as it was.
     */
    public void startPreviewIfReady() {
        if (previewTexture != null && isReadyToPreview()) {
            try {
                startPreview();
                previewState = PREVIEW_PLAYING;
            } catch (Exception e) {
                Log.e(TAG, "startTranscode " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Removing the source files ends this composer for good, and restartPreviewTranscode builds a
     * new one. A stop that isn't fast shows the loading dialog, which onMediaDone or onError then
     * hides.
     */
    public void stopPreview(boolean fast) {
        // Set before the stop request: the composer may report onMediaDone at once, from its thread.
        previewState = PREVIEW_STOP_BEGINS;
        if (previewComposer != null) {
            previewComposer.stop();
            previewComposer.removeAllSourceFile();
        }
        if (!fast) {
            this.showLoading();
        }
    }

    /**
     * Posted to the activity's UI thread, because callers include composer callbacks. An open
     * dialog is dismissed first, so only one shows.
     */
    public void showLoading() {
        Log.d(TAG, "show loading");
        ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = DialogUtils.showDialog(getContext());
            }
        });
    }

    /**
     * Posted to the UI thread. It dismisses the tracked dialog if one was ever shown.
     */
    public void hideLoading() {
        ((ThemedReactContext)getContext()).getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    Log.d(TAG, "hide loading");
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns the percent into time: 25 of a 12000 duration gives 3000. The impact handle moves the
     * start and the other handle moves the end. The frame player seeks only when the bar asks for
     * it, and the theme controller gets the new window each time.
     */
    @Override
    public void onProgressChanged(EditVideoSeekBar slideSeekBar, float progress, boolean isImpactPointProgress,
                                  boolean shouldSeek) {
        int seekTo = Math.round(progress / 100 * durationMs);


        if (shouldSeek) {
            Log.d(TAG, "onProgressChanged, duration=" + durationMs);
            reviewPlayer.seekTo(seekTo);
        }


        if (isImpactPointProgress) {
            timelineStart = seekTo;
        } else {
            timelineEnd = seekTo;
        }
        Log.d(TAG, String.format("onProgressChanged, progress=%s, seekTo=%d is impact= %s should seek=%s", progress, seekTo, isImpactPointProgress, shouldSeek));

        themeController.setTimeRange(timelineStart, timelineEnd);
    }

    /**
     * The first drag outside edit mode switches to the frame player and stops any preview quickly,
     * without a dialog. It also fills the progress bar and restores full handle opacity.
     */
    @Override
    public void onSeekStart(EditVideoSeekBar sb, boolean isImpactPointProgress) {
        Log.d(TAG, "onStartTrackingTouch");

        hidePlayIcon();
        showAdjustTip(isImpactPointProgress);
        if (!inEditMode) {
            switchPlayerViews();
            inEditMode = true;

            if (previewState == PREVIEW_PAUSED) {
                previewComposer.resume();
                stopPreview(true);
            } else if (previewState == PREVIEW_PLAYING) {
                stopPreview(true);
            }

            seekBar.setHandlerAlpha(1);
            completeSeekProgress();

            if (editorMode.equals(EDITOR_MODE.Trajectory)) {
                refreshPlayIcon();
                previewButton.setEnabled(true);
            }


        }
    }

    private void showAdjustTip(boolean isImpactPointProgress) {
        String tip = isImpactPointProgress ? "Adjust impact frame" : "Adjust ball sit frame";
        dragTipView.setText(tip);
        dragTipView.setVisibility(VISIBLE);
    }

    private void hideAdjustTip() {
        dragTipView.setVisibility(GONE);
    }

    /**
     * Ending a drag in edit mode marks the preview for a rebuild on the next layer tap, and shows
     * the play icon with dimmed handles.
     */
    @Override
    public void onSeekEnd(EditVideoSeekBar slideSeekBar, boolean isImpactPointProgress) {
        Log.d(TAG, "onStopTrackingTouch " + previewState);

        hideAdjustTip();

        if (inEditMode) {
            showPlayIcon();
            seekBar.setHandlerAlpha(0.5f);
            needRestartPreview = true;
        }
    }

    /**
     * Besides the normal request, it posts an exact measure and layout at the view's current
     * bounds. Children that change size or visibility are then laid out on the next loop without
     * waiting for the parent.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                measure(View.MeasureSpec.makeMeasureSpec(EditVideoView.this.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(EditVideoView.this.getHeight(), View.MeasureSpec.EXACTLY));
                layout(EditVideoView.this.getLeft(), EditVideoView.this.getTop(), EditVideoView.this.getRight(), EditVideoView.this.getBottom());
            }
        });
    }
}
