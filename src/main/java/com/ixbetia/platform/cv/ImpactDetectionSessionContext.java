package com.ixbetia.platform.cv;

/**
 *  Context of a new session. This context should be provided before the start of each
 *  impact detection session.
 */
public final class ImpactDetectionSessionContext {

    /**
     * The pixel format of the input images
     */
    final PixelFormatType inputPixelFormat;

    /**
     * The resolution of the input frames
     */
    final Resolution inputResolution;

    /**
     * The fps of the input frames
     */
    final int inputFps;

    /**
     * Shows the rotation of the input images
     */
    final ImageRotation expectedRotation;

    /**
     * Player hand side
     */
    final HandSide playerHandSide;

    /**
     * The camera position
     */
    final CameraPosition cameraPosition;

    /**
     * Golf Club Type
     */
    final GolfClubType golfClubType;

    /**
     * Whether lowFpsMode is enabled
     */
    final boolean enableLowFpsMode;

    /**
     * Constructor
     * @param inputPixelFormat The pixel format of the input images
     * @param inputResolution The resolution of the input frames
     * @param inputFps The fps of the input frames
     * @param expectedRotation The rotation of the input images
     * @param playerHandSide Player hand side
     * @param cameraPosition Camera position
     * @param golfClubType Golf club type
     * @param enableLowFpsMode Whether lowFpsMode is enabled
     */
    public ImpactDetectionSessionContext(
            PixelFormatType inputPixelFormat,
            Resolution inputResolution,
            int inputFps,
            ImageRotation expectedRotation,
            HandSide playerHandSide,
            CameraPosition cameraPosition,
            GolfClubType golfClubType,
            boolean enableLowFpsMode) {
        // Every value is stored as given, with no checks. The detector receives them only when
        // startNewSession is called, so each new session can use different settings.
        this.inputPixelFormat = inputPixelFormat;
        this.inputResolution = inputResolution;
        this.inputFps = inputFps;
        this.expectedRotation = expectedRotation;
        this.playerHandSide = playerHandSide;
        this.cameraPosition = cameraPosition;
        // NONE is an accepted club type.
        this.golfClubType = golfClubType;
        // enableLowFpsMode is independent of inputFps, and both are passed through unchanged.
        this.enableLowFpsMode = enableLowFpsMode;
    }

    /**
     * The pixel format of the input images
     */
    public PixelFormatType getInputPixelFormat() {
        return inputPixelFormat;
    }

    /**
     * The resolution of the input frames
     */
    public Resolution getInputResolution() {
        return inputResolution;
    }

    /**
     * The fps of the input frames
     */
    public int getInputFps() {
        return inputFps;
    }

    /**
     * Shows the rotation of the input images
     */
    public ImageRotation getExpectedRotation() {
        return expectedRotation;
    }

    /**
     * Player hand side
     */
    public HandSide getPlayerHandSide() {
        return playerHandSide;
    }

    /**
     * The camera position
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Golf Club Type
     */
    public GolfClubType getGolfClubType() {
        return golfClubType;
    }

    /**
     * Whether lowFpsMode is enabled
     */
    public boolean getEnableLowFpsMode() {
        return enableLowFpsMode;
    }
}
