package com.ixbetia.platform.cv;

/**
 * Used by putFrame. pixelData is a raw address held as a long, so this object neither owns that
 * memory nor keeps it alive. Android byte arrays go through ImageFrameAndroid instead.
 */
public final class ImageFrame {

    /**
     * The width of the frame
     */
    final int width;

    /**
     * The height of the frame
     */
    final int height;

    /**
     * The stride of the frame
     */
    final int stride;

    /**
     * The pixel data address of the frame
     */
    final long pixelData;

    /**
     * The timestamp of the frame, in milliseconds
     */
    final long timestamp;

    /**
     * Constructor
     * @param width The width of the frame
     * @param height The height of the frame
     * @param stride The stride of the frame
     * @param pixelData The pixel data address of the frame
     * @param timestamp The timestamp of the frame, in milliseconds
     */
    public ImageFrame(
            int width,
            int height,
            int stride,
            long pixelData,
            long timestamp) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.pixelData = pixelData;
        this.timestamp = timestamp;
    }

    /**
     * The width of the frame
     */
    public int getWidth() {
        return width;
    }

    /**
     * The height of the frame
     */
    public int getHeight() {
        return height;
    }

    /**
     * The stride of the frame
     */
    public int getStride() {
        return stride;
    }

    /**
     * The pixel data address of the frame
     */
    public long getPixelData() {
        return pixelData;
    }

    /**
     * The timestamp of the frame, in milliseconds
     */
    public long getTimestamp() {
        return timestamp;
    }
}
