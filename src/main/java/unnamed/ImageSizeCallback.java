package unnamed;

/**
 * Told the width and height, in pixels, of the view an image is loaded into.
 */
public interface ImageSizeCallback {
    void onSizeReady(int width, int height);
}
