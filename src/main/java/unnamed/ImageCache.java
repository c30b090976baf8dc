/*
 * Process-wide mutable slots. When cachedUri is set, loadAvatar shows it before any stored avatar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageCache {
    public static int mode = 1;
    public static Bitmap cachedBitmap = null;
    public static Uri cachedUri = null;
}
