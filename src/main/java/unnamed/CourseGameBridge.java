/*
 * Connects a React Native bridge to the native golf-round flows, so script calls can start,
 * continue, join or reject games, open screens and share results. A single GameFlowController
 * handles all game actions, and ActivityNavigator opens the screens. One process-wide instance,
 * made by getOrCreate, holds the first context it was given, the controller, the last action
 * string and the welcome flag that the tip dialogs read. Map payloads become CourseMapData through
 * buildCourseMapData before a round starts, and the video entry points check camera, microphone
 * and storage permissions first. The image-and-text share calls go through getSnsEntity, and the
 * tip dialogs run in order: welcome, then round/driving, then one tip chosen by the stored action.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.data.entity.InvitationMatch;
import com.ixbetia.eagle.net.request.Player;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.widget.CommonTipsDialog;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.snslib.SnsEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements both bridge interfaces, but many overrides have empty bodies and do nothing. The
 * active ones turn a bridge payload into one controller call, navigation call or share call.
 */
public class CourseGameBridge implements CommonBridgeHandler, GolfBridgeCallback {
    private final static String TAG = CourseGameBridge.class.getSimpleName();

    /**
     * The context passed to the first getOrCreate call, kept for the life of the instance. Methods
     * use it for rounds, navigation and toasts when they are given no context of their own, and
     * some use it even when they are.
     */
    private final Context context;
    /**
     * Every game action goes through this one controller. Its flow type, set by setMode, also
     * decides whether the welcome tip can appear.
     */
    private GameFlowController gameManager;
    /**
     * Starts true and is set false the first time the welcome tip shows. Nothing here sets it
     * back, so the tip shows at most once per instance.
     */
    private boolean welcomePending = true;

    private Long matchId = 0L;
    /**
     * Holds the last "action" value stored by deleteAll. onTipDismissed compares it to pick the
     * follow-up tip, and an empty value stops the welcome tip from showing.
     */
    private String action = "";
    private int mode;
    /**
     * Set once by getOrCreate and never cleared here.
     */
    private static CourseGameBridge instance;

    private boolean debugFlag = false;

    private CourseGameBridge(Context context) {
        this.context = context;
        gameManager = new GameFlowController();
    }

    /**
     * Returns null until getOrCreate has been called at least once.
     */
    public static CourseGameBridge getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance and keeps its context. Later calls ignore their
     * argument and return the same object.
     */
    public static CourseGameBridge getOrCreate(Context context) {
        if (instance == null) {
            instance = new CourseGameBridge(context);
        }
        return instance;
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void pauseScene(Context context, ReadableMap extraData) {

    }

    @Override
    public void saveSettings(ReadableMap extraData) {
        // Ignores extraData and opens the round history screen.
        ActivityNavigator.openRoundHistory(context, null);
    }
    
    @Override
    public void saveSettingsForActivity(ReadableMap extraData, Activity context) {
        // "id" is read as an int and then boxed to Long, so ids beyond the int range cannot come
        // through this path.
        Long id = Long.valueOf(ReadableMapUtils.getInt(extraData,"id"));
        int mode = ReadableMapUtils.getInt(extraData,"mode");
        // With all three permissions granted the match continues at once. Otherwise the request
        // dialog runs, and the match continues only from onAllGranted. Both confirm callbacks are
        // empty, so a denial leaves the match unstarted and reports nothing back.
        if (PermissionManager.getInstance(context).hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            gameManager.continueMatch(context, id, mode);
        } else {
            PermissionManager.getInstance(context).requestPermissions(
                    context,
                    ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                    ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            gameManager.continueMatch(context, id, mode);
                        }
                    },
                    new AlertDialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onActivityReady(Activity context) {
        // Gives the ready activity to the controller so it can share the match media.
        gameManager.shareMatchMedia(context);
    }

    @Override
    public void openPageWithParams(Context context, ReadableMap data) {
        // Branches on the round mode stored in RoundDataUtil. Course mode starts a round from the
        // payload, and POI mode posts the picked point as a ScoreEvent. In any other mode nothing
        // is started.
        if (RoundDataUtil.getRoundMode() == RoundDataUtil.MODE_COURSE) {
            createCourse(context, data);
        } else if (RoundDataUtil.getRoundMode() == RoundDataUtil.MODE_POI) {
            long id = Long.valueOf(ReadableMapUtils.getInt(data, "id"));
            String name = ReadableMapUtils.getString(data,"name");
            String coverImage = ReadableMapUtils.getString(data,"coverImage");
            ReadableArray array = ReadableMapUtils.getArray(data, "coordinates");
            double latitude = 0.00;
            double longitude = 0.00;
            // The coordinates are used only when exactly two string entries parse as numbers.
            // Otherwise both stay 0. For example, ["37.5","-122.1"] gives 37.5 and -122.1, while
            // ["abc","1"] or a three-entry array gives 0 and 0.
            if (array != null && array.size() == 2) {
                try {
                    latitude = Double.parseDouble(array.getString(0));
                    longitude = Double.parseDouble(array.getString(1));
                } catch (Exception e) {
                    latitude = 0.00;
                    longitude = 0.00;
                }
            }
            double[] coordinates = {latitude, longitude};
            // Subscribers on the event bus receive the POI id, name, coordinates and cover image.
            ScoreEvent scoreEvent = new ScoreEvent(id, name, coordinates, coverImage);
            EventDispatcher.getDefault().post(scoreEvent);
        }
        // Runs after either branch, and also when neither branch matched, so the pending mode is
        // cleared on every call.
        RoundDataUtil.setPendingRoundMode(RoundDataUtil.MODE_NONE);
    }

    public void createCourse(Context context, ReadableMap data) {
        CourseMapData courseMapData = buildCourseMapData(data);
        // Flow code 1 is the same code that onStart uses for a normal course round.
        gameManager.startRound(context, courseMapData, 1);
    }

    /**
     * Reads coordinates as strings first. If that throws, for example when the array holds
     * numbers, it reads them again as doubles. With no "coordinates" array, latitude and longitude
     * stay 0.
     */
    private CourseMapData buildCourseMapData(ReadableMap data) {
        ReadableArray array = ReadableMapUtils.getArray(data, "coordinates");
        double latitude = 0.00;
        double longitude = 0.00;
        if (array != null) {
            try {
                latitude = Double.parseDouble(array.getString(0));
                longitude = Double.parseDouble(array.getString(1));
            } catch (Exception e) {
                latitude = array.getDouble(0);
                longitude = array.getDouble(1);
            }
        }
        CourseMapData courseMapData = new CourseMapData();
        courseMapData.setVenueName(ReadableMapUtils.getString(data,"name"));
        // With noLocation true the venue id becomes 0 whatever "id" holds. For example, noLocation
        // true with id 42 gives venueId 0, and noLocation false with id 42 gives 42.
        courseMapData.setVenueId(ReadableMapUtils.getBoolean(data,"noLocation")?0:ReadableMapUtils.getInt(data,"id"));
        courseMapData.setLatitude(latitude);
        // The setter is named setLonitude, and its getter getLonitude.
        courseMapData.setLonitude(longitude);
        courseMapData.setCoverImage(ReadableMapUtils.getString(data,"coverImage"));
        courseMapData.setTime(ReadableMapUtils.getString(data,"time"));
        return courseMapData;
    }

    @Override
    public void onStart(Context context, ReadableMap data) {
        final CourseMapData courseMapData =buildCourseMapData(data);
        // && binds tighter than ||, so this reads as (no payload and stored latitude and longitude
        // both 0) or (the built latitude and longitude both nonzero). For example, latitude 37.5
        // with longitude 0 fails both parts and falls through to the venue-id check.
        if (data == null && RoundDataUtil.getLatitude()==0 && RoundDataUtil.getLongitude()==0 || courseMapData.getLatitude() != 0 && courseMapData.getLonitude() != 0) {
            // The round starts with the stored instance context, not the context argument.
            gameManager.startRound(this.context, courseMapData, 1);
        }else if (courseMapData.getVenueId()!=null && courseMapData.getVenueId()>=0){
            gameManager.startRound(this.context, courseMapData, 1);
        }else{
            // unknown venue without location: ask whether to create a new course
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setDarkTopButtonStyle();
            dialog.setTitle(com.ixbetia.eagle.R.string.s_create_new_course);
            dialog.setContentTextRes(com.ixbetia.eagle.R.string.s_create_new_course_content);
            dialog.setTopButtonTextRes(com.ixbetia.eagle.R.string.zt_create_and_continue);
            dialog.setBottomButtonTextRes(com.ixbetia.eagle.R.string.zt_choose_another);
            dialog.setTopButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Uses the same CourseMapData as the other branches, so the new course is
                    // created from the payload's name and coordinates.
                    gameManager.startRound(CourseGameBridge.this.context, courseMapData, 1);
                }
            });
            dialog.setBottomButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Marks a pending course round before the POI picker opens with the current
                    // course data.
                    RoundDataUtil.setPendingRoundMode(RoundDataUtil.MODE_COURSE);
                    ActivityNavigator.openPoisData(context, courseMapData);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause(Context context, ReadableMap data) {
        // Follows the same permission gate as saveSettingsForActivity but starts a round with flow
        // code 2. As there, the round starts either at once or only from the grant callback.
        final CourseMapData courseMapData =buildCourseMapData(data);
        if (PermissionManager.getInstance(context).hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            gameManager.startRound(context, courseMapData, 2);
        } else {
            PermissionManager.getInstance(context).requestPermissions(
                    context,
                    ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                    ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            gameManager.startRound(context, courseMapData, 2);
                        }
                    },
                    new AlertDialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public WritableArray getCachedData() {
        return null;
    }

    @Override
    public void uploadData(ReadableMap data) {
        // Ignores the payload. It logs the current time and posts a GameJoinEvent for subscribers
        // to act on.
        long start = System.currentTimeMillis();
        Logger2.debug(TAG, "onClick goSensorManagerment " + start);
        EventDispatcher.getDefault().post(new GameJoinEvent());
    }

    @Override
    public void cancelTask(ReadableMap data) {
        // Permission checks here use the application context, while the video screen opens with
        // the stored instance context.
        Context appContext = ZeppApplication.getAppContext();
        Long venueId = null;
        String venueName;
        try {
            // The int id is widened and boxed. An id of 0 or less becomes null, so no venue id is
            // stored; for example, id 0 stores null and id 15 stores 15.
            venueId = (long) ReadableMapUtils.getInt(data, "id");
            if (venueId == null || venueId <= 0L) {
                venueId = null;
            }
            // If any read in the try throws, the name becomes null and the id keeps whatever had
            // already been assigned.
            venueName = ReadableMapUtils.getString(data, "name");
        } catch (Exception e) {
            e.printStackTrace();
            venueName = null;
        }
        // The venue is stored before the permission check, so it is kept even when the user denies
        // the request and the video screen never opens.
        RoundDataUtil.setVenueName(venueName);
        RoundDataUtil.setVenueId(venueId);
        if (PermissionManager.getInstance(appContext).hasPermissions(appContext, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 4 is the round video start mode. The null Long is cast so the call matches the Long
            // overload.
            ActivityNavigator.openRoundVideoNewTask(this.context, 4, null);
        } else {
            PermissionManager.getInstance(appContext).requestPermissions(
                    appContext,
                    ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                    ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            // The grant callback uses the outer instance's context, like the
                            // direct path above.
                            ActivityNavigator.openRoundVideoNewTask(CourseGameBridge.this.context, 4, null);
                        }
                    },
                    new AlertDialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void openPage(Context context, String data) {
        Logger2.info(TAG, "openEditScore " + data);
        // A null or empty id string returns without touching the controller.
        if(TextUtils.isEmpty(data)){
            return;
        }
        // Passes the match id string to the controller as it is; no parsing happens here.
        gameManager.continueMatchById(context, data);
    }

    @Override
    public void stopAll() {
        // Opens the settings screen with the stored context.
        ActivityNavigator.openSettings(context);
    }

    @Override
    public void startTask(ReadableMap data) {
        Logger2.debug(TAG, "addPlayer " + data);
        // Logs the payload, then lets the controller add the player.
        gameManager.addPlayer(data);
    }

    @Override
    public void stopTask(ReadableMap data) {
        // stopTask and pauseTask both reject the game with the same payload.
        gameManager.rejectGame(data);
    }

    @Override
    public void pauseTask(ReadableMap data) {
        gameManager.rejectGame(data);
    }

    @Override
    public void startScene(Context context, ReadableMap data) {
        // Stores round mode 3 before the round starts with flow code 3, so later reads of the mode
        // see this scene type.
        RoundDataUtil.setRoundMode(3);
        CourseMapData courseMapData = buildCourseMapData(data);
        gameManager.startRound(this.context, courseMapData, 3);
    }

    @Override
    public void queryInfo(ReadableMap data) {
        String userId = ReadableMapUtils.getString(data,"userId");
        String matchId = ReadableMapUtils.getString(data,"matchId");
        // Both ids arrive as strings. A missing or non-numeric value makes Long.valueOf throw
        // NumberFormatException, which is not caught here.
        gameManager.enterGame(Long.valueOf(matchId), Long.valueOf(userId));
    }

    @Override
    public void stopScene(Context context, ReadableMap data) {
        // Joining is passed to the controller with the caller's context and the full payload.
        gameManager.joinGame(context, data);
    }

    @Override
    public void logEvent(String eventProperties) {

    }

    @Override
    public void downloadFile(String filepath) {

    }

    @Override
    public void removeFile(String filepath) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void queryStatus(ReadableMap data) {
        // The int read from "userId" is what the controller receives for fetching clubs.
        int clubId = ReadableMapUtils.getInt(data,"userId");
        gameManager.fetchUserClubs(context, clubId);
    }

    @Override
    public void queryList(ReadableMap data) {
        // The controller removes the user described by the payload.
        gameManager.removeUser(data);
    }

    @Override
    public void queryDetail(ReadableMap data) {
        // Builds the share entity, which may mean downloading an image first, and then shares it
        // to Instagram. Failures go to the shared error listener.
        getSnsEntity(data, new ShareCallback() {
            @Override
            public void onEntityReady(SnsEntity entity) {
                ShareHelper.getInstance().shareToInstagram(context, entity.getShareData(), createShareErrorListener());
            }
        });
    }

    @Override
    public void updateInfo(ReadableMap extraData) {
        // Same flow as queryDetail, but it shares to Twitter.
        getSnsEntity(extraData, new ShareCallback() {
            @Override
            public void onEntityReady(SnsEntity entity) {
                ShareHelper.getInstance().shareToTwitter(context, entity.getShareData(), createShareErrorListener());
            }
        });

    }

    @Override
    public void updateStatus(ReadableMap extraData) {
        // Same flow as queryDetail, but it shares to Snapchat.
        getSnsEntity(extraData, new ShareCallback() {
            @Override
            public void onEntityReady(SnsEntity entity) {
                ShareHelper.getInstance().shareToSnapchat(context, entity.getShareData(), createShareErrorListener());
            }
        });
    }

    @Override
    public void updateList(ReadableMap extraData) {
        // Uses the general share sheet and passes no error listener, so failures here show no
        // toast.
        getSnsEntity(extraData, new ShareCallback() {
            @Override
            public void onEntityReady(SnsEntity entity) {
                ShareHelper.getInstance().share(context, entity.getShareData());
            }
        });
    }

    @Override
    public void loadSettings(ReadableMap extraData) {

    }

    @Override
    public void saveSettingsAsync(ReadableMap extraData, Promise promise) {
        // Passes the promise on to SocialShareManager, so this method neither resolves nor rejects
        // it itself.
        SocialShareManager.getInstance().shareEffectVideo(extraData,promise);
    }

    @Override
    public void updateDetail(ReadableMap extraData) {
        // Lets SocialShareManager prepare the video thumbnail from the payload.
        SocialShareManager.getInstance().prepareVideoThumbnail(extraData);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Receives the finished entity. It is called right away when no download is needed, or later
     * from Picasso's load callback.
     */
    public interface ShareCallback {
        void onEntityReady(SnsEntity entity);
    }

    /**
     * There are three paths. A local path or URL builds the entity at once, preferring localPath.
     * Otherwise an http image is downloaded and saved first, and any other image value is used as
     * given. For example, localPath "" with a non-empty url sets the URL to that url. Each value
     * is cast to String, so a non-string entry throws ClassCastException.
     */
    private void getSnsEntity(ReadableMap data, final ShareCallback callback) {
        Map<String, Object> param = MapConverter.toMap(data);
        final String image = (String) param.get("image");
        final String text = (String) param.get("text");
        String url = (String) param.get("url");
        String localPath = (String) param.get("localPath");

        Logger2.debug(TAG, "getSnsEntity, image=%s, text=%s", image, text);
        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(url)) {
            if (UrlUtils.isHttpUrl(image)) {
                // remote image: download it to a local file before sharing
                ZeppApplication.getPreviousActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.with(ZeppApplication.getPreviousActivity()).load(image).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // This local image shadows the outer one and stays "" when the
                                // bitmap is null, so the entity then carries an empty image.
                                String image = "";
                                if (bitmap != null) {
                                    FileUtils2.ensureDirectory(AppConstants.shareImageDir, false);
                                    // The file name is fixed, so each download overwrites the
                                    // previous share image.
                                    image = FileUtils.saveBitmapToFile(bitmap, new File(AppConstants.shareImageDir), "shareimage.jpg");
                                }

                                SnsEntity entity = new SnsEntity.Builder()
                                        .setImage(image)
                                        .setText(text)
                                        .setUrl("")
                                        .build();
                                callback.onEntityReady(entity);
                            }

                            // Nothing runs on failure, so the callback never fires and no share
                            // happens for a failed download.
                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                    }
                });
            } else {
                // In this branch localPath and url are both empty, so the URL set here is that
                // empty url value.
                SnsEntity entity = new SnsEntity.Builder()
                        .setImage(image)
                        .setText(text)
                        .setUrl(TextUtils.isEmpty(localPath) ? url : localPath)
                        .build();
                callback.onEntityReady(entity);
            }
        } else {
            SnsEntity entity = new SnsEntity.Builder()
                    .setImage(image)
                    .setText(text)
                    .setUrl(TextUtils.isEmpty(localPath) ? url : localPath)
                    .build();
            callback.onEntityReady(entity);
        }
    }

    @Override
    public void loadSettingsForActivity(ReadableMap extraData, final Activity activity) {
        getSnsEntity(extraData, new ShareCallback() {
            @Override
            public void onEntityReady(SnsEntity entity) {
                // The Facebook SDK share needs an Activity, which is why this variant takes one
                // rather than using the stored context.
                ShareHelper.getInstance().shareToFacebookWithSdk(activity, entity.getShareData(), createShareErrorListener());
            }
        });
    }

    /**
     * Error code 1 shows the app-not-installed message, and any other code shows retry-later. For
     * example, code 2 shows retry-later.
     */
    private ShareHelper.ShareCallback createShareErrorListener() {
        return new ShareHelper.ShareCallback() {
            @Override
            public void onFailure(int errorCode) {
                Logger2.error(TAG, "share fail, errorCode=%d", errorCode);
                if (errorCode == 1) {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.s_app_not_exist), Toast.LENGTH_LONG);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.str_retry_later), Toast.LENGTH_LONG);
                }
            }
        };
    }

    @Override
    public void deleteAll(ReadableMap data) {
        Logger2.debug(TAG, "updateFocusedVenueInfo " + data);
        // Stores the action before the welcome tip is tried, because the tip chain reads it only
        // later, when dialogs are dismissed.
        action = ReadableMapUtils.getString(data,"action");
        showWelcomeTips(ZeppApplication.getPreviousActivity());
        // Posted whether or not the welcome tip appeared.
        EventDispatcher.getDefault().post(new GameCheckEvent());
    }

    @Override
    public void deleteCache(String activityNumber){
        // Only logs the value; nothing else happens.
        Logger2.info(TAG, "openMatchReport " + activityNumber);
    }

    @Override
    public void deleteItem(ReadableMap value){

    }

    @Override
    public void uploadDataForActivity(ReadableMap data, Activity activity) {
        // Passes the activity and payload to the controller to open a local file.
        gameManager.openLocalFile(activity, data);
    }

    @Override
    public void sharePage(Context context, final String message) {
        // A non-null context is cast to Activity, so passing any other kind of context throws
        // ClassCastException. The toast itself shows on the previous activity, not on the passed
        // one.
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showAnimatedToast(ZeppApplication.getPreviousActivity(), com.ixbetia.eagle.R.drawable.toast_confirm, message);
                }
            });
        }
    }

    /**
     * Bolds the round and driving-range words by finding them with indexOf. If a word is missing,
     * indexOf returns -1 and setSpan throws. The catch then leaves the description unset, but the
     * dialog still shows.
     */
    private void showRoundTips(final Context context) {
        CommonTipsDialog dialog = new CommonTipsDialog(context, Gravity.TOP);
        String round = context.getString(R.string.s_round);
        String driving = context.getString(R.string.s_driving_range);
        String desc = context.getString(R.string.s_var_select_round_driving, round, driving);
        try {
            SpannableString spannableString = new SpannableString(desc);
            int roundIndex = desc.indexOf(round);
            int drivingIndex = desc.indexOf(driving);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), roundIndex, roundIndex + round.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), drivingIndex, drivingIndex + round.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.setDesc(spannableString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContinueText(context.getString(R.string.zt_continue));
        // The dialog sits at half the screen width minus 100 px and at the screen height minus 300
        // dp. For example, a 1080 px wide screen gives x = 440.
        dialog.showBelow(
                DimenUtils.getInstance().getScreenWidth(context) / 2 - 100,
                DimenUtils.getInstance().getScreenHeight(context) - DimenUtils.dpToPx(context, 300));
        // Dismissing this tip moves the chain on to onTipDismissed with the same context.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onTipDismissed(context);
            }
        });
    }

    /**
     * The action must match exactly, including case. Any other value, including an empty one, ends
     * the chain here.
     */
    public void onTipDismissed(Context context) {
        if (action.equals("StartGame")) {
            showPlayTips(context);
        } else if (action.equals("ContinueGame")) {
            showContinueTips(context);
        } else if (action.equals("HandleGameInvitation")) {
            showInviteTips(context);
        }
    }

    private void showPlayTips(Context context) {
        // Each follow-up tip has its own preference, cleared only on dismiss, so it keeps
        // appearing on later chains until the user dismisses it once.
        if (AppPreferences.getInstance().isShowStartGameAction()) {
            CommonTipsDialog dialog = new CommonTipsDialog(context, Gravity.BOTTOM);
            String play = context.getString(R.string.home_play);
            String desc = context.getString(R.string.s_var_tap_play, play);
            try {
                int playIndex = desc.indexOf(play);
                SpannableString spannableString = new SpannableString(desc);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), playIndex, playIndex + play.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.setDesc(spannableString.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setContinueText(context.getString(R.string.zt_continue));
            // The x offset is a quarter of the screen width minus 100 px; for example, 1080 px
            // gives 170. The dialog is placed 120 dp up, near the bottom.
            dialog.showAbove(DimenUtils.getInstance().getScreenWidth(context) / 4 - 100, DimenUtils.dpToPx(context, 120));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppPreferences.getInstance().clearShowStartGameAction();
                }
            });
        }
    }

    private void showContinueTips(Context context) {
        if (AppPreferences.getInstance().isShowContinueAction()) {
            CommonTipsDialog dialog = new CommonTipsDialog(context, Gravity.BOTTOM);
            String play = context.getString(R.string.zt_continue);
            // Uses the same bold-word handling as the play tip, with the continue word, placed at
            // half the width minus 100 px.
            String desc = context.getString(R.string.s_var_tap_to_invite, play);
            try {
                int playIndex = desc.indexOf(play);
                SpannableString spannableString = new SpannableString(desc);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), playIndex, playIndex + play.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.setDesc(spannableString.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setContinueText(context.getString(R.string.zt_continue));
            dialog.showAbove(DimenUtils.getInstance().getScreenWidth(context) / 2 - 100, DimenUtils.dpToPx(context, 120));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppPreferences.getInstance().clearShowContinueAction();
                }
            });
        }
    }

    private void showInviteTips(Context context) {
        if (AppPreferences.getInstance().isShowInvitationGameAction()) {
            CommonTipsDialog dialog = new CommonTipsDialog(context, Gravity.BOTTOM);
            String join = context.getString(R.string.home_join);
            String dismiss = context.getString(R.string.zt_reject);
            // Both the join and reject words are bolded. If either is missing from the text, the
            // catch leaves the description unset.
            String desc = context.getString(R.string.s_var_tap_accept_reject, join, dismiss);
            try {
                int joinIndex = desc.indexOf(join);
                int rejectIndex = desc.indexOf(dismiss);
                SpannableString spannableString = new SpannableString(desc);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), joinIndex, joinIndex + join.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), rejectIndex, rejectIndex + dismiss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.setDesc(spannableString.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setContinueText(context.getString(R.string.zt_continue));
            dialog.showAbove(DimenUtils.getInstance().getScreenWidth(context) / 2 - 100, DimenUtils.dpToPx(context, 120));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppPreferences.getInstance().clearShowInvitationGameAction();
                }
            });
        }
    }

    private void showWelcomeTips(final Context context) {
        // The welcome tip needs all of these: a pending welcome, flow type 2, the tip preference
        // still set, and an action. welcomePending starts true, so the tip can show once per
        // process.
        if (welcomePending && gameManager.getFlowType() == 2 && AppPreferences.getInstance().isShowReactNativeTip() && !TextUtils.isEmpty(action)) {
            // The flag is cleared before the dialog shows, so a repeated deleteAll while the
            // dialog is open does not stack a second welcome tip.
            welcomePending = false;
            CommonTipsDialog dialog = new CommonTipsDialog(context, Gravity.TOP);
            String desc = context.getString(R.string.s_record_tab_welcome);
            dialog.setDesc(desc);
            dialog.setContinueText(context.getString(R.string.zt_continue));
            dialog.showBelow(
                    DimenUtils.getInstance().getScreenWidth(context) / 2 - 100,
                    DimenUtils.getInstance().getScreenHeight(context) - DimenUtils.dpToPx(context, 380));
            // On dismiss the round tip shows first, and then the preference is cleared, so the
            // welcome tip stays eligible until the user dismisses it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showRoundTips(context);
                    AppPreferences.getInstance().clearShowReactNativeTip();
                }
            });
        }
    }

    public void queryPendingMatch() {
        // Passes the request to the controller with no extra state of its own.
        gameManager.queryPendingMatch();
    }

    /**
     * Keeps a local copy and sets the controller's flow type. Mode 2 is the only value that lets
     * showWelcomeTips proceed.
     */
    public void setMode(int mode) {
        this.mode = mode;
        gameManager.setFlowType(mode);
    }


    /**
     * Builds one InvitationMatch per response, in order, and an empty list gives an empty result.
     * Every match gets the current sub-user's id and the relationship "invited". The creator id is
     * copied only when it is non-null. Only the first scores entry is used, stored as [par, total,
     * holes]; for example, par 72, total 80 and 18 holes give [72, 80, 18]. Players are copied
     * field by field into new Player objects.
     */
    public List<InvitationMatch> convertToInvitations(List<GameResponse> responses) {
        List<InvitationMatch> matches = new ArrayList<>();
        for (GameResponse response : responses) {
            InvitationMatch match = new InvitationMatch();
            match.setId(response.getId());
            match.setUser_id(UserManager.getInstance().getSubUser().getS_id());
            if (response.getCreator_id() != null) {
                match.setCreator_id(response.getCreator_id());
            }
            match.setStarted_at(response.getStarted_at());
            match.setLatitude(response.getLatitude());
            match.setLongitude(response.getLongitude());
            match.setRelationship("invited");
            List<ScoresResponse> scores = response.getScores();
            if (scores != null && scores.size() > 0) {
                ArrayList<Integer> scoreList = new ArrayList<>();
                scoreList.add(scores.get(0).getPar());
                scoreList.add(scores.get(0).getTotal());
                scoreList.add(scores.get(0).getHoles());
                match.setScore(scoreList);
            }
            List<Player> players = response.getPlayers();
            if (players != null && players.size() > 0) {
                List<Player> playerList = new ArrayList<>();
                for (Player player : players) {
                    Player newPlayer = new Player();
                    newPlayer.setUser_id(player.getUser_id());
                    newPlayer.setName(player.getName());
                    newPlayer.setAvatar_url(player.getAvatar_url());
                    playerList.add(newPlayer);
                }
                match.setPlayers(playerList);
            }
            matches.add(match);
        }
        return matches;
    }

    @Override
    public void openPermissionSettings() {
        // Opens the app's system settings page with the stored context, for example after
        // permissions were denied.
        ActivityNavigator.openAppSettings(context);
    }
}
