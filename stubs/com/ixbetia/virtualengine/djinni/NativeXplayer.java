package com.ixbetia.virtualengine.djinni;

import java.util.ArrayList;

/**
 * Stand-in for the native 3D swing player (libzpvirtualengine-native), which is not available. It
 * draws nothing: it keeps the swing it was given and its playback position, which each tick moves
 * on by the frame step and reports to the listener as the played share; a screenshot is a blank
 * image of the view's size.
 */
public class NativeXplayer extends Xplayer {
    private XplayerListener listener;
    private int width;
    private int height;
    private float frameStep = 1f;
    private int frames;
    private float position;
    private boolean playing;

    @Override
    public void init(int width, int height, VeHandType handType, VeDeviceType deviceType, String modelPath) {
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.playerReady();
        }
    }

    @Override
    public void close() {
        playing = false;
    }

    @Override
    public void tick() {
        if (!playing || frames == 0) {
            return;
        }
        position = Math.min(frames, position + frameStep);
        if (position >= frames) {
            playing = false;
        }
        if (listener != null) {
            listener.didPlay(position / frames);
        }
    }

    @Override
    public void play() {
        position = 0;
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void resume() {
        playing = position < frames;
    }

    @Override
    public void seekTo(float second) {
        position = Math.max(0, Math.min(frames, second));
    }

    @Override
    public void setDataSource(int frameRate, VeHandType handType, VeBatType batType, float frameStep, int actionClipped,
                              float swingTime, float swingDuration, float approachTime, ArrayList<Float> x,
                              ArrayList<Float> y, ArrayList<Float> z, ArrayList<VeAnimFragment> swingParts, int softwareVersion) {
        this.frameStep = frameStep > 0 ? frameStep : 1f;
        this.frames = x == null ? 0 : x.size();
        this.position = 0;
    }

    @Override
    public void rotate(float param1, float param2, float param3) {
    }

    @Override
    public void translate(float param1, float param2, float param3) {
    }

    @Override
    public void translateSmooth(float offset, boolean sign) {
    }

    @Override
    public void rotateCameraToNextView(VeAxisType type, int i, float param) {
    }

    @Override
    public void rotateActorsToNextView(VeAxisType type, int i, float param) {
    }

    @Override
    public void setListener(XplayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean finished() {
        return !playing && frames > 0 && position >= frames;
    }

    @Override
    public void setMode(VeSceneMode mode) {
    }

    @Override
    public void screenshot() {
        if (listener != null) {
            listener.screenshot(width, height, new byte[width * height * 4]);
        }
    }

    @Override
    public void setSwingType(VeSwingType type) {
    }

    @Override
    public void setCameraMovementRange(float angleRadian, float maxScale) {
    }

    @Override
    public void setCameraOptions(VeCameraOptions options) {
    }

    @Override
    public void setActorMeshVisibility(boolean visible, int part) {
    }
}
