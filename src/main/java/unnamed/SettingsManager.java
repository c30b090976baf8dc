/*
 * Keeps the app's settings, one-time flags and tip toggles in the default SharedPreferences, with
 * a lazily created single instance. Each setter puts a value on one shared editor and calls
 * commit(). Each getter reads with a fixed default, and most keys come from string resources
 * resolved through the application context. A few setters then ask UserManager to reload its
 * settings. saveCurrentUser links login state across UserManager, the user session headers, the
 * common event emitter and the stored user id. The club methods store the current club and also a
 * per-user last club.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CountDownValue;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.List;

/**
 * 保存一些设置参数，比如当前用户信息。
 */

public class SettingsManager {
    /**
     * Simple class name, used as the log tag for the user-debug messages in saveCurrentUser and
     * the emitter log line.
     */
    private final String tag = SettingsManager.class.getSimpleName();
    /**
     * Taken from ZeppApplication.getAppContext() in the constructor. It is used mainly to turn
     * R.string ids into the preference key strings.
     */
    private Context context;
    private SharedPreferences prefs;
    /**
     * One editor is shared by every setter. A value put on it stays pending until some commit()
     * call, so a put that is never committed would be written by whichever setter commits next.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences mixpanelPrefs;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SettingsManager instance = null;

    SettingsManager() {
        // The context must be set first, because the default preferences and the named preference
        // file are both opened from it.
        context = ZeppApplication.getAppContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        mixpanelPrefs = context.getSharedPreferences("MIXPANEL_PREF", Context.MODE_PRIVATE);
    }

    /**
     * The first call runs the constructor, so ZeppApplication's context must already be available
     * by then. Later calls return the same object.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * 保存当前的用户信息
     */
    public void saveCurrentUser(User user) {
        // UserManager's current user is updated before the null check, so it follows the argument
        // in both branches, including logout.
        Logger2.i(tag, "[userdebug]saveCurrentUser");
        UserManager.getInstance().setCurrentUser(user);

        // Login path order: main user, session headers, emitter, settings reload, and last the
        // stored id. getCurrentUserId therefore returns the new id only after all earlier steps
        // have run.
        if (user != null) {
            Logger2.i(tag, "[userdebug]saveCurrentUser user id = %d, email = %s", user.getId(), user.getEmail());

            Logger2.d("cookieTAG","saveCurrUser--- " + user.getS_id());
            UserManager.getInstance().setMainUser(user);
            // The session's headers are taken from the current request headers, so they reflect
            // this user's login.
            UserSession.getInstance().setHeaders(HeaderManager.getInstance().getHeaders());
            // getInstance can yield null here, and then every emitter step is skipped. When an
            // emitter exists, it gets the API headers first, then loginSuccess with the sid cast
            // to int.
            CommonEventEmitter emitter = CommonEventEmitter.getInstance();
            if (null != emitter) {
                Logger2.d(tag, "onLogin userSid= " + user.getS_id() + " emmiter cookie " + HeaderManager.getInstance().getCookie());
                emitter.setApiHeaders();
                emitter.loginSuccess((int) user.getS_id());
            }
            UserManager.getInstance().loadSettings();
            // commit() writes synchronously, so the id can be read back through getCurrentUserId
            // as soon as this method returns.
            editor.putLong(context.getString(R.string.pref_login_current_user_id), user.getId()).commit();
        } else {
            // Logout path: the main user is set to null, UserManager's settings are cleared, and
            // the stored id is removed, so getCurrentUserId falls back to -1.
            Logger2.i(tag, "[userdebug]saveCurrentUser user null");
            UserManager.getInstance().setMainUser(null);
            UserManager.getInstance().clearSettings();
            editor.remove(context.getString(R.string.pref_login_current_user_id)).commit();
        }
    }

    public Long getCurrentUserId() {
        // Returns -1 when no id is stored, for example after saveCurrentUser(null). The primitive
        // result is boxed, so the returned Long is never null.
        return prefs.getLong(context.getString(R.string.pref_login_current_user_id), -1);
    }

    public int getUnitConfig() {
        // Returns 0 when no unit has been chosen.
        return prefs.getInt(context.getString(R.string.pref_setting_unit_config), 0);
    }

    /**
     * 设置单位配置
     */
    public void setUnitConfig(int unitType) {
        // The commit runs before loadSettings, and commit() writes synchronously, so UserManager's
        // reload already sees the new unit value. The same order holds in the other setters that
        // reload.
        editor.putInt(context.getString(R.string.pref_setting_unit_config), unitType).commit();
        UserManager.getInstance().loadSettings();
    }

    /**
     * 程序首次安装标志
     */
    public void markFirstInstallDone() {
        // Stores false, so isFirstInstall reports true only until this has run once. No method
        // here sets it back to true.
        editor.putBoolean(context.getString(R.string.pref_app_first_install), false).commit();
    }

    public boolean isFirstInstall() {
        return prefs.getBoolean(context.getString(R.string.pref_app_first_install), true);
    }

    public void setSyncWifi(boolean sync) {
        editor.putBoolean(context.getString(R.string.pref_setting_sync_wifi), sync).commit();
        UserManager.getInstance().loadSettings();
    }

    public boolean isSyncWifi() {
        // Wi-Fi sync counts as enabled when nothing is stored.
        return prefs.getBoolean(context.getString(R.string.pref_setting_sync_wifi), true);
    }

    /**
     * 自动同步
     */
    public void setAutoSync(boolean autoSync) {
        editor.putBoolean(context.getString(R.string.pref_setting_auto_sync), autoSync).commit();
        UserManager.getInstance().loadSettings();
    }

    public boolean isAutoSync() {
        // Auto sync also defaults to enabled.
        return prefs.getBoolean(context.getString(R.string.pref_setting_auto_sync), true);
    }

    /**
     * 击球录音
     */
    public void setRecorderEnabled(boolean enabled) {
        // This value lives in SettingPreferences, not in this class's prefs, and UserManager
        // reloads its settings afterwards.
        SettingPreferences.getInstance().setVoiceConfigEnabled(enabled);
        UserManager.getInstance().loadSettings();
    }

    public boolean isRecorderEnabled() {
        return SettingPreferences.getInstance().isVoiceConfigEnabled();
    }

    public void setTaggingState(boolean checked) {
        editor.putBoolean(context.getString(R.string.pref_setting_tagging_state), checked).commit();
        UserManager.getInstance().loadSettings();
    }

    public boolean isTaggingEnabled() {
        // Tagging is off until setTaggingState stores true.
        return prefs.getBoolean(context.getString(R.string.pref_setting_tagging_state), false);
    }

    public void setStakeVideoCountDown(int countDown) {
        editor.putInt(context.getString(R.string.pref_stake_video_count_down), countDown).commit();
    }

    public int getStakeVideoCountDown() {
        // With nothing stored, the default is CountDownValue.NONE converted through toInt.
        return prefs.getInt(context.getString(R.string.pref_stake_video_count_down),
                CountDownValue.toInt(CountDownValue.NONE));
    }

    public void setStakeVideoPerspective(int perspective) {
        editor.putInt(context.getString(R.string.pref_stake_video_perspective), perspective).commit();
    }

    public int getStakeVideoPerspective() {
        // Returns 1 when no perspective has been saved.
        return prefs.getInt(context.getString(R.string.pref_stake_video_perspective), 1);
    }

    public void setStakeVideoFrameGuide(boolean open) {
        editor.putBoolean(context.getString(R.string.pref_stake_video_frame_guide), open).commit();
    }

    public boolean isStakeVideoFrameGuide() {
        // The frame guide is shown by default.
        return prefs.getBoolean(context.getString(R.string.pref_stake_video_frame_guide), true);
    }

    public void setStakeVideoCameraOrientation(int orientation) {
        editor.putInt(context.getString(R.string.pref_stake_video_camera_orientation), orientation).commit();
    }

    public int getStakeVideoCameraOrientation() {
        // With nothing stored, the default is the back camera, as converted by
        // CameraOrientation.toInt.
        return prefs.getInt(context.getString(R.string.pref_stake_video_camera_orientation),
                CameraOrientation.toInt(CameraOrientation.BACK));
    }

    public void setStakeVideoFirst(boolean first) {
        editor.putBoolean(context.getString(R.string.pref_stake_video_first), first).commit();
    }

    public boolean isStakeVideoFirst() {
        // Reads true until setStakeVideoFirst stores false.
        return prefs.getBoolean(context.getString(R.string.pref_stake_video_first), true);
    }

    //Get current selected club, if can't found club, then get user's first club
    public Club getCurrentClub() {
        // Without a main user the method returns null and reads no preferences.
        if (UserManager.getInstance().getMainUser() != null) {
            // The stored owner id of the current club defaults to the main user's own id when no
            // club has been saved yet.
            long user_sid = prefs.getLong(context.getString(R.string.pref_current_club_user_id), UserManager.getInstance().getMainUser().getId());
            // If findClubBySid returns null for this sid (0 when none was saved), the method falls
            // back to the user's club list.
            long current_club_sid = prefs.getLong(context.getString(R.string.pref_current_club_id), 0l);
            Club club = DBManager.getInstance().findClubBySid(current_club_sid);
            if (club != null)
                return club;

            // Fallback example: the saved sid no longer matches a club and user 42 has clubs [A,
            // B], so A is returned. An empty or null list gives null.
            List<Club> clubList = DBManager.getInstance().listClubsByUserId(user_sid);
            if (clubList != null && clubList.size() > 0)
                return clubList.get(0);
        }
        return null;
    }

    //Get last binded club(sid) for user, 0 if none
    public long getClubSidForUser(long user_sid) {
        // The key is the user sid as a decimal string, so user 42 is stored under "42". This entry
        // is written by saveCurrentClub. A missing key gives -1, and any negative value becomes 0,
        // so callers get either 0 or a stored sid.
        long clubSid = prefs.getLong(String.valueOf(user_sid), -1l);
        if (clubSid < 0) clubSid = 0;
        return clubSid;
    }

    //Set current selected club(long), meanwhile record as last binded club for user(long)
    public void saveCurrentClub(Long user_sid, Long club_sid) {
        // The club is looked up only to decide on the per-user entry. The current club id and its
        // owner are staged even when no club matches.
        Club club = DBManager.getInstance().findClubBySid(club_sid);
        editor.putLong(context.getString(R.string.pref_current_club_user_id), user_sid);
        editor.putLong(context.getString(R.string.pref_current_club_id), club_sid);
        // The per-user last club entry is written only when the club exists and has a non-null
        // server sid.
        if (club != null && club.getS_id() != null) {
            editor.putLong(String.valueOf(user_sid), (club == null ? -1l : club.getS_id()));
        }
        Logger2.d("BatListActivity", "preference saveCurrentClub club _id = " + club_sid + " , user Sid = " + user_sid);
        // One commit writes the two or three staged values together.
        editor.commit();
    }

    /**
     * whether to show the sensor-connect-dialog again for drill task
     */
    public void setShowSensorConnectDialog(boolean showAgain) {
        // The value is staged, then committed on the next line. A true value means show the dialog
        // again.
        editor.putBoolean(context.getString(R.string.pref_show_sensor_connect_dialog_for_drill_task), showAgain);
        editor.commit();
    }

    public boolean isPrefEnabled(String prefKey) {
        // Reads any boolean key with a default of true, so a flag counts as enabled until
        // something writes false under that exact key.
        return prefs.getBoolean(prefKey, true);
    }

    public void clearFlag20160720() {
        // Uses a literal key instead of a string resource. After this runs, isPrefEnabled or
        // isPrefSet with the same literal returns false.
        editor.putBoolean("2016072000", false);
        editor.commit();
    }


    public String getProSwingVersion() {
        // Returns an empty string when no version has been stored.
        return prefs.getString(context.getString(R.string.pref_update_pro_swing_version), "");
    }

    public void setProSwingVersion(String value) {
        editor.putString(context.getString(R.string.pref_update_pro_swing_version), value);
        editor.commit();
    }

    public void setNotificationPush(boolean value) {
        editor.putBoolean(context.getString(R.string.pref_notification_push), value);
        editor.commit();
    }

    public boolean isNotificationPush() {
        // Push notifications count as off until setNotificationPush stores true.
        return prefs.getBoolean(context.getString(R.string.pref_notification_push), false);
    }

    public void setNotificationPushToken(String token) {
        editor.putString(context.getString(R.string.pref_notification_push_token), token);
        editor.commit();
    }

    public String getNotificationPushToken() {
        // Returns an empty string when no token has been stored. The register id below uses the
        // same default.
        return prefs.getString(context.getString(R.string.pref_notification_push_token), "");
    }

    public void setNotificationPushRegisterId(String token) {
        editor.putString(context.getString(R.string.pref_notification_push_register_id), token);
        editor.commit();
    }

    public String getNotificationPushRegisterId() {
        return prefs.getString(context.getString(R.string.pref_notification_push_register_id), "");
    }

    public void setNewMessage(boolean value) {
        editor.putBoolean(context.getString(R.string.pref_new_message), value);
        editor.commit();
    }

    public boolean hasNewMessage() {
        // Returns false until setNewMessage stores true.
        return prefs.getBoolean(context.getString(R.string.pref_new_message), false);
    }


    public void setFirstZeppNowBanner(boolean value) {
        editor.putBoolean(context.getString(R.string.pref_first_zepp_now_banner), value);
        editor.commit();
    }
    public boolean isFirstZeppNowBanner() {
        // Returns true until setFirstZeppNowBanner stores false.
        return prefs.getBoolean(context.getString(R.string.pref_first_zepp_now_banner), true);
    }

    public void setFirstPageGuide(boolean value) {
        editor.putBoolean(context.getString(R.string.pref_first_page_guide), value);
        editor.commit();
    }

    public void setZeppNowPointTag(boolean value) {
        editor.putBoolean(context.getString(R.string.pref_zepp_now_point_tag), value);
        editor.commit();
    }
    public boolean isZeppNowPointTag() {
        // Returns false until setZeppNowPointTag stores true.
        return prefs.getBoolean(context.getString(R.string.pref_zepp_now_point_tag), false);
    }

    public boolean isImpactDetection() {
        // Impact detection is on when nothing is stored.
        return prefs.getBoolean(context.getString(R.string.pref_impact_detection), true);
    }

    public void setImpactDetection(boolean flag) {
        editor.putBoolean(context.getString(R.string.pref_impact_detection), flag);
        editor.commit();
    }

    public void setModeType(int type) {
        editor.putInt(context.getString(R.string.pref_mode_type), type);
        editor.commit();
    }

    public int getModeType() {
        // Returns mode 1 when no mode type has been saved.
        return prefs.getInt(context.getString(R.string.pref_mode_type), 1);
    }

    public void setSensorPermotion(long time) {
        editor.putLong(context.getString(R.string.pref_sensor_permotion), time);
        editor.commit();
    }


    public long getSensorPermotion() {
        // Returns 0 when nothing has been stored under this key.
        return prefs.getLong(context.getString(R.string.pref_sensor_permotion), 0);
    }

    public boolean isSensorTip() {
        // The sensor tip shows by default, and clearSensorTip turns it off by storing false.
        return prefs.getBoolean(context.getString(R.string.pref_sensor_tip), true);
    }

    public void clearSensorTip(){
        editor.putBoolean(context.getString(R.string.pref_sensor_tip),false);
        editor.commit();
    }

    public void markSensorFirstConnected(){
        // The mark/is pairs from here on follow one pattern: the getter defaults to false, mark
        // stores true, and no method in this class stores false again.
        editor.putBoolean(context.getString(R.string.pref_sensor_first_connected),true);
        editor.commit();
    }

    public boolean isSensorFirstConnected(){
        return prefs.getBoolean(context.getString(R.string.pref_sensor_first_connected),false);
    }


    public void markFirstWatchVideo(){
        editor.putBoolean(context.getString(R.string.pref_first_watch_video),true);
        editor.commit();
    }

    public boolean isFirstWatchVideo(){
        return prefs.getBoolean(context.getString(R.string.pref_first_watch_video),false);
    }

    public void markFirstVideoRecord(){
        editor.putBoolean(context.getString(R.string.pref_first_video_record),true);
        editor.commit();
    }

    public boolean isFirstVideoRecord(){
        return prefs.getBoolean(context.getString(R.string.pref_first_video_record),false);
    }

    public void markFirstSwingCapture(){
        editor.putBoolean(context.getString(R.string.pref_first_swing_capture),true);
        editor.commit();
    }

    public boolean isFirstSwingCapture(){
        return prefs.getBoolean(context.getString(R.string.pref_first_swing_capture), false);
    }

    public void markFirstTrainingPlanComplete(){
        editor.putBoolean(context.getString(R.string.pref_first_training_plan_complete),true);
        editor.commit();
    }

    public boolean isFirstTrainingPlanComplete(){
        return prefs.getBoolean(context.getString(R.string.pref_first_training_plan_complete),false);
    }

    public void markFirstTrainingTestComplete(){
        editor.putBoolean(context.getString(R.string.pref_first_training_test_complete), true);
        editor.commit();
    }

    public boolean isFirstTrainingTestComplete(){
        return prefs.getBoolean(context.getString(R.string.pref_first_training_test_complete), false);
    }

    public void markFirstEvalComplete(){
        editor.putBoolean(context.getString(R.string.pref_first_eval_complete), true);
        editor.commit();
    }

    public boolean isFirstEvalComplete(){
        return prefs.getBoolean(context.getString(R.string.pref_first_eval_complete), false);
    }

    public void clearFirstShare(){
        // This pair works the other way round: isFirstShare defaults to true and clearFirstShare
        // stores false.
        editor.putBoolean(context.getString(R.string.pref_first_share), false);
        editor.commit();
    }

    public boolean isFirstShare(){
        return prefs.getBoolean(context.getString(R.string.pref_first_share),true);
    }

    public void markFirstNonSensorTrainingTestCompleted(){
        editor.putBoolean(context.getString(R.string.pref_first_non_sensor_training_test_completed), true);
        editor.commit();
    }

    public boolean isFirstNonSensorTrainingTestCompleted(){
        return prefs.getBoolean(context.getString(R.string.pref_first_non_sensor_training_test_completed), false);
    }

    public void markFirstSensorTrainingTestCompleted(){
        editor.putBoolean(context.getString(R.string.pref_first_sensor_training_test_completed), true);
        editor.commit();
    }

    public boolean isFirstSensorTrainingTestCompleted(){
        return prefs.getBoolean(context.getString(R.string.pref_first_sensor_training_test_completed), false);
    }

    public long getRatingTime(){
        // Resolves the key through ZeppApplication.getAppContext() directly, not through the
        // field, although the field was filled by that same call in the constructor. Returns 0
        // when no rating time is stored.
        return prefs.getLong(ZeppApplication.getAppContext().getString(R.string.rating_time), 0);
    }

    public void setRatingTime(long time){
        editor.putLong(context.getString(R.string.rating_time), time);
        editor.commit();
    }

    public int getFirstUsedAppCount(){
        return prefs.getInt(context.getString(R.string.pref_first_used_app), 0);
    }

    public void incrementFirstUsedAppCount(){
        // Read, then write one more. A stored 2 becomes 3, and with nothing stored the count
        // starts at 0 and becomes 1.
        int count = getFirstUsedAppCount();
        editor.putInt(context.getString(R.string.pref_first_used_app), count + 1);
        editor.commit();
    }

    public boolean isRatedApp(){
        // Returns false until markRatedApp runs.
        return prefs.getBoolean(context.getString(R.string.pref_rated_app), false);
    }

    public void markRatedApp(){
        editor.putBoolean(context.getString(R.string.pref_rated_app), true);
        editor.commit();
    }


    public void markFirstSwing(){
        editor.putBoolean(context.getString(R.string.pref_first_swing), true);
        editor.commit();
    }

    public boolean isFirstSwing(){
        return prefs.getBoolean(context.getString(R.string.pref_first_swing), false);
    }

    public boolean isHistoryTooltipShown() {
        // These tooltip flags use literal keys, not string resources, and stay false until their
        // mark methods store true.
        return prefs.getBoolean("HISTORY_TOOLTIP_SHOWN", false);
    }

    public void markHistoryTooltipShown(){
        editor.putBoolean("HISTORY_TOOLTIP_SHOWN", true);
        editor.commit();
    }

    public boolean isStarTooltipShown() {
        return prefs.getBoolean("STAR_TOOLTIP_SHOWN", false);
    }

    public void markStarTooltipShown(){
        editor.putBoolean("STAR_TOOLTIP_SHOWN", true);
        editor.commit();
    }

    public int getSwingFragment() {
        // Uses a literal key and defaults to 1.
        return prefs.getInt("SWING_FRAGMENT", 1);
    }

    public void setSwingFragment(int type){
        editor.putInt("SWING_FRAGMENT", type);
        editor.commit();
    }

    public void setDontShowGamePlayModePage(boolean flag){
        editor.putBoolean(context.getString(R.string.pref_dont_show_game_play_mode_page),flag);
        editor.commit();
    }

    public boolean isDontShowGamePlayModePage(){
        // Returns false until the user chooses not to see the game play mode page again.
        return prefs.getBoolean(context.getString(R.string.pref_dont_show_game_play_mode_page), false);
    }


    public void clearShowRoundScoreTip(){
        editor.putBoolean(context.getString(R.string.pref_show_round_score_tip), false);
        editor.commit();
    }
    public boolean isShowRoundScoreTip(){
        // The round score tip shows until clearShowRoundScoreTip stores false.
        return prefs.getBoolean(context.getString(R.string.pref_show_round_score_tip), true);
    }

    public void setUserClickCourseModeCount(int pref_value) {
        editor.putInt(context.getString(R.string.pref_userclickcoursemodecnt),pref_value);
        editor.commit();
    }

    public int getUserClickCourseModeCount() {
        // Returns 0 when no click count has been stored. The setter stores the given count as is,
        // rather than adding to it.
        return prefs.getInt(context.getString(R.string.pref_userclickcoursemodecnt), 0);
    }

    /**
     * to check if flag is set
     */
    public boolean isPrefSet(String prefKey) {
        // Does the same lookup as isPrefEnabled: it returns true unless false has been written
        // under prefKey.
        return prefs.getBoolean(prefKey, true);
    }

    public void clearFlag20170315() {
        // Another literal-key flag. After this runs, isPrefSet with the same literal returns
        // false.
        editor.putBoolean("20170315", false);
        editor.commit();
    }


    public boolean isShowVideoEffectTips(){
        // The show and share video effect tips both default to true, and their setters store
        // whatever boolean is passed.
        return prefs.getBoolean(context.getString(R.string.showvideoeffecttips),true);
    }

    public void setShowVideoEffectTips(boolean boo){
        editor.putBoolean(context.getString(R.string.showvideoeffecttips),boo);
        editor.commit();
    }

    public boolean isShareVideoEffectTips(){
        return prefs.getBoolean(context.getString(R.string.sharevideoeffecttips),true);
    }

    public void setShareVideoEffectTips(boolean boo){
        editor.putBoolean(context.getString(R.string.sharevideoeffecttips),boo);
        editor.commit();
    }

    public boolean isFirstShowVideoSettingTips(){
        // Returns true until clearFirstShowVideoSettingTips stores false.
        return prefs.getBoolean(context.getString(R.string.firstshowvideosettingtips),true);
    }

    public void clearFirstShowVideoSettingTips(){
        editor.putBoolean(context.getString(R.string.firstshowvideosettingtips),false);
        editor.commit();
    }

    public void setAutoCaptureVideo(boolean boo){
        editor.putBoolean(context.getString(R.string.isautocapturevideo),boo);
        editor.commit();
    }

    public boolean isAutoCaptureVideo(){
        // Auto capture counts as enabled when nothing is stored.
        return prefs.getBoolean(context.getString(R.string.isautocapturevideo),true);
    }

    public long getEditVideoTime(){
        // Returns 0 when no value is stored under this key.
        return prefs.getLong(context.getString(R.string.showeditvideotime), 0);
    }

    public boolean isShowReactNativeTip(){
        // From here to setSaveVideoLength, each is/clear pair defaults to true, and its clear
        // method stores false.
        return prefs.getBoolean(context.getString(R.string.showreactnativetip),true);
    }

    public void clearShowReactNativeTip(){
        editor.putBoolean(context.getString(R.string.showreactnativetip),false);
        editor.commit();
    }

    public boolean isShowRoundGameTips(){
        return prefs.getBoolean(context.getString(R.string.showroundgametips),true);
    }

    public void clearShowRoundGameTips(){
        editor.putBoolean(context.getString(R.string.showroundgametips),false);
        editor.commit();
    }

    public boolean isRoundVideoMode(){
        return prefs.getBoolean(context.getString(R.string.roundvideomode),true);
    }


    public void clearRoundVideoMode(){
        editor.putBoolean(context.getString(R.string.roundvideomode),false);
        editor.commit();
    }

    public boolean isShowRecordVideoTip(){
        return prefs.getBoolean(context.getString(R.string.showrecordvideotip),true);
    }

    public void clearShowRecordVideoTip(){
        editor.putBoolean(context.getString(R.string.showrecordvideotip),false);
        editor.commit();
    }

    public boolean isShowStartGameAction(){
        return prefs.getBoolean(context.getString(R.string.showstartgameaction),true);
    }

    public void clearShowStartGameAction(){
        editor.putBoolean(context.getString(R.string.showstartgameaction),false);
        editor.commit();
    }

    public boolean isShowContinueAction(){
        return prefs.getBoolean(context.getString(R.string.showcontinueaction),true);
    }

    public void clearShowContinueAction(){
        editor.putBoolean(context.getString(R.string.showcontinueaction),false);
        editor.commit();
    }

    public boolean isShowInvitationGameAction(){
        return prefs.getBoolean(context.getString(R.string.showinvitationgameaction),true);
    }

    public void clearShowInvitationGameAction(){
        editor.putBoolean(context.getString(R.string.showinvitationgameaction), false);
        editor.commit();
    }

    public void setSaveVideoLength(int num){
        editor.putInt(context.getString(R.string.savevideolength), num);
        editor.commit();
    }

    public int getSaveVideoLength(){
        // Returns 13 when no length has been saved.
        return prefs.getInt(context.getString(R.string.savevideolength), 13);
    }

    public boolean isShowFirstWelcomeGuide(){
        return prefs.getBoolean(context.getString(R.string.showfirstwelcomeguide), true);
    }

    public void clearShowFirstWelcomeGuide(){
        editor.putBoolean(context.getString(R.string.showfirstwelcomeguide), false);
        editor.commit();
    }

    public boolean isAcceptGdpr() {
        // Consent reads as not accepted (false) until setAcceptGdpr stores true. Like
        // getRatingTime, the key is resolved through ZeppApplication.getAppContext().
        return prefs.getBoolean(ZeppApplication.getAppContext().getString(R.string.pref_accept_gdpr), false);
    }

    public void setAcceptGdpr(Boolean flag) {
        // The Boolean parameter is unboxed for putBoolean, so a null argument throws a
        // NullPointerException before anything is staged.
        editor.putBoolean(ZeppApplication.getAppContext().getString(R.string.pref_accept_gdpr), flag);
        editor.commit();
    }

}
