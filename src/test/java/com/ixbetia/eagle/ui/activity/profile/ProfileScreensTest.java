/*
 * Drives the settings screen and the account, club, feedback, player and profile screens it leads
 * to in Robolectric, against a GolfServer started once for the class with two registered accounts.
 * Each test clears the login and request singletons first, then usually signs in through the app's
 * own login handler and waits until a user is stored. Screens are built with launch, and the
 * intents they start are taken in order from the application's queue with next. Background network
 * work is waited on by polling the main looper through await. The static helpers here, along with
 * the server and base URL, are reused by SubUserClubAndFeedScreensTest.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ServerStandIn;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity;
import com.ixbetia.eagle.ui.activity.register.AddAccountActivity;
import com.ixbetia.eagle.ui.activity.training.CameraSettingsActivity;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GolfServer;
import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.GolfLoginHandler;

/** Settings and the account screens it leads to, run against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    static {
        // The JDK reads this host-file property for name resolution, so it is set in a static
        // initializer, before any test in this class resolves a host name.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    /**
     * Shared by every test in the class, and through the static base also by
     * SubUserClubAndFeedScreensTest, so server-side state such as changed passwords or added clubs
     * lasts from one test to the next.
     */
    static GolfServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GolfServer();
        // The returned base URL ends with a slash, since paths like "api/2/..." are appended to it
        // directly.
        base = ServerStandIn.start(server);
        // Both accounts get the password secret1. Tests that change server-side state for a whole
        // account, such as its password, use bo so that ann keeps the password every other test
        // signs in with.
        for (String name : new String[] {"ann", "bo"}) {
            ServerStandIn.register(base, "{\"email\":\"" + name + "@golf.example\",\"password\":\"secret1\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}");
        }
    }

    /** GolfLoginHandler keeps the API of the server it was first built with; start it afresh on this test's server. */
    @org.junit.Before
    public void freshLoginHandler() throws Exception {
        freshLogin();
    }

    /**
     * Static so that SubUserClubAndFeedScreensTest can run the same reset before each of its
     * tests.
     */
    static void freshLogin() throws Exception {
        java.lang.reflect.Field f = GolfLoginHandler.class.getDeclaredField("instance");
        f.setAccessible(true);
        // With a null target, Field.set writes the static field, so the next getInstance call
        // builds a new object bound to the current server.
        f.set(null, null);
        // so does the app's request manager, kept from earlier test classes
        f = unnamed.ServerRequestManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // each test creates the app again, and its second start empties the shared header map
        // (RequestHeaderStore.setUrlMap clears the map it is handed back); one process starts once
        unnamed.HeaderManager.getInstance().setHeaders("test", "Golf");
    }

    /**
     * Runs after every test in the class, so the server outlives each test's activities.
     */
    @AfterClass
    public static void stopServer() {
        ServerStandIn.stop(server);
    }

    /**
     * Polls at most 250 times, draining the main looper and then sleeping 20 ms each round, so it
     * gives up after roughly 5 seconds. It returns quietly even if the condition never holds,
     * which is why callers assert the condition again afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Idling the main looper after the click lets posted work, such as toasts, dialogs and started
     * activities, happen before the caller checks the result.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the app's login manager, which stores the user and opens the session. */
    static User signIn(String password) throws Exception {
        return signIn("ann@golf.example", password);
    }

    /**
     * Clearing the saved user first means the wait below succeeds only once this sign-in has
     * stored its user, not on a user left from an earlier test. The user is then read back from
     * the database by the stored id and made the main user, which the account screens read.
     */
    static User signIn(String email, String password) throws Exception {
        AppPreferences.getInstance().saveCurrentUser(null);
        GolfLoginHandler.getInstance().signIn(email, password);
        await(() -> AppPreferences.getInstance().getCurrentUserId() > 0);
        User user = com.ixbetia.eagle.data.DBManager.getInstance()
                .findUserById(AppPreferences.getInstance().getCurrentUserId());
        UserManager.getInstance().setMainUser(user);
        return user;
    }

    /** Whether the server has closed this device's session (the app signs out in the background). */
    private static boolean signedOutOnServer() {
        // An IOException is rethrown as an AssertionError because this method is used as a
        // BooleanSupplier in await, and that interface cannot throw checked exceptions.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "api/2/users/get_id.json").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The device id header ties this request to the session the app opened, so the reply
            // describes this device's sign-in state.
            c.setRequestProperty("X-Device-Identifier", unnamed.HeaderManager.getInstance().getDeviceId());
            try (OutputStream os = c.getOutputStream()) {
                os.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("not signed in");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. Frame.draw is called
        // afterwards, and the tests then read view sizes and list rows from the activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Frame.draw(activity);
        return activity;
    }

    /**
     * Each call removes the head of the application's started-activity queue, so calls must follow
     * the order in which the screens started activities. A call made when nothing was started
     * returns null.
     */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void settingsShowsUnitAndOpensUnitsAndAccount() {
        // Unit config 1 is the value under which the row is expected to read the metric label.
        // Both sides are lower-cased and the shown text is trimmed, so only the wording is
        // compared.
        AppPreferences.getInstance().setUnitConfig(1);
        ActivityNavigator.openSettings(app());
        SettingActivity settings = launch(SettingActivity.class, next());
        assertEquals(settings.getString(R.string.s_unit_metric).toLowerCase(),
                ((TextView) settings.findViewById(R.id.tv_units_value)).getText().toString().toLowerCase().trim());

        click(settings, R.id.rl_units);
        assertEquals(UnitsActivity.class.getName(), next().getComponent().getClassName());
        // The view id is spelled tv_my_acconut in the layout and is used here exactly as it
        // stands.
        click(settings, R.id.tv_my_acconut);
        assertEquals(MyAccountActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void myAccountShowsEmailAndLogoutClosesIt() throws Exception {
        signIn("secret1");
        MyAccountActivity account = launch(MyAccountActivity.class, new Intent(app(), MyAccountActivity.class));
        assertEquals("ann@golf.example", ((TextView) account.findViewById(R.id.tv_email)).getText().toString());

        click(account, R.id.btn_changePassword);
        assertEquals(ChangePasswordActivity.class.getName(), next().getComponent().getClassName());

        // Logout asks for confirmation in a dialog whose btn_top button confirms. The screen
        // finishes at once, while the server's session is closed by a background call, which is
        // why the server is polled afterwards.
        click(account, R.id.btn_logout);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View logout = dialog.findViewById(R.id.btn_top);
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
        await(ProfileScreensTest::signedOutOnServer);
        assertTrue(signedOutOnServer());
    }

    @Test
    public void clubsScreenOpensClubEditorForAdding() throws Exception {
        // The user returned by signIn is the one handed to openClubs, so the clubs screen belongs
        // to the signed-in account.
        User user = signIn("secret1");
        ActivityNavigator.openClubs(app(), user);
        ClubsActivity clubs = launch(ClubsActivity.class, next());

        // In add mode the editor's intent carries KEY_IS_ADD_CLUB set to true, whereas the edit
        // path in the other test class passes false together with a club id.
        click(clubs, R.id.iv_top_bar_right);
        Intent add = next();
        assertEquals(AddEditClubActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("KEY_IS_ADD_CLUB", false));
    }

    @Test
    public void changePasswordWarnsOnMismatchThenChangesOnServer() throws Exception {
        // bo's password ends as secret2 after this test; the server lasts for the whole class, so
        // no other test in this class signs in as bo with secret1 after this one.
        signIn("bo@golf.example", "secret1");
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, new Intent(app(), ChangePasswordActivity.class));
        ((EditText) screen.findViewById(R.id.tv_old_pwd)).setText("secret1");
        ((EditText) screen.findViewById(R.id.tv_new_pwd)).setText("secret2");
        ((EditText) screen.findViewById(R.id.tv_new_pwd_confirm)).setText("secret3");
        // A confirmation that differs from the new password only shows the mismatch toast, and the
        // screen stays open without contacting the server.
        click(screen, R.id.btn_save);
        assertEquals(screen.getString(R.string.str_common_passwords_not_match),
                ((TextView) screen.findViewById(R.id.tv_toast_content)).getText().toString());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.tv_new_pwd_confirm)).setText("secret2");
        click(screen, R.id.btn_save);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Signing in again with the new password proves the server stored it, not just the screen.
        // signIn would time out and then throw on a null user if the server still held secret1.
        assertTrue(signIn("bo@golf.example", "secret2") != null);
    }

    @Test
    public void feedbackShowsContactLinkAndSendsThenClosesWithResult() throws Exception {
        signIn("secret1");
        // The extra under RatingPromptHelper.feedbackIntentKey is what the rating prompt passes
        // when it opens this screen; its value is taken as it stands.
        Intent intent = new Intent(app(), FeedBackActivity.class).putExtra(unnamed.RatingPromptHelper.feedbackIntentKey, 2);
        FeedBackActivity screen = launch(FeedBackActivity.class, intent);
        CharSequence contact = ((TextView) screen.findViewById(R.id.tv_feed_back_contact)).getText();
        // The contact line is expected to carry exactly one clickable span, which is the link it
        // contains.
        assertEquals(1, ((android.text.Spanned) contact).getSpans(0, contact.length(), android.text.style.ClickableSpan.class).length);

        // The top bar's right text is the send action. With no content it only shows a toast and
        // the screen stays open.
        click(screen, R.id.tv_top_bar_right);
        assertEquals(screen.getString(R.string.str_feedback_content_empty),
                ((TextView) screen.findViewById(R.id.tv_toast_content)).getText().toString());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_feed_back_content)).setText("Great app");
        click(screen, R.id.tv_top_bar_right);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void playersListShowsNoneYetAndOpensAddPlayer() throws Exception {
        signIn("secret1");
        SettingActivity settings = launch(SettingActivity.class, new Intent(app(), SettingActivity.class));
        click(settings, R.id.tv_my_players);
        SubUserListActivity players = launch(SubUserListActivity.class, next());
        // The list lives in a fragment added under the tag "SubUserListFragment", so its empty
        // view is reached through that fragment's view rather than the activity's.
        androidx.fragment.app.Fragment list = players.getSupportFragmentManager().findFragmentByTag("SubUserListFragment");
        // ann has no players at this point, so the empty view is shown.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.no_sub_user_view).getVisibility());

        click(players, R.id.iv_top_bar_right);
        assertEquals(AddSubUserInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The club editor's model row opens the chooser: the server's makers, a maker's drivers, and the one picked is the editor's. */
    @Test
    public void makeAndModelChosenForANewDriverReachTheClubEditor() throws Exception {
        User user = signIn("secret1");
        AddEditClubActivity editor = launch(AddEditClubActivity.class,
                new Intent(app(), AddEditClubActivity.class).putExtra("KEY_IS_ADD_CLUB", true).putExtra("KEY_USER", user));
        click(editor, R.id.club_model_tv);
        // The chooser is started for a result, so its intent comes from the editor's result queue
        // rather than through next. That same intent is passed back to receiveResult below so the
        // result reaches the editor's matching request.
        Intent choose = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectMakeModelActivity chooser = launch(SelectMakeModelActivity.class, choose);
        androidx.recyclerview.widget.RecyclerView makers = chooser.findViewById(R.id.make_list_recycler_view);
        // The server lists three makers, loaded in the background; the first row is expected to be
        // Quellin.
        await(() -> makers.getAdapter().getItemCount() == 3);
        Frame.draw(chooser);
        assertEquals("Quellin", ((TextView) makers.getChildAt(0).findViewById(R.id.make_name)).getText().toString());

        makers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a maker refills the same RecyclerView with that maker's models, which the server
        // returns as two drivers.
        androidx.recyclerview.widget.RecyclerView models = chooser.findViewById(R.id.make_list_recycler_view);
        await(() -> models.getAdapter().getItemCount() == 2);
        Frame.draw(chooser);
        // the row binds its model name to club_make
        assertEquals("Lantern", ((TextView) models.getChildAt(1).findViewById(R.id.club_make)).getText().toString());
        models.getChildAt(1).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not carry a result between activities on its own, so the chooser's
        // result intent is delivered to the editor by hand. The editor then shows the maker and
        // model names joined by a space.
        shadowOf(editor).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("Quellin Lantern", ((TextView) editor.findViewById(R.id.club_model_tv)).getText().toString());
    }

    /** Sign-up as SignUpFragment opens it for a free email: the new account then signs in with its email and password. */
    @Test
    public void signUpAsksForTheLastNameThenTheAccountSignsIn() throws Exception {
        // Clearing the saved user makes the wait in screen::isFinishing and the main-user check
        // below depend on this sign-up, not on an earlier sign-in.
        AppPreferences.getInstance().saveCurrentUser(null);
        AddAccountActivity screen = launch(AddAccountActivity.class, new Intent(app(), AddAccountActivity.class).setAction("signup")
                .putExtra("USER_S_ID", 0L).putExtra("email", "carl@golf.example").putExtra("isEditEmail", false));
        assertEquals(View.GONE, screen.findViewById(R.id.et_email).getVisibility()); // the email is given, shown read-only
        ((EditText) screen.findViewById(R.id.tv_firstName)).setText("Carl");
        ((EditText) screen.findViewById(R.id.tv_password)).setText("carlpw1");
        ((EditText) screen.findViewById(R.id.tv_password_confirm)).setText("carlpw1");
        // First name and both passwords are filled but the last name is empty, so the first Next
        // is expected to stop at the last-name toast.
        click(screen, R.id.btn_next);
        assertEquals(screen.getString(R.string.str_var_can_not_be_empty, screen.getString(R.string.str_common_lastname)),
                ((TextView) screen.findViewById(R.id.tv_toast_content)).getText().toString());

        ((EditText) screen.findViewById(R.id.tv_lastName)).setText("Diaz");
        click(screen, R.id.btn_next);
        await(screen::isFinishing);
        assertEquals("Diaz", UserManager.getInstance().getMainUser().getLast_name());
        // A new sign-in with the chosen email and password proves the server created the account
        // with those credentials.
        assertEquals("carl@golf.example", signIn("carl@golf.example", "carlpw1").getEmail());
    }

    /** A WeChat account has no email: the account screen, opened as the login opens it, completes it on the server. */
    @Test
    public void wechatAccountIsCompletedWithItsEmailAndNames() throws Exception {
        AppPreferences.getInstance().saveCurrentUser(null);
        // A one-element array lets the anonymous callback hand the signed-in user back to the
        // test's code.
        User[] signedIn = new User[1];
        GolfLoginHandler.getInstance().loginWithWechatCode("wx-dan", new unnamed.BaseLoginManager.LoginCallback() {
            @Override public void onSuccess(Object data) { signedIn[0] = (User) data; }
            @Override public void onError(Exception e) { throw new AssertionError(e); }
        });
        await(() -> signedIn[0] != null);
        // The screen opens with action "login" and the server id of the account the WeChat sign-in
        // produced, which is how it knows which account to complete.
        AddAccountActivity screen = launch(AddAccountActivity.class, new Intent(app(), AddAccountActivity.class)
                .setAction("login").putExtra("USER_S_ID", signedIn[0].getS_id()));
        ((EditText) screen.findViewById(R.id.et_email)).setText("dan@golf.example");
        ((EditText) screen.findViewById(R.id.tv_firstName)).setText("Dan");
        ((EditText) screen.findViewById(R.id.tv_lastName)).setText("Moe");
        click(screen, R.id.btn_next);
        await(screen::isFinishing);
        assertEquals("Moe", UserManager.getInstance().getMainUser().getLast_name());
        // The server's reply for this device's session must now hold the first and last names
        // entered on the screen; the reply is used as the failure message.
        String onServer = SubUserClubAndFeedScreensTest.post("api/2/users/get_id.json", "{}");
        assertTrue(onServer, onServer.contains("\"first_name\":\"Dan\"") && onServer.contains("\"last_name\":\"Moe\""));
    }

    /** A plain sign-in makes its user the current one, whose handedness the camera settings show. */
    @Test
    public void cameraSettingsOpenAfterAPlainSignIn() throws Exception {
        // With no current user set, the current user seen by the camera screen can only come from
        // the sign-in below.
        UserManager.getInstance().setCurrentUser(null); // as a new process starts
        signIn("secret1");
        // A bare activity serves as the host because openCameraSettings starts the screen for a
        // result from an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCameraSettings(host);
        CameraSettingsActivity screen = launch(CameraSettingsActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void newAccountIsSentToCompleteItsProfile() throws Exception {
        // signIn returns the same object it made the main user, so setting ready_to_swing to 0
        // marks the main user's profile as incomplete without touching the database.
        signIn("secret1").setReady_to_swing(0);
        // A false return, together with the activity started, is the case this test expects for an
        // incomplete profile.
        assertFalse(UserManager.getInstance().navigateToProfileIfIncomplete(app()));
        SubCompleteProfileActivity screen = launch(SubCompleteProfileActivity.class, next());
        assertFalse(screen.isFinishing());
        assertTrue(screen.getString(R.string.str_common_clubs).equalsIgnoreCase(
                ((TextView) screen.findViewById(R.id.tv_clubs)).getText().toString().trim()));
    }
}
