/*
 * Drives the main screen and the screens reached from it under Robolectric. open stores and
 * selects a user, starts MainActivity through the app's navigator and brings it to a started,
 * drawn state. Each test then taps bottom-bar or top-bar buttons, drains the main looper and
 * checks the current tab, which fragments are hidden, which dialogs are shown and which activities
 * or services were started. FreshProcess.reset runs before and after every test so process-wide
 * state does not leak between tests, and a static flag a test sets is cleared in a finally block.
 * The feed and input-dialog tests reuse the same looper and shadow helpers outside the tab bar.
 */
package com.ixbetia.eagle.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.permission.ShadowActivity;
import com.ixbetia.eagle.service.GPSService;
import com.ixbetia.eagle.ui.activity.history.HistoryActivity;
import com.ixbetia.eagle.ui.activity.history.HistoryDayReportListBaseActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.RNComponentHostActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

import unnamed.ActivityNavigator;
import unnamed.AppEventBus;
import unnamed.AppPreferences;
import unnamed.CommonDialog;
import unnamed.InputDialog;
import unnamed.NewFeatureDialog;
import unnamed.RoundDataUtil;
import unnamed.SharingEvent;
import unnamed.ZeppNowFragment;

/**
 * Lazy loading makes Robolectric build the Application only when a test first asks for it, here
 * through RuntimeEnvironment.getApplication.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @After
    public void runTheClicksPosts() {
        // ButterKnife's debounced clicks re-enable through a post; leave none pending
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity makes its user the sub user; later tests of other screens must not see it
        FreshProcess.reset();
    }

    /**
     * Returns MainActivity after create, start and postCreate for a user with server id 7 and a
     * token, inserted in the DAO and saved as the current user. locationAllowed decides whether
     * fine location is granted before launch, which the tests use to choose between the content
     * tab opening (tab 2) and a pending permission request (tab -1).
     */
    private static MainActivity open(Application app, boolean locationAllowed) {
        User user = new User();
        user.setS_id(7L);
        user.setAuthentication_token("token");
        ZeppApplication.getDaoSession().getUserDao().insert(user);
        AppPreferences.getInstance().saveCurrentUser(user);
        if (locationAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        ActivityNavigator.startMainActivity(app);
        // The navigator only records the start on the application's shadow; building the activity
        // from that recorded intent means any extras the navigator adds reach MainActivity as they
        // would on a device.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // created and started, not resumed: its sensor base's onResume reads the sensor UUIDs the
        // code hides (blank here, see the report)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).create().start().postCreate(null).get();
        // Runs the posts queued during create and start before waiting on React Native.
        shadowOf(Looper.getMainLooper()).idle();
        // the content tab's scene starts React Native, which the tabs tell when they change: wait
        // until its context is set up
        try {
            // Only the granted case opens the content tab, as the permission test's tab -1 shows,
            // so only then is a React context awaited.
            if (locationAllowed) {
                RNComponentHostActivityTest.awaitContext(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());
            }
        } catch (InterruptedException e) {
            // Turns the checked interruption into a test failure, so open needs no throws clause.
            throw new AssertionError(e);
        }
        Frame.draw(main);
        return main;
    }

    @Test
    public void mainOpensOnTheContentTabAndTheBottomButtonsSwitchTabs() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = open(app, true);

        // Tab 2 is the content tab, matching the title read next.
        assertEquals(2, main.getCurrentTab());
        assertEquals(main.getString(R.string.str_common_content), ((TextView) main.findViewById(R.id.tv_top_bar_title)).getText().toString());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeComponentFragment");
        assertFalse(home.isHidden());
        // the content tab starts the GPS service
        List<String> services = new ArrayList<>();
        // Drains every recorded service start into a list, so the assertion message names all of
        // them if GPSService is missing.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(String.valueOf(started.getComponent()));
        }
        assertTrue(services.toString(), services.contains(new ComponentName(app, GPSService.class).toString()));

        // the content tab tells of the new feature until its button is tapped
        NewFeatureDialog news = null;
        // Keeps the last NewFeatureDialog among all dialogs shown so far; other dialog types leave
        // news unchanged.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            news = dialog instanceof NewFeatureDialog ? (NewFeatureDialog) dialog : news;
        }
        ((ViewGroup) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();

        // rl_bottom_2 is the training button: the asserts below read tab 1 and the training title.
        main.findViewById(R.id.rl_bottom_2).performClick();
        // the training tab's first visit points at its history button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The 500 ms of looper time advanced above let the delayed pointer dialog show before it
        // is checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskSensorModeStepDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, main.getCurrentTab());
        assertEquals(main.getString(R.string.str_common_training), ((TextView) main.findViewById(R.id.tv_top_bar_title)).getText().toString());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("TrainingFragment").isHidden());
        // Switching tabs hides the content fragment rather than removing it, so the same instance
        // is checked again after returning.
        assertTrue(home.isHidden());
        assertTrue(main.findViewById(R.id.rl_bottom_2).isSelected());
        assertFalse(main.findViewById(R.id.rl_bottom_3).isSelected());

        // rl_bottom_3 goes back to the content tab; the new-feature dialog was tapped away
        // earlier, so it must not come back as the latest dialog.
        main.findViewById(R.id.rl_bottom_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getCurrentTab());
        assertFalse(home.isHidden());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewFeatureDialog);
    }

    @Test
    public void duringARoundTheRecordButtonOpensTheRoundTabUnderItself() {
        MainActivity main = open(RuntimeEnvironment.getApplication(), true);
        main.findViewById(R.id.rl_bottom_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // inRound is a static flag; the finally resets it so a failing click cannot leave later
        // tests in a round.
        RoundDataUtil.inRound = true;
        try {
            main.findViewById(R.id.rl_bottom_3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RoundDataUtil.inRound = false;
        }
        // Tab 5 is the round-recording tab whose fragment is checked next, reached through the
        // same rl_bottom_3 button that opens the content tab when no round is on.
        assertEquals(5, main.getCurrentTab());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("RoundRecordingFragment").isHidden());
        Frame.draw(main);
        assertTrue(main.findViewById(R.id.rl_bottom_3).isSelected());
    }

    @Test
    public void withoutLocationTheContentTabAsksForItAndADenialExplainsWhy() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = open(app, false);
        // With location not granted no tab is chosen yet, so the current tab is -1.
        assertEquals(-1, main.getCurrentTab());

        // The permission request goes through the app's own ShadowActivity, whose intent carries
        // the permissions asked for in its "permissions" extra.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), asked.getComponent().getClassName());
        String[] permissions = asked.getStringArrayExtra("permissions");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, permissions[0]);
        ShadowActivity ask = Robolectric.buildActivity(ShadowActivity.class, asked).setup().get();
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so every other requested
        // permission counts as granted and only fine location, at index 0, is denied.
        int[] answers = new int[permissions.length];
        answers[0] = PackageManager.PERMISSION_DENIED;
        // Request code 1 and the answers go straight to the asking activity, as the system would
        // deliver them.
        ask.onRequestPermissionsResult(1, permissions, answers);
        shadowOf(Looper.getMainLooper()).idle();

        boolean explained = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any CommonDialog still showing counts as the explanation of the denial.
            explained |= dialog instanceof CommonDialog && dialog.isShowing();
        }
        assertTrue(explained);
        // The denial leaves the main screen without a tab.
        assertEquals(-1, main.getCurrentTab());
    }

    /**
     * The training tab's history button opens History by day on the signed-in user; a swing saved
     * while History waits under a day's report is listed under its day when History is back, and
     * History's back returns to the main screen.
     */
    @Test
    public void historyFromTheTrainingTabListsADaySavedWhileItWasUnderAnotherScreen() {
        MainActivity main = open(RuntimeEnvironment.getApplication(), true);
        User user = UserManager.getInstance().getMainUser();
        // A swing on day 10 gives History one day to list before any screen opens.
        saveSwing(user, 10);
        main.findViewById(R.id.rl_bottom_2).performClick();
        // The top bar's right button on the training tab opens History; its intent asks for type 0
        // and carries the main user as history_user.
        main.findViewById(R.id.iv_top_bar_right).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(0, opened.getIntExtra("type", -1));
        assertEquals(user.getId(), ((User) opened.getSerializableExtra("history_user")).getId());
        // setup takes History through create, start and resume; the idle below lets its day list
        // load.
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView days = history.get().findViewById(R.id.recyclerview);
        TrainingUser.row(days, 1).performClick(); // the day's report, History under it
        Intent report = shadowOf(history.get()).getNextStartedActivity();
        HistoryDayReportListBaseActivity dayReport = Robolectric.buildActivity(HistoryDayReportListBaseActivity.class, report).setup().get();
        // History is paused and stopped as if the day report covered it, so the swing saved next
        // arrives while History is in the background.
        history.pause().stop();
        saveSwing(user, 12);
        dayReport.listMode = 101; // its swings changed, as its refreshSwings marks them
        dayReport.goBack();
        // restart, then the result, then resume follows Android's order, where onActivityResult
        // comes before onResume on return.
        history.restart();
        // Robolectric does not pass results between separately built activities, so the day
        // report's result code and intent are handed to History by hand.
        shadowOf(history.get()).receiveResult(report, shadowOf(dayReport).getResultCode(), shadowOf(dayReport).getResultIntent());
        history.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Row 1, the row that opened the day report, now reads the later day saved while History
        // was stopped.
        assertEquals("Dec 12", ((TextView) TrainingUser.row(days, 1).findViewById(R.id.ftv_title)).getText().toString());

        history.get().onBackPressed();
        assertTrue(history.get().isFinishing());
        // History finishing leaves the main screen on the training tab it was opened from.
        assertEquals(1, main.getCurrentTab());
    }

    /** Offline, the feed's first refresh fails: the feed shows the posts stored before. */
    @Test
    public void theFeedShowsItsStoredPostsWhenItsFirstRefreshFails() {
        // Opened without location so no React context is awaited; the feed is added by hand rather
        // than through a tab.
        MainActivity main = open(RuntimeEnvironment.getApplication(), false);
        TrainingUser.storePost(5);
        ZeppNowFragment feed = new ZeppNowFragment();
        // commitNow attaches the feed synchronously, so its view and recycler view exist before
        // the event is posted.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        // The event goes through the app's event bus; the idle that follows runs on the main
        // thread whatever the feed does with it.
        AppEventBus.getInstance().post(new SharingEvent(false, false, true));
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(feed.getView());
        // Row 0 holds the post stored before the refresh, read from its content text.
        assertEquals("Nice drive", ((TextView) TrainingUser.row(feed.mRecyclerview, 0).findViewById(R.id.ftv_content)).getText().toString());
    }

    /** The input dialog stays open on an entry its callback refuses, so it can be corrected. */
    @Test
    public void theInputDialogStaysOpenOnAnEntryItsCallbackRefuses() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> entries = new ArrayList<>();
        // ArrayList.add always returns true, so the callback records every entry it sees and its
        // answer is just whether the text is non-empty.
        InputDialog dialog = new InputDialog(activity, "Name", "", "", text -> entries.add(text) && !text.isEmpty());
        dialog.show();
        // The field is still empty, so the callback answers false and the dialog has to stay
        // showing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.text)).setText("Ann");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Both entries reached the callback in order: the refused empty one first, then the
        // accepted name.
        assertEquals("[, Ann]", entries.toString());
    }

    /**
     * Stores a swing for the user on the given day of the month at 09:05 local time; client_hour
     * carries the same digits, e.g. day 10 gives 2026120009 + 10 × 100 = 2026121009.
     */
    private static void saveSwing(User user, int day) {
        Swing swing = new Swing();
        swing.setUser_id(user.getId());
        swing.setClient_hour(2026120009L + day * 100);
        swing.setClient_created(java.time.LocalDateTime.of(2026, 12, day, 9, 5).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        swing.setScore(70);
        swing.setSwing_type(1);
        swing.setNotes("");
        DBManager.getInstance().insertSwing(swing);
    }
}
