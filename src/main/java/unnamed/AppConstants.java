/*
 * Holds app-wide constants: six ARGB colours, the external storage folder that AvatarImagePicker
 * uses for avatar images, and nested classes of static defaults, level strings and threshold
 * values. Implementing AppConstants also brings in everything declared in AppPaths.
 */
package unnamed;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public interface AppConstants extends AppPaths{


    /**
     * The colours come in pairs: an opaque accent with alpha 255, then a dark tint with alpha 100
     * of 255, which is about 39% opaque.
     */
    int colorLime = Color.argb(255, 175, 228, 68);
    int colorDarkTranslucent = Color.argb(100, 65, 71, 54);
    int colorYellow = Color.argb(255, 254, 209, 49);
    int colorSlate = Color.argb(100, 73, 69, 52);
    int colorRed = Color.argb(255, 238, 17, 29);
    int colorPlum = Color.argb(100, 72, 49, 50);
    /**
     * Computed once when the interface is initialised. It ends with a separator, so callers append
     * a file name directly, as cropImage does.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zepp" + File.separator + "Golf" + File.separator;

    /**
     * Fields in these nested classes are public static but not final, unlike the interface's own
     * fields, so any code can reassign them at run time.
     */
    class Levels {
        public static String levelOne = "1";
        public static String levelTwo = "2";
    }

    /**
     * Values a profile screen falls back to when a picker returns without them.
     */
    class UserDefaults {
        public static float gripPosition = 10.0f;
        public static float gripPosture = 3.0f;
        public static int handicapIndex1 = 0;
        public static int handicapIndex2 = 0;
        public static int handicapStyle = 0;
    }

    class Thresholds {
        public static float scoreHigh = 7.0f;
        public static int rankA = 0;
        public static String labelA = "2";

        public static float scoreLow = 2.0f;
        public static int rankB = 1;
        public static String labelB = "4";

        public static float scoreMid = 5.0f;
        public static int rankC = 0;

        public static float speedHigh = 7.0f;
        public static int rankD = 1;

        public static float speedMid = 5.0f;
        public static int rankE = 1;

        public static int levelTwoValue = 2;
        public static int levelThreeValue = 3;
        public static int levelFourValue = 4;

        public static int indexI = 0;
        public static int indexJ = 0;
        public static int indexK = 0;
    }
}
