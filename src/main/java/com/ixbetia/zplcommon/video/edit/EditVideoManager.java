/*
 * Creates EditVideoView instances under the component name EditVideoView and forwards each prop to
 * the view's setter of the same name. It remembers the view created last in currentView and clears
 * it when that view is dropped. exportVideo hands the output path and the promise to that view,
 * which settles the promise.
 */
package com.ixbetia.zplcommon.video.edit;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Hosts the video editor in React Native: as a view manager it makes the EditVideoView and hands
 * it the scene's props; as a native module it exports the video being edited in the view made
 * last.
 */
public class EditVideoManager extends SimpleViewManager<EditVideoView> {

    /**
     * Only the view made last; an earlier view still on screen is not reachable from exportVideo.
     */
    private EditVideoView currentView;

    /**
     * The context is not kept.
     */
    public EditVideoManager(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "EditVideoView";
    }

    @Override
    protected EditVideoView createViewInstance(ThemedReactContext context) {
        currentView = new EditVideoView(context);
        return currentView;
    }

    @Override
    public void onDropViewInstance(EditVideoView view) {
        // Every dropped view is released, but currentView is cleared only if it is the dropped
        // view, so dropping an older view keeps the newer one reachable.
        view.release();
        if (currentView == view) {
            currentView = null;
        }
    }

    @ReactProp(name = "additionalInfo")
    public void setAdditionalInfo(EditVideoView view, ReadableMap info) {
        view.setAdditionalInfo(info);
    }

    @ReactProp(name = "theme")
    public void setTheme(EditVideoView view, ReadableMap theme) {
        view.setTheme(theme);
    }

    @ReactProp(name = "audioEffect")
    public void setAudioEffect(EditVideoView view, ReadableMap audio) {
        view.setAudioEffect(audio);
    }

    @ReactProp(name = "trajectoryEffect")
    public void setTrajectoryEffect(EditVideoView view, ReadableMap trajectory) {
        view.setTrajectoryEffect(trajectory);
    }

    @ReactProp(name = "editorMode")
    public void setEditorMode(EditVideoView view, int mode) {
        view.setEditorMode(mode);
    }

    @ReactProp(name = "videoUrl")
    public void setVideoUrl(EditVideoView view, String url) {
        view.setVideoUrl(url);
    }

    /** Called on the native modules thread; the view is used on the UI thread. */
    @ReactMethod
    public void exportVideo(final String path, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rejects when no view was made or the last one was dropped; otherwise the view
                // settles the promise.
                if (currentView == null) {
                    promise.reject("Export error", "No video is being edited");
                    return;
                }
                currentView.exportVideo(path, promise);
            }
        });
    }
}
