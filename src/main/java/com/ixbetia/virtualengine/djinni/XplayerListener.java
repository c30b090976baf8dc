/*
 * Subclasses must implement all three callbacks. screenshot receives the image as raw bytes,
 * together with its width and height.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * Callbacks of the 3D swing player's Java interface (djinni), called by the player when it is
 * ready, while it plays and when a screenshot is taken.
 */
public abstract class XplayerListener {
    public abstract void playerReady();

    public abstract void didPlay(float durationRatio);

    public abstract void screenshot(int width, int height, byte[] bytes);
}
