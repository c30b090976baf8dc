/*
 * Inflates a layout with an aspect-ratio container, a detection overlay and a track-area view.
 * initCapture puts a fresh TextureView in the container and creates a CameraController that serves
 * as that texture's surface listener. setCameraOrientation has to run before initCapture, because
 * the facing and rotation are passed to the controller only when it is built; until then the
 * values are back-facing and 90 degrees. Recording, zoom, picture and stop requests go to the
 * controller, and release tears it down. showTrackRect maps a rectangle from a 720-wide frame onto
 * screen pixels.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixbetia.zplcommon.view.AspectFrameLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.platform.cv.Rect;

import java.io.File;

import unnamed.CameraController;
import unnamed.CameraManager;
import unnamed.DimenUtils;
import unnamed.Logger2;

/**
 * Hosts the camera preview inside an aspect-ratio container and forwards every CameraController
 * callback to an optional outside listener.
 */
public class VideoCaptureView extends FrameLayout implements CameraController.CameraListener {

    private String logTag = VideoCaptureView.class.getSimpleName();


    /**
     * Null until initCapture runs outside edit mode, and null again after release. The
     * null-checked methods skip their work while it is null.
     */
    private CameraController capture;

    private AspectFrameLayout aspectContainer;

    private TextureView textureView;

    private int cameraRotation = 90;

    private boolean frontFacing;

    private boolean mirror;

    private RelativeLayout detectView;

    private VideoTrackAreaView trackAreaView;

    /**
     * Package-private. While it is null, every forwarded callback is dropped.
     */
    CameraController.CameraListener listener;

    public VideoCaptureView(Context context) {
        this(context, null);
    }

    public VideoCaptureView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public VideoCaptureView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        // inflate attaches the layout to this view, so the lookups below search this view's own
        // children.
        View  v = inflate(context, R.layout.video_capture, this);
        aspectContainer = (AspectFrameLayout) v.findViewById(R.id.container);
        detectView = (RelativeLayout) v.findViewById(R.id.detect_view);
        trackAreaView = (VideoTrackAreaView) v.findViewById(R.id.video_track_area_view);
    }

    /**
     * 是否是前置摄像头
     *
     * @param cameraOrientation
     */
    public void setCameraOrientation(CameraOrientation cameraOrientation) {
        // Any orientation other than BACK counts as front-facing. The rotation is computed from
        // the display rotation at this moment, so it is a snapshot.
        this.frontFacing = cameraOrientation != CameraOrientation.BACK;
        this.cameraRotation = calculatePreviewRotation(frontFacing);
    }


    public void initCapture(String path, boolean mirror) {
        long startTime = System.currentTimeMillis();
        Logger2.info(logTag, "time-- start initCapture " + startTime);
        this.mirror = mirror;

        // Clearing the container first means repeated initCapture calls leave only one
        // TextureView.
        aspectContainer.removeAllViews();
        //TextureView
        textureView = new TextureView(aspectContainer.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textureView.setLayoutParams(layoutParams);
        aspectContainer.addView(textureView);

        // In the layout editor no CameraController is built, and capture stays null when the listener
        // is attached below.
        if (!isInEditMode()) {
            // The controller receives the current mirror, facing and rotation values. Changing
            // them afterwards does not reach this controller.
            capture = new CameraController(this, aspectContainer, new File(path), mirror, frontFacing, cameraRotation);

            // These are static fields, so the 720x720 size applies to every CameraController, and
            // it is assigned only after this one is constructed.
            CameraController.videoHeight = 720;
            CameraController.videoWidth = 720;
            Logger2.info(logTag, "time-- end new mCapture " + (System.currentTimeMillis() - startTime));
        }

        // In edit mode capture is still null here, so the texture gets no listener.
        textureView.setSurfaceTextureListener(capture);

    }

    public void setListener(CameraController.CameraListener listener) {
        this.listener = listener;
    }

    /**
     * With a controller, the video is saved to CameraManager's current video file. Without one,
     * the manager is reset and a "Capture already stopped" error is forwarded to the listener.
     */
    public void stopCapture() {
        if(capture != null) {
            capture.saveVideo(CameraManager.getInstance().getVideoFile());
        }else{
            CameraManager.getInstance().reset();
            onError(new Throwable("Capture already stopped"));
        }
    }

    @Override
    public void onZoomSupportChecked(boolean isSupported){
        if (listener != null) {
            listener.onZoomSupportChecked(isSupported);
        }
    }

    @Override
    public void onCameraStopped() {
        if (listener != null) {
            listener.onCameraStopped();
        }
    }

    @Override
    public void onZoomChanged(float zoom) {
        if (listener != null) {
            listener.onZoomChanged(zoom);
        }
    }

    public void setZoom(float zoom){
        if(capture!= null){
            capture.setZoom(zoom);
        }
    }


    /**
     * This only stops recording; the controller stays in place, unlike with release.
     */
    public void pauseCapture() {
        if (capture != null) {
            capture.stopRecording();
        }
    }

    @Override
    public void onVideoSaved(String path) {
        if (listener != null) {
            listener.onVideoSaved(path);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onPreviewFrame(int width, int height, byte[] yuv) {
        if (listener != null) {
            listener.onPreviewFrame(width, height, yuv);
        }
    }


    public void showTrackRect(Rect rect) {
        detectView.setVisibility(VISIBLE);
        trackAreaView.setVisibility(VISIBLE);

        // Horizontal scale from the 720-wide frame to the screen, e.g. a screen width of 1080
        // gives 1.5.
        float ratioW = (float) DimenUtils.getInstance().getScreenWidth(getContext()) / 720.0F;

        // The frame height is 1280 unless the real display is taller than 1.78:1. A 1080x2340
        // display gives 720/1080*2340 = 1560, truncated to an int.
        Point point = DimenUtils.getInstance().getRealSize(ZeppApplication.getPreviousActivity());
        float height = 1280.0F;
        if (point.y * 1.0f / point.x > 1.78f) {
            height = (int) (720.0F / point.x * point.y);
        }
        // Vertical scale: for example, a screen height of 2340 over 1560 gives 1.5.
        float ratioH = (float) DimenUtils.getInstance().getScreenHeight(getContext()) / height;
        trackAreaView.setTrackArea(rect.getX() * ratioW, rect.getY() * ratioH, rect.getWidth()* ratioW, rect.getHeight() * ratioH, false);
    }


    /**
     * Only detectView is null-checked; trackAreaView is assumed to be bound.
     */
    public void hideDetectView() {
        if (detectView != null) {
            detectView.setVisibility(GONE);
            trackAreaView.setVisibility(GONE);
        }
    }

    public void showDetectView() {
        if (detectView != null) {
            detectView.setVisibility(VISIBLE);
        }
    }

    /**
     * View.isShown is also false when an ancestor is hidden or the view is detached.
     */
    public boolean isTrackAreaShown() {
        return trackAreaView.isShown();
    }


    /**
     * Combines the camera sensor's orientation with the display rotation. This needs the view's
     * context to be an Activity, because of the cast below. Front example: orientation 270 and
     * display 90 give (360 - 0) % 360 = 0. Back example: orientation 90 and display 0 give 90.
     */
    public int calculatePreviewRotation(boolean isFrontFacing) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(isFrontFacing ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK, info);
        WindowManager windowManager = ((Activity) getContext()).getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        // ROTATION_0, or any other value, leaves this at 0.
        int deviceRotationDegrees = 0;
        switch (d.getRotation()) {

            case Surface.ROTATION_90:
                deviceRotationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                deviceRotationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                deviceRotationDegrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - ((info.orientation + deviceRotationDegrees) % 360)) % 360;
        } else {  // back-facing
            return (info.orientation - deviceRotationDegrees + 360) % 360;
        }

    }


    /**
     * The controller is released first, and then the texture's listener is detached so no surface
     * callbacks reach it afterwards. Repeated calls only clear the container again.
     */
    public void release() {

        if (capture != null) {
            capture.releaseResources();
            capture = null;
        }

        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }

        aspectContainer.removeAllViews();

    }

    /**
     * The timestamp is stored before the picture file is requested. capture is not null-checked
     * here, so initCapture must have run and release must not have been called.
     */
    public void takePicture() {
        CameraManager.getInstance().setTimestamp(System.currentTimeMillis());
        capture.takePicture(CameraManager.getInstance().getPictureFile());
    }

    @Override
    public void onPictureSaved(File fullPathImageFile, boolean isVideoReverse) {
        if (listener != null) {
            listener.onPictureSaved(fullPathImageFile, isVideoReverse);
        }
        Logger2.debug(logTag, "VideoCaptureView onPictureTaken ");

    }
}
