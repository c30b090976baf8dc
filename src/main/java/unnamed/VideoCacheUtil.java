/*
 * Builds the expected cache path for a video URL by joining the CacheDirs video cache directory
 * with the name UrlFileNamer generates. The path is returned whether or not the file exists;
 * existence is only logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class VideoCacheUtil {

    public static String getCachedVideoPath(Context context, String url) {
        UrlFileNamer fileNamer = new UrlFileNamer();
        StringBuilder builder = new StringBuilder();
        builder.append(CacheDirs.getVideoCacheDir(context).getAbsolutePath()).append("/").append(fileNamer.generate(url));
        File file = new File(builder.toString());
        Log.d("cachetest", url + " = url, VideoCacheUtil, filePath = " + builder.toString() + ", exist cached video = " + file.exists());
        return builder.toString();
    }
}
