/*
 * Reads a theme's audio map into clip descriptions: an optional impact clip, plus commentator and
 * audience clips for three tiers, t0 to t2. Static helpers turn a clip name into a file path under
 * the app id. They also read a file's duration in milliseconds and cache each successful lookup by
 * path for the life of the process. VideoTheme builds one of these per theme and places its clips
 * on the timeline by tier.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class ThemeAudioConfig {
    private static final String TAG = ThemeAudioConfig.class.getSimpleName();
    public AudioClip[] commentatorClips;
    public AudioClip[] audienceClips;
    public AudioClip impactClip;
    public String id;

    /**
     * Shared by all instances and keyed by path; failed or empty lookups are not stored, so they
     * are retried on the next call.
     */
    static HashMap<String,Long> durationCache = new HashMap<>();

    public ThemeAudioConfig(ReadableMap defaultAudioMap) {
        // Indexed by tier; a tier missing from the map leaves a null slot.
        commentatorClips = new AudioClip[3];
        audienceClips = new AudioClip[3];

        id = defaultAudioMap.getString("id");

        // The impact clip is optional and stays null unless the helper yields a map.
        ReadableMap impactMap = ReadableMapUtils.getMap(defaultAudioMap, "impact");
        if (impactMap != null) {
            impactClip = parseClip(impactMap);
        }

        // The commentators and audiences maps are used without a null check, so callers must
        // supply both.
        ReadableMap commentatorsMap = defaultAudioMap.getMap("commentators");
        if (commentatorsMap.hasKey("t0")) {
            ReadableMap map = commentatorsMap.getMap("t0");
            commentatorClips[0] = parseClip(map);
        }
        if (commentatorsMap.hasKey("t1")) {
            ReadableMap map = commentatorsMap.getMap("t1");
            commentatorClips[1] = parseClip(map);
        }
        if (commentatorsMap.hasKey("t2")) {
            ReadableMap map = commentatorsMap.getMap("t2");
            commentatorClips[2] = parseClip(map);
        }

        ReadableMap audiencesMap = defaultAudioMap.getMap("audiences");
        if (audiencesMap.hasKey("t0")) {
            ReadableMap map = audiencesMap.getMap("t0");
            audienceClips[0] = parseClip(map);
        }
        if (audiencesMap.hasKey("t1")) {
            ReadableMap map = audiencesMap.getMap("t1");
            audienceClips[1] = parseClip(map);
        }
        if (audiencesMap.hasKey("t2")) {
            ReadableMap map = audiencesMap.getMap("t2");
            audienceClips[2] = parseClip(map);
        }
    }

    /**
     * Sets only the fields present; fillMode defaults to "drop", which lets a tier 1 clip be
     * dropped when it overruns, and startOffset stays 0. The offset is later scaled by 1000 and
     * added to millisecond times, e.g. 0.25 becomes 250 ms.
     */
    private AudioClip parseClip(ReadableMap map) {
        AudioClip clip = new AudioClip();
        if (map.hasKey("name")) {
            clip.setName(map.getString("name"));
        }

        if (map.hasKey("fillMode")) {
            clip.setFillMode(map.getString("fillMode"));
        } else {
            clip.setFillMode("drop");
        }

        if (map.hasKey("startOffsetTime")) {
            clip.setStartOffset(map.getDouble("startOffsetTime"));
        }
        return clip;
    }

    public static long getAudioDuration(String audioPath) {
        Log.d(TAG, "getAudioDuration " + audioPath);
        if(durationCache.get(audioPath) != null) {
            return durationCache.get(audioPath);
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // If the source cannot be opened, the retriever is released and 0 is returned.
            mmr.setDataSource(audioPath);
        } catch (RuntimeException r) {
            r.printStackTrace();
            try {
                mmr.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            return 0;
        }
        String durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Missing duration metadata also gives 0, without caching.
        if (TextUtils.isEmpty(durationText))
            return 0;
        long duration = Long.valueOf(durationText);
        durationCache.put(audioPath, duration);
        return duration;
    }

    static public String getAudioPath(Context context, String audioClip) {
        String resPath = null;
        if (audioClip == null)
            return null;
        // Builds the app id, a slash, the clip name and ".m4a", e.g. clip "cheer" gives
        // "<appId>/cheer.m4a"; a null name returns null, so the caller skips that clip.
        resPath = FacebookSession.getInstance().getAppId() + "/" + audioClip + ".m4a";
        return resPath;
    }

    static class AudioClip {
        String name;
        double startOffset;
        String fillMode;

        AudioClip() {
            startOffset = 0;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFillMode(String fillMode) {
            this.fillMode = fillMode;
        }

        public void setStartOffset(double startOffset) {
            this.startOffset = startOffset;
        }
    }
}
