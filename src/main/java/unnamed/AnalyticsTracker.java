/*
 * Everything here is static. init binds a preferences file and gives the install a random id once.
 * trackEventWithProps is the single path every event takes; the named track methods only build an
 * event name and properties with props. Recording depends only on the enabled flag, not on init,
 * while the profile setters do nothing until init has run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReadableArray;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.RoundReport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's event-tracking service, which can't be had here: events are not sent
 * anywhere. While {@link #enabled}, each event with its properties is written to the log and kept
 * in a short in-memory list; the user profile properties are kept in the tracker's own
 * preferences file.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    /**
     * Once the list holds 200 entries, each new event pushes out the oldest one.
     */
    private static final int MAX_EVENTS = 200;
    /**
     * False by default, so no event is kept or logged until a caller sets it. Profile values are
     * stored regardless of this flag.
     */
    public static boolean enabled = false;
    private static SharedPreferences prefs;
    /**
     * The synchronized wrapper guards only single calls, so compound steps and copies lock the
     * list explicitly.
     */
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context) {
        prefs = context.getSharedPreferences("MIXPANEL_PREF", Context.MODE_PRIVATE);
        // The id is created only when the file lacks one, so it stays the same across restarts and
        // repeated init calls.
        if (!prefs.contains("distinct_id")) {
            prefs.edit().putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** The id this install's events carry; null before {@link #init}. */
    public static String getApiToken() {
        return prefs == null ? null : prefs.getString("distinct_id", null);
    }

    /** The events tracked since start, newest last, as "name props". */
    public static List<String> getTrackedEvents() {
        synchronized (events) {
            // The copy is taken under the list's lock, so callers can iterate it while new events
            // arrive.
            return new ArrayList<>(events);
        }
    }

    public static void trackEventWithProps(String event, JSONObject props) {
        if (!enabled) {
            return;
        }
        // For example, trackPlaymodeSyncPractice(12) stores event.playmode_sync_practice
        // {"swings":12}, and trackEvent stores the bare name.
        String entry = props == null ? event : event + " " + props;
        synchronized (events) {
            // The size check, removal and add share one lock, so two threads cannot both pass the
            // check and push the list past 200.
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(entry);
        }
        Logger2.d(TAG, entry);
    }

    private static JSONObject props(Object... keysAndValues) {
        JSONObject props = new JSONObject();
        try {
            // Reads pairs; a trailing key without a value is dropped, so props("a", 1, "b") gives
            // {"a":1}.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                // A null value leaves the key out, because JSONObject.put with null removes the
                // mapping.
                props.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A put that throws, such as one given NaN, ends the loop; the error is logged, not
            // thrown, and the event keeps the pairs added so far.
            Logger2.w(TAG, "bad property %s", e.getMessage());
        }
        return props;
    }

    public static void trackEvent(String event) {
        trackEventWithProps(event, null);
    }

    public static void trackAnonymousEvent(String event) {
        trackEventWithProps(event, props("anonymous", true));
    }

    public static void identifyUser(User user) {
        if (user != null) {
            trackEventWithProps("identify", props("user_id", user.getS_id()));
        }
    }

    public static void setUserProfile(String key, Object value) {
        if (prefs != null) {
            // Stored as text under a "profile_" prefix, so a number reads back in its string form;
            // for example, 3 is stored as "3".
            prefs.edit().putString("profile_" + key, String.valueOf(value)).apply();
        }
    }

    /** Keeps the first value set for the key; later values are dropped. */
    public static void setUserProfileOnce(String key, Object value) {
        // Only the key's presence is checked, so a first value of null, stored as "null", still
        // blocks later values.
        if (prefs != null && !prefs.contains("profile_" + key)) {
            prefs.edit().putString("profile_" + key, String.valueOf(value)).apply();
        }
    }

    public static void incrementUserProfile(String key, double by) {
        if (prefs != null) {
            // A missing key counts as 0; a stored "2.0" incremented by 1.5 saves "3.5".
            double current = Double.parseDouble(prefs.getString("profile_" + key, "0"));
            prefs.edit().putString("profile_" + key, String.valueOf(current + by)).apply();
        }
    }

    /** A swing the algorithm ignored, with the reason's number. */
    public static void ignore(int reasonType) {
        trackEventWithProps("event.swing_ignored", props("reason_type", reasonType));
    }

    public static void trackClickEffectIcon() {
        trackEvent("event.click_effect_icon");
    }

    public static void trackVideoEffect() {
        trackEvent("event.video_effect");
    }

    public static void trackEvalCompleted(String type) {
        trackEventWithProps("event.eval_completed", props("type", type));
    }

    public static void trackTrainingTestCompleted(String metric) {
        trackEventWithProps("event.training_test_completed", props("metric", metric));
    }

    public static void trackSensorTrainingTestCompleted(String metric) {
        trackEventWithProps("event.sensor_training_test_completed", props("metric", metric));
    }

    public static void trackNonSensorTrainingTestCompleted(String metric) {
        trackEventWithProps("event.non_sensor_training_test_completed", props("metric", metric));
    }

    public static void trackTrainingPlanCompleted(String plan) {
        trackEventWithProps("event.training_plan_completed", props("plan", plan));
    }

    public static void trackPersonalBest(int count, String name) {
        // props mixes types freely: count goes in as a number and name as a string.
        trackEventWithProps("event.personal_best", props("count", count, "name", name));
    }

    public static void trackFirstSwingCaptured(String source, String view) {
        trackEventWithProps("event.first_swing_captured", props("source", source, "view", view));
    }

    public static void trackRoundsSaved() {
        trackEvent("event.rounds_saved");
    }

    public static void trackTitledEvent(String event, String title) {
        trackEventWithProps(event, props("title", title));
    }

    public static void trackSavedMedia(String media, Long size, String title) {
        // size is a Long, so a null size leaves the key out rather than storing 0.
        trackEventWithProps("event.saved_media", props("media", media, "size", size, "title", title));
    }

    public static void trackQuickCapSavedMedia(String media, Long size, String title) {
        trackEventWithProps("event.quick_cap_saved_media", props("media", media, "size", size, "title", title));
    }

    public static void trackSensorUpsellPopup(String type) {
        trackEventWithProps("event.sensor_upsell_popup", props("type", type));
    }

    public static void trackShareContent(String target, String contentType) {
        trackEventWithProps("event.share_content", props("target", target, "content_type", contentType));
    }

    public static void trackShare(String type, String target, String visibility) {
        trackEventWithProps("event.share", props("type", type, "target", target, "visibility", visibility));
    }

    public static void trackVideoRecord(User mainUser, User subUser, String type) {
        trackEventWithProps("event.video_record", props("type", type,
                "sub_user", mainUser != null && subUser != null && mainUser.getS_id() != subUser.getS_id()));
    }

    public static void trackNewSwing(User mainUser, User subUser, long duration1, long duration2) {
        trackEventWithProps("event.new_swing", props("duration1", duration1, "duration2", duration2,
                "sub_user", mainUser != null && subUser != null && mainUser.getS_id() != subUser.getS_id()));
    }

    public static void trackPlaymodeDone(RoundReport report, CourseInfoData course) {
        // A null report or course passes null, so round_id or par is left out of the properties.
        trackEventWithProps("event.playmode_done", props("round_id", report == null ? null : report.getId(),
                "par", course == null ? null : course.par));
    }

    public static void trackPlaymodeCompareRound() {
        trackEvent("event.playmode_compare_round");
    }

    public static void trackPlaymodeRoundSummary() {
        trackEvent("event.playmode_round_summary");
    }

    public static void trackPlaymodePreview() {
        trackEvent("event.playmode_preview");
    }

    public static void trackPlaymodeStartRound() {
        trackEvent("event.playmode_start_round");
    }

    public static void trackPlaymodeEndRound() {
        trackEvent("event.playmode_end_round");
    }

    public static void trackPlaymodeAnalyzeRound() {
        trackEvent("event.playmode_analyze_round");
    }

    public static void trackPlaymodeSyncPractice(int swings) {
        trackEventWithProps("event.playmode_sync_practice", props("swings", swings));
    }

    public static void trackPlaymodeSyncRound(int swings, int videos, int photos) {
        trackEventWithProps("event.playmode_sync_round", props("swings", swings, "videos", videos, "photos", photos));
    }

    public static void trackRoundSaved(String type, String scoreCardUrl, int players, String totalHoles, Long venueId,
                                       int score, boolean flag, boolean allFinished) {
        // Keys and values alternate in one argument list, so each key must come directly before
        // its value.
        trackEventWithProps("event.round_saved", props("type", type, "score_card", scoreCardUrl, "players", players,
                "holes", totalHoles, "venue_id", venueId, "score", score, "flag", flag, "all_finished", allFinished));
    }

    public static void trackDrivingRangeSaved(Long venueId, int swings) {
        trackEventWithProps("event.driving_range_saved", props("venue_id", venueId, "swings", swings));
    }

    /** An edited video saved: its length, the theme chosen and the kinds of edits made. */
    public static void trackSfxVideoSaved(double videoLength, String theme, ReadableArray editedTypes) {
        trackEventWithProps("event.sfx_video_saved", props("video_length", videoLength, "theme_selected", theme,
                "edited_type_list", editedTypes == null ? null : new JSONArray(editedTypes.toArrayList())));
    }
}
