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
        server.start(0);
        System.setProperty("golf.api.url", "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/");
        // The singletons outlive the application Robolectric makes for each test; a second
        // ZeppApplication.onCreate empties the shared header map (setUrlMap clears the map it
        // replaces, the same one), so the headers are set again as initServices sets them.
        HeaderManager.getInstance().setHeaders(new AppEnvironmentConfig().getPath(), "Golf");
        // as ZeppApplication.initServices does, now that the setting names the stand-in
        AppServiceManager.getInstance().register(GolfApiService.class, new AppEnvironmentConfig().getTitle());
        api = AppServiceManager.getInstance().getApiService();
        RegisterRequest register = new RegisterRequest();
        AddAccountResponse added = api.registerUser(new RegisterRequest(
                register.new RegistUser("ann", null, null, "ann@example.org", "secret"))).toBlocking().first();
        assertEquals(200, added.getStatus());
        assertTrue(added.getUser_id() > 0);
    }

    @After
    public void disconnect() {
        System.clearProperty("golf.api.url");
        server.stop();
    }

    @Test
    public void accountSignsInWithTheRegisteredPasswordOnly() {
        UserInfoResponse wrong = api.signIn(new SignInRequest("ann@example.org", "guess")).toBlocking().first();
        assertEquals(500, wrong.getStatus()); // the status BaseLoginManager.signIn reads as bad credentials
        UserInfoResponse ok = api.signIn(new SignInRequest("ann@example.org", "secret")).toBlocking().first();
        assertEquals(200, ok.getStatus());
        assertNotNull(ok.getUser().getAuthentication_token());
        assertEquals(200, api.getUserProfile().toBlocking().first().status);
    }

    @Test
    public void swingsAreStoredAndListedBack() {
        User me = api.signIn(new SignInRequest("ann@example.org", "secret")).toBlocking().first().getUser();
        me.setId(DBManager.getInstance().insertUser(me));
        UserManager.getInstance().setMainUser(me);
        Swing swing = new Swing();
        swing.setUser_id(me.getId());
        swing.setClient_created(1234L);
        swing.setNotes("");
        DBManager.getInstance().insertSwing(swing);
        assertNotNull(api.uploadSwing(UploadSwingRequest.create(swing)).toBlocking().first().getId());
        assertEquals(1, api.fetchSwingsByTime(new JsonObject()).toBlocking().first().golf_swings.size());
    }

    @Test
    public void roundKeepsItsScoresAndShowsInTheHistory() {
        StartRoundRequeset start = new StartRoundRequeset();
        start.setName("Old Course");
        StartRoundResponse round = api.startRound(start).toBlocking().first();
        Long gameId = round.getGame().getId();
        ScoreCardRequest scores = new ScoreCardRequest();
        scores.setGame_id(gameId);
        assertEquals(200, api.updateScores(scores).toBlocking().first().getStatus());
        ReportResponse detail = api.getGameDetail(new DetailRequest(gameId)).toBlocking().first();
        assertEquals(gameId, detail.getGame().getId());
        GameHistoryResponse history = api.fetchGameHistory(new GamesRequest()).toBlocking().first();
        assertEquals(1, history.getGames().size());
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
        assertEquals(1, added.club_ids.length);
        FetchClubsResponse clubs = api.getUserClubs(null).toBlocking().first();
        assertEquals(3, clubs.getClubs()[0].getMaker_id());
        DeleteClubRequest remove = new DeleteClubRequest();
        remove.setClub_ids(added.club_ids);
        assertEquals(200, api.removeUserClub(remove).toBlocking().first().getStatus());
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
        post.setMedia_id(uploaded.getMedia().getId().intValue());
        assertEquals(200, api.postFeed(post).toBlocking().first().getStatus());
        assertNotNull(api.postSharing(new PostSharingRequest(1L, "look", "key-1", true, 1, 1)).toBlocking().first().getSharing().getId());
        assertEquals(1, api.fetchFeaturedSharings(new HashMap<String, Integer>()).toBlocking().first().sharings.size());
    }
}
