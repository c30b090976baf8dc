/*
 * String helpers for URLs: the text after the last slash, and a case-insensitive check for an
 * "http" prefix.
 */
package unnamed;

import android.text.TextUtils;

public class UrlUtils {
  private static String logTag = UrlUtils.class.getSimpleName();

  public static String getLastPathSegment(String url) {
    if (url == null) {
      return "";
    }

    // split drops trailing empty pieces, so "a/b/c.mp4" gives "c.mp4" and "a/b/" gives "b".
    String[] parts = url.split("/");
    String path = parts[parts.length - 1];
    return path;
  }

  public static boolean isHttpUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    String lowerCaseUrl = url.toLowerCase();
    return lowerCaseUrl.startsWith("http");
  }
}
