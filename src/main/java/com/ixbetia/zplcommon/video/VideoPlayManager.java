/*
 * Creates a SharedVideoPlayView for each use of the SharedVideoPlayView component and passes the
 * source, thumbnail and repeat props straight to it.
 */
package com.ixbetia.zplcommon.video;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Hosts the shared-video player (thumbnail, play button, video) in React Native and hands it the
 * scene's source, thumbnail and repeat props.
 */
public class VideoPlayManager extends SimpleViewManager<SharedVideoPlayView> {

    @Override
    public String getName() {
        // The component name the React Native side uses to place this view.
        return "SharedVideoPlayView";
    }

    @Override
    protected SharedVideoPlayView createViewInstance(ThemedReactContext context) {
        return new SharedVideoPlayView(context);
    }

    @ReactProp(name = "source")
    public void setSource(SharedVideoPlayView view, String videoUrl) {
        view.setSource(videoUrl);
    }

    @ReactProp(name = "thumbnail")
    public void setThumbnail(SharedVideoPlayView view, String path) {
        view.setThumbnail(path);
    }

    /**
     * When repeat is absent or removed, false is passed.
     */
    @ReactProp(name = "repeat", defaultBoolean = false)
    public void setRepeat(SharedVideoPlayView view, boolean repeat) {
        view.setRepeat(repeat);
    }
}
