/*
 * Drives an Android camera through android.hardware.Camera in two ways that share the camera field
 * and displayOrientation. In the TextureView path, onSurfaceTextureAvailable starts a picture
 * thread and, 80 ms later on mainHandler, startPreview opens the camera, binds its preview to an
 * EGL external texture, starts 44.1 kHz mono audio and builds a VideoEncoder on the same EGL
 * context. Each camera frame then travels onFrameAvailable → CameraHandler → drawFrame, which
 * draws it to the screen and to the encoder surface. saveVideo hands the recording to the encoder,
 * whose result returns through CameraHandler to onFileSaveComplete; takePicture writes a JPEG with
 * EXIF orientation; onSurfaceTextureDestroyed tears everything down. The singleton from
 * getInstance instead opens a camera chosen from AppPreferences onto a SurfaceHolder, switches
 * between front and back cameras, and reports CamcorderProfile video settings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import com.ixbetia.zplcommon.view.AspectFrameLayout;
import com.android.grafika.Texture2dProgram;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import android.app.Activity;
import android.media.CamcorderProfile;
import android.view.Surface;
import android.view.SurfaceHolder;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import java.util.Collections;

public class CameraController implements TextureView.SurfaceTextureListener, SurfaceTexture.OnFrameAvailableListener, Camera.PictureCallback {
    private static final String TAG = "Capture";

    static {
        // Runs once when the class is first initialized; if the native library can't be found,
        // UnsatisfiedLinkError is thrown here, before any constructor runs.
        System.loadLibrary("zplcv-native");
    }

    /**
     * Reused on every frame: drawFrame fills it from the SurfaceTexture's texture transform for
     * the preview draw, and the unflipped encoder draw uses this same array.
     */
    private final float[] transformMatrix = new float[16];
    /**
     * Receives camera and recording events.
     */
    private CameraListener listener;
    /**
     * Handles frame-available and file-save messages for this controller.
     */
    private CameraHandler mainHandler;

    /**
     * Picture capture runs on a separate handler thread. The thread is started in
     * onSurfaceTextureAvailable() and stopped in onSurfaceTextureDestroyed().
     */
    private Handler backgroundHandler;
    private HandlerThread handlerThread;
    /**
     * Layout that hosts the camera preview.
     */
    private AspectFrameLayout aspectLayout;

    /**
     * Width/height of camera preview frames.
     */

    private int previewWidth;
    private int previewHeight;
    /**
     * Frame rate applied by openCamera, in thousandths of a frame per second; 30000 means 30 fps,
     * and startPreview divides by 1000 before passing it to the encoder.
     */
    private int cameraFpsScaled;
    protected SurfaceTexture surfaceTexture; // receives the output from the camera preview
    private boolean logDrawing = true;
    /**
     * Decides whether openCamera sets the display orientation and inverts the aspect ratio, which
     * order startPreview gives the encoder dimensions in, and which viewport drawFrame uses for
     * the encoder.
     */
    private boolean portrait;
    /**
     * Camera device.
     */
    private Camera camera;
    /**
     * Zoom as a multiplier, reset to 1 in openCamera and kept within [1, 2] by setZoom; pinch
     * gestures multiply it by the gesture's scale factor.
     */
    private float zoomRatio = 1F;

    private AudioRecord audioRecord;

    private EglCore eglCore;
    private EglWindowSurface previewSurface;
    private EglWindowSurface encoderSurface;
    private FullFrameRect textureRenderer;
    /**
     * External texture created by textureRenderer; surfaceTexture is bound to it, and both draws
     * in drawFrame sample from it.
     */
    private int textureId = 0;

    /**
     * Encoder configuration.
     */
    public static int videoWidth = 720;
    public static int videoHeight =720;
    /**
     * Static, so every instance shares these encoder settings; 192 * 8 * 1024 evaluates to
     * 1,572,864, and the fields are read when startPreview builds the encoder and, for the sizes,
     * on every drawFrame.
     */
    public static int bitRate = 192 * 8 * 1024;
    public static int frameRate = 10;
    private VideoEncoder videoEncoder;
    /**
     * Set by saveVideo and cleared only by onFileSaveComplete; a second save while it is set is
     * ignored, and a save result arriving while it is clear throws.
     */
    private boolean saveInProgress;
    private File savedFile;
    private File outputFile;

    private SimpleDateFormat dateFormat;
    private File pictureFile;


    /**
     * Device orientation snapped to 0, 90, 180 or 270 by orientationListener, or
     * ORIENTATION_UNKNOWN (-1), which is also the starting value.
     */
    private int lastOrientation = -1;
    /**
     * Picks the front camera in openCamera and mirrors the encoder output vertically in drawFrame;
     * also passed on to onPictureSaved.
     */
    private boolean flipped = false;
    private final OrientationEventListener orientationListener;

    /**
     * Set from the constructor and applied by openCamera in portrait and by onPictureTaken for
     * EXIF; getDisplayOrientation overwrites it.
     */
    private int displayOrientation;


    /**
     * Does not open the camera; that waits for onSurfaceTextureAvailable. The layout supplies the
     * context for the orientation sensor and receives the tap-to-focus and pinch-zoom listeners
     * set up here.
     */
    public CameraController(CameraListener listener,
                            AspectFrameLayout aspectLayout,
                            File outputFile, boolean portrait, boolean flipped, int displayOrientation) {
        this.listener = listener;
        this.aspectLayout = aspectLayout;
        mainHandler = new CameraHandler(this);
        this.outputFile = outputFile;
        this.portrait = portrait;
        this.flipped = flipped;
        this.displayOrientation = displayOrientation;
        dateFormat = new SimpleDateFormat("yyyyMMdd-HH_mm_ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());


        orientationListener = new OrientationEventListener(aspectLayout.getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    lastOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
                } else {
                    // Hysteresis: once an orientation is known, readings within 60 degrees of it
                    // on either side are ignored. With lastOrientation 90, a reading of 140 gives
                    // diff 50 and is dropped, while 160 gives diff 70 and snaps to 180; a reading
                    // of 35 gives (360+35-90)%360 = 305, which is also dropped.
                    if (lastOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                        final int diff = (360 + i - lastOrientation) % 360;
                        if (diff > 300 || diff < 60) {
                            return;
                        }
                    }

                    // Buckets: (45, 135] → 90, (135, 225] → 180, (225, 315] → 270, and everything
                    // else, meaning 0–45 and above 315, → 0.
                    if (i > 45 && i <= 315) {
                        if (i > 45 && i <= 135) {
                            lastOrientation = 90;
                        } else if (i > 135 && i <= 225) {
                            lastOrientation = 180;
                        } else {
                            lastOrientation = 270;
                        }
                    } else {
                        lastOrientation = 0;
                    }
                }
            }
        };

        this.aspectLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only the initial press is handled. Returning false for other actions, or when no
                // camera is open, leaves the event unconsumed.
                if (camera == null || e.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                try {
                    final Camera.Parameters parameters = camera.getParameters();

                    // A press with more than one pointer changes nothing but still returns true; a
                    // camera that supports no focus areas also returns true without any change.
                    if (e.getPointerCount() == 1) {
                        if (parameters.getMaxNumFocusAreas() <= 0) {
                            return true;
                        }

                        // Stops any focus pass already running before the new area is applied and
                        // autoFocus() starts a fresh one.
                        camera.cancelAutoFocus();
                        final Rect focusRect = calculateFocusRect(e.getX(), e.getY());

                        final List<String> supportedFocusModes = parameters.getSupportedFocusModes();

                        // The mode is switched to auto only when it differs and the camera lists
                        // auto among its supported modes; otherwise the current mode is kept.
                        if (!parameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO) && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        }

                        final List<Camera.Area> focusAreas = new ArrayList<>();
                        // A single area at weight 1000, the top of the 1 to 1000 range that
                        // Camera.Area weights use.
                        focusAreas.add(new Camera.Area(focusRect, 1000));
                        parameters.setFocusAreas(focusAreas);

                        camera.setParameters(parameters);
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                NoopLogger.log(TAG, "onAutoFocus " + success);
                            }
                        });
                    }
                    return true;
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    return false;
                }
            }
        });
        this.aspectLayout.setOnScaleGestureListener(new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                // A pinch before the camera opens is consumed and ignored.
                if (camera == null) {
                    return true;
                }

                scaleZoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Must run before takePicture, because backgroundHandler stays null until this method creates
     * it.
     */
    private void startBackgroundThread() {
        handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    private void stopBackgroundThread() {
        // On API 18 and above, quitSafely lets messages that are already due, such as a queued
        // picture request, finish first; quit discards them. join then waits until the looper
        // thread has exited.
        if (Build.VERSION.SDK_INT > 17 && handlerThread != null) {
            handlerThread.quitSafely();
        } else if (handlerThread != null) {
            handlerThread.quit();
        }
        try {
            if (handlerThread != null) {
                handlerThread.join();
            }
        } catch (final InterruptedException e) {
            Log.e(TAG, "stopBackgroundThread: ", e);
        } finally {
            handlerThread = null;
            handlerThread = null;
        }
    }

    @SuppressLint("NewApi")
    private Rect calculateFocusRect(final float x, final float y) {
        final int left = clampValue((int) x - 150, 0, aspectLayout.getWidth() - 300);
        final int top = clampValue((int) y - 150, 0, aspectLayout.getHeight() - 300);

        final RectF rect = new RectF(left, top, left + 300, top + 300);
        final Matrix matrix = new Matrix();
        matrix.postScale(aspectLayout.getWidth() / 2000f, aspectLayout.getHeight() / 2000f);
        matrix.postTranslate(aspectLayout.getWidth() / 2f, aspectLayout.getHeight() / 2f);
        matrix.invert(matrix);
        matrix.mapRect(rect);

        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
    /**
     * The listener receives zoomRatio after setZoom has run, which is either the clamped new value
     * or, if the camera can't zoom, the unchanged previous one.
     */
    private void scaleZoom(final float factor) {
        setZoom(zoomRatio * factor);
        if (listener != null) {
            listener.onZoomChanged(zoomRatio);
        }
    }
    /**
     * Clamps the request to [1, 2], so 2.5 becomes 2 and 0.8 becomes 1, then picks the nearest
     * zoom step. setParameters is skipped when that step is already active, which avoids a driver
     * call on every small pinch change.
     */
    public void setZoom(final float zoom) {
        if (camera == null) {
            return;
        }

        final Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }

        zoomRatio = Math.max(1, Math.min(2f, zoom));
        final int index = findZoomIndex(params, zoomRatio);
        if (index < 0) {
            return;
        }

        if (params.getZoom() == index) {
            return;
        }

        params.setZoom(index);
        camera.setParameters(params);
    }


    /**
     * Camera zoom ratios are in hundredths (100 means 1x), and the list must hold exactly
     * getMaxZoom()+1 entries; otherwise the method returns -1 and setZoom does nothing. For ratios
     * [100, 120, 150, 200] and a request of 1.4, the target is 140 and the differences are 40, 20,
     * 10 and 60, so the method returns 2. Because the comparison is strict, a tie goes to the
     * lower index.
     */
    private static int findZoomIndex(final Camera.Parameters params, float zoomRatio) {
        int result = 0;
        final List<Integer> zoomRatios = params.getZoomRatios();
        final int maxZoom = params.getMaxZoom() + 1;
        if (zoomRatios == null || zoomRatios.isEmpty() || zoomRatios.size() != maxZoom) {
            NoopLogger.log(TAG, "Invalid zoom ratios!");
            return -1;
        }

        zoomRatio *= 100;
        float closestRatioDifference = Float.POSITIVE_INFINITY;
        for (int i = 0; i < zoomRatios.size(); i++) {
            final float difference = Math.abs(zoomRatios.get(i) - zoomRatio);
            if (difference < closestRatioDifference) {
                closestRatioDifference = difference;
                result = i;
            }
        }
        NoopLogger.log(TAG, "Chose zoom ratio of " + (zoomRatios.get(result) / 100.0));
        return result;
    }

    /**
     * Throws if a camera is already open. It opens the first camera facing back, or facing front
     * when flipped is set, then applies preview size, frame rate, recording hint, auto focus,
     * stabilization and YV12 format, and stores the resulting preview size for drawFrame and the
     * layout.
     */
    private void openCamera(final int desiredWidth, final int desiredHeight, final int desiredFps) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized");
        }
        final Camera.CameraInfo info = new Camera.CameraInfo();
        final int numCameras = Camera.getNumberOfCameras();
        // An exception from getCameraInfo or open stops the search, which leaves camera null so
        // the fallback below runs.
        for (int i = 0; i < numCameras; i++) {
            try {
                Camera.getCameraInfo(i, info);
                if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && !isFlipped()) {
                    camera = Camera.open(i);
                    break;
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && isFlipped()) {
                    camera = Camera.open(i);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // The facing constant is passed as a camera id here, so the fallback opens id 1 when
        // flipped is set and id 0 otherwise.
        if (camera == null) {
            NoopLogger.log(TAG, "No back-facing camera found; opening default");
            if (isFlipped()) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }

        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        final Camera.Parameters parameters = camera.getParameters();
        zoomRatio = 1.0F;

        CameraParamUtil.chooseAndApplyPreviewSize(parameters, desiredWidth, desiredHeight);
        // The desired rate is passed in thousandths, as camera fps ranges use, so 30 becomes
        // 30000; the value actually applied is kept.
        cameraFpsScaled = CameraParamUtil.applyFpsRange(parameters, desiredFps * 1000);
        parameters.setRecordingHint(true);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        if (portrait) {
            camera.setDisplayOrientation(displayOrientation);
        }
        if (Build.VERSION.SDK_INT > 14 && parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }

        // The preview is set to YV12, so the byte arrays handed to listener.onPreviewFrame arrive
        // in that format.
        parameters.setPreviewFormat(ImageFormat.YV12);
        camera.setParameters(parameters);
        final Camera.Size size = parameters.getPreviewSize();
        final String dims = size.width + "x" + size.height + " @" + (cameraFpsScaled / 1000.0f) + "fps";
        NoopLogger.log(TAG, "Camera config: " + dims);
        previewWidth = size.width;
        previewHeight = size.height;

        // In portrait the preview is shown rotated, so the ratio is inverted: a 1280×720 preview
        // gives 720/1280 = 0.5625 instead of 1.78.
        if (portrait) {
            aspectLayout.setAspectRatio(previewHeight / (double) previewWidth);
        } else {
            aspectLayout.setAspectRatio(previewWidth / (double) previewHeight);
        }
    }

    /**
     * Stops camera preview, and releases the camera to the system.
     */
    public void releaseCamera() {
        // Does nothing when no camera is open, so calling it twice is harmless. Clearing the
        // preview callback before release stops further frames reaching the listener, and released
        // records that a release happened.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            released = true;
            NoopLogger.log(TAG, "releaseCamera -- done");
        }
    }

    /**
     * Opens the camera at 1280x720, 30 fps, starts the preview into the given surface and
     * sets up audio recording and the video encoder.
     */
    private void startPreview(SurfaceTexture surface) {
        // Open failures are reported to the listener as IllegalStateException and end the setup
        // here with eglCore still null, so later frame messages are skipped by drawFrame.
        try {
            openCamera(1280, 720, 30);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(new IllegalStateException(e.getMessage()));
            return;
        }

        // Set up EGL and a window surface for the preview output.
        eglCore = new EglCore(null, 1);

        previewSurface = new EglWindowSurface(eglCore, surface);
        // The preview surface has to be current before the texture is created, since creating it
        // needs a current GL context.
        previewSurface.makeCurrent();

        // Create and configure the SurfaceTexture, which will receive frames from the
        // Camera preview.
        textureRenderer = new FullFrameRect(
                new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        textureId = textureRenderer.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);

        NoopLogger.log(TAG, "starting camera preview mTextureId= " + textureId);

        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception ioe) {
            throw new RuntimeException(ioe);
        }

        try {
            // The minimum buffer for 44.1 kHz mono 16-bit PCM; the recorder and the encoder both
            // get twice this size, and an error code aborts with a RuntimeException.
            int min = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);

            if (min == AudioRecord.ERROR_BAD_VALUE || min == AudioRecord.ERROR) {
                throw new RuntimeException("AudioRecord.getMinBufferSize returns " + min);
            }
            NoopLogger.log(TAG, "AudioRecord.getMinBufferSize = " + min);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER,
                    44100,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    min * 2);

            NoopLogger.log(TAG, "AudioRecord channel count " + audioRecord.getChannelCount());

            audioRecord.startRecording();
            // In portrait the encoder gets videoWidth×videoHeight, otherwise the swapped order;
            // with the 720×720 defaults both are equal. The camera rate is converted back to whole
            // fps, so 30000 becomes 30.
            if (portrait) {
                videoEncoder = new VideoEncoder(videoWidth, videoHeight, bitRate,
                        cameraFpsScaled / 1000, frameRate, audioRecord, 65536, min * 2, mainHandler, eglCore, portrait);
            } else {
                videoEncoder = new VideoEncoder(videoHeight, videoWidth, bitRate,
                        cameraFpsScaled / 1000, frameRate, audioRecord, 65536, min * 2, mainHandler, eglCore, portrait);
            }

        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }

        // After this point, drawFrame renders every frame to both the preview and the encoder.
        encoderSurface = videoEncoder.getInputSurface();

        // The zoom capability is reported only after the encoder is ready.
        listener.onZoomSupportChecked(camera.getParameters().isZoomSupported());
    }

    /**
     * Stops camera preview,releases the camera to the system, releases the recorder, and releases
     * resources.
     */
    public void releaseResources() {
        // stop, release, and de-reference the camera and recorder objects
        releaseCamera();

        if (videoEncoder != null) {
            videoEncoder.release();
            videoEncoder = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (textureRenderer != null) {
            textureRenderer.release(false);
            textureRenderer = null;
        }

        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }

        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        listener.onCameraStopped();
    }

    /**
     * Asks the encoder to save the recorded video to the given file. Ignored while a save is
     * already in progress.
     */
    public void saveVideo(File file) {
        NoopLogger.log("CaptureTAG-test", "[HighlightDetectorDelegate] save " + saveInProgress);
        // The request is ignored while a save is running; the flag is cleared only when
        // CameraHandler delivers the save result to onFileSaveComplete.
        if (saveInProgress) {
            NoopLogger.log(TAG, "HEY: file save is already in progress");
            return;
        }

        saveInProgress = true;
        savedFile = new File(file.getAbsolutePath());

        if (videoEncoder != null) {
            videoEncoder.startFileSave(savedFile, 0);
        }
    }

    /**
     * Runs on mainHandler's thread. A status of 0 means success; any other value is reported to
     * the listener as an error.
     */
    protected void onFileSaveComplete(int status) {
        NoopLogger.log("CaptureTAG-test", "fileSaveComplete " + status);
        if (!saveInProgress) {
            throw new RuntimeException("WEIRD: got fileSaveCmplete when not in progress");
        }

        saveInProgress = false;

        if (status == 0) {
            listener.onVideoSaved(savedFile.getAbsolutePath());
        } else {
            listener.onError(new RuntimeException("MediaMuxer failed to write mp4"));
        }
    }

    /**
     * Draws a frame onto the preview surface and the encoder surface.
     * <p>
     * This is called whenever a new preview frame arrives from the camera. If a frame
     * notification was still pending at shutdown, the draw is skipped.
     */
    protected void drawFrame() {
        // A frame message can still be queued after releaseResources has cleared eglCore; those
        // messages are dropped here.
        if (eglCore == null) {
            NoopLogger.log(TAG, "Skipping drawFrame after shutdown");
            return;
        }

        long start = System.nanoTime();

        // Latch the next frame from the camera.
        previewSurface.makeCurrent();
        // updateTexImage needs the EGL context current on this thread; it latches the newest
        // camera frame into textureId and, with the next line, updates the texture transform.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);

        // Fill the preview surface with it.
        GLES20.glViewport(0, 0, aspectLayout.getWidth(), aspectLayout.getHeight());
        textureRenderer.draw(textureId, transformMatrix);

        previewSurface.swapBuffers();


        if (logDrawing) {
            Log.d(TAG, " drawFrame() " + textureId);
        }


        float[] transformMatrix2 = new float[16];
        // Builds the matrix translate(0.5) · scale(1, -1) · translate(-0.5), which maps the
        // texture coordinate v to 1 - v (0.2 becomes 0.8), and applies it after the SurfaceTexture
        // transform, so the encoder sees a vertical mirror of the preview.
        if (flipped) {
            float[] flipTransformMatrix = new float[16];
            android.opengl.Matrix.setIdentityM(flipTransformMatrix, 0);
            android.opengl.Matrix.translateM(flipTransformMatrix, 0, 0.5f, 0.5f, 0f);
            android.opengl.Matrix.scaleM(flipTransformMatrix, 0, 1f, -1f, 1f);
            android.opengl.Matrix.translateM(flipTransformMatrix, 0, -0.5f, -0.5f, 0f);
            android.opengl.Matrix.multiplyMM(transformMatrix2, 0, flipTransformMatrix, 0, transformMatrix, 0);
        } else {
            transformMatrix2 = transformMatrix;
        }


        encoderSurface.makeCurrent();
        // The encoder viewport uses the preview dimensions, swapped in portrait, centred on the
        // encoder surface sized from videoWidth/videoHeight.
        if (portrait) {
            GLES20.glViewport((videoWidth - previewHeight) / 2, (videoHeight - previewWidth) / 2, previewHeight, previewWidth);
        } else {
            GLES20.glViewport((videoHeight - previewWidth) / 2, (videoWidth - previewHeight) / 2, previewWidth, previewHeight);
        }
        textureRenderer.draw(textureId, transformMatrix2);


        NoopLogger.log(TAG, "Debug time draw surfaces %d", System.nanoTime() - start);

        start = System.nanoTime();
        // The encoder is told a frame is coming before the swap below actually submits it.
        videoEncoder.frameAvailableSoon(null);
        NoopLogger.log(TAG, "Debug time end [frameAvailableSoon] %d", System.nanoTime() - start);

        // Set the presentation time stamp from the SurfaceTexture's time stamp.
        start = System.nanoTime();
        // The camera frame's timestamp, in nanoseconds, becomes the encoded frame's presentation
        // time, so the video keeps the camera's timing.
        encoderSurface.setPresentationTime(surfaceTexture.getTimestamp());
        encoderSurface.swapBuffers();
        NoopLogger.log(TAG, "Debug time swapBuffers %d", System.nanoTime() - start);
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        NoopLogger.log(TAG, "onSurfaceTextureAvailable %d / %d", width, height);

        // Start handler thread.
        startBackgroundThread();

        // Start the preview after a short delay.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPreview(surface);
                // The camera is null here if opening failed. Once set, the callback forwards every
                // preview frame in YV12 together with the size openCamera chose.
                if (camera != null) {
                    camera.setPreviewCallback(new Camera.PreviewCallback() {

                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            listener.onPreviewFrame(previewWidth, previewHeight, data);
                        }
                    });
                }
            }
        }, 80);
    }


    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture texture, final int width, final int height) {
        NoopLogger.log(TAG, "onSurfaceTextureSizeChanged %d / %d", width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
        NoopLogger.log(TAG, "onSurfaceTextureDestroyed " + texture.getTimestamp());
        releaseResources();
        stopBackgroundThread();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture texture) {
        NoopLogger.log(TAG, "onSurfaceTextureUpdated " + texture.getTimestamp());

    }

    @Override
    public void onFrameAvailable(final SurfaceTexture texture) {
        NoopLogger.log(TAG, "onFrameAvailable " + texture.getTimestamp());
        mainHandler.sendEmptyMessage(CameraHandler.MSG_FRAME_AVAILABLE);
    }

    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Requires the background thread from onSurfaceTextureAvailable. The target file is stored
     * before posting, and onPictureTaken receives the JPEG because this controller is passed as
     * the last callback.
     */
    public void takePicture(File file) {
        pictureFile = file;
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    setPictureParameters(camera);
                    camera.takePicture(null, null, CameraController.this);
                }
            }
        });
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera1) {
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions.");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "Error accessing file: " + e.getMessage());
        } catch (Throwable e) {
            Log.e(TAG, "Error saving file: " + e.getMessage());
        }

        try {
            final ExifInterface ei = new ExifInterface(pictureFile.getAbsolutePath());
            // The EXIF orientation is derived from displayOrientation, not from the
            // sensor-derived lastOrientation.
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation(displayOrientation));
            ei.saveAttributes();
            if (listener != null) {
                listener.onPictureSaved(pictureFile, flipped);
            }
        } catch (final Throwable e) {
            Log.e(TAG, "Can't save exif info: " + e.getMessage());
        } finally {
            camera1.startPreview();
        }
    }
    public void stopRecording() {
        if (videoEncoder != null) {
            videoEncoder.stop();
        }
    }

    private void setPictureParameters(final Camera camera) {
        final Camera.Parameters params = camera.getParameters();

        // Quality 100 is the highest JPEG setting. The picture size is set to the preview size
        // only when the camera lists it as a picture size; otherwise the current size is kept.
        params.setPictureFormat(ImageFormat.JPEG);
        params.setJpegQuality(100);
        // The picture size is set to the preview size only when the camera supports it as a
        // picture size; otherwise the current picture size is kept.
        for (final Camera.Size size : params.getSupportedPictureSizes()) {
            if (size.width == previewWidth && size.height == previewHeight) {
                params.setPictureSize(previewWidth, previewHeight);
                break;
            }
        }

        camera.setParameters(params);
    }

    /**
     * Any value other than 90, 180 or 270, including 0, negatives and values such as 45, maps to
     * ORIENTATION_NORMAL.
     */
    private static int exifOrientation(final int degrees) {
        switch (degrees) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * The upper bound is checked first, so it wins when upper is below lower.
     */
    private int clampValue(final int value, final int lower, final int upper) {
        if (value > upper) {
            return upper;
        }

        if (value < lower) {
            return lower;
        }

        return value;
    }

    /**
     * onPreviewFrame comes from the camera preview callback. onVideoSaved and onError arrive via
     * mainHandler. onPictureSaved comes from the picture callback.
     */
    public interface CameraListener {
        void onPreviewFrame(int previewWidth, int previewHeight, byte[] data);

        void onVideoSaved(String path);

        void onCameraStopped();

        void onError(Throwable throwable);

        void onPictureSaved(File file, final boolean flipped);

        void onZoomSupportChecked(boolean isSupported);

        void onZoomChanged(float factor);

    }



    /**
     * Restarts a focus pass with the camera's current focus settings; the result is only logged.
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

    /**
     * Created lazily by getInstance. The private constructor below sets up no listener, layout or
     * orientation sensor, so only the SurfaceHolder methods apply to it.
     */
    private static CameraController instance;

    private final String tag = CameraController.class.getSimpleName();

    private CameraOrientation orientation;

    private CamcorderProfile profile;

    private Activity activity;

    private Camera.Size previewSize;

    private CameraReadyListener readyListener;

    /**
     * just a flag to testify if this controller is switching.
     */
    private boolean switching;

    private boolean previewing = false;

    /**
     * Set by releaseCamera once a camera has been released.
     */
    private boolean released = false;

    private CameraController() {
        orientationListener = null;
    }

    public static CameraController getInstance() {
        if (instance == null)
            instance = new CameraController();
        return instance;
    }

    /**
     * The activity is kept because getDisplayOrientation reads the display rotation from it. If
     * the preview size chosen by openCameraDevice is rejected, the camera's preferred video
     * preview size is tried instead. The preview is not started here; call startPreview() after
     * this returns true.
     */
    public boolean openCamera(Activity activity, SurfaceHolder holder) {
        this.activity = activity;
        this.switching = false;
        camera = openCameraDevice();
        if (camera != null) {
            camera.enableShutterSound(true);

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

            camera.setDisplayOrientation(getDisplayOrientation(true, orientation));
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else
            return false;
    }

    /**
     * Needs an open camera, meaning openCamera(Activity, SurfaceHolder) returned true.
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
        // A preference equal to BACK opens camera id 0 and anything else opens id 1. The same
        // preference value is passed to CamcorderProfile.get as a camera id. Exceptions are
        // printed, so the returned camera can be open even though later setup failed.
        Camera camera = null;
        try {
            int setOrientationValue = AppPreferences.getInstance().getStakeVideoCameraOrientation();
            if (setOrientationValue == CameraOrientation.toInt(CameraOrientation.BACK)) {
                orientation = CameraOrientation.BACK;
                camera = Camera.open(0);
            } else {
                orientation = CameraOrientation.FRONT;
                camera = Camera.open(1);
            }
            profile = CamcorderProfile.get(setOrientationValue, CamcorderProfile.QUALITY_HIGH);
            Camera.Parameters params = camera.getParameters();

            int format = 842094169;
            params.setPreviewFormat(format);
            camera.setParameters(params);

            if (profile != null) {
                // Profiles wider than 1280 are replaced by the 720p profile, which
                // CamcorderProfile.get(int) takes from the first back-facing camera.
                if (profile.videoFrameWidth > 1280) {
                    profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                }

                previewSize = selectPreviewSize(profile, params);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Does nothing on devices with fewer than two cameras. Otherwise it releases the current
     * camera, opens the first one facing the other way, applies a new preview size and display
     * orientation, calls readyListener, and starts the preview; switching stays true throughout.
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
                    previewSize = selectPreviewSize(CamcorderProfile.get(1, CamcorderProfile.QUALITY_HIGH), camera.getParameters());
                    Camera.Parameters parameters = camera.getParameters();
                    CameraParamUtil.chooseAndApplyPreviewSize(parameters, previewSize.width, previewSize.height);
                    camera.setParameters(parameters);
                    camera.setDisplayOrientation(getDisplayOrientation(true, this.orientation));
                    try {
                        camera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (readyListener != null)
                        readyListener.onCameraReady(camera);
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
                    previewSize = selectPreviewSize(CamcorderProfile.get(0, CamcorderProfile.QUALITY_HIGH), camera.getParameters());
                    Camera.Parameters parameters = camera.getParameters();
                    CameraParamUtil.chooseAndApplyPreviewSize(parameters, previewSize.width, previewSize.height);
                    camera.setParameters(parameters);
                    Logger2.info(tag, sizes.toString());
                    camera.setDisplayOrientation(getDisplayOrientation(true, this.orientation));
                    try {
                        camera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (readyListener != null)
                        readyListener.onCameraReady(camera);
                    camera.startPreview();
                    previewing = true;
                    break;
                }
            }
        }
        this.switching = false;
    }

    /**
     * Supported video sizes are preferred, with preview sizes used when that list is null. Entries
     * are ordered by PreviewSizeEntry's own comparison and the last one is returned, so an empty
     * list throws IndexOutOfBoundsException.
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


    public int getDisplayOrientation(boolean mirror, CameraOrientation cameraOrientation) {
        // The back camera is assumed to be id 0 and the front id 1. For the front camera the
        // result is (rotation + sensor) % 360, mirrored to (360 - x) % 360 when mirror is set; a
        // sensor at 270 with rotation 0 gives 270, then 90. For the back camera it is (sensor -
        // rotation + 360) % 360, so 90 and 90 give 0. The result also overwrites
        // displayOrientation, which the EXIF step reads.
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
     * Stops the preview and unlocks the camera so that another client such as MediaRecorder can
     * use it.
     */
    public void unlockCamera() {
        if (camera == null)
            return;
        if (isPreviewing())
            camera.stopPreview();
        camera.unlock();
    }


    /**
     * Once non-zero, the cached width and height are returned even if profile changes later.
     */
    private int cachedWidth;

    private int cachedHeight;

    public Camera getCamera() {
        return camera;
    }

    public CameraOrientation getOrientation() {
        return orientation;
    }

    /**
     * Returns 0 when no profile has been loaded.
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

    public synchronized boolean isPreviewing() {
        return previewing;
    }
}
