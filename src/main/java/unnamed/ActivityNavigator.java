/*
 * Static helpers that turn a caller's arguments into explicit Intents for the app's screens and
 * launch them. Each argument goes under a string extra key, and the target screen must read it
 * back with the same key and type. A launch uses either startActivity or startActivityForResult
 * with a fixed request code, which the caller matches in its own result callback. Many methods
 * cast the passed Context to Activity, both to get a result and to call overridePendingTransition
 * right after the launch, so those methods need an Activity. The methods that set
 * FLAG_ACTIVITY_NEW_TASK work from other contexts too. A few first read or write state kept
 * elsewhere: the AppPreferences singleton, the ViewDefaults names and the last connected Bluetooth
 * address.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.service.GPSService;
import com.ixbetia.eagle.ui.activity.base.AdvertisementPlayModeActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryListActivity;
import com.ixbetia.eagle.ui.activity.coach.VideoTrackingActivity;
import com.ixbetia.eagle.ui.activity.content.FocusListActivity;
import com.ixbetia.eagle.ui.activity.content.TrainProCompareActivity;
import com.ixbetia.eagle.ui.activity.feed.MyPostActivity;
import com.ixbetia.eagle.ui.activity.feed.SharingMessageActivity;
import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.activity.game.GameCourseInfoActivity;
import com.ixbetia.eagle.ui.activity.game.GameMapActivity;
import com.ixbetia.eagle.ui.activity.game.GamePhotosActivity;
import com.ixbetia.eagle.ui.activity.game.PlacesSearchActivity;
import com.ixbetia.eagle.ui.activity.game.RoundSummaryActivity;
import com.ixbetia.eagle.ui.activity.history.HistoryActivity;
import com.ixbetia.eagle.ui.activity.history.HistoryDayReportListBaseActivity;
import com.ixbetia.eagle.ui.activity.history.HistoryInsightDetailActivity;
import com.ixbetia.eagle.ui.activity.history.HistorySubDayReportDetailActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.activity.profile.AddSubUserInfoActivity;
import com.ixbetia.eagle.ui.activity.profile.BatListActivity;
import com.ixbetia.eagle.ui.activity.profile.BoxPositionActivity;
import com.ixbetia.eagle.ui.activity.profile.ClubsActivity;
import com.ixbetia.eagle.ui.activity.profile.GripSettingActivity;
import com.ixbetia.eagle.ui.activity.profile.HandicapActivity;
import com.ixbetia.eagle.ui.activity.profile.ImageDetailActivity;
import com.ixbetia.eagle.ui.activity.profile.SettingActivity;
import com.ixbetia.eagle.ui.activity.profile.SubUserListActivity;
import com.ixbetia.eagle.ui.activity.profile.SubUserProfileActivity;
import com.ixbetia.eagle.ui.activity.profile.UpdateSubUserInfoActivity;
import com.ixbetia.eagle.ui.activity.round.DeviceSettingActivity;
import com.ixbetia.eagle.ui.activity.round.DrivingRangeActivity;
import com.ixbetia.eagle.ui.activity.round.PoisDataActivity;
import com.ixbetia.eagle.ui.activity.round.ReviewVideoActivity;
import com.ixbetia.eagle.ui.activity.round.RoundEndActivity;
import com.ixbetia.eagle.ui.activity.round.RoundHistoryActivity;
import com.ixbetia.eagle.ui.activity.round.RoundReportActivity;
import com.ixbetia.eagle.ui.activity.round.RoundScoreCardActivity;
import com.ixbetia.eagle.ui.activity.round.RoundVideoActivity;
import com.ixbetia.eagle.ui.activity.round.ScoreCardDetailActivity;
import com.ixbetia.eagle.ui.activity.training.CameraSettingsActivity;
import com.ixbetia.eagle.ui.activity.training.CompareActivity;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.activity.training.DashboardChildActivity;
import com.ixbetia.eagle.ui.activity.training.GamePlayActivity;
import com.ixbetia.eagle.ui.activity.training.GamePlayTipActivity;
import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;
import com.ixbetia.eagle.ui.activity.training.SwingEvalCountActivity;
import com.ixbetia.eagle.ui.activity.training.TakeVideoActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingCenterActivity;
import com.ixbetia.eagle.ui.activity.training.VideoIntroActivity;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.videoplayer.VideoPlayerActivity;
import com.ixbetia.videoplayer.entity.VideoItem;

import java.util.ArrayList;

public class ActivityNavigator {
    /**
     * Log tag for this class; only openReviewSwing writes with it.
     */
    private static String TAG = ActivityNavigator.class.getSimpleName();
    /**
     * Brings MainActivity to the front. With CLEAR_TOP plus SINGLE_TOP, an existing instance in
     * the task is kept, every activity above it is finished, and the intent is delivered to that
     * instance instead of creating a new one. NEW_TASK lets a non-Activity context call this, and
     * setFlags replaces any flags already on the intent.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMainActivityFromLogin(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Same launch as startMainActivity except for this boolean extra marking the arrival as
        // coming from login. Because of SINGLE_TOP, an already running MainActivity receives it as
        // a new intent rather than as its first launch intent.
        intent.putExtra("KEY_FROM_LOGIN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the full image view with no transition animation, passing the on-screen rectangle of
     * the tapped view so the detail screen knows where the image started. The context is cast to
     * Activity twice, so it must be one. imageName is a long stored under the key IMGE_NAME as
     * written, which the receiver must match exactly.
     */
    public static void openImageDetail(Context context, View view, long imageName) {

        final Rect frame = new Rect();
        // 状态栏高度
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the window's visible area, used here as the status bar height.
        final int statusBarHeight = frame.top;
        // 获取并保存大图位置及宽高
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The stored Y is the view's screen Y plus that height: a view at screen Y 300 with
        // frame.top 72 gives INTENT_IMAGE_Y_TAG 372, while X goes through unchanged from
        // location[0].
        int startY = location[1] + statusBarHeight;

        // Width and height come from the view's current layout, so the view must already be laid
        // out; before layout both read 0.
        int w = view.getWidth();
        int h = view.getHeight();
        // 弹出详情显示
        Intent intent = new Intent(context, ImageDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("INTENT_IMAGE_X_TAG", location[0]);
        b.putInt("INTENT_IMAGE_Y_TAG", startY);
        b.putInt("INTENT_IMAGE_W_TAG", w);
        b.putInt("INTENT_IMAGE_H_TAG", h);
        b.putLong("IMGE_NAME", imageName);
        intent.putExtras(b);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

    }

    /**
     * Plain launch with no extras and no result; the cast means the context must be an Activity.
     */
    public static void openAddSubUserInfo(Context context) {
        Intent intent = new Intent(context, AddSubUserInfoActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Request code 0 is what the caller's onActivityResult sees when this sub-user edit screen
     * returns.
     */
    public static void openUpdateSubUserInfoForResult(Context context) {
        Intent intent = new Intent(context, UpdateSubUserInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * The User is put whole as an object extra. NEW_TASK is added, so any Context may start the
     * clubs screen.
     */
    public static void openClubs(Context context, User user) {
        Intent intent = new Intent(context, ClubsActivity.class);
        intent.putExtra("KEY_USER", user);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSubUserProfile(Context context) {
        Intent intent = new Intent(context, SubUserProfileActivity.class);
        context.startActivity(intent);
    }

    public static void openTakeVideo(Context context) {
        context.startActivity(new Intent(context, TakeVideoActivity.class));
    }

    public static void openVideoIntro(Context context) {
        Intent intent = new Intent(context, VideoIntroActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns under request code 2001, using activity_slide_in_bottom as the enter animation and
     * alpha_out as the exit.
     */
    public static void openCameraSettings(Context context) {
        Intent intent = new Intent(context, CameraSettingsActivity.class);
        ((Activity) context).startActivityForResult(intent, 2001);
        ((Activity) context).overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Unlike most helpers here, it takes an Activity directly, so no cast is needed; the result
     * arrives under request code 1002.
     */
    public static void openHistoryInsightDetail(Activity context, long insightId) {
        Intent intent = new Intent(context, HistoryInsightDetailActivity.class);
        intent.putExtra("insight_id", insightId);
        context.startActivityForResult(intent, 1002);
    }

    /**
     * Request code 1000 is also used by openSubUserList, so an activity that opens both must tell
     * the two results apart by other means, such as the returned data.
     */
    public static void openHistory(Context context, int type, User user) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("history_user", user);
        ((Activity) context).startActivityForResult(intent, 1000);
        ((Activity) context).overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Two floats for the grip values and an int box position are passed, and the result returns
     * under 1003. The box key is BoxPositionActivity's constant, not a literal.
     */
    public static void openGripSetting(Context context, float gripPosition, float gripPosture,
                                       int boxPosition) {
        Intent intent = new Intent(context, GripSettingActivity.class);
        intent.putExtra("request_grip_position", gripPosition);
        intent.putExtra("request_grip_posture", gripPosture);
        intent.putExtra(BoxPositionActivity.KEY_BOX_POSITION, boxPosition);
        ((Activity) context).startActivityForResult(intent, 1003);
    }

    /**
     * Request code 1004 is shared with openDayReportList and openPoisData.
     */
    public static void openHandicap(Context context, int index01, int index02, int style) {
        Intent intent = new Intent(context, HandicapActivity.class);
        intent.putExtra("REQUEST_HANDICAP_INDEX_01", index01);
        intent.putExtra("REQUEST_HANDICAP_INDEX_02", index02);
        intent.putExtra("REQUEST_HANDICAP_STYLE", style);
        ((Activity) context).startActivityForResult(intent, 1004);
    }

    /**
     * Opens a swing review for the given user and swing at tab tabIndex. With an Activity context
     * the screen returns under request code 3000. With any other context it starts in a new task
     * and no result comes back.
     */
    public static void openReviewSwing(Context context, long userId, long swingId, int tabIndex,
                                       boolean isShowDownBtn) {
        Intent intent = new Intent(context, ReviewSwingActivity.class);
        intent.putExtra("request_user_id", userId);
        intent.putExtra("request_swing_id", swingId);
        intent.putExtra("request_tab_index", tabIndex);
        Logger.log(TAG, "Ccontext_name= " + context.getClass().getName());
        if (context instanceof Activity) {
            // is_show_down_btn is put only in this branch, so launches from a non-Activity context
            // carry no such extra and the screen gets whatever default it reads.
            intent.putExtra("is_show_down_btn", isShowDownBtn);
            ((Activity) context).startActivityForResult(intent, 3000);
        } else {
            // From a non-Activity context this call needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Returns under request code 1, which openCompareChoose, openVideoTracking, openRoundSummary,
     * openCompareChooseRound and openGameMap also use.
     */
    public static void openBatList(Context context) {
        Intent intent = new Intent(context, BatListActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * shouldContainMasterUser travels with the user under should_contain_master_user. The result
     * code 1000 is shared with openHistory.
     */
    public static void openSubUserList(Context context, User user, boolean shouldContainMasterUser) {
        Intent intent = new Intent(context, SubUserListActivity.class);
        intent.putExtra("USER", user);
        intent.putExtra("should_contain_master_user", shouldContainMasterUser);
        ((Activity) context).startActivityForResult(intent, 1000);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Opens the day report list for one date and type with the slide_in_right / slide_out_left
     * pair; the result comes back under 1004.
     */
    public static void openDayReportList(Context context, User user, long date, int type, Club club, int totalSwingCount, int totalClubCount) {
        // A null club is replaced by a new empty Club, so the CLUB extra is never null for the
        // receiver.
        if (club == null) {
            club = new Club();
        }
        Intent intent = new Intent(context, HistoryDayReportListBaseActivity.class);
        intent.putExtra("USER", user);
        intent.putExtra("TYPE", type);
        intent.putExtra("DATE", date);
        intent.putExtra("CLUB", club);
        intent.putExtra("TOTAL_SWING_COUNT", totalSwingCount);
        intent.putExtra("TOTAL_CLUB_COUNT", totalClubCount);
        ((Activity) context).startActivityForResult(intent, 1004);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The first swing reuses the request_user_id and request_swing_id keys of openReviewSwing, and
     * the compared pair goes under the request_compare_ keys. No result is requested.
     */
    public static void openCompare(Context context, long userId, long compareUserId, long swingId, long compareSwingId) {
        Intent intent = new Intent(context, CompareActivity.class);
        intent.putExtra("request_user_id", userId);
        intent.putExtra("request_swing_id", swingId);
        intent.putExtra("request_compare_user_id", compareUserId);
        intent.putExtra("request_compare_swing_id", compareSwingId);
        ((Activity) context).startActivity(intent);
    }

    /**
     * EXTRA_IS_TRAIN_FROM comes from CompareChooseActivity, so the key stays in step with its reader.
     */
    public static void openCompareChoose(Context context, long userId, long swingId,
                                         boolean trainFrom) {
        Intent intent = new Intent(context, CompareChooseActivity.class);
        intent.putExtra("request_user_id", userId);
        intent.putExtra("request_swing_id", swingId);
        intent.putExtra(CompareChooseActivity.EXTRA_IS_TRAIN_FROM, trainFrom);
        ((Activity) context).startActivityForResult(intent, 1);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Passes the day's swing and club counts and the user to the sub-report detail, started
     * without a result.
     */
    public static void openSubDayReportDetail(Context context, long date, int swingCount, int clubCount, User user) {
        Intent intent = new Intent(context, HistorySubDayReportDetailActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("swing_count", swingCount);
        intent.putExtra("club_count", clubCount);
        intent.putExtra("USER", user);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Plays a video in the in-app player after sending the analytics event with the title. It
     * returns to the caller under VideoPlayerActivity.REQUEST_CODE, so the context must be an
     * Activity.
     */
    public static void playFirstWatchVideo(Context context, String videoUrl, String uniqueHash,
                                           String title) {
        //first_watch_video
        if (!AppPreferences.getInstance().isFirstWatchVideo()) {
            AnalyticsTracker.trackTitledEvent("event.first_watch_video", title);
            AppPreferences.getInstance().markFirstWatchVideo();
        }
        AnalyticsTracker.trackTitledEvent("event.first_watch_video", title);
        VideoItem item = new VideoItem();
        item.setVideo_url(videoUrl);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // item's hash falls back to Md5Util.toMd5 of the video URL; a non-empty uniqueHash is used
        // as given.
        if (TextUtils.isEmpty(uniqueHash)) {
            item.setUnique_hashString(Md5Util.toMd5(videoUrl));
        } else {
            item.setUnique_hashString(uniqueHash);
        }
        item.setTitleString(title);
        // The subtitle path is derived from the same hash that is stored on the item.
        item.setVideoSubtitlePath(FileUtils.getSubtitlePath(TextUtils.isEmpty(uniqueHash)
                ? Md5Util.toMd5(videoUrl) : uniqueHash)); //subtitle
        // The VideoItem is passed whole under VIDEO_ITEM_KEY, carrying the URL, hash, title and
        // subtitle path set above.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.VIDEO_ITEM_KEY, item);
        ((Activity) context).startActivityForResult(intent, VideoPlayerActivity.REQUEST_CODE);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);

    }

    /**
     * Minimal variant: only the URL is set on the item, with no hash, title or subtitle path, plus
     * the KEY_FINISH_CURRENT_ACTIVITY flag. It uses the same request code as playFirstWatchVideo.
     */
    public static void playVideo(Context context, String videoUrl, boolean finishCurrentActivity) {
        VideoItem item = new VideoItem();
        item.setVideo_url(videoUrl);
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.VIDEO_ITEM_KEY, item);
        intent.putExtra(VideoPlayerActivity.KEY_FINISH_CURRENT_ACTIVITY, finishCurrentActivity);
        ((Activity) context).startActivityForResult(intent, VideoPlayerActivity.REQUEST_CODE);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Sets the shared ViewDefaults names before launching, so anything reading them later sees
     * these values. Flag 1 gives Recommend My Focus, and any other flag, such as 0 or 2, gives
     * Swing Eval; the sensor name is always Sensor.
     */
    public static void openSwingEvalCount(Context context, int swingTotal, int flag) {
        if (flag == 1) {
            ViewDefaults.defaultViewName = "Recommend My Focus";
        } else {
            ViewDefaults.defaultViewName = "Swing Eval";
        }
        ViewDefaults.sensorViewName = "Sensor";
        Intent intent = new Intent(context, SwingEvalCountActivity.class);
        intent.putExtra("swingtotal", swingTotal);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Opens the same screen as openSwingEvalCount, adding plan, drill and local plan-history ids.
     */
    public static void openTrainingTestCount(Context context, int swingTotal, int flag,
                                             long planId, long drillId, long planHistoryLocalId) {

        // Only flag 2 sets the ViewDefaults names. For any other flag they keep whatever an
        // earlier call left, for example Swing Eval from a previous openSwingEvalCount.
        if (flag == 2) {
            ViewDefaults.defaultViewName = "Training Test";
            ViewDefaults.sensorViewName = "Sensor";
        }

        Intent intent = new Intent(context, SwingEvalCountActivity.class);
        intent.putExtra("swingtotal", swingTotal);
        intent.putExtra("flag", flag);
        intent.putExtra("plan_id", planId);
        intent.putExtra("drill_id", drillId);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * type and focusKey are passed as given; a null focusKey is stored as a null String extra.
     */
    public static void openCoachPlans(Context context, int type, String focusKey) {
        Intent intent = new Intent(context, CoachPlansActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("focus_key", focusKey);
        context.startActivity(intent);
    }

    public static void openFocusList(Context context) {
        Intent intent = new Intent(context, FocusListActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * solutionName goes under featured_metric and artDataTitle under featured_metric_name. The
     * receiver reads by these key names, not by the parameter names.
     */
    public static void openTestHistoryList(Context context, String solutionName,
                                           String artDataTitle) {
        Intent intent = new Intent(context, TestHistoryListActivity.class);
        intent.putExtra("featured_metric", solutionName);
        intent.putExtra("featured_metric_name", artDataTitle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    public static void openTrainProCompare(Context context) {
        Intent intent = new Intent(context, TrainProCompareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    public static void openSharingMessage(Context context) {
        Intent intent = new Intent(context, SharingMessageActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The Sharing object is passed whole under the sharing key, with no result requested.
     */
    public static void openMyPost(Context context, Sharing sharing) {
        Intent intent = new Intent(context, MyPostActivity.class);
        intent.putExtra("sharing", sharing);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Request code 1 again; the swing numbers go under start_swing_num and total_swing_num.
     */
    public static void openVideoTracking(Context context, int startSwingNum, int totalSwingNum) {
        Intent intent = new Intent(context, VideoTrackingActivity.class);
        intent.putExtra("start_swing_num", startSwingNum);
        intent.putExtra("total_swing_num", totalSwingNum);
        ((Activity) context).startActivityForResult(intent, 1);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * swingDataString is a SwingData object and is put whole under swing_data_string. The result
     * returns under 2003 with the slide_in_center enter animation.
     */
    public static void openDashboardChild(Context context, int childIndex,
                                          SwingData swingDataString, boolean isSwingInto) {
        Intent intent = new Intent(context, DashboardChildActivity.class);
        intent.putExtra("child_index", childIndex);
        intent.putExtra("swing_data_string", swingDataString);
        intent.putExtra("is_swing_into", isSwingInto);
        ((Activity) (context)).startActivityForResult(intent, 2003);
        ((Activity) (context)).overridePendingTransition(R.anim.slide_in_center, R.anim.alpha_out);
    }

    /**
     * Opens the system app-details page for this app. The intent is built from an action and a
     * package URI rather than a class, and with NEW_TASK it can be called with any Context.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The data URI is package: followed by the app's own package name, taken from the context.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK allows a non-Activity caller. NO_HISTORY drops the settings page from the back
        // stack once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recent apps
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);

    }

    /**
     * round_id is the only extra, and no result is requested.
     */
    public static void openGameCourseInfo(Context context, long roundId) {
        Intent intent = new Intent(context, GameCourseInfoActivity.class);
        intent.putExtra("round_id", roundId);
        ((Activity) context).startActivity(intent);
    }

    /**
     * The fragment, not the context, starts the launch, so the result reaches the fragment's
     * onActivityResult under the caller's requestCode. The context only builds the intent. The
     * centre point and the south and north corner coordinates use the same keys as openGameMap.
     */
    public static void openPlacesSearch(Context context, Fragment fragment, int requestCode, double lat,
                                        double lng, double south_lat, double south_lng,
                                        double north_lat, double north_lng, String saveFilePath) {
        Intent intent = new Intent(context, PlacesSearchActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("south_lat", south_lat);
        intent.putExtra("south_lng", south_lng);
        intent.putExtra("north_lat", north_lat);
        intent.putExtra("north_lng", north_lng);
        intent.putExtra("save_file_path", saveFilePath);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the photo URL list, the index to show first and an edit flag. As in openPlacesSearch,
     * the fragment receives the result under request_code.
     */
    public static void openGamePhotos(Context context, ArrayList<String> mPhotoUrlString,
                                      int photo_position, boolean is_edit, Fragment fragment,
                                      int request_code) {
        Intent intent = new Intent(context, GamePhotosActivity.class);
        intent.putStringArrayListExtra("photos", mPhotoUrlString);
        intent.putExtra("photo_position", photo_position);
        intent.putExtra("is_edit", is_edit);
        fragment.startActivityForResult(intent, request_code);
    }

    /**
     * course_info carries the CourseInfoData object with the round id and report type; the result
     * returns under request code 1.
     */
    public static void openRoundSummary(Context context, long roundId, int roundReportType, CourseInfoData courseInfoData) {
        Intent intent = new Intent(context, RoundSummaryActivity.class);
        intent.putExtra("round_id", roundId);
        intent.putExtra("round_report_type", roundReportType);
        intent.putExtra("course_info", courseInfoData);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Both indices are passed through unchanged, and the result returns under request code 1.
     */
    public static void openCompareChooseRound(Context context, int chooseIndex, int choosePosition) {
        Intent intent = new Intent(context, CompareChooseRoundActivity.class);
        intent.putExtra("choose_index", chooseIndex);
        intent.putExtra("choose_position", choosePosition);
        ((Activity) context).startActivityForResult(intent, 1);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Same extras as openPlacesSearch, but launched from the Activity itself with fixed request
     * code 1, so the result goes to the activity rather than to a fragment.
     */
    public static void openGameMap(Context context, double lat, double lng, double south_lat,
                                   double south_lng, double north_lat, double north_lng,
                                   String saveFilePath) {
        Intent intent = new Intent(context, GameMapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("south_lat", south_lat);
        intent.putExtra("south_lng", south_lng);
        intent.putExtra("north_lat", north_lat);
        intent.putExtra("north_lng", north_lng);
        intent.putExtra("save_file_path", saveFilePath);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * For callers that build their own Intent but want the slide_in_bottom / alpha_out pair. The
     * context must be an Activity for the transition call.
     */
    public static void startActivityWithSlide(Context context, Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Picks one of three screens. If isDontShowGamePlayModePage is false, the tip page opens. If
     * it is true, the last connected Bluetooth address decides: an empty or sensor address opens
     * the advertisement page, and any other address opens GamePlayActivity directly.
     */
    public static void openGamePlay(Context context) {

        boolean isDontShowGamePlayModePage = AppPreferences.getInstance().isDontShowGamePlayModePage();
        if (!isDontShowGamePlayModePage) {
            Intent intent = new Intent(context, GamePlayTipActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
        } else {
            String las_connect_address = BthUtils.getLastConnectedAddress();
            // is_watch is true only for a non-empty address that is not a sensor address. An empty
            // address short-circuits to false before isSensorAddress is called.
            boolean is_watch = !TextUtils.isEmpty(las_connect_address) &&
                    !BthUtils.isSensorAddress(las_connect_address);
            // no device yet or a sensor: show the play mode advertisement first
            if (!is_watch) {
                Intent intent = new Intent(context, AdvertisementPlayModeActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
            } else {
                // This branch starts without an override animation, unlike the other two.
                Intent intent = new Intent(context, GamePlayActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void openRoundVideo(Context context, int start_video_mode, long gameId) {
        Intent intent = new Intent(context, RoundVideoActivity.class);
        intent.putExtra("start_video_mode", start_video_mode);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Variant for callers without an Activity: NEW_TASK is set in place of a transition animation,
     * and gameId is a boxed Long.
     */
    public static void openRoundVideoNewTask(Context context, int start_video_mode, Long gameId) {
        Intent intent = new Intent(context, RoundVideoActivity.class);
        intent.putExtra("start_video_mode", start_video_mode);
        // With a Long argument, Java picks putExtra(String, Serializable) over the long overload,
        // so a null gameId is stored as null instead of failing on unboxing.
        intent.putExtra("game_id", gameId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openRoundScoreCard(Context context, long gameId) {
        Intent intent = new Intent(context, RoundScoreCardActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Request code 32 is shared with openRoundEndWithPosition, so the result handler sees the same
     * code from both.
     */
    public static void openRoundEndForResult(Context context, long gameId) {
        Intent intent = new Intent(context, RoundEndActivity.class);
        intent.putExtra("game_id", gameId);
        ((Activity) context).startActivityForResult(intent, 32);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Non-Activity variant: NEW_TASK, no result, and a fixed from value of 3, whereas
     * openRoundEndWithPosition lets the caller choose from.
     */
    public static void openRoundEnd(Context context, Long gameId) {
        Intent intent;
        intent = new Intent(context, RoundEndActivity.class);
        // The Long is stored the same way as in openRoundVideoNewTask, as a Serializable object.
        intent.putExtra("game_id", gameId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", 3);
        context.startActivity(intent);
    }

    /**
     * Starts the report without a result, either from an Activity or from the application object.
     */
    public static void openRoundReport(Context context, long gameId, Long mSId, int mRoundType) {

        Intent intent = new Intent(context, RoundReportActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("round_type", mRoundType);
        intent.putExtra("USER_S_ID", mSId);
        // NEW_TASK is set only when the context is the application instance, because an Activity
        // context can start the report in its own task.
        if (context instanceof ZeppApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Returns under request code 32, carrying the caller's select_position and from values.
     */
    public static void openRoundEndWithPosition(Context context, Long gameId, int selectPosition, int from) {
        Intent intent = new Intent(context, RoundEndActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("select_position", selectPosition);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 32);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * The media list goes in as a Serializable ArrayList under game_videos, so every MediaDataItem
     * in it must be serializable when the intent is marshalled. hasLocationPermission is stored
     * under can_tag_user.
     */
    public static void openReviewVideo(Context context, int selectIndex, Long gameId,
                                       ArrayList<MediaDataItem> mGameVideos, boolean hasLocationPermission) {
        Intent intent = new Intent(context, ReviewVideoActivity.class);
        intent.putExtra("select_position", selectIndex);
        intent.putExtra("game_videos", mGameVideos);
        intent.putExtra("game_id", gameId);
        intent.putExtra("can_tag_user", hasLocationPermission);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Opens round history in a new task for the given user id, stored as a boxed Long under
     * USER_S_ID.
     */
    public static void openRoundHistory(Context context, Long userSId) {
        Intent intent;
        intent = new Intent(context, RoundHistoryActivity.class);
        intent.putExtra("USER_S_ID", userSId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * game_id carries the current watch game id, and NEW_TASK lets a non-Activity context call
     * this.
     */
    public static void openDrivingRange(Context context, long currentWatchGameId) {
        Intent intent = new Intent(context, DrivingRangeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("game_id", currentWatchGameId);
        context.startActivity(intent);
    }

    /**
     * No flags are added, so starting from a non-Activity context would need NEW_TASK. Only the
     * video setting type is passed.
     */
    public static void openDeviceSettings(Context currentActivityContext, int videoSettingType) {
        Intent intent = new Intent(currentActivityContext, DeviceSettingActivity.class);
        intent.putExtra("video_setting_type", videoSettingType);
        currentActivityContext.startActivity(intent);
    }

    public static void openTrainingCenter(Context contxt) {
        Intent intent = new Intent(contxt, TrainingCenterActivity.class);
        contxt.startActivity(intent);
    }

    /**
     * Starts GPSService with a plain explicit intent and no extras. startService on a service that
     * is already running delivers the new start to the same instance rather than creating a second
     * one.
     */
    public static void startGpsService(Context currentActivityContext) {
        Intent intent = new Intent(currentActivityContext, GPSService.class);
        currentActivityContext.startService(intent);
    }

    /**
     * Settings opens with NEW_TASK added, so any Context can call this.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same game_id and USER_S_ID extras as openRoundReport, but always with the slide animation,
     * which requires an Activity context.
     */
    public static void openScoreCardDetail(Context context, long gameId, Long mSId) {
        Intent intent = new Intent(context, ScoreCardDetailActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("USER_S_ID", mSId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Opens the round package's ImageDetailActivity, a different class from the profile one used
     * by openImageDetail, passing only a URL string under iamge_url.
     */
    public static void openImageDetailByUrl(Context context, String imageInfo) {

        Intent intent = new Intent(context, com.ixbetia.eagle.ui.activity.round.ImageDetailActivity.class);
        intent.putExtra("iamge_url", imageInfo);
        // The enter animation comes from the ble module's resources and the exit animation from
        // this app's own.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.ixbetia.ble.R.anim.alpha_in, R.anim.alpha_out);

    }

    /**
     * Passes the course map object under courseMapData, and the result returns under request code
     * 1004, as in openHandicap and openDayReportList.
     */
    public static void openPoisData(Context context, CourseMapData courseMapData) {
        Intent intent = new Intent(context, PoisDataActivity.class);
        intent.putExtra("courseMapData", courseMapData);
        ((Activity) context).startActivityForResult(intent, 1004);
    }
}
