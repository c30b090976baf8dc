/*
 * Runs round flows end to end against a local GolfServer that the whole class shares. The server
 * is started once and an account is registered before any test runs. Before each test the process
 * state is reset, the application is created and the flow classes are signed in on that server.
 * Most of the app's work runs off the main thread and posts back to it. The tests therefore poll:
 * they sleep, idle the main looper and check for a started screen, a dialog or stored data, each
 * within a fixed time limit. The database, user and sync managers are singletons whose state
 * carries from one step to the next.
 */
package com.ixbetia.eagle.ui.activity.round;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ServerStandIn;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.request.CheckInVenueRequest;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.ui.widget.EditScoreLayout;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.GolfServer;
import unnamed.ActivityNavigator;
import unnamed.CourseGameBridge;
import unnamed.GameApiClient;
import unnamed.GameRepository;
import unnamed.GameRepositoryImpl;
import unnamed.RoundApiClient;
import unnamed.RoundHistoryListFragment;
import unnamed.PhotoPicker;
import unnamed.S3ImageUploader;
import unnamed.SearchCourseDialog;
import unnamed.ServerRequestManager;
import unnamed.SyncTaskManager;
import unnamed.TransferProvider;

/** Round flows on the server's stand-in: the course list of the POI screen, the driving range start, a round's end and photos. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CourseSearchServerTest {

    static {
        // The JDK reads jdk.net.hosts.file once, when host name resolution first initialises, so
        // it must be set in the static initializer before any lookup happens. From then on host
        // names resolve from the stubs file instead of DNS.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    /**
     * Shared by all tests; it is started once before them and stopped once after them.
     */
    private static GolfServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GolfServer();
        // The start call returns the server's base URL, and the account is registered on that URL.
        String base = ServerStandIn.start(server);
        ServerStandIn.register(base, "{\"email\":\"ann@golf.example\",\"password\":\"secret1\"}");
    }

    @AfterClass
    public static void stopServer() {
        ServerStandIn.stop(server);
    }

    /**
     * The login handler, request manager, the round flows' bridge (its game repository and API
     * client) and the score card's repository keep the API they were first built with: build them
     * on this server.
     */
    @Before
    public void signIn() throws Exception {
        // a fresh process: the permission checker holds this test's app
        FreshProcess.reset();
        // With lazy application loading on, this call is what creates the application. It has to
        // come after the reset so that the new process state holds this application.
        RuntimeEnvironment.getApplication();
        // Unpausing lets queued frame callbacks run whenever the main looper is idled.
        ShadowChoreographer.setPaused(false);
        ServerStandIn.signIn(CourseGameBridge.class, GameRepositoryImpl.class, RoundApiClient.class, GameRepository.class, GameApiClient.class);
    }

    /** The next screen the context starts, once its background work has started it (5 s at most). */
    private static Intent nextStarted(android.content.Context context) throws InterruptedException {
        // The loop runs at most 250 times at 20 ms each, about 5 s. Each pass idles the main
        // looper so that posted callbacks can start the screen. The method returns null if nothing
        // starts in time.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Activities and the application have different shadows, so the started intent is read
            // from whichever one the context is.
            next = context instanceof Activity ? shadowOf((Activity) context).getNextStartedActivity()
                    : shadowOf((Application) context).getNextStartedActivity();
        }
        return next;
    }

    private static void checkIn(String name, double latitude, double longitude) {
        CheckInVenueRequest checkIn = new CheckInVenueRequest();
        checkIn.setVenue_name(name);
        checkIn.setVenue_address("1 Lake Rd");
        // The coordinates go in latitude first, then longitude.
        checkIn.setCoordinates(new double[]{latitude, longitude});
        // The blocking first() waits for the server's reply, so the venue is stored before the
        // method returns.
        assertEquals(200, ServerRequestManager.getInstance().checkInVenue(checkIn).toBlocking().first().getStatus());
    }

    /** The server's venues are listed nearest first; choosing one checked in before hands it back to the round. */
    @Test
    public void checkedInVenuesAreListedNearestFirstAndChosen() throws Exception {
        // Far Hill lies 0.05 degrees from the course in each axis and Lakeside 0.01, so Lakeside
        // must be listed first.
        checkIn("Far Hill", 31.25, 121.45);
        checkIn("Lakeside", 31.21, 121.41);

        CourseMapData course = new CourseMapData();
        course.setLatitude(31.2);
        course.setLonitude(121.4);
        course.setVenueName("Lakeside");
        // A running Choreographer: a paused one leaves the dialog's layout barrier on the main queue,
        // holding back the venue list posted behind it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This starts the POI screen from the host; the shadow records the intent, and the screen
        // is launched from that intent.
        ActivityNavigator.openPoisData(host, course);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PoisDataActivity pois = RoundData.launch(PoisDataActivity.class, intent);

        SearchCourseDialog dialog = null;
        // The loop waits up to 500 × 20 ms, about 10 s, for the search dialog to appear.
        for (int i = 0; i < 500 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof SearchCourseDialog) {
                dialog = (SearchCourseDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull(dialog);
        ListView list = dialog.findViewById(R.id.lv_listView);
        Location venue = (Location) list.getAdapter().getItem(0);
        assertEquals("Lakeside", venue.getName());
        assertEquals("Far Hill", ((Location) list.getAdapter().getItem(1)).getName());
        // The id must be present, because the result extra is compared with its int value.
        assertNotNull(venue.getId());
        assertEquals("Lakeside", ((TextView) dialog.findViewById(R.id.layout_titlebar)
                .findViewById(R.id.tv_courseName)).getText().toString());

        // a venue checked in before is handed back to the round at once
        list.performItemClick(null, 0, 0);
        // The loop waits up to 2 s for the POI screen to finish after the tap.
        for (int i = 0; i < 100 && !pois.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen must finish with result code 3 and hand back the chosen venue's id.
        assertEquals(3, shadowOf(pois).getResultCode());
        assertEquals(venue.getId().intValue(), shadowOf(pois).getResultIntent().getIntExtra("id", 0));
    }

    /** A driving range started from the round tab (startDrivingRange) is created on the server, kept on the phone and opened. */
    @Test
    public void aDrivingRangeStartsOnTheServerAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the start; the last check expects the range screen
        // not to be finishing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WritableNativeMap course = new WritableNativeMap();
        course.putString("name", "Lakeside");
        course.putInt("id", 12);
        // The bridge's onPause is called with the course map, from the home activity.
        CourseGameBridge.getOrCreate(app).onPause(home, course);

        Intent range = nextStarted(home);
        assertEquals(DrivingRangeActivity.class.getName(), range.getComponent().getClassName());
        // The started intent carries the local game id. The stored game must have type 2 and a
        // server id, which shows it was created on the server.
        Game game = DBManager.getInstance().findGameById(range.getLongExtra("game_id", 0));
        assertEquals(Integer.valueOf(2), game.getType());
        assertTrue(game.getS_id() > 0);
        // The screen is only created and started; it must stay open.
        assertFalse(Robolectric.buildActivity(DrivingRangeActivity.class, range).create().start().get().isFinishing());
    }

    /**
     * Rounds recorded from the home screen (startScene, mode 3) with a second player are kept on the
     * phone until their round end generates the report: then each is recorded on the server and its
     * report opens, whose statistics name both players with their scores and title the four swing
     * rows. The round history lists both rounds with their holes and scores.
     */
    @Test
    public void recordedRoundsAreSentToTheServerAndListedInTheirHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This registers a second account and returns its id, which is then offered as the picked
        // player.
        long bo = ServerStandIn.register(server.baseUrl(),
                "{\"email\":\"bo@golf.example\",\"password\":\"secret1\",\"first_name\":\"Bo\",\"last_name\":\"Park\"}");
        WritableNativeMap course = new WritableNativeMap();
        course.putString("name", "Lakeside");
        RoundReportActivity report = null;
        // The first card is 9 holes at par 36 with scores 45 and 50. The second is 18 holes at par
        // 72 with scores 81 and 90.
        for (String[] card : new String[][]{{"9", "36", "45", "50"}, {"18", "72", "81", "90"}}) { // holes, par, Ann's and Bo's scores
            CourseGameBridge.getOrCreate(app).startScene(app, course);
            Intent endIntent = nextStarted(app);
            long gameId = endIntent.getLongExtra("game_id", 0);
            // No server id yet: the round is kept only on the phone until its report is generated.
            assertNull(DBManager.getInstance().findGameById(gameId).getS_id());
            RoundEndActivity end = RoundData.launch(RoundEndActivity.class, endIntent);
            WritableNativeMap picked = new WritableNativeMap();
            picked.putInt("id", (int) bo);
            picked.putString("name", "Bo");
            picked.putInt("relationship", 1);
            // Idling lets the picked player reach the round end screen's player list before that
            // player is selected.
            CourseGameBridge.getInstance().startTask(picked);
            shadowOf(Looper.getMainLooper()).idle();
            score(end, card[0], card[1], card[0]); // the holes typed as the score first, then mended
            score(end, card[0], card[1], card[2]);
            ((RoundPlayersLayout) end.findViewById(R.id.layout_players)).getChildAt(1).performClick();
            // Clicking the second entry of the player list makes the next scores go to that
            // player.
            score(end, card[0], card[1], card[3]);

            end.findViewById(R.id.btn_generate_report).performClick();
            Intent reportIntent = nextStarted(end);
            assertEquals(RoundReportActivity.class.getName(), reportIntent.getComponent().getClassName());
            Game game = DBManager.getInstance().findGameById(gameId);
            // Once the report is generated the game has a server id. It must keep type 3 and the
            // hole count typed on the card.
            assertTrue(game.getS_id() > 0);
            assertEquals(Integer.valueOf(3), game.getType());
            assertEquals(Integer.valueOf(card[0]), game.getHoles());
            // The loop overwrites this each time, so the checks after it use the report of the
            // 18-hole round.
            report = RoundData.launch(RoundReportActivity.class, reportIntent);
        }

        report.findViewById(R.id.fl_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(report);
        LinearLayout players = report.findViewById(R.id.layout_players);
        assertEquals("Bo Park", ((TextView) players.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // 90 is the second player's score on the 18-hole card.
        assertEquals("90", ((TextView) players.getChildAt(1).findViewById(R.id.tv_par_info)).getText().toString());
        for (int[] row : new int[][]{{R.id.layout_tempo, R.string.str_common_tempo}, {R.id.layout_backswing, R.string.s_backswing},
                {R.id.layout_club_plane, R.string.str_common_club_plane}, {R.id.layout_hand_plane, R.string.str_common_hand_plane}}) {
            // Each swing row's title is its string resource in upper case.
            assertEquals(report.getString(row[1]).toUpperCase(), ((TextView) report.findViewById(row[0]).findViewById(R.id.tv_title)).getText().toString());
        }

        // The history is opened for the main user's server id.
        ActivityNavigator.openRoundHistory(report, UserManager.getInstance().getMainUser().getS_id());
        RoundHistoryActivity history = RoundData.launch(RoundHistoryActivity.class, shadowOf(report).getNextStartedActivity());
        history.findViewById(R.id.fl_tab2).performClick();
        List<String> rounds = new java.util.ArrayList<>();
        // The loop waits up to 2 s. Each pass finds the list fragment's recycler view again and
        // rebuilds the row texts from scratch. Rows without a hole text view are skipped.
        for (int i = 0; i < 100 && rounds.size() < 2; i++) { // the history is read off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Frame.draw(history);
            ViewGroup list = history.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RoundHistoryListFragment).findFirst().get().getView().findViewById(R.id.xrecyclerview);
            rounds.clear();
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView holes = list.getChildAt(row).findViewById(R.id.tv_hole);
                if (holes != null) {
                    rounds.add(holes.getText() + " " + ((TextView) list.getChildAt(row).findViewById(R.id.tv_par_info)).getText());
                }
            }
        }
        // Row order is not fixed, so the texts are sorted as strings; "18…" comes before "9…"
        // because '1' < '9'. Both rounds read +9: 81 − 72 and 45 − 36.
        rounds.sort(null);
        assertEquals(java.util.Arrays.asList("18 Holes 81(+9)", "9 Holes 45(+9)"), rounds);
    }

    /**
     * Fills the three score fields of the round end screen for whichever player is selected at the
     * time.
     */
    private static void score(RoundEndActivity end, String holes, String par, String total) {
        ((EditScoreLayout) end.findViewById(R.id.layout_total_holes)).getEditText().setText(holes);
        ((EditScoreLayout) end.findViewById(R.id.layout_par)).getEditText().setText(par);
        ((EditScoreLayout) end.findViewById(R.id.layout_final_score)).getEditText().setText(total);
    }

    /**
     * A saved round's photos (a course photo and its map) go to S3 through the transfer utility once
     * its report is on the server (uploadAll, as the network receiver starts it), and are registered
     * with the server on the round: the round's report lists both with their addresses. A second
     * sync registers neither again.
     */
    @Test
    public void aSavedRoundsPhotosAreUploadedToS3AndJoinTheRound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uploads are pointed at the server's /s3 path on the same local port.
        System.setProperty("golf.s3.url", "http://127.0.0.1:" + new URL(server.baseUrl()).getPort() + "/s3");
        // The static transfer utility and uploader instance are cleared so that they are built
        // again and pick up the new S3 URL.
        for (Class<?> type : new Class<?>[]{TransferProvider.class, S3ImageUploader.class}) {
            java.lang.reflect.Field f = type.getDeclaredField(type == S3ImageUploader.class ? "instance" : "transferUtility");
            f.setAccessible(true);
            f.set(null, null);
        }
        UserManager.getInstance().setCurrentUser(UserManager.getInstance().getMainUser()); // the player whose photos they are
        long roundId = RoundData.round(70, 1700003600000L);
        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 91, roundId);
        // Two files go in the round's photo folder: 1.jpg with bytes 1, 2, 3 and course_map.jpg
        // with bytes 4, 5.
        File photos = new File(PhotoPicker.roundDir + roundId);
        photos.mkdirs();
        Files.write(new File(photos, "1.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(photos, "course_map.jpg").toPath(), new byte[]{4, 5});

        List<ServiceController<TransferService>> transfers = new java.util.ArrayList<>();
        List<RoundReport.ImageBean> images = sync(app, transfers, roundId, 2);
        assertEquals(2, images.size());
        // Exactly one of the two images is flagged as a location image; the other is the photo,
        // and it is downloaded back below.
        assertEquals(1, images.stream().filter(RoundReport.ImageBean::is_location_image).count());
        RoundReport.ImageBean photo = images.stream().filter(image -> !image.is_location_image()).findFirst().get();
        try (InputStream in = new URL(photo.getImage_url()).openStream()) {
            // The address the server returns must serve back the very bytes that were written.
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        // the next sync finds nothing left to send: the photos stay registered once
        assertEquals(2, sync(app, transfers, roundId, Integer.MAX_VALUE).size());
        // After the sync, the list of round images in the database is empty.
        assertTrue(DBManager.getInstance().listRoundImages().isEmpty());
        System.clearProperty("golf.s3.url");
        // This assumes the first sync started a transfer service; get(0) throws if none was
        // started.
        transfers.get(0).destroy();
    }

    /** Syncs (uploadAll) and runs the transfers it starts until the round's report lists that many images (4 s at most). */
    private static List<RoundReport.ImageBean> sync(Application app, List<ServiceController<TransferService>> transfers,
            long roundId, int expected) throws InterruptedException {
        // The loop below needs the upload run started first.
        SyncTaskManager.getInstance().uploadAll();
        List<RoundReport.ImageBean> images = null;
        for (int i = 0; i < 200 && (images == null || images.size() < expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // A transfer service is built and created only for the first started intent. Each
            // later intent is delivered to that same instance, with the pass number as the start
            // id.
            Intent transfer = shadowOf(app).getNextStartedService();
            if (transfer != null && transfers.isEmpty()) {
                transfers.add(Robolectric.buildService(TransferService.class, transfer).create());
            }
            if (transfer != null) {
                transfers.get(0).withIntent(transfer).startCommand(0, i);
            }
            // The round's report JSON is read from the database again on every pass, so images
            // registered in the meantime are counted.
            images = new Gson().fromJson(DBManager.getInstance().findRoundById(roundId).getReport(), RoundReport.class).getImages();
        }
        return images;
    }
}
