package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity;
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
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    private static GolfServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GolfServer();
        server.start(0);
        base = "http://api.vendor.example:" + new URL(server.baseUrl()).getPort() + "/";
        System.setProperty("golf.api.url", base);
        HttpURLConnection c = (HttpURLConnection) new URL(base + "api/2/users/register.json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"email\":\"ann@golf.example\",\"password\":\"secret1\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    /** GolfLoginHandler keeps the API of the server it was first built with; start it afresh on this test's server. */
    @org.junit.Before
    public void freshLoginHandler() throws Exception {
        java.lang.reflect.Field f = GolfLoginHandler.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("golf.api.url");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the app's login manager, which stores the user and opens the session. */
    private static User signIn(String password) throws Exception {
        AppPreferences.getInstance().saveCurrentUser(null);
        GolfLoginHandler.getInstance().signIn("ann@golf.example", password);
        await(() -> AppPreferences.getInstance().getCurrentUserId() > 0);
        User user = com.ixbetia.eagle.data.DBManager.getInstance()
                .findUserById(AppPreferences.getInstance().getCurrentUserId());
        UserManager.getInstance().setMainUser(user);
        return user;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void settingsShowsUnitAndOpensUnitsAndAccount() {
        AppPreferences.getInstance().setUnitConfig(1);
        ActivityNavigator.openSettings(app());
        SettingActivity settings = launch(SettingActivity.class, next());
        assertEquals(settings.getString(R.string.s_unit_metric).toLowerCase(),
                ((TextView) settings.findViewById(R.id.tv_units_value)).getText().toString().toLowerCase().trim());

        click(settings, R.id.rl_units);
        assertEquals(UnitsActivity.class.getName(), next().getComponent().getClassName());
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

        click(account, R.id.btn_logout);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View logout = dialog.findViewById(R.id.btn_top);
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
    }

    @Test
    public void clubsScreenOpensClubEditorForAdding() throws Exception {
        User user = signIn("secret1");
        ActivityNavigator.openClubs(app(), user);
        ClubsActivity clubs = launch(ClubsActivity.class, next());

        click(clubs, R.id.iv_top_bar_right);
        Intent add = next();
        assertEquals(AddEditClubActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("KEY_IS_ADD_CLUB", false));
    }
}
