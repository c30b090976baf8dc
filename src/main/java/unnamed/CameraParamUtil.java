package unnamed;

import android.hardware.Camera;

import java.util.List;

public class CameraParamUtil {
    public static void chooseAndApplyPreviewSize(Camera.Parameters params,
                                                 int maxWidth, int maxHeight) {
        /* We want the preview size that best matches our surface size. */
        final double ASPECT_TOLERANCE = 0.1;
        // With maxWidth 1920 and maxHeight 1080 the target ratio is about 1.78, so 1280x720 passes
        // and 640x480 (1.33) is skipped.
        double targetRatio = (double) maxWidth / (double) maxHeight;

        /* Try to find a size match. */
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size bestSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double thisRatio = (double) size.width / (double) size.height;
            if (Math.abs(thisRatio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // Strict comparison keeps the earliest listed size when two heights are equally close.
            if (Math.abs(size.height - maxHeight) < minDiff) {
                bestSize = size;
                minDiff = Math.abs(size.height - maxHeight);
            }
        }

        /* If we didn't find it (e.g. because of an odd screen size)
         * just go for the one that best matches our vertical resolution. */
        if (bestSize == null) {
            // Fallback ignores aspect ratio; bestSize stays null only when no sizes are listed,
            // and then nothing is applied.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - maxHeight) < minDiff) {
                    bestSize = size;
                    minDiff = Math.abs(size.height - maxHeight);
                }
            }
        }

        if (bestSize != null) {
            Logger2.log("CameraUtils", "Set camera preview size to "
                    + bestSize.width + "x" + bestSize.height);
            params.setPreviewSize(bestSize.width, bestSize.height);
        }
    }

    public static int applyFpsRange(Camera.Parameters params, int targetFps) {
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        /* Try to find an exact match first. */
        for (int[] range : ranges) {
            // Only fixed ranges match, so targetFps must use the ranges' scaled units, such as
            // 30000 for 30 fps.
            if (range[0] == range[1] && range[0] == targetFps) {
                params.setPreviewFpsRange(range[0], range[1]);
                return range[0];
            }
        }
        /* No exact match: report the currently configured range */
        int[] fix = new int[2];
        params.getPreviewFpsRange(fix);
        int actualFps = fix[0] == fix[1]
                ? fix[0] : fix[1];
        Logger2.log("CameraUtils", "Couldn't find match for " + targetFps
                + ", using " + actualFps);
        return actualFps;
    }
}
