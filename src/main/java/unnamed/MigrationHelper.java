/*
 * Moves a user and their swings from a legacy local store into the current database. addUser
 * inserts the user under a fresh id, renames the user's "temp<oldId>" folder to the new id and
 * copies the portrait. For a sub-user that has a generated id but no server id, it builds a
 * default club set and registers the sub-user with the server. It then copies the user's unsynced
 * swings through migrateSwings and uploads the portrait when the user has no avatar URL. Every new
 * id and folder rename is recorded in the collections inherited from the parent class. Server
 * replies arrive later on the main thread and update the user and clubs then, so the database can
 * still change after addUser has returned.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.SubUserAddRequest;
import com.ixbetia.eagle.net.response.SubUserAddResponse;
import com.ixbetia.eagle.net.response.UserIconResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.DbContract.OriginsTable;
import unnamed.DbContract.SwingVideosTable;
import unnamed.DbContract.SwingsTable;

public class MigrationHelper extends LegacyDataCleaner {

    private static final String TAG = MigrationHelper.class.getSimpleName();

    /**
     * @param oldUserId the other user's id before adding
     * @param isMasterUser true if is upgrade local user
     */
    public static int addUser(final User user, long oldUserId, boolean isMasterUser) throws IllegalArgumentException {

        // Clears the id before insertion; from here on the user's id is the one insertUser
        // returns.
        user.setId(null);
        if (!isMasterUser) {
            // A sub-user is attached to whichever user is selected at this moment, so the master
            // user must be migrated and selected before any of its sub-users.
            user.setMaster_user_id(DBManager.getInstance().getSelectedId());
        }
        // create id
        long newId = DBManager.getInstance().insertUser(user);
        user.setId(newId);
        // Making the master's new id the selected one is what lets sub-users migrated afterwards
        // pick it up as their master_user_id.
        if (isMasterUser) {
            // need to change the active user
            DBManager.getInstance().setSelectedId(newId);
        }

        // rename files
        boolean result = FileUtils.renameFileInDir(ZeppApplication.getAppContext().getFilesDir().getAbsolutePath(), "temp" + oldUserId, "" + newId);
        // The old-id-to-new-folder mapping is recorded even when the rename failed; the rename
        // result is only written to the log.
        folderRenames.put(oldUserId, ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + newId);

        // The new user id joins the inherited deletedUserIds collection as soon as the row exists,
        // before any files or swings are copied.
        deletedUserIds.add(newId);

        // copy portrait
        File source = new File(ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + oldUserId + ".png");
        // The copy goes to a file without an extension inside the renamed folder: for old id 7 and
        // new id 42, files/7.png is copied to files/42/42.
        File target = new File(ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + newId + File.separator + newId);
        // With no legacy portrait, nothing is copied and the upload at the end is skipped too. An
        // IOException, including one for a target that already exists, is printed and migration
        // goes on.
        if (source.exists()) {
            try {
                // Creates the user's folder in case the rename did not produce it.
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                // Runs only when the copy succeeded, so a failed copy leaves no copy line in the
                // log.
                java.nio.file.Files.copy(source.toPath(), target.toPath());
                Logger2.info(TAG, "copy portrait %s to %s", source.getAbsolutePath(), target.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger2.info(TAG, "migration rename %s to %s, result = %b", "temp" + oldUserId, "" + newId, result);

        // generate default clubs and contact server to create sub user
        if (!isMasterUser && user.getGenerated_id() > 0 && user.getS_id() <= 0) {
            // A LinkedHashMap keeps the golf types in order. Each entry lists the club types
            // created for that golf type, 1+4+7+8+4 = 24 clubs in all.
            HashMap<Integer, int[]> clubMap = new LinkedHashMap<>();
            clubMap.put(1, new int[]{1});
            clubMap.put(2, new int[]{1, 2, 3, 4});
            clubMap.put(3, new int[]{1, 2, 3, 4, 5, 6, 7});
            clubMap.put(4, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
            clubMap.put(5, new int[]{1, 2, 3, 4});

            final List<Club> golfClubs = new ArrayList<>();

            for (int golfType = 1; golfType <= 5; golfType++) {
                int[] clubTypes = clubMap.get(golfType);
                for (int i = 0; i < clubTypes.length; i++) {
                    Club club = new Club();
                    // Every club of golf type 4 gets set id 1. For golf type 5 only the first and
                    // third entries (club types 1 and 3) do, and the others keep whatever set id
                    // updateDefaultValue leaves.
                    if (golfType == 4) {
                        club.updateDefaultValue(golfType, clubTypes[i]);
                        club.setSet_id(1);
                    } else if (golfType == 5) {
                        if (i == 0 || i == 2) {
                            club.updateDefaultValue(golfType, clubTypes[i]);
                            club.setSet_id(1);
                        } else {
                            club.updateDefaultValue(golfType, clubTypes[i]);
                        }
                    } else {
                        club.updateDefaultValue(golfType, clubTypes[i]);
                    }

                    club.setThumbnail_url(String.format(Locale.US, "http://cf3.assets.example/images/golf_clubs/v2/0_%d_1_s@2x.png", golfType));

                    golfClubs.add(club);
                }
            }

            // contact server to create the sub-user
            SubUserAddRequest request = SubUserAddRequest.create(user, golfClubs);
                // The request runs on the io scheduler and its reply is handled on the main
                // thread, after addUser has returned, so nothing below waits for the server.
                ServerRequestManager.getInstance().getApi().addSubUser(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        // A failed request is only printed: the user keeps s_id <= 0 and none of
                        // the default clubs are saved.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            SubUserAddResponse response = (SubUserAddResponse) o;
                            handleResponse(response);
                        }

                        private void handleResponse(SubUserAddResponse response) {
                            // A null reply leaves both the user and the clubs unsaved.
                            if (response != null) {
                                Logger2.info(TAG, "addSubUser result = %s", response.toString());

                                // Storing the server's new_user_id makes s_id positive, so a later
                                // pass through addUser would not take the registration branch
                                // again.
                                user.setTeam_id(response.team_id);
                                user.setS_id(response.new_user_id);

                                DBManager.getInstance().updateUser(user);

                                // insert clubs
                                for (Club club : golfClubs) {
                                    // The clubs reach the database only here, one save per club,
                                    // after the server has created the sub-user.
                                    DBManager.getInstance().saveClub(club);
                                }
                            } else {
                                Logger2.info(TAG, "addSubUser result = null");
                            }
                        }
                    });
        }

        // migrate swings

        migrateSwings(user, oldUserId);

        // upload portrait
        if (target.exists() && TextUtils.isEmpty(user.getAvatar_url())) {
            // Upload happens only when the portrait copy exists and the user has no avatar URL
            // yet.
            Logger2.info(TAG, "start to upload portrait %d", user.getId());
            // The file sent is the one at the path getOrCreateDir gives for the user's id. Its
            // file name is reused as the form-data filename.
            String filePath = FileUtils.getOrCreateDir(String.valueOf(user.getId()));

            // The token is the migrated user's own, as no user is signed in during the migration.
            // A null token is sent as an empty string.
            String token = user.getAuthentication_token();
            File avatarFile = new File(filePath);
            // The device id is sent as a plain-text part next to the token.
            String deviceId = DeviceIdUtils.getDeviceId(ZeppApplication.getAppContext(),"Golf") ;
            Logger2.debug(TAG, "deviceId=%s, file=%s", deviceId, avatarFile.getAbsolutePath());

            RequestBody tokenBody = RequestBody.create(
                    MediaType.parse("text/plain"), token == null ? "" : token);
            RequestBody deviceIdBody = RequestBody.create(
                    MediaType.parse("text/plain"), deviceId);
            RequestBody avatarFileBody =
                    RequestBody.create(MediaType.parse("image/*"), avatarFile);
            // The server reads the image from the multipart field named avatar.
            MultipartBody.Part avatarBodyPart =
                    MultipartBody.Part.createFormData("avatar", avatarFile.getName(), avatarFileBody);
            // As with the sub-user request, the reply arrives on the main thread after addUser has
            // returned.
            ServerRequestManager.getInstance().getApi().uploadAvatar(tokenBody, deviceIdBody, avatarBodyPart)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            UserIconResponse response = (UserIconResponse) o;
                            handleResponse(response);
                        }

                        private void handleResponse(UserIconResponse response) {
                            // Only status 200 stores the returned URL. Any other status leaves
                            // avatar_url empty, which keeps the user eligible for another upload.
                            if (response.getStatus() == 200) {
                                Logger2.info(TAG, "uploadUseIcon success url = %s", response.getAvatar_url());
                                user.setAvatar_url(response.getAvatar_url());

                                DBManager.getInstance().updateUser(user);
                            }
                        }
                    });
        }

        // Returns 0 whether or not the rename, the portrait copy or either network call succeeded.
        return 0;
    }

    /**
     * Copies each legacy swing of oldUserId that has no server id (s_id <= 0) into a new swing
     * owned by the user's new id, oldest client_created first. It also copies the swing's first
     * video row and first origin row. Each inserted video, swing, feed entry and origin id is
     * added to the matching inherited collection. Video paths are rewritten to point into the new
     * user's folder. The legacy rows are read but not changed here.
     */
    private static void migrateSwings(User user, long oldUserId) {
        Logger2.info(TAG, "start migrate user id = %d, old user id = %d", user.getId(), oldUserId);
        Cursor cursor = DBManager.getInstance().getDatabase().query("swings", SwingsTable.COLUMNS, "s_id <= 0 and user_id = ? ", new String[]{String.valueOf(oldUserId)}, null, null, "client_created");
        // Returns quickly when there is no cursor or no row.
        if (cursor == null || !cursor.moveToFirst() || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return ;
        }
        // A do-while is used because moveToFirst above has already placed the cursor on the first
        // row.
        do {
            long oldSwingId = cursor.getLong(cursor.getColumnIndex("l_id"));
            Logger2.info(TAG, "start migrate swing id = %d", oldSwingId);
            Swing swing = new Swing();
            // A swing counts as having a video only when has_video is stored as exactly 1.
            boolean hasVideo = cursor.getInt(cursor.getColumnIndex("has_video")) == 1;
            swing.setHas_video(hasVideo);
            if (swing.getHas_video()) {
                Cursor videoCursor = DBManager.getInstance().getDatabase().query("swing_videos", SwingVideosTable.COLUMNS,  "swing_id = ? ", new String[]{String.valueOf(oldSwingId)}, null, null, null);

                // Only the first video row of a swing is copied; any further rows are ignored.
                if (videoCursor != null && videoCursor.moveToFirst() && videoCursor.getCount() > 0) {
                    SwingVideo video = new SwingVideo();
                    video.setClient_created(videoCursor.getLong(videoCursor.getColumnIndex("client_created")));
                    video.setCreated_at(videoCursor.getLong(videoCursor.getColumnIndex("created_at")));
                    video.setDuration(videoCursor.getInt(videoCursor.getColumnIndex("duration")));
                    video.setBit_rate(videoCursor.getInt(videoCursor.getColumnIndex("bit_rate")));
                    video.setFrame_rate(videoCursor.getInt(videoCursor.getColumnIndex("frame_rate")));
                    video.setWidth(videoCursor.getInt(videoCursor.getColumnIndex("width")));
                    video.setHeight(videoCursor.getInt(videoCursor.getColumnIndex("height")));
                    video.setMarks(videoCursor.getString(videoCursor.getColumnIndex("marks")));
                    // swing_id keeps the legacy swing id, not the id of the new swing, which is
                    // inserted only after the video.
                    video.setSwing_id(videoCursor.getLong(videoCursor.getColumnIndex("swing_id")));
                    video.setSport_type(videoCursor.getInt(videoCursor.getColumnIndex("sport_type")));
                    video.setUpdated_at(videoCursor.getLong(videoCursor.getColumnIndex("updated_at")));
                    video.setVideo_content_type(videoCursor.getString(videoCursor.getColumnIndex("video_content_type")));
                    video.setVideo_file_name(videoCursor.getString(videoCursor.getColumnIndex("video_file_name")));
                    video.setVideo_file_size(videoCursor.getInt(videoCursor.getColumnIndex("video_file_size")));

                    // The rewrite swaps the numeric user folder for the new id. With new id 42,
                    // ".../com.ixbetia.zgolf/files/7/video/a.mp4" becomes
                    // ".../com.ixbetia.zgolf/files/42/video/a.mp4". Unescaped dots in the pattern
                    // match any character.
                    String vpath = videoCursor.getString(videoCursor.getColumnIndex("video_full_path"));
                    // A path that does not match is left unchanged. A null path throws.
                    String path = vpath.replaceFirst("com.ixbetia.zgolf/files/\\d+/video/", "com.ixbetia.zgolf/files/" + user.getId() + "/video/");
                    video.setVideo_full_path(path);
                    // The screenshot URL is the video file in the new user's folder, named by the
                    // legacy swing id.
                    video.setScreenshot_url(VideoFileUtil.getVideoFile(String.valueOf(user.getId()), String.valueOf(oldSwingId)).toString());

                    video.setVideo_type(videoCursor.getInt(videoCursor.getColumnIndex("video_type")));
                    // video_url goes through the same rewrite as the full path, and likewise
                    // throws on null.
                    String vurl = videoCursor.getString(videoCursor.getColumnIndex("video_url"));
                    String url = vurl.replaceFirst("com.ixbetia.zgolf/files/\\d+/video/", "com.ixbetia.zgolf/files/" + user.getId() + "/video/");
                    video.setVideo_url(url);

                    Logger2.info(TAG, "old path = %s, new path = %s", vpath, path);
                    Logger2.info(TAG, "old url = %s, new url = %s", vurl, url);

                    video.setOrientation(videoCursor.getInt(videoCursor.getColumnIndex("orientation")));

                    // This feed entry is keyed by the user's generated_id and the video's
                    // client_created value, while the swing feed entry below uses the new user id
                    // and the new swing id.
                    long id = DBManager.getInstance().saveSwingVideo(video);
                    videoIds.add(id);
                    long feedId = DBManager.getInstance().insertActionFeed(user.getGenerated_id(), 11, video.getClient_created());
                    feedIds.add(feedId);
                    Logger2.info(TAG, "insert video: swing id = %d, video id = %d ", oldSwingId, id);
                }
                // The video cursor is closed whether or not it held a row.
                if (videoCursor != null) {
                    videoCursor.close();
                }
            }

            // The origins cursor is opened here but read only after the new swing is inserted,
            // because the copied origin must point at the new swing id.
            Cursor oc = DBManager.getInstance().getDatabase().query("origins", OriginsTable.COLUMNS, "swing_id = ? ", new String[]{String.valueOf(oldSwingId)}, null, null, null);
            swing.setIs_favorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
            swing.setUpswing_club_posture(cursor.getDouble(cursor.getColumnIndex("upswing_club_posture")));
            swing.setUp_down_swing_GOF(cursor.getDouble(cursor.getColumnIndex("up_down_swing_GOF")));
            swing.setTwist_rotation_rate(cursor.getDouble(cursor.getColumnIndex("twist_rotation_rate")));
            swing.setImpact_speed(cursor.getDouble(cursor.getColumnIndex("impact_speed")));
            swing.setClub_face_gesture_GOF(cursor.getDouble(cursor.getColumnIndex("club_face_gesture_GOF")));
            swing.setEndswing_club_posture(cursor.getDouble(cursor.getColumnIndex("endswing_club_posture")));
            swing.setUpswing_A_time(cursor.getDouble(cursor.getColumnIndex("upswing_A_time")));
            swing.setUpswing_B_time(cursor.getDouble(cursor.getColumnIndex("upswing_B_time")));
            swing.setTop_holding_time(cursor.getDouble(cursor.getColumnIndex("top_holding_time")));
            swing.setTwist_time(cursor.getDouble(cursor.getColumnIndex("twist_time")));
            swing.setDownswing_impact_time(cursor.getDouble(cursor.getColumnIndex("downswing_impact_time")));
            swing.setEndswing_time(cursor.getDouble(cursor.getColumnIndex("endswing_time")));
            swing.setFirst_half_animation_start_frame(cursor.getInt(cursor.getColumnIndex("first_half_animation_start_frame")));
            swing.setFirst_half_animation_end_frame(cursor.getInt(cursor.getColumnIndex("first_half_animation_end_frame")));
            swing.setFirst_half_animation_sample_point_number(cursor.getInt(cursor.getColumnIndex("first_half_animation_sample_point_number")));
            swing.setSecond_half_animation_start_frame(cursor.getInt(cursor.getColumnIndex("second_half_animation_start_frame")));
            swing.setSecond_half_animation_end_frame(cursor.getInt(cursor.getColumnIndex("second_half_animation_end_frame")));
            swing.setSecond_half_animation_sample_point_number(cursor.getInt(cursor.getColumnIndex("second_half_animation_sample_point_number")));
            swing.setSwing_trace_direction(cursor.getInt(cursor.getColumnIndex("swing_trace_direction")));
            swing.setBack_swing_radius_narrow(cursor.getInt(cursor.getColumnIndex("back_swing_radius_narrow")));
            swing.setBack_swing_tempo_slow(cursor.getDouble(cursor.getColumnIndex("back_swing_tempo_slow")));
            swing.setTransition_tempo_fast(cursor.getInt(cursor.getColumnIndex("transition_tempo_fast")));
            swing.setHip_rotation_over_before_transition(cursor.getDouble(cursor.getColumnIndex("hip_rotation_over_before_transition")));
            swing.setHip_rotation_too_late_after_transition(cursor.getDouble(cursor.getColumnIndex("hip_rotation_too_late_after_transition")));
            swing.setHand_speed(cursor.getDouble(cursor.getColumnIndex("hand_speed")));
            swing.setImpact_detect(cursor.getInt(cursor.getColumnIndex("impact_detect")));
            swing.setHand_fit(cursor.getDouble(cursor.getColumnIndex("hand_fit")));
            swing.setClub_plane(cursor.getDouble(cursor.getColumnIndex("club_plane")));
            swing.setHand_plane(cursor.getDouble(cursor.getColumnIndex("hand_plane")));

            swing.setL_id(cursor.getLong(cursor.getColumnIndex("l_id")));
            // client_id keeps the legacy l_id; it is set again to the same value further down.
            swing.setClient_id(swing.getL_id());

            swing.setClient_created(cursor.getLong(cursor.getColumnIndex("client_created")));

            Calendar calendar = Calendar.getInstance();
            // With no client_created value, l_id itself is used as the millisecond timestamp for
            // the date fields.
            if (swing.getClient_created() > 0) {
                calendar.setTimeInMillis(swing.getClient_created());
            } else {
                calendar.setTimeInMillis(swing.getL_id());
            }

            // The date is taken in the device's default time zone, so the same swing can get
            // different year, month, day and hour on differently set devices.
            swing.setYear(calendar.get(Calendar.YEAR));
            // Calendar months start at 0, so one is added to store them as 1 to 12.
            swing.setMonth(calendar.get(Calendar.MONTH) + 1);
            swing.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            // client_hour packs date and hour as the decimal digits yyyyMMddHH: year times
            // 1000000, plus month times 10000, plus day times 100, plus the hour of day (0 to 23).
            swing.setClient_hour(swing.getYear() * 1000000L + swing.getMonth() * 10000L + swing.getDay() * 100L + calendar.get(Calendar.HOUR_OF_DAY));
            // s_user_id is copied from the legacy row, while user_id below becomes the new local
            // user id.
            swing.setS_user_id(cursor.getLong(cursor.getColumnIndex("s_user_id")));
            swing.setUser_id(user.getId());
            swing.setClub_length(cursor.getDouble(cursor.getColumnIndex("club_length")));
            swing.setClub_type_1(cursor.getInt(cursor.getColumnIndex("club_type_1")));
            swing.setClub_type_2(cursor.getInt(cursor.getColumnIndex("club_type_2")));
            swing.setMaker_id(cursor.getInt(cursor.getColumnIndex("maker_id")));
            swing.setModel_id(cursor.getInt(cursor.getColumnIndex("model_id")));
            swing.setFace_angle(cursor.getDouble(cursor.getColumnIndex("face_angle")));
            swing.setClub_shaft_1(cursor.getInt(cursor.getColumnIndex("club_shaft_1")));
            swing.setClub_shaft_2(cursor.getInt(cursor.getColumnIndex("club_shaft_2")));
            swing.setClub_position(cursor.getDouble(cursor.getColumnIndex("club_position")));
            swing.setClub_posture(cursor.getDouble(cursor.getColumnIndex("club_posture")));
            swing.setUser_height(cursor.getFloat(cursor.getColumnIndex("user_height")));
            swing.setHand(cursor.getInt(cursor.getColumnIndex("hand")));
            swing.setScore(cursor.getInt(cursor.getColumnIndex("score")));
            swing.setClient_id((cursor.getLong(cursor.getColumnIndex("l_id"))));
            swing.setSwing_type(cursor.getInt(cursor.getColumnIndex("swing_type")));
            // Notes are not carried over; every migrated swing starts with an empty string.
            swing.setNotes("");

            // insert swing
            long id = DBManager.getInstance().insertSwing(swing);
            // The feed entry for the swing uses the id just returned by insertSwing, so it must
            // follow the insert.
            long feedId = DBManager.getInstance().insertActionFeed(swing.getUser_id(), 8, id);
            originSwingIds.add(id);
            feedIds.add(feedId);

            if (oc !=null ) {
                // Only the first origins row is copied, linked to the new swing id; its new id is
                // recorded in pendingIds.
                if (oc.moveToFirst() && oc.getCount() > 0) {
                    Logger2.info(TAG, "insert origin: swing id = %d", oldSwingId);

                    Origins origins = new Origins();
                    origins.setSwing_id(id);
                    origins.setOrigin(oc.getString(oc.getColumnIndex("origin")));
                    long oid = DBManager.getInstance().insertOrigins(origins);
                    pendingIds.add(oid);
                } else {
                    Logger2.info(TAG, "insert origin: not found id = %d", oldSwingId);
                }
                // The origins cursor is closed whether or not it held a row.
                oc.close();
            }

            Logger2.info(TAG, "insert new swing id= %d, client id = %d, sensor created = %d, score = %f, club speed = %f", id, swing.getClient_id(), swing.getClient_created(), swing.getScore(), swing.getImpact_speed());
        } while (cursor.moveToNext());
        // The outer cursor is closed only after the last row. An exception thrown inside the loop
        // would leave it open.
        cursor.close();
    }

    /**
     * Maps the legacy user row at the cursor's current position into a new User. The caller
     * positions the cursor, and this method neither moves it nor closes it. The legacy _id becomes
     * the User id, which addUser later clears before inserting.
     */
    public static User userFromCursor(Cursor mCursor) {
        User user = new User();
        user.setId(mCursor.getLong(mCursor.getColumnIndex("_id")));
        user.setS_id(mCursor.getLong(mCursor.getColumnIndex("s_id")));
        user.setEmail(mCursor.getString(mCursor.getColumnIndex("email")));
        // The legacy authtoken column becomes the authentication token that addUser later sends
        // with the portrait upload.
        user.setAuthentication_token(mCursor.getString(mCursor.getColumnIndex("authtoken")));
        user.setFirst_name(mCursor.getString(mCursor.getColumnIndex("fname")));
        user.setLast_name(mCursor.getString(mCursor.getColumnIndex("lname")));
        user.setHandicap_style(mCursor.getInt(mCursor.getColumnIndex("handstyle")));
        user.setHandindex1(mCursor.getInt(mCursor.getColumnIndex("handindex1")));
        user.setHandindex2(mCursor.getInt(mCursor.getColumnIndex("handindex2")));
        // The legacy age column is stored as birth_year, unconverted.
        user.setBirth_year(mCursor.getInt(mCursor.getColumnIndex("age")));
        user.setGender(mCursor.getInt(mCursor.getColumnIndex("gender")));
        // The right_handed value is copied as-is into handed.
        int rightHand = mCursor.getInt(mCursor.getColumnIndex("right_handed"));
        user.setHanded(rightHand);

        user.setHeight(mCursor.getFloat(mCursor.getColumnIndex("height")));
        user.setGrip_posture(mCursor.getFloat(mCursor.getColumnIndex("grip_posture")));
        user.setGrip_position(mCursor.getFloat(mCursor.getColumnIndex("grip_position")));
        user.setGoals(mCursor.getString(mCursor.getColumnIndex("goals")));
        user.setReady_to_swing(mCursor.getInt(mCursor.getColumnIndex("ready_to_swing")));
        user.setAuth_status(mCursor.getInt(mCursor.getColumnIndex("auth_status")));
        user.setGenerated_id(mCursor.getLong(mCursor.getColumnIndex("generated_id")));
        user.setMaster_user_id(mCursor.getLong(mCursor.getColumnIndex("master_user_id")));
        user.setConnected(mCursor.getInt(mCursor.getColumnIndex("connected")));
        user.setConnection_confirmed(mCursor.getInt(mCursor.getColumnIndex("connection_confirmed")));
        // The legacy avatar column fills avatar_url; a non-empty value makes addUser skip the
        // portrait upload.
        user.setAvatar_url(mCursor.getString(mCursor.getColumnIndex("avatar")));
        user.setTeam_id(mCursor.getInt(mCursor.getColumnIndex("team_id")));

        user.setSynced(mCursor.getInt(mCursor.getColumnIndex("synced")));
        user.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
        user.setUser_role(mCursor.getInt(mCursor.getColumnIndex("user_role")));
        return user;
    }
}
