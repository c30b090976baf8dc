/*
 * Integration tests that run the app's GolfApiService over HTTP against a GolfServer started
 * in-process for each test. Before each test, connect starts the server on a free port, points the
 * "golf.api.url" setting at the vendor host name on that port, sets the headers again, registers
 * the service and creates the account for ann. The tests then sign in, upload swings and video
 * data, and check what the app stores locally or what the server returns: day summaries, rounds,
 * clubs and media posts. After each test the setting is cleared and the server is stopped, so no
 * port carries over to the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.Media;
import com.ixbetia.eagle.net.request.AddClubRequest;
import com.ixbetia.eagle.net.request.DeleteClubRequest;
import com.ixbetia.eagle.net.request.DetailRequest;
import com.ixbetia.eagle.net.request.FeedRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.request.PostSharingRequest;
import com.ixbetia.eagle.net.request.RegisterRequest;
import com.ixbetia.eagle.net.request.ScoreCardRequest;
import com.ixbetia.eagle.net.request.SignInRequest;
import com.ixbetia.eagle.net.request.StartRoundRequeset;
import com.ixbetia.eagle.net.request.UploadMediaRequest;
import com.ixbetia.eagle.net.request.UploadSwingRequest;
import com.ixbetia.eagle.net.response.AddAccountResponse;
import com.ixbetia.eagle.net.response.AddClubResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.GameHistoryResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;
import com.ixbetia.eagle.net.response.UploadMediaResponse;
import com.ixbetia.eagle.net.response.UserInfoResponse;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GolfServer;

@RunWith(RobolectricTestRunner.class)
public class GolfApiServiceTest {

    static {
        // The app sends its headers only to the vendor's host; the hosts file maps it to this
        // machine. It is read when the JVM first resolves a name.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    private GolfServer server;
    private GolfApiService api;

    @Before
    public void connect() throws Exception {
        server = new GolfServer();
        // Port 0 lets the server pick a free port; that port is read back from baseUrl and paired
        // with the vendor host name, so requests resolve through the hosts file.
        server.start(0);
        // This must be set before the service is registered below, because registration reads the
        // URL through AppEnvironmentConfig.getApiUrl.
        System.setProperty("golf.api.url", "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/");
        // The singletons outlive the application Robolectric makes for each test; a second
        // ZeppApplication.onCreate empties the shared header map (setUrlMap clears the map it
        // replaces, the same one), so the headers are set again as initServices sets them.
        HeaderManager.getInstance().setHeaders(new AppEnvironmentConfig().getUserAgent(), "Golf");
        // as ZeppApplication.initServices does, now that the setting names the stand-in
        AppServiceManager.getInstance().register(GolfApiService.class, new AppEnvironmentConfig().getApiUrl());
        api = AppServiceManager.getInstance().getApiService();
        // This instance exists only to construct RegistUser, which is an inner class and needs an
        // enclosing RegisterRequest.
        RegisterRequest register = new RegisterRequest();
        AddAccountResponse added = api.registerUser(new RegisterRequest(
                register.new RegistUser("ann", null, null, "ann@example.org", "secret"))).toBlocking().first();
        // Every test starts with ann registered, which the server confirms with status 200 and a
        // positive user id.
        assertEquals(200, added.getStatus());
        assertTrue(added.getUser_id() > 0);
    }

    @After
    public void disconnect() {
        // The property is cleared so the next test's connect sets the URL again with its own port.
        System.clearProperty("golf.api.url");
        server.stop();
    }

    @Test
    public void accountSignsInWithTheRegisteredPasswordOnly() {
        UserInfoResponse wrong = api.signIn(new SignInRequest("ann@example.org", "guess")).toBlocking().first();
        assertEquals(500, wrong.getStatus()); // the status BaseLoginManager.signIn reads as bad credentials
        UserInfoResponse ok = api.signIn(new SignInRequest("ann@example.org", "secret")).toBlocking().first();
        // Only the registered password gives 200 and an authentication token; the profile request
        // is made after this sign-in.
        assertEquals(200, ok.getStatus());
        assertNotNull(ok.getUser().getAuthentication_token());
        assertEquals(200, api.getUserProfile().toBlocking().first().status);
    }

    @Test
    public void swingsAreStoredAndListedBack() {
        User me = api.signIn(new SignInRequest("ann@example.org", "secret")).toBlocking().first().getUser();
        // The user is stored in the local database and takes the local row id, then becomes the
        // main user, whose id the swing rows refer to.
        me.setId(DBManager.getInstance().insertUser(me));
        UserManager.getInstance().setMainUser(me);
        Swing swing = new Swing();
        swing.setUser_id(me.getId());
        swing.setClient_created(1234L);
        swing.setNotes("");
        DBManager.getInstance().insertSwing(swing);
        // The upload answers with a server id; a fetch with an empty JSON object then lists
        // exactly the one uploaded swing.
        assertNotNull(api.uploadSwing(UploadSwingRequest.create(swing)).toBlocking().first().getId());
        assertEquals(1, api.fetchSwingsByTime(new JsonObject()).toBlocking().first().golf_swings.size());
    }

    /** The signed-in user, stored on this device as the main user, with the app's request manager on this server. */
    private User me() throws Exception {
        User me = api.signIn(new SignInRequest("ann@example.org", "secret")).toBlocking().first().getUser();
        me.setId(DBManager.getInstance().insertUser(me));
        UserManager.getInstance().setMainUser(me);
        // Resetting the static "instance" field by reflection makes the next getInstance call
        // build a manager for the current server.
        java.lang.reflect.Field f = ServerRequestManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null); // kept from another test's server
        return me;
    }

    /** Uploads a swing of the user made at the time given, with the club and score given; answers its server id. */
    private long swing(User me, long at, int maker, int model, int type1, int type2, double score, int type, int favorite) {
        Swing swing = new Swing();
        swing.setUser_id(me.getId());
        swing.setClient_created(at);
        swing.setNotes("");
        swing.setMaker_id(maker);
        swing.setModel_id(model);
        swing.setClub_type_1(type1);
        swing.setClub_type_2(type2);
        swing.setClub_length(114.3);
        swing.setScore(score);
        swing.setSwing_type(type);
        swing.setIs_favorite(favorite);
        // The swing is stored locally first and then uploaded; the id returned is the server's.
        DBManager.getInstance().insertSwing(swing);
        return api.uploadSwing(UploadSwingRequest.create(swing)).toBlocking().first().getId();
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms (about 5 s in all), and
     * returns quietly on timeout so the assertions that follow report the failure.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The history's day summaries, the calendar's swing days and the used clubs are the uploaded swings counted by day and club. */
    @Test
    public void daySummariesSwingDaysAndUsedClubsCountTheUploadedSwings() throws Exception {
        User me = me();
        // March 5 at 10:00 in the default time zone; the five-argument set leaves the seconds and
        // milliseconds of the current time in place.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2024, java.util.Calendar.MARCH, 5, 10, 0);
        long march5 = day.getTimeInMillis();
        // Two swings on March 5, one minute apart, with maker 3 and model 32, scores 80 and 60 and
        // swing types 1 and 2, only the first a favorite; a third swing a day later uses model 13
        // with score 70.
        swing(me, march5, 3, 32, 1, 1, 80, 1, 1);
        swing(me, march5 + 60000, 3, 32, 1, 1, 60, 2, 0);
        swing(me, march5 + 86400000L, 0, 13, 4, 6, 70, 1, 0);
        // One flag per repository callback; both loads run asynchronously and only set a flag when
        // they report through onLoadedWithFlag.
        boolean[] loaded = new boolean[2];
        HistorySwingRepository history = new HistorySwingRepository(api);
        history.fetchSwingsInRange(me, march5 + 3 * 86400000L, 1, 30, new HistorySwingInteractor.HistoryCallback() {
            @Override public void onLoaded(long t) { }
            @Override public void onLoadedWithFlag(long t, boolean more) { loaded[0] = true; }
        });
        history.refreshSwings(me, new HistorySwingInteractor.HistoryCallback() {
            @Override public void onLoaded(long t) { }
            @Override public void onLoadedWithFlag(long t, boolean more) { loaded[1] = true; }
        });
        ServerRequestManager.getInstance().fetchSwingCountsByDay("20240301", "20240331", me.getId());
        // Waits for both callbacks and for the March day-count rows that fetchSwingCountsByDay
        // stores.
        await(() -> loaded[0] && loaded[1] && !DBManager.getInstance().listSwingCountInfos("20240301", "20240331", me.getId()).isEmpty());

        com.ixbetia.eagle.data.dao.DaySummary fifth = DBManager.getInstance().findDaySummary(me.getId(), march5);
        assertEquals(2, fifth.getSwing_count());
        assertEquals(1, fifth.getSwing_count_of_3d());
        // avg_speed is the mean of the day's scores, (80 + 60) / 2 = 70, and the day's score is
        // the highest one, 80.
        assertEquals(70f, fifth.getAvg_speed(), 0.01f);
        assertEquals(80f, fifth.getScore(), 0.01f);
        assertTrue(fifth.getBats(), fifth.getBats().contains("\"model_id\":32"));
        // March 6 has only the model 13 swing.
        assertEquals(1, DBManager.getInstance().findDaySummary(me.getId(), march5 + 86400000L).getSwing_count());
        java.util.List<com.ixbetia.eagle.data.dao.SwingCountInfo> days = DBManager.getInstance().listSwingCountInfos("20240301", "20240331", me.getId());
        // March has two swing days; the first is 20240305, with two swings of which one is a
        // favorite.
        assertEquals(2, days.size());
        assertEquals("20240305", days.get(0).getDate());
        assertEquals(2, days.get(0).getSwing_count());
        assertEquals(1, days.get(0).getFavoriate_swing_count());
        java.util.List<com.ixbetia.eagle.data.dao.BatSummary> clubs = DBManager.getInstance().listBatSummaries(me.getId());
        assertEquals(2, clubs.size());
        // The two clubs are models 32 and 13, and their order is not relied on, so the one with
        // model 32 is picked by id; it has both March 5 swings and maker 3's name.
        com.ixbetia.eagle.data.dao.BatSummary driver = clubs.get(0).getModel_id() == 32 ? clubs.get(0) : clubs.get(1);
        assertEquals(2L, (long) driver.getSwing_count());
        assertEquals("Quellin", driver.getMaker_name());
    }

    /** A swing video's marks are sent for the swing the video belongs to; the video, its marks and effects come back to a new install of the same user. */
    @Test
    public void videoMarksAreTakenForTheSwingAndComeBackWithItsVideo() throws Exception {
        User me = me();
        long swingId = swing(me, 1234L, 0, 1, 1, 1, 50, 1, 0);
        com.ixbetia.eagle.data.dao.SwingVideo video = new com.ixbetia.eagle.data.dao.SwingVideo();
        video.setSwing_id(swingId);
        video.setClient_created(1234L);
        video.setWidth(720);
        video.setHeight(1280);
        video.setFrame_rate(30);
        video.setDuration(3);
        video.setCamera_position(1);
        video.setEffect_params("{\"impact\":12}");
        ServerRequestManager requests = ServerRequestManager.getInstance();
        // The video metadata is sent first under file key "key-2"; that key reappears in the
        // fetched video URL.
        assertEquals(200, requests.uploadSwingVideoMetas(video, 0L, "key-2").toBlocking().first().status);
        // The marks are set only after the metadata upload and are sent on their own through
        // uploadVideoMarks.
        video.setMarks("[1,2]");
        assertEquals(200, requests.uploadVideoMarks(video).toBlocking().first().getStatus());
        DBManager.getInstance().deleteSwingsByUser(me.getId()); // a new install of the same user
        boolean[] loaded = new boolean[1];
        // Downloads the user's swings again into the emptied database; the callback flag tells
        // when the load has finished.
        requests.fetchSwings(me, new HistorySwingInteractor.HistoryCallback() {
            @Override public void onLoaded(long t) { }
            @Override public void onLoadedWithFlag(long t, boolean more) { loaded[0] = true; }
        });
        await(() -> loaded[0]);
        // The video is found by the client time 1234 it was created with, and it carries the
        // marks, the effect params, a URL built from the file key, and the swing's server id.
        com.ixbetia.eagle.data.dao.SwingVideo back = DBManager.getInstance().findSwingVideoByClientCreated(1234L);
        assertEquals("[1,2]", back.getMarks());
        assertEquals("{\"impact\":12}", back.getEffect_params());
        assertTrue(back.getVideo_url(), back.getVideo_url().endsWith("/files/key-2/video"));
        assertEquals(swingId, (long) back.getSwing_id());
        // The downloaded swing is marked as having a video.
        assertTrue(DBManager.getInstance().findSwingBySid(swingId).getHas_video());
    }

    @Test
    public void roundKeepsItsScoresAndShowsInTheHistory() {
        StartRoundRequeset start = new StartRoundRequeset();
        start.setName("Old Course");
        // The round's game id comes from the start response and is the only field set on the score
        // update.
        StartRoundResponse round = api.startRound(start).toBlocking().first();
        Long gameId = round.getGame().getId();
        ScoreCardRequest scores = new ScoreCardRequest();
        scores.setGame_id(gameId);
        assertEquals(200, api.updateScores(scores).toBlocking().first().getStatus());
        ReportResponse detail = api.getGameDetail(new DetailRequest(gameId)).toBlocking().first();
        assertEquals(gameId, detail.getGame().getId());
        GameHistoryResponse history = api.fetchGameHistory(new GamesRequest()).toBlocking().first();
        assertEquals(1, history.getGames().size());
        // An unknown game id comes back as a response with status 404, not as an error from the
        // observable.
        assertEquals(404, api.getGameDetail(new DetailRequest(gameId + 1)).toBlocking().first().getStatus());
    }

    @Test
    public void clubsAreAddedListedAndRemoved() {
        AddClubRequest add = new AddClubRequest();
        AddClubRequest.Club club = new AddClubRequest.Club();
        club.setMaker_id(3);
        club.setType_1(1);
        add.setClubs(new AddClubRequest.Club[]{club});
        AddClubResponse added = api.addUserClub(add).toBlocking().first();
        // The server answers one club id per club sent.
        assertEquals(1, added.club_ids.length);
        // A null argument lists all of the user's clubs; the maker id sent (3) comes back.
        FetchClubsResponse clubs = api.getUserClubs(null).toBlocking().first();
        assertEquals(3, clubs.getClubs()[0].getMaker_id());
        DeleteClubRequest remove = new DeleteClubRequest();
        remove.setClub_ids(added.club_ids);
        assertEquals(200, api.removeUserClub(remove).toBlocking().first().getStatus());
        // Removing by the returned ids leaves an empty club list.
        assertEquals(0, api.getUserClubs(null).toBlocking().first().getClubs().length);
    }

    @Test
    public void mediaUploadAndFeedPostsAreKept() {
        Media media = new Media();
        media.setFile_key("key-1");
        UploadMediaRequest upload = new UploadMediaRequest();
        upload.setMedia(media);
        UploadMediaResponse uploaded = api.uploadMedia(upload).toBlocking().first();
        assertNotNull(uploaded.getMedia().getId());
        FeedRequest post = new FeedRequest();
        post.setCaption("first round");
        // The media id from the upload response is narrowed to int for the feed post.
        post.setMedia_id(uploaded.getMedia().getId().intValue());
        assertEquals(200, api.postFeed(post).toBlocking().first().getStatus());
        assertNotNull(api.postSharing(new PostSharingRequest(1L, "look", "key-1", true, 1, 1)).toBlocking().first().getSharing().getId());
        // After one sharing is posted, the featured list holds exactly one entry.
        assertEquals(1, api.fetchFeaturedSharings(new HashMap<String, Integer>()).toBlocking().first().sharings.size());
    }
}
