/*
 * Launches the coach screens with the intents the app builds, mostly through ActivityNavigator
 * from a plain host activity, as a signed-in training user. It checks their titles, rows, results
 * and the activities they start next. launch runs each screen through setup, idles the main looper
 * and draws it, and click idles after every click. The plans, drills and tests shown are not
 * written by these tests. Only plan histories and test reports are saved here, through DBManager.
 */
package com.ixbetia.eagle.ui.activity.coach;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.row;
import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.ui.activity.content.FocusListActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import unnamed.ActivityNavigator;

/** Coach plans, drills, plan complete, history and the tests taken without a sensor. */
@RunWith(RobolectricTestRunner.class)
public class CoachScreensTest {

    /**
     * A plain activity used as the starting context. Intents that ActivityNavigator starts from it
     * are read back with shadowOf(host).
     */
    private Activity host;

    @Before
    public void setUp() {
        // Every test runs signed in, and tearDown signs out, so nothing carries over.
        TrainingUser.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    /**
     * Runs the activity to resumed, then idles the main looper so posted work is done before the
     * screen is drawn.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    /**
     * Extras the drill screens share: plan history local id 0, drill id 1 and plan id 1. Callers
     * add screen-specific extras on top.
     */
    private Intent drillIntent(Class<?> type) {
        Intent intent = new Intent(host, type);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("drillId", 1L);
        intent.putExtra("planId", 1L);
        return intent;
    }

    /** ButterKnife's listeners take one click per frame: let the frame pass after each. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view with that id in the row is not a TextView.
     */
    private static String rowText(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void coachPlansShowTheTrainingPlanOfTheFocus() {
        ActivityNavigator.openCoachPlans(host, 1, "club_speed");
        Intent intent = shadowOf(host).getNextStartedActivity();
        CoachPlansActivity activity = launch(CoachPlansActivity.class, intent);

        // Plan id 1 with the club_speed focus opens on the training-plan title, with a
        // PlanBaseFragment in the container.
        assertEquals(activity.getString(R.string.s_training_plan), text(activity, R.id.tv_top_bar_title));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PlanBaseFragment);
    }

    private static RecyclerView plans(CoachPlansActivity activity) {
        return activity.findViewById(R.id.rv_recyclerView);
    }

    @Test
    public void aChosenFocusListsItsPlansAndTheCurrentPlanShowsItsDrills() {
        // the coach tab's create-plan button; a focus on the plane first, then back and club speed
        ActivityNavigator.openFocusList(host);
        Intent focusList = shadowOf(host).getNextStartedActivity();
        FocusListActivity focuses = launch(FocusListActivity.class, focusList);
        RecyclerView rows = focuses.findViewById(R.id.rv_focus_list);
        // the "no focus" row, then the focuses
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(1).performClick();
        CoachPlansActivity planeFocus = launch(CoachPlansActivity.class, shadowOf(focuses).getNextStartedActivity());
        // Coming from a focus, the screen is titled as a plan chooser and lists that focus's
        // plans.
        assertEquals(planeFocus.getString(R.string.s_choose_plan), text(planeFocus, R.id.tv_top_bar_title));
        assertEquals("Low Plane Plan", rowText(plans(planeFocus).getChildAt(0), R.id.tv_planName));
        // Finished before the focus list is launched again from the same intent for the second
        // pick.
        planeFocus.finish();

        focuses = launch(FocusListActivity.class, focusList);
        ((RecyclerView) focuses.findViewById(R.id.rv_focus_list)).getChildAt(3).performClick();
        CoachPlansActivity speedFocus = launch(CoachPlansActivity.class, shadowOf(focuses).getNextStartedActivity());
        RecyclerView list = plans(speedFocus);
        assertEquals("Speed Plan", rowText(list.getChildAt(0), R.id.tv_planName));
        // Setting the plan starts a plan history, so the latest history now points at plan 1.
        list.getChildAt(0).findViewById(R.id.tv_setPlan).performClick();
        assertEquals(1L, DBManager.getInstance().findLatestPlanHistory().getPlan_id().longValue());

        // the coach tab's current plan: the plan, its drills' title and two drills, the next plan
        ActivityNavigator.openCoachPlans(host, 1, "");
        CoachPlansActivity current = launch(CoachPlansActivity.class, shadowOf(host).getNextStartedActivity());
        list = plans(current);
        // Five items: 1 plan row + 1 drills title + 2 drills + 1 next-plan row.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Speed Plan", rowText(row(list, 0), R.id.tv_planName));
        // The count text is the string formatted with 2, matching the two drill rows at positions
        // 2 and 3.
        assertEquals(current.getString(R.string.s_n_drills, 2), rowText(row(list, 0), R.id.tv_countDrill));
        assertTrue(row(list, 0).findViewById(R.id.tv_countDrill).isShown());
        assertEquals("Tempo Drill", rowText(row(list, 2), R.id.tv_title));
        assertEquals("Power Drill", rowText(row(list, 3), R.id.tv_title));
        assertEquals("Speed Plan", rowText(row(list, 4), R.id.tv_planName));
    }

    @Test
    public void drillDetailShowsTheDrillAndPracticeOpensItsTask() {
        DrillDetailActivity activity = launch(DrillDetailActivity.class, drillIntent(DrillDetailActivity.class));

        assertEquals("1. Tempo Drill", text(activity, R.id.tv_drill_title));
        click(activity, R.id.bt_practice_drill);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // The task screen receives the same drill id, 1.
        assertEquals(1L, next.getLongExtra("drillId", 0));
    }

    @Test
    public void taskDetailOpensOnTheDrillsTask() {
        // created only: resuming a sensor screen reads the sensor service UUIDs (see the report)
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class,
                drillIntent(TaskDetailActivity.class)).create().start().get();
        // Drawn without resuming; the check only needs the top view to be inflated.
        Frame.draw(activity);
        assertNotNull(activity.findViewById(R.id.task_detail_top_view));
    }

    @Test
    public void drillCompleteAsksToMeasureTheDrillsMetric() {
        DrillCompleteActivity activity = launch(DrillCompleteActivity.class, drillIntent(DrillCompleteActivity.class));

        // The metric name is inserted in upper case, as CLUB SPEED, into the formatted
        // description.
        assertEquals(activity.getString(R.string.s_now_let_s_measure_your_metric, "CLUB SPEED"),
                text(activity, R.id.tv_desc_complete));
    }

    @Test
    public void planCompleteShowsTheTitleItWasGiven() {
        Intent intent = drillIntent(PlanCompleteActivity.class);
        // Title and description come straight from the extras named by PlanCompleteActivity's
        // constants.
        intent.putExtra(PlanCompleteActivity.completeTitleExtra, "Well done");
        intent.putExtra(PlanCompleteActivity.completeDescExtra, "Speed Plan finished");
        PlanCompleteActivity activity = launch(PlanCompleteActivity.class, intent);

        assertEquals("Well done", text(activity, R.id.tv_title_complete));
        assertEquals("Speed Plan finished", text(activity, R.id.tv_desc_complete));
    }

    @Test
    public void coachHistoryOpensOnAnEmptyHistory() {
        CoachHistoryActivity activity = launch(CoachHistoryActivity.class, new Intent(host, CoachHistoryActivity.class));
        assertEquals(activity.getString(R.string.s_training_history), text(activity, R.id.tv_top_bar_title));
        // With no plan history saved in this test, the no-data message and its layout show.
        assertEquals(activity.getString(R.string.s_you_havn_t_started_any_training), text(activity, R.id.tv_nodata));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void coachHistoryShowsTheStartedPlansWithTheLatestAsCurrentAtTheTop() {
        // a plan started, and a day later started again, the way the plan screens start one
        DBManager.getInstance().startPlanHistory(1L);
        // idleFor moves Robolectric's clock one day ahead, so the second history starts a day
        // later and is the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        DBManager.getInstance().startPlanHistory(1L);

        CoachHistoryActivity activity = launch(CoachHistoryActivity.class, new Intent(host, CoachHistoryActivity.class));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_recyclerView);
        // the test-history row, then date and plan rows, the current plan first
        assertEquals(5, list.getAdapter().getItemCount());
        // Only the current plan's date ends with " - " and the upper-cased current-plan label. The
        // older date at position 3 has no separator.
        assertTrue(rowText(row(list, 1), R.id.tv_history_date).endsWith(
                " - " + activity.getString(R.string.s_current_plan).toUpperCase()));
        assertEquals("Speed Plan", rowText(row(list, 2), R.id.tv_plan_title));
        assertEquals("Speed Plan", rowText(row(list, 4), R.id.tv_plan_title));
        assertFalse(rowText(row(list, 3), R.id.tv_history_date).contains(" - "));

        // the plan's picture is a tap target that opens the plan
        android.view.View picture = row(list, 2).findViewById(R.id.iv_his_bg);
        // At least 48 dp, converted to pixels by the display density; at density 2 that is 96 px.
        assertTrue(picture.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        picture.performClick();
        // The picture's click starts CoachPlansActivity on the same plan shown in the history row.
        CoachPlansActivity plan = launch(CoachPlansActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("Speed Plan", rowText(row(plans(plan), 0), R.id.tv_planName));
    }

    @Test
    public void testWithoutSensorResultCountsHitsIntoTheReport() {
        Intent intent = drillIntent(TestWithoutSensorResultActivity.class);
        intent.putExtra("testWithoutSensorId", 1L);
        TestWithoutSensorResultActivity activity = launch(TestWithoutSensorResultActivity.class, intent);
        // Two add clicks give a hit count of 2, which is what the report intent must carry.
        click(activity, R.id.iv_add_hit);
        click(activity, R.id.iv_add_hit);
        // the hit count's circle has room to show
        assertTrue(activity.findViewById(R.id.swing_view_testresult).getHeight() > 0);
        click(activity, R.id.bt_enter_test_report);

        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestWithoutSensorReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("hitTimes", -1));
        TestWithoutSensorReportActivity reportActivity = launch(TestWithoutSensorReportActivity.class, report);
        assertEquals(reportActivity.getString(R.string.s_test_report), text(reportActivity, R.id.tv_top_bar_title));
    }

    @Test
    public void testWithoutSensorReportOfATestNoLongerStoredCloses() {
        Intent intent = drillIntent(TestWithoutSensorReportActivity.class);
        // No test is stored under id 999, so the report finishes during setup.
        intent.putExtra("testWithoutSensorId", 999L);
        intent.putExtra("hitTimes", 2);
        TestWithoutSensorReportActivity activity = Robolectric.buildActivity(TestWithoutSensorReportActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testHistoryListOpensForTheMetric() {
        ActivityNavigator.openTestHistoryList(host, "club_speed", "CLUB SPEED");
        Intent intent = shadowOf(host).getNextStartedActivity();
        TestHistoryListActivity activity = launch(TestHistoryListActivity.class, intent);
        // The title shown is the display name given to openTestHistoryList, not the metric key.
        assertEquals("CLUB SPEED", text(activity, R.id.tv_top_bar_title));
    }

    @Test
    public void testHistoryListSkipsAReportWithoutAClubAndShowsTheOthers() {
        // One report holds a club entry and a club_speed metric; the other is empty JSON. Both
        // share the featured metric and the creation time.
        for (String data : new String[] {"{\"club\":{\"type_1\":1},\"metric_report\":{\"club_speed\":40}}", "{}"}) {
            TestReport report = new TestReport();
            report.setFeatured_metric("club_speed");
            report.setClient_created(1000L);
            report.setTest_report_data(data);
            DBManager.getInstance().saveTestReport(report);
        }
        // AsyncTask work runs inline on the calling thread, so the reports are loaded by the time
        // the list is counted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityNavigator.openTestHistoryList(host, "club_speed", "CLUB SPEED");
        TestHistoryListActivity activity = launch(TestHistoryListActivity.class, shadowOf(host).getNextStartedActivity());
        // the wood title and the one report with a club
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void videoTrackingGivesItsSwingCountBack() {
        ActivityNavigator.openVideoTracking(host, 2, 5);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // openVideoTracking starts the screen for a result with request code 1.
        assertEquals(1, started.requestCode);
        VideoTrackingActivity activity = launch(VideoTrackingActivity.class, started.intent);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back returns result code 1 and hands back the first argument, 2, as start_swing_num.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("start_swing_num", 0));
    }

    @Test
    public void testResultHitsStayBetweenNoneAndTheTestsSwings() {
        Intent intent = drillIntent(TestWithoutSensorResultActivity.class);
        intent.putExtra("testWithoutSensorId", 1L);
        TestWithoutSensorResultActivity activity = launch(TestWithoutSensorResultActivity.class, intent);
        // Subtracting at 0 keeps the count at 0. Seven adds then reach 5 on the fifth click and
        // stay there, so the report gets 5 hits, not 7.
        click(activity, R.id.iv_sub_hit);
        for (int i = 0; i < 7; i++) {
            click(activity, R.id.iv_add_hit);
        }
        click(activity, R.id.bt_enter_test_report);
        // the test has 5 swings
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("hitTimes", -1));
    }
}
