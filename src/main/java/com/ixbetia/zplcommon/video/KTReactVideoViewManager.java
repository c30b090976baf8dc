/*
 * React Native view manager that creates KTReactVideoView instances, maps JavaScript props onto
 * their setters, exposes replay and seekTo commands and registers the view's events for
 * JavaScript. Props are applied one by one, and then onAfterUpdateTransaction loads the stored
 * source whenever the view is not paused. Dropping a view suspends it and then tears down its
 * proxy.
 */
package com.ixbetia.zplcommon.video;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

import unnamed.Logger;
import unnamed.ReadableMapUtils;

public class KTReactVideoViewManager extends SimpleViewManager<KTReactVideoView> {

    private static final String PROP_SOURCE = "source";
    private static final String PROP_MESSAGE = "message";
    private static final String PROP_REPEAT = "repeat";
    private static final String PROP_PAUSED = "paused";
    private static final String PROP_MUTED = "muted";
    private static final String PROP_SHOW_CONTROL = "showControl";
    private static final String PROP_VIEW_CONTROL_TYPE = "viewControlType";
    private static final String PROP_CONTROL_PADDING = "controlPadding";
    private static final String PROP_TAP_TO_PAUSE = "tapToPause";

    private String TAG = KTReactVideoViewManager.class.getSimpleName();
    /**
     * getCommandsMap publishes these ids to JavaScript under replay and seekTo; receiveCommand
     * dispatches on the same numbers and ignores any other id.
     */
    private static final int COMMAND_REPLAY = 1;
    private static final int COMMAND_SEEKTO = 2;


    @Override
    protected KTReactVideoView createViewInstance(ThemedReactContext context) {
        KTReactVideoView videoView = new KTReactVideoView(context);
        // Registering the view as a lifecycle listener is what makes host pause and resume reach
        // its onHostPause and onHostResume.
        context.addLifecycleEventListener(videoView);
        return videoView;
    }

    /**
     * 给原生View对象卸载时(View从视图层级中移除后)，系统将调用此方法
     */
    @Override
    public void onDropViewInstance(KTReactVideoView view) {
        // Suspend first, then the proxy teardown in destroyProxy.
        view.release();
        view.destroyProxy();
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("replay",
                COMMAND_REPLAY,
                "seekTo",
                COMMAND_SEEKTO);
    }

    @Override
    public void receiveCommand(KTReactVideoView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_REPLAY:
                root.togglePlayback();
                break;

            case COMMAND_SEEKTO:
                // seekTo with no arguments seeks to 0, and any arguments past the first are
                // ignored.
                if (args.size() > 0) {
                    root.seekToSeconds(args.getDouble(0));
                } else {
                    root.seekToSeconds(0);
                }
                break;
        }
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Every Events constant becomes a direct event whose registrationName equals its string,
        // so adding a constant exposes it to JavaScript with no change here.
        for (KTReactVideoView.Events event : KTReactVideoView.Events.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    /**
     * 当一次更新完成时，系统将调用此方法
     * 在onAfterUpdateTransaction方法中，用来针对View的视频(不同)源更新播放
     */
    @Override
    protected void onAfterUpdateTransaction(KTReactVideoView view) {
        super.onAfterUpdateTransaction(view);
        // Runs after each batch of prop updates, so setPaused has already stored the flag. While
        // the view is playing, the current source is loaded again on every batch, even one that
        // did not change the source.
        if (view.isPaused()) {
            Logger.debug(TAG, "onAfterUpdateTransaction(), " +
                    "paused = true, not set video source");
        } else {
            Logger.debug(TAG, "onAfterUpdateTransaction(), " +
                    "paused = false, set video source");
            view.loadSource(view.getSource());
        }
    }

    //-------------------------------------------------------------------------
    // view props
    @ReactProp(name = PROP_SOURCE)
    public void setSource(KTReactVideoView videoView, ReadableMap source) {
        // Only stores the map; loading waits for onAfterUpdateTransaction so that it sees the
        // final paused value of the same batch.
        videoView.setSource(source);
    }

    @ReactProp(name = PROP_MESSAGE)
    public void setMessage(KTReactVideoView videoView, @Nullable String message) {
        videoView.setMessage(message);
    }

    @ReactProp(name = PROP_REPEAT, defaultBoolean = false)
    public void setRepeat(KTReactVideoView videoView, boolean repeat) {
        videoView.setRepeat(repeat);
    }

    @ReactProp(name = PROP_PAUSED, defaultBoolean = false)
    public void setPaused(KTReactVideoView videoView, boolean paused) {
        // Acts on the player immediately, before the source from the same batch has been loaded.
        videoView.setPaused(paused);
        Logger.debug(TAG, "setPaused() " + PROP_PAUSED + " = " + paused);
    }

    @ReactProp(name = PROP_MUTED, defaultBoolean = false)
    public void setMuted(KTReactVideoView videoView, boolean muted) {
        videoView.setMuted(muted);
    }

    /**
     * Defaults to true, matching the constructor, so the controller stays shown unless JavaScript
     * turns it off.
     */
    @ReactProp(name = PROP_SHOW_CONTROL, defaultBoolean = true)
    public void setShowControl(KTReactVideoView videoView, boolean show) {
        videoView.setShowControl(show);
    }

    @ReactProp(name = PROP_VIEW_CONTROL_TYPE)
    public void setViewControlType(KTReactVideoView videoView, String viewControlType) {
        videoView.setViewControlType(viewControlType);
    }

    @ReactProp(name = PROP_CONTROL_PADDING)
    public void setControlRight(KTReactVideoView videoView, ReadableMap padding) {
        // Each side falls back from its own key to the axis key, then to padding, then to 0. For
        // example, {padding: 8, paddingHorizontal: 4} gives left and right 4 and top and bottom 8,
        // all then scaled by density in the view.
        videoView.setControlPadding(
                ReadableMapUtils.getDouble(
                        padding, "paddingLeft", ReadableMapUtils.getDouble(
                                padding, "paddingHorizontal", ReadableMapUtils.getDouble(padding, "padding", 0)))
                , ReadableMapUtils.getDouble(
                        padding, "paddingTop", ReadableMapUtils.getDouble(
                                padding, "paddingVertical", ReadableMapUtils.getDouble(padding, "padding", 0)))
                , ReadableMapUtils.getDouble(
                        padding, "paddingRight", ReadableMapUtils.getDouble(
                                padding, "paddingHorizontal", ReadableMapUtils.getDouble(padding, "padding", 0)))
                , ReadableMapUtils.getDouble(
                        padding, "paddingBottom", ReadableMapUtils.getDouble(
                                padding, "paddingVertical", ReadableMapUtils.getDouble(padding, "padding", 0)))
        );
    }

    /**
     * With no defaultBoolean given, resetting tapToPause passes false and hides the pause
     * container.
     */
    @ReactProp(name = PROP_TAP_TO_PAUSE)
    public void setPropTapToPause(KTReactVideoView videoView, boolean tapToPause) {
        videoView.setTapToPause(tapToPause);
    }

    @Override
    public String getName() {
        // JavaScript must use this exact name when requiring the native component.
        return "KTReactVideoView";
    }
}
