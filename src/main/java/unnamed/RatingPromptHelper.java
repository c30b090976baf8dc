/*
 * Collects signs of engagement in static in-memory state (swing ids per date, rated swing ids,
 * shown view positions and a swing counter) and uses them in maybeShowRating to decide whether to
 * show the rating dialog. Each record method returns early during a cooldown kept as the rating
 * time in AppPreferences. A time of 0 means no cooldown, 1 suppresses recording permanently, and
 * any other time blocks recording for 14 days, which is 1,209,600,000 ms and fits in an int. The
 * dialog callbacks either restart the cooldown, mark the app rated and open the store listing, or
 * open feedback.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.activity.profile.FeedBackActivity;

import demo.alnelor.com.manager.RatingDialogManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RatingPromptHelper {

    public static String ratingIntentKey = "rating_intent";
    public static String feedbackIntentKey = "feedback_intent";
    private static final String TAG = RatingPromptHelper.class.getCanonicalName();

    public static HashSet<String> ratedSwingIds = new HashSet<>();
    public static HashMap<String, Set<String>> swingIdsByDate = new HashMap<>();
    public static HashSet<Integer> shownIds = new HashSet<>();
    public static int swingCount = 0;

    public static void recordSwingByDate(Swing swing) {
        if (swing == null) {
            return;
        }
        // Record the swingID by swing date; a date with 5 or more swings lets the rating dialog pop up.

        long ratingTime = AppPreferences.getInstance().getRatingTime();
        long diff = 0;
        if (ratingTime > 1) {
            diff =  System.currentTimeMillis() - ratingTime;
        }
        // With ratingTime 1, diff stays 0 and this returns every time. With ratingTime 0,
        // recording always proceeds.
        if (diff < 14*24*60*60*1000 && ratingTime != 0)
            return;

        // Limit the number of tracked dates to avoid too much swing record in memory.

        if (swingIdsByDate.keySet().size() > 10) {
            Object[] objects = swingIdsByDate.keySet().toArray();
            swingIdsByDate.remove(objects[0].toString());
        }

        Set<String> swingIds;
        if (!swingIdsByDate.containsKey(DateFormatUtil
                .formatCompactDate(swing.getClient_created()))) {
            Logger.info(TAG, "has not contain swing");
            swingIds = new HashSet<>();
        } else {
            swingIds = swingIdsByDate.get(DateFormatUtil
                    .formatCompactDate(swing.getClient_created()));
        }

        if (swingIds != null) {
            // The set is keyed by the compact date of client_created and stores l_id as a string,
            // so a repeated swing counts once.
            swingIds.add(String.valueOf(swing.getL_id()));
            swingIdsByDate.put(DateFormatUtil.formatCompactDate(swing.getClient_created()), swingIds);
        }
    }

    /**
     * Unlike recordSwingByDate, this has no null check on swing.
     */
    public static void recordSwingId(Swing swing) {
        long ratingTime = AppPreferences.getInstance().getRatingTime();
        long diff = 0;
        if (ratingTime > 1) {
            diff =  System.currentTimeMillis() - ratingTime;
        }
        if (diff < 14*24*60*60*1000 && ratingTime != 0 )
            return;

        ratedSwingIds.add(String.valueOf(swing.getL_id()));
    }

    public static void recordShownId(int viewPos) {
        long ratingTime = AppPreferences.getInstance().getRatingTime();
        long diff = 0;
        if (ratingTime > 1) {
            diff =  System.currentTimeMillis() - ratingTime;
        }
        if (diff < 14*24*60*60*1000 && ratingTime != 0)
            return;

        shownIds.add(viewPos);
    }

    public static void incrementSwingCount() {
        long ratingTime = AppPreferences.getInstance().getRatingTime();
        long diff = 0;
        if (ratingTime > 1) {
            diff =  System.currentTimeMillis() - ratingTime;
        }
        if (diff < 14*24*60*60*1000 && ratingTime != 0)
            return;

        swingCount++;
    }

    public static void clearCounters() {
        ratedSwingIds.clear();
        swingIdsByDate.clear();
        shownIds.clear();
        swingCount = 0;
    }

    public static void resetRatingState() {
        clearCounters();
        // Record this time for next two weeks to not to show rating dialog again.
        AppPreferences.getInstance().setRatingTime(System.currentTimeMillis());
    }

    public static void openStoreListing(final Context context) {
        AppPreferences.getInstance().markRatedApp();

        // Rating time 1 makes every record method return early from now on, because diff stays 0.
        clearCounters();
        // This will prevent the dialog from showing up again.
        AppPreferences.getInstance().setRatingTime(1);

        String packageName = ZeppApplication.getAppContext().getPackageName();

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The context must be an Activity for the cast. The rate travels under feedbackIntentKey with
     * request code 12000.
     */
    public static void openFeedback(final Context context, int rate) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra(feedbackIntentKey, rate);
        ((Activity)context).startActivityForResult(intent, 12000);
    }

    /**
     * Requires more than one first-use count and an app not yet rated. If fewer than 2 rated
     * swings, no shown id, and fewer than 2 swings or drills are recorded, the dialog appears only
     * when some date holds at least 5 swing ids. Otherwise the dialog is shown directly, for
     * example once 2 swings have been rated.
     */
    public static void maybeShowRating(final Context context) {
        boolean flag = false;
        if (AppPreferences.getInstance().getFirstUsedAppCount() > 1) {
            if (!AppPreferences.getInstance().isRatedApp()) {
                if (ratedSwingIds.size() < 2 && shownIds.size() < 1 && (swingCount < 2 || CoachDataManager.getInstance().getTotalFinishedDrills() < 2)) {
                    if (swingIdsByDate != null && swingIdsByDate.size() > 0) {
                        for (Map.Entry<String, Set<String>> entry : RatingPromptHelper.swingIdsByDate.entrySet()) {
                            if (entry.getValue().size() >= 5) {
                                flag = true;
                            }
                        }
                    }
                } else {
                    flag = true;
                }
            }
        }

        if (flag) {
            RatingDialogManager.getInstance().show(context, new RatingDialogListener() {
                @Override
                public void onRemindLater() {
                    resetRatingState();
                }

                @Override
                public void onRate() {
                    openStoreListing(context);
                }

                @Override
                public void onFeedback(int rate) {
                    openFeedback(context, rate);
                }
            });
        }
    }

    public static void dismissRating() {
        RatingDialogManager.getInstance().dismiss();
    }
}
