/*
 * Runs the app's email sign-in, sign-up email check, password reset and the WeChat and Facebook
 * exchanges against a GolfServer started once per class. Each test starts a call, then waits on
 * the main looper until one event or callback arrives. The email-based results come back as
 * EventBus events collected in events. The WeChat and Facebook results come back through a Result
 * callback. The login handler singleton is cleared before each test so that it is rebuilt on this
 * class's server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbetia.eagle.ServerStandIn;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GolfServer;

/**
 * The app's own sign-in, sign-up check, password reset and the Facebook/WeChat token exchanges of
 * its login manager (GolfLoginHandler, the one SubLoginActivity uses), against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLoginTest {

    static {
        // The JDK reads this property when its name service is first set up, so it is set in a
        // static block before any test can resolve a host; the hosts file sends the app's server
        // names to the local server.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    /**
     * Shared by every test in the class: one server per run, started in startServer and stopped in
     * stopServer.
     */
    private static GolfServer server;
    private static String base;
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GolfServer();
        base = ServerStandIn.start(server);
        // Every test that expects a known or taken email relies on this one account. No test
        // deletes it, so tests may run in any order.
        ServerStandIn.register(base, "{\"email\":\"ann@golf.example\",\"password\":\"secret1\"}");
    }

    /** GolfLoginHandler keeps the API of the server it was first built with; start it afresh on this test's server. */
    @org.junit.Before
    public void freshLoginHandler() throws Exception {
        // Reflection depends on the private static field keeping the name "instance"; if it is
        // renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field f = GolfLoginHandler.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        ServerStandIn.stop(server);
    }

    @Before
    public void listen() {
        // Registration must happen before each test's call, or an event posted quickly would be
        // lost; stopListening undoes it so earlier test instances stop collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus delivers to these handlers by their onEventMainThread name, on the main looper,
     * which await idles. The list is therefore only touched on the test thread.
     */
    public void onEventMainThread(LoginScreenPresenter.ErrorResponseHolder e) { events.add(e); }
    public void onEventMainThread(LoginScreenPresenter.ModelResultHolder e) { events.add(e); }
    public void onEventMainThread(LoginScreenPresenter.ResponseHolder e) { events.add(e); }
    public void onEventMainThread(LoginScreenPresenter.SuccessResponseHolder e) { events.add(e); }
    public void onEventMainThread(ForgotPasswordInteractor.SuccessEvent e) { events.add(e); }
    public void onEventMainThread(ForgotPasswordInteractor.ErrorEvent e) { events.add(e); }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This loop runs at most 250 rounds of 20 ms, about 5 s. On timeout it returns quietly, so
        // the caller's assertions report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Object awaitEvent() throws InterruptedException {
        await(() -> !events.isEmpty());
        // Exactly one event is required: none within the wait, or a second posting of the same
        // result, fails here. Tests that make a second call clear the list first.
        assertEquals(1, events.size());
        return events.get(0);
    }

    /** Callback of the Facebook/WeChat exchanges, as LoginPresenter hands it in. */
    private static class Result implements BaseLoginManager.LoginCallback {
        /**
         * Each field is set by at most one callback; the await predicates treat either being
         * non-null as completion.
         */
        Object data;
        Exception error;
        @Override public void onSuccess(Object d) { data = d; }
        @Override public void onError(Exception e) { error = e; }
    }

    @Test
    public void signInStoresTheUserAsCurrent() throws Exception {
        GolfLoginHandler.getInstance().signIn("ann@golf.example", "secret1");

        // A successful sign-in posts an ErrorResponseHolder. The real check is the stored user:
        // the row under AppPreferences' current-user id must carry the signed-in email.
        assertTrue(awaitEvent() instanceof LoginScreenPresenter.ErrorResponseHolder);
        User saved = DBManager.getInstance().findUserById(AppPreferences.getInstance().getCurrentUserId());
        assertNotNull(saved);
        assertEquals("ann@golf.example", saved.getEmail());
    }

    /** A wrong password is reported as bad credentials (the server's message), not as a network error. */
    @Test
    public void signInWithWrongPasswordReportsBadCredentials() throws Exception {
        GolfLoginHandler.getInstance().signIn("ann@golf.example", "not-it");

        // A rejected password arrives as a ModelResultHolder whose model carries the exception.
        Exception error = ((LoginScreenPresenter.ModelResultHolder) awaitEvent()).getModel().getException();
        assertTrue(error instanceof com.ixbetia.z3a.common.exception.InvalidCredentialException);
    }

    /** Sign-up first asks whether the email is taken: a free one goes on to registration. */
    @Test
    public void signUpTellsFreeEmailFromTakenOne() throws Exception {
        GolfLoginHandler.getInstance().signUp("new@golf.example");
        assertTrue(awaitEvent() instanceof LoginScreenPresenter.SuccessResponseHolder);

        // The list is cleared so that awaitEvent sees only the taken-email reply.
        events.clear();
        GolfLoginHandler.getInstance().signUp("ann@golf.example");
        Object taken = awaitEvent();
        assertTrue(taken instanceof LoginScreenPresenter.ResponseHolder);
        assertEquals("ann@golf.example",
                ((com.ixbetia.eagle.net.response.SignUpResponse) ((LoginScreenPresenter.ResponseHolder) taken).getResponse()).getUser().getEmail());
    }

    @Test
    public void resetPasswordSucceedsOnlyForKnownEmail() throws Exception {
        // The interactor is built on the same API client AppServiceManager uses, so it talks to
        // this class's server.
        ForgotPasswordInteractor reset = new ForgotPasswordInteractorImpl(new ResetPasswordRepository(AppServiceManager.getInstance().getApi()));
        reset.requestPasswordReset("ann@golf.example");
        assertTrue(awaitEvent() instanceof ForgotPasswordInteractor.SuccessEvent);

        events.clear();
        reset.requestPasswordReset("nobody@golf.example");
        assertTrue(awaitEvent() instanceof ForgotPasswordInteractor.ErrorEvent);
    }

    /** WeChat's code (from WXEntryActivity) and Facebook's token are exchanged for the app's user. */
    @Test
    public void wechatCodeAndFacebookTokenSignIn() throws Exception {
        Result wechat = new Result();
        GolfLoginHandler.getInstance().loginWithWechatCode("wx-code", wechat);
        await(() -> wechat.data != null || wechat.error != null);
        // A null callback data after the wait throws here before any flag check, which also covers
        // a reported error.
        assertTrue(((User) wechat.data).getWechat_connected());

        Result facebook = new Result();
        GolfLoginHandler.getInstance().loginWithFacebookToken("fb-token", facebook);
        await(() -> facebook.data != null || facebook.error != null);
        assertTrue(((User) facebook.data).getFacebook_connected());
    }
}
