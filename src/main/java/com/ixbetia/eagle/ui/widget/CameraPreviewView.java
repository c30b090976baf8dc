/*
 * Hosts the camera preview on a SurfaceView and drives camera start and stop from the surface
 * lifecycle. CameraManager's mode is set to AUTO when BthManager reports connected-ready, and
 * MANUAL otherwise. When the surface is created, startCamera opens the camera through
 * CameraController and starts the preview. In AUTO mode it may also start recording after one
 * second, then notifies the listener. Surface destruction stops recording and releases the camera.
 * Camera and audio permissions are checked at each step; if they are missing, the constructor asks
 * for them, starting the camera on grant and finishing the host Activity otherwise, so the context
 * must be an Activity.
 */
package com.ixbetia.eagle.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.video_recorder.CameraMode;

import unnamed.AlertDialogHelper;
import unnamed.CameraController;
import unnamed.Logger2;
import unnamed.CameraManager;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    private String tag = CameraPreviewView.class.getSimpleName();
    private SurfaceHolder surfaceHolder;
    private SurfaceStateListener surfaceListener;
    private boolean isTrackVideo;

    public interface SurfaceStateListener {
        void onCameraStarting();
        void onSurfaceChanged(int format, int width, int height);

        void onCameraReady();
    }


    public CameraPreviewView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs must be non-null; isTrackVideo defaults to false and only suppresses the automatic
        // recording start.
        isTrackVideo = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isTrackVideo", false);

        surfaceHolder = getHolder();
        // Registers the surface callbacks before the surface exists, so surfaceCreated will
        // arrive.
        setupCameraMode();

        // Runs on a new thread. If both permissions are already held, nothing happens here and
        // surfaceCreated starts the camera.
        new Thread() {
            @Override
            public void run() {
                if (!PermissionManager.getInstance(context).hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    PermissionManager.getInstance(context).requestPermissions(context, ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                            ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    // Covers the case where surfaceCreated already returned early
                                    // for lack of permission.
                                    startCamera(surfaceHolder);
                                }
                            }, new AlertDialogHelper.ConfirmCallback() {
                                // Either answer in the dialog closes the host Activity.
                                @Override
                                public void onConfirm() {
                                    ((Activity) context).finish();
                                }

                                @Override
                                public void onCancel() {
                                    ((Activity) context).finish();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                }
            }
        }.start();
    }

    private void setupCameraMode() {
        surfaceHolder.addCallback(this);
        Logger2.debug(tag, "CameraPreviewView init");
        if (BthManager.getInstance().isConnectedReady()) {
            CameraManager.getInstance().setMode(CameraMode.AUTO);
        } else {
            CameraManager.getInstance().setMode(CameraMode.MANUAL);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    private void startCamera(SurfaceHolder surfaceHolder) {
        // Without permissions, the camera is started later from onAllGranted instead.
        if (!PermissionManager.getInstance(getContext()).hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // If the camera cannot be opened, the host Activity is closed.
        if (!CameraController.getInstance().openCamera((Activity) getContext(), surfaceHolder)) {
            ((Activity) getContext()).finish();
            return;
        }
        if (surfaceListener != null){
            surfaceListener.onCameraStarting();
        }
        CameraController.getInstance().startPreview();
        Logger2.debug(tag, "surfaceCreated_initCamera_time= " + System.currentTimeMillis());

        // Already recording, e.g. after the surface is re-created: skips both the auto start and
        // onCameraReady.
        if (CameraManager.getInstance().isRecording()) {
            return;
        }
        if (BthManager.getInstance().isConnectedReady()) {
            if (CameraManager.getInstance().getMode() == CameraMode.AUTO) {
                if (!isTrackVideo){
                    // The one-second delay is guarded by destroyed, so recording does not start if
                    // the surface is torn down in between.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!CameraPreviewView.this.destroyed) {
                                CameraManager.getInstance().startRecording();
                            }
                        }
                    }, 1000);
                }
            }
        }
        Logger2.debug(tag, "surfaceCreated_end_time= " + System.currentTimeMillis());
        if (surfaceListener != null) {
            surfaceListener.onCameraReady();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger2.debug(tag, "surfaceCreated_start_time= " + System.currentTimeMillis());
        // Re-arms the delayed recording start for this surface.
        destroyed = false;
        this.surfaceHolder = surfaceHolder;
        startCamera(this.surfaceHolder);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, int format, int width, int height) {
        Logger2.debug(tag, "surfaceChanged=%d, format, w, h = %d, %d, %d", System.currentTimeMillis(), format, width, height);
        if (surfaceListener != null) {
            // Size changes reach the listener only once both permissions are held.
            if (PermissionManager.getInstance(getContext()).hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                surfaceListener.onSurfaceChanged(format, width, height);
            }
        }
    }

    /**
     * Shared between the surface callbacks and the delayed recording runnable.
     */
    private boolean destroyed = false;

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        destroyed = true;
        // Without permissions the camera was never opened here, so there is nothing to stop or
        // release.
        if (!PermissionManager.getInstance(getContext()).hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // Recording is stopped before the camera it uses is released.
        CameraManager.getInstance().stopRecording();
        CameraController.getInstance().releaseCamera();
    }

    public void setmSurfaceListener(SurfaceStateListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }
}
