/*
 * Builds the file path where a video URL would be cached: the video cache directory from CacheDirs
 * plus a name UrlFileNamer generates from the URL. It logs whether a file exists there but returns
 * the path either way.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class VideoCacheHelper {

  /**
   * 看看本地有没有之前下载好的该视频的缓存
   * @param vidUrl 该视频的url
   * @return 本应缓存位置的filepath
   */
  public static String getCachePath(Context context, String vidUrl) {
    UrlFileNamer namer = new UrlFileNamer();

    String filepath = CacheDirs.getVideoCacheDir(context).getAbsolutePath()
        + "/"
        + namer.generate(vidUrl);

    File file = new File(filepath);
    Log.d("cachetest", vidUrl + " = url, VideoCacheUtil, filePath = "
        + filepath + ", exist cached video = " + file.exists());
    // Callers must check that the file exists before treating the path as a cached copy.
    return filepath;
  }



}
