package com.ixbetia.platform.cv;

/**
 * Stand-in for the native basketball highlight detector of the vision library, which is not
 * available. It keeps the session state and accepts frames while a session runs; it has no model,
 * so it reports no highlight.
 */
public class NativeBasketballHighlightDetector extends BasketballHighlightDetector {
    private BasketballHighlightDetectorDelegate delegate;
    private HighlightDetectionMode mode;
    private boolean inSession;

    @Override
    public boolean initialize(BasketballHighlightDetectorDelegate delegate) {
        this.delegate = delegate;
        return true;
    }

    @Override
    public void uninitialize() {
        delegate = null;
        inSession = false;
    }

    @Override
    public void setDetectionMode(HighlightDetectionMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean startNewSession(BasketballHighlightDetectionSessionContext context) {
        inSession = delegate != null;
        return inSession;
    }

    @Override
    public void cancelCurrentSession() {
        inSession = false;
    }

    @Override
    public PutFrameResult putFrame(ImageFrame frame) {
        if (!inSession) {
            return PutFrameResult.ERROR_NOT_READY;
        }
        return frame == null ? PutFrameResult.ERROR_INVALID_FRAME : PutFrameResult.SUCCESS;
    }

    @Override
    public PutFrameResult putFrameAndroid(ImageFrameAndroid frame) {
        if (!inSession) {
            return PutFrameResult.ERROR_NOT_READY;
        }
        return frame == null ? PutFrameResult.ERROR_INVALID_FRAME : PutFrameResult.SUCCESS;
    }
}
