/*
 * Holds process-wide state and constants as public static fields: the external-storage data
 * directory, recording, connection and sync flags, the selected sensor and device ids, status
 * colors, swing and level defaults, sampling values, a tag index and firmware version bytes. Only
 * isBusy and tagIndex are concurrency types. The other fields are plain statics that any thread
 * may read or write, without ordering between threads.
 */
package unnamed;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseballConstants {

    /**
     * Resolved once, at class load, from the primary external storage root. Later storage changes
     * are not picked up.
     */
    public static final String baseballDataDir = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator + "acme" + File.separator + "zbaseball";
    public static boolean isRecording = false;
    public static boolean isPaused = false;
    public static boolean isCalibrating = false;
    /**
     * Here -1 means no selection; lastState and sampleIndex start at -1 in the same way.
     */
    public static int selectedSensorId = -1;
    public static int selectedDeviceId = -1;
    public static boolean isConnected = false;
    public static boolean isScanning = false;
    public static boolean isUploading = false;
    public static boolean isSyncing = false;
    // Green
    final public static int colorSuccess = Color.argb(255, 166, 226, 23);
    // Darker green
    final public static int colorGood = Color.argb(255, 138, 207, 2);
    // Yellow
    final public static int colorWarning = Color.argb(255, 255, 214, 6);
    // Amber
    final public static int colorCaution = Color.argb(255, 255, 195, 4);
    // Red
    final public static int colorError = Color.argb(255, 243, 8, 8);
    // Deep red
    final public static int colorDanger = Color.argb(255, 233, 4, 4);
    // Light grey
    final public static int colorDisabled = Color.argb(255, 177, 177, 177);
    // Grey
    final public static int colorMuted = Color.argb(255, 127, 127, 127);

    public static int lastState = -1;
    public static boolean isDebugMode = false;
    public static boolean isTestMode = false;
    public static byte swingTypeDefault = 3;
    public static byte swingTypeAlt = 5;
    public static byte levelDefault = 3;
    public static byte levelLow = 3;
    public static byte levelHigh = 5;
    public static byte levelMin = 2;
    /**
     * Unlike the plain flags, this AtomicBoolean supports compareAndSet, so one caller can claim
     * the busy state atomically.
     */
    public static AtomicBoolean isBusy = new AtomicBoolean(false);

    public static int sampleIndex = -1;
    public static double threshold = -1.0;
    public static int sampleRate = 42;
    public static double scaleX = -1.0;
    public static double scaleY = -1.0;
    public static boolean isEnabled = true;
    public static int batchSize = 1;
    public static int retryCount = 5;
    public static boolean isFirstRun = false;
    public static boolean isLoggedIn = false;
    public static String currentUserId = null;

    /**
     * The map itself takes concurrent puts without outside locking, but the Set values inside it
     * have no such guarantee unless callers store concurrent sets.
     */
    public static ConcurrentHashMap<String, Set<String>> tagIndex = new ConcurrentHashMap<>();
    public static int maxSamples = 13;
    public static int maxRetries = 5;
    public static boolean isReady = false;
    /**
     * Version of the firmware shipped for classic sensors (ZeppSensor_3_5_3.bin in the assets); a
     * sensor reporting an older one is offered the update. The low/high/min bytes are the oldest
     * version that is still supported.
     */
    public static byte firmwareVersionMajor = 3;
    public static byte firmwareVersionMinor = 5;
    public static byte firmwareVersionPatch = 3;
    /**
     * These three bytes are separate fields from the shipped version above, so changing the
     * shipped version leaves the supported minimum as it is.
     */
    public static byte lowVerByte = 3;
    public static byte highVerByte = 5;
    public static byte minVerByte = 3;
}
