package unnamed;

import java.io.IOException;

import org.json.JSONException;

/**
 * Thumbnail and title of a video of the bundled video list (see InsightJsonHelper), picked by
 * section, focus key and hash.
 */
public class InsightVideoHelper {

    public static String getThumbnailUri(int section, String key, String hash) throws IOException, JSONException {
        return InsightJsonHelper.findVideo(section, key, hash).getString("thumb");
    }

    public static String getTitle(int section, String key, String hash) throws IOException, JSONException {
        return InsightJsonHelper.findVideo(section, key, hash).getString("title");
    }
}
