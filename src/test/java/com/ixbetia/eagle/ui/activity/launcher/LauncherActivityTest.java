/*
 * Robolectric tests of LauncherActivity's start-up routing and of the migration from the older
 * app's database. The application is loaded lazily, so a test can write files into the app's data
 * folder before the application is created. That happens at the first
 * RuntimeEnvironment.getApplication() call, whose onCreate picks a DBManager operation the
 * launcher then acts on. Some tests set that operation by hand instead, build the launcher, and
 * read the activity it starts through nextStarted, which keeps idling the main looper until a
 * start is recorded. The MigrationHelper tests point DBManager at an in-memory SQLite database
 * built from DbContract's column lists and check the rows and files that addUser leaves.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.content.FocusListActivity;
import com.ixbetia.eagle.ui.activity.login.SubLoginActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.activity.training.SwingEvalCountActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.CommonDialog;
import unnamed.DbContract;
import unnamed.LoadingDialog;
import unnamed.MigrationHelper;
import unnamed.SettingPreferences;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherActivityTest {

    /**
     * Runs before any test touches the application, which under lazy loading is only created at
     * the first getApplication call.
     */
    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    /** Waits for the launcher's background work and its posts to the main thread. */
    static Intent nextStarted(Application app) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place, so polling does not consume it. The
        // loop runs at most 100 rounds of 100 ms looper time plus a 20 ms sleep.
        // getNextStartedActivity then removes and returns whatever start arrived, or null if none
        // did.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallEntersLoginWhenTheGuideIsDone() throws Exception {
        // This first getApplication call creates the application, so its onCreate has run before
        // the checks below.
        ZeppApplication app = (ZeppApplication) RuntimeEnvironment.getApplication();
        // onCreate ran to its end: the React host is set and the first-install flag cleared
        assertNotNull(app.getReactNativeHost());
        assertFalse(SettingPreferences.getInstance().isFirstInstall());
        // A single onCreate so far gives a first-used count of 1.
        assertEquals(1, AppPreferences.getInstance().getFirstUsedAppCount());
        assertEquals(DBManager.DB_OPERATION.DB_NONE, DBManager.getInstance().getOperation());

        // The fresh-install work runs in the background and then opens the guide; it stops short of
        // that here (see the report: the sensor UUIDs the code hides are blank). The guide's
        // RESULT_OK enters the app:
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Frame.draw(launcher.get());
        // Request code 1 with RESULT_OK stands for the guide returning; the launcher then starts
        // the login screen and moves the operation to DB_NOT_FIRST_INSTALL.
        launcher.get().onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(SubLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL, DBManager.getInstance().getOperation());
    }

    @Test
    public void aLaterLaunchWithAStoredUserOpensMainAndWithoutOneOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what onCreate decides on every launch after the first
        DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // No user is stored yet, so this first launch goes to login; nextStarted consumes that
        // start before the second launcher is built.
        assertEquals(SubLoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());

        // A user with a server id and a token, inserted and saved as current, makes the next
        // launch open main instead.
        User user = new User();
        user.setS_id(7L);
        user.setAuthentication_token("token");
        ZeppApplication.getDaoSession().getUserDao().insert(user);
        AppPreferences.getInstance().saveCurrentUser(user);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aLaunchFromAPushLinkOpensMainAndThenTheLinkedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL);
        // Here a user with no fields set, inserted and saved as current, is enough for main to be
        // opened.
        User user = new User();
        ZeppApplication.getDaoSession().getUserDao().insert(user);
        AppPreferences.getInstance().saveCurrentUser(user);

        Intent link = new Intent(app, LauncherActivity.class).putExtra("jumpClass", "FocusListActivity");
        Robolectric.buildActivity(LauncherActivity.class, link).setup();
        // the latest start first
        Intent linked = nextStarted(app);
        assertEquals(FocusListActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The jumpClass extra is passed on unchanged to the linked screen.
        assertEquals("FocusListActivity", linked.getStringExtra("jumpClass"));

        // a link to the swing evaluation opens it for 10 swings, not the launcher again
        link = new Intent(app, LauncherActivity.class).putExtra("jumpClass", "SwingEvalCountActivity");
        Robolectric.buildActivity(LauncherActivity.class, link).setup();
        linked = nextStarted(app);
        assertEquals(SwingEvalCountActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(10, linked.getIntExtra("swingtotal", 0));

        // a link to a screen it doesn't know opens main only, not the launcher again
        shadowOf(app).clearNextStartedActivities();
        link = new Intent(app, LauncherActivity.class).putExtra("jumpClass", "ScoreCardActivity");
        Robolectric.buildActivity(LauncherActivity.class, link).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // An empty queue shows that the unknown screen name produced exactly one start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aStartOverAnOldStoreWithoutUsersPutsTheFoldersBackAndOffersARetry() throws Exception {
        // the older app's store (no tables, as ZgolfDatabaseHelper makes one) and a user folder, in
        // the data folder Robolectric gives the app, before the process starts; written as plain
        // files: the sandbox's first SQLite open would create the application before they exist
        File data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ixbetia.eagle-dataDir").toFile();
        // An empty zgolf.db file and a files/42 folder, both created before the application
        // exists.
        new File(data, "databases").mkdirs();
        new File(data, "databases/zgolf.db").createNewFile();
        new File(data, "files/42").mkdirs();

        Application app = RuntimeEnvironment.getApplication();
        // The application is created here, and its onCreate finds the old store and chooses
        // DB_MIGRATE.
        assertEquals(DBManager.DB_OPERATION.DB_MIGRATE, DBManager.getInstance().getOperation());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // behind a wait, the background work sets the user folders aside, fails to read the users
        // and undoes its work
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof CommonDialog); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The first dialog ever shown is the loading wait; it must carry the transfer message and
        // already be dismissed when the retry dialog appears.
        LoadingDialog wait = (LoadingDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(app.getString(R.string.str_transfering_data), wait.getMessageView().getText().toString());
        assertFalse(wait.isShowing());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_error_network_conn), ((TextView) retry.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.str_common_retry), ((TextView) retry.findViewById(R.id.btn_top)).getText().toString());
        // The 42 folder exists again under the files dir, so the user folder that was set aside
        // has been put back.
        assertTrue(new File(app.getFilesDir(), "42").isDirectory());
    }

    @Test
    public void aMigratedSwingVideoOfUser12PointsIntoTheNewUsersFolderAndTheLegacyCursorsAreClosed() {
        Application app = RuntimeEnvironment.getApplication();
        Map<Cursor, String> opened = new HashMap<>();
        // The cursor factory records every cursor the database opens, together with its table, so
        // the loop at the end can check that each one was closed.
        SQLiteDatabase legacy = SQLiteDatabase.create((db, driver, table, query) -> {
            Cursor c = new SQLiteCursor(driver, table, query);
            opened.put(c, table);
            return c;
        });
        // The tables are made from DbContract's column lists with no declared column types.
        legacy.execSQL("CREATE TABLE swings (" + String.join(",", DbContract.SwingsTable.COLUMNS) + ")");
        legacy.execSQL("CREATE TABLE swing_videos (" + String.join(",", DbContract.SwingVideosTable.COLUMNS) + ")");
        legacy.execSQL("CREATE TABLE origins (" + String.join(",", DbContract.OriginsTable.COLUMNS) + ")");
        // One swing of user '12' with local id 5 and a video; its video row refers to swing '5'
        // and holds a path under files/12.
        legacy.execSQL("INSERT INTO swings (s_id, l_id, user_id, has_video) VALUES (0, 5, '12', 1)");
        String old = "/data/data/com.ixbetia.zgolf/files/12/video/5.mp4";
        legacy.execSQL("INSERT INTO swing_videos (swing_id, video_full_path, video_url) VALUES ('5', ?, ?)", new Object[]{old, old});
        DBManager.getInstance().setDatabase(legacy);

        User user = new User();
        // After addUser, the video's path and URL have the 12 folder replaced by user.getId(), so
        // with an id of 3 they read .../files/3/video/5.mp4. The screenshot URL points under the
        // app's own files dir.
        MigrationHelper.addUser(user, 12, true);
        SwingVideo video = DBManager.getInstance().findSwingVideoBySwingId(5);
        String moved = "/data/data/com.ixbetia.zgolf/files/" + user.getId() + "/video/5.mp4";
        assertEquals(moved, video.getVideo_full_path());
        assertEquals(moved, video.getVideo_url());
        assertEquals(new File(app.getFilesDir(), user.getId() + "/video/5.mp4").toString(), video.getScreenshot_url());
        for (Map.Entry<Cursor, String> c : opened.entrySet()) {
            // The table name is the assertion message, so a failure names the table whose cursor
            // stayed open.
            assertTrue(c.getValue(), c.getKey().isClosed());
        }
        MigrationHelper.cleanMigration();
    }

    @Test
    public void aUserWhosePortraitWasNeverUploadedIsMigratedWithTheCopiedPortrait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty 12.png sits in the files dir; after addUser, a file named by the new id must
        // sit in the new user's folder, files/<id>/<id>.
        new File(app.getFilesDir(), "12.png").createNewFile();
        // A null cursor factory gives plain cursors; only the swings table is created here.
        SQLiteDatabase legacy = SQLiteDatabase.create(null);
        legacy.execSQL("CREATE TABLE swings (" + String.join(",", DbContract.SwingsTable.COLUMNS) + ")");
        DBManager.getInstance().setDatabase(legacy);

        User user = new User();
        MigrationHelper.addUser(user, 12, true);
        assertTrue(new File(app.getFilesDir(), user.getId() + "/" + user.getId()).isFile());
        MigrationHelper.cleanMigration();
    }

    @Test
    public void clearingTheOldDatabaseDeletesItAndEntersTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File legacy = app.getDatabasePath("zgolf.db");
        // Opening and closing creates the file at the app's database path, so the test can then
        // see it removed.
        SQLiteDatabase.openOrCreateDatabase(legacy, null).close();
        // checkDbMigration never chooses DB_CLEAR (the legacy helper brings every older store to
        // version 13), so it is set here as onCreate sets the other operations
        DBManager.getInstance().setOperation(DBManager.DB_OPERATION.DB_CLEAR);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // With DB_CLEAR the launcher goes to login, deletes the zgolf.db file and leaves the
        // operation at DB_NOT_FIRST_INSTALL.
        assertEquals(SubLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(legacy.exists());
        assertEquals(DBManager.DB_OPERATION.DB_NOT_FIRST_INSTALL, DBManager.getInstance().getOperation());
    }
}
