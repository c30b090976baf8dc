/*
 * Static helpers for the upload queue: removing query strings from presigned URLs, checking for a
 * connected Wi-Fi network, and reading file existence and sizes, where a missing file counts as
 * size 0.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkChecker {

    /**
     * Failure-count threshold read by FileUploadStore's retry queries. It is a mutable static, so
     * changing it affects every later query.
     */
    public static int maxFailedCount = 2;

    public static String extractUrl(String presignedUrl) {
        if (presignedUrl != null) {
            // The greedy match runs from the first "http" to the last '?', then the result is cut
            // at the first '?', so "http" + path + "?a=1?b=2" becomes "http" + path. Text before
            // "http" is dropped, and input with no '?' or no "http" gives null.
            Pattern pattern = Pattern.compile("http(.+)\\?");
            Matcher matcher = pattern.matcher(presignedUrl);
            if (matcher.find() && matcher.groupCount() == 1) {
                return matcher.group(0).split("\\?")[0];
            }
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists, reports CONNECTED and is of Wi-Fi type; mobile
        // data gives false.
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static long totalFileSize(List<ZeppFile> files) {
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (ZeppFile f : files) {
            size += getFileSize(f.getLocalPath());
        }
        return size;
    }

    public static boolean fileExists(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }

        return new File(path).exists();
    }

    public static long getFileSize(String path){
        long size = 0;
        if(TextUtils.isEmpty(path)){
            return size;
        }

        File file = null;
        try {
            file = new File(path);
            // Directories and missing paths leave the size at 0.
            if (file.isFile() && file.exists()) {
                size = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }
}
