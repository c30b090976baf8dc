/*
 * Lazy singleton whose instance fields track one recording at a time, while the static fields
 * carry the last swing's score, path and pictures between screens. An impact comes either from the
 * sensor side (setImpactTime, startSwing, setLastEventTime) or from video detection
 * (recordSegment), which turns a frame offset into clock time. computeVideoTimeDelta then says how
 * long recording goes on. Many getters are aliases of one field, so getStopTime, getVideoStopTime
 * and getEndTime always agree. reset clears per-recording state, and release also forgets the
 * video mode and session.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.platform.cv.ImpactSegment;

import java.io.File;

/**
 * State of the current swing video recording, shared by the capture screens and the presenters
 * that save what was recorded: camera mode, video mode (7 and 8 are the round video modes),
 * recording flag, the recording's times and swing ids, the impact time and the files the capture
 * writes. The record start time names the video file and is the swing's local id.
 */
public class CameraManager {

    /** How long a video goes on after the impact before it is stopped. */
    public static final long AFTER_IMPACT_MILLIS = 1000;

    private static CameraManager instance;

    /** Score and video of the last swing of the round, shown with the round video. */
    public static float score;
    /**
     * Static, so setVideoPath on the instance changes the value every reader of
     * CameraManager.videoPath sees.
     */
    public static String videoPath = "";

    /** Preview of the last swing on the round video screen: its picture and score. */
    public static Bitmap previewBitmap;
    public static float previewScore;
    /** The swing shown for review after a capture: its score, last frame and frame picture. */
    public static float reviewScore;
    public static Bitmap lastFrame;
    public static Bitmap lastFrameBitmap;

    /**
     * AUTO is the default, and only AUTO lets isAutoCapture return true.
     */
    private CameraMode cameraMode = CameraMode.AUTO;
    /**
     * Becomes 0 after release; getState and getRecordMode both return this value.
     */
    private int videoMode;
    private boolean recording;
    private boolean paused;
    private boolean busy;
    private boolean autoDetection;
    private long startTime;
    private long stopTime;
    private long recordStartTime;
    private long videoStartTime = -1;
    private long timestamp;
    private long lastEventTime = -1;
    private long swingTime;
    private long swingId;
    private long currentSwingId = -1;
    private long pendingSwingId = -1;
    private long recordedSwingId;
    private long sessionId = -1;
    /**
     * -1 means no impact. isImpactPending tests > 0, so a stored 0 also counts as none.
     */
    private long impactTime = -1;
    private String effectParams;
    private ImpactSegment impactSegment;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public CameraMode getCameraMode() { return cameraMode; }
    public void setCameraMode(CameraMode mode) { cameraMode = mode; }
    public CameraMode getMode() { return cameraMode; }
    public void setMode(CameraMode mode) { cameraMode = mode; }

    public void setVideoMode(int mode) { videoMode = mode; }
    /**
     * Returns the video mode, not whether a recording is running.
     */
    public int getState() { return videoMode; }
    public int getRecordMode() { return videoMode; }

    /** Starts a recording now; its start time names the video. */
    public void startRecording() {
        // Reading the clock once makes startTime and recordStartTime exactly equal.
        long now = System.currentTimeMillis();
        recording = true;
        paused = false;
        startTime = now;
        recordStartTime = now;
    }

    /**
     * recordStartTime is kept, so getVideoFile still finds the stopped recording's file.
     */
    public void stopRecording() {
        recording = false;
        stopTime = System.currentTimeMillis();
    }

    public boolean isRecording() { return recording; }
    public void setRecording(boolean value) { recording = value; }
    public boolean isCapturing() { return recording; }
    public boolean isPaused() { return paused; }
    public void setBusy(boolean value) { busy = value; }
    public boolean isBusy() { return busy; }
    /** True while a recorded swing video is being saved. */
    public boolean isSaving() { return busy; }

    public long getStartTime() { return startTime; }
    public void setStartTime(long time) { startTime = time; }
    public long getStopTime() { return stopTime; }
    public void setStopTime(long time) { stopTime = time; }
    public long getVideoStopTime() { return stopTime; }
    public long getEndTime() { return stopTime; }
    public void setRecordStartTime(long time) { recordStartTime = time; }
    public long getRecordTime() { return recordStartTime; }
    public long getCurrentRecordTime() { return recordStartTime; }
    public void setVideoStartTime(long time) { videoStartTime = time; }
    public void setTimestamp(long time) { timestamp = time; }
    public void setLastEventTime(long time) { lastEventTime = time; }
    public void setSwingTime(long time) { swingTime = time; }

    public void setSwingId(long id) { swingId = id; }
    public void setCurrentSwingId(long id) { currentSwingId = id; }
    public void setPendingSwingId(long id) { pendingSwingId = id; }
    public void setRecordedSwingId(long id) { recordedSwingId = id; }
    public long getRecordedSwingId() { return recordedSwingId; }
    public void setSessionId(long id) { sessionId = id; }
    public long getSessionId() { return sessionId; }

    /** The id of a swing saved from the recording: the recording's start time. */
    public long getNewSwingId() { return recordStartTime > 0 ? recordStartTime : System.currentTimeMillis(); }
    public long getVideoId() { return recordStartTime; }

    /** A swing impact at the given time; the video is kept going until after it. */
    public void startSwing(long impactTimestamp) {
        // Only the swing time and current swing id change; impactTime is left as it was.
        swingTime = impactTimestamp;
        currentSwingId = impactTimestamp;
    }

    public void setImpactTime(long time) { impactTime = time; }
    public long getImpactTime() { return impactTime; }
    public long getImpactValue() { return impactTime; }
    public boolean isImpactPending() { return impactTime > 0; }

    public void clearImpact() {
        // autoDetection is left set, so isAutoDetection keeps reporting how the last swing was
        // found.
        impactTime = -1;
        impactSegment = null;
    }

    /** How long to keep recording after an impact at the given wall-clock time, at most AFTER_IMPACT_MILLIS. */
    public long computeVideoTimeDelta(long impactTime) {
        // With an impact at T and now at T+300, delta is 700. At T+1500 it is -500, which is
        // clamped to 0. An impact stamped 200 ms ahead of now gives 1200, which is capped at 1000.
        long delta = impactTime + AFTER_IMPACT_MILLIS - System.currentTimeMillis();
        return Math.max(0, Math.min(AFTER_IMPACT_MILLIS, delta));
    }

    public long calcDelayFromImpact(long impactTime) {
        return computeVideoTimeDelta(impactTime);
    }

    /** Delay after an impact frame, whose timestamp counts from the recording's start. */
    public long getDelayMillis(long impactFrameTimestamp) {
        // With recordStartTime 10000 and the impact frame at 2500, the impact is 12500 on the
        // clock. The remaining delay is measured from there.
        return computeVideoTimeDelta(recordStartTime + impactFrameTimestamp);
    }

    /** A swing found in the video itself: keeps its segment and its impact time. */
    public void recordSegment(ImpactSegment segment) {
        impactSegment = segment;
        // autoDetection is set even for a null segment; a null segment leaves impactTime as it
        // was.
        autoDetection = true;
        if (segment != null) {
            impactTime = recordStartTime + segment.getImpactFrameTimestamp();
        }
    }

    public void onImpactSegment(ImpactSegment segment) {
        recordSegment(segment);
    }

    public void setImpactSegment(ImpactSegment segment) {
        impactSegment = segment;
        // Unlike recordSegment this never sets impactTime, and a null segment clears
        // autoDetection.
        autoDetection = segment != null;
    }

    public ImpactSegment getImpactSegment() { return impactSegment; }

    /** True when the last swing was found by video detection, not by the sensor. */
    public boolean isAutoDetection() { return autoDetection; }
    /** True when a sensor event marked the current recording. */
    public boolean isSensorTriggered() { return lastEventTime > 0; }
    /** Auto mode saves videos only while the automatic capture setting is on. */
    public boolean isAutoCapture() { return cameraMode == CameraMode.AUTO && AppPreferences.getInstance().isAutoCaptureVideo(); }
    public boolean isAutoRecordEnabled() { return isAutoCapture(); }

    public String getEffectParams() { return effectParams; }

    public void setVideoPath(String path) { videoPath = path; }

    public File getOutputDir() {
        // Under the app's internal files folder, made if missing. getPictureFile puts pictures
        // here.
        File dir = new File(ZeppApplication.getAppContext().getFilesDir(), "capture");
        dir.mkdirs();
        return dir;
    }

    /**
     * The path comes from the current sub-user's id and recordStartTime, so a sub-user must be
     * set. Recordings by different sub-users land in different places.
     */
    public File getVideoFile() { return VideoFileUtil.getVideoFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(recordStartTime)); }
    public File getOutputFile() { return getVideoFile(); }
    /**
     * Named from the value given to setTimestamp, not from the recording start; a timestamp of
     * 1234 gives "1234.jpg".
     */
    public File getPictureFile() { return new File(getOutputDir(), timestamp + ".jpg"); }

    /** Back to no recording, keeping the camera and video modes. */
    public void reset() {
        // Start, stop and record times, swing ids, session and modes survive reset. The last
        // recording's file and id therefore stay reachable.
        recording = false;
        paused = false;
        busy = false;
        autoDetection = false;
        impactTime = -1;
        impactSegment = null;
        effectParams = null;
        lastEventTime = -1;
        currentSwingId = -1;
        pendingSwingId = -1;
    }

    /**
     * After reset, the video mode returns to 0 and the session to -1; the camera mode is still
     * kept.
     */
    public void release() {
        reset();
        videoMode = 0;
        sessionId = -1;
    }
}
