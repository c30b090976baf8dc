/*
 * Holds the app's user and club state in one shared, lazily created instance. The main user is
 * loaded on demand from the id kept in AppPreferences, and a sub user can stand in for it. The
 * current club is read back from preferences on each access. saveUser writes a user to the
 * database and records it as the current user, while logout clears session data and removes
 * per-user database rows and data folders. A settings snapshot object is refilled from preferences
 * each time it is requested.
 */
package com.ixbetia.eagle.util;

import android.content.Context;
import android.content.Intent;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.profile.SubCompleteProfileActivity;
import com.ixbetia.z3a.common.ZPApplication;

import java.io.File;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BaseLoginManager;
import unnamed.FileUtils;
import unnamed.FileUtils3;
import unnamed.HeaderManager;
import unnamed.Logger2;
import unnamed.PathBuilder;
import unnamed.ScoreLevelSet;
import unnamed.SettingPreferences;
import unnamed.UserSession;
import unnamed.UserSwitchTracker;

public class UserManager {

    /**
     * Optional user chosen through setSubUser; getSubUser falls back to the main user while this
     * is null, and logout resets it.
     */
    private User subUser;
    private User currentUser;
    /**
     * Filled lazily by getMainUser; hasMainUser, getMainUserId, getMainUserHeight and
     * getMainUserBirthYear read this field directly and do not trigger that load.
     */
    private User mainUser;
    public Club selectedClub;
    /**
     * Cache of the last club set or read; getCurrentClub overwrites it from preferences on every
     * call.
     */
    private Club currentClub;

    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Created on the first call; later calls return the same object, so all callers share its user
     * and club state.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public User getSubUser() {
        if (subUser != null) {
            return subUser;
        }
        // With no sub user this loads the main user if needed, so it returns null only when that
        // lookup finds no user.
        return getMainUser();
    }

    /**
     * A null argument is ignored and the previous sub user stays; logout is the only place shown
     * that resets it.
     */
    public void setSubUser(User newUser) {
        if (newUser == null) {
            return;
        }
        this.subUser = newUser;
        Logger2.debug("SwingActivity", "setSubUser id = %d", newUser.getId());
        // Reports the switch using the main user field, which may still be null if getMainUser has
        // not run yet.
        UserSwitchTracker.switchUser(mainUser, subUser);
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * 根据上次记住的mainUser的id，从数据库里获取用户信息。
     */
    public User getMainUser() {
        // The database lookup happens only while the field is null; once a user is cached, a
        // changed stored id is not seen until setMainUser replaces it.
        if (this.mainUser == null) {
            long userId = AppPreferences.getInstance().getCurrentUserId();
            this.mainUser = DBManager.getInstance().findUserById(userId);
        }
        return mainUser;
    }

    public void setMainUser(User mainUser) {
        this.mainUser = mainUser;
    }

    public boolean hasMainUser() {
        return this.mainUser != null;
    }

    public long getMainUserId() {
        if (mainUser == null) {
            return -1;
        } else {
            return mainUser.getId();
        }
    }

    public double getMainUserHeight() {
        if (mainUser == null) {
            return 0;
        } else {
            // A stored height of 0 falls back to 173.0, while no loaded main user gives 0, so
            // callers can tell the two cases apart.
            if (mainUser.getHeight() == 0) {
                return 173.0f;
            }
            return mainUser.getHeight();
        }
    }

    public int getMainUserBirthYear() {
        if (mainUser == null) {
            return 0;
        } else {
            // A birth year of 0 counts as unset and yields 1985; with no loaded main user the
            // result is 0.
            if (mainUser.getBirth_year() == 0) {
                return 1985;
            }
            return mainUser.getBirth_year();
        }
    }

    public void logout() {

        AppPreferences.getInstance().saveCurrentUser(null);
        this.subUser = null;
        SettingPreferences.getInstance().putPreference(ZPApplication.getInstance().getString(R.string.key_cookie), "");
        BaseLoginManager.logoutFacebook();
        ZeppApplication.releaseWxApi();

        // Runs after the cookie preference is emptied, so the session takes the headers
        // HeaderManager gives after that change.
        UserSession.getInstance().setHeaders(HeaderManager.getInstance().getHeaders());
        ScoreLevelSet.getInstance().reset();

        // Data of users newer than the last stored user, and round folders, are removed.
        File appDataDir = new File(ZeppApplication.getAppContext().getFilesDir().toString());
        File[] dataRoots = appDataDir.listFiles();

        // Numeric folder names are read as user ids and compared with this user's id; when no such
        // user exists, every numeric folder is removed.
        User lastSyncedUser = DBManager.getInstance().findLastUnsyncedUser();
        for (File file : dataRoots) {
            if (file == null || !file.isDirectory()) {
                continue;
            }
            String fileName = file.getName();
            if (fileName.matches("[0-9]*")) {
                long userId = Integer.parseInt(fileName);
                // For example, with folders 12, 15 and round_1 and a stored user id of 12, folder
                // 15 and its rows are deleted, 12 is kept, and round_1 is removed by the branch
                // below.
                if (lastSyncedUser == null || userId > lastSyncedUser.getId()) {
                    DBManager.getInstance().deleteUsersByMasterId(userId);
                    // Looked up after the rows keyed by master id go but before the user row
                    // itself is deleted, because its s_id is needed to delete its clubs further
                    // down.
                    User user = DBManager.getInstance().findUserById(userId);
                    DBManager.getInstance().deleteSwingsByUser(userId);
                    DBManager.getInstance().deleteUserById(userId);
                    DBManager.getInstance().deleteActionFeedsByUser(userId);
                    DBManager.getInstance().deleteBatSummariesByUser(userId);
                    if (user != null) {
                        DBManager.getInstance().deleteClubsByUserId(user.getS_id());
                    }
                    DBManager.getInstance().deleteDaySummariesByUser(userId);
                    DBManager.getInstance().deleteDrillHistoriesByUser(userId);
                    DBManager.getInstance().deleteEvalsByUser(userId);
                    DBManager.getInstance().deleteInsightsByUser(userId);
                    DBManager.getInstance().deleteNonSensorTestHistoriesByUser(userId);
                    DBManager.getInstance().deleteNonSensorTestReportsByUser(userId);
                    DBManager.getInstance().deletePlanHistoriesByUser(userId);
                    DBManager.getInstance().deleteSwingCountInfosByUser(userId);
                    DBManager.getInstance().deleteTestReportsByUser(userId);
                    // These tables are emptied entirely rather than per user, and this repeats for
                    // each folder that qualifies.
                    DBManager.getInstance().deleteAllSeasons();
                    DBManager.getInstance().deleteAllRounds();
                    DBManager.getInstance().deleteAllRoundImages();
                    DBManager.getInstance().deleteAllGames();
                    DBManager.getInstance().deleteAllMetaInfo();
                    DBManager.getInstance().deleteAllGameUsers();
                    DBManager.getInstance().deleteAllPhotos();

                    // The folder is removed only after its database rows, so an exception from a
                    // delete call leaves the files in place.
                    FileUtils3.deleteRecursively(file);
                }
            } else if (fileName.contains("round")) {
                FileUtils3.deleteRecursively(file);
            }
        }
        // Runs whatever the folder loop found, removing the whole base path as well.
        FileUtils3.deleteRecursively(PathBuilder.getBasePath());

    }

    /**
     * Opens the profile completion screen when the main user is not ready to swing yet.
     *
     * @param context context used to start the activity
     * @return false if the profile screen was opened, true otherwise
     */
    public boolean navigateToProfileIfIncomplete(Context context) {
        // With no main user this returns true, so the caller carries on and no profile screen is
        // opened.
        if (UserManager.getInstance().getMainUser() == null) {
            return true;
        }
        // A ready_to_swing value of 0 marks the profile as incomplete; any other value lets the
        // caller go on.
        if (UserManager.getInstance().getMainUser().getReady_to_swing() == 0) {
            Intent intent = new Intent(context, SubCompleteProfileActivity.class);
            intent.putExtra("request_user", UserManager.getInstance().getMainUser());
            // Android refuses to start an activity from a non-Activity context without NEW_TASK,
            // so this lets any context be passed in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public void refreshUserState() {

    }

    /**
     * Returns 0 for a null user. An existing row, found by id or else by s_id, is updated;
     * otherwise a new row is inserted and its id written back to the user.
     */
    public long saveUser(User user) {
        Logger2.debug("UserManager", "[userdebug]saveUserToDB user = null? %b", user == null);
        long userId = 0;
        if (user == null) {
            return userId;
        }
        User localUser = null;
        // An id of null or 0 counts as not yet stored, so the row is matched by s_id instead.
        if (user.getId() != null && user.getId() != 0) {
            localUser = DBManager.getInstance().findUserById(user.getId());
        } else {
            localUser = DBManager.getInstance().findUserBySid(user.getS_id());
        }
        if (localUser != null) {
            userId = localUser.getId();
            user.setId(userId);
            DBManager.getInstance().updateUser(user);
        } else {
            // Reaching here means the id was 0 or not found in the database, so it is cleared
            // before inserting and replaced by the id insertUser returns.
            if (user.getId() != null) {
                user.setId(null);
            }
            userId = DBManager.getInstance().insertUser(user);
            user.setId(userId);
        }
        // Every save, update or insert alike, also records this user as the current user in
        // preferences.
        AppPreferences.getInstance().saveCurrentUser(user);
        refreshUserState();
        return userId;
    }

    public Club getCurrentClub() {
        currentClub = AppPreferences.getInstance().getCurrentClub();
        return currentClub;
    }

    public Club getClubForUser(User user) {
        Club club = this.getCurrentClub();
        // Club.user_id is compared with the user's s_id, so the stored current club is reused only
        // when it belongs to this user.
        if (club != null && club.getUser_id().longValue() == user.getS_id()) {
            return this.getCurrentClub();
        }

        final List<Club> clubs = DBManager.getInstance().listClubsByUser(user);
        // For example, clubs with s_id 7 and 9 and a stored id of 9 return the second club; a
        // stored id of 4 returns the first, and an empty list gives null.
        final long sID = AppPreferences.getInstance().getClubSidForUser(user.getS_id());

        if (clubs == null || clubs.size() == 0) {
            return null;
        }

        for (Club c : clubs) {
            if (c.getS_id() != null && c.getS_id().longValue() == sID) {
                return c;
            }
        }

        return clubs.get(0);
    }

    public void setCurrentClub(Club club) {
        if (club == null) {
            return;
        }
        this.currentClub = club;

        // The club is kept in memory even without both ids but only persisted when both are set;
        // since getCurrentClub rereads preferences, such a club is not returned by it.
        if (currentClub.getUser_id() == null || currentClub.getS_id() == null) {
            return;
        }

        Logger2.info("UserManager", "setCurrentClub : " + currentClub.getUser_id());
        AppPreferences.getInstance().saveCurrentClub(currentClub.getUser_id(), currentClub.getS_id());
    }

    public String getUserDisplayName(User user) {

        if (user == null) {
            return null;
        }

        // First name, then a space and the last name when present: first name A with no last name
        // gives "A", while no first name and last name B gives " B" with a leading space.
        String displayName = user.getFirst_name() == null ? "" : user.getFirst_name();
        displayName += user.getLast_name() != null ? " " + user.getLast_name() : "";

        return displayName;

    }

    /**
     * Codes 1 to 4 map to named roles; 0, negatives and any other value read as Player.
     */
    public String getRoleName(int roleId) {
        switch (roleId) {
            case 1:
                return "Player";
            case 2:
                return "Coach";
            case 3:
                return "Instructor";
            case 4:
                return "Parents";
            default:
                return "Player";
        }
    }

    public enum UNIT {
        IMPERIAL, METRIC
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the UserManager that created
     * it.
     */
    public class SettingsSnapshot {

        public UNIT unit;
        public boolean saveVideo;
        public boolean showTips;
        public boolean showGrid;
        public boolean playSound;

    }

    /**
     * Created once by loadSettings and refilled in place, so a snapshot returned earlier changes
     * when settings load again, until clearSettings drops it.
     */
    private SettingsSnapshot settings;

    /**
     * Get snapshot of settings.
     *
     * @return settings snapshot of current user
     */
    public SettingsSnapshot getSettings() {
        loadSettings();
        return settings;
    }

    /**
     * Get user settings from local storage, and put them into settings snapshot.
     */
    public void loadSettings() {
        if (settings == null) {
            settings = new SettingsSnapshot();
        }
        // A unit config of 0 selects IMPERIAL; every other value selects METRIC.
        if (AppPreferences.getInstance().getUnitConfig() == 0) {
            settings.unit = UNIT.IMPERIAL;
        } else {
            settings.unit = UNIT.METRIC;
        }
        settings.saveVideo = AppPreferences.getInstance().isRecorderEnabled();
        settings.showTips = AppPreferences.getInstance().isSyncWifi();
        settings.showGrid = AppPreferences.getInstance().isTaggingEnabled();
        settings.playSound = AppPreferences.getInstance().isAutoSync();
    }

    /**
     * Clear settings snapshot.
     */
    public void clearSettings() {
        settings = null;
    }

}
