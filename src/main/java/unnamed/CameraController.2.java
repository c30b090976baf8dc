package unnamed;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixbetia.eagle.video_recorder.CameraOrientation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one Camera and its profile and preview size, and handles opening, switching between front
 * and back, and releasing it.
 */
public class CameraController {


    /**
     * Any focus run still pending is cancelled before a new one starts. The focus result is only
     * logged.
     */
    public void autoFocus() {
        if (this.camera != null) {
            this.camera.cancelAutoFocus();
            this.camera.autoFocus(new android.hardware.Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, android.hardware.Camera camera) {
                    Logger2.verbose(CameraController.this.tag, "focus result " + success);
                }
            });
        }
    }

    private static CameraController instance;

    private final String tag = CameraController.class.getSimpleName();

    private CameraOrientation orientation;

    private Camera camera;

    private CamcorderProfile profile;

    private Activity activity;

    private Camera.Size previewSize;

    private CameraReadyListener listener;

    /**
     * just a flag to testify if this controller is switching.
     */
    private boolean switching;

    private boolean previewing = false;

    private boolean released = false;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static CameraController getInstance() {
        if (instance == null)
            instance = new CameraController();
        return instance;
    }

    /**
     * The activity is stored because getDisplayOrientation reads the display rotation from it.
     * Returns false only when no camera could be opened.
     */
    public boolean openCamera(Activity activity, SurfaceHolder holder) {
        this.activity = activity;
        this.switching = false;
        camera = openCameraDevice();
        if (camera != null) {
            camera.enableShutterSound(true);

            // previewSize is set only when openCameraDevice found a profile. Otherwise the device
            // keeps its default preview size.
            if (previewSize != null) {
                Camera.Parameters parameters = camera.getParameters();
                Logger2.info(tag, "[initCamera] camera size = %d, %d", previewSize.width, previewSize.height);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // fall back to the preferred preview size for video if the chosen one is rejected
                try {
                    camera.setParameters(parameters);
                } catch (RuntimeException e) {
                    Camera.Size size = camera.getParameters().getPreferredPreviewSizeForVideo();
                    if (size != null) {
                        parameters.setPreviewSize(size.width, size.height);
                        camera.setParameters(parameters);
                    }
                }

            }

            // Always passes mirror = true, so a front camera gets the mirrored orientation.
            camera.setDisplayOrientation(getDisplayOrientation(true, orientation));
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Still returns true if setPreviewDisplay threw, because the IOException is only
            // printed.
            return true;
        } else
            return false;
    }

    /**
     * Requires an opened camera; with none, camera is null here.
     */
    public void startPreview() {
        camera.startPreview();
        previewing = true;
    }

    /**
     * open the back or front camera as set in the preferences, and pick its profile and preview size.
     *
     * @return the opened camera, or null if it could not be opened
     */

    @SuppressWarnings("deprecation")
    private Camera openCameraDevice() {
        Camera camera = null;
        try {
            // Only the stored BACK value opens camera 0. Any other value opens camera 1 and is
            // treated as FRONT.
            int setOrientationValue = AppPreferences.getInstance().getStakeVideoCameraOrientation();
            if (setOrientationValue == CameraOrientation.toInt(CameraOrientation.BACK)) {
                orientation = CameraOrientation.BACK;
                camera = Camera.open(0);
            } else {
                orientation = CameraOrientation.FRONT;
                camera = Camera.open(1);
            }
            // The stored preference value is also used as the camera id for the profile lookup.
            profile = CamcorderProfile.get(setOrientationValue, CamcorderProfile.QUALITY_HIGH);
            Camera.Parameters params = camera.getParameters();

            int format = 842094169;
            params.setPreviewFormat(format);
            camera.setParameters(params);

            if (profile != null) {
                // Profiles wider than 1280 are replaced by the 720p profile, e.g. a 1920-wide
                // high-quality profile becomes 720P.
                if (profile.videoFrameWidth > 1280) {
                    profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                }

                previewSize = selectPreviewSize(profile, params);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception above is printed, and the camera is returned as far as it got, possibly
        // null.
        return camera;
    }

    /**
     * Does nothing on devices with fewer than two cameras. Otherwise it reopens the first camera
     * facing the other way. If none is found, the current camera stays open.
     */
    public void switchCamera(CameraOrientation orientation, SurfaceHolder holder) {
        this.orientation = orientation;
        int c;

        int cameraCount;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        if (cameraCount < 2) {
            return;
        }
        // switching is true only while the reopen loop runs.
        switching = true;
        for (c = 0; c < cameraCount; c++) {
            Camera.getCameraInfo(c, camInfo);
            if (this.orientation == CameraOrientation.BACK) {
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    this.orientation = CameraOrientation.FRONT;
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    previewing = false;
                    camera.release();
                    camera = null;
                    camera = Camera.open(c);
                    // Sizes for the front camera come from the profile of camera id 1.
                    previewSize = selectPreviewSize(CamcorderProfile.get(1, CamcorderProfile.QUALITY_HIGH), camera.getParameters());
                    Camera.Parameters parameters = camera.getParameters();
                    CameraParamUtil.applyPreviewSize(parameters, previewSize.width, previewSize.height);
                    camera.setParameters(parameters);
                    camera.setDisplayOrientation(getDisplayOrientation(true, this.orientation));
                    try {
                        camera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The listener gets the new camera before startPreview, so it can adjust it
                    // first.
                    if (listener != null)
                        listener.onCameraReady(camera);
                    camera.startPreview();
                    previewing = true;
                    break;
                }
            } else {
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.orientation = CameraOrientation.BACK;
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    previewing = false;
                    camera.release();
                    camera = null;
                    camera = Camera.open(c);
                    List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
                    // Sizes for the back camera come from the profile of camera id 0.
                    previewSize = selectPreviewSize(CamcorderProfile.get(0, CamcorderProfile.QUALITY_HIGH), camera.getParameters());
                    Camera.Parameters parameters = camera.getParameters();
                    CameraParamUtil.applyPreviewSize(parameters, previewSize.width, previewSize.height);
                    camera.setParameters(parameters);
                    Logger2.info(tag, sizes.toString());
                    camera.setDisplayOrientation(getDisplayOrientation(true, this.orientation));
                    try {
                        camera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (listener != null)
                        listener.onCameraReady(camera);
                    camera.startPreview();
                    previewing = true;
                    break;
                }
            }
        }
        this.switching = false;
    }

    /**
     * Uses the supported video sizes if the device reports them, else the preview sizes. After
     * sorting with PreviewSizeEntry, the last entry wins. The profile argument is not read. An
     * empty size list makes entries.get throw.
     */
    private Camera.Size selectPreviewSize(CamcorderProfile profile, Camera.Parameters parameters) {
        List<Camera.Size> sizes;
        sizes = parameters.getSupportedVideoSizes();
        if (sizes == null) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        List<PreviewSizeEntry> entries = new ArrayList<PreviewSizeEntry>();
        for (Camera.Size size : sizes) {
            Logger2.info(tag, "size width = " + size.width + ": size height =" + size.height);
            PreviewSizeEntry entry = new PreviewSizeEntry();
            entry.width = size.width;
            entry.height = size.height;
            entry.size = size;
            entries.add(entry);
        }
        Collections.sort(entries);
        // the last entry after sorting is the preferred size.
        Camera.Size result = entries.get(entries.size() - 1).size;
        Logger2.info(tag, "result w,h " + result.width + ", " + result.height);
        return result;
    }


    private int displayOrientation;

    /**
     * Combines the sensor mounting angle with the screen rotation. Back, sensor 90, rotation 0:
     * (90 - 0 + 360) % 360 = 90. Front, sensor 270, rotation 90: (90 + 270) % 360 = 0, and
     * mirroring gives (360 - 0) % 360 = 0.
     */
    public int getDisplayOrientation(boolean mirror, CameraOrientation cameraOrientation) {
        int c = cameraOrientation == CameraOrientation.BACK ? 0 : 1;
        int d = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(c, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                d = 0;
                break;
            case Surface.ROTATION_90:
                d = 90;
                break;
            case Surface.ROTATION_180:
                d = 180;
                break;
            case Surface.ROTATION_270:
                d = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (d + info.orientation) % 360;
            if (mirror) {
                displayOrientation = (360 - displayOrientation) % 360;
            }
        } else {
            displayOrientation = (info.orientation - d + 360) % 360;
        }
        return displayOrientation;
    }

    /**
     * stopPreview is called only while previewing. The camera object is dropped, so a later use
     * needs openCamera again.
     */
    public void releaseCamera() {
        if (camera != null) {
            if (isPreviewing())
                camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            released = true;
        }
    }

    /**
     * Stops the preview and gives up the device lock, for example to a MediaRecorder. The Camera
     * object itself is kept.
     */
    public void unlockCamera() {
        if (camera == null)
            return;
        if (isPreviewing())
            camera.stopPreview();
        camera.unlock();
    }


    private int cachedWidth;

    private int cachedHeight;

    public Camera getCamera() {
        return camera;
    }

    public CameraOrientation getOrientation() {
        return orientation;
    }

    /**
     * Returns 0 when no profile was loaded.
     */
    public int getVideoFrameRate() {
        if (profile != null)
            return profile.videoFrameRate;
        return 0;
    }

    public int getVideoBitRate() {
        if (profile != null)
            return profile.videoBitRate;
        return 0;
    }

    /**
     * The first non-zero width is cached. A later profile change is not reflected here;
     * getVideoHeight behaves the same.
     */
    public int getVideoWidth() {
        if (cachedWidth != 0)
            return cachedWidth;
        if (profile != null)
            return cachedWidth = profile.videoFrameWidth;
        return 0;

    }

    public int getVideoHeight() {
        if (cachedHeight != 0)
            return cachedHeight;
        if (profile != null)
            return cachedHeight = profile.videoFrameHeight;
        return 0;

    }

    public interface CameraReadyListener {
        void onCameraReady(Camera camera);

    }

    /**
     * Synchronized only on reads; the writes in startPreview and switchCamera are not.
     */
    public synchronized boolean isPreviewing() {
        return previewing;
    }
}
