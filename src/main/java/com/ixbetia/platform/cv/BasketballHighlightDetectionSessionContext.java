package com.ixbetia.platform.cv;

/**
 *  Context of a new session. This context should be provided before the start of each
 *  highlight detection session.
 */
public final class BasketballHighlightDetectionSessionContext {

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
     * The rectangle of detection area
     */
    final Rect detectionRect;

    /**
     * The detection mode
     */
    final HighlightDetectionMode detectionMode;

    /**
     * Constructor
     * @param inputPixelFormat The pixel format of the input images
     * @param inputResolution The resolution of the input frames
     * @param inputFps The fps of the input frames
     * @param detectionRect Shows the rectangle of detection area.
     *                      When detectionMode is HANDHELD, this parameter is not valid.
     *                      When detectionMode is TRIPOD, this parameter must be set.
     * @param detectionMode Shows the detection mode
     */
    public BasketballHighlightDetectionSessionContext(
            PixelFormatType inputPixelFormat,
            Resolution inputResolution,
            int inputFps,
            Rect detectionRect,
            HighlightDetectionMode detectionMode) {
        // Every value is stored as given, with no checks. Per the constructor doc, detectionRect
        // must be set for TRIPOD and has no effect for HANDHELD, but nothing here enforces either
        // rule.
        this.inputPixelFormat = inputPixelFormat;
        this.inputResolution = inputResolution;
        this.inputFps = inputFps;
        this.detectionRect = detectionRect;
        this.detectionMode = detectionMode;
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
     * The rectangle of detection area
     */
    public Rect getDetectionRect() {
        // Returns the same reference that was passed to the constructor, so every holder of this
        // context shares that Rect.
        return detectionRect;
    }

    /**
     * The detection mode
     */
    public HighlightDetectionMode getDetectionMode() {
        return detectionMode;
    }
}
