/*
 * Drives the sensorless drill test end to end under Robolectric against a GolfServer started once
 * for the class. Each test resets to a fresh process and signs in, then screens are opened from
 * the intents the previous screen started, since Robolectric records those intents rather than
 * starting the activities. takeTest walks the test, result and report screens in turn, then waits
 * until listNonSensorTestHistories(1) comes back empty. After that, the test screen is reopened
 * and its figures are read straight from the layout.
 */
package com.ixbetia.eagle.ui.activity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ServerStandIn;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.activity.coach.TestWithoutSensorReportActivity;
import com.ixbetia.eagle.ui.activity.coach.TestWithoutSensorResultActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import server.GolfServer;
import unnamed.PlanSyncManager;

/** Training without a sensor, signed in on the server's stand-in: the drill's test, its result and report. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrainingWithoutSensorActivityTest {

    static {
        // Set in a static initializer so the property is in place before the JVM first resolves a
        // host name; the JDK reads it once, so setting it later inside a test would have no
        // effect.
        System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
    }

    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last, so the account registered below stays on it for every test.
     */
    private static GolfServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GolfServer();
        String base = ServerStandIn.start(server);
        // The account is registered only once here; each test's signIn then signs in with it on a
        // freshly reset process.
        ServerStandIn.register(base, "{\"email\":\"ann@golf.example\",\"password\":\"secret1\",\"handed\":1}");
    }

    @AfterClass
    public static void stopServer() {
        ServerStandIn.stop(server);
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, so about 5 s in all;
     * on timeout it returns quietly and leaves the failure to the assertion that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A fresh process signed in on this server; the sign-in and the plan sync keep the API they were built with. */
    @Before
    public void signIn() throws Exception {
        FreshProcess.reset();
        // With LazyApplication ON the application is created on first access, so it is touched
        // here before the sign-in needs it.
        RuntimeEnvironment.getApplication();
        ServerStandIn.signIn(PlanSyncManager.class);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the looper is then idled so work the activity
        // posted while starting has run before the caller reads its views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs posted work, so an activity the click starts is already
        // recorded for getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drill's test as DrillDetailActivity opens it when the test is taken without a sensor. */
    private static TrainingWithoutSensorActivity openTest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingWithoutSensorActivity.class);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("drillId", 1L);
        intent.putExtra("planId", 1L);
        intent.putExtra("testWithoutSensorId", 1L);
        return launch(TrainingWithoutSensorActivity.class, intent);
    }

    /** The value a figure of the test screen shows. */
    private static String figure(Activity activity, int id) {
        // Relies on the layout: the figure view's second child is a row whose first child is the
        // value's TextView; a change to that structure breaks this lookup.
        ViewGroup valueRow = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
        return ((TextView) valueRow.getChildAt(0)).getText().toString();
    }

    /** Takes the test with hits of its 5 swings, a tap on minus at none first, and waits for the upload. */
    private static void takeTest(int hits) throws InterruptedException {
        TrainingWithoutSensorActivity test = openTest();
        click(test, R.id.bt_enter_test_result);
        // The intent the tap fired is launched by hand; the report screen below is reached the
        // same way.
        TestWithoutSensorResultActivity result = launch(TestWithoutSensorResultActivity.class, shadowOf(test).getNextStartedActivity());
        // If this tap took the count below zero, every test would record one hit fewer and the
        // figures asserted below would differ.
        click(result, R.id.iv_sub_hit);
        for (int i = 0; i < hits; i++) {
            click(result, R.id.iv_add_hit);
        }
        click(result, R.id.bt_enter_test_report);
        launch(TestWithoutSensorReportActivity.class, shadowOf(result).getNextStartedActivity());
        // once the server has it, its summary stands for the test
        await(() -> DBManager.getInstance().listNonSensorTestHistories(1).isEmpty());
    }

    @Test
    public void twoTestsShowTheirCountBestLatestAndAverage() throws Exception {
        TrainingWithoutSensorActivity test = openTest();
        // The title is read on the first open, before any test has been taken.
        assertEquals("Speed Test", ((TextView) test.findViewById(R.id.tv_without_test_title)).getText().toString());

        // The asserted figures fit percentages of the 5 swings: 3 hits give 60 and 5 hits give
        // 100, so best and latest are 100 and the average of 60 and 100 is 80.
        takeTest(3);
        takeTest(5);
        // Both results have left the local list, so the figures below are read after both uploads
        // have gone through.
        assertTrue(DBManager.getInstance().listNonSensorTestHistories(1).isEmpty());

        // A new instance is opened so the figures are read after both tests, not from the screen
        // launched before them.
        test = openTest();
        assertEquals("2", figure(test, R.id.numview_num_of_test));
        assertEquals("100", figure(test, R.id.numview_high_score));
        assertEquals("100", figure(test, R.id.numview_preview_score));
        assertEquals("80", figure(test, R.id.numview_life_time_avg));
    }
}
