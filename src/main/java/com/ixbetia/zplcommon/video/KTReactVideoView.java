/*
 * Native video player view for React Native that wraps an inflated KTVideoView and VideoController
 * and reports playback to JavaScript as direct events named by the Events enum. Most props set by
 * the manager act at once, such as pause, mute, repeat, controller visibility and padding. The
 * source prop is only stored until loadSource runs, and the paused field decides whether
 * loadSource starts playback. MediaPlayer callbacks become onVideoLoad, onVideoEnd and
 * onVideoError events, and controller callbacks become controller events. Host lifecycle pauses
 * and resumes map to suspend and resume on the inner video view.
 */
package com.ixbetia.zplcommon.video;

import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixbetia.www.video.VideoController;
import com.ixbetia.zplcommon.R;

import unnamed.Logger;
import unnamed.ReadableMapUtils;

class KTReactVideoView extends FrameLayout implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        LifecycleEventListener, TextureVideoView.VideoSourceCallback {

    /**
     * Starts true, so the manager does not load the source until setPaused(false) runs; loadSource
     * reads it to decide whether to start.
     */
    private boolean paused = true;
    private ReadableMap source = null;
    private boolean controllerEnabled = true;
    private boolean ready = true;

    public KTReactVideoView(ThemedReactContext ctx) {
        this(ctx, null);
    }

    public KTReactVideoView(ThemedReactContext ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    private ThemedReactContext reactContext;

    public
    KTReactVideoView(
            final ThemedReactContext context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.reactContext = context;
        // Inflation adds the layout's children directly to this FrameLayout. The child views are
        // looked up in it and every listener is wired before setShowControl runs at the end, which
        // needs videoController already assigned.
        View parent = inflate(getContext(), R.layout.react_video_view, this);
        this.videoView = (KTVideoView) parent.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoSourceCallback(this);

        // A tap on this view that no child consumes is reported to JavaScript as onReactPress.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                emitReactPress();
            }
        });

        // Tapping the pause container toggles playback directly and emits the matching
        // onControllerPauseResume event; unlike setPaused, it leaves the paused field as it was.
        findViewById(R.id.pause_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (videoView.isPlaying()) { // the clicked state, before change.
                    videoView.pause();
                    emitVideoPause();
                    if (controllerEnabled) {
                        videoController.show(0, 0);
                    }
                } else {
                    videoView.start();
                    emitVideoResume();
                    if (controllerEnabled) {
                        videoController.show(3000, 0);
                    }
                }
            }
        });

        this.videoController =  (VideoController) parent.findViewById(R.id.video_controller);
        // Forwards controller actions to JavaScript. A finished seek becomes onControllerSlide,
        // pause and start become onControllerPauseResume, visibility changes become
        // onToggleController with a showing flag, and the view-control button becomes
        // onPressViewControl.
        videoController.setListener(new VideoController.ControlsListener() {
            @Override
            public void onSeekFinished() {
                context.getJSModule(RCTEventEmitter.class).receiveEvent(
                        getId()
                        , Events.EVENT_CONTROLLER_SLIDE.toString()
                        , null);
            }

            @Override
            public void onPaused() {
                emitVideoPause();
            }

            @Override
            public void onStarted() {
                emitVideoResume();
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                WritableMap event = Arguments.createMap();
                event.putBoolean("showing", visible);
                context.getJSModule(RCTEventEmitter.class).receiveEvent(
                        getId()
                        , Events.EVENT_CONTROLLER_TOGGLE.toString()
                        , event);
            }

            @Override
            public void onViewControlClick() {
                context.getJSModule(RCTEventEmitter.class).receiveEvent(
                        getId()
                        , Events.EVENT_CONTROLLER_PRESS_VIEW_CONTROL.toString()
                        , null);
            }
        });

        // by default, always enable controller
        setShowControl(true);
    }

    /**
     * The manager registers this view as a lifecycle listener, so the inner video view resumes
     * when the host resumes and is suspended when the host pauses.
     */
    @Override
    public void onHostResume() {
        videoView.resume();
    }

    @Override
    public void onHostPause() {
        videoView.suspend();
    }

    @Override
    public void onHostDestroy() {

    }

    //-------------------------------------------------------------------------
    // Emitters
    enum Events {
        /**
         * Each constant's string is the JavaScript event name sent with receiveEvent, and the
         * manager registers every constant as a direct event under the same name.
         */
        EVENT_LOAD("onVideoLoad"),
        EVENT_END("onVideoEnd"),
        EVENT_ERROR("onVideoError"),
        EVENT_CONTROLLER_SLIDE("onControllerSlide"),
        EVENT_CONTROLLER_PAUSE_RESUME("onControllerPauseResume"),
        EVENT_CONTROLLER_TOGGLE("onToggleController"),
        EVENT_CONTROLLER_PRESS_VIEW_CONTROL("onPressViewControl"),
        EVENT_REACT_PRESS("onReactPress");

        private final String mName;

        Events(final String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Pause and resume go out under one event name and differ only in the paused boolean of the
     * payload.
     */
    private void emitVideoPause() {
        Logger.debug(KTReactVideoView.class.getSimpleName(), "emitVideoPause");
        WritableMap event = Arguments.createMap();
        event.putBoolean("paused", true);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(), Events.EVENT_CONTROLLER_PAUSE_RESUME.toString(), event);
    }

    private void emitReactPress() {
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(), Events.EVENT_REACT_PRESS.toString(), null);
    }

    private void emitVideoResume() {
        Logger.debug(KTReactVideoView.class.getSimpleName(), "emitVideoResume");
        WritableMap event = Arguments.createMap();
        event.putBoolean("paused", false);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(), Events.EVENT_CONTROLLER_PAUSE_RESUME.toString(), event);
    }

    /**
     * Calls destroyProxy on the video view; the manager calls it last when a view is dropped.
     */
    void destroyProxy() {
        videoView.destroyProxy();
    }

    //-------------------------------------------------------------------------
    // public methods
    //-------------------------------------------------------------------------

    public void setSource(ReadableMap source) {
        this.source = source;
    }

    public ReadableMap getSource() {
        return source;
    }

    /**
     * Reads videoUrl and the optional audioUrl from the map; a null videoUrl is reported as
     * onVideoError with error.reason, and the player is not touched.
     */
    public void loadSource(ReadableMap source) {
        String url = ReadableMapUtils.getString(source, "videoUrl");
        if (url == null) {
            WritableMap exception = Arguments.createMap();
            exception.putString("reason", "source.videoUrl is null");
            WritableMap event = Arguments.createMap();
            event.putMap("error", exception);
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), Events.EVENT_ERROR.toString(), event);
            return;
        }
        String audio = ReadableMapUtils.getString(source, "audioUrl");
        videoView.setSource(url, audio);
        // Playback starts here only when the paused field is false, so a paused view just receives
        // the new source.
        if (!paused) {
            videoView.start();
        }
    }

    public void setMessage(String message) {
        videoController.setMessage(message);
    }

    void setRepeat(boolean turnOn) {
        videoView.setRepeat(turnOn);
    }

    /**
     * Pausing shows the controller with show(0, 0) and resuming with show(3000, 0), in both cases
     * only while the controller is enabled. The flag is stored last, so a later loadSource sees
     * the new value.
     */
    void setPaused(boolean paused) {
        if (paused) {
            videoView.pause();
            if (controllerEnabled) {
                videoController.show(0, 0);
            }
        } else {
            videoView.start();
            if (controllerEnabled) {
                videoController.show(3000, 0);
            }
        }
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    void setMuted(boolean muted) {
        videoView.setMuted(muted);
    }

    /**
     * The controller is attached and shown, or hidden and detached, before controllerEnabled is
     * updated; setPaused and the pause container consult that flag.
     */
    void setShowControl(boolean show) {
        if (show) {
            videoView.setVideoController(videoController);
            videoController.show(3000, 0);
        } else {
            videoController.hide();
            videoView.setVideoController(null);
        }
        this.controllerEnabled = show;
    }

    void setTapToPause(boolean tapToPause) {
        View pauseContainer =  findViewById(R.id.pause_container);
        if (tapToPause) {
            pauseContainer.setVisibility(VISIBLE);
        } else {
            pauseContainer.setVisibility(GONE);
        }
    }

    /**
     * Maps the prop string to the controller's view-control value: rotate gives 2, fullscreen
     * gives 1 and any other string gives 0.
     */
    void setViewControlType(String viewControlType) {
        switch (viewControlType) {
            case "rotate":
                videoController.setViewControl(2);
                break;
            case "fullscreen":
                videoController.setViewControl(1);
                break;
            default:
                videoController.setViewControl(0);
        }
    }

    void setControlPadding(double left, double top, double right, double bottom) {
        // Padding arrives in density-independent units and is scaled to pixels, truncating toward
        // zero: 10 at density 2.75 gives 27.
        final float scale = DisplayMetricsHolder.getScreenDisplayMetrics().density;
        videoController.setPadding((int)(left * scale), (int)(top * scale), (int)(right * scale), (int)(bottom * scale));
    }

    /**
     * Bound to the replay command: a playing video is sought back to position 0, and a stopped one
     * is started.
     */
    void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.seekTo(0);
        } else {
            videoView.start();
        }
    }

    void seekToSeconds(double seconds) {
        // Seconds are multiplied by 1000 and truncated to int before seekTo: 2.5 gives 2500 and
        // 0.0009 gives 0.
        videoView.seekTo((int)(seconds * 1000));
    }

    /**
     * The manager calls this before destroyProxy when the view is dropped; it only suspends the
     * video view.
     */
    void release() {
        videoView.suspend();
    }

    //-------------------------------------------------------------------------
    // Child views
    private KTVideoView videoView;
    private VideoController videoController;


    //-------------------------------------------------------------------------
    // MediaPlayer listeners
    @Override
    public void onPrepared(MediaPlayer mp) {
        WritableMap event = Arguments.createMap();
        // MediaPlayer reports duration in milliseconds; dividing by 1000.0 sends seconds as a
        // double, so 65300 becomes 65.3.
        event.putDouble("duration", mp.getDuration() / 1000.0);

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(), Events.EVENT_LOAD.toString(), event);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), Events.EVENT_END.toString(), null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        WritableMap error = Arguments.createMap();
        error.putInt("what", what);
        error.putInt("extra", extra);
        WritableMap event = Arguments.createMap();
        event.putMap("error", error);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), Events.EVENT_ERROR.toString(), event);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion and no onVideoEnd is sent.
        return true;
    }

    @Override
    public boolean isLayoutRequested() {
        return false;
    }

    /**
     * React Native positions this view itself. The posted runnable therefore re-measures it at its
     * current exact width and height and lays it out in place, so inflated children that asked for
     * layout are arranged without changing this view's frame.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    /**
     * Implements the TextureVideoView.VideoSourceCallback registered in the constructor. Because
     * it reuses loadSource, a null videoUrl emits onVideoError and an unpaused view starts again.
     */
    @Override
    public void reloadSource() {
        // load the current source again when the video view asks for it
        loadSource(source);
    }
}
