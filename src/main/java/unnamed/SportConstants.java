/*
 * Holds shared sport constants, colors and mutable static state; loading the class also creates
 * the sport data directory on external storage.
 */
package unnamed;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public class SportConstants {
    public static final String SPORT_DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "acme" + File.separator + "newsports" + File.separator;
    static {
        // Runs once on first class load and creates missing parent directories too.
        new File(SPORT_DATA_DIR).mkdirs();
    }
    public static int FIRST_THRESHOLD = 1000;
    public static int SECOND_THRESHOLD = 2000;
    /**
     * One day is 86,400,000 ms.
     */
    public static long DAY_MILLIS = 1000l * 60 * 60 * 24;
    public static long INTERVAL_MILLIS = 100;
    public static int REQUEST_OFFLINE_DATA = 1;
    public static int RESULT_OFFLINE_DATA_SYNCED = 2;
    public static boolean isRecording = false;

    public static final int COLOR_GREEN = Color.argb(255, 175, 228, 68);
    public static final int COLOR_DARK = Color.argb(255, 65, 71, 54);

    public static final int COLOR_YELLOW = Color.argb(255, 254, 209, 49);

    public static final int COLOR_BROWN = Color.argb(255, 73, 69, 52);

    public static final int COLOR_RED = Color.argb(255, 238, 17, 29);

    public static final int COLOR_MAROON = Color.argb(255, 72, 49, 50);

    public static String PRACTICE_MODE_KEY = "soccer_practice_mode";

    /**
     * These fields are mutable and shared; they start at -1 or 0 until assigned elsewhere.
     */
    public static long LAST_SYNC_TIME = -1;
    public static int LAST_STATE = -1;
    public static long LAST_OFFSET = 0;
    public static int LAST_FLAG = 0;
}
