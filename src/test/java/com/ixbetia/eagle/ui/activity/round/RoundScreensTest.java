/*
 * Robolectric tests that open the round screens and check what they show or store. setUp gives
 * every test a fresh process, a signed-in user and a host activity. Most tests call
 * ActivityNavigator, take the intent it queued, launch that screen with RoundData.launch, and then
 * check views, database rows or RoundDataUtil values. RoundDataUtil values outlive a test, so
 * tearDown clears the ones the tests write. Work that finishes off the main thread is awaited with
 * bounded loops. Each pass sleeps real time and then advances the paused main looper by the same
 * amount.
 */
package com.ixbetia.eagle.ui.activity.round;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static com.ixbetia.eagle.ui.activity.round.RoundData.host;
import static com.ixbetia.eagle.ui.activity.round.RoundData.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.eagle.FreshProcess;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.service.GPSService;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.CommonTipsDialog;
import com.ixbetia.eagle.ui.widget.GolferView;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.ui.widget.VideoPlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.CourseGameBridge;
import unnamed.RoundDataUtil;
import unnamed.SearchCourseDialog;
import unnamed.SensorFlags;
import unnamed.SportConstants;

/**
 * LazyApplication ON delays building the application until something asks for it, so setUp can
 * reset the process before the first request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoundScreensTest {
    /**
     * Activity that the navigation calls start from. started() removes one queued intent per call,
     * so each navigation is read back once before the next one.
     */
    private FragmentActivity host;
    /**
     * Signed in for every test. Its s_id is the user id passed to the score card, report and
     * history screens.
     */
    private User user;

    @Before
    public void setUp() {
        // a fresh process: the app (and its course bridge) is created anew for each test
        FreshProcess.reset();
        // Asking for the application here builds it after the reset and before the user is signed
        // in.
        RuntimeEnvironment.getApplication();
        user = TrainingUser.signIn();
        host = host();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
        // Latitude must go back to 0, because the GPS test waits for a non-zero latitude as its
        // sign that a fix has arrived.
        RoundDataUtil.saveLatitude(0);
        RoundDataUtil.saveLongitude(0);
        // Round mode, game id and venue are cleared as well, because the capture and sync flows
        // set them and a later test could otherwise read them.
        RoundDataUtil.setRoundMode(RoundDataUtil.MODE_NONE);
        RoundDataUtil.setGameId(null);
        RoundDataUtil.setVenueName(null);
        RoundDataUtil.setVenueId(null);
    }

    /**
     * Removes and returns the next intent the host started, or null when none is queued.
     */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The next screen the app starts once the flow's work has reached the main thread. That work
     * waits behind the open screens' layout barrier, which a frame lifts: the paused Choreographer
     * (React Native's frame callbacks repost forever on a running one) draws one as the clock moves.
     */
    private static Intent startedBy(Application app) throws InterruptedException {
        // Stays null if nothing starts within 100 passes of 20 ms (about two seconds), so the
        // caller's later getComponent() fails.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // The real sleep gives background threads time to post their results. idleFor then
            // moves the main looper's clock forward and runs whatever has become due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Read from the application's shadow rather than the host's, because these flows start
            // their next screen from the application context.
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void scoreCardShowsTheGamesPlayer() {
        // A stored game for the signed-in user on the course "Lakeside". The course map test later
        // reads that venue name back.
        Game game = RoundData.game(user, "Lakeside");
        ActivityNavigator.openRoundScoreCard(host, game.get_id());
        RoundScoreCardActivity activity = launch(RoundScoreCardActivity.class, started());
        assertEquals(activity.getString(R.string.s_common_score_card), text(activity, R.id.tv_top_bar_title));
        RoundPlayersLayout players = activity.findViewById(R.id.layout_players);
        assertTrue(players.getChildCount() > 0);
        // the strip has room for the player's name under the avatar
        assertTrue(players.getChildAt(0).findViewById(R.id.tv_player_name).getHeight() > 0);
    }

    @Test
    public void scoreCardDetailOpens() {
        Game game = RoundData.game(user, "Lakeside");
        ActivityNavigator.openScoreCardDetail(host, game.get_id(), (long) user.getS_id());
        ScoreCardDetailActivity activity = launch(ScoreCardDetailActivity.class, started());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void roundEndTitleFollowsWhereItWasOpenedFrom() {
        Game game = RoundData.game(user, "Lakeside");
        // This round end is opened from a separate RoundData.host(), so its intent is read from
        // the application's queue and not through started().
        ActivityNavigator.openRoundEnd(RoundData.host(), game.get_id());
        Intent recordIntent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RoundEndActivity record = launch(RoundEndActivity.class, recordIntent);
        assertEquals(record.getString(R.string.s_record_round), text(record, R.id.tv_top_bar_title));

        // Opening with a position (0, 6) instead of the plain call switches the title to upload
        // score.
        ActivityNavigator.openRoundEndWithPosition(host, game.get_id(), 0, 6);
        RoundEndActivity upload = launch(RoundEndActivity.class, started());
        assertEquals(upload.getString(R.string.s_upload_score), text(upload, R.id.tv_top_bar_title));
    }

    @Test
    public void roundReportShowsRoundOrDrivingRange() {
        Game game = RoundData.game(user, "Lakeside");
        // The last argument 1 gives the round title; the same call with 2 below gives the driving
        // range title.
        ActivityNavigator.openRoundReport(host, game.get_id(), (long) user.getS_id(), 1);
        RoundReportActivity round = launch(RoundReportActivity.class, started());
        assertEquals(round.getString(R.string.s_round), text(round, R.id.tv_top_bar_title));

        ActivityNavigator.openRoundReport(host, game.get_id(), (long) user.getS_id(), 2);
        RoundReportActivity range = launch(RoundReportActivity.class, started());
        assertEquals(range.getString(R.string.s_driving_range), text(range, R.id.tv_top_bar_title));
    }

    /** A driving range stored without its players still heads its report with the swing count. */
    @Test
    public void drivingRangeReportWithoutPlayersShowsItsSwingCount() throws InterruptedException {
        // The game has a swing count but no players and no course.
        Game game = new Game();
        game.setSwing_count(42);
        // saveGame returns the new row id, which is stored back on the game so the report can be
        // opened by it.
        game.set_id(DBManager.getInstance().saveGame(game));
        ActivityNavigator.openRoundReport(host, game.get_id(), (long) user.getS_id(), 2);
        RoundReportActivity range = launch(RoundReportActivity.class, started());
        // Waits up to 100 passes of 20 ms for the par info text to stop being empty.
        for (int i = 0; i < 100 && text(range, R.id.tv_par_info).isEmpty(); i++) { // the title is read off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // With 42 stored swings the header reads "42 " followed by the swings string.
        assertEquals("42 " + range.getString(R.string.str_common_swings), text(range, R.id.tv_par_info));
    }

    @Test
    public void roundHistoryOpens() {
        ActivityNavigator.openRoundHistory(host, (long) user.getS_id());
        RoundHistoryActivity activity = launch(RoundHistoryActivity.class, started());
        assertEquals(activity.getString(R.string.str_common_history), text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void deviceSettingsOpen() {
        // The second argument is 0 here; the test only checks that the screen opens with its
        // title.
        ActivityNavigator.openDeviceSettings(host, 0);
        DeviceSettingActivity activity = launch(DeviceSettingActivity.class, started());
        assertEquals(activity.getString(R.string.s_device_setting), text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void reviewVideoPlaysTheChosenVideoAndClosesWithNone() {
        Game game = RoundData.game(user, "Lakeside");
        MediaDataItem video = new MediaDataItem();
        // The path is never played in this test; the grid only counts the items it was given.
        video.setVideoPath("/data/round/1.mp4");
        ArrayList<MediaDataItem> videos = new ArrayList<>();
        videos.add(video);
        ActivityNavigator.openReviewVideo(host, 0, game.get_id(), videos, true);
        ReviewVideoActivity review = launch(ReviewVideoActivity.class, started());
        assertFalse(review.isFinishing());
        assertEquals(1, ((GridView) review.findViewById(R.id.gv_gridview)).getAdapter().getCount());

        // An empty video list makes the screen finish as soon as it is launched.
        ActivityNavigator.openReviewVideo(host, 0, game.get_id(), new ArrayList<>(), true);
        assertTrue(launch(ReviewVideoActivity.class, started()).isFinishing());
    }

    @Test
    public void aSyncedVideoWhoseDeleteFailsStaysInTheGrid() throws Exception {
        Game game = RoundData.game(user, "Lakeside");
        MetaInfo info = new MetaInfo();
        info.setS_id(99L); // on the server, which is out of reach here
        info.setGame_id(game.get_id());
        MediaDataItem video = new MediaDataItem();
        video.setVideoPath("/data/round/1.mp4");
        // saveMetaInfo returns the local row id, which links the video item to the meta info with
        // the server id.
        video.setMetaInfoId(DBManager.getInstance().saveMetaInfo(info));
        ArrayList<MediaDataItem> videos = new ArrayList<>();
        videos.add(video);
        ActivityNavigator.openReviewVideo(host, 0, game.get_id(), videos, true);
        ReviewVideoActivity review = launch(ReviewVideoActivity.class, started());
        // The listener is a private field of the play view, read by reflection so the delete can
        // be confirmed without touching the dialog.
        VideoPlayView.VideoPlayListener listener = ReflectionHelpers.getField(review.findViewById(R.id.review_video_playView), "listener");
        listener.onDeleteConfirmed(1, String.valueOf(video.getMetaInfoId()));
        // The newest dialog is taken as the loading dialog. If there is none, the loop below is
        // skipped.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // Waits up to 250 passes of 20 ms (about five seconds) for the loading dialog to close
        // after the delete request fails.
        for (int i = 0; i < 250 && loading != null && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(review.isFinishing());
        // After the failed delete the screen stays open and the grid still holds its one video.
        assertEquals(1, ((GridView) review.findViewById(R.id.gv_gridview)).getAdapter().getCount());
    }

    @Test
    public void imageDetailShowsAnImageAndClosesWithoutOne() {
        ActivityNavigator.openImageDetailByUrl(host, "/data/round/1.jpg");
        assertFalse(launch(ImageDetailActivity.class, started()).isFinishing());

        // A null URL makes the image screen finish straight away.
        ActivityNavigator.openImageDetailByUrl(host, null);
        assertTrue(launch(ImageDetailActivity.class, started()).isFinishing());
    }

    @Test
    public void poisDataSearchesTheCourse() {
        // An empty CourseMapData, with no venue or coordinates set.
        CourseMapData data = new CourseMapData();
        ActivityNavigator.openPoisData(host, data);
        assertFalse(launch(PoisDataActivity.class, started()).isFinishing());
    }

    /** With no server to answer the venue request (no network), the course search still opens its list. */
    @Test
    public void poisDataListsWhatItHasWhenTheVenueRequestFails() throws Exception {
        ActivityNavigator.openPoisData(host, new CourseMapData());
        launch(PoisDataActivity.class, started());
        // Waits up to 250 passes of 20 ms for the search dialog to appear after the venue request
        // fails.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof SearchCourseDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchCourseDialog);
    }

    @Test
    public void addPlayerHostsTheUserPicker() {
        // Built straight from an explicit intent, without going through ActivityNavigator.
        AddRoundPlayerUseRnActivity activity = launch(AddRoundPlayerUseRnActivity.class,
                new Intent(host, AddRoundPlayerUseRnActivity.class));
        // The React Native component this screen hosts is named by its main component name.
        assertEquals("UserPickerComponent", activity.getMainComponentName());
    }

    /** A GPS fix reaches the round through GPSService; the finished round's course map then opens the course's POIs. */
    @Test
    public void courseMapOfTheFinishedRoundOpensItsPois() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission grant, the enabled provider and the simulated fix make 31.2, 121.4 the
        // location the service can read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        shadowOf(locations).simulateLocation(fix);

        ActivityNavigator.startGpsService(host);
        // Robolectric only records a started service, so its intent is taken from the queue and
        // the service is built and started by hand.
        Intent gps = shadowOf(host).getNextStartedService();
        Robolectric.buildService(GPSService.class, gps).create().startCommand(0, 1);
        // Waits up to 50 passes of 100 ms for the service to store the latitude. The wait ends
        // early only because tearDown put it back to 0.
        for (int i = 0; i < 50 && RoundDataUtil.getCurrentLatitude() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(31.2, RoundDataUtil.getCurrentLatitude(), 1e-9);

        Game game = RoundData.game(user, "Lakeside");
        // These venue coordinates differ slightly from the GPS fix, so the later check on 31.21
        // shows the map data comes from the game's venue and not from the fix.
        game.setVenue_lat(31.21);
        game.setVenue_lon(121.41);
        // Saved again so the round end finds the venue coordinates on the stored game.
        DBManager.getInstance().saveGame(game);
        ActivityNavigator.openRoundEndForResult(host, game.get_id());
        RoundEndActivity end = launch(RoundEndActivity.class, started());
        // The right icon inside the course map row is the one that opens the POI screen.
        end.findViewById(R.id.layout_coursemap).findViewById(R.id.iv_rightIcon).performClick();
        Intent pois = shadowOf(end).getNextStartedActivity();
        assertEquals(PoisDataActivity.class.getName(), pois.getComponent().getClassName());
        // The course is carried under the "courseMapData" extra as a Serializable.
        CourseMapData data = (CourseMapData) pois.getSerializableExtra("courseMapData");
        assertEquals("Lakeside", data.getVenueName());
        assertEquals(31.21, data.getLatitude(), 1e-9);
    }

    /** A hole's par and score typed on the card are saved on the player when the card is left. */
    @Test
    public void scoreCardEntryIsSavedOnThePlayer() throws Exception {
        Game game = RoundData.game(user, "Lakeside");
        ActivityNavigator.openRoundScoreCard(host, game.get_id());
        // A controller is used instead of launch so the test can pause the screen itself.
        ActivityController<RoundScoreCardActivity> card = Robolectric.buildActivity(RoundScoreCardActivity.class, started()).setup();
        // Runs the setup work the screen posted before any fields are filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) card.get().findViewById(R.id.layout_par).findViewById(R.id.et_score)).setText("4");
        ((EditText) card.get().findViewById(R.id.layout_total).findViewById(R.id.et_score)).setText("5");
        // The save runs after the pause and does not finish at once, so the database is polled
        // below.
        card.pause();

        String saved = null;
        // Waits up to 50 passes of 100 ms for a final score JSON. The first game user read is the
        // signed-in player that RoundData.game stored.
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            saved = DBManager.getInstance().listGameUsersByGame(game.get_id()).get(0).getFinal_score_json();
        }
        // The saved JSON is parsed back, so a par of 4 and a score of 5 come out as the totals.
        assertEquals(Integer.valueOf(4), RoundDataUtil.getTotalPar(saved));
        assertEquals(Integer.valueOf(5), RoundDataUtil.getTotalScore(saved));
    }

    /**
     * Swings synced from the sensor as a round come back to the main screen, which records them as
     * a round (startScene, mode 3): the game is stored where the player stands, the synced swings
     * are put on it, and its round end opens.
     */
    @Test
    public void swingsSyncedAsARoundAreStoredAsAGameAndItsRoundEndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This stored position is the one checked later as the new game's venue latitude.
        RoundDataUtil.saveLatitude(31.2);
        RoundDataUtil.saveLongitude(121.4);
        Swing swing = new Swing();
        swing.setClient_created(1700000000000L);
        swing.setNotes("");
        // insertSwing returns the local swing id. The synced result points to it, and together
        // with the same client_created value it later finds the swing's meta info.
        long swingId = DBManager.getInstance().insertSwing(swing);
        user.setAuthentication_token("token");
        AppPreferences.getInstance().saveCurrentUser(user);
        ActivityNavigator.startMainActivity(app);
        // Only created and started, then given 100 ms for its posted startup work to run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity())
                .create().start().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent synced = new Intent();
        // Sensor sync mode and first swing id make up the result OfflineDataActivity would send
        // back to the main screen.
        synced.putExtra("sensor_sync_mode", SensorFlags.modeRound);
        synced.putExtra(OfflineDataActivity.firstOfflineSwingLidKey, swingId);
        // Delivering the result directly runs the main screen's handling of a successful sync.
        shadowOf(main).callOnActivityResult(SportConstants.REQUEST_OFFLINE_DATA, SportConstants.RESULT_OFFLINE_DATA_SYNCED, synced);
        // The round end is started from the application once the flow's work reaches the main
        // thread.
        Intent end = startedBy(app);

        assertEquals(RoundEndActivity.class.getName(), end.getComponent().getClassName());
        long gameId = end.getLongExtra("game_id", 0);
        Game game = DBManager.getInstance().findGameById(gameId);
        // Type 3 is the round mode given for startScene in this test's description.
        assertEquals(Integer.valueOf(3), game.getType());
        assertEquals(31.2, game.getVenue_lat(), 1e-9);
        // The swing's meta info now points at the new game, which shows the synced swings were
        // attached to it.
        assertEquals(Long.valueOf(gameId), DBManager.getInstance().findMetaInfoByMedia(swingId, 1700000000000L).getGame_id());
        RoundEndActivity screen = launch(RoundEndActivity.class, end);
        assertEquals(screen.getString(R.string.s_record_round), text(screen, R.id.tv_top_bar_title));
    }

    /**
     * A round recorded from the home screen (showsRecords) is kept on the phone: the player picked
     * on its round end's user picker joins the round's game there, without the server, and is listed.
     */
    @Test
    public void aPlayerPickedForARecordedRoundJoinsItsRoundEnd() throws Exception {
        // The one-element array carries the round end's intent back. This test needs only the
        // activity.
        RoundEndActivity end = roundEndWithPickedPlayer(new Intent[1]);

        RoundPlayersLayout players = end.findViewById(R.id.layout_players);
        int golfers = 0;
        // Only GolferView children are counted, so any other views in the strip do not change the
        // total.
        for (int i = 0; i < players.getChildCount(); i++) {
            golfers += players.getChildAt(i) instanceof GolferView ? 1 : 0;
        }
        // Two golfers are listed: the signed-in user and the picked player Bo.
        assertEquals(2, golfers);
    }

    /** A recorded round on "Lakeside" whose round end has picked the player Bo (id 42); intent[0] is the round end's. */
    private RoundEndActivity roundEndWithPickedPlayer(Intent[] intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WritableNativeMap course = new WritableNativeMap();
        course.putString("name", "Lakeside");
        // A course map holding only a name is enough for startScene to store the game and start
        // its round end.
        CourseGameBridge.getInstance().startScene(app, course);
        intent[0] = startedBy(app);
        RoundEndActivity end = launch(RoundEndActivity.class, intent[0]);
        WritableNativeMap picked = new WritableNativeMap();
        picked.putInt("id", 42);
        picked.putString("name", "Bo");
        picked.putInt("relationship", 1);
        // The picked user's id, name and relationship go to startTask, which adds them to the open
        // round end.
        CourseGameBridge.getInstance().startTask(picked);
        // Runs the main-thread work that adds the picked player's row to the strip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return end;
    }

    /** The course tab's first focused venue (updateFocusedVenueInfo) shows the record tab's welcome tip. */
    @Test
    public void theCourseTabsFocusedVenueShowsTheWelcomeTip() {
        // Mode 2 together with the "StartGame" action are the inputs under which deleteAll shows
        // the tip dialog.
        CourseGameBridge.getInstance().setMode(2);
        WritableNativeMap venue = new WritableNativeMap();
        venue.putString("action", "StartGame");
        CourseGameBridge.getInstance().deleteAll(venue);
        // The dialog is expected right after the call, with no looper idling, so it must be shown
        // synchronously.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A recorded round whose picked last player is removed still submits its round end. */
    @Test
    public void removingThePickedLastPlayerStillSubmitsTheRoundEnd() throws Exception {
        Intent[] endIntent = new Intent[1];
        RoundEndActivity end = roundEndWithPickedPlayer(endIntent);

        RoundPlayersLayout players = end.findViewById(R.id.layout_players);
        // The second child of the strip is Bo, added after the signed-in user.
        players.getChildAt(1).performClick();
        long gameId = endIntent[0].getLongExtra("game_id", 0);
        // Bo's GameUser row supplies the local id that removePlayer needs together with the game
        // id and Bo's s_id 42.
        GameUser bo = DBManager.getInstance().findGameUserByGameAndUserSid(gameId, 42L);
        players.removePlayer(1, gameId, 42L, bo.get_id());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The report button submits the round end with Bo already removed.
        end.findViewById(R.id.btn_generate_report).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No row for s_id 42 is left on the game after submitting.
        assertNull(DBManager.getInstance().findGameUserByGameAndUserSid(gameId, 42L));
    }

    /**
     * The home screen's capture button (goGameCapturePage) keeps the chosen course for the videos
     * and opens the round video in its own task, without a game (created only: the sensor icon its
     * onResume draws needs BthUtils, whose service UUIDs are hidden).
     */
    @Test
    public void captureFromTheHomeScreenOpensTheRoundVideoOnTheCourse() {
        Application app = RuntimeEnvironment.getApplication();
        // These permissions let the capture flow start recording without asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WritableNativeMap course = new WritableNativeMap();
        course.putString("name", "Lakeside");
        course.putInt("id", 12);
        // With this course map, cancelTask stores the course and starts RoundVideoActivity from
        // the application.
        CourseGameBridge.getInstance().cancelTask(course);

        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(RoundVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen is asked for start video mode 4, and the course name and id 12 are kept
        // in RoundDataUtil.
        assertEquals(4, video.getIntExtra("start_video_mode", 0));
        assertEquals("Lakeside", RoundDataUtil.getCourseName());
        assertEquals(Long.valueOf(12), RoundDataUtil.getCourseId());
        Robolectric.buildActivity(RoundVideoActivity.class, video).create();
        // Creating the video screen sets the round mode to 4 and leaves the game id unset.
        assertEquals(4, RoundDataUtil.getRoundMode());
        assertNull(RoundDataUtil.getGameId());
    }
}
