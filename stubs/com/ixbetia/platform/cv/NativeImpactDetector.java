package com.ixbetia.platform.cv;

/**
 * Stand-in for the native swing-impact video detector of the vision library (libzplcv-native),
 * which is not available. It accepts frames once a session runs and reports, for each camera
 * frame, the light condition from the frame's mean brightness; it has no model, so it finds no
 * player and no impact.
 */
public class NativeImpactDetector extends ImpactDetector {
    private final ImpactDetectorDelegate delegate;
    private boolean initialized;
    private boolean inSession;

    public NativeImpactDetector(ImpactDetectorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean initialize(ImpactDetectionModelType modelType) {
        initialized = true;
        return true;
    }

    @Override
    public void uninitialize() {
        initialized = false;
        inSession = false;
    }

    @Override
    public boolean startNewSession(ImpactDetectionSessionContext context) {
        inSession = initialized;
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
        return frame == null || frame.getWidth() <= 0 || frame.getHeight() <= 0
                ? PutFrameResult.ERROR_INVALID_FRAME : PutFrameResult.SUCCESS;
    }

    @Override
    public PutFrameResult putFrameAndroid(ImageFrameAndroid frame) {
        if (!inSession) {
            return PutFrameResult.ERROR_NOT_READY;
        }
        if (frame == null || frame.getPixelData() == null || frame.getPixelData().length == 0) {
            return PutFrameResult.ERROR_INVALID_FRAME;
        }
        if (delegate != null) {
            delegate.onDetectionFeedbackUpdated(new ImpactDetectionFeedback(false, lightOf(frame.getPixelData())));
        }
        return PutFrameResult.SUCCESS;
    }

    /** Mean of the frame's leading (luma) bytes, in five bands. */
    static DetectionLightCondition lightOf(byte[] pixels) {
        long sum = 0;
        for (byte b : pixels) {
            sum += b & 0xFF;
        }
        long mean = sum / pixels.length;
        if (mean < 30) {
            return DetectionLightCondition.TOO_DARK;
        } else if (mean < 70) {
            return DetectionLightCondition.DARK;
        } else if (mean > 225) {
            return DetectionLightCondition.TOO_LIGHT;
        } else if (mean > 185) {
            return DetectionLightCondition.LIGHT;
        }
        return DetectionLightCondition.NORMAL;
    }
}
