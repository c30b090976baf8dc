package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.ContentListItemType;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemVideoData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the bundled video list, assets/insight_videos.json. Its "sections" map a focus or metric
 * key to that key's videos: section 0 holds the insights' recommended-focus videos, section 1 the
 * videos of the swing dashboard's metric cards. Its "bundles" are the basic video bundles of the
 * training content list, each naming its title, icon and the section 1 key whose videos it shows.
 * A video has a hash, a title, a url and a thumb.
 */
public class InsightJsonHelper {
    private static final String FILE_NAME = "insight_videos.json";
    private static final int BUNDLE_SECTION = 1;
    private static JSONObject content;

    private static synchronized JSONObject load() throws IOException, JSONException {
        if (content == null) {
            InputStream is = ZeppApplication.getAppContext().getAssets().open(FILE_NAME);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                content = new JSONObject(out.toString("UTF-8"));
            } finally {
                is.close();
            }
        }
        return content;
    }

    private static JSONObject section(int section) throws IOException, JSONException {
        return load().getJSONArray("sections").getJSONObject(section);
    }

    private static JSONObject video(int section, String key, int index) throws IOException, JSONException {
        return section(section).getJSONArray(key).getJSONObject(index);
    }

    /**
     * The video of the section whose hash matches, looked for under key first and then under every
     * key of the section; without a match, the first video of key.
     */
    static JSONObject findVideo(int section, String key, String hash) throws IOException, JSONException {
        JSONObject videosByKey = section(section);
        JSONArray videos = key == null ? null : videosByKey.optJSONArray(key);
        JSONObject found = withHash(videos, hash);
        for (Iterator<String> keys = videosByKey.keys(); found == null && keys.hasNext(); ) {
            found = withHash(videosByKey.getJSONArray(keys.next()), hash);
        }
        if (found == null && videos != null && videos.length() > 0) {
            found = videos.getJSONObject(0);
        }
        if (found == null) {
            throw new JSONException("No video for " + key + " in section " + section);
        }
        return found;
    }

    private static JSONObject withHash(JSONArray videos, String hash) throws JSONException {
        if (videos == null || hash == null) {
            return null;
        }
        for (int i = 0; i < videos.length(); i++) {
            if (hash.equals(videos.getJSONObject(i).optString("hash"))) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    public static String getVideoThumbUri(int section, String key, int index) throws IOException, JSONException {
        return video(section, key, index).getString("thumb");
    }

    public static String getVideoUrl(int section, String key, int index) throws IOException, JSONException {
        return video(section, key, index).getString("url");
    }

    public static String getVideoHash(int section, String key, int index) throws IOException, JSONException {
        return video(section, key, index).getString("hash");
    }

    /**
     * The address the player opens for the video of key with this hash, as the JSON gives it.
     */
    public static String buildVideoJson(int section, String key, String hash) throws IOException, JSONException {
        return findVideo(section, key, hash).getString("url");
    }

    /**
     * The file the player keeps a downloaded video with this hash in.
     */
    public static String getVideoPath(String hash) {
        return CacheFiles.getInstance().setContext(ZeppApplication.getAppContext()).getExternalFile(hash).getPath();
    }

    /**
     * One row per basic bundle, with id -(index + 1): the training list loads bundle
     * |id| - 1 through getVideoItems. An unreadable file gives an empty list.
     */
    public static List<TrainingContentListItemData> getAllVideoItems() {
        List<TrainingContentListItemData> items = new ArrayList<>();
        try {
            JSONArray bundles = load().getJSONArray("bundles");
            for (int i = 0; i < bundles.length(); i++) {
                JSONObject bundle = bundles.getJSONObject(i);
                TrainingContentListItemData item = new TrainingContentListItemData();
                item.id = -(i + 1);
                item.type = ContentListItemType.ITEM;
                item.title = bundle.getString("title");
                item.content = String.format(ZeppApplication.getAppContext().getString(R.string.str_var_content_video),
                        section(BUNDLE_SECTION).getJSONArray(bundle.getString("key")).length());
                item.leftAvatar = ZeppApplication.getAppContext().getResources().getIdentifier(bundle.getString("icon"),
                        "drawable", ZeppApplication.getAppContext().getPackageName());
                item.isPurchased = true;
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * The videos of the basic bundle at index; an unknown index or unreadable file gives an
     * empty list.
     */
    public static List<TrainingContentListItemVideoData> getVideoItems(int index) {
        List<TrainingContentListItemVideoData> items = new ArrayList<>();
        try {
            JSONObject bundle = load().getJSONArray("bundles").getJSONObject(index);
            JSONArray videos = section(BUNDLE_SECTION).getJSONArray(bundle.getString("key"));
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                TrainingContentListItemVideoData item = new TrainingContentListItemVideoData();
                item.id = i;
                item.type = ContentListItemType.ITEM;
                item.title = item.titleString = video.getString("title");
                item.content = bundle.getString("title");
                item.video_url = video.getString("url");
                item.video_img_url = item.pic_path = video.getString("thumb");
                item.unique_hashString = video.getString("hash");
                item.isPurchased = true;
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
