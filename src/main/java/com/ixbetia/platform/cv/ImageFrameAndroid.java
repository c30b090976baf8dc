package com.ixbetia.platform.cv;

/**
 * Use to describe a frame.
 */
public final class ImageFrameAndroid {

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
     * The pixel data of the frame
     */
    final byte [] pixelData;

    /**
     * The timestamp of the frame, in milliseconds
     */
    final long timestamp;

    /**
     * Constructor
     * @param width The width of the frame
     * @param height The height of the frame
     * @param stride The stride of the frame
     * @param pixelData The pixel data of the frame
     * @param timestamp The timestamp of the frame, in milliseconds
     */
    public ImageFrameAndroid(
            int width,
            int height,
            int stride,
            byte [] pixelData,
            long timestamp) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        // The array reference is kept, not copied. Writes to the caller's buffer after
        // construction are therefore visible through this frame.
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
     * The pixel data of the frame
     */
    public byte [] getPixelData() {
        // Returns the same array instance, so changes made through it alter this frame's pixels.
        return pixelData;
    }

    /**
     * The timestamp of the frame, in milliseconds
     */
    public long getTimestamp() {
        return timestamp;
    }
}
